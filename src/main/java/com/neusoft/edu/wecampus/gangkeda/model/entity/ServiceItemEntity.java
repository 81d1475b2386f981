/*
 * Holds one service entry as a plain data object. Gson fills the annotated fields from the
 * upper-case JSON keys, and three unannotated fields only from keys spelled like their own names.
 * Most values, including on/off flags, type codes and pixel sizes, are stored as strings, so
 * callers compare them with equals and parse them themselves. Identity rests on aPP_ID alone:
 * equals and hashCode read only that field, so hash-based collections treat entries with the same
 * id as one entry. compareTo ranks every pair as equal.
 */
package com.neusoft.edu.wecampus.gangkeda.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * 服务最小实体
 */
public class ServiceItemEntity implements Serializable,Comparable{

    /**
     * The JSON key must match exactly. aPP_ID is the only field equals and hashCode read, so it
     * decides which entries count as duplicates.
     */
    @SerializedName("APP_ID")
    private String aPP_ID ;   //应用id
    @SerializedName("APP_NAME")
    private String aPP_NAME ;   //应用中文名称
    @SerializedName("APP_ENGLISH_NAME")
    private String aPP_ENGLISH_NAME ;   //应用英文名称
    @SerializedName("LINK_URL")
    private String lINK_URL ;   //外联类应用链接
    @SerializedName("URL")
    private String uRL ;      //应用链接
    /**
     * The flag is a string, so test it with "1".equals(getiS_USE()) rather than comparing it as a
     * number; a null value means the key was absent.
     */
    @SerializedName("IS_USE")
    private String iS_USE ;  //是否启用,1启用,0停用
    @SerializedName("ANDROID_DOWNLOAD_URL")
    private String aNDROID_DOWNLOAD_URL ; //安卓下载应用链接
    @SerializedName("IOS_DOWNLOAD_URL")
    private String iOS_DOWNLOAD_URL ; //ios下载应用链接
    /**
     * This is a boxed Integer, so it stays null when the key is absent. An expression such as
     * getiS_NEW() == 1 unboxes it and then throws NullPointerException.
     */
    @SerializedName("IS_NEW")
    private Integer iS_NEW ; //是否为新应用
    @SerializedName("DESCRIPTIONS")
    private String dESCRIPTIONS ; //描述
    @SerializedName("ANDROID_APP_PACKAGENAME")
    private String aNDROID_APP_PACKAGENAME ; //外链应用安卓包名
    @SerializedName("IS_CHECK")
    private String iS_CHECK ; //是否内外同校认证 0:否 1：是
    @SerializedName("ICON")
    private String iCON ; //图标
    /**
     * The type code is text such as "4", so branching code must compare strings, not ints.
     */
    @SerializedName("TYPE")
    private String tYPE ; //应用类型  0是系统应用    1是普通应用   2是教师专区  3是学生专区  4 外联类应用
    @SerializedName("SSO_TYPE")
    private String sSO_TYPE ;//应用单点登录方式 0是token登录,1是id登录,2应用外部下载
    @SerializedName("IS_NATIVE_APP")
    private String iS_NATIVE_APP ;//是否为小程序应用，1是,0不是
    @SerializedName("NEW_PAGE")
    private String nEW_PAGE ;//应用是否在新页面打开 1:是 0：否
    @SerializedName("IS_PERM")
    private String iS_PERM ; //是否需要权限 0:否 1：是
    @SerializedName("IOS_URI")
    private String iOS_URI ;   //ios应用schema链接
    @SerializedName("IS_RECOMMENDED")
    private String iS_RECOMMENDED ;   //是否为推荐应用1是,0不是
    @SerializedName("FA_ICON")
    private String fA_ICON ;
    /**
     * The height is a pixel value held as text, so it must be parsed before use. Integer.parseInt
     * throws on null or on non-numeric text.
     */
    @SerializedName("HIGH")
    private String hIGH ;   //px
    @SerializedName("OUT_OF_SCHOOL")
    private String oUT_OF_SCHOOL ; //校外可用人群
    private boolean is_sys_collection ; // 是否是系统默认的收藏
    private boolean isCollection ;      //是否收藏过
    private String  maxNameStr ;   //显示用名称
    /**
     * This is a boxed Long, so a missing key leaves null rather than 0.
     */
    @SerializedName("DATE_TIME")
    private Long  dATE_TIME ; //访问时间
    @SerializedName("TYPE_ID")
    private String  tYPE_ID ; //应用分类ID
    @SerializedName("ID_NUMBER")
    private String  iD_NUMBER ;
    @SerializedName("RESOURCE_ID")
    private String  rESOURCE_ID ; //资源号
    /**
     * The order is a string, so sorting on it directly gives text order: "10" sorts before "9".
     * Parse it first for numeric order.
     */
    @SerializedName("ORDER_ID")
    private String  oRDER_ID ; //排序
    /**
     * Like hIGH, the width is a pixel value kept as text and must be parsed before use.
     */
    @SerializedName("WIDE")
    private String  wIDE ; //px
    @SerializedName("IS_SCROLL_BAR")
    private String  iS_SCROLL_BAR ; //是否轮询  1  为轮询  0为常规
    @SerializedName("VERSION")
    private String  vERSION ; //版本号
    @SerializedName("LINK_NAME")
    private String  lINK_NAME ; //外链名称

    public String getMaxNameStr() {
        return maxNameStr;
    }

    public void setMaxNameStr(String maxNameStr) {
        this.maxNameStr = maxNameStr;
    }

    /**
     * The boolean accessors follow JavaBean style, so bean introspection names this property
     * collection rather than isCollection.
     */
    public boolean isCollection() {
        return isCollection;
    }

    public void setCollection(boolean collection) {
        isCollection = collection;
    }

    public boolean isIs_sys_collection() {
        return is_sys_collection;
    }

    public void setIs_sys_collection(boolean is_sys_collection) {
        this.is_sys_collection = is_sys_collection;
    }

    public String getoUT_OF_SCHOOL() {
        return oUT_OF_SCHOOL;
    }

    public void setoUT_OF_SCHOOL(String oUT_OF_SCHOOL) {
        this.oUT_OF_SCHOOL = oUT_OF_SCHOOL;
    }

    public String getfA_ICON() {
        return fA_ICON;
    }

    public void setfA_ICON(String fA_ICON) {
        this.fA_ICON = fA_ICON;
    }

    public String gethIGH() {
        return hIGH;
    }

    public void sethIGH(String hIGH) {
        this.hIGH = hIGH;
    }

    public String getaPP_ENGLISH_NAME() {
        return aPP_ENGLISH_NAME;
    }

    public void setaPP_ENGLISH_NAME(String aPP_ENGLISH_NAME) {
        this.aPP_ENGLISH_NAME = aPP_ENGLISH_NAME;
    }

    public String getaPP_NAME() {
        return aPP_NAME;
    }

    public void setaPP_NAME(String aPP_NAME) {
        this.aPP_NAME = aPP_NAME;
    }

    public String getiS_RECOMMENDED() {
        return iS_RECOMMENDED;
    }

    public void setiS_RECOMMENDED(String iS_RECOMMENDED) {
        this.iS_RECOMMENDED = iS_RECOMMENDED;
    }

    public String getiOS_DOWNLOAD_URL() {
        return iOS_DOWNLOAD_URL;
    }

    public void setiOS_DOWNLOAD_URL(String iOS_DOWNLOAD_URL) {
        this.iOS_DOWNLOAD_URL = iOS_DOWNLOAD_URL;
    }

    public String getiOS_URI() {
        return iOS_URI;
    }

    public void setiOS_URI(String iOS_URI) {
        this.iOS_URI = iOS_URI;
    }

    public String getiS_PERM() {
        return iS_PERM;
    }

    public void setiS_PERM(String iS_PERM) {
        this.iS_PERM = iS_PERM;
    }

    public String getuRL() {
        return uRL;
    }

    public void setuRL(String uRL) {
        this.uRL = uRL;
    }

    public String getnEW_PAGE() {
        return nEW_PAGE;
    }

    public void setnEW_PAGE(String nEW_PAGE) {
        this.nEW_PAGE = nEW_PAGE;
    }

    public String getiS_NATIVE_APP() {
        return iS_NATIVE_APP;
    }

    public void setiS_NATIVE_APP(String iS_NATIVE_APP) {
        this.iS_NATIVE_APP = iS_NATIVE_APP;
    }

    public String getiS_CHECK() {
        return iS_CHECK;
    }

    public void setiS_CHECK(String iS_CHECK) {
        this.iS_CHECK = iS_CHECK;
    }

    public String getiCON() {
        return iCON;
    }

    public void setiCON(String iCON) {
        this.iCON = iCON;
    }

    public String gettYPE() {
        return tYPE;
    }

    public void settYPE(String tYPE) {
        this.tYPE = tYPE;
    }

    public String getsSO_TYPE() {
        return sSO_TYPE;
    }

    public void setsSO_TYPE(String sSO_TYPE) {
        this.sSO_TYPE = sSO_TYPE;
    }

    public String getiS_USE() {
        return iS_USE;
    }

    public void setiS_USE(String iS_USE) {
        this.iS_USE = iS_USE;
    }

    public String getaNDROID_DOWNLOAD_URL() {
        return aNDROID_DOWNLOAD_URL;
    }

    public void setaNDROID_DOWNLOAD_URL(String aNDROID_DOWNLOAD_URL) {
        this.aNDROID_DOWNLOAD_URL = aNDROID_DOWNLOAD_URL;
    }

    public String getaPP_ID() {
        return aPP_ID;
    }

    public void setaPP_ID(String aPP_ID) {
        this.aPP_ID = aPP_ID;
    }

    public Integer getiS_NEW() {
        return iS_NEW;
    }

    public void setiS_NEW(Integer iS_NEW) {
        this.iS_NEW = iS_NEW;
    }

    public String getdESCRIPTIONS() {
        return dESCRIPTIONS;
    }

    public void setdESCRIPTIONS(String dESCRIPTIONS) {
        this.dESCRIPTIONS = dESCRIPTIONS;
    }

    public String getaNDROID_APP_PACKAGENAME() {
        return aNDROID_APP_PACKAGENAME;
    }

    public void setaNDROID_APP_PACKAGENAME(String aNDROID_APP_PACKAGENAME) {
        this.aNDROID_APP_PACKAGENAME = aNDROID_APP_PACKAGENAME;
    }

    public String getiS_SCROLL_BAR() {
        return iS_SCROLL_BAR;
    }

    public void setiS_SCROLL_BAR(String iS_SCROLL_BAR) {
        this.iS_SCROLL_BAR = iS_SCROLL_BAR;
    }

    public String getvERSION() {
        return vERSION;
    }

    public void setvERSION(String vERSION) {
        this.vERSION = vERSION;
    }

    public String getwIDE() {
        return wIDE;
    }

    public void setwIDE(String wIDE) {
        this.wIDE = wIDE;
    }

    public Long getdATE_TIME() {
        return dATE_TIME;
    }

    public void setdATE_TIME(Long dATE_TIME) {
        this.dATE_TIME = dATE_TIME;
    }

    public String gettYPE_ID() {
        return tYPE_ID;
    }

    public void settYPE_ID(String tYPE_ID) {
        this.tYPE_ID = tYPE_ID;
    }

    public String getiD_NUMBER() {
        return iD_NUMBER;
    }

    public void setiD_NUMBER(String iD_NUMBER) {
        this.iD_NUMBER = iD_NUMBER;
    }

    public String getoRDER_ID() {
        return oRDER_ID;
    }

    public void setoRDER_ID(String oRDER_ID) {
        this.oRDER_ID = oRDER_ID;
    }

    public String getrESOURCE_ID() {
        return rESOURCE_ID;
    }

    public void setrESOURCE_ID(String rESOURCE_ID) {
        this.rESOURCE_ID = rESOURCE_ID;
    }

    public String getlINK_NAME() {
        return lINK_NAME;
    }

    public void setlINK_NAME(String lINK_NAME) {
        this.lINK_NAME = lINK_NAME;
    }

    public String getlINK_URL() {
        return lINK_URL;
    }

    public void setlINK_URL(String lINK_URL) {
        this.lINK_URL = lINK_URL;
    }


    /**
     * Two entries are equal when their aPP_ID values match, whatever their other fields hold. For
     * example, two entries with id "12" but different names or icons are equal.
     */
    @Override
    public boolean equals(Object obj) {
        // Comparing getClass instead of using instanceof means a subclass instance never equals a
        // plain ServiceItemEntity, even with the same id.
        if(obj == null || obj.getClass() != this.getClass())
            return false;
        ServiceItemEntity man = (ServiceItemEntity) obj;
        // Objects.equals handles nulls: two entries with null ids are equal, while a null id and
        // "12" are not.
        if(Objects.equals(this.getaPP_ID(), man.getaPP_ID()))
            return true;
        return false;
    }

    @Override
    public int hashCode() {
        // This hashes the same single field that equals compares, so equal entries land in the
        // same hash bucket. A null id hashes to 0.
        return Objects.hashCode(aPP_ID);
    }

    /**
     * Returns 0 for any argument, including null or another type, because the raw Comparable takes
     * Object and nothing is cast. A stable sort such as Collections.sort therefore keeps the input
     * order, and a TreeSet holds only the first entry added.
     */
    @Override
    public int compareTo(Object o) {
        return 0;
    }
}
