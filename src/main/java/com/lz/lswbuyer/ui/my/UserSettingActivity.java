/*
 * Runs a settings screen that binds its header views, wires click handling and asks the server for
 * the latest version code when it is created. The server's reply sets the version label, the
 * update flag and the APK download address. Tapping the update row later reads that flag to offer
 * an upgrade. Upgrading enqueues a DownloadManager request and registers a receiver that opens the
 * package installer when that download finishes. Signing out clears stored data and returns to
 * MainActivity, and onDestroy unregisters the receiver.
 */
package com.lz.lswbuyer.ui.my;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.http.RequestParams;
import com.lz.lswbuyer.R;
import com.lz.lswbuyer.http.HttpListeners;
import com.lz.lswbuyer.http.XUtilsHttp;
import com.lz.lswbuyer.ui.base.BaseActivity;
import com.lz.lswbuyer.ui.main.MainActivity;
import com.lz.lswbuyer.utils.AppUtil;
import com.lz.lswbuyer.utils.DialogUtil;
import com.lz.lswbuyer.utils.LogUtil;
import com.lz.lswbuyer.utils.ToastUtil;

public class UserSettingActivity extends BaseActivity {

    private static final String TAG = "UserSettingActivity";

    private LinearLayout checkUpdate;
    private TextView tvVersion;
    @Bind(R.id.ivLeft)
    ImageView ivLeft;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    private TextView tvAboutLs;
    /**
     * Stays false until a version reply reports a higher code, so tapping the update row before
     * the reply arrives only shows the no-update toast.
     */
    private boolean isHasNewVersion;
    /**
     * Extra key under which the sign-out path passes the value 500 to MainActivity.
     */
    public static final String isLogin = "isLogin";
    private Button btnExitSign;

    /**
     * Looks up the views that ButterKnife does not bind; it must run after setContentView, which
     * holds because initView calls it from onCreate.
     */
    private void findView() {
        checkUpdate = (LinearLayout) findViewById(R.id.checkUpdate);
        tvVersion = (TextView) findViewById(R.id.tvVersion);
        tvAboutLs = (TextView) findViewById(R.id.tvAboutLs);
        btnExitSign = (Button) findViewById(R.id.btn_exit_sign);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Binding must follow setContentView and come before initView, which uses tvTitle and
        // ivLeft.
        ButterKnife.bind(this);
        initView();
        // Starts the asynchronous version check; the reply, not this call, fills in tvVersion,
        // isHasNewVersion, apkDownloadUrl and apkName.
        getVersionInfo();
    }

    private void initView() {
        findView();
        tvTitle.setText("设置");
        // All four listeners point at this activity, so every tap arrives in onClick and is
        // dispatched by view id.
        ivLeft.setOnClickListener(this);
        btnExitSign.setOnClickListener(this);
        tvAboutLs.setOnClickListener(this);
        checkUpdate.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ivLeft:
                finish();
                break;
//            检查更新
            case R.id.checkUpdate:
                showIsUpdateDialog(isHasNewVersion);
                break;
            case R.id.tvAboutLs:
                openActivity(AboutLsActivity.class);
                break;
            case R.id.btn_exit_sign:
                // Sign-out clears stored data, closes this screen and starts MainActivity with the
                // isLogin extra set to 500.
                dataManager.clearData();
                finish();
                showToast("退出成功");
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra(isLogin, 500);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * The parameter shadows the field, and onClick passes the field, so the dialog reflects the
     * last version reply; confirming starts the download and cancelling only dismisses.
     */
    private void showIsUpdateDialog(boolean isHasNewVersion) {
        if (isHasNewVersion) {
            DialogUtil.buildCommonDialog(this, "检测到新版本,是否升级?", "取消升级", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }, "确定升级", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    downloadApk();
                    dialog.dismiss();
                }
            }).show();
        } else {
            ToastUtil.show("未检测到新版本");
        }
    }

    private DownloadManager downloadManager;
    private CompleteReceiver completeReceiver;

    /**
     * Relies on apkDownloadUrl being set, which holds because this is reached only when
     * isHasNewVersion is true, and that flag is set only after the URL is stored. The receiver is
     * registered on the application context, matching the unregister call in onDestroy.
     */
    private void downloadApk() {
        completeReceiver = new CompleteReceiver();
        //注册广播接收者，监听下载状态
        getApplicationContext().registerReceiver(completeReceiver,
                new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(apkDownloadUrl);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        //设置允许使用的网络类型，这里是移动网络和wifi都可以
        request.allowScanningByMediaScanner();
        // Bitwise OR combines the two flags so either mobile data or Wi-Fi may carry the download.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        //在通知栏显示下载，完成后仍保留通知
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setVisibleInDownloadsUi(true);
        //设置下载后文件存放的位置
        request.setMimeType("application/cn.trinea.download.file");
        // Falls back to a fixed file name when no version reply has supplied apkName.
        request.setDestinationInExternalPublicDir("/download/", apkName == null ? "LianShangWang.apk" : apkName);
        //将下载请求放入队列
        downloadId = downloadManager.enqueue(request);
    }

    private String apkDownloadUrl;
    private String apkName;

    /**
     * Posts an empty parameter set and, on code 0, reads versioncode and url from data. apkName is
     * the text after the last slash: a url ending in /files/buyer-12.apk gives buyer-12.apk, and a
     * url with no slash gives index -1 and so the whole string.
     */
    void getVersionInfo() {
        //检测更新
        RequestParams params = new RequestParams();
        XUtilsHttp.getInstance().httpPost(this, "http://app.shop-api.example/version/check", params, new HttpListeners() {
            @Override
            public void onResponseJson(JSONObject response, int code) {
                super.onResponseJson(response, code);

                if (code == 0) {
                    try {
                        JSONObject data = response.getJSONObject("data");
                        String version = data.getString("versioncode");
                        apkDownloadUrl = data.getString("url");
                        int index = apkDownloadUrl.lastIndexOf("/");
                        apkName = apkDownloadUrl.substring(index + 1);
                        int versionCode = Integer.valueOf(version);
                        // Only a strictly higher server code counts as new: server 12 against
                        // installed 11 sets the flag, while 11 against 11 reports the installed
                        // version as latest.
                        if (versionCode > AppUtil.getVersionCode()) {
                            tvVersion.setText("有新版本");
                            isHasNewVersion = true;
                        } else {
                            tvVersion.setText("当前为最新版本");
                            isHasNewVersion = false;
                        }
                    } catch (NumberFormatException e) {
                        LogUtil.d(TAG, "唉,后台又传给我错的数据了,我也是醉了");
                    }
                }
            }
        }, false);
    }

    /**
     * Receives every download-complete broadcast and acts only on the one whose id equals
     * downloadId; a broadcast without the id extra yields -1.
     */
    class CompleteReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            //判断是否下载完成的广播
            long completeDownLoadId = intent.getLongExtra(
                    DownloadManager.EXTRA_DOWNLOAD_ID, -1);

            if (completeDownLoadId == downloadId) {
                //获取下载的文件的Uri
                if (downloadManager != null) {
                    Uri uriForDownloadedFile = downloadManager.getUriForDownloadedFile(downloadId);
                    //提示用户安装
                    installApk(uriForDownloadedFile);
                }
            }
        }
    }

    /**
     * Id returned by enqueue, kept so CompleteReceiver can tell this download's broadcast from
     * others; it is 0 until downloadApk runs.
     */
    private long downloadId;

    /**
     * 安装apk
     */
    private void installApk(Uri downloadFileUri) {
        // Opens the file with the package-archive MIME type so the system installer handles it,
        // and FLAG_ACTIVITY_NEW_TASK starts that installer in its own task.
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setDataAndType(downloadFileUri, "application/vnd.android.package-archive");
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
    }

    /**
     * onStart and onStop only call through to the superclass.
     */
    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // completeReceiver is set only once a download has started, so the null check skips
        // unregistering a receiver that was never registered.
        if (completeReceiver != null) {
            getApplicationContext().unregisterReceiver(completeReceiver);
        }
    }
}
