/*
 * Walks every network interface and each of its addresses, returning the first non-loopback IPv4
 * address as dotted text.
 */
package com.renmenix.base.HomerLibs;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * Homer Utilities
 */
public class HomerUtils {
	/**
	 * The device's own IPv4 address, loopback left out, or null when it has none
	 */
	public static String getLocalIpAddress() {
		try {
			for (NetworkInterface mInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress mAddress : Collections.list(mInterface.getInetAddresses())) {
					// The first match wins, so with several interfaces the result depends on the
					// order the system lists them in; IPv6 addresses are always skipped.
					if (!mAddress.isLoopbackAddress() && mAddress instanceof Inet4Address) {
						return mAddress.getHostAddress();
					}
				}
			}
		} catch (SocketException e) {
			e.printStackTrace();
		}
		return null;
	}
}
