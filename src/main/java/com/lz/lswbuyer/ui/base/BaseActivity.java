/*
 * Base screen that wires the shared title bar. initTitle looks up the bar's views and makes the
 * left arrow finish the screen; the setters change the bar's text, image, colours and divider. It
 * also wraps toasts, hides the soft keyboard for the focused view, and starts camera and crop
 * activities whose results return with the caller's request code. tvTitle, btnRight and ivRight
 * are found in initTitle, so that must run before the setters that use them.
 */
package com.lz.lswbuyer.ui.base;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.lz.lswbuyer.R;
import com.lz.lswbuyer.utils.ToastUtil;

import java.io.File;

/**
 * 页面基类: 标题栏 (layout/title_bar: ivLeft, tvTitle, ivRight, btnRight, viewTitleLine), 提示, 拍照与裁剪.
 */
public class BaseActivity extends BaseFragmentActivity implements View.OnClickListener {

    protected ImageView ivLeft;
    protected ImageView ivRight;

    @Override
    protected void initTitle() {
        ivLeft = (ImageView) findViewById(R.id.ivLeft);
        ivRight = (ImageView) findViewById(R.id.ivRight);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        btnRight = (TextView) findViewById(R.id.btnRight);
        // Layouts without the bar leave ivLeft null, so the listener is set only when the view
        // exists.
        if (ivLeft != null) {
            ivLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        // Sets the framework title too, then mirrors the text into the bar's title view if one was
        // found.
        super.setTitle(title);
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    /**
     * The cast to CharSequence sends String calls to the override above; without it this method
     * would call itself.
     */
    public void setTitle(String title) {
        setTitle((CharSequence) title);
    }

    public void setRightText(String text) {
        // Needs btnRight from initTitle; the text is set, then the button is made visible.
        btnRight.setText(text);
        btnRight.setVisibility(View.VISIBLE);
    }

    public void setRightImg(@DrawableRes int resId) {
        // Needs ivRight from initTitle; the image is set before the view is shown.
        ivRight.setImageResource(resId);
        ivRight.setVisibility(View.VISIBLE);
    }

    public void setTitleBackgroundColor(@ColorRes int colorId) {
        // colorId is a resource id resolved through getResources; the bar container is looked up
        // on every call.
        findViewById(R.id.layoutTitleBar).setBackgroundColor(getResources().getColor(colorId));
    }

    @Override
    public void setTitleColor(int colorId) {
        // Treats the argument as a colour resource id, not a colour value, and resolves it through
        // getResources before applying it to tvTitle.
        tvTitle.setTextColor(getResources().getColor(colorId));
    }

    public void hideLine() {
        findViewById(R.id.viewTitleLine).setVisibility(View.GONE);
    }

    public void showToast(String message) {
        ToastUtil.showToast(message);
    }

    /** Title-bar clicks of the subclasses that listen with this: the back arrow closes the page. */
    @Override
    public void onClick(View v) {
        // Only the back arrow is handled here; clicks on any other id are ignored.
        if (v.getId() == R.id.ivLeft) {
            finish();
        }
    }

    public void showToast(int messageId) {
        ToastUtil.showToast(messageId);
    }

    public void hideKeyboard() {
        // The focused view's window token is needed; when nothing has focus, the call does
        // nothing.
        View view = getCurrentFocus();
        if (view != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 拍照, 照片写入 out
     */
    public void takePhoto(File out, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT set, the camera saves the full picture to this file instead of
        // returning a thumbnail.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(out));
        startActivityForResult(intent, requestCode);
    }

    /**
     * 裁剪图片, 结果写回原文件
     */
    public void cropImg(File file, int requestCode) {
        // The crop action is named by a string. aspectX and aspectY of 1 ask for a square. The
        // output URI is the input file, so the cropped picture replaces the source.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(Uri.fromFile(file), "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        startActivityForResult(intent, requestCode);
    }
}
