/*
 * Hosts the star shop page. initVariables creates the WeChat API handle and reads the shop id and
 * IM user id from the launching URI. initViews installs the toolbar, adds a StarShopFragment with
 * those values as arguments, and links the search box to StarShopSearchActivity. The menu's share
 * item asks SharePresenter for share data on mShopId; the data returns through onShareData, which
 * shows a bottom sheet for sharing to a WeChat chat or to Moments, or for copying the link.
 */
package com.fenbelix.buyer.shop;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.lz.lswbuyer.R;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.lang.reflect.Method;

import lsw.app.buyer.common.share.ShareController;
import lsw.app.buyer.common.share.SharePresenter;
import lsw.app.buyer.common.share.ShareUiViewUtil;
import lsw.app.buyer.common.share.WXUtil;
import lsw.app.content.CommonIntentManager;
import lsw.app.im.LsImManager;
import lsw.basic.core.app.AppSimpleActivity;
import lsw.basic.core.listener.AppOnClickListener;
import lsw.data.model.res.share.ShareBean;
import lsw.util.ClipboardUtils;

/**
 * 明星店铺页面
 *
 */

public class StarShopActivity extends AppSimpleActivity<SharePresenter> implements ShareController.View{

    public static final String IM_USER_ID = "im_user_id";
    public static final String SHOP_ID = "shopId";


    /**
     * −1 when the URI has no id, 0 when the id is not a number, otherwise the parsed value;
     * setShopId can overwrite it.
     */
    private long mShopId = -1;
    private String  imUserId;

    private IWXAPI mApi;
    private WXUtil mWXUtil;

    @Override
    protected void ensurePresenter() {
        if(mPresenter == null){
            setPresenter(new SharePresenter(this));
        }
    }

    @Override
    protected void initVariables() {
        super.initVariables();
        // The WeChat handle is created with signature checking turned off, the third argument of
        // createWXAPI.
        mApi = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID_PLACEHOLDER", false);
        Intent intent = getIntent();
        // Must run before initViews, because initFragment and the search click read the values
        // parsed here; the extras bundle is passed along but onGetData never reads it.
        onGetData(intent.getExtras(), intent.getData());
    }

    @Override
    protected void initViews() {
        super.initViews();
        //页面布局
        setContentView(R.layout.star_shop_activity);

        final Toolbar toolBar = getViewById(io.rong.imkit.R.id.toolbar);
        setSupportActionBar(toolBar);
        //添加Fragment
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.container, initFragment());
        ft.commit();

        findViewById(R.id.textSearch).setOnClickListener(new AppOnClickListener(getClass()) {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                Intent intent = new Intent(StarShopActivity.this , StarShopSearchActivity.class);
                Bundle bundle = new Bundle();
                // Passes the current mShopId, which may still be −1 or 0.
                bundle.putLong("shopId" , mShopId);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

    }


    /**
     * 解析传递过来的Intent参数
     */
    private void onGetData(Bundle bundle, Uri uri) {
        try {
            // For id=123, mShopId becomes 123; for id=abc, Long.valueOf throws and mShopId becomes
            // 0; with no id, mShopId stays −1.
            String shopId = uri.getQueryParameter("id");
            imUserId = uri.getQueryParameter("imUserId");
            if (!TextUtils.isEmpty(shopId))
                    mShopId = Long.valueOf(shopId);
        } catch (NumberFormatException e) {
            mShopId = 0;
        }
    }

    private Fragment initFragment() {
        StarShopFragment f = new StarShopFragment();
        Bundle bundle = new Bundle();
        // Only 0 (the unparsable case) is left out of the arguments, while −1 is still passed on.
        if (mShopId != 0) {
            bundle.putLong("shopId", mShopId);
        }
        if (!TextUtils.isEmpty(imUserId)) {
            bundle.putString(IM_USER_ID, imUserId);
        }
        f.setArguments(bundle);
        return f;
    }

    public void setShopId(long shopId){
        mShopId = shopId;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // With the support MenuBuilder the overflow items show their icons directly; any other
        // menu goes through the reflective path below.
        if(menu instanceof MenuBuilder){
            MenuBuilder menuBuilder = (MenuBuilder) menu;
            menuBuilder.setOptionalIconsVisible(true);
        }else{
            setIconEnable(menu,true);
        }
        getMenuInflater().inflate(R.menu.star_shop,menu);
        return super.onCreateOptionsMenu(menu);
    }

    private void setIconEnable(Menu menu, boolean isEnable) {
        // Matches any menu class whose simple name is MenuBuilder; if the method lookup or call
        // fails, the exception is only printed and the icons stay as they were.
        if (menu.getClass().getSimpleName().equals("MenuBuilder")) {
            try {
                Method method = menu.getClass().getDeclaredMethod("setOptionalIconsVisible", boolean.class);
                method.setAccessible(true);
                method.invoke(menu, isEnable);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Starts from the superclass result, and each of the three handled ids forces true.
        boolean is = super.onOptionsItemSelected(item);
        switch (item.getItemId()){
            case R.id.menu_share:
                ensurePresenter();
                // The id is sent as a string, so it is "-1" when the URI carried no id.
                mPresenter.getShareShopInfo(""+mShopId);
                is = true;
                break;
            case R.id.menu_home:
                startActivity(CommonIntentManager.buildMainIntent());
                is = true;
                break;
            case R.id.menu_sms:
                LsImManager.startConversationList(StarShopActivity.this);
                is = true;
                break;
            default:
                break;
        }
        return is;
    }

    @Override
    public void onShareData(ShareBean shareBean) {
        if(shareBean != null){
            final WXUtil mWXUtil = WXUtil.newInstance(mApi);
            final WXUtil.WebPageBean bean = new WXUtil.WebPageBean();
            bean.title = shareBean.title;
            bean.targetUri = shareBean.targetUrl;
            bean.description = shareBean.content;
            bean.imgUri = shareBean.pic;
            ShareUiViewUtil.getBottomDLShow(getClass(), this, 145, new ShareUiViewUtil.OnActionBtnClickListener() {
                @Override
                public void onWeChatClick(View view) {
                    // The handlers pass 0 for sharing to a chat and 1 for Moments to the same
                    // wxShareWebPage call.
                    mWXUtil.wxShareWebPage(StarShopActivity.this, bean, 0);
                }

                @Override
                public void onMomentsClick(View view) {
                    //检查当前微信版本是否支持分享朋友圈
                    mWXUtil.isCheckWxSdkVersion(new WXUtil.WXSupportAPICallback() {
                        @Override
                        public void onSupportAPI() {
                            mWXUtil.wxShareWebPage(StarShopActivity.this, bean, 1);
                        }

                        @Override
                        public void noSupportAPI() {
                            toast("您当前的微信版本不支持分享朋友圈");
                        }
                    });
                }

                @Override
                public void onCopyLinkClick(View view) {
                    // Copies the share target URL, not the title or description.
                    ClipboardUtils.copy(StarShopActivity.this, bean.targetUri);
                    toast("复制成功");
                }
            });
        }
    }
}
