package com.telrotro.andbase.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.telrotro.andbase.utils.log.KLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

/**
 * Picture shrinking: by size when decoding, then by JPEG quality into a cache file.
 */
public class ImageUtil {

    public interface OnCompressedListener {
        void onCompressed(String path);
    }

    /** Decodes the picture at path, sampled down by powers of two until it fits w x h. */
    public static Bitmap compressImgBySize(String path, int w, int h) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= w || options.outHeight / (sample * 2) >= h) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Lowers the JPEG quality until the data is at most maxBytes (or the quality reaches 10),
     * writes it to a file in the "img_cache" folder and hands that path to the listener.
     */
    public static void compressImgByQuality(Context context, Bitmap bitmap, int maxBytes, OnCompressedListener listener) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > maxBytes && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        String path = FileUtil.getCacheDir(context, "img_cache").getPath() + File.separator
                + "compress_" + System.currentTimeMillis() + ".jpg";
        try {
            FileUtil.saveFileToDisk(out.toByteArray(), path);
        } catch (IOException e) {
            KLog.e("ImageUtil", "save failed: " + e.getMessage());
            return;
        }
        listener.onCompressed(path);
    }
}
