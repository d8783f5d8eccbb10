/*
 * Checks the two screens launched through Gallery. Gallery's builder must start
 * PhotoPickerActivity, and under Robolectric, with no pictures on the device, its grid is empty.
 * startPreviewImageIntent with two paths and index 1 must open PreviewBigImageActivity with a
 * two-page pager already on the second page. Each screen's main widget is taken as the first child
 * of the content view.
 */
package lsw.lib.gallery;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The photo picker opens from Gallery and shows an empty grid when the device holds no pictures;
 * the preview opens on the tapped picture.
 */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    @Test
    public void pickerOpensEmpty() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // A limit of 3 is set only so the builder has a complete configuration; nothing is picked.
        Gallery.with(host).setMaxSize(3).start();
        Intent picker = shadowOf(host).getNextStartedActivity();
        assertEquals(PhotoPickerActivity.class.getName(), picker.getComponent().getClassName());

        PhotoPickerActivity activity = Robolectric.buildActivity(PhotoPickerActivity.class, picker).setup().get();
        GridView grid = (GridView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // Zero items, because the device under Robolectric holds no pictures.
        assertEquals(0, grid.getAdapter().getCount());
    }

    @Test
    public void previewOpensOnTappedPicture() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Two paths with start index 1, so the preview should open on the second picture.
        Gallery.startPreviewImageIntent(host, new String[]{"/sdcard/a.jpg", "/sdcard/b.jpg"}, 1, null);
        Intent preview = shadowOf(host).getNextStartedActivity();
        PreviewBigImageActivity activity = Robolectric.buildActivity(PreviewBigImageActivity.class, preview).setup().get();
        ViewPager pager = (ViewPager) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(2, pager.getAdapter().getCount());
        // Index 1 means the pager starts on the tapped picture, not the first.
        assertEquals(1, pager.getCurrentItem());
    }
}
