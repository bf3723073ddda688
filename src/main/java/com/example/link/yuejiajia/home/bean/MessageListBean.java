/*
 * Message list response; each message has an id, a type, a neighbor_id link, content and creation
 * time text.
 */
package com.example.link.yuejiajia.home.bean;

import java.util.List;

public class MessageListBean {

    public int status;
    public String msg;
    public List<ListBean> list;

    public static class ListBean {

        public int id;
        public int type;
        public int neighbor_id;
        public String content;
        public String create_time_text;
    }
}
