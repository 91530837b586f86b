/*
 * Fills the four view fields of a FinsesThumbAdapter.Thumb from `source`, then nulls them on
 * `unbind`. Each lookup is required and type-checked, so a layout lacking any id fails in the
 * constructor. A second `unbind` throws. The thumbnail id differs from the dashboard holder's,
 * while the box here is a RelativeLayout.
 */
package com.alrovio.gimnasio.adapters;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.alrovio.gimnasio.R;
import com.alrovio.gimnasio.view.ThumbImageView;

public class FinsesThumbAdapter$Thumb_ViewBinding<T extends FinsesThumbAdapter.Thumb> implements Unbinder {
  protected T target;

  public FinsesThumbAdapter$Thumb_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.thumb = finder.findRequiredViewAsType(source, R.id.gl_thumb, "field 'thumb'", ThumbImageView.class);
    target.box = finder.findRequiredViewAsType(source, R.id.ThumbBox, "field 'box'", RelativeLayout.class);
    target.playIcon = finder.findRequiredViewAsType(source, R.id.dash_playIcon, "field 'playIcon'", ImageView.class);
    target.playTxt = finder.findRequiredViewAsType(source, R.id.dash_playText, "field 'playTxt'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.thumb = null;
    target.box = null;
    target.playIcon = null;
    target.playTxt = null;

    this.target = null;
  }
}
