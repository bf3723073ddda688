/*
 * Paged parcel response: total count, current and last page numbers, and rows typed as
 * ExpressListBean.ListBean so the same adapter can show them.
 */
package com.example.link.yuejiajia.home.bean;

import java.util.List;

public class ExpressDetailsBean {

    public int status;
    public String msg;
    public ListBean list;

    public static class ListBean {

        public int total;
        public int current_page;
        public int last_page;
        public List<ExpressListBean.ListBean> data;
    }
}
