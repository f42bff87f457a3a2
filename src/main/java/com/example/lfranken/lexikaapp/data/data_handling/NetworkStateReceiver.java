/*
 * Broadcast receiver that notifies registered listeners whenever a connectivity broadcast reports
 * a Wi-Fi or mobile network that is connected or connecting. The receiver is a singleton created
 * by init, while the listener list is static and shared independently of the instance. Broadcasts
 * about other network types, about disconnections, or without network info notify nobody.
 */
package com.example.lfranken.lexikaapp.data.data_handling;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

public class NetworkStateReceiver extends BroadcastReceiver {

    private static NetworkStateReceiver instance;
    /**
     * A listener added twice is notified twice, and removeListener drops only its first
     * occurrence.
     */
    private static List<NetworkStateReceiverListener> listeners = new ArrayList<>();

    public static void init() {
        if (null == instance) {
            instance = new NetworkStateReceiver();
        }
    }

    public static NetworkStateReceiver getInstance() {
        if (null == instance) {
            throw new RuntimeException("NetworkStateReceiver accessed before initialized");
        }
        return instance;
    }

    // ====================    BroadcastReceiver Implementation    ====================

    @Override
    public void onReceive(Context context, Intent intent) {
        if (null == context || null == intent) {
            return;
        }
        // Reads the NetworkInfo extra of the connectivity broadcast, which may be absent and then
        // yields null.
        final NetworkInfo networkInfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
        if (null != networkInfo && networkInfo.isConnectedOrConnecting() &&
                (networkInfo.getType() == ConnectivityManager.TYPE_WIFI || networkInfo.getType() == ConnectivityManager.TYPE_MOBILE)) {
            notifyStateChangeToAll();
        }
    }

    // ====================    Listener Handling    ====================

    public static void addListener(NetworkStateReceiverListener listener) {
        listeners.add(listener);
    }

    public static void removeListener(NetworkStateReceiverListener listener) {
        listeners.remove(listener);
    }

    public static void removeAllListeners() {
        listeners.clear();
    }

    private static void notifyStateChangeToAll() {
        // Listeners must not add or remove listeners inside newNetworkAvailable, because the loop
        // walks the live list and would throw ConcurrentModificationException.
        for (NetworkStateReceiverListener listener : listeners) {
            listener.newNetworkAvailable();
        }
    }

    // ====================    INTERFACE    ====================

    public interface NetworkStateReceiverListener {

        void newNetworkAvailable();
    }
}
