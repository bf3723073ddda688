/*
 * Public-field event with the picked estate's id and name.
 */
package com.example.link.yuejiajia.event;

/**
 * The estate picked in SelectEstateActivity.
 */
public class SelectEstateEvent {

    public int id;
    public String flats_name;
}
