/*
 * Read-only holder for one live monitor's id, name, phone and admin type; with no setters, only
 * reflection such as a JSON parser fills it.
 */
package renleria.live.entry;

/**
 * 直播监控员
 */
public class LiveMonitorEntry {

    private int id;
    private String userName;
    private String phone;
    private int adminType;

    public int getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getPhone() {
        return phone;
    }

    public int getAdminType() {
        return adminType;
    }
}
