/*
 * Shows a full-width dialog anchored to the bottom of the screen with three share choices, and
 * forwards the tapped choice to the caller's listener. The height argument is in dp and is
 * converted with SizeUtil.dip2px. Each tap calls the matching listener method and then dismisses
 * the dialog. With a null listener the taps do nothing and the dialog stays open.
 */
package com.lz.lswbuyer.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lz.lswbuyer.R;

public class BottomDialogUtil {


    public static void getBottomDLShow(Context mContext, int height, final onBDClickListener bdClickListener) {

        final Dialog dialog = new Dialog(mContext, R.style.FullWidthDialog);
        View view = View.inflate(mContext, R.layout.wx_shared_item, null);
        TextView shareWeChat = (TextView) view.findViewById(R.id.shareWeChat);
        TextView shareFriend = (TextView) view.findViewById(R.id.shareFriend);
        TextView copyLink = (TextView) view.findViewById(R.id.copyLink);
        shareWeChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal sits inside the null check, so the dialog closes only after a listener
                // has handled the tap.
                if(bdClickListener!=null){
                    bdClickListener.onClickWeChatListener();
                    dialog.dismiss();
                }
            }
        });
        shareFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(bdClickListener!=null){
                    bdClickListener.onClickFriendListener();
                    dialog.dismiss();
                }
            }
        });
        copyLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(bdClickListener!=null){
                    bdClickListener.onClickCopyLinkListener();
                    dialog.dismiss();
                }
            }
        });


        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);//可以改为其他位置 Gravity.LEFT  TOP , RIGHT
        window.setWindowAnimations(R.style.DialogBottomAnim);

        // The width fills the screen and the height comes from dp: for example, 150 dp at density
        // 2 gives 300 px.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = SizeUtil.dip2px(mContext, height);
        window.setAttributes(lp);
        // Clearing the decor view's padding lets the content reach the screen edges instead of
        // keeping the window's default inset.
        window.getDecorView().setPadding(0, 0, 0, 0);
        dialog.show();
    }

    public interface onBDClickListener {
        /**
         * 分享到微信朋友圈
         */
        void onClickWeChatListener();

        /**
         * 分享给好友
         */
        void onClickFriendListener();

        /**
         * 复制链接
         */
        void onClickCopyLinkListener();
    }
}
