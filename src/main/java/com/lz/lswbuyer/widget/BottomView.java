/*
 * Wraps a themed Dialog whose content is one inflated layout; the caller fetches controls through
 * getView, may set a window animation style, and calls showBottomView, which pins the window to
 * the bottom edge at full width before showing it. dismissBottomView closes it only while it is
 * showing.
 */
package com.lz.lswbuyer.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 底部弹出框：在屏幕底部以全宽显示一个布局
 */
public class BottomView {

    private final Dialog mDialog;
    private final View mView;
    private int mAnimation;

    public BottomView(Context context, @StyleRes int theme, @LayoutRes int layout) {
        mDialog = new Dialog(context, theme);
        // Inflated without a parent, so size attributes on the layout's root are not applied; the
        // window width and height set in showBottomView decide the size.
        mView = LayoutInflater.from(context).inflate(layout, null);
        mDialog.setContentView(mView);
    }

    public void setAnimation(@StyleRes int animation) {
        mAnimation = animation;
    }

    public void showBottomView(boolean canceledOnTouchOutside) {
        mDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // 0 means no animation was set, leaving the theme's window animation in place.
            if (mAnimation != 0) {
                window.setWindowAnimations(mAnimation);
            }
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Width fills the screen and height follows the content; setAttributes makes the
            // edited parameters take effect.
            window.setAttributes(lp);
        }
        mDialog.show();
    }

    public View getView() {
        return mView;
    }

    public void dismissBottomView() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
