/*
 * Holds one row of a chat list: the sender's logo, nickname, id and role, the text, a set of
 * boolean flags marking the kind of row, optional extra message data and a prepared styled text.
 * The flags are independent fields that all start false, and nothing here stops several of them
 * from being true at once. Serialization keeps everything except the span, and messageExtendInfo
 * is written out along with its nested objects.
 */
package net.renleria.java_websocket.param;

import android.text.SpannableStringBuilder;

import java.io.Serializable;

/**
 * 聊天信息，用于聊天的数据列表。
 */
public class UserMessageEntry implements Serializable {
    private String logo;
    private String nickName;
    private String userId;
    /**
     * role is an int that defaults to 0 when unset.
     */
    private int role;
    private String msg;
    /**
     * The boolean fields carry the is prefix, so their accessors drop it, as in isMyself() and
     * setMyself(), and bean-style tools see the property as myself.
     */
    private boolean isMyself;
    private boolean isWelcomeText;//是否是欢迎文本。
    private boolean isDataNotice;// 是否是赛程交换消息。
    private boolean isRoomNotice;// 是否是房管员通知消息。
    private boolean isPlatformNotice;// 是否是平台消息。
    private boolean isGift;//是否是礼物。
    private boolean isDataStatistics;
    /**
     * Null for rows built without extra data; because it is Serializable, it is written out with
     * the entry.
     */
    private MessageExtendInfoParam messageExtendInfo;//  消息扩展信息。
    /**
     * SpannableStringBuilder does not implement Serializable, so span is transient and is not
     * kept when an entry is serialized.
     */
    private transient SpannableStringBuilder span;

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isMyself() {
        return isMyself;
    }

    public void setMyself(boolean myself) {
        isMyself = myself;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean isWelcomeText() {
        return isWelcomeText;
    }

    public void setWelcomeText(boolean welcomeText) {
        isWelcomeText = welcomeText;
    }

    public boolean isDataNotice() {
        return isDataNotice;
    }

    public void setDataNotice(boolean dataNotice) {
        isDataNotice = dataNotice;
    }

    public boolean isRoomNotice() {
        return isRoomNotice;
    }

    public void setRoomNotice(boolean roomNotice) {
        isRoomNotice = roomNotice;
    }

    public boolean isPlatformNotice() {
        return isPlatformNotice;
    }

    public void setPlatformNotice(boolean platformNotice) {
        isPlatformNotice = platformNotice;
    }

    public MessageExtendInfoParam getMessageExtendInfo() {
        return messageExtendInfo;
    }

    public void setMessageExtendInfo(MessageExtendInfoParam messageExtendInfo) {
        this.messageExtendInfo = messageExtendInfo;
    }

    public boolean isGift() {
        return isGift;
    }

    public void setGift(boolean gift) {
        isGift = gift;
    }

    public boolean isDataStatistics() {
        return isDataStatistics;
    }

    public void setDataStatistics(boolean dataStatistics) {
        isDataStatistics = dataStatistics;
    }

    /**
     * Returns null after an entry is deserialized or before setSpan is called, so callers must
     * handle null and set it again.
     */
    public SpannableStringBuilder getSpan() {
        return span;
    }

    public void setSpan(SpannableStringBuilder span) {
        this.span = span;
    }
}
