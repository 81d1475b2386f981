/*
 * Holds one service-hall category tab: a resource id plus Chinese and English category names, each
 * a String read and written by a plain accessor pair.
 */
package com.neusoft.edu.wecampus.gangkeda.model.entity;

/**
 * 服务大厅的实体类
 */

public class ServiceHallTab {
    private  String RESOURCE_ID;
    /**
     * 分类名称
     */
    private  String PROJECT_NAME;
    /**
     * 英文分类名称
     */
    private  String PROJECT_NAME_EN;

    public String getPROJECT_NAME_EN() {
        return PROJECT_NAME_EN;
    }

    /**
     * The setter parameters share the field names, so the this. prefix is what makes each
     * assignment reach the field.
     */
    public void setPROJECT_NAME_EN(String PROJECT_NAME_EN) {
        this.PROJECT_NAME_EN = PROJECT_NAME_EN;
    }

    public String getRESOURCE_ID() {
        return RESOURCE_ID;
    }

    public void setRESOURCE_ID(String RESOURCE_ID) {
        this.RESOURCE_ID = RESOURCE_ID;
    }

    public String getPROJECT_NAME() {
        return PROJECT_NAME;
    }

    public void setPROJECT_NAME(String PROJECT_NAME) {
        this.PROJECT_NAME = PROJECT_NAME;
    }
}
