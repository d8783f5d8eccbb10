/*
 * Serves as the launch screen. It shows a five-page image guide when the "isFirst" preference is
 * false and a brief welcome layout otherwise. The flag is set to true at the end of
 * setContentView, after the branch is chosen. The guide is left only by tapping its last image.
 * The welcome branch moves on after a one-second delay. Both paths start MainTabActivity and
 * finish this activity. The resume and pause hooks pass lifecycle events to JPush.
 */
package com.lz.lswbuyer;

import android.net.Uri;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.jpush.android.api.JPushInterface;

import com.fenbelix.widget.LsRatioImageView;
import com.lz.lswbuyer.adapter.ImagePagerAdapter;
import com.lz.lswbuyer.ui.common.BaseActivity;
import com.lz.lswbuyer.ui.view.main.MainTabActivity;
import com.lz.lswbuyer.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

public class WelComeActivity extends BaseActivity {

    private ViewPager mViewPager;

    @Override
    protected void setContentView() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Decides the branch before the flag is written below. A false value selects the guide,
        // and later launches take the welcome branch once true has been stored.
        boolean isFirst = SharedPreferencesUtil.getBoolean("isFirst");
        if(!isFirst){
            setContentView(R.layout.in_guide_activity);
            mViewPager = (ViewPager) findViewById(R.id.viewPager);
            mViewPager.setAdapter(new ImagePagerAdapter(initPagers()));
        }else{
            setContentView(R.layout.in_welcome_activity);
            jumpToNext();
        }
        // Written on both branches, after the choice was made, so the current launch still acts on
        // the old value.
        SharedPreferencesUtil.putBoolean("isFirst",true);
    }

    @Override
    protected void initView() {
    }

    void jumpToNext(){
        // The Handler posts to the looper of the thread that creates it. After 1000 ms the main
        // tab screen starts and this screen closes.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(MainTabActivity.class);
                finish();
            }
        }, 1000);
    }

    @Override
    protected void setListener() {

    }

    private List<View> initPagers(){
        List<View> list = new ArrayList<>();
        list.add(createImageView(R.mipmap.guide_1));
        list.add(createImageView(R.mipmap.guide_2));
        list.add(createImageView(R.mipmap.guide_3));
        list.add(createImageView(R.mipmap.guide_4));
        // Only the fifth page gets a click listener, so tapping it is the guide's one way forward
        // to the main screen.
        View imageView = createImageView(R.mipmap.guide_5);
        list.add(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(MainTabActivity.class);
                finish();
            }
        });
        return list;
    }

    private View createImageView(int resID){
        LsRatioImageView iv = new LsRatioImageView(this);
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        iv.setImageURI(Uri.parse("res://com.lz.lswbuyer/" + resID));
        return iv;
    }

    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }
}
