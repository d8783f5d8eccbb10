/*
 * Lets the user add a new delivery address or edit an existing one, then submits it through
 * AddressDetailsPresenter. initVariables reads the address id, default flag, edit flag and bean
 * from the launching intent; initViews builds the form and, in edit mode, fills it from that bean.
 * Picking a region starts AreaManagerActivity, and onActivityResult copies the returned province,
 * city and area ids into the bean. Save validates the form, writes it into the same bean, and
 * calls add when no id was passed or edit otherwise. On success the bean goes back to the caller
 * as the "address" extra and the screen closes.
 */
package lsw.app.buyer.user.address;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import lsw.app.buyer.user.R;
import lsw.app.buyer.user.area.AreaManagerActivity;
import lsw.basic.core.app.AppSimpleActivity;
import lsw.basic.core.listener.AppOnClickListener;
import lsw.data.model.AddressItemBean;

import ui.view.CompatClearEditText;

/**
 *         用户收货地址---添加/编辑
 */

public class UserAddressDetailsActivity extends AppSimpleActivity<AddressDetailsPresenter> implements AddressDetailsController.View, CompoundButton.OnCheckedChangeListener {

    private TextView mTextAddress;
    private CompatClearEditText mEditAddressName;
    private CompatClearEditText mEditAddressTel;
    private CompatClearEditText mEditAddressDetails;
    private SwitchCompat mSwitchCompat;

    /**
     * Intent extra keys read in initVariables, so callers must use these constants; IS_OPEN names
     * the extra holding the initial state of the default switch.
     */
    public static final String BEAN = "bean";
    public static final String IS_OPEN = "false";
    public static final String IS_EDIT = "is_edit";
    public static final String ADDRESS_ID = "id";

    /**
     * Decides add or edit at commit time: null or empty means add.
     */
    private String mAddressId;
    private boolean mIsOpen;
    private boolean mIsEdit;
    /**
     * Shared bean that the form, the region picker and the commit all write into; initVariables
     * replaces it with the intent's bean, which is null when none was passed, so later users
     * recreate it on null.
     */
    private AddressItemBean mItemBean = new AddressItemBean();
    /**
     * Follows the switch through onCheckedChanged; commitAddress reads the switch itself instead.
     */
    private boolean mIsChecked = false;

    @Override
    protected void ensurePresenter() {
        if (mPresenter == null) {
            setPresenter(new AddressDetailsPresenter(this));
        }
    }

    @Override
    protected void initVariables() {
        super.initVariables();

        Intent intent = getIntent();
        mAddressId = intent.getStringExtra(ADDRESS_ID);
        mIsOpen = intent.getBooleanExtra(IS_OPEN, false);
        mIsEdit = intent.getBooleanExtra(IS_EDIT, false);
        mItemBean = intent.getParcelableExtra(BEAN);
        mIsChecked = mIsOpen;

    }

    @Override
    protected void initViews() {
        super.initViews();

        setContentView(R.layout.activity_user_address_details);

        mTextAddress = (TextView) getViewById(R.id.text_address);
        mEditAddressName = (CompatClearEditText) getViewById(R.id.edit_address_name);
        mEditAddressTel = (CompatClearEditText) getViewById(R.id.edit_address_tel);
        mEditAddressDetails = (CompatClearEditText) getViewById(R.id.edit_address_details);
        mSwitchCompat = (SwitchCompat) getViewById(R.id.switch_compat);

        // The listener is set before setChecked, so the initial state also reaches mIsChecked.
        mSwitchCompat.setOnCheckedChangeListener(this);

        if (mIsOpen) {
            mSwitchCompat.setChecked(true);
        } else {
            mSwitchCompat.setChecked(false);
        }

        mTextAddress.setOnClickListener(new AppOnClickListener(UserAddressDetailsActivity.class) {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                Intent intent = new Intent(UserAddressDetailsActivity.this, AreaManagerActivity.class);
                // onActivityResult does not compare this request code; it treats any RESULT_OK
                // result that carries data as a region pick.
                startActivityForResult(intent, 375);
            }
        });


        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Title and prefilling both sit inside the action bar check, so without an action bar,
            // edit mode leaves the form empty.
            if (mIsEdit) {
                actionBar.setTitle("编辑收货地址");
                onGetUserAddress(mItemBean);
            } else {
                actionBar.setTitle("添加收货地址");
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Item id 1 is the Save action that onOptionsItemSelected matches.
        menu.add(0, 1, 0, "保存").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case 1:
                commitAddress();
                break;
            default:
                break;
        }
        // Every item, Save or not, is reported as handled.
        return true;
    }

    /**
     * Refills the form from a saved address, looking up any view field that is still null first.
     * An isDefault of 1 turns the switch on and any other value turns it off.
     */
    private void onGetUserAddress(AddressItemBean bean) {

        if (mTextAddress == null) {
            mTextAddress = (TextView) getViewById(R.id.text_address);
        }
        if (mEditAddressName == null) {
            mEditAddressName = (CompatClearEditText) getViewById(R.id.edit_address_name);
        }
        if (mEditAddressTel == null) {
            mEditAddressTel = (CompatClearEditText) getViewById(R.id.edit_address_tel);
        }
        if (mEditAddressDetails == null) {
            mEditAddressDetails = (CompatClearEditText) getViewById(R.id.edit_address_details);
        }
        if (mSwitchCompat == null) {
            mSwitchCompat = (SwitchCompat) getViewById(R.id.switch_compat);
        }

        mTextAddress.setText(bean.getBasicAddress());
        mEditAddressDetails.setText(bean.address);
        mEditAddressName.setText(bean.name);
        mEditAddressTel.setText(bean.getPhone());

        if (bean.isDefault == 1) {
            mSwitchCompat.setChecked(true);
        } else {
            mSwitchCompat.setChecked(false);
        }
    }


    @Override
    public void onCommitUserAddress(boolean isSuccess) {

        if (isSuccess) {

            Intent intent = new Intent();

            // Returns the same bean that was submitted, now holding the form values and ids.
            intent.putExtra("address", mItemBean);

            setResult(RESULT_OK, intent);

            // The result is set before leaving, so the caller receives RESULT_OK with the bean
            // when this screen closes.
            onBackPressed();

        }

    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        mIsChecked = b;
    }

    private void commitAddress() {

        // The bean is null when adding with no passed bean and no region picked yet.
        if (mItemBean == null) {
            mItemBean = new AddressItemBean();
        }

        String address = mTextAddress.getText().toString();
        String addressDetails = mEditAddressDetails.getText().toString();
        String phone = mEditAddressTel.getText().toString();
        String addressName = mEditAddressName.getText().toString();

        boolean isOpen = mSwitchCompat.isChecked();

        // Checks run in order and stop at the first failure, each with a toast: name, phone,
        // region, then details of at least 5 characters. Example: details "Road" has length 4 and
        // is rejected, while "Road 1" has 6 and passes.
        if (TextUtils.isEmpty(addressName)) {
            toast("请输入收货人姓名");
        } else if (TextUtils.isEmpty(phone)) {
            toast("请输入手机号");
        } else if (TextUtils.isEmpty(address)) {
            toast("请选择地区");
        } else if (addressDetails.length() < 5) {
            toast("详细地址必须输入大于或等于5个字");
        } else {
            // The switch state is stored as 1 or 0.
            if (isOpen) {
                mItemBean.isDefault = 1;
            } else {
                mItemBean.isDefault = 0;
            }
            mItemBean.address = addressDetails;
            mItemBean.name = addressName;
            mItemBean.mobile = phone;

            // The id always comes from the intent, so an edit keeps the original id and an add
            // sends null or empty.
            mItemBean.id = mAddressId;

            ensurePresenter();
            showProgressDialog();

            // An empty id selects add and anything else selects edit, whatever IS_EDIT said.
            if (TextUtils.isEmpty(mAddressId)) {

                mPresenter.onCommitUserAddAddress(mItemBean);

            } else {

                mPresenter.onCommitUserEditAddress(mItemBean);

            }
        }


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {

            if (data != null) {
                Bundle bundle = data.getExtras();

                // The picker returns display text under "areas" and ids under provinceId, cityId
                // and areaId.
                String areaDetails = bundle.getString("areas");
                bundle.getString("countryId");

                // no bean is passed when adding a new address
                if (mItemBean == null) {
                    mItemBean = new AddressItemBean();
                }
                // Only the region ids change here; name, phone and details are taken from the form
                // at commit.
                mItemBean.provinceId = bundle.getString("provinceId");
                mItemBean.cityId = bundle.getString("cityId");
                mItemBean.areaId = bundle.getString("areaId");

                mTextAddress.setText(areaDetails);
            }
        }
    }

}
