package com.fenbelix.base.ui.trade.order;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenbelix.base.helper.FabricTypeHelper;
import com.fenbelix.model.common.TradeDetailsBean;
import com.fenbelix.presenter.common.trad.TradeDetailsPresenter;
import com.fenbelix.presenter.common.trad.TradeNewDetailsView;
import com.fenbelix.widget.LsImageView;
import com.lz.lswbuyer.R;

import java.util.Locale;

/**
 * 订单详情: loads the trade of argument "id" through TradeDetailsPresenter and shows its status,
 * address, goods, amounts, order and delivery data. The bottom buttons follow the status: cancel and
 * pay (to pay), remind the seller (to ship), logistics and confirm receipt (to receive), logistics
 * (received, done). Navigation goes to the host's OrderDetailsCallback.
 */
public class OrderDetailsFragment extends Fragment implements TradeNewDetailsView {

    private long mTradeId;
    private TradeDetailsPresenter mPresenter;
    private OrderDetailsCallback mCallback;
    private TradeDetailsBean mBean;

    private View mContent;
    private TextView mTvStatus, mTvName, mTvMobile, mTvAddress, mTvShopName, mTvTotalFee, mTvCouponFee,
            mTvPayableFee, mTvOrderInfo, mTvLogistics;
    private LinearLayout mLlGoods;
    private TextView mBtnLeft, mBtnRight;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OrderDetailsCallback) {
            mCallback = (OrderDetailsCallback) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.order_details_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContent = view.findViewById(R.id.sv_order_details);
        mTvStatus = (TextView) view.findViewById(R.id.tv_order_status);
        mTvName = (TextView) view.findViewById(R.id.tv_receiver_name);
        mTvMobile = (TextView) view.findViewById(R.id.tv_receiver_mobile);
        mTvAddress = (TextView) view.findViewById(R.id.tv_receiver_address);
        mTvShopName = (TextView) view.findViewById(R.id.tv_shop_name);
        mLlGoods = (LinearLayout) view.findViewById(R.id.ll_order_goods);
        mTvTotalFee = (TextView) view.findViewById(R.id.tv_total_fee);
        mTvCouponFee = (TextView) view.findViewById(R.id.tv_coupon_fee);
        mTvPayableFee = (TextView) view.findViewById(R.id.tv_payable_fee);
        mTvOrderInfo = (TextView) view.findViewById(R.id.tv_order_info);
        mTvLogistics = (TextView) view.findViewById(R.id.tv_logistics_info);
        mBtnLeft = (TextView) view.findViewById(R.id.btn_order_left);
        mBtnRight = (TextView) view.findViewById(R.id.btn_order_right);
        mContent.setVisibility(View.INVISIBLE);

        mTvShopName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null && mBean != null && mBean.shopInfo != null) {
                    mCallback.onShopInfoClick(mBean.shopInfo.shopId);
                }
            }
        });

        Bundle arguments = getArguments();
        mTradeId = arguments == null ? 0 : arguments.getLong("id");
        mPresenter = new TradeDetailsPresenter(this);
        mPresenter.getTradDetails(mTradeId);
    }

    @Override
    public void onGetTradDetailsInfo(TradeDetailsBean bean) {
        if (bean == null || getView() == null) {
            return;
        }
        mBean = bean;
        mContent.setVisibility(View.VISIBLE);
        TradeDetailsBean.TradeInfo trade = bean.tradeInfo;
        if (trade != null) {
            mTvStatus.setText(trade.showStatus);
            mTvTotalFee.setText(getString(R.string.order_details_total_fee, money(trade.totalFee)));
            mTvCouponFee.setVisibility(trade.couponFee > 0 ? View.VISIBLE : View.GONE);
            mTvCouponFee.setText(getString(R.string.order_details_coupon_fee, money(trade.couponFee)));
            mTvPayableFee.setText(String.format("%s：¥%s",
                    TextUtils.isEmpty(trade.showPayableFeeTitle) ? "应付款" : trade.showPayableFeeTitle, trade.payableFee));
            mTvOrderInfo.setText(getString(R.string.order_details_order_info, String.valueOf(trade.tradeId),
                    nz(trade.createtime)));
        }
        TradeDetailsBean.AddressInfo address = bean.addressInfo;
        if (address != null) {
            mTvName.setText(address.buyerName);
            mTvMobile.setText(address.mobile);
            mTvAddress.setText(address.address);
        }
        if (bean.shopInfo != null) {
            mTvShopName.setText(bean.shopInfo.shopName);
        }
        TradeDetailsBean.LogisticInfo logistic = bean.logisticInfo;
        if (logistic != null) {
            mTvLogistics.setText(getString(R.string.order_details_logistics, nz(logistic.logisticsTypeText),
                    nz(logistic.logisticsCompanyName), nz(logistic.logisticsSn)));
        }
        mLlGoods.removeAllViews();
        if (bean.tradeItemList != null) {
            for (final TradeDetailsBean.Item item : bean.tradeItemList) {
                mLlGoods.addView(goodsView(item));
            }
        }
        setButtons(trade);
    }

    private View goodsView(final TradeDetailsBean.Item item) {
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.order_details_goods_item, mLlGoods, false);
        ((LsImageView) itemView.findViewById(R.id.iv_goods_pic)).setImageURI(item.itemImg);
        ((TextView) itemView.findViewById(R.id.tv_goods_name)).setText(item.itemName);
        ((TextView) itemView.findViewById(R.id.tv_goods_sku)).setText(item.skuProperties);
        ((TextView) itemView.findViewById(R.id.tv_goods_price)).setText(
                TextUtils.isEmpty(item.priceAndUnit) ? "¥" + money(item.price) : item.priceAndUnit);
        ((TextView) itemView.findViewById(R.id.tv_goods_quantity)).setText("x" + item.quantity);
        FabricTypeHelper.newInstance().filterShowPicture(item.itemRootCategoryId, item.itemTypeId,
                (android.widget.ImageView) itemView.findViewById(R.id.iv_goods_type));
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    mCallback.onOrderTradItemClick(item.itemId);
                }
            }
        });
        return itemView;
    }

    /** Status 1: cancel, pay; 2: remind the seller; 3: logistics, confirm receipt; 4, 5: logistics. */
    private void setButtons(final TradeDetailsBean.TradeInfo trade) {
        mBtnLeft.setVisibility(View.GONE);
        mBtnRight.setVisibility(View.GONE);
        if (trade == null) {
            return;
        }
        switch (trade.statusId) {
            case 1:
                show(mBtnLeft, R.string.trade_button_status_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmCancel();
                    }
                });
                show(mBtnRight, R.string.trade_button_status_payment, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mCallback != null) {
                            mCallback.payOrder(mTradeId, parse(trade.payableFee));
                        }
                    }
                });
                break;
            case 2:
                show(mBtnRight, R.string.trade_button_status_remind, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPresenter.notifySellerDeliver(mTradeId);
                    }
                });
                break;
            case 3:
                show(mBtnLeft, R.string.trade_button_status_logistics, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mCallback != null) {
                            mCallback.viewLogistics(mTradeId);
                        }
                    }
                });
                show(mBtnRight, R.string.trade_button_status_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPresenter.confirm(mTradeId);
                    }
                });
                break;
            case 4:
            case 5:
                show(mBtnRight, R.string.trade_button_status_logistics, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mCallback != null) {
                            mCallback.viewLogistics(mTradeId);
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    private void show(TextView button, int text, View.OnClickListener listener) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(listener);
    }

    private void confirmCancel() {
        new AlertDialog.Builder(getContext())
                .setTitle("取消订单")
                .setMessage("确定要取消订单吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mPresenter.cancel(mTradeId);
                    }
                })
                .show();
    }

    /** After cancel, confirm or remind: the lists reload and the page closes. */
    @Override
    public void finishPage() {
        if (mCallback != null) {
            mCallback.onRefreshOrderList();
        }
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onRepealTransfer(boolean flag) {
        if (flag) {
            mPresenter.getTradDetails(mTradeId);
        }
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onFail() {
    }

    @Override
    public void onToast(CharSequence msg) {
        if (getContext() != null && !TextUtils.isEmpty(msg)) {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDebugToast(CharSequence msg) {
    }

    @Override
    public void onShowLoadingDialog() {
    }

    @Override
    public void onDismissLoadingDialog() {
    }

    private static String money(float value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    private static float parse(String value) {
        try {
            return Float.parseFloat(value);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String nz(String value) {
        return value == null ? "" : value;
    }
}
