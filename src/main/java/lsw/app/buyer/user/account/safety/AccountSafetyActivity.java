/*
 * Shows an account-and-security screen as a plain list of titled items that the Presenter fetches,
 * and opens an item's target URL when it is tapped. initializeData creates the Presenter if needed
 * and asks for the list. The Presenter answers through setItemViewData, which either shows an
 * empty view on null data or fills an adapter created on first use. The click listener reads rows
 * back from that adapter, and rows exist only once data has arrived.
 */
package lsw.app.buyer.user.account.safety;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.List;

import lsw.app.buyer.user.R;
import lsw.app.content.AccountIntentManager;
import lsw.basic.core.app.AppActivity;
import lsw.basic.core.listener.AppAdapterViewOnItemClickListener;
import lsw.data.model.res.common.ItemViewBean;

import ui.view.CompatViewHolder;
import ui.view.SimpleAdapter;

//账号与安全
public final class AccountSafetyActivity extends AppActivity<Presenter> implements Controller.View {

    /**
     * Built in code rather than from a layout and used as the whole content view; its adapter is
     * attached only when the first non-null data arrives.
     */
    private ListView mListView;

    /**
     * Created on the first non-null result; later results reuse it.
     */
    private ItemAdapter mItemAdapter;

    @Override
    protected void initializeData() {
        // The presenter must exist before the call below; ensurePresenter creates it only while
        // mPresenter is null, so repeated calls keep the same instance.
        ensurePresenter();
        mPresenter.getItemViewDataList();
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
        this.mListView = new ListView(this);
        this.mListView.setOnItemClickListener(new AppAdapterViewOnItemClickListener(getClass()) {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                super.onItemClick(parent, view, position, id);
                // AccountIntentManager maps the item's targetUrl to an intent; a null item or a
                // null intent means the tap does nothing.
                ItemViewBean itemViewBean = mItemAdapter.getItem(position);
                if (itemViewBean != null) {
                    String url = itemViewBean.targetUrl;
                    Intent intent = AccountIntentManager.buildTargetUrlIntent(url);
                    if (intent != null) {
                        AccountSafetyActivity.this.startActivity(intent);
                    }
                }
            }
        });
        this.setContentView(mListView);
    }

    @Override
    public void setItemViewData(List<ItemViewBean> data) {
        // Null data is treated as a failed load and shows the empty view with a server-busy
        // message; an empty list still takes the content branch and simply shows no rows.
        if (data == null) {
            this.showEmptyView("", "服务器繁忙，请稍后重试");
        } else {
            this.showContentView();
            // The first result creates and attaches the adapter, so no notify is needed; later
            // results replace the data and call notifyDataSetChanged to redraw.
            if (mItemAdapter == null) {
                mItemAdapter = new ItemAdapter(this);
                mItemAdapter.setData(data);
                mListView.setAdapter(mItemAdapter);
            } else {
                mItemAdapter.setData(data);
                mItemAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Binds each ItemViewBean to the shared list item layout, putting only its title into the
     * text1 view.
     */
    private class ItemAdapter extends SimpleAdapter<ItemViewBean> {

        ItemAdapter(@NonNull Context context) {
            super(context);
        }

        @Override
        public int getItemLayout(int viewType) {
            return R.layout.common_item_list_view;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public void onBindViewHolder(CompatViewHolder holder, int position) {
            holder.setText(android.R.id.text1, getItem(position).title);
        }
    }
}
