/*
 * Measures and empties the app's cache folders: the internal cache always, and the external cache
 * only while external storage is mounted. Sizes come from a recursive walk that adds up file
 * lengths. The total is then shown with two decimals in the largest unit that stays at 1 or more.
 * Clearing deletes everything inside each folder but keeps the folder itself.
 */
package dc.framework.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 缓存清理：应用的内部缓存与外部缓存目录
 */
public class DataCleanManager {

    /**
     * 缓存总大小，如 "0K"、"12.35KB"、"1.50MB"
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // getExternalCacheDir can return null, and getFolderSize counts a null folder as 0.
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    /**
     * 清除内部与外部缓存目录中的全部内容
     */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    /**
     * 清除指定目录中的全部内容
     */
    public static void cleanCustomCache(String filePath) {
        if (filePath != null) {
            deleteContents(new File(filePath));
        }
    }

    /**
     * A missing file or null gives 0. A folder that cannot be listed (listFiles returns null) adds
     * nothing.
     */
    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * Deletes everything inside dir and keeps dir itself.
     */
    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // The child folder is emptied first because File.delete cannot remove a folder
                // that still has entries. Any failed delete is passed over silently.
                deleteContents(child);
            }
            child.delete();
        }
    }

    private static String getFormatSize(long size) {
        // For example, 1536 bytes gives 1.5 KB, which is under 1 MB, so the result is "1.50KB".
        // Anything under 1024 bytes gives "0K".
        double kiloByte = size / 1024d;
        if (kiloByte < 1) {
            return "0K";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return twoPlaces(kiloByte) + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return twoPlaces(megaByte) + "MB";
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            return twoPlaces(gigaByte) + "GB";
        }
        return twoPlaces(teraBytes) + "TB";
    }

    private static String twoPlaces(double value) {
        // Double.toString passes the short decimal text to BigDecimal, so HALF_UP rounding sees
        // 1.005 rather than its binary approximation.
        return new BigDecimal(Double.toString(value)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
