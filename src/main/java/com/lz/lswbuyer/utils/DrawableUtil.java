/*
 * Sets a single compound drawable on one side of a TextView, from either a resource id or a
 * Drawable, and clears the other three sides. Each public method passes a side constant to one of
 * two private setDrawable overloads. Each overload sizes the drawable to its minimum width and
 * height before setting it, because setCompoundDrawables draws using the drawable's bounds.
 */
package com.lz.lswbuyer.utils;

import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.widget.TextView;

import com.lz.lswbuyer.BaseApplication;

public class DrawableUtil {

	public static final int DRAWABLE_ORIENTATION_LEFT = 0;
	public static final int DRAWABLE_ORIENTATION_TOP = 1;
	public static final int DRAWABLE_ORIENTATION_RIGHT = 2;
	public static final int DRAWABLE_ORIENTATION_BOTTOM = 3;
	/**
	 * Side value that clears all four drawables; used by setDrawableNull.
	 */
	public static final int DRAWABLE_NULL = -1;

	private DrawableUtil() {

	}

	public static void setDrawableLeft(TextView v, @DrawableRes int drawableResId) {
		setDrawable(v, drawableResId, DRAWABLE_ORIENTATION_LEFT);
	}

	public static void setDrawableLeft(TextView v, Drawable drawable) {
		setDrawable(v, drawable, DRAWABLE_ORIENTATION_LEFT);
	}

	public static void setDrawableTop(TextView v, @DrawableRes int drawableResId) {
		setDrawable(v, drawableResId, DRAWABLE_ORIENTATION_TOP);
	}

	public static void setDrawableTop(TextView v, Drawable drawable) {
		setDrawable(v, drawable, DRAWABLE_ORIENTATION_TOP);
	}

	public static void setDrawableRight(TextView v, @DrawableRes int drawableResId) {
		setDrawable(v, drawableResId, DRAWABLE_ORIENTATION_RIGHT);
	}

	public static void setDrawableRight(TextView v, Drawable drawable) {
		setDrawable(v, drawable, DRAWABLE_ORIENTATION_RIGHT);
	}

	/**
	 * Passing null selects the Drawable overload, since null can't be an int. That overload clears
	 * all four sides without loading a resource.
	 */
	public static void setDrawableNull(TextView v) {
		setDrawable(v, null, DRAWABLE_NULL);
	}

	public static void setDrawableBottom(TextView v, @DrawableRes int drawableResId) {
		setDrawable(v, drawableResId, DRAWABLE_ORIENTATION_BOTTOM);
	}

	public static void setDrawableBottom(TextView v, Drawable drawable) {
		setDrawable(v, drawable, DRAWABLE_ORIENTATION_BOTTOM);
	}

	private static void setDrawable(TextView v, @DrawableRes int drawableId, int orientation) {
		Drawable drawable = null;
		// If the lookup yields null, the view is left unchanged. The Drawable overload instead
		// clears the chosen side in that case.
		drawable = BaseApplication.getInstance().getResources().getDrawable(drawableId);
		if (drawable != null) {
			// Bounds come from the drawable's own minimum size: a 24x24 icon gets bounds (0, 0,
			// 24, 24). Without them, setCompoundDrawables would draw nothing.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			switch (orientation) {
				case DRAWABLE_ORIENTATION_LEFT:
					v.setCompoundDrawables(drawable, null, null, null);
					break;
				case DRAWABLE_ORIENTATION_TOP:
					v.setCompoundDrawables(null, drawable, null, null);
					break;
				case DRAWABLE_ORIENTATION_RIGHT:
					v.setCompoundDrawables(null, null, drawable, null);
					break;
				case DRAWABLE_ORIENTATION_BOTTOM:
					v.setCompoundDrawables(null, null, null, drawable);
					break;
				case DRAWABLE_NULL:
					v.setCompoundDrawables(null, null, null, null);
					break;
			}
		}
	}

	private static void setDrawable(TextView v, Drawable drawable, int orientation) {

		if (drawable != null) {
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
		}
		// An orientation outside the five constants leaves the view as it was.
		switch (orientation) {
			case DRAWABLE_ORIENTATION_LEFT:
				v.setCompoundDrawables(drawable, null, null, null);
				break;
			case DRAWABLE_ORIENTATION_TOP:
				v.setCompoundDrawables(null, drawable, null, null);
				break;
			case DRAWABLE_ORIENTATION_RIGHT:
				v.setCompoundDrawables(null, null, drawable, null);
				break;
			case DRAWABLE_ORIENTATION_BOTTOM:
				v.setCompoundDrawables(null, null, null, drawable);
				break;
			case DRAWABLE_NULL:
				v.setCompoundDrawables(null, null, null, null);
				break;
		}
	}
}
