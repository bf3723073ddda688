/*
 * Notice list response. Every level implements Serializable, so a whole ListBean, with its nested
 * community, can go into a Bundle or Intent as one extra.
 */
package com.example.link.yuejiajia.home.bean;

import java.io.Serializable;
import java.util.List;

public class NoticeListBean implements Serializable {

    public int status;
    public String msg;
    public List<ListBean> list;

    public static class ListBean implements Serializable {

        public int id;
        public String notice_title;
        public int notice_type;
        public String notice_content;
        public String notice_image;
        public int is_top;
        public int create_time;
        public String create_time_text;
        public CommunityBean community;

        public static class CommunityBean implements Serializable {
            public String flats_name;
        }
    }
}
