/*
 * Parsed reply whose list holds plain names, matching ApplyAccessView.showApplyList.
 */
package com.example.link.yuejiajia.mine.bean;

import java.util.List;

public class ApplyBean {

    public int status;
    public String msg;
    public List<String> list;

}
