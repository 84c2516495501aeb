/*
 * Runs a live-alert subscription request in the background through PosManager and reports its
 * start and its Boolean outcome to an optional listener. The untyped BackgroundTask overrides cast
 * their arguments and forward them to typed overloads. Callers must therefore pass a list of
 * LiveAlertSubscriptionParams as the first parameter.
 */
package com.dalmenia.betdroid_lib.live_alerts;

import com.dalmenia.betdroid_lib.pos.PosManager;

import com.dalmenia.betdroid_lib.tasks.BackgroundTask;

import java.util.List;

public class LiveAlertSubscriptionTask extends BackgroundTask {

    public static interface OnSubscriptionListener {
        public void onPreSubscription();
        public void onPostSubscription(Boolean result);
    }

    private OnSubscriptionListener mSubscriptionListener;

    @Override
    public void onPreExecute() {
        super.onPreExecute();

        notifyPreExecute();
    }

    @Override
    public Object doInBackground(Object[] params) {
        return doInBackground((List[]) params);
    }

    /**
     * Only params[0] is sent; any further lists are ignored.
     */
    public Boolean doInBackground(List<LiveAlertSubscriptionParams>... params) {
        return PosManager.instance().liveAlertSubscription(params[0]);
    }

    @Override
    public void onPostExecute(Object result) {
        onPostExecute((Boolean) result);
    }

    public void onPostExecute(Boolean result) {
        notifyPostExecute(result);
    }

    /**
     * If no listener has been set, or it was set to null, both callbacks are skipped.
     */
    private void notifyPreExecute() {
        if(mSubscriptionListener != null) {
            mSubscriptionListener.onPreSubscription();
        }
    }

    private void notifyPostExecute(Boolean result) {
        if(mSubscriptionListener != null) {
            mSubscriptionListener.onPostSubscription(result);
        }
    }

    public void setSubscriptionListener(OnSubscriptionListener listener) {
        this.mSubscriptionListener = listener;
    }
}
