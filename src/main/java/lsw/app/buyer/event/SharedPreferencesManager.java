/*
 * Holds the preference file name and key constants for trade data.
 */
package lsw.app.buyer.event;

public interface SharedPreferencesManager {
    interface Trade {
        String NAME = "trade";
        String KEY_ADD_ORDER = "add_order";
    }
}
