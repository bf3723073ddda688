/*
 * Upload response whose list holds the stored image URLs, one string each.
 */
package com.example.link.yuejiajia.home.bean;

import java.util.List;

public class ImageUploadBean {

    public int status;
    public String msg;
    public ListBean list;

    public static class ListBean {

        public List<String> imgurl;
    }
}
