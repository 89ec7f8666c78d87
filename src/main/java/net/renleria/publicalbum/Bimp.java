/*
 * One static list for the whole process, so a selection stays until some caller changes it.
 */
package net.renleria.publicalbum;

import java.util.ArrayList;

/**
 * 相册里已选中的图片（各页面共用）
 */
public class Bimp {

    public static ArrayList<ImageItem> selectedItems = new ArrayList<>();
}
