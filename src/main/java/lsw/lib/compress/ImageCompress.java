/*
 * Shrinks image files on disk: compressImage walks a list of paths, writes a compressed JPEG into
 * the app cache for any file over 1 MiB, and returns a path list where each such file maps to its
 * compressed copy, or to its own path when decoding fails. compressFromFile works in BitmapFactory
 * passes, first reading only the bounds to pick a power-of-two sample size via
 * calculateInSampleSize, then decoding the pixels and, if still large, decoding again at double
 * the sample size before writing with the given format and quality. Cache directories are created
 * on demand, falling back to the parent directory when creation fails.
 */
package lsw.lib.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ImageCompress {
    private static final String TAG = "ImageCompress";

    /**
     * 判断文件是否超出指定字节大小
     * @param sourceFile
     * @return
     */
    public static boolean checkIsNeedCompress(String sourceFile){
        //判断是否需要压缩大小最大1M
        File file = new File(sourceFile);
        // Strictly greater than 1 MiB (1,048,576 bytes); a missing file has length 0, so it
        // reports no need to compress.
        return file.length() > 1024 * 1024;
    }

    /**
     * 压缩文件
     * @param srcPath
     * @param saveFileAbsolutePath
     * @param sizeSide     宽高最大的边
     * @param format       压缩格式
     * @param quality      压缩质量
     * @return
     * @throws NullPointerException
     * @throws IllegalAccessException
     * @throws FileNotFoundException
     */
    public static boolean compressFromFile(String srcPath,String saveFileAbsolutePath,
                                           float sizeSide,Bitmap.CompressFormat format,int quality)
            throws NullPointerException,IllegalAccessException,FileNotFoundException {
        // A null source fails before the save path and quality are checked; quality outside 0..100
        // throws IllegalArgumentException, which is unchecked and so not listed in the throws
        // clause.
        if (srcPath == null) {
            throw new NullPointerException("sourceFile == null");
        }

        if (TextUtils.isEmpty(saveFileAbsolutePath)) {
            throw new NullPointerException("compressSaveFile is empty");
        }

        if (quality > 100 || quality < 0) {
            throw new IllegalArgumentException("quality must be 0..100");
        }

        //采样率压缩
        BitmapFactory.Options options = new BitmapFactory.Options();

        //只加载图片的边缘大小参数
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, decodeFile only fills outWidth and outHeight and returns no
        // pixels, so just the options matter here.
        Bitmap tempBitmap = BitmapFactory.decodeFile(srcPath, options);

        //计算图片应该压缩比例
        options.inSampleSize = calculateInSampleSize(options, sizeSide);
        options.inJustDecodeBounds = false;
        // Decodes the real pixels at 1/inSampleSize of each side; a null result means the file
        // could not be decoded, and the caller gets false.
        tempBitmap = BitmapFactory.decodeFile(srcPath, options);

        if(tempBitmap==null) return false;
        //判断当前Bitmap大小是否超出1M(/1024/1024),边长超出sizeSide
        int size = tempBitmap.getByteCount()/1024/1024;//字节统计
        int bitmapBorderLength = Math.max(tempBitmap.getWidth(), tempBitmap.getHeight());//Bitmap边长
        // Since size is an int, this holds only from 2 MiB upward and only while the longer side
        // still exceeds sizeSide; then the file is decoded once more at twice the sample size.
        if(size>1.5 && bitmapBorderLength > sizeSide){
            //如果还大再缩放
            options.inSampleSize *= 2;
            options.inJustDecodeBounds = false;
            tempBitmap = BitmapFactory.decodeFile(srcPath, options);
        }

        // Throws FileNotFoundException if the file cannot be opened for writing, e.g. when its
        // parent directory does not exist; an existing file is overwritten.
        FileOutputStream fos = new FileOutputStream(saveFileAbsolutePath);
        //倍数压缩结束之后再进行质量压缩,
        tempBitmap.compress(format, quality, fos);

        // The pixels are released once written, since this bitmap never leaves the method.
        if(!tempBitmap.isRecycled())
            tempBitmap.recycle();

        try {
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * 计算采样率
     * @param options
     * @param side 采样的最大边，宽可能会比side小，
     * @return
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, float side) {
        // Example with side 1028: a 4000x3000 image gives halves 2000 and 1500, both over 1028, so
        // the sample becomes 2; then 1000 and 750 fail, so 2 is returned and decoding yields
        // 2000x1500. The loop stops as soon as either halved side fits, so the decoded long side
        // can stay above side.
        int height = options.outHeight;
        int width = options.outWidth;

        //图片高宽度都在目标尺寸之内，不需要压缩，直接返回1,不压缩采样
        int inSampleSize = 1;

        if (height > side || width > side) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;

            //循环计算出压缩的比例值，每次循环压缩的尺寸为halfHeight/inSampleSize halfWidth/inSampleSize
            //直到最后宽高其中有一个小于设定的最大边side退出循环，
            while ((halfHeight / inSampleSize) > side && (halfWidth / inSampleSize) > side) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * Returns src unchanged when the sizes already match or scaling yields null; otherwise src is
     * recycled, so callers must not use it after a new bitmap comes back. Filtering is on only
     * when no side shrinks.
     */
    private static Bitmap createScaleBitmap(Bitmap src, int dstWidth, int dstHeight) {
        if (src == null) {
            return null;
        }

        // 原始图像的宽高
        int width = src.getWidth();
        int height = src.getHeight();
        if (width == dstWidth && height == dstHeight) {
            return src;
        }

        //压缩判定为图片尺寸较大，true启用抗锯齿,false：关闭过滤，图片不抗锯齿，从而降低质量，对于缩放的小图很有用
        boolean needsDownScaling = width > dstWidth || height > dstHeight;

        Bitmap dst = Bitmap.createScaledBitmap(src, dstWidth, dstHeight, !needsDownScaling);
        if (dst == null) {
            return src;
        }

        if (src != dst) { // 如果没有缩放，那么不回收
            src.recycle(); // 释放Bitmap的native像素数组
        }
        return dst;
    }


    /**
     * 获取缓存中的cache/compress目录下的路径，不存在则建立一个目录返回
     * @param context
     * @return
     */
    private static File getCacheImageCompressDir(Context context){
        // Yields cache/image/compress, or cache/image when compress cannot be made, or the cache
        // root when image itself cannot be made.
        File dir = getCacheImageDir(context);
        File compressDir = new File(dir,"compress");
        //如果压缩目录不存在建立一个，仍不存在返回cache/image路径
        if(compressDir.exists() || compressDir.mkdir()){
            dir = compressDir;
        }else{
            Log.i(TAG, "getCacheImageCompressDir: 创建compress目录失败");
        }
        return dir;
    }

    private static File getCacheImageDir(Context context){
        //获取图片缓存根目录
        File cacheDir = context.getApplicationContext().getCacheDir();
        //获取图片缓存目录
        File dir = new File(cacheDir,"image");

        //如果目录不存在则建立，建立失败返回根目录
        if(!dir.exists() && !dir.mkdir()){
            Log.i(TAG, "getCacheImageDir: 创建image目录失败");
            dir = cacheDir;
        }
        return dir;
    }

    /**
     * 压缩图片文件，返回压缩之后的文件路径，做了错误规避，如果压缩失败压缩路径用原始路径代替
     * 放回的目录在Cache/compress目录下
     * @param context
     * @param srcPaths
     * @return
     */
    public static ArrayList<String> compressImage(Context context,List<String> srcPaths){
        ArrayList<String> compressSaveAbsolutePaths = new ArrayList<>();
        // Null or empty input yields an empty list; otherwise each path adds at most one entry, in
        // input order.
        if(srcPaths!=null && !srcPaths.isEmpty()){
            File insideCompressDir = null;
            for(String path:srcPaths){
                //是否需要压缩
                boolean isCompress = checkIsNeedCompress(path);
                if(isCompress){
                    try {
                        //获取缓存目录compress目录路径
                        insideCompressDir = getCacheImageCompressDir(context);
                        // Output is always JPEG at quality 100 with a side limit of 1028, so the
                        // size reduction comes mostly from the sample size.
                        String compressSavePath = insideCompressDir.getAbsolutePath() + "/COMPRESS_"+System.currentTimeMillis() + ".jpg";
                        boolean isSuccess = compressFromFile(path, compressSavePath, 1028f, Bitmap.CompressFormat.JPEG, 100);
                        //压缩成功使用压缩后的文件路径
                        if(isSuccess){
                            compressSaveAbsolutePaths.add(compressSavePath);
                        }else{
                            //错误规避，压缩失败使用源文件路径
                            compressSaveAbsolutePaths.add(path);
                        }
                    } catch (IllegalAccessException | FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }else{
                    //不压缩原样返回
                    compressSaveAbsolutePaths.add(path);
                }
            }
        }
        return compressSaveAbsolutePaths;
    }

}
