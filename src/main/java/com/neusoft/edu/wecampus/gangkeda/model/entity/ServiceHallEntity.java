/*
 * Represents one service-hall item that Gson parses from upper-case JSON keys, each bound by
 * @SerializedName to a field whose first letter is lower case. It covers the owning unit with its
 * names and logo, and the service's names, brief, link, colour and version. It also holds the
 * category, time window, range, status and limits, and the form and workflow template ids. Numeric
 * keys use boxed Integer and Long, so a key missing from the JSON leaves null instead of 0. The
 * accessors only store and return values.
 */
package com.neusoft.edu.wecampus.gangkeda.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 服务大厅的实体类
 */

public class ServiceHallEntity {
    /**
     * The field names start with a lower-case letter, so the accessors read getuNIT_ID and
     * setuNIT_ID.
     */
    @SerializedName("UNIT_ID")
    private  String uNIT_ID;

    /**
     * Boxed Integer: Gson leaves it null when SERVRANGE is absent, and unboxing that null into an
     * int throws NullPointerException.
     */
    @SerializedName("SERVRANGE")
    private  Integer sERVRANGE;

    @SerializedName("LOGO")
    private String lOGO;

    @SerializedName("UNIT_NAME_ABBR")
    private String uNIT_NAME_ABBR;

    @SerializedName("URL")
    private String uRL;

    /**
     * The order id is text, not a number, so String.compareTo puts "10" before "9"; parse it first
     * when a numeric order is needed.
     */
    @SerializedName("ORDERID")
    private String oRDERID;
    /**
     * If the STATUS value is one Gson cannot read as an integer, parsing fails with an exception
     * instead of leaving the field null.
     */
    @SerializedName("STATUS")
    private Integer sTATUS;
    @SerializedName("BRIEF")
    private String bRIEF;
    @SerializedName("RECOMMEND")
    private Integer rECOMMEND;
    @SerializedName("CREATOR")
    private String cREATOR;
    @SerializedName("COLOR")
    private String cOLOR;
    @SerializedName("AUTHENPERSON")
    private String aUTHENPERSON;
    @SerializedName("SERVCOMMITLIMIT")
    private Integer sERVCOMMITLIMIT;
    @SerializedName("ID")
    private String iD;
    /**
     * Creation time is a boxed Long, unlike the start and end times below, which stay as unparsed
     * strings.
     */
    @SerializedName("CREATETIME")
    private Long cREATETIME;
    /**
     * Kept as a String, so whatever text the JSON holds is stored without conversion to a boolean
     * or a number.
     */
    @SerializedName("COLLECT")
    private String cOLLECT;
    @SerializedName("VERSION")
    private String vERSION;
    /**
     * Holds the service ids as one string; nothing in this class splits it into separate ids.
     */
    @SerializedName("SERVICEIDSTR")
    private String sERVICEIDSTR;
    @SerializedName("SERVCATEGORY")
    private String sERVCATEGORY;
    /**
     * End time is text, so comparing it with SERVSTARTTIME as strings orders correctly only if
     * both use the same fixed-width format.
     */
    @SerializedName("SERVENDTIME")
    private String sERVENDTIME;
    /**
     * Boxed like the other integer fields, so it is null when UW_TYPE is absent.
     */
    @SerializedName("UW_TYPE")
    private Integer uW_TYPE;
    @SerializedName("SERVSTARTTIME")
    private String sERVSTARTTIME;

    @SerializedName("UNIT_NAME_EN")
    private String uNIT_NAME_EN;
    @SerializedName("FORMID")
    private String fORMID;
    @SerializedName("NAME")
    private  String nAME;
    @SerializedName("WORKFLOWTEMPID")
    private String wORKFLOWTEMPID;
    @SerializedName("NAME_EN")
    private String nAME_EN;
    /**
     * Open status is a String while STATUS is an Integer; the two come from separate keys, and
     * nothing here links them.
     */
    @SerializedName("OPENSTATUS")
    private String oPENSTATUS;

    public String getuNIT_ID() {
        return uNIT_ID;
    }

    public void setuNIT_ID(String uNIT_ID) {
        this.uNIT_ID = uNIT_ID;
    }

    public Integer getsERVRANGE() {
        return sERVRANGE;
    }

    public void setsERVRANGE(Integer sERVRANGE) {
        this.sERVRANGE = sERVRANGE;
    }

    public String getlOGO() {
        return lOGO;
    }

    public void setlOGO(String lOGO) {
        this.lOGO = lOGO;
    }

    public String getuNIT_NAME_ABBR() {
        return uNIT_NAME_ABBR;
    }

    public void setuNIT_NAME_ABBR(String uNIT_NAME_ABBR) {
        this.uNIT_NAME_ABBR = uNIT_NAME_ABBR;
    }

    public String getuRL() {
        return uRL;
    }

    public void setuRL(String uRL) {
        this.uRL = uRL;
    }

    public String getoRDERID() {
        return oRDERID;
    }

    public void setoRDERID(String oRDERID) {
        this.oRDERID = oRDERID;
    }

    public Integer getsTATUS() {
        return sTATUS;
    }

    public void setsTATUS(Integer sTATUS) {
        this.sTATUS = sTATUS;
    }

    public String getbRIEF() {
        return bRIEF;
    }

    public void setbRIEF(String bRIEF) {
        this.bRIEF = bRIEF;
    }

    public Integer getrECOMMEND() {
        return rECOMMEND;
    }

    public void setrECOMMEND(Integer rECOMMEND) {
        this.rECOMMEND = rECOMMEND;
    }

    public String getcREATOR() {
        return cREATOR;
    }

    public void setcREATOR(String cREATOR) {
        this.cREATOR = cREATOR;
    }

    public String getcOLOR() {
        return cOLOR;
    }

    public void setcOLOR(String cOLOR) {
        this.cOLOR = cOLOR;
    }

    public String getaUTHENPERSON() {
        return aUTHENPERSON;
    }

    public void setaUTHENPERSON(String aUTHENPERSON) {
        this.aUTHENPERSON = aUTHENPERSON;
    }

    public Integer getsERVCOMMITLIMIT() {
        return sERVCOMMITLIMIT;
    }

    public void setsERVCOMMITLIMIT(Integer sERVCOMMITLIMIT) {
        this.sERVCOMMITLIMIT = sERVCOMMITLIMIT;
    }

    public String getiD() {
        return iD;
    }

    /**
     * The id setter accepts any string, including null, and does not check for duplicates across
     * items.
     */
    public void setiD(String iD) {
        this.iD = iD;
    }

    /**
     * Returns null when CREATETIME was absent, so unboxing the result to a long needs a null check
     * first.
     */
    public Long getcREATETIME() {
        return cREATETIME;
    }

    public void setcREATETIME(Long cREATETIME) {
        this.cREATETIME = cREATETIME;
    }

    public String getcOLLECT() {
        return cOLLECT;
    }

    public void setcOLLECT(String cOLLECT) {
        this.cOLLECT = cOLLECT;
    }

    public String getuNIT_NAME_EN() {
        return uNIT_NAME_EN;
    }

    public void setuNIT_NAME_EN(String uNIT_NAME_EN) {
        this.uNIT_NAME_EN = uNIT_NAME_EN;
    }

    public String getfORMID() {
        return fORMID;
    }

    public void setfORMID(String fORMID) {
        this.fORMID = fORMID;
    }

    public String getnAME() {
        return nAME;
    }

    public void setnAME(String nAME) {
        this.nAME = nAME;
    }

    public String getwORKFLOWTEMPID() {
        return wORKFLOWTEMPID;
    }

    public void setwORKFLOWTEMPID(String wORKFLOWTEMPID) {
        this.wORKFLOWTEMPID = wORKFLOWTEMPID;
    }

    public String getnAME_EN() {
        return nAME_EN;
    }

    public void setnAME_EN(String nAME_EN) {
        this.nAME_EN = nAME_EN;
    }

    public String getvERSION() {
        return vERSION;
    }

    public void setvERSION(String vERSION) {
        this.vERSION = vERSION;
    }

    public String getoPENSTATUS() {
        return oPENSTATUS;
    }

    public void setoPENSTATUS(String oPENSTATUS) {
        this.oPENSTATUS = oPENSTATUS;
    }

    public String getsERVICEIDSTR() {
        return sERVICEIDSTR;
    }

    public void setsERVICEIDSTR(String sERVICEIDSTR) {
        this.sERVICEIDSTR = sERVICEIDSTR;
    }

    public String getsERVCATEGORY() {
        return sERVCATEGORY;
    }

    public void setsERVCATEGORY(String sERVCATEGORY) {
        this.sERVCATEGORY = sERVCATEGORY;
    }

    public String getsERVENDTIME() {
        return sERVENDTIME;
    }

    public void setsERVENDTIME(String sERVENDTIME) {
        this.sERVENDTIME = sERVENDTIME;
    }

    public Integer getuW_TYPE() {
        return uW_TYPE;
    }

    public void setuW_TYPE(Integer uW_TYPE) {
        this.uW_TYPE = uW_TYPE;
    }

    public String getsERVSTARTTIME() {
        return sERVSTARTTIME;
    }

    public void setsERVSTARTTIME(String sERVSTARTTIME) {
        this.sERVSTARTTIME = sERVSTARTTIME;
    }
}
