/*
 * Carries one integer code that listeners compare with their own; for example, 2 reloads the
 * repair contact.
 */
package com.example.link.yuejiajia.event;

/**
 * Asks the screens listening for eventCode to reload.
 */
public class Refresh {

    public int eventCode;

    public Refresh(int eventCode) {
        this.eventCode = eventCode;
    }
}
