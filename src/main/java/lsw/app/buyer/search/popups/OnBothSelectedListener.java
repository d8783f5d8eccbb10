/*
 * Callback that receives the string picked in SearchBothPopupWindow.
 */
package lsw.app.buyer.search.popups;

public interface OnBothSelectedListener {
    void onSelectedListener(String data);
}
