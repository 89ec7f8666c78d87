/*
 * Records the current user's status in a studio as seven independent booleans: banned from chat,
 * following, kicked out, league member, monitor rights, studio admin and whether the user may
 * enter. Each flag defaults to false until set. Nothing here keeps the flags consistent with each
 * other; for example, a user can be marked kicked out and still allowed to enter.
 */
package renleria.live.entry;

import java.io.Serializable;

public class UserStatusEntry implements Serializable {
    /**
     * The is-prefixed fields get setters without the prefix, such as setBannedChat;
     * currentUserCanEnter keeps its full name in both of its accessors.
     */
    private boolean isBannedChat;//是否被禁言
    private boolean isConcerned;//是否关注
    private boolean isKickedOut;//是否被踢出聊天室
    private boolean isLeagueVip;//是否联赛会员
    private boolean isMonitor;//是否有监控权限
    private boolean isStudioAdmin;//是否是管理员
    private boolean currentUserCanEnter; //是否可以进入room


    public boolean isBannedChat() {
        return isBannedChat;
    }

    public boolean isConcerned() {
        return isConcerned;
    }

    public boolean isCurrentUserCanEnter() {
        return currentUserCanEnter;
    }

    public boolean isKickedOut() {
        return isKickedOut;
    }

    public boolean isLeagueVip() {
        return isLeagueVip;
    }

    public boolean isMonitor() {
        return isMonitor;
    }

    public boolean isStudioAdmin() {
        return isStudioAdmin;
    }

    public void setBannedChat(boolean bannedChat) {
        isBannedChat = bannedChat;
    }

    public void setConcerned(boolean concerned) {
        isConcerned = concerned;
    }

    public void setCurrentUserCanEnter(boolean currentUserCanEnter) {
        this.currentUserCanEnter = currentUserCanEnter;
    }

    public void setKickedOut(boolean kickedOut) {
        isKickedOut = kickedOut;
    }

    public void setLeagueVip(boolean leagueVip) {
        isLeagueVip = leagueVip;
    }

    public void setMonitor(boolean monitor) {
        isMonitor = monitor;
    }

    public void setStudioAdmin(boolean studioAdmin) {
        isStudioAdmin = studioAdmin;
    }
}
