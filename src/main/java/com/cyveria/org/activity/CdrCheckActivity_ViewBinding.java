/*
 * Connects CdrCheckActivity's view fields to the views found by id under a source view, and
 * disconnects them again. The constructor looks up every id and stores the view in the matching
 * field of the target. unbind sets each of those fields back to null and then drops the target, so
 * a binding can be cleared only once.
 */
package com.cyveria.org.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyveria.org.R;
import com.cyveria.org.utils.CirclePercentBar;

public class CdrCheckActivity_ViewBinding<T extends CdrCheckActivity> implements Unbinder {
  /**
   * Kept so unbind can reach the same activity; null here means the bindings were already cleared.
   */
  protected T target;

  @UiThread
  public CdrCheckActivity_ViewBinding(T target, View source) {
    this.target = target;

    // statusBarView is declared as a plain View, so it needs no type check. The other fields are
    // looked up against their declared class. The quoted field names are used to report an id that
    // cannot be found, and required lookups fail at that point instead of leaving a field null.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_title, "field 'tvTitle'", TextView.class);
    target.comresToolbarLayoutView = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_layout_view, "field 'comresToolbarLayoutView'", RelativeLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_back_icon, "field 'ivBack'", ImageView.class);
    target.circleBar1 = Utils.findRequiredViewAsType(source, R.id.circle_bar_1, "field 'circleBar1'", CirclePercentBar.class);
    target.circleBar2 = Utils.findRequiredViewAsType(source, R.id.circle_bar_2, "field 'circleBar2'", CirclePercentBar.class);
    target.circleBar3 = Utils.findRequiredViewAsType(source, R.id.circle_bar_3, "field 'circleBar3'", CirclePercentBar.class);
    target.crdRoot = Utils.findRequiredViewAsType(source, R.id.crd_root, "field 'crdRoot'", LinearLayout.class);
    target.nodataCrdRoot = Utils.findRequiredViewAsType(source, R.id.nodata_crd_root, "field 'nodataCrdRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind on the same binding throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.statusBarView = null;
    target.tvTitle = null;
    target.comresToolbarLayoutView = null;
    target.ivBack = null;
    target.circleBar1 = null;
    target.circleBar2 = null;
    target.circleBar3 = null;
    target.crdRoot = null;
    target.nodataCrdRoot = null;

    // Cleared last, so any later unbind call hits the guard above.
    this.target = null;
  }
}
