/*
 * Fills DashboardActivity's view fields from a layout and clears them again. The constructor looks
 * up each view by its resource id through the Finder and casts it to the field's type. unbind
 * nulls the same fields. The binding holds its target until unbind, so unbind can run only once
 * per binding.
 */
package com.alrovio.gimnasio.activities;

import android.support.v4.widget.DrawerLayout;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.alrovio.gimnasio.R;

public class DashboardActivity_ViewBinding<T extends DashboardActivity> implements Unbinder {
  protected T target;

  /**
   * Every lookup is required. If an id is missing or names a view of another type, Butter Knife
   * throws with the quoted field name, so the layout must contain all eleven ids.
   */
  public DashboardActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mDrawerLayout = finder.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.Ubmenu = finder.findRequiredViewAsType(source, R.id.ub_menu, "field 'Ubmenu'", RelativeLayout.class);
    target.frame = finder.findRequiredViewAsType(source, R.id.container, "field 'frame'", RelativeLayout.class);
    target.titulo = finder.findRequiredViewAsType(source, R.id.abs_title, "field 'titulo'", TextView.class);
    target.titleAlrovio = finder.findRequiredViewAsType(source, R.id.textView, "field 'titleAlrovio'", TextView.class);
    target.cabMejora = finder.findRequiredViewAsType(source, R.id.cabeceraMejora, "field 'cabMejora'", Button.class);
    target.logopremium = finder.findRequiredViewAsType(source, R.id.logopremium, "field 'logopremium'", ImageView.class);
    target.logopremium2 = finder.findRequiredViewAsType(source, R.id.logopremium2, "field 'logopremium2'", RelativeLayout.class);
    target.icn_menu = finder.findRequiredViewAsType(source, R.id.icn_menu, "field 'icn_menu'", ImageView.class);
    target.loadingDashboard = finder.findRequiredViewAsType(source, R.id.loadingDashboard, "field 'loadingDashboard'", ProgressBar.class);
    target.menuDrawer = finder.findRequiredViewAsType(source, R.id.menuDrawer, "field 'menuDrawer'", ListView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDrawerLayout = null;
    target.Ubmenu = null;
    target.frame = null;
    target.titulo = null;
    target.titleAlrovio = null;
    target.cabMejora = null;
    target.logopremium = null;
    target.logopremium2 = null;
    target.icn_menu = null;
    target.loadingDashboard = null;
    target.menuDrawer = null;

    // Dropping the reference marks this binding as used and lets the activity be collected.
    this.target = null;
  }
}
