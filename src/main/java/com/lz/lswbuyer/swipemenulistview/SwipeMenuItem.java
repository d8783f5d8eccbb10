/*
 * Plain holder for one menu action's context, background, width, title, title size and title
 * colour, filled in by a SwipeMenuCreator. SwipeMenuListView's openMenu reads only the title,
 * which becomes the row text of the dialog.
 */
package com.lz.lswbuyer.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * One action of a row menu (e.g. 删除).
 */
public class SwipeMenuItem {

    private final Context mContext;
    private Drawable background;
    /**
     * Numeric properties that are never set stay at 0 and the background stays null; nothing here
     * checks or converts the values.
     */
    private int width;
    /**
     * This is the text openMenu shows as the dialog entry for this item.
     */
    private String title;
    private int titleSize;
    private int titleColor;

    public SwipeMenuItem(Context context) {
        mContext = context;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public Drawable getBackground() {
        return background;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getWidth() {
        return width;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public int getTitleSize() {
        return titleSize;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public int getTitleColor() {
        return titleColor;
    }
}
