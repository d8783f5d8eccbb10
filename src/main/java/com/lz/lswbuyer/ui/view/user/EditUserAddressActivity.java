/*
 * Form for adding a new delivery address or editing an existing one, with a switch that makes it
 * the default. onGetData reads the address id and the initial default flag. An id of
 * DERAULT_LOCATION means a new address; any other id makes init ask the presenter to load it, and
 * onGetAddressSuccess fills the form and adopts the loaded bean. Picking the region opens
 * AreaListActivity, whose result writes ids and names into the same bean. Saving validates the
 * fields in editAddressInfo, then sends the bean to the presenter's add or update call, and the
 * success callbacks return it to the caller before finishing.
 */
package com.lz.lswbuyer.ui.view.user;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.fenbelix.base.BaseActivity;
import com.fenbelix.base.area.AreaListActivity;
import com.fenbelix.base.area.ChooseAreaBean;
import com.fenbelix.data.log.ViewEventManager;
import com.lz.lswbuyer.R;
import com.lz.lswbuyer.model.entity.address.AddressBean;
import com.lz.lswbuyer.mvp.presenter.EditAddressPresenter;
import com.lz.lswbuyer.mvp.presenter.IEditAddressPresenter;
import com.lz.lswbuyer.mvp.view.EditAddressView;
import com.lz.lswbuyer.widget.PlainEditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ui.view.CompatClearEditText;

public class EditUserAddressActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, EditAddressView, View.OnClickListener {
    public static final String ADDRESS_ID = "id";
    /**
     * Id meaning there is no saved address yet; it selects add over update and is also the id sent
     * with a new address.
     */
    public static final int DERAULT_LOCATION = -1;

    private CompatClearEditText myAddressPep;
    private CompatClearEditText myAddressTel;
    private SwitchCompat switchCompat;
    private TextView myAddressLoc;
    private TextView commit;
    private PlainEditText myAddress;
    private Toolbar toolbar;
    /**
     * The single bean that collects area data, loaded data and form fields, and is finally
     * returned to the caller.
     */
    private AddressBean addressBeans = new AddressBean();
    private TextView tvSubmit;
    /**
     * Used as the bundle key for the initial default-switch state; the string itself is the key.
     */
    public static final String IS_OPEN = "false";
    public boolean isOpen = false;
    /**
     * Current switch state, read by editAddressInfo to set isDefault; it starts from the passed
     * flag and follows every toggle.
     */
    public boolean isChecked = false;
    private IEditAddressPresenter editAddressPresenter;
    private long addressId;
    /**
     * Request code for the area picker.
     */
    public static final int LOCATION = 200;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the page code is already in place while the base class
        // runs; the click events below are tagged with it.
        PAGE_CODE = "100216";
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.my_add_address;
    }

    @Override
    protected void initWidget() {
        toolbar = getViewByID(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        myAddressPep = getViewByID(R.id.myAddressPep);
        myAddressTel = getViewByID(R.id.myAddressTel);
        myAddressLoc = getViewByID(R.id.myAddressLoc);
        myAddress = getViewByID(R.id.myAddress);
        switchCompat = getViewByID(R.id.switchCompat);
        commit = getViewByID(R.id.commit);
        if (isOpen) {
            switchCompat.setChecked(true);
        } else {
            switchCompat.setChecked(false);
        }
    }

    @Override
    protected void onGetData(Bundle bundle, Uri uri) {
        if (bundle != null) {
            // A missing id key falls back to DERAULT_LOCATION, putting the page in add mode.
            addressId = bundle.getLong(ADDRESS_ID, DERAULT_LOCATION);
            isOpen = bundle.getBoolean(IS_OPEN);
            // isChecked starts equal to the passed flag, so saving without touching the switch
            // keeps that state.
            isChecked = isOpen;
        } else {
            addressId = -1;
        }
    }

    @Override
    protected void initEvent() {
        commit.setOnClickListener(this);
        myAddressLoc.setOnClickListener(this);
        switchCompat.setOnCheckedChangeListener(this);
    }


    @Override
    protected void init() {
        editAddressPresenter = new EditAddressPresenter(this);
        // Only an existing address is fetched; in add mode the form starts empty.
        if (addressId != DERAULT_LOCATION) {
            editAddressPresenter.getAddress(addressId);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 新增或者修改收货地址
     */
    public void editAddressInfo() {
        String address = myAddress.getText().toString().trim();
        String addressName = myAddressPep.getText().toString().trim();
        String addressNameTel = myAddressTel.getText().toString().trim();
        String addressNameLoc = myAddressLoc.getText().toString().trim();

        // If the bean is null, a toast is shown and a fresh bean is made, but validation still
        // continues below.
        if (addressBeans == null) {
            toast("填写完整的信息");
            addressBeans = new AddressBean();
        }
        // Checks run in order and only the first failure is toasted. The format check comes before
        // the empty check but needs a non-empty number, so an empty field reaches the empty-number
        // message instead.
        if (TextUtils.isEmpty(addressName)) {
            toast("请填写收件人");
        } else if (!TextUtils.isEmpty(addressNameTel) && !isMobileNO(addressNameTel)) {
            toast("请填写正确的手机号");
        } else if (TextUtils.isEmpty(addressNameTel)) {
            toast("请填写手机号");
        } else if (TextUtils.isEmpty(addressNameLoc)) {
            toast("请填写所在地");
        } else if (TextUtils.isEmpty(address)) {
            toast("请填写完整的详细的收货地址");
        } else if (address.length() < 5) {
            toast("详细地址必须大于5个字");
        } else {
            addressBeans.address = address;
            addressBeans.name = addressName;
            addressBeans.mobile = addressNameTel;
            // Unset region names become empty strings, so the saved bean carries no null names for
            // these four fields.
            if (TextUtils.isEmpty(addressBeans.countryName)) {
                addressBeans.countryName = "";
            }
            if (TextUtils.isEmpty(addressBeans.cityName)) {
                addressBeans.cityName = "";
            }
            if (TextUtils.isEmpty(addressBeans.provinceName)) {
                addressBeans.provinceName = "";
            }
            if (TextUtils.isEmpty(addressBeans.areaName)) {
                addressBeans.areaName = "";
            }
            addressBeans.email = "";
            // In add mode this is DERAULT_LOCATION; the real id comes back in
            // onEditAddressSuccess.
            addressBeans.id = addressId;
            if (isChecked) {
                addressBeans.isDefault = 1;
            } else {
                addressBeans.isDefault = 0;
            }
            // The same id picks the presenter call: add for a new address, update otherwise.
            if (addressId == DERAULT_LOCATION) {
                editAddressPresenter.newlyAddedAddress(addressBeans);
            } else {
                editAddressPresenter.updateAddress(addressBeans);
            }
        }
    }

    @Override
    public void onEditAddressSuccess(long addressId) {
        Intent intent = new Intent();
        // The returned id replaces DERAULT_LOCATION so the caller gets the saved address with its
        // real id.
        addressBeans.id = addressId;
        intent.putExtra("address", addressBeans);
        // The bean goes back both as an object extra and as a JSON string, under separate keys.
        intent.putExtra("addressJson", new Gson().toJson(addressBeans));
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onUpdateAddressSuccess() {
        Intent intent = new Intent();
        intent.putExtra("address", addressBeans);
        intent.putExtra("addressJson", new Gson().toJson(addressBeans));
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onGetAddressSuccess(AddressBean bean) {
        // Any view still null is looked up here, so the form can be filled even if this callback
        // arrives before initWidget has assigned the fields.
        if (myAddress == null) {
            myAddress = getViewByID(R.id.myAddress);
        }
        if (myAddressPep == null) {
            myAddressPep = getViewByID(R.id.myAddressPep);
        }
        if (myAddressTel == null) {
            myAddressTel = getViewByID(R.id.myAddressTel);
        }
        if (myAddressLoc == null) {
            myAddressLoc = getViewByID(R.id.myAddressLoc);
        }
        if (switchCompat == null) {
            switchCompat = getViewByID(R.id.switchCompat);
        }

        if (bean != null) {
            // The loaded bean replaces the working one and keeps its ids and region data for a
            // later update.
            addressBeans = bean;
            myAddress.setText(bean.address);
            myAddressPep.setText(bean.name);
            myAddressTel.setText(bean.mobile);
            if (bean.isDefault == 1) {
                // setChecked fires onCheckedChanged when the state changes and the listener is
                // attached, which updates isChecked and logs a click event.
                switchCompat.setChecked(true);
            } else {
                switchCompat.setChecked(false);
            }

            // Province, city and area are joined by spaces, in the same form that a new area
            // choice is shown.
            myAddressLoc.setText(bean.provinceName + " " + bean.cityName + " " + bean.areaName);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commit:
                ViewEventManager.getInstance().clickEvent("btn_save", PAGE_CODE);
                editAddressInfo();
                break;
            case R.id.myAddressLoc:
                // The keyboard is hidden first so it does not stay over the area picker.
                hideKeyboard();
                startActivityForResult(AreaListActivity.class, LOCATION);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the area picker is started for a result here, so any OK result is read as a
        // ChooseAreaBean whatever the request code.
        if (resultCode == Activity.RESULT_OK) {
            ChooseAreaBean areaBean = (ChooseAreaBean) data.getExtras().get("ChooseAreaBean");
            if (areaBean != null) {
                // The country is fixed to id 1 with a fixed name; the long ids from the picker are
                // narrowed to int.
                addressBeans.countryId = 1;
                addressBeans.cityId = (int) areaBean.cityId;
                addressBeans.provinceId = (int) areaBean.provinceId;
                addressBeans.areaId = (int) areaBean.areaId;
                addressBeans.countryName = "中国";
                addressBeans.cityName = areaBean.cityName;
                addressBeans.areaName = areaBean.areaName;
                addressBeans.provinceName = areaBean.provinceName;
                myAddressLoc.setText(new StringBuilder(areaBean.provinceName).append(" ").append(areaBean.cityName).append(" ").append(areaBean.areaName));
            }
        }
    }


    /**
     * 验证手机号码
     *
     * @param mobiles
     * @return
     */
    public static boolean isMobileNO(String mobiles) {

        // Accepts exactly eleven digits starting with 1: "13800001111" matches, while ten digits
        // or a leading 2 fail. The whole string must match, so spaces or a + prefix are rejected.
        Pattern p = Pattern.compile("^1[0-9]{10}$");
        Matcher m = p.matcher(mobiles);
        return m.matches();

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The parameter shadows the field, so the explicit this is needed; every toggle also logs
        // a click event.
        this.isChecked = isChecked;
        ViewEventManager.getInstance().clickEvent("btn_setDefault", PAGE_CODE);
    }
}
