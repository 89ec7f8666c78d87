/*
 * Classifies an admin role string by exact, case-sensitive match against fixed role names; each
 * check returns false for any other value.
 */
package net.renleria.assistant.utils;

public class AdminTypeUtils {
    private static final String ceoType = "CEO";
    private static final String adminType = "admin";
    private static final String mediaAdminType = "mediaAdmin";
    private static final String scheduleAdminType = "scheduleAdmin";
    private static final String managerType = "manager";
    private static final String agentType = "agent";
    private static final String recordType = "record";
    private static final String refereeType = "refree";

    /**
     * The parameter shadows the field of the same name, so the constants are reached through the
     * class name; calling equals on the constant makes a null role return false.
     */
    public static boolean isLeagueAdmin(String adminType) {
        return AdminTypeUtils.ceoType.equals(adminType) || AdminTypeUtils.adminType.equals(adminType) || AdminTypeUtils.scheduleAdminType.equals(adminType);
    }

    public static boolean isLeagueCEO(String adminType)  {
        return AdminTypeUtils.ceoType.equals(adminType);
    }

    public static boolean isLeagueRecord(String adminType) {
        return AdminTypeUtils.recordType.equals(adminType) || AdminTypeUtils.refereeType.equals(adminType);
    }

}
