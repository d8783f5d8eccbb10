/*
 * Shows the user's delivery addresses in a list and lets the user set a default, delete one after
 * confirmation, edit one, or add one through the footer button. The presenter created in
 * initPresenter fetches and changes addresses and reports back through the IAddressView callbacks.
 * The adapter reports row actions through OnSetDefaultAddress, OnDelAddress and OnEditAddress. The
 * first two store the tapped row in clickPostion before calling the presenter, so the result
 * callbacks know which row to update. When opened with isClick, tapping a row returns that address
 * to the caller, and on leaving, the caller also learns whether the address whose id it passed in
 * was deleted.
 */
package com.lz.lswbuyer.ui.view.user;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.google.gson.Gson;
import com.fenbelix.data.log.ViewEventManager;
import com.lz.lswbuyer.R;
import com.lz.lswbuyer.adapter.address.AddressListAdapter;
import com.lz.lswbuyer.model.BaseModel;
import com.lz.lswbuyer.model.entity.address.AddressBean;
import com.lz.lswbuyer.mvp.presenter.IUserAddressPresenter;
import com.lz.lswbuyer.mvp.presenter.UserAddressPresenter;
import com.lz.lswbuyer.mvp.view.IAddressView;
import com.lz.lswbuyer.ui.common.BaseActivity;
import com.lz.lswbuyer.utils.TintHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：个人中心收货地址
 */
public class UserAddressActivity extends BaseActivity implements IAddressView, AddressListAdapter.SetAddressOperationListener {
    /**
     * Bundle keys read in onGetBundle: the caller puts the address id under "id" and the demand
     * type under "type".
     */
    public static final String KEY_ADDRESS_ID = "id";
    public static final String KEY_DEMAND_TYPE = "type";
    /**
     * Request codes that toEditActivity passes to startActivityForResult and that onActivityResult
     * matches: EDIT_ADDRESS leads to a list reload, and DEMAND_ADDRESS leads to finishing with the
     * editor's result.
     */
    public static final int EDIT_ADDRESS = 200;
    public static final int NEWLY_ADDED = 200;
    public static final int DEMAND_ADDRESS = 300;

    private Toolbar toolbar;
    private Button editAddress;
    private IUserAddressPresenter presenter;
    private ListView addressManager;
    private AddressListAdapter addressListAdapter;
    private LayoutInflater mInflater;
    private List<AddressBean> addressBens;
    private View view;
    /**
     * Row index of the last default or delete action reported by the adapter; it is -1 until one
     * happens, and onDelAddress leaves the list alone while it stays -1.
     */
    private int clickPostion = -1;
    /* 传入的地址 id */
    private long addressId = -1L;
    /* 地址列表是否删除了传入的地址 */
    private boolean isDeleteAddress = false;
    /*是否可以点击*/
    private boolean isClick;
    /* 1为要货 */
    private int type;
    /**
     * Latest list from the presenter, replaced by an empty list when the presenter sends null; the
     * footer button uses its emptiness to tell the editor whether this is the first address.
     */
    private List<AddressBean> beanList = new ArrayList<AddressBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so that it already holds this page's code while the base class
        // creates the page.
        PAGE_CODE = "100120";
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.my_addressa_manager);
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findView(R.id.toolbar);
        Drawable drawable = toolbar.getNavigationIcon();
        TintHelper.tintDrawable(drawable, getResources().getColor(R.color.toolbar_back));
        // The inflater must exist before addFooterView runs below.
        mInflater = LayoutInflater.from(mContext);
        setSupportActionBar(toolbar);
        addressManager = (ListView) findView(R.id.addressManager);
        addressListAdapter = new AddressListAdapter(this, addressBens, R.layout.my_addressa_itme, this);
        // The footer sits after all data rows, which is why the item click handler rejects
        // positions at or past the data size.
        addressManager.addFooterView(addFooterView());
        addressManager.setAdapter(addressListAdapter);

    }

    //添加列表底部视图
    private View addFooterView() {
        View view = mInflater.inflate(R.layout.my_address_foot, null);
        this.view = view.findViewById(R.id.view);
        // beanList is still empty when the footer is first built, so the empty hint starts visible
        // until onGetAddressList updates it.
        if (beanList.size() <= 0) {
            this.view.setVisibility(View.VISIBLE);
        } else {
            this.view.setVisibility(View.GONE);
        }
        Button addAddress = (Button) view.findViewById(R.id.addAddress);
        addAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewEventManager.getInstance().clickEvent("BtnAdd", "100120");
                // Passes true only when no address exists yet; the id -1 marks a new address
                // rather than an edit.
                if (beanList.size() == 0) {
                    toEditActivity(-1L, true);
                } else {
                    toEditActivity(-1L, false);
                }
            }
        });
        return view;

    }

    @Override
    protected void setListener() {
        //Toolbar控件的 返回点击事件
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                Intent intent = new Intent();
                intent.putExtra("isDelete", isDeleteAddress);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        //列表项的点击事件
        addressManager.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows act as a picker only when the caller passed isClick=true.
                if (isClick) {
                    List<AddressBean> obj = addressListAdapter.getData();
                    // A null list, or a position at or past its end (the footer row), returns
                    // nothing and keeps the page open.
                    if (obj == null || position >= obj.size()) {
                        return;
                    }
                    AddressBean addressBean = obj.get(position);
                    Intent intent = new Intent();
                            /* 传址bean */
                    intent.putExtra("address", addressBean);
                            /* 传址json */
                    intent.putExtra("addressJson", new Gson().toJson(addressBean));
                    // The address goes back both as the bean extra and as a Gson JSON string, so
                    // the caller may read either.
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }


    @Override
    public void onBackPressed() {
        // The back key also reports whether the passed-in address was deleted, so the caller can
        // drop a selection that no longer exists.
        Intent intent = new Intent();
        intent.putExtra("isDelete", isDeleteAddress);
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        if (bundle != null) {
            // getLong returns 0 when the key is absent, so a bundle without "id" replaces the -1
            // default with 0.
            addressId = bundle.getLong(KEY_ADDRESS_ID);
            // A type of 1 marks the demand flow, which changes the request code chosen in
            // toEditActivity.
            type = bundle.getInt(KEY_DEMAND_TYPE);
            isClick = bundle.getBoolean("isClick", false);
        }
    }

    @Override
    protected void initPresenter() {
        // The list is requested as soon as the presenter exists, and the results arrive in
        // onGetAddressList.
        presenter = new UserAddressPresenter(this);
        presenter.getAddressList();
    }

    @Override
    public void onGetAddressList(BaseModel baseModel, List<AddressBean> addressBeanList) {
        if (!TextUtils.isEmpty(baseModel.msg)) {
            showToast(baseModel.msg);
        }
        if (null == addressBeanList || 0 == addressBeanList.size()) {
            showToast("暂无收货地址,请新增");
        }
        // A null list is stored as an empty list so later size checks on beanList cannot fail,
        // while the adapter still receives the list exactly as given.
        beanList = addressBeanList != null ? addressBeanList : new ArrayList<AddressBean>();
        if (beanList.size() <= 0) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
        addressListAdapter.setData(addressBeanList);
        addressListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSetDefaultAddress(BaseModel baseModel) {
        // Relies on clickPostion having been set by OnSetDefaultAddress before the request: the
        // row the adapter reports as default is set to 0, then the tapped row is set to 1.
        List<AddressBean> list = addressListAdapter.getData();
        addressListAdapter.getDefaultObj().isDefault = 0;
        list.get(clickPostion).isDefault = 1;
        showToast("设置成功");
        addressListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDelAddress(BaseModel baseModel) {
        if (!TextUtils.isEmpty(baseModel.msg)) {
            showToast(baseModel.msg);
        }
        if (-1 != clickPostion) {
            List<AddressBean> list = addressListAdapter.getData();
            AddressBean addressBean = list.get(clickPostion);
            // If the removed row is the address the caller passed in, the flag is raised and later
            // returned as the isDelete extra.
            if (addressId == addressBean.id && !isDeleteAddress) {
                isDeleteAddress = true;
            }
            // Removing the row from the adapter's own list and notifying it updates the rows
            // without another fetch; the empty hint then follows the remaining count.
            list.remove(clickPostion);
            addressListAdapter.notifyDataSetChanged();
            if (list.size() <= 0) {
                this.view.setVisibility(View.VISIBLE);
            } else {
                this.view.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void OnSetDefaultAddress(int postion, final long id) {
        ViewEventManager.getInstance().clickEvent("Chk_SetDefault_" + id, "100120");
        // Stored so that onSetDefaultAddress knows which row to mark once the presenter replies.
        clickPostion = postion;
        presenter.setDefaultAddress(id);

    }

    @Override
    public void OnDelAddress(int postion, final long id) {
        ViewEventManager.getInstance().clickEvent("BtnDel", "100120");
        // Stored now, but the presenter is only called if the user confirms in the dialog;
        // onDelAddress then removes this row.
        clickPostion = postion;
        backDialog(id);
    }

    @Override
    public void OnEditAddress(long id) {
        ViewEventManager.getInstance().clickEvent("BtnEdit", "100120");
        toEditActivity(id, false);
    }

    private void toEditActivity(long id, boolean isAddAddress) {
        Bundle bundle = new Bundle();
        bundle.putLong("id", id);
        // The flag saying whether this is a new address goes under the key "false"; an id of -1
        // means no existing address.
        bundle.putBoolean("false", isAddAddress);
        // Type 1 uses DEMAND_ADDRESS so that the editor's result is passed straight back to this
        // page's caller; any other type uses EDIT_ADDRESS and reloads the list.
        if (type == 1) {
            startActivityForResult(EditUserAddressActivity.class, bundle, DEMAND_ADDRESS);
        } else {
            startActivityForResult(EditUserAddressActivity.class, bundle, EDIT_ADDRESS);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK leave the page unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == EDIT_ADDRESS) {
                presenter.getAddressList();
            } else if (requestCode == DEMAND_ADDRESS) {
                hideKeyboard();
                // Forwards whatever the editor returned, unchanged, as this page's result and
                // closes, so in the demand flow the caller receives it without another tap.
                setResult(RESULT_OK, data);
                finish();
            }

        }
    }


    /**
     * Asks for confirmation before deleting the address with the given id; only the confirm button
     * calls presenter.delAddress, whose reply arrives in onDelAddress.
     */
    void backDialog(final long id) {
        // 基础的AlertDialog.Builder
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // 设置文本信息
        builder.setMessage("确定删除收货地址？");
        // 添加取消按钮并设置监听器
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // 添加确定按钮并设置监听器
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                presenter.delAddress(id);
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        // Touches outside the dialog do not dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

}
