/*
 * A display-only RatingBar with five stars and half-star steps. It defaults to the small rating
 * bar style and is tinted from colour resources.
 */
package ui.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatRatingBar;
import android.util.AttributeSet;

/**
 * 五星评分条，星星用 colored_rating_bar_star / colored_rating_bar_background 着色，只用于展示
 */
public class ColoredRatingBar extends AppCompatRatingBar {

    public ColoredRatingBar(Context context) {
        this(context, null);
    }

    public ColoredRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.ratingBarStyleSmall);
    }

    public ColoredRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setNumStars(5);
        setStepSize(0.5f);
        setIsIndicator(true);
        // The tint-list setters exist only from API 21, so older devices keep the theme's star
        // colours.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        // Full and partial stars both use the star colour, and empty stars use the background
        // colour.
        setProgressTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colored_rating_bar_star)));
        setSecondaryProgressTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colored_rating_bar_star)));
        setProgressBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colored_rating_bar_background)));
    }
}
