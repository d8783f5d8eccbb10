/*
 * Order management screen with one tab per order status, each tab a fragment built for the
 * matching status code. When opened from a URI, its query parameters pick the starting tab and
 * which payment cache stack this activity joins. onBackPressed exits the same stacks, so both
 * depend on mSkipFlag being set in initViews.
 */
package lsw.app.buyer.trade.list;

import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import lsw.app.buyer.trade.R;
import lsw.app.buyer.util.CachePayActivityUtil;
import lsw.basic.core.app.AppBaseActivity;
import lsw.basic.core.listener.AppViewPagerOnPagerChangeListener;

public class OrderManagerActivity extends AppBaseActivity {
    private TabLayout tlStatusTabLayout;
    private ViewPager vpStatusLayout;
    /**
     * Stays false unless the URI carries a skipFlag; Boolean.valueOf treats only "true", in any
     * letter case, as true.
     */
    private boolean mSkipFlag;

    @Override
    protected void initViews() {
        super.initViews();
        setContentView(R.layout.trade_order_manager_activity);
        tlStatusTabLayout = (TabLayout) getViewById(R.id.tl_order_status);
        vpStatusLayout = (ViewPager) getViewById(R.id.vp_order_status_layout);
        OrderManagerAdapter adapter = new OrderManagerAdapter();
        vpStatusLayout.setAdapter(adapter);
        // Tabs are built from the adapter's page titles, so the adapter must be set on the pager
        // first.
        tlStatusTabLayout.setupWithViewPager(vpStatusLayout);
        vpStatusLayout.setOnPageChangeListener(new AppViewPagerOnPagerChangeListener(getClass(), adapter) {
        });

        final Intent intent = getIntent();
        final Uri uri = intent.getData();
        if (uri != null) {
            final String tab = uri.getQueryParameter("tab");
            final String skipFlag = uri.getQueryParameter("skipFlag");
            if (!TextUtils.isEmpty(skipFlag)) {
                mSkipFlag = Boolean.valueOf(skipFlag);
            }
            if (mSkipFlag) {
                CachePayActivityUtil.getInstance().addShopCartCacheStack(this);
            } else {
                CachePayActivityUtil.getInstance().addItemDetailCacheStack(this);
            }
            // The cloth stack is joined whichever branch ran above.
            CachePayActivityUtil.getInstance().addClothCacheStack(this);


            if (!TextUtils.isEmpty(tab)) {
                try {
                    if (vpStatusLayout != null) {
                        // A tab value like "2" opens the third page; a non-numeric value is logged
                        // and the pager stays on its first page.
                        int tabCurrent = Integer.parseInt(tab);
                        vpStatusLayout.setCurrentItem(tabCurrent);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Exits the stack chosen by the same flag used when registering in initViews.
        super.onBackPressed();
        if (mSkipFlag) {
            CachePayActivityUtil.getInstance().exitShopCartCacheStacks();
        } else {
            CachePayActivityUtil.getInstance().exitItemDetailCacheStacks();
        }
        CachePayActivityUtil.getInstance().exitClothCacheStacks();
    }

    private class OrderManagerAdapter extends FragmentPagerAdapter {
        /**
         * Five titles, so getCount is 5 and positions run 0 to 4.
         */
        private final int[] indicatorText = {R.string.trade_manager_state_all, R.string.trade_manager_state_unpaid,
                R.string.trade_manager_state_notDeliver, R.string.trade_manager_state_notReceiving,
                R.string.trade_manager_state_success};

        private OrderManagerAdapter() {
            super(getSupportFragmentManager());
        }

        @Override
        public Fragment getItem(int position) {
            return OrderManagerFragment.newInstance(convertTabStatus(position));
        }

        /**
         * Maps a pager position to the status passed to the fragment. Positions 0 to 3 give -1, 1,
         * 2 and 3, and position 4 gives 5, so status 4 is never requested. Any other position also
         * gives -1.
         */
        int convertTabStatus(int tabStatus) {
            int orderStatus = -1;
            switch (tabStatus) {
                case 0:
                    orderStatus = -1;
                    break;
                case 1:
                    orderStatus = 1;
                    break;
                case 2:
                    orderStatus = 2;
                    break;
                case 3:
                    orderStatus = 3;
                    break;
                case 4:
                    orderStatus = 5;
                    break;
            }
            return orderStatus;
        }

        @Override
        public int getCount() {
            return indicatorText.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Position indexes indicatorText directly, in step with getCount.
            return getString(indicatorText[position]);
        }
    }
}
