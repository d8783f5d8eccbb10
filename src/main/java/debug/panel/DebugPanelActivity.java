/*
 * Hosts a two-page debug panel: a ViewPager with the request list at index 0 and the config page
 * at index 1, kept in step with a radio group so that tapping a button moves the pager and swiping
 * checks the matching button. The Hide and Close buttons find the config page fragment through the
 * support FragmentManager and pass the click on to it. Close also switches debugging off app-wide
 * through DebugSwitchManager, sets RESULT_OK and finishes. Both listeners depend on the page order
 * that DebugPanelTabAdapter builds.
 */
package debug.panel;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import debug.tool.R;

import java.util.ArrayList;
import java.util.List;

public class DebugPanelActivity extends AppCompatActivity {
    /**
     * Page index 0 is the request list and 1 is the config page, matching the order of the
     * adapter's list.
     */
    private ViewPager mViewPager;
    /**
     * Kept so getDebugConfigFragment can search the fragments the pager has attached; it stays
     * null until initViews reaches it.
     */
    private FragmentManager mFragmentManager;
    /**
     * Checked from onPageSelected so the tab row follows swipes.
     */
    private AppCompatRadioButton mRadioRequest, mRadioConfig;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.debug_panel_layout);
        initViews();
    }

    private void initViews() {
        // All lookups and listener wiring share one try, so an exception from a missing or
        // mistyped view skips the remaining setup and is only printed, while the activity stays
        // open.
        try {
            TextView mBtnHide = (TextView) findViewById(R.id.btn_hide);
            TextView mBtnClose = (TextView) findViewById(R.id.btn_close);
            RadioGroup mRadioGroup = (RadioGroup) findViewById(R.id.radio_group);
            mRadioRequest = (AppCompatRadioButton) findViewById(R.id.radio_request);
            mRadioConfig = (AppCompatRadioButton) findViewById(R.id.radio_config);
            mViewPager = (ViewPager) findViewById(R.id.viewpager_content);
            mFragmentManager = getSupportFragmentManager();
            // The adapter is given the same manager that getDebugConfigFragment later searches for
            // the config page.
            mViewPager.setAdapter(new DebugPanelTabAdapter(mFragmentManager));
            mBtnHide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DebugConfigFragment mDebugConfigFragment = getDebugConfigFragment();
                    // The config fragment is found only once the pager has attached it; until then
                    // the click does nothing.
                    if (mDebugConfigFragment != null) {
                        mDebugConfigFragment.clickHide();
                    }
                }
            });
            mBtnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DebugConfigFragment mDebugConfigFragment = getDebugConfigFragment();
                    // Close acts only when the config fragment is found: the fragment's clickClose
                    // runs first, then debugging is switched off, then the result is set and the
                    // activity finishes.
                    if (mDebugConfigFragment != null) {
                        mDebugConfigFragment.clickClose();
                        DebugSwitchManager.getInstance().closeDebug(getBaseContext());
                        setResult(RESULT_OK);
                        finish();
                    }
                }
            });

            mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // Comparing with the current item avoids moving to the page already shown. For
                    // example, onPageSelected(1) checks radio_config, and this listener then sees
                    // current item 1 and does nothing, so the two listeners do not trigger each
                    // other endlessly.
                    int mCurrentItem = mViewPager.getCurrentItem();
                    if (checkedId == R.id.radio_request) {
                        if (mCurrentItem != 0) {
                            mViewPager.setCurrentItem(0, true);
                        }
                    } else if (checkedId == R.id.radio_config) {
                        if (mCurrentItem != 1) {
                            mViewPager.setCurrentItem(1, true);
                        }
                    }
                }
            });
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Every position other than 0 checks the config button; with two pages that is
                    // position 1.
                    if (position == 0) {
                        mRadioRequest.setChecked(true);
                    } else {
                        mRadioConfig.setChecked(true);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the first attached fragment of type DebugConfigFragment, or null if the manager is
     * unset or no such fragment is attached; entries in the list are null-checked before the type
     * test.
     */
    private DebugConfigFragment getDebugConfigFragment() {
        if (mFragmentManager != null) {
            List<Fragment> mFragments = mFragmentManager.getFragments();
            for (Fragment mFragment : mFragments) {
                if (mFragment != null && mFragment instanceof DebugConfigFragment) {
                    return (DebugConfigFragment) mFragment;
                }
            }
        }
        return null;
    }

    /**
     * Builds its two fragments once, in the constructor, and returns them by index.
     */
    class DebugPanelTabAdapter extends FragmentPagerAdapter {
        private List<Fragment> mFragments = new ArrayList<>();

        public DebugPanelTabAdapter(FragmentManager fm) {
            super(fm);
            // If creating the second fragment throws, the list keeps only the first and getCount
            // reports 1.
            try {
                mFragments.add(new DebugRequestFragment());
                mFragments.add(new DebugConfigFragment());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public Fragment getItem(int position) {
            // Valid positions run from 0 to getCount() - 1.
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }
}
