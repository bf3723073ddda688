/*
 * Maps the likers reply: each entry in the list holds only the liking user's nickname and avatar.
 */
package com.example.link.yuejiajia.neighbor.bean;

import java.util.List;

public class NeighborStarBean {

    public int status;
    public String msg;
    public List<ListBean> list;

    public static class ListBean {

        public UserBean user;

        public static class UserBean {

            public String nickname;
            public String avatar;
        }
    }
}
