/*
 * Reads the device's images through a ContentResolver and groups them by folder into ImageBucket
 * lists, kept in a lazily created singleton. init must run before getImagesBucketList, because the
 * resolver is null until then. The first query maps each image id to its system thumbnail path.
 * The second walks every image, opens a bucket the first time a BUCKET_ID appears, and attaches a
 * thumbnail path when one was found.
 */
package net.renleria.publicalbum;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 从系统媒体库读取图片，按相册（文件夹）分组
 */
public class AlbumHelper {

    private static AlbumHelper instance;
    private ContentResolver contentResolver;
    private List<ImageBucket> buckets;

    private AlbumHelper() {
    }

    public static AlbumHelper getHelper() {
        if (instance == null) {
            instance = new AlbumHelper();
        }
        return instance;
    }

    /**
     * 释放单例和已读取的列表
     */
    public static void DesoryAlbumHeler() {
        // Dropping the instance also drops its resolver and cached buckets, so the next
        // getHelper() returns a new object that needs init again.
        instance = null;
    }

    public void init(Context context) {
        contentResolver = context.getContentResolver();
    }

    /**
     * 各相册及其图片；refresh 为 false 时沿用上次读取的结果
     */
    public List<ImageBucket> getImagesBucketList(boolean refresh) {
        // A cached list is returned as it is, even when it is empty; only refresh forces a new
        // query.
        if (buckets != null && !refresh) {
            return buckets;
        }
        // Maps image id to thumbnail file path; an image with no thumbnail row later gets null as
        // its thumbnailPath.
        Map<Long, String> thumbnails = new HashMap<>();
        try (Cursor cursor = contentResolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Thumbnails.IMAGE_ID, MediaStore.Images.Thumbnails.DATA}, null, null, null)) {
            // query may return null, so the cursor is checked on every pass; try-with-resources
            // skips closing a null cursor and closes a real one even if reading throws.
            while (cursor != null && cursor.moveToNext()) {
                thumbnails.put(cursor.getLong(0), cursor.getString(1));
            }
        }
        // LinkedHashMap keeps buckets in the order their first image came from the cursor, and the
        // returned list follows that order.
        Map<String, ImageBucket> byBucket = new LinkedHashMap<>();
        try (Cursor cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                        MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.DATE_MODIFIED},
                null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                String bucketId = cursor.getString(2);
                ImageBucket bucket = byBucket.get(bucketId);
                if (bucket == null) {
                    bucket = new ImageBucket();
                    bucket.imageList = new ArrayList<>();
                    byBucket.put(bucketId, bucket);
                }
                ImageItem item = new ImageItem();
                item.imagePath = cursor.getString(1);
                item.thumbnailPath = thumbnails.get(cursor.getLong(0));
                item.imageModeTime = cursor.getLong(3);
                bucket.imageList.add(item);
            }
        }
        // Each refresh builds a new list, so a caller still holding the old one keeps seeing the
        // old contents.
        buckets = new ArrayList<>(byBucket.values());
        return buckets;
    }
}
