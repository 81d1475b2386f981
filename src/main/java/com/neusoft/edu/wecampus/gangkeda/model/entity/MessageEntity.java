/*
 * Carries one pushed message as mapped by Gson: receiver, read flag, sender user name, resource
 * id, title and creation time. Each @SerializedName binds an upper-case JSON key to a field whose
 * first letter is lower case, so a JSON key TITLE fills tITLE. A key missing from the JSON leaves
 * its field null.
 */
package com.neusoft.edu.wecampus.gangkeda.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 消息推送实体类
 */

public class MessageEntity {

    /**
     * 信息接受者
     */
    @SerializedName("RECEIVER")
    private String rECEIVER;

    /**
     * 是否阅读
     */
    @SerializedName("IS_READ")
    private String iS_READ;

    /**
     * 发送者用户名
     */
    @SerializedName("SENDOR_USER_NAME")
    private String sENDOR_USER_NAME;

    /**
     * 跳转ID
     */
    @SerializedName("RESOURCE_ID")
    private String rESOURCE_ID;

    /**
     * 信息标题
     */
    @SerializedName("TITLE")
    private String tITLE;

    /**
     * 创建时间
     */
    @SerializedName("CREATE_TIME")
    private String cREATE_TIME;

    public String getrECEIVER() {
        return rECEIVER;
    }

    public void setrECEIVER(String rECEIVER) {
        this.rECEIVER = rECEIVER;
    }

    /**
     * The read state stays the String that was received; no boolean parsing happens here.
     */
    public String getiS_READ() {
        return iS_READ;
    }

    public void setiS_READ(String iS_READ) {
        this.iS_READ = iS_READ;
    }

    public String getsENDOR_USER_NAME() {
        return sENDOR_USER_NAME;
    }

    public void setsENDOR_USER_NAME(String sENDOR_USER_NAME) {
        this.sENDOR_USER_NAME = sENDOR_USER_NAME;
    }

    public String getrESOURCE_ID() {
        return rESOURCE_ID;
    }

    public void setrESOURCE_ID(String rESOURCE_ID) {
        this.rESOURCE_ID = rESOURCE_ID;
    }

    public String gettITLE() {
        return tITLE;
    }

    public void settITLE(String tITLE) {
        this.tITLE = tITLE;
    }

    /**
     * Creation time is kept as text and is not parsed to a date.
     */
    public String getcREATE_TIME() {
        return cREATE_TIME;
    }

    public void setcREATE_TIME(String cREATE_TIME) {
        this.cREATE_TIME = cREATE_TIME;
    }
}
