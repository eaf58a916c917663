/*
 * Assigns PhoneListFragment's three view fields from views found by ID in the inflated layout, and
 * clears them again in unbind.
 */
package com.cyveria.org.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.cyveria.org.R;

public class PhoneListFragment_ViewBinding<T extends PhoneListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PhoneListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the ID is missing from source or the view
    // has another type.
    target.rcShopGoods = Utils.findRequiredViewAsType(source, R.id.rc_phone_list, "field 'rcShopGoods'", RecyclerView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.spr, "field 'springView'", SpringView.class);
    target.nodataSearchRoot = Utils.findRequiredViewAsType(source, R.id.nodata_search_root, "field 'nodataSearchRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulls target at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rcShopGoods = null;
    target.springView = null;
    target.nodataSearchRoot = null;

    this.target = null;
  }
}
