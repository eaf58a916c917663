package com.telrotro.andbase.mvpbase;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import java.util.LinkedList;
import java.util.List;

/**
 * Screen with a presenter: the presenter comes from createPresenter in onCreate and is attached to
 * this view before the subclass's onCreate body goes on; it is detached in onDestroy. A null
 * presenter is allowed.
 */
public abstract class AndBaseMVPActivity<V extends IAndBaseMVPView, P extends AndBasePresenter<V>> extends FragmentActivity {

    /** The open screens, in the order they were added. */
    private static final List<Activity> sActivities = new LinkedList<>();

    protected P mPresenter;

    protected abstract P createPresenter();

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView((V) this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    protected void addActivity(Activity activity) {
        sActivities.add(activity);
    }

    protected void removeActivity(Activity activity) {
        sActivities.remove(activity);
    }
}
