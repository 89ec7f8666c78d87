/*
 * Null-tolerant emptiness checks for collections, maps and string arrays, so callers need no
 * separate null test.
 */
package net.renleria.util;

import android.text.TextUtils;

import java.util.Collection;
import java.util.Map;

/**
 * 集合判空工具
 */
public class CollectionUtil {

    /**
     * null 或没有元素时为 true
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * Same rule as the collection overload: a null map counts as empty.
     */
    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    /**
     * 数组的每一项都已填上内容（非空字符串）时为 true
     */
    public static boolean isArrayFillContent(String[] array) {
        // A null or zero-length array counts as not filled, so an empty array gives false rather
        // than a vacuous true.
        if (array == null || array.length == 0) return false;
        for (String item : array) {
            if (TextUtils.isEmpty(item)) return false;
        }
        return true;
    }
}
