/*
 * Plain holder that NoticeTitleAdapter reads for text and highlight.
 */
package com.example.link.yuejiajia.home.bean;

/** One tab title of a title grid; isSelect marks the tab shown. */
public class NoticeTitleBean {

    public String title;
    public boolean isSelect;
}
