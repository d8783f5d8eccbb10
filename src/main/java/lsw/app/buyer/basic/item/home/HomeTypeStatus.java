/*
 * Declares an empty public class with no fields or methods.
 */
package lsw.app.buyer.basic.item.home;

public class HomeTypeStatus {

}
