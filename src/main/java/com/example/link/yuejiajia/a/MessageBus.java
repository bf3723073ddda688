/*
 * Singleton front for events: post hands each event straight to EventBus's default bus, so every
 * subscriber registered there receives it.
 */
package com.example.link.yuejiajia.a;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's event bus; events go on to EventBus's default bus.
 */
public class MessageBus {

    private static final MessageBus INSTANCE = new MessageBus();

    public static MessageBus getInstance() {
        return INSTANCE;
    }

    public void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
