/*
 * Shows a single product's detail page and lets the user favorite it, add it to the cart or buy it
 * now. onCreate reads the goods id, binds views and posts a detail request. A code 0 reply fills
 * goodsBean and storeBean, renders the page, then fetches the cart count. Buy-now and add-to-cart
 * open a bottom sheet. In it, color and option choices are kept as isSelect flags on goodsBean's
 * own beans, and the sheet's adapter calls updateAdapter to set quantity bounds and isMldh.
 * Confirm checks the choice with swithId, then opens ConfirmOrderActivity or calls addCarData. A
 * RESULT_OK return for request code 2 reloads the details without a loading indicator.
 */
package com.lz.lswbuyer.ui.goods;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lz.lswbuyer.R;
import com.lz.lswbuyer.adapter.GoodsAttributeAdapter;
import com.lz.lswbuyer.adapter.GoodsTypeAdapter;
import com.lz.lswbuyer.adapter.ImageVpagerAdapter;
import com.lz.lswbuyer.entity.CategoryBean;
import com.lz.lswbuyer.entity.GoodsBean;
import com.lz.lswbuyer.entity.GoodsColorBean;
import com.lz.lswbuyer.entity.OptionsBean;
import com.lz.lswbuyer.entity.ShoppingGoodsBean;
import com.lz.lswbuyer.entity.StoreBean;
import com.lz.lswbuyer.http.HttpListeners;
import com.lz.lswbuyer.http.XUtilsHttp;
import com.lz.lswbuyer.intefances.AdapterListener;
import com.lz.lswbuyer.ui.ShoppingCarActivity;
import com.lz.lswbuyer.ui.base.BaseActivity;
import com.lz.lswbuyer.ui.main.MainActivity;
import com.lz.lswbuyer.ui.my.UserLoginActivity;
import com.lz.lswbuyer.ui.order.ConfirmOrderActivity;
import com.lz.lswbuyer.utils.AppUtil;
import com.lz.lswbuyer.utils.CacheUtil;
import com.lz.lswbuyer.utils.CollectionUtil;
import com.lz.lswbuyer.utils.ImageLoadUtil;
import com.lz.lswbuyer.utils.StringUtil;
import com.lz.lswbuyer.utils.ToastUtil;
import com.lz.lswbuyer.widget.BottomView;
import com.lz.lswbuyer.widget.FlowLayout;
import com.lz.lswbuyer.widget.FlowRadioGroup;
import com.lz.lswbuyer.widget.PlusAndMinusLayout;
import com.lz.lswbuyer.widget.image.NetImageView;
import com.lz.lswbuyer.widget.listview.NoScrollListView;
import com.lz.lswbuyer.widget.vp.CirclePageIndicator;
import com.lz.lswbuyer.widget.vp.SquareViewPager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GoodsDetailsActivity extends BaseActivity implements OnClickListener, AdapterListener {

    @Bind(R.id.vpGoods)
    SquareViewPager vpGoods;
    @Bind(R.id.vpIndicator)
    CirclePageIndicator vpIndicator;
    @Bind(R.id.rlViewPage)
    RelativeLayout rlViewPage;
    @Bind(R.id.tvGoodsIntroduce)
    TextView tvGoodsIntroduce;
    @Bind(R.id.lvGoodsStype)
    NoScrollListView lvGoodsStype;
    @Bind(R.id.tvCategory)
    TextView tvCategory;
    @Bind(R.id.tvAgentsNum)
    TextView tvAgentsNum;
    @Bind(R.id.tvGoodsAddress)
    TextView tvGoodsAddress;
    @Bind(R.id.lvGoodsAttribute)
    NoScrollListView lvGoodsAttribute;
    @Bind(R.id.ivStore)
    ImageView ivStore;
    @Bind(R.id.ivIsCertification)
    ImageView ivIsCertification;
    @Bind(R.id.tvBusinessRange)
    TextView tvBusinessRange;
    @Bind(R.id.rlStore)
    RelativeLayout rlStore;
    @Bind(R.id.rlIsSoldOut)
    RelativeLayout rlIsSoldOut;
    @Bind(R.id.tvConnection)
    TextView tvConnection;
    @Bind(R.id.tvCollection)
    TextView tvCollection;
    @Bind(R.id.tvAddShopCar)
    TextView tvAddShopCar;
    @Bind(R.id.tvNowBuy)
    TextView tvNowBuy;
    @Bind(R.id.rg_main_btns)
    LinearLayout rgMainBtns;
    @Bind(R.id.hsDetailsColor)
    FlowLayout hsDetailsColor;
    @Bind(R.id.ivLeft)
    ImageView ivLeft;
    @Bind(R.id.ivShopping)
    ImageView ivShopping;
    @Bind(R.id.tvGoodsNum)
    TextView tvGoodsNum;
    @Bind(R.id.ivHome)
    ImageView ivHome;
    @Bind(R.id.line4)
    View line4;
    @Bind(R.id.tvGoodsSoldOut)
    TextView tvGoodsSoldOut;
    @Bind(R.id.color)
    TextView color;

    /**
     * Both belong to the bottom sheet and are looked up again each time it opens; updateAdapter
     * writes to them.
     */
    private TextView tvInventory, tvUnit;

    private ImageVpagerAdapter vpagerAdapter;
    private StoreBean storeBean;
    private GoodsBean goodsBean;
    /**
     * Page-level option list adapter, built with false as its third argument; the sheet uses
     * goodsTypeAdapters, built with true.
     */
    private GoodsTypeAdapter goodsTypeAdapter;
    private GoodsAttributeAdapter attributeAdapter;
    private GoodsTypeAdapter goodsTypeAdapters;
    /**
     * Quantity control of the current sheet; updateAdapter sets its bounds from the chosen option.
     */
    private PlusAndMinusLayout countLayout;

    private ArrayList<String> categoryList = new ArrayList<String>();

    /**
     * Null until the first sheet opens. Add-cart failure and the end of the cart animation both
     * dismiss it.
     */
    private BottomView bottomView;
    private ImageView mAnimImageView;
    private Animation mAnimation;
    private int cartGoodsNum;
    /**
     * Set by updateAdapter when the goods charactor is "0" and the chosen option type is 3 or 5.
     * When true it blocks add-to-cart, and it is passed on to ConfirmOrderActivity.
     */
    private boolean isMldh;
    /**
     * Seller uid from the company data; compared with the current user id to stop buying from
     * one's own shop, and passed to the shop page.
     */
    private String storeId;
    private String storePhone;
    private String goodsID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_details);
        // getExtras() must be non-null and carry goods_id; every request on this page sends this
        // id.
        goodsID = getIntent().getExtras().getString("goods_id");
        // Binding must follow setContentView so the required views exist in the layout.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        ivLeft.setOnClickListener(this);
        tvConnection.setOnClickListener(this);
        tvCollection.setOnClickListener(this);
        tvAddShopCar.setOnClickListener(this);
        tvNowBuy.setOnClickListener(this);
        ivStore.setOnClickListener(this);
        ivShopping.setOnClickListener(this);
        ivHome.setOnClickListener(this);
        // The first load shows a loading indicator; reloads after a returned result pass false.
        getGoodsDetailsData(true);
    }

    /**
     * 获取商品详情数据
     */
    private void getGoodsDetailsData(boolean isShowLoading) {
        RequestParams params = new RequestParams();
        // uid is added only when a user id is cached, so a logged-out user still gets details, and
        // the reply's favorite flag then reflects that no uid was sent.
        params.addBodyParameter("goods_id", goodsID);
        if (!TextUtils.isEmpty(CacheUtil.getUserId())) {
            params.addBodyParameter("uid", CacheUtil.getUserId());
        }
        XUtilsHttp.getInstance().httpPost(this, "https://app.buyer-mall.example/goods/detail", params, new HttpListeners() {

            @Override
            public void onResponseJson(JSONObject response, int code) {
                super.onResponseJson(response, code);
                // Only code 0 is treated as success; any other code shows the server-error toast.
                if (code == 0) {
                    JSONObject object = response.getJSONObject("data");
                    goodsBean = JSON.parseObject(object.getString("goods"), GoodsBean.class);
                    storeBean = JSON.parseObject(object.getString("company"), StoreBean.class);
                    // Order matters: initStoreData sets storeId, which the buy and cart buttons
                    // read, and the cart count is fetched only after the page is filled.
                    initGoodsData();
                    initStoreData();
                    getCartData();
                } else {
                    showToast(R.string.connect_server_exception);
                }
            }

            @Override
            public void onFailure(HttpException e, String message) {
                super.onFailure(e, message);
                showToast(R.string.connect_server_exception);
            }

        }, isShowLoading);
    }

    /**
     * 点击收藏
     */
    private void collectData() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("uid", CacheUtil.getUserId());
        params.addBodyParameter("token", CacheUtil.getUserToken());
        // The favorite type is taken from the loaded goods, so this needs goodsBean to be
        // non-null.
        params.addBodyParameter("type", goodsBean.getGoods_type() + "");
        params.addBodyParameter("id", goodsID);
        XUtilsHttp.getInstance().httpPost(this, "https://app.buyer-mall.example/favorite/add", params, new HttpListeners() {

            @Override
            public void onResponseJson(JSONObject response, int code) {
                super.onResponseJson(response, code);
                // The same request toggles the favorite. Code 0 means it was added and selects the
                // button, code 3 means it was removed and deselects it, and any other code changes
                // nothing and shows no toast.
                if (code == 0) {
                    showToast("收藏成功");
                    tvCollection.setSelected(true);
                } else if (code == 3) {
                    showToast("取消收藏成功");
                    tvCollection.setSelected(false);
                }
            }

        }, true);
    }

    /**
     * 点击加入购物车
     */
    private void addCarData(String colorId, String goodsTypeId, String goodsNum) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("uid", CacheUtil.getUserId());
        params.addBodyParameter("token", CacheUtil.getUserToken());
        // color_id is left out only when an empty string is passed. The confirm button passes
        // String.valueOf of an int, which gives "0" when no color was chosen.
        if (!TextUtils.isEmpty(colorId)) {
            params.addBodyParameter("color_id", colorId);
        }
        params.addBodyParameter("type", goodsTypeId);
        params.addBodyParameter("goods_id", goodsID);
        params.addBodyParameter("num", goodsNum);
        XUtilsHttp.getInstance().httpPost(this, "https://app.buyer-mall.example/cart/add-cart", params, new HttpListeners() {

            @Override
            public void onResponseJson(JSONObject response, int code) {
                super.onResponseJson(response, code);
                // msg is read before branching so both outcomes show the server's own message.
                String msg = response.getString("msg");
                if (code == 0) {
                    showToast(msg);
                    tvGoodsNum.setVisibility(View.VISIBLE);
                    tvGoodsNum.setText(response.getJSONObject("data").getString("cart_num"));
                    // Registers the end listener for the animation that confirm already started,
                    // so the sheet closes when the animation ends instead of right away.
                    startShoppingCarAnima();
                } else {
                    // On a rejected add the sheet is closed at once, since no animation end will
                    // close it.
                    bottomView.dismissBottomView();
                    showToast(msg);
                }
            }

            @Override
            public void onFailure(HttpException e, String message) {
                super.onFailure(e, message);
                showToast(R.string.connect_server_exception);
            }

        }, true);
    }

    /**
     * 获取购物车商品数据
     */
    private void getCartData() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("uid", CacheUtil.getUserId());
        params.addBodyParameter("token", CacheUtil.getUserToken());
        // Runs without a loading indicator. A code 0 reply shows the badge with cart_num; any
        // other code hides it.
        XUtilsHttp.getInstance().httpPost(this, "https://app.buyer-mall.example/cart/cart-list", params, new HttpListeners() {

            @Override
            public void onResponseJson(JSONObject response, int code) {
                super.onResponseJson(response, code);
                if (code == 0) {
                    tvGoodsNum.setVisibility(View.VISIBLE);
                    tvGoodsNum.setText(response.getJSONObject("data").getString("cart_num"));
                } else {
                    tvGoodsNum.setVisibility(View.GONE);
                }
            }

        }, false);
    }

    @Override
    public void onClick(View v) {
        // Shared bundle whose extra_data value is passed to the login screen from the cart,
        // favorite, add-to-cart and buy branches.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.ivStore:
                // A separate bundle carries storeId to the shop page; it is null if the company
                // data has not loaded.
                Bundle bundle1 = new Bundle();
                bundle1.putString("extra_data", storeId);
                openActivity(ShopHomeActivity.class, bundle1);
                break;
            case R.id.ivLeft:
                finish();
                break;
            case R.id.ivShopping:
                bundle.putInt("extra_data", 1);
                if (dataManager.isLogin()) {
                    Intent intent = new Intent(this, ShoppingCarActivity.class);
                    // Request code 2 makes a RESULT_OK return from the cart reload the details.
                    startActivityForResult(intent, 2);
                } else {
                    openActivity(UserLoginActivity.class, bundle);
                }
                break;
            case R.id.ivHome:
                openActivity(MainActivity.class);
                finish();
                break;
            case R.id.tvConnection:
                Intent callIntent = new Intent();
                // ACTION_DIAL only fills the dialer with a fixed number; the user still has to
                // place the call.
                callIntent.setAction(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:400-000-0000"));
                startActivity(callIntent);
                break;
            case R.id.tvCollection:
                bundle.putInt("extra_data", 10);
                if (dataManager.isLogin()) {
                    collectData();
                } else {
                    openActivity(UserLoginActivity.class, bundle);
                }
                break;
            case R.id.tvAddShopCar:
                bundle.putInt("extra_data", 10);
                if (dataManager.isLogin()) {
                    // Refuses when the goods are loaded but have no options. If goodsBean is still
                    // null the check passes and the later branches run.
                    if (!(goodsBean == null) && CollectionUtil.isEmpty(goodsBean.getOptions())) {
                        showToast("亲，该商品不可以加入购物车");
                    } else if (!TextUtils.isEmpty(storeId) && storeId.equals(CacheUtil.getUserId())) {
                        showToast("亲，您不能购买自己商铺的商品");
                    } else {
                        // false opens the sheet in add-to-cart mode; the buy-now branch passes
                        // true.
                        initNowBuyPopupWindow(false);
                    }
                } else {
                    openActivity(UserLoginActivity.class, bundle);
                }
                break;
            case R.id.tvNowBuy:
                bundle.putInt("extra_data", 10);
                if (dataManager.isLogin()) {
                    if (!(goodsBean == null) && CollectionUtil.isEmpty(goodsBean.getOptions())) {
                        showToast("亲，该商品不可以购买");
                    } else if (!TextUtils.isEmpty(storeId) && storeId.equals(CacheUtil.getUserId())) {
                        showToast("亲，您不能购买自己商铺的商品");
                    } else {
                        initNowBuyPopupWindow(true);
                    }
                } else {
                    openActivity(UserLoginActivity.class, bundle);
                }
                break;
        }
    }

    private void initGoodsData() {
        if (!(goodsBean == null)) {
            // Status -1 hides the action bar and shows the sold-out label, but the rest of the
            // page is still filled in below.
            if (goodsBean.getStatus() == -1) {
                rgMainBtns.setVisibility(View.GONE);
                rlIsSoldOut.setVisibility(View.GONE);
                line4.setVisibility(View.GONE);
                tvGoodsSoldOut.setVisibility(View.VISIBLE);
            }
            tvGoodsIntroduce.setText(goodsBean.getName());
            categoryList.clear();
            // getCategory must be non-null; the names are joined for display by StringUtil.
            for (CategoryBean categoryBean : goodsBean.getCategory()) {
                categoryList.add(categoryBean.getName());
            }
            tvCategory.setText(StringUtil.formatStringFormListName(categoryList));
            // Shows the agent cargo number when one is present, otherwise the maker's cargo
            // number.
            if (TextUtils.isEmpty(goodsBean.getAgent_cargo_num())) {
                tvAgentsNum.setText(Html.fromHtml("厂商货号：" + "<b><font color='#333333'>" + goodsBean.getCargo_num() + "</b>"));
            } else {
                tvAgentsNum.setText(Html.fromHtml("代理商货号：" + "<b><font color='#333333'>" + goodsBean.getAgent_cargo_num() + "</b>"));
            }
            tvGoodsAddress.setText(Html.fromHtml("产地：" + "<b><font color='#333333'>" + goodsBean.getOrigin() + "</b>"));
            vpagerAdapter = new ImageVpagerAdapter(initScrollImgs(goodsBean.getImages()));
            vpGoods.setAdapter(vpagerAdapter);
            vpIndicator.setViewPager(vpGoods);
            goodsTypeAdapter = new GoodsTypeAdapter(goodsBean.getOptions(), this, false);
            lvGoodsStype.setAdapter(goodsTypeAdapter);

            // An empty color list only changes the label. The loop below still needs getColor to
            // be non-null and simply adds no swatches for an empty list.
            if (CollectionUtil.isEmpty(goodsBean.getColor())) {
                color.setText("颜色：暂无");
            }
            // Cleared first so a reload does not append a second set of swatches.
            hsDetailsColor.removeAllViews();
            for (GoodsColorBean colorBean : goodsBean.getColor()) {
                View view = new View(this);
                // Each swatch is a 30dp square, converted to pixels for this screen.
                view.setLayoutParams(new LayoutParams(AppUtil.dip2px(this, 30), AppUtil.dip2px(this, 30)));
                // Id 8 uses a drawable instead of a color. Every other value goes through
                // Color.parseColor, which throws IllegalArgumentException on a string it cannot
                // parse.
                if (!(colorBean.getId() == 8)) {
                    view.setBackgroundColor(Color.parseColor(colorBean.getValue()));
                    hsDetailsColor.addView(view);
                } else {
                    view.setBackgroundResource(R.drawable.ic_goods_dingzhi);
                    hsDetailsColor.addView(view);
                }
            }

            attributeAdapter = new GoodsAttributeAdapter(goodsBean.getAttributes(), this);
            lvGoodsAttribute.setAdapter(attributeAdapter);
            // Flag 1 marks the goods as already favorited.
            if (goodsBean.getFavorite_flag() == 1) {
                tvCollection.setSelected(true);
            } else {
                tvCollection.setSelected(false);
            }
        }
    }

    /**
     * A null list gives an empty page list; each image view starts loading its URL as soon as it
     * is created.
     */
    private List<View> initScrollImgs(List<String> imgUrls) {
        List<View> pages = new ArrayList<View>();
        if (imgUrls != null) {
            for (String imgUrl : imgUrls) {
                NetImageView baseImageView = new NetImageView(this);
                pages.add(baseImageView);
                ImageLoadUtil.loadHttpImage(baseImageView, imgUrl);
            }
        }
        return pages;
    }

    private void initStoreData() {
        if (!(storeBean == null)) {
            storeId = storeBean.getUid();
            storePhone = storeBean.getShop_tel();
            ImageLoadUtil.loadHttpImage(ivStore, storeBean.getShop_logo());
            tvBusinessRange.setText("主营业务：" + storeBean.getShop_business_names());
            ivIsCertification.setVisibility(View.VISIBLE);
            // getBusiness_status must be non-null. Status "-1" or "-2" hides the actions in the
            // same way as goods status -1.
            if (storeBean.getBusiness_status().equals("-1") || storeBean.getBusiness_status().equals("-2")) {
                rgMainBtns.setVisibility(View.GONE);
                rlIsSoldOut.setVisibility(View.GONE);
                line4.setVisibility(View.GONE);
                tvGoodsSoldOut.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 弹出选择规格窗口（立即购买或加入购物车）
     */
    private void initNowBuyPopupWindow(final boolean isNowBuy) {
        // A fresh bean on each opening, so the quantity starts over. The confirm button reads the
        // quantity from the bean handed to countLayout.initData.
        final ShoppingGoodsBean shoppingGoodsBean = new ShoppingGoodsBean();
        // Each opening builds a new sheet and replaces the field, and the view lookups below point
        // at this new sheet.
        bottomView = new BottomView(this, R.style.BottomViewTheme_Defalut, R.layout.now_buy_popwindow);
        bottomView.setAnimation(R.style.BottomToTopAnim);
        bottomView.showBottomView(true);
        View view = bottomView.getView();
        ImageView ivGoodsImage = (ImageView) view.findViewById(R.id.ivGoodsImage);
        TextView tvGoodsIntroduce = (TextView) view.findViewById(R.id.tvGoodsIntroduce);
        NoScrollListView lvGoodsStype = (NoScrollListView) view.findViewById(R.id.lvGoodsStype);
        countLayout = (PlusAndMinusLayout) view.findViewById(R.id.countLayout);
        TextView color = (TextView) view.findViewById(R.id.colorNo);
        FlowRadioGroup hsColor = (FlowRadioGroup) view.findViewById(R.id.hsColor);
        ImageView btnCancel = (ImageView) view.findViewById(R.id.btnCancel);
        Button btnConfirm = (Button) view.findViewById(R.id.btnConfirm);
        mAnimImageView = (ImageView) view.findViewById(R.id.ivCartAnim);
        tvUnit = (TextView) view.findViewById(R.id.tvUnit);
        tvInventory = (TextView) view.findViewById(R.id.tvInventory);
        // Loaded here, so mAnimation and mAnimImageView are null until the sheet has opened once.
        mAnimation = AnimationUtils.loadAnimation(this, R.anim.cart_anim);
        countLayout.initData(shoppingGoodsBean);
        btnConfirm.setSelected(true);
        if (!(goodsBean == null)) {
            // setListener hands this activity over as the AdapterListener, together with the
            // confirm button and the mode, so option changes reach updateAdapter.
            goodsTypeAdapters = new GoodsTypeAdapter(goodsBean.getOptions(), this, true);
            goodsTypeAdapters.setListener(this, btnConfirm, isNowBuy);
            lvGoodsStype.setAdapter(goodsTypeAdapters);
            // getImages must be non-null; its first image feeds both the header and the flying
            // cart image.
            if (!(goodsBean.getImages().size() == 0)) {
                ImageLoadUtil.loadHttpImage(mAnimImageView, goodsBean.getImages().get(0));
                ImageLoadUtil.loadHttpImage(ivGoodsImage, goodsBean.getImages().get(0));
            }
            tvGoodsIntroduce.setText(goodsBean.getName());
            if (CollectionUtil.isEmpty(goodsBean.getColor())) {
                color.setVisibility(View.VISIBLE);
            } else {
                for (final GoodsColorBean colorBean : goodsBean.getColor()) {
                    final RadioButton tempButton = (RadioButton) LayoutInflater.from(this).inflate(
                            R.layout.tabmenu_radiobutton, null);
                    if (!(colorBean.getId() == 8)) {
                        tempButton.setBackgroundColor(Color.parseColor(colorBean.getValue()));
                        hsColor.addView(tempButton);
                    } else {
                        tempButton.setButtonDrawable(R.drawable.bg_goods_color_customize_sel);
                        hsColor.addView(tempButton);
                    }
                    // isSelect flags live on goodsBean's beans, so a color chosen earlier shows as
                    // checked when the sheet opens again.
                    tempButton.setChecked(colorBean.isSelect());
                    tempButton.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Clearing every flag before setting one keeps at most one color
                            // selected in the data; confirm reads these flags, not the radio
                            // buttons.
                            for (GoodsColorBean bean : goodsBean.getColor()) {
                                bean.setIsSelect(false);
                            }
                            colorBean.setIsSelect(true);
                        }
                    });
                }
            }
        }

        lvGoodsStype.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same single-selection rule for options; position indexes goodsBean's option
                // list, which the sheet adapter was built from.
                OptionsBean optionsBean = goodsBean.getOptions().get(position);
                for (OptionsBean bean : goodsBean.getOptions()) {
                    bean.setIsSelect(false);
                }
                optionsBean.setIsSelect(true);
                goodsTypeAdapters.notifyDataSetChanged();
            }
        });

        btnConfirm.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (goodsBean == null) {
                    return;
                }
                boolean flagColor = true;
                boolean flagOptions = true;
                int colorId = 0, goodsTypeId = 0;
                GoodsColorBean selColorBean = null;
                OptionsBean selOptionsBean = null;
                // The first color with isSelect set wins; colorId stays 0 when none is selected.
                if (!(goodsBean == null) && !(goodsBean.getColor() == null)) {
                    for (GoodsColorBean colorBean : goodsBean.getColor()) {
                        if (colorBean.isSelect()) {
                            flagColor = false;
                            colorId = colorBean.getId();
                            selColorBean = colorBean;
                            break;
                        }
                    }
                }
                // getOptions must be non-null; goodsTypeId becomes the selected option's type.
                for (OptionsBean optionsBean : goodsBean.getOptions()) {
                    if (optionsBean.isSelect()) {
                        flagOptions = false;
                        goodsTypeId = optionsBean.getType();
                        selOptionsBean = optionsBean;
                        break;
                    }
                }

                // Checks run in order: a color when colors exist, then an option, then a quantity
                // other than "0", then swithId. Only the first failing check shows a toast.
                if (!CollectionUtil.isEmpty(goodsBean.getColor()) && flagColor) {
                    showToast("亲，请选择颜色");
                } else if (flagOptions) {
                    showToast("亲，请选择价格");
                } else if (shoppingGoodsBean.getGoods_num().equals("0")) {
                    showToast("亲，请填写和输入购买数量");
                } else if (!swithId(isNowBuy, selOptionsBean, Integer.parseInt(shoppingGoodsBean.getGoods_num()))) {
                    if (isNowBuy) {
                        ArrayList<StoreBean> list = structureConfirmOrderList(selColorBean, selOptionsBean,
                                shoppingGoodsBean.getGoods_num());
                        Intent intent = new Intent(GoodsDetailsActivity.this, ConfirmOrderActivity.class);
                        // false tells the order screen that the item did not come from the cart;
                        // the one-item list and isMldh travel with it.
                        intent.putExtra("is_car_confirmorder", false);
                        intent.putParcelableArrayListExtra("extra_data", list);
                        intent.putExtra("isMldh", isMldh);
                        startActivityForResult(intent, 2);
                        bottomView.dismissBottomView();
                    } else {
                        // A price other than "0" with a price unit other than "¥" cannot go to the
                        // cart and must be bought now.
                        if (!selOptionsBean.getPrice().equals("0") && !selOptionsBean.getPrice_unit().equals("¥")) {
                            showToast("亲，该商品非人民币商品不能加入购物车，只能立即购买");
                            return;
                        }
                        if (isMldh) {
                            showToast("亲，你购物的商品不能加入购物车，只能立即购买");
                        } else {
                            // The cart animation starts before the request; addCarData's reply
                            // registers the listener that hides the image and closes the sheet.
                            mAnimImageView.setVisibility(View.VISIBLE);
                            mAnimImageView.startAnimation(mAnimation);
                            addCarData(String.valueOf(colorId), String.valueOf(goodsTypeId),
                                    shoppingGoodsBean.getGoods_num());
                        }
                    }
                }
            }
        });
        btnCancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                bottomView.dismissBottomView();
            }
        });
        // Registers the end listener right away, so an animation that ends before the cart reply
        // still hides the image and closes the sheet.
        startShoppingCarAnima();
    }

    /**
     * Checks the quantity against the rules of the chosen option's type, shows a toast for the
     * first rule broken and returns true in that case. It returns false when the quantity passes
     * or the type is not handled. A max_num of 0 means no purchase limit, and an init_num of 0
     * means no stock limit.
     */
    private boolean swithId(boolean isNowBuy, OptionsBean optionsBean, int goodsNum) {
        boolean hasError = true;
        switch (optionsBean.getType()) {
            case 1:
                // Type 1: with no purchase limit, only stock is checked. With a limit, the
                // remaining allowance is max_num minus buy_num. For example, max 10 and 7 already
                // bought leaves 3, so a quantity of 4 is refused.
                if (optionsBean.getMax_num() == 0) {
                    if (optionsBean.getInit_num() == 0) {
                        return !hasError;
                    } else {
                        if (goodsNum > optionsBean.getNum()) {
                            ToastUtil.showToast("亲，购买数量不能超过库存");
                            return hasError;
                        }
                    }
                } else {
                    if (optionsBean.getInit_num() == 0) {
                        if (goodsNum > (optionsBean.getMax_num() - optionsBean.getBuy_num())) {
                            ToastUtil.showToast("亲，您已超过购买限制");
                            return hasError;
                        }
                    } else {
                        // With both stock and a limit set, stock is checked first, so a quantity
                        // over both gets the stock toast.
                        if (goodsNum > optionsBean.getNum()) {
                            ToastUtil.showToast("亲，购买数量不能超过库存");
                            return hasError;
                        } else if (goodsNum > (optionsBean.getMax_num() - optionsBean.getBuy_num())) {
                            ToastUtil.showToast("亲，您已超过购买限制");
                            return hasError;
                        }
                    }
                }
                break;
            case 2:
            case 4:
                // Types 2 and 4: a min_num or max_num of 0 turns off both bounds. For example, min
                // 5 and max 0 accepts any quantity; min 5 and max 20 refuses 3 and 25.
                if (optionsBean.getMin_num() == 0 || optionsBean.getMax_num() == 0) {
                    return !hasError;
                }
                if (goodsNum < optionsBean.getMin_num()) {
                    ToastUtil.showToast("亲，购买数量不能低于起订量");
                    return hasError;
                } else if (goodsNum > optionsBean.getMax_num()) {
                    ToastUtil.showToast("亲，您已超过购买限制");
                    return hasError;
                }
                break;
            case 3:
            case 5:
                // Types 3 and 5: the minimum is always checked; stock is checked only when
                // init_num is not 0. For example, min 2 refuses 1, and with stock 10 a quantity of
                // 12 is refused.
                if (goodsNum < optionsBean.getMin_num()) {
                    ToastUtil.showToast("亲，购买数量不能低于起订量");
                    return hasError;
                } else if (optionsBean.getInit_num() == 0) {
                    return !hasError;
                } else if (goodsNum > optionsBean.getNum()) {
                    ToastUtil.showToast("亲，购买数量不能超过库存");
                    return hasError;
                }
                break;
            default:
                break;
        }
        return !hasError;
    }

    /**
     * Only sets the end listener and does not start the animation. mAnimation must be non-null,
     * which holds only after the sheet has opened.
     */
    private void startShoppingCarAnima() {
        mAnimation.setAnimationListener(new AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mAnimImageView.setVisibility(View.INVISIBLE);
                bottomView.dismissBottomView();
            }
        });
    }

    /**
     * Builds a one-store, one-item list for the order screen from the loaded goods, the store and
     * the chosen color and option. The shop logo falls back to the first goods image, and the shop
     * city is the goods origin.
     */
    private ArrayList<StoreBean> structureConfirmOrderList(GoodsColorBean selColorBean, OptionsBean selOptionsBean,
            String goodsNum) {
        ArrayList<StoreBean> buyGoodsList = new ArrayList<StoreBean>();
        ArrayList<ShoppingGoodsBean> buyGoodsBeans = new ArrayList<ShoppingGoodsBean>();
        StoreBean buyStoreBean = new StoreBean();
        ShoppingGoodsBean buyGoodsBean = new ShoppingGoodsBean();
        if (!(storeBean == null)) {
            buyStoreBean.setShop_name(storeBean.getShop_name());
        }
        if (!(goodsBean == null)) {
            buyGoodsBean.setGoods_name(goodsBean.getName());
            buyGoodsBean.setCharactor(goodsBean.getCharactor());
            buyStoreBean.setShop_city(goodsBean.getOrigin());
            buyGoodsBean.setFreight_type(goodsBean.getFreight_type());
            if (!CollectionUtil.isEmpty(goodsBean.getImages())) {
                buyStoreBean.setShop_logo(goodsBean.getImages().get(0));
            }
        }

        // shop_id is set to the goods id, not storeId.
        buyGoodsBean.setShop_id(goodsID);
        buyGoodsBean.setBuy_type(selOptionsBean.getType());
        buyGoodsBean.setGoods_price(selOptionsBean.getPrice());
        buyGoodsBean.setNum_unit(selOptionsBean.getUnit());
        buyGoodsBean.setPrice_unit(selOptionsBean.getPrice_unit());
        buyGoodsBean.setGoods_price(selOptionsBean.getPrice());
        if (!(selColorBean == null)) {
            // Writes into the color object that the new bean returns from getColor; this is
            // skipped when no color was chosen.
            buyGoodsBean.getColor().setId(selColorBean.getId());
            buyGoodsBean.getColor().setName(selColorBean.getName());
        }
        buyGoodsBean.setGoods_num(goodsNum);
        buyGoodsBeans.add(buyGoodsBean);
        buyStoreBean.setGoods(buyGoodsBeans);
        buyGoodsList.add(buyStoreBean);
        return buyGoodsList;
    }

    /**
     * Called by the sheet's option adapter. It sets the quantity bounds, unit and stock label for
     * the chosen option and recomputes isMldh. A null option leaves everything as it was.
     */
    @Override
    public void updateAdapter(Button button, OptionsBean optionsBean, boolean isNowBuy) {
        if (!(optionsBean == null)) {
            countLayout.setMInOrMax(optionsBean, false);
            tvUnit.setText(optionsBean.getUnit());
            // init_num 0 is shown as unlimited stock, which matches swithId skipping the stock
            // check in that case.
            if (optionsBean.getInit_num() == 0) {
                tvInventory.setText("库存：不限库存");
            } else {
                tvInventory.setText("库存：" + optionsBean.getNum() + optionsBean.getUnit());
            }
            // getCharactor must be non-null; isMldh is recomputed on every option change, so
            // choosing another type clears it.
            if (goodsBean.getCharactor().equals("0") && (optionsBean.getType() == 3 || optionsBean.getType() == 5)) {
                isMldh = true;
            } else {
                isMldh = false;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 2, from the cart or the order screen, reloads the
        // details, and it does so without a loading indicator; other results are ignored.
        switch (resultCode) {
            case Activity.RESULT_OK:
                if (requestCode == 2) {
                    getGoodsDetailsData(false);
                }
                break;
            case Activity.RESULT_CANCELED:
                break;
            default:
                break;
        }
    }

}
