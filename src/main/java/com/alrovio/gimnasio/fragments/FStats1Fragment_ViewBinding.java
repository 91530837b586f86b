/*
 * Looks up the fragment's twelve views by id when constructed and writes them into its fields,
 * then clears them all on unbind. The returned Unbinder keeps the fragment so unbind can reach
 * those fields, and it can be unbound only once.
 */
package com.alrovio.gimnasio.fragments;

import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.alrovio.gimnasio.R;
import com.alrovio.gimnasio.view.SeekArc;
import com.alrovio.gimnasio.view.Statprogress;

public class FStats1Fragment_ViewBinding<T extends FStats1Fragment> implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Source is the inflated root passed to ButterKnife.bind; each lookup needs a view with that id
   * and type, and the field text names the field in the error when it is absent.
   */
  public FStats1Fragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.fe = finder.findRequiredViewAsType(source, R.id.Stats_FE, "field 'fe'", Statprogress.class);
    target.att = finder.findRequiredViewAsType(source, R.id.Stats_Att, "field 'att'", Statprogress.class);
    target.pr = finder.findRequiredViewAsType(source, R.id.Stats_PR, "field 'pr'", Statprogress.class);
    target.mem = finder.findRequiredViewAsType(source, R.id.Stats_Mem, "field 'mem'", Statprogress.class);
    target.percentil = finder.findRequiredViewAsType(source, R.id.percentil, "field 'percentil'", TextView.class);
    target.personasG = finder.findRequiredViewAsType(source, R.id.PersonasGrid, "field 'personasG'", GridView.class);
    target.btn_segment = finder.findRequiredViewAsType(source, R.id.stat_btn_segment, "field 'btn_segment'", Button.class);
    target.lay_stats = finder.findRequiredViewAsType(source, R.id.lay_stats, "field 'lay_stats'", RelativeLayout.class);
    target.lay_perc = finder.findRequiredViewAsType(source, R.id.lay_perc, "field 'lay_perc'", RelativeLayout.class);
    target.titPercentil = finder.findRequiredViewAsType(source, R.id.titPercentil, "field 'titPercentil'", TextView.class);
    target.index_princ = finder.findRequiredViewAsType(source, R.id.index_princ, "field 'index_princ'", TextView.class);
    target.arc = finder.findRequiredViewAsType(source, R.id.stat_perc_progress, "field 'arc'", SeekArc.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fe = null;
    target.att = null;
    target.pr = null;
    target.mem = null;
    target.percentil = null;
    target.personasG = null;
    target.btn_segment = null;
    target.lay_stats = null;
    target.lay_perc = null;
    target.titPercentil = null;
    target.index_princ = null;
    target.arc = null;

    // Dropping the reference lets the fragment be freed and marks the bindings as cleared.
    this.target = null;
  }
}
