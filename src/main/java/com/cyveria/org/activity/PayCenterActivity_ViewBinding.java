/*
 * Connects PayCenterActivity's twelve view fields to views in the inflated layout and clears them
 * again. The constructor looks each view up by id in source, casting it to the field's type where
 * one is given. A missing view makes the lookup raise an error that names the quoted field. unbind
 * nulls every field and then target, and a second call throws because target is already null.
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

import com.evlaza.library_banner.view.BannerView;
import com.telrotro.andbase.widget.ClearEditText;
import com.cyveria.org.R;
import com.cyveria.org.utils.RoundAngleImageView;
import com.cyveria.org.web.TinyWebView;

import me.relex.circleindicator.CircleIndicator;

public class PayCenterActivity_ViewBinding<T extends PayCenterActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PayCenterActivity_ViewBinding(T target, View source) {
    // target is kept so that unbind can later clear the same object's fields.
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_back_icon, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_right_menu_icon, "field 'ivRight'", ImageView.class);
    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.layout_pay_banner_bannerview, "field 'mBannerView'", BannerView.class);
    target.mCircleIndicator = Utils.findRequiredViewAsType(source, R.id.layout_pay_banner_indicator, "field 'mCircleIndicator'", CircleIndicator.class);
    target.edtPayAccount = Utils.findRequiredViewAsType(source, R.id.edt_pay_account, "field 'edtPayAccount'", ClearEditText.class);
    target.edtPayPayPassword = Utils.findRequiredViewAsType(source, R.id.edt_pay_pay_password, "field 'edtPayPayPassword'", ClearEditText.class);
    target.tvPaySure = Utils.findRequiredViewAsType(source, R.id.tv_pay_sure, "field 'tvPaySure'", TextView.class);
    target.progressWebview = Utils.findRequiredViewAsType(source, R.id.progress_webview, "field 'progressWebview'", TinyWebView.class);
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", RoundAngleImageView.class);
    // statusBarView is a plain View field, so it is looked up without a type cast, unlike the
    // others.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.comresToolbarLayoutView = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_layout_view, "field 'comresToolbarLayoutView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after a previous unbind, so this guard rejects a repeated call instead
    // of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.mBannerView = null;
    target.mCircleIndicator = null;
    target.edtPayAccount = null;
    target.edtPayPayPassword = null;
    target.tvPaySure = null;
    target.progressWebview = null;
    target.ivBanner = null;
    target.statusBarView = null;
    target.comresToolbarLayoutView = null;

    this.target = null;
  }
}
