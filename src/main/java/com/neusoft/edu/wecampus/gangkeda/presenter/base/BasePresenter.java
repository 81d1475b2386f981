/*
 * Keeps the view given at construction in mIView for subclass callbacks.
 */
package com.neusoft.edu.wecampus.gangkeda.presenter.base;

/**
 * Presenter的基类, 持有视图接口
 */
public class BasePresenter<V> {
    protected V mIView;

    public BasePresenter(V iView) {
        mIView = iView;
    }
}
