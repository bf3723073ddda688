/*
 * Plain row state: a display name and whether that row is selected.
 */
package com.example.link.yuejiajia.mine.activity;

public class ApplyItem {
    public String name;
    public boolean selected;
}
