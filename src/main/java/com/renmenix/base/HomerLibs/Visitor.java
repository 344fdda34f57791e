/*
 * Gathers a string map describing the device and the visit: build constants, OS name and version,
 * location from CustomerLocation, battery percentage, carrier, connection state, cellular
 * generation and a phone-or-tablet class. getDetail drives the collection by calling the other
 * static helpers in turn. It stores each value as a string in one static map, which lives across
 * calls and is returned to the caller.
 */
package com.renmenix.base.HomerLibs;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.lang.reflect.Field;
import java.util.HashMap;

/**
 * Collect Visitor Detail from User's Device
 */
public class Visitor {
	/**
	 * Storage for Visitor's Data
	 */
	private static HashMap<String, String> mVisitorDetail = new HashMap<String, String>();
	
	/**
	 * Begin collect Data from User's Device
	 */
	public static HashMap getDetail(Context mContext, String mRid) {
		// Every call writes into the same static map and returns that map itself. A second call
		// overwrites the earlier values, and callers holding the first result see the change.
		CustomerLocation gpsTracker = new CustomerLocation(mContext);
		TelephonyManager mTelephonyManager = getOsTelephonyManager(mContext);
    	NetworkInfo mNetworkInfo = getOsNetworkInfo(mContext);
    	String mMobileOrTablet  	= (isTablet(mContext)) ? "tablet" : "mobile";
    	// These session fields get fixed starting values on every call rather than values read
    	// from the device.
    	mVisitorDetail.put("isNewUser","true");
    	mVisitorDetail.put("isActive","false");
    	// The visit time in milliseconds; osTime below holds the build timestamp (Build.TIME).
    	mVisitorDetail.put("datetime",""+System.currentTimeMillis());
    	mVisitorDetail.put("activeUrl","http://www.customer360.co");
    	mVisitorDetail.put("sessionLength","0");
    	
    	mVisitorDetail.put("rid", mRid);
    	mVisitorDetail.put("osPlateform","android");
    	mVisitorDetail.put("ip",HomerUtils.getLocalIpAddress());
    	mVisitorDetail.put("osModel",Build.MODEL);
        mVisitorDetail.put("osManufacturer",Build.MANUFACTURER);
        mVisitorDetail.put("osHardware",Build.HARDWARE);
        mVisitorDetail.put("osDevice",Build.DEVICE);
        mVisitorDetail.put("osProduct", Build.PRODUCT);
        mVisitorDetail.put("osHost",Build.HOST);
        mVisitorDetail.put("osBrand",Build.BRAND);
	    mVisitorDetail.put("osSerial",Build.SERIAL);
        mVisitorDetail.put("osTime", ""+Build.TIME);
        
        mVisitorDetail.put("osName",getOsName());
        mVisitorDetail.put("osVersion",Build.VERSION.RELEASE);
        mVisitorDetail.put("sdkVersion",""+Build.VERSION.SDK_INT);
        // Location values are turned into strings through concatenation, so whatever
        // CustomerLocation returns is stored as text. The longitude key is spelled as it stands,
        // and readers of the map must use that same string.
        mVisitorDetail.put("latitude",""+gpsTracker.getLatitude());
        mVisitorDetail.put("logitude",""+gpsTracker.getLongitude());
        mVisitorDetail.put("osBattery",""+getOsBattery(mContext));
        mVisitorDetail.put("osCarrierName",mTelephonyManager.getNetworkOperatorName());
        mVisitorDetail.put("osNetworkInfo",mNetworkInfo.getTypeName());
        // The connection state enum is stored through its string form.
        mVisitorDetail.put("osNetworkInfoState",""+mNetworkInfo.getState());
        mVisitorDetail.put("osNetworkInfoType",getOsNetworkType(mTelephonyManager));
        mVisitorDetail.put("osDeviceType",mMobileOrTablet);
		return mVisitorDetail;
	}
	
	public static boolean isTablet(Context mContext) {
	    // Masking keeps only the screen-size bits. Large and xlarge layouts count as tablet, while
	    // small and normal count as mobile.
	    if ((mContext.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
	      return true;
	    }
	    return false;
	}
	
	public static String getOsNetworkType(TelephonyManager mTelephonyManager) {
		String mNetworkType = "";
		 // Each listed radio type is sorted into a 2G, 3G or 4G label. Any type not listed,
		 // including NETWORK_TYPE_UNKNOWN, ends at "Unknown".
		 switch (mTelephonyManager.getNetworkType()) {
		        case TelephonyManager.NETWORK_TYPE_1xRTT: 	mNetworkType 	= "2G";	break;//(~ 50-100 kbps)
		        case TelephonyManager.NETWORK_TYPE_CDMA: 	mNetworkType 	= "2G";	break;//(~ 14-64 kbps)
		        case TelephonyManager.NETWORK_TYPE_EDGE: 	mNetworkType 	= "2G";	break;//(~ 50-100 kbps)
		        case TelephonyManager.NETWORK_TYPE_EVDO_0: 	mNetworkType 	= "3G";	break;//(~ 400-1000 kbps)
		        case TelephonyManager.NETWORK_TYPE_EVDO_A: 	mNetworkType 	= "3G";	break;//(~ 600-1400 kbps
		        case TelephonyManager.NETWORK_TYPE_GPRS: 	mNetworkType 	= "2G";	break;//(~ 100 kbps)
		        case TelephonyManager.NETWORK_TYPE_HSDPA: 	mNetworkType 	= "3G";	break;//(~ 2-14 Mbps); 
		        case TelephonyManager.NETWORK_TYPE_HSPA: 	mNetworkType 	= "3G";	break;//(~ 700-1700 kbps)
		        case TelephonyManager.NETWORK_TYPE_HSUPA: 	mNetworkType 	= "3G";	break;//(~ 1-23 Mbps)
		        case TelephonyManager.NETWORK_TYPE_UMTS: 	mNetworkType 	= "3G";	break;//(~ 400-7000 kbps)
		        case TelephonyManager.NETWORK_TYPE_EHRPD: 	mNetworkType 	= "3G";	break;//(~ 1-2 Mbps)
		        case TelephonyManager.NETWORK_TYPE_EVDO_B: 	mNetworkType 	= "3G";	break;//(~ 5 Mbps)
		        case TelephonyManager.NETWORK_TYPE_HSPAP: 	mNetworkType 	= "3G";	break;//(~ 10-20 Mbps)
		        case TelephonyManager.NETWORK_TYPE_IDEN: 	mNetworkType 	= "2G";	break;//(~25 kbps) 
		        case TelephonyManager.NETWORK_TYPE_LTE: 	mNetworkType 	= "4G";	break;//(~ 10+ Mbps)
		        // Unknown
		        case TelephonyManager.NETWORK_TYPE_UNKNOWN:
		        default:
		        	mNetworkType = "Unknown";
		    }
		 
		 return mNetworkType;
	}
	
	public static NetworkInfo getOsNetworkInfo(Context mContext) {
		return Connectivity.getNetworkInfo(mContext);
	}
	
	public static TelephonyManager getOsTelephonyManager(Context mContext) {
		return (TelephonyManager)mContext.getSystemService(Context.TELEPHONY_SERVICE);
	}
	public static float getOsBattery(Context mContext) {
	    // Registering with a null receiver returns the last sticky battery broadcast without
	    // leaving any receiver registered.
	    Intent batteryIntent = mContext.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
	    int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
	    int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

	    // The result is level divided by scale, as a percentage. For example, level 45 with scale
	    // 50 gives 90.0. If both extras are absent, each defaults to -1, and the result is 100.0.
	    return ((float)level / scale) * 100.0f; 
	}
	
	
    public static String getOsName() {
    	// The public constants of VERSION_CODES are read by reflection. The name of the first
    	// constant whose value equals SDK_INT is returned, in the order that getFields yields
    	// them; for example, SDK_INT 19 matches KITKAT.
    	Field[] fields 						= Build.VERSION_CODES.class.getFields();
    	int fieldValue 						= -1;
    	for (Field field : fields) {
            String fieldName = field.getName();
            try {
                // The instance argument is ignored when a static field is read.
                fieldValue = field.getInt(new Object());
            }
            catch (Exception e) {
                e.printStackTrace();
            }  

            if (fieldValue==Build.VERSION.SDK_INT) {
            	return fieldName;
            }
    	}
    	// An empty string is returned when no constant matches the running SDK level.
    	return "";
    }
    
    
  
}
