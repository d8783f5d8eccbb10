/*
 * Supplies per-row divider paint and visibility to a flexible RecyclerView divider decoration,
 * based on the home list data. Both callbacks look up the row's ListEntity with getElement, which
 * reads from the attached HomeFragment.HomeAdapter. A row with no entity, or with a spec of 0, has
 * its divider hidden. Any other row is drawn in the basic_color_eee color, with a stroke width
 * derived from spec.
 */
package lsw.app.buyer.basic.item.home;

import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;

import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;

import java.util.List;

import lsw.app.buyer.basic.R;
import lsw.data.model.res.home.HomeResBean;

/**
 * 首页分割线样式及显示的实现
 */
public class HomeDividerProvider
        implements
        FlexibleDividerDecoration.PaintProvider,
        FlexibleDividerDecoration.VisibilityProvider {

    @Override
    public Paint dividerPaint(int position, RecyclerView parent) {
        Paint paint = new Paint();
        HomeResBean.ListEntity itemElement = getElement(position, parent);
        paint.setColor(parent.getResources().getColor(R.color.basic_color_eee));
        // Stroke width is half of spec, so a spec of 4 gives a width of 2.
        paint.setStrokeWidth(itemElement.spec / 2);
        return paint;
    }

    @Override
    public boolean shouldHideDivider(int position, RecyclerView parent) {
        HomeResBean.ListEntity itemElement = getElement(position, parent);
        // spec acts as both the visibility switch and the thickness: 0 hides the divider, and any
        // other value sets its width.
        return itemElement == null || itemElement.spec == 0;
    }

    /**
     * 获取当前数据的样式类型
     */
    private int getHomeRecyclerItemType(int position, RecyclerView parent) {
        int mItemType = 0;
        final HomeResBean.ListEntity entity = getElement(position, parent);
        if (entity != null) {
            mItemType = entity.type;
        }
        return mItemType;
    }

    /**
     * 获取相应位置的内容实体
     *
     * @param position 列表位置
     * @param parent   相关布局
     * @return ListEntity 内容实体
     */
    private HomeResBean.ListEntity getElement(int position, RecyclerView parent) {
        // Stays null unless the lookup succeeds, and shouldHideDivider reads null as "hide".
        HomeResBean.ListEntity homeListEntity = null;
        try {
            final RecyclerView.Adapter adapter = parent.getAdapter();
            // Only the home adapter's data is used; with any other adapter the result stays null.
            if (adapter instanceof HomeFragment.HomeAdapter) {
                final HomeFragment.HomeAdapter groupAdapter = (HomeFragment.HomeAdapter) adapter;
                final List<HomeResBean.ListEntity> dataList = groupAdapter.getData();
                homeListEntity = dataList.get(position);
            }
        } catch (final Exception ignored) {

        }
        return homeListEntity;
    }

}
