/*
 * Fills FingameFragment's seven view fields from the source view and sets all of them to null on
 * unbind, after which the binding no longer holds the fragment.
 */
package com.alrovio.gimnasio.fragments;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.alrovio.gimnasio.R;
import com.alrovio.gimnasio.view.ThumbImageView;

public class FingameFragment_ViewBinding<T extends FingameFragment> implements Unbinder {
  protected T target;

  public FingameFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Required lookups throw, naming the field, when the id is missing or the view has another
    // type.
    target.finjuego = finder.findRequiredViewAsType(source, R.id.finjuego, "field 'finjuego'", ThumbImageView.class);
    target.playagain = finder.findRequiredViewAsType(source, R.id.playagain, "field 'playagain'", Button.class);
    target.masjuegos = finder.findRequiredViewAsType(source, R.id.showmoregames, "field 'masjuegos'", Button.class);
    // thumbContainer is the only optional lookup; it becomes null when the layout lacks that id,
    // which matches its @Nullable field.
    target.thumbContainer = finder.findOptionalViewAsType(source, R.id.thumbContainer, "field 'thumbContainer'", FrameLayout.class);
    target.tuRecord = finder.findRequiredViewAsType(source, R.id.tuRecord, "field 'tuRecord'", TextView.class);
    target.jugon = finder.findRequiredViewAsType(source, R.id.jugon, "field 'jugon'", TextView.class);
    target.records = finder.findRequiredViewAsType(source, R.id.records, "field 'records'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.finjuego = null;
    target.playagain = null;
    target.masjuegos = null;
    target.thumbContainer = null;
    target.tuRecord = null;
    target.jugon = null;
    target.records = null;

    this.target = null;
  }
}
