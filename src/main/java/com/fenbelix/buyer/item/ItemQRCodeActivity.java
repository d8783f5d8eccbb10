/*
 * Shows an item's picture, name and QR code, and lets the user save the QR code as a JPEG in
 * external storage. onGetData copies the title and three strings from the launch bundle into
 * fields. initWidget later reads those fields to fill the toolbar and views, and initEvent wires
 * the back arrow and a long press on the QR code. The long press opens a bottom sheet whose save
 * button snapshots the QR view into a bitmap and hands it to saveImageToGallery, which writes the
 * file and asks the media scanner to index it.
 */
package com.fenbelix.buyer.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.fenbelix.base.BaseActivity;
import com.fenbelix.widget.LsImageView;
import com.fenbelix.widget.LsRatioImageView;
import com.lz.lswbuyer.App;
import com.lz.lswbuyer.R;
import com.lz.lswbuyer.common.Constant;
import com.lz.lswbuyer.utils.LoadImgUtil;
import com.lz.lswbuyer.widget.BottomView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 项目的二维码
 */
public class ItemQRCodeActivity extends BaseActivity implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Keys under which the launching screen puts the values that onGetData reads; a missing key
     * leaves the matching field null.
     */
    public static final String TITLE = "title";
    public static final String ITEM_IMANGE = "itemImage";
    public static final String ITEM_NAME = "itemName";
    public static final String ITEM_RQ_CODE = "itemRQCode";


    private String mTitle;
    public static final String TAG = "ItemQRCodeActivity.class";


    private LsImageView itemImage;
    private TextView itemName;
    private LsRatioImageView itemRQCode;

    private BottomView bottomView;
    private Toolbar toolbar;
    private String itemImageUrl;
    private String sItemName;
    private String itemRQCodeUrl;

    @Override
    protected int getLayoutID() {
        return R.layout.item_qr_code;
    }

    /**
     * Relies on onGetData having filled mTitle and the two URLs first; with a null bundle they are
     * passed on as null.
     */
    @Override
    protected void initWidget() {
        toolbar = (Toolbar) findViewById(io.rong.imkit.R.id.toolbar);
        Drawable navigationIcon = toolbar.getNavigationIcon();
        // The icon is mutated before tinting so the tint goes to this instance rather than to
        // state shared with other users of the same drawable.
        final Drawable wrapD = DrawableCompat.wrap(navigationIcon.mutate());
        DrawableCompat.setTint(wrapD, getResources().getColor(R.color.toolbar_back));
        toolbar.setTitle(mTitle);

        itemImage = (LsImageView) findViewById(R.id.itemImage);
        itemName = (TextView) findViewById(R.id.itemName);
        itemRQCode = (LsRatioImageView) findViewById(R.id.itemRQCode);
        LoadImgUtil.loadHttpImage(itemImage,itemImageUrl);
        LoadImgUtil.loadHttpImage(itemRQCode,itemRQCodeUrl);
        itemName.setText(sItemName);

    }

    @Override
    protected void initEvent() {
        itemRQCode.setOnLongClickListener(this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ItemQRCodeActivity.this.onBackPressed();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.itemRQCode://点击二维码弹出保存选项
                showPicSelectPopu();
                break;
        }
    }

    /**
     * With a null bundle nothing is read, so every field keeps its null default.
     */
    @Override
    protected void onGetData(Bundle bundle, Uri data) {
        if (bundle != null) {
            itemImageUrl = bundle.getString(ITEM_IMANGE);
            sItemName = bundle.getString(ITEM_NAME);
            itemRQCodeUrl = bundle.getString(ITEM_RQ_CODE);
            mTitle = bundle.getString(TITLE);
        }
    }

    /**
     * 显示长按图片的保存
     */
    protected void showPicSelectPopu() {
        // A new sheet is built on each call and replaces the previous one in bottomView, which
        // both button listeners read when they dismiss it.
        bottomView = new BottomView(ItemQRCodeActivity.this, R.style.BottomViewTheme_Defalut, R.layout.ppw_bc_image);
        bottomView.setAnimation(R.style.BottomToTopAnim);
        bottomView.showBottomView(true);
        View view = bottomView.getView();
        Button btn_select_photo = (Button) view.findViewById(R.id.btn_pick_photo);
        Button btn_cancle = (Button) view.findViewById(R.id.btn_cancel);
        btn_select_photo.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("LongLogTag")
            @Override
            public void onClick(View view) {
                try {
                    // The cache is enabled only long enough to copy it, and the copy is made
                    // before the cache is turned off because turning it off discards the cached
                    // bitmap.
                    itemRQCode.setDrawingCacheEnabled(true);
                    Bitmap bmp = Bitmap.createBitmap(itemRQCode.getDrawingCache());
                    itemRQCode.setDrawingCacheEnabled(false);
                    saveImageToGallery(ItemQRCodeActivity.this, bmp);
                    bottomView.dismissBottomView();
                } catch (NullPointerException e) {
                    Log.e(TAG, String.valueOf(e));
                }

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
     * 把图片保存到本地
     *
     * @param context 上下文
     */
    public static void saveImageToGallery(Context context, Bitmap bmp) {
        //生成路径
        File appDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), Constant.IMG_CACHE_DIR);
        // Writes into Constant.IMG_CACHE_DIR under the external storage root, creating that folder
        // if it is absent; the name is the current time in milliseconds plus ".jpg", so two saves
        // in the same millisecond would write to one file.
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        //文件名为时间
        String fileName = System.currentTimeMillis() + ".jpg";

        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            //通过io流的方式来压缩保存图片
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        //回收bitmap空间
        if (!bmp.isRecycled()) {
            System.gc();
        }

        // The toast uses the application context, while the scan broadcast goes through the passed
        // context with a file URI so the new picture shows up in gallery apps.
        Toast.makeText(App.getContext(), "保存成功", Toast.LENGTH_SHORT).show();
        // 最后通知图库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getAbsolutePath())));
    }


    /**
     * Returns true to consume the long press so no ordinary click follows; a null view is refused
     * with false.
     */
    @Override
    public boolean onLongClick(View view) {
        if (view != null) {
            showPicSelectPopu();
            return true;
        }
        return false;
    }
}
