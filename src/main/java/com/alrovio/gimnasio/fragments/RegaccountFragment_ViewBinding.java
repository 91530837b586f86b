/*
 * Binds the view fields of a RegaccountFragment: three text inputs, each with its own error icon
 * and error text, plus two buttons, two labels, a general error text and the page layout. The
 * constructor finds each view by id in source, and unbind nulls every field it set, so afterward
 * the fragment holds no views.
 */
package com.alrovio.gimnasio.fragments;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.facebook.widget.LoginButton;
import com.alrovio.gimnasio.R;

public class RegaccountFragment_ViewBinding<T extends RegaccountFragment> implements Unbinder {
  protected T target;

  public RegaccountFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Lookups run in this order and stop at the first id that is missing or has another type; the
    // exception propagates and the fields after it stay unset.
    target.btn = finder.findRequiredViewAsType(source, R.id.reg1Btn, "field 'btn'", Button.class);
    target.nickname = finder.findRequiredViewAsType(source, R.id.reg_nickname, "field 'nickname'", EditText.class);
    target.email = finder.findRequiredViewAsType(source, R.id.Reg_email, "field 'email'", EditText.class);
    target.password = finder.findRequiredViewAsType(source, R.id.reg_password, "field 'password'", EditText.class);
    // Error icons are asked for as ImageView and error texts as TextView; if the layout holds a
    // different type under those ids, the lookup throws.
    target.error_email = finder.findRequiredViewAsType(source, R.id.error_email, "field 'error_email'", ImageView.class);
    target.error_nickname = finder.findRequiredViewAsType(source, R.id.error_nickname, "field 'error_nickname'", ImageView.class);
    target.error_password = finder.findRequiredViewAsType(source, R.id.error_password, "field 'error_password'", ImageView.class);
    target.textErrorEmail = finder.findRequiredViewAsType(source, R.id.textErrorEmail, "field 'textErrorEmail'", TextView.class);
    target.textErrorNickname = finder.findRequiredViewAsType(source, R.id.textErrorNickname, "field 'textErrorNickname'", TextView.class);
    target.textErrorPassword = finder.findRequiredViewAsType(source, R.id.textErrorPassword, "field 'textErrorPassword'", TextView.class);
    target.regterm = finder.findRequiredViewAsType(source, R.id.Reg_term2, "field 'regterm'", TextView.class);
    // The view under this id must be a LoginButton, not a plain Button, or the type check fails.
    target.fbLogin = finder.findRequiredViewAsType(source, R.id.Reg_fb_btn, "field 'fbLogin'", LoginButton.class);
    target.reg1_title2 = finder.findRequiredViewAsType(source, R.id.Reg1_title2, "field 'reg1_title2'", TextView.class);
    target.page = finder.findRequiredViewAsType(source, R.id.reg1Page, "field 'page'", RelativeLayout.class);
    target.errorGeneral = finder.findRequiredViewAsType(source, R.id.AccountTextErrorGeneral, "field 'errorGeneral'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btn = null;
    target.nickname = null;
    target.email = null;
    target.password = null;
    target.error_email = null;
    target.error_nickname = null;
    target.error_password = null;
    target.textErrorEmail = null;
    target.textErrorNickname = null;
    target.textErrorPassword = null;
    target.regterm = null;
    target.fbLogin = null;
    target.reg1_title2 = null;
    target.page = null;
    target.errorGeneral = null;

    // Dropping the target releases the fragment and marks this binding as cleared for the check
    // above.
    this.target = null;
  }
}
