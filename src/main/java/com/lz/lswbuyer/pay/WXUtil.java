/*
 * Wraps one IWXAPI instance to check the installed WeChat's supported API level, to share a web
 * page and to launch a payment. Sharing first checks the web page bean and stores the message and
 * scene in fields. A background thread then fetches the thumbnail bytes, shrinks them when they
 * are over 32 KB, and posts them to a main-looper handler, which attaches them and sends the
 * request. Payment parses a server JSON reply into a PayReq and hands it to the API, and its
 * callback reports only failures. Helpers compute an MD5 hex digest and download a URL's body into
 * a byte array.
 */
package com.lz.lswbuyer.pay;

import android.content.Context;
import lsw.app.buyer.common.share.Util;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信的工具类
 */
public class WXUtil {

    private final static String TAG = "WXShred Fail";

    /**
     * Threshold compared against getWXAppSupportAPI() in isCheckWxSdkVersion; a value at or above
     * it counts as supported.
     */
    private static final int TIMELINE_SUPPORTED_VERSION = 0x21020001;

    /**
     * sendReq copies one of these into req.scene only when mScene equals 0 or 1, so callers pass
     * one of these two values as scene.
     */
    public static final int WXSCENE_SESSION = 0; // 分享到微信好友

    public static final int WXSCENE_TIMELINE = 1; // 分享到微信朋友圈

    /**
     * Longest side, in pixels, that compressBitmap scales an oversized thumbnail down to.
     */
    private static final int THUMB_SIZE = 150; // 分享中缩略图的缩放

    private WXMediaMessage tMsg;

    /**
     * Message being shared. wxShareWebPage sets it and sendReq completes it later on the main
     * thread, so a second share started before the first thumbnail arrives replaces it.
     */
    private WXMediaMessage wxMsg;

    // 微信api
    private IWXAPI mApi;

    /**
     * Scene from the latest wxShareWebPage call, read later by sendReq.
     */
    private int mScene;

    /**
     * Single shared instance, created on the first newInstance call.
     */
    private static WXUtil mWXUtil;

    private WXUtil(IWXAPI iwxapi) {
        mApi = iwxapi;
    }

    /**
     * 生成唯一的WXUtil
     * @param iwxapi 微信api
     * @return
     */
    public static WXUtil newInstance(IWXAPI iwxapi) {

        // Only the first call's iwxapi is kept; later calls return the same object and ignore
        // their argument.
        if (mWXUtil == null) {
            mWXUtil = new WXUtil(iwxapi);
        }

        return mWXUtil;
    }

    /**
     * 判断微信Api是否支持分享
     * @param callback
     */
    public void isCheckWxSdkVersion(WXSupportAPICallback callback) {
        // Exactly one callback method runs per call, on the calling thread.
        if (mApi.getWXAppSupportAPI() >= TIMELINE_SUPPORTED_VERSION) {
            callback.onSupportAPI();
        } else {
            callback.noSupportAPI();
        }
    }

    /**
     * 判断微信支付的api是否可用
     * @param callback
     */
    public void isCheckWxPayVersion(WXSupportAPICallback callback) {
        // Same check as isCheckWxSdkVersion, but against a separate literal threshold.
        boolean isPaySupported = mApi.getWXAppSupportAPI() >= 570425345;

        if (isPaySupported) {
            callback.onSupportAPI();
        } else {
            callback.noSupportAPI();
        }
    }

    /**
     * 微信分享一张网址
     * @param context
     * @param scene 分享的地方
     */
    public void wxShareWebPage(Context context, WebPageBean webPageBean, int scene) {
        // A null bean, an empty targetUri or an empty imgUri ends the call before any message is
        // built or any thread is started.
        if (webPageBean == null) {
            return;
        }
        mScene = scene;

        WXWebpageObject webpage = new WXWebpageObject();
        final String targetUri = webPageBean.targetUri;
        final String imgUri = webPageBean.imgUri;

        if (TextUtils.isEmpty(targetUri)) {
            Log.e(TAG, "WXShare targetUri not null");
            return;
        }

        if (TextUtils.isEmpty(imgUri)) {
            Log.e(TAG, "WXShare imgUri not null");
            return;
        }

        webpage.webpageUrl = targetUri;
        // wxMsg and mScene are kept in fields because the request is finished later in sendReq,
        // after the thumbnail thread posts back.
        wxMsg = new WXMediaMessage(webpage);
        wxMsg.title = webPageBean.title;
        wxMsg.description = webPageBean.description;

        //load image
        new Thread(new Runnable() {
            @Override
            public void run() {
                // This runs on a new thread, and its result reaches sendReq only through mHandler.
                byte[] thumbData = Util.getHtmlByteArray(imgUri);

                // size / 1024 is integer division, so compression starts at 33 * 1024 = 33792
                // bytes; a 33000-byte thumbnail gives 32 and is sent unchanged.
                int size = thumbData.length;

                //缩略图超过32KB时压缩
                if (size / 1024 > 32) {
                    try {
                        // The catch below is empty, so on OutOfMemoryError thumbData keeps the
                        // downloaded bytes and is still posted.
                        Bitmap bitmap = BitmapFactory.decodeByteArray(thumbData, 0, thumbData.length);

                        thumbData = compressBitmap(bitmap, THUMB_SIZE);

                        bitmap.recycle();
                    } catch (OutOfMemoryError e) {

                    }
                }
                // what = 0 is the only code mHandler acts on.
                Message message = mHandler.obtainMessage();
                message.what = 0;
                message.obj = thumbData;
                mHandler.sendMessage(message);
            }
        }).start();
    }

    /**
     * Bound to the main looper, so sendReq and mApi.sendReq run on the main thread whichever
     * thread posted the thumbnail.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                byte[] thumbData =  (byte[]) msg.obj;
                sendReq(thumbData);
            }
        }
    };

    /**
     * 压缩图片的大小
     * @param bitmap 图片
     * @param maxPx 目标大小
     */
    public byte[] compressBitmap(Bitmap bitmap, int maxPx) {

        Bitmap scaleBitmap;
        byte[] bytes = new byte[0];

        int w1 = bitmap.getWidth();
        int h1 = bitmap.getHeight();

        float scale = 1.0f;
        int max = w1 >= h1 ? w1 : h1;

        // Scales so the longer side becomes maxPx. A 600x400 bitmap with maxPx 150 gives scale
        // 0.25 and 150x100, while a 100x80 bitmap keeps scale 1.0.
        if (max > maxPx) {
            scale = maxPx * 1.0f / max;
        }

        if (scale > 1.0) {
            scale = 1.0f;
        }

        scaleBitmap = Bitmap.createScaledBitmap(bitmap,
                (int) (bitmap.getWidth() * scale), (int) (bitmap.getHeight() * scale),
                true);

        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        try {

            int quality = 100;

            // Re-encodes as JPEG, lowering quality by one each pass, until the output is at most
            // 32768 bytes or quality reaches 1. Because of the post-decrement, the lowest quality
            // actually tried is 2.
            do {
                // reset discards the previous attempt, so size() measures only this pass.
                baos.reset();
                scaleBitmap.compress(Bitmap.CompressFormat.JPEG, quality--, baos);
                baos.flush();
                System.out.println("scale = " + baos.size());
            } while (baos.size() > 1024 * 32 && quality > 1);

            bytes = baos.toByteArray();
            baos.close();

            return bytes;

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Recycles the scaled bitmap whether encoding succeeded or threw.
            scaleBitmap.recycle();
        }

        // Reached only after an IOException was caught; bytes is then whatever was assigned before
        // it, starting as an empty array.
        return bytes;
    }

    /**
     * Called on the main thread by mHandler. It finishes the wxMsg built by wxShareWebPage with
     * the thumbnail and sends it to the scene stored in mScene.
     */
    private void sendReq(byte[] thumbDate) {
        wxMsg.thumbData = thumbDate;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = wxMsg;

        // mScene values other than 0 or 1 leave req.scene unassigned here.
        if (mScene == 0) {
            req.scene = WXSCENE_SESSION;
        } else if (mScene == 1) {
            req.scene = WXSCENE_TIMELINE;
        }

        mApi.sendReq(req);
    }

    /**
     * 微信支付
     * @param mMentId
     * @param response
     * @param callback
     */
    public void sendWXPay(long mMentId, String response, WXPayCallback callback) {
        // A null callback makes the call return without sending anything.
        if (callback == null) {
            return;
        }

        // Only failures are reported: an empty response, or any JSONException from parsing or from
        // a missing key.
        if (TextUtils.isEmpty(response)) {
            callback.onError();
            return;
        }

        JSONObject json;
        try {
            // The reply must hold prepayId, nonceStr, timestamp and sign; a missing key throws
            // JSONException, which is caught below.
            json = new JSONObject(response);

            if (null == json) {
                callback.onError();
                return;
            }

            PayReq req = new PayReq();

            // appid
            req.appId = "WX_APP_ID_PLACEHOLDER";
            // 商户号
            req.partnerId = "WX_PARTNER_ID_PLACEHOLDER";
            // 预支付订单
            req.prepayId = json.getString("prepayId");
            // 随机字符串
            req.nonceStr = json.getString("nonceStr");
            // 时间戳
            req.timeStamp = json.getString("timestamp").toString();
            // 固定值
            req.packageValue = "Sign=WXPay";
            // 签名
            req.sign = json.getString("sign");

            // mMentId 无效时使用服务器返回的 paymentId
            if (mMentId <= 0) {
                // Example: mMentId 0 and paymentId 42 in the reply give extData "42", while
                // mMentId 7 gives "7" and paymentId is never read.
                req.extData = String.valueOf(json.getLong("paymentId"));
            } else {
                req.extData = String.valueOf(mMentId);
            }

            // Success is not reported through the callback here.
            mApi.sendReq(req);// 跳转微信支付

        } catch (JSONException e) {
            e.printStackTrace();
            callback.onError();
        }


    }

    /**
     * sign的组成参考
     * @param appid
     * @param noncestr
     * @param packageName
     * @param partnerid
     * @param timestamp
     * @return
     */
    private String sign(String appid, String noncestr, String packageName, String partnerid, String timestamp) {
        // Joins the fields as key=value pairs in the fixed order appid, noncestr, package,
        // partnerid, timestamp, then appends the key parameter. It returns the uppercase MD5 hex
        // of the bytes in the platform default charset.
        StringBuilder sb = new StringBuilder();
        sb.append("appid=").append(appid)
                .append("&noncestr=").append(noncestr)
                .append("&package=").append(packageName)
                .append("&partnerid=").append(partnerid)
                .append("&timestamp=").append(timestamp)
                .append("&key=WX_API_KEY_PLACEHOLDER");//商户密钥
        return getMessageDigest(sb.toString().getBytes()).toUpperCase();
    }

    /**
     * 计算MD5摘要（小写十六进制），失败时返回null
     * @param buffer
     * @return
     */
    @NonNull
    public static final String getMessageDigest(byte[] buffer) {
        // Each digest byte becomes two lowercase characters from this table, high nibble first.
        char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        try {
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");
            mdTemp.update(buffer);
            byte[] md = mdTemp.digest();
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // Because >>> binds tighter than &, this takes the high nibble even for negative
                // bytes: byte 0xAB (-85) gives 'a' then 'b'. A 16-byte MD5 yields 32 characters.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Appends the current time in milliseconds to type, for example "webpage" followed by the
     * millisecond count; a null type yields just the number.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * 获取在线的图片
     */
    public static void GetLocalOrNetBitmap(String url, ThumbDataCallback callback) {
        // Blocks the calling thread for the whole download. Only HTTP 200 reads the body; any
        // other code, or an IOException (including a malformed url), calls onError.
        try {
            URL u = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) u.openConnection();
            if (conn.getResponseCode() == 200) {
                InputStream in = new BufferedInputStream(conn.getInputStream(), IO_BUFFER_SIZE);
                final ByteArrayOutputStream dataStream = new ByteArrayOutputStream();
                final BufferedOutputStream bos = new BufferedOutputStream(dataStream, IO_BUFFER_SIZE);
                copy(in, bos);
                // Pushes the buffered tail into dataStream; without this, up to IO_BUFFER_SIZE
                // bytes could be missing from the result.
                bos.flush();
                callback.onSuccess(dataStream.toByteArray());
            } else {
                callback.onError();
            }

        } catch (IOException e) {
            e.printStackTrace();
            callback.onError();
        }

    }

    /**
     * 2048 bytes, used both as the buffered stream size and as the copy chunk size.
     */
    private static final int IO_BUFFER_SIZE = 2 * 1024;

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] b = new byte[IO_BUFFER_SIZE];
        int read;
        // Writes only the bytes read in each pass, so the last partial chunk is not padded.
        // Neither stream is closed here.
        while ((read = in.read(b)) != -1) {
            out.write(b, 0, read);
        }
    }

    /**
     * 判断是否支持微信分享的接口
     */
    public interface WXSupportAPICallback {
        /**
         * Each check method calls exactly one of these two.
         */
        void onSupportAPI();

        void noSupportAPI();
    }

    /**
     * 获取 thumb 数据的接口
     */
    public interface ThumbDataCallback {
        /**
         * GetLocalOrNetBitmap passes the whole response body to onSuccess; onError covers non-200
         * responses and I/O failures.
         */
        void onSuccess(byte[] thumbData);

        void onError();
    }

    /**
     * 支付的接口
     */
    public interface WXPayCallback {
        /**
         * sendWXPay calls this for an empty response or a JSON error; there is no success method.
         */
        void onError();
    }

    /**
     * 分享的网址用的javabean
     */
    public static class WebPageBean {
        /**
         * wxShareWebPage requires targetUri and imgUri to be non-empty; title and description are
         * copied into the message as given.
         */
        public String targetUri;
        public String imgUri;
        public String title;
        public String description;
        public Bitmap thumb;
    }
}
