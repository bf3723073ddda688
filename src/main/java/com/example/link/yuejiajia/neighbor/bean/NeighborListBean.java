/*
 * Maps the post list reply. Each ListBean is one post with its author, images and like state,
 * which NeighborListFragment updates in place after a like.
 */
package com.example.link.yuejiajia.neighbor.bean;

import java.io.Serializable;
import java.util.List;

public class NeighborListBean {

    public int status;
    public String msg;
    public List<ListBean> list;

    public static class ListBean implements Serializable {

        public int id;
        public int type;
        public String neighbor_price;
        public String neighbor_content;
        public String neighbor_images;
        public String create_time_text;
        /**
         * 0 when this user has not liked the post; the list page toggles it between 0 and 1.
         */
        public int is_star;
        public int praise_number;
        public int comment_count;
        public UserBean user;

        public static class UserBean implements Serializable {

            public String nickname;
            public String avatar;
        }
    }
}
