/*
 * Success receives the whole page object, total included, so the view can tell whether more pages
 * remain.
 */
package com.neusoft.edu.wecampus.gangkeda.presenter.iview;

import com.neusoft.edu.wecampus.gangkeda.model.entity.NewsPagerEntity;

/**
 * 通知列表的视图接口
 */
public interface INewsView extends IBaseView {

    /**
     * @param isLoadMore 是否为加载下一页
     */
    void getNoticeListSuccess(NewsPagerEntity entity, boolean isLoadMore);

    void getNoticeListFail(int code, String msg);
}
