/*
 * Delivery record for a trade: carrier and tracking number plus the recipient's address, given at
 * each level from country to district as an id and a name.
 */
package com.lz.lswbuyer.model.api.response.order.list;

public class TradeLogisticsInfo {
	public long tradeId;
	public long id;                          // LOGISTICS的ID
	public long userId;
	public int logisticsCompanyId;
	public String logisticsCompanyName;
	public int    countryId;
	public String countryName;
	public int provinceId;
	public String provinceName;
	public int cityId;
	public String cityName;
	public int districtId;
	public String districtName;
	public String address;
	public String postcode;
	public String buyerName;
	public String mobile;
	public String telephone;
	/**
	 * Stored as a string, unlike the int ids above.
	 */
	public String logisticsTypeId;
	public String logisticsSn;
	public String createtime;
	public String updatetime;
}
