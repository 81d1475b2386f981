/*
 * Loads the service-hall tabs and three kinds of service lists from the shared HomeModel and
 * reports them to an IServiceHallView. The tab request has its own success and failure callbacks.
 * getRecommendSvsList, getMyFp and getFpbyLx all report through getServiceHallListSuccess and
 * getServiceHallListFail, so the view receives their arrays through one entry point. Every
 * observer checks mIView for null before calling back. It maps a non-OK flag or a null result to
 * failure code -100 with an empty message.
 */
package com.neusoft.edu.wecampus.gangkeda.presenter;

import com.neusoft.edu.wecampus.gangkeda.model.HomeModel;
import com.neusoft.edu.wecampus.gangkeda.model.entity.ServiceHallEntity;
import com.neusoft.edu.wecampus.gangkeda.model.entity.ServiceHallTab;
import com.neusoft.edu.wecampus.gangkeda.model.net.HttpBaseObserver;
import com.neusoft.edu.wecampus.gangkeda.presenter.base.BasePresenter;
import com.neusoft.edu.wecampus.gangkeda.presenter.iview.IServiceHallView;
import com.neusoft.edu.wecampus.gangkeda.util.log.LogUtil;

public class ServiceHallPresenter extends BasePresenter<IServiceHallView> {
    private static final String TAG = ServiceHallPresenter.class.getSimpleName();
    private HomeModel mHomeModel;

    public ServiceHallPresenter(IServiceHallView iView) {
        super(iView);
        mHomeModel = HomeModel.getInstance();
    }

    /**
     * Tabs are handed to the view as the ServiceHallTab array received from the model, without
     * wrapping.
     */
    public void getServiceHallTabList(String userId) {
        mHomeModel.getServiceHallTabList(userId,
                new HttpBaseObserver<ServiceHallTab[]>() {
                    @Override
                    public void onNext(boolean isOK, ServiceHallTab[] entitys) {
                        // When mIView is null the response is dropped silently; only onError
                        // writes a log line.
                        if (null != mIView) {
                            if (isOK && entitys != null) {
                                mIView.getServiceHallTabSuccess(entitys);
                            } else {
                                mIView.getServiceHallTabFail(-100, "");
                            }
                        }
                    }
                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        // Errors from the model are logged and forwarded with their original code
                        // and message.
                        LogUtil.d(TAG, "onError"+errorMsg);
                        if (null != mIView) {
                            mIView.getServiceHallTabFail(errorCode, errorMsg);
                        }
                    }
                }, mIView.getLifeSubject());
    }

    /**
     * Recommended services are looked up by userId alone and reported through the shared list
     * callbacks.
     */
    public void getRecommendSvsList(String userId) {
        mHomeModel.getRecommendSvsList(userId,
                new HttpBaseObserver<ServiceHallEntity[]>() {
                    @Override
                    public void onNext(boolean isOK, ServiceHallEntity[] entitys) {
                        if (null != mIView) {
                            // Only a null array or a false flag fails; an empty array reaches
                            // getServiceHallListSuccess as is.
                            if (isOK && entitys != null) {
                                mIView.getServiceHallListSuccess(entitys);
                            } else {
                                mIView.getServiceHallListFail(-100, "");
                            }
                        }
                    }
                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        LogUtil.d(TAG, "onError"+errorMsg);
                        if (null != mIView) {
                            mIView.getServiceHallListFail(errorCode, errorMsg);
                        }
                    }
                }, mIView.getLifeSubject());
    }

    /**
     * Sends only type, with no userId. At the view, its result cannot be told apart from the other
     * two list requests.
     */
    public void getMyFp(String type) {
        mHomeModel.getMyFp(type,
                new HttpBaseObserver<ServiceHallEntity[]>() {
                    @Override
                    public void onNext(boolean isOK, ServiceHallEntity[] entitys) {
                        if (null != mIView) {
                            if (isOK && entitys != null) {
                                mIView.getServiceHallListSuccess(entitys);
                            } else {
                                mIView.getServiceHallListFail(-100, "");
                            }
                        }
                    }
                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        LogUtil.d(TAG, "onError"+errorMsg);
                        if (null != mIView) {
                            mIView.getServiceHallListFail(errorCode, errorMsg);
                        }
                    }
                }, mIView.getLifeSubject());
    }

    /**
     * Sends both userId and type to the model. Success and failure handling are the same as in
     * getRecommendSvsList.
     */
    public void getFpbyLx(String userId, String type) {
        mHomeModel.getFpbyLx(userId, type,
                new HttpBaseObserver<ServiceHallEntity[]>() {
                    @Override
                    public void onNext(boolean isOK, ServiceHallEntity[] entitys) {
                        if (null != mIView) {
                            if (isOK && entitys != null) {
                                mIView.getServiceHallListSuccess(entitys);
                            } else {
                                mIView.getServiceHallListFail(-100, "");
                            }
                        }
                    }
                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        LogUtil.d(TAG, "onError"+errorMsg);
                        if (null != mIView) {
                            mIView.getServiceHallListFail(errorCode, errorMsg);
                        }
                    }
                }, mIView.getLifeSubject());
    }

}
