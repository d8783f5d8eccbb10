/*
 * Loads category trees through CategoryActionModel and hands the children of the first two
 * top-level entries to ICategoryView. Each public method starts one request with a new callback
 * instance. No state is kept between requests apart from the view and model fixed at construction.
 * On code 200 with a non-null list, the sons of entry 0 and entry 1 go to the view, either one
 * null if the list is shorter. Any other code shows the server message as a short toast.
 */
package com.lz.lswbuyer.mvp.presenter;

import android.widget.Toast;

import com.lz.lswbuyer.App;
import com.lz.lswbuyer.model.BaseModel;
import com.lz.lswbuyer.model.entity.catetory.CategoryBean;
import com.lz.lswbuyer.model.entity.shop.ShopCategoryBean;
import com.lz.lswbuyer.mvp.model.CategoryActionModel;
import com.lz.lswbuyer.mvp.view.ICategoryView;

import java.util.List;
import java.util.Map;

/**
 * 分类
 */

public class CategoryPresenter implements ICategoryPresenter {
    private final ICategoryView mCategoryView;
    private final CategoryActionModel mCategoryActionModel;

    public CategoryPresenter(ICategoryView categoryView) {
        mCategoryView = categoryView;
        mCategoryActionModel = new CategoryActionModel();
    }

    @Override
    public void getCategoryData() {
        // Goods categories are reported back through CategoryCallback and onGetCategory.
        mCategoryActionModel.getList(new CategoryCallback());
    }

    @Override
    public void getCategoryData( Map<String, List<Long>> longHashMap) {
        // The map goes to the model unchanged; this overload reports through ShopCategoryCallback
        // and onGetShopCategory instead of onGetCategory.
        mCategoryActionModel.getList(longHashMap, new ShopCategoryCallback());
    }

    /**
     * 搜索店铺分类
     */
    private class ShopCategoryCallback extends Callback<List<ShopCategoryBean>> {

        @Override
        public void onSuccess(BaseModel baseModel, List<ShopCategoryBean> shopCategoryBeans) {
            // Only code 200 reaches the view; a 200 with a null list notifies nothing and shows no
            // toast.
            int apiCode = baseModel.code;
            if (200 == apiCode) {
                if (shopCategoryBeans != null) {
                    int size = shopCategoryBeans.size();
                    ShopCategoryBean mlCategory = null;
                    ShopCategoryBean flCategory = null;
                    try {
                        // Picks element 0 and element 1 and then stops: a list of 5 yields indices
                        // 0 and 1, a list of 1 leaves flCategory null, and an empty list leaves
                        // both null, so the view still gets (null, null).
                        for (int i = 0; i < size; i++) {
                            if (i == 0) {
                                mlCategory = shopCategoryBeans.get(i);
                            } else if (1 == i) {
                                flCategory = shopCategoryBeans.get(i);
                                break;
                            }
                        }
                        List<ShopCategoryBean> mlSonList = null;
                        List<ShopCategoryBean> flSonList = null;
                        if (mlCategory != null) {
                            mlSonList = mlCategory.sons;
                        }
                        if (flCategory != null) {
                            flSonList = flCategory.sons;
                        }
                        // Either argument may be null, either because the entry is missing or
                        // because its sons field is null.
                        mCategoryView.onGetShopCategory(mlSonList, flSonList);
                    } catch (IndexOutOfBoundsException e) {
                        // the view is not notified in this case
                    }
                }
            } else {
                // The error text is toasted with the application context, so no Activity is needed
                // here.
                String apiMessage = baseModel.msg;
                Toast.makeText(App.getContext(), apiMessage, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 获取商品分类
     */
    class CategoryCallback extends Callback<List<CategoryBean>> {

        @Override
        public void onSuccess(BaseModel baseModel, List<CategoryBean> categoryBeen) {
            int apiCode = baseModel.code;
            // Same selection as the shop callback: the sons of entries 0 and 1, delivered through
            // onGetCategory.
            if (200 == apiCode) {
                if (categoryBeen != null) {
                    int size = categoryBeen.size();
                    CategoryBean mlCategory = null;
                    CategoryBean flCategory = null;
                    try {
                        for (int i = 0; i < size; i++) {
                            if (i == 0) {
                                mlCategory = categoryBeen.get(i);
                            } else if (1 == i) {
                                flCategory = categoryBeen.get(i);
                                break;
                            }
                        }
                        List<CategoryBean> mlSonList = null;
                        List<CategoryBean> flSonList = null;
                        if (mlCategory != null) {
                            mlSonList = mlCategory.sons;
                        }
                        if (flCategory != null) {
                            flSonList = flCategory.sons;
                        }
                        mCategoryView.onGetCategory(mlSonList, flSonList);
                    } catch (IndexOutOfBoundsException e) {
                        // the view is not notified in this case
                    }
                }
            } else {
                String apiMessage = baseModel.msg;
                Toast.makeText(App.getContext(), apiMessage, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
