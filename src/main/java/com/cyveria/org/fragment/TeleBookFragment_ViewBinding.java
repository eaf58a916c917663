/*
 * Connects the fragment's view fields to the inflated layout for ButterKnife. The constructor,
 * reached through ButterKnife.bind in onCreateView, looks up each view by id in source, checks its
 * type and assigns it to the matching field. unbind sets every one of those fields back to null
 * and forgets the target, so it may be called only once per binding.
 */
package com.cyveria.org.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlaza.library_banner.view.BannerView;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.cyveria.org.R;
import com.cyveria.org.telebook.ClearEditText;
import com.cyveria.org.web.TinyWebView;

import me.relex.circleindicator.CircleIndicator;

public class TeleBookFragment_ViewBinding<T extends TeleBookFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TeleBookFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type. The quoted text names the field in that error.
    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.maillist_banner, "field 'mBannerView'", BannerView.class);
    target.mCircleIndicator = Utils.findRequiredViewAsType(source, R.id.maillist_banner_indicator, "field 'mCircleIndicator'", CircleIndicator.class);
    target.filterEdit = Utils.findRequiredViewAsType(source, R.id.filter_edit, "field 'filterEdit'", ClearEditText.class);
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btnSearch, "field 'btnSearch'", Button.class);
    target.llsearch = Utils.findRequiredViewAsType(source, R.id.llsearch, "field 'llsearch'", LinearLayout.class);
    target.title_layout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'title_layout'", LinearLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mIndexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'mIndexBar'", IndexBar.class);
    target.tvNofriends = Utils.findRequiredViewAsType(source, R.id.title_layout_no_friends, "field 'tvNofriends'", TextView.class);
    target.mTvSideBarHint = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'mTvSideBarHint'", TextView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
    target.progressWebview = Utils.findRequiredViewAsType(source, R.id.progress_webview, "field 'progressWebview'", TinyWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end of unbind, so a second call fails here instead of writing
    // to a fragment that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields means the fragment no longer holds the old views after its layout is
    // gone.
    target.mBannerView = null;
    target.mCircleIndicator = null;
    target.filterEdit = null;
    target.btnSearch = null;
    target.llsearch = null;
    target.title_layout = null;
    target.mRv = null;
    target.mIndexBar = null;
    target.tvNofriends = null;
    target.mTvSideBarHint = null;
    target.pbLoading = null;
    target.progressWebview = null;

    this.target = null;
  }
}
