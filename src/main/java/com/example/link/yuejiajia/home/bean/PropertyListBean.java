/*
 * Property fee list response; PropertyListAdapter treats status 0 as an unpaid bill, and price
 * stays a string.
 */
package com.example.link.yuejiajia.home.bean;

import java.util.List;

public class PropertyListBean {

    public int status;
    public String msg;
    public List<ListBean> list;

    public static class ListBean {

        public int id;
        public String order_num;
        public String title;
        public String price;
        public int status;
        public String create_time_text;
    }
}
