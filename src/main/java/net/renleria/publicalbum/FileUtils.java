/*
 * File helpers for the album flow: deleting a file or a whole tree, checking a size limit, and
 * copying an asset to disk. None of the deletes look at the boolean that File.delete returns, so
 * callers cannot tell whether removal succeeded.
 */
package net.renleria.publicalbum;

import android.content.Context;
import android.text.TextUtils;

import net.renleria.util.DirUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 本地文件：删除临时图片、检查大小、复制 assets
 */
public class FileUtils {

    /**
     * 删除单个文件（如压缩后已上传的图片）
     */
    public static void delFile(String path) {
        if (TextUtils.isEmpty(path)) return;
        File file = new File(path);
        // isFile is false for folders and missing paths, so only a plain file is removed.
        if (file.isFile()) {
            file.delete();
        }
    }

    /**
     * 删除文件或整个目录
     */
    public static void DeleteFile(File file) {
        if (file == null || !file.exists()) return;
        // listFiles returns null for a plain file, so recursion runs only for folders; children go
        // first because a folder must be empty before delete can remove it.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                DeleteFile(child);
            }
        }
        file.delete();
    }

    /**
     * 删除分享用的截图目录（AppUtils.GetandSaveCurrentImage 存放截图的 DirUtil.getImgDirPath()/shot）
     */
    public static void deleteShorDir() {
        DeleteFile(new File(DirUtil.getImgDirPath(), "shot"));
    }

    /**
     * 文件大小是否超过 limitMB 兆字节
     */
    public static boolean fileSizeGreaterFiveMB(String path, long limitMB) {
        if (TextUtils.isEmpty(path)) return false;
        // Counts binary megabytes, so limitMB 5 means 5,242,880 bytes; a missing file has length 0
        // and never exceeds the limit.
        return new File(path).length() > limitMB * 1024L * 1024L;
    }

    /**
     * 把 assets 里的文件复制到 destDir + destName（两者直接拼接）
     */
    public static void copyAssetToFile(Context context, String assetName, String destDir, String destName) throws IOException {
        // No separator is added, so destDir needs a trailing one: "dir/" + "a.txt" gives
        // dir/a.txt.
        File dest = new File(destDir + destName);
        File parent = dest.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent);
        }
        // Copies in 8 KB blocks, overwrites any existing file, and closes both streams even if the
        // copy throws.
        try (InputStream in = context.getAssets().open(assetName); OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }
}
