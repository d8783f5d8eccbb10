package lsw.data.model.res.shop;

/**
 * Title: ShopHeaderResBean
 * <p>
 * Description: 店铺头部bean
 */
public class ShopHeaderResBean {

	public String title;
	public int type;
	public int spec;
	public int topRange;
	/**
	 * appLeaderBoard is a single String here, while ShopHomeResBean.ItemEntity holds it as a list.
	 */
	public String appLeaderBoard;
}
