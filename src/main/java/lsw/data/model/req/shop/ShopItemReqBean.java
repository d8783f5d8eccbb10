/*
 * Holds a shop id, a page number and a target url for shop requests.
 */
package lsw.data.model.req.shop;

public class ShopItemReqBean {
    public String id; //id:店铺id
    public int pageNo; //pageNo:分页页码
    public String targetUrl;//targetUrl:目标url
}
