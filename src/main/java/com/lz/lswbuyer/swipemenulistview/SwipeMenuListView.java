/*
 * A ListView that turns a long press on a row into a choice dialog. The constructor installs an
 * item long-click listener that calls openMenu. openMenu asks the creator from setMenuCreator to
 * fill a fresh SwipeMenu, lists its item titles in an AlertDialog, and on a choice passes the row
 * position, that menu and the chosen index to the listener from setOnMenuItemClickListener.
 * Nothing shows until a creator has been set.
 */
package com.lz.lswbuyer.swipemenulistview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.List;

/**
 * ListView whose rows carry a menu made by a SwipeMenuCreator. Holding a row (long press) opens the
 * row's menu; choosing an action reports the row position and the action index.
 */
public class SwipeMenuListView extends ListView {

    /**
     * position is the list position from the long press; index is the position of the chosen
     * title, which matches the item's place in menu.getMenuItems().
     */
    public interface OnMenuItemClickListener {
        void onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mOnMenuItemClickListener;

    public SwipeMenuListView(Context context) {
        // Delegates with null attributes, so the long-press hook is installed on both constructor
        // paths.
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Returning openMenu's result consumes the long press only when a dialog was
                // shown; otherwise the press is left to normal handling.
                return openMenu(position);
            }
        });
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        mMenuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mOnMenuItemClickListener = listener;
    }

    /** Shows the menu of the row at position; false when there is none. */
    public boolean openMenu(final int position) {
        if (mMenuCreator == null) {
            return false;
        }
        // A new menu is built on every press, so nothing is kept between presses.
        final SwipeMenu menu = new SwipeMenu(getContext());
        mMenuCreator.create(menu);
        List<SwipeMenuItem> items = menu.getMenuItems();
        // An empty menu shows no dialog and returns false.
        if (items.isEmpty()) {
            return false;
        }
        CharSequence[] titles = new CharSequence[items.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = items.get(i).getTitle();
        }
        new AlertDialog.Builder(getContext())
                .setItems(titles, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A choice made while no listener is set is dropped; the item dialog
                        // closes by itself after a choice.
                        if (mOnMenuItemClickListener != null) {
                            mOnMenuItemClickListener.onMenuItemClick(position, menu, which);
                        }
                    }
                })
                .show();
        return true;
    }
}
