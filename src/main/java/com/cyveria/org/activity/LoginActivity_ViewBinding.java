/*
 * Connects LoginActivity's input field, buttons, form root and intro image views to the views
 * found by id under a source view. The constructor stores each view on the target. unbind nulls
 * those fields and then the target, so calling it again throws.
 */
package com.cyveria.org.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrotro.andbase.widget.ClearEditText;
import com.cyveria.org.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * Kept so unbind can reach the same activity; null marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public LoginActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Required lookups: a missing id or a wrong view class fails here, reporting the quoted field
    // name.
    target.edtLoginAccount = Utils.findRequiredViewAsType(source, R.id.edt_login_account, "field 'edtLoginAccount'", ClearEditText.class);
    target.tvContinue = Utils.findRequiredViewAsType(source, R.id.tv_continue, "field 'tvContinue'", TextView.class);
    target.loginUiRoot = Utils.findRequiredViewAsType(source, R.id.login_ui_root, "field 'loginUiRoot'", RelativeLayout.class);
    target.loginStartImg = Utils.findRequiredViewAsType(source, R.id.login_start_img, "field 'loginStartImg'", ImageView.class);
    target.loginStartGif = Utils.findRequiredViewAsType(source, R.id.login_start_gif, "field 'loginStartGif'", ImageView.class);
    target.tvForgetPwd = Utils.findRequiredViewAsType(source, R.id.tv_forget_pwd, "field 'tvForgetPwd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edtLoginAccount = null;
    target.tvContinue = null;
    target.loginUiRoot = null;
    target.loginStartImg = null;
    target.loginStartGif = null;
    target.tvForgetPwd = null;

    // Cleared last, so any later unbind call trips the guard above.
    this.target = null;
  }
}
