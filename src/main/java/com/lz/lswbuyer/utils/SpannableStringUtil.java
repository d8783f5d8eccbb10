/*
 * Builds SpannableStringBuilder copies of a piece of text with one Android span covering the whole
 * text, for display in a TextView. Each build method copies spanText through getInstance (any
 * spans already on it come along), attaches a single span from 0 to spanText.length() and returns
 * the new builder, leaving the input unchanged. Results can be joined with append. The three color
 * builders use SPAN_EXCLUSIVE_EXCLUSIVE, the rest SPAN_INCLUSIVE_EXCLUSIVE. spanText must not be
 * null, since its length is read.
 */
package com.lz.lswbuyer.utils;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.EmbossMaskFilter;
import android.graphics.Rasterizer;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.MaskFilterSpan;
import android.text.style.RasterizerSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.ScaleXSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.TextAppearanceSpan;
import android.text.style.TypefaceSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;

public class SpannableStringUtil {

    /**
     * Private constructor: the class only offers static builders.
     */
    private SpannableStringUtil() {
    }


    public static SpannableStringBuilder getInstance() {
        return getInstance("");
    }

    /**
     * Copies the given text into a new mutable builder; getInstance() starts from an empty one.
     */
    public static SpannableStringBuilder getInstance(CharSequence string) {
        return new SpannableStringBuilder(string);
    }

    /**
     * 设值可变文本背景颜色
     *
     * @param spanText 文字部分
     * @param color    颜色
     * @return SpannableStringBuilder
     */
    public static SpannableStringBuilder buildBackgroundColorSpan(@NonNull CharSequence spanText, int color) {

        SpannableStringBuilder spannableString = getInstance(spanText);
        // EXCLUSIVE_EXCLUSIVE keeps text inserted later at either end of the range uncolored; e.g.
        // "abc" spanned 0..3 becomes spanned 1..4 after inserting "x" at 0.
        spannableString.setSpan(new BackgroundColorSpan(color), 0,
                spanText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 设值可变文本前景色
     *
     * @param spanText 文字部分
     * @param color    文字颜色
     * @return SpannableStringBuilder
     */
    public static SpannableStringBuilder buildTextColorSpan(@NonNull CharSequence spanText, int color) {
        SpannableStringBuilder spannableString = getInstance(spanText);
        // Same range and flag as the background builder, but colors the glyphs instead of the
        // background.
        spannableString.setSpan(new ForegroundColorSpan(color), 0,
                spanText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 设值可变文本前景色（与buildTextColorSpan效果相同）
     *
     * @param spanText 文字部分
     * @param color    文字颜色
     */
    public static SpannableStringBuilder buildMaskFilterSpan(@NonNull CharSequence spanText, int color) {
        SpannableStringBuilder spannableString = getInstance(spanText);
        spannableString.setSpan(new ForegroundColorSpan(color), 0,
                spanText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 给文字添加模糊效果
     *
     * @param spanText   文字部分
     * @param factor     该值传递一个模糊半径参数
     * @param blurEffect BlurMaskFilter.Blur.NORMAL, SOLID, INNER, or OUTER.
     */
    public static SpannableStringBuilder buildBlurMaskFilterSpan(@NonNull CharSequence spanText, float factor, BlurMaskFilter.Blur blurEffect) {
        SpannableStringBuilder spannableString = getInstance(spanText);
        // INCLUSIVE_EXCLUSIVE lets text inserted at the start of the range join the span, while
        // text inserted at the end does not; e.g. "abc" spanned 0..3 becomes 0..4 after inserting
        // "x" at 0, but stays 0..3 after appending "d".
        spannableString.setSpan(new MaskFilterSpan(new BlurMaskFilter(factor, blurEffect)), 0,
                spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /***
     * 给文字添加浮雕效果
     *
     * @param spanText   文字部分
     * @param direction  方向
     * @param ambient    数字代表反射环境光数
     * @param specular   参数代表反射镜面
     * @param blurRadius 参数代表模糊半径范围
     */
    public static SpannableStringBuilder buildEmbossMaskFilterSpan(@NonNull CharSequence spanText, float[] direction, float ambient, float specular, float blurRadius) {
        SpannableStringBuilder spannableString = getInstance(spanText);
        // direction is the light source vector passed unchanged to EmbossMaskFilter, which reads
        // three values (x, y, z) and throws if the array is shorter.
        spannableString.setSpan(new MaskFilterSpan(new EmbossMaskFilter(direction, ambient, specular, blurRadius)), 0,
                spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 字符中间添加直线效果
     *
     * @param spanText 文字部分
     */
    public static SpannableStringBuilder buildStrikethroughSpan(@NonNull CharSequence spanText) {
        SpannableStringBuilder spannableString = getInstance(spanText);
        spannableString.setSpan(new StrikethroughSpan(), 0,
                spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 给文字添加光栅化效果（使用默认Rasterizer）
     *
     * @param spanText 文字部分
     */
    public static SpannableStringBuilder buildRasterizerSpan(@NonNull CharSequence spanText) {
        SpannableStringBuilder spannableString = getInstance(spanText);
        spannableString.setSpan(new RasterizerSpan(new Rasterizer()), 0,
                spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 添加下划线
     *
     * @param spanText 文字部分
     */
    public static SpannableStringBuilder buildUnderlineSpan(@NonNull CharSequence spanText) {
        SpannableStringBuilder spannableString = getInstance(spanText);
        spannableString.setSpan(new UnderlineSpan(), 0,
                spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * @param spanText 文字部分
     * @param size     改变字体大小
     * @param dip      是否以dip衡量字体大小
     */
    public static SpannableStringBuilder buildAbsoluteSizeSpan(@NonNull CharSequence spanText, int size, boolean dip) {
        SpannableStringBuilder spannableString = getInstance(spanText);
        // dip true reads size as density-independent pixels, false as raw pixels; e.g. size 16
        // with dip true on a screen of density 2.0 draws 32 px text.
        spannableString.setSpan(new AbsoluteSizeSpan(size, dip), 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }


    /***
     * 用Drawable替换文字，按给定的对齐方式（如ALIGN_BOTTOM）显示。
     */
    public static SpannableStringBuilder buildDynamicDrawableSpan(@NonNull CharSequence spanText, int ALIGN, final Drawable d) {
        SpannableStringBuilder spannableString = getInstance(spanText);
        // The anonymous span hands back the captured drawable each time getDrawable is called,
        // first resetting its bounds to its intrinsic size so it is measured and drawn at that
        // size; ALIGN is DynamicDrawableSpan.ALIGN_BOTTOM or ALIGN_BASELINE.
        DynamicDrawableSpan dynamicDrawableSpan = new DynamicDrawableSpan(ALIGN) {
            @Override
            public Drawable getDrawable() {
                d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                return d;
            }
        };
        // The drawable replaces every character of spanText on screen; e.g. "[img]" with a 24x24
        // drawable shows one 24x24 image in place of five characters.
        spannableString.setSpan(dynamicDrawableSpan, 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }


    /**
     * 图片替换可变文本
     */
    public static SpannableStringBuilder buildImageSpan(@NonNull CharSequence spanText, Drawable d) {
        SpannableStringBuilder spannableString = getInstance(spanText);
        // Bounds are set before the span is built because ImageSpan sizes itself from the
        // drawable's bounds; a drawable with default bounds would measure 0x0.
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        spannableString.setSpan(new ImageSpan(d), 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }


    /**
     * 文本相对大小变化
     *
     * @param proportion 所占比例大小
     */
    public static SpannableStringBuilder buildRelativeSizeSpan(@NonNull CharSequence spanText, float proportion) {
        SpannableStringBuilder spannableString = getInstance(spanText);
        // proportion multiplies the current text size, e.g. 1.5 on 14sp text gives 21sp and 0.5
        // halves it.
        spannableString.setSpan(new RelativeSizeSpan(proportion), 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 文本水平方向缩放
     *
     * @param proportion 所占比例大小
     */
    public static SpannableStringBuilder buildScaleXSpan(@NonNull CharSequence spanText, float proportion) {
        SpannableStringBuilder spannableString = getInstance(spanText);
        // proportion scales glyph width only, e.g. 2.0 makes characters twice as wide at the same
        // height.
        spannableString.setSpan(new ScaleXSpan(proportion), 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 字体样式
     *
     * @param fontStyle 字体样式Typeface.BOLD等
     */
    public static SpannableStringBuilder buildStyleSpan(@NonNull CharSequence spanText, int fontStyle) {
        SpannableStringBuilder spannableString = getInstance(spanText);
        // fontStyle is applied on top of the TextView's typeface and can combine flags, e.g.
        // Typeface.BOLD | Typeface.ITALIC.
        spannableString.setSpan(new StyleSpan(fontStyle), 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 下标
     * 如化学公式中的下标
     */
    public static SpannableStringBuilder buildSubscriptSpan(@NonNull CharSequence spanText) {
        SpannableStringBuilder spannableString = getInstance(spanText);
        // Only lowers the baseline; the text size is unchanged, so smaller subscripts need a
        // separate RelativeSizeSpan.
        spannableString.setSpan(new SubscriptSpan(), 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 上标
     */
    public static SpannableStringBuilder buildSuperscriptSpan(@NonNull CharSequence spanText) {
        SpannableStringBuilder spannableString = getInstance(spanText);
        // Raises the baseline, likewise without shrinking the text.
        spannableString.setSpan(new SuperscriptSpan(), 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 文本外观在 xml文件中进行设置
     */
    public static SpannableStringBuilder buildTextAppearanceSpan(@NonNull CharSequence spanText, Context context, int appearance) {
        SpannableStringBuilder spannableString = getInstance(spanText);
        // appearance is a TextAppearance style resource id resolved through context, e.g.
        // android.R.style.TextAppearance_Small.
        spannableString.setSpan(new TextAppearanceSpan(context, appearance), 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 字体
     *
     * @param family sans, serif and monospace
     */
    public static SpannableStringBuilder buildTextAppearanceSpan(@NonNull CharSequence spanText, @Nullable String family) {
        SpannableStringBuilder spannableString = getInstance(spanText);
        // This overload attaches a TypefaceSpan for the given family name, e.g. "monospace".
        spannableString.setSpan(new TypefaceSpan(family), 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * URL链接文本
     *
     * @param url URL地址
     */
    public static SpannableStringBuilder buildURLSpan(@NonNull CharSequence spanText, @Nullable String url) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

        SpannableStringBuilder spannableString = getInstance(spanText);
        // A click on the span opens url through an ACTION_VIEW intent, but the TextView needs
        // LinkMovementMethod for clicks to reach it.
        spannableString.setSpan(new URLSpan(url), 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }


}
