/*
 * Shows the orders offered for one demand as a paged list with pull-to-refresh and load-more. The
 * demand id comes from the launching Intent. initializeData and onRefresh ask the presenter for
 * page 1, and onLoad asks for the next page. The presenter answers through onDemandOrderList when
 * a page has rows, or onResponseDataIsNull when it is empty. mIsLoad tells both callbacks whether
 * to append to the adapter's rows or replace them. mHasMore, taken from the last non-empty
 * response, decides whether a load gesture sends a request. Each row's buttons open a chat, the
 * item details or the shop home screen.
 */
package lsw.app.buyer.demand.orders;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.LinearLayoutManager;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import lsw.app.buyer.demand.R;
import lsw.app.content.ItemIntentManager;
import lsw.app.content.ShopIntentManager;
import lsw.app.im.LsImManager;
import lsw.basic.core.app.AppActivity;
import lsw.basic.core.listener.AppOnClickListener;
import lsw.data.model.res.demand.DemandOrdersItemBean;
import lsw.data.model.res.demand.DemandOrdersListBean;

import ui.view.AppSwipeRefreshLayout;
import ui.view.CompatRecyclerView;
import ui.view.CompatViewHolder;
import ui.view.RecyclerAdapter;

/**
 * The activity is its own refresh and load-more listener, so both gestures lead into onRefresh and
 * onLoad.
 */
public class DemandOrderListActivity extends AppActivity<Presenter> implements Controller.View, CompatRecyclerView.OnLoadingListener, SwipeRefreshLayout.OnRefreshListener {
    private AppSwipeRefreshLayout mRefresh;
    /**
     * Read from the "id" extra in initVariables. It stays null when there is no Intent, and that
     * null is then sent with every request.
     */
    private String demandId;
    /**
     * The page last requested. onRefresh resets it to 1 and onLoad increments it before asking.
     */
    private int mPageNo = 1;
    private int mPageSize = 15;
    private CompatRecyclerView mDemandOrdersListRecyclerView;
    private DemandOrderListAdapter mAdapter;
    /**
     * Starts false and is overwritten by each non-empty response's hasMore. An empty response to a
     * load-more sets it to false. A load gesture before any data therefore only shows the no-more
     * toast.
     */
    private boolean mHasMore;
    /**
     * True after a load-more request and false after a refresh. It stays false for the initial
     * load, so the first page replaces the rows instead of appending.
     */
    private boolean mIsLoad;


    @Override
    protected void initializeData() {
        // The presenter must exist before the first request, so it is ensured here rather than
        // relying on creation order elsewhere.
        ensurePresenter();
        mPresenter.getDemandOrderList(demandId, mPageNo, mPageSize);
    }

    @Override
    protected void ensurePresenter() {
        // The presenter is created only when it is still null, so the initial load, refreshes and
        // loads all share one instance.
        if (mPresenter == null) {
            setPresenter(new Presenter(this));
        }
    }

    @Override
    protected void initVariables() {
        super.initVariables();
        Intent intent = getIntent();
        if (intent != null) {
            demandId = intent.getStringExtra("id");
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The layout is inflated first because getViewById can only find views after
        // setContentView.
        setContentView(R.layout.activity_demand_orders_list);
        mDemandOrdersListRecyclerView = (CompatRecyclerView) getViewById(R.id.recycler_demand_orders_list);
        mDemandOrdersListRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRefresh = (AppSwipeRefreshLayout) getViewById(R.id.refresh);
        mRefresh.setOnRefreshListener(this);
        mDemandOrdersListRecyclerView.setOnLoadListener(this);
    }

    @Override
    public void onResponseDataIsNull(String message) {
        showContentView();
        // Both indicators are stopped, so the next pull or scroll can trigger a new request.
        if (mRefresh != null)
            mRefresh.setRefreshing(false);
        if (mDemandOrdersListRecyclerView != null)
            mDemandOrdersListRecyclerView.setLoading(false);
        // An empty response to a first load or refresh clears the rows shown, and an empty append
        // keeps them and ends paging. If there is no adapter yet, an empty one is attached so the
        // list still has an adapter.
        if (mAdapter != null) {
            if (mIsLoad) {
                mHasMore = false;
            } else {
                mAdapter.setData(null);
                mAdapter.notifyDataSetChanged();
            }
        } else {
            mAdapter = new DemandOrderListAdapter(this);
            mDemandOrdersListRecyclerView.setAdapter(mAdapter);
        }
    }

    @Override
    public void onDemandOrderList(DemandOrdersListBean data) {
        showContentView();
        if (mRefresh != null)
            mRefresh.setRefreshing(false);
        if (mDemandOrdersListRecyclerView != null)
            mDemandOrdersListRecyclerView.setLoading(false);
        // The presenter calls this only with a non-null bean whose list is non-empty, so data.list
        // is read without checks.
        mHasMore = data.hasMore;
        if (mAdapter != null) {
            // Example: a refresh sets mPageNo 1 and mIsLoad false, so page 1 replaces the rows. A
            // later onLoad sets mIsLoad and mPageNo 2, so page 2's rows are added after page 1's.
            if (mIsLoad) {
                mAdapter.addData(data.list);
            } else {
                mAdapter.setData(data.list);
            }
            mAdapter.notifyDataSetChanged();
        } else {
            // On the first response the rows are set before the adapter is attached, so the list
            // draws them on its first layout.
            mAdapter = new DemandOrderListAdapter(this);
            mAdapter.setData(data.list);
            mDemandOrdersListRecyclerView.setAdapter(mAdapter);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.demand_orders_list_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // super runs first so the base activity still handles its own items. Its result is kept
        // unless the chat item was chosen.
        boolean bl = super.onOptionsItemSelected(item);

        if (item.getItemId() == R.id.menu_im_chat) {
            Uri uri = Uri.parse("lsw" + "://" + getApplicationInfo().packageName)
                    .buildUpon().appendPath("message").build();
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
            // Returning true marks the chat item as handled.
            bl = true;
        }

        return bl;
    }

    @Override
    public void onLoad() {
        // With no more pages, no request is sent and mPageNo stays unchanged. The loading
        // indicator is stopped by hand because no callback will arrive to stop it.
        if (!mHasMore) {
            toast("没有更多数据了");
            mDemandOrdersListRecyclerView.setLoading(false);
            return;
        }
        // mIsLoad is set before the request so the callback appends instead of replacing.
        mIsLoad = true;
        mPageNo++;
        ensurePresenter();
        mPresenter.getDemandOrderList(demandId, mPageNo, mPageSize);
    }

    @Override
    public void onRefresh() {
        // A refresh switches back to replace mode and restarts at page 1, whatever page was loaded
        // before.
        mIsLoad = false;
        mPageNo = 1;
        ensurePresenter();
        mPresenter.getDemandOrderList(demandId, mPageNo, mPageSize);
    }

    /**
     * Binds each DemandOrdersItemBean in the adapter's data list to the demand_orders_list_item
     * layout. Click handling is left to the outer activity's start*Click methods.
     */
    class DemandOrderListAdapter extends RecyclerAdapter<DemandOrdersItemBean> {
        /**
         * Used for Glide requests and for the display metrics when sizing flag icons.
         */
        Activity mActivity;

        DemandOrderListAdapter(Activity activity) {
            mActivity = activity;
        }

        @Override
        public int getItemLayout(int viewType) {
            return R.layout.demand_orders_list_item;
        }

        @Override
        public void onBindViewHolder(CompatViewHolder holder, final int position) {
            // The bean and position are captured as final so the click listeners set below act on
            // this row.
            final DemandOrdersItemBean demandOrdersItemBean = data.get(position);
            AppCompatButton mButtonBuy = holder.getView(R.id.btn_buy);
            AppCompatButton mButtonIm = holder.getView(R.id.btn_im);
            TextView mTextGoodsSamplePrice = holder.getView(R.id.text_goods_sample_price);
            TextView mTextGoodsSample = holder.getView(R.id.text_goods_sample);
            TextView mTextGoodsLargeCargoPrice = holder.getView(R.id.text_goods_large_cargo_price);
            TextView mTextGoodsLargeCargo = holder.getView(R.id.text_goods_large_cargo);
            TextView mTextGoodsTypeOne = holder.getView(R.id.text_goods_type_one);
            TextView mTextGoodsTypeTow = holder.getView(R.id.text_goods_type_two);
            TextView mTextShopName = holder.getView(R.id.tv_shop_name);
            ImageView mImageShopType = holder.getView(R.id.image_shop_type);
            ImageView mImageGoodsPicture = holder.getView(R.id.image_goods_picture);
            TextView mTextGoodsName = holder.getView(R.id.text_goods_name);
            TextView mTextGradTime = holder.getView(R.id.text_order_time);
            LinearLayout mLinearLayoutShopAuthenticate = holder.getView(R.id.linear_layout_shop_authenticate);
            LinearLayout mLinearLayoutShop = holder.getView(R.id.linear_layout_shop);
            RelativeLayout mRelativeLayoutItem = holder.getView(R.id.relative_layout_item);
            TextView mTextTransferSample = holder.getView(R.id.text_transfer_sample);
            ImageView mImageViewRecommend = holder.getView(R.id.image_demand_recommend);
            boolean isTackSample = demandOrdersItemBean.isTackSample;

            //判断是否转样独点
            if (isTackSample) {
                mTextTransferSample.setVisibility(View.VISIBLE);
            } else {
                mTextTransferSample.setVisibility(View.GONE);
            }

            //判断是否威望推荐
            boolean recommend = demandOrdersItemBean.recommend;
            if (recommend) {
                mImageViewRecommend.setVisibility(View.VISIBLE);
            } else {
                mImageViewRecommend.setVisibility(View.GONE);
            }


            List<DemandOrdersItemBean.ShopFlagListBean> shopFlagList = demandOrdersItemBean.shopFlagList;
            // shopType 0 selects the ic_geren icon, and any other value selects ic_per.
            if (demandOrdersItemBean.shopType == 0) {
                mImageShopType.setImageDrawable(mImageShopType.getContext().getResources().getDrawable(R.mipmap.ic_geren));
            } else {
                mImageShopType.setImageDrawable(mImageShopType.getContext().getResources().getDrawable(R.mipmap.ic_per));
            }
            // Views are recycled, so icons added for an earlier row are cleared first. Without
            // this, flags would pile up across binds.
            mLinearLayoutShopAuthenticate.removeAllViews();
            if (demandOrdersItemBean.shopFlagList.size() == 0) {
                mLinearLayoutShopAuthenticate.setVisibility(View.GONE);
            } else {
                mLinearLayoutShopAuthenticate.setVisibility(View.VISIBLE);
                for (DemandOrdersItemBean.ShopFlagListBean shopFlag : shopFlagList) {
                    ImageView imageView = new ImageView(mLinearLayoutShopAuthenticate.getContext());

                    // Each flag icon is 54 x 15 dp, converted to pixels. At a density of 2.0 that
                    // gives 108 x 30 px.
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 54, mActivity.getResources().getDisplayMetrics()),
                            (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, mActivity.getResources().getDisplayMetrics()));
                    Glide.with(mActivity)
                            .load(shopFlag.shopFlagIcon)
                            .centerCrop()
                            .into(imageView);
                    imageView.setLayoutParams(lp);
                    // setPadding takes pixels, so this right gap is 5 px whatever the density.
                    imageView.setPadding(0, 0, 5, 0);
                    mLinearLayoutShopAuthenticate.addView(imageView);
                }

            }
            // The futures and spot tags are set independently, so a row can show both, either one
            // or neither.
            if (demandOrdersItemBean.hasFutures) {
                mTextGoodsTypeOne.setText("期货");
                mTextGoodsTypeOne.setVisibility(View.VISIBLE);
            } else {
                mTextGoodsTypeOne.setVisibility(View.GONE);
            }
            if (demandOrdersItemBean.hasSpot) {
                mTextGoodsTypeTow.setText("现货");
                mTextGoodsTypeTow.setVisibility(View.VISIBLE);
            } else {
                mTextGoodsTypeTow.setVisibility(View.GONE);
            }
            mTextGoodsLargeCargo.setText(demandOrdersItemBean.largeCargoPriceTitle);
            mTextGoodsLargeCargoPrice.setText(demandOrdersItemBean.largeCargoPriceText);
            mTextGoodsSample.setText(demandOrdersItemBean.swatchPriceTitle);
            mTextGoodsSamplePrice.setText(demandOrdersItemBean.swatchMaxPriceText);
            mTextShopName.setText(demandOrdersItemBean.shopName);
            mTextGoodsName.setText(demandOrdersItemBean.name);
            mTextGradTime.setText(demandOrdersItemBean.replyTimeText);
            Glide.with(mActivity)
                    .load(demandOrdersItemBean.mainPic)
                    .centerCrop()
                    .into(mImageGoodsPicture);
            // Listeners are replaced on every bind, so a recycled view never keeps the previous
            // row's handlers.
            mButtonIm.setOnClickListener(new AppOnClickListener(DemandOrderListActivity.class) {
                @Override
                public void onClick(View v) {
                    super.onClick(v);
                    // startImClick reads the chat user and shop name from the adapter row at this
                    // position. Of these arguments it uses only position and demandId.
                    startImClick(position, demandOrdersItemBean.imUserId, demandOrdersItemBean.imUserName, demandOrdersItemBean.demandId);
                }
            });
            mButtonBuy.setOnClickListener(new AppOnClickListener(DemandOrderListActivity.class) {
                @Override
                public void onClick(View v) {
                    super.onClick(v);
                    startBuyClick(position, demandOrdersItemBean.itemId);
                }
            });
            mLinearLayoutShop.setOnClickListener(new AppOnClickListener(DemandOrderListActivity.class) {
                @Override
                public void onClick(View v) {
                    super.onClick(v);
                    startShopClick(position, demandOrdersItemBean.shopId);
                }
            });
            mRelativeLayoutItem.setOnClickListener(new AppOnClickListener(DemandOrderListActivity.class) {
                @Override
                public void onClick(View v) {
                    super.onClick(v);
                    startItemClick(position, demandOrdersItemBean.itemId);
                }
            });
        }

        @Override
        public long getItemId(int position) {
            // demandId must hold a decimal long, because Long.valueOf throws NumberFormatException
            // for any other text.
            return Long.valueOf(data.get(position).demandId);
        }
    }

    /**
     * Opens a private chat with the row's imUserId and shopName, tagged with demandId. Nothing
     * happens if the adapter has no data list or the row at that position is null.
     */
    public void startImClick(int position, String toChatUser, String toChatUserNickName, String demandId) {
        List<DemandOrdersItemBean> data = mAdapter.getData();
        if (data != null) {
            DemandOrdersItemBean demandOrdersItemBean = data.get(position);
            if (demandOrdersItemBean != null) {
                String imUserId = demandOrdersItemBean.imUserId;
                String shopName = demandOrdersItemBean.shopName;
                LsImManager.startPrivateChat(this, imUserId, demandId, shopName);
            }
        }
    }

    /**
     * Opens the item details screen for itemId. The whole-row tap in startItemClick leads to the
     * same screen.
     */
    public void startBuyClick(int position, String itemId) {
        startActivity(ItemIntentManager.buildItemDetailsIntent(itemId));
    }

    /**
     * The shop home screen needs both shopId and the row's imUserId. The row is looked up only
     * when the adapter holds at least one row.
     */
    public void startShopClick(int position, String shopId) {
        List<DemandOrdersItemBean> data = mAdapter.getData();
        if (data.size() != 0) {
            DemandOrdersItemBean demandOrdersItemBean = data.get(position);
            if (demandOrdersItemBean != null) {
                String imUserId = demandOrdersItemBean.imUserId;
                startActivity(ShopIntentManager.buildShopHomeIntent(shopId, imUserId));
            }
        }
    }

    public void startItemClick(int position, String itemId) {
        startActivity(ItemIntentManager.buildItemDetailsIntent(itemId));
    }
}
