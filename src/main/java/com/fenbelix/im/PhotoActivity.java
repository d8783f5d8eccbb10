/*
 * Shows one chat picture full screen. getRootView supplies a single fit-centre ImageView,
 * onGetData reads the two URIs from the extras, and initWidget shows the thumbnail and starts
 * loading the picture. A tap anywhere closes the screen.
 */
package com.fenbelix.im;

import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.fenbelix.base.BaseActivity;

/**
 * 聊天图片大图：extras "photo" (Uri, the picture) and "thumbnail" (Uri, shown until the picture loads).
 */
public class PhotoActivity extends BaseActivity {

    private Uri mPhoto;
    private Uri mThumbnail;
    private ImageView mImage;

    @Override
    protected android.view.View getRootView() {
        mImage = new ImageView(this);
        mImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return mImage;
    }

    @Override
    protected void onGetData(Bundle extras, Uri data) {
        // Without extras both URIs stay null and the screen stays blank until tapped.
        if (extras != null) {
            mPhoto = extras.getParcelable("photo");
            mThumbnail = extras.getParcelable("thumbnail");
        }
    }

    @Override
    protected void initWidget() {
        // Relies on getRootView having run first, since mImage is created there.
        ImageView image = mImage;
        image.setOnClickListener(v -> finish());
        if (mThumbnail != null) {
            image.setImageURI(mThumbnail);
        }
        if (mPhoto != null) {
            // Glide loads asynchronously into the same view and is tied to this activity's
            // lifecycle.
            Glide.with(this).load(mPhoto).into(image);
        }
    }
}
