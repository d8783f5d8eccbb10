/*
 * Edits one contact record (name, mobile, landline, position, QQ, WeChat) and submits it through
 * UserContactInformationPresenter. When onGetData receives a non-null Bundle, it reads a
 * CrmUsersContactBean stored under BEAN and pre-fills the non-empty fields. Tapping the Save menu
 * item checks that name and position are filled, copies all six fields into a UserContactInfoBean
 * and passes it to the presenter. The presenter answers through onPreservedContactInfo, which on
 * success sets RESULT_OK and closes, so the calling screen can reload.
 */
package com.fenbelix.buyer.my;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.fenbelix.base.BaseActivity;
import com.fenbelix.buyer.model.UserContactInfoBean;
import com.fenbelix.buyer.model.UserInformationBean;
import com.fenbelix.buyer.my.mvp.UserContactInformationPresenter;
import com.fenbelix.buyer.my.mvp.UserContactInformationView;
import com.fenbelix.data.log.ViewEventManager;
import com.lz.lswbuyer.R;
import com.lz.lswbuyer.utils.EmojiInputFilter;

import ui.view.CompatClearEditText;

/**
 * 联系人信息
 */

public class UserContactInformationActivity extends BaseActivity implements UserContactInformationView {
    private Toolbar toolbar;
    /**姓名*/
    private CompatClearEditText mContacts;
    /**固定电话*/
    private CompatClearEditText mFixedTel;
    /**移动电话*/
    private CompatClearEditText mTel;
    /**QQ*/
    private CompatClearEditText mQQ;
    /**微信*/
    private CompatClearEditText mWeChat;
    /**职位*/
    private CompatClearEditText mPosition;
    /**
     * Created lazily on the first save that passes validation, then reused for later saves.
     */
    private UserContactInformationPresenter mPresenter;
    /**
     * Created once and reused; each save overwrites all six fields, so no value from an earlier
     * attempt survives.
     */
    private UserContactInfoBean contactInfoBean;
    /**
     * Used only to pre-fill the fields in onGetData; saving never reads it back.
     */
    private UserInformationBean.CrmUsersContactBean contactBean;
    /**
     * Bundle key for the CrmUsersContactBean; UserInformationActivity puts the contact under this
     * key when it opens this screen.
     */
    public static final String BEAN = "bean";

    @Override
    protected int getLayoutID() {
        return R.layout.user_contact_information_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the page code is already set while base creation runs;
        // the same code is sent with the save click event.
        PAGE_CODE = "100026";

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onGetData(Bundle savedInstanceState, Uri intentData) {
        // With a null bundle nothing is pre-filled and every field starts blank.
        if (savedInstanceState != null) {

            contactBean = (UserInformationBean.CrmUsersContactBean) savedInstanceState.getParcelable(BEAN);
            // Each view is fetched here if it is still null, so pre-filling works whether or not
            // initWidget has already run.
            if (mContacts == null) mContacts = (CompatClearEditText) getViewByID(R.id.mContacts);
            if (mTel == null) mTel = (CompatClearEditText) getViewByID(R.id.mTel);
            if (mFixedTel == null) mFixedTel = (CompatClearEditText) getViewByID(R.id.mFixedTel);
            if (mPosition == null) mPosition = (CompatClearEditText) getViewByID(R.id.mPosition);
            if (mQQ == null) mQQ = (CompatClearEditText) getViewByID(R.id.mQQ);
            if (mWeChat == null) mWeChat = (CompatClearEditText) getViewByID(R.id.mWeChat);
            assert contactBean != null;
            // Only non-empty values are written, so a blank source value leaves the field as the
            // layout shows it.
            if (!TextUtils.isEmpty(contactBean.contactName))
                mContacts.setText(contactBean.contactName);
            if (!TextUtils.isEmpty(contactBean.mobile))
                mTel.setText(contactBean.mobile);
            if (!TextUtils.isEmpty(contactBean.tel))
                mFixedTel.setText(contactBean.tel);
            if (!TextUtils.isEmpty(contactBean.position))
                mPosition.setText(contactBean.position);
            if (!TextUtils.isEmpty(contactBean.qq))
                mQQ.setText(contactBean.qq);
            if (!TextUtils.isEmpty(contactBean.wechat))
                mWeChat.setText(contactBean.wechat);
        }
    }

    @Override
    protected void initWidget() {
        // The toolbar id comes from the io.rong.imkit R class, not the app's own R.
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
            actionBar.setTitle("联系人信息");
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        mContacts = (CompatClearEditText) getViewByID(R.id.mContacts);
        mTel = (CompatClearEditText) getViewByID(R.id.mTel);
        mFixedTel = (CompatClearEditText) getViewByID(R.id.mFixedTel);
        mPosition = (CompatClearEditText) getViewByID(R.id.mPosition);
        mQQ = (CompatClearEditText) getViewByID(R.id.mQQ);
        mWeChat = (CompatClearEditText) getViewByID(R.id.mWeChat);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // setFilters replaces each view's whole filter array with this single emoji filter; the
        // mobile and landline fields get no filter.
        mContacts.setFilters(new InputFilter[]{new EmojiInputFilter()});
        mPosition.setFilters(new InputFilter[]{new EmojiInputFilter()});
        mQQ.setFilters(new InputFilter[]{new EmojiInputFilter()});
        mWeChat.setFilters(new InputFilter[]{new EmojiInputFilter()});
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // A single "Save" item is added in code and always shown in the bar.
        MenuItem item = menu.add("保存");
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // No item check is made, so any selected menu item logs BtnSave and runs onCommit.
        ViewEventManager.getInstance().clickEvent("BtnSave", "100026");
        onCommit();
        return super.onOptionsItemSelected(item);
    }

    private void onCommit() {
        String Contacts = mContacts.getText().toString();
        String Tel = mTel.getText().toString();
        String FixedTel = mFixedTel.getText().toString();
        String Position = mPosition.getText().toString();
        String QQ = mQQ.getText().toString();
        String WeChat = mWeChat.getText().toString();
        // Name is checked before position, so only one toast appears per attempt. For example,
        // name "Li" with an empty position toasts 请输入职位 and nothing is saved. Phone, QQ and WeChat
        // may be empty.
        if (TextUtils.isEmpty(Contacts)) {
            toast("请输入联系人姓名");
        } else if (TextUtils.isEmpty(Position)) {
            toast("请输入职位");
        } else {
            if (contactInfoBean == null) {
                contactInfoBean = new UserContactInfoBean();
            }

            contactInfoBean.contactName = Contacts;
            // The landline field maps to tel and the mobile field maps to mobile.
            contactInfoBean.tel = FixedTel;
            contactInfoBean.mobile = Tel;
            contactInfoBean.position = Position;
            contactInfoBean.qq = QQ;
            contactInfoBean.wechat = WeChat;
            if (mPresenter == null)
                mPresenter = new UserContactInformationPresenter(this);
            // The outcome comes back asynchronously through onPreservedContactInfo.
            mPresenter.onPreservedContactInfo(contactInfoBean);
        }
    }

    @Override
    public void onPreservedContactInfo(boolean bool) {
        // On false nothing happens, and the screen stays open with the entered values.
        if (bool) {
            setResult(RESULT_OK);
            onBackPressed();
        }
    }
}
