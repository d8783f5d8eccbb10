/*
 * Stacks a full-size FrameLayout of items under a 48 dp trigger image pinned bottom-centre; items
 * start bottom-centre and are moved by translation onto an arc of radius 90 dp. Expanding is only
 * a visibility switch on the item layer, flipped by the trigger and by every item tap before that
 * item's listener runs. Positions are recomputed for all items on each addItem, so adding an item
 * also spreads the earlier ones.
 */
package com.lz.lswbuyer.widget.homeViewMenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * An expanding menu: a round centre button that, when tapped, fans its items out in an arc above
 * it; tapping an item runs its listener and folds the menu again.
 */
public class ArcMenu extends FrameLayout {
    private static final int RADIUS_DP = 90;
    private final ImageView mHintView;
    private final FrameLayout mItems;
    private boolean mExpanded;

    public ArcMenu(Context context) {
        this(context, null);
    }

    public ArcMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        mItems = new FrameLayout(context);
        // Added before the trigger so the trigger is drawn above the items.
        addView(mItems, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mHintView = new ImageView(context);
        int size = dp(48);
        addView(mHintView, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        mHintView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switchState();
            }
        });
        // Starts folded, matching the initial false of mExpanded.
        mItems.setVisibility(GONE);
    }

    public void addItem(View item, final OnClickListener listener) {
        int size = dp(40);
        mItems.addView(item, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Folds the menu before the listener runs, so a listener that checks isExpanded
                // sees false.
                switchState();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        placeItems();
    }

    public boolean isExpanded() {
        return mExpanded;
    }

    public void switchState() {
        mExpanded = !mExpanded;
        mItems.setVisibility(mExpanded ? VISIBLE : GONE);
    }

    /**
     * Spreads the items evenly over the half circle above the centre button.
     */
    private void placeItems() {
        int count = mItems.getChildCount();
        int radius = dp(RADIUS_DP);
        for (int i = 0; i < count; i++) {
            // Splits the half turn into count + 1 equal steps and leaves out both ends: 3 items
            // get 45°, 90° and 135°, giving offsets of about (-0.71r, -0.71r), (0, -r) and (0.71r,
            // -0.71r), so the first item sits up-left and the last up-right.
            double angle = Math.PI * (i + 1) / (count + 1);
            View child = mItems.getChildAt(i);
            child.setTranslationX((float) (-radius * Math.cos(angle)));
            // Negative y is upward on screen; translation leaves layout untouched, so each item is
            // still measured at the bottom centre.
            child.setTranslationY((float) (-radius * Math.sin(angle)));
        }
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: 48 dp at density 2.75 is 132 px.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
