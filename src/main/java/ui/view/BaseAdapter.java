/*
 * A base list adapter that recycles rows through a holder kept in each view's tag, while
 * subclasses give a layout for each view type and bind each position.
 */
package ui.view;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 通用的Adapter 类似于 RecyclerView.Adapter
 */
public abstract class BaseAdapter extends android.widget.BaseAdapter {

    private final LayoutInflater mInflater;

    public BaseAdapter(@NonNull Context context) {
        mInflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType( position );
        CompatViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = onCreateViewHolder( parent, type );
        } else {
            viewHolder = (CompatViewHolder) convertView.getTag();
            // A recycled row of another type is not reused: position 3 of type 1, handed a type-0
            // view, inflates a new layout.
            if (viewHolder.adapterViewItemType != type) {
                viewHolder = onCreateViewHolder( parent, type );
            }
        }
        onBindViewHolder( viewHolder, position );
        return viewHolder.itemView;
    }

    private CompatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId = getItemLayout( viewType );
        // attachToRoot is false because the list attaches the returned view itself, and parent is
        // passed only for its layout params.
        View itemView = mInflater.inflate( layoutId, parent, false );
        CompatViewHolder viewHolder = new CompatViewHolder( itemView );
        viewHolder.setAdapterViewItemType( viewType );
        // getView reads this tag back when the view is recycled.
        itemView.setTag( viewHolder );
        return viewHolder;
    }


    @LayoutRes
    public abstract int getItemLayout(int viewType);

    public abstract void onBindViewHolder(CompatViewHolder viewHolder, int position);

}
