/*
 * Fetches three message lists, through getInboxHome, getSendBoxHome and getDraftHome on the shared
 * HomeModel, and reports each to one IMessageView. All three report through the same
 * getMessageListSuccess and getMessageListFail callbacks, so nothing in a callback says which
 * request it answers. Each observer checks mIView for null before calling back. The view's
 * lifecycle subject is read when the request is made and handed to the model with the observer.
 */
package com.neusoft.edu.wecampus.gangkeda.presenter;

import com.neusoft.edu.wecampus.gangkeda.model.HomeModel;
import com.neusoft.edu.wecampus.gangkeda.model.entity.MessageEntity;
import com.neusoft.edu.wecampus.gangkeda.model.entity.MessagePagerEntity;
import com.neusoft.edu.wecampus.gangkeda.model.net.HttpBaseObserver;
import com.neusoft.edu.wecampus.gangkeda.presenter.base.BasePresenter;
import com.neusoft.edu.wecampus.gangkeda.presenter.iview.IMessageView;
import com.neusoft.edu.wecampus.gangkeda.util.log.LogUtil;

import java.util.Arrays;

public class MessagePresenter extends BasePresenter<IMessageView> {
    private static final String TAG = MessagePresenter.class.getSimpleName();
    private HomeModel mHomeModel;

    public MessagePresenter(IMessageView iView) {
        super(iView);
        mHomeModel = HomeModel.getInstance();
    }

    /**
     * The server returns a plain array here. Arrays.asList wraps it in a fixed-size list backed by
     * that same array before it reaches the view.
     */
    public void getInboxHome(String userId, String authPWID) {
        mHomeModel.getInboxHome(userId, authPWID,
                new HttpBaseObserver<MessageEntity[]>() {
                    @Override
                    public void onNext(boolean isOK, MessageEntity[] entitys) {
                        if (null != mIView) {
                            // A null array is treated as failure with code -100 and an empty
                            // message. An empty array still counts as success and yields an empty
                            // list.
                            if (isOK && entitys != null) {
                                mIView.getMessageListSuccess(Arrays.asList(entitys));
                            } else {
                                mIView.getMessageListFail(-100, "");
                            }
                        }
                    }
                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        LogUtil.d(TAG, "onError"+errorMsg);
                        if (null != mIView) {
                            mIView.getMessageListFail(errorCode, errorMsg);
                        }
                    }
                }, mIView.getLifeSubject());
    }

    /**
     * keyword goes to the model unchanged. Apart from that, request and result handling match
     * getInboxHome.
     */
    public void getSendBoxHome(String userId, String authPWID,String keyword) {
        mHomeModel.getSendBoxHome(userId, authPWID, keyword,
                new HttpBaseObserver<MessageEntity[]>() {
                    @Override
                    public void onNext(boolean isOK, MessageEntity[] entitys) {
                        if (null != mIView) {
                            if (isOK && entitys != null) {
                                mIView.getMessageListSuccess(Arrays.asList(entitys));
                            } else {
                                mIView.getMessageListFail(-100, "");
                            }
                        }
                    }
                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        LogUtil.d(TAG, "onError"+errorMsg);
                        if (null != mIView) {
                            mIView.getMessageListFail(errorCode, errorMsg);
                        }
                    }
                }, mIView.getLifeSubject());
    }

    /**
     * Drafts come back as a MessagePagerEntity rather than an array, so the list is taken from
     * getList() as is. A non-null entity whose list is null still reaches the view through the
     * success callback.
     */
    public void getDraftHome(String userId, String authPWID) {
        mHomeModel.getDraftHome(userId, authPWID,
                new HttpBaseObserver<MessagePagerEntity>() {
                    @Override
                    public void onNext(boolean isOK, MessagePagerEntity entity) {
                        if (null != mIView) {
                            if (isOK && entity != null) {
                                mIView.getMessageListSuccess(entity.getList());
                            } else {
                                mIView.getMessageListFail(-100, "");
                            }
                        }
                    }
                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        LogUtil.d(TAG, "onError"+errorMsg);
                        if (null != mIView) {
                            mIView.getMessageListFail(errorCode, errorMsg);
                        }
                    }
                }, mIView.getLifeSubject());
    }
}
