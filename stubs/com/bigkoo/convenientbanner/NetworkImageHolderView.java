// Working replacement for the ConvenientBanner library (com.bigkoo.convenientbanner), written from the
// app's calls: a banner page showing the image at a URL (loaded with Glide).
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;

public class NetworkImageHolderView implements Holder<String> {
    private ImageView imageView;

    public NetworkImageHolderView() {
    }

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        Glide.with(context).load(data).into(imageView);
    }
}
