package lsw.data.model.res.shop;

/**
 * Title: ShopInfoResBean
 * <p>
 * Description: 店铺信息loading的bean
 */
public class ShopInfoResBean {


	/**
	 * shopInfo : 店铺信息
	 * favorite : false
	 */

	public ShopInfoBean shopInfo;
	/**
	 * favorite is false unless set.
	 */
	public boolean favorite;


	public static class ShopInfoBean {
		/**
		 * shopLevel : 1
		 * companyNature : 1023
		 * companyNatureName : 经销商
		 * shopType : 10
		 * certificateUrl :
		 */

		public int shopLevel;
		public String shopName;
		public String shopLogo;
		public String businessNames;
		public int companyNature;
		public String imUserId;
		public String companyNatureName;
		public String provinceName;
		public String cityName;
		public String background;
		public int shopType;
		/**
		 * shopId is a String here but a long in SearchItemResBean.ItemBean.
		 */
		public String shopId;
		public String certificateUrl;
	}
}
