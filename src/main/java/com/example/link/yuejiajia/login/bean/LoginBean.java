/*
 * Holds a parsed login response: status and msg describe the outcome, and list carries a single
 * logged-in user record, token included, rather than a collection.
 */
package com.example.link.yuejiajia.login.bean;

public class LoginBean {

    public int status;
    public String msg;
    public ListBean list;

    public static class ListBean {

        public int id;
        public String username;
        public String nickname;
        public String mobile;
        public String email;
        public String avatar;
        public int gender;
        public int flats_id;
        public String room;
        public String age_group;
        public int is_del;
        public String token;
        public int status;
        public int createtime;
        public int updatetime;
    }
}
