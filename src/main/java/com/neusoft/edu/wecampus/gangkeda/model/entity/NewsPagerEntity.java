/*
 * Mirrors the notice list reply, where the outer list key holds a page object rather than an
 * array, and HomeModel.getNoticeList delivers it whole.
 */
package com.neusoft.edu.wecampus.gangkeda.model.entity;

import java.util.List;

/**
 * 通知分页数据: {"list": {"total": 总条数, "list": [通知]}}
 */
public class NewsPagerEntity {
    private PageBean list;

    public PageBean getList() {
        return list;
    }

    /**
     * 一页通知及通知总条数
     */
    public static class PageBean {
        /**
         * total counts every notice, not just this page, so with pageSize 10 a total of 23 spans
         * three pages.
         */
        private int total;
        private List<HomeNewsEntity> list;

        public int getTotal() {
            return total;
        }

        public List<HomeNewsEntity> getList() {
            return list;
        }
    }
}
