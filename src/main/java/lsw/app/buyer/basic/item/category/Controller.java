/*
 * Contract for the category screen: the presenter loads network or cached trees and hands two of
 * them to the view.
 */
package lsw.app.buyer.basic.item.category;

import lsw.basic.core.mvp.AppView;
import lsw.data.model.res.category.CategoryResBean;

public interface Controller {

    interface View extends AppView{
        void onCategoryDate(CategoryResBean dataML,CategoryResBean dataFL);
    }

    interface Presenter{
        void getCategoryDate();
        void getCacheData();
    }

}
