package com.neusoft.edu.wecampus.gangkeda.model.entity.res;

/**
 * 刷新token接口返回的外层: {"success": 是否成功, "message": 数据}
 */
public class HttpBaseResult<T> {
    /**
     * Unlike HttpResult, this envelope has no custom deserializer registered in HomeModel.
     */
    private boolean success;
    private T message;
}
