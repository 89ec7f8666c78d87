/*
 * Holds a message summary split into five categories: bind user, schedule, league creation, league
 * and team. Each category has a total count, an unread count, a first item as text and the same
 * first item as an object. Every method only reads or writes a single field. Nothing here keeps
 * the text and object forms of an item in step, so each must be set separately. Instances can be
 * passed around as Serializable.
 */
package net.renleria.db;

import java.io.Serializable;

import net.renleria.model.BasketballMessage;

/**
 * Serializing an instance also serializes the five _Obj fields, so those MessageData and
 * BasketballMessage values must be serializable or null; otherwise writeObject throws
 * NotSerializableException.
 */
public class UserMessage implements Serializable {
    /**
     * Counts are Integer, so null can mean not set; unboxing a null count into an int throws
     * NullPointerException.
     */
    private Integer BindUser_AllCount;
    /**
     * Each _First field holds the first item as a String, stored apart from the matching _Obj
     * field below.
     */
    private String BindUser_First;
    private Integer BindUser_NotReadedCount;
    private Integer Schedule_AllCount;
    private String Schedule_First;
    private Integer Schedule_NotReadedCount;
    private Integer LeagueCreate_AllCount;
    private String LeagueCreate_First;
    private Integer LeagueCreate_NotReadedCount;
    private Integer League_AllCount;
    private String League_First;
    private Integer League_NotReadedCount;
    private Integer Team_AllCount;
    private String Team_First;
    private Integer Team_NotReadedCount;

    /**
     * The bind-user and league-creation firsts are MessageData, while the league, schedule and
     * team firsts are BasketballMessage.
     */
    private MessageData BindUser_First_Obj;
    private MessageData LeagueCreate_First_Obj;
    private BasketballMessage League_First_Obj;
    private BasketballMessage Schedule_First_Obj;
    private BasketballMessage Team_First_Obj;

    /**
     * All fields start null.
     */
    public UserMessage() {
    }

    /**
     * Getters return the fields as stored, with no defaults, so any of them may be null.
     */
    public Integer getBindUser_AllCount() {
        return BindUser_AllCount;
    }

    public String getBindUser_First() {
        return BindUser_First;
    }

    /**
     * Neither constructor fills this field; only setBindUser_First_Obj sets it.
     */
    public MessageData getBindUser_First_Obj() {
        return BindUser_First_Obj;
    }

    public Integer getBindUser_NotReadedCount() {
        return BindUser_NotReadedCount;
    }

    public Integer getLeagueCreate_AllCount() {
        return LeagueCreate_AllCount;
    }

    public String getLeagueCreate_First() {
        return LeagueCreate_First;
    }

    public MessageData getLeagueCreate_First_Obj() {
        return LeagueCreate_First_Obj;
    }

    public Integer getLeagueCreate_NotReadedCount() {
        return LeagueCreate_NotReadedCount;
    }

    public Integer getLeague_AllCount() {
        return League_AllCount;
    }

    public String getLeague_First() {
        return League_First;
    }

    public BasketballMessage getLeague_First_Obj() {
        return League_First_Obj;
    }

    public Integer getLeague_NotReadedCount() {
        return League_NotReadedCount;
    }

    public Integer getSchedule_AllCount() {
        return Schedule_AllCount;
    }

    public String getSchedule_First() {
        return Schedule_First;
    }

    public BasketballMessage getSchedule_First_Obj() {
        return Schedule_First_Obj;
    }

    public Integer getSchedule_NotReadedCount() {
        return Schedule_NotReadedCount;
    }

    public Integer getTeam_AllCount() {
        return Team_AllCount;
    }

    public String getTeam_First() {
        return Team_First;
    }

    public BasketballMessage getTeam_First_Obj() {
        return Team_First_Obj;
    }

    public Integer getTeam_NotReadedCount() {
        return Team_NotReadedCount;
    }

    /**
     * Setters whose parameter has exactly the field's name need this. to reach the field; the _Obj
     * setters take a lower-case parameter and assign directly.
     */
    public void setBindUser_AllCount(Integer BindUser_AllCount) {
        this.BindUser_AllCount = BindUser_AllCount;
    }

    public void setBindUser_First(String BindUser_First) {
        this.BindUser_First = BindUser_First;
    }

    /**
     * Stores the object without touching BindUser_First, so the text and object forms can differ.
     */
    public void setBindUser_First_Obj(MessageData bindUser_First_Obj) {
        BindUser_First_Obj = bindUser_First_Obj;
    }

    public void setBindUser_NotReadedCount(Integer BindUser_NotReadedCount) {
        this.BindUser_NotReadedCount = BindUser_NotReadedCount;
    }

    public void setLeagueCreate_AllCount(Integer LeagueCreate_AllCount) {
        this.LeagueCreate_AllCount = LeagueCreate_AllCount;
    }

    public void setLeagueCreate_First(String LeagueCreate_First) {
        this.LeagueCreate_First = LeagueCreate_First;
    }

    public void setLeagueCreate_First_Obj(MessageData leagueCreate_First_Obj) {
        LeagueCreate_First_Obj = leagueCreate_First_Obj;
    }

    public void setLeagueCreate_NotReadedCount(Integer LeagueCreate_NotReadedCount) {
        this.LeagueCreate_NotReadedCount = LeagueCreate_NotReadedCount;
    }

    public void setLeague_AllCount(Integer League_AllCount) {
        this.League_AllCount = League_AllCount;
    }

    public void setLeague_First(String League_First) {
        this.League_First = League_First;
    }

    public void setLeague_First_Obj(BasketballMessage league_First_Obj) {
        League_First_Obj = league_First_Obj;
    }

    public void setLeague_NotReadedCount(Integer League_NotReadedCount) {
        this.League_NotReadedCount = League_NotReadedCount;
    }

    public void setSchedule_AllCount(Integer Schedule_AllCount) {
        this.Schedule_AllCount = Schedule_AllCount;
    }

    public void setSchedule_First(String Schedule_First) {
        this.Schedule_First = Schedule_First;
    }

    public void setSchedule_First_Obj(BasketballMessage schedule_First_Obj) {
        Schedule_First_Obj = schedule_First_Obj;
    }

    public void setSchedule_NotReadedCount(Integer Schedule_NotReadedCount) {
        this.Schedule_NotReadedCount = Schedule_NotReadedCount;
    }

    public void setTeam_AllCount(Integer Team_AllCount) {
        this.Team_AllCount = Team_AllCount;
    }

    public void setTeam_First(String Team_First) {
        this.Team_First = Team_First;
    }

    public void setTeam_First_Obj(BasketballMessage team_First_Obj) {
        Team_First_Obj = team_First_Obj;
    }

    public void setTeam_NotReadedCount(Integer Team_NotReadedCount) {
        this.Team_NotReadedCount = Team_NotReadedCount;
    }

    /**
     * Lists only the 15 count and text fields; the five _Obj fields are left out of the output.
     */
    @Override
    public String toString() {
        return "UserMessage{" +
                "BindUser_AllCount=" + BindUser_AllCount +
                ", BindUser_First='" + BindUser_First + '\'' +
                ", BindUser_NotReadedCount=" + BindUser_NotReadedCount +
                ", Schedule_AllCount=" + Schedule_AllCount +
                ", Schedule_First='" + Schedule_First + '\'' +
                ", Schedule_NotReadedCount=" + Schedule_NotReadedCount +
                ", LeagueCreate_AllCount=" + LeagueCreate_AllCount +
                ", LeagueCreate_First='" + LeagueCreate_First + '\'' +
                ", LeagueCreate_NotReadedCount=" + LeagueCreate_NotReadedCount +
                ", League_AllCount=" + League_AllCount +
                ", League_First='" + League_First + '\'' +
                ", League_NotReadedCount=" + League_NotReadedCount +
                ", Team_AllCount=" + Team_AllCount +
                ", Team_First='" + Team_First + '\'' +
                ", Team_NotReadedCount=" + Team_NotReadedCount +
                '}';
    }

    /**
     * Parameters come in category order (bind user, schedule, league creation, league, team), each
     * as all-count, first, unread-count, which differs from the getter order. The five _Obj fields
     * stay null until their setters are called.
     */
    public UserMessage(Integer bindUser_AllCount, String bindUser_First, Integer bindUser_NotReadedCount, Integer schedule_AllCount, String schedule_First, Integer schedule_NotReadedCount, Integer leagueCreate_AllCount, String leagueCreate_First, Integer leagueCreate_NotReadedCount, Integer league_AllCount, String league_First, Integer league_NotReadedCount, Integer team_AllCount, String team_First, Integer team_NotReadedCount) {
        BindUser_AllCount = bindUser_AllCount;
        BindUser_First = bindUser_First;
        BindUser_NotReadedCount = bindUser_NotReadedCount;
        Schedule_AllCount = schedule_AllCount;
        Schedule_First = schedule_First;
        Schedule_NotReadedCount = schedule_NotReadedCount;
        LeagueCreate_AllCount = leagueCreate_AllCount;
        LeagueCreate_First = leagueCreate_First;
        LeagueCreate_NotReadedCount = leagueCreate_NotReadedCount;
        League_AllCount = league_AllCount;
        League_First = league_First;
        League_NotReadedCount = league_NotReadedCount;
        Team_AllCount = team_AllCount;
        Team_First = team_First;
        Team_NotReadedCount = team_NotReadedCount;
    }
}
