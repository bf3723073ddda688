/*
 * Unpaged parcel list response. Each row carries the company, tracking number, creation time text
 * and is_take, which ExpressListAdapter reads as 1 for taken.
 */
package com.example.link.yuejiajia.home.bean;

import java.util.List;

public class ExpressListBean {

    public int status;
    public String msg;
    public List<ListBean> list;

    public static class ListBean {

        public int id;
        public String express_name;
        public String express_num;
        public int is_take;
        public String create_time_text;
    }
}
