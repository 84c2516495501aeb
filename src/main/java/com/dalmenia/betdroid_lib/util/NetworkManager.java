/*
 * The constructor registers one system callback for networks that have the internet capability.
 * Its onAvailable and onLost move to the main looper and then call every listener in the list at
 * that moment. Listeners sit in a copy-on-write list, so adding or removing one while a
 * notification loop runs leaves that loop's snapshot unchanged.
 */
package com.dalmenia.betdroid_lib.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Tells its listeners, on the main thread, when the system reports an internet network connected or lost. */
public class NetworkManager {

    public interface ConnectionListener {
        void onConnected();

        void onDisconnected();
    }

    /**
     * Copy-on-write lets the main-thread loops iterate while other threads register or unregister
     * listeners.
     */
    private final List<ConnectionListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public NetworkManager(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkRequest request = new NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build();
        connectivity.registerNetworkCallback(request, new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                // The system calls onAvailable once per network, so a device that gains Wi-Fi
                // while on mobile data calls onConnected twice. onLost fires for each lost network
                // even if another network still connects.
                mainHandler.post(() -> {
                    for (ConnectionListener listener : listeners) {
                        listener.onConnected();
                    }
                });
            }

            @Override
            public void onLost(Network network) {
                mainHandler.post(() -> {
                    for (ConnectionListener listener : listeners) {
                        listener.onDisconnected();
                    }
                });
            }
        });
    }

    public void registerConnectionListener(ConnectionListener listener) {
        listeners.add(listener);
    }

    public void unregisterConnectionListener(ConnectionListener listener) {
        listeners.remove(listener);
    }
}
