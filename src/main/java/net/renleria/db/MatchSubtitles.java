/*
 * Holds one MATCH_SUBTITLES row as four nullable boxed fields, filled by MatchSubtitlesDao through
 * the four-argument constructor or the setters.
 */
package net.renleria.db;

import java.io.Serializable;

/**
 * Row of table "MATCH_SUBTITLES" (see MatchSubtitlesDao).
 */
public class MatchSubtitles implements Serializable {

    private Long id;
    private Long matchId;
    private Integer type;
    private Integer position;

    /**
     * Lets callers build an empty object and fill it through setters; its id stays null until set,
     * so an insert leaves the key for SQLite to pick.
     */
    public MatchSubtitles() {
    }

    public MatchSubtitles(Long id, Long matchId, Integer type, Integer position) {
        this.id = id;
        this.matchId = matchId;
        this.type = type;
        this.position = position;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getMatchId() {
        return matchId;
    }

    public void setMatchId(Long matchId) {
        this.matchId = matchId;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

}
