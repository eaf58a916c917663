/*
 * Connects MainActivity's view fields to the views of an inflated layout, and later clears them.
 * The constructor looks up each view by resource id under the given root view, casts it to the
 * field's type and stores it on the target. unbind sets those same fields to null and then drops
 * its own target reference. The constructor needs the layout to exist already. unbind may run once
 * per instance, because a second call finds the target gone and throws.
 */
package com.cyveria.org.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyveria.org.Dial.DigitsEditText;
import com.cyveria.org.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind. unbind reads null here as the sign
   * that the bindings were already cleared.
   */
  protected T target;

  /**
   * Each lookup uses ButterKnife's required-view helpers, which throw when the id is absent from
   * the hierarchy under source. The quoted string names the field in that error, so a layout
   * missing any of these ids fails during binding instead of leaving a null field.
   */
  @UiThread
  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mContentFL = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mContentFL'", FrameLayout.class);
    target.layoutMainMenu0Ll = Utils.findRequiredViewAsType(source, R.id.layout_main_menu_0_ll, "field 'layoutMainMenu0Ll'", LinearLayout.class);
    target.layoutMainMenu1Ll = Utils.findRequiredViewAsType(source, R.id.layout_main_menu_1_ll, "field 'layoutMainMenu1Ll'", LinearLayout.class);
    // The dial opener is bound as a LinearLayout, so the view with this id in the layout has to be
    // that type or the cast check fails.
    target.ivOpenDial = Utils.findRequiredViewAsType(source, R.id.iv_open_dial, "field 'ivOpenDial'", LinearLayout.class);
    target.mainStartImg = Utils.findRequiredViewAsType(source, R.id.main_start_img, "field 'mainStartImg'", ImageView.class);
    // Bound without a type argument, so this field receives a plain View and no cast check is
    // made.
    target.mainStartImgBgView = Utils.findRequiredView(source, R.id.main_start_img_bg_view, "field 'mainStartImgBgView'");
    target.ivDailBack = Utils.findRequiredViewAsType(source, R.id.iv_dail_back, "field 'ivDailBack'", ImageView.class);
    // The dial input is bound as the app's own DigitsEditText, so the layout has to declare that
    // class for this id.
    target.mEdInput = Utils.findRequiredViewAsType(source, R.id.ed_dial_input, "field 'mEdInput'", DigitsEditText.class);
    target.btnDialInputDelete = Utils.findRequiredViewAsType(source, R.id.btn_dial_input_delete, "field 'btnDialInputDelete'", RelativeLayout.class);
    target.tvDailAddress = Utils.findRequiredViewAsType(source, R.id.tv_dail_address, "field 'tvDailAddress'", TextView.class);
    target.layoutMainDialRoot = Utils.findRequiredViewAsType(source, R.id.layout_main_dial_root, "field 'layoutMainDialRoot'", RelativeLayout.class);
    // The twelve keypad keys (digits 0 to 9 plus the two "other" keys) are all bound as
    // RelativeLayout containers, not buttons.
    target.btnDialDigist1 = Utils.findRequiredViewAsType(source, R.id.btn_dial_digist_1, "field 'btnDialDigist1'", RelativeLayout.class);
    target.btnDialDigist2 = Utils.findRequiredViewAsType(source, R.id.btn_dial_digist_2, "field 'btnDialDigist2'", RelativeLayout.class);
    target.btnDialDigist3 = Utils.findRequiredViewAsType(source, R.id.btn_dial_digist_3, "field 'btnDialDigist3'", RelativeLayout.class);
    target.btnDialDigist4 = Utils.findRequiredViewAsType(source, R.id.btn_dial_digist_4, "field 'btnDialDigist4'", RelativeLayout.class);
    target.btnDialDigist5 = Utils.findRequiredViewAsType(source, R.id.btn_dial_digist_5, "field 'btnDialDigist5'", RelativeLayout.class);
    target.btnDialDigist6 = Utils.findRequiredViewAsType(source, R.id.btn_dial_digist_6, "field 'btnDialDigist6'", RelativeLayout.class);
    target.btnDialDigist7 = Utils.findRequiredViewAsType(source, R.id.btn_dial_digist_7, "field 'btnDialDigist7'", RelativeLayout.class);
    target.btnDialDigist8 = Utils.findRequiredViewAsType(source, R.id.btn_dial_digist_8, "field 'btnDialDigist8'", RelativeLayout.class);
    target.btnDialDigist9 = Utils.findRequiredViewAsType(source, R.id.btn_dial_digist_9, "field 'btnDialDigist9'", RelativeLayout.class);
    target.btnDialDigistOther2 = Utils.findRequiredViewAsType(source, R.id.btn_dial_digist_other2, "field 'btnDialDigistOther2'", RelativeLayout.class);
    target.btnDialDigist0 = Utils.findRequiredViewAsType(source, R.id.btn_dial_digist_0, "field 'btnDialDigist0'", RelativeLayout.class);
    target.btnDialDigistOther = Utils.findRequiredViewAsType(source, R.id.btn_dial_digist_other, "field 'btnDialDigistOther'", RelativeLayout.class);
    target.ivDailDialback = Utils.findRequiredViewAsType(source, R.id.iv_dail_dialback_main, "field 'ivDailDialback'", ImageView.class);
    target.tvDailRecentdial = Utils.findRequiredViewAsType(source, R.id.tv_dail_recentdial, "field 'tvDailRecentdial'", TextView.class);
    target.tvDailTelbook = Utils.findRequiredViewAsType(source, R.id.tv_dail_telbook, "field 'tvDailTelbook'", TextView.class);
    target.mainStartGif = Utils.findRequiredViewAsType(source, R.id.iv_main_start_gif, "field 'mainStartGif'", ImageView.class);
    target.ivOpenQq = Utils.findRequiredViewAsType(source, R.id.iv_open_qq, "field 'ivOpenQq'", ImageView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws here rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mContentFL = null;
    target.layoutMainMenu0Ll = null;
    target.layoutMainMenu1Ll = null;
    target.ivOpenDial = null;
    target.mainStartImg = null;
    target.mainStartImgBgView = null;
    target.ivDailBack = null;
    target.mEdInput = null;
    target.btnDialInputDelete = null;
    target.tvDailAddress = null;
    target.layoutMainDialRoot = null;
    target.btnDialDigist1 = null;
    target.btnDialDigist2 = null;
    target.btnDialDigist3 = null;
    target.btnDialDigist4 = null;
    target.btnDialDigist5 = null;
    target.btnDialDigist6 = null;
    target.btnDialDigist7 = null;
    target.btnDialDigist8 = null;
    target.btnDialDigist9 = null;
    target.btnDialDigistOther2 = null;
    target.btnDialDigist0 = null;
    target.btnDialDigistOther = null;
    target.ivDailDialback = null;
    target.tvDailRecentdial = null;
    target.tvDailTelbook = null;
    target.mainStartGif = null;
    target.ivOpenQq = null;

    // Clearing the reference last is what lets the guard above reject any later call.
    this.target = null;
  }
}
