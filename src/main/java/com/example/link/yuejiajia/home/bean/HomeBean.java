/*
 * Holds the home screen response: a status code and message around a ListBean payload of room and
 * flats strings, four integer counts, and lists of banner, second banner and notice entries. Every
 * class in the tree implements Serializable, which Java serialization needs for each object it
 * reaches, so the whole response can be written out as one object.
 */
package com.example.link.yuejiajia.home.bean;

import java.io.Serializable;
import java.util.List;

public class HomeBean implements Serializable {

    public int status;
    public ListBean list;
    public String msg;

    public static class ListBean implements Serializable{
        public String room;
        public String flats;
        public int notice_count;
        public int express_count;
        public int trade_count;
        public int remind_count;
        public List<BannerBean> banner;
        public List<MbannerBean> mbanner;
        public List<NoticeBean> notice;

        public static class BannerBean implements Serializable{
            public int id;
            public String image;
            public int is_del;
            public int type;
            public int create_time;
            public String create_time_text;
        }

        /**
         * Has the same six fields as BannerBean but is a distinct type, so a BannerBean cannot be
         * put in the mbanner list.
         */
        public static class MbannerBean  implements Serializable{
            public int id;
            public String image;
            public int is_del;
            public int type;
            public int create_time;
            public String create_time_text;
        }

        public static class NoticeBean  implements Serializable{
            public int id;
            public String notice_title;
            public int notice_type;
            public String notice_content;
            public String notice_image;
            public int is_top;
            public int create_time;
            public String create_time_text;
            public CommunityBean community;

            public static class CommunityBean  implements Serializable{
                public String flats_name;
            }
        }
    }
}
