package com.telrotro.andbase.mvpbase;

/**
 * Holds the view between attachView and detachView; getView returns null once detached.
 */
public class AndBasePresenter<V extends IAndBaseMVPView> {

    private V mView;

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
    }

    public V getView() {
        return mView;
    }
}
