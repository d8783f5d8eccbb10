package lsw.data.model.res.shop;

/**
 * Title: ShopElementResBean
 * <p>
 * Description: 店铺类目bean
 */
public class ShopElementResBean {

	/**
	 * num : 3456
	 * title : food
	 * targetUrl :
	 */

	public int num;
	public String title;
	public String targetUrl;
	public String pic;
	/**
	 * picW and picH default to 0 when never set, so guard any aspect-ratio division.
	 */
	public int picW;
	public int picH;
}
