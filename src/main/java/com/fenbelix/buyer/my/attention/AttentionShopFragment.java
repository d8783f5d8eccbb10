/*
 * Shows the user's followed shops as a paged, pull-to-refresh list. It requests type 2 and binds
 * shop rows with a reputation icon strip. initViews wires the list and immediately calls
 * onRefresh, and the adapter is created and attached only when the first response reaches
 * setAttentionData. A tap opens the shop home page. A long press records the row for the delete
 * menu, and a confirmed delete or a bus event removes that row locally through
 * onCancelAttentionSuccess.
 */
package com.fenbelix.buyer.my.attention;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbelix.data.log.ViewEventManager;
import com.fenbelix.widget.LsImageView;
import com.fenbelix.widget.divider.HorizontalDividerItemDecoration;
import com.lz.lswbuyer.R;
import com.lz.lswbuyer.utils.SizeUtil;
import com.mcxiaoke.bus.Bus;
import com.mcxiaoke.bus.annotation.BusReceiver;

import java.util.ArrayList;
import java.util.List;

import lsw.app.content.ShopIntentManager;
import lsw.basic.core.app.AppFragment;
import lsw.basic.core.listener.RecyclerViewOnItemClickListener;
import lsw.basic.core.marker.MarkLoginPermission;
import lsw.lib.image.view.FrescoImageView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ui.view.AppSwipeRefreshLayout;
import ui.view.CompatRecyclerView;
import ui.view.CompatViewHolder;
import ui.view.RecyclerAdapter;

@SuppressLint("ValidFragment")
public class AttentionShopFragment extends AppFragment<Presenter> implements Controller.View, SwipeRefreshLayout.OnRefreshListener, CompatRecyclerView.OnLoadingListener, CompatRecyclerView.OnItemLongClickListener, MarkLoginPermission {

    private CompatRecyclerView recyclerView;
    private AppSwipeRefreshLayout swipeRefreshLayout;
    private MyAdapter myAdapter;
    /**
     * Distinct from the product list's group 0, so this fragment's onContextItemSelected answers
     * only its own delete entry.
     */
    private static final int MENU_GROUP_ID = 1;
    /**
     * Position of the last tapped or long-pressed row; read when a delete is confirmed and when
     * the row is removed.
     */
    private int clickItemPosition;
    /**
     * Attention type sent to the presenter for shops; the product list sends 1.
     */
    private static final int TYPE_ID = 2;
    /**
     * True while a page-1 reload is pending, so the next response replaces the rows rather than
     * appending.
     */
    private boolean isRefresh;
    /**
     * Next page to fetch; reset to 1 by onRefresh and pre-incremented by onLoad.
     */
    private int pageNo = 1;
    /**
     * Server-reported flag; when it is false onLoad makes no request.
     */
    private boolean hasMore;

    public AttentionShopFragment() {
        super();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Bus.getDefault().unregister(this);
    }

    @Override
    protected void initializeData() {
        ensurePresenter();
        mPresenter.getAttentionList(TYPE_ID, pageNo);
    }

    @Override
    protected void ensurePresenter() {
        if (mPresenter == null) {
            setPresenter(new Presenter(this));
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        setContentView(R.layout.my_attention_item_or_shop_fragment);
        swipeRefreshLayout = (AppSwipeRefreshLayout) getViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView = (CompatRecyclerView) getViewById(R.id.recycler_view);
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).colorResId(R.color.c_ccc).build());

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setOnLoadListener(this);
        recyclerView.setOnItemClickListener(new RecyclerViewOnItemClickListener(getClass()) {
            @Override
            public void onItemClick(CompatRecyclerView parent, View itemView, int position, long id) {
                super.onItemClick(parent, itemView, position, id);
                clickItemPosition = position;
                // The id is the row's shopId from MyAdapter.getItemId, passed as a string with
                // null as the second argument.
                startActivity(ShopIntentManager.buildShopHomeIntent(id + "", null));
            }
        });
        recyclerView.setOnItemLongClickListener(this);
        recyclerView.setEmptyView(getViewById(R.id.emptyView));
        registerForContextMenu(recyclerView);
        // Starts a page-1 load as soon as the views exist; because this sets isRefresh, the first
        // response goes through setData.
        onRefresh();
    }

    @BusReceiver
    public void removeItem(Class<AttentionShopFragment> clss) {
        // Removes the row at clickItemPosition without comparing the received class to this
        // fragment's class.
        onCancelAttentionSuccess();
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        menu.add(MENU_GROUP_ID, io.rong.imkit.R.id.menu_delete, 0, "删除此关注");
        super.onCreateContextMenu(menu, v, menuInfo);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        super.onContextItemSelected(item);
        switch (item.getGroupId()) {
            case MENU_GROUP_ID:
                // A click event is logged before the confirmation dialog is shown.
                ViewEventManager.getInstance().clickEvent("BtnDelete", "100108");
                new AlertDialog.Builder(getContext()).setTitle("友情提示").setMessage("确定要删除此关注吗").setNegativeButton("取消", null).setPositiveButton("确定删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        List<JSONObject> data = myAdapter.getData();
                        if (data != null && data.size() > 0) {
                            // Uses the row recorded by onItemLongClick; optInt yields 0 when
                            // shopId is absent.
                            int shopId = data.get(clickItemPosition).optInt("shopId");
                            ensurePresenter();
                            mPresenter.cancelAttention(TYPE_ID, shopId + "");
                        }
                    }
                }).show();
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        pageNo = 1;
        ensurePresenter();
        mPresenter.getAttentionList(TYPE_ID, pageNo);
    }

    @Override
    public void onLoad() {
        isRefresh = false;
        if (!hasMore) {
            recyclerView.setLoading(false);
            toast("没有更多数据了");
        } else {
            // Pre-incrementing asks for the next page, so after the first page this requests page
            // 2.
            mPresenter.getAttentionList(TYPE_ID, ++pageNo);
        }
    }

    @Override
    public boolean onItemLongClick(CompatRecyclerView parent, View itemView, int position, long id) {
        clickItemPosition = position;
        // Returns false so the press stays unconsumed; only the position is kept for the delete
        // dialog.
        return false;
    }

    @Override
    public void onResponseDataIsNull(String message) {
        super.onResponseDataIsNull(message);
        showEmptyView("", "您目前还没有关注过店铺哦");
    }

    @Override
    public void setAttentionData(JSONObject jsonObject) {
        showContentView();
        swipeRefreshLayout.setRefreshing(false);
        recyclerView.setLoading(false);
        List<JSONObject> dataArray = new ArrayList<>();
        try {
            // getBoolean throws if hasMore is missing, and the catch then skips the list as well,
            // leaving dataArray empty.
            hasMore = jsonObject.getBoolean("hasMore");
            boolean hasList = jsonObject.has("list");
            if (hasList) {
                JSONArray jsonArray = jsonObject.getJSONArray("list");
                int length = jsonArray.length();
                for (int i = 0; i < length; i++) {
                    dataArray.add(jsonArray.getJSONObject(i));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The adapter is created on the first response rather than in initViews, so the list has
        // no adapter until data arrives.
        if (myAdapter == null) {
            myAdapter = new MyAdapter();
            recyclerView.setAdapter(myAdapter);
        }
        if (isRefresh) {
            myAdapter.setData(dataArray);
            myAdapter.notifyDataSetChanged();
        } else {
            myAdapter.addData(dataArray);
            // Example: 20 rows plus a 10-row page gives 30 items, reported as inserted at
            // positions 20 to 29.
            myAdapter.notifyItemRangeInserted(myAdapter.getItemCount() - dataArray.size(), dataArray.size());
        }
    }

    @Override
    public void onCancelAttentionSuccess() {
        List<JSONObject> data = myAdapter.getData();
        if (data != null && data.size() > 0) {
            data.remove(clickItemPosition);
            myAdapter.notifyItemRemoved(clickItemPosition);
            // Rebinds only from the removed position to the end: with 8 rows left after removing
            // position 3, the count is 8 - 3 = 5, covering positions 3 to 7.
            myAdapter.notifyItemRangeChanged(clickItemPosition, myAdapter.getItemCount() - clickItemPosition);
        }
    }

    /**
     * 店铺信誉等级图标资源
     */

    private int[] shopLevelIcon = {
            R.mipmap.ic_heart_red,
            R.mipmap.ic_diamond_blue,
            R.mipmap.ic_crown_silver_blue,
            R.mipmap.ic_crown_golden_red,
    };

    private class MyAdapter extends RecyclerAdapter<JSONObject> {


        @Override
        public int getItemLayout(int viewType) {
            return R.layout.my_attention_shop_list_item;
        }


        @Override
        public void onBindViewHolder(CompatViewHolder holder, int position) {
            try {
                if (data != null && data.size() >= position) {
                    JSONObject jsonObject = data.get(position);
                    LsImageView iv_logo = (LsImageView) holder.getView(R.id.iv_logo);
                    iv_logo.setImageURI(jsonObject.getString("shopLogo"));
                    FrescoImageView iv_isQiYe = (FrescoImageView) holder.getView(R.id.iv_isQiYe);
                    // optString returns an empty string for a missing certificateUrl, so unlike
                    // the getString fields it does not stop the binding.
                    iv_isQiYe.setImageURI(jsonObject.optString("certificateUrl"));
                    View flagLine = holder.getView(R.id.flagLine);
                    TextView tv_shop_name = (TextView) holder.getView(R.id.tv_shop_name);
                    tv_shop_name.setText(jsonObject.getString("shopName"));
                    TextView tvMainBusiness = (TextView) holder.getView(R.id.tv_mainBusiness);
                    tvMainBusiness.setText(jsonObject.getString("mainBusiness"));

                    // reputation is required; getInt throws when it is missing, and the rest of
                    // the row is not bound.
                    int shopLevel = jsonObject.getInt("reputation");
                    boolean isExistLevel = false;
                    if (shopLevel > 0) {
                        isExistLevel = true;
                        // 有传回来值
                        LinearLayout layoutShopLevel = (LinearLayout) holder.getView(R.id.layout_shop_level);
                        // Clears icons left from a recycled holder before this row's set is added.
                        layoutShopLevel.removeAllViews();
                        // 每5级换一种图标，count 为当前图标的个数
                        int level = (shopLevel - 1) / 5 + 1;
                        int count = shopLevel - (level - 1) * 5;
                        for (int i = 0; i < count; i++) {
                            ImageView ivLevel = new ImageView(layoutShopLevel.getContext());
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            int margin = SizeUtil.dip2px(layoutShopLevel.getContext(), 1);
                            layoutParams.setMargins(margin, margin, margin, margin);
                            ivLevel.setLayoutParams(layoutParams);
                            // The four entries of shopLevelIcon cover reputations 1 to 20, at five
                            // per icon type.
                            ivLevel.setBackgroundResource(shopLevelIcon[level - 1]);
                            layoutShopLevel.addView(ivLevel);
                        }
                    }
                    // A positive reputation shows the separator line; otherwise only the icon
                    // strip is emptied, so a recycled row shows no stale icons.
                    if (isExistLevel) {
                        flagLine.setVisibility(View.VISIBLE);
                    } else {
                        ((LinearLayout) holder.getView(R.id.layout_shop_level)).removeAllViews();
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public long getItemId(int position) {
            // The row id is the shopId field, or 0 if it is absent; the tap listener receives it
            // as id.
            JSONObject object = data.get(position);
            long l = 0;
            try {
                l = object.getInt("shopId");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return l;
        }
    }

}
