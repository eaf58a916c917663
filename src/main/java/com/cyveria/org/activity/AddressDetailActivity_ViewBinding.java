/*
 * Connects AddressDetailActivity's twelve view fields to the views in its layout and later
 * releases them. The constructor looks up each ID in source and writes the view into the matching
 * field of target. Utils.findRequiredViewAsType throws when a view is absent or is not the
 * expected class, such as EditText for the three input fields, and names the field in the message.
 * unbind then clears every field and the target. The binding is therefore good for one bind and
 * one unbind.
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

import com.cyveria.org.R;

public class AddressDetailActivity_ViewBinding<T extends AddressDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AddressDetailActivity_ViewBinding(T target, View source) {
    // The target is kept so that unbind can later null the same fields it filled here.
    this.target = target;

    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_back_icon, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_title, "field 'tvTitle'", TextView.class);
    target.comresToolbarLayoutView = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_layout_view, "field 'comresToolbarLayoutView'", RelativeLayout.class);
    target.edtAddressName = Utils.findRequiredViewAsType(source, R.id.edt_address_name, "field 'edtAddressName'", EditText.class);
    target.edtAddressTel = Utils.findRequiredViewAsType(source, R.id.edt_address_tel, "field 'edtAddressTel'", EditText.class);
    target.tvAddressAddress = Utils.findRequiredViewAsType(source, R.id.tv_address_address, "field 'tvAddressAddress'", TextView.class);
    target.addressRoot = Utils.findRequiredViewAsType(source, R.id.address_root, "field 'addressRoot'", LinearLayout.class);
    target.edtAddressDetail = Utils.findRequiredViewAsType(source, R.id.edt_address_detail, "field 'edtAddressDetail'", EditText.class);
    target.settingDefaultRoot = Utils.findRequiredViewAsType(source, R.id.setting_default_root, "field 'settingDefaultRoot'", LinearLayout.class);
    target.tvAddressSave = Utils.findRequiredViewAsType(source, R.id.tv_address_save, "field 'tvAddressSave'", TextView.class);
    target.ivAddressDetailDefault = Utils.findRequiredViewAsType(source, R.id.iv_address_detail_default, "field 'ivAddressDetailDefault'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran. A repeat call fails loudly instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.statusBarView = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.comresToolbarLayoutView = null;
    target.edtAddressName = null;
    target.edtAddressTel = null;
    target.tvAddressAddress = null;
    target.addressRoot = null;
    target.edtAddressDetail = null;
    target.settingDefaultRoot = null;
    target.tvAddressSave = null;
    target.ivAddressDetailDefault = null;

    this.target = null;
  }
}
