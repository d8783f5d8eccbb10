/*
 * getCompressBm reads a photo in two passes: first only its size, then its pixels at a
 * power-of-two sample that keeps both sides at or under 1280. saveBitmap writes a bitmap to a JPEG
 * file, creating its folder first.
 */
package com.lz.lswbuyer.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Decodes a scaled-down bitmap of a picked photo and writes bitmaps to files for upload.
 */
public final class ImageUtil {

    private static final int MAX_SIDE = 1280;

    private ImageUtil() {
    }

    public static Bitmap getCompressBm(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels load.
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // For a 4000x3000 photo, sample 2 gives 2000 wide, which is still too big; sample 4 gives
        // 1000x750, which fits. Sizes of 0 or less never enter the loop.
        while (options.outWidth / sample > MAX_SIDE || options.outHeight / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        // inSampleSize works in powers of two, matching the doubling above.
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    public static File saveBitmap(String path, Bitmap bitmap) {
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // JPEG quality 80 out of 100; the file keeps the caller's name whatever its extension.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.flush();
        } catch (IOException e) {
            // A write failure returns null, and the finally block still closes the stream.
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
        return file;
    }
}
