/*
 * Repair type list response: an id and a display name for each type.
 */
package com.example.link.yuejiajia.home.bean;

import java.util.List;

public class SelectTypeBean {

    public int status;
    public String msg;
    public List<ListBean> list;

    public static class ListBean {

        public int id;
        public String maintain_name;
    }
}
