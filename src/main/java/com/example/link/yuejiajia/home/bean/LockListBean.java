/*
 * Door access list response; each entry pairs an access id and name with its lockid string.
 */
package com.example.link.yuejiajia.home.bean;

import java.util.List;

public class LockListBean {

    public int status;
    public String msg;
    public List<ListBean> list;

    public static class ListBean {

        public int access_id;
        public String access_name;
        public String lockid;
    }
}
