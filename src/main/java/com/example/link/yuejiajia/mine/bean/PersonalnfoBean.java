/*
 * Parsed reply for a user's personal data; list holds a single ListBean object rather than a
 * collection, the type PersonalDataView.showPersonalData receives.
 */
package com.example.link.yuejiajia.mine.bean;

public class PersonalnfoBean {

    public int status;
    public String msg;
    public ListBean list;

    public static class ListBean {

        public int id;
        public String username;
        public String nickname;
        public String avatar;
        public String email;
        public String mobile;
        public int createtime;
        public int is_del;
        public int flats_id;
        public String room;
        public int gender;
        public String age_group;
        public String flats;
        public int status;

    }
}
