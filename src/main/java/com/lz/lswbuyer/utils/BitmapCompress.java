/*
 * Shrinks a photo so its longer side is at most a given number of pixels, then re-encodes it as a
 * JPEG under a random name in external storage. The path overload skips small files and decodes
 * the image subsampled to save memory. It then hands the bitmap to the bitmap overload, which does
 * the exact scaling and lowers the JPEG quality until the output fits in 102400 bytes or the
 * quality floor is reached. A null result means decoding or writing failed.
 */
package com.lz.lswbuyer.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

public final class BitmapCompress {


    /**
     * 根据图片路径压缩图片
     *
     * @param filePath 本地图片路劲
     * @param pixels   像素
     * @return 压缩成功返回压缩后的文件，无需压缩时返回filePath路径下的文件，失败返回null
     */
    public File compressBitmap(String filePath, int pixels) {
        File file = new File(filePath);
        //如果图片小于100KB 就不进行压缩
        if (file.exists() && file.length() > 102400) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // 若设置为true，则解析器返回的bitmap为null
            // 但是可以得到图片的宽和高
            options.inJustDecodeBounds = true;
            // Only the size is read here, so the full image is not loaded into memory.
            BitmapFactory.decodeFile(filePath, options);
            /**
             * inSampleSize的意义
             * 1.inSampleSize为1，则表示图片的长宽为原始值。
             * 2.当inSampleSize为2，则表示长宽为为原始值的1/2大小，即图片大小为原图的1/4。
             * 3.由此可知 当inSampleSize值越大，图片越小。
             */
            int sampleSize;
            // The longer side divided by the target gives the factor, rounded down: a 4000x3000
            // image with pixels 1000 gives 4, and an image already within the target gives 1.
            // BitmapFactory rounds other values down to a power of two, so 3 acts as 2 and the
            // decode stays at or above the target.
            if (options.outWidth >= options.outHeight && options.outWidth > pixels) {
                sampleSize = (int) (options.outWidth / (float) pixels);
            } else if (options.outHeight > options.outWidth && options.outHeight > pixels) {
                sampleSize = (int) (options.outHeight / (float) pixels);
            } else {
                sampleSize = 1;
            }
            // A fresh Options clears inJustDecodeBounds so that the second decode returns pixels.
            options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize;
            System.out.println("options.inSampleSize = " + options.inSampleSize);
            Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
            return bitmap == null ? null : compressBitmap(bitmap, pixels);
        }
        return file;
    }
    /**
     * 压缩图片
     *
     * @param bitmap Bitmap对象
     * @param pixels 像素
     * @return 压缩后的文件，失败返回null
     */
    public File compressBitmap(Bitmap bitmap, int pixels) {
        // Exact scale on the longer side: 2000x1500 with pixels 1000 gives 0.5 and a 1000x750
        // bitmap, while smaller images keep a scale of 1.
        int maxLen = bitmap.getWidth() >= bitmap.getHeight()? bitmap.getWidth():bitmap.getHeight();
        float scale = 1;
        if(maxLen>pixels)
            scale = (pixels*1f)/maxLen;
        if(scale > 1){
            scale = 1;
        }
        // From here on, bitmap refers to the scaled copy, which the finally block recycles whether
        // or not writing succeeds.
        bitmap = Bitmap.createScaledBitmap(bitmap, (int)(bitmap.getWidth() * scale), (int)(bitmap.getHeight() * scale), true);

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        File file = new File(Environment.getExternalStorageDirectory() + File.separator + UUID.randomUUID().toString() + ".jpg");
        try {
            file.createNewFile();
            // Tries quality 100, 99, 98 and so on in memory until the JPEG is at most 102400 bytes
            // or the quality reaches 1.
            do {
                baos.reset();
                // 质量压缩方法，把压缩后的数据存放到baos中,quality是压缩质量
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                baos.flush();
                quality--;
                System.out.println("scale = " + baos.size());
            } while (baos.size() > 102400 && quality > 1);
            baos.close();

            // The file on disk is encoded again with the quality left by the loop rather than
            // copied from baos.
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos);
            fos.flush();
            fos.close();

            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            int width = bitmap.getWidth();
            System.out.println("width = " + width);
            int height = bitmap.getHeight();
            System.out.println("height = " + height);
            bitmap.recycle();
        }
    }


}
