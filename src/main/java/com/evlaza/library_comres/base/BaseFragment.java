package com.evlaza.library_comres.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.telrotro.andbase.mvpbase.AndBasePresenter;
import com.telrotro.andbase.mvpbase.IAndBaseMVPView;

/**
 * Fragment with a presenter: it is made and attached in onCreate, so it is ready in
 * onActivityCreated, and detached in onDestroy. A null presenter is allowed.
 */
public abstract class BaseFragment<V extends IAndBaseMVPView, P extends AndBasePresenter<V>> extends Fragment {

    protected P mPresenter;

    protected abstract P createPresenter();

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView((V) this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }
}
