/*
 * Reports ViewPager page selections to VeniLogManager under a page class, preferring the adapter's
 * page title over the bare index. Scroll callbacks are empty, and subclasses of this abstract
 * class can override them.
 */
package lsw.basic.core.listener;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import lsw.veni.log.VeniLogManager;

public abstract class AppViewPagerOnPagerChangeListener implements ViewPager.OnPageChangeListener {
    private final Class clz;
    private final PagerAdapter mAdapter;

    public AppViewPagerOnPagerChangeListener(Class clz, PagerAdapter adapter) {
        this.clz = clz;
        mAdapter = adapter;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Falls back to the position as text when there is no adapter or the title is null or
        // empty, e.g. a page at position 2 with no title is logged as "2". Exceptions are not
        // caught here.
        if (mAdapter != null) {
            CharSequence pageTitle = mAdapter.getPageTitle(position);
            if (TextUtils.isEmpty(pageTitle)) {
                VeniLogManager.getInstance().onPageSelected(clz, "" + position);
            } else {
                VeniLogManager.getInstance().onPageSelected(clz, pageTitle.toString());
            }
        } else {
            VeniLogManager.getInstance().onPageSelected(clz, "" + position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
