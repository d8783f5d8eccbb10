/*
 * Fetches the product name list for a category through the shared demand data manager. A
 * successful result is handed to the view's onBindData2Adapter; only onSuccess is overridden here.
 */
package lsw.app.buyer.demand.publish.name;

import lsw.basic.core.mvp.AppPresenter;
import lsw.basic.core.mvp.AppTaskListener;
import lsw.data.manager.DemandDataManager;
import lsw.data.model.res.demand.ProductPropertyBean;

public class ProductNamePresenter extends AppPresenter<ProductNameView> {

    private final DemandDataManager mDemandDataManager = DemandDataManager.getInstance();

    public ProductNamePresenter(ProductNameView mvpView) {
        super(mvpView);
    }

    public void getProductNameList(String categoryId) {
        mDemandDataManager.getProductNameList(categoryId, new AppTaskListener<ProductPropertyBean>(mvpView) {
            @Override
            public void onSuccess(String resultCode, ProductPropertyBean data) {
                mvpView.onBindData2Adapter(data);
            }
        });
    }
}
