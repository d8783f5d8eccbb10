/*
 * Stores and reads cached goods attribute strings and the saved login data through SharedPreUtil.
 * Each of the two attribute kinds, selected by 1 or 2, has a data key and a flag key.
 * cacheGoodsAttrs writes the flag from the result of writing the data, and getGoodsAttr returns
 * data only when that flag is set. The login id and token are stored encrypted and are decrypted
 * on every read.
 */
package com.lz.lswbuyer.utils;

import android.text.TextUtils;

import com.lz.lswbuyer.BaseApplication;
import com.lz.lswbuyer.common.Constants;

/**
 * 数据缓存工具类
 */
public abstract class CacheUtil {

	private static final String IS_HAVE_GOODS_FABRIC_ATTR = "has_fabric_attr";
	private static final String IS_HAVE_GOODS_ACCESSORY_ATTR = "has_accessory_attr";

	private static final String GOODS_FABRIC_ATTR = "fabric_attr";
	private static final String GOODS_ACCESSORY_ATTR = "accessory_attr";

	private CacheUtil() {
	}

	/**
	 * 缓存面辅料属性
	 *
	 * @param attrs 面辅料数据
	 * @param ATTR 面辅料标识
	 * */
	public static void cacheGoodsAttrs(String attrs, int ATTR) {
		// Any value other than 1 or 2 stores nothing. The flag records whether putString reported
		// success.
		switch (ATTR) {
			case 1:
				SharedPreUtil.putBoolean(IS_HAVE_GOODS_FABRIC_ATTR, SharedPreUtil.putString(GOODS_FABRIC_ATTR, attrs));
				break;
			case 2:
				SharedPreUtil.putBoolean(IS_HAVE_GOODS_ACCESSORY_ATTR, SharedPreUtil.putString(GOODS_ACCESSORY_ATTR, attrs));
				break;
		}
	}

	/**
	 * 是否缓存过面辅料属性
	 *
	 * @param ATTR 面辅料标识
	 * */
	public static boolean isCacheGoodsAttrs(int ATTR) {
		boolean isAttr = false;
		switch (ATTR) {
			case 1:
				isAttr = SharedPreUtil.getBoolean(IS_HAVE_GOODS_FABRIC_ATTR);
				break;
			case 2:
				isAttr = SharedPreUtil.getBoolean(IS_HAVE_GOODS_ACCESSORY_ATTR);
				break;
		}
		return isAttr;
	}

	/**
	 * 获取缓存的面料/辅料数据
	 * @param ATTR 缓存标识
	 * */
	public static String getGoodsAttr(int ATTR) {
		// Returns null for an unknown kind or when the flag is false, even if the data key still
		// exists.
		if (isCacheGoodsAttrs(ATTR)) {
			switch (ATTR) {
				case 1:
					return SharedPreUtil.getString(GOODS_FABRIC_ATTR);
				case 2:
					return SharedPreUtil.getString(GOODS_ACCESSORY_ATTR);
			}
		}
		return null;
	}

	/**
	 * 清除所有缓存
	 * */
	public static void clearCache() {
		SharedPreUtil.removeKey(IS_HAVE_GOODS_FABRIC_ATTR);
		SharedPreUtil.removeKey(IS_HAVE_GOODS_ACCESSORY_ATTR);
		SharedPreUtil.removeKey(GOODS_ACCESSORY_ATTR);
		SharedPreUtil.removeKey(GOODS_FABRIC_ATTR);
	}



	/** 获取城市数据 */
	public static String getAreasData() {
		return ResourceUtil.geFileFromAssets(
				BaseApplication.getInstance(), "areas.json");
	}

	/**
	 * @return aes解密后的用户ID
	 */
	public static String getUserId() {
		// A null decrypt result becomes an empty string, which isLogin treats as logged out.
		String id = AESUtil.decrypt(SharedPreUtil.getString("id"), Constants.AES_KEY);
		return id == null ? "" : id;
	}

	/**
	 * @return aes解密后的用户Token
	 */
	public static String getUserToken() {
		String token = AESUtil.decrypt(SharedPreUtil.getString("token"), Constants.AES_KEY);
		return token == null ? "" : token;
	}

	/**
	 * @return 是否已处于登录状态
	 */
	public static boolean isLogin() {
		return !TextUtils.isEmpty(getUserId()) && !TextUtils.isEmpty(getUserToken());
	}

	/**
	 * 清除SharedPreferences 中的用户缓存数据
	 */
	public static void clearLoginData() {
		// Removes only the id and token; the attribute cache is left for clearCache.
		SharedPreUtil.removeKey("id");
		SharedPreUtil.removeKey("token");
	}
}
