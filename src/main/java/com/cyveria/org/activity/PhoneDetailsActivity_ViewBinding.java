/*
 * Connects the @BindView fields of PhoneDetailsActivity to views in its layout and clears them
 * again. The constructor looks each view up by id in source and stores it in the target's field.
 * unbind nulls the same fields and then the target, so calling it twice throws
 * IllegalStateException.
 */
package com.cyveria.org.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrotro.andbase.widget.CircleImageView;
import com.cyveria.org.R;

public class PhoneDetailsActivity_ViewBinding<T extends PhoneDetailsActivity> implements Unbinder {
    protected T target;

    /**
     * If an id is missing from the layout, or its view has another class, findRequiredViewAsType
     * throws IllegalStateException naming the quoted field.
     */
    @UiThread
    public PhoneDetailsActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source,R.id.comres_toolbar_back_icon,"field 'ivBack'", ImageView.class);
        target.tvRight = Utils.findRequiredViewAsType(source,R.id.comres_toolbar_right_menu_text,"field 'tvRight'", TextView.class);
        target.messageRoot = Utils.findRequiredViewAsType(source,R.id.message_root,"field 'messageRoot'", LinearLayout.class);
        target.dailRoot = Utils.findRequiredViewAsType(source,R.id.dail_root,"field 'dailRoot'", LinearLayout.class);
        target.loveRoot =Utils.findRequiredViewAsType(source,R.id.love_root,"field 'loveRoot'", LinearLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source,R.id.rc_phone_detail_root,"field 'mRecyclerView'", RecyclerView.class);
        target.tvPhoneDetailName = Utils.findRequiredViewAsType(source,R.id.tv_phone_detail_name,"field 'tvPhoneDetailName'", TextView.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source,R.id.iv_phone_detail_avatar,"field 'ivAvatar'", CircleImageView.class);
        // statusBarView is a plain View, so findRequiredView is enough and no class check is
        // needed.
        target.statusBarView = Utils.findRequiredView(source,R.id.status_bar_view,"field 'statusBarView'");
        target.comresToolbarLayoutView = Utils.findRequiredViewAsType(source,R.id.comres_toolbar_layout_view,"field 'comresToolbarLayoutView'", RelativeLayout.class);
    }

    /**
     * Overrides must call super so these references to the views are dropped.
     */
    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.ivBack = null;
        target.tvRight = null;
        target.messageRoot = null;
        target.dailRoot = null;
        target.loveRoot = null;
        target.mRecyclerView = null;
        target.tvPhoneDetailName = null;
        target.ivAvatar = null;
        target.statusBarView = null;
        target.comresToolbarLayoutView = null;

        this.target = null;
    }
}
