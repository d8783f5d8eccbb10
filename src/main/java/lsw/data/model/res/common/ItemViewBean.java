/*
 * Pairs a title string with a target url string.
 */
package lsw.data.model.res.common;

public final class ItemViewBean {
	public String targetUrl;
	public String title;
}
