/*
 * Looks up each of the fragment's eleven bound views by id in the source and assigns it to the
 * matching field. findRequiredViewAsType fails if a view is missing or of another type, with the
 * field name in its message. unbind later sets those fields back to null and forgets the fragment.
 */
package com.alrovio.gimnasio.fragments;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.alrovio.gimnasio.R;

public class MisdatosFragment_ViewBinding<T extends MisdatosFragment> implements Unbinder {
  /**
   * Held until unbind. A null value marks the binding as already cleared.
   */
  protected T target;

  public MisdatosFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Assigned in the constructor, so the fields are set as soon as the binding exists.
    target.btn = finder.findRequiredViewAsType(source, R.id.reg1Btn, "field 'btn'", Button.class);
    target.nickname = finder.findRequiredViewAsType(source, R.id.reg_nickname, "field 'nickname'", EditText.class);
    target.email = finder.findRequiredViewAsType(source, R.id.Reg_email, "field 'email'", EditText.class);
    target.password = finder.findRequiredViewAsType(source, R.id.reg_password, "field 'password'", EditText.class);
    target.password2 = finder.findRequiredViewAsType(source, R.id.reg_password2, "field 'password2'", EditText.class);
    target.error_email = finder.findRequiredViewAsType(source, R.id.error_email, "field 'error_email'", ImageView.class);
    target.error_nickname = finder.findRequiredViewAsType(source, R.id.error_nickname, "field 'error_nickname'", ImageView.class);
    target.error_password = finder.findRequiredViewAsType(source, R.id.error_password, "field 'error_password'", ImageView.class);
    target.textErrorEmail = finder.findRequiredViewAsType(source, R.id.textErrorEmail, "field 'textErrorEmail'", TextView.class);
    target.textErrorNickname = finder.findRequiredViewAsType(source, R.id.textErrorNickname, "field 'textErrorNickname'", TextView.class);
    target.textErrorPassword = finder.findRequiredViewAsType(source, R.id.textErrorPassword, "field 'textErrorPassword'", TextView.class);
  }

  /**
   * Clears the views so the fragment stops holding them. A second call throws
   * IllegalStateException, because target is already null.
   */
  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btn = null;
    target.nickname = null;
    target.email = null;
    target.password = null;
    target.password2 = null;
    target.error_email = null;
    target.error_nickname = null;
    target.error_password = null;
    target.textErrorEmail = null;
    target.textErrorNickname = null;
    target.textErrorPassword = null;

    this.target = null;
  }
}
