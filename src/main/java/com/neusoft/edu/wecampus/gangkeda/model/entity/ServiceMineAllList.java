/*
 * Bundles four ServiceItemEntity lists (recently used, collected links, business system apps and
 * recommended apps). Gson fills each list from the upper-case JSON key named in its annotation.
 */
package com.neusoft.edu.wecampus.gangkeda.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 我的all
 */
public class ServiceMineAllList implements Serializable {

    //最常访问
    @SerializedName("RECENT_USED")
    private List<ServiceItemEntity> rECENT_USED ;
    //收藏
    @SerializedName("COMMON_LINKS")
    private List<ServiceItemEntity> cOMMON_LINKS ;
    //应用
    @SerializedName("BUSINESS_SYSTEM")
    private List<ServiceItemEntity> bUSINESS_SYSTEM ;
    //推荐
    @SerializedName("RECOMMEND_APP")
    private List<ServiceItemEntity> rECOMMEND_APP ;

    /**
     * These getters hand back the stored list itself, not a copy, so a caller's edits show through
     * this object. Any list is null when its key was missing from the JSON.
     */
    public List<ServiceItemEntity> getrECENT_USED() {
        return rECENT_USED;
    }

    public void setrECENT_USED(List<ServiceItemEntity> rECENT_USED) {
        this.rECENT_USED = rECENT_USED;
    }

    public List<ServiceItemEntity> getcOMMON_LINKS() {
        return cOMMON_LINKS;
    }

    public void setcOMMON_LINKS(List<ServiceItemEntity> cOMMON_LINKS) {
        this.cOMMON_LINKS = cOMMON_LINKS;
    }

    public List<ServiceItemEntity> getbUSINESS_SYSTEM() {
        return bUSINESS_SYSTEM;
    }

    public void setbUSINESS_SYSTEM(List<ServiceItemEntity> bUSINESS_SYSTEM) {
        this.bUSINESS_SYSTEM = bUSINESS_SYSTEM;
    }

    public List<ServiceItemEntity> getrECOMMEND_APP() {
        return rECOMMEND_APP;
    }

    public void setrECOMMEND_APP(List<ServiceItemEntity> rECOMMEND_APP) {
        this.rECOMMEND_APP = rECOMMEND_APP;
    }
}
