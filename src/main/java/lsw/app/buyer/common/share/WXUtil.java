/*
 * Shares a web page to WeChat through the supplied IWXAPI, either to a chat (WXSCENE_SESSION) or
 * to moments (WXSCENE_TIMELINE). wxShareWebPage checks the page data and builds the media message.
 * A background thread then fetches the thumbnail, shrinks it when too large, and hands the bytes
 * to the main thread through mHandler, whose message 0 runs sendReq to attach them and send. The
 * message and scene wait in fields between those two steps. GetLocalOrNetBitmap is a separate
 * synchronous image download.
 */
package lsw.app.buyer.common.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class WXUtil {

    /**
     * Buffer size in bytes (2048) for the buffered streams and the copy loop in
     * GetLocalOrNetBitmap.
     */
    private static final int IO_BUFFER_SIZE = 2 * 1024;
    /**
     * Longest side, in pixels, of a recompressed thumbnail.
     */
    private static final int THUMB_SIZE = 150;
    /**
     * Lowest getWXAppSupportAPI value that isCheckWxSdkVersion accepts as supporting moments.
     */
    private static final int TIMELINE_SUPPORTED_VERSION = 0x21020001;

    public final static int WXSCENE_SESSION = 0;
    public final static int WXSCENE_TIMELINE = 1;

    private static final String TAG = "WXShred Fail";

    private IWXAPI mApi;
    private static WXUtil mWXUtil;
    /**
     * Built by wxShareWebPage and completed by sendReq; a later share replaces it.
     */
    private WXMediaMessage wxMsg;

    private int mScene;

    /**
     * Bound to the main Looper, so sendReq and the failure toast run on the main thread whichever
     * thread posts to it.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                byte[] thumb = (byte[]) msg.obj;
                sendReq(thumb);
            }
        }
    };

    private WXUtil(IWXAPI api) {
        this.mApi = api;
    }

    public static WXUtil newInstance(IWXAPI api) {
        // Only the first call's api is kept; later calls return the existing instance and ignore
        // their argument.
        if (mWXUtil == null) {
            mWXUtil = new WXUtil(api);
        }
        return mWXUtil;
    }

    /**
     * 验证是否支持分享到朋友圈
     */
    public void isCheckWxSdkVersion(WXSupportAPICallback callback) {
        // The callback runs at once on the caller's thread.
        if (mApi.getWXAppSupportAPI() >= TIMELINE_SUPPORTED_VERSION) {
            callback.onSupportAPI();
        } else {
            callback.noSupportAPI();
        }
    }

    /**
     * 发送分享
     */
    public void wxShareWebPage(final Context context, WebPageBean webPageBean, int scene) {

        if (webPageBean == null) {
            return;
        }
        // sendReq later reads the scene of the most recent call.
        mScene = scene;

        final WXWebpageObject webPage = new WXWebpageObject();
        //网页链接
        final String targetUri = webPageBean.targetUri;
        //缩略图 uri
        final String imgUri = webPageBean.imgUri;

        // Both the target and image URIs must be non-empty; otherwise the share stops with a log
        // line and no callback.
        if (TextUtils.isEmpty(targetUri)) {
            Log.e(TAG, "WXShare targetUri not null");
            return;
        }
        if (TextUtils.isEmpty(imgUri)) {
            Log.e(TAG, "WXShare imgUri not null");
            return;
        }

        webPage.webpageUrl = targetUri;
        wxMsg = new WXMediaMessage(webPage);
        wxMsg.title = webPageBean.title;
        wxMsg.description = webPageBean.description;


        new Thread(new Runnable() {
            public void run() {
                // A null or empty result ends the thread without sending anything.
                byte[] thumbData = Util.getHtmlByteArray(imgUri);
                if (thumbData != null && thumbData.length > 0) {
                    // Integer division: 33,791 bytes gives 32 and is sent as is, while 33,792
                    // gives 33 and is recompressed; a decode that returns null leaves the bytes
                    // unchanged.
                    if (thumbData.length / 1024 > 32) {
                        try {
                            Bitmap bitmap = BitmapFactory.decodeByteArray(thumbData, 0, thumbData.length);
                            if (bitmap != null) {
                                thumbData = compressBitmap(bitmap, THUMB_SIZE);
                                bitmap.recycle();
                            }
                        } catch (OutOfMemoryError e) {
                            // After an OutOfMemoryError the toast is shown, and thumbData still
                            // holds the downloaded bytes, which are sent below.
                            if (context != null) {
                                mHandler.post(new Runnable() {
                                    public void run() {
                                        Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        }
                    }
                    // Message 0 carries the bytes to mHandler, which calls sendReq on the main
                    // thread.
                    Message msg = mHandler.obtainMessage();
                    msg.what = 0;
                    msg.obj = thumbData;
                    mHandler.sendMessage(msg);
                }
            }
        }).start();
    }

    /**
     * Returns JPEG bytes of image scaled to fit maxSize; the caller recycles image itself.
     */
    public byte[] compressBitmap(Bitmap image, int maxSize) {
        // Stays empty if writing throws an IOException.
        byte[] result = new byte[0];
        float scale = 1;
        // The scale is maxSize over the longer side, capped at 1: a 600x400 image with maxSize 150
        // gets 0.25 and becomes 150x100, while a 120x80 image keeps scale 1.
        int size = image.getWidth() >= image.getHeight() ? image.getWidth() : image.getHeight();
        if (size > maxSize) {
            scale = (maxSize * 1.0f / size);
        }
        if (scale > 1) {
            scale = 1;
        }
        Bitmap bitmap = Bitmap.createScaledBitmap(image, (int) (image.getWidth() * scale), (int) (image.getHeight() * scale), true);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            // JPEG quality starts at 100 and drops by 1 until the output is at most 32 KB or
            // quality 2 has been tried.
            int options = 100;
            try {
                do {
                    // 重置baos即让下一次的写入覆盖之前的内容
                    baos.reset();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
                    baos.flush();
                    options -= 1;
                    System.out.println("scale = " + baos.size());
                } while (baos.size() > 32 * 1024 && options > 1);

                result = baos.toByteArray();
                baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } finally {
            // Only the scaled copy is recycled here.
            bitmap.recycle();
        }

        return result;
    }


    private void sendReq(byte[] thumbDate) {

        wxMsg.thumbData = thumbDate;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = wxMsg;
        // A scene other than the two constants leaves req.scene at its default.
        if (mScene == WXSCENE_SESSION) {
            req.scene = 0;
        } else if (mScene == WXSCENE_TIMELINE) {
            req.scene = 1;
        }
        mApi.sendReq(req);
    }

    private String buildTransaction(String type) {
        // Example: buildTransaction("webpage") at 1000 ms gives webpage1000.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : (type + System.currentTimeMillis());
    }

    public interface WXSupportAPICallback {
        void onSupportAPI();

        void noSupportAPI();
    }

    /**
     * Input to wxShareWebPage; targetUri and imgUri are required, while title and description are
     * copied into the message as given.
     */
    public static class WebPageBean {

        public Bitmap thumb;
        //网页链接
        public String targetUri;
        public String title;
        public String description;
        //缩略图 uri
        public String imgUri;
    }

    /**
     * Receives GetLocalOrNetBitmap's result: onSuccess with the full body, onError otherwise.
     */
    public interface ThumbDataCallback {
        void onSuccess(byte[] thumbData);

        void onError();
    }

    /**
     * Downloads the whole resource at url into memory and reports it through callback, all
     * synchronously on the calling thread, so on Android it has to be called off the main thread.
     */
    public static void GetLocalOrNetBitmap(String url, ThumbDataCallback callback) {

        URL imageUrl = null;
        try {
            imageUrl = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) imageUrl.openConnection();

            // Any status other than 200 ends in onError, and so does an IOException, including a
            // malformed URL.
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream in = new BufferedInputStream(conn.getInputStream(), IO_BUFFER_SIZE);
                ByteArrayOutputStream dataStream = new ByteArrayOutputStream();
                BufferedOutputStream out = new BufferedOutputStream(dataStream, IO_BUFFER_SIZE);
                copy(in, out);
                // Flushing pushes the last buffered bytes into dataStream before they are read
                // out.
                out.flush();

                byte[] data = dataStream.toByteArray();
                callback.onSuccess(data);
            } else {
                callback.onError();
            }
        } catch (IOException e) {
            e.printStackTrace();
            callback.onError();
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] b = new byte[IO_BUFFER_SIZE];
        int read;
        // Reads up to 2 KB at a time until the stream returns -1, writing only the bytes actually
        // read.
        while ((read = in.read(b)) != -1) {
            out.write(b, 0, read);
        }
    }
}
