/*
 * Shows a shop's QR code card and lets the user save the code as an image or share the shop.
 * onGetBundle reads the shop fields passed in and loads the QR image from the API base URI plus
 * the shop id. setInfo then fills in the name, the nature tag, the logo and the level icons. A
 * long press on the QR code opens a bottom sheet whose save button copies the view's drawing cache
 * into a bitmap and passes it to saveImageToGallery. Tapping share asks the presenter for share
 * data when the user is online, and getShopShareInfo turns the returned ShareBean into a bottom
 * dialog with two WXUtil share targets and a copy-link action.
 */
package com.lz.lswbuyer.ui.view.shop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenbelix.model.buyer.share.ShareBean;
import com.fenbelix.presenter.buyer.share.ShopQRCodeSharePresenter;
import com.fenbelix.view.buyer.share.ShopQRCodeShareView;
import com.fenbelix.widget.LsImageView;
import com.lz.lswbuyer.R;
import com.lz.lswbuyer.common.Constant;
import com.lz.lswbuyer.common.URI;
import com.lz.lswbuyer.ui.common.BaseActivity;
import com.lz.lswbuyer.utils.BottomDialogUtil;
import com.lz.lswbuyer.utils.TintHelper;
import com.lz.lswbuyer.widget.BottomView;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import lsw.app.buyer.common.share.WXUtil;
import lsw.app.buyer.user.account.login.LoginActivity;
import lsw.basic.core.AppUserManager;
import lsw.util.ClipboardUtils;

/**
 * Description: 二维码页面
 */

public class ShopQRCodeActivity extends BaseActivity implements View.OnClickListener, View.OnLongClickListener, ShopQRCodeShareView {

    /**
     * Bundle keys that onGetBundle reads; a caller must put values under these names, and a
     * missing key leaves the matching field at zero or null.
     */
    public static final String SHOPID = "id";
    public static final String LEVEL = "shopLevel";
    public static final String SHOPNAME = "name";
    public static final String SHOPNAMELOGO = "shopLogo";
    public static final String COMPANYNATURE = "type";
    public static final String COMPANYNATURENAME = "natureName";

    // ToolBar
    private Toolbar toolbar;

    // 获取该界面的上一个界面传来的Name,Id,Logo
    private long shopId;
    private int shopLevel;
    private String shopName;
    private String shopLogo;
    private int companyNature;
    private String companyNatureName;
    private LayoutInflater mInflater;

    // 图标分享
    private ImageView imgShare;

    // 店铺名称
    private TextView mShopName;
    // 经营性质
    private TextView tvCompany_nature;
    // 二维码
    private LsImageView qrCode;
    // 店铺logo
    private LsImageView mShopFc;
    // 底部弹框
    private BottomView bottomView;

    /**
     * Created in setContentView and wrapped by WXUtil.newInstance each time share data arrives.
     */
    private IWXAPI mApi;
    private WXUtil mWXUtil;
    /**
     * Share payload built from the latest ShareBean; the dialog listeners read this field only
     * when tapped, so a later share response replaces what they send.
     */
    private WXUtil.WebPageBean bean;

    private ShopQRCodeSharePresenter sharePresenter;

    @Override
    protected void setContentView() {
        mApi = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID", false);
        setContentView(R.layout.shop_qr_code_activity);
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findView(R.id.toolbar);
        Drawable navigationIcon = toolbar.getNavigationIcon();
        // Recolors the navigation icon the toolbar already has from the layout, before the toolbar
        // is installed as the action bar.
        TintHelper.tintDrawable(navigationIcon, getResources().getColor(R.color.c_666));
        // Kept for setInfo, which inflates one view per level icon.
        mInflater = LayoutInflater.from(mContext);

        setSupportActionBar(toolbar);

        imgShare = (ImageView) findView(R.id.imgShare);

        mShopName = (TextView) findView(R.id.shopName);
        tvCompany_nature = (TextView) findView(R.id.tvCompany_nature);
        qrCode = (LsImageView) findView(R.id.qrCode);
        mShopFc = (LsImageView) findView(R.id.shopFc);
        // The presenter gets this activity as its view, so its results come back through the
        // callbacks at the end of the class.
        sharePresenter = new ShopQRCodeSharePresenter(this);

    }

    @Override
    protected void setListener() {
        imgShare.setOnClickListener(this);
        // A long press, not a tap, on the QR code opens the save sheet through onLongClick.
        qrCode.setOnLongClickListener(this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShopQRCodeActivity.this.finish();
            }
        });
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        // With no bundle every shop field keeps its default, so the QR address is built with shop
        // id 0 and the nature switch matches no case.
        if (bundle != null) {
            shopId = bundle.getLong(SHOPID);
            shopLogo = bundle.getString(SHOPNAMELOGO);
            shopName = bundle.getString(SHOPNAME);
            companyNature = bundle.getInt(COMPANYNATURE);
            companyNatureName = bundle.getString(COMPANYNATURENAME);
            shopLevel = bundle.getInt(LEVEL);
        }
        // The QR image address is the API base URI plus shop/get-qrcode/<id>.jpg, so id 42 ends in
        // shop/get-qrcode/42.jpg.
        qrCode.setImageURI(URI.getBaseApiUri() + "shop/get-qrcode/" + shopId + ".jpg");
        setInfo();
    }

    // 根据Intent传来的Name,Id,Logo设置对应值
    private void setInfo() {
        mShopName.setText(shopName);
        // 设置经营性质
        switch (companyNature) {
            // 生产商
            case 1: {
                tvCompany_nature.setBackgroundResource(R.drawable.ic_shengchanshang);
                tvCompany_nature.setTextColor(mContext.getResources().getColor(R.color.main_color));
                tvCompany_nature.setText(companyNatureName);
            }
            break;
            //一级代理
            case 2: {
                tvCompany_nature.setBackgroundResource(R.drawable.ic_yijidaili);
                tvCompany_nature.setTextColor(mContext.getResources().getColor(R.color.c_f5a623));
                tvCompany_nature.setText(companyNatureName);
            }
            break;
            // 二级代理
            case 3: {
                tvCompany_nature.setBackgroundResource(R.drawable.ic_erjidaili);
                tvCompany_nature.setTextColor(mContext.getResources().getColor(R.color.c_FF1FAD98));
                tvCompany_nature.setText(companyNatureName);
            }
            break;
            // 国际代理
            case 4: {
                tvCompany_nature.setBackgroundResource(R.drawable.ic_guojidaili);
                tvCompany_nature.setTextColor(mContext.getResources().getColor(R.color.f_4a90e2));
                tvCompany_nature.setText(companyNatureName);
            }
            break;
            // 其他
            case 5: {
                tvCompany_nature.setBackgroundResource(R.drawable.ic_qita);
                tvCompany_nature.setTextColor(mContext.getResources().getColor(R.color.c_9b59b6));
                tvCompany_nature.setText(companyNatureName);
            }
            break;
        }

        mShopFc.setImageURI(shopLogo);
        qrCode.setImageURI(URI.getBaseApiUri() + "shop/get-qrcode/" + shopId + ".jpg");

        LinearLayout mFlItemLevel = (LinearLayout) findView(R.id.ivCompany_level);
        // A level of zero or less hides the row; otherwise the old icons are removed first so a
        // repeat call does not stack them.
        if (shopLevel > 0) {
            mFlItemLevel.setVisibility(View.VISIBLE);
            mFlItemLevel.removeAllViews();
            // Levels come in tiers of five: the tier picks the icon, and count is the position
            // within the tier, from 1 to 5. Level 7 gives tier 6/5+1 = 2 and count 7-5 = 2, so two
            // copies of the second icon; level 5 gives tier 1 and five copies.
            int level = (shopLevel - 1) / 5 + 1;
            int count = shopLevel - (level - 1) * 5;

            for (int i = 0; i < count; i++) {
                ImageView ivColor = (ImageView) mInflater.inflate(R.layout.shop_level_logo, null);
                ivColor.setBackgroundResource(shopLevelIcon[level - 1]);
                mFlItemLevel.addView(ivColor);
            }
        } else {
            mFlItemLevel.setVisibility(View.GONE);
        }
    }

    /**
     * One icon per tier of five levels, indexed by tier minus one, so the four entries cover
     * levels 1 through 20.
     */
    private int[] shopLevelIcon = new int[]{R.mipmap.ic_heart_red, R.mipmap.ic_diamond_blue, R.mipmap.ic_crown_silver_blue, R.mipmap.ic_crown_golden_red,};

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 点击分享
            case R.id.imgShare:
                // Sharing needs a logged-in user; otherwise the login screen opens and no share
                // request is made.
                if (AppUserManager.getInstance().isOnline()) {
                    // The share data comes back through getShopShareInfo, the view callback that
                    // builds the share dialog.
                    sharePresenter.shopShare(shopId);
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
        }
    }

    protected void showPicSelectPopu() {
        // A new sheet is built on every long press and stored in the field so the button listeners
        // dismiss that same instance.
        bottomView = new BottomView(this, R.style.BottomViewTheme_Defalut, R.layout.ppw_bc_image);
        bottomView.setAnimation(R.style.BottomToTopAnim);
        bottomView.showBottomView(true);
        View view = bottomView.getView();
        // 保存本地
        Button btn_select_photo = (Button) view.findViewById(R.id.btn_pick_photo);
        // 取消
        Button btn_cancle = (Button) view.findViewById(R.id.btn_cancel);

        btn_select_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The drawing cache must be on to read the view's pixels; createBitmap copies them
                // so the bitmap survives turning the cache off, which discards the cached one.
                qrCode.setDrawingCacheEnabled(true);
                Bitmap bmp = Bitmap.createBitmap(qrCode.getDrawingCache());
                qrCode.setDrawingCacheEnabled(false);
                // Saving runs on the main thread inside the click handler, and the sheet closes
                // after the save attempt whether or not it succeeded.
                saveImageToGallery(ShopQRCodeActivity.this, bmp);
                bottomView.dismissBottomView();
            }
        });

        btn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomView.dismissBottomView();
            }
        });
    }

    /**
     * 保存二维码到系统相册
     *
     * @param context
     * @param bmp
     */
    public void saveImageToGallery(Context context, Bitmap bmp) {
        // 首先保存图片
        File appDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), Constant.IMG_CACHE_DIR);
        // mkdir creates only the last directory of the path; if it fails, opening the stream below
        // fails and the save ends there.
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // A millisecond timestamp name gives each save its own file, so earlier saves are not
        // overwritten.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        // Write failures are printed and end the save, so no success toast or scan broadcast
        // follows.
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // Written as JPEG at quality 100, the highest setting, whatever format the loaded
            // image had.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        if (!bmp.isRecycled()) {
            System.gc();//提醒系统及时回收
        }
        //保存图片后发送广播通知更新数据库
        Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
        // The file URI names the exact new file, so only that image is scanned; the success toast
        // is shown just before.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getAbsolutePath())));
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning true consumes the long press so no click follows; a null view is ignored.
        if (v != null) {
            showPicSelectPopu();
            return true;
        } else {
            return false;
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
    public void getShopShareInfo(final ShareBean shareBean) {
        // A null ShareBean is ignored and no dialog is shown.
        if (shareBean != null) {
            // runOnUiThread lets this callback be delivered from any thread while the dialog is
            // still built on the main thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A fresh WXUtil and payload are made for each share response and kept in
                    // fields that the listeners below read when tapped.
                    mWXUtil = WXUtil.newInstance(mApi);
                    bean = new WXUtil.WebPageBean();
                    bean.title = shareBean.title;
                    bean.targetUri = shareBean.targetUrl;
                    bean.description = shareBean.content;
                    bean.imgUri = shareBean.pic;

                    BottomDialogUtil.getBottomDLShow(mContext, 145, new BottomDialogUtil.onBDClickListener() {
                        @Override
                        public void onClickWeChatListener() {
                            // 0: 分享给微信好友
                            mWXUtil.wxShareWebPage(mContext, bean, 0);
                        }

                        @Override
                        public void onClickFriendListener() {
                            // The second target first checks SDK support; only on support is the
                            // page shared, otherwise a toast says it is not supported.
                            mWXUtil.isCheckWxSdkVersion(new WXUtil.WXSupportAPICallback() {
                                @Override
                                public void onSupportAPI() {
                                    // 1: 分享到朋友圈
                                    mWXUtil.wxShareWebPage(mContext, bean, 1);
                                }

                                @Override
                                public void noSupportAPI() {
                                    Toast.makeText(mContext, "您当前的微信版本不支持分享朋友圈", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }

                        @Override
                        public void onClickCopyLinkListener() {
                            // Copies the raw target URL from the ShareBean, the same value used as
                            // the payload's targetUri.
                            ClipboardUtils.copy(mContext, shareBean.targetUrl);
                            Toast.makeText(mContext, "复制成功", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            });

        }
    }
}
