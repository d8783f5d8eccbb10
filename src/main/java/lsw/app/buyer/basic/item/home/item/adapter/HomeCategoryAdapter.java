/*
 * Binds a list of home element entities to category cells, showing each entity's picture and
 * title. The list is kept by reference as given. Count, item lookup and binding all read from that
 * list, and a null list counts as empty.
 */
package lsw.app.buyer.basic.item.home.item.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import lsw.app.buyer.basic.R;
import lsw.data.model.res.home.HomeResBean;
import lsw.lib.image.view.FrescoImageView;

import ui.view.BaseAdapter;
import ui.view.CompatViewHolder;

public class HomeCategoryAdapter extends BaseAdapter {

    private List<HomeResBean.ListEntity.ElementListEntity> mEntitys;

    public HomeCategoryAdapter(Context context, List<HomeResBean.ListEntity.ElementListEntity> list) {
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
        // The position doubles as the id, so an id follows the position and not the entity.
        return i;
    }

    @Override
    public int getItemLayout(int i) {
        return R.layout.home_category_item;
    }

    @Override
    public void onBindViewHolder(CompatViewHolder compatViewHolder, int position) {
        // With a null list, or a null entry at this position, the cell is left as it was.
        if(mEntitys == null || mEntitys.size() < position) {
            return;
        }

        HomeResBean.ListEntity.ElementListEntity itemEntity = mEntitys.get(position);
        if(itemEntity == null) {
            return;
        }

        TextView itemTextView = (TextView) compatViewHolder.getView(R.id.tv_category);
        FrescoImageView itemImageView = (FrescoImageView) compatViewHolder.getView(R.id.fresco_category);

        String imgUrl = itemEntity.pic;
        String title = itemEntity.title;

        // An empty URL, or the literal text "null", skips the image update, so the image view
        // keeps whatever it last displayed.
        if(!TextUtils.isEmpty(imgUrl) && !imgUrl.equals("null")) {
            itemImageView.setImageURI(Uri.parse(imgUrl));
        }

        // The title is only ever made visible, never hidden, so a blank title leaves the
        // visibility set by the layout or by an earlier bind.
        if(!TextUtils.isEmpty(title)) {
            itemTextView.setVisibility(View.VISIBLE);
            itemTextView.setText(title);
        }

    }


    /**
     * Returns the adapter's own list instance, so changes made through it alter what this adapter
     * binds.
     */
    public List<HomeResBean.ListEntity.ElementListEntity> getData() {
        return mEntitys;
    }
}
