package lsw.app.buyer.widget;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.design.widget.BottomSheetDialog;
import android.view.LayoutInflater;
import android.view.View;

/**
 * A bottom sheet dialog that keeps the view it was given, so callers can look up its children.
 */
public class LsBottomSheetDialog extends BottomSheetDialog {
    private View mContentView;

    /**
     * @param cancelable whether back and a touch outside close the sheet
     */
    public LsBottomSheetDialog(Context context, boolean cancelable) {
        super(context);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
    }

    @Override
    public void setContentView(@LayoutRes int layoutResId) {
        setContentView(LayoutInflater.from(getContext()).inflate(layoutResId, null));
    }

    @Override
    public void setContentView(View view) {
        mContentView = view;
        super.setContentView(view);
    }

    public View getContentView() {
        return mContentView;
    }
}
