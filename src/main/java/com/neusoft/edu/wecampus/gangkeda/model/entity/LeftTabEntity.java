/*
 * Describes one entry of a left-side category tab. It holds the category and resource ids, Chinese
 * and English names for both the category and the entry, an order number, creation and update
 * times, and a selection flag that starts false. All state sits in private fields, read and
 * written through accessor pairs that pass values through unchanged.
 */
package com.neusoft.edu.wecampus.gangkeda.model.entity;

public class LeftTabEntity {
    /**
     * 是否选择该项，默认值false
     */
    private boolean isCheck;
    /**
     *分类编号
     */
    private String CATEGORY_ID;
    /**
     *跳转编号
     */
    private String RESOURCE_ID;
    /**
     *创建时间
     */
    private String CREATE_TIME;
    /**
     *更新创建时间
     */
    private String UPDATE_TIME;
    /**
     *中文分类名称
     */
    private String CATEGORY_NAME;
    /**
     *英文名称
     */
    private String CATEGORY_ENGLISH_NAME;
    /**
     *中文名称
     */
    private String NAME;
    /**
     * English counterpart of NAME; null until set.
     */
    private String ENGLISH_NAME;
    /**
     * Primitive int, so an entry whose order was never set reads as 0 and cannot be told apart
     * from an explicit 0.
     */
    private int ORDER_ID;

    /**
     * Named isCheck/setCheck, so JavaBean-style introspection sees this as a property called
     * check, not isCheck.
     */
    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getCATEGORY_ID() {
        return CATEGORY_ID;
    }

    public void setCATEGORY_ID(String cATEGORY_ID) {
        this.CATEGORY_ID = cATEGORY_ID;
    }

    /**
     * Returns the order as a plain int; no comparison or ordering logic lives in this class.
     */
    public int getORDER_ID() {
        return ORDER_ID;
    }

    public void setORDER_ID(int oRDER_ID) {
        this.ORDER_ID = oRDER_ID;
    }

    public String getRESOURCE_ID() {
        return RESOURCE_ID;
    }

    public void setRESOURCE_ID(String rESOURCE_ID) {
        this.RESOURCE_ID = rESOURCE_ID;
    }

    public String getCATEGORY_ENGLISH_NAME() {
        return CATEGORY_ENGLISH_NAME;
    }

    public void setCATEGORY_ENGLISH_NAME(String cATEGORY_ENGLISH_NAME) {
        this.CATEGORY_ENGLISH_NAME = cATEGORY_ENGLISH_NAME;
    }

    public String getCREATE_TIME() {
        return CREATE_TIME;
    }

    public void setCREATE_TIME(String cREATE_TIME) {
        this.CREATE_TIME = cREATE_TIME;
    }

    public String getUPDATE_TIME() {
        return UPDATE_TIME;
    }

    public void setUPDATE_TIME(String uPDATE_TIME) {
        this.UPDATE_TIME = uPDATE_TIME;
    }

    public String getCATEGORY_NAME() {
        return CATEGORY_NAME;
    }

    public void setCATEGORY_NAME(String cATEGORY_NAME) {
        this.CATEGORY_NAME = cATEGORY_NAME;
    }

    public String getENGLISH_NAME() {
        return ENGLISH_NAME;
    }

    public void setENGLISH_NAME(String eNGLISH_NAME) {
        this.ENGLISH_NAME = eNGLISH_NAME;
    }

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String nAME) {
        this.NAME = nAME;
    }
}
