/*
 * An edit text that shows a tinted clear icon while it is focused and non-empty, and empties the
 * text when a touch ends over that icon. The focus and text callbacks toggle the icon through
 * setClearIconVisible, and the touch handler reads the visible flag that this method sets on the
 * drawable.
 */
package ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 点击清除的EditText
 */
public class CompatClearEditText extends AppCompatEditText {
    private Drawable mClearTextIcon;
    public CompatClearEditText(Context context) {
        super( context );
        init(context);
    }

    public CompatClearEditText(Context context, AttributeSet attrs) {
        super( context, attrs );
        init(context);
    }

    public CompatClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super( context, attrs, defStyleAttr );
        init(context);
    }

    private void init(Context context) {
        Drawable clearDrawable = ContextCompat.getDrawable( context, R.drawable.ic_clear_black_24dp );
        // mutate keeps the tint from spreading to other users of the same drawable resource, and
        // the tint follows the hint color.
        Drawable tintDrawable = DrawableCompat.wrap( clearDrawable.mutate() );
        DrawableCompat.setTint( tintDrawable, getCurrentHintTextColor() );

        mClearTextIcon = tintDrawable;
        DrawableCompat.unwrap( mClearTextIcon );

        setClearIconVisible( false );
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged( focused, direction, previouslyFocusedRect );

        if (focused) {
            setClearIconVisible( getText().length() > 0 );
        } else {
            setClearIconVisible( false );
        }
    }

    private void setClearIconVisible(boolean visible) {
        mClearTextIcon.setVisible( visible, false );
        Drawable[] compoundDrawables = getCompoundDrawables();
        // Only the right slot is replaced, so left, top and bottom drawables set elsewhere are
        // kept.
        setCompoundDrawablesWithIntrinsicBounds(
                compoundDrawables[0],
                compoundDrawables[1],
                visible ? mClearTextIcon : null,
                compoundDrawables[3] );
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged( text, start, lengthBefore, lengthAfter );

        // Without focus the icon stays hidden, even when the text is set in code.
        if (isFocused()) {
            setClearIconVisible( text.length() > 0 );
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handle;
        int currentX = (int) event.getX();
        // The hit zone is the icon's width inside the right padding: with width 600, padding 20
        // and a 48-pixel icon, ACTION_UP at any x above 532 clears the text.
        if (mClearTextIcon.isVisible() && currentX > (getWidth() - getPaddingRight() - mClearTextIcon.getIntrinsicWidth())
                && event.getAction() == MotionEvent.ACTION_UP) {
            // The event is consumed here, so super gets no ACTION_UP for this touch.
            setText( "" );
            handle = true;
        } else {
            handle = super.onTouchEvent( event );
        }
        return handle;
    }
}
