/*
 * Presenter for the trade order list. It keeps one OrderListRequestBean with a page size of 10;
 * each call changes its status and page number, and the bean is sent through OrderListActionModel.
 * ListCallback converts each server OrderInfoBean into an OrderListNewBean for display: missing
 * shop data becomes empty strings, fees become yuan strings and status IDs become text. Cancel,
 * confirm and remind-delivery requests go through the same model with their own callbacks, which
 * toast the server message or a default and forward the Boolean result to the IOrderListView.
 * Instances come from newInstance because the constructor is private.
 */
package com.lz.lswbuyer.mvp.presenter;

import android.text.TextUtils;

import com.lz.lswbuyer.App;
import com.lz.lswbuyer.model.BaseModel;
import com.lz.lswbuyer.model.api.request.order.list.OrderListRequestBean;
import com.lz.lswbuyer.model.api.response.order.list.OrderInfoBean;
import com.lz.lswbuyer.model.api.response.order.list.OrderListData;
import com.lz.lswbuyer.model.app.order.list.OrderListNewBean;
import com.lz.lswbuyer.mvp.model.OrderListActionModel;
import com.lz.lswbuyer.mvp.view.IOrderListView;
import com.lz.lswbuyer.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 交易订单Presenter
 */
public class TradeOrderListPresenter implements ITradeOrderListPresenter {

    private IOrderListView mOrderListView;
    private OrderListActionModel mOrderActionModel;
    /**
     * Shared request state: getTradeOrderList(int) sets its status, and refresh and load set
     * pageNo, so a later load keeps the last status chosen.
     */
    private OrderListRequestBean mOrderListRequestBean;

    private TradeOrderListPresenter(IOrderListView orderListView) {
        this.mOrderListView = orderListView;
        mOrderActionModel = new OrderListActionModel();
        mOrderListRequestBean = new OrderListRequestBean();
        // Each page asks for 10 orders. pageNo keeps whatever default OrderListRequestBean gives
        // it until refresh or load runs.
        mOrderListRequestBean.pageSize = 10;
    }

    public static ITradeOrderListPresenter newInstance(IOrderListView orderListView) {
        return new TradeOrderListPresenter(orderListView);
    }

    /**
     * 状态为-1：全部，1：待付款，2：待发货，3：待收货，4：待评价，5：已成功
     * 6：已取消，7：已删除
     */
    @Override
    public void getTradeOrderList(int status) {
        // Only -1 and 1 through 7 are accepted; for example, 0 or 8 throws
        // IllegalArgumentException before any request. The chosen status is stored in the shared
        // bean, and pageNo is left as it is.
        switch (status) {
            case -1:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                mOrderListRequestBean.status = status;
                this.getTradeOrderList(mOrderListRequestBean);
                break;
            default:
                throw new IllegalArgumentException("not is found status，status = "+status);
        }
    }

    /**
     * Package-private overload that sends the bean as it is; every list request goes through here
     * with a fresh ListCallback.
     */
    void getTradeOrderList(OrderListRequestBean orderListRequestBean) {
        mOrderActionModel.getTradeOrderList(orderListRequestBean, new ListCallback());
    }

    /**
     * 取消订单
     */
    @Override
    public void cancelOrder(long id) {
        mOrderActionModel.cancelOrder(id, new CancelCallback());
    }

    @Override
    public void confirmOrder(long id) {
        mOrderActionModel.confirmOrder(id,new ConfirmCallback());
    }

    @Override
    public void remindDelivery(long tradeId) {
        mOrderActionModel.remindDelivery(tradeId,new DeliveryCallback());
    }

    @Override
    public void refresh() {
        // Goes back to the first page but keeps the current status; the view receives the new page
        // through ListCallback.
        mOrderListRequestBean.pageNo = 1;
        this.getTradeOrderList(mOrderListRequestBean);
    }

    @Override
    public void load() {
        // pageNo is advanced before sending, so the bean keeps the new value even if the request
        // fails; for example, after refresh, two loads request pages 2 and 3.
        mOrderListRequestBean.pageNo++;
        this.getTradeOrderList(mOrderListRequestBean);
    }

    /**
     * Converts the API's order list into view beans on each list response, for first pages and
     * later pages alike.
     */
    class ListCallback extends Callback<OrderListData> {

        @Override
        public void onSuccess(BaseModel baseModel, OrderListData apiData) {
            if(!TextUtils.isEmpty(baseModel.msg)){
                ToastUtil.showCenter(App.getContext(),baseModel.msg);
            }
            // When the data or its list is null, the view still gets a callback, with an empty
            // list, rather than no callback at all.
            ArrayList<OrderListNewBean> appOrderListBeans = new ArrayList<>();
            if (apiData == null) {
                mOrderListView.onGetTradeOrderListSuccess(appOrderListBeans);
                return;
            }
            List<OrderInfoBean> apiOrderList = apiData.list;
            if (apiOrderList == null) {
                mOrderListView.onGetTradeOrderListSuccess(appOrderListBeans);
                return;
            }
            for (OrderInfoBean apiOrderInfo : apiOrderList) {
                OrderListNewBean orderListBean = new OrderListNewBean();

                OrderInfoBean.ShopInfoBean shopInfo = apiOrderInfo.shopInfo;
                // Missing shop info leaves shopId at the bean's default and blanks the name and
                // location; when shop info is present, null strings become empty ones.
                if (shopInfo == null) {
                    orderListBean.shopInfo.shopName = "";
                    orderListBean.shopInfo.shopName = "";
                    orderListBean.shopInfo.location = "";
                } else {
                    if (shopInfo != null) {
                        orderListBean.shopInfo.shopName = (shopInfo.shopName == null ? "" : shopInfo.shopName);
                        orderListBean.shopInfo.location = (shopInfo.location == null ? "" : shopInfo.location);
                    }
                    orderListBean.shopInfo.shopId = shopInfo.shopId;
                }
                ArrayList<OrderListNewBean.TradeItemListEntity> itemBeans = new ArrayList<>();
                List<OrderInfoBean.TradeItemListBean> tradeItemList = apiOrderInfo.tradeItemList;
                // Items are copied field by field; a null item list gives the order an empty list.
                if (tradeItemList != null) {
                    for (OrderInfoBean.TradeItemListBean item : tradeItemList) {
                        OrderListNewBean.TradeItemListEntity itemBean = new OrderListNewBean.TradeItemListEntity();
                        itemBean.itemImg = item.itemImg;
                        itemBean.currencyUnit = item.currencyUnit;
                        itemBean.adjustFee = item.adjustFee;
                        itemBean.itemAmount = item.itemAmount;
                        itemBean.itemName = item.itemName;
                        itemBean.itemImg = item.itemImg;
                        itemBean.itemRootCategoryId = item.itemRootCategoryId;
                        itemBean.itemType = item.itemType;
                        itemBean.itemTypeId = item.itemTypeId;
                        itemBean.itemTypeDisplayIndicate = item.itemTypeDisplayIndicate;
                        itemBean.outerSku = item.outerSku;
                        itemBean.price = item.price;
                        itemBean.priceAndUnit = item.priceAndUnit;
                        itemBean.quantity = item.quantity;
                        itemBean.quantityUnit = item.quantityUnit;
                        itemBean.skuId = item.skuId;
                        itemBean.skuProperties = item.skuProperties;
                        itemBean.skuValues = item.skuValues;
                        itemBean.tradeId = item.tradeId;
                        itemBean.itemId = item.itemId;
                        itemBeans.add(itemBean);
                    }
                }

                // useCoupon is true only for a fee above zero. Each fee is formatted with the
                // default locale's grouping; for example, 1234.5 becomes "¥1,234.50" and 0 becomes
                // "¥0.00".
                orderListBean.tradeInfo.useCoupon = apiOrderInfo.tradeInfo.couponFee > 0;
                orderListBean.tradeInfo.couponFee =String.format("¥%,.2f",apiOrderInfo.tradeInfo.couponFee);
                orderListBean.tradeInfo.totalFee = String.format("¥%,.2f",apiOrderInfo.tradeInfo.totalFee);
                orderListBean.tradeInfo.payableFee = String.format("¥%,.2f",apiOrderInfo.tradeInfo.payableFee);
                orderListBean.tradeInfo.showPayableFee = apiOrderInfo.tradeInfo.showPayableFee;
                orderListBean.tradeInfo.showPayableFeeTitle = apiOrderInfo.tradeInfo.showPayableFeeTitle;
                orderListBean.tradeInfo.statusId = apiOrderInfo.tradeInfo.statusId;
                orderListBean.tradeInfo.orderType = apiOrderInfo.tradeInfo.orderType;
                String statusText;
                // Maps the status codes that getTradeOrderList(int) accepts to display text; any
                // other value, including -1, becomes "未知".
                switch (orderListBean.tradeInfo.statusId) {
                    case 1:
                        statusText = "待付款";
                        break;
                    case 2:
                        statusText = "待发货";
                        break;
                    case 3:
                        statusText = "待收货";
                        break;
                    case 4:
                        statusText = "待评价";
                        break;
                    case 5:
                        statusText = "已成功";
                        break;
                    case 6:
                        statusText = "已取消";
                        break;
                    case 7:
                        statusText = "已删除";
                        break;
                    default:
                        statusText = "未知";
                }
                orderListBean.tradeInfo.showStatus = statusText;
                orderListBean.tradeItemList = itemBeans;
                orderListBean.tradeInfo.tradeId = apiOrderInfo.tradeInfo.tradeId;

                // Logistics fields are copied as given, with no empty-string defaults as shop info
                // gets.
                orderListBean.logisticInfo.logisticsType = apiOrderInfo.logisticInfo.logisticsType;
                orderListBean.logisticInfo.logisticsCompanyId = apiOrderInfo.logisticInfo.logisticsCompanyId;
                orderListBean.logisticInfo.logisticsCompanyName = apiOrderInfo.logisticInfo.logisticsCompanyName;
                orderListBean.logisticInfo.logisticsSn = apiOrderInfo.logisticInfo.logisticsSn;

                orderListBean.isHasMultiTradeItem = apiOrderInfo.isHasMultiTradeItem;
                orderListBean.isShowStagingTips = apiOrderInfo.isShowStagingTips;
                orderListBean.stagingRefuseReason = apiOrderInfo.stagingRefuseReason;
                orderListBean.tradeInfo.stagingStatusText = apiOrderInfo.tradeInfo.stagingStatusText;
                orderListBean.tradeInfo.showStatus = apiOrderInfo.tradeInfo.showStatus;
                appOrderListBeans.add(orderListBean);
            }
            // The view receives one converted entry per server order, in the server's order.
            mOrderListView.onGetTradeOrderListSuccess(appOrderListBeans);
        }

    }

    class CancelCallback extends Callback<Boolean> {
        @Override
        public void onSuccess(BaseModel baseModel, Boolean apiData) {
            // Shows the server message if there is one, otherwise the default "取消成功"; the Boolean
            // result is forwarded whatever the code.
            if (!TextUtils.isEmpty(baseModel.msg)) {
                ToastUtil.showCenter(App.getContext(), baseModel.msg);
            } else {
                ToastUtil.showCenter(App.getContext(), "取消成功");
            }
            mOrderListView.onCancelOrderSuccess(apiData);
        }

    }

    class ConfirmCallback extends Callback<Boolean> {

        @Override
        public void onSuccess(BaseModel baseModel, Boolean apiData) {
            // Same pattern as cancellation, with "收货成功" as the default text.
            if (!TextUtils.isEmpty(baseModel.msg)) {
                ToastUtil.showCenter(App.getContext(), baseModel.msg);
            } else {
                ToastUtil.showCenter(App.getContext(), "收货成功");
            }
            mOrderListView.onConfirmOrderSuccess(apiData);
        }
    }

    class DeliveryCallback extends Callback<Boolean> {

        @Override
        public void onSuccess(BaseModel baseModel, Boolean apiData) {
            // Unlike cancel and confirm, there is no default text here: an empty message shows no
            // toast.
            if(!TextUtils.isEmpty(baseModel.msg)){
                ToastUtil.showCenter(App.getContext(),baseModel.msg);
            }
            mOrderListView.onRemindDelivery(apiData);
        }
    }


}
