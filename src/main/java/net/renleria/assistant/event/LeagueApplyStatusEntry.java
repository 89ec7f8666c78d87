/*
 * Serializable bean for a league's audit state. It holds two int status codes, a remark, an audit
 * time, the league id, a perfectStatus code and an old-user flag. The class constants give names
 * to the values 0 to 3.
 */
package net.renleria.assistant.event;

import java.io.Serializable;

public class LeagueApplyStatusEntry implements Serializable{

    /**
     * Named codes 0 to 3. Nothing in the code ties them to auditStatus or auditLeagueStatus, and
     * an unset int reads as 0, the same as NONE.
     */
    public static final int NONE=0;
    public static final int APPLYING=1;
    public static final int AGREE=2;
    public static final int REFUSE=3;

    private int auditLeagueStatus;
    private String auditRemark;
    private int auditStatus;
    private String auditTime;
    private long leagueId;
    private int perfectStatus;
    /**
     * The accessor names drop the field's is prefix: isOldUser reads the field and setOldUser
     * writes it.
     */
    private boolean isOldUser;

    public boolean isOldUser() {
        return isOldUser;
    }

    public void setOldUser(boolean oldUser) {
        // The parameter name differs from the field name, so the plain assignment needs no this
        // qualifier.
        isOldUser = oldUser;
    }

    public int getAuditLeagueStatus() {
        return auditLeagueStatus;
    }

    public void setAuditLeagueStatus(int auditLeagueStatus) {
        this.auditLeagueStatus = auditLeagueStatus;
    }

    public String getAuditRemark() {
        return auditRemark;
    }

    public void setAuditRemark(String auditRemark) {
        this.auditRemark = auditRemark;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getAuditTime() {
        return auditTime;
    }

    public void setAuditTime(String auditTime) {
        this.auditTime = auditTime;
    }

    public long getLeagueId() {
        return leagueId;
    }

    public void setLeagueId(long leagueId) {
        this.leagueId = leagueId;
    }

    public int getPerfectStatus() {
        return perfectStatus;
    }

    public void setPerfectStatus(int perfectStatus) {
        this.perfectStatus = perfectStatus;
    }
}
