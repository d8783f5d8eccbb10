/*
 * Loads category trees through CategoryDataManager and hands them to the view split into two
 * slots. getCategoryDate queries the network, passes the result to onCategoryDate and then stores
 * the whole list as JSON; getCacheData parses that JSON back with Gson when the view asks for a
 * fallback.
 */
package lsw.app.buyer.basic.item.category;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import lsw.basic.core.mvp.AppCacheListener;
import lsw.basic.core.mvp.AppPresenter;
import lsw.basic.core.mvp.AppTaskListener;
import lsw.data.DataManagerFactory;
import lsw.data.manager.CategoryDataManager;
import lsw.data.model.res.category.CategoryResBean;

public class Presenter extends AppPresenter<Controller.View> implements Controller.Presenter{

    private final CategoryDataManager mCategoryDataManager;

    public Presenter(Controller.View view){
        super(view);
        // The data manager is created once per presenter, so CategoryFragment's debug reload gets
        // a new one by building a new presenter.
        mCategoryDataManager= DataManagerFactory.createCategoryDataManager();
    }

    @Override
    public void getCategoryDate() {
        mCategoryDataManager.getCategoryData(new AppTaskListener<List<CategoryResBean>>(mvpView) {
            @Override
            public void onSuccess(String successMsg, List<CategoryResBean> data) {
                if (data != null){
                    CategoryResBean categoryTreesBeanML = null;
                    CategoryResBean categoryTreesBeanFL = null;
                    // Entries with rootCategoryId 1 fill the ML slot and all others the FL slot,
                    // with the last match winning; for roots [1, 2], ML is the first entry and FL
                    // the second. A null entry ends the scan, leaving later entries unsorted.
                    for (CategoryResBean categoryResBean : data) {

                        if (categoryResBean == null) break;
                        if (categoryResBean.rootCategoryId==1){
                            categoryTreesBeanML = categoryResBean;
                        }else {
                            categoryTreesBeanFL = categoryResBean;
                        }
                    }
                    mvpView.onCategoryDate(categoryTreesBeanML,categoryTreesBeanFL);

                    // Caching happens after the view callback and stores the full list, nulls
                    // included, so the cached form mirrors the network result.
                    mCategoryDataManager.putCacheData(new Gson().toJson(data));
                }
            }
        });
    }

    @Override
    public void getCacheData() {

        mCategoryDataManager.getCacheData(new AppCacheListener<CategoryResBean>(mvpView){

            @Override
            public void onComplete(String dataJson) {
                // An empty or null cache string means nothing was saved, so the view is left
                // untouched.
                if (!TextUtils.isEmpty(dataJson)){
                    // TypeToken keeps the generic element type, letting Gson build CategoryResBean
                    // objects rather than maps.
                    List<CategoryResBean> data = new Gson().fromJson(dataJson,new TypeToken<List<CategoryResBean>>(){}.getType());
                    for (int i = 0; i < data.size(); i++) {
                        CategoryResBean categoryTreesBeanML = null;
                        CategoryResBean categoryTreesBeanFL = null;
                        for (CategoryResBean categoryResBean : data) {

                            if (categoryResBean == null) break;
                            if (categoryResBean.rootCategoryId==1){
                                categoryTreesBeanML = categoryResBean;
                            }else {
                                categoryTreesBeanFL = categoryResBean;
                            }
                            mvpView.onCategoryDate(categoryTreesBeanML,categoryTreesBeanFL);
                        }
                    }
                }
            }
        });
    }
}
