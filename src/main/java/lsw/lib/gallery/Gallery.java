/*
 * Builds and launches the photo picker: with() binds an Activity or support Fragment, the setters
 * put options as extras onto one shared Intent, and start() points that Intent at
 * PhotoPickerActivity and starts it for a result. The static getResult and getSingleResult read
 * the chosen paths back from the result Intent under EXTRA_RESULT. startPreviewImageIntent
 * separately opens PreviewBigImageActivity for a set of files, using a shared-element transition
 * when a view is given.
 */
package lsw.lib.gallery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.view.View;

import java.util.ArrayList;

public final class Gallery {
    /**
     * Request code used by start() with no arguments, so onActivityResult should check for this
     * value in that case.
     */
    public static final int REQUEST_PHOTO_PICKER = 579;

    /**
     * 控制图片选择的最大数量
     */
    static final String EXTRA_MAX_SIZE = "EXTRA_MAX_SIZE";
    /**
     * 选择的结果集
     */
    static final String EXTRA_RESULT = "EXTRA_RESULT";
    /**
     * 默认选中的图片
     */
    static final String EXTRA_DEFAULT_CHOOSE = "EXTRA_DEFAULT_CHOOSE";
    /**
     * 弹出菜单中关闭按钮和完成按钮的颜色
     */
    static final String EXTRA_MENU_ICON_COLOR = "EXTRA_MENU_ICON_COLOR";
    /**
     * One of activity and fragment is set by whichever constructor with() chose; start() tries the
     * activity first.
     */
    private Activity activity;
    private Fragment fragment;
    /**
     * Options accumulate on this one Intent, so setters may be called in any order before start(),
     * and calling a setter twice keeps the last value.
     */
    private Intent mIntent;

    private Gallery(Activity activity){
        this.activity = activity;
        mIntent = new Intent();
    }

    private Gallery(Fragment fragment){
        this.fragment = fragment;
        mIntent = new Intent();
    }

    public static Gallery with(Activity activity){
        return new Gallery(activity);
    }

    public static Gallery with(Fragment fragment){
        return new Gallery(fragment);
    }

    /**
     * 设置单选模式，实际是maxSize为1的设置，可以通过maxSize自由修改
     * @return this
     */
    public Gallery setSingleMode(){
        return setMaxSize(1);
    }

    /**
     * 设置选择的图片最大数量
     * @param maxSize 最大值
     * @return this
     */
    public Gallery setMaxSize(int maxSize){
        mIntent.putExtra(EXTRA_MAX_SIZE,maxSize);
        return this;
    }

    /**
     * Wraps the path in a new one-element list, so a null path gives a list holding null rather
     * than no default.
     */
    public Gallery setDefaultChoice(String path){
        ArrayList<String> strings = new ArrayList<>();
        strings.add(path);
        return setDefaultChoice(strings);
    }

    /**
     * 设置默认选中的图片列表
     * @param paths 默认选中的图片集合
     * @return this
     */
    public Gallery setDefaultChoice(ArrayList<String> paths){
        mIntent.putStringArrayListExtra(EXTRA_DEFAULT_CHOOSE,paths);
        return this;
    }


    /**
     * 设置弹出菜单中按钮的颜色
     * @param color 颜色值
     * @return this
     */
    public Gallery setMenuIconColor(@ColorInt int color){
        mIntent.putExtra(EXTRA_MENU_ICON_COLOR,color);
        return this;
    }

    /**
     * 跳转Photo选择界面，默认requestCode为REQUEST_PHOTO_PICKER
     */
    public void start(){
        start(REQUEST_PHOTO_PICKER);
    }

    /**
     * 跳转Photo选择界面
     * @param requestCode 自己的选择请求码，结果请使用{@link #getResult(Intent)}提出数据
     */
    public void start(int requestCode){
        if(activity!=null){
            activity.startActivityForResult(getIntent(activity),requestCode);
        }else if(fragment!=null){
            // Uses the fragment's context for the Intent, so the result is delivered to the
            // fragment's onActivityResult; when both targets are null, start does nothing.
            fragment.startActivityForResult(getIntent(fragment.getContext()),requestCode);
        }
    }

    private Intent getIntent(Context mContext){
        mIntent.setClass(mContext,PhotoPickerActivity.class);
        return mIntent;
    }


    /**
     * 获取单图的结果集
     * @param data 使用
     * @return 返回结果集的第一条绝对路径
     */
    public static String getSingleResult(@NonNull Intent data){
        ArrayList<String> result = getResult(data);
        // Returns null both when the extra is absent and when the list is empty.
        if(result!=null && result.size()!=0){
            return result.get(0);
        }
        return null;
    }

    /**
     * 获取相册的结果集
     * @param data
     * @return
     */
    public static ArrayList<String> getResult(@NonNull Intent data){
        return data.getStringArrayListExtra(EXTRA_RESULT);
    }


    /**
     * 跳转到预览大图
     * @param activity
     * @param files     资源地址
     * @param position  点击第几个
     * @param shareView 用于数据共享动画
     */
    public static void startPreviewImageIntent(Activity activity, String[] files,int position, View shareView){
        Intent i = new Intent(activity, PreviewBigImageActivity.class);
        // These extras use literal keys, not the EXTRA_ constants; the transition name below must
        // match the one set on the shared view in both screens.
        i.putExtra("EXTRA_DATA",files);
        i.putExtra("EXTRA_POSITION",position);

        if (shareView == null) {
            activity.startActivity(i);
        } else {
            //开启浏览图片activity返回动画
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    activity, shareView,
                    "VIEW_SHARE_NAME");
            ActivityCompat.startActivity(activity, i, options.toBundle());
        }
    }

}
