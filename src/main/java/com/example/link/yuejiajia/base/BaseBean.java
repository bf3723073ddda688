/*
 * Holds a reply's fields as public, untyped members with no logic of its own.
 */
package com.example.link.yuejiajia.base;

/**
 * A plain reply: status, message and whatever the server puts in list.
 */
public class BaseBean {

    public int status;
    public String msg;
    public Object list;
}
