/*
 * One service icon as Gson reads it from the ICON and FA_ICON keys, both kept as raw strings.
 */
package com.neusoft.edu.wecampus.gangkeda.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 服务图标
 */
public class ServiceIcon {
    @SerializedName("ICON")
    private String iCON;   //图标地址
    @SerializedName("FA_ICON")
    private String fA_ICON;   //字体图标
}
