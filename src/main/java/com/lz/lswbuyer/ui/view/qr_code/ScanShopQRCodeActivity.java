/*
 * Turns a scanned QR text into navigation inside the app. onScanComplete parses the text as a URI
 * and accepts only links whose host is NEW_HOST. It then picks the new or old path format from the
 * query parameter m and passes the URI to onQRCode. onQRCode maps the first path segment to a
 * local type code and opens the matching screen with the second segment. Sample links go through
 * getItemIdBySampleId, which looks up the item id and opens the item page from its callback.
 * Unrecognised input shows a toast and closes the scanner.
 */
package com.lz.lswbuyer.ui.view.qr_code;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.zxing.Result;
import com.evtaza.qrcode.activity.CaptureActivity;

import java.net.HttpURLConnection;
import java.util.List;
import java.util.Set;

import lsw.app.content.ClothIntentManager;
import lsw.app.content.DemandIntentManager;
import lsw.app.content.ItemIntentManager;
import lsw.app.content.ShopIntentManager;
import lsw.app.content.WebViewIntentManager;
import lsw.basic.core.AppUserManager;
import lsw.data.DataManagerFactory;
import lsw.data.entity.AppResponse;
import lsw.data.hub.TaskListener;

import org.json.JSONException;
import org.json.JSONObject;

public class ScanShopQRCodeActivity extends CaptureActivity {


    /**
     * 新版域名
     */
    private static final CharSequence NEW_HOST = "m.fabric-market.example";
    /**
     * Not compared with the host: a query parameter m equal to this value marks a link in the old
     * path format.
     */
    private static final CharSequence OLD_HOST = "www.fabric-market.example";

    @Override
    public void onScanComplete(String rawResult, Result result, Bundle bundle) {
        try {
            // An empty scan result cannot be routed, so the scanner shows the toast and closes.
            if (TextUtils.isEmpty(rawResult)) {
                Toast.makeText(this, "不能识别的二维码", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                Uri uri = Uri.parse(rawResult);
                if (uri == null) {
                    Toast.makeText(this, "不能识别的二维码", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    // m selects the parser. A value equal to OLD_HOST gives the old format; any
                    // other value, including a missing m, gives the new one. Links on any other
                    // host are rejected below.
                    String mode = uri.getQueryParameter("m");
                    String host = uri.getHost();
                    if (TextUtils.equals(NEW_HOST, host)) {
                        if (TextUtils.equals(OLD_HOST, mode)) {
                            onQRCode(uri, false);
                        } else {
                            onQRCode(uri, true);
                        }
                    } else {
                        Toast.makeText(this, "不能识别的二维码", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理扫描二维码的响应
     *
     * @param uri   链接内容
     * @param mode  false: 旧版二维码，true: 新版二维码
     */
    private void onQRCode(Uri uri, boolean mode) {

        try {
            // New format: the path is /type/value.
            if(mode) {

                // 分离出二维码类型编号
                List<String> segments = uri.getPathSegments();
                // Both the type segment and its value are required. A path with fewer than two
                // segments throws here and lands in the catch below, which shows the
                // unrecognised-code toast.
                String segment = segments.get(0);
                String value = segments.get(1);

                // The codes are local to this method: trade maps to 6 and item-sample to 5. Any
                // other segment stays -1 and falls to the default toast.
                int type = -1;
                switch (segment) {
                    case "shop":
                        type = 0;
                        break;
                    case "item":
                        type = 1;
                        break;
                    case "demand":
                        type = 2;
                        break;
                    case "user":
                        type = 3;
                        break;
                    case "fabric-inspection":
                        type = 4;
                        break;
                    case "trade":
                        type = 6;
                        break;
                    case "item-sample":
                        type = 5;
                        break;
                }

                switch (type) {
                    default:
                        Toast.makeText(this, "不能识别的二维码", Toast.LENGTH_SHORT).show();
                        break;
                    case 0:
                        Intent it = ShopIntentManager.buildShopHomeIntent(value, null);
                        startActivity(it);
                        break;
                    case 1:
                        // A non-numeric value throws NumberFormatException, which the catch below
                        // handles. Example: the path /item/123 gives value 123 and opens item 123.
                        long itemId = Long.valueOf(value);
                        startActivity(ItemIntentManager.buildItemDetailsIntent(itemId + ""));
                        break;
                    case 2:
                        startActivity(DemandIntentManager.buildDetailsIntent(value));
                        break;
                    case 3:
                        // A user code opens nothing; the scanner just closes in the finally block.
                        break;
                    case 4:
                        // Logged-in users get the cloth service page, others the register page,
                        // both built from the same value.
                        if(AppUserManager.getInstance().isOnline()) {
                            startActivity(ClothIntentManager.buildClothServiceIntent(value));
                        } else {
                            startActivity(ClothIntentManager.buildClothRegisterIntent(value));
                        }
                        break;
                    case 6:
                        // Only trade/detail links whose first query parameter is named token are
                        // opened. The whole scanned URI, query included, is loaded in the web
                        // view.
                        if (TextUtils.equals("detail", value) && TextUtils.equals("token", this.getFirstQueryParameterName(uri))) {
                            Intent intent = WebViewIntentManager.buildIntent(uri.toString());
                            startActivity(intent);
                        } else {
                            Toast.makeText(this, "不能识别的二维码", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 5:
                        // The sample code carries no item id, so the id is looked up from the
                        // sample id, and the item page opens from the lookup callback.
                        getItemIdBySampleId(value);
                        break;
                }
            } else {

                // 分离出二维码类型编号
                List<String> segments = uri.getPathSegments();
                // Old format: the second segment is likewise required, or the catch below handles
                // the index error.
                String segment = segments.get(0);
                String value = segments.get(1);

                int type = -1;
                switch (segment) {
                    case "subject":
                        type = 0;
                        break;
                    case "item":
                        type = 1;
                        break;
                }

                switch (type) {
                    default:
                        Toast.makeText(this, "不能识别的二维码", Toast.LENGTH_SHORT).show();
                        break;
                    case 0:
                        // subject opens the shop home from the sid query parameter rather than the
                        // path value, though a second path segment must still exist.
                        Intent it = ShopIntentManager.buildShopHomeIntent(uri.getQueryParameter("sid"), null);
                        startActivity(it);
                        break;
                    case 1:
                        // Old item values carry a suffix after a dot. Example: 123.html splits to
                        // 123 and opens item 123; a value without a dot is used whole.
                        long itemId = Long.valueOf(value.split("\\.")[0]);
                        startActivity(ItemIntentManager.buildItemDetailsIntent(itemId + ""));
                        break;
                }
            }
        } catch (Exception e) {
            Toast.makeText(this, "不能识别的二维码", Toast.LENGTH_SHORT).show();
        } finally {
            // finally closes the scanner whether routing succeeded, failed or only started a
            // lookup.
            finish();
        }

    }

    /** 获取第一个参数名 */
    private String getFirstQueryParameterName(Uri uri) {
        // Returns null for a null URI or one with no query. Otherwise it returns the first name in
        // the set, which Android orders by first appearance in the query.
        String name = null;
        if (uri != null) {
            Set<String> names = uri.getQueryParameterNames();
            for(String s : names) {
                name = s;
                break;
            }
        }

        return name;
    }

    /**
     * 根据样品ID获取商品ID
     */
    void getItemIdBySampleId(String sampleId) {
        DataManagerFactory.createItemDataManager().getItemIdBySampleId(sampleId, new TaskListener<Object>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onTaskMessage(String s) {
            }

            @Override
            public void onSuccess(AppResponse<Object> response) {

                // Any non-null response closes the scanner. Only code 200 goes on to read itemId
                // from the data's string form, and a JSON error there is only logged, so no page
                // opens.
                if (null != response) {
                    int code = response.code;
                    finish();
                    if (code == HttpURLConnection.HTTP_OK) {
                        try {
                            JSONObject json = new JSONObject(response.data.toString());
                            Long itemId = json.getLong("itemId");
                            startActivity(ItemIntentManager.buildItemDetailsIntent(itemId + ""));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // A failed lookup shows the unrecognised-code toast through the application
                // context.
                Toast.makeText(getApplicationContext(), "不能识别的二维码", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCompleted() {
            }
        });
    }


}
