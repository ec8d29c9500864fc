/*
 * Resolves the folder dcpro/cache under the external storage root, creates it when it is not yet a
 * directory, and returns its absolute path.
 */
package dc.framework.storage;

import android.os.Environment;

import java.io.File;

/**
 * 存储目录配置
 */
public class StorageConfig {

    /**
     * 缓存目录（如拍摄的证件照片）：外部存储下的 dcpro/cache，不存在时创建
     */
    public static String getCachePath() {
        File dir = new File(Environment.getExternalStorageDirectory(), "dcpro/cache");
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
