/*
 * Fills every view field of a GameFragment from a source through the finder, each lookup required
 * and checked against the field's type. unbind sets the same fields to null and clears the target,
 * so a second call throws IllegalStateException.
 */
package com.alrovio.gimnasio.fragments;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.alrovio.gimnasio.R;
import com.alrovio.gimnasio.view.ThumbImageView;

// Generated code from Butter Knife. Do not modify!
public class GameFragment_ViewBinding<T extends GameFragment> implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  /**
   * The quoted field names only describe a failed lookup; each ID must exist in the source with a
   * view of the given class.
   */
  public GameFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.thumb = finder.findRequiredViewAsType(source, R.id.GdetThumb, "field 'thumb'", ThumbImageView.class);
    target.saltar = finder.findRequiredViewAsType(source, R.id.GdetSaltarBtn, "field 'saltar'", Button.class);
    target.play = finder.findRequiredViewAsType(source, R.id.GdetPlayBtn, "field 'play'", Button.class);
    target.area1 = finder.findRequiredViewAsType(source, R.id.Gdet_area1, "field 'area1'", TextView.class);
    target.barra1 = finder.findRequiredViewAsType(source, R.id.Gdet_barra1, "field 'barra1'", ProgressBar.class);
    target.area2 = finder.findRequiredViewAsType(source, R.id.Gdet_area2, "field 'area2'", TextView.class);
    target.barra2 = finder.findRequiredViewAsType(source, R.id.Gdet_barra2, "field 'barra2'", ProgressBar.class);
    target.area3 = finder.findRequiredViewAsType(source, R.id.Gdet_area3, "field 'area3'", TextView.class);
    target.barra3 = finder.findRequiredViewAsType(source, R.id.Gdet_barra3, "field 'barra3'", ProgressBar.class);
    target.bloquecargando = finder.findRequiredViewAsType(source, R.id.Cargando, "field 'bloquecargando'", RelativeLayout.class);
    target.cargando_barra = finder.findRequiredViewAsType(source, R.id.Cargando_barra, "field 'cargando_barra'", ProgressBar.class);
    target.playbutton = finder.findRequiredViewAsType(source, R.id.playButton, "field 'playbutton'", ImageView.class);
    target.thumbContainer = finder.findRequiredViewAsType(source, R.id.thumbContainer, "field 'thumbContainer'", FrameLayout.class);
    target.barras = finder.findRequiredViewAsType(source, R.id.barras, "field 'barras'", RelativeLayout.class);
    target.tuRecord = finder.findRequiredViewAsType(source, R.id.tuRecord, "field 'tuRecord'", TextView.class);
    target.jugon = finder.findRequiredViewAsType(source, R.id.jugon, "field 'jugon'", TextView.class);
    target.records = finder.findRequiredViewAsType(source, R.id.records, "field 'records'", RelativeLayout.class);
    target.tureclay = finder.findRequiredViewAsType(source, R.id.tuRecLay, "field 'tureclay'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.thumb = null;
    target.saltar = null;
    target.play = null;
    target.area1 = null;
    target.barra1 = null;
    target.area2 = null;
    target.barra2 = null;
    target.area3 = null;
    target.barra3 = null;
    target.bloquecargando = null;
    target.cargando_barra = null;
    target.playbutton = null;
    target.thumbContainer = null;
    target.barras = null;
    target.tuRecord = null;
    target.jugon = null;
    target.records = null;
    target.tureclay = null;

    // Cleared last, so the fields above are nulled through the still-held target first.
    this.target = null;
  }
}
