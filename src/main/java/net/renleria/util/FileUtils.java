/*
 * File helpers for app media. They build timestamped snapshot and video paths and create the
 * needed folders, write Base64 image data to disk, delete files or whole folder trees, and format
 * byte and speed values for display.
 */
package net.renleria.util;

import android.text.TextUtils;
import android.util.Base64;

import net.renleria.application.RenleriaApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Locale;

/**
 * 本地文件：截图、录像路径、删除、大小显示
 */
public class FileUtils {

    /**
     * 应用外部文件目录下的 dirName/fileName_时间戳.png
     */
    public static String getSnapshotFilePath(String dirName, String fileName) {
        File root = RenleriaApplication.context().getExternalFilesDir(null);
        // getExternalFilesDir returns null when external storage is unavailable, so internal
        // storage is used instead.
        if (root == null) root = RenleriaApplication.context().getFilesDir();
        File dir = new File(root, dirName);
        if (!dir.exists()) dir.mkdirs();
        // Two calls within the same millisecond with the same names produce the same path.
        return new File(dir, fileName + "_" + System.currentTimeMillis() + ".png").getAbsolutePath();
    }

    /**
     * 把 Base64 图片数据（可带 data:image/...;base64, 前缀）写到 path；成功返回 path，失败返回 ""
     */
    public static String generateImage(String base64, String path) {
        if (TextUtils.isEmpty(base64) || TextUtils.isEmpty(path)) return "";
        int comma = base64.indexOf("base64,");
        // Cuts everything up to and including the first "base64," marker, so a data-URI header is
        // dropped and plain Base64 passes through unchanged.
        if (comma >= 0) base64 = base64.substring(comma + "base64,".length());
        try (OutputStream out = new FileOutputStream(path)) {
            out.write(Base64.decode(base64, Base64.DEFAULT));
            return path;
        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static boolean isExist(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /**
     * 删除文件，或整个目录
     */
    public static void delete(String path) {
        if (TextUtils.isEmpty(path)) return;
        deleteFile(new File(path));
    }

    private static void deleteFile(File file) {
        // listFiles returns null for a plain file, which ends the recursion; children go first
        // because File.delete fails on a non-empty folder.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }

    /**
     * 本场比赛的录像文件：录像目录/dirName/比赛id/时间戳.mp4
     */
    public static String getTrimmedVideoPath(String scheduleId, String dirName) {
        File dir = new File(DirUtil.getRecordRootPath(dirName), scheduleId);
        if (!dir.exists()) dir.mkdirs();
        return new File(dir, System.currentTimeMillis() + ".mp4").getAbsolutePath();
    }

    /**
     * 字节数显示为 MB（保留两位小数）
     */
    public static String byteToMB(long bytes) {
        // Example: 1572864 bytes / 1024 / 1024 = 1.5, shown as "1.50MB".
        return String.format(Locale.getDefault(), "%.2fMB", bytes / 1024f / 1024f);
    }

    /**
     * 下载速度（KB/s）显示为 KB/s 或 MB/s
     */
    public static String kbToMB(int speedKB) {
        if (speedKB < 1024) {
            return speedKB + "KB/s";
        }
        // Example: 1536 gives 1.50MB/s, while 1023 stays "1023KB/s".
        return String.format(Locale.getDefault(), "%.2fMB/s", speedKB / 1024f);
    }
}
