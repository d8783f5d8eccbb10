/*
 * Shows the user's followed products as a paged, pull-to-refresh list: a tap opens product details
 * and a long-press context menu removes a follow. The paging fields (pageNo, hasMore, isRefresh)
 * decide whether each response from the presenter's getAttentionList replaces or extends the
 * adapter's rows in setAttentionData. clickItemPosition is shared by the click, long-click and
 * delete paths. It is recorded on touch, read when a delete is confirmed, and read again when
 * onCancelAttentionSuccess removes the row. Removal can also come through the event bus, which the
 * fragment joins in onCreate and leaves in onDestroy.
 */
package com.fenbelix.buyer.my.attention;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;

import com.fenbelix.widget.LsImageView;
import com.fenbelix.widget.divider.HorizontalDividerItemDecoration;
import com.fenbelix.widget.text.LsFuWenBenView;
import com.lz.lswbuyer.R;
import com.mcxiaoke.bus.Bus;
import com.mcxiaoke.bus.annotation.BusReceiver;

import java.util.ArrayList;
import java.util.List;

import lsw.app.content.ItemIntentManager;
import lsw.basic.core.app.AppFragment;
import lsw.basic.core.listener.RecyclerViewOnItemClickListener;
import lsw.basic.core.marker.MarkLoginPermission;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ui.view.AppSwipeRefreshLayout;
import ui.view.CompatRecyclerView;
import ui.view.CompatViewHolder;
import ui.view.RecyclerAdapter;

@SuppressLint("ValidFragment")
public class AttentionItemFragment extends AppFragment<Presenter> implements Controller.View, SwipeRefreshLayout.OnRefreshListener, CompatRecyclerView.OnLoadingListener, CompatRecyclerView.OnItemLongClickListener, MarkLoginPermission {

    private CompatRecyclerView recyclerView;
    private AppSwipeRefreshLayout swipeRefreshLayout;
    private MyAdapter myAdapter;
    /**
     * Group id that tags this fragment's delete entry; the shop list uses 1, so each fragment's
     * onContextItemSelected handles only the entry it added even though both use the same menu
     * item id.
     */
    private static final int MENU_GROUP_ID = 0;
    /**
     * Attention type sent to the presenter for products; the shop list sends 2.
     */
    private static final int TYPE_ID = 1;
    /**
     * Adapter position of the last tapped or long-pressed row; the delete dialog and
     * onCancelAttentionSuccess both index the data with it.
     */
    private int clickItemPosition;
    /**
     * True while the pending response is a page-1 reload, so setAttentionData replaces rows
     * instead of appending them.
     */
    private boolean isRefresh;

    public AttentionItemFragment() {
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
        // The presenter is created lazily, and every path in this fragment that calls mPresenter
        // goes through ensurePresenter first.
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
        myAdapter = new MyAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(myAdapter);
        recyclerView.setOnLoadListener(this);
        // The id passed here comes from MyAdapter.getItemId, i.e. the row's itemId field, and is
        // turned into a string for the details intent.
        recyclerView.setOnItemClickListener(new RecyclerViewOnItemClickListener(getClass()) {
            @Override
            public void onItemClick(CompatRecyclerView parent, View itemView, int position, long id) {
                super.onItemClick(parent, itemView, position, id);
                clickItemPosition = position;
                startActivity(ItemIntentManager.buildItemDetailsIntent(id + ""));
            }
        });
        recyclerView.setOnItemLongClickListener(this);
        recyclerView.setEmptyView(getViewById(R.id.emptyView));
        // Registering the list is what makes onCreateContextMenu run when a row is long-pressed.
        registerForContextMenu(recyclerView);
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
                new AlertDialog.Builder(getContext()).setTitle("友情提示").setMessage("确定要删除此关注吗").setNegativeButton("取消", null).setPositiveButton("确定删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ensurePresenter();
                        List<JSONObject> data = myAdapter.getData();
                        if (data != null && data.size() > 0) {
                            // clickItemPosition was set by onItemLongClick before the menu opened,
                            // so this picks the long-pressed row's itemId; optInt yields 0 when
                            // the field is absent.
                            int itemId = data.get(clickItemPosition).optInt("itemId");
                            mPresenter.cancelAttention(TYPE_ID, itemId + "");
                        }
                    }
                }).show();
                return true;
            default:
                return false;
        }
    }

    /**
     * Page to request next; reset to 1 by onRefresh and pre-incremented by onLoad, so after two
     * load-more calls past the first page it is 3.
     */
    int pageNo = 1;
    /**
     * Last hasMore flag reported by the server; onLoad stops paging when it is false.
     */
    private boolean hasMore;

    @Override
    public void onRefresh() {
        isRefresh = true;
        pageNo = 1;
        ensurePresenter();
        mPresenter.getAttentionList(TYPE_ID, pageNo);
    }

    @Override
    public void onCancelAttentionSuccess() {
        // Runs after the server confirms a cancel: it drops the row at clickItemPosition locally,
        // then reports the removal and a range change so the following rows rebind with their
        // shifted positions.
        List<JSONObject> data = myAdapter.getData();
        if (data != null && data.size() > 0) {
            data.remove(clickItemPosition);
            myAdapter.notifyItemRemoved(clickItemPosition);
            myAdapter.notifyItemRangeChanged(clickItemPosition, myAdapter.getItemCount());
        }
    }

    @Override
    public void setAttentionData(JSONObject jsonObject) {
        showContentView();
        // Both the pull-to-refresh spinner and the load-more indicator are cleared, whichever
        // request produced this response.
        swipeRefreshLayout.setRefreshing(false);
        recyclerView.setLoading(false);
        List<JSONObject> dataArray = new ArrayList<>();
        try {
            // optBoolean yields false when hasMore is missing, which ends paging.
            hasMore = jsonObject.optBoolean("hasMore");
            boolean hasList = jsonObject.has("list");
            if (hasList) {
                JSONArray jsonArray = jsonObject.optJSONArray("list");
                int length = jsonArray.length();
                for (int i = 0; i < length; i++) {
                    dataArray.add(jsonArray.getJSONObject(i));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Example of the append branch: with 10 rows shown and a 5-row page added, getItemCount
        // becomes 15 and the insert is reported at positions 10 to 14.
        if (isRefresh) {
            myAdapter.setData(dataArray);
            myAdapter.notifyDataSetChanged();
        } else {
            myAdapter.addData(dataArray);
            myAdapter.notifyItemRangeInserted(myAdapter.getItemCount() - dataArray.size(), dataArray.size());
        }
    }

    @Override
    public void onResponseDataIsNull(String message) {
        super.onResponseDataIsNull(message);
        showEmptyView("", "您目前还没有关注过商品哦");
    }

    @BusReceiver
    public void removeItem(Class<AttentionItemFragment> clss) {
        // Only events that carry this fragment's own class remove a row, so removals posted for
        // the shop list are ignored here.
        if (getClass().equals(clss)) {
            onCancelAttentionSuccess();
        }
    }

    @Override
    public void onLoad() {
        isRefresh = false;
        // When hasMore is false no request is made; the loading indicator is cleared and a
        // no-more-data toast is shown.
        if (!hasMore) {
            recyclerView.setLoading(false);
            toast("没有更多数据了");
        } else {
            ensurePresenter();
            // pageNo is incremented before the call, so the request is for the page after the last
            // one loaded.
            mPresenter.getAttentionList(TYPE_ID, ++pageNo);
        }
    }

    @Override
    public boolean onItemLongClick(CompatRecyclerView parent, View itemView, int position, long id) {
        clickItemPosition = position;
        // Returning false leaves the press unconsumed; only the position is recorded for the
        // delete dialog.
        return false;
    }

    class MyAdapter extends RecyclerAdapter<JSONObject> {

        @Override
        public int getItemLayout(int viewType) {
            return R.layout.my_attention_item_list_item;
        }


        @Override
        public void onBindViewHolder(CompatViewHolder holder, int position) {
            // Any getString or getBoolean whose key is missing throws JSONException, which is
            // logged, and the views after that point in this row are not updated.
            try {
                JSONObject jsonObject = data.get(position);
                LsImageView iv_itemImg = (LsImageView) holder.getView(R.id.iv_itemImg);
                String imgPath = jsonObject.getString("mainPic");
                iv_itemImg.setImageURI(imgPath);
                holder.setText(R.id.tv_item_name, jsonObject.getString("name"));
                LsFuWenBenView tv_layout_status = (LsFuWenBenView) holder.getView(R.id.tv_layout_status);
                boolean _hasSpot = jsonObject.getBoolean("hasSpot");
                boolean _hasFutures  = jsonObject.getBoolean("hasFutures");
                String statusText ="";
                // Both flags give the combined spot/futures label, one flag gives that single
                // label, and neither leaves the value empty after the prefix.
                if (_hasFutures && _hasSpot) statusText = "现货/期货";
                else if (_hasFutures) statusText = "期货";
                else if (_hasSpot) statusText = "现货";
                // setText(null) clears text left in a recycled holder before the label and value
                // are appended in their two colours.
                tv_layout_status.setText(null);
                tv_layout_status.append("状态:", getContext().getResources().getColor(R.color.f_999));
                tv_layout_status.append(statusText, getContext().getResources().getColor(R.color.f_333));

                LsFuWenBenView tv_layout_price1 = (LsFuWenBenView) holder.getView(R.id.tv_layout_price1);
                tv_layout_price1.setText(null);
                tv_layout_price1.append(jsonObject.getString("swatchPriceTitle"), getContext().getResources().getColor(R.color.f_999));
                // An empty price string is shown as placeholder text instead; the title comes from
                // the data itself.
                tv_layout_price1.append(TextUtils.isEmpty(jsonObject.getString("swatchPriceStr"))?"暂无":jsonObject.getString("swatchPriceStr"), getContext().getResources().getColor(R.color.f_333));

                LsFuWenBenView tv_layout_price2 = (LsFuWenBenView) holder.getView(R.id.tv_layout_price2);
                tv_layout_price2.setText(null);
                tv_layout_price2.append(jsonObject.getString("largeCargoPriceTitle"), getContext().getResources().getColor(R.color.f_999));
                tv_layout_price2.append(TextUtils.isEmpty(jsonObject.getString("largeCargoPriceStr"))?"暂无":jsonObject.getString("largeCargoPriceStr"), getContext().getResources().getColor(R.color.f_333));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public long getItemId(int position) {
            // The row id is the itemId field as a long, or 0 if it is missing; this value reaches
            // the click listener as id.
            JSONObject object = data.get(position);
            long l = 0;
            try {
                l = object.getInt("itemId");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return l;
        }
    }
}
