/*
 * Shows a list of strings in a full-width popup and reports the tapped one through an
 * OnBothSelectedListener. The current choice is held by the popup and copied into its adapter,
 * which shows the marker image only on the row whose text equals it. Everything is built in the
 * constructor, and the height comes from the size of the first list, so data must be non-null at
 * construction. Any row tap dismisses the popup. The choice is stored and reported only when a
 * listener is set.
 */
package lsw.app.buyer.search.popups;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

import lsw.app.buyer.search.R;

import ui.view.CompatRecyclerView;
import ui.view.CompatViewHolder;

public class SearchBothPopupWindow extends PopupWindow {
    private Context mContext;

    private List<String> mData;
    private SearchCategoryAdapter mAdapter;
    private String mSelectedItem;

    private OnBothSelectedListener mOnBothSelectedListener;

    public SearchBothPopupWindow(Context context, List<String> data, String selectedItem) {
        super(context);
        mData = data;
        mContext = context;
        mSelectedItem = selectedItem;
        initViews();
    }


    private void initViews() {
        View popupView = LayoutInflater.from(mContext).inflate(R.layout.popup_search_category, null, false);
        popupView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        //设置内容View
        this.setContentView(popupView);
        // 设置宽度
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable, so the popup takes input focus while it is shown.
        this.setFocusable(true);
        this.setOutsideTouchable(false);
        // 高度 = 条目高度 * 条目数
        this.setHeight(mContext.getResources().getDimensionPixelSize(R.dimen.search_both_64px) * mData.size());
        this.setBackgroundDrawable(new ColorDrawable(0x0000));
        CompatRecyclerView recyclerCategory = (CompatRecyclerView) popupView.findViewById(R.id.recycler_category);
        recyclerCategory.setLayoutManager(new LinearLayoutManager(mContext));
        this.mAdapter = new SearchCategoryAdapter();
        recyclerCategory.setAdapter(mAdapter);
        // Seeds the adapter with the selection passed in, so the marker appears on the first
        // display.
        mAdapter.setSelectedItem(mSelectedItem);
        mAdapter.notifyDataSetChanged();
        recyclerCategory.setOnItemClickListener(new CompatRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(CompatRecyclerView parent, View itemView, int position, long id) {
                // The listener is told before the stored selection and the adapter are updated.
                // Without a listener, a tap only dismisses the popup.
                if (mData != null && mData.size() >= position) {
                    if (mOnBothSelectedListener != null) {
                        mOnBothSelectedListener.onSelectedListener(mData.get(position));
                        mSelectedItem = mData.get(position);
                        if (mAdapter != null) {
                            mAdapter.setSelectedItem(mSelectedItem);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }
                dismiss();
            }
        });
    }

    /**
     * Ignores null or empty lists. The new list is shown with the height still computed from the
     * constructor's list.
     */
    public void notifyDataSetChanged(List<String> data) {
        if (data != null && data.size() > 0) {
            if (this.mAdapter != null) {
                this.mData = data;
                this.mAdapter.notifyDataSetChanged();
            }
        }
    }

    public void setOnSelectedListener(OnBothSelectedListener onSlectedListener) {
        this.mOnBothSelectedListener = onSlectedListener;
    }


    /**
     * 分类适配器
     */
    private class SearchCategoryAdapter extends RecyclerView.Adapter<CompatViewHolder> {

        /**
         * The adapter's own copy of the selection, used for drawing the marker. Each
         * setSelectedItem call must be followed by notifyDataSetChanged before rows redraw.
         */
        private String mSelectedItem;

        @Override
        public CompatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.popup_category_item, parent, false);
            CompatViewHolder holder = new CompatViewHolder(itemView);
            return holder;
        }

        @Override
        public void onBindViewHolder(CompatViewHolder holder, int position) {
            if (mData != null && mData.size() >= position) {
                String dataStr = mData.get(position);
                TextView textFiltrate = (TextView) holder.getView(R.id.text_filtrate);
                ImageButton imageSelected = (ImageButton) holder.getView(R.id.image_selected);
                // TextUtils.equals is used, so a null selection marks no non-null row.
                if (TextUtils.equals(mSelectedItem, dataStr)) {
                    imageSelected.setVisibility(View.VISIBLE);
                } else {
                    imageSelected.setVisibility(View.GONE);
                }
                textFiltrate.setText(dataStr);
            }
        }

        @Override
        public int getItemCount() {
            return mData == null ? 0 : mData.size();
        }

        public void setSelectedItem(String selectedItem) {
            this.mSelectedItem = selectedItem;
        }
    }
}
