/*
 * Holds one archived inspection record. It covers the archive number, date and photo prefix, the
 * sample photo list and default picture, test and cleaning reagents and devices, the test result
 * and rework code, the operator and mobile number, and the last-modified user and time. Every
 * field is a String, read and written through plain accessor pairs with no parsing. Dates, photo
 * lists and results therefore reach callers exactly as stored.
 */
package com.neusoft.edu.wecampus.gangkeda.model.entity;

/**
 * 记录实体类
 */

public class RecordEntity {
    /**
     * 档案照片公共前缀
     */
    private String ARCHIVE_PATH;
    /**
     * Operator kept as plain text; null until set.
     */
    private String OPERTATOR;
    /**
     * Cleaning device, stored as text like the other fields.
     */
    private String CLEAN_DEVICE;
    /**
     * 样本图片，分号分割
     */
    private String SAMPLE_PHOTOS;
    /**
     * Mobile number as a String, which keeps any leading zeros or a plus sign that a numeric type
     * would drop.
     */
    private String MOBILE;
    /**
     * 档案编号
     */
    private String ARCHIVE_NO;
    /**
     * 默认图片路径
     */
    private String DEFAULT_PIC;
    /**
     * Paired with MODIFIED_TIME as the last-modification audit fields.
     */
    private String MODIFIED_USER;
    /**
     * 试剂编号
     */
    private String TEST_REAGENT_NO;
    /**
     * 实检设备型号
     */
    private String INSPECTION_DEVICE;
    /**
     * 修改时间
     */
    private String MODIFIED_TIME;
    /**
     * 试剂型号
     */
    private String CLEAN_REAGENT;
    /**
     * 检测结果
     */
    private String TEST_RESULT;
    /**
     * 档案日期
     */
    private String ARCHIVE_TIME;
    /**
     * 重制编号
     */
    private String REWORK_CODE;

    /**
     * Returns only the shared prefix; callers must combine it with a photo name, because no method
     * here joins paths.
     */
    public String getARCHIVE_PATH() {
        return ARCHIVE_PATH;
    }

    public void setARCHIVE_PATH(String aRCHIVE_PATH) {
        this.ARCHIVE_PATH = aRCHIVE_PATH;
    }

    public String getDEFAULT_PIC() {
        return DEFAULT_PIC;
    }

    public void setDEFAULT_PIC(String dEFAULT_PIC) {
        this.DEFAULT_PIC = dEFAULT_PIC;
    }

    public String getTEST_REAGENT_NO() {
        return TEST_REAGENT_NO;
    }

    public void setTEST_REAGENT_NO(String tEST_REAGENT_NO) {
        this.TEST_REAGENT_NO = tEST_REAGENT_NO;
    }

    public String getINSPECTION_DEVICE() {
        return INSPECTION_DEVICE;
    }

    public void setINSPECTION_DEVICE(String iNSPECTION_DEVICE) {
        this.INSPECTION_DEVICE = iNSPECTION_DEVICE;
    }

    /**
     * The archive date stays a String, so no date format is checked when it is set.
     */
    public String getARCHIVE_TIME() {
        return ARCHIVE_TIME;
    }

    public void setARCHIVE_TIME(String aRCHIVE_TIME) {
        this.ARCHIVE_TIME = aRCHIVE_TIME;
    }

    public String getOPERTATOR() {
        return OPERTATOR;
    }

    public void setOPERTATOR(String oPERTATOR) {
        this.OPERTATOR = oPERTATOR;
    }

    public String getREWORK_CODE() {
        return REWORK_CODE;
    }

    public void setREWORK_CODE(String rEWORK_CODE) {
        this.REWORK_CODE = rEWORK_CODE;
    }

    public String getMODIFIED_USER() {
        return MODIFIED_USER;
    }

    public void setMODIFIED_USER(String mODIFIED_USER) {
        this.MODIFIED_USER = mODIFIED_USER;
    }

    public String getARCHIVE_NO() {
        return ARCHIVE_NO;
    }

    public void setARCHIVE_NO(String aRCHIVE_NO) {
        this.ARCHIVE_NO = aRCHIVE_NO;
    }

    public String getCLEAN_REAGENT() {
        return CLEAN_REAGENT;
    }

    public void setCLEAN_REAGENT(String cLEAN_REAGENT) {
        this.CLEAN_REAGENT = cLEAN_REAGENT;
    }

    /**
     * Returns the raw semicolon-separated list; for "a.jpg;b.jpg" a caller needs split(";") to get
     * the two names, since nothing here splits it.
     */
    public String getSAMPLE_PHOTOS() {
        return SAMPLE_PHOTOS;
    }

    public void setSAMPLE_PHOTOS(String sAMPLE_PHOTOS) {
        this.SAMPLE_PHOTOS = sAMPLE_PHOTOS;
    }

    public String getMODIFIED_TIME() {
        return MODIFIED_TIME;
    }

    public void setMODIFIED_TIME(String mODIFIED_TIME) {
        this.MODIFIED_TIME = mODIFIED_TIME;
    }

    public String getTEST_RESULT() {
        return TEST_RESULT;
    }

    public void setTEST_RESULT(String tEST_RESULT) {
        this.TEST_RESULT = tEST_RESULT;
    }

    public String getCLEAN_DEVICE() {
        return CLEAN_DEVICE;
    }

    public void setCLEAN_DEVICE(String cLEAN_DEVICE) {
        this.CLEAN_DEVICE = cLEAN_DEVICE;
    }

    public String getMOBILE() {
        return MOBILE;
    }

    public void setMOBILE(String mOBILE) {
        this.MOBILE = mOBILE;
    }
}
