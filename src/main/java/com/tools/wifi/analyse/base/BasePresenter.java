package com.tools.wifi.analyse.base;

/**
 * A presenter holds its view while the view's screen lives.
 */
public class BasePresenter<V> {
    protected V mView;

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
    }
}
