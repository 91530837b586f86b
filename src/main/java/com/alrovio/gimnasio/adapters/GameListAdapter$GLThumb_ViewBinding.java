/*
 * Looks up the nine views of one game-list row by resource id and stores them in a GLThumb holder,
 * then clears them again on unbind. The constructor does every lookup at once, and unbind reverses
 * them and drops its own reference to the holder, so each instance can be unbound only once.
 */
package com.alrovio.gimnasio.adapters;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.alrovio.gimnasio.R;
import com.alrovio.gimnasio.view.ThumbImageView;

public class GameListAdapter$GLThumb_ViewBinding<T extends GameListAdapter.GLThumb> implements Unbinder {
  protected T target;

  public GameListAdapter$GLThumb_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails at once if the id is absent or the view has another type; the quoted field
    // name only labels that error.
    target.thumb = finder.findRequiredViewAsType(source, R.id.gl_thumb, "field 'thumb'", ThumbImageView.class);
    target.area1 = finder.findRequiredViewAsType(source, R.id.Gdet_area1, "field 'area1'", TextView.class);
    target.area2 = finder.findRequiredViewAsType(source, R.id.Gdet_area2, "field 'area2'", TextView.class);
    target.area3 = finder.findRequiredViewAsType(source, R.id.Gdet_area3, "field 'area3'", TextView.class);
    target.aprog1 = finder.findRequiredViewAsType(source, R.id.Gdet_barra1, "field 'aprog1'", ProgressBar.class);
    target.aprog2 = finder.findRequiredViewAsType(source, R.id.Gdet_barra2, "field 'aprog2'", ProgressBar.class);
    target.aprog3 = finder.findRequiredViewAsType(source, R.id.gl_area3_progress, "field 'aprog3'", ProgressBar.class);
    target.lock = finder.findRequiredViewAsType(source, R.id.capa_lock, "field 'lock'", FrameLayout.class);
    target.nube = finder.findRequiredViewAsType(source, R.id.nube, "field 'nube'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.thumb = null;
    target.area1 = null;
    target.area2 = null;
    target.area3 = null;
    target.aprog1 = null;
    target.aprog2 = null;
    target.aprog3 = null;
    target.lock = null;
    target.nube = null;

    this.target = null;
  }
}
