/*
 * Holds the comment list reply as Gson fills it: each comment carries its author and its replies
 * in children, and the field names must match the JSON keys.
 */
package com.example.link.yuejiajia.neighbor.bean;

import java.util.List;

public class NeighborCommentBean {

    public int status;
    public String msg;
    public List<ListBean> list;

    public static class ListBean {

        /**
         * Sent back as the parent id when answering this comment, with user_id as the reply-to id.
         */
        public int id;
        public int user_id;
        public String nickname;
        public String content;
        public String create_time_text;
        public UserBean user;
        public List<ChildrenBean> children;

        public static class UserBean {

            public String avatar;
        }

        public static class ChildrenBean {

            public int comment_id;
            public int reply_id;
            public String reply_name;
            public String content;
        }
    }
}
