/*
 * Collects the fields for creating a live room, with an optional studio id. The two constructors
 * differ only in a leading id: the seven-argument one leaves id at 0, and the eight-argument one
 * sets it. Unlike CreateLiveRoomNoIdParam, this class has no schedule or welcome message fields.
 */
package renleria.live.entry.param;

import java.io.Serializable;
import java.util.ArrayList;

public class CreateLiveRoomParam implements Serializable {
    /**
     * Stays 0 when the seven-argument constructor is used and setId is never called, so an unset
     * id reads the same as an id of 0.
     */
    private int id;// 直播工作室ID
    private int league;// 联赛id
    private int leagueSeason;// 联赛赛季id
    private int adminType;// 管理员类型
    /**
     * Kept as the caller's list, not a copy, so edits the caller makes afterwards show up here.
     */
    private ArrayList<Integer> adminList;// 直播室管理员ID集合
    private String name;// 直播室名称
    private String introduction;// 直播室简介
    private boolean giftSwitch;// 赠送礼物是否展示

    /**
     * Leaves id at its default of 0.
     */
    public CreateLiveRoomParam(int league, int leagueSeason, int adminType, ArrayList<Integer> adminList, String name, String introduction, boolean giftSwitch) {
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

    public int getId() {
        return id;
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

    public void setId(int id) {
        this.id = id;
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

    /**
     * Sets every field, including the studio id that leads the argument list.
     */
    public CreateLiveRoomParam(int id, int league, int leagueSeason, int adminType, ArrayList<Integer> adminList, String name, String introduction, boolean giftSwitch) {
        this.id = id;
        this.league = league;
        this.leagueSeason = leagueSeason;
        this.adminType = adminType;
        this.adminList = adminList;
        this.name = name;
        this.introduction = introduction;
        this.giftSwitch = giftSwitch;
    }
}
