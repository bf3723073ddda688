/*
 * Repair history response. All levels are Serializable, so RepairHistoryListFragment can hand one
 * row, with its maintain and contact objects, to the details screen in a Bundle.
 */
package com.example.link.yuejiajia.home.bean;

import java.io.Serializable;
import java.util.List;

public class RepairHistoryBean implements Serializable {

    public int status;
    public String msg;
    public List<ListBean> list;

    public static class ListBean implements Serializable {

        public int id;
        public int type;
        public String remark;
        /**
         * RepairHistoryAdapter maps 0 to waiting, 1 to accepted, 2 to refused and anything else to
         * revoked.
         */
        public int is_examine;
        public String create_time_text;
        public String repair_time_text;
        public String repair_address;
        public MaintainBean maintain;
        public ContactBean contact;

        public static class MaintainBean implements Serializable {
            public String maintain_name;
        }

        public static class ContactBean implements Serializable {
            public String contact_name;
            public String contact_phone;
            public String address;
        }
    }
}
