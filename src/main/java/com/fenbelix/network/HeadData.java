/*
 * Process-wide singleton holding request header values. Every caller of getInstance() shares the
 * one eagerly created INSTANCE, so a public field set anywhere is seen by every later reader.
 */
package com.fenbelix.network;

/**
 * Request header values, filled by the Application at start and on login.
 */
public class HeadData {

	private static final HeadData INSTANCE = new HeadData();

	public String token;
	public int appType;
	public int versionCode;
	public String versionName;
	public String deviceModel;
	public String deviceId;
	public String platform;
	public String platformVersion;
	public String flavor;
	public String clientCodeLS;

	private HeadData() {
	}

	public static HeadData getInstance() {
		return INSTANCE;
	}
}
