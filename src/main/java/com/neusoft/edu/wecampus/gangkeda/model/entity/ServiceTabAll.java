/*
 * One tab from getAllServiceTabList, which Gson reads from the RESOURCE_ID and NAME keys.
 */
package com.neusoft.edu.wecampus.gangkeda.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 找服务的tab项
 */
public class ServiceTabAll {
    @SerializedName("RESOURCE_ID")
    private String rESOURCE_ID;   //资源号
    @SerializedName("NAME")
    private String nAME;   //tab名称
}
