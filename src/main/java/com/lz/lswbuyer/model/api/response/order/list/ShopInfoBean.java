/*
 * Minimal shop record with an int id; not OrderInfoBean's nested ShopInfoBean.
 */
package com.lz.lswbuyer.model.api.response.order.list;

public class ShopInfoBean {
	public int shopId;
	public String shopName;
	public String location;// 地址信息
}
