/*
 * Carries a single string field with the cart's total count.
 */
package lsw.data.model;

public class CartTotalBean {
    public String totalCartNum;
}
