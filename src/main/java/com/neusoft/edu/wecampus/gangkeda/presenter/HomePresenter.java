/*
 * Requests a user's home info from the shared HomeModel singleton and relays the outcome to an
 * IHomeView. getHomeInfo passes the model an observer whose callbacks call getUnreadCountSuccess
 * or getUnreadCountFail on the view, and both are skipped when mIView is null.
 */
package com.neusoft.edu.wecampus.gangkeda.presenter;

import com.neusoft.edu.wecampus.gangkeda.model.HomeModel;
import com.neusoft.edu.wecampus.gangkeda.model.entity.HomeInfoEntity;
import com.neusoft.edu.wecampus.gangkeda.model.net.HttpBaseObserver;
import com.neusoft.edu.wecampus.gangkeda.presenter.base.BasePresenter;
import com.neusoft.edu.wecampus.gangkeda.presenter.iview.IHomeView;
import com.neusoft.edu.wecampus.gangkeda.util.log.LogUtil;

public class HomePresenter extends BasePresenter<IHomeView> {
    private static final String TAG = HomePresenter.class.getSimpleName();
    private HomeModel mHomeModel;

    public HomePresenter(IHomeView iView) {
        super(iView);
        mHomeModel = HomeModel.getInstance();
    }

    public void getHomeInfo(String userId, String authPWID) {
        mHomeModel.getHomeInfo(userId, authPWID,
                new HttpBaseObserver<HomeInfoEntity>() {
                    @Override
                    public void onNext(boolean isOK, HomeInfoEntity entity) {
                        if (null != mIView) {
                            // Success needs both an OK flag and a non-null entity; anything else
                            // gives the view failure code -100 with an empty message.
                            if (isOK && entity != null) {
                                mIView.getUnreadCountSuccess(entity);
                            } else {
                                mIView.getUnreadCountFail(-100, "");
                            }
                        }
                    }
                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        // Transport errors are logged first, then forwarded with the model's own
                        // code and message unchanged.
                        LogUtil.d(TAG, "onError"+errorMsg);
                        if (null != mIView) {
                            mIView.getUnreadCountFail(errorCode, errorMsg);
                        }
                    }
                }, mIView.getLifeSubject());
    }

}
