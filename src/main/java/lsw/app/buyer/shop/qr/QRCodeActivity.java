/*
 * Shows a shop's QR code card and lets the user save the code image or share the shop. Everything
 * shown comes from intent extras read in initViews: title, logo, name, QR image, company type and
 * shop level. Long-pressing the QR image offers a save action that draws its current drawable into
 * a bitmap and writes it as a JPEG to external storage. The share menu item creates the presenter
 * on demand and requests share data for the shop id. onShowShareView then opens a bottom sheet
 * with chat, moments and copy-link actions.
 */
package lsw.app.buyer.shop.qr;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import lsw.app.buyer.common.share.ShareUiViewUtil;
import lsw.app.buyer.common.share.WXUtil;
import lsw.app.buyer.shop.R;
import lsw.basic.core.app.AppSimpleActivity;
import lsw.data.model.res.share.ShareBean;
import lsw.lib.image.view.FrescoImageView;
import lsw.util.ClipboardUtils;

/**
 * 店铺二维码
 */
public class QRCodeActivity extends AppSimpleActivity<Presenter> implements Controller.View {
    /**
     * Intent extra keys a caller uses to start this screen; EXTRA_COMPANY and EXTRA_SHOP_LEVEL
     * carry ints, the rest carry strings.
     */
    public static final String EXTRA_NAME = "EXTRA_NAME";
    public static final String EXTRA_COMPANY_NAME = "EXTRA_COMPANY_NAME";
    public static final String EXTRA_TITLE = "EXTRA_TITLE";
    public static final String EXTRA_COMPANY = "EXTRA_COMPANY";
    public static final String EXTRA_QR_URL = "EXTRA_QR_URL";
    public static final String EXTRA_THUMB = "EXTRA_THUMB";
    public static final String EXTRA_SHOP_ID = "EXTRA_SHOP_ID";
    public static final String EXTRA_SHOP_LEVEL = "EXTRA_SHOP_LEVEL";
    private FrescoImageView imageQr;
    private IWXAPI mApi;
    private String mShopId;
    private LinearLayout mLinearLayoutCompanyLevel;
    /**
     * Icons by tier: index 0 for levels 1–5, 1 for 6–10, 2 for 11–15 and 3 for 16–20, as computed
     * in setInfo.
     */
    private int[] shopLevelIcon = new int[]{R.mipmap.ic_heart_red, R.mipmap.ic_diamond_blue, R.mipmap.ic_crown_silver_blue, R.mipmap.ic_crown_golden_red};
    /**
     * Read from the intent, defaulting to -1 when absent; any value of 0 or below hides the level
     * row.
     */
    private int mShopLevel;

    @Override
    protected void initViews() {
        super.initViews();
        setContentView(R.layout.activity_shop_qr_code);
        FrescoImageView mImageQrShopLogo = getViewById(R.id.image_qr_shop_logo);
        imageQr = getViewById(R.id.image_shop_qr);
        // Gives the QR image the transition name "share_view_qr" so a shared-element transition
        // using that name can target it.
        ViewCompat.setTransitionName(imageQr, "share_view_qr");
        TextView tvName = getViewById(R.id.text_name);
        TextView mTextCompanyNature = getViewById(R.id.text_company_nature);
        mLinearLayoutCompanyLevel = getViewById(R.id.linear_layout_company_level);
        // Long-pressing the QR image opens the menu built in onCreateContextMenu; onDestroy
        // unregisters it.
        registerForContextMenu(imageQr);

        Intent intent = getIntent();
        // With no intent, nothing is filled in, and mApi and mShopId stay null.
        if (intent != null) {
            String title = intent.getStringExtra(EXTRA_TITLE);
            // An empty or missing title leaves the default title in place.
            if (!TextUtils.isEmpty(title)) {
                setTitle(title);
            }
            String thumb = intent.getStringExtra(EXTRA_THUMB);
            mImageQrShopLogo.setImageURI(thumb);

            String name = intent.getStringExtra(EXTRA_NAME);
            tvName.setText(name);

            String qrUrl = intent.getStringExtra(EXTRA_QR_URL);
            imageQr.setImageURI(qrUrl);
            // mShopLevel must be read before setInfo, which uses it to draw the level icons.
            mShopLevel = intent.getIntExtra(EXTRA_SHOP_LEVEL, -1);
            // Defaults to -1 when absent, which matches no case in setInfo, so the company tag
            // keeps its layout defaults.
            int mCompanyNature = intent.getIntExtra(EXTRA_COMPANY,-1);
            String mCompanyNatureName = intent.getStringExtra(EXTRA_COMPANY_NAME);
                setInfo(mCompanyNature, mTextCompanyNature, mCompanyNatureName);


            mShopId = intent.getStringExtra(EXTRA_SHOP_ID);
            // This API handle is passed to WXUtil when a share starts.
            mApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        }
    }

    /**
     * Styles the company-type tag for types 1 to 5, each with its own background and text color,
     * and shows the given name; any other value leaves the tag untouched. Then it rebuilds the
     * level row from mShopLevel.
     */
    private void setInfo(int CompanyNature, TextView textCompanyNature,String CompanyNatureName) {
        switch (CompanyNature) {
            case 1:
                textCompanyNature.setBackgroundResource(R.drawable.ic_shengchanshang);
                textCompanyNature.setTextColor(getResources().getColor(R.color.app_theme_color));
                textCompanyNature.setText(CompanyNatureName);
                break;
            case 2:
                textCompanyNature.setBackgroundResource(R.drawable.ic_yijidaili);
                textCompanyNature.setTextColor(getResources().getColor(R.color.c_f5a623));
                textCompanyNature.setText(CompanyNatureName);
                break;
            case 3:
                textCompanyNature.setBackgroundResource(R.drawable.ic_erjidaili);
                textCompanyNature.setTextColor(getResources().getColor(R.color.c_FF1FAD98));
                textCompanyNature.setText(CompanyNatureName);
                break;
            case 4:
                textCompanyNature.setBackgroundResource(R.drawable.ic_guojidaili);
                textCompanyNature.setTextColor(getResources().getColor(R.color.f_4a90e2));
                textCompanyNature.setText(CompanyNatureName);
                break;
            case 5:
                textCompanyNature.setBackgroundResource(R.drawable.ic_qita);
                textCompanyNature.setTextColor(getResources().getColor(R.color.c_9b59b6));
                textCompanyNature.setText(CompanyNatureName);
                break;
        }

        if (mShopLevel > 0) {
            mLinearLayoutCompanyLevel.setVisibility(View.VISIBLE);
            // Cleared first so repeated calls don't stack icons.
            mLinearLayoutCompanyLevel.removeAllViews();
            // every 5 levels switch to the next icon; the remainder is the icon count
            int level = (mShopLevel - 1) / 5 + 1;
            // For example, mShopLevel 7 gives level = 6/5 + 1 = 2 and count = 7 - 5 = 2, so two
            // icons of shopLevelIcon[1]. mShopLevel 5 gives level 1 and count 5.
            int count = mShopLevel - (level - 1) * 5;
            for (int i = 0; i < count; i++) {
                // Inflated without a parent, so the XML root's layout params are not applied;
                // addView gives it the row's default params.
                ImageView ivColor = (ImageView) LayoutInflater.from(this).inflate(R.layout.shop_level_logo, null);
                ivColor.setBackgroundResource(shopLevelIcon[level - 1]);

                mLinearLayoutCompanyLevel.addView(ivColor);
            }

        } else {
            mLinearLayoutCompanyLevel.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerForContextMenu in initViews.
        unregisterForContextMenu(imageQr);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // onContextItemSelected matches this exact title, so both strings must change together.
        menu.add("保存到手机");
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // true marks the save item as handled; any other item goes to the superclass.
        boolean flag = true;
        if (TextUtils.equals(item.getTitle(), "保存到手机")) {
            // Reports failure with a toast if the QR image has no drawable.
            if (imageQr == null || imageQr.getDrawable() == null) {
                toast("保存失败");
            } else {
                Drawable drawable = imageQr.getDrawable();
                Bitmap bitmap;
                // Drawables without an intrinsic size report -1 or 0. They are drawn into a 1×1
                // bitmap so createBitmap never gets a zero or negative size.
                if (drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
                    bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable
                            .getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                } else {
                    bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
                }
                Canvas canvas = new Canvas(bitmap);
                // Bounds match the bitmap size so the drawable fills the whole bitmap.
                drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                drawable.draw(canvas);
                // saveImageToGallery recycles the bitmap after writing, so it must not be used
                // after this call.
                boolean result = saveImageToGallery(this, bitmap);
                if (result) {
                    toast("保存成功");
                } else {
                    toast("保存失败");
                }
            }
        } else {
            flag = super.onContextItemSelected(item);
        }
        return flag;
    }


    /**
     * 把这个Bitmap保存到本地相册
     */
    public static boolean saveImageToGallery(Context context, Bitmap bmp) {
        // Returns true once the file is written and the media scanner is notified. Returns false
        // for a null argument, a folder that can't be created, or a write error.
        if (context == null || bmp == null) {
            return false;
        }
        File appDir = Environment.getExternalStorageDirectory();
        // The folder 店铺二维码 (shop QR code) sits at the external storage root. mkdir creates only
        // this last level, and a false result ends the save.
        File folderDir = new File(appDir, "店铺二维码");
        if (!folderDir.exists()) {
            boolean mkDir = folderDir.mkdir();
            if (!mkDir) {
                return false;
            }
        }
        // The millisecond timestamp gives each save its own name, in the form shop_<millis>.jpg.
        String fileName = "shop_" + System.currentTimeMillis() + ".jpg";
        File file = new File(folderDir, fileName);

        try {
            FileOutputStream fos = new FileOutputStream(file);
            // JPEG at quality 100, the highest; JPEG keeps no transparency, so any alpha in the
            // bitmap is dropped.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        if (!bmp.isRecycled()) {
            bmp.recycle();
        }
        // 最后通知图库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" +
                file.getAbsolutePath())));
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_shop_qr, menu);
        // Inflates menu_shop_qr, whose menu_share item is handled in onOptionsItemSelected.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The superclass is always called first; for the share item, its result is then replaced
        // with true.
        boolean flag = super.onOptionsItemSelected(item);
        int itemId = item.getItemId();
        if (itemId == R.id.menu_share) {
            // The presenter is created on the first share, not when the screen opens.
            ensurePresenter();
            showProgressDialog();
            // mShopId is null if the screen was opened without EXTRA_SHOP_ID; the result arrives
            // in onShowShareView.
            mPresenter.getShareInfo(mShopId);
            flag = true;
        }
        return flag;
    }

    @Override
    public void onShowShareView(ShareBean data) {
        // A null result shows nothing.
        if (data != null) {
            // Built from the mApi created in initViews; the bean is filled once and shared by all
            // three actions below.
            final WXUtil mWXUtil = WXUtil.newInstance(mApi);
            final WXUtil.WebPageBean bean = new WXUtil.WebPageBean();
            bean.title = data.title;
            bean.targetUri = data.targetUrl;
            bean.description = data.content;
            bean.imgUri = data.pic;
            ShareUiViewUtil.getBottomDLShow(getClass(), this, 145, new ShareUiViewUtil.OnActionBtnClickListener() {
                @Override
                public void onWeChatClick(View v) {
                    // scene 0: chat session
                    mWXUtil.wxShareWebPage(QRCodeActivity.this, bean, 0);
                }

                @Override
                public void onMomentsClick(View v) {
                    // Moments sharing first checks support through isCheckWxSdkVersion. Without
                    // it, a toast says this WeChat version can't share to Moments.
                    mWXUtil.isCheckWxSdkVersion(new WXUtil.WXSupportAPICallback() {

                        @Override
                        public void onSupportAPI() {
                            // scene 1: moments timeline
                            mWXUtil.wxShareWebPage(QRCodeActivity.this, bean, 1);
                        }

                        @Override
                        public void noSupportAPI() {
                            toast("您当前的微信版本不支持分享朋友圈");
                        }
                    });
                }

                @Override
                public void onCopyLinkClick(View v) {
                    // Copies the share target URL, not the QR image URL.
                    ClipboardUtils.copy(QRCodeActivity.this, bean.targetUri);
                    toast("复制成功");
                }
            });
        }

    }

    @Override
    protected void ensurePresenter() {
        // Creates the presenter at most once and reuses it for later shares.
        if (mPresenter == null) {
            setPresenter(new Presenter(this));
        }
    }
}
