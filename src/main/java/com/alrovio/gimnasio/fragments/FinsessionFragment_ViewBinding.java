/*
 * On construction, looks up three ImageViews and the ViewPager of the end-of-session fragment and
 * stores them in the target's fields. unbind sets the same four fields back to null.
 */
package com.alrovio.gimnasio.fragments;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.alrovio.gimnasio.R;

public class FinsessionFragment_ViewBinding<T extends FinsessionFragment> implements Unbinder {
  protected T target;

  public FinsessionFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.pagr1 = finder.findRequiredViewAsType(source, R.id.fses_pager_p1, "field 'pagr1'", ImageView.class);
    target.pagr2 = finder.findRequiredViewAsType(source, R.id.fses_pager_p2, "field 'pagr2'", ImageView.class);
    target.pagr3 = finder.findRequiredViewAsType(source, R.id.fses_pager_p3, "field 'pagr3'", ImageView.class);
    target.pager = finder.findRequiredViewAsType(source, R.id.fsesPager, "field 'pager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already cleared and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pagr1 = null;
    target.pagr2 = null;
    target.pagr3 = null;
    target.pager = null;

    // Dropping the reference lets the fragment be collected and marks this binding as spent.
    this.target = null;
  }
}
