/*
 * Binds a list of home element entities to user statistic cells, each showing a label and a
 * number. The list is held as passed in, count and lookup treat a null list as empty, and binding
 * writes the title and number of each entity into the cell.
 */
package lsw.app.buyer.basic.item.home.item.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import java.util.List;

import lsw.app.buyer.basic.R;
import lsw.data.model.res.home.HomeResBean;

import ui.view.BaseAdapter;
import ui.view.CompatViewHolder;

public class HomeUserAdapter extends BaseAdapter {

    private List<HomeResBean.ListEntity.ElementListEntity> mEntitys;

    public HomeUserAdapter(Context context, List<HomeResBean.ListEntity.ElementListEntity> list) {
        super(context);
        mEntitys = list;
    }

    @Override
    public int getCount() {
        return mEntitys != null ? mEntitys.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return mEntitys != null ? mEntitys.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        // Uses the position itself as the item id.
        return i;
    }

    @Override
    public int getItemLayout(int i) {
        return R.layout.home_user_stat_item;
    }

    @Override
    public void onBindViewHolder(CompatViewHolder compatViewHolder, int position) {

        // 取对应数据
        if(mEntitys == null || mEntitys.size() < position) {
            // A null list stops binding before any view is touched.
            return;
        }

        HomeResBean.ListEntity.ElementListEntity itemEntity = mEntitys.get(position);
        TextView  mCountText = (TextView ) compatViewHolder.getView(R.id.home_user_stat);
        TextView  mCountNumber = (TextView ) compatViewHolder.getView(R.id.home_user_number);

        // A null entity leaves both text views as they were.
        if(itemEntity != null) {
            String mTitle = itemEntity.title;
            // A blank title keeps the label's existing text from the layout or an earlier bind.
            if(!TextUtils.isEmpty(mTitle)){
                mCountText.setText(mTitle);
            }
            // The number is written whenever the entity exists, for example 12 shows as "12".
            mCountNumber.setText(String.valueOf(itemEntity.num));
        }
    }

    /**
     * Exposes the backing list by reference.
     */
    public List<HomeResBean.ListEntity.ElementListEntity> getData() {
        return mEntitys;
    }
}
