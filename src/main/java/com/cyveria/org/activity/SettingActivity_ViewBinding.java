/*
 * Implements ButterKnife's Unbinder for SettingActivity. The constructor looks up each view by id
 * under source and assigns it to the matching package-visible field, and unbind later sets those
 * fields back to null. ButterKnife.bind(this) in onCreate leads here, so every id must exist in
 * the inflated layout.
 */
package com.cyveria.org.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrotro.andbase.widget.CircleImageView;
import com.cyveria.org.R;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  /**
   * Activity whose fields are filled; it becomes null once unbind has run, which marks the
   * bindings as cleared.
   */
  protected T target;

  @UiThread
  public SettingActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class.
    // The quoted field name goes into that error message.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_back_icon, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_right_menu_text, "field 'tvRight'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_setting_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.avatarRoot = Utils.findRequiredViewAsType(source, R.id.avatar_root, "field 'avatarRoot'", LinearLayout.class);
    target.phoneRoot = Utils.findRequiredViewAsType(source, R.id.phone_root, "field 'phoneRoot'", LinearLayout.class);
    target.nameRoot = Utils.findRequiredViewAsType(source, R.id.name_root, "field 'nameRoot'", LinearLayout.class);
    target.sexRoot = Utils.findRequiredViewAsType(source, R.id.sex_root, "field 'sexRoot'", LinearLayout.class);
    target.emailRoot = Utils.findRequiredViewAsType(source, R.id.email_root, "field 'emailRoot'", LinearLayout.class);
    target.addressRoot = Utils.findRequiredViewAsType(source, R.id.address_root, "field 'addressRoot'", LinearLayout.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'edtEmail'", EditText.class);
    target.tvSettingSex = Utils.findRequiredViewAsType(source, R.id.tv_setting_sex, "field 'tvSettingSex'", TextView.class);
    target.tvSettingAddress = Utils.findRequiredViewAsType(source, R.id.tv_setting_address, "field 'tvSettingAddress'", TextView.class);
    target.tvSettingAccount = Utils.findRequiredViewAsType(source, R.id.tv_setting_account, "field 'tvSettingAccount'", TextView.class);
    // statusBarView is a plain View, so no type check or cast is needed.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.comresToolbarLayoutView = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_layout_view, "field 'comresToolbarLayoutView'", RelativeLayout.class);
    target.tvPersonExit = Utils.findRequiredViewAsType(source, R.id.tv_person_exit, "field 'tvPersonExit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws instead of repeating silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields drops the activity's references to its views.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivAvatar = null;
    target.avatarRoot = null;
    target.phoneRoot = null;
    target.nameRoot = null;
    target.sexRoot = null;
    target.emailRoot = null;
    target.addressRoot = null;
    target.edtName = null;
    target.edtEmail = null;
    target.tvSettingSex = null;
    target.tvSettingAddress = null;
    target.tvSettingAccount = null;
    target.statusBarView = null;
    target.comresToolbarLayoutView = null;
    target.tvPersonExit = null;

    this.target = null;
  }
}
