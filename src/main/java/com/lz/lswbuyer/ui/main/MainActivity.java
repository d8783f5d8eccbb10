/*
 * Main screen: a bottom radio-button tab bar switches between four fragments stacked in one
 * layout, and an arc menu opens the scanner or the publish flow. The Collect, Message and My tabs
 * need a stored id and token; otherwise a login screen is opened for a result, and
 * onActivityResult re-checks tabs to retry the switch. At start-up a version check may offer an
 * update. The APK is then downloaded through DownloadManager, and CompleteReceiver installs it
 * only if its package name and signatures match the running app.
 */
package com.lz.lswbuyer.ui.main;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.http.RequestParams;
import com.lz.lswbuyer.R;
import com.lz.lswbuyer.Rqcode.core.CaptureActivity;
import com.lz.lswbuyer.http.HttpListeners;
import com.lz.lswbuyer.http.XUtilsHttp;
import com.lz.lswbuyer.ui.base.BaseFragmentActivity;
import com.lz.lswbuyer.ui.my.UserLoginActivity;
import com.lz.lswbuyer.ui.publish.PublishMainActivity;
import com.lz.lswbuyer.utils.AppUtil;
import com.lz.lswbuyer.utils.CacheUtil;
import com.lz.lswbuyer.utils.DialogUtil;
import com.lz.lswbuyer.utils.LogUtil;
import com.lz.lswbuyer.widget.homeViewMenu.ArcMenu;
import com.mcxiaoke.bus.Bus;

import java.util.Arrays;

public class MainActivity extends BaseFragmentActivity implements
		RadioGroup.OnCheckedChangeListener, View.OnClickListener {

	private final static String TAG = "MainActivity";

	/**
	 * Fragment tags. findFragmentByTag uses them to reuse existing fragments instead of adding
	 * duplicates, so each tab must keep a distinct tag.
	 */
	private final static String HOME_TAB_ID = "id_home";
	private final static String COLLECT_TAB_ID = "id_collect";
	private final static String MESSAGE_TAB_ID = "id_message";
	private final static String MY_TAB_ID = "id_my";

	/**
	 * One arc-menu item per entry, in order. Only index 1 (scanner) and index 2 (publish) react to
	 * clicks in initArcMenu, so reordering this array changes what each icon does.
	 */
	private final static int[] ITEM_DRAWABLES = { R.drawable.ic_while,
			R.drawable.ic_to_shop_qr, R.drawable.ic_release,
			R.drawable.ic_while };

	private final static int REQUEST_CODE_LOGIN = 1;

	@Bind(R.id.rg_tabBar)
	RadioGroup rgTabBar;
	@Bind(R.id.mainLayout)
	RelativeLayout mainLayout;

	@Bind(R.id.rbHome)
	RadioButton rbHome;
	@Bind(R.id.rbCollect)
	RadioButton rbCollect;
	@Bind(R.id.rbMessage)
	RadioButton rbMessage;
	@Bind(R.id.rbMy)
	RadioButton rbMy;
	@Bind(R.id.arcMenu)
	ArcMenu arcMenu;

	/**
	 * Id returned by enqueue. CompleteReceiver compares every completion broadcast against it to
	 * ignore other apps' downloads.
	 */
	private long downloadId;
	private String apkDownloadUrl;
	private String apkName;

	private CompleteReceiver completeReceiver;

	private DownloadManager downloadManager;

	/**
	 * Time of the last back press that showed the exit toast. It starts at 0, so the first press
	 * always shows the toast.
	 */
	private long mExitTime;
	/**
	 * The tab the user last tried to open behind the login check. onActivityResult re-checks it
	 * after login. The home tab never sets it.
	 */
	private int preCheckedId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before ButterKnife.bind, and the binding before initData, because
		// initData uses rgTabBar and arcMenu immediately.
		setContentView(R.layout.activity_main);
		Bus.getDefault().register(this);
		ButterKnife.bind(this);
		initData();
		checkVersion();
	}

	private void checkVersion() {
		XUtilsHttp xUtilsHttp = XUtilsHttp.getInstance();
		xUtilsHttp.httpPost(MainActivity.this, "http://app.buyer-shop.example/version/check",
				new RequestParams(), new HttpListeners() {
					@Override
					public void onResponseJson(JSONObject response,
											   int totalUnread) {
						super.onResponseJson(response, totalUnread);
						// Only a second argument of 0 is treated as a usable response. For
						// example, a url ending in "a/b/app.apk" gives apkName "app.apk". A url
						// without "/" gives lastIndexOf -1, so apkName becomes the whole string.
						// The url and name are stored before the version is parsed, so they stay
						// set even when parsing fails.
						if (totalUnread == 0) {
							try {
								JSONObject data = response
										.getJSONObject("data");
								String version = data.getString("versioncode");
								apkDownloadUrl = data.getString("url");
								int index = apkDownloadUrl
										.lastIndexOf("/");
								apkName = apkDownloadUrl.substring(index + 1);
								int versionCode = Integer.valueOf(version);
								if (versionCode > AppUtil.getVersionCode()) {
									showUpdateVersion();
								}
							} catch (NumberFormatException e) {
								LogUtil
										.d(TAG,
												"唉,后台又传给我错的数据了,我也是醉了");
							}

						}
					}
				}, false);

	}

	private void showUpdateVersion() {
		DialogUtil.buildCommonDialog(this,"检测到新版本,是否升级?","取消升级", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
			}
		},"确定升级",new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				downloadApk();
				dialog.dismiss();
			}
		}).show();

	}

	/**
	 * The receiver is registered on the application context before enqueueing, so the completion
	 * broadcast cannot arrive before anything is listening. The file goes to the public
	 * "/download/" directory under apkName, or under "BuyerApp.apk" when no name was derived.
	 */
	private void downloadApk() {
		completeReceiver = new CompleteReceiver();
		//register download success broadcast
		getApplicationContext().registerReceiver(completeReceiver, new IntentFilter(
				DownloadManager.ACTION_DOWNLOAD_COMPLETE));
		/** 获取下载服务 */
		downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);

		Uri uri = Uri.parse(apkDownloadUrl);

		DownloadManager.Request request = new DownloadManager.Request(uri);
		request.allowScanningByMediaScanner();
		request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI
				| DownloadManager.Request.NETWORK_MOBILE);
		request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
		request.setVisibleInDownloadsUi(true);
		request.setMimeType("application/org.example.download.file");
		request.setDestinationInExternalPublicDir("/download/", apkName == null ? "BuyerApp.apk" : apkName);

		downloadId = downloadManager.enqueue(request);
	}


	/**
	 * Hands the file URI to whichever app handles the APK MIME type. NEW_TASK lets the installer
	 * start in its own task.
	 */
	private void installApk(Uri downloadFileUri) {
		Intent installIntent = new Intent(Intent.ACTION_VIEW);
		installIntent.setDataAndType(downloadFileUri,
				"application/vnd.android.package-archive");
		installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(installIntent);
	}

	private String getDownloadedFilePath(long id) {
		Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(id));
		if (cursor == null) {
			return null;
		}
		try {
			if (!cursor.moveToFirst()) {
				return null;
			}
			String localUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
			return localUri == null ? null : Uri.parse(localUri).getPath();
		} finally {
			cursor.close();
		}
	}

	/**
	 * Returns true only when the archive parses, declares this app's package name and carries
	 * signatures equal to the installed ones. Arrays.equals compares length and then each element
	 * in order. An installed signature array that is empty never matches, even if the archive's is
	 * also empty.
	 */
	private boolean isSignedAsThisApp(String archivePath) {
		PackageManager pm = getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(archivePath, PackageManager.GET_SIGNATURES);
		if (archive == null || !getPackageName().equals(archive.packageName)) {
			return false;
		}
		try {
			PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
			return installed.signatures != null && archive.signatures != null
					&& installed.signatures.length > 0
					&& Arrays.equals(installed.signatures, archive.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}


	/**
	 * 初始化数据
	 */
	private void initData() {
		initArcMenu(arcMenu, ITEM_DRAWABLES);
		rgTabBar.setOnCheckedChangeListener(this);
		initFragment();
		try {
			// The extra defaults to 500, so a launch without it also selects the home tab. Any
			// other value leaves the tab bar unchecked.
			int isLogin = getIntent().getIntExtra("isLogin", 500);
			if (isLogin == 500) {
				RadioButton tab = (RadioButton) rgTabBar.findViewById(R.id.rbHome);
				tab.setChecked(true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		try {
			// A new intent to the running activity always returns to the home tab, whatever extras
			// it carries.
			RadioButton tab = (RadioButton) rgTabBar.findViewById(R.id.rbHome);
			tab.setChecked(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initArcMenu(ArcMenu menu, int[] itemDrawables) {
		final int itemCount = itemDrawables.length;
		for (int i = 0; i < itemCount; i++) {
			// Copied into a final local so each listener keeps its own index rather than the loop
			// variable.
			final int position = i;
			ImageView item = new ImageView(this);
			item.setImageResource(itemDrawables[i]);

			menu.addItem(item, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (position == 1) {
						openActivity(CaptureActivity.class);
					} else if (position == 2) {
						//发布
						String userID = dataManager.readTempData("id");
						String accessToken = dataManager.readTempData("token");
						if (!TextUtils.isEmpty(userID) && !TextUtils.isEmpty(accessToken)) {
							openActivity(PublishMainActivity.class);
						} else {
							Bundle bundle = new Bundle();
							bundle.putInt("extra_data", 4);
							openActivity(UserLoginActivity.class, bundle);
						}
					}
				}
			});
		}
	}


	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {

		FragmentManager fm = getSupportFragmentManager();

		// Looks up all four fragments each time, so tabs that already exist are shown or hidden
		// rather than recreated. This keeps their state between switches.
		HomeFragment homeFragment = (HomeFragment) fm.findFragmentByTag(HOME_TAB_ID);
		CollectFragment collectFragment = (CollectFragment) fm.findFragmentByTag(COLLECT_TAB_ID);
		MessageFragment messageFragment = (MessageFragment) fm.findFragmentByTag(MESSAGE_TAB_ID);
		MyFragment myFragment = (MyFragment) fm.findFragmentByTag(MY_TAB_ID);

		FragmentTransaction transaction = fm.beginTransaction();

		Bundle bundle = new Bundle();
		bundle.putInt("extra_data", 10);
		Intent intent;
		switch (checkedId) {
			case R.id.rbHome:
				if (homeFragment == null) {
					transaction.add(R.id.mainLayout, new HomeFragment(), HOME_TAB_ID);
				} else {
					transaction.show(homeFragment);
				}

				if (collectFragment != null) {
					transaction.hide(collectFragment);
				}

				if (messageFragment != null) {
					transaction.hide(messageFragment);
				}

				if (myFragment != null) {
					transaction.hide(myFragment);
				}

				break;
			case R.id.rbCollect:
				// The tab is recorded before the login check, so onActivityResult can reselect it.
				// When the login screen opens, the break skips the switch and the empty
				// transaction is committed, leaving the previous fragment visible.
				preCheckedId = R.id.rbCollect;
				LogUtil.d(TAG, "收藏");
				if (TextUtils.isEmpty(dataManager.readTempData("id")) ||
						TextUtils.isEmpty(dataManager.readTempData("token"))) {
					intent = new Intent(this, UserLoginActivity.class);
					intent.putExtras(bundle);
					startActivityForResult(intent, REQUEST_CODE_LOGIN);
					break;
				}

				if (collectFragment == null) {
					transaction.add(R.id.mainLayout, new CollectFragment(), COLLECT_TAB_ID);
				} else {

					transaction.show(collectFragment);
				}

				if (homeFragment != null) {
					transaction.hide(homeFragment);
				}

				if (messageFragment != null) {
					transaction.hide(messageFragment);
				}

				if (myFragment != null) {
					transaction.hide(myFragment);
				}

				break;
			case R.id.rbMessage:
				preCheckedId = R.id.rbMessage;
				if (TextUtils.isEmpty(dataManager.readTempData("id")) ||
						TextUtils.isEmpty(dataManager.readTempData("token"))) {
					intent = new Intent(this, UserLoginActivity.class);
					intent.putExtras(bundle);
					startActivityForResult(intent, REQUEST_CODE_LOGIN);
					break;
				}

				if (messageFragment == null) {
					transaction.add(R.id.mainLayout, new MessageFragment(), MESSAGE_TAB_ID);
				} else {
					transaction.show(messageFragment);
				}

				if (homeFragment != null) {
					transaction.hide(homeFragment);
				}

				if (collectFragment != null) {
					transaction.hide(collectFragment);
				}

				if (myFragment != null) {
					transaction.hide(myFragment);
				}
				break;

			case R.id.rbMy:
				preCheckedId = R.id.rbMy;
				if (
						TextUtils.isEmpty(dataManager.readTempData("id")) ||
								TextUtils.isEmpty(dataManager.readTempData("token"))) {
					intent = new Intent(this, UserLoginActivity.class);
					intent.putExtras(bundle);
					startActivityForResult(intent, REQUEST_CODE_LOGIN);
					break;
				}

				if (myFragment == null) {
					transaction.add(R.id.mainLayout, new MyFragment(), MY_TAB_ID);
				} else {
					transaction.show(myFragment);
				}

				if (homeFragment != null) {
					transaction.hide(homeFragment);
				}
				if (collectFragment != null) {
					transaction.hide(collectFragment);
				}

				if (messageFragment != null) {
					transaction.hide(messageFragment);
				}
				break;
			default:
				break;

		}

		transaction.commit();
	}

	@Override
	public void onClick(View v) {
	}

	/**
	 * Adds or shows the home fragment and hides any others restored under their tags, so that
	 * exactly one tab's content is visible at start.
	 */
	private void initFragment() {
		FragmentManager fm = getSupportFragmentManager();

		HomeFragment homeFragment = (HomeFragment) fm.findFragmentByTag(HOME_TAB_ID);
		CollectFragment collectFragment = (CollectFragment) fm.findFragmentByTag(COLLECT_TAB_ID);
		MessageFragment messageFragment = (MessageFragment) fm.findFragmentByTag(MESSAGE_TAB_ID);
		MyFragment myFragment = (MyFragment) fm.findFragmentByTag(MY_TAB_ID);

		FragmentTransaction transaction = fm.beginTransaction();

		if (homeFragment == null) {
			transaction.add(R.id.mainLayout, new HomeFragment(), HOME_TAB_ID);
		} else {//显示
			transaction.show(homeFragment);
		}

		if (collectFragment != null) {
			transaction.hide(collectFragment);
		}

		if (messageFragment != null) {
			transaction.hide(messageFragment);
		}
		if (myFragment != null) {
			transaction.hide(myFragment);
		}
		transaction.commit();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean ss = false;
		// Two back presses within 2000 ms exit the app. Example: a press at t=10000 shows the
		// toast and stores 10000. A press at 11500 (gap 1500) finishes and exits. A press at 12500
		// (gap 2500) shows the toast again. Back-down events return false without being passed to
		// super.
		if (event.getAction() == KeyEvent.ACTION_DOWN
				&& event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if ((System.currentTimeMillis() - mExitTime) > 2000) {
				Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
				mExitTime = System.currentTimeMillis();

			} else {
				finish();
				System.exit(0);
			}

		} else {
			// Every other key event, including back key-up, clears the cache before normal
			// dispatch.
			CacheUtil.clearCache();
			ss = super.dispatchKeyEvent(event);
		}
		return ss;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Checking the current tab again would not fire onCheckedChanged, so home is checked first
		// and then preCheckedId. That fires the listener and runs the login check once more for
		// that tab. Result code 500 leaves home selected.
		if (requestCode == REQUEST_CODE_LOGIN) {
			if (resultCode == 500) {
				RadioButton tab = (RadioButton) rgTabBar.findViewById(R.id.rbHome);
				tab.setChecked(true);
			} else {
				RadioButton tab = (RadioButton) rgTabBar.findViewById(R.id.rbHome);
				tab.setChecked(true);
				tab = (RadioButton) rgTabBar.findViewById(preCheckedId);
				tab.setChecked(true);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate, so the bus drops its reference to this
		// activity.
		Bus.getDefault().unregister(this);
	}

	/**
	 * Reacts only to the completion of this activity's own download. The default of -1 for a
	 * missing id never equals an id returned by enqueue. The download is installed only if its URI
	 * and path resolve and isSignedAsThisApp accepts it; otherwise it is logged and left on disk.
	 */
	class CompleteReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			//get the download success download file id
			long downloadFileId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
			//check if the broadcast is for us that we enqueued
			if (downloadFileId == downloadId) {
				if (downloadManager != null) {
					Uri uriForDownloadedFile = downloadManager.getUriForDownloadedFile(downloadId);
					String localPath = getDownloadedFilePath(downloadId);
					if (uriForDownloadedFile != null && localPath != null
							&& isSignedAsThisApp(localPath)) {
						installApk(uriForDownloadedFile);
					} else {
						LogUtil.d(TAG, "downloaded apk signature does not match this app");
					}
				}
			}
		}
	}
}
