package com.fenbelix.buyer.second;

import android.support.design.widget.TabLayout;
import android.view.View;

import com.lz.lswbuyer.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import testsupport.HomeSeed;
import testsupport.PaySeed;
import testsupport.TestServer;

import static org.junit.Assert.assertEquals;

/** Job 4: the home tab's channel entry opens the second-level page with the root tabs, their sub-category tabs and items. */
@RunWith(RobolectricTestRunner.class)
public class TwoLevelActivityTest {

    static {
        TestServer.start();
    }

    /** Makes the class (and so the server) start before Robolectric makes the Application. */
    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @Test
    public void channelEntryShowsTabsAndItems() {
        TwoLevelActivity channel = PaySeed.next(HomeSeed.tapHomeEntry("面辅料频道"), TwoLevelActivity.class);
        View root = channel.getWindow().getDecorView();
        TabLayout tops = (TabLayout) channel.findViewById(R.id.bannerTab);
        TabLayout subs = (TabLayout) channel.findViewById(R.id.tabs);
        TestServer.waitUntil(() -> HomeSeed.settle(root) && HomeSeed.findText(root, "全棉府绸") != null);
        assertEquals("面辅料频道", channel.getSupportActionBar().getTitle().toString());
        assertEquals(Arrays.asList("面料", "辅料"), names(tops));
        assertEquals(Arrays.asList("棉布", "丝绸", "化纤"), names(subs));

        tops.getTabAt(1).select();
        TestServer.waitUntil(() -> HomeSeed.settle(root) && HomeSeed.findText(root, "树脂四眼纽扣") != null);
        assertEquals(Arrays.asList("纽扣", "拉链"), names(subs));
    }

    private static List<String> names(TabLayout tabs) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) out.add(tabs.getTabAt(i).getText().toString());
        return out;
    }
}
