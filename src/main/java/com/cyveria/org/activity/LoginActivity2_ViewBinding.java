/*
 * Connects LoginActivity2's input field, continue button and back icon to the views found by id
 * under a source view. unbind nulls them and drops the target, so it can run only once per
 * binding.
 */
package com.cyveria.org.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrotro.andbase.widget.ClearEditText;
import com.cyveria.org.R;

public class LoginActivity2_ViewBinding<T extends LoginActivity2> implements Unbinder {
  protected T target;

  @UiThread
  public LoginActivity2_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class fails here, naming the field, instead of leaving
    // it null.
    target.edtLoginAccount = Utils.findRequiredViewAsType(source, R.id.edt_login_account, "field 'edtLoginAccount'", ClearEditText.class);
    target.tvContinue = Utils.findRequiredViewAsType(source, R.id.tv_continue, "field 'tvContinue'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws rather than clearing a target that is already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edtLoginAccount = null;
    target.tvContinue = null;
    target.ivBack = null;

    this.target = null;
  }
}
