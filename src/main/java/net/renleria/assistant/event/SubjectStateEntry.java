/*
 * Serializable holder for three message strings, an integer flag and a list of
 * AuthOrganMsgEntry.PersonBean, filled and read through plain getters and setters with no checks.
 */
package net.renleria.assistant.event;

import java.io.Serializable;
import java.util.List;

public class SubjectStateEntry implements Serializable{
    private String alertMessage;
    private String leagueCreatMessage;
    /**
     * The setter stores the given list reference itself, so later changes to that list show
     * through getList.
     */
    private List<AuthOrganMsgEntry.PersonBean> list;
    /**
     * Kept as an int rather than a boolean, so it reads 0 until set and any value a caller passes
     * is stored unchanged.
     */
    private int needAlert;
    private String workspaceMessage;

    public String getAlertMessage() {
        return alertMessage;
    }

    public String getLeagueCreatMessage() {
        return leagueCreatMessage;
    }

    public List<AuthOrganMsgEntry.PersonBean> getList() {
        return list;
    }

    public int getNeedAlert() {
        return needAlert;
    }

    public String getWorkspaceMessage() {
        return workspaceMessage;
    }

    public void setAlertMessage(String alertMessage) {
        this.alertMessage = alertMessage;
    }

    public void setLeagueCreatMessage(String leagueCreatMessage) {
        this.leagueCreatMessage = leagueCreatMessage;
    }

    public void setList(List<AuthOrganMsgEntry.PersonBean> list) {
        this.list = list;
    }

    public void setNeedAlert(int needAlert) {
        this.needAlert = needAlert;
    }

    public void setWorkspaceMessage(String workspaceMessage) {
        this.workspaceMessage = workspaceMessage;
    }
}
