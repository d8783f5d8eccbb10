/*
 * Order detail presenter that forwards each view action and its trade id to a
 * TradeOrderDetailManager obtained from DataManagerFactory, then answers through the view. Loading
 * hands the detail bean to onOrderDetail. The four order actions (recall, confirm, remind and
 * cancel) show the server message and then ask the view to refresh list status. The pay and refund
 * requests read a url field out of an untyped result. Only success callbacks are handled in this
 * class.
 */
package lsw.app.buyer.trade.detail;

import com.google.gson.Gson;

import lsw.basic.core.mvp.AppPresenter;
import lsw.basic.core.mvp.AppTaskListener;
import lsw.data.DataManagerFactory;
import lsw.data.manager.TradeOrderDetailManager;
import lsw.data.model.res.trade.OrderDetailBean;

import org.json.JSONException;
import org.json.JSONObject;

public class Presenter extends AppPresenter<Controller.View> implements Controller.Presenter {

    /**
     * 订单详情Manager
     */
    private final TradeOrderDetailManager mDetailManager;

    public Presenter(Controller.View view) {
        super(view);
        mDetailManager = DataManagerFactory.createTradeOrderDetailManager();
    }

    @Override
    public void getOrderDetail(String tradeId) {
        mDetailManager.getOrderDetail(tradeId, new AppTaskListener<OrderDetailBean>(mvpView) {
            @Override
            public void onSuccess(String message, OrderDetailBean result) {
                mvpView.onOrderDetail(result);
            }
        });
    }

    @Override
    public void getOrderRecall(String tradeId) {
        // The result body is ignored: the message and a status-refresh signal are all the view
        // gets, the same as for confirm, remind and cancel.
        mDetailManager.getOrderRecall(tradeId, new AppTaskListener<Object>(mvpView) {
            @Override
            public void onSuccess(String message, Object result) {
                mvpView.onShowMessage(message);
                mvpView.onRefreshListStatus();
            }
        });
    }

    @Override
    public void confirmGoods(String tradeId) {
        mDetailManager.confirmGoods(tradeId, new AppTaskListener<Object>(mvpView) {
            @Override
            public void onSuccess(String message, Object result) {
                // Showing the message first means the user sees feedback before the view reacts to
                // the refresh signal.
                mvpView.onShowMessage(message);
                mvpView.onRefreshListStatus();
            }
        });
    }

    @Override
    public void remindGoods(String tradeId) {
        mDetailManager.remindGoods(tradeId, new AppTaskListener<Object>(mvpView) {
            @Override
            public void onSuccess(String message, Object result) {
                mvpView.onShowMessage(message);
                mvpView.onRefreshListStatus();
            }
        });
    }

    @Override
    public void cancelOrder(String tradeId) {
        mDetailManager.cancelOrder(tradeId, new AppTaskListener<Object>(mvpView) {
            @Override
            public void onSuccess(String message, Object result) {
                mvpView.onShowMessage(message);
                mvpView.onRefreshListStatus();
            }
        });
    }

    @Override
    public void getRefundTargetUrl(String tradeId, int rowNo) {
        // rowNo picks the sub-order within the trade whose refund URL is wanted.
        mDetailManager.getRefundTargetUrl(tradeId, rowNo, new AppTaskListener<Object>(mvpView) {
            @Override
            public void onSuccess(String message, Object result) {
                try {
                    // The result is untyped, so it is serialized back to JSON with Gson and
                    // reparsed as a JSONObject to read the url key; a result map holding url X
                    // serializes to {"url":"X"} and yields X.
                    JSONObject jsonObject = new JSONObject(new Gson().toJson(result));
                    // getString throws JSONException when url is absent; the exception is only
                    // printed, so the view gets no callback at all.
                    String url = jsonObject.getString("url");
                    mvpView.onRefundTargetUrl(url);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void getTradePayUrl(String tradeId) {
        mDetailManager.getTradePayUrl(tradeId, new AppTaskListener<Object>(mvpView) {
            @Override
            public void onSuccess(String message, Object result) {
                try {
                    // Same Gson round trip as for the refund URL, ending in onTradePayUrl; without
                    // a url key the view again receives nothing.
                    JSONObject jsonObject = new JSONObject(new Gson().toJson(result));
                    String url = jsonObject.getString("url");
                    mvpView.onTradePayUrl(url);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
