/*
 * Builds the user-center list, where the type field of each ListEntity picks the row layout: 1000
 * inflates my_order and 1001 inflates my_module. Each row holds a NoScrollGridView with spec
 * columns, filled by a UserGVAdapter over that entity's elementList. A tap on a grid cell is
 * looked up in that grid's adapter data and passed to the listener registered through
 * setOnItemClickListener.
 */
package com.fenbelix.buyer.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.fenbelix.model.buyer.user.UserMineBean;
import com.fenbelix.widget.LsRecyclerView;
import com.fenbelix.widget.LsViewHolder;
import com.fenbelix.widget.NoScrollGridView;
import com.lz.lswbuyer.R;

import java.util.List;

/**
 * 用户中心的adapter
 */

public class UserMineAdapter extends LsRecyclerView.AbsAdapter<UserMineBean.ListEntity> {

    private OnUserItemClickListener mListener;

    public UserMineAdapter(List<UserMineBean.ListEntity> itemData) {
        // The layout id passed here is 0 because onCreateViewHolder inflates a layout chosen by
        // view type.
        super(itemData, 0);
    }

    public void setOnItemClickListener(OnUserItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public LsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than 1000 or 1001 returns a null holder.
        LsViewHolder viewHolder = null;
        switch (viewType) {
            case 1000://我的订单
                viewHolder = new LsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.my_order, parent, false));
                break;
            case 1001://我的功能
                viewHolder = new LsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.my_module, parent, false));
                break;
        }
        return viewHolder;
    }

    @Override
    protected void onBindViewHolder(LsViewHolder vh, UserMineBean.ListEntity itemBean, int position) {
        // A new grid adapter and a new click listener are made on every bind, so each grid always
        // shows the elementList of the entity now bound to it.
        switch (itemBean.type) {
            case 1000://我的订单
                NoScrollGridView waitGridView = (NoScrollGridView) vh.getView(R.id.my_order);
                waitGridView.setNumColumns(itemBean.spec);//列数

                UserGVAdapter waitAdapter = new UserGVAdapter(itemBean.elementList,R.layout.my_module_item,1000);
                waitGridView.setAdapter(waitAdapter);
                waitGridView.setOnItemClickListener(new OnUserItemListener());
                break;
            case 1001://我的功能
                NoScrollGridView mineGridView = (NoScrollGridView) vh.getView(R.id.my_module);
                mineGridView.setNumColumns(itemBean.spec);
                UserGVAdapter mineAdapter = new UserGVAdapter(itemBean.elementList,R.layout.my_mine_item,1001);
                mineGridView.setAdapter(mineAdapter);
                mineGridView.setOnItemClickListener(new OnUserItemListener());
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the entity's own type field, so it must be 1000 or 1001 for
        // onCreateViewHolder to inflate a row.
        return itemData.get(position).type;
    }

    /**
     * 处理listview的点击事件
     */
    class OnUserItemListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The cast holds because both bind branches give the grid a UserGVAdapter, and
            // position indexes straight into that adapter's data.
            UserGVAdapter adapter = (UserGVAdapter) parent.getAdapter();
            List<UserMineBean.ListEntity.ElementListEntity> data = adapter.getData();
            if (data != null) {
                UserMineBean.ListEntity.ElementListEntity elementListEntity = data.get(position);
                // mListener must have been set through setOnItemClickListener before any cell is
                // tapped.
                mListener.onItemClickListener(elementListEntity);
            }
        }
    }

    /**
     * 点击事件回调
     */
    public interface OnUserItemClickListener {
        void onItemClickListener(UserMineBean.ListEntity.ElementListEntity item);
    }
}
