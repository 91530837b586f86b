/*
 * Fills the five view fields of a DashThumbAdapter.Thumb from the row view `source`, then clears
 * them on `unbind`. Each lookup is required and type-checked, so a row layout lacking any id fails
 * during construction. Unbinding a second time throws, because `target` is already null after the
 * first call. Field ids here must match the Thumb's @BindView annotations.
 */
package com.alrovio.gimnasio.adapters;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.alrovio.gimnasio.R;
import com.alrovio.gimnasio.view.ThumbImageView;

public class DashThumbAdapter$Thumb_ViewBinding<T extends DashThumbAdapter.Thumb> implements Unbinder {
  protected T target;

  public DashThumbAdapter$Thumb_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.thumb = finder.findRequiredViewAsType(source, R.id.ThumbImg, "field 'thumb'", ThumbImageView.class);
    target.box = finder.findRequiredViewAsType(source, R.id.ThumbBox, "field 'box'", FrameLayout.class);
    target.playIcon = finder.findRequiredViewAsType(source, R.id.dash_playIcon, "field 'playIcon'", ImageView.class);
    target.playTxt = finder.findRequiredViewAsType(source, R.id.dash_playText, "field 'playTxt'", TextView.class);
    target.thumbContainer = finder.findRequiredViewAsType(source, R.id.ThumbContainer, "field 'thumbContainer'", RelativeLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.thumb = null;
    target.box = null;
    target.playIcon = null;
    target.playTxt = null;
    target.thumbContainer = null;

    this.target = null;
  }
}
