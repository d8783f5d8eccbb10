/*
 * Sets up a PopupWindow with a transparent background and outside touches enabled. Subclasses fill
 * contentView and use findView to reach its children.
 */
package com.lz.lswbuyer.ui.popups;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.IdRes;
import android.view.View;
import android.widget.PopupWindow;

/**
 * Base of the drop-down pop-ups: subclasses inflate {@link #contentView}, set it and look views up
 * with {@link #findView(int)}; a tap outside the window closes it.
 */
public class BasePopupWindow extends PopupWindow {
    protected Context mContext;
    protected View contentView;

    public BasePopupWindow(Context context) {
        super(context);
        mContext = context;
        // The window reacts to outside touches and dismisses only with a non-null background
        // drawable; the fully transparent colour keeps that background invisible.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOutsideTouchable(true);
    }

    protected View findView(@IdRes int id) {
        // contentView must be assigned first; otherwise this throws NullPointerException.
        return contentView.findViewById(id);
    }
}
