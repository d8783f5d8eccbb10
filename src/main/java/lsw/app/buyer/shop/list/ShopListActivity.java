/*
 * Declares an empty ShopListActivity class with no members.
 */
package lsw.app.buyer.shop.list;

public class ShopListActivity {
}
