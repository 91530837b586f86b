/*
 * Fills TutorialActivity's six view fields from the source when constructed and clears them on
 * unbind. findRequiredViewAsType fails with the quoted field name when a view is missing or of the
 * wrong type.
 */
package com.alrovio.gimnasio.activities;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.alrovio.gimnasio.R;

public class TutorialActivity_ViewBinding<T extends TutorialActivity> implements Unbinder {
  protected T target;

  /**
   * The lookups run here in the constructor, so the source's layout must already hold these views.
   */
  public TutorialActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mParentLayout = finder.findRequiredViewAsType(source, R.id.tut_activity_layout, "field 'mParentLayout'", RelativeLayout.class);
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.tutPager, "field 'mViewPager'", ViewPager.class);
    target.pagr1 = finder.findRequiredViewAsType(source, R.id.tut_pager_p1, "field 'pagr1'", ImageView.class);
    target.pagr2 = finder.findRequiredViewAsType(source, R.id.tut_pager_p2, "field 'pagr2'", ImageView.class);
    target.pagr3 = finder.findRequiredViewAsType(source, R.id.tut_pager_p3, "field 'pagr3'", ImageView.class);
    target.botonera = finder.findRequiredViewAsType(source, R.id.tutpagerbtns, "field 'botonera'", LinearLayout.class);
  }

  /**
   * Nulls the fields and drops target, so a second unbind throws IllegalStateException.
   */
  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mParentLayout = null;
    target.mViewPager = null;
    target.pagr1 = null;
    target.pagr2 = null;
    target.pagr3 = null;
    target.botonera = null;

    this.target = null;
  }
}
