package com.fenbelix.widget.divider;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 每个item下方的横向分割线
 */
public class HorizontalDividerItemDecoration extends FlexibleDividerDecoration {

    protected HorizontalDividerItemDecoration(Builder builder) {
        super(builder);
    }

    @Override
    protected void setOffset(Rect outRect, int size) {
        outRect.set(0, 0, 0, size);
    }

    @Override
    protected Rect dividerBounds(RecyclerView parent, View child, float size) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
        return new Rect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + Math.round(size));
    }

    public static class Builder extends FlexibleDividerDecoration.Builder<Builder> {

        public Builder(Context context) {
            super(context);
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}
