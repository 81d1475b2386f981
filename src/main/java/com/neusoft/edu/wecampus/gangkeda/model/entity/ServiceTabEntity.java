/*
 * Describes one service category tab: its Chinese and English names, category id, sort order,
 * resource id, and the ServiceItemEntity entries grouped under it in serviceList. Gson fills every
 * field from the JSON key named in its annotation.
 */
package com.neusoft.edu.wecampus.gangkeda.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 找服务 tab   实体
 */
public class ServiceTabEntity implements Serializable{

    @SerializedName("CATEGORY_NAME")
    private String  cATEGORY_NAME ;   //分类名称
    @SerializedName("CATEGORY_ENGLISH_NAME")
    private String  cATEGORY_ENGLISH_NAME ;   //分类英文名
    @SerializedName("ENGLISH_NAME")
    private String  eNGLISH_NAME ;   //应用英文名称
    @SerializedName("NAME")
    private String  nAME ;   //应用中文名称
    @SerializedName("CATEGORY_ID")
    private String  cATEGORY_ID ;   //分类ID
    /**
     * Unlike ServiceItemEntity, whose oRDER_ID is a String, this one is an Integer, so tabs
     * compare numerically (9 before 10). It is null when the key is absent, and unboxing null
     * throws NullPointerException.
     */
    @SerializedName("ORDER_ID")
    private Integer  oRDER_ID ;   //排序
    @SerializedName("RESOURCE_ID")
    private  String  rESOURCE_ID ;   //资源号
    /**
     * This key is lower camel case, unlike the others, so the JSON must spell it exactly
     * serviceList. Putting the list into a HashSet collapses entries that share an aPP_ID.
     */
    @SerializedName("serviceList")
    private List<ServiceItemEntity> serviceList;   //服务小实例列表

    /**
     * Returns the tab's own list rather than a copy; it is null if the key was missing.
     */
    public List<ServiceItemEntity> getServiceList() {
        return serviceList;
    }

    public void setServiceList(List<ServiceItemEntity> serviceList) {
        this.serviceList = serviceList;
    }

    public String getcATEGORY_ID() {
        return cATEGORY_ID;
    }

    public void setcATEGORY_ID(String cATEGORY_ID) {
        this.cATEGORY_ID = cATEGORY_ID;
    }

    public Integer getoRDER_ID() {
        return oRDER_ID;
    }

    public void setoRDER_ID(Integer oRDER_ID) {
        this.oRDER_ID = oRDER_ID;
    }

    public String getrESOURCE_ID() {
        return rESOURCE_ID;
    }

    public void setrESOURCE_ID(String rESOURCE_ID) {
        this.rESOURCE_ID = rESOURCE_ID;
    }

    public String getcATEGORY_ENGLISH_NAME() {
        return cATEGORY_ENGLISH_NAME;
    }

    public void setcATEGORY_ENGLISH_NAME(String cATEGORY_ENGLISH_NAME) {
        this.cATEGORY_ENGLISH_NAME = cATEGORY_ENGLISH_NAME;
    }

    public String getcATEGORY_NAME() {
        return cATEGORY_NAME;
    }

    public void setcATEGORY_NAME(String cATEGORY_NAME) {
        this.cATEGORY_NAME = cATEGORY_NAME;
    }

    public String geteNGLISH_NAME() {
        return eNGLISH_NAME;
    }

    public void seteNGLISH_NAME(String eNGLISH_NAME) {
        this.eNGLISH_NAME = eNGLISH_NAME;
    }

    public String getnAME() {
        return nAME;
    }

    public void setnAME(String nAME) {
        this.nAME = nAME;
    }
}
