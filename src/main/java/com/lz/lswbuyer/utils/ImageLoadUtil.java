package com.lz.lswbuyer.utils;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

public abstract class ImageLoadUtil {

	private ImageLoadUtil() {

	}

	/** 加载网络图片 */
	public static void loadHttpImage(ImageView imageView, String uri) {
		// "" + uri turns a null uri into the text "null".
		ImageLoader.getInstance().displayImage("" + uri,
				imageView);
	}

	/** 加载本地图片 */
	public static void loadLocalImage(ImageView imageView, String uri) {
		ImageLoader.getInstance().displayImage("file://" + uri,
				imageView);
	}

}
