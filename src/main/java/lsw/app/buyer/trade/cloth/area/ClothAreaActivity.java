/*
 * Shows the store list passed in under the "clothArea" extra and marks the store whose isChecked
 * flag is set. Tapping a row clears every flag and checks that one store. It then returns the
 * store as the activity result with RESULT_OK and finishes. The adapter reads the same list the
 * click handler changes, so flag changes appear once the adapter is notified.
 */
package lsw.app.buyer.trade.cloth.area;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

import lsw.app.buyer.trade.R;
import lsw.app.buyer.trade.RecyclerViewSmallProvider;
import lsw.app.buyer.trade.cloth.service.ClothServiceActivity;
import lsw.basic.core.app.AppBaseActivity;
import lsw.basic.core.listener.RecyclerViewOnItemClickListener;
import lsw.data.model.res.trade.ClothAreaBean;

import ui.view.CompatRecyclerView;
import ui.view.CompatViewHolder;

public class ClothAreaActivity extends AppBaseActivity{
    private CompatRecyclerView mClothArea;
    private ClothAreaAdapter mClothAreaAdapter;
    /**
     * This is the storeList of the incoming bean itself. The isChecked flags are changed in place,
     * and the adapter reads them from here.
     */
    private List<ClothAreaBean.ClothAreaListBean> mClothAreaBeans;

    @Override
    protected void initViews() {
        super.initViews();
        setContentView(R.layout.activity_cloth_area);
        mClothArea = (CompatRecyclerView) getViewById(R.id.recycler_cloth_area);
        mClothArea.setLayoutManager(new LinearLayoutManager(this));
        RecyclerViewSmallProvider smallProvider = new RecyclerViewSmallProvider(this);
        mClothArea.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .paintProvider(smallProvider)
                .visibilityProvider(smallProvider)
                .build());
        // The listener is built with ClothServiceActivity.class, and the base onItemClick runs
        // first.
        mClothArea.setOnItemClickListener(new RecyclerViewOnItemClickListener(ClothServiceActivity.class) {
            @Override
            public void onItemClick(CompatRecyclerView parent, View itemView, int position, long id) {
                super.onItemClick(parent, itemView, position, id);
                // Clearing every flag before setting one leaves exactly one store checked.
                if(mClothAreaBeans != null && mClothAreaBeans.size() >= position){
                    for (ClothAreaBean.ClothAreaListBean item : mClothAreaBeans) {
                        item.isChecked = false;
                    }
                    ClothAreaBean.ClothAreaListBean clothAreaBean = mClothAreaBeans.get(position);
                    clothAreaBean.isChecked = true;

                    // Redraws the rows so the tick moves before the activity closes.
                    if (mClothAreaAdapter != null)
                        mClothAreaAdapter.notifyDataSetChanged();

                    Intent intent = new Intent();
                    intent.putExtra("clothArea",clothAreaBean);
                    setResult(RESULT_OK, intent);
                }
                // finish runs even when no result was set. In that case the caller gets
                // RESULT_CANCELED with null data, which ClothServiceActivity ignores because it
                // checks data != null.
                finish();
            }
        });

        // The adapter is attached only when the bean is present, so a missing bean leaves the list
        // with no adapter and no rows.
        ClothAreaBean clothArea = (ClothAreaBean) getIntent().getExtras().get("clothArea");
        if(clothArea != null){
            mClothAreaBeans = clothArea.storeList;
            if(mClothArea != null){
                mClothAreaAdapter = new ClothAreaAdapter();
                mClothArea.setAdapter(mClothAreaAdapter);
            }
        }
    }

    class ClothAreaAdapter extends RecyclerView.Adapter<CompatViewHolder>{

        @Override
        public CompatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = getLayoutInflater().inflate(R.layout.cloth_area_item, parent, false);
            return new CompatViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(CompatViewHolder holder, int position) {
            if(mClothAreaBeans == null || mClothAreaBeans.size() < position) return;
            ClothAreaBean.ClothAreaListBean clothAreaBean = mClothAreaBeans.get(position);
            if(clothAreaBean != null){
                TextView clothArea = (TextView) holder.getView(R.id.text_cloth_area);
                ImageView clothSelected = (ImageView) holder.getView(R.id.image_selected);
                // The tick is hidden first because view holders are recycled, and a reused row
                // must not keep a tick from an earlier store.
                clothSelected.setVisibility(View.GONE);
                if(clothAreaBean.isChecked)
                    clothSelected.setVisibility(View.VISIBLE);

                clothArea.setText(clothAreaBean.storeName);
            }
        }

        @Override
        public int getItemCount() {
            return mClothAreaBeans == null ? 0 : mClothAreaBeans.size();
        }

        @Override
        public long getItemId(int position) {
            // The id is the storeCode parsed as a long, so "1024" gives 1024. A null or
            // non-numeric code throws, the exception is caught, and the row position is kept as
            // the id.
            long itemId = position;
            try {
                itemId = mClothAreaBeans != null
                        ? Long.valueOf((mClothAreaBeans.get(position).storeCode)) : position;
            }catch (Exception e){
                e.printStackTrace();
            }
            return itemId;
        }
    }

}
