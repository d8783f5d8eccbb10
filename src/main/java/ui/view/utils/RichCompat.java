/*
 * Static helpers that append styled spans to the end of a TextView's existing text: subscript or
 * superscript, optionally colored, an inline drawable icon, or colored and sized text. Each call
 * builds its own SpannableString, so repeated calls stack pieces in call order, and each piece
 * keeps its own styling.
 */
package ui.view.utils;

import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.widget.TextView;

/**
 * 丰富的文字显示兼容类
 */
public class RichCompat {

    public static void appendSubscript(TextView tv, CharSequence text) {
        // Passes -1 as the "no color" sentinel, so only the subscript span is applied.
        appendSubscript(tv, text, -1);
    }

    public static void appendSubscript(TextView tv, CharSequence text, @ColorInt int subColor) {
        if (TextUtils.isEmpty(text)) {
            return;
        }

        SpannableString _tempSs = new SpannableString(text);
        _tempSs.setSpan(new SubscriptSpan(), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // -1 is reserved to mean "keep the TextView's own color", so a ForegroundColorSpan is
        // added only for other values.
        if(subColor != -1){
            _tempSs.setSpan(new ForegroundColorSpan(subColor), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tv.append(_tempSs);
    }

    public static void appendSuperscript(TextView tv, CharSequence text) {
        // Same -1 sentinel as the subscript overload: superscript only, with no color span.
        appendSuperscript(tv, text, -1);
    }

    public static void appendSuperscript(TextView tv, CharSequence text, @ColorInt int subColor) {
        if (TextUtils.isEmpty(text)) {
            return;
        }

        SpannableString _tempSs = new SpannableString(text);
        _tempSs.setSpan(new SuperscriptSpan(), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if(subColor != -1){
            _tempSs.setSpan(new ForegroundColorSpan(subColor), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tv.append(_tempSs);
    }

    public static void appendIcon(TextView tv, @DrawableRes int iconId) {
        // Alignment 0 is ImageSpan.ALIGN_BOTTOM, so the icon sits on the line's bottom.
        appendIcon(tv, iconId, 0);
    }

    public static void appendIcon(TextView tv, @DrawableRes int iconId, int verticalAlignment) {
        // Zero or negative ids are taken as "no icon" and append nothing.
        if(iconId <= 0){
            return;
        }
        // 将图标资源包装成ImageSpan,替换占位文字"icon"
        ImageSpan imageSpan = new ImageSpan(tv.getContext(), iconId, verticalAlignment);
        SpannableString _tempSs = new SpannableString("icon");
        // The span covers indices 0 to 4, the whole four-character placeholder, so the drawable
        // replaces all of it and none of the placeholder shows.
        _tempSs.setSpan(imageSpan, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.append(_tempSs);
    }

    public static void appendText(TextView tv, CharSequence text, @ColorInt int textColor) {
        if (TextUtils.isEmpty(text)) {
            return;
        }

        SpannableString _tempSs = new SpannableString(text);
        // 添加文本指定样式
        ForegroundColorSpan _colorSpan = new ForegroundColorSpan(textColor);
        // Unlike the subscript and superscript helpers, the color is always applied here, with no
        // -1 sentinel.
        _tempSs.setSpan(_colorSpan, 0, _tempSs.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.append(_tempSs);
    }

    public static void appendText(TextView tv, CharSequence text, @ColorInt int textColor, int textSize) {
        // This overload has no empty-text check before building the span.
        SpannableString _tempSs =new SpannableString(text);

        // 添加文本指定样式
        ForegroundColorSpan _colorSpan = new ForegroundColorSpan(textColor);
        _tempSs.setSpan(_colorSpan, 0, _tempSs.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 设置字号
        AbsoluteSizeSpan _ass = new AbsoluteSizeSpan(textSize);
        _tempSs.setSpan(_ass,0,_tempSs.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.append(_tempSs);
    }
}
