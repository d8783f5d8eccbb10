/*
 * Shows a shop's home page: header details, a paged grid of the shop's goods, a category drawer,
 * keyword search and WeChat sharing. The BaseActivity hooks read the shop id from the bundle and
 * bind the views. The presenter is then asked for shop info and the first product page, and its
 * results come back through the IShopHomeView callbacks. One ShopItemRetBean holds the shared
 * request state (page, size, shop id, keyword, categories), which refresh, load-more, search and
 * category selection each change before resending it. The isRefresh flag decides whether a
 * returned list replaces or extends the grid.
 */
package com.lz.lswbuyer.ui.view.shop;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import lsw.app.buyer.common.clip.ClipboardUtil;
import com.fenbelix.data.log.ViewEventManager;
import com.fenbelix.model.buyer.share.ShareBean;
import lsw.app.buyer.common.share.WXUtil;
import com.lz.lswbuyer.R;
import com.lz.lswbuyer.adapter.goods.GoodsItemAdapter;
import com.lz.lswbuyer.model.entity.item.ItemListBean;
import com.lz.lswbuyer.model.entity.shop.ShopInfoBean;
import com.lz.lswbuyer.model.entity.shop.ShopItemRetBean;
import com.lz.lswbuyer.mvp.presenter.IShopHomePresenter;
import com.lz.lswbuyer.mvp.presenter.ShopHomePresenter;
import com.lz.lswbuyer.mvp.view.IShopHomeView;
import com.lz.lswbuyer.ui.common.BaseActivity;
import com.lz.lswbuyer.ui.view.goods.GoodsDetailsActivity;
import com.lz.lswbuyer.utils.BottomDialogUtil;
import com.lz.lswbuyer.utils.LoadImgUtil;
import com.lz.lswbuyer.utils.TintHelper;
import com.lz.lswbuyer.utils.ToastUtil;
import com.lz.lswbuyer.widget.DrawableLeftCenterTextView;
import com.lz.lswbuyer.widget.NetImageView;
import com.lz.lswbuyer.widget.refresh.RefreshLayout;
import com.mcxiaoke.bus.Bus;
import com.mcxiaoke.bus.annotation.BusReceiver;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.List;

/**
 * 店铺首页
 */

public class ShopHomeActivity extends BaseActivity
        implements GoodsItemAdapter.OneKeyAddColorStandListener, TextView.OnEditorActionListener, View.OnClickListener, IShopHomeView, RefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {
    /**
     * Bundle key that onGetBundle reads for the shop id; a "demandId" entry, when present,
     * overrides it.
     */
    public static final String SHOP_ID = "id";
    /**
     * Set only by onGetShopBaseInfo with a non-null result; until then the QR-code button does
     * nothing.
     */
    private ShopInfoBean shopInfoBean;
    private NetImageView shopFc;
    private TextView shopName;
    private TextView shopLocation;
    private TextView shopBusiness;
    private DrawableLeftCenterTextView shopCategory;
    private GridView mGridView;
    private ImageView shopQrCode;
    private ImageView shopShare;
    private DrawableLeftCenterTextView shopIm;
    private EditText editSearch;
    private TextView ivCompany_nature;
    private Toolbar toolbar;
    private View emptyView;
    private RefreshLayout mRefresh;
    private WXUtil mWXUtil;
    private WXUtil.WebPageBean bean;
    //=========================================================
    private IShopHomePresenter mShopHomePresenter;
    private List<ItemListBean> mGoodsList;
    private GoodsItemAdapter mItemListAdapter;
    private LayoutInflater mInflater;
    private DrawerLayout mDrawerLayout;
    /**
     * Single request object reused for every product-list call, so a keyword or category filter
     * set once stays in force until it is replaced.
     */
    private ShopItemRetBean mShopItemRetBean = new ShopItemRetBean();
    private long shopId;
    /**
     * True when the next list response should replace the grid (onRefresh), false when it should
     * be appended (onLoad); it reflects the last request sent.
     */
    private boolean isRefresh = true;
    private IWXAPI mApi;
    /**
     * Tier icons indexed by (shopLevel - 1) / 5, so each tier covers five levels and the four
     * entries cover levels 1 through 20.
     */
    private int[] shopLevelIcon = new int[]{
            R.mipmap.ic_heart_red,
            R.mipmap.ic_diamond_blue,
            R.mipmap.ic_crown_silver_blue,
            R.mipmap.ic_crown_golden_red
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate; it is the page tag sent with every click event this
        // activity logs.
        PAGE_CODE = "100006";
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy; while registered, the @BusReceiver method
        // onCategoryChecked receives posted category id arrays.
        Bus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Bus.getDefault().unregister(this);
    }

    @Override
    protected void setContentView() {
        // The WeChat API handle is created up front so getShopShareInfo can wrap it in a WXUtil
        // when a share is requested.
        mApi = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", false);

        setContentView(R.layout.shop_home_activity);
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        if (bundle != null) {
            // Bundle.getLong yields 0 when the key is missing, so shopId stays 0 if neither key is
            // present or the bundle is null.
            shopId = bundle.getLong(SHOP_ID);
            if (bundle.containsKey("demandId")) {
                shopId = bundle.getLong("demandId");
            }
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // The category drawer fragment receives the shop id and the drawer layout and is placed in
        // right_drawer, the panel opened by openDrawer(Gravity.RIGHT).
        ft.add(R.id.right_drawer, ShopCategoryFragment.newInstance(shopId, mDrawerLayout));
        ft.commit();
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findView(R.id.toolbar);
        //声明一个Drawable对象，用来接收toolbar左边按钮里的图片
        Drawable navigationIcon = toolbar.getNavigationIcon();
        //给Drawable对象设置颜色
        TintHelper.tintDrawable(navigationIcon, getResources().getColor(R.color.c_666));

        setSupportActionBar(toolbar);

        mInflater = LayoutInflater.from(mContext);
        emptyView = findView(R.id.emptyView);
        ivCompany_nature = (TextView) findView(R.id.ivCompany_nature);
        shopShare = (ImageView) findView(R.id.shopShare);
        editSearch = (EditText) findView(R.id.editSearch);
        shopFc = (NetImageView) findView(R.id.shopFc);
        shopName = (TextView) findView(R.id.shopName);
        shopLocation = (TextView) findView(R.id.shopLocation);
        shopBusiness = (TextView) findView(R.id.shopBusiness);
        shopQrCode = (ImageView) findView(R.id.shopQrCode);
        shopIm = (DrawableLeftCenterTextView) findView(R.id.shopIm);
        shopCategory = (DrawableLeftCenterTextView) findView(R.id.shopCategory);
        mRefresh = (RefreshLayout) findView(R.id.refresh);
        mGridView = (GridView) findView(R.id.gridView);
        // mGoodsList is not assigned in this class, so the adapter starts without data until
        // onGetItemList calls setData.
        mItemListAdapter = new GoodsItemAdapter(mContext, mGoodsList, R.layout.goods_list_item);
        mGridView.setAdapter(mItemListAdapter);
        //手势
        mDrawerLayout = (DrawerLayout) findView(R.id.drawer_layout);
    }

    @Override
    protected void initPresenter() {
        mShopHomePresenter = new ShopHomePresenter(this);
        // Shop info and the first product page are requested back to back; their responses arrive
        // through separate callbacks, onGetShopBaseInfo and onGetItemList.
        mShopHomePresenter.onGetShopInfo(shopId);

        // Start at page 1 with 10 items per page; onLoad advances pageNo from here and onRefresh
        // resets it.
        mShopItemRetBean.pageNo = 1;
        mShopItemRetBean.pageSize = 10;

        // The product query is limited to this one shop through a one-element id array.
        mShopItemRetBean.shopId = new long[]{shopId};
        mShopItemRetBean.query = "";

        mShopHomePresenter.onGetShopProductList(mShopItemRetBean);
    }

    @BusReceiver
    public void onCategoryChecked(long[] categoryIds) {
        // The category filter stays in mShopItemRetBean, so later refreshes, loads and searches
        // also use it. This request keeps the current query and starts again from page 1 in
        // replace mode.
        mShopItemRetBean.categoryIds = categoryIds;
        // Closing the drawer before refreshing returns the user to the grid while the filtered
        // page loads.
        mDrawerLayout.closeDrawers();
        onRefresh();
    }

    @Override
    protected void setListener() {
        shopCategory.setOnClickListener(this);
        shopQrCode.setOnClickListener(this);
        shopIm.setOnClickListener(this);
        shopShare.setOnClickListener(this);
        editSearch.setOnEditorActionListener(this);
        mItemListAdapter.setOneKeyAddColorStandListener(this);

        mRefresh.setOnRefreshListener(this);
        mRefresh.setOnLoadListener(this);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, final View view,
                                    int position, long id) {
                // Each click is logged with its grid position, e.g. tapping the third item logs
                // "BtnGoDetail_2".
                ViewEventManager.getInstance().clickEvent("BtnGoDetail_" + position, PAGE_CODE);
                // Reads from the adapter's data, which holds the refreshed page plus every
                // appended page, so the position matches what is shown.
                List<ItemListBean> data = mItemListAdapter.getData();
                long itemId = data.get(position).itemId;

                Bundle bundle = new Bundle();
                bundle.putLong("id", itemId);
                startActivity(GoodsDetailsActivity.class, bundle);

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shopShare:
                //店铺分享
                mShopHomePresenter.shopShare(shopId);
                break;
            case R.id.shopQrCode:
                //店铺二维码
                ViewEventManager.getInstance().clickEvent("BtnQRCode", PAGE_CODE);
                if (shopInfoBean != null) {
                    // Passes the header fields ShopQRCodeActivity shows, including the raw
                    // shopLevel rather than the computed tier.
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", shopInfoBean.companyNature);
                    bundle.putString("natureName", shopInfoBean.companyNatureName);
                    bundle.putLong("id", shopInfoBean.shopId);
                    bundle.putString("name", shopInfoBean.shopName);
                    bundle.putString("shopLogo", shopInfoBean.shopLog);
                    bundle.putInt("shopLevel", shopInfoBean.shopLevel);
                    startActivity(ShopQRCodeActivity.class, bundle);
                }
                break;
            case R.id.shopCategory:
                //开启侧滑
                ViewEventManager.getInstance().clickEvent("BtnCategory", PAGE_CODE);
                // Opens the right-hand panel that holds the category fragment added in
                // onGetBundle.
                mDrawerLayout.openDrawer(Gravity.RIGHT);
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onFail() {

    }

    @Override
    public void onToast(CharSequence message) {

    }

    @Override
    public void onShowLoadingDialog() {

    }

    @Override
    public void onDismissLoadingDialog() {

    }

    @Override
    public void onDebugToast(CharSequence message) {

    }

    @Override
    public void onGetShopBaseInfo(ShopInfoBean shopHome) {
        if (shopHome != null) {
            shopInfoBean = shopHome;
            // Nature codes 1 to 5 each pick a badge background, text color and name; any other
            // code leaves the badge exactly as it was, including its text.
            switch (shopHome.companyNature) {
                case 1:
                    ivCompany_nature.setBackgroundResource(R.drawable.ic_shengchanshang);
                    ivCompany_nature.setTextColor(mContext.getResources().getColor(R.color.main_color));
                    ivCompany_nature.setText(shopHome.companyNatureName);
                    break;
                case 2:
                    ivCompany_nature.setBackgroundResource(R.drawable.ic_yijidaili);
                    ivCompany_nature.setTextColor(mContext.getResources().getColor(R.color.c_f5a623));
                    ivCompany_nature.setText(shopHome.companyNatureName);
                    break;
                case 3:
                    ivCompany_nature.setBackgroundResource(R.drawable.ic_erjidaili);
                    ivCompany_nature.setTextColor(mContext.getResources().getColor(R.color.c_FF1FAD98));
                    ivCompany_nature.setText(shopHome.companyNatureName);
                    break;
                case 4:
                    ivCompany_nature.setBackgroundResource(R.drawable.ic_guojidaili);
                    ivCompany_nature.setTextColor(mContext.getResources().getColor(R.color.f_4a90e2));
                    ivCompany_nature.setText(shopHome.companyNatureName);
                    break;
                case 5:
                    ivCompany_nature.setBackgroundResource(R.drawable.ic_qita);
                    ivCompany_nature.setTextColor(mContext.getResources().getColor(R.color.c_9b59b6));
                    ivCompany_nature.setText(shopHome.companyNatureName);
                    break;
            }
            LoadImgUtil.loadHttpImage(shopFc, shopHome.shopLog);
            shopName.setText(shopHome.shopName);
            shopLocation.setText("地区 | " + shopHome.companyCity);
            shopBusiness.setText("主营 | " + shopHome.companyBusinessName);
            // A level of 0 or below leaves the level row untouched.
            if (shopHome.shopLevel > 0) {
                LinearLayout mFlItemLevel = (LinearLayout) findView(R.id.ivCompany_level);
                // Clearing first keeps icons from stacking when shop info is delivered more than
                // once.
                mFlItemLevel.removeAllViews();

                // Tier and count within the tier: for shopLevel 7, level = (6 / 5) + 1 = 2 and
                // count = 7 - 5 = 2, giving two icons from shopLevelIcon[1]; for shopLevel 5,
                // level = 1 and count = 5.
                int level = ((shopHome.shopLevel - 1) / 5) + 1;
                int count = shopHome.shopLevel - (level - 1) * 5;
                for (int i = 0; i < count; i++) {
                    ImageView ivColor = (ImageView) mInflater.inflate(R.layout.shop_level_logo, null);
                    ivColor.setBackgroundResource(shopLevelIcon[level - 1]);
                    mFlItemLevel.addView(ivColor);
                }
            }
        }
    }

    @Override
    public void onGetItemList(List<ItemListBean> itemList) {
        // Both indicators are stopped whichever gesture started the request, so neither stays
        // spinning.
        mRefresh.stopRefresh();
        mRefresh.stopLoad();
        // The empty view is only re-evaluated on a refresh; an empty later page appends nothing
        // and leaves it as it was.
        if (isRefresh) {
            if (itemList == null || itemList.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.INVISIBLE);
            }
            mItemListAdapter.setData(itemList);
        } else {
            mItemListAdapter.addData(itemList);
        }
        mItemListAdapter.notifyDataSetChanged();
    }

    @Override
    public void getShopShareInfo(final ShareBean shareBean) {
        if (shareBean != null) {
            //分享
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mWXUtil = WXUtil.newInstance(mApi);
                    bean = new WXUtil.WebPageBean();
                    bean.title = shareBean.title;
                    bean.targetUri = shareBean.targetUrl;
                    bean.description = shareBean.content;
                    bean.imgUri = shareBean.pic;

                    // The bottom dialog offers three actions: share to a chat, share to moments
                    // after a version check, or copy the link.
                    BottomDialogUtil.getBottomDLShow(mContext, 145, new BottomDialogUtil.onBDClickListener() {
                        @Override
                        public void onClickWeChatListener() {
                            // The last argument picks the share target: 0 here for the chat
                            // option, 1 below for the moments option.
                            mWXUtil.wxShareWebPage(mContext, bean, 0);
                        }

                        @Override
                        public void onClickFriendListener() {
                            // Only the moments share is gated on the installed WeChat version; if
                            // it is unsupported, a toast is shown instead of sharing.
                            mWXUtil.isCheckWxSdkVersion(new WXUtil.WXSupportAPICallback() {
                                @Override
                                public void onSupportAPI() {
                                    mWXUtil.wxShareWebPage(mContext, bean, 1);
                                }

                                @Override
                                public void noSupportAPI() {
                                    ToastUtil.showCenter(mContext, "您当前的微信版本不支持分享朋友圈");
                                }
                            });
                        }

                        @Override
                        public void onClickCopyLinkListener() {
                            // Copies the target URL from the ShareBean captured by this callback,
                            // not a field, so it matches the dialog being shown.
                            ClipboardUtil.copy(mContext, shareBean.targetUrl);
                            ToastUtil.showCenter(mContext, "复制成功");
                        }
                    });
                }
            });
        }
    }

    @Override
    public void onLoad() {
        // Marks the response as a page to append and requests the next page, e.g. page 2 after the
        // initial load of page 1, with the same query and categories.
        isRefresh = false;
        mShopItemRetBean.pageNo++;
        mShopHomePresenter.onGetShopProductList(mShopItemRetBean);
    }

    @Override
    public void onRefresh() {
        // Goes back to page 1 in replace mode but keeps the current keyword and category filter,
        // which search and onCategoryChecked rely on.
        isRefresh = true;
        mShopItemRetBean.pageNo = 1;
        mShopHomePresenter.onGetShopProductList(mShopItemRetBean);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH:
                //点击键盘上的搜索
                String searchTag = v.getText().toString();
                // An empty keyword shows a hint and keeps the previous query, so the list is not
                // reloaded.
                if (TextUtils.isEmpty(searchTag)) {
                    showToast(getString(R.string.hint_input_search_keywords));
                } else {
                    // The keyword replaces any earlier one while any category filter remains, and
                    // the keyboard is hidden once the refresh has been requested.
                    mShopItemRetBean.query = searchTag;
                    onRefresh();
                    hideKeyboard();
                }
                break;
            default:
                break;
        }
        // Returns true for every action, including ones other than search, so the editor treats
        // each as handled.
        return true;
    }

    @Override
    public void onOneKeyAddColorStand(long itemId) {
        // Forwards the item id from the adapter's callback to the presenter; nothing in the list
        // or grid changes here.
        mShopHomePresenter.onKeyAddColorStand(itemId);
    }
}
