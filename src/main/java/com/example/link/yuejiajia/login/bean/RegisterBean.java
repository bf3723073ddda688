/*
 * Holds a parsed registration response whose list is one user record; beyond the login fields it
 * also carries city_name and flats_name for the user's estate.
 */
package com.example.link.yuejiajia.login.bean;

public class RegisterBean {

    public int status;
    public String msg;
    public ListBean list;

    public static class ListBean {
        public int is_del;
        public int createtime;
        public int updatetime;
        public int status;
        public int id;
        public String username;
        public String nickname;
        public String mobile;
        public String email;
        public String avatar;
        public int gender;
        public int flats_id;
        public String city_name;
        public String flats_name;
        public String room;
        public String age_group;
        public String token;
    }
}
