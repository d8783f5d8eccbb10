package com.lz.lswbuyer.utils;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.lz.lswbuyer.App;
import com.lz.lswbuyer.R;

/**
 * 描述：加载图片工具类
 */

public class LoadImgUtil {
    private static final String TAG = "LoadImgUtil";
    private LoadImgUtil() {
    }

    public static void loadHttpImage(ImageView imageView, String url) {
        if (url != null) {
            loadHttpImage(imageView, url, 0, 0);
        }
    }

    public static void loadHttpImage(ImageView imageView, String url, int width, int height) {
        // The @<width>w form is built only for the debug log, while the request uses the original
        // url: for example, width 300 logs the url followed by @300w.
        StringBuilder buffer = new StringBuilder("");
        buffer.append(url);
        if(width > 0) {
            buffer.append('@').append(width).append('w');
        }
        LogUtil.d(TAG, buffer.toString());
        loadImage(url, imageView, width, height);
    }

    public static void loadLocalImage(ImageView imageView, String path) {
        if (path != null) {
            // Measuring with UNSPECIFIED gives the view's natural width, which is then used for
            // both sides; if it measures 0, no size override is applied.
            int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            imageView.measure(spec, spec);
            int width = imageView.getMeasuredWidth();
            loadLocalImage(imageView, path, width, width);
        }
    }

    public static void loadLocalImage(ImageView imageView, String path, int width, int height) {
        if (path != null) {
            String url = path;
            if (!url.startsWith("file://")) {
                url = "file://" + url;
            }
            loadImage(url, imageView, width, height);
        }
    }

    private static void loadImage(String path, ImageView imageView, int width, int height) {
        LogUtil.d("LoadImage", path);
        // A blank path is swapped for the fixed string "img" so that Glide is not handed an empty
        // string.
        if (path.trim().length() == 0) {
            path = "img";
        }

        // Using the application context means the load is not tied to any activity's lifecycle.
        RequestManager req=Glide.with(App.getContext());
        DrawableTypeRequest<String> strReq= req.load(path);
        DrawableRequestBuilder<String> strBuilder= strReq.placeholder(R.mipmap.default_pic)
                .error(R.mipmap.default_pic).fitCenter().centerCrop().crossFade().animate(android.R.anim.fade_in);

        if(width> 0 && height> 0) {
            strBuilder.override(width, height);
        }
        strBuilder.into(imageView);
    }

}
