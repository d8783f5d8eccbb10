/*
 * Chooses one push channel for the device and starts the vendor SDKs that channel needs. init()
 * detects the ROM and stores the result in the static currentPushType, which every initXxx method
 * and setAlias check, so init() must run before them. JI_PUSH and HW_PUSH both start JPush and
 * Umeng, and HW_PUSH also requests a Huawei token. Receivers report delivered or opened messages
 * back to the server through notifyServiceSuccess.
 */
package lsw.app.push;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lsw.app.push.receiver.PushEventCompat;
import lsw.data.manager.PushDataManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc Push初始化
 */
public final class LsPushManager {
    /**
     * 小米Push标识码
     */
    public static final int MI_PUSH = 1;

    /**
     * JPush标识码
     */
    public static final int JI_PUSH = 2;

    /**
     * 华为Push标识码
     */
    public static final int HW_PUSH = 3;

    /**
     * 友盟Push标识码
     */
    public static final int UM_PUSH = 4;

    /**
     * 未知标识码
     */
    public static final int UNKNOWN = 0;

    /**
     * 用于描述现有手机机型默认推送配置
     */
    private static final String PUSH_CONFIG_JSON = "{" +
            "\"XM\":{" +
            "\"pushType\":" + MI_PUSH +
            "}," +
            "\"JG\":{" +
            "\"pushType\":" + JI_PUSH +
            "}," +
            "\"HW\":{" +
            "\"pushType\":" + HW_PUSH +
            "}," +
            "\"UM\":{" +
            "\"pushType\":" + UM_PUSH +
            "}," +
            "\"unknown\":{" +
            "\"pushType\":" + UNKNOWN +
            "}" +
            "}";

    /**
     * Stays JI_PUSH until init() runs, so earlier calls to the init and alias methods act as on an
     * undetected ROM.
     */
    private static int currentPushType = JI_PUSH;

    /**
     * Alias type sent with every Umeng alias set in setAlias.
     */
    private static final String UM_ALIAS_TYPE = "UM_ALIAS_TYPE";

    /**
     * 初始化消息推送
     */
    public static void init() {
        currentPushType = getPushType();
    }

    /**
     * 根据厂商系统来获取具体pushType
     */
    private static int getPushType() {
        // Reads pushType from the ROM's config entry; for example, MIUI uses XM and yields 1
        // (MI_PUSH). getJSONObject throws JSONException for a key absent from the config; that is
        // caught and the method returns JI_PUSH, as it does for any unmatched ROM.
        try {
            JSONObject jsonObject = new JSONObject(PUSH_CONFIG_JSON);
            if (OSUtils.isMIUI()) {//XM
                return jsonObject.getJSONObject("XM").optInt("pushType");
            } else if (OSUtils.isEMUI()) {//HW
                return jsonObject.getJSONObject("HW").optInt("pushType");
            } else if (OSUtils.isFlyme()) {//MZ
                return jsonObject.getJSONObject("MZ").optInt("pushType");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return JI_PUSH;
    }

    /**
     * True only when the current pid is listed among the running processes under a name equal to
     * the package name, that is, in the app's main process.
     */
    private static boolean shouldInit(Context context) {
        ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = context.getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    public static void initMiPush(final Context context, String appId, String appKey) {
        // Registers with Xiaomi only on MI_PUSH and only from the main process; in any other
        // process of the app it does nothing.
        if (currentPushType == MI_PUSH && shouldInit(context)) {
            MiPushClient.registerPush(context, appId, appKey);
        }
    }

    public static void initJiPush(Context context) {
        // HW_PUSH also starts JPush, so Huawei devices use it alongside the token from initHwPush.
        if (currentPushType == JI_PUSH || currentPushType == HW_PUSH) {
            JPushInterface.init(context);
        }
    }

    public static void initHwPush(Context context) {
        if (currentPushType == HW_PUSH) {
            com.huawei.android.pushagent.PushManager.requestToken(context);
        }
    }

    public static void initUmPush(Context context, String appKey, String secret) {
        // Umeng runs on the same two channels as JPush.
        if (currentPushType == JI_PUSH || currentPushType == HW_PUSH) {
            PushAgent pushAgent = PushAgent.getInstance(context);
            pushAgent.setAppkeyAndSecret(appKey, secret);
            pushAgent.setDebugMode(false);
            //使用完全自定义处理
            UmengMessageHandler messageHandler = new UmengMessageHandler() {
                /**
                 * 自定义消息的回调方法
                 */
                @Override
                public void dealWithCustomMessage(final Context context, final UMessage msg) {
                    // Custom-message payloads go to PushEventCompat, which parses them as JSON,
                    // posts a notification and reports delivery as UM_PUSH.
                    PushEventCompat.sendNotification(context, msg.custom, UM_PUSH);
                }
            };
            pushAgent.setMessageHandler(messageHandler);
        }
    }

    public static void setAlias(final Context context, final String alias) {
        // Null or empty aliases are ignored on every channel.
        if (!TextUtils.isEmpty(alias)) {
            switch (currentPushType) {
                case MI_PUSH:
                    MiPushClient.setAlias(context, alias, null);
                    break;
                case JI_PUSH:
                    // No break: on JI_PUSH the same alias is also set in Umeng, which initUmPush
                    // started on this channel.
                    JPushInterface.setAlias(context, alias, null);
                    // 继续执行，同时设置友盟别名
                case UM_PUSH:
                    final PushAgent pushAgent = PushAgent.getInstance(context);
                    boolean pushEnable = pushAgent.isRegistered();
                    // If Umeng is not registered yet, it is enabled and the alias is set from the
                    // registration callback instead of right away.
                    if(pushEnable){
                        pushAgent.setExclusiveAlias(alias, UM_ALIAS_TYPE);
                    }else{
                        pushAgent.enable(new IUmengRegisterCallback() {
                            @Override
                            public void onRegistered(String s) {
                                pushAgent.setExclusiveAlias(alias, UM_ALIAS_TYPE);
                            }
                        });
                    }
                    break;
                case HW_PUSH:
                    Map<String, String> aliasMap = new HashMap<String, String>();
                    // Huawei receives the alias as a tag keyed alias.
                    aliasMap.put("alias", alias);
                    com.huawei.android.pushagent.PushManager.setTags(context, aliasMap);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 通知服务端PUSH ACTION 发送成功
     */
    public static void notifyServiceSuccess(String notificationId, int type) {
        // type is one of the channel constants, telling the server which channel delivered
        // notificationId.
        PushDataManager.getInstance().notifyPushSuccess(notificationId, type);
    }
}
