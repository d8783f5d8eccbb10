/*
 * Shows the account page: avatar and user name, plus a contact card and a company card, or "+add"
 * links where data is missing. init creates UserInformationPresenter and requests the data. The
 * presenter calls back onGetUserInformation, which caches the bean in mBean and rebuilds the
 * cards. Clicks open the basic-info, contact or company screens with REQUEST_CODE, and any
 * RESULT_OK returned triggers a fresh load through the same callback. setChecked marks the
 * business-model dictionary entries that the company has selected.
 */
package com.fenbelix.buyer.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenbelix.base.BaseActivity;
import com.fenbelix.buyer.model.UserInformationBean;
import com.fenbelix.buyer.my.mvp.UserInformationPresenter;
import com.fenbelix.buyer.my.mvp.UserInformationView;
import com.fenbelix.data.log.ViewEventManager;
import com.fenbelix.widget.LsImageView;
import com.lz.lswbuyer.R;

import java.util.ArrayList;
import java.util.List;

import lsw.app.buyer.user.info.UserBasicInfoActivity;

/**
 * 账号信息
 */
public class UserInformationActivity extends BaseActivity implements UserInformationView, View.OnClickListener {
    private Toolbar toolbar;
    private LsImageView mUserFc;
    private TextView mUserName;
    private ImageView mImgNext;
    private LinearLayout mContactInfo;
    private LinearLayout mCompanyInfo;
    private UserInformationPresenter mPresenter;
    /**
     * Replaced by each non-null load result; onClick reads its contact and company parts to decide
     * which screen to open.
     */
    private UserInformationBean mBean = new UserInformationBean();
    private TextView mAddContactInfo;
    private TextView mAddCompanyInfo;
    private LayoutInflater inflater;
    /**
     * One code is shared by all child screens, and onActivityResult does not check it.
     */
    private final int REQUEST_CODE = 200;
    private RelativeLayout mEssentialInformation;
    public static final String USER_AVATARS = "user_avatar";
    public static final String NICK_NAME = "nick_name";
    /**
     * Hold the last loaded avatar and user name.
     */
    private String mAvatar, mNickName;


    @Override
    protected int getLayoutID() {
        return R.layout.user_information_activity;
    }

    @Override
    protected void init() {
        // The presenter exists only after init, and onActivityResult relies on it to reload.
        mPresenter = new UserInformationPresenter(this);
        mPresenter.onGetUserInformation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        PAGE_CODE = "100025";

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initWidget() {
        toolbar = (Toolbar) getViewByID(io.rong.imkit.R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });

        }

        if (actionBar != null) {
            actionBar.setTitle("账号信息");
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        mUserFc = (LsImageView) getViewByID(R.id.userFc);
        mUserName = (TextView) getViewByID(R.id.userName);
        mImgNext = (ImageView) getViewByID(R.id.img_next);
        mContactInfo = (LinearLayout) getViewByID(R.id.contact_information);
        mAddContactInfo = (TextView) getViewByID(R.id.add_contact_information);
        mCompanyInfo = (LinearLayout) getViewByID(R.id.company_information);
        mAddCompanyInfo = (TextView) getViewByID(R.id.add_company_information);
        mEssentialInformation = (RelativeLayout) getViewByID(R.id.essential_information);
        inflater = LayoutInflater.from(this);
    }

    @Override
    protected void initEvent() {
        mImgNext.setOnClickListener(this);
        mAddCompanyInfo.setOnClickListener(this);
        mAddContactInfo.setOnClickListener(this);
        mEssentialInformation.setOnClickListener(this);
    }

    @Override
    public void onGetUserInformation(UserInformationBean bean) {
        // A null result is ignored and the current display stays as it is.
        if (bean != null) {
            this.mBean = bean;
            UserInformationBean.CrmUsersBean crmUsers = bean.crmUsers;
            UserInformationBean.CrmUsersContactBean crmUsersContact = bean.crmUsersContact;
            UserInformationBean.CrmCompanyinfoBean crmCompanyinfo = bean.crmCompanyinfo;
            // Views are fetched here if still null, so the callback works whether or not
            // initWidget has run.
            if (mUserFc == null) mUserFc = (LsImageView) getViewByID(R.id.userFc);
            if (mUserName == null) mUserName = (TextView) getViewByID(R.id.userName);
            if (mImgNext == null) mImgNext = (ImageView) getViewByID(R.id.img_next);
            if (mContactInfo == null)
                mContactInfo = (LinearLayout) getViewByID(R.id.contact_information);
            if (mAddContactInfo == null)
                mAddContactInfo = (TextView) getViewByID(R.id.add_contact_information);
            if (mCompanyInfo == null)
                mCompanyInfo = (LinearLayout) getViewByID(R.id.company_information);
            if (mAddCompanyInfo == null)
                mAddCompanyInfo = (TextView) getViewByID(R.id.add_company_information);
            if (inflater == null) inflater = LayoutInflater.from(this);
            // All card and link handling sits inside this check, so a result with null crmUsers
            // updates nothing but mBean.
            if (crmUsers != null) {
                mUserFc.setImageURI(crmUsers.avatar);
                mUserName.setText(crmUsers.userName);
                mAvatar = crmUsers.avatar;
                mNickName = crmUsers.userName;
                // When both parts are present, these two blocks draw both cards and hide both
                // links, and none of the later branches apply.
                if (crmUsersContact != null) {
                    mAddContactInfo.setVisibility(View.GONE);
                    inflaterContactInfo(crmUsersContact);
                }
                if (crmCompanyinfo != null) {
                    mAddCompanyInfo.setVisibility(View.GONE);
                    inflaterCompanyInfo(crmCompanyinfo);
                }
                // Contact only: the contact card is drawn a second time, but removeAllViews in
                // inflaterContactInfo keeps a single card; the company link is shown.
                if (crmUsersContact != null && crmCompanyinfo == null) {
                    mAddContactInfo.setVisibility(View.GONE);
                    inflaterContactInfo(crmUsersContact);
                    mAddCompanyInfo.setVisibility(View.VISIBLE);
                    mAddCompanyInfo.setText("+添加公司信息");
                }
                // Company only: the company link is relabelled to add a contact, and onClick's
                // second company-link branch opens the contact screen to match.
                if (crmUsersContact == null && crmCompanyinfo != null) {
                    mAddContactInfo.setVisibility(View.GONE);
                    inflaterCompanyInfo(crmCompanyinfo);
                    mAddCompanyInfo.setVisibility(View.VISIBLE);
                    mAddCompanyInfo.setText("+添加联系人信息");
                }

                if (crmUsersContact == null && crmCompanyinfo == null) {
                    mAddContactInfo.setVisibility(View.VISIBLE);
                    mAddContactInfo.setText("+添加联系人信息");
                    mAddCompanyInfo.setVisibility(View.VISIBLE);
                    mAddCompanyInfo.setText("+添加公司信息");
                }

                // The dictionary list is read from bean.buyerDic, which this condition does not
                // check.
                if (bean.crmCompanyinfo != null && bean.crmCompanyinfo.buyerBizModal != null && bean.crmCompanyinfo.buyerBizModalText != null) {
                    setChecked(bean.buyerDic.buyerBizModal, bean.crmCompanyinfo.buyerBizModal, bean.crmCompanyinfo.buyerBizModalText);
                }


            }
        }
    }

    /**
     * Marks a dictionary entry checked when its id appears in buyerBizModalIds and its name
     * appears among the comma-separated texts; both are compared as strings, and the two lists
     * need not share positions. For example, entry {3, "零售"} with ids [3,5] and texts "批发,零售"
     * becomes checked. Entries are never set back to false, and the text is split again for every
     * id.
     */
    void setChecked(List<UserInformationBean.BuyerDicBean.BuyerBizModalBean> buyerBizModalAll, ArrayList<Integer> buyerBizModalIds, String buyerBizModalTexts) {
        for (int i = 0; i < buyerBizModalAll.size(); i++) {
            UserInformationBean.BuyerDicBean.BuyerBizModalBean temp = buyerBizModalAll.get(i);
            String name = temp.name;
            String id = String.valueOf(temp.id);
            for (int j = 0; j < buyerBizModalIds.size(); j++) {

                String tempId = String.valueOf(buyerBizModalIds.get(j));
                String[] arr = buyerBizModalTexts.split(",");
                for (int y = 0; y < arr.length; y++) {
                    String t = arr[y];
                    if (TextUtils.equals(tempId, id) && TextUtils.equals(t, name)) {
                        temp.isChecked = true;
                        break;
                    }
                }

            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the whole row and the arrow icon both open the basic-info screen.
            case R.id.essential_information:
            case R.id.img_next:

                Intent intent = new Intent(this, UserBasicInfoActivity.class);
                startActivityForResult(intent, REQUEST_CODE);
                ViewEventManager.getInstance().clickEvent("BtnBasicInfoEdit", "100025");
                break;
            case R.id.add_contact_information:

                // Acts only when both parts are missing. The contact passed here is therefore
                // null, so the contact screen opens without a record to edit.
                if (mBean.crmUsersContact == null && mBean.crmCompanyinfo == null) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable(UserContactInformationActivity.BEAN, mBean.crmUsersContact);
                    startActivityForResult(UserContactInformationActivity.class, bundle, REQUEST_CODE);
                    ViewEventManager.getInstance().clickEvent("BtnAddContact", "100025");
                }


                break;
            case R.id.add_company_information:
                // Contact present and company missing opens the company screen with the whole
                // bean; company present and contact missing opens the contact screen. Any other
                // state does nothing.
                if (mBean.crmUsersContact != null && mBean.crmCompanyinfo == null) {
                    ViewEventManager.getInstance().clickEvent("BtnAddCompany", "100025");
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("bean", mBean);
                    startActivityForResult(UserCompanyInformationActivity.class, bundle, REQUEST_CODE);
                } else if (mBean.crmCompanyinfo != null && mBean.crmUsersContact == null) {
                    ViewEventManager.getInstance().clickEvent("BtnAddContact", "100025");
                    Bundle bundle = new Bundle();
                    bundle.putParcelable(UserContactInformationActivity.BEAN, mBean.crmUsersContact);
                    startActivityForResult(UserContactInformationActivity.class, bundle, REQUEST_CODE);
                }


                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK reloads from the server regardless of request code; a cancelled child
        // screen leaves the page unchanged.
        if (resultCode == RESULT_OK) {
            mPresenter.onGetUserInformation();
        }
    }

    private void inflaterContactInfo(final UserInformationBean.CrmUsersContactBean contactBean) {
        // Clearing first makes repeated loads replace the card instead of stacking a new one.
        mContactInfo.removeAllViews();
        // Inflated with attachToRoot false so the parent's layout params apply, and the view is
        // added explicitly at the end.
        View view = inflater.inflate(R.layout.user_contact_information_item, mContactInfo, false);
        LinearLayout layout = (LinearLayout) view;
        TextView mContacts = (TextView) layout.findViewById(R.id.mContacts);
        TextView edit = (TextView) layout.findViewById(R.id.edit);
        TextView mTel = (TextView) layout.findViewById(R.id.mTel);
        TextView mFixedTel = (TextView) layout.findViewById(R.id.mFixedTel);
        TextView mPosition = (TextView) layout.findViewById(R.id.mPosition);
        TextView mWeChat = (TextView) layout.findViewById(R.id.mWeChat);
        TextView mQQ = (TextView) layout.findViewById(R.id.mQQ);
        // Each empty or null value is shown as 无.
        if (TextUtils.isEmpty(contactBean.contactName)) {
            mContacts.setText("无");
        } else {
            mContacts.setText(contactBean.contactName);
        }
        if (TextUtils.isEmpty(contactBean.mobile)) {
            mTel.setText("无");
        } else {
            mTel.setText(contactBean.mobile);
        }
        if (TextUtils.isEmpty(contactBean.tel)) {
            mFixedTel.setText("无");
        } else {
            mFixedTel.setText(contactBean.tel);
        }
        if (TextUtils.isEmpty(contactBean.position)) {
            mPosition.setText("无");
        } else {
            mPosition.setText(contactBean.position);
        }
        if (TextUtils.isEmpty(contactBean.wechat)) {
            mWeChat.setText("无");
        } else {
            mWeChat.setText(contactBean.wechat);
        }
        if (TextUtils.isEmpty(contactBean.qq)) {
            mQQ.setText("无");
        } else {
            mQQ.setText(contactBean.qq);
        }

        // Edit passes the contact currently displayed, captured as final, so the contact screen
        // opens pre-filled.
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ViewEventManager.getInstance().clickEvent("BtnContactEdit", "100025");
                Bundle bundle = new Bundle();
                bundle.putParcelable(UserContactInformationActivity.BEAN, contactBean);
                startActivityForResult(UserContactInformationActivity.class, bundle, REQUEST_CODE);
            }
        });

        mContactInfo.addView(layout);
    }


    private void inflaterCompanyInfo(final UserInformationBean.CrmCompanyinfoBean companyinfoBean) {

        mCompanyInfo.removeAllViews();
        View view = inflater.inflate(R.layout.user_company_information_item, mCompanyInfo, false);
        LinearLayout layout = (LinearLayout) view;
        TextView mCorporateName = (TextView) layout.findViewById(R.id.cp_name);
        TextView edit = (TextView) layout.findViewById(R.id.edit);
        TextView mCorporateTelephone = (TextView) layout.findViewById(R.id.mCorporateTelephone);
        TextView mRegistrationTime = (TextView) layout.findViewById(R.id.mRegistrationTime);
        TextView mBusinessAddress = (TextView) layout.findViewById(R.id.mBusinessAddress);
        TextView textAddressDetail = (TextView) layout.findViewById(R.id.text_address_detail);
        TextView mTypeOfEnterprise = (TextView) layout.findViewById(R.id.mTypeOfEnterprise);
        TextView mBusinessScope = (TextView) layout.findViewById(R.id.mBusinessScope);
        TextView mPurchasingProducts = (TextView) layout.findViewById(R.id.mPurchasingProducts);
        TextView mProcurementCycle = (TextView) layout.findViewById(R.id.mProcurementCycle);
        TextView switchCompat = (TextView) layout.findViewById(R.id.switchCompat);
        if (TextUtils.isEmpty(companyinfoBean.companyName)) {
            mCorporateName.setText("无");
        } else {
            mCorporateName.setText(companyinfoBean.companyName);
        }
        if (TextUtils.isEmpty(companyinfoBean.companyTel)) {
            mCorporateTelephone.setText("无");
        } else {
            mCorporateTelephone.setText(companyinfoBean.companyTel);
        }
        if (TextUtils.isEmpty(companyinfoBean.regTime)) {
            mRegistrationTime.setText("无");
        } else {
            mRegistrationTime.setText(companyinfoBean.regTime);
        }
        // Shows 无 only when all three region names are empty; otherwise they are joined with
        // spaces. For example, "浙江", "杭州" and "" give "浙江 杭州 ", and a null part prints as "null".
        if (TextUtils.isEmpty(companyinfoBean.provinceIdText) && TextUtils.isEmpty(companyinfoBean.cityIdText) && TextUtils.isEmpty(companyinfoBean.areaIdText)) {
            mBusinessAddress.setText("无");
        } else {
            mBusinessAddress.setText(companyinfoBean.provinceIdText + " " + companyinfoBean.cityIdText + " " + companyinfoBean.areaIdText);
        }
        if (TextUtils.isEmpty(companyinfoBean.businessAddress)) {
            textAddressDetail.setText("无");
        } else {
            textAddressDetail.setText(companyinfoBean.businessAddress);
        }
        if (TextUtils.isEmpty(companyinfoBean.buyerBizTypeText)) {
            mTypeOfEnterprise.setText("无");
        } else {
            mTypeOfEnterprise.setText(companyinfoBean.buyerBizTypeText);
        }
        if (TextUtils.isEmpty(companyinfoBean.buyerBizModalText)) {
            mBusinessScope.setText("无");
        } else {
            mBusinessScope.setText(companyinfoBean.buyerBizModalText);
        }
        if (TextUtils.isEmpty(companyinfoBean.buyerMainProduct)) {
            mPurchasingProducts.setText("无");
        } else {
            mPurchasingProducts.setText(companyinfoBean.buyerMainProduct);
        }
        // A cycle of 0 means none; any other value is shown as the number followed directly by its
        // unit text.
        if (companyinfoBean.purchasingCycle == 0) {
            mProcurementCycle.setText("无");
        } else {
            mProcurementCycle.setText(companyinfoBean.purchasingCycle + companyinfoBean.purchasingCycleUnit);
        }
        // The processing-experience flag is shown as text 有 or 无, although the view id is
        // switchCompat.
        if (companyinfoBean.isProcessingExperience)
            switchCompat.setText("有");
        else
            switchCompat.setText("无");
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewEventManager.getInstance().clickEvent("BtnCompanyEdit", "100025");
                Bundle bundle = new Bundle();
                // The company editor receives the whole mBean under "bean", not just the company
                // part.
                bundle.putParcelable("bean", mBean);
                startActivityForResult(UserCompanyInformationActivity.class, bundle, REQUEST_CODE);
            }
        });
        mCompanyInfo.addView(layout);
    }

}
