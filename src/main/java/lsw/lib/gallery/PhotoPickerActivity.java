/*
 * Loads every image in the device's media store, newest first, into an in-memory list, shows them
 * in a three-column grid where taps toggle a tick, and returns the ticked paths. mPhotos is the
 * only shared state: the adapter draws from it, the click listener flips its flags, and getChecked
 * scans it for both the menu counter and the result. Each tick change refreshes the grid and
 * rebuilds the menu, so the count stays current.
 */
package lsw.lib.gallery;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks pictures from the device's image store, started by {@link Gallery#start(int)}. It reads
 * {@link Gallery#EXTRA_MAX_SIZE} (default 9), {@link Gallery#EXTRA_DEFAULT_CHOOSE} (paths ticked at
 * start) and {@link Gallery#EXTRA_MENU_ICON_COLOR} (colour of the done button), and answers
 * RESULT_OK with the ticked absolute paths under {@link Gallery#EXTRA_RESULT}.
 */
public class PhotoPickerActivity extends AppCompatActivity {

    /**
     * Item id of the single done action, used to recognise it in onOptionsItemSelected.
     */
    private static final int MENU_DONE = 1;

    /**
     * Kept in query order; list positions are also the grid positions and adapter item ids.
     */
    private final List<Photo> mPhotos = new ArrayList<>();
    private int mMaxSize;
    private int mMenuColor;
    private PhotoAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Paths ticked by default count toward this limit, so with 9 defaults and a limit of 9, no
        // further picture can be ticked.
        mMaxSize = intent.getIntExtra(Gallery.EXTRA_MAX_SIZE, 9);
        mMenuColor = intent.getIntExtra(Gallery.EXTRA_MENU_ICON_COLOR, Color.BLACK);
        // May be null, in which case nothing starts ticked.
        ArrayList<String> defaultChoice = intent.getStringArrayListExtra(Gallery.EXTRA_DEFAULT_CHOOSE);

        // Runs on the main thread before the adapter exists, so the grid gets the full list on its
        // first layout.
        loadPhotos(defaultChoice);

        GridView gridView = new GridView(this);
        gridView.setNumColumns(3);
        mAdapter = new PhotoAdapter();
        gridView.setAdapter(mAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Photo photo = mPhotos.get(position);
                // The limit blocks only new ticks; unticking is always allowed. Example: with a
                // limit of 9 and 9 ticked, tapping an unticked picture shows the toast, while
                // tapping a ticked one unticks it.
                if (!photo.isChecked && getChecked().size() >= mMaxSize) {
                    Toast.makeText(PhotoPickerActivity.this, "最多选择" + mMaxSize + "张", Toast.LENGTH_SHORT).show();
                    return;
                }
                photo.isChecked = !photo.isChecked;
                // Redraws the tick boxes, and the menu is rebuilt so the counter shows the new
                // total.
                mAdapter.notifyDataSetChanged();
                supportInvalidateOptionsMenu();
            }
        });
        setContentView(gridView);
    }

    private void loadPhotos(List<String> defaultChoice) {
        Cursor cursor = null;
        try {
            // The projection fixes column 0 as _ID and column 1 as DATA, which the getString
            // indices below rely on.
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA}, null, null,
                    MediaStore.Images.Media.DATE_ADDED + " DESC");
            // A null cursor yields an empty grid instead of an error.
            while (cursor != null && cursor.moveToNext()) {
                Photo photo = new Photo();
                photo.path = cursor.getString(1);
                // The content URI is used only for loading the thumbnail; the file path is what
                // gets matched and returned.
                photo.uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getString(0)).toString();
                // Defaults match by exact path string; a default path that is not in the store is
                // dropped from the result.
                photo.isChecked = defaultChoice != null && defaultChoice.contains(photo.path);
                mPhotos.add(photo);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Scans the whole list on every call. The result follows grid order, not the order of the
     * taps.
     */
    private ArrayList<String> getChecked() {
        ArrayList<String> checked = new ArrayList<>();
        for (Photo photo : mPhotos) {
            if (photo.isChecked) {
                checked.add(photo.path);
            }
        }
        return checked;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // With 3 of 9 ticked, the title reads 完成(3/9); the span colours the whole title.
        SpannableString title = new SpannableString("完成(" + getChecked().size() + "/" + mMaxSize + ")");
        title.setSpan(new ForegroundColorSpan(mMenuColor), 0, title.length(), 0);
        MenuItem done = menu.add(Menu.NONE, MENU_DONE, Menu.NONE, title);
        done.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns RESULT_OK even when nothing is ticked, with an empty list.
        if (item.getItemId() == MENU_DONE) {
            Intent data = new Intent();
            data.putStringArrayListExtra(Gallery.EXTRA_RESULT, getChecked());
            setResult(RESULT_OK, data);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private class PhotoAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mPhotos.size();
        }

        @Override
        public Object getItem(int position) {
            return mPhotos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled cell is always a FrameLayout built below, with the image as child 0 and
            // the check box as child 1.
            FrameLayout cell = (FrameLayout) convertView;
            if (cell == null) {
                cell = new FrameLayout(parent.getContext());
                // The height is a third of the grid width, or 300 when the grid has not been
                // measured yet. A reused cell keeps the height it was created with.
                int size = parent.getWidth() / 3;
                cell.setLayoutParams(new AdapterView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size > 0 ? size : 300));
                ImageView imageView = new ImageView(parent.getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                CheckBox checkBox = new CheckBox(parent.getContext());
                // The check box takes no taps or focus, so every touch reaches the grid's item
                // click listener.
                checkBox.setClickable(false);
                checkBox.setFocusable(false);
                cell.addView(checkBox, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            }
            Photo photo = mPhotos.get(position);
            // Each bind starts a new Glide load into the cell's image view.
            Glide.with(PhotoPickerActivity.this).load(photo.uri).into((ImageView) cell.getChildAt(0));
            ((CheckBox) cell.getChildAt(1)).setChecked(photo.isChecked);
            return cell;
        }
    }
}
