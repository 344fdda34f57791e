/*
 * Looks up the system connectivity service from the given context and returns its active network
 * info, which Android reports as null when no default network is up.
 */
package com.renmenix.base.HomerLibs;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state of User's Device
 */
public class Connectivity {
	/**
	 * The active network's info from the ConnectivityManager
	 */
	public static NetworkInfo getNetworkInfo(Context mContext) {
		ConnectivityManager mConnectivityManager = (ConnectivityManager)mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		return mConnectivityManager.getActiveNetworkInfo();
	}
}
