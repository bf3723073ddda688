/*
 * Parsed estate list response; the row adapter shows flats_name and flats_address, and a tap
 * forwards flats_name and id.
 */
package com.example.link.yuejiajia.login.bean;

import java.util.List;

public class SelectEstateBean {

    public int status;
    public String msg;
    public List<ListBean> list;


    public static class ListBean {

        public int id;
        public String flats_city;
        public String flats_name;
        public String flats_address;
        public int is_del;
    }
}
