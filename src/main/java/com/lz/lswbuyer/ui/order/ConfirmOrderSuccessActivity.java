/*
 * Shows the screen that follows a submitted order. It reads an order summary bean from the
 * launching intent and lists its sub-orders under an inflated header. The header text, hint and
 * payable-total bar are chosen from the bean's online flag and its total price. Tapping the settle
 * button opens the payment screen with the same bean. A successful payment, the left icon and the
 * back key each return RESULT_OK with a true "extra_data" flag to the caller, and the right icon
 * pops up a hint view that payHint prepares.
 */
package com.lz.lswbuyer.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lz.lswbuyer.R;
import com.lz.lswbuyer.adapter.ConfirmOrderSuccessAdapter;
import com.lz.lswbuyer.common.Constants;
import com.lz.lswbuyer.entity.ConfirmOrderTotleBean;
import com.lz.lswbuyer.ui.base.BaseActivity;
import com.lz.lswbuyer.ui.pay.PayActivity;
import com.lz.lswbuyer.widget.MyBeloView;

/**
 * 提交订单成功Activity
 */
public class ConfirmOrderSuccessActivity extends BaseActivity implements
        View.OnClickListener {
    /**
     * ButterKnife fills these package-visible fields through the generated binder, so they cannot
     * be private.
     */
    @Bind(R.id.lvSuccessOrder)
    ListView lvSuccessOrder;

    @Bind(R.id.tvTotalPirce)
    TextView tvTotalPirce;
    @Bind(R.id.tvSettlement)
    TextView tvSettlement;
    @Bind(R.id.rlSumPrice)
    RelativeLayout rlSumPrice;

    private ConfirmOrderSuccessAdapter successAdapter;
    /**
     * Stays null until payHint runs, and payHint only runs when the bean exists, so onClick checks
     * it first.
     */
    private MyBeloView hintBeloView;
    private ConfirmOrderTotleBean confirmOrderTotleBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_order_success);
        // The bean is read before initData, and initData uses the bound views, so it must come
        // after ButterKnife.bind.
        initIntent();
        ButterKnife.bind(this);
        initTitle();
        initData();
    }

    private void initIntent() {
        // The launching intent must carry extras, and if "extra_data" is missing the bean stays
        // null and initData fills in no order content.
        confirmOrderTotleBean = getIntent().getExtras().getParcelable(
                "extra_data");
    }

    private void initData() {
        tvTitle.setText(R.string.title_confirm_success);
        setRightImg(R.drawable.ic_pay_infor);
        ivRight.setOnClickListener(this);
        ivLeft.setOnClickListener(this);
        tvSettlement.setOnClickListener(this);
        // The header is inflated without a parent and added as non-selectable before setAdapter
        // below, so taps on it are not treated as item clicks.
        View view = LayoutInflater.from(this).inflate(
                R.layout.confirm_order_success_header, null);
        TextView orderSuccess = (TextView) view
                .findViewById(R.id.orderSuccess);
        TextView tvOrderNum = (TextView) view.findViewById(R.id.tvOrderNum);
        TextView tvOrderHint = (TextView) view.findViewById(R.id.tvOrderHint);
        lvSuccessOrder.addHeaderView(view, null, false);


        if (confirmOrderTotleBean != null) {
            tvOrderNum.setText("订单号："
                    + confirmOrderTotleBean.getParent_ordercode());
            // The amount is rendered bold in red as the price unit followed by the total formatted
            // by Constants.df.
            tvTotalPirce.setText(Html.fromHtml("应付金额："
                    + "<b><font color='#E74c3c'>"
                    + confirmOrderTotleBean.getPrice_unit()
                    + Constants.df.format(confirmOrderTotleBean.getTotal_price()) + "</b>"));
            // When online is 1, a zero total hides the pay bar and shows the second success text,
            // and any other total shows the pay hint, the first success text and the bar. When
            // online is 0, both the hint and the bar are hidden. Any other value leaves the header
            // and the bar as inflated.
            if (confirmOrderTotleBean.getOnline() == 1) {
                if (confirmOrderTotleBean.getTotal_price() == 0) {
                    rlSumPrice.setVisibility(View.GONE);
                    orderSuccess.setText(R.string.confirm_order_success2);
                } else {
                    tvOrderHint.setText(Html.fromHtml(getResources().getString(R.string.pay_hide)));
                    orderSuccess.setText(R.string.confirm_order_success1);
                    rlSumPrice.setVisibility(View.VISIBLE);
                }
                tvOrderHint.setVisibility(View.VISIBLE);
            } else if (confirmOrderTotleBean.getOnline() == 0) {
                tvOrderHint.setVisibility(View.GONE);
                rlSumPrice.setVisibility(View.GONE);// 不能在线支付！
                orderSuccess.setText(R.string.confirm_order_success);
            }
            successAdapter = new ConfirmOrderSuccessAdapter(this,
                    confirmOrderTotleBean.getSub_order(),
                    R.layout.confirm_order_success_item);
            lvSuccessOrder.setAdapter(successAdapter);
            // The popup is built here, after the bean has been checked for null.
            payHint();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSettlement:
                Intent payIntent = new Intent(this, PayActivity.class);
                payIntent.putExtra("extra_data", confirmOrderTotleBean);
                // Request code 4 is the one onActivityResult looks for.
                startActivityForResult(payIntent, 4);
                break;
            case R.id.ivLeft:
                Intent intent = new Intent();
                // The true flag is the same result that a completed payment and the back key
                // report.
                intent.putExtra("extra_data", true);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            case R.id.ivRight:
                if (hintBeloView != null) {
                    hintBeloView.showBelowView(v, false, 0, 0);
                }
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a true flag from the payment screen closes this one, and a false or absent flag
        // leaves it open.
        if (resultCode == Activity.RESULT_OK
                && requestCode == 4) {
            boolean isSuccess = data.getBooleanExtra("extra_data",
                    false);
            if (isSuccess) {

                Intent intent = new Intent();
                intent.putExtra("extra_data", true);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }
    }

    private void payHint() {
        // The popup text follows the same online flag, and any value other than 0 or 1 leaves the
        // layout's own text.
        hintBeloView = new MyBeloView(this, R.layout.transaction_flow);
        TextView tvPayHint = (TextView) hintBeloView.getBelowView().findViewById(
                R.id.tvPayHint);
        if (confirmOrderTotleBean != null) {
            if (confirmOrderTotleBean.getOnline() == 1) {
                tvPayHint.setText(R.string.on_line_pay);
            } else if (confirmOrderTotleBean.getOnline() == 0) {
                tvPayHint.setText(R.string.no_line_pay);
            }
        }

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the result is set here, and the key is still passed on, so the result is in place
        // when the default back handling closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("extra_data", true);
            setResult(Activity.RESULT_OK, intent);
        }
        return super.onKeyDown(keyCode, event);
    }
}
