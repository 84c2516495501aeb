/*
 * Synchronous broadcast: sendEvent calls each registered listener in turn on the caller's thread.
 * The copy-on-write list lets listeners register or unregister during a send, and such changes
 * apply from the next send.
 */
package com.dalmenia.betdroid_lib.eventbus;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Hands each event sent to every registered listener. */
public class EventBus {

    public interface Listener {
        void onEvent(Object event);
    }

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public void register(Listener listener) {
        listeners.add(listener);
    }

    public void unregister(Listener listener) {
        listeners.remove(listener);
    }

    public void sendEvent(Object event) {
        // An exception thrown by one listener stops delivery to the listeners after it.
        for (Listener listener : listeners) {
            listener.onEvent(event);
        }
    }
}
