/*
 * Shows the result of a submitted order: a list of trades and the delivery address, both read from
 * a ConfirmResultBean passed in the launch bundle under KEY_BEAN. initView builds the list
 * adapter, then onGetBundle fills it and calls setAddress, so onGetBundle needs initView to have
 * run first. Both the toolbar's navigation button and the back key open OrderListActivity.
 */
package com.lz.lswbuyer.ui.view.order;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lz.lswbuyer.R;
import com.lz.lswbuyer.adapter.pay.PaySuccessAdapter;
import com.lz.lswbuyer.model.entity.confirm.ConfirmResultBean;
import lsw.data.model.res.pay.PayReturnBean.TradeListEntity;
import com.lz.lswbuyer.ui.common.BaseActivity;
import com.lz.lswbuyer.utils.TintHelper;

import java.util.ArrayList;

public class SubmitOrderSuccess extends BaseActivity {
    public static final String KEY_BEAN = "bean";
    private Toolbar toolbar;
    private ListView orderListView;
    private RelativeLayout rlArrivalAddress;
    private TextView tvArrivalPerson;
    private TextView tvArrivalPhone;
    private TextView tvArrivalAddress;
    private TextView tvPostalcode;
    private View line;
    private ImageView addressImage;
    private View line1;
    private View line2;
    private TextView tvCitylAddress;
    private PaySuccessAdapter paySuccessAdpter;
    /**
     * Starts as an empty list, so the adapter built in initView has data before onGetBundle runs,
     * and the list stays empty if no bundle arrives.
     */
    private ArrayList<TradeListEntity> tradeList = new ArrayList<TradeListEntity>();
    private ConfirmResultBean confirmResultBean;

    @Override
    protected void setContentView() {
        setContentView(R.layout.pay_success);
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        // With a null bundle, confirmResultBean stays null and the adapter gets the empty list.
        // setAddress's first access then fails inside its try block, so no address field is set.
        super.onGetBundle(bundle);
        if (bundle != null) {
            confirmResultBean = bundle.getParcelable(KEY_BEAN);
            tradeList = confirmResultBean.tradeList;
        }
        paySuccessAdpter.setData(tradeList);
        paySuccessAdpter.notifyDataSetChanged();
        setAddress();
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findView(R.id.toolbar);
        Drawable navigationIcon = toolbar.getNavigationIcon();
        TintHelper.tintDrawable(navigationIcon, getResources().getColor(R.color.c_666));
        orderListView = (ListView) findView(R.id.orderListView);
        rlArrivalAddress = (RelativeLayout) findView(R.id.rlArrivalAddress);
        addressImage = (ImageView) findView(R.id.addressImage);
        tvArrivalPerson = (TextView) findView(R.id.tvArrivalPerson);
        tvArrivalPhone = (TextView) findView(R.id.tvArrivalPhone);
        tvArrivalAddress = (TextView) findView(R.id.tvArrivalAddress);
        tvCitylAddress = (TextView) findView(R.id.tvCitylAddress);
        tvPostalcode = (TextView) findView(R.id.tvPostalcode);
        paySuccessAdpter = new PaySuccessAdapter(mContext, tradeList, R.layout.order_pay_success);
        orderListView.setAdapter(paySuccessAdpter);
    }

    /**
     * Any exception while filling the fields, for example a null confirmResultBean or
     * tradeLogistic, is swallowed, so fields set before it keep their text and later ones stay
     * unset.
     */
    private void setAddress() {
        try {
            tvArrivalPerson.setText(confirmResultBean.tradeLogistic.buyerName);
            // The mobile number is shown first; the telephone is used only when mobile is null or
            // empty, e.g. mobile "" and telephone "123" shows "123".
            if (TextUtils.isEmpty(confirmResultBean.tradeLogistic.mobile)) {
                tvArrivalPhone.setText(confirmResultBean.tradeLogistic.telephone);
            } else {
                tvArrivalPhone.setText(confirmResultBean.tradeLogistic.mobile);
            }
            tvArrivalAddress.setText(confirmResultBean.tradeLogistic.address);
            tvPostalcode.setText(confirmResultBean.tradeLogistic.postcode);
            // The three region names are joined with no separator.
            tvCitylAddress.setText(confirmResultBean.tradeLogistic.provinceName + confirmResultBean.tradeLogistic.cityName + confirmResultBean.tradeLogistic.districtName);
        } catch (Exception e) {

        }
    }

    @Override
    protected void setListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the order list without finishing this screen, unlike onBackPressed.
                startActivity(OrderListActivity.class);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super handles the back key as usual, then OrderListActivity is started as well.
        super.onBackPressed();
        startActivity(OrderListActivity.class);
    }
}
