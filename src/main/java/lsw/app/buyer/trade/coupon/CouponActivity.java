/*
 * Shows usable and unusable coupons in one list and returns the coupon the user picks to the
 * caller. Launch URI parameters give the product types, as a JSON integer list, and the coupon
 * number to mark as selected. onCouponData stores both lists. The adapter then rebuilds one flat
 * row list of optional title strings and coupon beans on each getItemCount call. Binding, view
 * types and item clicks all read that same list. Tapping a usable coupon marks it selected and
 * finishes with its fee, name and number. The menu opens a dialog that redeems a code.
 */
package lsw.app.buyer.trade.coupon;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import lsw.app.buyer.trade.R;
import lsw.app.buyer.trade.RecyclerViewHighProvider;
import lsw.app.content.CouponIntentManager;
import lsw.app.content.WebViewIntentManager;
import lsw.application.AppConfig;
import lsw.basic.core.app.AppActivity;
import lsw.basic.core.listener.AppOnClickListener;
import lsw.data.model.res.coupon.CouponBean;
import lsw.data.model.res.coupon.CouponResBean;

import ui.view.AppSwipeRefreshLayout;
import ui.view.BaseRecyclerAdapter;
import ui.view.CompatRecyclerView;
import ui.view.CompatViewHolder;

/**
 * 优惠券列表
 */
public class CouponActivity extends AppActivity<Presenter> implements Controller.View {

    private AppSwipeRefreshLayout mSwipeRefresh;
    private TextView mCouponEmpty;
    private CompatRecyclerView mRecyclerCoupon;
    private CouponAdapter mCouponAdapter;

    /**
     * View type for section title rows. Coupon rows use their position as view type, shifted past
     * this value.
     */
    private final int COUPON_TITLE = 100;
    private final int TYPE_CAN_USE = 1;
    private final int TYPE_NOT_USE = 2;
    /**
     * Filled by onCouponData; either list may be null when the response lacks it.
     */
    private List<CouponBean> mCanUseCoupons;
    private List<CouponBean> mNotUseCoupons;
    /**
     * Flat rows shown by the adapter: a String for each section title and a CouponBean for each
     * coupon. It is rebuilt in getItemCount, so click and bind positions refer to its latest
     * contents.
     */
    private List<Object> mTempObj = new ArrayList<>();
    /**
     * Product types parsed from the launch URI, or null when absent. When null, the adapter adds
     * no section titles and item clicks are ignored.
     */
    private List<Integer> mCouponItemTypes;
    /**
     * Position of the row marked selected by the last tap; starts at 0.
     */
    private int mLastPosition;
    /**
     * Coupon number from the selectedFlag query parameter; a usable coupon with that number
     * arrives already marked selected.
     */
    private String mDefaultSelected;


    @Override
    protected void initViews() {
        super.initViews();
        setContentView(R.layout.activity_coupon);
        // mCouponItemTypes is read here and later passed to the presenter by initializeData and
        // checked by the click handler.
        onGetIntentData();
        mSwipeRefresh = (AppSwipeRefreshLayout) getViewById(R.id.swipe_refresh);
        mCouponEmpty = (TextView) getViewById(R.id.text_coupon_empty);
        mRecyclerCoupon = (CompatRecyclerView) getViewById(R.id.recycler_coupon);

        mRecyclerCoupon.setLayoutManager(new LinearLayoutManager(this));
        RecyclerViewHighProvider provider = new RecyclerViewHighProvider(this);
        mRecyclerCoupon.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .paintProvider(provider)
                .visibilityProvider(provider)
                .build());

        mCouponAdapter = new CouponAdapter();
        // The header opens the coupon rules page and the footer opens coupon history.
        mRecyclerCoupon.addHeaderView(initHeader());
        mRecyclerCoupon.addFooterView(initTail());
        mRecyclerCoupon.setAdapter(mCouponAdapter);

        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull to refresh reloads the coupons with the same item types.
                initializeData();
            }
        });

        mRecyclerCoupon.setOnItemClickListener(new CompatRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(CompatRecyclerView parent, View itemView, int position, long id) {
                // With no item types from the launch URI, taps do nothing, so such a list is
                // view-only.
                if (mCouponAdapter != null && mCouponItemTypes != null) {
                    int itemViewType = mCouponAdapter.getItemViewType(position);
                    if (COUPON_TITLE != itemViewType) {
                        List<Object> couponData = mCouponAdapter.getData();
                        // Non-title rows are cast to CouponBean, which relies on getItemViewType
                        // returning COUPON_TITLE for every String row.
                        CouponBean couponBean = (CouponBean) couponData.get(position);
                        // Only coupons whose isCanUse equals 1 can be picked.
                        if (couponBean != null && couponBean.isCanUse == 1) {
                            couponBean.isSelected = true;
                            // The previous row is cleared only when mLastPosition is non-zero. For
                            // example, tapping row 3 and then row 5 clears row 3.
                            if (mLastPosition != 0) {
                                ((CouponBean) couponData.get(mLastPosition)).isSelected = false;
                            }
                            mCouponAdapter.notifyDataSetChanged();
                            mLastPosition = position;
                            // Returns the chosen coupon and finishes, so the list closes on the
                            // first valid pick.
                            onItemClickBackResult(couponBean);
                        }
                    }
                }
            }
        });

    }

    private void onItemClickBackResult(CouponBean couponBean) {
        Intent intent = new Intent();
        intent.putExtra("coupon_fee", couponBean.couponFee);
        intent.putExtra("coupon_name", couponBean.subject);
        intent.putExtra("coupon_sn", couponBean.couponSn);
        // -1 is the value of Activity.RESULT_OK. The caller reads coupon_fee, coupon_name and
        // coupon_sn from the extras.
        setResult(-1, intent);
        finish();
    }

    private void onGetIntentData() {
        Uri uri = getIntent().getData();
        if (uri != null) {
            // couponItemType must be a JSON array of integers, so "[1,2]" gives the list 1, 2. An
            // empty or missing value leaves mCouponItemTypes null, and malformed JSON makes Gson
            // throw.
            String itemTypeJson = uri.getQueryParameter("couponItemType");
            mDefaultSelected = uri.getQueryParameter("selectedFlag");
            if (!TextUtils.isEmpty(itemTypeJson)) {
                Gson gson = new Gson();
                mCouponItemTypes = gson.fromJson(itemTypeJson, new TypeToken<ArrayList<Integer>>() {
                }.getType());
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_coupon_add, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning true consumes the add-coupon item; other items go to the base class.
        if (item.getItemId() == R.id.menu_coupon_add) {
            showCouponDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void showCouponDialog() {
        LayoutInflater inflater = LayoutInflater.from(this);
        final View confirmCoupon = inflater.inflate(R.layout.coupon_add_item, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(confirmCoupon);
        final AlertDialog addCouponDialog = builder.create();
        Button btn_cancel = (Button) confirmCoupon.findViewById(R.id.btn_cancel);
        Button btn_commit = (Button) confirmCoupon.findViewById(R.id.btn_commit);
        final EditText edit_coupon = (EditText) confirmCoupon.findViewById(R.id.edit_coupon);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addCouponDialog.dismiss();
            }
        });
        btn_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String couponSn = edit_coupon.getText().toString().trim();
                // An empty or whitespace-only code shows a toast and keeps the dialog open.
                // Otherwise the dialog closes before the redeem request is sent.
                if (TextUtils.isEmpty(couponSn)) {
                    toast("兑换码不能为空");
                } else {
                    addCouponDialog.dismiss();
                    ensurePresenter();
                    mPresenter.addCoupon(couponSn);
                }
            }
        });

        addCouponDialog.show();
    }

    private View initHeader() {
        View headerView = getLayoutInflater().inflate(R.layout.coupon_header_item, mRecyclerCoupon, false);
        headerView.setOnClickListener(new AppOnClickListener(getClass()) {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                // The rules page URL is the configured web host plus a fixed path.
                String url = AppConfig.Url.WEB_HOST + "subject/service/rule.html";
                Intent intent = WebViewIntentManager.buildIntent(url);
                startActivity(intent);
            }
        });
        return headerView;
    }

    private View initTail() {
        View tailView = getLayoutInflater().inflate(R.layout.coupon_tail_item, mRecyclerCoupon, false);
        tailView.setOnClickListener(new AppOnClickListener(getClass()) {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                startActivity(CouponIntentManager.buildHistoryIntent());
            }
        });
        return tailView;
    }

    @Override
    protected void ensurePresenter() {
        if (mPresenter == null) {
            setPresenter(new Presenter(this));
        }
    }

    @Override
    protected void initializeData() {
        ensurePresenter();
        // A null item-type list is passed to the presenter unchanged.
        mPresenter.getCouponData(mCouponItemTypes);
    }

    @Override
    public void onCouponData(CouponResBean couponResBean) {
        // The refresh spinner stops on every response, including a null one.
        mSwipeRefresh.setRefreshing(false);
        showContentView();
        // A null response leaves the previous lists and the empty label unchanged.
        if (couponResBean != null) {
            mCanUseCoupons = changeDefaultSelected(couponResBean.canUse);
            mNotUseCoupons = couponResBean.notCanUse;
            // The empty label shows when both lists are null, or when both are present and empty.
            boolean couponNull = mCanUseCoupons == null && mNotUseCoupons == null;
            boolean couponSize = (mCanUseCoupons != null && mCanUseCoupons.size() == 0)
                    && (mNotUseCoupons != null && mNotUseCoupons.size() == 0);
            if (couponNull) {
                mCouponEmpty.setVisibility(View.VISIBLE);
            } else if (couponSize) {
                mCouponEmpty.setVisibility(View.VISIBLE);
            } else {
                mCouponEmpty.setVisibility(View.GONE);
            }
            if (mCouponAdapter == null) {
                mCouponAdapter = new CouponAdapter();
                mRecyclerCoupon.setAdapter(new CouponAdapter());
            } else {
                // notifyDataSetChanged makes the adapter re-read the new lists through
                // getItemCount.
                mCouponAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Marks in place each coupon whose number equals mDefaultSelected and returns the same list,
     * or null for null input. TextUtils.equals treats two nulls as equal, so a null
     * mDefaultSelected matches coupons with a null number.
     */
    private List<CouponBean> changeDefaultSelected(List<CouponBean> couponBeen) {
        if (couponBeen == null) {
            return null;
        }
        for (CouponBean couponBean : couponBeen) {
            String couponSn = couponBean.couponSn;
            if (TextUtils.equals(mDefaultSelected, couponSn)) {
                couponBean.isSelected = true;
            }
        }
        return couponBeen;
    }


    /**
     * Adapter over mTempObj: title rows use coupon_title_item and all other rows use coupon_item.
     */
    private class CouponAdapter extends BaseRecyclerAdapter {
        /**
         * Values of CouponBean.couponItemType that productType maps to labels.
         */
        private final int TYPE_COMMON = 1;
        private final int TYPE_CLOTH = 2;
        private final int TYPE_CARGO = 3;

        @Override
        public int getItemLayout(int viewType) {
            return (viewType == COUPON_TITLE ? R.layout.coupon_title_item : R.layout.coupon_item);
        }

        @Override
        public void onBindViewHolder(CompatViewHolder holder, int position) {
            // Rows are filled by object type: a String sets the title text and a CouponBean fills
            // the coupon card. getItemLayout has already picked the matching layout from the view
            // type.
            if (mTempObj != null && mTempObj.size() >= position) {
                Object obj = mTempObj.get(position);
                if (obj instanceof String) {
                    TextView couponTitle = (TextView) holder.getView(R.id.text_title);
                    couponTitle.setText((String) obj);
                } else if (obj instanceof CouponBean) {
                    LinearLayout couponItemBg = (LinearLayout) holder.getView(R.id.linear_item_bg);
                    TextView couponPrice = (TextView) holder.getView(R.id.text_price);
                    TextView couponSymbol = (TextView) holder.getView(R.id.text_symbol);
                    TextView couponName = (TextView) holder.getView(R.id.text_coupon_name);
                    TextView couponType = (TextView) holder.getView(R.id.text_type);
                    TextView couponDate = (TextView) holder.getView(R.id.text_validity_date);
                    ImageView couponLeftIcon = (ImageView) holder.getView(R.id.image_left_icon);
                    ImageView couponMark = (ImageView) holder.getView(R.id.image_mark);

                    CouponBean couponBean = (CouponBean) obj;
                    couponPrice.setText(couponBean.couponFee);
                    couponName.setText(couponBean.subject);
                    couponType.setText(productType(couponBean.couponItemType));
                    // The validity range is startTime and endTime joined by "-" and formatted into
                    // trade_coupon_date.
                    String dateSpace = couponBean.startTime + "-" + couponBean.endTime;
                    couponDate.setText(getString(R.string.trade_coupon_date, dateSpace));
                    // An isCanUse of 1 picks the active icon and enables the symbol, price and
                    // name views; any other value picks the inactive icon and disables them.
                    boolean typeCanUse = couponBean.isCanUse == 1;
                    Drawable drawableLeftIcon = typeCanUse ? getResources().getDrawable(R.mipmap.ic_coupon_activation)
                            : getResources().getDrawable(R.mipmap.ic_coupon_unactivation);
                    couponLeftIcon.setImageDrawable(drawableLeftIcon);
                    couponSymbol.setEnabled(typeCanUse);
                    couponPrice.setEnabled(typeCanUse);
                    couponName.setEnabled(typeCanUse);
                    // isSelected, set by changeDefaultSelected or a click, shows the mark and the
                    // selected border.
                    boolean isSelected = couponBean.isSelected;
                    couponMark.setVisibility(isSelected ? View.VISIBLE : View.GONE);
                    couponItemBg.setBackground(isSelected ? getResources().getDrawable(R.drawable.bg_coupon_border_selected) : getResources().getDrawable(R.drawable.bg_coupon_border));
                }
            }
        }

        /**
         * Maps 1, 2 and 3 to their labels and any other value to a fallback label, then formats
         * the label into trade_coupon_product_type.
         */
        private String productType(int couponItemType) {
            String typeStr;
            if (couponItemType == TYPE_COMMON) {
                typeStr = "通用";
            } else if (couponItemType == TYPE_CLOTH) {
                typeStr = "样布";
            } else if (couponItemType == TYPE_CARGO) {
                typeStr = "大货";
            } else {
                typeStr = "不详";
            }
            return getString(R.string.trade_coupon_product_type, typeStr);
        }

        @Override
        public int getItemCount() {

            // mTempObj is cleared, then filled with the usable coupons and then the unusable ones,
            // each group preceded by a title only when item types exist. With 2 usable and 1
            // unusable coupons this gives 5 rows with item types and 3 rows without.
            if (mTempObj.size() > 0) {
                mTempObj.clear();
            }
            if (mCanUseCoupons != null && mCanUseCoupons.size() > 0) {
                if (mCouponItemTypes != null)
                    mTempObj.add("可使用抵用券");
                mTempObj.addAll(mCanUseCoupons);
            }
            if (mNotUseCoupons != null && mNotUseCoupons.size() > 0) {
                if (mCouponItemTypes != null)
                    mTempObj.add("不可使用抵用券");
                mTempObj.addAll(mNotUseCoupons);
            }

            return mTempObj.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Coupon rows take their type from their position, skipping COUPON_TITLE, and only
            // String rows become COUPON_TITLE.
            int type = position >= COUPON_TITLE ? position + 1 : position;
            if (mTempObj != null && mTempObj.size() >= position) {
                Object obj = mTempObj.get(position);
                if (obj instanceof String) {
                    type = COUPON_TITLE;
                } else if (obj instanceof CouponBean) {
                }
            }
            return type;
        }

        /**
         * Returns the live list itself, so the click handler indexes the same rows the adapter
         * shows.
         */
        public List<Object> getData() {
            return mTempObj;
        }
    }


}
