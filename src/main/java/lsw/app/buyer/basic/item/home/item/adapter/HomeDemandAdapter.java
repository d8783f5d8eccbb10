/*
 * Binds a list of home element entities to demand cells in the home_publish_character_item layout,
 * each with a picture and a description title. The list reference passed to the constructor is
 * shared by count, lookup and binding, and a null list yields no items.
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

public class HomeDemandAdapter extends BaseAdapter {

    private List<HomeResBean.ListEntity.ElementListEntity> mEntitys;

    public HomeDemandAdapter(Context context, List<HomeResBean.ListEntity.ElementListEntity> list) {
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
        // Ids equal positions, so they change whenever the list is reordered.
        return i;
    }

    @Override
    public int getItemLayout(int i) {
        return R.layout.home_publish_character_item;
    }

    @Override
    public void onBindViewHolder(CompatViewHolder compatViewHolder, int position) {

        // With no list, or a null entity below, the cell is left untouched instead of being
        // cleared.
        if(mEntitys == null || mEntitys.size() < position) {
            return;
        }

        HomeResBean.ListEntity.ElementListEntity itemEntity = mEntitys.get(position);
        if(itemEntity == null) {
            return;
        }

        TextView itemTextView = (TextView) compatViewHolder.getView(R.id.home_describe);
        FrescoImageView itemImageView = (FrescoImageView) compatViewHolder.getView(R.id.home_grid_img);

        String img = itemEntity.pic;
        String title = itemEntity.title;

        // Blank values and the literal string "null" do not count as a picture; in those cases no
        // image is set and the previous one stays.
        if(!TextUtils.isEmpty(img) && !img.equals("null")) {
            itemImageView.setImageURI(Uri.parse(img));
        }

        // Visibility is switched on only when there is a title, and nothing here switches it off
        // again.
        if(!TextUtils.isEmpty(title)) {
            itemTextView.setVisibility(View.VISIBLE);
            itemTextView.setText(title);
        }
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<HomeResBean.ListEntity.ElementListEntity> getData() {
        return mEntitys;
    }
}
