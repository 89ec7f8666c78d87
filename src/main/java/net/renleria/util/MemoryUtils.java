package net.renleria.util;

import android.os.Environment;
import android.os.StatFs;

/**
 * 存储空间
 */
public class MemoryUtils {

    /**
     * 外部存储可用字节数；外部存储未挂载时为 0
     */
    public static long getAvailableExternalMemorySize() {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return 0;
        }
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        // Free blocks times block size, with both taken as long, so large volumes do not overflow
        // int.
        return stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
    }

    /**
     * 字节数换算为整 GB（向下取整）
     */
    public static long formatSize(long size) {
        // Truncating division: 1.5 GB (1610612736 bytes) gives 1, and anything under 1 GB gives 0.
        return size / (1024L * 1024L * 1024L);
    }
}
