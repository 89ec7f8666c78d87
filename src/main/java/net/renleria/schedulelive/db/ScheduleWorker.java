/*
 * Holds eight values in memory: ids for the row, user and schedule, a role id and role name, a
 * user name, a head path and a delete flag, with getters, setters and two constructors. Every
 * field is boxed and starts as null, and nothing is checked. It is Serializable, so an instance
 * can be written out whole.
 */
package net.renleria.schedulelive.db;

import java.io.Serializable;

/**
 * Entity mapped to table "LIVE_SCHEDULE_WORKER" (see ScheduleWorkerDao).
 */
public class ScheduleWorker implements Serializable {

    private Long id;
    private Long userId;
    private Long scheduleId;
    private Integer roleId;
    private String roleName;
    private String userName;
    private String headPath;
    /**
     * A Boolean rather than boolean, so it has three states: true, false, and null when never set.
     */
    private Boolean isDelete;

    public ScheduleWorker() {
    }

    /**
     * Arguments are assigned in field declaration order. id comes first and may be null like any
     * other argument.
     */
    public ScheduleWorker(Long id, Long userId, Long scheduleId, Integer roleId, String roleName, String userName, String headPath, Boolean isDelete) {
        this.id = id;
        this.userId = userId;
        this.scheduleId = scheduleId;
        this.roleId = roleId;
        this.roleName = roleName;
        this.userName = userName;
        this.headPath = headPath;
        this.isDelete = isDelete;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(Long scheduleId) {
        this.scheduleId = scheduleId;
    }

    public Integer getRoleId() {
        return roleId;
    }

    public void setRoleId(Integer roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHeadPath() {
        return headPath;
    }

    public void setHeadPath(String headPath) {
        this.headPath = headPath;
    }

    public Boolean getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(Boolean isDelete) {
        this.isDelete = isDelete;
    }
}
