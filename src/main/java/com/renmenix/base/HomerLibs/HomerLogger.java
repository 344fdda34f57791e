/*
 * Static pass-through that sends a tag and message to Android's debug log.
 */
package com.renmenix.base.HomerLibs;

import android.util.Log;

/**
 * Writes Homer's messages to the Android log
 */
public class HomerLogger {
	/**
	 * Log a message at debug level under the given tag
	 */
	public static void d(String mTag, String mMessage) {
		Log.d(mTag, mMessage);
	}
}
