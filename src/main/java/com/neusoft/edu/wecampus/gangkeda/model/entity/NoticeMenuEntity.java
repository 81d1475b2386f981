/*
 * Holds one first-level notice menu item deserialized by Gson: a resource id, Chinese and English
 * type names, and a row number, each bound to its upper-case JSON key by @SerializedName.
 */
package com.neusoft.edu.wecampus.gangkeda.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * DESC: 消息一级菜单
 */

public class NoticeMenuEntity {
    @SerializedName("RESOURCE_ID")
    private String rESOURCE_ID;
    @SerializedName("TYPE_NAME")
    private String tYPE_NAME;

    /**
     * The row number is a String, so comparing two values as text puts "10" before "9"; parse it
     * first when a numeric order is needed.
     */
    @SerializedName("ROWNUM")
    private String rOWNUM;

    @SerializedName("TYPE_ENGLISH_NAME")
    private String tYPE_ENGLISH_NAME;

    public String getrESOURCE_ID() {
        return rESOURCE_ID;
    }

    public void setrESOURCE_ID(String rESOURCE_ID) {
        this.rESOURCE_ID = rESOURCE_ID;
    }

    public String gettYPE_NAME() {
        return tYPE_NAME;
    }

    public void settYPE_NAME(String tYPE_NAME) {
        this.tYPE_NAME = tYPE_NAME;
    }

    public String getrOWNUM() {
        return rOWNUM;
    }

    public void setrOWNUM(String rOWNUM) {
        this.rOWNUM = rOWNUM;
    }

    public String gettYPE_ENGLISH_NAME() {
        return tYPE_ENGLISH_NAME;
    }

    public void settYPE_ENGLISH_NAME(String tYPE_ENGLISH_NAME) {
        this.tYPE_ENGLISH_NAME = tYPE_ENGLISH_NAME;
    }
}
