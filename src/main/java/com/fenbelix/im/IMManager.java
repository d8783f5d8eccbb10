/*
 * Static wrapper around the RongIM client, shared app-wide. connect fetches the unread total after
 * a successful login and pushes it to registered listeners; logout resets the total and user and
 * notifies them again. The item card is a one-shot cache: sendItemMsg stores it, and
 * sendCacheMessage sends and clears it, or clearCacheMessage drops it. Conversations open through
 * lsbuyer URIs.
 */
package com.fenbelix.im;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.fenbelix.im.custom_msg.IM_ContentObj;
import com.fenbelix.im.custom_msg.item.IM_ItemMsgInfoContent;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

/**
 * 融云 IM 的静态入口：连接、登出、会话、未读数，以及商品卡片消息的缓存发送
 */
public final class IMManager {

    /**
     * Each listener appears at most once; notifyUnreadCount iterates over a copy of this list.
     */
    private static final List<OnReceiveUnreadCountChangedListener> sListeners = new ArrayList<>();
    /**
     * The last total received from the client: 0 before the first successful fetch and after
     * logout.
     */
    private static int sTotalUnreadCount;
    /**
     * Set only through setCurrentUserInfo and cleared by logout.
     */
    private static UserInfo sCurrentUserInfo;
    /**
     * The item card waiting for the user's first message in the conversation.
     */
    private static IM_ItemMsgInfoContent sCacheMessage;

    private IMManager() {
    }

    public static void connect(String imToken) {
        // On success the unread total is fetched once. Token and connection errors are silently
        // ignored, so no listener hears about them.
        RongIM.connect(imToken, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
            }

            @Override
            public void onSuccess(String userId) {
                refreshUnreadCount();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    public static void logout() {
        RongIM.getInstance().logout();
        sTotalUnreadCount = 0;
        sCurrentUserInfo = null;
        // Listeners receive 0 so any unread badge clears.
        notifyUnreadCount();
    }

    /**
     * Opens the conversation list (lsbuyer://…/message).
     */
    public static void openMessageCenter(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW, new Uri.Builder().scheme("lsbuyer").authority("m.shop.example").path("/message").build());
        // Starts the activity only when something handles the URI, so a missing handler does not
        // throw.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        }
    }

    public static int getTotalUnreadCount() {
        return sTotalUnreadCount;
    }

    public static void addOnReceiveUnreadCountChangedListener(OnReceiveUnreadCountChangedListener listener) {
        // Null and duplicate registrations are ignored; removing an unregistered listener does
        // nothing.
        if (listener != null && !sListeners.contains(listener)) {
            sListeners.add(listener);
        }
    }

    public static void removeOnReceiveUnreadCountChangedListener(OnReceiveUnreadCountChangedListener listener) {
        sListeners.remove(listener);
    }

    private static void refreshUnreadCount() {
        RongIM.getInstance().getTotalUnreadCount(new RongIMClient.ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer count) {
                // A null count from the client is treated as 0, and a failed fetch leaves the old
                // total in place.
                sTotalUnreadCount = count == null ? 0 : count;
                notifyUnreadCount();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    private static void notifyUnreadCount() {
        // Iterating over a copy lets a listener remove itself or others inside its callback
        // without a ConcurrentModificationException.
        for (OnReceiveUnreadCountChangedListener listener : new ArrayList<>(sListeners)) {
            listener.onMessageIncreased(sTotalUnreadCount);
        }
    }

    /**
     * Opens the private conversation with the user.
     */
    public static void startPrivateChat(Activity activity, String imUserId, String title) {
        // The path carries the conversation type name, and targetId and title travel as query
        // parameters.
        Uri uri = new Uri.Builder().scheme("lsbuyer").authority("m.shop.example")
                .path("/conversation/" + Conversation.ConversationType.PRIVATE.getName())
                .appendQueryParameter("targetId", imUserId)
                .appendQueryParameter("title", title)
                .build();
        // An explicit target class, so the URI only carries the conversation details and is not
        // resolved.
        Intent intent = new Intent(activity, ConversationActivity.class);
        intent.setData(uri);
        activity.startActivity(intent);
    }

    /**
     * Keeps an item card; it is sent with the user's first message of the conversation.
     */
    public static void sendItemMsg(String imUserId, String itemId, String pic, String name, String desc) {
        // Nothing is sent here: the card replaces any earlier cached one, so only the latest card
        // survives until sendCacheMessage.
        IM_ContentObj obj = new IM_ContentObj();
        obj.id = itemId;
        obj.title = name;
        obj.thumbnail = pic;
        obj.des = desc;
        IM_ItemMsgInfoContent content = new IM_ItemMsgInfoContent();
        content.setContent(obj);
        sCacheMessage = content;
    }

    public static void sendCacheMessage(String targetId) {
        IM_ItemMsgInfoContent content = sCacheMessage;
        // Cleared before sending, so the card goes out at most once even if this is called again.
        sCacheMessage = null;
        if (content != null) {
            // Sent as a private message to targetId with the three optional arguments left null.
            RongIM.getInstance().sendMessage(Message.obtain(targetId, Conversation.ConversationType.PRIVATE, content), null, null, null);
        }
    }

    public static void clearCacheMessage() {
        sCacheMessage = null;
    }

    /**
     * @return 0 for the buyer app
     */
    public static int getAppType() {
        return 0;
    }

    public static void setSendMessageListener(RongIM.OnSendMessageListener listener) {
        RongIM.getInstance().setSendMessageListener(listener);
    }

    public static String getCurrentUserId() {
        return RongIM.getInstance().getCurrentUserId();
    }

    public static UserInfo getCurrentUserInfo() {
        return sCurrentUserInfo;
    }

    public static void setCurrentUserInfo(UserInfo userInfo) {
        sCurrentUserInfo = userInfo;
    }

    /**
     * Called with the new total whether it rose or fell, for example 0 after logout.
     */
    public interface OnReceiveUnreadCountChangedListener {
        void onMessageIncreased(int count);
    }
}
