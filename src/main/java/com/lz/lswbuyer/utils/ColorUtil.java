/*
 * Resolves a color resource id to its color value through the application's resources.
 */
package com.lz.lswbuyer.utils;

import android.support.annotation.ColorRes;

import com.lz.lswbuyer.BaseApplication;

public class ColorUtil {

	private ColorUtil() {
	}

	public static int getColor(@ColorRes int colorResId) {
		return BaseApplication.getInstance().getResources().getColor(colorResId);
	}
}
