// Working replacement for the multi-image-selector library (me.nereo.multi_image_selector), written from
// the app's calls: a grid of the device's pictures (MediaStore), newest first, optionally led by a camera
// cell. Extras in: "show_camera" (boolean), "select_count_mode" (int: 0 single, 1 multi),
// "max_select_count" (int), "default_list" (ArrayList<String> of paths already chosen).
// Result RESULT_OK under "select_result": in multi mode the ArrayList<String> of chosen absolute paths
// (after the confirm button), in single mode the one path as a String (at the first tap), as the app's
// callers read it. Back gives RESULT_CANCELED with no data. com.jay.ui.PhotoPickerActivity reuses this
// picker with its own extras through the protected methods below.
package me.nereo.multi_image_selector;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class MultiImageSelectorActivity extends Activity {
    public static final String EXTRA_SHOW_CAMERA = "show_camera";
    public static final String EXTRA_SELECT_MODE = "select_count_mode";
    public static final String EXTRA_SELECT_COUNT = "max_select_count";
    public static final String EXTRA_DEFAULT_SELECTED_LIST = "default_list";
    public static final String EXTRA_RESULT = "select_result";
    public static final int MODE_SINGLE = 0;
    public static final int MODE_MULTI = 1;

    private static final int REQUEST_CAMERA = 100;
    private static final int REQUEST_PERMISSION = 101;
    private static final int DEFAULT_MAX = 9;

    private final List<String> images = new ArrayList<>();
    private final ArrayList<String> selected = new ArrayList<>();
    private boolean multi;
    private int maxCount;
    private boolean camera;
    private GridAdapter adapter;
    private Button confirm;

    // ----- extras and result; PhotoPickerActivity reads and answers under its own keys -----

    protected boolean readMulti(Intent intent) {
        return intent.getIntExtra(EXTRA_SELECT_MODE, MODE_MULTI) == MODE_MULTI;
    }

    protected int readMaxCount(Intent intent) {
        return intent.getIntExtra(EXTRA_SELECT_COUNT, DEFAULT_MAX);
    }

    protected boolean readShowCamera(Intent intent) {
        // This extra defaults to false here, so the camera cell appears only when a caller asks
        // for it; the library's activity defaults it to true.
        return intent.getBooleanExtra(EXTRA_SHOW_CAMERA, false);
    }

    protected ArrayList<String> readDefaults(Intent intent) {
        return intent.getStringArrayListExtra(EXTRA_DEFAULT_SELECTED_LIST);
    }

    protected void putResult(Intent data, ArrayList<String> paths, boolean multiMode) {
        if (multiMode) {
            data.putStringArrayListExtra(EXTRA_RESULT, paths);
        } else {
            // In single mode the library answers with a one-element ArrayList under this key, the
            // same as in multi mode. This replacement puts a bare String instead, or null when the
            // list is empty.
            data.putExtra(EXTRA_RESULT, paths.isEmpty() ? null : paths.get(0));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        multi = readMulti(intent);
        maxCount = readMaxCount(intent);
        camera = readShowCamera(intent);
        ArrayList<String> defaults = readDefaults(intent);
        if (multi && defaults != null) {
            selected.addAll(defaults);
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView title = new TextView(this);
        title.setText("图片");
        title.setTextSize(18);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        confirm = new Button(this);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWith(selected);
            }
        });
        confirm.setVisibility(multi ? View.VISIBLE : View.GONE);
        bar.addView(confirm);
        int pad = dp(8);
        bar.setPadding(pad, pad, pad, pad);
        root.addView(bar);

        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setHorizontalSpacing(dp(2));
        grid.setVerticalSpacing(dp(2));
        grid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        adapter = new GridAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onCellClick(position);
            }
        });
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        updateConfirm();

        String permission = Build.VERSION.SDK_INT >= 33 ? "android.permission.READ_MEDIA_IMAGES"
                : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{permission}, REQUEST_PERMISSION);
        } else {
            loadImages();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        }
    }

    /** Paths of the device's pictures, newest first. */
    private void loadImages() {
        images.clear();
        Cursor cursor = null;
        try {
            // Every picture goes into one grid, newest first. The library's picker also lets the
            // user switch between folders.
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA}, null, null,
                    MediaStore.Images.Media.DATE_ADDED + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).exists()) {
                    images.add(path);
                }
            }
        } catch (RuntimeException e) {
            Toast.makeText(this, "无法读取图片", Toast.LENGTH_SHORT).show();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void onCellClick(int position) {
        if (camera && position == 0) {
            // No EXTRA_OUTPUT is set on this intent, so the camera hands back only a small
            // thumbnail Bitmap under "data", and onActivityResult saves that thumbnail. The
            // library gives the camera a temporary output file and returns the full-size picture.
            Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (capture.resolveActivity(getPackageManager()) != null) {
                startActivityForResult(capture, REQUEST_CAMERA);
            } else {
                Toast.makeText(this, "没有相机", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        String path = images.get(camera ? position - 1 : position);
        if (!multi) {
            ArrayList<String> one = new ArrayList<>();
            one.add(path);
            finishWith(one);
            return;
        }
        if (selected.contains(path)) {
            selected.remove(path);
        } else if (selected.size() >= maxCount) {
            Toast.makeText(this, "最多选择" + maxCount + "张", Toast.LENGTH_SHORT).show();
            return;
        } else {
            selected.add(path);
        }
        updateConfirm();
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA || resultCode != RESULT_OK || data == null || data.getExtras() == null) {
            return;
        }
        Object photo = data.getExtras().get("data");
        if (!(photo instanceof Bitmap)) {
            return;
        }
        File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        File file = new File(dir, "camera_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            ((Bitmap) photo).compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            Toast.makeText(this, "保存照片失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // a photo just taken is chosen at once, with what was already chosen
        ArrayList<String> paths = new ArrayList<>();
        if (multi) {
            paths.addAll(selected);
        }
        paths.add(file.getAbsolutePath());
        finishWith(paths);
    }

    private void finishWith(ArrayList<String> paths) {
        Intent data = new Intent();
        putResult(data, paths, multi);
        setResult(RESULT_OK, data);
        finish();
    }

    private void updateConfirm() {
        if (confirm != null) {
            confirm.setText("完成(" + selected.size() + "/" + maxCount + ")");
            confirm.setEnabled(!selected.isEmpty());
        }
    }

    private int dp(int v) {
        return (int) (v * getResources().getDisplayMetrics().density);
    }

    private class GridAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return images.size() + (camera ? 1 : 0);
        }

        @Override
        public Object getItem(int position) {
            return camera && position == 0 ? null : images.get(camera ? position - 1 : position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Cell cell = convertView instanceof Cell ? (Cell) convertView : new Cell(MultiImageSelectorActivity.this);
            String path = (String) getItem(position);
            if (path == null) {
                cell.image.setImageDrawable(null);
                cell.image.setBackgroundColor(Color.DKGRAY);
                cell.mark.setText("拍照");
                cell.mark.setVisibility(View.VISIBLE);
            } else {
                cell.image.setBackgroundColor(Color.LTGRAY);
                Glide.with(MultiImageSelectorActivity.this).load(new File(path)).centerCrop().into(cell.image);
                cell.mark.setText("✓");
                cell.mark.setVisibility(multi && selected.contains(path) ? View.VISIBLE : View.GONE);
            }
            return cell;
        }
    }

    /** A square grid cell: the picture, with a mark over it when chosen. */
    private static class Cell extends FrameLayout {
        final ImageView image;
        final TextView mark;

        Cell(Context context) {
            super(context);
            image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(image, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mark = new TextView(context);
            mark.setTextColor(Color.WHITE);
            mark.setBackgroundColor(0x9900aa00);
            mark.setPadding(8, 2, 8, 2);
            addView(mark, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.TOP | Gravity.END));
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }
}
