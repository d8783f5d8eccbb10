/*
 * Reuses the gallery's full-screen image pager and only supplies the transition name that the
 * opening screen's shared image view must also carry.
 */
package lsw.app.buyer.common;

import lsw.lib.gallery.PreviewBigImageActivity;

/**
 * Full-screen pager of a demand's pictures (extras "EXTRA_DATA" String[], "EXTRA_POSITION" int),
 * shared element "share_view_img".
 */
public class ImagePreviewActivity extends PreviewBigImageActivity {

    @Override
    protected String getTransitionName() {
        return "share_view_img";
    }
}
