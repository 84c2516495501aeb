/*
 * A single process-wide flag, starting false, read and set atomically from any thread.
 */
package com.dalmenia.betdroid_lib;

import java.util.concurrent.atomic.AtomicBoolean;

public class AppState {
    public static final AtomicBoolean appHasActiveActivity = new AtomicBoolean(false);
}
