/*
 * Abstract divider decoration that re-exposes the recyclerview-flexibledivider base class and its
 * PaintProvider and VisibilityProvider interfaces under this package.
 */
package com.fenbelix.widget.divider;

/**
 * RecyclerView 分割线（recyclerview-flexibledivider 的同名接口）
 */
public abstract class FlexibleDividerDecoration
        extends com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration {

    public interface PaintProvider extends com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration.PaintProvider {
    }

    public interface VisibilityProvider extends com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration.VisibilityProvider {
    }

    /**
     * Takes the library's own builder type, so any builder from that library can be passed.
     */
    protected FlexibleDividerDecoration(com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration.Builder<?> builder) {
        super(builder);
    }
}
