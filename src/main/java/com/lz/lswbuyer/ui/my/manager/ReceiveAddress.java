/*
 * Lists the user's shipping addresses fetched from the server and lets the user add one or, when
 * the screen is opened for picking, choose one. onCreate sets up the title bar and item clicks,
 * then posts the stored uid and token to load the list. Each reply replaces addressList and
 * rebuilds the adapter. The add button opens ReceiveAddressDetailActivity for a result, and a
 * successful result reloads the list.
 */
package com.lz.lswbuyer.ui.my.manager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.http.RequestParams;
import com.lz.lswbuyer.R;
import com.lz.lswbuyer.adapter.ReceiveAddressAdapter;
import com.lz.lswbuyer.entity.ShippingAddressEntity;
import com.lz.lswbuyer.http.HttpListeners;
import com.lz.lswbuyer.http.XUtilsHttp;
import com.lz.lswbuyer.ui.base.BaseActivity;
import com.lz.lswbuyer.utils.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 收货地址列表
 */
public class ReceiveAddress extends BaseActivity {

    private List<ShippingAddressEntity> addressList = new ArrayList<>();
    private ReceiveAddressAdapter addressAdapter;
    /**
     * True when the starting intent carried address=true, meaning the caller wants an address
     * picked; initData sets it before any click can read it.
     */
    private Boolean fromWhere;
    @Bind(R.id.lv_address)
    ListView lvAddress;
    private Context mcontext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consigner_address);
        ButterKnife.bind(this);
        initTitle();
        initData();
    }

    private void initData() {
        // Defaults to false when the extra is absent, so item clicks then do nothing.
        fromWhere = getIntent().getBooleanExtra("address", false);
        tvTitle.setText("收货地址");
        ivRight.setVisibility(View.GONE);
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setText("新增");
        btnRight.setOnClickListener(this);
        ivLeft.setOnClickListener(this);

        lvAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (fromWhere) {
                    // position indexes addressList directly, which holds because the adapter is
                    // built from that same list.
                    ShippingAddressEntity temp = addressList.get(position);
                    String addressId = temp.getId();
                    Intent intent = new Intent();
                    intent.putExtra("extra_data", true);
                    intent.putExtra("address_id", addressId);
                    // Returns the chosen address id to the caller, with extra_data set to true.
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });

        getAddressData();
    }

    //获取收货地址
    private void getAddressData() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("uid", dataManager.readTempData("id"));
        params.addBodyParameter("token", dataManager.readTempData("token"));

        XUtilsHttp.getInstance().httpPost(this, "http://app.shop-api.example/user/address-list", params, new HttpListeners() {
            @Override
            public void onResponseJson(JSONObject response, int code) {
                super.onResponseJson(response, code);

                // The list is cleared before the code check, so a failed reply shows an empty list
                // rather than stale rows.
                addressList.clear();

                if (code == 0) {
                    List<ShippingAddressEntity> tempList = JSON.parseArray(response.getString("data"), ShippingAddressEntity.class);
                    addressList.addAll(tempList);

                    // Caps additions from this screen at 10: with 10 or more addresses loaded the
                    // add button hides, and with 9 it shows again.
                    if (addressList.size() >= 10) {
                        btnRight.setVisibility(View.GONE);
                    } else if (addressList.size() < 10) {
                        btnRight.setVisibility(View.VISIBLE);
                    }
                }

                // A new adapter is built on every reply, so isClickEdit in onClick reads whichever
                // adapter was set last.
                addressAdapter = new ReceiveAddressAdapter(ReceiveAddress.this, addressList);
                lvAddress.setAdapter(addressAdapter);
                addressAdapter.notifyDataSetChanged();

            }

        }, true);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.ivLeft:
                // Going back reports RESULT_OK with extra_data when the adapter records an edit
                // click, or when picking mode found no addresses; otherwise the screen finishes
                // without setting a result.
                if ((addressAdapter != null && addressAdapter.isClickEdit())
                        || (fromWhere && CollectionUtil.isEmpty(addressList))) {
                    intent = new Intent();
                    intent.putExtra("extra_data", true);
                    setResult(RESULT_OK, intent);
                }
                finish();
                break;
            case R.id.btnRight:
                intent = new Intent(this, ReceiveAddressDetailActivity.class);
                // Request code 7 is the one onActivityResult checks before reloading the list.
                startActivityForResult(intent, 7);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 7) {
            getAddressData();
        }
    }

}
