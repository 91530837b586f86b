/*
 * Connects RegprofileFragment to its layout. The constructor fills twenty fields through required,
 * type-checked lookups; unbind nulls them and clears the target, after which another unbind throws
 * IllegalStateException. It uses the same ids as the Regprofile2 binding, except that the birthday
 * comes from RegBday instead of RegBday2. Here name and birthday are plain EditText views, and the
 * sex, education, country and region fields are plain TextView views.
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

/**
 * The binding is generic over subclasses of RegprofileFragment because only fields declared there
 * are assigned.
 */
public class RegprofileFragment_ViewBinding<T extends RegprofileFragment> implements Unbinder {
  /**
   * Held between construction and unbind; null means the bindings were already cleared.
   */
  protected T target;

  public RegprofileFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // A missing id, or a view of another class, makes the lookup throw with the quoted field name
    // in the message, so the layout must hold every id below.
    target.page = finder.findRequiredViewAsType(source, R.id.reg2Page, "field 'page'", RelativeLayout.class);
    target.btn = finder.findRequiredViewAsType(source, R.id.reg2Btn, "field 'btn'", Button.class);
    // Name and birthday are fetched as EditText, so the views at RegName and RegBday must be
    // EditText or a subclass to pass the type check.
    target.name_txt = finder.findRequiredViewAsType(source, R.id.RegName, "field 'name_txt'", EditText.class);
    target.bday_txt = finder.findRequiredViewAsType(source, R.id.RegBday, "field 'bday_txt'", EditText.class);
    // The four choice fields are typed as TextView, so any TextView subclass at these ids
    // satisfies the lookup.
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
    target.reg2BtnAccessible = finder.findRequiredViewAsType(source, R.id.reg2BtnAccessible, "field 'reg2BtnAccessible'", TextView.class);
  }

  @Override public void unbind() {
    // Local copy, so the check and the clearing below read one reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is nulled, so the fragment stops holding views of a
    // discarded layout.
    target.page = null;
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
    target.reg2BtnAccessible = null;

    // Set last, so a second unbind fails at the guard.
    this.target = null;
  }
}
