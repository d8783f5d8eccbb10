/*
 * Holds app and device fields that callers fill in, and formats them into one User-Agent string;
 * one lazily created instance is shared.
 */
package com.fenbelix.network;

public class UserAgent {

	private static final String platformOs = "Android";
	private static final int platformOsType = 2;

	private static UserAgent INSTANCE;
	public String appTag;
	public String appVersion;
	public String deviceModel;
	public String platformOsVersion;
	public String lang;
	public String channel;
	public String deviceId;
	public String userId;

	public static UserAgent getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new UserAgent();
		}
		return INSTANCE;
	}

	private UserAgent() {
	}

	@Override
	public String toString() {
		// Produces appTag/appVersion(deviceModel;Android
		// osVersion;lang;ID:2|userId|deviceId|channel); unset fields print as null.
		return appTag + "/" + appVersion + "(" + deviceModel + ";" + platformOs + " " + platformOsVersion + ";" + lang
				+ ";ID:" + platformOsType + "|" + userId + "|" + deviceId + "|" + channel + ")";
	}
}
