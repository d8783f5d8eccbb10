/*
 * Shows the payment success screen. It inflates the pay_success layout and makes its toolbar the
 * action bar. It then looks up the arrival person, phone, address and postal code text views and
 * the order list view.
 */
package com.lz.lswbuyer.pay;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lz.lswbuyer.R;
import com.lz.lswbuyer.ui.common.BaseActivity;
import com.lz.lswbuyer.widget.TextViewLayout;

public class PaySuccessActivity extends BaseActivity implements View.OnClickListener {


    private ListView mOrderListView;
    private TextView tvArrivalPerson;
    private TextView tvArrivalPhone;
    private TextView tvArrivalAddress;
    private TextView tvPostalcode;
    private TextViewLayout tvOrderMoney;
    private TextViewLayout tvOrderCode;
    private TextView btnReceiveSure;
    private TextView btnCheckWl;
    private Toolbar toolbar;

    @Override
    protected void setContentView() {
        setContentView(R.layout.pay_success);
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findView(R.id.toolbar);
        // setSupportActionBar makes this toolbar act as the activity's action bar, so the title
        // and menus are handled through it.
        setSupportActionBar(toolbar);
        tvArrivalPerson = (TextView) findView(R.id.tvArrivalPerson);
        tvArrivalPhone = (TextView) findView(R.id.tvArrivalPhone);
        tvArrivalAddress = (TextView) findView(R.id.tvArrivalAddress);
        tvPostalcode = (TextView) findView(R.id.tvPostalcode);
        mOrderListView = (ListView) findView(R.id.orderListView);
    }

    @Override
    protected void setListener() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }
}
