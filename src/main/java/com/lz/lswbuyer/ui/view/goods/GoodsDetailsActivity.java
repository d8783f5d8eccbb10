/*
 * Shows one product's detail screen and routes the buyer's actions on it. The item id comes from
 * the launch bundle or a link, and the presenter is asked for the detail and later answers through
 * onGetDetails, which fills the image banner, base and shop info, colour swatches, property rows
 * and spec rows, and keeps the bean. Button and menu taps read that stored bean for chat, shop,
 * QR-code, cart and buy actions, sending most users who are not logged in to the login screen
 * first. Share, add-cart and one-key-sample results come back through the IItemDetailView
 * callbacks, and an unread-message listener registered with IMManager is swapped on each menu
 * build and removed in onDestroy.
 */
package com.lz.lswbuyer.ui.view.goods;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import lsw.app.buyer.common.clip.ClipboardUtil;
import com.fenbelix.buyer.item.ItemQRCodeActivity;
import com.fenbelix.buyer.shop.StarShopActivity;
import com.fenbelix.data.log.ViewEventManager;
import com.fenbelix.im.IMManager;
import lsw.data.model.res.share.ShareBean;
import lsw.app.buyer.common.share.WXUtil;
import com.lz.lswbuyer.App;
import com.lz.lswbuyer.R;
import com.lz.lswbuyer.adapter.ImageBannerAdapter;
import com.lz.lswbuyer.model.api.request.cart.CartItemBean;
import com.lz.lswbuyer.model.app.cart.CartListBean;
import com.lz.lswbuyer.model.entity.item.ItemDetailBean;
import com.lz.lswbuyer.mvp.presenter.IItemDetailPresenter;
import com.lz.lswbuyer.mvp.presenter.ItemDetailPresenter;
import com.lz.lswbuyer.mvp.view.IItemDetailView;
import com.lz.lswbuyer.ui.common.BaseActivity;
import com.lz.lswbuyer.ui.view.cart.ShoppingCartActivity;
import com.lz.lswbuyer.ui.view.main.MainTabActivity;
import com.lz.lswbuyer.ui.view.order.ConfirmOrderActivity;
import com.lz.lswbuyer.ui.view.user.LoginActivity;
import com.lz.lswbuyer.utils.BottomDialogUtil;
import com.lz.lswbuyer.utils.LoadImgUtil;
import com.lz.lswbuyer.utils.LoadingDialog;
import com.lz.lswbuyer.utils.SizeUtil;
import com.lz.lswbuyer.utils.TintHelper;
import com.lz.lswbuyer.utils.ToastUtil;
import com.lz.lswbuyer.widget.CirclePageIndicator;
import com.lz.lswbuyer.widget.NetImageView;
import com.lz.lswbuyer.widget.TextViewLayout;
import com.lz.lswbuyer.widget.vg.FlowLayout;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class GoodsDetailsActivity extends BaseActivity implements View.OnClickListener, IItemDetailView {
    /**
     * Bundle key read by onGetBundle for the item id; a "demandId" entry in the same bundle
     * overrides it.
     */
    public static final String KEY_ITEM_ID = "id";

    private Toolbar mToolbar;

    /**
     * Starts null; setBannerImages creates the list on first use and hands it to the adapter.
     */
    private List<View> mBannerView;
    private ViewPager mViewPager;
    private ImageBannerAdapter mBannerAdapter;

    private TextView mTvItemName;   //名称
    private TextView mTvSellPoint; //简介

    private TableLayout mTableSpecs;    //商品规格1

    private TextViewLayout mTvDeliveryFreeType;
    private TextViewLayout mTvDeliveryFrom;
    private TextViewLayout mTvDeliveryLimit;

    private FlowLayout mFLItemColors;   //商品规格2
    private TableLayout mTableAttrs;

    private NetImageView mIvShopIco;
    private TextView mTvShopName;   //名称
    private TextView mTvShopArea;
    private TextView mTvShopMainBusiness; //主营业务
    private TextView ivCompany_nature;
    private ImageView mItemDetailsQRCode;

    //底部按钮
    private FrameLayout mBtnDY;
    private FrameLayout mBtnBuy;
    private FrameLayout mBtnTalk;

    /**
     * Null until onGetDetails delivers a non-null bean; the click handlers dereference it.
     */
    private ItemDetailBean mItemDetailBean;
    private long itemID;
    /**
     * -1 means no shop is known yet; the shop-entry clicks do nothing until setBaseInfo copies the
     * shop id in.
     */
    private long shopID = -1;

    /**
     * Created lazily by addCartOrBuy and reused; set back to null after a buy or a successful
     * add-cart so the next tap builds a fresh dialog.
     */
    private GoodsBuyDialog goodsBuyDialog;

    private IItemDetailPresenter mItemPresenter;
    private List<ItemDetailBean.Sku4App> mSku4AppList;
    private List<ItemDetailBean.SkuProperty> mSkuProperties;

    private static final int REQUEST_CODE_ASK_PERMISSIONS = 1;

    private IWXAPI mApi;
    private WXUtil mWXUtil;
    private WXUtil.WebPageBean bean;

    private LoadingDialog mLoadingDialog;
    /**
     * Holds the listener registered by the latest onCreateOptionsMenu, so the next build or
     * onDestroy can remove that same instance.
     */
    private IMManager.OnReceiveUnreadCountChangedListener mUnreadCountListener;
    /**
     * Indexed by shop tier minus one in setBaseInfo: tier 1 uses the first icon, tier 4 the last.
     */
    private int[] shopLevelIcon = {
            R.mipmap.ic_heart_red,
            R.mipmap.ic_diamond_blue,
            R.mipmap.ic_crown_silver_blue,
            R.mipmap.ic_crown_golden_red
    };

    private LayoutInflater mInflater;
    /**
     * Values of deliveryFreeType matched in setBaseInfo; any other value leaves the delivery text
     * as the layout has it.
     */
    public static final int DELIVERY_FREE = 0;                //是不是包邮
    private static final int DELIVERY_NO_FREE = 1;            //是不是到付

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so any use of the page code during the base setup already sees
        // this screen's value; every click event below is logged with it.
        PAGE_CODE = "100005";
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentView() {
        // The WeChat API handle is created here, before the layout, and kept for getItemShareInfo
        // to build the share helper.
        mApi = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", false);
        setContentView(R.layout.goods_details_content);
    }

    @Override
    protected void initView() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar's back icon is tinted grey before the toolbar becomes the action bar.
        Drawable navigationIcon = mToolbar.getNavigationIcon();
        TintHelper.tintDrawable(navigationIcon, getResources().getColor(R.color.c_666));
        setSupportActionBar(mToolbar);
        mInflater = LayoutInflater.from(mContext);


        /**
         * 图片显示
         */
        mViewPager = (ViewPager) findView(R.id.viewPager);
        CirclePageIndicator indicator = (CirclePageIndicator) findView(R.id.indicator);
        // mBannerView is still null at this point; the adapter receives real views later through
        // setData in setBannerImages.
        mBannerAdapter = new ImageBannerAdapter(mBannerView);
        mViewPager.setAdapter(mBannerAdapter);
        indicator.setViewPager(mViewPager);

        mTvItemName = (TextView) findViewById(R.id.tv_itemName);
        mTvSellPoint = (TextView) findViewById(R.id.tv_sellPoint);

        mTableSpecs = (TableLayout) findViewById(R.id.table_specs);

        mTvDeliveryFreeType = (TextViewLayout) findViewById(R.id.tv_deliveryFreeType);
        mTvDeliveryFrom = (TextViewLayout) findViewById(R.id.tv_deliveryFrom);
        mTvDeliveryLimit = (TextViewLayout) findViewById(R.id.tv_deliveryLimit);

        /**
         * 商品规格
         */
        mFLItemColors = (FlowLayout) findViewById(R.id.flItemColors);
        mTableAttrs = (TableLayout) findViewById(R.id.tableAttrs);

        /**
         * 网店
         */
        mIvShopIco = (NetImageView) findViewById(R.id.iv_shopIco);
        mTvShopName = (TextView) findViewById(R.id.tv_shopName);
        mTvShopArea = (TextView) findViewById(R.id.tv_shopArea);
        mTvShopMainBusiness = (TextView) findViewById(R.id.tv_shopMainBusiness);
        ivCompany_nature = (TextView) findViewById(R.id.ivCompany_nature);
        mItemDetailsQRCode = (ImageView) findViewById(R.id.itemDetailsQRCode);

        /*
         * 底部按钮
         */
        mBtnDY = (FrameLayout) findViewById(R.id.btnDY);
        mBtnBuy = (FrameLayout) findViewById(R.id.btnBuy);
    }

    @Override
    protected void setListener() {
        // The toolbar back arrow behaves like the system back key.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mIvShopIco.setOnClickListener(this);
        mBtnBuy.setOnClickListener(this);
        // Every tap target here shares the single onClick below, which dispatches on view id.
        findViewById(R.id.btnIm).setOnClickListener(this);
        findViewById(R.id.btnDY).setOnClickListener(this);
        findViewById(R.id.callLs).setOnClickListener(this);
        findViewById(R.id.btnShop).setOnClickListener(this);
        findViewById(R.id.comeShop).setOnClickListener(this);
        findViewById(R.id.callsSeller).setOnClickListener(this);
        mItemDetailsQRCode.setOnClickListener(this);
    }

    @Override
    protected void initPresenter() {
        mItemPresenter = new ItemDetailPresenter(this);
        // Fetches the detail for the id read in onGetBundle; the result arrives in onGetDetails,
        // and an id of 0 is sent unchanged.
        mItemPresenter.getItemDetail(itemID);
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        if (bundle != null) {
            // Order of sources: the "id" extra first, then "demandId" if present, then the launch
            // URI's "id" query parameter only when the id is still not positive.
            itemID = bundle.getLong(KEY_ITEM_ID, 0L);
            //围观求购
            if (bundle.containsKey("demandId")) {
                itemID = bundle.getLong("demandId", 0L);
            }
        }
        if (itemID <= 0) {
            Uri data = getIntent().getData();
            if (data != null) {
                // A link such as ...?id=123 gives 123; a missing parameter gives null, and
                // Long.valueOf(null) throws NumberFormatException, so the id falls back to 0 like
                // any non-numeric text.
                String id = data.getQueryParameter("id");
                try {
                    itemID = Long.valueOf(id);
                } catch (NumberFormatException e) {
                    itemID = 0L;
                }
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Done before inflating so overflow entries show their icons too.
        setIconEnable(menu, true);
        getMenuInflater().inflate(R.menu.detail_menu, menu);

        //消息提示
        View actionView = menu.findItem(R.id.menu_msg).getActionView();
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IMManager.openMessageCenter(GoodsDetailsActivity.this);
            }
        });
        // The badge view is captured by the listener below, so it tracks the unread count while
        // this menu exists.
        final TextView msg = (TextView) actionView.findViewById(R.id.msg);
        int totalUnreadCount = IMManager.getTotalUnreadCount();
        msg.setVisibility(totalUnreadCount > 0 ? View.VISIBLE : View.INVISIBLE);
        //添加监听，替换上一个菜单的监听
        IMManager.removeOnReceiveUnreadCountChangedListener(mUnreadCountListener);
        mUnreadCountListener = new IMManager.OnReceiveUnreadCountChangedListener() {
            @Override
            public void onMessageIncreased(int count) {
                msg.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
            }
        };
        IMManager.addOnReceiveUnreadCountChangedListener(mUnreadCountListener);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item, including ids not listed, is reported as handled by returning true.
        switch (item.getItemId()) {
            case R.id.menu_home:
                ViewEventManager.getInstance().clickEvent("BtnHome", PAGE_CODE);
                startActivity(MainTabActivity.class);
                break;
            case R.id.menu_share:
                // The share data comes back asynchronously in getItemShareInfo, which opens the
                // share sheet.
                mItemPresenter.itemShare(itemID);
                break;
            case R.id.menu_cart:
                ViewEventManager.getInstance().clickEvent("BtnCart", PAGE_CODE);
                // The cart needs a logged-in user; otherwise the login screen opens instead.
                if (App.isLogin) {
                    startActivity(ShoppingCartActivity.class);
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.menu_msg:
                IMManager.openMessageCenter(this);
                break;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle;

        switch (v.getId()) {
            case R.id.itemDetailsQRCode:
                bundle = new Bundle();
                // Passes image, name and QR-code URL from the loaded detail to the QR-code screen.
                bundle.putString("itemImage", mItemDetailBean.mainPic);
                bundle.putString("itemName", mItemDetailBean.name);
                bundle.putString("itemRQCode", mItemDetailBean.qrCodeUrl);
                bundle.putString("title", "商品二维码");
                startActivity(ItemQRCodeActivity.class, bundle);
                break;

            case R.id.iv_shopIco:
            case R.id.btnShop:
            case R.id.comeShop://进店购物
                // Logo, shop button and enter-shop row all open the shop, but only once
                // setBaseInfo has replaced the -1 placeholder.
                if (shopID != -1) {
                    bundle = new Bundle();
                    bundle.putLong("shopId", shopID);
                    startActivity(StarShopActivity.class, bundle);
                }
                break;
            case R.id.btnIm:    //联系售货商
            case R.id.callsSeller:
                if (App.isLogin) {
                    // Taps before the detail has arrived are ignored.
                    if (mItemDetailBean == null) {
                        break;
                    }
                    String shopIMUserId = mItemDetailBean.imUserId; //shop 的 app account(IM)
                    // Shops without an IM account cannot be chatted with, so only a toast is
                    // shown.
                    if (TextUtils.isEmpty(shopIMUserId)) {
                        showToast("此商铺暂不支持洽谈");
                    } else {
                        IMManager.startPrivateChat(this, shopIMUserId, mItemDetailBean.shopName);
                        //发送商品信息
                        IMManager.sendItemMsg(shopIMUserId, itemID + "", mItemDetailBean.mainPic, mItemDetailBean.name, mItemDetailBean.sellPoint);

                        ViewEventManager.getInstance().clickEvent("BtnGoIM_" + mItemDetailBean.shopId, PAGE_CODE);
                    }
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.btnDY://加入到购物车
                ViewEventManager.getInstance().clickEvent("BtnAddCart", PAGE_CODE);
                addYK2Cart();
                break;
            case R.id.btnBuy://立即购买
                ViewEventManager.getInstance().clickEvent("BtnPurchase", PAGE_CODE);
                addCartOrBuy();
                break;
            case R.id.callLs:
                callHotline();
                break;
        }
    }

    private void callHotline() {
        ViewEventManager.getInstance().clickEvent("BtnContact", PAGE_CODE);
        // Opens the dialer with the number filled in; the user still has to place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
        startActivity(intent);
    }

    /**
     * 加入到一键锪样的购物车
     */
    private void addYK2Cart() {
        // If the detail has not loaded, mItemDetailBean is null, reading itemId throws, and the
        // catch closes the screen.
        try {
            if (App.isLogin) {
                long itemId = mItemDetailBean.itemId;
                // The outcome comes back through onAddYkSuccess.
                mItemPresenter.oneKeyTone(itemId);
            } else {    //跳到登录
                startActivity(LoginActivity.class);
            }
        } catch (Exception e) {
            finish();
        }
    }

    /**
     * 显示BottomDialog, 添加购物车, 立即购买
     */
    private void addCartOrBuy() {
        if (!App.isLogin) {
            startActivity(LoginActivity.class);
        } else {
            try {
                if (goodsBuyDialog == null) {
                    // Serialising the detail bean to JSON and parsing it as ItemRealBean copies
                    // every field whose JSON name matches into the type the dialog expects; if the
                    // detail is still null or the dialog cannot be built, the catch below finishes
                    // the screen.
                    goodsBuyDialog = GoodsBuyDialog.newInstance(new com.google.gson.Gson().fromJson(new com.google.gson.Gson().toJson(mItemDetailBean), lsw.data.model.res.item.ItemRealBean.class), new GoodsBuyDialog.GoodsDetailCallback() {
                        @Override
                        public void onAddCart(long itemId, int itemTypeId, double quantity, long skuId) {
                            CartItemBean item = new CartItemBean();
                            item.itemId = itemId;
                            item.itemTypeId = itemTypeId;
                            item.quantity = quantity;
                            item.skuId = skuId;

                            // The presenter reports success through onAddCartCallbackSuccess,
                            // which closes and clears this dialog.
                            mItemPresenter.addCart(item);
                        }

                        @Override
                        public void onBuy(ArrayList<CartListBean> cartListBean, double totalPrice) {
                            Bundle bundle = new Bundle();
                            // The chosen cart lines and their total go to order confirmation; the
                            // dialog is then dismissed and dropped so a later tap starts from a
                            // fresh one.
                            bundle.putParcelableArrayList("bean", cartListBean);
                            bundle.putDouble("totalPrice", totalPrice);
                            startActivity(ConfirmOrderActivity.class, bundle);
                            goodsBuyDialog.dismiss();
                            goodsBuyDialog = null;
                        }
                    });
                }
            } catch (Exception e) {
                finish();
                return;
            }

            // Guards against adding the same fragment twice when the button is tapped again while
            // the dialog is already showing.
            if (!goodsBuyDialog.isAdded()) {
                goodsBuyDialog.showDialogFragment(getSupportFragmentManager());
            }
        }
    }

    @Override
    public void onGetDetails(final ItemDetailBean itemDetailBean) {
        // A null result changes nothing, leaving the screen empty and mItemDetailBean null.
        if (itemDetailBean != null) {
            mItemDetailBean = itemDetailBean;

            //轮播图片
            setBannerImages(itemDetailBean.viewPicList);
            //显示基本信息
            setBaseInfo(itemDetailBean);
            //可选颜色
            setColors(itemDetailBean.colorProperties);
            //商品属性
            setProperties(itemDetailBean.propertylist);
            //商品规格
            setItemSpec(itemDetailBean.itemSpecList);

            mSku4AppList = itemDetailBean.sku4AppList;
            mSkuProperties = itemDetailBean.skuProperties;
        }
    }

    @Override
    public void onAddYkSuccess(boolean isSuccess, String msg) {
        // The server message wins; only when it is empty is a local success or failure text chosen
        // from isSuccess.
        if (TextUtils.isEmpty(msg)) {
            msg = isSuccess ? "添加购物车成功" : "添加购物车失败";
        }
        showToast(msg);
    }

    @Override
    public void onCartTotal(String count) {
        // This screen never asks the presenter for the cart total.
    }

    @Override
    public void onFlavor(boolean status) {
        // This screen never asks the presenter to add or cancel a favourite.
    }

    @Override
    public void onAddCartCallbackSuccess() {
        showToast("添加成功!");
        // The dialog may already be gone, so dismiss only when present; the field is cleared
        // either way.
        if (goodsBuyDialog != null) {
            goodsBuyDialog.dismiss();
        }
        goodsBuyDialog = null;
    }

    @Override
    public void getItemShareInfo(final ShareBean shareBean) {
        if (shareBean != null) {
            // The UI work is posted to the main thread so the share sheet can be built whatever
            // thread delivered the result.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //实例化
                    mWXUtil = WXUtil.newInstance(mApi);

                    // The server share fields are mapped onto WeChat's web-page payload: title,
                    // target URL, content as description, picture as image.
                    bean = new WXUtil.WebPageBean();
                    bean.title = shareBean.title;
                    bean.targetUri = shareBean.targetUrl;
                    bean.description = shareBean.content;
                    bean.imgUri = shareBean.pic;

                    BottomDialogUtil.getBottomDLShow(mContext, 145, new BottomDialogUtil.onBDClickListener() {
                        @Override
                        public void onClickWeChatListener() {
                            //点击微信的按钮时——好友
                            ViewEventManager.getInstance().clickEvent("BtnShare_微信", PAGE_CODE);
                            // Scene 0 is used for the chat-contact button; the timeline button
                            // below uses 1.
                            mWXUtil.wxShareWebPage(mContext, bean, 0);
                        }

                        @Override
                        public void onClickFriendListener() {
                            //判断版本是否支持
                            mWXUtil.isCheckWxSdkVersion(new WXUtil.WXSupportAPICallback() {
                                @Override
                                public void onSupportAPI() {
                                    //微信支持的时候进行分享
                                    //点击微信朋友圈的按钮
                                    ViewEventManager.getInstance().clickEvent("BtnShare_朋友圈", PAGE_CODE);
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
                            // Copies the target link itself, not the title or description.
                            ClipboardUtil.copy(GoodsDetailsActivity.this, shareBean.targetUrl);
                            ToastUtil.showCenter(mContext, "复制成功");
                        }
                    });
                }
            });
        }
    }

    /**
     * 轮播图片
     */
    private void setBannerImages(List<String> imgUrls) {
        if (imgUrls != null) {
            if (mBannerView == null) {
                mBannerView = new ArrayList<>();
            }

            // One network image view per URL, loaded asynchronously, appended to the shared list
            // before the adapter is refreshed.
            for (String uri : imgUrls) {
                NetImageView iv = new NetImageView(mContext);
                LoadImgUtil.loadHttpImage(iv, uri);
                mBannerView.add(iv);
            }
            mBannerAdapter.setData(mBannerView);
            mBannerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 商品颜色配置
     */
    private void setColors(List<ItemDetailBean.ColorProperty> colorProperties) {
        if (colorProperties != null) {
            ImageView view;
            // Each swatch is a 20dp square; one LayoutParams instance is shared by all swatches.
            int size = SizeUtil.dip2px(mContext, 20.0F);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(size, size);

            for (ItemDetailBean.ColorProperty color : colorProperties) {
                view = new ImageView(mContext);
                view.setLayoutParams(layoutParams);
                try {
                    try {
                        // The default frame image sits on top while the background shows the
                        // colour, so the swatch looks like a framed chip.
                        view.setImageResource(R.drawable.shangpinxiangqing_btn_default);
                        if (!TextUtils.isEmpty(color.rgb)) {
                            // Color.parseColor accepts forms such as "#E74C3C"; text it cannot
                            // parse throws, the catches below skip only that swatch and the loop
                            // continues.
                            view.setBackgroundColor(Color.parseColor(color.rgb));
                        } else {
                            // An empty rgb value shows the custom-colour image instead of a
                            // colour.
                            view.setBackgroundResource(R.mipmap.ic_goods_dingzhi);
                        }

                        mFLItemColors.addView(view);
                    } catch (IllegalArgumentException e) {
                    }
                } catch (StringIndexOutOfBoundsException e) {
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * 显示布局要素(查看详情)
     */
    private void setBaseInfo(ItemDetailBean bean) {
        /**
         * 商品信息
         */
        String name = bean.name;    //商品名称
        mTvItemName.setText(name);

        String sellPoint = bean.sellPoint;  //卖点
        mTvSellPoint.setText(sellPoint);

        /* 商品规格1 */
        int deliveryFreeType = bean.deliveryFreeType;
        switch (deliveryFreeType) {
            case DELIVERY_FREE:
                mTvDeliveryFreeType.setRightText("包邮");
                break;
            case DELIVERY_NO_FREE:
                mTvDeliveryFreeType.setRightText("到付");
                break;
        }

        if (!TextUtils.isEmpty(bean.deliveryFrom)) {
            mTvDeliveryFrom.setRightText(bean.deliveryFrom);
        } else {
            mTvDeliveryFrom.setRightText("未填写");
        }
        // deliveryLimit 3 becomes "3天内".
        mTvDeliveryLimit.setRightText(String.format("%d天内", bean.deliveryLimit));

        /**
         * 商铺信息
         */
        LoadImgUtil.loadHttpImage(mIvShopIco, bean.shopLogo);     //商铺Logo

        mTvShopName.setText(bean.shopName);
        mTvShopArea.setText("地区：" + bean.shopArea);
        mTvShopMainBusiness.setText("主营业务：" + bean.shopBusiness);

        // From here the shop-entry taps in onClick become active.
        shopID = bean.shopId;

        // Natures 1 to 5 each pick a badge background and text colour; any other value leaves the
        // badge as in the layout.
        switch (bean.companyNature) {
            case 1:  //厂商
                ivCompany_nature.setBackgroundResource(R.drawable.ic_shengchanshang);
                ivCompany_nature.setTextColor(mContext.getResources().getColor(R.color.main_color));
                ivCompany_nature.setText(bean.companyNatureName);
                break;
            case 2:    //一级
                ivCompany_nature.setBackgroundResource(R.drawable.ic_yijidaili);
                ivCompany_nature.setTextColor(mContext.getResources().getColor(R.color.c_f5a623));
                ivCompany_nature.setText(bean.companyNatureName);
                break;
            case 3:    //二级
                ivCompany_nature.setBackgroundResource(R.drawable.ic_erjidaili);
                ivCompany_nature.setTextColor(mContext.getResources().getColor(R.color.c_FF1FAD98));
                ivCompany_nature.setText(bean.companyNatureName);
                break;
            case 4:   //国际
                ivCompany_nature.setBackgroundResource(R.drawable.ic_guojidaili);
                ivCompany_nature.setTextColor(mContext.getResources().getColor(R.color.f_4a90e2));
                ivCompany_nature.setText(bean.companyNatureName);
                break;
            case 5:   //其他
                ivCompany_nature.setBackgroundResource(R.drawable.ic_qita);
                ivCompany_nature.setTextColor(mContext.getResources().getColor(R.color.c_9b59b6));
                ivCompany_nature.setText(bean.companyNatureName);
                break;
        }

        // Level 0 or below leaves the level row untouched.
        if (bean.shopLevel > 0) {
            LinearLayout mFlItemLevel = (LinearLayout) findView(R.id.ivCompany_level);
            // Old icons are cleared first so repeated calls do not stack them.
            mFlItemLevel.removeAllViews();
            // Every five points move up one tier and the remainder is the icon count: level 7
            // gives tier (6/5)+1 = 2 and count 7-5 = 2, so two second-tier icons; level 5 gives
            // tier 1 and five first-tier icons; level 20 gives tier 4 and five icons.
            int level = (bean.shopLevel - 1) / 5 + 1;
            int count = bean.shopLevel - (level - 1) * 5;

            for (int i = 0; i < count; i++) {
                ImageView ivColor = (ImageView) mInflater.inflate(R.layout.shop_level_logo, null);
                ivColor.setBackgroundResource(shopLevelIcon[level - 1]);
                mFlItemLevel.addView(ivColor);
            }
        }
    }

    /**
     * 多行显示商品 属性
     */
    private void setProperties(List<ItemDetailBean.Property> list) {
        if (list != null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            View view;

            /*
             * 动态添加到TableLayout
             */
            TextView key;
            TextView value;
            // One key/value row is inflated per property and appended to the attributes table in
            // list order.
            for (ItemDetailBean.Property itemProperty : list) {
                view = inflater.inflate(R.layout.item_property_item, null);
                key = (TextView) view.findViewById(R.id.tv_key);
                value = (TextView) view.findViewById(R.id.tv_value);

                key.setText(itemProperty.key);
                value.setText(itemProperty.value);

                mTableAttrs.addView(view);
            }
        }
    }

    /**
     * 封装商品规格
     *
     * @param itemSpecs
     */
    private void setItemSpec(List<ItemDetailBean.ItemSpec> itemSpecs) {
        if (itemSpecs != null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            View view;

            TextView key;
            TextView value;
            for (ItemDetailBean.ItemSpec itemSpec : itemSpecs) {
                view = inflater.inflate(R.layout.item_spec_item, null);

                key = (TextView) view.findViewById(R.id.tv_key);
                value = (TextView) view.findViewById(R.id.tv_value);

                key.setText(itemSpec.name);
                String content = itemSpec.value;
                // A literal "null" string counts as no value, the same as empty text.
                if (!TextUtils.isEmpty(content) && !TextUtils.equals("null", content)) {
                    value.setText(content);
                } else {
                    StringBuilder sb = new StringBuilder();
                    // Builds a red price range, e.g. currency "¥", 10, 20 and unit "米" give "¥10/米
                    // - ¥20/米" with the prices coloured.
                    sb.append("<font color='#E74C3C'>").append(itemSpec.currency).append(itemSpec.minPrice).append("</font>")
                            .append("/").append(itemSpec.unit).append(" - ").append("<font color='#E74C3C'>").append(itemSpec.currency)
                            .append(itemSpec.maxPrice).append("</font>").append("/").append(itemSpec.unit);
                    value.setText(Html.fromHtml(sb.toString()));
                }
                mTableSpecs.addView(view);
            }
        }
    }

    /**
     * 显示item的icon
     *
     * @param menu
     * @param enable
     */
    private void setIconEnable(Menu menu, boolean enable) {
        // Only the menu class named MenuBuilder gets its hidden setOptionalIconsVisible called via
        // reflection; other menus are left alone and any reflection failure is only printed.
        if (menu.getClass().getSimpleName().equals("MenuBuilder")) {
            try {
                Method m = menu.getClass().getDeclaredMethod("setOptionalIconsVisible", boolean.class);
                m.setAccessible(true);
                m.invoke(menu, enable);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onToast(CharSequence message) {

    }

    @Override
    public void onShowLoadingDialog() {
        try {
            // One dialog is created on first need and reused; show is skipped while it is already
            // visible, and any exception is swallowed.
            if (mLoadingDialog == null) {
                mLoadingDialog = new LoadingDialog(this);
            }
            if (!mLoadingDialog.isShowing()) {
                mLoadingDialog.show();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onDismissLoadingDialog() {
        try {
            // Nothing happens if the dialog was never created.
            if (mLoadingDialog != null) {
                mLoadingDialog.dismiss();
            }
        } catch (Exception e) {

        }

    }

    @Override
    public void onDebugToast(CharSequence message) {

    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onFail() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the listener from the last menu build so IMManager no longer calls back into
        // this screen; it may still be null if no menu was built.
        IMManager.removeOnReceiveUnreadCountChangedListener(mUnreadCountListener);
    }
}
