/*
 * Builds the gray-level login prompt. setShowMessage fills the title and message and adds two
 * buttons; only the positive button reaches the caller's callback. show() keeps the dialog it
 * creates so that onStop can dismiss it later. The builder can be reused: each setShowMessage
 * replaces the earlier text and listener, and each show() makes a new AlertDialog.
 */
package lsw.app.buyer.user.account;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.v7.app.AlertDialog;

public class LoginGrayLevelDialog extends AlertDialog.Builder {

    private AlertDialog alertDialog;
    /**
     * Set by show() and cleared only by onStop. Tapping a dialog button does not clear it, so
     * onStop may call dismiss on a dialog that is already closed.
     */
    private boolean isShowMark;

    public LoginGrayLevelDialog(@NonNull Context context) {
        super(context);
    }

    public LoginGrayLevelDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    public void setShowMessage(String describe, String title, final OnPasswordStateCallback callback) {
        setTitle(title);
        setMessage(describe);
        setNegativeButton("暂不登录", null);
        setPositiveButton("修改密码", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (callback != null) {
                    callback.onGoChangePassword();
                }
            }
        });
    }

    @Override
    public AlertDialog show() {
        alertDialog = super.show();
        isShowMark = true;
        return alertDialog;
    }

    public void onStop() {
        if (isShowMark && alertDialog != null) {
            alertDialog.dismiss();
            isShowMark = false;
        }
    }


    public interface OnPasswordStateCallback {
        void onGoChangePassword();
    }
}
