/*
 * Shows the user's profile and saves edits to it. initPresenter requests the profile, and
 * onGetInfoSuccess fills the rows and caches the bean in userInfoBeans. The region row opens
 * AreaListActivity, whose result updates the cached bean and the row. Save copies the edited rows
 * into the same bean and, after required-field checks, sends it to the presenter. The screen
 * closes when the edit reply has code 200. Because the bean is reused, fields without an editable
 * row, such as ids and avatar, are sent back unchanged.
 */
package com.lz.lswbuyer.ui.view.user;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.fenbelix.base.area.AreaListActivity;
import com.lz.lswbuyer.R;
import com.lz.lswbuyer.model.BaseModel;
import com.lz.lswbuyer.model.entity.user.UserInfoBean;
import com.lz.lswbuyer.mvp.presenter.IUserInfoPresenter;
import com.lz.lswbuyer.mvp.presenter.UserInfoPresenter;
import com.lz.lswbuyer.mvp.view.UserInfoView;
import com.lz.lswbuyer.ui.common.BaseActivity;
import com.lz.lswbuyer.utils.LoadImgUtil;
import com.lz.lswbuyer.utils.TintHelper;
import com.lz.lswbuyer.widget.EditTextViewLayout;
import com.lz.lswbuyer.widget.NetImageView;
import com.lz.lswbuyer.widget.TextViewLayout;

public class UserInfoActivity extends BaseActivity implements View.OnClickListener, UserInfoView {
    private Toolbar toolbar;
    private EditTextViewLayout mySexy, myName, myQQ, myMobile, myTel, myBirthday, myYx, myFax, myAddress, myWeiXin, myNc;

    private TextViewLayout myLocation;

    private Button btuPreservation;

    private IUserInfoPresenter iUserInfoPresenter;

    private NetImageView myFc;

    /**
     * Request code passed when opening the area picker.
     */
    public final static int LOCATION = 0xC8;

    /**
     * Fallback id used when the area picker result lacks a province, city or area id.
     */
    public static final int DERAULT_LOCATION = -1;

    /**
     * Cached profile shared by loading, the region result and saving; it is null until one of them
     * creates it.
     */
    private UserInfoBean userInfoBeans;

    @Override
    protected void setContentView() {
        setContentView(R.layout.my_information_activity);
    }

    @Override
    protected void initView() {
        toolbar = findView(R.id.toolbar);
        Drawable drawable = toolbar.getNavigationIcon();
        TintHelper.tintDrawable(drawable, getResources().getColor(R.color.toolbar_back));
        setSupportActionBar(toolbar);
        myFc = findView(R.id.myFc);
        myNc = findView(R.id.myNc);
        myName = findView(R.id.myName);
        mySexy = findView(R.id.mySexy);
        myMobile = findView(R.id.myMobile);
        myTel = findView(R.id.myTel);
        myBirthday = findView(R.id.myBirthday);
        myYx = findView(R.id.myYx);
        myQQ = findView(R.id.myQQ);
        myFax = findView(R.id.myFax);
        myWeiXin = findView(R.id.myWeiXin);
        myLocation = findView(R.id.myLocation);
        myAddress = findView(R.id.myAddress);
        btuPreservation = findView(R.id.btuPreservation);
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        iUserInfoPresenter = new UserInfoPresenter(this);
        // The profile is fetched as soon as the presenter exists; the result arrives in
        // onGetInfoSuccess.
        iUserInfoPresenter.getInfo();
    }

    @Override
    protected void setListener() {
        btuPreservation.setOnClickListener(this);
        myLocation.setOnClickListener(this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.myLocation:
                startActivityForResult(AreaListActivity.class, LOCATION);
                break;
            case R.id.btuPreservation:
                editInfo();
                break;
            default:
                break;
        }
    }

    @Override
    public void onGetInfoSuccess(UserInfoBean userInfoBean) {
        // A null profile is ignored and leaves the rows empty.
        if (userInfoBean != null) {
            userInfoBeans = userInfoBean;
            LoadImgUtil.loadHttpImage(myFc, userInfoBeans.avatar);
            myNc.setRightText(userInfoBeans.userName);
            myName.setRightText(userInfoBeans.realName);
            // The values 1, 2 and 3 map to male, female and undisclosed. Any other value leaves
            // the row as laid out.
            if (userInfoBean.sex == 1) {//1 男 2 女 3 保密
                mySexy.setRightText("男");
            } else if (userInfoBean.sex == 2) {
                mySexy.setRightText("女");
            } else if (userInfoBean.sex == 3) {
                mySexy.setRightText("保密");
            }
            myYx.setRightText(userInfoBeans.email);
            myAddress.setRightText(userInfoBeans.address);
            myMobile.setRightText(userInfoBeans.mobile);
            myQQ.setRightText(userInfoBeans.qq);
            // Province, city and area names are joined with single spaces, matching the text set
            // after the area picker returns.
            myLocation.setRightText(userInfoBeans.provinceName + " " + userInfoBeans.cityName + " " + userInfoBeans.areaName);
            myWeiXin.setRightText(userInfoBeans.weChat);
            myFax.setRightText(userInfoBeans.fax);
        }
    }


    @Override
    public void onEditInfoSuccess(BaseModel baseModel) {

        // Any code other than 200 keeps the screen open so the user can correct and save again.
        if (baseModel.code == 200) {
            finish();
        }
    }


    private void editInfo() {
        // An empty bean is created if loading never succeeded, so saving still has an object to
        // fill.
        if (userInfoBeans == null) {
            userInfoBeans = new UserInfoBean();
        }
        // Maps the sex text back to 1, 2 or 3. Any other text keeps the previous value in the
        // bean.
        if (TextUtils.equals("女", mySexy.getEditContent())) {
            userInfoBeans.sex = 2;
        } else if (TextUtils.equals("男", mySexy.getEditContent())) {
            userInfoBeans.sex = 1;
        } else if (TextUtils.equals("保密", mySexy.getEditContent())) {
            userInfoBeans.sex = 3;
        }
        // Email is not copied from its row, so the loaded email is sent back as it was.
        userInfoBeans.userName = myNc.getEditContent();
        userInfoBeans.mobile = myMobile.getEditContent();
        userInfoBeans.qq = myQQ.getEditContent();
        userInfoBeans.address = myAddress.getEditContent();
        userInfoBeans.fax = myFax.getEditContent();
        userInfoBeans.realName = myName.getEditContent();
        userInfoBeans.weChat = myWeiXin.getEditContent();
        // These checks run after the rows are copied, so a rejected save still leaves the edits in
        // the cached bean.
        if (TextUtils.equals(" ", mySexy.getEditContent())){
            showToast("性别不能为空，可填写保密");
        }else if (TextUtils.equals("", myMobile.getEditContent())) {
            showToast("联系人手机号不能为空");
        } else if (TextUtils.equals("", myName.getEditContent())) {
            showToast("联系人姓名不能为空");
        } else {
            iUserInfoPresenter.editInfo(userInfoBeans);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are applied; a cancelled picker leaves the region unchanged.
        if (resultCode == RESULT_OK) {
            if (userInfoBeans == null) {
                userInfoBeans = new UserInfoBean();
            }
            // Country falls back to 1; province, city and area fall back to DERAULT_LOCATION,
            // which is -1.
            userInfoBeans.countryId = data.getIntExtra("co", 1);
            userInfoBeans.cityId = data.getIntExtra("ci", DERAULT_LOCATION);
            userInfoBeans.provinceId = data.getIntExtra("pro", DERAULT_LOCATION);
            userInfoBeans.areaId = data.getIntExtra("a", DERAULT_LOCATION);
            userInfoBeans.countryName = data.getStringExtra("");
            userInfoBeans.cityName = data.getStringExtra("cn");
            userInfoBeans.areaName = data.getStringExtra("an");
            userInfoBeans.provinceName = data.getStringExtra("pn");
            myLocation.setRightText(userInfoBeans.provinceName + " " + userInfoBeans.cityName + " " + userInfoBeans.areaName);
        }
    }
}
