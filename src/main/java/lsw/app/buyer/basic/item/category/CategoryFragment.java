/*
 * Shows the category screen as two swipeable tabs, each a CategoryTabFragment, switched by a pair
 * of radio buttons kept in step with the ViewPager. Data flows from initializeData to the
 * Presenter, which calls back onCategoryDate with one tree per root; that method builds the tab
 * fragments and a fresh pager adapter. When a service response reports a request type other than
 * 200, the presenter is asked for cached data instead, which returns through the same callback.
 * The bus registration made in onCreate is undone in onDestroy, and a DebugBus event with action 1
 * discards the presenter and reloads.
 */
package lsw.app.buyer.basic.item.category;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.mcxiaoke.bus.Bus;
import com.mcxiaoke.bus.annotation.BusReceiver;

import java.util.ArrayList;
import java.util.List;

import lsw.app.buyer.basic.R;
import lsw.app.content.CategoryPageManager;
import lsw.app.content.bus.DebugBus;
import lsw.basic.core.app.AppFragment;
import lsw.basic.core.listener.AppOnClickListener;
import lsw.data.model.res.category.CategoryResBean;

public class CategoryFragment extends AppFragment<Presenter> implements Controller.View {
    public static final String TAG = "CategoryFragment";

    private ViewPager mViewPagerContent;
    private ImageButton mBtnSearch;
    private RadioButton mRadioFabric;
    private RadioButton mRadioAccessories;
    private RadioGroup mCategoryTab;
    /**
     * Page indices for the two radio buttons; onPageSelected and onCheckedChanged both compare
     * against these two values to translate between pages and buttons.
     */
    private int CHECKED_FABRIC=0;
    private int CHECKED_ACCESSORIES=1;

    @Override
    protected void initializeData() {
        // Needed before the request because mPresenter may be null here, for example right after
        // onDebugBusListener has cleared it.
        ensurePresenter();
        mPresenter.getCategoryDate();
    }

    @Override
    protected void ensurePresenter() {
        if (mPresenter == null) {
            setPresenter(new Presenter(this));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets onDebugBusListener receive DebugBus events; it is paired with the
        // unregister in onDestroy so no events arrive after the fragment is destroyed.
        Bus.getDefault().register(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setContentView(R.layout.fragment_category_layout);
        mBtnSearch=(ImageButton) getViewById(R.id.btn_search);
        mRadioFabric=(RadioButton)getViewById(R.id.radio_fabric);
        mRadioAccessories=(RadioButton)getViewById(R.id.radio_accessories);
        mCategoryTab=(RadioGroup) getViewById(R.id.radio_category_tab);
        mViewPagerContent=(ViewPager)getViewById(R.id.view_pager_content);

        mBtnSearch.setOnClickListener(new AppOnClickListener(getClass()) {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                startActivity(CategoryPageManager.buildSearchIntent());
            }
        });

        // The two listeners drive each other: checking a radio button moves the pager, and the
        // resulting onPageSelected checks the same button again, which raises no further change
        // because a RadioButton only notifies when its checked state actually changes.
        mCategoryTab.setOnCheckedChangeListener(mOnCheckedChangeListener);
        mViewPagerContent.addOnPageChangeListener(mOnPageChangeListener);

    }

    @BusReceiver
    public void onDebugBusListener(DebugBus bus) {
        if (bus.action == 1) {
            //重新加载数据
            mPresenter = null;
            initializeData();
        }
    }

    @Override
    public void onCategoryDate(CategoryResBean dataML, CategoryResBean dataFL) {
        showContentView();
        // Pages follow insertion order: with both trees present the ML tab is page 0 and the FL
        // tab page 1, but if dataML is null the FL tab becomes page 0.
        List<Fragment>fragment=new ArrayList<Fragment>();
        if (dataML != null){
            CategoryTabFragment categoryTabFragment = new CategoryTabFragment();
            Bundle args = new Bundle();
            // The optionType string travels with the tab and is later passed to the item search
            // intent; "1" marks the ML tree here and "2" the FL tree below.
            args.putString("optionType","1");
            args.putParcelable("CategoryTab", dataML);
            categoryTabFragment.setArguments(args);
            fragment.add(categoryTabFragment);
        }

        if (dataFL != null){
            CategoryTabFragment categoryTabFragment = new CategoryTabFragment();
            Bundle args = new Bundle();
            args.putString("optionType","2");
            args.putParcelable("CategoryTab", dataFL);
            categoryTabFragment.setArguments(args);
            fragment.add(categoryTabFragment);
        }

        // A new adapter is built on every callback, so a reload or a cache fallback replaces both
        // tabs rather than updating them.
        CategoryFragmentAdapter mPagerAdapter = new CategoryFragmentAdapter(fragment);
        // Guards against the callback arriving before initViews has looked up the pager.
        if(mViewPagerContent!=null){
            mViewPagerContent.setAdapter(mPagerAdapter);
        }

    }

    @Override
    public void onServiceResponseResult(int requestType, String responseMsg, Object serviceResponse) {
        super.onServiceResponseResult(requestType, responseMsg, serviceResponse);
        // Any request type other than 200 falls back to cached data, which reaches the screen
        // through onCategoryDate just like a network result.
        if (requestType != 200) {
            //从缓存里获取数据
            ensurePresenter();
            mPresenter.getCacheData();
        }
    }

    @Override
    public void onException(Throwable ex) {
        // Errors are shown only while the fragment is visible; otherwise the exception is dropped
        // without calling the base handler.
        if (isVisible()) {
            super.onException(ex);
            showContentView();
            toast(R.string.network_error);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        Bus.getDefault().unregister(this);
    }

    ViewPager.OnPageChangeListener mOnPageChangeListener=new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Maps the selected page back to its radio button; positions other than 0 and 1 leave
            // the group unchanged.
            if(CHECKED_FABRIC==position){
                mRadioFabric.setChecked(true);
            }else if(CHECKED_ACCESSORIES==position){
                mRadioAccessories.setChecked(true);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    RadioGroup.OnCheckedChangeListener mOnCheckedChangeListener= new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, @IdRes int checkedId)
        {
            if(checkedId==R.id.radio_fabric){
                mViewPagerContent.setCurrentItem(CHECKED_FABRIC,true);
            }else if(checkedId==R.id.radio_accessories){
                mViewPagerContent.setCurrentItem(CHECKED_ACCESSORIES,true);
            }
        }
    };

    class CategoryFragmentAdapter extends FragmentPagerAdapter {
        private List<Fragment> mFragments;

        public CategoryFragmentAdapter(List<Fragment> fragments) {
            // Uses the child fragment manager because the tab fragments are nested inside this
            // fragment.
            super(getChildFragmentManager());
            mFragments=fragments;
        }

        @Override
        public Fragment getItem(int i) {
            // A null list yields zero pages, so the pager has nothing to request from getItem in
            // that case.
            return mFragments == null ? null : mFragments.get(i);
        }

        @Override
        public int getCount() {
            return mFragments == null ? 0 : mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return super.getPageTitle(position);
        }
    }

}
