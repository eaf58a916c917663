package com.telrotro.andbase.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Cache folders and file writing.
 */
public class FileUtil {

    /**
     * A folder of that name in the external cache when storage is mounted, else in the internal
     * cache; it is made if missing.
     */
    public static File getCacheDir(Context context, String dirName) {
        File root = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                && context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File dir = new File(root, dirName);
        dir.mkdirs();
        return dir;
    }

    public static void saveFileToDisk(byte[] data, String fullPath) throws IOException {
        FileOutputStream out = new FileOutputStream(fullPath);
        try {
            out.write(data);
        } finally {
            out.close();
        }
    }
}
