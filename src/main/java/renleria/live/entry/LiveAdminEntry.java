/*
 * Describes one live room administrator with a numeric id, name and phone. Only the check flag can
 * be changed, through setCheck.
 */
package renleria.live.entry;

/**
 * 直播间管理员
 */
public class LiveAdminEntry {

    /**
     * An int here, while HostUser keeps userId as a String.
     */
    private int userId;
    private String userName;
    private String phone;
    /**
     * Defaults to false. It is the one mutable field.
     */
    private boolean check;

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getPhone() {
        return phone;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
