/*
 * Hosts PerfectInformationFragment and asks for confirmation before leaving it. onGetData reads
 * the phone number, code, password and type only from saved instance state, and initFragment hands
 * them to the fragment's newInstance. Without saved state, the strings stay null and the type
 * stays 0.
 */
package com.fenbelix.buyer.perfect;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;

import com.fenbelix.base.BaseFragmentActivity;

public class PerfectInformationFragmentActivity extends BaseFragmentActivity {
    /**
     * Bundle keys under which onGetData reads the values from saved state.
     */
    public static final String KEY_TYPE = "type";
    public static final String KEY_NUMBER = "number";
    public static final String KEY_CODE = "code";
    public static final String KEY_PWD = "pwd";
    private String phoneNumber, code, pwd;
    private int type;

    @Override
    protected void onGetData(Bundle savedInstanceState, Uri uri) {
        if (savedInstanceState != null) {
            phoneNumber = savedInstanceState.getString(KEY_NUMBER);
            code = savedInstanceState.getString(KEY_CODE);
            pwd = savedInstanceState.getString(KEY_PWD);
            type = savedInstanceState.getInt(KEY_TYPE);
        }
    }

    @NonNull
    @Override
    public Fragment initFragment() {
        // The values go over unchanged, including nulls, and the fragment then asks the user to
        // fill in whichever of them is empty.
        return PerfectInformationFragment.newInstance(phoneNumber, code, pwd, type);
    }

    @Override
    protected void initToolbar(Toolbar toolbar, ActionBar actionbar) {
        if (actionbar != null) {
            actionbar.setTitle("完善信息");
        }
    }

    @Override
    public void onBackPressed() {
        // Back no longer leaves directly. Only the dialog's confirm button finishes the activity.
        backDialog();
    }

    void backDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("是否放弃当次操作");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Confirming finishes the activity, hides the keyboard and closes the dialog.
                finish();
                hideKeyboard();
                dialog.dismiss();
            }
        });
        final AlertDialog show = builder.create();
        // Touching outside the dialog does not dismiss it, so the user must choose cancel or
        // confirm.
        show.setCanceledOnTouchOutside(false);
        show.show();
    }
}
