/*
 * Assigns LoginActivity's ten view fields, including the Facebook LoginButton, from the layout and
 * nulls them again on unbind. Lookups go through the Finder by resource id and are cast to each
 * field's type. The binding holds its target until unbind clears it.
 */
package com.alrovio.gimnasio.activities;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.facebook.widget.LoginButton;
import com.alrovio.gimnasio.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  /**
   * Every view is required. If any of the ten ids is missing or has another type, binding throws
   * with the quoted field name before LoginActivity.initialize touches any view.
   */
  public LoginActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.username = finder.findRequiredViewAsType(source, R.id.username, "field 'username'", EditText.class);
    target.password = finder.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.errores = finder.findRequiredViewAsType(source, R.id.textErrorLogin, "field 'errores'", TextView.class);
    target.username_error = finder.findRequiredViewAsType(source, R.id.error_login_username, "field 'username_error'", ImageView.class);
    target.password_error = finder.findRequiredViewAsType(source, R.id.error_login_password, "field 'password_error'", ImageView.class);
    target.authButton = finder.findRequiredViewAsType(source, R.id.Login_fb_btn, "field 'authButton'", LoginButton.class);
    target.loading = finder.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
    target.Login_Title = finder.findRequiredViewAsType(source, R.id.Login_Title, "field 'Login_Title'", TextView.class);
    target.Login_Title2 = finder.findRequiredViewAsType(source, R.id.Login_Title2, "field 'Login_Title2'", TextView.class);
    target.pagina_login = finder.findRequiredViewAsType(source, R.id.pagina_login, "field 'pagina_login'", RelativeLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.username = null;
    target.password = null;
    target.errores = null;
    target.username_error = null;
    target.password_error = null;
    target.authButton = null;
    target.loading = null;
    target.Login_Title = null;
    target.Login_Title2 = null;
    target.pagina_login = null;

    // Releasing the target ends this binding's hold on the activity.
    this.target = null;
  }
}
