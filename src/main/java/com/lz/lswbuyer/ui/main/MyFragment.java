/*
 * Shows the signed-in user's name, account kind and avatar, and opens account screens from its
 * rows. doGetInfo posts the uid and token read from dataManager to the user-info endpoint, stores
 * the parsed result in userInfoEntity and fills the views. The stored entity then supplies the
 * extras that onClick passes to the user management screen. The info is fetched when the activity
 * is created, again on each onResume while the fragment is not hidden, and again after a result
 * code of 0 comes back.
 */
package com.lz.lswbuyer.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.http.RequestParams;
import com.lz.lswbuyer.R;
import com.lz.lswbuyer.entity.UserInfoEntity;
import com.lz.lswbuyer.http.HttpListeners;
import com.lz.lswbuyer.http.XUtilsHttp;
import com.lz.lswbuyer.ui.base.BaseFragment;
import com.lz.lswbuyer.ui.my.UserInformationActivity;
import com.lz.lswbuyer.ui.my.UserSettingActivity;
import com.lz.lswbuyer.ui.my.manager.UserManagerActivity;
import com.lz.lswbuyer.ui.my.purchase.UserPurchaseActivity;
import com.lz.lswbuyer.ui.order.UserOrderActivity;
import com.lz.lswbuyer.utils.ImageLoadUtil;
import com.lz.lswbuyer.widget.image.NetImageView;

public class MyFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Starts as an empty entity, so a tap on user management before the first response passes that
     * entity's default values.
     */
    private UserInfoEntity userInfoEntity = new UserInfoEntity();
    /**
     * Request code for the avatar screen; onActivityResult does not check it.
     */
    private static final int USER_INFO = 0x1;
    @Bind(R.id.tvUserName)
    TextView tvUserName;
    @Bind(R.id.tvUserType)
    TextView tvUserType;
    @Bind(R.id.tvUserManager)
    TextView tvUserManager;
    @Bind(R.id.tvUserShopping)
    TextView tvUserShopping;
    @Bind(R.id.tvUserOrder)
    TextView tvUserOrder;
    @Bind(R.id.tvSetting)
    TextView tvSetting;
    @Bind(R.id.nivUserFace)
    NetImageView nivUserFace;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my, container, false);
        ButterKnife.bind(this, view);
        rootView = view;
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    private void initData() {
        // The request is sent before the listeners are set; its answer arrives asynchronously,
        // after the views are bound.
        doGetInfo();
        tvUserManager.setOnClickListener(this);
        tvUserShopping.setOnClickListener(this);
        tvUserOrder.setOnClickListener(this);
        tvSetting.setOnClickListener(this);
        nivUserFace.setOnClickListener(this);
    }

    private void doGetInfo() {
        String uid = dataManager.readTempData("id");
        String token = dataManager.readTempData("token");
        RequestParams params = new RequestParams();
        params.addBodyParameter("uid", uid);
        params.addBodyParameter("token", token);
        XUtilsHttp.getInstance().httpPost(mContext , "https://api.shop.example/user/info",params,new HttpListeners(){
            @Override
            public void onResponseJson(JSONObject response, int code) {
                super.onResponseJson(response, code);
                if (code == 0) {
                   userInfoEntity = JSON.parseObject(response.getString("data"),UserInfoEntity.class);
                    // tvUserName is null once ButterKnife.unbind has run, so a response that
                    // arrives after onDestroyView stores the entity but writes no views.
                    if (tvUserName == null) {
                        return;
                    }
                    tvUserName.setText(userInfoEntity.getUsername());
                    // A user_type of 0 shows the personal-user label; every other value shows the
                    // enterprise label.
                    tvUserType.setText(  (userInfoEntity.getUser_type() == 0 ? "个人用户" : "企业用户"));
                    // Concatenating with an empty string passes the avatar value to the loader as
                    // a String.
                    ImageLoadUtil.loadHttpImage(nivUserFace, "" + userInfoEntity.getAvatar());
                }
            }
        },false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvUserManager://用户管理
                int user_type = userInfoEntity.getUser_type();
                Intent intent = new Intent(getActivity(), UserManagerActivity.class);
                intent.putExtra("user_type", user_type);
                intent.putExtra("user_tel", userInfoEntity.getMobile());
                intent.putExtra("user_email", userInfoEntity.getEmail());
                intent.putExtra("user_name", userInfoEntity.getRealname());
                intent.putExtra("user_qq", userInfoEntity.getQq());
                intent.putExtra("is_checked", userInfoEntity.getCheckemail());
                startActivity(intent);
                break;
            case R.id.tvUserShopping://我的采购
                openActivity(UserPurchaseActivity.class);
                break;
            case R.id.tvUserOrder://我的订单
                openActivity(UserOrderActivity.class);
                break;
            case R.id.tvSetting://设置
                openActivity(UserSettingActivity.class);
                break;
            case R.id.nivUserFace://头像
                Intent userInfoOption = new Intent(getActivity(), UserInformationActivity.class);
                startActivityForResult(userInfoOption, USER_INFO);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On first display this follows the request sent from initData, because onResume comes
        // after onActivityCreated, so the info is fetched twice.
        if (!this.isHidden()) {
            doGetInfo();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch is on resultCode, not requestCode: a result of 0 (Activity.RESULT_CANCELED)
        // from any activity started for a result triggers a reload, while other results do not.
        switch (resultCode) {
            case 0:
                doGetInfo();
                break;
        }
    }
}
