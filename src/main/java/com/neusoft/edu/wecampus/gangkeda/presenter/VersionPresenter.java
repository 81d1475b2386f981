/*
 * Asks the shared HomeModel for the app version list and forwards the outcome to the attached
 * IVersionView on the main thread.
 */
package com.neusoft.edu.wecampus.gangkeda.presenter;

import com.neusoft.edu.wecampus.gangkeda.model.HomeModel;
import com.neusoft.edu.wecampus.gangkeda.model.entity.AppVersionInfoEntity;
import com.neusoft.edu.wecampus.gangkeda.model.net.HttpBaseObserver;
import com.neusoft.edu.wecampus.gangkeda.presenter.base.BasePresenter;
import com.neusoft.edu.wecampus.gangkeda.presenter.iview.IVersionView;
import com.neusoft.edu.wecampus.gangkeda.util.log.LogUtil;

/**
 * Presenter for the app version check; it passes the version list, or a failure, to the attached
 * view.
 */
public class VersionPresenter extends BasePresenter<IVersionView> {
    private static final String TAG = VersionPresenter.class.getSimpleName();
    private HomeModel mHomeModel;

    public VersionPresenter(IVersionView iView) {
        super(iView);
        // Uses the process-wide HomeModel, so no Retrofit client is built for each presenter.
        mHomeModel = HomeModel.getInstance();
    }

    /**
     * The view must be attached when this is called, because its life subject is read at once.
     */
    public void getAppVersionInfo() {
        mHomeModel.getAppVersionInfo(
                new HttpBaseObserver<AppVersionInfoEntity[]>() {
                    @Override
                    public void onNext(boolean isOK, AppVersionInfoEntity[] entitys) {
                        // mIView is read again when the reply arrives; if it is null by then, the
                        // reply is dropped.
                        if (null != mIView) {
                            // Either isOK false or a null array goes to getAppVersionFail with
                            // code -100 and an empty message; an empty array still counts as
                            // success.
                            if (isOK && entitys != null) {
                                mIView.getAppVersionSuccess(entitys);
                            } else {
                                mIView.getAppVersionFail(-100, "");
                            }
                        }
                    }
                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        // Logging happens before the null check, so the error is recorded even
                        // when no view is attached.
                        LogUtil.d(TAG, "onError"+errorMsg);
                        if (null != mIView) {
                            mIView.getAppVersionFail(errorCode, errorMsg);
                        }
                    }
                }, mIView.getLifeSubject());
    }

}
