package com.lz.lswbuyer.ui.main;

import android.widget.RadioButton;

import com.lz.lswbuyer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Job 2 (G1): the old tab host opens on its home tab.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void opensOnHomeTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(((RadioButton) main.findViewById(R.id.rbHome)).isChecked());
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("id_home"));
    }
}
