/*
 * Manages outgoing chat messages: it holds at most one pending message keyed by target id, builds
 * text and card messages, and sends them. The card builders wrap an LsContent in an item, demand
 * or order subclass of LsMessageContent, and each puts its own detail into des. addMessageToQueue
 * stores a message and getMessageFromQueue hands it out once. ConversationActivity drains the
 * queue on each send and passes the result to sendMessage. sendMessage always posts into a private
 * conversation through RongIM and only logs the outcome.
 */
package lsw.app.im;

import android.text.TextUtils;
import android.util.Log;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

import java.util.HashMap;

import lsw.app.im.content.DemandMessageContent;
import lsw.app.im.content.ItemMessageContent;
import lsw.app.im.content.LsContent;
import lsw.app.im.content.LsMessageContent;
import lsw.app.im.content.OrderMessageContent;

public final class MessageManager {

    private final static String TAG = LsImManager.TAG;
    /**
     * Holds at most one entry, because every add clears the map first.
     */
    private HashMap<String, MessageContent> messageQueue = new HashMap<>();

    public void addMessageToQueue(String targetId, MessageContent content) {
        // Null content is ignored and leaves any pending message in place. Any other content
        // replaces the pending message, even one stored for a different target.
        if (content != null) {
            clearMessageQueue();
            messageQueue.put(targetId, content);
        }
    }

    public void clearMessageQueue() {
        messageQueue.clear();
    }

    public MessageContent getMessageFromQueue(String targetId) {
        // The map is cleared after every lookup, hit or miss. Queuing for "A" and then asking for
        // "B" returns null and also discards A's message.
        MessageContent content = messageQueue.get(targetId);
        clearMessageQueue();
        return content;
    }

    public MessageContent buildTextMessage(String text) {
        return TextMessage.obtain(text);
    }

    public MessageContent buildLsItemMessage(String id, String thumbnail, String title, String price) {
        LsContent lsContent = new LsContent();
        lsContent.id = id;
        lsContent.thumbnail = thumbnail;
        lsContent.title = title;
        // The price string is stored in des as given, with no formatting.
        lsContent.des = price;
        LsMessageContent content = new ItemMessageContent();
        content.mContent = lsContent;
        return content;
    }

    public MessageContent buildLsDemandMessage(String id, String thumbnail, String title, String createDateTime) {
        LsContent lsContent = new LsContent();
        lsContent.id = id;
        lsContent.thumbnail = thumbnail;
        lsContent.title = title;
        // The creation time string goes into des, in the same slot the item card uses for price.
        lsContent.des = createDateTime;
        LsMessageContent content = new DemandMessageContent();
        content.mContent = lsContent;
        return content;
    }

    public MessageContent buildLsOrderMessage(String id, String thumbnail, String amount) {
        LsContent lsContent = new LsContent();
        lsContent.id = id;
        lsContent.thumbnail = thumbnail;
        // The id and amount are put into fixed labels. An id "1001" with amount "25.00" gives the
        // title "订单号:1001" and the des "订单金额:￥25.00".
        lsContent.title = "订单号:" + id;
        lsContent.des = "订单金额:￥" + amount;
        LsMessageContent content = new OrderMessageContent();
        content.mContent = lsContent;
        return content;
    }

    public void sendMessage(String targetId, final MessageContent content) {
        // The checks run in a fixed order. A missing RongIM returns quietly before targetId is
        // checked, so an empty targetId throws only when RongIM exists. Null content returns
        // quietly.
        RongIM rongIM = RongIM.getInstance();
        if (rongIM == null) {
            Log.i(TAG, "sendMessage: RongIM == null");
            return;
        }
        if (TextUtils.isEmpty(targetId)) {
            throw new IllegalArgumentException("targetId = " + targetId);
        }
        if (content == null) {
            Log.i(TAG, "sendMessage: content == null");
            return;
        }
        // The conversation type is always PRIVATE, whatever type the chat page parsed from its
        // URI.
        Message message = Message.obtain(targetId, Conversation.ConversationType.PRIVATE, content);
        // The push content and push data are passed as null. Each callback stage only writes a
        // debug log, so failures are not reported back to the caller.
        RongIM.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
                Log.d(TAG, "onAttached: " + message);
            }

            @Override
            public void onSuccess(Message message) {
                Log.d(TAG, "onSuccess: " + message);
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                Log.d(TAG, "onError: " + message + " errorCode:" + errorCode);
            }
        });
    }
}
