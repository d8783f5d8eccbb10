/*
 * Horizontal divider decoration built through its own Builder, whose build returns this package's
 * type, while all measuring and drawing stays in the library class.
 */
package com.fenbelix.widget.divider;

import android.content.Context;

/**
 * 每个item下方的横向分割线 (the recyclerview-flexibledivider decoration under this package's name)
 */
public class HorizontalDividerItemDecoration
        extends com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration {

    protected HorizontalDividerItemDecoration(Builder builder) {
        super(builder);
    }

    public static class Builder extends com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder {

        public Builder(Context context) {
            super(context);
        }

        @Override
        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}
