/*
 * Returns the absolute path of the external storage root.
 */
package dc.framework.utils;

import android.os.Environment;

/**
 * 文件工具
 */
public class FileUtils {

    /**
     * 外部存储根目录的路径
     */
    public static String getSDDir() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
