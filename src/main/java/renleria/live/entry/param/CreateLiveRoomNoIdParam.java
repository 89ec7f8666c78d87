/*
 * Collects the fields for creating a live room without a studio id, using three constructors that
 * each fill a different subset. The first takes an admin id list but leaves schedule and
 * welcomeMessage null. The second takes schedule and welcomeMessage but no admin list, and the
 * third takes welcomeMessage only, leaving both adminList and schedule null. Any field a
 * constructor skips keeps its Java default until a setter runs.
 */
package renleria.live.entry.param;

import java.io.Serializable;
import java.util.ArrayList;

public class CreateLiveRoomNoIdParam implements Serializable {
    private int league;// 联赛id
    private int leagueSeason;// 联赛赛季id
    private int adminType;// 管理员类型
    /**
     * Kept as the caller's own list, not a copy, so later changes to that list show up in this
     * param; null under the second and third constructors.
     */
    private ArrayList<Integer> adminList;// 直播室管理员ID集合
    private String name;// 直播室名称
    private String introduction;// 直播室简介
    private boolean giftSwitch;// 赠送礼物是否展示
    private String schedule;//赛程联赛传递字段
    private String welcomeMessage;//欢迎语


    /**
     * Sets league, season, admin type, admin list, name, introduction and gift switch; schedule
     * and welcomeMessage remain null.
     */
    public CreateLiveRoomNoIdParam(int league, int leagueSeason, int adminType, ArrayList<Integer> adminList, String name, String introduction, boolean giftSwitch) {
        this.league = league;
        this.leagueSeason = leagueSeason;
        this.adminType = adminType;
        this.adminList = adminList;
        this.name = name;
        this.introduction = introduction;
        this.giftSwitch = giftSwitch;
    }

    public ArrayList<Integer> getAdminList() {
        return adminList;
    }

    public int getAdminType() {
        return adminType;
    }

    public String getIntroduction() {
        return introduction;
    }

    public int getLeague() {
        return league;
    }

    public int getLeagueSeason() {
        return leagueSeason;
    }

    public String getName() {
        return name;
    }

    public String getSchedule() {
        return schedule;
    }

    public String getWelcomeMessage() {
        return welcomeMessage;
    }

    public boolean isGiftSwitch() {
        return giftSwitch;
    }

    public void setAdminList(ArrayList<Integer> adminList) {
        this.adminList = adminList;
    }

    public void setAdminType(int adminType) {
        this.adminType = adminType;
    }

    public void setGiftSwitch(boolean giftSwitch) {
        this.giftSwitch = giftSwitch;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setLeague(int league) {
        this.league = league;
    }

    public void setLeagueSeason(int leagueSeason) {
        this.leagueSeason = leagueSeason;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSchedule(String schedule) {
        this.schedule = schedule;
    }

    public void setWelcomeMessage(String welcomeMessage) {
        this.welcomeMessage = welcomeMessage;
    }

    /**
     * Sets schedule and welcomeMessage along with the basic room fields; adminList stays null.
     */
    public CreateLiveRoomNoIdParam(int league, int leagueSeason, int adminType, String name, String introduction, boolean giftSwitch, String schedule, String welcomeMessage) {
        this.league = league;
        this.leagueSeason = leagueSeason;
        this.adminType = adminType;
        this.name = name;
        this.introduction = introduction;
        this.giftSwitch = giftSwitch;
        this.schedule = schedule;
        this.welcomeMessage = welcomeMessage;
    }

    /**
     * Matches the second constructor minus the String schedule, so adminList and schedule both
     * stay null. It has seven arguments like the first constructor, and the compiler picks between
     * the two by type: a fourth argument that is an ArrayList selects the first, and a String
     * selects this one.
     */
    public CreateLiveRoomNoIdParam(int league, int leagueSeason, int adminType, String name, String introduction, boolean giftSwitch, String welcomeMessage) {
        this.league = league;
        this.leagueSeason = leagueSeason;
        this.adminType = adminType;
        this.name = name;
        this.introduction = introduction;
        this.giftSwitch = giftSwitch;
        this.welcomeMessage = welcomeMessage;
    }
}
