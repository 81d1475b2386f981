/*
 * Holds one home-page component record as plain mutable state: a resource id, three checkbox flags
 * for undergraduate, postgraduate and teacher-defined display, a bilingual component name, and
 * creator and modifier audit fields. Every field is private and is reached through its own getter
 * and setter pair. Those accessors store and return values unchanged, with no validation or
 * conversion.
 */
package com.neusoft.edu.wecampus.gangkeda.model.entity;

/**
 * 首页对应实体类
 */

public class HomePagerEntity {
    /**
     * 本科生复选框
     */
    private String UG_IS_SHOW;
    /**
     * 研究生复选框
     */
    private String PG_IS_SHOW;
    /**
     * Identifier kept as text; it stays null until setRESOURCE_ID is called, because the class has
     * no constructor that sets it.
     */
    private String RESOURCE_ID;
    /**
     * 教师自定义复选框
     */
    private String TES_IS_SHOW;
    /**
     * 创建人
     */
    private String CREATE_USER;
    /**
     * 创建时间
     */
    private String CREATE_TIME;
    /**
     * 修改人
     */
    private String MODIFY_USER;
    /**
     * 修改时间
     */
    private long MODIFY_TIME;
    /**
     * 中英文名称
     */
    private String COMPONENT_NAME;

    /**
     * The flag is returned as the raw string, so callers decide which text means the checkbox is
     * ticked.
     */
    public String getUG_IS_SHOW() {
        return UG_IS_SHOW;
    }

    public void setUG_IS_SHOW(String uG_IS_SHOW) {
        this.UG_IS_SHOW = uG_IS_SHOW;
    }

    public String getPG_IS_SHOW() {
        return PG_IS_SHOW;
    }

    public void setPG_IS_SHOW(String pG_IS_SHOW) {
        this.PG_IS_SHOW = pG_IS_SHOW;
    }

    public String getRESOURCE_ID() {
        return RESOURCE_ID;
    }

    public void setRESOURCE_ID(String rESOURCE_ID) {
        this.RESOURCE_ID = rESOURCE_ID;
    }

    public String getTES_IS_SHOW() {
        return TES_IS_SHOW;
    }

    public void setTES_IS_SHOW(String tES_IS_SHOW) {
        this.TES_IS_SHOW = tES_IS_SHOW;
    }

    public String getCREATE_USER() {
        return CREATE_USER;
    }

    public void setCREATE_USER(String cREATE_USER) {
        this.CREATE_USER = cREATE_USER;
    }

    public String getCREATE_TIME() {
        return CREATE_TIME;
    }

    public void setCREATE_TIME(String cREATE_TIME) {
        this.CREATE_TIME = cREATE_TIME;
    }

    public String getMODIFY_USER() {
        return MODIFY_USER;
    }

    public void setMODIFY_USER(String mODIFY_USER) {
        this.MODIFY_USER = mODIFY_USER;
    }

    /**
     * Unlike CREATE_TIME, the modification time is a primitive long, so an unset value reads as 0
     * rather than null.
     */
    public long getMODIFY_TIME() {
        return MODIFY_TIME;
    }

    public void setMODIFY_TIME(long mODIFY_TIME) {
        this.MODIFY_TIME = mODIFY_TIME;
    }

    public String getCOMPONENT_NAME() {
        return COMPONENT_NAME;
    }

    public void setCOMPONENT_NAME(String cOMPONENT_NAME) {
        this.COMPONENT_NAME = cOMPONENT_NAME;
    }
}
