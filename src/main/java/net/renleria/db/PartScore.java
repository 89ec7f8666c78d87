/*
 * Plain serializable holder for one PART_SCORE row, with one nullable wrapper field per column so
 * that a SQL NULL can be kept as null; PartScoreDao fills it from a cursor and reads it back
 * through the getters when binding.
 */
package net.renleria.db;

import java.io.Serializable;

/**
 * Row of table "PART_SCORE" (see PartScoreDao).
 */
public class PartScore implements Serializable {

    private Long id;
    private Long scheduleId;
    private Integer part;
    private String action;
    private Long teamId;
    private Integer score;

    /**
     * The only constructor, so every instance takes all six columns in table order, with null
     * where a value is unknown; a null id lets SQLite assign the key on insert.
     */
    public PartScore(Long id, Long scheduleId, Integer part, String action, Long teamId, Integer score) {
        this.id = id;
        this.scheduleId = scheduleId;
        this.part = part;
        this.action = action;
        this.teamId = teamId;
        this.score = score;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(Long scheduleId) {
        this.scheduleId = scheduleId;
    }

    public Integer getPart() {
        return part;
    }

    public void setPart(Integer part) {
        this.part = part;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public Long getTeamId() {
        return teamId;
    }

    public void setTeamId(Long teamId) {
        this.teamId = teamId;
    }

    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

}
