/*
 * Shows a drop-down popup listing business categories and reports the one the user taps. The
 * constructor inflates the layout, creates the adapter with no data and wires the item click. Rows
 * arrive only when showAsDropDown(anchor, type, list) is called, which shows the popup and then
 * hands the list to the adapter. A tap checks only the chosen bean, passes its id to the
 * registered listener and closes the popup.
 */
package com.lz.lswbuyer.ui.popups;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lz.lswbuyer.R;
import com.lz.lswbuyer.adapter.popups.ShopBusinessesAdapter;
import com.lz.lswbuyer.model.app.search.shop.BusinessesBean;
import com.lz.lswbuyer.utils.SizeUtil;

import java.util.List;

public class FindShopBusinessesPopupWindow extends BasePopupWindow {

    private ShopBusinessesAdapter mBusinessesAdapter;
    private OnBusItemClickListener listener;
    private ListView mListView;

    public FindShopBusinessesPopupWindow(Context context) {
        super(context);
        initView();
        setListener();
    }

    private void initView() {
        contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_shop_class, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        double screenHeight = SizeUtil.getScreenHeight(mContext);
        // Dividing by 1.5 gives two thirds of the screen height, e.g. 1920 px gives 1280 px.
        setHeight((int) (screenHeight / 1.5));

        mListView = (ListView) findView(R.id.listView);
        // Built with null data; the real rows are set later, each time showAsDropDown is called.
        mBusinessesAdapter = new ShopBusinessesAdapter(mContext, null, R.layout.pop_shop_calssitem);
        mListView.setAdapter(mBusinessesAdapter);
    }

    private void setListener() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                // Any exception while reading the list or the tapped row is printed and swallowed,
                // so the popup stays open and no id is reported.
                try {
                    List<BusinessesBean> data = mBusinessesAdapter.getData();

                    // Clearing every flag before setting one leaves exactly one row checked.
                    for (BusinessesBean busBean : data) {
                        busBean.isChecked = false;
                    }

                    BusinessesBean bean = data.get(position);
                    bean.isChecked = true;
                    long categoryId = bean.id;
                    // The listener is optional; without one, the tap still checks the row and
                    // dismisses the popup.
                    if (listener != null) {
                        listener.onBusItemClick(categoryId);
                    }

                    dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    public void setOnBusItemClick(OnBusItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * The popup is shown first and the rows are swapped in afterwards, then redrawn.
     */
    public void showAsDropDown(View anchor, int type, List<BusinessesBean> mBusinesses) {
        showAsDropDown(anchor);
        mBusinessesAdapter.setData(mBusinesses);
        mBusinessesAdapter.notifyDataSetChanged();
    }

    public interface OnBusItemClickListener {
        void onBusItemClick(long categoryId);
    }

}
