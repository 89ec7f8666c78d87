/*
 * XORs a sequence of values together into a single check value.
 */
package net.renleria.device;

/**
 *异或
 */

public class XORUtil {
    public static void main(String[] args) {
        System.out.println(Integer.toHexString(getXor(new int[]{0x59, 0x59, 0x00, 0x0A, 0x00, 0x52, 0x00})).toUpperCase());
    }
    /**
     * Starts from 0, so an empty array gives 0; inputs are not masked, so bits above the low byte
     * pass through.
     */
    public static int getXor(int[] bytes) {
        int result = 0;
        for (int i = 0; i < bytes.length; i++) {
            result ^= bytes[i];
        }
        return result;
    }
}
