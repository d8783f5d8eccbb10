/*
 * Shows the shopping cart as an expandable list with one group per store and one child per item,
 * and drives selection and checkout from it. onCreate binds the views and then calls initData,
 * which wires the click listeners and adapter and then loads the cart over HTTP into the list
 * field. The adapter is built over that list, and the click handlers read and change its selection
 * flags. After each change the adapter is notified and updateShoppingCarData is called. Checkout
 * passes the chosen stores and goods to the order confirmation screen, and a matching result from
 * that screen reloads the cart.
 */
package com.lz.lswbuyer.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lz.lswbuyer.R;
import com.lz.lswbuyer.adapter.ShoppingCarAdapters;
import com.lz.lswbuyer.entity.ShoppingGoodsBean;
import com.lz.lswbuyer.entity.StoreBean;
import com.lz.lswbuyer.http.HttpListeners;
import com.lz.lswbuyer.http.XUtilsHttp;
import com.lz.lswbuyer.ui.base.BaseActivity;
import com.lz.lswbuyer.ui.goods.GoodsDetailsActivity;
import com.lz.lswbuyer.ui.order.ConfirmOrderActivity;
import com.lz.lswbuyer.utils.CacheUtil;
import com.lz.lswbuyer.utils.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCarActivity extends BaseActivity implements View.OnClickListener {

    private ShoppingCarAdapters carAdapter;

    @Bind(R.id.ivShoppingList)
    ExpandableListView ivShoppingList;
    @Bind(R.id.cbSelect)
    CheckBox cbAllSelect;
    @Bind(R.id.tvShoppingTotal)
    TextView tvShoppingTotal;
    @Bind(R.id.tvIsFreight)
    TextView tvIsFreight;
    @Bind(R.id.tvSettlement)
    TextView tvSettlement;
    @Bind(R.id.rlSumPrice)
    RelativeLayout rlSumPrice;
    @Bind(R.id.rlSelect)
    LinearLayout rlSelect;

    
    /**
     * Stores are kept in display order, because group positions from the list view are used
     * directly as indexes here. The list is cleared on every server response.
     */
    private ArrayList<StoreBean> list = new ArrayList<StoreBean>();// 购物车所有数据集合

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_car);
        // Binding must follow setContentView so the annotated fields are set before initData uses
        // them.
        ButterKnife.bind(this);
        initTitle();

        initData();
    }

    private void initData() {
        tvTitle.setText("购物车");
        setTitleColor(R.color.c_000);
        ivLeft.setOnClickListener(this);
        
        cbAllSelect.setOnClickListener(this);
        rlSelect.setOnClickListener(this);
        tvSettlement.setOnClickListener(this);
        // This comes after setOnClickListener because attaching a listener marks a view clickable,
        // so settlement starts out disabled.
        tvSettlement.setClickable(false);
        // Null removes the default expand and collapse arrow from each group.
        ivShoppingList.setGroupIndicator(null);

        carAdapter = new ShoppingCarAdapters(this, list,dataManager);
        carAdapter.setListener(cbAllSelect, tvShoppingTotal, tvSettlement);
        ivShoppingList.setAdapter(carAdapter);

        ivShoppingList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            // 点击商品进入商品详情
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                Bundle bundle = new Bundle();
                // The group position indexes a store in list and the child position indexes that
                // store's goods, so both must match what the adapter shows.
                bundle.putString("goods_id", list.get(groupPosition).getGoods().get(childPosition).getGoods_id());
                openActivity(GoodsDetailsActivity.class, bundle);
                return false;
            }
        });
        getCartData();
    }

    private void getCartData() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("uid",  CacheUtil.getUserId());
        params.addBodyParameter("token", CacheUtil.getUserToken());
        XUtilsHttp.getInstance().httpPost(this,
                "https://app.market.example/cart/cart-list", params, new HttpListeners() {

                    @Override
                    public void onResponseJson(JSONObject response, int code) {
                        super.onResponseJson(response, code);
                        // The list is cleared before the code is checked, so any non-zero code
                        // leaves an empty cart on screen once the adapter is notified.
                        list.clear();
                        if(code == 0){
                            // Stores are parsed from the cart_list string inside the data object.
                            List<StoreBean> tempList = JSON.parseArray(
                                    response.getJSONObject("data").getString("cart_list"), StoreBean.class);
                            if(!CollectionUtil.isEmpty(tempList)){
                                for (StoreBean storeBean : tempList) {
                                    // Each store and each of its goods are registered as observers
                                    // of one another.
                                    for (ShoppingGoodsBean shoppingBean : storeBean.getGoods()) {
                                        storeBean.addObserver(shoppingBean);
                                        shoppingBean.addObserver(storeBean);
                                    }
                                }
                                list.addAll(tempList);
                                // Every group is expanded so all items are visible without tapping
                                // a store.
                                for (int i = 0; list!=null && i < list.size(); i++) {
                                    ivShoppingList.expandGroup(i);
                                }
                            }
                        }else if(code == 1){
                            // Code 1 only shows the cart hint, and the list stays empty.
                            showToast(R.string.cart_hint);
                        }
                        carAdapter.notifyDataSetChanged();
                        carAdapter.updateShoppingCarData();
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        super.onFailure(e, s);
                        // On a network failure the list is not cleared, so the previous cart stays
                        // on screen.
                        ShoppingCarActivity.this.showToast(R.string.connect_server_exception);
                    }
                }, true);
    }

   
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.tvSettlement:
            // 收集选中的店铺和商品，进入确认订单
            ArrayList<StoreBean> arrList = new ArrayList<>();
            // A selected store is passed whole. For any other store, a new StoreBean with only its
            // name, city and selected goods is built, and it is dropped if nothing was selected.
            // Example: store A is selected, and store B has goods 1 and 3 of 3 selected. The
            // result is A as is plus a copy of B holding 2 goods.
            for (StoreBean storeBean : list) {
                if (storeBean.isWillBuy()) {
                    arrList.add(storeBean);
                } else {
                    ArrayList<ShoppingGoodsBean> shoppingList = new ArrayList<>();
                    StoreBean storeConfirmBean = new StoreBean();
                    for (ShoppingGoodsBean goodsBean : storeBean.getGoods()) {
                        if (goodsBean.isWillBuy()) {
                            shoppingList.add(goodsBean);
                            storeConfirmBean.setShop_name(storeBean.getShop_name());
                            storeConfirmBean.setShop_city(storeBean.getShop_city());
                        }
                    }
                    storeConfirmBean.setGoods(shoppingList);
                    if (shoppingList.size() > 0) {
                        arrList.add(storeConfirmBean);
                    }
                }
            }
       
            Intent intent = new Intent(this,ConfirmOrderActivity.class);
            intent.putExtra("is_car_confirmorder", true);//是否从购物车结算
            intent.putExtra("extra_data", arrList);
            // Request code 2 is the one onActivityResult checks before reloading.
            startActivityForResult(intent, 2);

            break;
        case R.id.ivLeft:
              // RESULT_OK is set before finishing, the same as the back key does in onKeyDown.
              setResult(RESULT_OK);
              this.finish();
            break;
        case R.id.rlSelect:
        case R.id.cbSelect:
            // 全选
            boolean isAllSelect = false;//用来标记全选条件是否满足
            // isAllSelect actually means some store is not selected. It is true as soon as one
            // unselected store is found, and it stays false for an empty list.
            for(StoreBean storeBean : list){
                if (!storeBean.isWillBuy()) {//发现有未选中，就表示全选条件满足
                   isAllSelect = true;
                   break;
                }
            }
            
            if(isAllSelect){//如果发现有未选中的，就全部选中
                for(StoreBean storeBean : list){//如果商品店家对象不是选中状态，就转成选中状态
                    if(!storeBean.isWillBuy()){
                        storeBean.setIsWillBuy(true);
                    }
                    for(ShoppingGoodsBean goodsBean : storeBean.getGoods()){ //再遍历每个商品，把未被转成选中的商品，转成选中
                        if(!goodsBean.isWillBuy()){
                            goodsBean.setIsWillBuy(true);
                        }
                    }
                    carAdapter.notifyDataSetChanged();
                }
            }else{//去掉全选
                // Reached only when every store is selected, or when there are no stores.
                // changeChecked is then called on each store.
                for(StoreBean storeBean : list){
                    storeBean.changeChecked();
                    carAdapter.notifyDataSetChanged();
                }
            }
            // This runs after either branch, so it also runs when the list is empty.
            carAdapter.updateShoppingCarData();

            break;
        }
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK && requestCode == 2){
            // The boolean extra_data in the result decides whether to reload. If it is absent, it
            // defaults to false and nothing is reloaded.
            if (data.getBooleanExtra("extra_data", false)) {
                getCartData();
            }
        }
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {//返回键
        if(keyCode == KeyEvent.KEYCODE_BACK){
            // Pressing back sets RESULT_OK and then lets the default handling go on, so the caller
            // sees the same result as with the left button.
            setResult(RESULT_OK);
        }
        return super.onKeyDown(keyCode, event);
    }

}
