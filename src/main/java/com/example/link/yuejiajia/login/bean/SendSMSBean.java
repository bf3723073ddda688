/*
 * Parsed SMS send response, using a code field in place of status and an untyped data payload.
 */
package com.example.link.yuejiajia.login.bean;

public class SendSMSBean {

    public int code;
    public String msg;
    public String time;
    public Object data;
}
