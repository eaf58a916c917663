/*
 * Wires DialFragment's four @BindView fields to views in the inflated layout and clears them again
 * on unbind. The constructor looks up each id in source and fails when a required view is missing.
 * unbind nulls the fields and the target, so a second call throws.
 */
package com.cyveria.org.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyveria.org.R;

public class DialFragment_ViewBinding<T extends DialFragment> implements Unbinder {
    /**
     * The fragment being bound; it stays set until unbind, and null marks bindings already
     * cleared.
     */
    protected T target;

    @UiThread
    public DialFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
        target.tvDialRoot = Utils.findRequiredViewAsType(source, R.id.tv_dial_root, "field 'tvDialRoot'", TextView.class);
        target.tvPhonebookRoot = Utils.findRequiredViewAsType(source, R.id.tv_phonebook_root, "field 'tvPhonebookRoot'", TextView.class);
        // statusView is a plain View field, so it is looked up without a type cast.
        target.statusView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusView'");
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind is rejected instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mViewpager = null;
        target.tvDialRoot = null;
        target.tvPhonebookRoot = null;
        target.statusView = null;

        this.target = null;
    }
}
