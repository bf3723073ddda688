/*
 * Holds the parsed reply that lists a user's access records, each with its user, community and
 * creation time.
 */
package com.example.link.yuejiajia.mine.bean;

import java.util.List;

public class AccessBean {

    public int status;
    public String msg;
    public List<ListBean> list;

    public static class ListBean {

        public int id;
        /**
         * create_time is a raw number and create_time_text a separate string; neither is derived
         * from the other here.
         */
        public int create_time;
        public int flats_id;
        public int user_id;
        public String access_name;
        public UserBean user;
        public CommunityBean community;
        public String create_time_text;
        public int is_del;
        public int is_adopt;

        public static class UserBean {

            public String nickname;
            public String username;
        }

        public static class CommunityBean {

            public String flats_name;

        }
    }
}
