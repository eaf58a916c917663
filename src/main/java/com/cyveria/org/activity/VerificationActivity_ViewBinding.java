/*
 * Binds VerificationActivity's six view fields to the views of its layout by id, checks each
 * view's class and fails when a view is missing. unbind sets the fields back to null and clears
 * the target. A second unbind throws IllegalStateException because the target is already gone.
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
import com.telrotro.andbase.widget.CountDownButton;
import com.cyveria.org.R;

public class VerificationActivity_ViewBinding<T extends VerificationActivity> implements Unbinder {
  protected T target;

  /**
   * Runs on the UI thread; the source view must contain all six ids.
   */
  @UiThread
  public VerificationActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.edtVerficationCode = Utils.findRequiredViewAsType(source, R.id.edt_verfication_code, "field 'edtVerficationCode'", ClearEditText.class);
    target.verificationCodeBtn = Utils.findRequiredViewAsType(source, R.id.verification_code_btn, "field 'verificationCodeBtn'", CountDownButton.class);
    target.tvContinue = Utils.findRequiredViewAsType(source, R.id.tv_continue, "field 'tvContinue'", TextView.class);
    target.tvVerficaionPhone = Utils.findRequiredViewAsType(source, R.id.tv_verficaion_phone, "field 'tvVerficaionPhone'", TextView.class);
    target.tvVerficaionAddress = Utils.findRequiredViewAsType(source, R.id.tv_verficaion_address, "field 'tvVerficaionAddress'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
  }

  /**
   * Subclasses that override unbind must call this one.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edtVerficationCode = null;
    target.verificationCodeBtn = null;
    target.tvContinue = null;
    target.tvVerficaionPhone = null;
    target.tvVerficaionAddress = null;
    target.ivBack = null;

    this.target = null;
  }
}
