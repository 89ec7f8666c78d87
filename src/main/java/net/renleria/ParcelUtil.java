package net.renleria;

/**
 * Named aliases for Integer.MAX_VALUE and Long.MAX_VALUE.
 */
public class ParcelUtil {
    /** 限定Java 最大的 int 型值 */
    public static final int MAX_INT_VALUE = Integer.MAX_VALUE;
    /** 限定Java 最大的 long 型值 */
    public static final long MAX_LONG_VALUE = Long.MAX_VALUE;
}
