package lsw.app.im;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

import lsw.app.im.content.DemandMessageContent;
import lsw.app.im.content.ItemMessageContent;
import lsw.app.im.content.OrderMessageContent;
import lsw.app.im.content.ShopMessageContent;
import lsw.app.im.content.SystemMessageContent;
import lsw.app.im.listener.ImConnectionStatusListener;
import lsw.app.im.listener.LsImOnUnreadCountChangeListener;
import lsw.app.im.provider.DemandMessageProvider;
import lsw.app.im.provider.ItemMessageProvider;
import lsw.app.im.provider.OrderMessageProvider;
import lsw.app.im.provider.ShopMessageProvider;
import lsw.app.im.provider.SystemMessageProvider;

/**
 * Wraps RongIM setup, connection, unread-count listeners and chat navigation. Instance state lives
 * in the lazily created singleton; everything else is static.
 */
public final class LsImManager {

    public static final String TAG = "LsIM";
    private static LsImManager sInstance = null;
    private static final String SP_NAME = "im";
    private static final String SP_KEY_IM_TOKEN = "token";

    private LsImManager() {
    }

    public static LsImManager getInstance() {
        if (sInstance == null) {
            sInstance = new LsImManager();
        }
        return sInstance;
    }


    private MessageManager mMessageManager;

    /**
     * One shared MessageManager, so a card queued elsewhere is seen by
     * ConversationActivity.onSend.
     */
    public MessageManager getMessageManager() {
        if (mMessageManager == null) {
            mMessageManager = new MessageManager();
        }
        return mMessageManager;
    }

    private List<LsImOnUnreadCountChangeListener> mLsImOnUnreadCountChangeListeners = new ArrayList<>();


    public void addUnreadCountChangeListener(final LsImOnUnreadCountChangeListener listener) {
        // Each listener is added once. A new one is at once sent the current total unread count
        // through an async query, not just later changes.
        if (!mLsImOnUnreadCountChangeListeners.contains(listener)) {
            mLsImOnUnreadCountChangeListeners.add(listener);
            RongIM.getInstance().getTotalUnreadCount(new RongIMClient.ResultCallback<Integer>() {
                @Override
                public void onSuccess(Integer integer) {
                    listener.onUnreadCountChange(integer);
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    Log.i(TAG, "getTotalUnreadCount#onError: errorCode =" + errorCode);
                }
            });
        }
    }

    /**
     * Pushes the new total to every registered listener; null entries are skipped.
     */
    public void onUnreadCountChange(int unreadNum) {
        if (mLsImOnUnreadCountChangeListeners != null) {
            for (LsImOnUnreadCountChangeListener listener : mLsImOnUnreadCountChangeListeners) {
                if (listener != null) {
                    listener.onUnreadCountChange(unreadNum);
                }
            }
        }
    }

    /**
     * A null context or empty appKey skips init entirely, leaving RongIM uninitialised.
     */
    public static void init(Context context, String appKey) {
        if (context == null) {
            Log.i(TAG, "init: 融云初始化时 context 为 null");
            return;
        }
        if (TextUtils.isEmpty(appKey)) {
            Log.i(TAG, "init: 融云初始化时 appKey is empty");
            return;
        }
        ApplicationInfo info = context.getApplicationInfo();
        if (info != null) {
            // Other processes of the app have names that differ from the package name, so they
            // skip init.
            String applicationId = info.packageName;
            //判断是否在主进程中
            if (TextUtils.equals(applicationId, getCurProcessName(context))) {
                //只在主进程中初始化
                RongIM.init(context.getApplicationContext(), appKey);
                registerMessageType();
                registerMessageTemplate();
                //监听连接状态
                RongIM.setConnectionStatusListener(new ImConnectionStatusListener(context));
            }
        }
    }

    /**
     * 注册自定义消息模板
     */
    private static void registerMessageTemplate() {
        RongIM.registerMessageTemplate(new SystemMessageProvider());
        RongIM.registerMessageTemplate(new DemandMessageProvider());
        RongIM.registerMessageTemplate(new OrderMessageProvider());
        RongIM.registerMessageTemplate(new ItemMessageProvider());
        RongIM.registerMessageTemplate(new ShopMessageProvider());
    }

    /**
     * 注册自定义消息类型
     */
    private static void registerMessageType() {
        RongIM.registerMessageType(SystemMessageContent.class);
        RongIM.registerMessageType(ItemMessageContent.class);
        RongIM.registerMessageType(OrderMessageContent.class);
        RongIM.registerMessageType(DemandMessageContent.class);
        RongIM.registerMessageType(ShopMessageContent.class);
    }

    /**
     * The token is saved before the status check, so reconnection can reuse it even when a
     * connection already exists.
     */
    public static void connect(Context context, String token, IMClientConnectCallback callback) {
        if (TextUtils.isEmpty(token)) {
            Log.i(TAG, "connect: token is empty");
            return;
        }
        saveToken(context, token);
        RongIM rongIM = RongIM.getInstance();
        if (rongIM != null) {
            ConnectionStatus statue = rongIM.getCurrentConnectionStatus();
            // Avoids a second connect while connected or connecting.
            if (statue == ConnectionStatus.CONNECTED || statue == ConnectionStatus.CONNECTING) {
                Log.i(TAG, "connect: IM 已经是连接状态或正在连接中");
                return;
            }
        }
        if (context != null) {
            ApplicationInfo info = context.getApplicationInfo();
            if (info != null) {
                String applicationId = info.packageName;
                // Connects only from the main process, matching init.
                if (TextUtils.equals(applicationId, getCurProcessName(context))) {
                    if (callback == null) {
                        //未传入回调时使用只打印日志的默认回调
                        RongIM.connect(token, new IMClientConnectCallback(context) {
                        });
                    } else {
                        RongIM.connect(token, callback);
                    }
                }
            }
        }
    }

    /**
     * 使用本地保存的 token 连接融云IM
     */
    public static void reconnection(Context context, IMClientConnectCallback callback) {
        // Does nothing if no token was ever saved.
        String token = getToken(context);
        if (!TextUtils.isEmpty(token)) {
            connect(context, token, callback);
        }
    }

    /**
     * 断开与融云的连接，并清空未读数监听
     */
    public static void disconnect() {
        if (RongIM.getInstance() != null) {
            RongIM.getInstance().disconnect();
            // Listeners are dropped so old screens are not notified after the connection ends;
            // they must register again.
            List<LsImOnUnreadCountChangeListener> listeners = LsImManager.getInstance().mLsImOnUnreadCountChangeListeners;
            if (listeners != null) {
                listeners.clear();
            }
        }
    }


    /**
     * Clears listeners the same way as disconnect, but calls RongIM logout.
     */
    public static void logout() {
        if (RongIM.getInstance() != null) {
            RongIM.getInstance().logout();
            List<LsImOnUnreadCountChangeListener> listeners = LsImManager.getInstance().mLsImOnUnreadCountChangeListeners;
            if (listeners != null) {
                listeners.clear();
            }
        }
    }

    /**
     * Looks up this process's name by pid; returns null when not found, which makes the
     * main-process checks fail.
     */
    private static String getCurProcessName(Context context) {
        if (context != null) {
            int pid = android.os.Process.myPid();
            ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (mActivityManager != null) {
                List<ActivityManager.RunningAppProcessInfo> processInfoList = mActivityManager.getRunningAppProcesses();
                if (processInfoList != null) {
                    for (ActivityManager.RunningAppProcessInfo appProcess : processInfoList) {
                        if (appProcess != null) {
                            if (appProcess.pid == pid) {
                                return appProcess.processName;
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * @param title_order 会话页面的标题
     */
    public static void startPrivateChat(Activity context, String imUserId, String title_order) {
        startPrivateChat(context, imUserId, null, title_order);
    }

    /**
     * A null activity or empty user id is ignored silently.
     */
    public static void startPrivateChat(Activity context, String imUserId, String demandId, String title_order) {
        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(imUserId)) {
            return;
        }
        Intent intent = buildPrivateChatIntent(context, imUserId, demandId, title_order);
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    private static Intent buildPrivateChatIntent(Context context, String imUserId, String demandId, String titleOrder) {
        Intent intent = null;
        if (RongContext.getInstance() == null) {
            Log.i(TAG, "buildPrivateChatIntent: RongCloud SDK not init");
            return null;
        }
        if (context != null) {
            Uri uri = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon().appendPath("conversation")
                    .appendPath(Conversation.ConversationType.PRIVATE.getName().toLowerCase())
                    .appendQueryParameter("targetId", imUserId)
                    //这个titleOrder是要跳转到标题栏用起来的，如果这里不添加，在跳转的时候，跳转的标题栏将会为空
                    .appendQueryParameter("title", titleOrder)
                    .appendQueryParameter("id", demandId)
                    .build();
            intent = new Intent(Intent.ACTION_VIEW, uri);
        }
        return intent;
    }

    /**
     * 跳转至会话列表页面
     */
    public static void startConversationList(Activity context) {
        if (RongIM.getInstance() != null) {
            Uri uri = Uri.parse("lsw://" + context.getApplicationInfo().packageName).buildUpon()
                    .appendPath("message")
                    .build();
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
        }
    }

    /**
     * Stored in the private "im" preferences under "token"; apply writes asynchronously.
     */
    private static void saveToken(Context context, String token) {
        if (context != null) {
            if (!TextUtils.isEmpty(token)) {
                SharedPreferences preferences = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
                if (preferences != null) {
                    preferences.edit().putString(SP_KEY_IM_TOKEN, token).apply();
                }
            }
        }
    }

    private static String getToken(Context context) {
        String token = null;
        if (context != null) {
            SharedPreferences preferences = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
            if (preferences != null) {
                token = preferences.getString(SP_KEY_IM_TOKEN, null);
            }
        }
        return token;
    }

    /**
     * Only CONNECTED counts as online; CONNECTING does not.
     */
    public static boolean isOnline() {
        return RongIMClient.getInstance().getCurrentConnectionStatus() == ConnectionStatus.CONNECTED;
    }
}
