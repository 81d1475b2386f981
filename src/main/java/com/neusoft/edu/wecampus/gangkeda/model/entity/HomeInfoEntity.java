/*
 * Models the home screen payload as nested sections: a loan and overdue pair, an unread-message
 * value, a calendar section, a news section, a card amount, a list of hall counters and a list of
 * service items. JSON keys match field names except in EhallBean, whose annotations map
 * capitalised keys. Every field stays null when its key is missing.
 */
package com.neusoft.edu.wecampus.gangkeda.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeInfoEntity {


    private ExlibrisBean exlibrisLoan;
    /**
     * Kept as a String, as is weCardAmount, so any numeric use needs parsing and handling of null
     * or non-numeric text.
     */
    private String graphUnReadMessage;
    private CalendarBean calendar;
    private PimBean pim;
    private String weCardAmount;
    /**
     * The element type is left open here and on pimIntegration, so callers get no typed elements
     * and must check and cast each one.
     */
    private List<?> advertise;
    private List<EhallBean> ehall;
    private List<ServiceItemEntity> apps;
    private List<?> pimIntegration;

    public ExlibrisBean getExlibrisLoan() {
        return exlibrisLoan;
    }

    public void setExlibrisLoan(ExlibrisBean exlibrisLoan) {
        this.exlibrisLoan = exlibrisLoan;
    }

    public CalendarBean getCalendar() {
        return calendar;
    }

    public void setCalendar(CalendarBean calendar) {
        this.calendar = calendar;
    }

    public PimBean getPim() {
        return pim;
    }

    public void setPim(PimBean pim) {
        this.pim = pim;
    }

    public String getGraphUnReadMessage() {
        return graphUnReadMessage;
    }

    public void setGraphUnReadMessage(String graphUnReadMessage) {
        this.graphUnReadMessage = graphUnReadMessage;
    }

    public List<?> getAdvertise() {
        return advertise;
    }

    public void setAdvertise(List<?> advertise) {
        this.advertise = advertise;
    }

    public List<EhallBean> getEhall() {
        return ehall;
    }

    public void setEhall(List<EhallBean> ehall) {
        this.ehall = ehall;
    }

    public List<ServiceItemEntity> getApps() {
        return apps;
    }

    public void setApps(List<ServiceItemEntity> apps) {
        this.apps = apps;
    }

    public List<?> getPimIntegration() {
        return pimIntegration;
    }

    public void setPimIntegration(List<?> pimIntegration) {
        this.pimIntegration = pimIntegration;
    }

    public String getWeCardAmount() {
        return weCardAmount;
    }

    public void setWeCardAmount(String weCardAmount) {
        this.weCardAmount = weCardAmount;
    }

    public static class CalendarBean {

        private String link;
        private List<CaListBean> caList;

        public List<CaListBean> getCaList() {
            return caList;
        }

        public void setCaList(List<CaListBean> caList) {
            this.caList = caList;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        /**
         * Pairs a Long date with a list of CalendarEventInfo; unlike CalendarEventInfoList, the
         * date here is a number rather than a String.
         */
        public static class CaListBean {

            private Long date;
            private List<CalendarEventInfo> list;

        }
    }

    /**
     * Both values are Strings, so loan and overDue must be parsed before any arithmetic.
     */
    public static class ExlibrisBean {
        private String loan;
        private String overDue;

        public String getOverDue() {
            return overDue;
        }

        public void setOverDue(String overDue) {
            this.overDue = overDue;
        }

        public String getLoan() {
            return loan;
        }

        public void setLoan(String loan) {
            this.loan = loan;
        }
    }

    public static class PimBean {

        private String link;
        private List<HomeNewsEntity> list;

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public List<HomeNewsEntity> getList() {
            return list;
        }

        public void setList(List<HomeNewsEntity> list) {
            this.list = list;
        }

    }

    public static class EhallBean {
        @SerializedName("Audit")
        private Integer audit;
        @SerializedName("End")
        private Integer end;
        private String link;
        @SerializedName("Todo")
        private Integer todo;
    }
}
