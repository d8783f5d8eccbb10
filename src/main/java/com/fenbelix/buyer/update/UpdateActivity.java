/*
 * Base activity that checks for a newer app version as soon as its presenter is set up and, when
 * the result asks for it, shows an update dialog built in code. The dialog lists the version name,
 * package size and change log. Its confirm button opens the package URL in whatever app handles a
 * VIEW intent. A forced update removes the ways to dismiss the dialog and closes this activity
 * after opening the URL, while an optional update offers a later button.
 */
package com.fenbelix.buyer.update;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fenbelix.base.R;
import com.fenbelix.model.common.VersionBean;
import com.fenbelix.presenter.common.check.VersionPresenter;
import com.lz.lswbuyer.utils.SizeUtil;
import com.fenbelix.view.common.VersionView;
import com.lz.lswbuyer.ui.common.BaseActivity;

public abstract class UpdateActivity extends BaseActivity implements VersionView {
    @Override
    protected void initPresenter() {
        // The presenter is not kept; results come back through onVersion because this activity is
        // passed in as the VersionView.
        new VersionPresenter(this).check();
    }

    @Override
    public void onVersion(final VersionBean versionBean) {
        // Nothing is shown unless needAert or needForceUpdate is set, and a forced update shows
        // the dialog even when needAert is false.
        if (versionBean.needAert || versionBean.needForceUpdate) {
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setTitle(R.string.find_new_version);
            LinearLayout contentView = new LinearLayout(this);
            contentView.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The padding is 12 dp vertically and 25 dp horizontally, converted to pixels through
            // SizeUtil.dip2px.
            int topAndBottom = SizeUtil.dip2px(this, 12);
            int leftAndRight = SizeUtil.dip2px(this, 25);
            contentView.setPadding(leftAndRight, topAndBottom, leftAndRight, topAndBottom);
            contentView.setLayoutParams(contentParams);
            alert.setView(contentView);
            String versionName = versionBean.versionName;
            // Empty or missing version name and package size are left out instead of showing a
            // blank label.
            if (!TextUtils.isEmpty(versionName)) {
                TextView tvVersionName = new TextView(this);
                tvVersionName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                tvVersionName.setText(String.format("最新版本：%s", versionBean.versionName));
                contentView.addView(tvVersionName);
            }
            if (!TextUtils.isEmpty(versionBean.packageSize)) {
                TextView tvPackageSize = new TextView(this);
                tvPackageSize.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                tvPackageSize.setText(String.format("新版本大小：%s", versionBean.packageSize));
                contentView.addView(tvPackageSize);
            }
            String[] content = versionBean.content;
            // A null change log is treated as length 0, so the section is skipped for both null
            // and empty arrays.
            int length = content == null ? 0 : content.length;
            if (content != null && length != 0) {
                TextView contentTitle = new TextView(this);
                int top = SizeUtil.dip2px(this, 20);
                contentTitle.setPadding(0, top, 0, 0);
                contentTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                contentTitle.setText(R.string.update_content);
                contentView.addView(contentTitle);
                LinearLayout contentLayout = new LinearLayout(this);
                contentLayout.setOrientation(LinearLayout.VERTICAL);
                // Each change-log entry becomes its own 15 dp line prefixed with a bullet, for
                // example "● Fixed login" for the entry "Fixed login".
                for (String aContent : content) {
                    TextView tvUpdateLog = new TextView(this);
                    tvUpdateLog.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                    tvUpdateLog.setText(String.format("● %s", aContent));
                    contentLayout.addView(tvUpdateLog);
                }
                // The log lines sit in a ScrollView so that a long change log can be scrolled
                // inside the dialog.
                ScrollView scrollView = new ScrollView(this);
                scrollView.addView(contentLayout);
                contentView.addView(scrollView);
            }
            alert.setPositiveButton(R.string.now_update, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(versionBean.packageUrl);
                    intent.setData(content_url);
                    startActivity(intent);
                    // Only a forced update closes this activity after launching the download, so
                    // the user does not return to it.
                    if (versionBean.needForceUpdate) {
                        finish();
                    }
                }
            });
            // An optional update gets a later button whose null listener just lets the dialog
            // close. A forced update gets no such button, and setCancelable(false) also stops the
            // back key and outside taps from dismissing the dialog.
            if (!versionBean.needForceUpdate) {
                alert.setNegativeButton(R.string.later_on, null);
            } else {
                alert.setCancelable(false);
            }
            alert.show();
        }
    }
}
