/*
 * Holds a view reference from attachView until detachView; outside that span mView is null, and
 * subclasses must not use it then.
 */
package com.tools.wifi.analyse.base;

public class BasePresenter<V> {
    protected V mView;

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
    }
}
