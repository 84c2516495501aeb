package com.dalmenia.betdroid_lib.tasks;

import android.os.AsyncTask;

/**
 * The project's base for work off the UI thread: onPreExecute on the caller's thread, doInBackground
 * off it, onPostExecute on the main thread; started by execute(Object...).
 */
public abstract class BackgroundTask extends AsyncTask<Object, Object, Object> {
}
