/*
 * Holds a compile-time DEBUG flag, which is set to false.
 */
package net.renleria;

public class Debug {

    public static final boolean DEBUG = false;
}
