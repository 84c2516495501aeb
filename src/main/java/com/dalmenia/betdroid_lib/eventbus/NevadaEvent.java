/*
 * Immutable value holding one EventType; POST_LOGIN is the only type defined.
 */
package com.dalmenia.betdroid_lib.eventbus;

public class NevadaEvent {

    public enum EventType {
        POST_LOGIN
    }

    private final EventType type;

    public NevadaEvent(EventType type) {
        this.type = type;
    }

    public EventType getType() {
        return type;
    }
}
