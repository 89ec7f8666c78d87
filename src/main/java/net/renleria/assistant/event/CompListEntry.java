/*
 * Serializable bean for one competition entry. It holds ids, names, a logo, a role name, two
 * flags, a type and a status coded by the COMP_ constants. The league and season getters turn a
 * null field into 0, so they never return null.
 */
package net.renleria.assistant.event;

import java.io.Serializable;

public class CompListEntry implements Serializable{
    /**
     * Status codes for compStatus run from 3001 to 3004; compStatus is a plain int, so other
     * values are not rejected.
     */
    public static final int COMP_BEFORE=3001;
    public static final int COMP_APPLYING=3002;
    public static final int COMP_ON=3003;
    public static final int COMP_AFTER=3004;

    private long sportProjectId;
    private String roleName;
    private String compName;
    private int compStatus;
    private long compId;
    private String compLogo;
    private String sportProjectName;

    /**
     * Boxed, so they can hold null; the getters map null to 0.
     */
    private Long compSeasonId;
    private Long leagueId;
    private boolean enableProjectSet;
    private boolean hasConfiguration;

    /**
     * Plain int with no named values in this class; it reads as 0 when unset.
     */
    private int compType;

    public Long getCompSeasonId() {
        // Mixing Long with the int literal unboxes to a primitive long, which is boxed again on
        // return. A null field therefore yields 0L, which cannot be told apart from a real id of
        // 0.
        return compSeasonId!=null?compSeasonId:0;
    }

    public void setCompSeasonId(Long compSeasonId) {
        this.compSeasonId = compSeasonId;
    }

    public Long getLeagueId() {
        // Same null-to-0 mapping as getCompSeasonId.
        return leagueId!=null?leagueId:0;
    }

    public void setLeagueId(Long leagueId) {
        this.leagueId = leagueId;
    }

    public boolean isEnableProjectSet() {
        return enableProjectSet;
    }

    public void setEnableProjectSet(boolean enableProjectSet) {
        this.enableProjectSet = enableProjectSet;
    }

    public boolean isHasConfiguration() {
        return hasConfiguration;
    }

    public void setHasConfiguration(boolean hasConfiguration) {
        this.hasConfiguration = hasConfiguration;
    }

    public int getCompType(){
        return compType;
    }

    public void setCompType(int compType){
        this.compType = compType;
    }

    public long getSportProjectId() {
        return sportProjectId;
    }

    public void setSportProjectId(long sportProjectId) {
        this.sportProjectId = sportProjectId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getCompName() {
        return compName;
    }

    public void setCompName(String compName) {
        this.compName = compName;
    }

    public int getCompStatus() {
        return compStatus;
    }

    public void setCompStatus(int compStatus) {
        this.compStatus = compStatus;
    }

    public long getCompId() {
        return compId;
    }

    public void setCompId(long compId) {
        this.compId = compId;
    }

    public String getCompLogo() {
        return compLogo;
    }

    public void setCompLogo(String compLogo) {
        this.compLogo = compLogo;
    }

    public String getSportProjectName() {
        return sportProjectName;
    }

    public void setSportProjectName(String sportProjectName) {
        this.sportProjectName = sportProjectName;
    }
}
