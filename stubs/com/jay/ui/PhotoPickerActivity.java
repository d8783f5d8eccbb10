// Working replacement for the photo picker library (com.jay.ui), written from the app's calls: the same
// picker as me.nereo.multi_image_selector.MultiImageSelectorActivity, with this library's extras.
// In: "is_multi_select" (boolean), "max_select_size" (int), "default_select_array" (ArrayList<String>).
// Result RESULT_OK: multi mode "default_select_array" (ArrayList<String> of absolute paths),
// single mode "default_select" (the one path as a String).
package com.jay.ui;

import android.content.Intent;

import java.util.ArrayList;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

public class PhotoPickerActivity extends MultiImageSelectorActivity {
    public static final String EXTRA_MULTI = "is_multi_select";
    public static final String EXTRA_MAX = "max_select_size";
    public static final String EXTRA_SELECTED_ARRAY = "default_select_array";
    public static final String EXTRA_SELECTED = "default_select";

    @Override
    protected boolean readMulti(Intent intent) {
        return intent.getBooleanExtra(EXTRA_MULTI, false);
    }

    @Override
    protected int readMaxCount(Intent intent) {
        return intent.getIntExtra(EXTRA_MAX, 9);
    }

    @Override
    protected boolean readShowCamera(Intent intent) {
        return false;
    }

    @Override
    protected ArrayList<String> readDefaults(Intent intent) {
        return intent.getStringArrayListExtra(EXTRA_SELECTED_ARRAY);
    }

    @Override
    protected void putResult(Intent data, ArrayList<String> paths, boolean multiMode) {
        if (multiMode) {
            data.putStringArrayListExtra(EXTRA_SELECTED_ARRAY, paths);
        } else {
            data.putExtra(EXTRA_SELECTED, paths.isEmpty() ? null : paths.get(0));
        }
    }
}
