/*
 * Robolectric tests that set up device state through shadows of the battery, location, telephony
 * and connectivity services, then check what Visitor.getDetail, getOsNetworkType and isTablet
 * report. They also check how CustomerLocation falls back from GPS to network to zero. Each test
 * gets its application context and managers from setUp. The fallback test relies on the location
 * shadow starting each test with no cached fixes.
 */
package com.renmenix.base.HomerLibs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.telephony.TelephonyManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class VisitorTest {
	private Context mContext;
	private TelephonyManager mTelephonyManager;
	private ShadowLocationManager mShadowLocationManager;

	@Before
	public void setUp() {
		mContext = RuntimeEnvironment.getApplication();
		mTelephonyManager = (TelephonyManager)mContext.getSystemService(Context.TELEPHONY_SERVICE);
		mShadowLocationManager = shadowOf((LocationManager)mContext.getSystemService(Context.LOCATION_SERVICE));
	}

	private static Location location(String mProvider, double mLatitude, double mLongitude) {
		Location mLocation = new Location(mProvider);
		mLocation.setLatitude(mLatitude);
		mLocation.setLongitude(mLongitude);
		return mLocation;
	}

	@Test
	public void getDetailCollectsTheDeviceState() {
		// A sticky battery broadcast with level 45 of scale 50; the test expects osBattery to hold
		// the percentage 45 / 50 × 100 = 90.0.
		mContext.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_LEVEL, 45)
				.putExtra(BatteryManager.EXTRA_SCALE, 50));
		// Only a GPS fix is planted, so latitude and logitude are expected to come from it as 12.5
		// and 77.25.
		mShadowLocationManager.setLastKnownLocation(LocationManager.GPS_PROVIDER, location(LocationManager.GPS_PROVIDER, 12.5, 77.25));
		shadowOf(mTelephonyManager).setNetworkType(TelephonyManager.NETWORK_TYPE_LTE);
		shadowOf(mTelephonyManager).setNetworkOperatorName("Carrier One");
		// An active Wi-Fi network whose detailed and plain states are both CONNECTED, matching the
		// expected osNetworkInfoState.
		NetworkInfo mWifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		// The type name is written by reflection so the network info carries the "WIFI" text
		// expected for osNetworkInfo.
		ReflectionHelpers.setField(mWifi, "mTypeName", "WIFI");
		shadowOf((ConnectivityManager)mContext.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(mWifi);

		// Reading the clock before and after the call brackets the datetime value, which must
		// parse as epoch milliseconds.
		long mBefore = System.currentTimeMillis();
		Map<String, String> mDetail = Visitor.getDetail(mContext, "rid-7");
		long mDatetime = Long.parseLong(mDetail.get("datetime"));

		assertTrue(mDatetime >= mBefore && mDatetime <= System.currentTimeMillis());
		assertEquals("rid-7", mDetail.get("rid"));
		assertEquals("90.0", mDetail.get("osBattery"));
		assertEquals("12.5", mDetail.get("latitude"));
		assertEquals("77.25", mDetail.get("logitude"));
		assertEquals("Carrier One", mDetail.get("osCarrierName"));
		// LTE is expected as 4G even though the active network is Wi-Fi, so the telephony type and
		// the connectivity keys are checked independently.
		assertEquals("4G", mDetail.get("osNetworkInfoType"));
		assertEquals("WIFI", mDetail.get("osNetworkInfo"));
		assertEquals("CONNECTED", mDetail.get("osNetworkInfoState"));
		assertEquals("mobile", mDetail.get("osDeviceType"));
		assertEquals("VANILLA_ICE_CREAM", mDetail.get("osName"));
		assertEquals("35", mDetail.get("sdkVersion"));
	}

	@Test
	public void networkTypeMapsToItsGeneration() {
		int[] mTypes = {TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_HSPA,
				TelephonyManager.NETWORK_TYPE_LTE, TelephonyManager.NETWORK_TYPE_NR};
		// Labels pair with the types by index; NR, a 5G type, is expected to come back as Unknown.
		String[] mExpected = {"2G", "3G", "4G", "Unknown"};
		for (int i = 0; i < mTypes.length; i++) {
			shadowOf(mTelephonyManager).setNetworkType(mTypes[i]);
			assertEquals(mExpected[i], Visitor.getOsNetworkType(mTelephonyManager));
		}
	}

	@Test
	public void largeScreenIsTabletNormalIsNot() {
		// Screen-size qualifiers switch the configuration; only large is expected to count as a
		// tablet.
		RuntimeEnvironment.setQualifiers("normal");
		assertFalse(Visitor.isTablet(mContext));
		RuntimeEnvironment.setQualifiers("large");
		assertTrue(Visitor.isTablet(mContext));
	}

	@Test
	public void locationFallsBackToNetworkThenZero() {
		// No fix has been planted for either provider yet, so both coordinates should keep the 0
		// default; the zero delta demands exact equality.
		CustomerLocation mNoFix = new CustomerLocation(mContext);
		assertEquals(0, mNoFix.getLatitude(), 0);
		assertEquals(0, mNoFix.getLongitude(), 0);

		// GPS is still empty, so the fix planted for the network provider is expected to be used.
		mShadowLocationManager.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location(LocationManager.NETWORK_PROVIDER, -33.5, 151.0));
		CustomerLocation mNetworkFix = new CustomerLocation(mContext);
		assertEquals(-33.5, mNetworkFix.getLatitude(), 0);
		assertEquals(151.0, mNetworkFix.getLongitude(), 0);
	}
}
