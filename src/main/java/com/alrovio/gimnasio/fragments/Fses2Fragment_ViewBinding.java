/*
 * Assigns the fragment's twelve view fields by looking each id up in the source, and clears them
 * again in unbind. The constructor does all the lookups at once, so a single missing view fails
 * the whole binding. The binding keeps the target only until unbind, which can run just once.
 */
package com.alrovio.gimnasio.fragments;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.alrovio.gimnasio.R;
import com.alrovio.gimnasio.view.ThumbImageView;

public class Fses2Fragment_ViewBinding<T extends Fses2Fragment> implements Unbinder {
  protected T target;

  public Fses2Fragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has a different type; the
    // field name string is used in that error message.
    target.thumb = finder.findRequiredViewAsType(source, R.id.GdetThumb, "field 'thumb'", ThumbImageView.class);
    target.area1 = finder.findRequiredViewAsType(source, R.id.Gdet_area1, "field 'area1'", TextView.class);
    target.barra1 = finder.findRequiredViewAsType(source, R.id.Gdet_barra1, "field 'barra1'", ProgressBar.class);
    target.area2 = finder.findRequiredViewAsType(source, R.id.Gdet_area2, "field 'area2'", TextView.class);
    target.barra2 = finder.findRequiredViewAsType(source, R.id.Gdet_barra2, "field 'barra2'", ProgressBar.class);
    target.area3 = finder.findRequiredViewAsType(source, R.id.Gdet_area3, "field 'area3'", TextView.class);
    target.barra3 = finder.findRequiredViewAsType(source, R.id.Gdet_barra3, "field 'barra3'", ProgressBar.class);
    target.playbutton = finder.findRequiredViewAsType(source, R.id.playButton, "field 'playbutton'", ImageView.class);
    target.thumbContainer = finder.findRequiredViewAsType(source, R.id.thumbContainer, "field 'thumbContainer'", FrameLayout.class);
    target.tuRecord = finder.findRequiredViewAsType(source, R.id.tuRecord, "field 'tuRecord'", TextView.class);
    target.jugon = finder.findRequiredViewAsType(source, R.id.jugon, "field 'jugon'", TextView.class);
    target.records = finder.findRequiredViewAsType(source, R.id.records, "field 'records'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.thumb = null;
    target.area1 = null;
    target.barra1 = null;
    target.area2 = null;
    target.barra2 = null;
    target.area3 = null;
    target.barra3 = null;
    target.playbutton = null;
    target.thumbContainer = null;
    target.tuRecord = null;
    target.jugon = null;
    target.records = null;

    // Dropping the target lets the fragment be garbage-collected and marks this binding as already
    // unbound.
    this.target = null;
  }
}
