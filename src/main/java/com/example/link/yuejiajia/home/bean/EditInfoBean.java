/*
 * Response shape for reading or editing one contact: status, msg and the contact, which here also
 * carries contact_sex as an int.
 */
package com.example.link.yuejiajia.home.bean;

public class EditInfoBean {

    public int status;
    public String msg;
    public ListBean list;

    public static class ListBean {

        public int id;
        public String contact_name;
        public String contact_phone;
        public int contact_sex;
        public String address;
    }
}
