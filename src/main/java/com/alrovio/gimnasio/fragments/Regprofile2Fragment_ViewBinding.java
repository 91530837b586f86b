/*
 * Connects Regprofile2Fragment to its layout. The constructor looks up twenty views by resource id
 * and stores each one in the fragment, cast to the field's declared type, and unbind sets all of
 * those fields back to null. The target reference is the only state: it is set at construction and
 * cleared by unbind, so a second unbind throws IllegalStateException. The birthday field is a
 * UbDateWidget and the four choice fields are UbListDialog views.
 */
package com.alrovio.gimnasio.fragments;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.alrovio.gimnasio.R;
import com.alrovio.gimnasio.view.UbDateWidget;
import com.alrovio.gimnasio.view.UbEditText;
import com.alrovio.gimnasio.view.UbListDialog;

/**
 * The type parameter lets the binding work for any subclass of Regprofile2Fragment, because every
 * assignment touches only fields declared on that class.
 */
public class Regprofile2Fragment_ViewBinding<T extends Regprofile2Fragment> implements Unbinder {
  /**
   * This is the fragment being bound. It is non-null from construction until unbind, and null
   * afterwards marks the bindings as cleared.
   */
  protected T target;

  public Regprofile2Fragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another
    // class, and the quoted text names the field in that message. Every lookup here must succeed
    // for construction to finish.
    target.page = finder.findRequiredViewAsType(source, R.id.reg2Page, "field 'page'", RelativeLayout.class);
    target.btn = finder.findRequiredViewAsType(source, R.id.reg2Btn, "field 'btn'", Button.class);
    target.name_txt = finder.findRequiredViewAsType(source, R.id.RegName, "field 'name_txt'", UbEditText.class);
    target.bday2 = finder.findRequiredViewAsType(source, R.id.RegBday2, "field 'bday2'", UbDateWidget.class);
    target.sex_txt = finder.findRequiredViewAsType(source, R.id.RegSex, "field 'sex_txt'", UbListDialog.class);
    target.edu_txt = finder.findRequiredViewAsType(source, R.id.RegEducation, "field 'edu_txt'", UbListDialog.class);
    target.country_txt = finder.findRequiredViewAsType(source, R.id.RegCountry, "field 'country_txt'", UbListDialog.class);
    target.region_txt = finder.findRequiredViewAsType(source, R.id.RegRegion, "field 'region_txt'", UbListDialog.class);
    // There is one error icon per input field, six in all. The error text views that follow cover
    // five of them, username through country.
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
    // reg2BtnAccessible is bound as a plain TextView, separate from the Button bound from reg2Btn.
    target.reg2BtnAccessible = finder.findRequiredViewAsType(source, R.id.reg2BtnAccessible, "field 'reg2BtnAccessible'", TextView.class);
  }

  @Override public void unbind() {
    // Reading the field into a local once lets the null check and every assignment below use the
    // same reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the fragment's references to views of a layout that may no longer
    // be shown. Every field assigned in the constructor is cleared here.
    target.page = null;
    target.btn = null;
    target.name_txt = null;
    target.bday2 = null;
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
    target.reg2BtnAccessible = null;

    // This is cleared last, so a repeated call hits the guard above instead of nulling the fields
    // a second time.
    this.target = null;
  }
}
