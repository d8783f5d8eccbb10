/*
 * Shows a product thumbnail, name and QR code image taken from intent extras, and lets the user
 * long-press the QR code to save it as a JPEG. Glide loads both images from URLs in the extras.
 * The context menu registered on the QR view offers one save item. Choosing it draws the current
 * QR drawable into a new bitmap and passes it to saveImageToGallery. That method writes the file
 * to a folder on external storage and asks the media scanner to index it, and the outcome is shown
 * as a toast.
 */
package lsw.app.buyer.demand.qr;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import lsw.app.buyer.demand.R;
import lsw.basic.core.app.AppBaseActivity;

public class QRCodeActivity extends AppBaseActivity {

    public static final String EXTRA_TITLE = "EXTRA_TITLE";
    public static final String EXTRA_NAME = "EXTRA_NAME";
    public static final String EXTRA_THUMB = "EXTRA_THUMB";
    public static final String EXTRA_QR_URL = "EXTRA_QR_URL";

    private ImageView imageQr;

    @Override
    protected void initViews() {
        super.initViews();
        setContentView(R.layout.qr_code_activity);
        ImageView image = (ImageView) getViewById(R.id.image);
        imageQr = (ImageView) getViewById(R.id.image_qr);
        // Lets a shared-element transition that uses the same name land on the QR image.
        ViewCompat.setTransitionName(imageQr, "share_view_qr");
        TextView tvName = (TextView) getViewById(R.id.tv_name);

        // A long press on the QR image opens the menu built in onCreateContextMenu; onDestroy
        // unregisters it.
        registerForContextMenu(imageQr);

        Intent intent = getIntent();
        if (intent != null) {
            //标题
            String title = intent.getStringExtra(EXTRA_TITLE);
            if (!TextUtils.isEmpty(title)) {
                setTitle(title);
            }
            //缩略图
            String thumb = intent.getStringExtra(EXTRA_THUMB);
            Glide.with(this).load(thumb).centerCrop().into(image);
            //商品名称
            String name = intent.getStringExtra(EXTRA_NAME);
            tvName.setText(name);
            //二维码地址
            String qrUrl = intent.getStringExtra(EXTRA_QR_URL);
            Glide.with(this).load(qrUrl).into(imageQr);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterForContextMenu(imageQr);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // The item is matched later by its title, so this text and the one checked in
        // onContextItemSelected must stay identical.
        menu.add("保存到手机");
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        if (TextUtils.equals(item.getTitle(), "保存到手机")) {
            // Fails early while the QR image has not loaded yet, since there is nothing to draw.
            if (imageQr == null || imageQr.getDrawable() == null) {
                toast("保存失败");
            } else {
                //拿到原图
                Drawable drawable = imageQr.getDrawable();
                Bitmap bitmap;
                // Drawables without an intrinsic size (reported as -1) get a 1×1 bitmap. A QR code
                // loaded at 300×300 yields a 300×300 ARGB_8888 bitmap.
                if (drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0){
                    bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                }else{
                    bitmap = Bitmap.createBitmap(1,1, Bitmap.Config.ARGB_8888);
                }
                // 把二维码画到位图上,画完恢复原来的边界
                Rect oldBounds = drawable.copyBounds();
                drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                drawable.draw(new Canvas(bitmap));
                // Restoring matters because the same drawable is still displayed by imageQr with
                // its own layout bounds.
                drawable.setBounds(oldBounds);
                boolean success = saveImageToGallery(this, bitmap);
                if (success) {
                    toast("保存成功");
                }else {
                    toast("保存失败");
                }
            }

            return true;
        }
        return super.onContextItemSelected(item);
    }

    /**
     * Returns false for a null argument, a folder that cannot be created, or a write error. On
     * success the passed bitmap is recycled, so the caller must not draw it again.
     */
    public static boolean saveImageToGallery(Context context, Bitmap bmp) {
        // 首先保存图片
        if (null == context || null == bmp) {
            return false;
        }
        File rootFile = Environment.getExternalStorageDirectory();
        // Fixed folder directly under the external storage root. It is created on first save with
        // mkdir, which does not create missing parents.
        File saveDir = new File(rootFile, "DemoMall");
        boolean bSuccess;
        if (!saveDir.exists()) {
            bSuccess = saveDir.mkdir();
            if (!bSuccess) {
                return false;
            }
        }
        // The millisecond timestamp keeps names distinct across saves, giving names of the form
        // demand_<millis>.jpg.
        String fileName = "demand_" + System.currentTimeMillis() + ".jpg";
        File file = new File(saveDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // Quality 100 is the highest JPEG setting the platform accepts.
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
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getAbsolutePath())));

        return true;
    }
}
