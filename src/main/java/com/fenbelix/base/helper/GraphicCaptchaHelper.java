package com.fenbelix.base.helper;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Shows the server's graphic captcha (a base64 image) with an input field; the typed text goes to
 * the delegate, which checks it with the server.
 */
public class GraphicCaptchaHelper {

    public interface GraphicCaptchaHelpDelegate {
        void onCheckCaptcha(String code);
    }

    public static GraphicCaptchaHelper newInstance() {
        return new GraphicCaptchaHelper();
    }

    public void showCaptchaDialog(Context context, String captchaBase64, final GraphicCaptchaHelpDelegate delegate) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        ImageView imageView = new ImageView(context);
        if (!TextUtils.isEmpty(captchaBase64)) {
            byte[] bytes = Base64.decode(captchaBase64, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            imageView.setImageBitmap(bitmap);
        }
        final EditText editText = new EditText(context);
        editText.setHint("请输入图中的字符");
        layout.addView(imageView);
        layout.addView(editText);
        new AlertDialog.Builder(context)
                .setTitle("请输入图形验证码")
                .setView(layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (delegate != null) {
                            delegate.onCheckCaptcha(editText.getText().toString().trim());
                        }
                    }
                })
                .show();
    }
}
