/*
 * Fills the view fields of an XwalklcActivity and clears them again. The constructor looks up
 * eleven views in `source` through the Finder, checks each one's type and stores it on the target.
 * `unbind` sets the same eleven fields back to null. Each instance binds at most once, and it must
 * be unbound at most once. A second `unbind` finds `target` already null and throws. Any id added
 * to or removed from the activity's layout must be changed here in both places.
 */
package com.alrovio.gimnasio.activities;

import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.alrovio.gimnasio.R;
import com.alrovio.gimnasio.view.AccesibleFake;

import org.xwalk.core.XWalkView;

public class XwalklcActivity_ViewBinding<T extends XwalklcActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup is required, so a missing id or a view of the wrong class fails here at
   * construction. The quoted field name goes into that error message.
   */
  public XwalklcActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.botones_post = finder.findRequiredViewAsType(source, R.id.botones_post, "field 'botones_post'", RelativeLayout.class);
    target.backbtn = finder.findRequiredViewAsType(source, R.id.endplaybtn_back, "field 'backbtn'", Button.class);
    target.nextbtn = finder.findRequiredViewAsType(source, R.id.endplaybtn_next, "field 'nextbtn'", Button.class);
    target.working = finder.findRequiredViewAsType(source, R.id.xwalkWorking, "field 'working'", ProgressBar.class);
    target.botones_pre = finder.findRequiredViewAsType(source, R.id.botones_pre, "field 'botones_pre'", RelativeLayout.class);
    target.saltar = finder.findRequiredViewAsType(source, R.id.saltar, "field 'saltar'", Button.class);
    target.botones_novale = finder.findRequiredViewAsType(source, R.id.botones_novale, "field 'botones_novale'", RelativeLayout.class);
    target.replayBtn = finder.findRequiredViewAsType(source, R.id.replaybtn, "field 'replayBtn'", Button.class);
    target.mXWalkView = finder.findRequiredViewAsType(source, R.id.xwalk_main, "field 'mXWalkView'", XWalkView.class);
    target.accesible = finder.findRequiredViewAsType(source, R.id.accesibleweb, "field 'accesible'", AccesibleFake.class);
    target.webContainer = finder.findRequiredViewAsType(source, R.id.webContainer, "field 'webContainer'", RelativeLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // `target` being null means a previous call already cleared the fields, so this instance
    // cannot be unbound twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.botones_post = null;
    target.backbtn = null;
    target.nextbtn = null;
    target.working = null;
    target.botones_pre = null;
    target.saltar = null;
    target.botones_novale = null;
    target.replayBtn = null;
    target.mXWalkView = null;
    target.accesible = null;
    target.webContainer = null;

    // Dropping the reference stops this binding from keeping the activity alive once it is
    // unbound.
    this.target = null;
  }
}
