/*
 * Runs a paged shop search and loads its filter options. searchShop stores the request object, and
 * refresh and load then rewrite its page fields before each list request. The list callback always
 * passes the result to the view. The options callback turns the server maps and list into
 * SearchShopOptionsBean lists, and only on code 200.
 */
package com.lz.lswbuyer.mvp.presenter;

import android.text.TextUtils;
import android.widget.Toast;

import com.lz.lswbuyer.App;
import com.lz.lswbuyer.model.BaseModel;
import com.lz.lswbuyer.model.api.request.search.shop.SearchShopRequestData;
import com.lz.lswbuyer.model.api.response.search.shop.SearchShopResponseOptionsData;
import com.lz.lswbuyer.model.app.search.shop.BusinessesBean;
import com.lz.lswbuyer.model.app.search.shop.MapData;
import com.lz.lswbuyer.model.app.search.shop.SearchShopOptionsBean;
import com.lz.lswbuyer.model.app.search.shop.ShopListBean;
import com.lz.lswbuyer.mvp.model.FindShopActionModel;
import com.lz.lswbuyer.mvp.view.IFindShopView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FindShopPresenter implements IFindShopPresenter {
    private final IFindShopView mFindShopView;
    private final FindShopActionModel mFindShopActionModel;
    /**
     * Current search request, shared and mutated by refresh and load; it stays null until
     * searchShop runs, so refresh or load called earlier throw NullPointerException.
     */
    private SearchShopRequestData mRequestData;

    public FindShopPresenter(IFindShopView findShopView) {
        mFindShopView = findShopView;
        mFindShopActionModel = new FindShopActionModel();
    }

    @Override
    public void searchShop( SearchShopRequestData requestData) {
        // Keeps the caller's object by reference, so the page fields written later change that
        // same object.
        mRequestData = requestData;
        refresh();
    }

    /**
     * 店铺列表
     */
    private void getShopList() {
        mFindShopActionModel.getShopList(mRequestData, new SearchShopCallback());
    }

    /**
     * 店铺搜索选项数据
     */
    @Override
    public void getSearchOptions() {
        mFindShopActionModel.getSearchOptions(new OptionsCallback());
    }

    @Override
    public void refresh() {
        // Resets to page 1 with 10 rows per page; for example, after three load calls pageNo is 4,
        // and refresh brings it back to 1.
        mRequestData.pageNo = 1;
        mRequestData.pageSize = 10;
        getShopList();
    }

    @Override
    public void load() {
        // Advances the page before requesting; pageSize keeps the value last set by refresh, 10.
        mRequestData.pageNo++;
        getShopList();
    }

    /**
     * 搜索店铺列表回调
     */
    private class SearchShopCallback extends Callback<List<ShopListBean>> {

        @Override
        public void onSuccess(BaseModel apiResponse, List<ShopListBean> apiData) {
            // The code is not checked here: any non-empty message is toasted, then the list,
            // possibly null, always goes to the view.
            String apiMessage = apiResponse.msg;
            if (!TextUtils.isEmpty(apiMessage)) {
                Toast.makeText(App.getContext(), apiMessage, Toast.LENGTH_SHORT).show();
            }
            mFindShopView.onGetShopList(apiData);
        }
    }

    /**
     * 店铺搜索选项数据回调
     */
    class OptionsCallback extends Callback<SearchShopResponseOptionsData> {

        @Override
        public void onSuccess(BaseModel apiResponse, SearchShopResponseOptionsData apiData) {
            // Other codes produce no toast and no view call.
            int apiCode = apiResponse.code;
            if (200 == apiCode) {
                SearchShopOptionsBean optionsBean = new SearchShopOptionsBean();
                // Each list is created empty before its source is read, so a null map or list from
                // the server gives an empty list, not null.
                optionsBean.natureOptions = new ArrayList<>();
                // apiData itself must be non-null when the code is 200, since its fields are read
                // directly.
                Map<String, Integer> nOptions = apiData.natureOptions;
                if (nOptions != null) {
                    // The map key becomes name and the value becomes id; list order follows the
                    // map's own iteration order.
                    for (Map.Entry<String, Integer> entry : nOptions.entrySet()) {
                        MapData mapData = new MapData();
                        mapData.id = entry.getValue();
                        mapData.name = entry.getKey();
                        optionsBean.natureOptions.add(mapData);
                    }

                }
                optionsBean.districtOptions = new ArrayList<>();
                Map<String, Integer> dOptions = apiData.districtOptions;
                if (dOptions != null) {
                    for (Map.Entry<String, Integer> entry : dOptions.entrySet()) {
                        MapData mapData = new MapData();
                        mapData.id = entry.getValue();
                        mapData.name = entry.getKey();
                        optionsBean.districtOptions.add(mapData);
                    }
                }
                List<SearchShopResponseOptionsData.Meta> metaList = apiData.businesses;
                optionsBean.businesses = new ArrayList<>();
                if (metaList != null) {
                    for (SearchShopResponseOptionsData.Meta meta : metaList) {
                        BusinessesBean businessesBean = new BusinessesBean();
                        businessesBean.id = meta.id;
                        businessesBean.name = meta.name;
                        optionsBean.businesses.add(businessesBean);
                    }
                }
                mFindShopView.onGetOptions(optionsBean);
            }
        }
    }
}
