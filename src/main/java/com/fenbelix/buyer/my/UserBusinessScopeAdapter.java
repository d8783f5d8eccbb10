/*
 * Binds each business-scope entry to its row's name TextView and shows a selected icon when the
 * entry is checked. Taps on that TextView are forwarded to a BtnClickListener along with the row
 * position. The adapter only reads isChecked; the listener flips it and restyles the view itself.
 */
package com.fenbelix.buyer.my;

import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.TextView;

import com.fenbelix.base.R;
import com.fenbelix.buyer.model.UserInformationBean;
import com.fenbelix.widget.LsRecyclerView;
import com.fenbelix.widget.LsViewHolder;

import java.util.List;

class UserBusinessScopeAdapter extends LsRecyclerView.AbsAdapter<UserInformationBean.BuyerDicBean.BuyerBizModalBean> {
    private  BtnClickListener listener;

    public UserBusinessScopeAdapter(List<UserInformationBean.BuyerDicBean.BuyerBizModalBean> itemData, @LayoutRes int layoutId, BtnClickListener listener) {
        super(itemData, layoutId);
        this.listener = listener;
    }

    @Override
    protected void onBindViewHolder(LsViewHolder lsViewHolder, UserInformationBean.BuyerDicBean.BuyerBizModalBean buyerBizModalBean, int position) {
        // A null item leaves the row untouched, so a recycled row keeps the text and icon from its
        // previous binding.
        if (buyerBizModalBean != null) {
            TextView name = (TextView) lsViewHolder.getView(R.id.name);
            boolean isChecked = buyerBizModalBean.isChecked;
            name.setText(buyerBizModalBean.name);
            // The selected state mirrors isChecked, so selector-based styling in the row layout
            // can follow it.
            name.setSelected(isChecked);
            if (isChecked){
                // The icon comes from com.lz.lswbuyer.R, while the view id comes from
                // com.fenbelix.base.R.
                name.setCompoundDrawablesWithIntrinsicBounds(0,0, com.lz.lswbuyer.R.mipmap.ic_filter_selected,0);
            }else {
                name.setCompoundDrawablesWithIntrinsicBounds(0,0,0, 0);
            }
            // A new listener is attached on every bind with the current position, so a recycled
            // view always reports the position of its latest binding.
            name.setOnClickListener(new OnBtnBtnClickListener(position,name));
        }
    }

    class OnBtnBtnClickListener implements  View.OnClickListener{

        private final int position;
        private  TextView view;

        public OnBtnBtnClickListener( int position, TextView view) {
            this.position = position;
            this.view = view;
        }

        @Override
        public void onClick(View v) {
            // Only clicks from the view carrying R.id.name (from com.fenbelix.base.R, as used in
            // getView above) reach the listener; any other id is ignored.
            switch (v.getId()) {
                case R.id.name:
                    listener.onBtnClickListener(position,view);
                    break;
            }
        }
    }
    /**
     * The TextView is passed along with the position so the implementer can change its icon at
     * once, without waiting for a rebind.
     */
    interface BtnClickListener {
        void onBtnClickListener(int position, TextView view);
    }
}
