/*
 * Shows short toasts and skips null or empty text, either at the default position through
 * App.getContext() or centred through the given context; the debug variants show only when
 * AppConfig.DEBUG is set.
 */
package com.lz.lswbuyer.utils;

import android.content.Context;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.lz.lswbuyer.App;

import lsw.application.AppConfig;

/**
 * Toast 工具, 不带 Context 的方法使用 application context.
 */
public class ToastUtil {

    public static void showCenter(Context context, CharSequence text) {
        if (!TextUtils.isEmpty(text)) {
            // The passed context only supplies its application context, so any context, an
            // Activity's included, can be given.
            Toast toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    public static void show(CharSequence text) {
        if (!TextUtils.isEmpty(text)) {
            Toast.makeText(App.getContext(), text, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showToast(String text) {
        show(text);
    }

    public static void showToast(@StringRes int textId) {
        // The id is resolved against App's resources; an unknown id throws
        // Resources.NotFoundException before anything is shown.
        show(App.getContext().getString(textId));
    }

    public static void debugShow(String text) {
        debugShow(App.getContext(), text);
    }

    public static void debugShow(Context context, String text) {
        // In release builds both debug variants do nothing; when shown, the toast is centred.
        if (AppConfig.DEBUG) {
            showCenter(context, text);
        }
    }
}
