/*
 * Reads the cached device position once, when the object is built, and keeps latitude and
 * longitude for later reads; no fresh fix is ever requested.
 */
package com.renmenix.base.HomerLibs;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * Last known position of User's Device
 */
public class CustomerLocation {
	/**
	 * Both stay 0 when neither provider has a cached fix, so 0,0 also stands for no position at
	 * all.
	 */
	private double mLatitude = 0;
	private double mLongitude = 0;

	/**
	 * Take the GPS provider's last fix, or the network provider's when GPS has none
	 */
	public CustomerLocation(Context mContext) {
		LocationManager mLocationManager = (LocationManager)mContext.getSystemService(Context.LOCATION_SERVICE);
		Location mLocation = mLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		if (mLocation == null) {
			mLocation = mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		}
		// Null here means the GPS and network providers both had no last location.
		if (mLocation != null) {
			mLatitude = mLocation.getLatitude();
			mLongitude = mLocation.getLongitude();
		}
	}

	public double getLatitude() {
		return mLatitude;
	}

	public double getLongitude() {
		return mLongitude;
	}
}
