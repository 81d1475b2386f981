/*
 * Holds one success and failure pair for each service-screen request, with an error code and
 * message on failure. The collection list has a success callback only. setCommonListSuccess
 * receives the raw string the server returns for setMyCommon.
 */
package com.neusoft.edu.wecampus.gangkeda.presenter.iview;

import com.neusoft.edu.wecampus.gangkeda.model.entity.ServiceItemEntity;
import com.neusoft.edu.wecampus.gangkeda.model.entity.ServiceTabAll;

/**
 * 找服务的视图接口: 所有tab, 收藏, 推荐, 热门链接, 保存常用
 */
public interface IServiceView extends IBaseView {

    void getAllServiceTabSuccess(ServiceTabAll[] tabs);

    void getAllServiceTabFail(int code, String msg);

    void getCollecitonServiceSuccess(ServiceItemEntity[] items);

    void getRecommendServiceSuccess(ServiceItemEntity[] items);

    void getRecommendServiceFail(int code, String msg);

    void getHotLinkServiceSuccess(ServiceItemEntity[] items);

    void getHotLinkServiceFail(int code, String msg);

    void setCommonListSuccess(String result);

    void setCommonListFail(int code, String msg);
}
