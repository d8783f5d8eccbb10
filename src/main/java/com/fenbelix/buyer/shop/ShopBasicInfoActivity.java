/*
 * Shows a shop's basic profile and the actions that lead from it. initVariables reads the IM user
 * id, shop token, shop id and entry flags from the intent extras, or, when there are no extras,
 * from the data URI's query. initViews builds the layout and asks BasicPresenter for the info,
 * which comes back through onGetBasicInfo to fill the header and the detail list. The view-auth
 * button runs a captcha round trip: getCaptcha, then the onGetCaptcha dialog, then checkCaptcha,
 * then onCheckCaptcha, which opens BusinessAuthActivity with the returned uuid and the shop id.
 */
package com.fenbelix.buyer.shop;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TableLayout;
import android.widget.TextView;

import com.fenbelix.base.helper.GraphicCaptchaHelper;
import com.fenbelix.buyer.business.BusinessAuthActivity;
import com.fenbelix.buyer.shop.mvp.BasicPresenter;
import com.fenbelix.buyer.shop.mvp.BasicView;
import com.fenbelix.buyer.shop.mvp.ShopBasicInfoBean;
import com.fenbelix.widget.LsImageView;
import com.fenbelix.widget.NoScrollListView;
import com.lz.lswbuyer.R;
import com.lz.lswbuyer.adapter.AbsBaseAdapter;
import com.lz.lswbuyer.adapter.ViewHolder;
import com.lz.lswbuyer.utils.LoadImgUtil;
import com.lz.lswbuyer.utils.SizeUtil;
import com.lz.lswbuyer.widget.NetImageView;

import java.util.List;

import lsw.app.buyer.user.account.login.LoginActivity;
import lsw.app.content.ShopIntentManager;
import lsw.app.im.LsImManager;
import lsw.basic.core.AppUserManager;
import lsw.basic.core.app.AppBaseActivity;
import lsw.basic.core.listener.AppOnClickListener;

/**
 * 店铺基本信息
 */
public class ShopBasicInfoActivity extends AppBaseActivity implements BasicView {
    /**
     * Extra keys read in initVariables; UUID and SHOP_ID are also the keys used when starting
     * BusinessAuthActivity.
     */
    public static final String IM_USER_ID = "imUserId";
    public static final String SHOP_ID = "shopId";
    public static final String SHOP_TOKEN = "shopToken";
    public static final String UUID = "uuid";//认证uuid
    public static final String IS_IM_INTO = "isImInto";//是否从IM界面跳转而来(返回时候直接退出   , 不重新进入IM 界面)
    public static final String IS_SHOP_HOME_INTO = "isShopHomeInto";//是否从进主页界面跳转而来(返回时候直接退出   , 不重新进入主页Activity)
    private View headView;
    private String imUserId;
    private boolean isImInto;
    private boolean isShopHomeInto;
    private NoScrollListView listView;
    private BasicPresenter mBasicPresenter;
    private String shopToken;
    private Long shopID;
    private Button seeAuth;
    private LsImageView iv_logo;
    private String shopName;
    /**
     * Indexed by the level band minus one: shop levels 1–5 use index 0, 6–10 index 1, 11–15 index
     * 2 and 16–20 index 3.
     */
    private int[] shopLevelIcon = new int[] {R.mipmap.ic_heart_red, R.mipmap.ic_diamond_blue, R.mipmap.ic_crown_silver_blue, R.mipmap.ic_crown_golden_red};

    @Override
    protected void initVariables() {
        super.initVariables();
        Bundle bundle = getIntent().getExtras();
        Uri uri = getIntent().getData();
        try {
            // Extras win; the URI is read only when the intent has no extras bundle, and then it
            // supplies just the IM user id and the IM flag, leaving shopToken and shopID unset.
            if (bundle != null) {
                imUserId = bundle.getString(IM_USER_ID);
                isShopHomeInto = bundle.getBoolean(IS_SHOP_HOME_INTO);
                isImInto = bundle.getBoolean(IS_IM_INTO);
                shopToken = bundle.getString(SHOP_TOKEN);
                // getLong returns 0 for a missing key, so shopID is non-null whenever a bundle
                // exists, and null only on the URI path.
                shopID = bundle.getLong(SHOP_ID);
            } else if (null != uri && TextUtils.isEmpty(imUserId)) {
                imUserId = uri.getQueryParameter(IM_USER_ID);
                isImInto = uri.getBooleanQueryParameter(IS_IM_INTO, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        setContentView(R.layout.shop_simple_info_activity);
        seeAuth = getViewById(R.id.seeAuth);
        listView = getViewById(R.id.listView);
        headView = LayoutInflater.from(this).inflate(R.layout.shop_basic_info_layout, null);
        // The header is attached here, before onGetBasicInfo sets any adapter on the list.
        listView.addHeaderView(headView);
        iv_logo = (LsImageView) headView.findViewById(R.id.iv_logo);

        seeAuth.setOnClickListener(mViewOnClickListener);
        getViewById(R.id.btn_goto_shop).setOnClickListener(mViewOnClickListener);
        getViewById(R.id.btn_chat).setOnClickListener(mViewOnClickListener);

        mBasicPresenter = new BasicPresenter(this);
        // Issued last because the callback writes into headView, seeAuth and listView, which must
        // already exist.
        mBasicPresenter.getBasicInfo(imUserId, shopToken);
    }

    private View.OnClickListener mViewOnClickListener = new AppOnClickListener(getClass()) {
        @Override
        public void onClick(View v) {
            super.onClick(v);
            switch (v.getId()) {
                case R.id.btn_chat:
                    if (isImInto) {
                        ShopBasicInfoActivity.this.onBackPressed();
                    } else {
                        //未登录跳转到登录页面
                        if(AppUserManager.getInstance().isOnline()) {
                            LsImManager.startPrivateChat(ShopBasicInfoActivity.this, imUserId, shopName);
                        }else{
                            startActivity(new Intent(ShopBasicInfoActivity.this,LoginActivity.class));
                        }
                    }
                    break;
                case R.id.seeAuth:
                    //获取图形验证码图片
                    mBasicPresenter.getCaptcha();
                    break;
                case R.id.btn_goto_shop:
                    if (isShopHomeInto) {
                        ShopBasicInfoActivity.this.onBackPressed();
                    } else {
                        // The shop home intent is built from the IM user id alone, with null as
                        // its first argument.
                        startActivity(ShopIntentManager.buildShopHomeIntent(null, imUserId));
                    }
                    break;
            }
        }
    };

    @Override
    public void onGetBasicInfo(ShopBasicInfoBean info) {
        if (info != null) {
            iv_logo.setImageURI(info.shopLogo);
            NetImageView authIcon = (NetImageView) headView.findViewById(R.id.iv_isQiYe);
            TextView tv_shop_name = (TextView) headView.findViewById(R.id.tv_shop_name);
            shopName = info.shopName;
            tv_shop_name.setText(shopName);

            String certificateUrl = info.certificateUrl;
            if (!TextUtils.isEmpty(certificateUrl)) {
                LoadImgUtil.loadHttpImage(authIcon, certificateUrl);
            }

            int authStatus = info.authStatus;
            int authType = info.authType;

            //满足认证条件时显示查看认证按钮
            if (authStatus == 2 && authType != 1) {
                // Nothing in this class hides the button again, so once shown it stays visible
                // across later refreshes.
                seeAuth.setVisibility(View.VISIBLE);
            }

            //显示设置店铺等级
            int shopLevel = info.shopLevel;
            if (shopLevel > 0) {
                LinearLayout layoutShopLevel = (LinearLayout) headView.findViewById(R.id.layout_shop_level);
                // Cleared first so that a repeated callback replaces the icons instead of
                // appending to them.
                layoutShopLevel.removeAllViews();

                // Each band holds five levels: for shopLevel 7, level = 6 / 5 + 1 = 2 and count =
                // 7 − 5 = 2, giving two icons from shopLevelIcon[1]; for shopLevel 5, level is 1
                // and count is 5.
                int level = (shopLevel - 1) / 5 + 1;
                int count = shopLevel - (level - 1) * 5;
                for (int i = 0; i < count; i++) {
                    ImageView ivLevel = new ImageView(this);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    int margin = SizeUtil.dip2px(this, 1);
                    layoutParams.setMargins(margin, margin, margin, margin);
                    ivLevel.setLayoutParams(layoutParams);
                    ivLevel.setBackgroundResource(shopLevelIcon[level - 1]);
                    layoutShopLevel.addView(ivLevel);
                }
            }

            ListAdapter adapter = listView.getAdapter();
            // The first result creates the adapter; later results reuse it, swap in the new detail
            // groups and refresh the list.
            if (adapter == null) {
                adapter = new MyAdapter(this, info.detailInfo, R.layout.shop_simple_info_item);
                listView.setAdapter(adapter);
            } else {
                MyAdapter myAdapter = (MyAdapter) adapter;
                myAdapter.setData(info.detailInfo);
                myAdapter.notifyDataSetChanged();
            }
        }
    }

    //查看认证信息   获取图片验证码
    @Override
    public void onGetCaptcha(String base64) {
        // The code the user types is sent to the presenter, whose result comes back through
        // onCheckCaptcha.
        GraphicCaptchaHelper.newInstance().showCaptchaDialog(this, base64, new GraphicCaptchaHelper.GraphicCaptchaHelpDelegate() {
            @Override
            public void onCheckCaptcha(String captchaCode) {
                if(mBasicPresenter != null)
                    mBasicPresenter.checkCaptcha(captchaCode);
            }
        });
    }

    @Override
    public void onCheckCaptcha(String uuid) {
        Intent intent = new Intent(this, BusinessAuthActivity.class);
        intent.putExtra(UUID, uuid);
        // shopID is a Long, so it is stored as a Serializable extra, and it is null when the
        // screen was opened from a URI.
        intent.putExtra(SHOP_ID, shopID);
        startActivity(intent);
    }

    /**
     * Each list item is one group of key/value pairs, drawn as rows of a table inside the item.
     */
    class MyAdapter extends AbsBaseAdapter<List<ShopBasicInfoBean.KeySet>> {
        MyAdapter(Context context, List<List<ShopBasicInfoBean.KeySet>> list, int layoutID) {
            super(context, list, layoutID);
        }

        @Override
        public void onBindViewHolder(ViewHolder vh, List<ShopBasicInfoBean.KeySet> obj, int position) {
            TableLayout tableLayout = (TableLayout) vh.getView(R.id.tableLayout);
            // Rows are rebuilt on each bind because a recycled item view still holds the rows of
            // the group it last showed.
            tableLayout.removeAllViews();
            for (ShopBasicInfoBean.KeySet keySet : obj) {
                View rowView = mInflater.inflate(R.layout.shop_simple_info_item_row, null);
                TextView tv_key = (TextView) rowView.findViewById(R.id.tv_key);
                TextView tv_value = (TextView) rowView.findViewById(R.id.tv_value);
                // A full-width colon is appended after each key.
                tv_key.setText(keySet.key + "：");
                tv_value.setText(keySet.value);
                tableLayout.addView(rowView);
            }
        }
    }

    /**
     * The remaining BasicView callbacks do nothing here; only onToast forwards its message.
     */
    @Override
    public void onSuccess() {

    }

    @Override
    public void onFail() {

    }

    @Override
    public void onToast(CharSequence charSequence) {
        toast(charSequence);
    }

    @Override
    public void onShowLoadingDialog() {

    }

    @Override
    public void onDismissLoadingDialog() {

    }

    @Override
    public void onDebugToast(CharSequence charSequence) {

    }
}
