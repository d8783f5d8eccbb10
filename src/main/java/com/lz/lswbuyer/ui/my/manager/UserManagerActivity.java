/*
 * Shows the account management screen with entries for shipping addresses, account upgrade and
 * password change. onCreate sets the layout and binds the views, then initView reads the user type
 * and profile details from the launching intent. onClick routes each entry to its screen; the
 * upgrade entry asks for confirmation first and forwards the stored profile details.
 * onActivityResult hides the upgrade entry once that screen reports success.
 */
package com.lz.lswbuyer.ui.my.manager;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lz.lswbuyer.R;
import com.lz.lswbuyer.ui.base.BaseActivity;
import com.lz.lswbuyer.ui.my.FindPasswordActivity;
import com.lz.lswbuyer.utils.DialogUtil;

/**
 * 类描述：用户管理界面
 */
public class UserManagerActivity extends BaseActivity {
    @Bind(R.id.tvShipping)
    TextView tvShipping;
    @Bind(R.id.tvAccountUpgrade)
    TextView tvAccountUpgrade;
    @Bind(R.id.tvUpdatePwd)
    TextView tvUpdatePwd;
    @Bind(R.id.viewLine)
    View viewLine;
    /**
     * Intent key for the user type; when the extra is absent the type falls back to
     * USER_TYPE_CODE.
     */
    public static final String USER_TYPE = "user_type";
    /**
     * 用户类型 ：0 普通用户
     */
    public static final int USER_TYPE_CODE = 0;
    /**
     * Profile details copied from the launching intent in initView and passed on unchanged to the
     * upgrade screen.
     */
    private String userName;
    private String userTel;
    private String userEmail;
    private String userQq;
    private int isCheck;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_manager);
        // Binding has to follow setContentView, since the binder looks the views up in the layout
        // just set, and initView uses the bound fields.
        ButterKnife.bind(this);
        initTitle();
        initView();
    }

    private void initView() {
        tvTitle.setText("账户管理");
        ivLeft.setOnClickListener(this);
        tvShipping.setOnClickListener(this);
        int userType = getIntent().getIntExtra(USER_TYPE, USER_TYPE_CODE);
        userName = getIntent().getStringExtra("user_name");
        userTel = getIntent().getStringExtra("user_tel");
        userEmail = getIntent().getStringExtra("user_email");
        userQq = getIntent().getStringExtra("user_qq");
        isCheck = getIntent().getIntExtra("is_checked", 0);
        // Type 1 hides the upgrade entry together with its divider line; any other value,
        // including the default 0, keeps both visible.
        if (userType == 1) {
            tvAccountUpgrade.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
        }
        tvAccountUpgrade.setOnClickListener(this);
        tvUpdatePwd.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tvShipping:
                openActivity(ReceiveAddress.class);
                break;
            case R.id.tvAccountUpgrade:
                // Shows a confirmation dialog: cancel only dismisses it, while confirm opens the
                // upgrade screen for a result with request code 0, which onActivityResult matches.
                DialogUtil.buildCommonDialog(this,
                        "个人用户需先升级为企业用户，才可以享受开店等高级功能。您想要升级您的账户么？", "取消升级",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }, "确定升级", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(UserManagerActivity.this, UserAccountUpgradActivity.class);
                                intent.putExtra("user_name", userName);
                                intent.putExtra("user_tel", userTel);
                                intent.putExtra("user_email", userEmail);
                                intent.putExtra("user_qq", userQq);
                                intent.putExtra("is_checked", isCheck);
                                startActivityForResult(intent, 0);
                                dialog.dismiss();
                            }
                        }).show();
                break;
            case R.id.tvUpdatePwd:
                Intent intent = new Intent(this, FindPasswordActivity.class);
                intent.putExtra("title", "修改密码");
                // Opens the shared password screen class, passing a title and is_find_pwd set to
                // false.
                intent.putExtra("is_find_pwd", false);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result that carries data counts, so a cancelled upgrade leaves the
        // entry shown.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                // Request code 0 is the upgrade screen; after success the entry and its divider
                // are hidden, the same state a type 1 user starts in.
                case 0:
                    tvAccountUpgrade.setVisibility(View.GONE);
                    viewLine.setVisibility(View.GONE);
                    break;
            }
        }
    }
}
