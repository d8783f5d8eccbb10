/*
 * Keeps three lists of activities, for the shopping-cart, single-item and set payment flows, so
 * that a whole flow can be finished at once. Screens register with the matching add method, which
 * ignores null and duplicates. The matching exit method calls finish() on each activity in
 * insertion order and then empties the list. clearAllCacheActivity empties all three lists without
 * finishing anything.
 */
package lsw.app.buyer.util;

import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于跳转支付链路的页面缓存，把Activity缓存到集合堆栈中，清除旧的Activity堆栈，以便防止出现页面多栈
 */
public class CachePayActivityUtil {
    private static CachePayActivityUtil sCachePayActivity;
    private List<AppCompatActivity> mActivityShopCartArray = new ArrayList<>();
    /**
     * 单品的支付链路
     */
    private List<AppCompatActivity> mActivityItemDetailArray = new ArrayList<>();
    /**
     * 套装的支付链路
     */
    private List<AppCompatActivity> mActivityClothArray = new ArrayList<>();

    private CachePayActivityUtil() {

    }

    /**
     * Creates the single instance on the first call; because it is held in a static field, all
     * three lists persist across screens.
     */
    public static CachePayActivityUtil getInstance() {
        if (sCachePayActivity == null) {
            sCachePayActivity = new CachePayActivityUtil();
        }
        return sCachePayActivity;
    }

    /**
     * 购物车单品的支付链路栈
     */
    public void addShopCartCacheStack(AppCompatActivity activity) {
        // contains compares with equals, so registering the same activity twice keeps a single
        // entry at its first position.
        if (activity != null && !mActivityShopCartArray.contains(activity)) {
            mActivityShopCartArray.add(activity);
        }
    }

    /**
     * 购物车单品的支付链路栈
     */
    public void exitShopCartCacheStacks() {
        // Finishing every activity and then clearing the list means a second call does nothing.
        if (mActivityShopCartArray != null) {
            for (AppCompatActivity activity : mActivityShopCartArray) {
                activity.finish();
            }
            mActivityShopCartArray.clear();
        }
    }

    public void addItemDetailCacheStack(AppCompatActivity activity) {
        if (activity != null && !mActivityItemDetailArray.contains(activity)) {
            mActivityItemDetailArray.add(activity);
        }
    }

    public void addClothCacheStack(AppCompatActivity activity) {
        if (activity != null && !mActivityClothArray.contains(activity)) {
            mActivityClothArray.add(activity);
        }
    }

    public void exitItemDetailCacheStacks() {
        if (mActivityItemDetailArray != null) {
            for (AppCompatActivity activity : mActivityItemDetailArray) {
                activity.finish();
            }
            mActivityItemDetailArray.clear();
        }
    }

    public void exitClothCacheStacks() {
        if (mActivityClothArray != null) {
            for (AppCompatActivity activity : mActivityClothArray) {
                activity.finish();
            }
            mActivityClothArray.clear();
        }
    }

    /**
     * Drops the references only; unlike the exit methods, activities that are still open stay
     * open.
     */
    public void clearAllCacheActivity() {
        mActivityItemDetailArray.clear();
        mActivityShopCartArray.clear();
        mActivityClothArray.clear();
    }
}
