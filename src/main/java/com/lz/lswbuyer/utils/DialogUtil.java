package com.lz.lswbuyer.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;

import com.lz.lswbuyer.widget.LoadingProgressDialog;

/**
 * 对话框/ loading工具类
 */
public class DialogUtil {

	private DialogUtil() {
	}

	/** 生成一个AlertDialog.Builder */
	private static AlertDialog.Builder instance(Context context) {
		return new AlertDialog.Builder(context);
	}

	/**
	 * 创建普通 dialog
	 *
	 * @param context 上下文对象
	 * @param msgResId dialog 消息 String  R.string id
	 * @param okTextResId dialog 确认按钮字符串 String  R.string id
	 * @param okListener dialog 确认按钮的事件监听器
	 * @param cancelTextResId dialog 取消按钮 String 字符串 String  R.string id
	 * @param cancelListener dialog 取消按钮的事件监听器
	 * @return AlertDialog
	 */
	public static Dialog buildCommonDialog(Context context,
			@StringRes int msgResId, @StringRes int okTextResId,
			@Nullable DialogInterface.OnClickListener okListener,
			@StringRes int cancelTextResId,
			@Nullable DialogInterface.OnClickListener cancelListener) {
		// create() does not show the dialog. The caller must call show().
		AlertDialog.Builder builder = instance(context);
		builder.setMessage(msgResId).setPositiveButton(okTextResId, okListener)
				.setNegativeButton(cancelTextResId, cancelListener);
		return builder.create();
	}

	/**
	 * 创建普通dialog
	 *
	 * @param context 上下文对象
	 * @param msg dialog 消息 String / CharSequence
	 * @param okText dialog 确认按钮字符串 String / CharSequence
	 * @param okListener dialog 确认按钮的事件监听器
	 * @param cancelText dialog 取消按钮 String 字符串 String / CharSequence
	 * @param cancelListener dialog 取消按钮的事件监听器
	 * @return AlertDialog
	 */
	public static Dialog buildCommonDialog(Context context,
			@Nullable CharSequence msg, @Nullable CharSequence okText,
			@Nullable DialogInterface.OnClickListener okListener,
			@Nullable CharSequence cancelText,
			@Nullable DialogInterface.OnClickListener cancelListener) {
		// A null or empty button text leaves that button hidden. A null listener makes the button
		// just dismiss the dialog.
		AlertDialog.Builder builder = instance(context);
		builder.setMessage(msg).setPositiveButton(okText, okListener)
				.setNegativeButton(cancelText, cancelListener);
		return builder.create();
	}

	/**
	 * 创建一个loading dialog
	 *
	 * @param context 上下文对象
	 * */
	public static LoadingProgressDialog buildLoadingDialog(Context context) {
		// Creates a new instance on every call. The caller shows and dismisses it.
		return new LoadingProgressDialog(context);
	}
}
