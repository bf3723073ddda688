/*
 * Parsed city list response; each ListBean pairs an id with the flats_city name that estate
 * requests send.
 */
package com.example.link.yuejiajia.login.bean;

import java.util.List;

public class SelectCityBean {

    public int status;
    public String msg;
    public List<ListBean> list;


    public static class ListBean {

        public int id;
        public String flats_city;
    }
}
