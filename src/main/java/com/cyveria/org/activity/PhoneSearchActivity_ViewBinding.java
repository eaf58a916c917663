/*
 * Binds each annotated view field of PhoneSearchActivity by looking up its id in the given root
 * view and casting it to the field's type, then clears the fields again on unbind. A missing id
 * makes the lookup fail with the quoted field name, so a layout lacking any of these ids breaks
 * binding at construction. The constructor must run before the activity touches these fields.
 * unbind nulls every field and then the target, so a second unbind throws IllegalStateException.
 */
package com.cyveria.org.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.telrotro.andbase.widget.ClearEditText;
import com.cyveria.org.R;
import com.cyveria.org.utils.FlowLayout;

/**
 * T lets any PhoneSearchActivity subclass be the target of the same bindings.
 */
public class PhoneSearchActivity_ViewBinding<T extends PhoneSearchActivity> implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public PhoneSearchActivity_ViewBinding(T target, View source) {
    this.target = target;

    // statusBarView uses the untyped lookup because its field is a plain View; the other lookups
    // also check the view's class.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.rlSearchShopping = Utils.findRequiredViewAsType(source, R.id.rl_search_shopping, "field 'rlSearchShopping'", LinearLayout.class);
    target.ivRecentSearchDel = Utils.findRequiredViewAsType(source, R.id.iv_recent_search_del, "field 'ivRecentSearchDel'", ImageView.class);
    target.recentSearchRoot = Utils.findRequiredViewAsType(source, R.id.recent_search_root, "field 'recentSearchRoot'", LinearLayout.class);
    target.rcSearchRecentsearch = Utils.findRequiredViewAsType(source, R.id.rc_search_recentsearch, "field 'rcSearchRecentsearch'", FlowLayout.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", ClearEditText.class);
    target.ivSearchClose = Utils.findRequiredViewAsType(source, R.id.iv_search_close, "field 'ivSearchClose'", RelativeLayout.class);
    target.rcShopGoods = Utils.findRequiredViewAsType(source, R.id.rc_search, "field 'rcShopGoods'", RecyclerView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.spr, "field 'springView'", SpringView.class);
    target.bgSearchRoot = Utils.findRequiredViewAsType(source, R.id.bg_search_root, "field 'bgSearchRoot'", LinearLayout.class);
    target.nodataSearchRoot = Utils.findRequiredViewAsType(source, R.id.nodata_search_root, "field 'nodataSearchRoot'", LinearLayout.class);
    target.sprRoot = Utils.findRequiredViewAsType(source, R.id.spr_root, "field 'sprRoot'", LinearLayout.class);
    target.IvPrice = Utils.findRequiredViewAsType(source, R.id.header_root_iv_price, "field 'IvPrice'", ImageView.class);
    target.headerRootPrice = Utils.findRequiredViewAsType(source, R.id.header_root_price, "field 'headerRootPrice'", LinearLayout.class);
    target.IvSize = Utils.findRequiredViewAsType(source, R.id.header_root_iv_size, "field 'IvSize'", ImageView.class);
    target.headerRootSize = Utils.findRequiredViewAsType(source, R.id.header_root_size, "field 'headerRootSize'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.statusBarView = null;
    target.rlSearchShopping = null;
    target.ivRecentSearchDel = null;
    target.recentSearchRoot = null;
    target.rcSearchRecentsearch = null;
    target.edtSearch = null;
    target.ivSearchClose = null;
    target.rcShopGoods = null;
    target.springView = null;
    target.bgSearchRoot = null;
    target.nodataSearchRoot = null;
    target.sprRoot = null;
    target.IvPrice = null;
    target.headerRootPrice = null;
    target.IvSize = null;
    target.headerRootSize = null;

    // Clearing target last makes a later unbind fail at the null check above.
    this.target = null;
  }
}
