/*
 * Checks the guide on the welcome screen: the pager has five pages, and a click on the last page
 * starts MainTabActivity. The "isFirst" preference is written before the activity is built, and
 * the page is found by click listener rather than by index.
 */
package com.lz.lswbuyer;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.lz.lswbuyer.ui.view.main.MainTabActivity;
import com.lz.lswbuyer.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * G2: on the first start the guide shows five pages; a tap on the last opens the main tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class WelComeActivityTest {

    @Test
    public void guideLeadsToMainTabs() {
        SharedPreferencesUtil.putBoolean("isFirst", false);
        WelComeActivity welcome = Robolectric.buildActivity(WelComeActivity.class).setup().get();
        ViewPager pager = (ViewPager) welcome.findViewById(R.id.viewPager);
        assertEquals(5, pager.getAdapter().getCount());

        // Jumps straight to the fifth page without scrolling. Idling the main looper then lets the
        // pager lay out that page.
        pager.setCurrentItem(4, false);
        shadowOf(Looper.getMainLooper()).idle();
        // A ViewPager's children are only the pages kept near the current one, not all five, so
        // each child is checked for a click listener instead of being picked by index.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).hasOnClickListeners()) {
                pager.getChildAt(i).performClick();
            }
        }
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());
    }
}
