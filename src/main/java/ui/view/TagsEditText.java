/*
 * A wrapping FlexboxLayout of tag chips, each a TagView holding an EditText with a close icon at
 * its top-end corner. mCurrentEditTagView is the chip being typed into. onConfirm locks that chip
 * once it holds non-blank text, reports it to the callback and, in multi-choice mode, adds a fresh
 * chip through init. Confirmation comes from the IME Done action, a click on the container,
 * notifyComplete or addTag. Closing a chip removes it and calls onEmpty; in single-choice mode, or
 * when the removed chip was the current one, it also adds a new editable chip.
 */
package ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;

/**
 * @描述：标签输入框
 */

public class TagsEditText extends FlexboxLayout implements View.OnClickListener {

    private final Context mContext;
    private String mHintText;
    private int mTextColor;
    private int mCompletedBgRes;
    private int mDefaultBgRes;
    /**
     * mTextSize and mTextColor hold -1 when their attribute is absent, and newEditText then keeps
     * the EditText defaults for them.
     */
    private int mTextSize;
    private int mCloseIconRes;
    private InputWatcher mInputWatcher;
    private TagView mCurrentEditTagView;
    private OnTagCompleteCallback mOnTagCompleteCallback;

    /**
     * Defaults to true: after the first confirmed tag, no new input chip appears until that chip
     * is closed.
     */
    private boolean isSingleChoice = true;

    public TagsEditText(Context context) {
        this(context, null);
    }

    public TagsEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public TagsEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;

        TypedArray a = mContext.obtainStyledAttributes(attrs, R.styleable.TagsEditText);
        mCloseIconRes = a.getResourceId(R.styleable.TagsEditText_close_icon, 0);
        mHintText = a.getString(R.styleable.TagsEditText_hint_text);
        mTextSize = a.getDimensionPixelSize(R.styleable.TagsEditText_text_size, -1);
        mTextColor = a.getColor(R.styleable.TagsEditText_text_color, -1);
        mDefaultBgRes = a.getResourceId(R.styleable.TagsEditText_default_background, 0);
        mCompletedBgRes = a.getResourceId(R.styleable.TagsEditText_completed_background, 0);
        a.recycle();

        // A click on the container area confirms the current chip.
        setOnClickListener(this);
        // Runs only after every attribute is read, because the first chip's EditText takes its
        // hint, size, color and background from those fields.
        init();
    }

    /**
     * 做添加标签前的准备工作,子标签添加
     */
    private void init() {
        mCurrentEditTagView = new TagView(mContext);
        addView(mCurrentEditTagView);
        // Null until setInputWatcher is called; chips created after that get the watcher here.
        if (mInputWatcher != null) {
            mCurrentEditTagView.mTagEditText.addTextChangedListener(mInputWatcher);
        }
    }

    /**
     * 标签编辑完成
     */
    private void onConfirm() {
        // Blank or whitespace-only text returns early, leaving the chip editable and firing no
        // callback.
        if (mCurrentEditTagView.mTagEditText != null && !TextUtils.isEmpty(mCurrentEditTagView.mTagEditText.getText().toString().trim())) {
            mCurrentEditTagView.mTagEditText.setKeyListener(null);
            mCurrentEditTagView.mTagEditText.setFocusable(false);
            mCurrentEditTagView.mTagEditText.setHint("");
            mCurrentEditTagView.mBtnClose.setVisibility(View.VISIBLE);

            if (mOnTagCompleteCallback != null) {
                mOnTagCompleteCallback.onTagComplete(mCurrentEditTagView.mTagEditText.getText().toString());
            }

        } else {
            return;
        }

        // The completed background is applied only on this confirm path, not when a chip merely
        // loses focus.
        mCurrentEditTagView.mTagEditText.setBackgroundResource(mCompletedBgRes);

        // In single-choice mode the locked chip stays current, so no further input chip exists
        // until it is closed.
        if (!isSingleChoice) {
            init();
        }
    }

    /**
     * 设置标签完成内容监听，给用户自己用来判断是否保存标签
     */
    public void setOnTagCompleteCallback(OnTagCompleteCallback onTagCompleteCallback) {
        mOnTagCompleteCallback = onTagCompleteCallback;
    }

    /**
     * 提供给用户主动完成标签输入
     */
    public void notifyComplete() {
        onConfirm();
    }

    /**
     * 设置单选
     */
    public void setSingleChoice(boolean isSingleChoice) {
        this.isSingleChoice = isSingleChoice;
    }

    /**
     * 添加标签
     */
    public void addTag(String tag) {
        // The text goes into the current chip and is confirmed at once; blank text leaves the chip
        // as editable input.
        mCurrentEditTagView.mTagEditText.setText(tag);
        onConfirm();
    }

    /**
     * 标签关闭
     */
    private void onClose(View view) {
        if (view != null) {
            removeView(view);
            if (mOnTagCompleteCallback != null) {
                mOnTagCompleteCallback.onEmpty();
            }
            // In multi-choice mode, closing an older completed chip leaves the current input chip
            // in place.
            if (isSingleChoice || view == mCurrentEditTagView) init();
        }
    }

    /**
     * 内容监听
     */
    public void setInputWatcher(InputWatcher inputWatcher) {
        // Attaches to the current chip now; init attaches the same watcher to chips created later.
        mInputWatcher = inputWatcher;
        mCurrentEditTagView.mTagEditText.addTextChangedListener(mInputWatcher);
    }

    /**
     * 标签内容监听
     */
    public static class InputWatcher implements TextWatcher {

        /**
         * All three callbacks are empty, so a subclass overrides only the ones it needs.
         */
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }


    @Override
    public void onClick(View v) {
        onConfirm();
    }

    /**
     * An inner class, so each chip reads the outer styling fields and calls onConfirm and onClose
     * on the enclosing layout.
     */
    private class TagView extends FrameLayout implements View.OnFocusChangeListener, TextView.OnEditorActionListener, View.OnClickListener {

        final EditText mTagEditText;
        final ImageView mBtnClose;

        public TagView(@NonNull Context context) {
            super(context);

            mTagEditText = newEditText(context);
            addView(mTagEditText);

            mBtnClose = newCloseImageButton(context);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP);
            addView(mBtnClose, params);

        }


        /**
         * 创建编辑框
         */
        private EditText newEditText(Context context) {
            EditText editText = new EditText(context);
            editText.requestFocus();
            editText.setSingleLine();
            // The Done action reaches onEditorAction, which routes it to onConfirm.
            editText.setImeOptions(EditorInfo.IME_ACTION_DONE);

            editText.setHint(mHintText);
            if (mTextSize != -1) {
                editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
            }

            if (mTextColor != -1) {
                editText.setTextColor(mTextColor);
            }

            editText.setLayoutParams(new FlexboxLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            editText.setOnFocusChangeListener(this);
            editText.setBackgroundResource(mDefaultBgRes);
            editText.setOnEditorActionListener(this);

            return editText;
        }

        private ImageView newCloseImageButton(Context context) {
            ImageView imageButton = new ImageView(context);
            imageButton.setImageResource(mCloseIconRes);
            imageButton.setOnClickListener(this);
            imageButton.setBackgroundColor(Color.TRANSPARENT);
            // Hidden but still taking up space until the chip is locked.
            imageButton.setVisibility(INVISIBLE);
            return imageButton;
        }

        /**
         * 失去焦点时锁定标签并显示关闭按钮
         */
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Losing focus locks the text and shows the close icon. Unlike onConfirm, it fires no
            // callback, keeps the default background and adds no new chip.
            if (!hasFocus) {
                mTagEditText.setKeyListener(null);
                mTagEditText.setHint("");
                mBtnClose.setVisibility(VISIBLE);
            }
        }

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Returns false so the IME's default Done handling still runs.
            if (actionId == EditorInfo.IME_ACTION_DONE && !TextUtils.isEmpty(v.getText())) {
                onConfirm();
            }
            return false;
        }

        /**
         * 标签关闭点击回调
         */
        @Override
        public void onClick(View v) {
            // Passes the whole chip, not the icon, so onClose removes the chip from the flex
            // layout.
            onClose(this);
        }


    }

    /**
     * onTagComplete receives the confirmed text as typed, without trimming; onEmpty runs after any
     * chip is closed.
     */
    public interface OnTagCompleteCallback {
        void onTagComplete(String tagName);

        void onEmpty();
    }
}
