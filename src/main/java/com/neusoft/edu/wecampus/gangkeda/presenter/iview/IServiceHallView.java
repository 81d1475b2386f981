/*
 * Holds two separate callback pairs, one for the tab row and one for the service list, so each
 * request reports success or failure on its own.
 */
package com.neusoft.edu.wecampus.gangkeda.presenter.iview;

import com.neusoft.edu.wecampus.gangkeda.model.entity.ServiceHallEntity;
import com.neusoft.edu.wecampus.gangkeda.model.entity.ServiceHallTab;

/**
 * 服务大厅的视图接口: tab 与服务列表
 */
public interface IServiceHallView extends IBaseView {

    void getServiceHallTabSuccess(ServiceHallTab[] tabs);

    void getServiceHallTabFail(int code, String msg);

    void getServiceHallListSuccess(ServiceHallEntity[] list);

    void getServiceHallListFail(int code, String msg);
}
