/*
 * Declares an empty class with no fields or methods.
 */
package lsw.app.buyer.trade.finance.efinance;

public class EFinanceState {
}
