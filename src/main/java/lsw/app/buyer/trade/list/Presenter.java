/*
 * Presenter for the order list that calls the trade managers and hands results to the view.
 * Listing requests one page of PAGE_SIZE orders, converts the raw response with dataConvert and
 * delivers it through onOrderListData. Each order action takes a trade id, shows the server
 * message on success and then fires the matching view callback. The payment URL request uses the
 * detail manager instead and reads the URL out of an untyped response.
 */
package lsw.app.buyer.trade.list;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import lsw.basic.core.mvp.AppPresenter;
import lsw.basic.core.mvp.AppTaskListener;
import lsw.data.DataManagerFactory;
import lsw.data.manager.TradeOrderDetailManager;
import lsw.data.manager.TradeOrderListManager;
import lsw.data.model.res.trade.AppOrderListData;
import lsw.data.model.res.trade.AppOrderListReal;

import org.json.JSONException;
import org.json.JSONObject;

class Presenter extends AppPresenter<Controller.View> implements Controller.Presenter {
    /**
     * Handles listing and the per-order actions; mDetailManager is used only for the payment URL.
     */
    private final TradeOrderListManager mTradeOrderListManager;
    private final TradeOrderDetailManager mDetailManager;
    /**
     * Fixed page size sent with every list request; the caller advances pages through pageNo.
     */
    private final int PAGE_SIZE = 10;

    Presenter(Controller.View view) {
        super(view);
        mTradeOrderListManager = DataManagerFactory.createTradeDataManager();
        mDetailManager = DataManagerFactory.createTradeOrderDetailManager();
    }

    @Override
    public void getOrderListData(int tradeStatusId, final int pageNo) {
        mTradeOrderListManager.getOrderListData(tradeStatusId, pageNo, PAGE_SIZE, new AppTaskListener<AppOrderListReal>(mvpView) {
            @Override
            public void onSuccess(String msg, AppOrderListReal data) {
                // The view receives null when the page has no orders, because dataConvert returns
                // null in that case.
                mvpView.onOrderListData(dataConvert(data));
            }
        });
    }


    @Override
    public void cancelOrder(String tradeId) {
        // Only onSuccess is overridden in each action listener, so failures are left to the base
        // listener built with mvpView.
        mTradeOrderListManager.cancelOrder(tradeId, new AppTaskListener(mvpView) {
            @Override
            public void onSuccess(String msg, Object data) {
                // The message is shown first, then the callback fires; the confirm, offline-cancel
                // and cloth report actions follow the same order.
                mvpView.onShowMessage(msg);
                mvpView.onCancelOrder();
            }
        });
    }

    @Override
    public void confirmOrder(String tradeId) {
        mTradeOrderListManager.confirmOrder(tradeId, new AppTaskListener(mvpView) {
            @Override
            public void onSuccess(String msg, Object data) {
                mvpView.onShowMessage(msg);
                mvpView.onConfirmOrder();
            }
        });
    }

    @Override
    public void remindGoods(String tradeId) {
        mTradeOrderListManager.remindGoods(tradeId, new AppTaskListener(mvpView) {
            @Override
            public void onSuccess(String msg, Object data) {
                // An empty server message is replaced by a fixed local success text, unlike the
                // other actions, which show msg as given.
                if (TextUtils.isEmpty(msg)) {
                    msg = "提醒发货成功";
                }
                mvpView.onShowMessage(msg);
                mvpView.onRemindGoods();
            }
        });
    }

    @Override
    public void cancelOffLine(String tradeId) {
        mTradeOrderListManager.cancelOffLine(tradeId, new AppTaskListener(mvpView) {
            @Override
            public void onSuccess(String msg, Object data) {
                mvpView.onShowMessage(msg);
                mvpView.onCancelOffLine();
            }
        });
    }

    @Override
    public void clothReport(String tradeId) {
        mTradeOrderListManager.clothReport(tradeId, new AppTaskListener(mvpView) {
            @Override
            public void onSuccess(String msg, Object data) {
                mvpView.onShowMessage(msg);
                mvpView.onClothReport();
            }

        });
    }

    @Override
    public void getTradePayUrl(String tradeId) {
        mDetailManager.getTradePayUrl(tradeId, new AppTaskListener<Object>(mvpView) {
            @Override
            public void onSuccess(String msg, Object data) {
                try {
                    // The untyped data is serialized back to JSON text to read its url key. If the
                    // key is missing or the data is not an object, a JSONException is logged and
                    // onTradePayUrl is not called.
                    final String str = new Gson().toJson(data);
                    JSONObject object = new JSONObject(str);
                    String url = object.getString("url");
                    mvpView.onTradePayUrl(url);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Converts the raw order list response into view data; returns null when there are no orders.
     */
    AppOrderListData dataConvert(AppOrderListReal appData) {
        // A null response, a null list and an empty list all reach the null return at the bottom;
        // hasMore is then not passed on either.
        if (appData != null) {
            List<AppOrderListReal.AppOrderListItemReal> list = appData.list;
            if (list != null && list.size() > 0) {
                AppOrderListData listData = new AppOrderListData();
                List<AppOrderListData.OrderListData> orderListData = new ArrayList<>();
                // Produces one OrderListData per raw order, in the same order, even when its
                // trade, shop or logistics parts are null. Null parts leave the matching
                // orderItemInfo fields at their defaults, and orderItemInfo is still attached as
                // itemInfo.
                for (AppOrderListReal.AppOrderListItemReal itemReal : list) {
                    AppOrderListData.OrderListData mOrderListData = new AppOrderListData.OrderListData();
                    AppOrderListData.OrderListData.OrderItemInfo orderItemInfo = new AppOrderListData.OrderListData.OrderItemInfo();
                    AppOrderListReal.AppOrderListItemReal.ShopInfoBean shopInfo = itemReal.shopInfo;
                    AppOrderListReal.AppOrderListItemReal.TradeInfoBean tradeInfo = itemReal.tradeInfo;
                    AppOrderListReal.AppOrderListItemReal.LogisticInfoBean logisticInfo = itemReal.logisticInfo;
                    if (tradeInfo != null) {
                        orderItemInfo.tradeId = tradeInfo.tradeId;
                        orderItemInfo.tradeType = tradeInfo.tradeType;
                        orderItemInfo.statusId = tradeInfo.statusId;
                        orderItemInfo.payTypeId = tradeInfo.payTypeId;
                        orderItemInfo.totalFee = tradeInfo.totalFee;
                        orderItemInfo.orderType = tradeInfo.orderType;
                        orderItemInfo.useCoupon = tradeInfo.useCoupon;
                        orderItemInfo.couponFee = tradeInfo.couponFee;
                        orderItemInfo.payableFee = tradeInfo.payableFee;
                        orderItemInfo.showStatus = tradeInfo.showStatus;
                        orderItemInfo.showStatusId = tradeInfo.showStatusId;
                        orderItemInfo.showPayableFee = tradeInfo.showPayableFee;
                        orderItemInfo.clothCheckStatus = tradeInfo.clothCheckStatus;
                        orderItemInfo.canApplyClothCheck = tradeInfo.canApplyClothCheck;
                        orderItemInfo.showPayableFeeTitle = tradeInfo.showPayableFeeTitle;
                    }
                    if (shopInfo != null) {
                        orderItemInfo.shopId = shopInfo.shopId;
                        orderItemInfo.shopName = shopInfo.shopName;
                        orderItemInfo.location = shopInfo.location;
                    }
                    if (logisticInfo != null) {
                        orderItemInfo.logisticsType = logisticInfo.logisticsType;
                        orderItemInfo.logisticsTypeText = logisticInfo.logisticsTypeText;
                    }
                    // These flags and the refuse reason are copied straight from the raw order,
                    // whatever its nested parts hold.
                    mOrderListData.isHasMultiTradeItem = itemReal.isHasMultiTradeItem;
                    mOrderListData.isShowStagingTips = itemReal.isShowStagingTips;
                    mOrderListData.isIousTrade = itemReal.isIousTrade;
                    mOrderListData.stagingRefuseReason = itemReal.stagingRefuseReason;
                    mOrderListData.itemInfo = orderItemInfo;

                    List<AppOrderListReal.AppOrderListItemReal.TradeItemListBean> itemListReal = itemReal.tradeItemList;

                    // If the raw item list is null, tradeItems is left unset; if it is present,
                    // tradeItems becomes a new list, which may be empty.
                    if (itemListReal != null) {
                        List<AppOrderListData.OrderListData.TradeItem> itemList = new ArrayList<>();
                        for (AppOrderListReal.AppOrderListItemReal.TradeItemListBean item : itemListReal) {
                            AppOrderListData.OrderListData.TradeItem tradeItem = new AppOrderListData.OrderListData.TradeItem();
                            // Null entries are skipped, so a raw list [a, null, b] yields two
                            // TradeItems; the object built for a null entry is discarded.
                            if (item != null) {
                                tradeItem.price = item.price;
                                tradeItem.itemId = item.itemId;
                                tradeItem.itemImg = item.itemImg;
                                tradeItem.outerSku = item.outerSku;
                                tradeItem.quantity = item.quantity;
                                tradeItem.itemName = item.itemName;
                                tradeItem.targetUrl = item.targetUrl;
                                tradeItem.itemTypeId = item.itemTypeId;
                                tradeItem.quantityUnit = item.quantityUnit;
                                tradeItem.skuProperties = item.skuProperties;
                                tradeItem.itemRootCategoryId = item.itemRootCategoryId;
                                tradeItem.clothCheckStatus = item.clothCheckStatus;
                                tradeItem.clothCheckStatusText = item.clothCheckStatusText;
                                tradeItem.buyerRefundStatus = item.buyerRefundStatus;
                                tradeItem.buyerRefundStatusText = item.buyerRefundStatusText;
                                tradeItem.refundButtonText = item.refundButtonText;
                                tradeItem.showRefundButton = item.showRefundButton;
                                itemList.add(tradeItem);
                            }
                        }
                        mOrderListData.tradeItems = itemList;
                    }
                    orderListData.add(mOrderListData);
                }
                // hasMore comes from the response as a whole, not from the count of converted
                // orders.
                listData.hasMore = appData.hasMore;
                listData.orderListDatas = orderListData;
                return listData;
            }
        }
        return null;
    }
}
