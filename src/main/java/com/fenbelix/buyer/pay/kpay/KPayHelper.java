/*
 * Shows the KPay tip dialogs: each method builds an AlertDialog whose title and text come from a
 * tip bean's message, and can swap the plain message for an inflated picture layout holding an
 * image and a description. The two static methods are independent, and neither keeps any state
 * between calls.
 */
package com.fenbelix.buyer.pay.kpay;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fenbelix.buyer.model.kpay.KPayTipBean;
import com.fenbelix.widget.LsImageView;
import com.lz.lswbuyer.R;

import lsw.data.model.res.pay.PayTipBean;

/**
 * KPay
 */
public class KPayHelper {

    /**
     * A null tipBean shows nothing, but tipBean.message is read without a check and must be set.
     * showPictrue chooses between the picture layout and a plain text message.
     */
    public static void alertDialog(Context context, PayTipBean tipBean, boolean showPictrue){
        if (tipBean != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.LsAlertDialogStyle);
            PayTipBean.MessageBean tipMsg = tipBean.message;
            builder.setTitle(tipMsg.title);
            if(showPictrue){
                View view = LayoutInflater.from(context).inflate(R.layout.kpay_picture_layout, null);
                LsImageView pic = (LsImageView) view.findViewById(R.id.pic);
                TextView describe = (TextView) view.findViewById(R.id.message);
                String picturePic = tipMsg.pic;
                // A null or empty pic skips the image load, so the layout's own default image
                // stays.
                if(!TextUtils.isEmpty(picturePic)){
                    pic.setImageURI(picturePic);
                }
                describe.setText(tipMsg.describe);
                builder.setView(view);
            } else {
                builder.setMessage(tipMsg.describe);
            }
            // With a null listener, the button just dismisses the dialog, which is AlertDialog's
            // standard button behaviour.
            builder.setPositiveButton("知道了",null);
            builder.show();
        }
    }


    /**
     * Unlike alertDialog, this method has no null check on tipBean. It always uses the picture
     * layout, uses the default dialog theme, and loads a fixed image address instead of the bean's
     * pic.
     */
    public static void alertPictureDialog(Context context, KPayTipBean tipBean){
        KPayTipBean.MessageBean tipMsg = tipBean.message;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(tipMsg.title);

        View view = LayoutInflater.from(context).inflate(R.layout.kpay_picture_layout, null);
        LsImageView pic = (LsImageView) view.findViewById(R.id.pic);
        TextView describe = (TextView) view.findViewById(R.id.message);

        String picturePic2 = "http://s3.51cto.com/wyfs02/M02/53/C0/wKioL1Ru5UbhlbzMAAE50gyiomg583.jpg";

        pic.setImageURI(picturePic2);

        describe.setText(tipMsg.describe);

        builder.setView(view);

        builder.setPositiveButton("知道了", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
}
