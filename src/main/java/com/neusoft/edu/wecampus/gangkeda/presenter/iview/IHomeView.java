/*
 * On success the whole HomeInfoEntity from the home info request is passed on; on failure, an
 * error code and message.
 */
package com.neusoft.edu.wecampus.gangkeda.presenter.iview;

import com.neusoft.edu.wecampus.gangkeda.model.entity.HomeInfoEntity;

/**
 * 首页信息的视图接口
 */
public interface IHomeView extends IBaseView {

    void getUnreadCountSuccess(HomeInfoEntity entity);

    void getUnreadCountFail(int code, String msg);
}
