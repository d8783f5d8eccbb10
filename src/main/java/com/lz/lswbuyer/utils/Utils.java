/*
 * Holds two helpers: a process-wide double-tap guard kept in one static timestamp, and an image
 * shrinker that decodes a picked picture at reduced size and writes it as JPEG into DataManager's
 * image folder, falling back to the original file on any failure.
 */
package com.lz.lswbuyer.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lz.lswbuyer.common.DataManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 杂项工具
 */
public final class Utils {

    private static final long DOUBLE_CLICK_INTERVAL = 800;
    /**
     * Shared by every caller in the process, so taps on two different buttons within the interval
     * also count as a double tap; it starts at 0, so the first call returns false.
     */
    private static long lastClickTime;

    private Utils() {
    }

    /** True when called again within a short interval (a double tap). */
    public static synchronized boolean isFastDoubleClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < DOUBLE_CLICK_INTERVAL;
        // Updated even when the call is judged fast: with calls at 1000, 1500 and 2000 ms, the
        // last two both return true, each being 500 ms after the one before.
        lastClickTime = now;
        return fast;
    }

    /**
     * The picture to upload: a scaled-down JPEG copy of the picked image in the app's image folder,
     * or the original file when it cannot be decoded.
     */
    public static File getFile(DataManager dataManager, String imagePath, Context context) {
        File origin = new File(imagePath);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, bounds);
        int sample = 1;
        // Doubles the sample until both sides fit in 1280: a 4000x3000 image goes 1, then 2 (2000
        // wide, still too big), then 4 (1000x750), so sample ends at 4.
        while (bounds.outWidth / sample > 1280 || bounds.outHeight / sample > 1280) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
        if (bitmap == null) {
            return origin;
        }
        File dir = dataManager.getImageDir();
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Named after the source file, so shrinking the same picture again overwrites the earlier
        // copy.
        File out = new File(dir, "upload_" + origin.getName());
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, fos);
            return out;
        } catch (IOException e) {
            // Also reached when the folder could not be created, because opening the stream then
            // fails; the caller gets the untouched original.
            return origin;
        } finally {
            // Runs after compress has written the file, so the returned file stays whole while the
            // bitmap's memory is freed.
            bitmap.recycle();
        }
    }
}
