/*
 * Inflates one layout into a PopupWindow sized to its content; callers wire its controls through
 * getBelowView, then showBelowView places it under an anchor and dismissBelowView closes it.
 */
package com.lz.lswbuyer.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A pop-up holding one layout, shown under an anchor view.
 */
public class MyBeloView {

    private final PopupWindow mPopupWindow;
    private final View mBelowView;

    public MyBeloView(Context context, @LayoutRes int layoutId) {
        mBelowView = LayoutInflater.from(context).inflate(layoutId, null);
        mPopupWindow = new PopupWindow(mBelowView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Colour 0 is fully transparent, so only the layout's own background shows.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
    }

    public View getBelowView() {
        return mBelowView;
    }

    /**
     * @param focusable true keeps the focus in the pop-up (a tap outside only closes it)
     */
    public void showBelowView(View anchor, boolean focusable, int xOff, int yOff) {
        // Set again on every show, so each showing uses the focus choice passed that time; outside
        // touches are enabled every time.
        mPopupWindow.setFocusable(focusable);
        mPopupWindow.setOutsideTouchable(true);
        // Offsets are in pixels from the anchor's bottom-left corner.
        mPopupWindow.showAsDropDown(anchor, xOff, yOff);
    }

    public void dismissBelowView() {
        mPopupWindow.dismiss();
    }
}
