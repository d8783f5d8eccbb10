/*
 * Holds a shop home page layout: one header section and a list of further sections, all of the
 * ItemEntity shape. Each section has a title, type, spec and topRange, plus two lists. One list
 * holds element entries with a number, title, link, picture and picture width and height. The
 * other holds item entries with swatch and bulk price ranges, units, pre-built price strings, shop
 * name and auth data.
 */
package lsw.data.model.res.shop;

import java.util.List;

/**
 * 店铺数据
 */
public class ShopHomeResBean {

	public boolean dced;

	/**
	 * The header uses the same ItemEntity type as the list entries, so any field added to
	 * ItemEntity appears in both.
	 */
	public ItemEntity headers;

	public List<ItemEntity> list;

	public static class ItemEntity {
		public String title;
		public int type;
		public int spec;
		public int topRange;
		public List<ElementListEntity> elementList;

		public List<AppLeaderBoard> appLeaderBoard;

		public static class ElementListEntity {
			/**
			 * num : 3456
			 * title : food
			 * targetUrl :
			 */

			public int num;
			public String title;
			public String targetUrl;
			public String pic;
			public int picW;
			public int picH;
		}

		/**
		 * Unlike the search result item, this entry carries both numeric price ranges and
		 * ready-made price strings (largeCargoPriceStr, swatchPriceStr). A reader can show the
		 * strings as given without formatting the doubles.
		 */
		public static class AppLeaderBoard {
			public double swatchMaxPrice;
			public boolean hasSwatch;
			public int mainCategoryId;
			public boolean selfShop;
			public String mainPic;
			public String name;
			public String minMeasurementUnit;
			public String largeCargoMeasurementUnit;
			public boolean hasLargeCargo;
			public double largeCargoMaxPrice;
			public double swatchMinPrice;
			public String swatchMeasurementUnit;
			public String itemId;
			public String shopName;
			public String largeCargoPriceStr;
			public double largeCargoMinPrice;
			public String largeCargoPriceUnit;
			public String minPrice;
			public String minPriceUnit;
			public String swatchPriceStr;
			public String swatchPriceUnit;
			public boolean negotiation;
			public int authStatus;
			public int authType;
			public String certificateUrl;
		}

	}

}
