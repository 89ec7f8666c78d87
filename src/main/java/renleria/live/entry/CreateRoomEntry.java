/*
 * Serializable model of a live room: its id, owner, creator and updater ids, admin type,
 * introduction, league, season, schedule, status and welcome message, plus three switches for
 * gifts, messages and visibility. Every field is a plain getter and setter pair with no validation
 * or defaults, so unset ints read 0, unset switches read false and unset strings read null. The
 * visibility switch is stored as isShow, read by isShow() and written by setShow().
 */
package renleria.live.entry;

import java.io.Serializable;

public class CreateRoomEntry implements Serializable {

    private int adminType;//管理员类型
    private int updator; //修改人
    private int creator; //创建者id
    private int id;
    private String introduction;
    private String league;
    private String leagueSeason;
    private String name;
    /**
     * Owner is held as a separate int from creator and updator; nothing here keeps the three
     * equal.
     */
    private int owner;
    /**
     * Schedule is kept as a plain String.
     */
    private String schedule;
    private int status;
    private String welcomeMessage;
    /**
     * The three switches are primitive booleans read through is-prefixed getters, so a room built
     * without them reads all three as off.
     */
    private boolean giftSwitch;
    private boolean isShow;
    private boolean messageSwitch;

    public int getAdminType() {
        return adminType;
    }

    public int getCreator() {
        return creator;
    }

    public int getId() {
        return id;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getLeague() {
        return league;
    }

    public String getLeagueSeason() {
        return leagueSeason;
    }

    public String getName() {
        return name;
    }

    public int getOwner() {
        return owner;
    }

    public String getSchedule() {
        return schedule;
    }

    public int getStatus() {
        return status;
    }

    public int getUpdator() {
        return updator;
    }

    public String getWelcomeMessage() {
        return welcomeMessage;
    }

    public boolean isGiftSwitch() {
        return giftSwitch;
    }

    public boolean isMessageSwitch() {
        return messageSwitch;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setAdminType(int adminType) {
        this.adminType = adminType;
    }

    public void setCreator(int creator) {
        this.creator = creator;
    }

    public void setGiftSwitch(boolean giftSwitch) {
        this.giftSwitch = giftSwitch;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setLeague(String league) {
        this.league = league;
    }

    public void setLeagueSeason(String leagueSeason) {
        this.leagueSeason = leagueSeason;
    }

    public void setMessageSwitch(boolean messageSwitch) {
        this.messageSwitch = messageSwitch;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOwner(int owner) {
        this.owner = owner;
    }

    public void setSchedule(String schedule) {
        this.schedule = schedule;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUpdator(int updator) {
        this.updator = updator;
    }

    public void setWelcomeMessage(String welcomeMessage) {
        this.welcomeMessage = welcomeMessage;
    }
}
