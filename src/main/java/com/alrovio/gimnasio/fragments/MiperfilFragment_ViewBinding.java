/*
 * Binds the profile form's views into the fields of a MiperfilFragment and clears them again. The
 * constructor looks up each view in source by resource id, casts it to the declared widget type
 * and stores it straight into the target's field. unbind reverses this. The binding keeps the
 * target between the two calls and works only once: after unbind it refuses to run again.
 */
package com.alrovio.gimnasio.fragments;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.alrovio.gimnasio.R;

public class MiperfilFragment_ViewBinding<T extends MiperfilFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect that it has already run.
   */
  protected T target;

  public MiperfilFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup throws when the id is absent or the view has another type, and the
    // string passed names the field in the message. A layout missing any of these views therefore
    // fails at bind time.
    target.btn = finder.findRequiredViewAsType(source, R.id.reg2Btn, "field 'btn'", Button.class);
    target.name_txt = finder.findRequiredViewAsType(source, R.id.RegName, "field 'name_txt'", EditText.class);
    target.bday_txt = finder.findRequiredViewAsType(source, R.id.RegBday, "field 'bday_txt'", EditText.class);
    target.sex_txt = finder.findRequiredViewAsType(source, R.id.RegSex, "field 'sex_txt'", TextView.class);
    target.edu_txt = finder.findRequiredViewAsType(source, R.id.RegEducation, "field 'edu_txt'", TextView.class);
    target.country_txt = finder.findRequiredViewAsType(source, R.id.RegCountry, "field 'country_txt'", TextView.class);
    target.region_txt = finder.findRequiredViewAsType(source, R.id.RegRegion, "field 'region_txt'", TextView.class);
    target.error_username = finder.findRequiredViewAsType(source, R.id.error_username, "field 'error_username'", ImageView.class);
    target.error_bday = finder.findRequiredViewAsType(source, R.id.error_bday, "field 'error_bday'", ImageView.class);
    target.error_sex = finder.findRequiredViewAsType(source, R.id.error_sex, "field 'error_sex'", ImageView.class);
    target.error_education = finder.findRequiredViewAsType(source, R.id.error_education, "field 'error_education'", ImageView.class);
    target.error_country = finder.findRequiredViewAsType(source, R.id.error_country, "field 'error_country'", ImageView.class);
    target.error_region = finder.findRequiredViewAsType(source, R.id.error_region, "field 'error_region'", ImageView.class);
    target.txt_error_username = finder.findRequiredViewAsType(source, R.id.textErrorUserName, "field 'txt_error_username'", TextView.class);
    target.txt_error_bday = finder.findRequiredViewAsType(source, R.id.textErrorBday, "field 'txt_error_bday'", TextView.class);
    target.txt_error_sex = finder.findRequiredViewAsType(source, R.id.textErrorSex, "field 'txt_error_sex'", TextView.class);
    target.txt_error_education = finder.findRequiredViewAsType(source, R.id.textErrorEducation, "field 'txt_error_education'", TextView.class);
    target.txt_error_country = finder.findRequiredViewAsType(source, R.id.textErrorCountry, "field 'txt_error_country'", TextView.class);
    // provContainer alone is optional: a layout without that id leaves the field null, so code
    // that reads it must handle null.
    target.provContainer = finder.findOptionalViewAsType(source, R.id.provContainer, "field 'provContainer'", RelativeLayout.class);
  }

  /**
   * Clears every field the constructor set, so the fragment no longer refers to views of a layout
   * it has stopped showing.
   */
  @Override public void unbind() {
    T target = this.target;
    // A second call to unbind ends here with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btn = null;
    target.name_txt = null;
    target.bday_txt = null;
    target.sex_txt = null;
    target.edu_txt = null;
    target.country_txt = null;
    target.region_txt = null;
    target.error_username = null;
    target.error_bday = null;
    target.error_sex = null;
    target.error_education = null;
    target.error_country = null;
    target.error_region = null;
    target.txt_error_username = null;
    target.txt_error_bday = null;
    target.txt_error_sex = null;
    target.txt_error_education = null;
    target.txt_error_country = null;
    target.provContainer = null;

    // This is cleared last, and that is what makes the check above fail on a repeated call.
    this.target = null;
  }
}
