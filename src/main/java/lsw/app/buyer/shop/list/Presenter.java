/*
 * Declares an empty Presenter class in the shop list package.
 */
package lsw.app.buyer.shop.list;

public class Presenter {
}
