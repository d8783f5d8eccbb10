// Stand-in for the RongCloud IM SDK (not the SDK): RongIM connects to nothing. Sent messages are kept in memory
// for this run (KeptMessages), so a conversation shows what was sent; nothing is ever received, so the unread
// count is 0. The send listener and the conversation behaviour listener are called as the app expects.
package io.rong.imkit;

import android.content.Context;
import android.util.Log;
import android.view.View;

import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imkit.model.ProviderTag;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class RongIM {
    private static final String TAG = "RongIM";
    private static final RongIM INSTANCE = new RongIM();
    private static ConversationBehaviorListener sBehaviorListener;
    private static final Map<Class<?>, IContainerItemProvider.MessageProvider> sProviders = new LinkedHashMap<>();
    private static final Set<Class<? extends MessageContent>> sMessageTypes = new HashSet<>();

    private OnSendMessageListener mSendMessageListener;

    public enum SentMessageErrorCode {
        UNKNOWN
    }

    public interface ConversationBehaviorListener {
        boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo);

        boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo);

        boolean onMessageClick(Context context, View view, Message message);

        boolean onMessageLinkClick(Context context, String link);

        boolean onMessageLongClick(Context context, View view, Message message);
    }

    public interface OnSendMessageListener {
        /** Called before a message is sent; returning null drops the message. */
        Message onSend(Message message);

        /** Called after a message is sent; the error code is null on success. */
        boolean onSent(Message message, SentMessageErrorCode sentMessageErrorCode);
    }

    private RongIM() {
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static void init(Context context, String appKey) {
        // The app key is ignored in this stub, while the RongCloud SDK uses it to set up the
        // client that connects to its servers.
        RongContext.init(context);
    }

    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        RongIMClient.setConnectionStatusListener(listener);
    }

    /** The provider draws the content class its ProviderTag (or else its type argument) names. */
    public static void registerMessageTemplate(IContainerItemProvider.MessageProvider provider) {
        Class<?> contentClass = null;
        ProviderTag tag = provider.getClass().getAnnotation(ProviderTag.class);
        if (tag != null) {
            contentClass = tag.messageContent();
        } else {
            Type type = provider.getClass().getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type argument = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (argument instanceof Class) {
                    contentClass = (Class<?>) argument;
                }
            }
        }
        if (contentClass == null) {
            Log.w(TAG, "registerMessageTemplate: no content class for " + provider.getClass().getName());
            return;
        }
        synchronized (sProviders) {
            sProviders.put(contentClass, provider);
        }
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        synchronized (sMessageTypes) {
            // In this stub the set is only filled and never read, while the SDK uses registered
            // types to encode and decode messages.
            sMessageTypes.add(type);
        }
    }

    /** The provider registered for this content's class (or a superclass of it), or null. */
    public static IContainerItemProvider.MessageProvider getMessageTemplate(Class<?> contentClass) {
        synchronized (sProviders) {
            for (Class<?> c = contentClass; c != null; c = c.getSuperclass()) {
                IContainerItemProvider.MessageProvider provider = sProviders.get(c);
                if (provider != null) {
                    return provider;
                }
            }
        }
        return null;
    }

    public static RongIMClient connect(String token, RongIMClient.ConnectCallback callback) {
        return RongIMClient.connect(token, callback);
    }

    /** Nothing is ever received, so nothing is unread. */
    public void getTotalUnreadCount(RongIMClient.ResultCallback<Integer> callback) {
        if (callback != null) {
            callback.onSuccess(0);
        }
    }

    public RongIMClient.ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return RongIMClient.getInstance().getCurrentConnectionStatus();
    }

    public void disconnect() {
        RongIMClient.getInstance().disconnect();
    }

    public void logout() {
        RongIMClient.getInstance().logout();
    }

    public void setSendMessageListener(OnSendMessageListener listener) {
        mSendMessageListener = listener;
    }

    public static void setConversationBehaviorListener(ConversationBehaviorListener listener) {
        sBehaviorListener = listener;
    }

    public static ConversationBehaviorListener getConversationBehaviorListener() {
        return sBehaviorListener;
    }

    public String getCurrentUserId() {
        return RongIMClient.getInstance().getCurrentUserId();
    }

    /**
     * Runs the send listener's onSend (which may swap or drop the message), keeps the message in this run's
     * history, then reports it attached and sent.
     */
    public void sendMessage(Message message, String pushContent, String pushData,
                            IRongCallback.ISendMessageCallback callback) {
        OnSendMessageListener listener = mSendMessageListener;
        if (listener != null) {
            message = listener.onSend(message);
            if (message == null) {
                return;
            }
        }
        // The message goes to no server and pushContent and pushData are ignored here, whereas the
        // SDK sends the message and uses those two for the receiver's push notification.
        message.setSenderUserId(getCurrentUserId());
        message.setSentTime(System.currentTimeMillis());
        KeptMessages.add(message);
        if (callback != null) {
            callback.onAttached(message);
            callback.onSuccess(message);
        }
        if (listener != null) {
            // The error code is always null here because nothing can fail, unlike the SDK, which
            // passes an error code when sending fails.
            listener.onSent(message, null);
        }
    }
}
