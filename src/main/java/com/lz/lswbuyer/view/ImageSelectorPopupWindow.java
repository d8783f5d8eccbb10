/*
 * Shows a full-screen, focusable popup over a dimmed background with take-photo, pick-photo and
 * cancel buttons, and forwards the first two clicks to an OnButtonClickListener. instance() caches
 * one window in a static field and builds a new one whenever the caller's context is not the one
 * its root view was inflated with. Every click, including one on the root view around the buttons,
 * dismisses the window after any callback has run.
 */
package com.lz.lswbuyer.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.lz.lswbuyer.R;

/**
 * 自定义PopupWindow
 */
public class ImageSelectorPopupWindow extends PopupWindow implements
        View.OnClickListener {
    /**
     * Static, so the last built window, and through its root view the context it was inflated
     * with, stays reachable until instance() replaces it.
     */
    private static ImageSelectorPopupWindow instance;

    /**
     * Returns one shared window, built for the context of the latest call. A call with another
     * context, such as a recreated activity, replaces it with a window built for that context.
     */
    public static ImageSelectorPopupWindow instance(Context context) {
        ImageSelectorPopupWindow window;
        if (instance == null || instance.rootView.getContext() != context) {
            window = new ImageSelectorPopupWindow(context);
            instance = window;
        } else {
            window = instance;
        }
        return window;
    }

    /**
     * Inflated with the constructor's context; instance() reads that context back from here to
     * decide whether the cached window can be reused.
     */
    private final View rootView;
    /**
     * 拍照、单选图片、取消按钮
     */
    private Button mBtnTakePhoto, mBtnPickPhoto, mBtnCancel;
    /**
     * Null until setOnButtonClickListener is called; onClick then skips the callbacks but still
     * dismisses.
     */
    private OnButtonClickListener mOnButtonClickListener;

    public ImageSelectorPopupWindow(Context context) {
        // 加载布局
        rootView = LayoutInflater.from(context).inflate(
                R.layout.ppw_image_select, null);
        // 绑定控件及点击事件
        assignViews();
        setContentView(rootView);
        // 设置宽度
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置高度
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置可获取焦点
        setFocusable(true);
        // 设置显示隐藏动画
        setAnimationStyle(R.style.PopupAnim_BottomShow);
        // 设置半透明背景
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        setBackgroundDrawable(dw);
    }

    /**
     * Needs rootView already inflated. The root view also gets this listener, so a tap on the area
     * around the buttons reaches onClick's default branch.
     */
    private void assignViews() {
        mBtnTakePhoto = (Button) rootView.findViewById(R.id.btn_take_photo);
        mBtnPickPhoto = (Button) rootView.findViewById(R.id.btn_pick_photo);
        mBtnCancel = (Button) rootView.findViewById(R.id.btn_cancel);
        mBtnTakePhoto.setOnClickListener(this);
        mBtnPickPhoto.setOnClickListener(this);
        mBtnCancel.setOnClickListener(this);
        rootView.setOnClickListener(this);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_take_photo:
                if (mOnButtonClickListener != null) {
                    mOnButtonClickListener.onClickTakePhotoBtn();
                }
                break;
            case R.id.btn_pick_photo:
                if (mOnButtonClickListener != null) {
                    mOnButtonClickListener.onClickSelectGalleryBtn();
                }
                break;
            case R.id.btn_cancel:
                this.dismiss();
                break;
            default:
                break;
        }
        // Reached after every branch, so a listener callback runs while the window is still
        // showing and closes it right after.
        this.dismiss();
    }

    /**
     * 控件监听接口
     */
    public interface OnButtonClickListener {
        /**
         * 点击拍照按钮
         */
        void onClickTakePhotoBtn();

        /**
         * 点击从相册选择图片按钮
         */
        void onClickSelectGalleryBtn();
    }

    /**
     * Replaces any earlier listener; on the shared instance the listener from the most recent call
     * receives the clicks.
     */
    public void setOnButtonClickListener(
            OnButtonClickListener onButtonClickListener) {
        mOnButtonClickListener = onButtonClickListener;
    }
}
