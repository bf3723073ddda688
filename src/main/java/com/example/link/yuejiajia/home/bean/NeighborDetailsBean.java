/*
 * Single neighbour post response. It holds content, images and price as strings, a star flag,
 * praise and comment counts, time text, and the author's avatar and nickname.
 */
package com.example.link.yuejiajia.home.bean;

public class NeighborDetailsBean {

    public int status;
    public String msg;
    public ListBean list;

    public static class ListBean {

        public int id;
        public int type;
        public String neighbor_content;
        public String neighbor_images;
        public String neighbor_price;
        public int is_star;
        public int praise_number;
        public int comment_count;
        public String create_time_text;
        public UserBean user;

        public static class UserBean {
            public String avatar;
            public String nickname;
        }
    }
}
