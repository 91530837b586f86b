/*
 * Connects a profile-form fragment to its layout by looking up each view by resource id and
 * storing it in the fragment's fields. The constructor fills every field at once, and unbind later
 * sets the same fields back to null. The fields hold the action button, the name, birthday, sex,
 * education, country and region inputs, and the error icons and error texts beside them. Unbind
 * may run only once per instance.
 */
package com.alrovio.gimnasio.fragments;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.alrovio.gimnasio.view.UbDateWidget;
import com.alrovio.gimnasio.view.UbEditText;
import com.alrovio.gimnasio.view.UbListDialog;

/**
 * The type parameter lets this binding serve Miperfil2Fragment or any subclass, since it only
 * assigns fields declared on that fragment type.
 */
public class Miperfil2Fragment_ViewBinding<T extends Miperfil2Fragment> implements Unbinder {
  /**
   * Holds the fragment from construction until unbind; a null value means the bindings have
   * already been cleared.
   */
  protected T target;

  public Miperfil2Fragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup searches source for the id and casts the view to the given class; a missing or
    // wrongly typed view makes the call fail, and the quoted text names the field in that error.
    target.btn = finder.findRequiredViewAsType(source, com.alrovio.gimnasio.R.id.reg2Btn, "field 'btn'", Button.class);
    target.name_txt = finder.findRequiredViewAsType(source, com.alrovio.gimnasio.R.id.PerfileName, "field 'name_txt'", UbEditText.class);
    target.bday_txt = finder.findRequiredViewAsType(source, com.alrovio.gimnasio.R.id.RegBday, "field 'bday_txt'", UbDateWidget.class);
    target.sex_txt = finder.findRequiredViewAsType(source, com.alrovio.gimnasio.R.id.RegSex, "field 'sex_txt'", UbListDialog.class);
    target.edu_txt = finder.findRequiredViewAsType(source, com.alrovio.gimnasio.R.id.RegEducation, "field 'edu_txt'", UbListDialog.class);
    target.country_txt = finder.findRequiredViewAsType(source, com.alrovio.gimnasio.R.id.RegCountry, "field 'country_txt'", UbListDialog.class);
    target.region_txt = finder.findRequiredViewAsType(source, com.alrovio.gimnasio.R.id.RegRegion, "field 'region_txt'", UbListDialog.class);
    // Error icons are bound separately from the error texts below, so the fragment can show or
    // hide each marker for its field.
    target.error_username = finder.findRequiredViewAsType(source, com.alrovio.gimnasio.R.id.error_username, "field 'error_username'", ImageView.class);
    target.error_bday = finder.findRequiredViewAsType(source, com.alrovio.gimnasio.R.id.error_bday, "field 'error_bday'", ImageView.class);
    target.error_sex = finder.findRequiredViewAsType(source, com.alrovio.gimnasio.R.id.error_sex, "field 'error_sex'", ImageView.class);
    target.error_education = finder.findRequiredViewAsType(source, com.alrovio.gimnasio.R.id.error_education, "field 'error_education'", ImageView.class);
    target.error_country = finder.findRequiredViewAsType(source, com.alrovio.gimnasio.R.id.error_country, "field 'error_country'", ImageView.class);
    target.error_region = finder.findRequiredViewAsType(source, com.alrovio.gimnasio.R.id.error_region, "field 'error_region'", ImageView.class);
    target.txt_error_username = finder.findRequiredViewAsType(source, com.alrovio.gimnasio.R.id.textErrorUserName, "field 'txt_error_username'", TextView.class);
    target.txt_error_bday = finder.findRequiredViewAsType(source, com.alrovio.gimnasio.R.id.textErrorBday, "field 'txt_error_bday'", TextView.class);
    target.txt_error_sex = finder.findRequiredViewAsType(source, com.alrovio.gimnasio.R.id.textErrorSex, "field 'txt_error_sex'", TextView.class);
    target.txt_error_education = finder.findRequiredViewAsType(source, com.alrovio.gimnasio.R.id.textErrorEducation, "field 'txt_error_education'", TextView.class);
    target.txt_error_country = finder.findRequiredViewAsType(source, com.alrovio.gimnasio.R.id.textErrorCountry, "field 'txt_error_country'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind on the same instance reaches this check and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the fragment's references to the views, so a fragment that outlives
    // its view hierarchy no longer holds those views.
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

    // Cleared last, after the fields, so any later unbind fails at the null check.
    this.target = null;
  }
}
