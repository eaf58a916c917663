/*
 * Assigns IndexFragment's nine tile layouts and its image to the views with matching ids in the
 * inflated index_fg layout, and clears them on unbind. Every lookup is required, so a layout
 * lacking any of the ten ids fails at bind time. The failure is an IllegalStateException naming
 * the field, raised before onActivityCreated registers any listeners.
 */
package com.cyveria.org.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyveria.org.R;

public class IndexFragment_ViewBinding<T extends IndexFragment> implements Unbinder {
  protected T target;

  @UiThread
  public IndexFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.indexRoot1 = Utils.findRequiredViewAsType(source, R.id.index_root_1, "field 'indexRoot1'", RelativeLayout.class);
    target.indexRoot2 = Utils.findRequiredViewAsType(source, R.id.index_root_2, "field 'indexRoot2'", RelativeLayout.class);
    target.indexRoot3 = Utils.findRequiredViewAsType(source, R.id.index_root_3, "field 'indexRoot3'", RelativeLayout.class);
    target.indexRoot4 = Utils.findRequiredViewAsType(source, R.id.index_root_4, "field 'indexRoot4'", RelativeLayout.class);
    target.indexRoot5 = Utils.findRequiredViewAsType(source, R.id.index_root_5, "field 'indexRoot5'", RelativeLayout.class);
    target.indexRoot6 = Utils.findRequiredViewAsType(source, R.id.index_root_6, "field 'indexRoot6'", RelativeLayout.class);
    target.indexRoot7 = Utils.findRequiredViewAsType(source, R.id.index_root_7, "field 'indexRoot7'", RelativeLayout.class);
    target.indexRoot8 = Utils.findRequiredViewAsType(source, R.id.index_root_8, "field 'indexRoot8'", RelativeLayout.class);
    target.indexRoot9 = Utils.findRequiredViewAsType(source, R.id.index_root_9, "field 'indexRoot9'", RelativeLayout.class);
    // indexIv is bound even when no AdType 3 banner exists; IndexFragment then leaves it without a
    // loaded image or listener.
    target.indexIv = Utils.findRequiredViewAsType(source, R.id.index_iv, "field 'indexIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A binding can be unbound once; a second call throws because the first call set target to
    // null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.indexRoot1 = null;
    target.indexRoot2 = null;
    target.indexRoot3 = null;
    target.indexRoot4 = null;
    target.indexRoot5 = null;
    target.indexRoot6 = null;
    target.indexRoot7 = null;
    target.indexRoot8 = null;
    target.indexRoot9 = null;
    target.indexIv = null;

    this.target = null;
  }
}
