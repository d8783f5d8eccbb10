/*
 * Request body for confirming an order: purchased items, delivery address id, optional coupon
 * code, per-shop logistics choices keyed by a Long id, invoices and cart ids.
 */
package com.lz.lswbuyer.model.api.request.order;

import com.fenbelix.model.buyer.invoice.TradeInvoicesBean;
import com.fenbelix.model.buyer.logistics.res.ShopLogisticsBean;

import java.util.List;
import java.util.Map;

public class ConfirmOrderRequestBean {

	public List<OrderItem> orderItemList;
	public long addressId;
	public String couponSN;
	public Map<Long, ShopLogisticsBean> shopLogisticsCompanyMap;
	public List<TradeInvoicesBean> tradeInvoices;
    public List<Long> cartIds;

	/**
	 * One line per item, identified by item, SKU and item-type ids with a quantity.
	 */
	public static class OrderItem {
		public long itemId;
		public int quantity;
		public long skuId;
        public int itemTypeId;

	}
}
