package com.belvenia.belvenia.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Clears the app's cached files, e.g. the image cache Glide keeps under the cache directory.
 */
public class CleanMessageUtil {

    /**
     * Deletes everything under the internal cache directory and, when external storage is
     * mounted, under the external cache directory. The directories themselves stay. Runs on the
     * calling thread and returns when done.
     */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            deleteDir(child);
        }
    }

    private static boolean deleteDir(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteDir(child);
                }
            }
        }
        return file.delete();
    }
}
