/*
 * ImageView subclass whose two URI setters both pass the address to Glide, which loads the picture
 * into this view using the view's context.
 */
package lsw.lib.image.view;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;

/**
 * Image view that loads its picture from a URI; the loading is handed to Glide.
 */
public class FrescoImageView extends AppCompatImageView {

    public FrescoImageView(Context context) {
        super(context);
    }

    public FrescoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageURI(String uriString) {
        // A null string is passed on as a null Uri instead of going through Uri.parse.
        setImageURI(uriString == null ? null : Uri.parse(uriString));
    }

    @Override
    public void setImageURI(Uri uri) {
        Glide.with(getContext()).load(uri).into(this);
    }
}
