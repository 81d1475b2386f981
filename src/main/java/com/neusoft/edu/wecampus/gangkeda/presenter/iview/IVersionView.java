/*
 * Receives the version list, or a code and message; VersionPresenter sends -100 with an empty
 * message for an unusable reply.
 */
package com.neusoft.edu.wecampus.gangkeda.presenter.iview;

import com.neusoft.edu.wecampus.gangkeda.model.entity.AppVersionInfoEntity;

/**
 * app版本信息的视图接口
 */
public interface IVersionView extends IBaseView {

    void getAppVersionSuccess(AppVersionInfoEntity[] entitys);

    void getAppVersionFail(int code, String msg);
}
