/*
 * Callback through which the presenter delivers the loaded product name list to the screen.
 */
package lsw.app.buyer.demand.publish.name;

import lsw.basic.core.mvp.AppView;
import lsw.data.model.res.demand.ProductPropertyBean;

public interface ProductNameView extends AppView {

    void onBindData2Adapter(ProductPropertyBean productPropertyBean);
}
