package lsw.data.model.res.shop;

import java.util.List;

public class ShopItemsResBean {

	/**
	 * showSellVol : 0
	 * hasMore : true
	 */

	public boolean hasMore;

	public int showSellVol;

	/**
	 * This holds one page of items; hasMore above tells whether another page can be requested.
	 */
	public List<ItemsBean> items;

	public static class ItemsBean {
		/**
		 * itemId : 6983486
		 * name : 6983486
		 * status : 1
		 * swatchMinPrice : 0
		 * swatchMaxPrice : 0
		 * largeCargoMinPrice : 0
		 * largeCargoMaxPrice : 0
		 * largeCargoPriceUnit : 元
		 * largeCargoMeasurementUnit : 码
		 * remainCount : 0
		 * saleCount : 0
		 * mainPic :
		 * mainCategoryId : 0
		 * hasColorStand : false
		 * hasSwatch : true
		 * hasLargeCargo : true
		 * swatchPriceUnit : 元
		 * swatchMeasurementUnit : 码
		 * createTime : null
		 * swatchPriceStr : 免费
		 * largeCargoPriceStr : 联系卖家
		 */

		public String itemId;
		public String name;
		public int status;
		public double swatchMinPrice;
		public double swatchMaxPrice;
		public double largeCargoMinPrice;
		public double largeCargoMaxPrice;
		public String largeCargoPriceUnit;
		public String largeCargoMeasurementUnit;
		public int remainCount;
		public int saleCount;
		public String mainPic;
		public int mainCategoryId;
		public boolean hasColorStand;
		public boolean hasSwatch;
		public boolean hasLargeCargo;
		public String swatchPriceUnit;
		public String swatchMeasurementUnit;
		public String itemUrl;
		/**
		 * createTime is an untyped Object and the sample shows null, so check its type before
		 * casting.
		 */
		public Object createTime;
		/**
		 * The sample shows these as display labels (free / contact seller), not numbers; do not
		 * parse them as prices.
		 */
		public String swatchPriceStr;
		public String largeCargoPriceStr;
		public boolean selfShop;
	}
}
