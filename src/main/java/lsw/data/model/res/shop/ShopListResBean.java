package lsw.data.model.res.shop;

import java.util.List;

/**
 * Title: ShopListResBean
 * <p>
 * Description: 店铺列表数据
 */
public class ShopListResBean {


	/**
	 * title : null
	 * spec : 2
	 * topRange : 5
	 * type : 5
	 * elementList : null
	 * <p>
	 * 店铺首页
	 * 首页TOP区域分享信息的结构
	 * {
	 * "type": ,//类型
	 * "titles":""//标题
	 * "spec":,//样式，1:单行，2：3行，3：10行瀑布
	 * "appLeaderBoard":[
	 * {
	 * "num":,//图标数字
	 * "title":"",//图标文字
	 * "targetUrl":"",//类目页面地址
	 * "pic":""   //图标地址
	 * }
	 * ]
	 * }
	 */

	public Object title;
	public int spec;
	public int topRange;
	public int type;
	/**
	 * title and elementList are untyped Objects, and the sample shows both as null.
	 */
	public Object elementList;

	private List<AppLeaderBoardBean> appLeaderBoard;

	public static class AppLeaderBoardBean {


		public int mainCategoryId;

		/**
		 * itemId is an int here but a String in the other item beans.
		 */
		public int itemId;
		public double largeCargoMaxPrice;
		public boolean hasLargeCargo;

		public double largeCargoMinPrice;
		public String largeCargoMeasurementUnit;
		public String largeCargoPriceUnit;
		public boolean hasSwatch;
		public String itemUrl;
		public String name;


		public String swatchMeasurementUnit;
		public String mainPic;


		public double swatchMinPrice;
		public double swatchMaxPrice;

		public String swatchPriceUnit;

	}
}
