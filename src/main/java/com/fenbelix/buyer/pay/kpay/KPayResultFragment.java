/*
 * Shows the outcome of a payment from a PayReturnBean passed under KEY_BEAN, either as a
 * parcelable or as a JSON string. errorCode -1011 shows the exception panel and retitles the host.
 * Otherwise, tradeType 2 fills a single summary card from the first trade, and any other value
 * fills the trade list adapter and the delivery address. The buttons leave for the order manager,
 * the main screen or the phone dialer.
 */
package com.fenbelix.buyer.pay.kpay;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lz.lswbuyer.R;
import com.lz.lswbuyer.adapter.pay.PaySuccessAdapter;

import java.util.ArrayList;

import lsw.app.content.CommonIntentManager;
import lsw.basic.core.app.AppBaseFragment;
import lsw.basic.core.listener.AppOnClickListener;
import lsw.data.model.res.pay.PayReturnBean;

/**
 * @function:支付结果Fragment
 */
public class KPayResultFragment extends AppBaseFragment {

    /**
     * Same key that KPayPasswordWriteFragment uses when it opens the result page.
     */
    public static final String KEY_BEAN = "bean";
    private TextView mArrivalPerson;
    private TextView mArrivalPhone;
    private TextView mCityAddress;
    private TextView mPostalCode;
    private TextView mCallPhone;
    private TextView mOrderSuccess;
    private PayReturnBean mConfirmResultBean;
    private LinearLayout mOrderException;

    private ListView mOrderListView;
    private PaySuccessAdapter mPaySuccessAdapter;
    /**
     * Starts empty so the adapter can be built before data arrives; the normal branch replaces it
     * with the bean's list.
     */
    private ArrayList<PayReturnBean.TradeListEntity> mTradeList = new ArrayList<>();

    private TextView rollbackOrder;
    private TextView rollbackHome;
    private RelativeLayout mResultNormal;
    private FrameLayout mResultCloth;
    private TextView mClothName;
    private TextView mClothPrice;
    private TextView mClothTime;
    private TextView mClothNum;
    private AppCompatButton mLookOrder;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        return LayoutInflater.from(getContext()).inflate(R.layout.pay_result_fragment, container, false);
    }

    @Override
    protected void initViews() {
        super.initViews();
        mCallPhone = (TextView) getViewById(R.id.callPhone);
        mOrderSuccess = (TextView) getViewById(R.id.orderSuccess);

        mOrderException = (LinearLayout) getViewById(R.id.orderException);

        mArrivalPerson = (TextView) getViewById(R.id.tvArrivalPerson);
        mArrivalPhone = (TextView) getViewById(R.id.tvArrivalPhone);
        mCityAddress = (TextView) getViewById(R.id.tvCitylAddress);
        mPostalCode = (TextView) getViewById(R.id.tvPostalcode);

        mOrderListView = (ListView) getViewById(R.id.orderListView);

        rollbackOrder = (TextView) getViewById(R.id.rollbackOrder);
        rollbackHome = (TextView) getViewById(R.id.rollbackHome);

        mResultNormal = (RelativeLayout) getViewById(R.id.relative_normal_result);
        mResultCloth = (FrameLayout) getViewById(R.id.relative_cloth_result);
        mClothName = (TextView) getViewById(R.id.text_cloth_area);
        mClothPrice = (TextView) getViewById(R.id.text_cloth_price);
        mClothTime = (TextView) getViewById(R.id.text_cloth_time);
        mClothNum = (TextView) getViewById(R.id.text_cloth_num);
        mLookOrder = (AppCompatButton) getViewById(R.id.btn_look_order);

        // The adapter must exist before onGetData, whose normal branch calls setData on it.
        mPaySuccessAdapter = new PaySuccessAdapter(getContext(), mTradeList, R.layout.order_pay_success);
        mOrderListView.setAdapter(mPaySuccessAdapter);
        // Runs after every view is found, since it sets visibility and text on them.
        onGetData(getArguments());

        // 完成---回到订单管理页面
        rollbackOrder.setOnClickListener(new AppOnClickListener(KPayResultFragment.class) {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                // Defaults to false without a bean; the flag goes to the order manager as the
                // string true or false.
                boolean skipFlag = false;
                if(null != mConfirmResultBean) {
                    skipFlag = mConfirmResultBean.skipFlag;
                }
                startActivity(CommonIntentManager.buildOrderManagerIntent(String.valueOf(skipFlag)));
                // Finishing the host keeps back from returning to this result page.
                getActivity().finish();
            }
        });
        // 按钮---查看订单
        mLookOrder.setOnClickListener(new AppOnClickListener(KPayResultFragment.class) {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                // Same target as rollbackOrder, but without the skipFlag argument.
                startActivity(CommonIntentManager.buildOrderManagerIntent());
                getActivity().finish();
            }
        });

        // 回到首页
        rollbackHome.setOnClickListener(new AppOnClickListener(KPayResultFragment.class) {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                // Unlike the two order buttons, this leaves the host activity open.
                startActivity(CommonIntentManager.buildMainIntent());
            }
        });

        // 拨打客服电话
        mCallPhone.setOnClickListener(new AppOnClickListener(KPayResultFragment.class) {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                // ACTION_DIAL only fills in the dialer, so no call permission is needed.
                Intent callPhone = new Intent(Intent.ACTION_DIAL);
                callPhone.setData(Uri.parse("tel:4001234567"));
                startActivity(callPhone);
            }
        });
    }

    /**
     * {@link KPayResultActivity}
     */
    private void onGetData(Bundle bundle) {
        if (bundle != null) {
            // First read as a parcelable; the branch below may replace it.
            mConfirmResultBean = bundle.getParcelable(KEY_BEAN);
            if (bundle.containsKey(KEY_BEAN)) {
                // When the value is a non-empty string, it is parsed as JSON and replaces the
                // parcelable read; otherwise the parcelable read stands.
                String bean = bundle.getString(KEY_BEAN);
                if (!TextUtils.isEmpty(bean)) {
                    mConfirmResultBean = new Gson().fromJson(bean, PayReturnBean.class);
                }
            } else {
                mConfirmResultBean = bundle.getParcelable(KEY_BEAN);
            }

            if (mConfirmResultBean != null) {
                if (mConfirmResultBean.errorCode == -1011) {   //支付异常
                    FragmentActivity activity = getActivity();
                    // The instanceof check also covers a null activity and any other host.
                    if (activity instanceof KPayResultActivity) {
                        ((KPayResultActivity) activity).updateActionBar("支付异常");
                    }
                    mOrderException.setVisibility(View.VISIBLE);
                    mOrderSuccess.setVisibility(View.GONE);
                } else {     //支付成功
                    // Any errorCode other than -1011 counts as success here.
                    boolean clothOrder = mConfirmResultBean.tradeType == 2;

                    if (clothOrder) {
                        mResultCloth.setVisibility(View.VISIBLE);
                        mResultNormal.setVisibility(View.GONE);
                        ArrayList<PayReturnBean.TradeListEntity> tradeList = mConfirmResultBean.tradeList;
                        // Only the first trade is shown; for example, a list of three shows only
                        // the first one's amount and trade id, and an empty list leaves price and
                        // number unset.
                        if (tradeList != null && tradeList.size() > 0) {
                            PayReturnBean.TradeListEntity tradeListEntity = tradeList.get(0);
                            if (tradeListEntity != null) {
                                mClothPrice.setText(getString(R.string.trade_cloth_unit, String.valueOf(tradeListEntity.paymentAmount)));
                                mClothNum.setText(getString(R.string.trade_cloth_order_num, String.valueOf(tradeListEntity.tradeId)));
                            }
                        }
                        mClothName.setText(mConfirmResultBean.shopName);
                        mClothTime.setText(getString(R.string.trade_cloth_pay_time, mConfirmResultBean.paymentTime));
                    } else {
                        // The adapter gets the bean's own list, replacing the empty starting list.
                        mTradeList = mConfirmResultBean.tradeList;
                        mPaySuccessAdapter.setData(mTradeList);
                        mPaySuccessAdapter.notifyDataSetChanged();
                        setAddress();
                    }
                }
            }
        }
    }

    private void setAddress() {

        // Without logistics data, the address fields keep their layout text.
        PayReturnBean.TradeLogisticEntity tradeLogistic = mConfirmResultBean.tradeLogistic;
        if (tradeLogistic != null) {
            mArrivalPerson.setText(mConfirmResultBean.tradeLogistic.buyerName);
            //手机或固话
            if (TextUtils.isEmpty(mConfirmResultBean.tradeLogistic.mobile)) {
                mArrivalPhone.setText(mConfirmResultBean.tradeLogistic.telephone);
            } else {
                mArrivalPhone.setText(mConfirmResultBean.tradeLogistic.mobile);
            }

            String postcode = mConfirmResultBean.tradeLogistic.postcode;
            // The postcode view is only ever shown here, never hidden, so its starting visibility
            // comes from the layout.
            if (!TextUtils.isEmpty(postcode)) {
                mPostalCode.setText(postcode);
                mPostalCode.setVisibility(View.VISIBLE);
            }

            // Parts are joined with no separator; for example, A, B, C and D give ABCD.
            mCityAddress.setText(String.format("%s", mConfirmResultBean.tradeLogistic.provinceName +
                    mConfirmResultBean.tradeLogistic.cityName +
                    mConfirmResultBean.tradeLogistic.districtName + mConfirmResultBean.tradeLogistic.address));
        }
    }
}
