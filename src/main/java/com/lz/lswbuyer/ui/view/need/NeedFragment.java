/*
 * Hosts the demand screen: a TabLayout linked both ways to a ViewPager of three NeedChildFragment
 * pages for in-progress, completed and failed-review demands, each tab with its own red-dot view.
 * Red-dot state comes either from DemandRedPresenter, which answers redPointState through
 * onGetDemandRed, or as a list posted on the Bus; refreshRedPointUI stores that list and toggles
 * the dots. The Pass flags make the first selection of a tab call setChildState with true, and
 * later selections pass that tab's stored red-dot flag; restartLogin resets them. The fragment
 * registers with the Bus in onCreate and unregisters in onDestroy.
 */
package com.lz.lswbuyer.ui.view.need;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenbelix.data.log.ViewEventManager;
import com.lz.lswbuyer.R;
import com.lz.lswbuyer.adapter.need.NeedViewPagerAdapter;
import com.lz.lswbuyer.model.entity.demand.DemandEntryBean;
import com.lz.lswbuyer.model.entity.demand.DemandRequestRedBean;
import com.lz.lswbuyer.model.entity.demand.DemandStatusBean;
import com.lz.lswbuyer.mvp.presenter.DemandRedPresenter;
import com.lz.lswbuyer.mvp.view.IDemandRedView;
import com.lz.lswbuyer.ui.common.BaseFragment;
import com.lz.lswbuyer.utils.ColorSelector;
import com.lz.lswbuyer.utils.LoadingDialog;
import com.mcxiaoke.bus.Bus;
import com.mcxiaoke.bus.annotation.BusReceiver;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 需求
 *
 */
public class NeedFragment extends BaseFragment implements View.OnClickListener, IDemandRedView {

    public static final String TAG = "NeedFragment";

    /**
     * 需求状态标志
     */
    private static final int FAIL_STATE = 1;//1：审核未通过
    /**
     * Status codes as sent in DemandStatusBean.status; in-progress, completed and failed map to
     * tab indexes 0, 1 and 2.
     */
    private static final int UNDERWAY_STATE = 2;//2：进行中
    private static final int DONE_STATE = 3;//3：已完成
    private static final int EXPIRE_STATE = 5;//5：过期
    private TabLayout mTabLayout;
    private RelativeLayout mRlMsg;
    private ViewPager mViewPager;
    private ImageView mImgEdit;
    private LoadingDialog dialog;
    /**
     * Only read in initView: nonzero shows mRedPoint, zero hides it.
     */
    private int totalUnreadCount;
    private View mRedPoint;
    /**
     * Filled by initTab in the order tabs are added, so index 0 is in-progress, 1 completed and 2
     * failed; isShowRedDot relies on this order.
     */
    private List<View> mReds = new ArrayList<>();
    private NeedChildFragment mUnderwayFragment;
    private NeedChildFragment mFoundFragment;
    private NeedChildFragment mFailFragment;
    /**
     * True until a tab's page has been given setChildState(..., true) once; restartLogin sets them
     * all back to true.
     */
    private boolean mUnderwayPass = true;
    private boolean mFoundPass = true;
    private boolean mExpiredPass = true;
    private boolean mFailPass = true;
    private DemandRedPresenter mDemandRedPresenter;
    private LoadingDialog mRefreshRedDialog;
    private DemandRequestRedBean mRedBean = new DemandRequestRedBean();
    /**
     * Last red-dot list received, kept so onPageSelected can look up a tab's flag through
     * iterationRedList; null until the first non-empty list arrives.
     */
    private List<DemandStatusBean> mDemandStatusBeans;

    /**
     * PAGE_CODE is assigned before super.onCreate so it is already set while the base class's
     * onCreate runs; the Bus registration here is undone in onDestroy.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        PAGE_CODE = "100102";
        super.onCreate(savedInstanceState);
        Bus.getDefault().register(this);
        dialog = new LoadingDialog(mContext);
    }

    /**
     * Bus event asking for a red-dot refresh; it is ignored until initPresenter has created the
     * presenter, and the request is flagged with isOnlyLoadRedDotInfo = 1.
     */
    @BusReceiver
    public void redPointState(BusRed busRed) {
        if (busRed != null && mDemandRedPresenter != null) {
            mRedBean.isOnlyLoadRedDotInfo = 1;
            // One dialog is created lazily and reused for every refresh; onGetDemandRed dismisses
            // it.
            if (mRefreshRedDialog == null) {
                mRefreshRedDialog = new LoadingDialog(mContext);
            }
            mRefreshRedDialog.show();
            mDemandRedPresenter.doGetRedList(mRedBean);
        }
    }

    /**
     * Bus event after a new login: every tab is marked fresh again, then only the page now shown
     * is reloaded with true and marked done, so the other tabs reload when next selected.
     */
    @BusReceiver
    public void restartLogin(BusRestartLogin restartLogin) {
        int currentItem = mViewPager.getCurrentItem();
        mUnderwayPass = true;
        mFoundPass = true;
        mExpiredPass = true;
        mFailPass = true;
        switch (currentItem) {
            case 0:
                if (mUnderwayPass) {
                    mUnderwayFragment.setChildState(UNDERWAY_STATE, mUnderwayPass);
                    mUnderwayPass = false;
                }
                break;
            case 1:
                if (mFoundPass) {
                    mFoundFragment.setChildState(DONE_STATE, mFoundPass);
                    mFoundPass = false;
                }
                break;
            case 2:
                if (mFailPass) {
                    mFailFragment.setChildState(FAIL_STATE, mFailPass);
                    mFailPass = false;
                }
                break;
        }
    }

    /**
     * Presenter callback; the refresh dialog is dismissed first so it closes even when the
     * response is null or its list is empty, in which case the dots stay as they were.
     */
    @Override
    public void onGetDemandRed(DemandEntryBean requestBean) {
        if (mRefreshRedDialog != null) {
            mRefreshRedDialog.dismiss();
        }
        if (requestBean != null) {
            List<DemandStatusBean> demandStatusBean = requestBean.statusDataList;
            if (demandStatusBean != null && demandStatusBean.size() != 0) {
                refreshRedPointUI(demandStatusBean);
            }
        }
    }

    /**
     * Also a Bus receiver for a posted list. Each bean's status picks a tab, e.g. status 3 with
     * showRedDot true makes dot 1 visible; statuses with no tab, such as 5, are skipped. A null or
     * empty list leaves both the dots and mDemandStatusBeans unchanged.
     */
    @BusReceiver
    public void refreshRedPointUI(List<DemandStatusBean> demandStatusBeans) {
        if (demandStatusBeans != null && demandStatusBeans.size() != 0) {
            mDemandStatusBeans = demandStatusBeans;
            for (DemandStatusBean bean : demandStatusBeans) {
                boolean isShowRed = bean.showRedDot;
                switch (bean.status) {
                    case UNDERWAY_STATE:
                        isShowRedDot(isShowRed, 0);
                        break;
                    case DONE_STATE:
                        isShowRedDot(isShowRed, 1);
                        break;
                    case FAIL_STATE:
                        isShowRedDot(isShowRed, 2);
                        break;
                }
            }
        }
    }

    /**
     * 判断是否显示红点
     *
     * @param isShowRed
     * @param position
     */
    private void isShowRedDot(boolean isShowRed, int position) {
        // The size check skips positions with no tab view, e.g. with three tabs position 2 passes
        // (3 - 1 >= 2) but 3 would not; hidden dots use INVISIBLE, which keeps their space in the
        // tab layout.
        if (mReds != null && mReds.size() - 1 >= position) {
            if (isShowRed) {
                mReds.get(position).setVisibility(View.VISIBLE);
            } else {
                mReds.get(position).setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    protected int getLayoutID(Bundle savedInstanceState) {
        return R.layout.need_fragment;
    }

    /**
     * Builds the three tabs and their pages in matching order, so tab i, page i and mReds index i
     * all refer to the same status.
     */
    @Override
    protected void initView() {
        mTabLayout = (TabLayout) findView(R.id.need_tab);
        mImgEdit = (ImageView) findView(R.id.imgEdit);
        mRlMsg = (RelativeLayout) findView(R.id.rl_msg);
        mViewPager = (ViewPager) findView(R.id.need_viewPager);
        mRedPoint = findView(R.id.red_point);

        // A limit of 3 keeps all three pages alive when swiping between them.
        mViewPager.setOffscreenPageLimit(3);
        mTabLayout.addTab(initTab(mTabLayout, R.color.f_666, R.color.app_main_color, "进行中"));
        mTabLayout.addTab(initTab(mTabLayout, R.color.f_666, R.color.app_main_color, "已完成"));
        mTabLayout.addTab(initTab(mTabLayout, R.color.f_666, R.color.app_main_color, "审核未通过"));
        List<Fragment> fragments = new ArrayList<>();
        mUnderwayFragment = new NeedChildFragment();
        mFoundFragment = new NeedChildFragment();
        mFailFragment = new NeedChildFragment();
        fragments.add(mUnderwayFragment);
        fragments.add(mFoundFragment);
        fragments.add(mFailFragment);
        NeedViewPagerAdapter mPagerAdapter = new NeedViewPagerAdapter(getChildFragmentManager(), fragments);
        mViewPager.setAdapter(mPagerAdapter);
        //将指示线及TabLayout与ViewPager进行关联
        mTabLayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        mViewPager.addOnPageChangeListener(onPageChangeListener);
        // Loads the first page directly, because no page-selected event fires for the page shown
        // at start; mUnderwayPass is not cleared here, so the next selection of tab 0 also passes
        // true.
        mUnderwayFragment.setChildState(UNDERWAY_STATE, mUnderwayPass);
        if (totalUnreadCount != 0) {
            mRedPoint.setVisibility(View.VISIBLE);
        } else {
            mRedPoint.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void initPresenter() {
        if (mDemandRedPresenter == null) {
            mDemandRedPresenter = new DemandRedPresenter(this);
        }
    }

    @Override
    protected void setListener() {
        mImgEdit.setOnClickListener(this);
        mRlMsg.setOnClickListener(this);
    }

    /**
     * 初始化Tab头
     *
     * @param tab
     * @param norColor
     * @param selectColor
     * @param tabTitle
     * @return
     */
    private TabLayout.Tab initTab(TabLayout tab, @ColorRes int norColor, @ColorRes int selectColor, String tabTitle) {
        // The tab view is inflated without a parent and its red-dot view is appended to mReds, so
        // the order of initTab calls decides each dot's index.
        View tabView = LayoutInflater.from(mContext).inflate(R.layout.need_tab_item, null);
        TextView mTitle = (TextView) tabView.findViewById(R.id.need_tab_text);
        View mRed = tabView.findViewById(R.id.need_tab_red);
        mReds.add(mRed);
        // The ColorStateList switches between the normal and selected colours, so the title colour
        // follows the tab's selected state.
        ColorSelector colorSelector = ColorSelector.instance().setSelect(getResources().getColor(norColor), getResources().getColor(selectColor));
        ColorStateList colorStateList = colorSelector.build();
        mTitle.setText(tabTitle);
        mTitle.setTextColor(colorStateList);
        return tab.newTab().setCustomView(tabView);
    }

    /**
     * viewpager页面切换监听
     */
    ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        // Logs a click event for the tab, then reloads its page: with true on the first selection,
        // otherwise with that status's red-dot flag from the last stored list.
        @Override
        public void onPageSelected(int position) {
            switch (position) {
                case 0:
                    ViewEventManager.getInstance().clickEvent("TabProcessing", PAGE_CODE);
                    if (mUnderwayPass) {
                        mUnderwayFragment.setChildState(UNDERWAY_STATE, mUnderwayPass);
                        mUnderwayPass = false;
                    } else {
                        mUnderwayFragment.setChildState(UNDERWAY_STATE, iterationRedList(mDemandStatusBeans, UNDERWAY_STATE));
                    }
                    break;
                case 1:
                    ViewEventManager.getInstance().clickEvent("TabFinished", PAGE_CODE);
                    if (mFoundPass) {
                        mFoundFragment.setChildState(DONE_STATE, mFoundPass);
                        mFoundPass = false;
                    } else {
                        mFoundFragment.setChildState(DONE_STATE, iterationRedList(mDemandStatusBeans, DONE_STATE));
                    }
                    break;
                case 2:
                    ViewEventManager.getInstance().clickEvent("TabAuditFail", PAGE_CODE);
                    if (mFailPass) {
                        mFailFragment.setChildState(FAIL_STATE, mFailPass);
                        mFailPass = false;
                    } else {
                        mFailFragment.setChildState(FAIL_STATE, iterationRedList(mDemandStatusBeans, FAIL_STATE));
                    }
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * 运用迭代法提前取出红点状态
     *
     * @param statusBeans
     * @param state
     * @return
     */
    private boolean iterationRedList(List<DemandStatusBean> statusBeans, int state) {
        // Returns showRedDot of the first bean whose status equals state; null, empty or no match
        // gives false, e.g. beans (2, true) and (3, false) give true for 2, false for 3 and false
        // for 1.
        boolean isShowRed = false;
        if (statusBeans != null && statusBeans.size() != 0) {
            for (DemandStatusBean bean : statusBeans) {
                int mState = bean.status;
                if (state == mState) {
                    isShowRed = bean.showRedDot;
                    break;
                }
            }
            return isShowRed;
        }
        return isShowRed;
    }

    @Override
    public void onClick(View v) {
        // Only the edit icon opens an activity; a click on any other view, mRlMsg included,
        // matches no case and does nothing.
        switch (v.getId()) {
            case R.id.imgEdit:
                startActivity(NeedPublishActivity.class);
                break;
        }
    }

    @Override
    public void onDestroy() {
        Bus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Empty event types: only the class posted on the Bus matters, and it picks the receiver
     * method.
     */
    public static class BusRed {
    }

    public static class BusRestartLogin {
    }
}
