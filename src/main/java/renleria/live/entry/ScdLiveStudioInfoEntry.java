/*
 * Holds the state of one live studio as a serializable bean: ids for the studio, its league, chat
 * room and current live plan, the content now live, a list of live contents, an upcoming match, a
 * welcome text and several per-user boolean flags. Each field is read and written only through its
 * own getter and setter, with no checks, derived values or defaults beyond Java's own (null,
 * false, 0). So a caller may read any field before it is filled, and nested objects are kept by
 * reference exactly as passed in.
 */
package renleria.live.entry;

import java.io.Serializable;
import java.util.List;

import net.renleria.assistant.event.MatchListEntry;

/**
 * Java serialization of an instance succeeds only if every non-null nested object it holds, such
 * as the current content, the list elements and the match entry, is itself serializable.
 */
public class ScdLiveStudioInfoEntry implements Serializable {
    private String chatRoomId;//群聊聊天室ID
    private CurrentLiveContentEntry currentLiveContent;//当前直播比赛
    private boolean currentUserCanSetStudioAdmin;//是否能设置管理员
    private String currentLivePlanId;//当前直播计划ID
    private boolean giftSwitch;//虚拟礼物开关
    /**
     * JavaBeans introspection derives the property names leagueVip, monitor and woaoVip from the
     * isX getters and setX setters of these fields, while mapping done by field name sees
     * isLeagueVip, isMonitor and isWoaoVip; the two spellings differ.
     */
    private boolean isLeagueVip;//是否联赛会员
    private boolean isMonitor;//是否监控
    private boolean isWoaoVip;//是否沃奥会员
    /**
     * Stored and returned as the same List instance, so changes made through the getter's result
     * show up in this entry; null until set.
     */
    private List<LiveContentEntry> liveContentList;//直播列表
    private MatchListEntry newLiveContentInfo;//未来比赛
    private String welcomeMessage;//欢迎语
    /**
     * Both ids are primitive ints and read 0 until setId or setLeague runs, so 0 cannot be told
     * apart from an unset value.
     */
    private int id;// 工作室id
    private int league;// 联赛id

    public String getChatRoomId() {
        return chatRoomId;
    }

    public CurrentLiveContentEntry getCurrentLiveContent() {
        return currentLiveContent;
    }

    public String getCurrentLivePlanId() {
        return currentLivePlanId;
    }

    public int getId() {
        return id;
    }

    public int getLeague() {
        return league;
    }

    public List<LiveContentEntry> getLiveContentList() {
        return liveContentList;
    }

    public MatchListEntry getNewLiveContentInfo() {
        return newLiveContentInfo;
    }

    public String getWelcomeMessage() {
        return welcomeMessage;
    }

    public boolean isCurrentUserCanSetStudioAdmin() {
        return currentUserCanSetStudioAdmin;
    }

    public boolean isGiftSwitch() {
        return giftSwitch;
    }

    public boolean isLeagueVip() {
        return isLeagueVip;
    }

    public boolean isMonitor() {
        return isMonitor;
    }

    public boolean isWoaoVip() {
        return isWoaoVip;
    }

    public void setChatRoomId(String chatRoomId) {
        this.chatRoomId = chatRoomId;
    }

    public void setCurrentLiveContent(CurrentLiveContentEntry currentLiveContent) {
        this.currentLiveContent = currentLiveContent;
    }

    public void setCurrentLivePlanId(String currentLivePlanId) {
        this.currentLivePlanId = currentLivePlanId;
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

    public void setLeague(int league) {
        this.league = league;
    }

    /**
     * Assigns the is-prefixed field directly; setMonitor and setWoaoVip below follow the same
     * pattern.
     */
    public void setLeagueVip(boolean leagueVip) {
        isLeagueVip = leagueVip;
    }

    public void setLiveContentList(List<LiveContentEntry> liveContentList) {
        this.liveContentList = liveContentList;
    }

    public void setMonitor(boolean monitor) {
        isMonitor = monitor;
    }

    public void setNewLiveContentInfo(MatchListEntry newLiveContentInfo) {
        this.newLiveContentInfo = newLiveContentInfo;
    }

    public void setWelcomeMessage(String welcomeMessage) {
        this.welcomeMessage = welcomeMessage;
    }

    public void setWoaoVip(boolean woaoVip) {
        isWoaoVip = woaoVip;
    }
}
