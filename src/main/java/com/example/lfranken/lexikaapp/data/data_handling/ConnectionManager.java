/*
 * Reports whether the device has an active network that is connected or connecting and is either
 * Wi-Fi or mobile. A missing ConnectivityManager or no active network gives false, as does an
 * active network of any other type such as Ethernet.
 */
package com.example.lfranken.lexikaapp.data.data_handling;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectionManager {

	// ====================    Network availability    ====================

	public static boolean hasNetworkWifiOrMobileConnection(final Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (null == connectivityManager) return false;
		final NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		return null != networkInfo && networkInfo.isConnectedOrConnecting() &&
				(networkInfo.getType() == ConnectivityManager.TYPE_WIFI || networkInfo.getType() == ConnectivityManager.TYPE_MOBILE);
	}

}
