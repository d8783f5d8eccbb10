/*
 * Shows a two-level product category page: a row of main tabs built from the launch URI's ids and
 * names, where each tab selects a block of banners and a pager of sub-category list fragments.
 * Switching a main tab resets the sub-tab to the first one and requests banner and item data. It
 * replays per-tab caches when they hold data and otherwise asks the presenter, whose replies come
 * back through onGetBannerData and onGetItemData. The caches are nested lists indexed by
 * currentBannerTabIndex and, for items, currentItemTabIndex. putCached pads them with null, and
 * getCached turns a missing or null slot into IndexOutOfBoundsException so callers fall back to a
 * network request. isRefresh marks a main-tab switch in progress and decides whether the pager's
 * fragments are swapped.
 */
package com.fenbelix.buyer.second;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.fenbelix.base.BaseActivity;
import com.fenbelix.buyer.adapter.TwoLevelCategoryAdapter;
import com.fenbelix.buyer.adapter.TwoLevelManualAdapter;
import com.fenbelix.model.buyer.home.req.HomeTwoLevelPageItemData;
import com.fenbelix.model.buyer.home.res.HomeTwoBannerBean;
import com.fenbelix.model.buyer.home.res.HomeTwoItemBean;
import com.fenbelix.model.buyer.list.ItemBean;
import com.fenbelix.presenter.buyer.home.HomeTwoLvPageBannerPresenter;
import com.fenbelix.view.buyer.home.HomeTwoLvPageBannerView;
import com.fenbelix.widget.LsRecyclerView;
import com.lz.lswbuyer.R;
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lsw.lib.image.view.FrescoImageView;

/**
 * 二方tab列表页
 *
 */
public class TwoLevelActivity extends BaseActivity implements HomeTwoLvPageBannerView, LsRecyclerView
        .OnItemClickListener {
    public static final String TITLE = "title";
    /**
     * Tab labels, which onGetData may replace with the comma-separated names query value; the main
     * tab row is built from this array, so its length, not that of MAIN_TAB_IDS, sets how many
     * main tabs appear.
     */
    private String[] MAIN_TAB_NAMES = new String[] {"品质男装", "时尚女装", "优质童装"};
    /**
     * Default ids. onGetData writes query values into this array position by position, growing it
     * when the query has more ids.
     */
    private int[] MAIN_TAB_IDS = new int[] {1, 2, 3};
    /**
     * Position of the selected main tab; it indexes MAIN_TAB_NAMES, MAIN_TAB_IDS and the outer
     * level of every cache.
     */
    private int currentBannerTabIndex = 0;
    /**
     * Position of the selected page in itemsViewPager; reset to 0 on each main tab switch.
     */
    private int currentItemTabIndex = 0;

    private HomeTwoLvPageBannerPresenter mPresenter;
    private TabLayout bannerTab;
    private LinearLayout bannerLv;
    private TabLayout tabs;
    private ViewPager itemsViewPager;
    private Toolbar toolbar;
    private ActionBar actionBar;
    private String mTitle;

    /**
     * Caches are read and written at currentBannerTabIndex. Slots of tabs not loaded yet hold
     * null.
     */
    private List<List<HomeTwoBannerBean>> cacheBannerData = new ArrayList<>();
    /**
     * Item data per main tab, then per sub-tab position.
     */
    private List<List<HomeTwoItemBean>> cacheItemTabsData = new ArrayList<>();
    /**
     * 第一层标识第一层tab切换,第二层标识每个tab对应的fragment
     */
    private List<List<TwoLevelCategoryFragment>> cacheItemTabsFragments = new ArrayList<>();
    /**
     * Set by requestGetData and cleared once onGetItemData has applied a result, so only the first
     * item result after a main tab switch rebuilds the pager.
     */
    private boolean isRefresh; //第一个tab上面Banner图切换是刷新

    @Override
    protected int getLayoutID() {
        return R.layout.home_two_level_page_activity;
    }

    /**
     * Reads launch parameters from the URI. ids overwrite MAIN_TAB_IDS from position 0 and grow
     * the array when more are given, so ids=7,x,9,4 yields {7,0,9,4}, while a single id 5 turns
     * the defaults into {5,2,3}; without an ids parameter the defaults stay.
     */
    @Override
    protected void onGetData(Bundle savedInstanceState, Uri reqUri) {
        String tabIds = reqUri.getQueryParameter("ids");
        String[] split = tabIds == null ? new String[0] : tabIds.split(",");
        if (split.length > MAIN_TAB_IDS.length) {
            this.MAIN_TAB_IDS = Arrays.copyOf(MAIN_TAB_IDS, split.length);
        }
        for (int i = 0; i < split.length; i++) {
            try {
                this.MAIN_TAB_IDS[i] = Integer.valueOf(split[i]);
            } catch (NumberFormatException e) {
                // A non-numeric entry becomes id 0 instead of stopping the remaining entries from
                // being read.
                this.MAIN_TAB_IDS[i] = 0;
            }
        }
        mTitle = reqUri.getQueryParameter("title");

        String tabNames = reqUri.getQueryParameter("names");
        if (tabNames != null) {
            // Line breaks are stripped before splitting, so names sent across several lines still
            // give one label per comma.
            tabNames = tabNames.replaceAll("\\r|\\n", "");
            this.MAIN_TAB_NAMES = tabNames.split(",");
        }
    }

    /**
     * Sets up the toolbar with the title and the first tab's name as subtitle, then adds one main
     * tab per name, marking only the first as selected.
     */
    @Override
    protected void initWidget() {
        toolbar = getViewByID(io.rong.imkit.R.id.toolbar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setTitle(mTitle);
            actionBar.setSubtitle(MAIN_TAB_NAMES[this.currentBannerTabIndex]);
        }
        CollapsingToolbarLayout cToolbarLayout = getViewByID(R.id.cToolbarLayout);
        // The collapsing layout's own title is turned off so only the action bar title and
        // subtitle show.
        cToolbarLayout.setTitleEnabled(false);

        bannerTab = getViewByID(R.id.bannerTab);
        bannerLv = getViewByID(R.id.bannerLv);
        tabs = getViewByID(R.id.tabs);
        // Scrollable mode lets any number of sub-tabs fit in one row.
        tabs.setTabMode(TabLayout.MODE_SCROLLABLE);
        itemsViewPager = getViewByID(R.id.viewpager);

        for (int i = 0; i < MAIN_TAB_NAMES.length; i++) {
            TabLayout.Tab tab = bannerTab.newTab().setText(MAIN_TAB_NAMES[i]);
            if (i == 0) {
                bannerTab.addTab(tab, true);
            } else {
                bannerTab.addTab(tab, false);
            }
        }

    }

    @Override
    protected void initEvent() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Every main tab change after setup drives a reload through this listener.
        bannerTab.setOnTabSelectedListener(mainTabSelectedListener);

        final FloatingActionButton fab = getViewByID(R.id.fab);
        // Hidden until a fragment's scroll listener asks for it through showFloatButton.
        fab.hide();
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolls the fragment of the current main tab and sub-tab back to the top, then
                // hides the button again.
                List<TwoLevelCategoryFragment> fragments = cacheItemTabsFragments.get(currentBannerTabIndex);
                TwoLevelCategoryFragment twoLevelCategoryFragment = fragments.get(currentItemTabIndex);
                twoLevelCategoryFragment.goBackTop();
                fab.hide();
            }
        });
    }

    /**
     * Called by TwoLevelCategoryFragment on each scroll event with its current show or hide
     * decision.
     */
    public void showFloatButton(boolean isShow) {
        final FloatingActionButton fab = getViewByID(R.id.fab);
        if (isShow) {
            fab.show();
        } else {
            fab.hide();
        }
    }


    private TabLayout.OnTabSelectedListener mainTabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            if (actionBar != null) {
                actionBar.setSubtitle(tab.getText());
            }
            // The sub-tab index resets to 0 because the new main tab has its own fragment list;
            // requestGetData then reloads banners and items for the new position.
            currentBannerTabIndex = tab.getPosition();
            currentItemTabIndex = 0;
            requestGetData();
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    /**
     * Marks a refresh, then loads banners before items: the item fallback calls mPresenter without
     * creating it, and relies on the banner step having created it on its first network request.
     */
    @Override
    protected void requestGetData() {
        isRefresh = true;
        requestGetBannerData();
        requestGetItemData();
    }

    /**
     * 获取Banner数据
     */
    void requestGetBannerData() {
        try {
            if (isRefresh) {
                // The refresh path replays the cached banners for this main tab; a missing or null
                // slot throws, and the catch fetches the banners instead.
                List<HomeTwoBannerBean> homeTwoBannerBeans = getCached(cacheBannerData, currentBannerTabIndex);
                onGetBannerData(homeTwoBannerBeans);
            } else {
                // Without a refresh, the banners are fetched every time.
                if (mPresenter == null) {
                    mPresenter = new HomeTwoLvPageBannerPresenter(this);
                }
                mPresenter.twoLevelPageBannerV1(MAIN_TAB_IDS[currentBannerTabIndex]);
            }
        } catch (IndexOutOfBoundsException e) {
            if (mPresenter == null) {
                mPresenter = new HomeTwoLvPageBannerPresenter(this);
            }
            mPresenter.twoLevelPageBannerV1(MAIN_TAB_IDS[currentBannerTabIndex]);
        }
    }

    /**
     * Shared request for the first item page: pageNo and index are set on each fetch, and
     * SubTabSelectedListener sets query to the selected sub-tab's title.
     */
    private HomeTwoLevelPageItemData reqData;

    /**
     * 获取二级分类数据
     */
    void requestGetItemData() {
        try {
            // Looks up the cached bean at [main tab][sub-tab]; if either level is missing or null,
            // IndexOutOfBoundsException sends control to the fetch below.
            List<HomeTwoItemBean> homeTwoItemBeans = getCached(cacheItemTabsData, currentBannerTabIndex);
            HomeTwoItemBean homeTwoItemBean = getCached(homeTwoItemBeans, currentItemTabIndex);
            if (isRefresh) {
                // On refresh, the cached bean is replayed as if it had just arrived, which also
                // rebuilds the pager for this main tab.
                onGetItemData(homeTwoItemBean);
            } else {
                List<ItemBean> items = homeTwoItemBean.items;
                if (items == null || items.size() == 0) {
                    // On a plain sub-tab change, a cached bean with items needs nothing more
                    // because its fragment already holds them; an empty or null item list is
                    // turned into an exception so the catch fetches page 1.
                    throw new NullPointerException();
                }
            }
        } catch (IndexOutOfBoundsException | NullPointerException e) {
            if (reqData == null) {
                reqData = new HomeTwoLevelPageItemData();
            }
            // Each fetch from here restarts at page 1 for the current main tab's id; the fragment
            // requests later pages itself.
            reqData.pageNo = 1;
            reqData.index = MAIN_TAB_IDS[currentBannerTabIndex];
            mPresenter.twoLevelPageItemV1(reqData);
        }
    }

    @Override
    public void onGetBannerData(List<HomeTwoBannerBean> homeTwoBannerBeans) {
        if (homeTwoBannerBeans != null) {
            // contains uses equals, so a cached list that is replayed is not stored a second
            // time.
            if (!cacheBannerData.contains(homeTwoBannerBeans)) {
                putCached(cacheBannerData, currentBannerTabIndex, homeTwoBannerBeans);
            }
            if (bannerLv != null) {
                boolean isExist = bannerLv.getChildCount() > 0;
                if (isExist) {
                    // Old banner views are cleared so switching tabs replaces them instead of
                    // stacking new ones below.
                    bannerLv.removeAllViews();
                }
                for (HomeTwoBannerBean bannerBean : homeTwoBannerBeans) {
                    // Type 1 becomes an auto-scrolling image carousel and type 11 a titled
                    // horizontal row; other types add no view.
                    int type = bannerBean.type;
                    switch (type) {
                        case 1:
                            bannerLv.addView(initAutoBannerView(bannerBean.elementList));
                            break;
                        case 11:
                            bannerLv.addView(initManualView(bannerBean));
                            break;
                    }
                }
            }
        }
    }

    /**
     * Stores the bean in the cache at the current main tab and sub-tab, makes sure the pager holds
     * the fragments for this main tab, then hands the bean to the current page's fragment.
     */
    @Override
    public void onGetItemData(HomeTwoItemBean items) {
        if (items != null) {
            try {
                List<HomeTwoItemBean> homeTwoItemBeans = getCached(cacheItemTabsData, currentBannerTabIndex);
                // A bean already cached (compared by equals) is not stored again, so replaying a
                // cached entry leaves the cache unchanged.
                if (!homeTwoItemBeans.contains(items)) {
                    putCached(homeTwoItemBeans, currentItemTabIndex, items);
                }
            } catch (IndexOutOfBoundsException e) {
                // There is no item list yet for this main tab, so a new inner list is padded up to
                // the sub-tab position and stored at the main tab position.
                List<HomeTwoItemBean> homeTwoItemBeans = new ArrayList<>();
                putCached(homeTwoItemBeans, currentItemTabIndex, items);
                putCached(cacheItemTabsData, currentBannerTabIndex, homeTwoItemBeans);
            }

            List<HomeTwoItemBean.SpecTab> specTabs = items.moduleList;
            if (tabs != null) {
                TwoLevelCategoryAdapter adapter = (TwoLevelCategoryAdapter) itemsViewPager.getAdapter();
                List<TwoLevelCategoryFragment> fragments = initItemTabsAdapterFragments(specTabs);
                // Keeps every page alive, so that switching sub-tabs does not destroy fragments;
                // for example, 4 sub-tabs give a limit of 3.
                itemsViewPager.setOffscreenPageLimit(fragments.size() - 1);
                // On the first result, the adapter, tab row link and SubTabSelectedListener are
                // set up once; clearing isRefresh here makes later page changes count as plain
                // sub-tab changes.
                if (adapter == null) {
                    isRefresh = false;
                    adapter = new TwoLevelCategoryAdapter(getSupportFragmentManager(), fragments, specTabs);
                    itemsViewPager.setAdapter(adapter);
                    tabs.setupWithViewPager(itemsViewPager);
                    itemsViewPager.addOnPageChangeListener(new SubTabSelectedListener());
                } else if (isRefresh) {
                    isRefresh = false;
                    adapter.setSpecTabs(specTabs);
                    adapter.setFragments(fragments);
                    adapter.notifyDataSetChanged();
                    tabs.setupWithViewPager(itemsViewPager);
                }

                // The bean belongs to the page at currentItemTabIndex, which is the page the
                // request was made for.
                TwoLevelCategoryFragment twoLevelCategoryFragment = fragments.get(currentItemTabIndex);
                if (twoLevelCategoryFragment != null) {
                    twoLevelCategoryFragment.setItemData(items);
                }
            }
        }
    }

    /**
     * Returns the cached fragment list for the current main tab, or builds one fragment per spec
     * tab whose arguments carry the main tab id and the spec tab title as query; once built, the
     * list is returned unchanged whatever specTabs is passed later.
     */
    List<TwoLevelCategoryFragment> initItemTabsAdapterFragments(List<HomeTwoItemBean.SpecTab> specTabs) {
        List<TwoLevelCategoryFragment> fragments;
        try {
            fragments = getCached(cacheItemTabsFragments, currentBannerTabIndex);
        } catch (IndexOutOfBoundsException e) {
            fragments = new ArrayList<>();
            int size = specTabs.size();
            for (int i = 0; i < size; i++) {
                TwoLevelCategoryFragment fragment = new TwoLevelCategoryFragment();
                Bundle args = new Bundle();
                args.putInt(TwoLevelCategoryFragment.REQ_INDEX, MAIN_TAB_IDS[currentBannerTabIndex]);
                args.putString(TwoLevelCategoryFragment.REQ_QUERY, specTabs.get(i).title);
                fragment.setArguments(args);
                fragments.add(fragment);
            }
            putCached(cacheItemTabsFragments, currentBannerTabIndex, fragments);
        }

        return fragments;
    }

    /**
     * Turns a null slot into the same IndexOutOfBoundsException that List.get throws past the end,
     * so callers handle "not loaded" and "out of range" in one catch; for example, a cache of size
     * 1 read at index 2 throws, and so does slot 0 when it holds null.
     */
    private static <T> T getCached(List<T> cache, int index) {
        T value = cache.get(index);
        if (value == null) {
            throw new IndexOutOfBoundsException();
        }
        return value;
    }

    /**
     * Pads with null up to the index before setting. For example, with size 1 and index 3 it adds
     * three nulls and then sets slot 3, leaving slots 1 and 2 null for getCached to reject.
     */
    private static <T> void putCached(List<T> cache, int index, T value) {
        while (cache.size() <= index) {
            cache.add(null);
        }
        cache.set(index, value);
    }

    /**
     * Tracks page changes in the item pager. It records the new index, sets the request query to
     * the page title (empty when there is none) and calls requestGetItemData, which fetches only
     * when nothing usable is cached for that page.
     */
    class SubTabSelectedListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            currentItemTabIndex = position;
            PagerAdapter adapter = itemsViewPager.getAdapter();
            CharSequence pageTitle1 = adapter.getPageTitle(position);
            String title = "";
            if (pageTitle1 != null) {
                title = pageTitle1.toString();
            }
            // reqData exists at this point: the listener is added only in onGetItemData after the
            // first item fetch, and that fetch created reqData.
            reqData.query = title;
            requestGetItemData();
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Carousel page holder: createView makes a stretched Fresco image and UpdateUI loads the
     * page's URL into it; the creator in initAutoBannerView supplies one holder per page.
     */
    class NetworkImageHolderView implements com.bigkoo.convenientbanner.holder.Holder<String> {
        private FrescoImageView mImageView;

        @Override
        public View createView(Context context) {
            mImageView = new FrescoImageView(context);
            mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return mImageView;
        }

        @Override
        public void UpdateUI(Context context, final int position, String data) {
            mImageView.setImageURI(Uri.parse(data));
        }
    }

    /**
     * An empty element list yields a blank placeholder view. Otherwise the carousel shows the
     * non-empty pic URLs, opens the tapped element's targetUrl with ACTION_VIEW, and advances
     * every 5000 ms.
     */
    private View initAutoBannerView(final List<HomeTwoBannerBean.Element> elements) {
        View view;
        if (elements.size() > 0) {
            view = LayoutInflater.from(this).inflate(R.layout.home_2lv_page_banner, null, false);
            ConvenientBanner autoBanner = (ConvenientBanner) view.findViewById(R.id.convenient_banner);
            autoBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
                @Override
                public NetworkImageHolderView createHolder() {
                    return new NetworkImageHolderView();
                }
            }, parserBannerUrl(elements)).setPageIndicator(new int[]{R.drawable.ic_point_normal, R.drawable
                    .ic_point_selected}).setOnItemClickListener(new com.bigkoo.convenientbanner.listener
                    .OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    HomeTwoBannerBean.Element element = elements.get(position);
                    if (element != null) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(element.targetUrl));
                        startActivity(intent);
                    }
                }
            });
            autoBanner.startTurning(5000);
        } else {
            view = new View(this);
        }
        return view;
    }

    /**
     * Collects each element's pic, skipping null or empty ones; a null list gives an empty result.
     */
    private List<String> parserBannerUrl(List<HomeTwoBannerBean.Element> elements) {
        List<String> mBannerUrl = new ArrayList<>();
        if (elements != null) {
            if (mBannerUrl.size() != 0) {
                mBannerUrl.clear();
            }
            for (HomeTwoBannerBean.Element
                    entity :
                    elements) {
                String pic = entity.pic;
                if (!TextUtils.isEmpty(pic)) {
                    mBannerUrl.add(pic);
                }
            }
        }
        return mBannerUrl;
    }

    /**
     * Builds a titled horizontal list of the bean's elements, or a blank view for a null bean. The
     * layout's own title text stays when the bean has no title, and taps reach this activity's
     * onItemClick.
     */
    private View initManualView(HomeTwoBannerBean bannerBean) {
        View manualView;
        if (bannerBean == null) {
            manualView = new View(this);
        } else {
            manualView = LayoutInflater.from(this).inflate(R.layout.home_two_level_manual, null, false);
            TextView title = (TextView) manualView.findViewById(ui.view.R.id.title);
            String titleName = bannerBean.title;
            if (!TextUtils.isEmpty(titleName)) {
                title.setText(titleName);
            }
            LsRecyclerView manualRv = (LsRecyclerView) manualView.findViewById(R.id.manualRv);
            LinearLayoutManager manager = new LinearLayoutManager(this);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            manualRv.setLayoutManager(manager);
            TwoLevelManualAdapter mAdapter = new TwoLevelManualAdapter(bannerBean.elementList, R.layout
                    .home_two_level_img);
            manualRv.setAdapter(mAdapter);
            TwoLevelDividerProvider dividerProvider = new TwoLevelDividerProvider();
            manualRv.addItemDecoration(new VerticalDividerItemDecoration.Builder(this).paintProvider(dividerProvider)
                    .visibilityProvider(dividerProvider).build());
            manualRv.addOnItemClickListener(this);
        }
        return manualView;
    }

    /**
     * Paints every divider in the manual rows at 18 px in basic_color_eee, since shouldHideDivider
     * returns false for all positions.
     */
    class TwoLevelDividerProvider implements FlexibleDividerDecoration.PaintProvider, FlexibleDividerDecoration
            .VisibilityProvider {

        @Override
        public Paint dividerPaint(int position, RecyclerView parent) {
            Paint paint = new Paint();
            paint.setColor(parent.getResources().getColor(R.color.basic_color_eee));
            paint.setStrokeWidth(18);
            return paint;
        }

        @Override
        public boolean shouldHideDivider(int position, RecyclerView parent) {
            return false;
        }
    }

    /**
     * Handles taps in manual rows only: the element at the tapped position is opened through its
     * targetUrl with ACTION_VIEW, and taps from other adapters are ignored.
     */
    @Override
    public void onItemClick(LsRecyclerView rv, RecyclerView.Adapter adapter, View view, int position) {
        if (adapter instanceof TwoLevelManualAdapter) {
            TwoLevelManualAdapter mAdapter = (TwoLevelManualAdapter) adapter;
            List<HomeTwoBannerBean.Element> data = mAdapter.getData();
            HomeTwoBannerBean.Element element = data.get(position);
            if (element != null) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(element.targetUrl));
                startActivity(intent);
            }
        }
    }
}
