package lsw.app.im.listener;

/**
 * Told the total of unread IM messages whenever it changes.
 */
public interface LsImOnUnreadCountChangeListener {
    void onUnreadCountChange(int unreadNum);
}
