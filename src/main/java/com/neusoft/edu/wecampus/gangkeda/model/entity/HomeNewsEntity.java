/*
 * Holds one news entry as parsed by Gson, with each @SerializedName tying an upper-case key to a
 * camelCase field. Gson fills the fields directly, so the accessors, named by lower-casing the
 * first letter of each key, do not affect which key lands where. Flags are kept as Strings,
 * counters as Integers and the creation time as a Long, all null when the key is absent.
 */
package com.neusoft.edu.wecampus.gangkeda.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 头条资讯
 */
public class HomeNewsEntity {

    @SerializedName("LINK")
    private String link;
    @SerializedName("BELONG_UNIT_NAME")
    private String belongUnitName;
    /**
     * IS_COLLECTION, IS_READ, IS_NEW, IS_TOP and IS_WEBSITE are Strings rather than booleans, so
     * tests must compare text and allow for null.
     */
    @SerializedName("IS_COLLECTION")
    private String isCollection;
    @SerializedName("IS_READ")
    private String isRead;
    /**
     * ROWNUM and ROW_ID are separate keys stored in separate fields; this class neither relates
     * nor checks them.
     */
    @SerializedName("ROWNUM")
    private Integer rownum;
    @SerializedName("IS_NEW")
    private String isNew;
    @SerializedName("RESOURCE_ID")
    private String resourceId;
    /**
     * BELONG_UNIT_ID and BELONG_UNIT_NAME are stored separately, as are CREATE_USER_NAME and
     * CREATE_USER_UNIT_NAME; nothing here keeps an id and its name consistent.
     */
    @SerializedName("BELONG_UNIT_ID")
    private String belongUnitId;
    @SerializedName("IS_TOP")
    private String isTop;
    @SerializedName("ROW_ID")
    private Integer rowId;
    @SerializedName("IS_WEBSITE")
    private String isWebsite;
    @SerializedName("CREATE_USER_UNIT_NAME")
    private String createUserUnitName;
    @SerializedName("CONTENT_TYPE_ID")
    private String contentTypeId;
    @SerializedName("CREATE_ID_NUMBER")
    private String createIdNumber;
    @SerializedName("CREATE_USER_NAME")
    private String createUserName;
    @SerializedName("PIM_TITLE")
    private String pimTitle;
    /**
     * CREATE_TIME stays a raw Long; no unit or time zone is applied here, so formatting it is up
     * to the caller.
     */
    @SerializedName("CREATE_TIME")
    private Long createTime;
    @SerializedName("CONTENT_URL")
    private String contentUrl;
    @SerializedName("TYPE_NAME")
    private String typeName;

    /**
     * Returns the value of the LINK key, which is held apart from contentUrl, filled from
     * CONTENT_URL; the class does not choose between them.
     */
    public String getlINK() {
        return link;
    }

    public void setlINK(String link) {
        this.link = link;
    }

    public String getbELONG_UNIT_NAME() {
        return belongUnitName;
    }

    public void setbELONG_UNIT_NAME(String belongUnitName) {
        this.belongUnitName = belongUnitName;
    }

    public String getiS_COLLECTION() {
        return isCollection;
    }

    public void setiS_COLLECTION(String isCollection) {
        this.isCollection = isCollection;
    }

    public String getiS_READ() {
        return isRead;
    }

    public void setiS_READ(String isRead) {
        this.isRead = isRead;
    }

    /**
     * Returns the boxed Integer, so assigning it to an int when ROWNUM was absent throws a
     * NullPointerException.
     */
    public Integer getrOWNUM() {
        return rownum;
    }

    public void setrOWNUM(Integer rownum) {
        this.rownum = rownum;
    }

    public String getiS_NEW() {
        return isNew;
    }

    public void setiS_NEW(String isNew) {
        this.isNew = isNew;
    }

    public String getrESOURCE_ID() {
        return resourceId;
    }

    public void setrESOURCE_ID(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getbELONG_UNIT_ID() {
        return belongUnitId;
    }

    public void setbELONG_UNIT_ID(String belongUnitId) {
        this.belongUnitId = belongUnitId;
    }

    public String getiS_TOP() {
        return isTop;
    }

    public void setiS_TOP(String isTop) {
        this.isTop = isTop;
    }

    public Integer getrOW_ID() {
        return rowId;
    }

    public void setrOW_ID(Integer rowId) {
        this.rowId = rowId;
    }

    public String getiS_WEBSITE() {
        return isWebsite;
    }

    public void setiS_WEBSITE(String isWebsite) {
        this.isWebsite = isWebsite;
    }

    public String getcREATE_USER_UNIT_NAME() {
        return createUserUnitName;
    }

    public void setcREATE_USER_UNIT_NAME(String createUserUnitName) {
        this.createUserUnitName = createUserUnitName;
    }

    public String getcONTENT_TYPE_ID() {
        return contentTypeId;
    }

    public void setcONTENT_TYPE_ID(String contentTypeId) {
        this.contentTypeId = contentTypeId;
    }

    public String getcREATE_ID_NUMBER() {
        return createIdNumber;
    }

    public void setcREATE_ID_NUMBER(String createIdNumber) {
        this.createIdNumber = createIdNumber;
    }

    public String getcREATE_USER_NAME() {
        return createUserName;
    }

    public void setcREATE_USER_NAME(String createUserName) {
        this.createUserName = createUserName;
    }

    public String getpIM_TITLE() {
        return pimTitle;
    }

    public void setpIM_TITLE(String pimTitle) {
        this.pimTitle = pimTitle;
    }

    /**
     * May return null; unboxing it without a check throws a NullPointerException.
     */
    public Long getcREATE_TIME() {
        return createTime;
    }

    public void setcREATE_TIME(Long createTime) {
        this.createTime = createTime;
    }

    public String getcONTENT_URL() {
        return contentUrl;
    }

    public void setcONTENT_URL(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public String gettYPE_NAME() {
        return typeName;
    }

    public void settYPE_NAME(String typeName) {
        this.typeName = typeName;
    }
}
