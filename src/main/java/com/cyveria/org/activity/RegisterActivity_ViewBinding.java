/*
 * Fills RegisterActivity's five view fields from the inflated layout in the constructor and sets
 * them back to null in unbind. The binding must be created on the UI thread and unbound at most
 * once.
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

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RegisterActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the view is missing or has another type; the quoted field name appears in the
    // error message.
    target.tvRegisterPhone = Utils.findRequiredViewAsType(source, R.id.tv_register_phone, "field 'tvRegisterPhone'", TextView.class);
    target.tvRegisterAddress = Utils.findRequiredViewAsType(source, R.id.tv_register_address, "field 'tvRegisterAddress'", TextView.class);
    target.edtRegisterCode = Utils.findRequiredViewAsType(source, R.id.edt_register_code, "field 'edtRegisterCode'", ClearEditText.class);
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvRegisterPhone = null;
    target.tvRegisterAddress = null;
    target.edtRegisterCode = null;
    target.tvLogin = null;
    target.ivBack = null;

    // Dropping the reference keeps this binding from holding the activity after unbind.
    this.target = null;
  }
}
