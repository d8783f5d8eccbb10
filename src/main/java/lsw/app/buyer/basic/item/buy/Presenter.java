/*
 * Fetches an item's purchase data by id through ItemBuyManager and hands the result to the view.
 */
package lsw.app.buyer.basic.item.buy;

import lsw.basic.core.mvp.AppPresenter;
import lsw.basic.core.mvp.AppTaskListener;
import lsw.data.DataManagerFactory;
import lsw.data.manager.ItemBuyManager;
import lsw.data.model.res.item.ItemBuyBean;

public class Presenter extends AppPresenter<Controller.View> implements Controller.Presenter {
    private final ItemBuyManager mBuyManager;

    public Presenter(Controller.View view) {
        super(view);
        mBuyManager = DataManagerFactory.createItemBuyManager();
    }

    @Override
    public void getItemBuy(String itemId) {
        mBuyManager.getItemBuy(itemId, new AppTaskListener<ItemBuyBean>(mvpView) {
            @Override
            public void onSuccess(String message, ItemBuyBean data) {
                // The result is passed on as received, including null; only the success path is
                // overridden, so other outcomes are left to AppTaskListener.
                mvpView.onItemBuy(data);
            }
        });
    }
}
