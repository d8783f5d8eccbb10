/*
 * Keeps one app-wide helper that prepares the ls/image and ls/audio folders on external storage,
 * stores key-value pairs in the app-private "config" SharedPreferences file, formats timestamps
 * and shows toasts. getInstance builds it once and the constructor runs init, so the folders are
 * only attempted at that first creation. Strings pass through AESUtil with Constants.AES_KEY on
 * every write and read, while booleans are stored as given. isLogin depends on readTempData for
 * the USER_ID key, and clearData and clearLoginCache both wipe the whole file, booleans included.
 */
package com.lz.lswbuyer.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.lz.lswbuyer.utils.AESUtil;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DataManager {
	public static DataManager instance;
	private static final String CONFIG_NAME = "config";
	private Context context;
	private SharedPreferences settings;
	private SharedPreferences.Editor editor;
	private Toast mToast;
	private String path = Environment.getExternalStorageDirectory() + File.separator + "ls" + File.separator;
	private File mImageDir;
	private File mAudioDir;

	public DataManager(Context context) {
		this.context = context;
		init();
	}

	/**
	 * The context from the first call is kept for good; once instance is set, later arguments are
	 * ignored.
	 */
	public static DataManager getInstance(Context context) {
		if (instance == null) {
			instance = new DataManager(context);
		}
		return instance;
	}

	private void init() {
		// If either check fails, mImageDir and mAudioDir stay null and their getters return null;
		// isFolderExists also creates the ls folder here as a side effect.
		if (!existSDCard()|| isFolderExists(path) == false) {
			return;
		}
		String imagePath = path + "image";
		String audioPath = path + "audio";
		mImageDir = openDir(mImageDir, imagePath);
		// A .nomedia file keeps the Android media scanner from indexing the files in that folder.
		File imageFile = new File(mImageDir, ".nomedia");

		mAudioDir = openDir(mAudioDir, audioPath);
		File audioFile = new File(mAudioDir, ".nomedia");
		if (!imageFile.exists()) {
			try {
				imageFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if(!audioFile.exists()){
			try {
				audioFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Returns true when the path already exists, otherwise the result of one mkdir, which only
	 * creates the last path element, so init must make ls before its subfolders.
	 */
	private boolean isFolderExists(String strFolder) {
		File file = new File(strFolder);

		if (!file.exists()) {
			if (file.mkdir()) {
				return true;
			} else {
				return false;
			}
		}
		return true;
	}

	/**
	 * 打开（如果不存在就创建新的）目录文件夹
	 * 
	 * @param originDir
	 *            传递进来的目录引用
	 * @param path
	 *            目录的路径
	 * @return 目录引用
	 */
	private File openDir(File originDir, String path) {
		// If the folder cannot be made, the reference passed in is returned unchanged.
		if (isFolderExists(path)) {
			originDir = new File(path);
		}
		return originDir;
	}

	public File getImageDir() {
		return mImageDir;
	}

	public File getAudioDir() {
		return mAudioDir;
	}

	public void saveBooleanTempData(String key, boolean  value) {
		// Mode 0 is private to the app, and commit writes synchronously before returning.
		settings = context.getSharedPreferences(CONFIG_NAME, 0);
		editor = settings.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	public boolean readBooleanTempData(String key) {
		settings = context.getSharedPreferences(CONFIG_NAME, 0);
		// A missing key reads as false.
		return settings.getBoolean(key, false);
	}

	public void clearData() {
		settings = context.getSharedPreferences(CONFIG_NAME, 0);
		settings.edit().clear().commit();
	}

	public String getFormatDate(SimpleDateFormat sdfDate, String time) {
		String date = "";
		// An empty string or "0" gives "". Any other text that is not all digits makes
		// Long.parseLong throw NumberFormatException, and a null time throws NullPointerException.
		if (!(time.equals("") || time.equals("0"))) {
			// Fewer than 13 characters is read as seconds and padded to milliseconds: "1500000000"
			// becomes 1500000000000.
			if (time.length() < 13)
				time += "000";
			long endDate = Long.parseLong(time);
			Date curDate = new Date(endDate);
			date = sdfDate.format(curDate);
		}
		return date;
	}

	public void showToast(int messageId) {

		showToast(context.getString(messageId));
	}

	public void showToast(String message) {

		// One Toast is reused, so a new message replaces the text on screen instead of queueing
		// another toast.
		if (mToast == null) {
			mToast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
		} else {
			mToast.setText(message);
		}

		mToast.show();
	}

	public boolean existSDCard() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	public void saveTempData(String key, String value) {
		settings = context.getSharedPreferences(CONFIG_NAME, 0);
		editor = settings.edit();
		// The value is encrypted before storage, so it must be read back through readTempData with
		// the same key string.
		editor.putString(key,
				AESUtil.encrypt(value, Constants.AES_KEY));
		editor.commit();
	}

	public String readTempData(String key) {
		settings = context.getSharedPreferences(CONFIG_NAME, 0);
		// An absent key hands "" to AESUtil.decrypt.
		return AESUtil.decrypt(settings.getString(key, ""),
				Constants.AES_KEY);
	}

	public void clearLoginCache() {
		settings = context.getSharedPreferences(CONFIG_NAME, 0);
		SharedPreferences.Editor edit = settings.edit();
		edit.clear();
		edit.commit();
	}

	public boolean isLogin(){
		String userId = readTempData(Constants.USER_ID);
		// Logged in means the decrypted USER_ID value is anything other than "".
		if(!userId.equals("")){
			return true;
		}
		return false;
	}

	/*
	 * 获取手机设备屏幕的宽度
	 */
	public int getDeviceWidth(Context context) {
		// Uses the context argument, not the stored field.
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return dm.widthPixels;
	}
}
