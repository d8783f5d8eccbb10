/*
 * Shows one shop's page: a header with background, logo, name, address, business text, level icons
 * and a favorite star, above a tabbed pager whose tabs come from the shop's home data.
 * initVariables reads the shop id and IM user id from the intent, and initViews asks the Presenter
 * for shop info and home data. The Presenter answers through the Controller.View callbacks, which
 * fill the header, build the tabs and feed item lists into the fragments. One request bean, the
 * fragment list and the loaded flags are shared between the tab-switch, first-load and load-more
 * paths. The options menu opens messages, the main screen or a WeChat share sheet.
 */
package lsw.app.buyer.shop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import lsw.app.buyer.common.share.ShareUiViewUtil;
import lsw.app.buyer.common.share.WXUtil;
import lsw.app.buyer.shop.qr.QRCodeActivity;
import lsw.app.content.ShopIntentManager;
import lsw.app.im.LsImManager;
import lsw.application.AppConfig;
import lsw.basic.core.AppUserManager;
import lsw.basic.core.app.AppActivity;
import lsw.basic.core.listener.AppOnClickListener;
import lsw.data.model.req.shop.ShopItemReqBean;
import lsw.data.model.res.share.ShareBean;
import lsw.data.model.res.shop.ShopHomeResBean;
import lsw.data.model.res.shop.ShopInfoResBean;
import lsw.data.model.res.shop.ShopItemsResBean;
import lsw.lib.image.view.FrescoImageView;
import lsw.util.ClipboardUtils;

import ui.view.CompatRecyclerView;

public class ShopActivity extends AppActivity<Presenter> implements Controller.View, ViewPager.OnPageChangeListener {
    /**
     * Request code used when an offline user taps the favorite star; onActivityResult adds the
     * favorite once login returns RESULT_OK with this code.
     */
    public static final int REQUEST_CODE_LOGIN_SHOP_FAVORITE = 300;
    /**
     * Intent extra key for the shop id; initVariables reads this key and SHOP_IM_USER_ID.
     */
    public static final String SHOP_ID = "shopId";
    public static final String SHOP_IM_USER_ID = "imUserId";
    /**
     * Tab types parsed from each header element's targetUrl (0 home, 1 items); the same values are
     * sent as targetUrl in item list requests.
     */
    private static final int STAR_COWRY = 1;
    private static final int STAR_HOME = 0;
    private IWXAPI mApi;
    /**
     * Copied from the latest item list response; loadMore reads it to decide whether another page
     * is requested.
     */
    private boolean mHasMore;
    /**
     * Starts as an empty bean so click handlers can read fields before the server info arrives;
     * onShopInfoDta replaces it.
     */
    private ShopInfoResBean.ShopInfoBean mShopInfoBean = new ShopInfoResBean.ShopInfoBean();
    private ImageView mImageAttentionShop;
    private LinearLayout mLinearLayoutShopLev;
    private TextView mTextSHopName;
    private FrescoImageView mImageShopBackGround;
    private FrescoImageView mImageShopLogo;
    private FrescoImageView mImageAuthIcon;
    private TextView mTextAddress;
    private TextView mTextBusiness;
    /**
     * Decides whether a star tap cancels or adds the favorite; it changes only on server info or a
     * success callback.
     */
    private boolean mIsFavorite;
    /**
     * Comes from the intent first, then onShopInfoDta overwrites it with the server's shopId.
     */
    private String mShopId;
    private TabLayout mTabLayoutStickyIndicator;
    private ViewPager mViewPagerStickyVp;
    /**
     * One icon per tier of five levels, indexed by tier minus one in setShopLevel; four tiers
     * cover levels 1 to 20.
     */
    private int[] shopLevelIcon = {
            R.mipmap.ic_heart_red, R.mipmap.ic_diamond_blue, R.mipmap.ic_crown_silver_blue,
            R.mipmap.ic_crown_golden_red
    };
    private ShopFragmentAdapter mShopAdapter;
    /**
     * Set once a ShopItemFragment has received a non-null item response; stops onPageSelected from
     * requesting the first page again.
     */
    private boolean mIsCowryLoaded = false;
    /**
     * Set when the first tab is a home fragment and it has been filled; onPageSelected and
     * onShopHomeData branch on it.
     */
    private boolean mIsHomeLoaded = false;
    /**
     * A single request bean reused by onShopHomeData, onPageSelected and loadMore, so id,
     * targetUrl and pageNo carry over between calls.
     */
    private ShopItemReqBean mReqBean = new ShopItemReqBean();
    /**
     * False for a first-page request and true for load more; passed to ShopItemFragment.refreshUI
     * with the items.
     */
    private boolean mIsLoad = false;
    private String mImUserId;
    private ImageView mImageQrCode;
    /**
     * Fragments in tab order; the adapter holds this same list, not a copy.
     */
    private List<Fragment> mFragment = new ArrayList<>();


    @Override
    protected void initializeData() {
        // Only creates the presenter here; views and requests are set up in initViews.
        ensurePresenter();
    }

    @Override
    protected void ensurePresenter() {
        // Creates the presenter lazily; handlers call this before using mPresenter so it exists
        // whichever entry point runs first.
        if (mPresenter == null) {
            setPresenter(new Presenter(this));
        }
    }

    @Override
    protected void initVariables() {
        Intent intent = getIntent();
        // Either extra may be absent; initViews requests data when at least one of the two is
        // non-empty.
        mShopId = intent.getStringExtra(SHOP_ID);
        mImUserId = intent.getStringExtra(SHOP_IM_USER_ID);
        //微信分享sdk
        mApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Runs before inflation so the menu shows item icons next to their titles.
        setIconEnable(menu, true);
        getMenuInflater().inflate(R.menu.shop_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The base class handles the item first; the three ids below force the result to true.
        boolean selected = super.onOptionsItemSelected(item);
        int menuId = item.getItemId();
        if (menuId == R.id.menu_sms) {
            Uri uri = Uri.parse("lsw://" + getApplicationInfo().packageName).buildUpon()
                    .appendPath("message").build();
            Intent smsIntent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(smsIntent);
            selected = true;
        } else if (menuId == R.id.menu_home) {
            Intent intent = new Intent();
            // The main screen is started by class name, so no compile-time reference to that class
            // exists here.
            intent.setClassName(this, "com.lz.lswbuyer.ui.view.main.MainTabActivity");
            startActivity(intent);
            selected = true;
        } else if (menuId == R.id.menu_share) {
            ensurePresenter();
            // The dialog shows while the share request runs; the presenter's reply arrives in
            // onShowShareView.
            showProgressDialog();
            mPresenter.getShareInfo(String.valueOf(mShopId));
            selected = true;
        }
        return selected;
    }

    /**
     * 设置item图标显示
     */
    private void setIconEnable(Menu menu, boolean enable) {
        // Reflection runs only when the menu class is named MenuBuilder; any exception is printed
        // and icons keep their default visibility.
        if (menu.getClass().getSimpleName().equals("MenuBuilder")) {
            try {
                Method m = menu.getClass().getDeclaredMethod("setOptionalIconsVisible", Boolean.TYPE);
                m.setAccessible(true);
                m.invoke(menu, enable);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        setContentView(R.layout.activity_shop_hoem);
        // A null title leaves the action bar to the custom search view set below.
        setTitle(null);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setCustomView(R.layout.action_bar_shop);
            View customView = actionBar.getCustomView();
            if (customView != null) {
                TextView mTextSearch = (TextView) customView.findViewById(R.id.textSearch);
                mTextSearch.setOnClickListener(new AppOnClickListener(ShopActivity.class) {
                    @Override
                    public void onClick(View v) {
                        super.onClick(v);
                        startActivity(ShopIntentManager.buildShopSearchIntent());
                    }
                });
            }
        }

        //初始化控件
        mImageShopLogo = (FrescoImageView) getViewById(R.id.image_shop_logo);
        mImageAttentionShop = (ImageView) getViewById(R.id.image_attention_shop);
        mImageAuthIcon = (FrescoImageView) getViewById(R.id.image_auth_icon);
        mImageQrCode = (ImageView) getViewById(R.id.image_qr_code);
        mImageShopBackGround = (FrescoImageView) getViewById(R.id.image_shop_background);
        mTextAddress = (TextView) getViewById(R.id.text_address);
        mTextBusiness = (TextView) getViewById(R.id.text_business);
        mLinearLayoutShopLev = (LinearLayout) getViewById(R.id.linear_layout_shop_lev);
        mTabLayoutStickyIndicator = (TabLayout) getViewById(R.id.sticky_indicator);
        mViewPagerStickyVp = (ViewPager) getViewById(R.id.sticky_vp);
        mTextSHopName = (TextView) getViewById(R.id.text_Shop_name);

        //收藏店铺
        mImageAttentionShop.setOnClickListener(new AppOnClickListener(ShopActivity.class) {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                // Offline users are sent to login; the favorite is added afterwards in
                // onActivityResult.
                if (AppUserManager.getInstance().isOnline()) {
                    ensurePresenter();
                    // Toggles on the current state: a favorited shop is cancelled, otherwise
                    // added.
                    if (mIsFavorite) {
                        mPresenter.cancelFavorite(String.valueOf(mShopId));
                    } else {
                        mPresenter.addFavorite(String.valueOf(mShopId));
                    }
                } else {
                    onRequestLoginPermission(REQUEST_CODE_LOGIN_SHOP_FAVORITE);
                }
            }
        });
        //店铺信息
        ensurePresenter();
        // With only mImUserId present, String.valueOf turns the null mShopId into the text "null"
        // for both requests.
        if (!TextUtils.isEmpty(mShopId) || !TextUtils.isEmpty(mImUserId)) {
            mPresenter.getShopInfoData(String.valueOf(mShopId), mImUserId);
            mPresenter.getShopHomeData(String.valueOf(mShopId), mImUserId);
        }

        //基本信息
        getViewById(R.id.btn_basic_info).setOnClickListener(new AppOnClickListener(ShopActivity.class) {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                // The IM user id comes from the server bean, which is empty until onShopInfoDta
                // has run.
                startActivity(ShopIntentManager.buildShopBasicInfoIntent(mShopId, mShopInfoBean.imUserId, true));
            }
        });

        //点击进入在线聊天
        getViewById(R.id.btn_chat).setOnClickListener(new AppOnClickListener(ShopActivity.class) {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                try {
                    if (mShopInfoBean != null) {
                        // Offline users get no response from this button; the toast covers only a
                        // null bean.
                        if (AppUserManager.getInstance().isOnline()) {
                            String imUserId = mShopInfoBean.imUserId;
                            String shopName = mShopInfoBean.shopName;
                            LsImManager.startPrivateChat(ShopActivity.this, imUserId, shopName);
                        }
                    } else {
                        toast("此店铺暂不支持聊天");
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        });
        //二维码页面
        mImageQrCode.setOnClickListener(new AppOnClickListener(getClass()) {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                Intent intent = new Intent(ShopActivity.this, QRCodeActivity.class);
                //二维码图片字符串
                if (mShopInfoBean != null) {
                    // QR image url is API_HOST + "shop/get-qrcode/" + id + ".jpg", e.g. id 42
                    // gives <host>shop/get-qrcode/42.jpg.
                    intent.putExtra("EXTRA_QR_URL",
                            AppConfig.Url.API_HOST + "shop/get-qrcode/" + mShopId + ".jpg");
                    //昵称
                    intent.putExtra("EXTRA_NAME", mShopInfoBean.shopName);
                    //头像
                    String shopLogo = mShopInfoBean.shopLogo;
                    intent.putExtra("EXTRA_THUMB", shopLogo);
                    intent.putExtra("EXTRA_TITLE", getString(R.string.shop_qr));
                    //店铺类型名称
                    intent.putExtra("EXTRA_COMPANY_NAME", mShopInfoBean.companyNatureName);
                    //店铺类型
                    intent.putExtra("EXTRA_COMPANY", mShopInfoBean.companyNature);
                    //店铺等级
                    intent.putExtra("EXTRA_SHOP_LEVEL", mShopInfoBean.shopLevel);
                    //店铺Id
                    intent.putExtra("EXTRA_SHOP_ID", mShopInfoBean.shopId);

                    // The tapped view is the shared element of the transition, under the name
                    // share_view_qr.
                    ActivityOptionsCompat activityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(ShopActivity.this,
                            v,
                            "share_view_qr");

                    ActivityCompat.startActivity(ShopActivity.this, intent, activityOptions.toBundle());
                }
            }
        });
    }

    @Override
    public void onShopInfoDta(ShopInfoResBean shopInfoResBean) {
        // Content is shown even for a null response, so the loading state always ends.
        showContentView();
        if (shopInfoResBean != null) {
            mIsFavorite = shopInfoResBean.favorite;
            if (mIsFavorite) {
                mImageAttentionShop.setImageResource(R.mipmap.ic_collection_sel);
            } else {
                mImageAttentionShop.setImageResource(R.mipmap.ic_collection_nor);
            }
            ShopInfoResBean.ShopInfoBean shopInfo = shopInfoResBean.shopInfo;
            if (shopInfo != null) {
                // The server id replaces the intent id, so later favorite, tab and paging requests
                // use it.
                mShopId = shopInfo.shopId;
                //设置头部信息
                setShopInfo(shopInfo);
                // Stored after the header is filled; the click handlers read this bean later.
                mShopInfoBean = shopInfo;

            }
        }
    }

    @Override
    public void onShopHomeData(ShopHomeResBean shopHomeResBean) {
        showContentView();
        if (shopHomeResBean != null) {
            ShopHomeResBean.ItemEntity headers = shopHomeResBean.headers;
            if (headers != null) {
                // When items have loaded but home has not, only existing home fragments are
                // refreshed and no tabs are built; otherwise the tabs are built from the header
                // elements.
                if ((!mIsHomeLoaded) && mIsCowryLoaded) {
                    for (Fragment ft : mFragment) {
                        if (ft instanceof ShopHomeFragment) {
                            ShopHomeFragment homeFragment = (ShopHomeFragment) ft;
                            homeFragment.refreshUI(shopHomeResBean.list);
                        }
                    }
                } else {
                    List<ShopHomeResBean.ItemEntity.ElementListEntity> elementList = headers.elementList;
                    if (elementList != null && elementList.size() > 0) {

                        for (ShopHomeResBean.ItemEntity.ElementListEntity entity : elementList) {
                            //类型(0:首页,1商品分类)
                            int tabType = Integer.parseInt(entity.targetUrl);
                            if (tabType == STAR_HOME) {
                                mFragment.add(new ShopHomeFragment());
                            } else if (tabType == STAR_COWRY) {
                                mFragment.add(new ShopItemFragment());
                            }
                        }
                        // The adapter gets the shared fragment list plus the element list, which
                        // supplies tab titles by position.
                        mShopAdapter = new ShopFragmentAdapter(getSupportFragmentManager(), mFragment, elementList);

                        mViewPagerStickyVp.setAdapter(mShopAdapter);
                        // 将 ViewPager 关联给 TabLayout
                        mTabLayoutStickyIndicator.setupWithViewPager(mViewPagerStickyVp);
                        mViewPagerStickyVp.addOnPageChangeListener(this);
                        // The first page gets no page-selected event, so it is filled here: a home
                        // fragment from this response, an item fragment by requesting page data.
                        if (mFragment.size() > 0) {
                            Fragment ft = mFragment.get(0);
                            if (ft instanceof ShopHomeFragment) {
                                ShopHomeFragment homeFragment = (ShopHomeFragment) ft;
                                homeFragment.refreshUI(shopHomeResBean.list);
                                //店铺首页加载完毕
                                mIsHomeLoaded = true;
                            } else if (ft instanceof ShopItemFragment) {
                                //店铺商品分类默认显示
                                if (mPresenter != null && !TextUtils.isEmpty(mShopId)) {
                                    // First item page: targetUrl "1", and mIsLoad false so the
                                    // fragment replaces rather than appends.
                                    mReqBean.id = mShopId;
                                    mReqBean.targetUrl = String.valueOf(1);
                                    mPresenter.getShopItemListData(mReqBean);
                                    mIsLoad = false;
                                }

                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onShopItemListData(ShopItemsResBean shopItemsResBean) {
        showContentView();
        // Every ShopItemFragment in the list gets the same items; nothing happens for a null
        // response or before tabs exist.
        if (mFragment.size() > 0) {
            for (Fragment ft : mFragment) {
                if (ft instanceof ShopItemFragment) {
                    ShopItemFragment itemFragment = (ShopItemFragment) ft;
                    if (shopItemsResBean != null) {
                        mHasMore = shopItemsResBean.hasMore;
                        List<ShopItemsResBean.ItemsBean> items = shopItemsResBean.items;
                        itemFragment.refreshUI(items, mIsLoad);
                        //商品分类加载完毕
                        mIsCowryLoaded = true;
                    }
                }
            }
        }
    }

    @Override
    public void onCancelFavoriteSuccess() {
        // Favorite state and icon change only when the server confirms; the add case below mirrors
        // this.
        mIsFavorite = false;
        mImageAttentionShop.setImageResource(R.mipmap.ic_collection_nor);
    }

    @Override
    public void onAddFavoriteSuccess() {
        mIsFavorite = true;
        mImageAttentionShop.setImageResource(R.mipmap.ic_collection_sel);
    }


    @Override
    public void onShowShareView(ShareBean shareBean) {
        if (shareBean != null) {
            // The sheet offers three actions: WeChat chat (scene 0), Moments (scene 1) after an
            // SDK support check, and copying the target url.
            final WXUtil mWXUtil = WXUtil.newInstance(mApi);
            final WXUtil.WebPageBean bean = new WXUtil.WebPageBean();
            bean.title = shareBean.title;
            bean.targetUri = shareBean.targetUrl;
            bean.description = shareBean.content;
            bean.imgUri = shareBean.pic;
            ShareUiViewUtil.getBottomDLShow(getClass(), this, 145,
                    new ShareUiViewUtil.OnActionBtnClickListener() {
                        @Override
                        public void onWeChatClick(View view) {
                            //微信分享
                            mWXUtil.wxShareWebPage(ShopActivity.this, bean, 0);
                        }

                        @Override
                        public void onMomentsClick(View view) {
                            // Moments sharing runs only if the installed WeChat supports it;
                            // otherwise a toast explains this.
                            mWXUtil.isCheckWxSdkVersion(new WXUtil.WXSupportAPICallback() {

                                @Override
                                public void onSupportAPI() {
                                    mWXUtil.wxShareWebPage(ShopActivity.this, bean, 1);
                                }

                                @Override
                                public void noSupportAPI() {
                                    toast("您当前的微信版本不支持分享朋友圈");
                                }
                            });
                        }

                        @Override
                        public void onCopyLinkClick(View view) {
                            // Copies the share target url, not the page title, to the clipboard.
                            ClipboardUtils.copy(ShopActivity.this, bean.targetUri);
                            toast("复制成功");
                        }
                    });

        }
    }

    public void setShopInfo(final ShopInfoResBean.ShopInfoBean shopInfo) {
        // Fills the header straight from the bean; the level row is rebuilt by setShopLevel.
        mImageShopBackGround.setImageURI(shopInfo.background);
        mImageShopLogo.setImageURI(shopInfo.shopLogo);
        mTextSHopName.setText(shopInfo.shopName);
        mImageAuthIcon.setImageURI(shopInfo.certificateUrl);
        mTextAddress.setText(shopInfo.provinceName);
        mTextBusiness.setText(shopInfo.businessNames);
        setShopLevel(shopInfo.shopLevel, mLinearLayoutShopLev);
    }

    private void setShopLevel(int shopLevel, LinearLayout shopLevelGroup) {
        // Zero or negative levels leave the row untouched, so icons from an earlier call stay.
        if (shopLevel > 0) {
            shopLevelGroup.removeAllViews();
            // Splits the level into a tier of five and a count within it: level 7 gives tier
            // (6/5)+1 = 2 and count 7-5 = 2, so two blue diamonds; level 5 gives tier 1 and five
            // hearts.
            int level = (shopLevel - 1) / 5 + 1;
            int count = shopLevel - (level - 1) * 5;
            for (int i = 0; i < count; i++) {
                // Inflated with no parent; addView then places each icon in the row.
                ImageView ivColor = (ImageView) LayoutInflater.from(this).inflate(R.layout.shop_level_logo, null);
                ivColor.setBackgroundResource(shopLevelIcon[level - 1]);
                shopLevelGroup.addView(ivColor);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        ensurePresenter();
        // No request is sent while the shop id is empty.
        if (!TextUtils.isEmpty(mShopId)) {
            int size = mFragment.size();

            if (size > 0 && size >= position) {
                Fragment ft = mFragment.get(position);
                if (ft instanceof ShopHomeFragment) {
                    // The home tab is fetched through the item list call with targetUrl "0", and
                    // only while home is not yet marked loaded.
                    if (!mIsHomeLoaded) {
                        mReqBean.id = mShopId;
                        mReqBean.targetUrl = String.valueOf(0);
                        mPresenter.getShopItemListData(mReqBean);
                    }
                } else if (ft instanceof ShopItemFragment) {
                    if (!mIsCowryLoaded) {
                        mReqBean.id = mShopId;
                        // First items load resets pageNo to 1, so paging from loadMore restarts.
                        mReqBean.pageNo = 1;
                        mReqBean.targetUrl = String.valueOf(1);
                        mPresenter.getShopItemListData(mReqBean);
                        mIsLoad = false;
                    }
                }
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public void loadMore(CompatRecyclerView recyclerView) {
        // With no more pages, the toast shows and the list's loading indicator is cleared.
        if (!mHasMore) {
            toast("已经全部加载完毕");
            if (recyclerView != null) {
                recyclerView.setLoading(false);
            }
        } else {
            ensurePresenter();
            // Advances the shared page number and reuses the id and targetUrl of the last request;
            // mIsLoad true makes the fragment append.
            mReqBean.pageNo++;
            mPresenter.getShopItemListData(mReqBean);
            mIsLoad = true;
        }
    }

    /**
     * Serves the shared fragment list as pages, with titles taken from the header element at the
     * same index.
     */
    class ShopFragmentAdapter extends FragmentPagerAdapter {
        private List<Fragment> mFragment;
        private List<ShopHomeResBean.ItemEntity.ElementListEntity> mEntitys;

        public ShopFragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<ShopHomeResBean.ItemEntity.ElementListEntity> entities) {
            super(fm);
            mFragment = fragments;
            mEntitys = entities;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragment.get(position);
        }

        @Override
        public int getCount() {
            return mFragment.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mEntitys.get(position).title;
        }

        /**
         * Replaces the list reference only; the pager is not told the data changed.
         */
        public void setData(List<Fragment> fragments) {
            this.mFragment = fragments;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for the favorite login code acts; other results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                //添加关注店铺
                case REQUEST_CODE_LOGIN_SHOP_FAVORITE:
                    // Adds the favorite after login without checking mIsFavorite, since the user
                    // tapped the star while offline.
                    mPresenter.addFavorite(String.valueOf(mShopId));
                    break;
            }
        }
    }
}
