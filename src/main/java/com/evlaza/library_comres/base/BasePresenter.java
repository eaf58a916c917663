package com.evlaza.library_comres.base;

import com.evlaza.library_comres.ApiHelper;
import com.telrotro.andbase.mvpbase.AndBasePresenter;
import com.telrotro.andbase.mvpbase.IAndBaseMVPView;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter base: requests go through ApiHelper, and every request added with addSubscription is
 * cancelled when the view detaches, so no answer reaches a closed screen.
 */
public class BasePresenter<V extends IAndBaseMVPView> extends AndBasePresenter<V> {

    private CompositeSubscription mSubscriptions;

    public ApiHelper getApiHelper() {
        return ApiHelper.getInstance();
    }

    protected void addSubscription(Subscription subscription) {
        if (mSubscriptions == null) {
            mSubscriptions = new CompositeSubscription();
        }
        mSubscriptions.add(subscription);
    }

    @Override
    public void detachView() {
        if (mSubscriptions != null) {
            mSubscriptions.unsubscribe();
            mSubscriptions = null;
        }
        super.detachView();
    }
}
