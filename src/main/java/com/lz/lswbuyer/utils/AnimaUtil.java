package com.lz.lswbuyer.utils;

import android.support.annotation.NonNull;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

/**
 * Animation 动画帮助类
 */
public class AnimaUtil {

	public static final int ROTATE_CLOCKWISE = 0;
	public static final int ROTATE_ANTI_CLOCKWISE = 1;

	private AnimaUtil() {

	}

	/** 获取AnimationSet */
	private static AnimationSet getAnimationSet() {
		// true makes all child animations share the set's interpolator.
		return new AnimationSet(true);
	}

	/** 动画添加进一个动画集中 */
	@SuppressWarnings("unused") private static AnimationSet addAnimation(
			@NonNull Animation... animations) {
		AnimationSet animationSet = getAnimationSet();
		// Animations are added in argument order. An empty array yields an empty set.
		for (int i = 0; i < animations.length; i++) {
			animationSet.addAnimation(animations[i]);
		}
		return animationSet;
	}

	/**
	 * 获取RotateAnimation
	 *
	 * @param fromDegrees
	 *            The Rotate Animation rotate from the degree
	 * @param toDegrees
	 *            The Rotate Animation rotate to the degree
	 * @param pivotXType
	 *            The center of the rotation around the X type
	 * @param pivotXValue
	 *            The center of the rotation around the X value
	 * @param pivotYType
	 *            The center of the rotation around the Y type
	 * @param pivotYValue
	 *            The center of the rotation around the Y value
	 * @param durationMillis
	 *            The animation period. The unit is millisecond.
	 */
	public static Animation getRotateAnima(float fromDegrees, float toDegrees,
			int pivotXType, float pivotXValue, int pivotYType,
			float pivotYValue, long durationMillis) {
		RotateAnimation rotateAnimation = new RotateAnimation(
				fromDegrees, toDegrees, pivotXType, pivotXValue, pivotYType,
				pivotYValue);
		rotateAnimation.setDuration(durationMillis);
		// fillAfter keeps the view at its final transform after the animation ends. Every builder
		// in this class sets it.
		rotateAnimation.setFillAfter(true);
		return rotateAnimation;
	}

	/**
	 * @param rotateDirection
	 *            rotate direction 旋转方向
	 */
	public static Animation getRotateAnima(int rotateDirection, float fromDegrees, float toDegrees, long durationMillis) {
		// Direction is encoded by sign, and the pivot is the view centre (0.5 of its own size).
		// Clockwise negates fromDegrees, so (0, 180) runs 0 to 180. Any other value negates
		// toDegrees, so (0, 180) runs 0 to -180. With a nonzero start, clockwise (30, 90) runs -30
		// to 90.
		return rotateDirection == ROTATE_CLOCKWISE ?
				getRotateAnima(-fromDegrees, toDegrees, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, durationMillis) :
				getRotateAnima(fromDegrees, -toDegrees, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, durationMillis);
	}

	/** 获取一个中心顺时针旋转的动画 */
	public static Animation getCentreClockwiseRotateAnima(float toDegree, long durationMillis) {
		return getRotateAnima(ROTATE_CLOCKWISE, 0, toDegree, durationMillis);
	}

	/** 获取一个中心逆时针旋转的动画 */
	public static Animation getCentreAntiClockwiseRotateAnima(float toDegree, long durationMillis) {
		return getRotateAnima(ROTATE_ANTI_CLOCKWISE, 0, toDegree, durationMillis);
	}

	/**
	 * 获取一个透明度渐变的动画
	 *
	 * @param fromAlpha 来源透明度 范围： [0 ~ 1]
	 * @param toAlpha 目标透明度 范围： [0 ~ 1]
	 * @param durationMillis 动画执行时间
	 * */
	public static Animation getAlphaAnima(float fromAlpha, float toAlpha, long durationMillis) {
		AlphaAnimation animation = new AlphaAnimation(fromAlpha, toAlpha);
		animation.setDuration(durationMillis);
		animation.setFillAfter(true);
		return animation;
	}

	/**
	 * 获取一个从完全透明到完全不透明的动画
	 *
	 * <P>from alpha 0.0 to alpha 1.0</P>
	 * */
	public static Animation getFromNotAlpha2AlphaAnima(long durationMillis) {
		return getAlphaAnima(0.0f, 1.0f, durationMillis);
	}

	/**
	 * 获取一个从完全不透明到完全透明的动画
	 *
	 * <P>from alpha 1.0 to alpha 0.0</P>
	 * */
	public static Animation getFromAlpha2NotAlphaAnima(long durationMillis) {
		return getAlphaAnima(1.0f, 0.0f, durationMillis);
	}

	/** 获取缩放动画 */
	public static Animation getScaleAnimation(float fromX, float toX,
			float fromY, float toY, int pivotXType, float pivotXValue,
			int pivotYType, float pivotTValue, long durationMillis) {
		// pivotTValue is passed as the Y pivot value.
		ScaleAnimation animation = new ScaleAnimation(fromX, toX, fromY, toY,
				pivotXType, pivotXValue, pivotYType, pivotTValue);
		animation.setFillAfter(true);
		animation.setDuration(durationMillis);
		return animation;
	}

	/** 获取位移动画 */
	public static Animation getTranslateAnimation(int fromXType,
			float fromXValue, int toXType, float toXValue, int fromYType,
			float fromYValue, int toYType, float toYValue, long durationMillis) {

		// Each *Type is an Animation ABSOLUTE, RELATIVE_TO_SELF or RELATIVE_TO_PARENT constant
		// that says how its paired value is read. For example, RELATIVE_TO_SELF with 1.0 means one
		// full view width or height.
		TranslateAnimation animation = new TranslateAnimation(fromXType,
				fromXValue, toXType, toXValue, fromYType, fromYValue, toYType,
				toYValue);

		animation.setFillAfter(true);
		animation.setDuration(durationMillis);
		return animation;
	}
}
