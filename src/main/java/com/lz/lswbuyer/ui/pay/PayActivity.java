/*
 * Shows the order total and runs the payment when the pay row is tapped. A server request returns
 * a signed order string, the payment SDK runs it on a worker thread, and mHandler receives the
 * outcome on the main thread. A success status is reported back to the server, and the reply is
 * passed on to PaySuccessActivity. When that screen returns a true flag, this activity hands the
 * same flag to its own caller and closes.
 */
package com.lz.lswbuyer.ui.pay;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lz.lswbuyer.R;
import com.lz.lswbuyer.common.Constants;
import com.lz.lswbuyer.entity.ConfirmOrderTotleBean;
import com.lz.lswbuyer.entity.PaySuccessBena;
import com.lz.lswbuyer.http.HttpListeners;
import com.lz.lswbuyer.http.XUtilsHttp;
import com.lz.lswbuyer.ui.base.BaseActivity;
import com.lz.lswbuyer.utils.PayResult;

public class PayActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.tvTotalMoney)
    TextView tvTotalMoney;
    @Bind(R.id.llAliPay)
    RelativeLayout llAliPay;

    /**
     * Order summary read from the launching intent; initData reads its unit and total, and
     * getPayData reads its parent order code.
     */
    private ConfirmOrderTotleBean confirmOrderTotleBean;
    /**
     * 支付宝参数
     */
    private String orderInfo;
    private PayTask payTask;
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        Bundle bundle = getIntent().getExtras();
        confirmOrderTotleBean=bundle.getParcelable("extra_data");
        // Binding must follow setContentView because it looks views up in the inflated layout, and
        // must precede initData, which writes to the bound fields.
        ButterKnife.bind(this);
        initTitle();
        initData();
    }

    private void initData() {
        ivLeft.setOnClickListener(this);
        payTask=new PayTask(this);
        llAliPay.setOnClickListener(this);
        tvTitle.setText("云织收银台");
        if (confirmOrderTotleBean != null) {
            // The price unit string is prepended to the formatted total; with no bean the total
            // view keeps its layout text.
            tvTotalMoney.setText(confirmOrderTotleBean.getPrice_unit()+Constants.df.format(confirmOrderTotleBean.getTotal_price()));
        }
    }
    private void getPayData() {
        RequestParams params=new RequestParams();
        /*支付方式*/
        params.addBodyParameter("pay_type","1");
        /*父订单号*/
        params.addBodyParameter("order_code",confirmOrderTotleBean.getParent_ordercode());
        // Only a response code of 0 stores the sign string and starts pay(); for any other code
        // nothing more happens here beyond the superclass handling.
        XUtilsHttp.getInstance().httpPost(this,"https://app.yunzhi.example/pay", params, new HttpListeners() {
            @Override
            public void onResponseJson(JSONObject response, int code) {
                super.onResponseJson(response, code);
                if (code == 0) {
                    // orderInfo must hold the sign string before pay() starts, because the worker
                    // thread reads this field rather than a parameter.
                    orderInfo=response.getJSONObject("data").getString("sign_string");
                    pay();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                super.onFailure(e, s);
                showToast(R.string.connect_server_exception);
            }
        },false);
    }

    /**
     * Built with the no-argument Handler constructor during field initialization, so it is tied to
     * the main thread's looper, and handleMessage can show toasts and start network calls there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // The raw string from PayTask.pay is split into a status code and a result
                    // body, and both are forwarded to the server on success.
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultInfo = payResult.getResult();

                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        paySuccessReturn(resultInfo,resultStatus);
                    } else {
                        // 8000 表示支付结果仍在确认中
						if (TextUtils.equals(resultStatus, "8000")) {
                            showToast("支付结果确认中");
						}else{
                            showToast("支付失败");
                        }
					}
                    break;
                }
                default:
                    break;
            }
        };
    };
    /**
     * Sends the SDK's status and result strings to the server; on code 0 the response's data
     * object is parsed into the PaySuccessBena that the next screen displays.
     */
    private void paySuccessReturn(String result,String resultStatus) {
        RequestParams params=new RequestParams();
        params.addBodyParameter("resultStatus",resultStatus);
        params.addBodyParameter("result",result);
        XUtilsHttp.getInstance().httpPost(this, "https://app.yunzhi.example/pay/return-url", params, new HttpListeners() {
            @Override
            public void onResponseJson(JSONObject response, int code) {
                super.onResponseJson(response, code);
                if (code == 0) {
                    showToast("亲,支付成功");
                    PaySuccessBena successBena = JSON.parseObject(response.getString("data"), PaySuccessBena.class);
                    Intent intent=new Intent(PayActivity.this,PaySuccessActivity.class);
                    intent.putExtra("extra_data",successBena);
                    // Request code 5 is what onActivityResult matches when that screen closes.
                    startActivityForResult(intent,5);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                super.onFailure(e, s);
                showToast("亲,支付失败");
            }
        }, false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ivLeft:
                finish();
                break;
            case R.id.llAliPay:
                getPayData();
                break;
        }
    }
    private void pay() {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(PayActivity.this);
                // PayTask.pay blocks until the payment flow finishes, which is why it runs on its
                // own thread and hands the result to mHandler instead of touching views here.
                String result = alipay.pay(orderInfo);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from request 5 with a true boolean extra closes this screen; for example,
        // back on PaySuccessActivity sets true and closes both screens, while its btnCheckWl path
        // sets no result, so this one does not finish here.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 支付成功页返回
                case 5:
                    if (data.getBooleanExtra("extra_data", false)) {
                        Intent i = new Intent();
                        i.putExtra("extra_data", true);
                        setResult(RESULT_OK, i);
                        finish();
                    }
                    break;
            }
        }
    }
}
