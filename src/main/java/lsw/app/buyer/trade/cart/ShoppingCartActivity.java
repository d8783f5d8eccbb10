/*
 * Shows the buyer's shopping cart as shop groups of cart items in a grouped RecyclerView. The user
 * can check items, change quantities and delete items, and the checked items are handed to the
 * order confirmation screen. Cart data is requested from the presenter and shown through
 * onBindDataToView, which stores the list in mCartListData and wraps that same list in a new
 * CartListAdapter, so check, edit and quantity flags written on the beans are what the adapter
 * rebinds from. Quantity and delete requests are guarded by isEditing and isDeleting, with their
 * target positions parked in temp fields and applied only in onUpdateNumberSuccess or
 * onDeleteSuccess. An adapter data observer recomputes the checked total after each change, and a
 * bus event with action 1 reloads the whole cart.
 */
package lsw.app.buyer.trade.cart;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.mcxiaoke.bus.Bus;
import com.mcxiaoke.bus.annotation.BusReceiver;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import debug.tool.DebugTools;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import lsw.app.buyer.trade.R;
import lsw.app.buyer.trade.order.ConfirmOrderActivity;
import lsw.app.content.ItemIntentManager;
import lsw.app.content.bus.CartNumBus;
import lsw.application.AppConfig;
import lsw.basic.core.app.AppActivity;
import lsw.basic.core.listener.AppOnClickListener;
import lsw.basic.core.marker.MarkLazyLoading;
import lsw.basic.core.marker.MarkLoginPermission;
import lsw.data.model.res.trade.CartItem;
import lsw.data.model.res.trade.CartListBean;
import lsw.lib.image.view.FrescoImageView;
import lsw.veni.log.VeniLogManager;

import ui.view.CompatRecyclerView;
import ui.view.CompatViewHolder;
import ui.view.GroupRecyclerView;

public final class ShoppingCartActivity extends AppActivity<Presenter> implements
        Controller.View, MarkLazyLoading, MarkLoginPermission {
    //--------- View ---------
    private GroupRecyclerView mRecyclerView;
    /**
     * Rebuilt on every non-empty data load; null until the first load succeeds, which is why most
     * handlers check it before use.
     */
    private CartListAdapter mCartListAdapter;
    private TextView mTextTotalPrice;
    private CheckBox mCheckBoxAll;
    //--------- Temp Data ---------
    private double mCurrentTotalPrice;
    /**
     * The same list instance the adapter holds, so removing a group here also removes it from the
     * adapter's view of the data.
     */
    private ArrayList<CartListBean> mCartListData;

    //--------- Delete ---------
    private int tempDeleteGroupPosition;
    private int tempDeleteChildPosition;
    private int tempDeleteAdapterPosition;
    //--------- Edit ---------
    private TextView tempEditText;
    private int tempEditGroupPosition;
    private int tempEditChildPosition;
    /**
     * Text form of the new quantity, built from the double when the unit supports decimals and
     * from the int otherwise, e.g. 2.5 gives "2.5" and 3 gives "3".
     */
    private String tempEditQuantityStr;
    private double tempEditQuantityDouble;
    private int tempEditQuantityInt;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole activity lifetime so onCartRedPointBusListener receives
        // CartNumBus posts, including the one this activity posts itself after a delete.
        Bus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate; without it the bus would keep delivering events
        // to a destroyed activity.
        Bus.getDefault().unregister(this);
    }

    @Override
    protected void ensurePresenter() {
        // Lazily creates the presenter; every presenter call in this class goes through here first
        // so mPresenter is never null at the call site.
        if (mPresenter == null) {
            setPresenter(new Presenter(this));
        }
    }

    @Override
    protected void initializeData() {
        ensurePresenter();
        // Starts the cart load; the list the user sees is whatever is later passed to
        // onBindDataToView.
        mPresenter.getCartData();
    }

    /**
     * Each flag blocks a second update or delete request while one is in flight; both are cleared
     * together when the base class reports an Rx task completed.
     */
    private boolean isEditing, isDeleting;

    @Override
    public void onRxJavaTaskCompleted() {
        // Clearing both flags here means a finished edit also unblocks a pending delete tap and
        // vice versa, since completion does not say which request ended.
        super.onRxJavaTaskCompleted();
        isEditing = false;
        isDeleting = false;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setContentView(R.layout.activity_trade_shopping_cart);
        mRecyclerView = getViewById(R.id.recycler_view);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(this).build());
        // Opens the item detail page for the tapped child and logs the click with its group
        // position; any failure is routed to the debug exception dialog instead of crashing.
        mRecyclerView.setOnChildItemClickListener(new GroupRecyclerView.OnChildItemClickListener() {
            @Override
            public void onChildItemClick(CompatRecyclerView parent,
                                         View itemView, int groupPosition,
                                         int childPosition, long id) {
                try {
                    CartItem cartItem = mCartListAdapter.getChild(groupPosition, childPosition);
                    if (cartItem != null) {
                        String itemId = cartItem.unit.item.itemId;
                        Intent intent = ItemIntentManager.buildItemDetailsIntent(itemId);
                        startActivity(intent);
                        VeniLogManager.getInstance().
                                onListItemClicked(ShoppingCartActivity.class, groupPosition, itemId);
                    }
                } catch (Exception e) {
                    DebugTools.showExceptionDialog(AppConfig.DEBUG, ShoppingCartActivity.this, e);
                }
            }
        });

        mTextTotalPrice = getViewById(R.id.text_total_price);
        mCheckBoxAll = getViewById(R.id.checkbox_all);
        mCheckBoxAll = getViewById(R.id.checkbox_all);
        // Applies the new "all" state to every group and child, then rebinds; the data observer's
        // onChanged then recomputes the total.
        mCheckBoxAll.setOnClickListener(new AppOnClickListener(getClass()) {
            @Override
            public void onClick(View view) {
                super.onClick(view);
                onCheckAllChange(mCheckBoxAll.isChecked());
                if (mCartListAdapter != null) {
                    mCartListAdapter.notifyDataSetChanged();
                }
            }
        });

        Button btnGoPay = getViewById(R.id.btn_go_pay);
        btnGoPay.setOnClickListener(new AppOnClickListener(getClass()) {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                jumpToConfirmOrderPage();
            }
        });
    }

    /**
     * Action 1 triggers a full reload; onDeleteSuccess posts exactly this, so a successful delete
     * is followed by a fresh fetch of the cart.
     */
    @BusReceiver
    public void onCartRedPointBusListener(CartNumBus bus) {
        if (bus.action == 1) {
            initializeData();
        }
    }

    /**
     * Builds the list sent to order confirmation: a checked group is passed whole, while an
     * unchecked group is copied and its items cut down to the checked ones. For example a group
     * with items A (checked) and B (unchecked) yields a copy holding only A, and the on-screen
     * group keeps both.
     */
    private void jumpToConfirmOrderPage() {
        if (mCartListData == null) {
            return;
        }
        boolean isHasItem = false;
        showProgressDialog();
        ArrayList<CartListBean> forCartList = new ArrayList<>();
        for (CartListBean cartListBean : mCartListData) {
            if (cartListBean.isChecked) {
                isHasItem = true;
                forCartList.add(cartListBean);
            } else {
                List<CartItem> cartItemList = cartListBean.cartItemList;
                if (cartItemList != null) {
                    ArrayList<CartItem> forCartItems = new ArrayList<>();
                    for (CartItem cartItemEntity : cartItemList) {
                        if (cartItemEntity.isChecked) {
                            isHasItem = true;
                            forCartItems.add(cartItemEntity);
                        }
                    }
                    if (!forCartItems.isEmpty()) {
                        // The copy is needed because assigning cartItemList below would otherwise
                        // change the bean the adapter is displaying.
                        CartListBean forCartListBean = copyOf(cartListBean);
                        forCartListBean.cartItemList = forCartItems;
                        isHasItem = true;
                        forCartList.add(forCartListBean);
                    }
                }
            }
        }
        // isHasItem is true only if at least one group or child was checked; otherwise a toast
        // asks the user to pick goods and nothing is started.
        if (isHasItem) {
            dismissProgressDialog();
            Intent intent = new Intent(this, ConfirmOrderActivity.class);
            intent.putParcelableArrayListExtra("item_list", forCartList);
            intent.putExtra("total_price", mCurrentTotalPrice);
            intent.putExtra("skipFlag", true);
            startActivity(intent);
        } else {
            dismissProgressDialog();
            toast("请选择商品");
        }
    }

    /**
     * Deep-copies a bean by writing it into a Parcel, rewinding to position 0 and reading it back;
     * the rewind is required or the read would start after the written data. The Parcel is
     * recycled in finally even if unparceling throws.
     */
    private CartListBean copyOf(CartListBean bean) {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeParcelable(bean, 0);
            parcel.setDataPosition(0);
            return parcel.readParcelable(CartListBean.class.getClassLoader());
        } finally {
            parcel.recycle();
        }
    }

    /**
     * Passes false for the "all" recheck so the header checkbox is not recomputed once per group
     * while it is the source of the change.
     */
    private void onCheckAllChange(boolean isChecked) {
        if (mCartListData == null) {
            return;
        }
        final int size = mCartListData.size();
        for (int index = 0; index < size; index++) {
            onGroupCheckedChange(isChecked, index, false);
        }
    }

    /**
     * Recomputes the checked total from the beans and writes it to the price label; null lists,
     * null items and null units are skipped, so they contribute zero.
     */
    public void notifyUpdateTotalPrice() {
        if (mCartListData == null) {
            return;
        }
        /**
         * Here Update Data then Update View
         */
        mCurrentTotalPrice = 0;
        for (CartListBean cartEntity : mCartListData) {
            List<CartItem> cartItemList = cartEntity.cartItemList;
            if (cartItemList == null) {
                continue;
            }
            for (CartItem cartItemEntity : cartItemList) {
                if (cartItemEntity == null) {
                    continue;
                }
                if (cartItemEntity.isChecked) {
                    CartItem.Unit unit = cartItemEntity.unit;
                    if (unit != null) {
                        // Each line adds price times quantity with quantity rounded up to two
                        // decimals, e.g. price 12.5 and quantity "3" adds 37.5, and quantity
                        // "1.234" is treated as 1.24.
                        mCurrentTotalPrice = sum(mCurrentTotalPrice,
                                mul(unit.price, stringToDouble(unit.quantity)));
                    }
                }
            }
        }
        String amountText = getString(R.string.format_amount, mCurrentTotalPrice);
        mTextTotalPrice.setText(amountText);
    }

    /**
     * 提供精确的加法运算。
     *
     * @param d1
     *            被加数
     * @param d2
     *            加数
     * @return 两个参数的和
     */
    public double sum(double d1, double d2) {
        // Double.toString gives the shortest decimal form, so BigDecimal adds the values as
        // written; 0.1 plus 0.2 yields 0.3 instead of 0.30000000000000004.
        BigDecimal bd1 = new BigDecimal(Double.toString(d1));
        BigDecimal bd2 = new BigDecimal(Double.toString(d2));
        return bd1.add(bd2).doubleValue();
    }

    /**
     * 提供精确的减法运算。
     *
     * @param d1
     *            被减数
     * @param d2
     *            减数
     * @return 两个参数的差
     */
    public double sub(double d1, double d2) {
        // Same string-based conversion as sum; used by the minus button to lower a decimal
        // quantity by exactly 1, e.g. 2.5 becomes 1.5.
        BigDecimal bd1 = new BigDecimal(Double.toString(d1));
        BigDecimal bd2 = new BigDecimal(Double.toString(d2));
        return bd1.subtract(bd2).doubleValue();
    }

    /**
     * 提供精确的乘法运算。
     *
     * @param d1
     *            被乘数
     * @param d2
     *            乘数
     * @return 两个参数的积
     */
    public double mul(double d1, double d2) {
        // Same string-based conversion as sum; multiplying 19.9 by 3 yields 59.7 rather than a
        // binary-rounding neighbour.
        BigDecimal bd1 = new BigDecimal(Double.toString(d1));
        BigDecimal bd2 = new BigDecimal(Double.toString(d2));
        return bd1.multiply(bd2).doubleValue();
    }

    private void showEmptyView() {
        // Uses the cart-empty hint as the message and an empty first argument.
        showEmptyView("", getString(R.string.hint_text_shopping_cart_empty));
    }

    @Override
    public void onBindDataToView(ArrayList<CartListBean> data) {
        // A null or empty result shows the empty view and returns before touching mCartListData,
        // so the previously loaded list is kept.
        if (data == null || data.isEmpty()) {
            showEmptyView();
            return;
        }
        mCartListData = data;
        showContentView();
        // A fresh adapter per load, with the observer attached to that adapter so total updates
        // follow whichever adapter is current.
        mCartListAdapter = new CartListAdapter(data);
        mRecyclerView.setAdapter(mCartListAdapter);
        mCartListAdapter.registerAdapterDataObserver(observer);
    }

    /**
     * Any change, removal or range change either shows the empty view when no rows remain or
     * recomputes the checked total, keeping the price label in step with the check flags.
     */
    RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver(){
        @Override
        public void onChanged() {
            if (mCartListAdapter.getItemCount() <= 0)
            {
                showEmptyView();
            } else
            {
                notifyUpdateTotalPrice();
            }
        }
        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            if (mCartListAdapter.getItemCount() <= 0)
            {
                showEmptyView();
            } else
            {
                notifyUpdateTotalPrice();
            }
        }
        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            if (mCartListAdapter.getItemCount() <= 0)
            {
                showEmptyView();
            } else
            {
                notifyUpdateTotalPrice();
            }
        }
    };

    /**
     * Prompts for a quantity prefilled with the current text and capped at 9 characters; decimal
     * units get a decimal keyboard plus a watcher that limits input to two places. An empty entry
     * after removing spaces shows an error toast; otherwise the value goes through stringToDouble
     * to onEditBuyNumber for range checks.
     */
    private void onAlertEditBuyNumber(boolean supportDecimal,
                                      final TextView textQuantity,
                                      final int groupPosition,
                                      final int childPosition) {
        final AppCompatEditText alertEditText = new AppCompatEditText(this);
        alertEditText.setSingleLine(true);
        final String sNum = textQuantity.getText().toString();
        alertEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});
        if (supportDecimal) {
            alertEditText.setInputType(InputType.TYPE_CLASS_NUMBER |
                    InputType.TYPE_NUMBER_FLAG_DECIMAL);
            alertEditText.addTextChangedListener(addEditTextWatcher(alertEditText));
        } else {
            alertEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
            alertEditText.removeTextChangedListener(addEditTextWatcher(alertEditText));
        }
        alertEditText.setText(sNum);
        alertEditText.setSelection(sNum.length());
        new AlertDialog.Builder(this)
                .setTitle("请输入购买数量").setView(alertEditText)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String count = alertEditText.getText().toString()
                                .replaceAll(" ", "").trim();
                        alertEditText.setSelection(count.length());
                        if (TextUtils.isEmpty(count) || count.equals("")) {
                            toast("您的输入有误，请确认后再输入");
                            return;
                        }
                        onEditBuyNumber(stringToDouble(count), textQuantity,
                                groupPosition, childPosition);
                    }
                }).setNegativeButton("取消", null).show();
    }

    /**
     * Validates the new quantity against the item's limits and, if it is in range, sends it to the
     * presenter; the on-screen text and bean are changed only later in onUpdateNumberSuccess. Zero
     * or negative input is rejected at once, and no request starts while another edit is in
     * flight.
     */
    public void onEditBuyNumber(double quantity,
                                final TextView textQuantity,
                                final int groupPosition,
                                final int childPosition) {
        if (quantity <= 0) {
            toast("不能小于最小购买量");
            return;
        }
        if (mCartListAdapter == null || isEditing) {
            return;
        }
        CartItem child = mCartListAdapter.getChild(groupPosition, childPosition);
        if (child == null) {
            return;
        }
        // The target is stored before the range checks, so onUpdateNumberSuccess always refers to
        // the most recent call that got this far.
        tempEditText = textQuantity;
        tempEditGroupPosition = groupPosition;
        tempEditChildPosition = childPosition;
        boolean supportDecimal = child.unit.supportDecimal;
        if (supportDecimal) {
            tempEditQuantityDouble = quantity;
            // Limits go through stringToDouble, so an empty limit becomes 0 and every positive
            // quantity then exceeds it.
            double minLimitDouble = stringToDouble(child.unit.minLimit);
            double maxLimitDouble = stringToDouble(child.unit.maxLimit);
            if (tempEditQuantityDouble < minLimitDouble) {
                toast("不能小于最小购买量");
            } else if (tempEditQuantityDouble > maxLimitDouble) {
                toast("不能大于最大购买量");
            } else {
                ensurePresenter();
                mPresenter.updateNumber(child.cartId, tempEditQuantityDouble);
                isEditing = true;
            }
        } else {
            // Integer units drop the fraction by cutting the double's text at the dot, e.g. 3.0
            // gives "3.0" and then 3, and 2.7 gives 2, so values are truncated, not rounded.
            String quantityStr = String.valueOf(quantity);
            String substring = quantityStr.substring(0, quantityStr.indexOf("."));
            tempEditQuantityInt = Integer.parseInt(String.format("%s", substring));
            String minLimit = child.unit.minLimit;
            String maxLimit = child.unit.maxLimit;
            int minLimitInt;
            // Limit strings may carry a fraction such as "1.00", which is cut to "1" before
            // parsing as an int.
            if (minLimit.contains(".")) {
                minLimitInt = Integer.parseInt(minLimit.substring(0, minLimit.indexOf(".")));
            } else {
                minLimitInt = Integer.parseInt(minLimit);
            }
            int maxLimitInt;
            if (maxLimit.contains(".")) {
                maxLimitInt = Integer.parseInt(maxLimit.substring(0, maxLimit.indexOf(".")));
            } else {
                maxLimitInt = Integer.parseInt(maxLimit);
            }
            if (tempEditQuantityInt < minLimitInt) {
                toast("不能小于最小购买量");
            } else if (tempEditQuantityInt > maxLimitInt) {
                toast("不能大于最大购买量");
            } else {
                ensurePresenter();
                mPresenter.updateNumber(child.cartId, tempEditQuantityInt);
                isEditing = true;
            }
        }
        // Set even when the range check failed; it only takes effect through
        // onUpdateNumberSuccess, which needs an accepted request.
        if (supportDecimal) {
            tempEditQuantityStr = String.valueOf(tempEditQuantityDouble);
        } else {
            tempEditQuantityStr = String.valueOf(tempEditQuantityInt);
        }
    }

    /**
     * Builds a watcher that rewrites the field as the user types; each setText call runs the
     * watcher again on the new text.
     */
    TextWatcher addEditTextWatcher(final EditText editText) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    // More than two digits after the dot are cut back to two, e.g. "1.234" becomes
                    // "1.23" with the cursor moved to the end.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        editText.setText(s);
                        editText.setSelection(s.length());
                    }
                }

                // A lone "." becomes "0." with the cursor after the dot.
                if (".".equals(s.toString().trim().substring(0))) {
                    s = "0" + s;
                    editText.setText(s);
                    editText.setSelection(2);
                }

                // A leading zero not followed by a dot collapses the field to just "0", e.g. "05"
                // becomes "0", so integer parts never start with zero.
                if (s.toString().trim().length() > 1) {
                    if (s.toString().startsWith("0")
                            && !s.toString().substring(1, 2).equals(".")) {
                        editText.setText(s.subSequence(0, 1));
                        editText.setSelection(1);
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
    }

    /**
     * Empty or null text yields 0; otherwise the value is rounded up to two decimals, e.g. "2.341"
     * gives 2.35. Text that BigDecimal cannot parse throws NumberFormatException.
     */
    private double stringToDouble(String numStr) {
        return !TextUtils.isEmpty(numStr) ?
                new BigDecimal(numStr).setScale(2, BigDecimal.ROUND_UP).doubleValue() : 0;
    }

    /**
     * Removes the deleted child from its group and drops the group when it becomes empty, then
     * posts CartNumBus with action 1. This activity receives that event too and reloads the cart.
     */
    @Override
    public void onDeleteSuccess() {
        if (mCartListAdapter != null) {
            CartListBean group = mCartListAdapter.getGroup(tempDeleteGroupPosition);
            if (group != null) {
                group.cartItemList.remove(tempDeleteChildPosition);
                if (mCartListAdapter != null) {
                    mCartListAdapter.notifyDataSetChanged();
                }
                // Runs after the notify call above, so the adapter is not notified again for the
                // group removal itself.
                if (group.cartItemList.size() == 0) {
                    mCartListData.remove(tempDeleteGroupPosition);
                }
                if (mCartListAdapter.getItemCount() <= 0) showEmptyView();
            }
        }
        CartNumBus redPointBus = new CartNumBus();
        redPointBus.action = 1;
        Bus.getDefault().post(redPointBus);
    }

    /**
     * Applies the quantity accepted by the server to the tapped text view and to the CartItem at
     * the stored positions, then recomputes the total. If no child is found, the view text is
     * still updated but the total is not.
     */
    @Override
    public void onUpdateNumberSuccess() {
        if (tempEditText != null) {
            tempEditText.setText(tempEditQuantityStr);
        }
        if (mCartListAdapter != null) {
            CartItem child = mCartListAdapter.getChild(tempEditGroupPosition, tempEditChildPosition);
            if (child == null) {
                return;
            }
            child.unit.quantity = tempEditQuantityStr;
        }
        notifyUpdateTotalPrice();
    }

    /**
     * Sets the group flag and pushes it to every child without per-child group recomputation; with
     * isThinkAllCheck true the header "all" box is then recomputed from the group flags.
     */
    private void onGroupCheckedChange(boolean isChecked, int groupPosition, boolean isThinkAllCheck) {
        if (mCartListData == null) {
            return;
        }
        CartListBean cartListBean = mCartListData.get(groupPosition);
        cartListBean.isChecked = isChecked;
        List<CartItem> cartItemList = cartListBean.cartItemList;
        if (cartItemList != null) {
            final int size = cartItemList.size();
            for (int childIndex = 0; childIndex < size; childIndex++) {
                onChildCheckedChange(isChecked, groupPosition, childIndex, false);
            }
        }
        if (isThinkAllCheck) {
            checkedAll();
        }
    }

    /**
     * Sets one child's flag. With isThinkGroup true, the group becomes checked only if every child
     * is checked, and the header "all" box is recomputed. A group with a null item list keeps its
     * flag but still triggers the recompute.
     */
    private void onChildCheckedChange(boolean isChecked, int groupPosition,
                                      int childPosition, boolean isThinkGroup) {
        if (mCartListAdapter == null) {
            return;
        }
        CartItem child = mCartListAdapter.getChild(groupPosition, childPosition);
        if (child == null) {
            return;
        }
        child.isChecked = isChecked;
        if (isThinkGroup) {
            CartListBean group = mCartListAdapter.getGroup(groupPosition);
            if (group != null) {
                boolean groupChecked = true;
                List<CartItem> cartItemList = group.cartItemList;
                if (cartItemList != null) {
                    for (CartItem childEntity : cartItemList) {
                        if (!childEntity.isChecked) {
                            groupChecked = false;
                            break;
                        }
                    }
                    group.isChecked = groupChecked;
                }
                checkedAll();
            }
        }
    }

    /**
     * Toggles the group's edit mode via the button's selected state and copies it to the group and
     * each child's isEdit; the rebind then switches each child row through handleEditStatusView.
     */
    public void onEditBtnClick(Button view, int groupPosition) {
        view.setSelected(!view.isSelected());
        boolean selected = view.isSelected();
        if (selected) {
            view.setText("完成");
        } else {
            view.setText("编辑");
        }
        if (mCartListData == null) {
            return;
        }
        CartListBean cartListBean = mCartListData.get(groupPosition);
        if (cartListBean != null && cartListBean.cartItemList != null) {
            cartListBean.isEditing = view.isSelected();
            for (CartItem cartItemEntity : cartListBean.cartItemList) {
                cartItemEntity.isEdit = view.isSelected();
            }
            mCartListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The positions are stored before the guard, so a tap ignored during an in-flight delete still
     * overwrites what onDeleteSuccess will remove.
     */
    public void onCartItemDelBtnClick(int groupPosition, int childPosition, int adapterPos) {
        tempDeleteGroupPosition = groupPosition;
        tempDeleteChildPosition = childPosition;
        tempDeleteAdapterPosition = adapterPos;
        if (mCartListAdapter == null || isDeleting) {
            return;
        }
        CartItem child = mCartListAdapter.getChild(tempDeleteGroupPosition, tempDeleteChildPosition);
        if (child != null) {
            ensurePresenter();
            mPresenter.deleteCart(child.cartId);
            isDeleting = true;
        }
    }

    /**
     * The header box reflects group flags only, so it is checked exactly when every group is
     * checked; an empty list leaves it checked.
     */
    private void checkedAll() {
        if (mCartListData == null) return;
        boolean allChecked = true;
        for (CartListBean entity : mCartListData) {
            if (!entity.isChecked) {
                allChecked = false;
                break;
            }
        }
        mCheckBoxAll.setChecked(allChecked);
    }

    /**
     * Adapts the shared bean list to GroupRecyclerView: groups are shops and children are their
     * cart items. Click handlers write back through the activity's methods.
     */
    private class CartListAdapter extends GroupRecyclerView.GroupAdapter {
        private final List<CartListBean> mData;

        CartListAdapter(List<CartListBean> data) {
            mData = data;
        }

        @Override
        public int getGroupViewLayout() {
            return R.layout.cart_list_group_layout;
        }

        @Override
        public int getChildViewLayout() {
            return R.layout.cart_list_child_item_layout;
        }

        /**
         * Label and colour depend on both root category and item type: category 1 maps types 1, 2
         * and 3, and category 2 maps types 2 and 3. Any other pair leaves the view as it was.
         */
        private void setItemTypeViewStyle(TextView textView, int itemType, int category) {
            switch (category) {
                case 1:
                    switch (itemType) {
                        case 1:
                            textView.setText("样卡");
                            textView.setBackgroundResource(R.color.cart_item_type_mianliao_yangka_bg);
                            break;
                        case 2:
                            textView.setText("样布");
                            textView.setBackgroundResource(R.color.cart_item_type_mianliao_yangbu_bg);
                            break;
                        case 3:
                            textView.setText("大货");
                            textView.setBackgroundResource(R.color.cart_item_type_mianliao_dahuo_bg);
                            break;
                    }
                    break;
                case 2:
                    switch (itemType) {
                        case 2:
                            textView.setText("样品");
                            textView.setBackgroundResource(R.color.cart_item_type_fuliao_yangpin_bg);
                            break;
                        case 3:
                            textView.setText("大货");
                            textView.setBackgroundResource(R.color.cart_item_type_fuliao_dahuo_bg);
                            break;
                    }
                    break;
            }
        }

        @Override
        public void onBindGroupViewHolder(final CompatViewHolder holder,
                                          final int groupPosition) {
            try {
                CartListBean group = getGroup(groupPosition);
                //noinspection ConstantConditions
                holder.setText(R.id.checkbox_shop_name, group.shopName)
                        .setText(R.id.text_shop_location, group.shopCity);

                CheckBox checkBox = holder.getView(R.id.checkbox_shop_name);
                // Checking first avoids a needless setChecked on rebinding; the click listener,
                // not a change listener, reports user taps, so this programmatic set does not feed
                // back.
                if (checkBox.isChecked() != group.isChecked) {
                    checkBox.setChecked(group.isChecked);
                }
                // The captured groupPosition is the one from binding; the tap cascades the group
                // state to its children and rechecks the header box.
                checkBox.setOnClickListener(new AppOnClickListener(ShoppingCartActivity.class) {
                    @Override
                    public void onClick(View view) {
                        super.onClick(view);
                        CheckBox checkBox = (CheckBox) view;
                        onGroupCheckedChange(checkBox.isChecked(), groupPosition, true);
                        notifyDataSetChanged();
                    }
                });

                // Button state is restored from the bean on every bind, so a recycled header shows
                // its own group's edit mode.
                Button btnEdit = holder.getView(R.id.btn_edit);
                if (group.isEditing) {
                    btnEdit.setSelected(true);
                    btnEdit.setText("完成");
                } else {
                    btnEdit.setSelected(false);
                    btnEdit.setText("编辑");
                }
                btnEdit.setOnClickListener(new AppOnClickListener(ShoppingCartActivity.class) {
                    @Override
                    public void onClick(View view) {
                        super.onClick(view);
                        onEditBtnClick((Button) view, groupPosition);
                    }
                });
            } catch (Exception e) {
                DebugTools.showExceptionDialog(AppConfig.DEBUG, ShoppingCartActivity.this, e);
                DebugTools.logE(AppConfig.DEBUG, "AppActivity", e);
            }
        }

        @Override
        public void onBindChildViewHolder(final CompatViewHolder holder,
                                          final int groupPosition,
                                          final int childPosition) {
            try {
                CartItem child = getChild(groupPosition, childPosition);
                if (child == null) {
                    return;
                }
                // Called first so the row shows the edit or display layout matching the bean
                // before its fields are filled.
                handleEditStatusView(holder, child.isEdit);
                final CartItem.Unit unit = child.unit;
                final boolean supportDecimal = unit.supportDecimal;
                String quantityStr = unit.quantity;
                String quantity;
                // Decimal units show the quantity rounded up to two places, e.g. "1.5" becomes
                // "1.5"; integer units show the text up to the dot, e.g. "3.00" becomes "3".
                if (supportDecimal) {
                    quantity = String.valueOf(stringToDouble(quantityStr));
                } else {
                    if (quantityStr.contains(".")) {
                        quantity = quantityStr.substring(0, quantityStr.indexOf("."));
                    } else {
                        quantity = quantityStr;
                    }
                }
                CartItem.Item item = unit.item;
                holder.setText(R.id.text_item_name, item.name)
                        .setText(R.id.text_sku, formatSku(unit.price, unit.measurementUnit))
                        .setText(R.id.text_color, child.skuProperties)
                        .setText(R.id.text_buy_num, getString(R.string.format_cart_buy_number, quantity))
                        .setText(R.id.text_quantity, "" + quantity);

                TextView textItemType = holder.getView(R.id.text_item_type);
                // The badge is chosen from the unit's item type together with the item's root
                // category.
                setItemTypeViewStyle(textItemType, unit.itemType, item.rootCategoryId);
                FrescoImageView frescoImageView = holder.getView(R.id.image_item_thumb);
                frescoImageView.setImageURI(item.mainPic);

                CheckBox checkbox = holder.getView(R.id.checkbox);
                if (checkbox.isChecked() != child.isChecked) {
                    checkbox.setChecked(child.isChecked);
                }
                checkbox.setOnClickListener(new AppOnClickListener(ShoppingCartActivity.class) {

                    @Override
                    public void onClick(View view) {
                        super.onClick(view);
                        // Positions are recomputed from the holder's current adapter position at
                        // click time instead of using the bound values, so rows shifted by later
                        // changes still resolve to the right item.
                        int adapterPosition = holder.getAdapterPosition();
                        int groupPosition = transformToGroupPosition(adapterPosition);
                        int childPosition = transformToChildPosition(adapterPosition);
                        CheckBox checkBox = (CheckBox) view;
                        onChildCheckedChange(checkBox.isChecked(), groupPosition, childPosition, true);
                        notifyDataSetChanged();

                    }
                });
                // Tapping the quantity opens the input dialog; the result updates this text view
                // only after the server accepts it.
                final TextView textQuantity = holder.getView(R.id.text_quantity);
                textQuantity.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        int adapterPosition = holder.getAdapterPosition();
                        int groupPosition = transformToGroupPosition(adapterPosition);
                        int childPosition = transformToChildPosition(adapterPosition);
                        onAlertEditBuyNumber(unit.supportDecimal, textQuantity, groupPosition, childPosition);
                    }
                });
                holder.getView(R.id.btn_remove_quantity).setOnClickListener(new AppOnClickListener(ShoppingCartActivity.class) {
                    @Override public void onClick(View view) {
                        super.onClick(view);
                        int adapterPosition = holder.getAdapterPosition();
                        int groupPosition = transformToGroupPosition(adapterPosition);
                        int childPosition = transformToChildPosition(adapterPosition);
                        // Reads the bean's current quantity, not the displayed text, then requests
                        // one less; a request that would reach zero is rejected in
                        // onEditBuyNumber.
                        String quantity = unit.quantity;
                        if (supportDecimal) {
                            double v = stringToDouble(quantity);
                            onEditBuyNumber(sub(v, 1), textQuantity, groupPosition, childPosition);
                        } else {
                            int num;
                            if (quantity.contains(".")) {
                                num = Integer.parseInt(quantity.substring(0, quantity.indexOf(".")));
                            } else {
                                num = Integer.parseInt(quantity);
                            }
                            onEditBuyNumber(num - 1, textQuantity, groupPosition, childPosition);
                        }
                    }
                });
                holder.getView(R.id.btn_add_quantity).setOnClickListener(new AppOnClickListener(ShoppingCartActivity.class) {
                    @Override public void onClick(View view) {
                        super.onClick(view);
                        int adapterPosition = holder.getAdapterPosition();
                        int groupPosition = transformToGroupPosition(adapterPosition);
                        int childPosition = transformToChildPosition(adapterPosition);
                        // Same as the minus button but adds 1; going above the item's maximum is
                        // rejected in onEditBuyNumber.
                        String quantity = unit.quantity;
                        if (supportDecimal) {
                            double v = stringToDouble(quantity);
                            onEditBuyNumber(sum(v, 1), textQuantity, groupPosition, childPosition);
                        } else {
                            int num;
                            if (quantity.contains(".")) {
                                num = Integer.parseInt(quantity.substring(0, quantity.indexOf(".")));
                            } else {
                                num = Integer.parseInt(quantity);
                            }
                            onEditBuyNumber(num + 1, textQuantity, groupPosition, childPosition);
                        }
                    }
                });
                holder.getView(R.id.btn_delete)
                        .setOnClickListener(new AppOnClickListener(ShoppingCartActivity.class) {
                            @Override
                            public void onClick(View view) {
                                super.onClick(view);
                                int adapterPosition = holder.getAdapterPosition();
                                int groupPosition = transformToGroupPosition(adapterPosition);
                                int childPosition = transformToChildPosition(adapterPosition);
                                // The adapter position is passed as well and stored in
                                // tempDeleteAdapterPosition.
                                onCartItemDelBtnClick(groupPosition, childPosition,
                                        holder.getAdapterPosition());
                            }
                        });
            } catch (Exception e) {
                DebugTools.showExceptionDialog(AppConfig.DEBUG, ShoppingCartActivity.this, e);
                DebugTools.logE(AppConfig.DEBUG, "AppActivity", e);
            }
        }

        /**
         * The switcher's selected flag records which child it shows, so showNext or showPrevious
         * runs only on a real change and a rebind with the same state does not flip it.
         */
        private void handleEditStatusView(CompatViewHolder holder, boolean isEdit) {
            ViewSwitcher viewSwitcher = holder.getView(R.id.view_switcher);
            if (isEdit) {
                if (!viewSwitcher.isSelected()) {
                    viewSwitcher.setSelected(true);
                    viewSwitcher.showNext();
                }
            } else {
                if (viewSwitcher.isSelected()) {
                    viewSwitcher.setSelected(false);
                    viewSwitcher.showPrevious();
                }
            }
        }

        @Override
        public int getGroupItemCount() {
            return mData.size();
        }

        @Override
        public int getChildItemCount(int groupPosition) {
            // A null group or a null item list counts as zero children.
            CartListBean cartListBean = mData.get(groupPosition);
            if (cartListBean == null) {
                return 0;
            }
            List<CartItem> cartItemList = cartListBean.cartItemList;
            if (cartItemList == null) {
                return 0;
            }
            return cartItemList.size();
        }

        @Override
        public CartListBean getGroup(int groupPosition) {
            // Returns null for any index at or past the end rather than throwing, which lets
            // callers such as onDeleteSuccess check for null.
            return mData != null && mData.size() > groupPosition ? mData.get(groupPosition) : null;
        }

        @Override
        public CartItem getChild(int groupPosition, int childPosition) {
            // Null when the group is missing, its item list is null, or childPosition is past the
            // end.
            CartItem entity = null;
            final CartListBean parent = getGroup(groupPosition);
            if (parent == null) {
                return null;
            }
            final List<CartItem> cartItemList = parent.cartItemList;
            if (cartItemList != null && cartItemList.size() > childPosition) {
                entity = cartItemList.get(childPosition);
            }
            return entity;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }
    }

    /**
     * Formats price to two decimals with the device locale, e.g. 12.5 and "kg" give "¥12.50/kg".
     */
    public static String formatSku(double price, String skuUnit) {
        return String.format(Locale.getDefault(), "¥%.2f/%s", price, skuUnit);
    }
}
