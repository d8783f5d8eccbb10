/*
 * Entry screen that shows either a first-run guide or a short splash, then opens the main screen.
 * A flag in the "config" SharedPreferences records whether the guide is still due.
 * switchToMainActivity clears that flag, starts the main intent and finishes this activity. On
 * first run a ViewPager shows four guide images plus a trailing white page, and scrolling onto
 * that last page triggers the switch. On later runs a splash image shows for one second before the
 * same switch.
 */
package com.fenbelix.buyer.entry;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lz.lswbuyer.R;

import lsw.app.content.CommonIntentManager;

/**
 * 类说明：引导页面
 */
public class LauncherActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {
    public static final String CONFIG_NAME = "config";

    private ViewPager viewPager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.launcher_activity);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        ImageView launcherImageView = (ImageView) findViewById(R.id.iv_launcher);

        /**
         *
         *  区分成两种场景处理：
         *  1.第一次启动，存在两个启动页面，向导页面和启动一闪而过的页面
         *  2.后续启动，仅启动一闪而过的页面
         */
        if (isFirstLauncher(this)) {
            viewPager.setVisibility(View.VISIBLE);
            GuidePagerAdapter pagerAdapter = new GuidePagerAdapter(R.mipmap.launch_guide_01, R.mipmap.launch_guide_02, R.mipmap.launch_guide_03, R.mipmap.launch_guide_04);
            //向导页面1页有白色做填单
            viewPager.setOffscreenPageLimit(pagerAdapter.getCount() - 1);
            viewPager.setAdapter(pagerAdapter);
            viewPager.addOnPageChangeListener(this);
        } else {
            //其他启动页面
            if (launcherImageView != null) {
                launcherImageView.setVisibility(View.VISIBLE);
                Glide.with(this).load(R.mipmap.splash).into(launcherImageView);
            }
            // Posting the switch one second later, instead of switching at once, keeps the splash
            // image on screen for that time.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    switchToMainActivity();
                }
            },1000L);
          }
    }

    private void switchToMainActivity() {
        // Clearing the flag here means both paths mark the guide as seen, so the next launch takes
        // the splash branch.
        setFirstLauncherStatus(this, false);
        startActivity(CommonIntentManager.buildMainIntent());
        finish();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // onPageScrolled reports the leftmost visible page, which reaches count - 1 only when the
        // trailing white page fills the screen; with 5 pages, that is position 4.
        if (viewPager.getAdapter().getCount() - 1 == position) {
            switchToMainActivity();
        }
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private class GuidePagerAdapter extends PagerAdapter {

        /**
         * Drawable resource ids of the guide images, shown in the order given.
         */
        private final int[] guideImages;

        GuidePagerAdapter(@DrawableRes int... guideRes) {
            guideImages = guideRes;
        }

        @Override
        public int getCount() {
            // One page more than there are images; four images give five pages, and the extra page
            // is the blank one that ends the guide.
            return guideImages != null ? guideImages.length + 1 : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            // The extra last position gets a plain white view instead of a guide image.
            if (position == guideImages.length) {
                imageView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            } else {
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                Glide.with(container.getContext()).load(guideImages[position]).into(imageView);
                container.addView(imageView);
            }
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

    }

    public static boolean isFirstLauncher(Context context) {
        // The stored key is the prefix joined with this constant, so changing the constant
        // produces a key that reads as unset and shows the guide again.
        String VERSION_NAME = "288";
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences(CONFIG_NAME, MODE_PRIVATE);
        // Defaults to true when the key is absent, so a fresh install counts as a first launch.
        return sp.getBoolean("isFirstLauncher" + VERSION_NAME, true);
    }

    public static void setFirstLauncherStatus(Context context, boolean status) {
        String VERSION_NAME = "288";
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences(CONFIG_NAME, MODE_PRIVATE);
        // apply updates the in-memory value at once and writes to disk in the background, so an
        // immediate isFirstLauncher call already sees the new value.
        sp.edit().putBoolean("isFirstLauncher" + VERSION_NAME, status).apply();
    }

}
