/*
 * One folder of images; AlbumHelper creates imageList before adding the folder's first image.
 */
package net.renleria.publicalbum;

import java.util.List;

/**
 * 相册里的一个文件夹
 */
public class ImageBucket {

    public List<ImageItem> imageList;
}
