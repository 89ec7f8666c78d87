/*
 * Named integer codes, where each name simply repeats its value, except STATUS_SUCCESS, which is
 * 1.
 */
package net.renleria.network;

public class Status {
    public static final int CODE_99 = 99;
    /**
     * Equals STATUS_OK in SwitchStatusMapUtil and STATE_OK in SwitchMapUtil, but those classes
     * keep their own copies. Changing this value does not change their success checks.
     */
    public static final int STATUS_SUCCESS = 1;
    public static final int CODE_41000 = 41000;
    public static final int CODE_41001 = 41001;
    public static final int CODE_41002 = 41002;

    public static final int CODE_40113 = 40113;
    public static final int CODE_40115 = 40115;
    public static final int CODE_40114 = 40114;
    public static final int CODE_40117 = 40117;
    public static final int CODE_40116 = 40116;
    public static final int CODE_40102 = 40102;
    public static final int CODE_40101 = 40101;
    public static final int CODE_40100 = 40100;
    public static final int CODE_40118 = 40118;
    public static final int CODE_40001 = 40001;
    public static final int CODE_40122 = 40122;
    public static final int CODE_40123 = 40123;
    public static final int CODE_40121 = 40121;
    public static final int CODE_40108 = 40108;
    public static final int CODE_40125 = 40125;
    public static final int CODE_40126 = 40126;
    public static final int CODE_40127 = 40127;
    public static final int CODE_403 = 403;
}
