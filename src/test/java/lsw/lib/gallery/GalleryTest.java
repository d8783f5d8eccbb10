package lsw.lib.gallery;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The photo picker opens from Gallery and shows an empty grid when the device holds no pictures.
 */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    @Test
    public void pickerOpensEmpty() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Gallery.with(host).setMaxSize(3).start();
        Intent picker = shadowOf(host).getNextStartedActivity();
        assertEquals(PhotoPickerActivity.class.getName(), picker.getComponent().getClassName());

        PhotoPickerActivity activity = Robolectric.buildActivity(PhotoPickerActivity.class, picker).setup().get();
        GridView grid = (GridView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(0, grid.getAdapter().getCount());
    }
}
