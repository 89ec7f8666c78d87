/*
 * Holds every field of a room creation request, filled by one constructor: admin type, title,
 * introduction, gift switch, schedule id, welcome message, competition and season ids, and sport
 * type. There is no no-argument or partial constructor, so each field starts with the value the
 * caller passes. Competition and season are longs, sportType and adminType are ints, and the
 * schedule id is a String.
 */
package renleria.live.entry.param;

import java.io.Serializable;

public class CreateRoomParam implements Serializable {
    /**
     * adminType	管理员类型
     * name	工作室标题
     * introduction	工作室简介
     * giftSwitch	接收礼物开关
     * schedule	赛程ID
     * welcomeMessage	欢迎语
     * competition	联赛ID
     * competitionSeason	联赛赛季ID
     * sportType	运动类型
     */
    private int adminType;
    private String name;
    private String introduction;
    private boolean giftSwitch;
    private String schedule;
    private String welcomeMessage;
    /**
     * As a long, these ids can exceed Integer.MAX_VALUE (2147483647); copying them into the int
     * league fields of the other create params would need a narrowing cast that can drop high
     * bits.
     */
    private long competition;
    private long competitionSeason;
    private int sportType;

    /**
     * Argument order matters. name and introduction are both Strings, as are schedule and
     * welcomeMessage, and competition and competitionSeason are both longs, so swapping either
     * member of any of these pairs still compiles and silently stores the values in the wrong
     * fields.
     */
    public CreateRoomParam(int adminType, String name, String introduction, boolean giftSwitch, String schedule, String welcomeMessage, long competition, long competitionSeason, int sportType) {
        this.adminType = adminType;
        this.name = name;
        this.introduction = introduction;
        this.giftSwitch = giftSwitch;
        this.schedule = schedule;
        this.welcomeMessage = welcomeMessage;
        this.competition = competition;
        this.competitionSeason = competitionSeason;
        this.sportType = sportType;
    }

    public int getAdminType() {
        return adminType;
    }

    public long getCompetition() {
        return competition;
    }

    public long getCompetitionSeason() {
        return competitionSeason;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getName() {
        return name;
    }

    public String getSchedule() {
        return schedule;
    }

    public int getSportType() {
        return sportType;
    }

    public String getWelcomeMessage() {
        return welcomeMessage;
    }

    public boolean isGiftSwitch() {
        return giftSwitch;
    }

    public void setAdminType(int adminType) {
        this.adminType = adminType;
    }

    public void setCompetition(long competition) {
        this.competition = competition;
    }

    public void setCompetitionSeason(long competitionSeason) {
        this.competitionSeason = competitionSeason;
    }

    public void setGiftSwitch(boolean giftSwitch) {
        this.giftSwitch = giftSwitch;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSchedule(String schedule) {
        this.schedule = schedule;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public void setWelcomeMessage(String welcomeMessage) {
        this.welcomeMessage = welcomeMessage;
    }
}
