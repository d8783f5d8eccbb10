/*
 * Reads a whole asset file into a UTF-8 string and returns an empty string when the file cannot be
 * opened or read.
 */
package com.lz.lswbuyer.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads bundled files.
 */
public final class ResourceUtil {

    private ResourceUtil() {
    }

    /**
     * @return the text of the assets file, or "" when it can't be read
     */
    public static String geFileFromAssets(Context context, String fileName) {
        // try-with-resources closes the asset stream on both the normal and the error path.
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            // Copies 4 KB chunks until read returns -1, so the whole file is held in memory.
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            // Decoding happens once at the end, so multi-byte characters split across chunk
            // borders stay intact.
            return out.toString("UTF-8");
        } catch (IOException e) {
            return "";
        }
    }
}
