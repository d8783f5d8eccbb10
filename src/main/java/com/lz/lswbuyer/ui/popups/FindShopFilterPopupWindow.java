/*
 * Shows a popup with two three-column grids, one for company nature and one for district, plus an
 * OK button that reports the last id picked in each. Each grid's tap handler unchecks all of its
 * rows, checks the tapped one and stores its id in mNatureId or mCityId. Those fields start at 0
 * and keep their values across shows. OK passes both ids to the listener and dismisses the popup.
 * showAsDropDown shows the popup, then loads whichever option lists are non-null.
 */
package com.lz.lswbuyer.ui.popups;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lz.lswbuyer.R;
import com.lz.lswbuyer.adapter.AbsRecyclerAdapter;
import com.lz.lswbuyer.adapter.popups.FindShopFilterAdapter;
import com.lz.lswbuyer.model.app.search.shop.MapData;
import com.lz.lswbuyer.utils.SizeUtil;
import com.lz.lswbuyer.widget.Recycler;

import java.util.List;

public class FindShopFilterPopupWindow extends BasePopupWindow implements View.OnClickListener {

    private AppCompatButton btnOk;
    private Recycler mGvNature;
    private Recycler mGvDistrict;
    private OnClickOkListener listener;
    /**
     * Id of the last tapped nature row. It is 0 until a row is tapped and is kept after dismiss,
     * so a later OK reports it again.
     */
    private int mNatureId;
    /**
     * Id of the last tapped district row, following the same rules as mNatureId: 0 until a row is
     * tapped, then kept across shows.
     */
    private int mCityId;
    private FindShopFilterAdapter mNatureAdapter;
    private FindShopFilterAdapter mDistrictAdapter;

    public FindShopFilterPopupWindow(Context context) {
        super(context);
        initView();
        setListener();
    }

    private void initView() {
        contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_shop_filter, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        double screenHeight = SizeUtil.getScreenHeight(mContext);
        // Dividing by 1.3 makes the popup about 77% of the screen height, e.g. 1300 px gives 1000
        // px.
        setHeight((int) (screenHeight / 1.3));

        mGvNature = (Recycler) findView(R.id.gv_nature);
        final GridLayoutManager natureLayoutManager = new GridLayoutManager(mContext, 3);
        mGvNature.setLayoutManager(natureLayoutManager);
        mNatureAdapter = new FindShopFilterAdapter(mContext, null, R.layout.pop_search_shop_filter_item);
        mGvNature.setAdapter(mNatureAdapter);

        mGvDistrict = (Recycler) findView(R.id.gv_district);
        final GridLayoutManager districtLayoutManager = new GridLayoutManager(mContext, 3);
        mGvDistrict.setLayoutManager(districtLayoutManager);
        mDistrictAdapter = new FindShopFilterAdapter(mContext, null, R.layout.pop_search_shop_filter_item);
        mGvDistrict.setAdapter(mDistrictAdapter);

        btnOk = (AppCompatButton) findView(R.id.btn_ok);


    }

    private void setListener() {
        mGvNature.addOnItemClickListener(new AbsRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(AbsRecyclerAdapter adapter, View v, int position) {
                List<MapData> datas = mNatureAdapter.getData();
                // With no data loaded, the tap only redraws and the stored id keeps its earlier
                // value.
                if (datas != null) {
                    for (MapData data : datas) {
                        data.isChecked = false;
                    }

                    MapData data = datas.get(position);
                    data.isChecked = true;
                    mNatureId = data.id;
                }

                // Redraws so that the moved check mark shows.
                mNatureAdapter.notifyDataSetChanged();
            }
        });
        // Same pattern as the nature grid, but the chosen id goes into mCityId.
        mGvDistrict.addOnItemClickListener(new AbsRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(AbsRecyclerAdapter adapter, View v, int position) {
                List<MapData> datas = mDistrictAdapter.getData();
                if (datas != null) {
                    for (MapData data : datas) {
                        data.isChecked = false;
                    }

                    MapData data = datas.get(position);
                    data.isChecked = true;
                    mCityId = data.id;
                }

                mDistrictAdapter.notifyDataSetChanged();
            }
        });

        btnOk.setOnClickListener(this);
    }

    public void setOnClickOkListener(OnClickOkListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Only the OK button is registered with this handler, in setListener.
        switch (v.getId()) {
            case R.id.btn_ok:
                if (listener != null) {
                    // Both ids are sent together, including a 0 for any grid the user never
                    // tapped.
                    listener.onClickOk(mNatureId, mCityId);
                }

                dismiss();
                break;
        }
    }

    public void showAsDropDown(View anchor, List<MapData> mNatureOptions, List<MapData> mDistrictOptions) {
        showAsDropDown(anchor);

        // A null list leaves that grid's earlier rows and check marks in place.
        if (mNatureOptions != null) {
            mNatureAdapter.setData(mNatureOptions);
            mNatureAdapter.notifyDataSetChanged();
        }

        if (mDistrictOptions != null) {
            mDistrictAdapter.setData(mDistrictOptions);
            mDistrictAdapter.notifyDataSetChanged();
        }
    }

    public interface OnClickOkListener {
        void onClickOk(int natureId, int cityId);
    }

}
