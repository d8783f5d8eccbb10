/*
 * Shows the paid order's code, amount and delivery details from a PaySuccessBena passed under
 * "extra_data", then offers three ways out. The title back button, the back key and btnReceiveSure
 * each set RESULT_OK with a true "extra_data" flag, which PayActivity takes as its cue to close as
 * well. btnCheckWl opens MainActivity and sets no result.
 */
package com.lz.lswbuyer.ui.pay;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lz.lswbuyer.R;
import com.lz.lswbuyer.common.Constants;
import com.lz.lswbuyer.entity.PaySuccessBena;
import com.lz.lswbuyer.ui.base.BaseActivity;
import com.lz.lswbuyer.ui.main.MainActivity;
import com.lz.lswbuyer.ui.order.OrderDetailActivity;

public class PaySuccessActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.tvOrderCode)
    TextView tvOrderCode;
    @Bind(R.id.tvOrderMoney)
    TextView tvOrderMoney;
    @Bind(R.id.addressImage)
    ImageView addressImage;
    @Bind(R.id.tvArrivalPerson)
    TextView tvArrivalPerson;
    @Bind(R.id.tvArrivalPhone)
    TextView tvArrivalPhone;
    @Bind(R.id.tvArrivalAddress)
    TextView tvArrivalAddress;
    @Bind(R.id.tvPostalcode)
    TextView tvPostalcode;
    @Bind(R.id.rlArrivalAddress)
    RelativeLayout rlArrivalAddress;
    @Bind(R.id.btnReceiveSure)
    TextView btnReceiveSure;
    @Bind(R.id.btnCheckWl)
    TextView btnCheckWl;

    private PaySuccessBena successBena;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);
        Bundle bundle = getIntent().getExtras();
        successBena = bundle.getParcelable("extra_data");
        ButterKnife.bind(this);
        initTitle();
        initData();
    }

    private void initData() {
        tvTitle.setText("支付成功");
        ivLeft.setOnClickListener(this);
        btnReceiveSure.setOnClickListener(this);
        btnCheckWl.setOnClickListener(this);
        if (successBena != null) {
            tvOrderCode.setText("订单号："+successBena.getOrder_code());
            // getPaid_amount must return a numeric string such as "12.5", since Double.parseDouble
            // throws otherwise; the formatted value is then wrapped in bold red HTML.
            tvOrderMoney.setText(Html.fromHtml("总金额：<b><font color='#E74c3c'>"+Constants.df.format(Double.parseDouble(successBena.getPaid_amount()))+"</b>"));
            tvArrivalPerson.setText(successBena.getName());
            tvArrivalPhone.setText(successBena.getTel());
            tvArrivalAddress.setText(successBena.getAddress());
            tvPostalcode.setText(successBena.getZcode());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ivLeft:
                Intent i = new Intent();
                i.putExtra("extra_data", true);
                setResult(RESULT_OK, i);
                finish();
                break;
            case R.id.btnCheckWl:
                openActivity(MainActivity.class);
                finish();
                break;
            case R.id.btnReceiveSure:
                Bundle bundle = new Bundle();
                // The detail screen receives the order id, not the order code, under "extra_data".
                bundle.putString("extra_data", successBena.getOrder_id());
                openActivity(OrderDetailActivity.class, bundle);
                // The result is set before finish so that the true flag reaches PayActivity's
                // onActivityResult; the detail screen has already been started at this point.
                Intent intent = new Intent();
                intent.putExtra("extra_data", true);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key sets the result; returning super keeps the default handling, which
        // finishes the activity and delivers this result to PayActivity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent i = new Intent();
            i.putExtra("extra_data", true);
            setResult(RESULT_OK, i);
        }
        return super.onKeyDown(keyCode, event);
    }

}
