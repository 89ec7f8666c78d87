/*
 * Turns a string into an unpadded uppercase hex string, one chunk per byte of its platform-default
 * encoding, and returns the byte count with it.
 */
package net.renleria.device;

import android.util.Pair;

public class StringToAscii {

    /**
     * The count equals the byte count, which exceeds the character count for characters that
     * encode to several bytes; an empty name gives a count of 0 and no hex text.
     */
    public static Pair<Integer, String> toAscii(String name) {
        int count = 0;
        StringBuilder builder = new StringBuilder();
        byte[] bytes = name.getBytes();

        for (int i = 0; i < bytes.length; i++) {
            int integer = bytes[i] & 0xFF;
            builder.append(toHex(integer));
            count++;
        }

        return Pair.create(count, builder.toString());
    }

    /**
     * Converts by base-16 recursion without zero padding. 171 has prefix 10 and suffix 11, giving
     * toHex(10) plus "B", which is "AB". 5 gives just "5", so each byte's chunk is one or two
     * characters long.
     */
    public static String toHex(int c) {
        StringBuilder builder = new StringBuilder();

        int prefix = c / 16;
        if (prefix == 0) {
            return digitToHex(c);
        } else {
            int suffix = c % 16;
            return builder.append(toHex(prefix)).append(digitToHex(suffix)).toString();
        }
    }

    /**
     * Maps 10 to 15 onto A to F and writes any other value as its decimal digits, so callers pass
     * 0 to 15.
     */
    private static String digitToHex(int d) {
        StringBuilder builder = new StringBuilder();
        switch (d) {
            case 10:
                builder.append("").append("A");
                break;
            case 11:
                builder.append("").append("B");
                break;
            case 12:
                builder.append("").append("C");
                break;
            case 13:
                builder.append("").append("D");
                break;
            case 14:
                builder.append("").append("E");
                break;
            case 15:
                builder.append("").append("F");
                break;
            default:
                builder.append("").append(d);
                break;

        }
        return builder.toString();
    }

}
