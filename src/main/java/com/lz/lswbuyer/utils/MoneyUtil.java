/*
 * Formats amounts with grouping separators and two decimals, optionally followed by a slash; for
 * example, 1234.5 gives 1,234.50 or 1,234.50/.
 */
package com.lz.lswbuyer.utils;

public class MoneyUtil {
	/**
	 * String.format uses the default locale here, so the grouping and decimal marks can differ
	 * from comma and dot.
	 */
	private static final String MONEY_FORMAT_WITH_BACKSLASH = "%,.2f/";
	private static final String DEFAULT_MONEY_FORMAT = "%,.2f";

	public static String formatByWithBackSlash(float money) {
		return String.format(MONEY_FORMAT_WITH_BACKSLASH, money);
	}

	public static String formatByDefault(float money) {
		return String.format(DEFAULT_MONEY_FORMAT, money);
	}

	public static String formatByWithBackSlash(double money) {
		return String.format(MONEY_FORMAT_WITH_BACKSLASH, money);
	}

	public static String formatByDefault(double money) {
		return String.format(DEFAULT_MONEY_FORMAT, money);
	}
}
