/*
 * Builds a black ViewPager in code, tags it with a shared-element transition name, and creates one
 * page per address: an ImageView that Glide loads. The pager creates and removes pages as it needs
 * them, and a tap on any page ends the screen with the return transition.
 */
package lsw.lib.gallery;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Full-screen pager of images started by {@link Gallery#startPreviewImageIntent}: extra "EXTRA_DATA"
 * holds the image addresses (String[]), "EXTRA_POSITION" the page shown first. A tap closes it.
 */
public class PreviewBigImageActivity extends AppCompatActivity {

    private String[] mFiles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra leaves mFiles null, which gives a pager with no pages.
        mFiles = getIntent().getStringArrayExtra("EXTRA_DATA");
        int position = getIntent().getIntExtra("EXTRA_POSITION", 0);

        ViewPager viewPager = new ViewPager(this);
        viewPager.setBackgroundColor(0xFF000000);
        // Must equal the name the starting screen used, or the shared-element animation finds no
        // match.
        ViewCompat.setTransitionName(viewPager, getTransitionName());
        setContentView(viewPager);
        viewPager.setAdapter(new ImagePagerAdapter());
        viewPager.setCurrentItem(position);
    }

    /**
     * The shared-element name the starter used for this screen.
     */
    protected String getTransitionName() {
        return "VIEW_SHARE_NAME";
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mFiles == null ? 0 : mFiles.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself as the page key, so an identity check is
            // enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Finishes after playing the return transition, where one was set up.
                    supportFinishAfterTransition();
                }
            });
            Glide.with(PreviewBigImageActivity.this).load(mFiles[position]).into(imageView);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the pages the pager no longer keeps, so only the pages near the current one
            // stay attached.
            container.removeView((View) object);
        }
    }
}
