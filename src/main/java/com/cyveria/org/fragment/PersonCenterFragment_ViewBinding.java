/*
 * Connects the fragment's view fields to the inflated layout and later lets them go. The
 * constructor looks up each of the 20 bound views by resource id in source and casts it to the
 * field's type, failing with a message that names the field when a view is missing or of another
 * class; unbind sets the same 20 fields and the stored target to null.
 */
package com.cyveria.org.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrotro.andbase.widget.CircleImageView;
import com.cyveria.org.R;
import com.yy.mobile.rollingtextview.RollingTextView;

/**
 * Generic in T so a subclass of PersonCenterFragment is bound by the same code.
 */
public class PersonCenterFragment_ViewBinding<T extends PersonCenterFragment> implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Marked for the UI thread since it walks the view tree; once it returns, every bound field of
   * the fragment is non-null.
   */
  @UiThread
  public PersonCenterFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The string argument only names the field in the error raised when the id is missing or the
    // view has another type.
    target.ivPersonAvatar = Utils.findRequiredViewAsType(source, R.id.iv_person_avatar, "field 'ivPersonAvatar'", CircleImageView.class);
    target.tvPersonAccount = Utils.findRequiredViewAsType(source, R.id.tv_person_account, "field 'tvPersonAccount'", TextView.class);
    target.tvPersonNick = Utils.findRequiredViewAsType(source, R.id.tv_person_nick, "field 'tvPersonNick'", TextView.class);
    target.tvPersonMoney = Utils.findRequiredViewAsType(source, R.id.tv_person_money, "field 'tvPersonMoney'", TextView.class);
    target.ivPersonCheck = Utils.findRequiredViewAsType(source, R.id.iv_person_check, "field 'ivPersonCheck'", ImageView.class);
    target.ivPersonPay = Utils.findRequiredViewAsType(source, R.id.iv_person_pay, "field 'ivPersonPay'", ImageView.class);
    target.personHomekeeperRoot = Utils.findRequiredViewAsType(source, R.id.person_homekeeper_root, "field 'personHomekeeperRoot'", LinearLayout.class);
    target.personAboutusRoot = Utils.findRequiredViewAsType(source, R.id.person_aboutus_root, "field 'personAboutusRoot'", LinearLayout.class);
    target.personHelpRoot = Utils.findRequiredViewAsType(source, R.id.person_help_root, "field 'personHelpRoot'", LinearLayout.class);
    target.tvPersonCheck = Utils.findRequiredViewAsType(source, R.id.tv_person_check, "field 'tvPersonCheck'", TextView.class);
    target.tvPersonPay = Utils.findRequiredViewAsType(source, R.id.tv_person_pay, "field 'tvPersonPay'", TextView.class);
    target.tvAvailTime = Utils.findRequiredViewAsType(source, R.id.tv_person_avail_time, "field 'tvAvailTime'", RollingTextView.class);
    target.tvPersonAddress = Utils.findRequiredViewAsType(source, R.id.tv_person_address, "field 'tvPersonAddress'", TextView.class);
    target.personMyRoot = Utils.findRequiredViewAsType(source, R.id.person_my_root, "field 'personMyRoot'", LinearLayout.class);
    target.ivPersonSetting = Utils.findRequiredViewAsType(source, R.id.iv_person_setting, "field 'ivPersonSetting'", RelativeLayout.class);
    target.myUpdownRoot = Utils.findRequiredViewAsType(source, R.id.my_updown_root, "field 'myUpdownRoot'", LinearLayout.class);
    target.ivMyUpdown = Utils.findRequiredViewAsType(source, R.id.iv_my_updown, "field 'ivMyUpdown'", ImageView.class);
    target.personOrdersRoot = Utils.findRequiredViewAsType(source, R.id.person_orders_root, "field 'personOrdersRoot'", LinearLayout.class);
    target.tvPersonAvailTime2 = Utils.findRequiredViewAsType(source, R.id.tv_person_avail_time2, "field 'tvPersonAvailTime2'", TextView.class);
    target.tvPersonAvailTime3 = Utils.findRequiredViewAsType(source, R.id.tv_person_avail_time3, "field 'tvPersonAvailTime3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind on the same binding fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing drops the fragment's references to the views of the layout being torn down;
    // fragment code reading a field after this sees null.
    target.ivPersonAvatar = null;
    target.tvPersonAccount = null;
    target.tvPersonNick = null;
    target.tvPersonMoney = null;
    target.ivPersonCheck = null;
    target.ivPersonPay = null;
    target.personHomekeeperRoot = null;
    target.personAboutusRoot = null;
    target.personHelpRoot = null;
    target.tvPersonCheck = null;
    target.tvPersonPay = null;
    target.tvAvailTime = null;
    target.tvPersonAddress = null;
    target.personMyRoot = null;
    target.ivPersonSetting = null;
    target.myUpdownRoot = null;
    target.ivMyUpdown = null;
    target.personOrdersRoot = null;
    target.tvPersonAvailTime2 = null;
    target.tvPersonAvailTime3 = null;

    this.target = null;
  }
}
