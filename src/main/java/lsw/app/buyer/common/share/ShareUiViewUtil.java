/*
 * Shows a bottom sheet dialog with three share actions: WeChat, moments and copy link. Both
 * overloads inflate the same layout and wire each button to the matching OnActionBtnClickListener
 * method through an AppOnClickListener built from the caller's class. They then pin the window to
 * the bottom at full width and at a height given in dp. They differ only in where that height
 * comes from: the fixed sMaxHeight or the caller's maxHeight.
 */
package lsw.app.buyer.common.share;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import lsw.app.buyer.common.R;
import lsw.basic.core.listener.AppOnClickListener;

public class ShareUiViewUtil {
    //显示高度，单位dp
    private static int sMaxHeight = 145;

    /**
     * 底部显示分享功能
     *
     * @param clss 必传，防止显示重复点击
     */
    public static void getBottomDLShow(final Class clss, final Context mContext, OnActionBtnClickListener onActionBtnClickListener) {

        // A new dialog is built on every call and nothing outside keeps it; each button closes the
        // dialog it belongs to.
        final Dialog dialog = new Dialog(mContext, R.style.ShareViewStyle);
        final View view = View.inflate(mContext, R.layout.share_view_layout, null);
        TextView shareWeChat = (TextView) view.findViewById(R.id.shareWeChat);
        TextView shareFriend = (TextView) view.findViewById(R.id.shareFriend);
        TextView copyLink = (TextView) view.findViewById(R.id.copyLink);
        // super.onClick runs before the callback, so whatever AppOnClickListener does with clss
        // happens first.
        shareWeChat.setOnClickListener(new AppOnClickListener(clss) {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                // The dialog closes only when a listener was given; with a null listener taps do
                // nothing and the sheet stays open until dismissed another way.
                if (null != onActionBtnClickListener) {
                    onActionBtnClickListener.onWeChatClick(v);
                    dialog.dismiss();
                }
            }
        });
        shareFriend.setOnClickListener(new AppOnClickListener(clss) {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                if (null != onActionBtnClickListener) {
                    onActionBtnClickListener.onMomentsClick(v);
                    dialog.dismiss();
                }
            }
        });
        copyLink.setOnClickListener(new AppOnClickListener(clss) {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                if (null != onActionBtnClickListener) {
                    onActionBtnClickListener.onCopyLinkClick(v);
                    dialog.dismiss();
                }
            }
        });

        dialog.setContentView(view);

        Window window = dialog.getWindow();
        // If the dialog has no window it is never shown.
        if (null != window) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.ShareDialogAnimation);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so 145 dp becomes 290 px on a density 2.0
            // screen and 435 px on 3.0; the cast drops any fraction.
            lp.height = (int) TypedValue.applyDimension(1,
                    sMaxHeight, mContext.getResources().getDisplayMetrics());
            window.setAttributes(lp);

            // Zero padding on the decor view lets the layout fill the full width set above.
            window.getDecorView().setPadding(0, 0, 0, 0);
            dialog.show();
        }
    }

    /**
     * 底部显示分享功能
     *
     * @param clss 防止快速点击弹出重复弹框
     */
    public static void getBottomDLShow(final Class clss, final Context mContext, int maxHeight, OnActionBtnClickListener onActionBtnClickListener) {

        // Same flow as the fixed-height overload; only the height source differs.
        final Dialog dialog = new Dialog(mContext, R.style.ShareViewStyle);
        View view = View.inflate(mContext, R.layout.share_view_layout, null);

        TextView shareWeChat = (TextView) view.findViewById(R.id.shareWeChat);
        TextView shareFriend = (TextView) view.findViewById(R.id.shareFriend);
        TextView copyLink = (TextView) view.findViewById(R.id.copyLink);


        shareWeChat.setOnClickListener(new AppOnClickListener(clss) {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                if (null != onActionBtnClickListener) {
                    onActionBtnClickListener.onWeChatClick(v);
                    dialog.dismiss();
                }
            }
        });
        shareFriend.setOnClickListener(new AppOnClickListener(clss) {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                if (null != onActionBtnClickListener) {
                    onActionBtnClickListener.onMomentsClick(v);
                    dialog.dismiss();
                }
            }
        });
        copyLink.setOnClickListener(new AppOnClickListener(clss) {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                if (null != onActionBtnClickListener) {
                    onActionBtnClickListener.onCopyLinkClick(v);
                    dialog.dismiss();
                }
            }
        });
        dialog.setContentView(view);

        Window window = dialog.getWindow();
        if (null != window) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.ShareDialogAnimation);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // maxHeight is read as dp, so 200 gives 600 px at density 3.0, and no bound is
            // applied: 0 gives a zero-height window.
            lp.height = (int) TypedValue.applyDimension(1, maxHeight, mContext.getResources().getDisplayMetrics());

            window.setAttributes(lp);
            window.getDecorView().setPadding(0, 0, 0, 0);
            dialog.show();
        }
    }

    /**
     * Each callback gets the tapped button's view, and the dialog is dismissed right after the
     * callback returns.
     */
    public interface OnActionBtnClickListener {
        void onWeChatClick(View viewId);

        void onMomentsClick(View viewId);

        void onCopyLinkClick(View viewId);
    }

}
