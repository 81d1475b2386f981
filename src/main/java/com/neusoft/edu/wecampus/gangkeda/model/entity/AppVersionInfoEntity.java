/*
 * Describes one app release record parsed by Gson, where each @SerializedName ties an upper-case
 * JSON key to a camelCase field. Gson reads and writes the fields directly, so the accessors,
 * whose names lower-case only the first letter of each key, play no part in parsing and can be
 * renamed without changing which key fills which field.
 */
package com.neusoft.edu.wecampus.gangkeda.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 应用管理
 */
public class AppVersionInfoEntity {

    /**
     * Renaming the field is safe for Gson as long as the annotation keeps its key; changing the
     * annotation string changes which JSON key is read.
     */
    @SerializedName("VERSION")
    private String version;

    @SerializedName("DESCRIPTION")
    private String description;

    @SerializedName("TYPE")
    private String type;
    /**
     * This boxed number, like COUNT, stays null when the key is absent, so unboxing it to an int
     * throws a NullPointerException.
     */
    @SerializedName("SORT")
    private Integer sort;

    /**
     * UPLOAD_TIME and RELEASE_TIME are Longs holding whatever number the source sends; no unit or
     * time zone is applied here.
     */
    @SerializedName("UPLOAD_TIME")
    private Long uploadTime;

    @SerializedName("UPLOAD_USERID")
    private String uploadUserId;
    @SerializedName("NAME")
    private String name;

    @SerializedName("APP_TYPE")
    private String appType;

    @SerializedName("COUNT")
    private Integer count;
    @SerializedName("RELEASE_TIME")
    private Long releaseTime;
    /**
     * The JSON key ID is stored in identifier and exposed through getiD and setiD.
     */
    @SerializedName("ID")
    private String identifier;
    @SerializedName("ROLE")
    private String role;
    /**
     * FILESIZE is kept as a String, so a size must be parsed before any arithmetic or comparison.
     */
    @SerializedName("FILESIZE")
    private String fileSize;
    /**
     * The JSON key PACKAGE fills packageName, since package is a reserved word in Java and cannot
     * name a field.
     */
    @SerializedName("PACKAGE")
    private String packageName;
    @SerializedName("STATE")
    private String state;
    @SerializedName("APK_URL")
    private String apkUrl;
    @SerializedName("IPA_URL")
    private String ipaUrl;
    @SerializedName("LOGO_URL")
    private String logoUrl;
    @SerializedName("HTML_URL")
    private String htmlUrl;




    public String getfILESIZE() {
        return fileSize;
    }

    public void setfILESIZE(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getiPA_URL() {
        return ipaUrl;
    }

    public void setiPA_URL(String ipaUrl) {
        this.ipaUrl = ipaUrl;
    }

    public String getlOGO_URL() {
        return logoUrl;
    }

    public void setlOGO_URL(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getsTATE() {
        return state;
    }

    public void setsTATE(String state) {
        this.state = state;
    }

    public String getaPK_URL() {
        return apkUrl;
    }

    public void setaPK_URL(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public String getnAME() {
        return name;
    }

    public void setnAME(String name) {
        this.name = name;
    }



    public String getrOLE() {
        return role;
    }

    public void setrOLE(String role) {
        this.role = role;
    }

    public String getdESCRIPTION() {
        return description;
    }

    public void setdESCRIPTION(String description) {
        this.description = description;
    }

    public String getuPLOAD_USERID() {
        return uploadUserId;
    }

    public void setuPLOAD_USERID(String uploadUserId) {
        this.uploadUserId = uploadUserId;
    }



    public String getpACKAGE() {
        return packageName;
    }

    public void setpACKAGE(String packageName) {
        this.packageName = packageName;
    }

    public String getvERSION() {
        return version;
    }

    public void setvERSION(String version) {
        this.version = version;
    }

    public Integer getsORT() {
        return sort;
    }

    public void setsORT(Integer sort) {
        this.sort = sort;
    }

    /**
     * Returns the boxed value, which may be null.
     */
    public Long getrELEASE_TIME() {
        return releaseTime;
    }

    public void setrELEASE_TIME(Long releaseTime) {
        this.releaseTime = releaseTime;
    }

    public Long getuPLOAD_TIME() {
        return uploadTime;
    }

    public void setuPLOAD_TIME(Long uploadTime) {
        this.uploadTime = uploadTime;
    }

    public Integer getcOUNT() {
        return count;
    }

    public void setcOUNT(Integer count) {
        this.count = count;
    }

    public String getiD() {
        return identifier;
    }

    public void setiD(String identifier) {
        this.identifier = identifier;
    }

    public String gethTML_URL() {
        return htmlUrl;
    }

    public void sethTML_URL(String htmlUrl) {
        this.htmlUrl = htmlUrl;
    }

    public String getaPP_TYPE() {
        return appType;
    }

    public void setaPP_TYPE(String appType) {
        this.appType = appType;
    }

    public String gettYPE() {
        return type;
    }

    public void settYPE(String type) {
        this.type = type;
    }
}
