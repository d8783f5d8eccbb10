/*
 * Lets the user pick a demand category on two child pages in a ViewPager, kept in step with a
 * two-button RadioGroup. The DemandCategoryBean passed to newInstance is read in onCreate and
 * handed to both child fragments, and its rootCategoryId picks the starting tab. Checking a button
 * moves the pager and logs a click event. Swiping to a page checks the matching button, which also
 * runs onCheckedChanged, logging an event and setting the pager to the page it is already on. The
 * back button hides this fragment in the activity's fragment manager rather than removing it.
 */
package com.lz.lswbuyer.ui.view.need;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.fenbelix.data.log.ViewEventManager;
import com.lz.lswbuyer.R;
import com.lz.lswbuyer.model.entity.demand.DemandCategoryBean;
import com.lz.lswbuyer.ui.common.BaseFragment;
import com.lz.lswbuyer.ui.view.need.adapter.DemandDetailsInfoAdapter;
import com.lz.lswbuyer.utils.TintHelper;

import java.util.ArrayList;
import java.util.List;

public class DemandTypeSelectFragment extends BaseFragment implements ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener, View.OnClickListener {
    public static final String TAG = DemandTypeSelectFragment.class.getSimpleName();
    private ViewPager mViewPager;
    private DemandDetailsInfoAdapter mAdapter;
    private List<Fragment> mFragments;
    private RadioButton radioBtnML;
    private RadioButton radioBtnFL;
    private RadioGroup radioGroup;
    private DemandCategoryBean demandCategoryBean;

    private ImageButton btnBack;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so the code is already set when the base class's
        // onCreate runs.
        this.PAGE_CODE = "100002";
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            demandCategoryBean = bundle.getParcelable("bean");
        }
    }

    public static DemandTypeSelectFragment newInstance(DemandCategoryBean bean) {
        DemandTypeSelectFragment f = new DemandTypeSelectFragment();
        // With a null bean no arguments are set, so onCreate leaves demandCategoryBean null and
        // initView checks no tab.
        if (bean != null) {
            Bundle args = new Bundle();
            args.putParcelable("bean", bean);
            f.setArguments(args);
        }
        return f;
    }

    @Override
    protected int getLayoutID(Bundle savedInstanceState) {
        return R.layout.demand_type_select_fragment;
    }

    @Override
    protected void initView() {
        btnBack = (ImageButton) findView(R.id.btnBack);
        Drawable drawable = btnBack.getDrawable();
        // Tints the back icon's drawable with the shared grey colour resource.
        TintHelper.tintDrawable(drawable, getResources().getColor(R.color.c_666));
        // -1 stands for no category and matches neither branch below.
        int rootCategoryId = -1;
        if (demandCategoryBean != null) {
            rootCategoryId = demandCategoryBean.rootCategoryId;
        }
        mFragments = initContentFragment();
        mViewPager = (ViewPager) findView(R.id.viewPager);
        mAdapter = new DemandDetailsInfoAdapter(getChildFragmentManager(), mFragments);
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(this);

        radioGroup = (RadioGroup) findView(R.id.radioGroup);
        radioBtnML = (RadioButton) findView(R.id.radioBtnML);
        radioBtnFL = (RadioButton) findView(R.id.radioBtnFL);
        mFragments = initContentFragment();
        mViewPager = (ViewPager) findView(R.id.viewPager);
        mAdapter = new DemandDetailsInfoAdapter(getChildFragmentManager(), mFragments);
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(this);

        // For example, rootCategoryId 2 checks the second button and scrolls smoothly to page 1; 1
        // checks the first button and leaves the pager on page 0.
        if (rootCategoryId == 1) {
            radioBtnML.setChecked(true);
        } else if (rootCategoryId == 2) {
            radioBtnFL.setChecked(true);
            mViewPager.setCurrentItem(1, true);
        }
    }

    /**
     * The list order is the page order: index 0 must stay the ML fragment and index 1 the FL
     * fragment to match the radio buttons.
     */
    private List<Fragment> initContentFragment() {
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(DemandMLTypeNewFragment.newInstance(demandCategoryBean));
        fragmentList.add(DemandFLTypeNewFragment.newInstance(demandCategoryBean));
        return fragmentList;
    }

    @Override
    protected void setListener() {
        radioGroup.setOnCheckedChangeListener(this);
        btnBack.setOnClickListener(this);
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.radioBtnML:
                // Each tab logs its own event name under the same page code set in onCreate.
                ViewEventManager.getInstance().clickEvent("TabCategoryL1_1", "100002");
                mViewPager.setCurrentItem(0);
                break;
            case R.id.radioBtnFL:
                ViewEventManager.getInstance().clickEvent("TabCategoryL1_2", "100002");
                mViewPager.setCurrentItem(1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Only positions 0 and 1 exist, so any other value is ignored.
        switch (position) {
            case 0:
                radioBtnML.setChecked(true);
                break;
            case 1:
                radioBtnFL.setChecked(true);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                FragmentManager fm = getActivity().getSupportFragmentManager();
                // hide keeps the fragment and its state in the manager so it can be shown again;
                // the commit is applied asynchronously.
                fm.beginTransaction().hide(this).commit();
                break;
        }
    }
}
