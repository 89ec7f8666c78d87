/*
 * Carries one live room's details as a serializable bean: its identity, creator, league and
 * competition links, feature switches, the current user's permissions, the content now live and
 * the full content list. Each field is read and written only through a plain getter and setter,
 * with no checks or derived values. Any rule about what a value means therefore lives in the code
 * that fills or reads this object. Primitive fields read 0 or false until set, and object fields
 * read null.
 */
package renleria.live.entry;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LiveRoomEntry implements Serializable {
    /**
     * Stored as an int code rather than a boolean. Only the two values named beside it are
     * described, so any other value has no stated meaning here.
     */
    private int adminType;//1直播间管理员0不是管理员
    /**
     * Declared as the concrete ArrayList type, so the setter accepts only an ArrayList and not any
     * List. Null until set.
     */
    private ArrayList<Integer> adminUserIdList;//管理员userId
    private boolean canDelete;//是否能删除
    /**
     * A long, unlike the int id fields beside it, so values above the int range fit here.
     */
    private long chatRoomId;//聊天室id
    private int competition;//赛程id
    private int creator;//创建人id
    private String creatorName;//创建人名字
    private String creatorPhone;//创建人电话手机号
    /**
     * An object field, so it is null until set.
     */
    private CurrentLiveContentEntry currentLiveContent;//直播中的赛程
    private boolean currentUserCanEnter;//当前用户可以进入直播言版true可以进入
    private boolean currentUserCanSetStudioAdmin;//当前用户可以设置当前直播间的管理员true可以设置
    private boolean giftSwitch;//是否开启打赏礼物
    private int id;//直播间id
    private String introduction;//直播间简介
    /**
     * Named isShow, so the getter is isShow() and the setter is setShow(boolean) rather than
     * setIsShow.
     */
    private boolean isShow;//是否关注true关注false未关注
    private int league;//联赛id
    private String leagueLogo;//联赛头像
    /**
     * Typed as List, unlike adminUserIdList, so any List implementation can be stored here.
     */
    private List<LiveContentEntry> liveContentList;//直播内容列表
    private boolean messageSwitch;//是否开启留言
    private String name;//直播间名称
    private String shareUrl;//分享地址
    private String welcomeMessage;//欢迎词

    public int getAdminType() {
        return adminType;
    }

    public ArrayList<Integer> getAdminUserIdList() {
        // Returns the stored list itself, not a copy, so changes made by the caller show up in
        // this entry.
        return adminUserIdList;
    }

    public long getChatRoomId() {
        return chatRoomId;
    }

    public int getCompetition() {
        return competition;
    }

    public int getCreator() {
        return creator;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public String getCreatorPhone() {
        return creatorPhone;
    }

    public CurrentLiveContentEntry getCurrentLiveContent() {
        return currentLiveContent;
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

    public String getLeagueLogo() {
        return leagueLogo;
    }

    public List<LiveContentEntry> getLiveContentList() {
        // Returns the stored list itself, so adding or removing items through it changes this
        // entry's content list.
        return liveContentList;
    }

    public String getName() {
        return name;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getWelcomeMessage() {
        return welcomeMessage;
    }

    public boolean isCanDelete() {
        return canDelete;
    }

    public boolean isCurrentUserCanEnter() {
        return currentUserCanEnter;
    }

    public boolean isCurrentUserCanSetStudioAdmin() {
        return currentUserCanSetStudioAdmin;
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

    public void setAdminUserIdList(ArrayList<Integer> adminUserIdList) {
        // Keeps the caller's list by reference, so later changes to that list are seen here.
        this.adminUserIdList = adminUserIdList;
    }

    public void setCanDelete(boolean canDelete) {
        this.canDelete = canDelete;
    }

    public void setChatRoomId(long chatRoomId) {
        this.chatRoomId = chatRoomId;
    }

    public void setCompetition(int competition) {
        this.competition = competition;
    }

    public void setCreator(int creator) {
        this.creator = creator;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public void setCreatorPhone(String creatorPhone) {
        this.creatorPhone = creatorPhone;
    }

    public void setCurrentLiveContent(CurrentLiveContentEntry currentLiveContent) {
        this.currentLiveContent = currentLiveContent;
    }

    public void setCurrentUserCanEnter(boolean currentUserCanEnter) {
        this.currentUserCanEnter = currentUserCanEnter;
    }

    public void setCurrentUserCanSetStudioAdmin(boolean currentUserCanSetStudioAdmin) {
        this.currentUserCanSetStudioAdmin = currentUserCanSetStudioAdmin;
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

    public void setLeagueLogo(String leagueLogo) {
        this.leagueLogo = leagueLogo;
    }

    public void setLiveContentList(List<LiveContentEntry> liveContentList) {
        // Stores the reference as given, and null is accepted.
        this.liveContentList = liveContentList;
    }

    public void setMessageSwitch(boolean messageSwitch) {
        this.messageSwitch = messageSwitch;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setShow(boolean show) {
        // Writes the isShow field; the parameter name drops the is prefix.
        isShow = show;
    }

    public void setWelcomeMessage(String welcomeMessage) {
        this.welcomeMessage = welcomeMessage;
    }
}
