/*
 * The view interfaces here extend this, so presenters can hand getLifeSubject to HomeModel calls,
 * which stop on DESTROY.
 */
package com.neusoft.edu.wecampus.gangkeda.presenter.iview;

import com.neusoft.edu.wecampus.gangkeda.model.net.LifeCycleEvent;

import io.reactivex.subjects.PublishSubject;

/**
 * 所有视图接口的基类: 提供宿主生命周期事件, 请求在宿主销毁时结束
 */
public interface IBaseView {

    PublishSubject<LifeCycleEvent> getLifeSubject();
}
