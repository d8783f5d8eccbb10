/*
 * Shows the shopping cart as an expandable list of shop groups with their items, lets the user
 * check items, and starts checkout with the checked ones. initView builds the adapter.
 * initPresenter then creates the cart presenter, requests the list and hands the presenter to the
 * adapter, and results come back through the IShoppingCartView callbacks. Every change to
 * selection, deletion or quantity ends in onRefreshTotalView, which recomputes the quantity and
 * mTotalPrice read by the pay button. Tapping an item opens its goods detail page.
 */
package com.lz.lswbuyer.ui.view.cart;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.fenbelix.data.log.ViewEventManager;
import com.lz.lswbuyer.R;
import com.lz.lswbuyer.adapter.cart.ShoppingCartAdapter;
import com.lz.lswbuyer.model.app.cart.CartItemBean;
import com.lz.lswbuyer.model.app.cart.CartListBean;
import com.lz.lswbuyer.mvp.presenter.CartPresenter;
import com.lz.lswbuyer.mvp.presenter.ICartPresenter;
import com.lz.lswbuyer.mvp.view.IShoppingCartView;
import com.lz.lswbuyer.ui.common.BaseActivity;
import com.lz.lswbuyer.ui.view.goods.GoodsDetailsActivity;
import com.lz.lswbuyer.ui.view.order.ConfirmOrderActivity;
import com.lz.lswbuyer.utils.LoadingDialog;
import com.lz.lswbuyer.utils.TintHelper;
import com.lz.lswbuyer.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**我的购物车
 */
public class ShoppingCartActivity extends BaseActivity implements View.OnClickListener, IShoppingCartView,
        ExpandableListView.OnChildClickListener {
    private ExpandableListView mElvCartList;
    private ShoppingCartAdapter mCartAdapter;
    /**
     * Starts as an empty list so the adapter has data before the server answers; onGetCartList
     * replaces it with the fetched list.
     */
    private List<CartListBean> mCartListBeans = new ArrayList<>();
    /**
     * 全选按钮
     */
    private View mCbAllSelect;
    /**
     * 商品的总金额
     */
    private TextView mTvAllPrice;

    /**
     * 运费
     */
    private TextView mTvPostage;

    /**
     * 结算按钮
     */
    private Button mBtnPay;
    /**
     * 顶部工具栏
     */
    private Toolbar mToolbar;

    private ICartPresenter mCartPresenter;
    private LoadingDialog mLoadingDialog;
    private CartListBean cartListBean;

    /**
     * Summed by onRefreshTotalView and read by the pay button; it stays 0 when no item in any
     * group is checked.
     */
    private int quantity;
    /**
     * Running total of checked items' price times quantity, passed to the confirm order screen as
     * totalPrice.
     */
    private double mTotalPrice;//总金额

    @Override protected void onCreate(Bundle savedInstanceState) {
        // Page code for event logging; the select-all click logs the same value as a literal.
        PAGE_CODE = "100015";
        super.onCreate(savedInstanceState);
    }

    @Override protected void setContentView() {
        setContentView(R.layout.cart_activity);
    }

    @Override protected void initView() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        Drawable navigationIcon = mToolbar.getNavigationIcon();
        TintHelper.tintDrawable(navigationIcon, getResources().getColor(R.color.c_666));

        mCbAllSelect = findViewById(R.id.cb_allSelect);
        mTvAllPrice = (TextView) findViewById(R.id.tv_allPrice);
        mTvPostage = (TextView) findViewById(R.id.tv_postage);
        mBtnPay = (Button) findViewById(R.id.btn_pay);
        // The total starts at zero until items are checked.
        mTvAllPrice.setText(Html.fromHtml("总计：<font color='#E74C3C'><small>¥0.00</small></font>"));
        mElvCartList = (ExpandableListView) findViewById(R.id.elv_cartList);
        // The adapter shares the mCartListBeans list, and initPresenter later calls
        // setCartPresenter on it, so initView must run before initPresenter.
        mCartAdapter = new ShoppingCartAdapter(mContext, mElvCartList, mCartListBeans, mCartPresenter);
        mElvCartList.setAdapter(mCartAdapter);
    }

    @SuppressWarnings("all")
    @Override protected void setListener() {
        mBtnPay.setOnClickListener(this);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                ShoppingCartActivity.this.onBackPressed();
            }
        });
        // The adapter reports whether every item is now checked; the select-all box mirrors that
        // and the totals are recomputed.
        mCartAdapter.setOnSelectAllListener(new ShoppingCartAdapter.OnSelectAllListener() {
            @Override public void isSelectAll(boolean is) {
                mCbAllSelect.setSelected(is);
                onRefreshTotalView(mCartAdapter.getData());
            }
        });

        mCbAllSelect.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The event name carries the state the box is about to take, since isSelected is
                // read before the toggle.
                ViewEventManager.getInstance().clickEvent("ChkSelectAll_" + !v.isSelected(), "100015");
                v.setSelected(!v.isSelected());
                List<CartListBean> data = mCartAdapter.getData();
                for (CartListBean cartListBean : data) {
                    List<CartItemBean> items = cartListBean.items;
                    // Every item in every group takes the new select-all state, so the list must
                    // be redrawn and the totals recomputed.
                    for (CartItemBean item : items) {
                        item.isChecked = v.isSelected();
                    }
                }
                mCartAdapter.notifyDataSetChanged();
                //刷新价格
                onRefreshTotalView(data);
            }
        });

        mBtnPay.setOnClickListener(this);
        mElvCartList.setOnChildClickListener(this);
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_pay: {//结算
                ViewEventManager.getInstance().clickEvent("BtnGoConfirm", PAGE_CODE);//结算
                // A zero quantity means nothing is checked, so checkout is refused with a centred
                // toast.
                if (quantity == 0) {
                    ToastUtil.showCenter(mContext,"请先选择商品!");
                } else {
                    Bundle bundle = new Bundle();
                    // The adapter's selected groups go to the confirm order screen under "bean",
                    // with the total under "totalPrice".
                    bundle.putParcelableArrayList("bean", (ArrayList<? extends Parcelable>) mCartAdapter.getSelectedData());
                    bundle.putDouble("totalPrice", mTotalPrice);
                    startActivity(ConfirmOrderActivity.class, bundle);
                }
            }
            break;

            default:
                break;
        }
    }

    @Override protected void initPresenter() {
        // The presenter receives this activity as its view and answers through the callbacks
        // below, starting with onGetCartList.
        mCartPresenter = CartPresenter.newInstance(this);
        mCartPresenter.getCartList();
        mCartAdapter.setCartPresenter(mCartPresenter);
    }

    @Override public void onGetCartList(List<CartListBean> cartListBeans) {
        // An empty cart hides the bottom bar with the total and pay button; any other size shows
        // it.
        if (cartListBeans.size() == 0) {
            findViewById(R.id.bottomView).setVisibility(View.GONE);
        }else if (cartListBeans.size() != 0){
            findViewById(R.id.bottomView).setVisibility(View.VISIBLE);
        }

        // The list is reassigned here and handed to the adapter before notifying, so the field and
        // the adapter stay on the same list.
        mCartListBeans = cartListBeans;
        mCartAdapter.setData(mCartListBeans);
        mCartAdapter.notifyDataSetChanged();
    }

    @Override public void onDeleteSuccess(boolean isDeleted, int groupPosition, int childPosition) {
        // The positions come from the presenter. The item is removed first, and its shop group is
        // dropped once it has no items left. For example, deleting the only item of group 0
        // removes group 0 and shifts later groups down by one.
        if (isDeleted) {
            List<CartListBean> data = mCartAdapter.getData();
            CartListBean cartListBean = data.get(groupPosition);
            List<CartItemBean> items = cartListBean.items;
            items.remove(childPosition);
            if (items.size() == 0) {//下面没有商品则删除
                data.remove(groupPosition);
            }
            // When the last group is gone, the bottom bar is hidden, as in onGetCartList.
            if (data.size() ==0) {
                findViewById(R.id.bottomView).setVisibility(View.GONE);
            }
            mCartAdapter.notifyDataSetChanged();
            //刷新价格
            onRefreshTotalView(data);
        }
    }

    @Override public void onUpdateSuccess(boolean isUpdate, int groupPosition, int childPosition, int buyCunt) {
        if (isUpdate) {
            List<CartListBean> data = mCartAdapter.getData();
            CartListBean cartListBean = data.get(groupPosition);
            List<CartItemBean> items = cartListBean.items;
            CartItemBean item = items.get(childPosition);
            // The stored item takes the new quantity before the totals are recomputed, so the
            // price reflects it.
            item.quantity = buyCunt;//得到改变的值
            mCartAdapter.setData(data);
            mCartAdapter.notifyDataSetChanged();
            //刷新价格
            onRefreshTotalView(data);
        }
    }

    @Override public void onSuccess() {

    }

    @Override public void onFail() {

    }

    @Override public void onToast(CharSequence text) {

    }

    @Override public void onDebugToast(CharSequence text) {

    }

    @Override public void onShowLoadingDialog() {
        // Each call makes a new dialog and keeps only the latest, which is the one dismiss closes;
        // the null check covers a dismiss before any show.
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.show();
    }

    @Override public void onDismissLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    @SuppressWarnings("all")
    private void onRefreshTotalView(List<CartListBean> data) {
        // The method walks all groups and items, summing price times quantity for checked items
        // into totalPrice and mTotalPrice. For example, checked items at 12.5 × 2 and 3 × 1 give
        // 25 + 3 = 28, shown as ¥28.00.
        double totalPrice =0.00;
        int _quantity = 0;
        // Reset on every call so quantity reflects only the current checks.
        quantity = 0;
        for (CartListBean cartListBean : data) {
            List<CartItemBean> items = cartListBean.items;
            for (CartItemBean item : items) {
                if (item.isChecked) {
                    _quantity = item.quantity;
                    totalPrice = (item.price * _quantity) + totalPrice;
                    mTotalPrice = totalPrice;
                }
                quantity = quantity +_quantity;
            }
        }
        // The format "%,.2f" adds grouping separators and two decimals; for example, 1234.5
        // becomes "1,234.50".
        String mTotalPrice = String.format("%,.2f", totalPrice);//格式化数值+金额格式装换
        mTvAllPrice.setText(Html.fromHtml("总计：<font color='#E74C3C'><small>\u00a5" + mTotalPrice + "</small></font>"));
    }

    @SuppressWarnings("all")
    private ArrayList<CartListBean> onChecked(List<CartListBean> cartListBeans) {
        ArrayList<CartListBean> mItem = new ArrayList<>();
        for (CartListBean cartListBean : cartListBeans) {
            ArrayList<CartItemBean> items = cartListBean.items;
            if (cartListBean.isChecked()) {//如果商家选中了
                mItem.add(cartListBean);
            } else {//这里判断的是单个商品,所以你得过滤list
                CartListBean shopInfo = new CartListBean();
                shopInfo.shopCity = cartListBean.shopCity;
                shopInfo.shopName = cartListBean.shopName;
                shopInfo.shopId = cartListBean.shopId;
                shopInfo.shopFeeType = cartListBean.shopFeeType;
                shopInfo.items = new ArrayList<>();

                boolean flag = false;
                for (CartItemBean item : cartListBean.items) {
                    if (item.isChecked) {
                        shopInfo.items.add(item);
                        flag = true;
                    }
                }

                if (flag) {//如果商品不为空，则加入集合
                    mItem.add(shopInfo);
                }
            }
        }
        return mItem;
    }

    /**
     * Callback method to be invoked when a child in this expandable list has
     * been clicked.
     *
     * @param parent        The ExpandableListView where the click happened
     * @param v             The view within the expandable list/ListView that was clicked
     * @param groupPosition The group position that contains the child that was clicked
     * @param childPosition The child position within the group
     * @param id            The row id of the child that was clicked
     * @return True if the click was handled
     */
    @Override public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Each level is null-checked before going deeper. If an item is reached, its itemId is
        // passed as "id" to the goods detail screen and the click counts as handled. Otherwise
        // false lets the list handle the click.
        List<CartListBean> data = mCartAdapter.getData();
        if (data != null) {
            CartListBean cartListBean = data.get(groupPosition);
            if (cartListBean != null) {
                ArrayList<CartItemBean> items = cartListBean.items;
                if (items != null) {
                    CartItemBean cartItemBean = items.get(childPosition);
                    if (cartItemBean != null) {
                        long itemId = cartItemBean.itemId;
                        Bundle bundle = new Bundle();
                        bundle.putLong("id", itemId);
                        startActivity(GoodsDetailsActivity.class, bundle);
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
