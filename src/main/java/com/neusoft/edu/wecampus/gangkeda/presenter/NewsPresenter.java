/*
 * Fetches one page of notices of a given type from the shared HomeModel and hands it to an
 * INewsView. getNoticeList forwards only type and startPager to the model. isFooter stays in the
 * presenter, captured by the observer, and is returned to the view together with a successful
 * page.
 */
package com.neusoft.edu.wecampus.gangkeda.presenter;

import com.neusoft.edu.wecampus.gangkeda.model.HomeModel;
import com.neusoft.edu.wecampus.gangkeda.model.entity.NewsPagerEntity;
import com.neusoft.edu.wecampus.gangkeda.model.net.HttpBaseObserver;
import com.neusoft.edu.wecampus.gangkeda.presenter.base.BasePresenter;
import com.neusoft.edu.wecampus.gangkeda.presenter.iview.INewsView;
import com.neusoft.edu.wecampus.gangkeda.util.log.LogUtil;

public class NewsPresenter extends BasePresenter<INewsView> {
    private static final String TAG = NewsPresenter.class.getSimpleName();
    private HomeModel mHomeModel;

    public NewsPresenter(INewsView iView) {
        super(iView);
        mHomeModel = HomeModel.getInstance();
    }

    /**
     * isFooter is echoed back only on success; getNoticeListFail receives just a code and a
     * message.
     */
    public void getNoticeList(String type, int startPager, boolean isFooter) {
        mHomeModel.getNoticeList(type, startPager,
                new HttpBaseObserver<NewsPagerEntity>() {
                    @Override
                    public void onNext(boolean isOK, NewsPagerEntity entity) {
                        if (null != mIView) {
                            // A false flag or a null entity becomes failure code -100 with an
                            // empty message.
                            if (isOK && entity != null) {
                                mIView.getNoticeListSuccess(entity, isFooter);
                            } else {
                                mIView.getNoticeListFail(-100, "");
                            }
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        LogUtil.d(TAG, "onError" + errorMsg);
                        if (null != mIView) {
                            mIView.getNoticeListFail(errorCode, errorMsg);
                        }
                    }
                }, mIView.getLifeSubject());
    }

}
