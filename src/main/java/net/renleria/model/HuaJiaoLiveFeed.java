/*
 * Mutable record of a live feed entry made entirely of String fields: user details, image,
 * location, timing and watcher figures, and three HuaJiao identifiers. Unlike most of its
 * neighbours it does not implement Serializable. toString prints every field, each in single
 * quotes.
 */
package net.renleria.model;

public class HuaJiaoLiveFeed {
    private String avatar;
    private String createTime;
    /**
     * Durations, watchers and createTime are Strings, so any arithmetic or ordering on them needs
     * parsing by the caller.
     */
    private String durations;
    /**
     * The three HuaJiao identifiers are kept separately; nothing here relates them to one another
     * or to userId.
     */
    private String huaJiaoRoomId;
    private String huaJiaoSn;
    private String huaJiaoUid;
    private String image;
    private String location;
    private String nickname;
    /**
     * This userId is a String, while ContactData keeps its userId as an Integer, so comparing the
     * two needs a conversion.
     */
    private String userId;
    private String watchers;

    public String getAvatar() {
        return this.avatar;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public String getDurations() {
        return this.durations;
    }

    public String getHuaJiaoRoomId() {
        return this.huaJiaoRoomId;
    }

    public String getHuaJiaoSn() {
        return this.huaJiaoSn;
    }

    public String getHuaJiaoUid() {
        return this.huaJiaoUid;
    }

    public String getImage() {
        return this.image;
    }

    public String getLocation() {
        return this.location;
    }

    public String getNickname() {
        return this.nickname;
    }

    public String getUserId() {
        return this.userId;
    }

    public String getWatchers() {
        return this.watchers;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDurations(String durations) {
        this.durations = durations;
    }

    public void setHuaJiaoRoomId(String huaJiaoRoomId) {
        this.huaJiaoRoomId = huaJiaoRoomId;
    }

    public void setHuaJiaoSn(String huaJiaoSn) {
        this.huaJiaoSn = huaJiaoSn;
    }

    public void setHuaJiaoUid(String huaJiaoUid) {
        this.huaJiaoUid = huaJiaoUid;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWatchers(String watchers) {
        this.watchers = watchers;
    }

    @Override
    public String toString() {
        // Prints the fields in a different order from their declarations, starting with nickname
        // and ending with userId. A null field appears as the text null inside the quotes, for
        // example nickname='null'.
        return "HuaJiaoLiveFeed{nickname='" + this.nickname + "', avatar='" + this.avatar + "', createTime='" + this.createTime + "', image='" + this.image + "', watchers='" + this.watchers + "', durations='" + this.durations + "', location='" + this.location + "', huaJiaoUid='" + this.huaJiaoUid + "', huaJiaoSn='" + this.huaJiaoSn + "', huaJiaoRoomId='" + this.huaJiaoRoomId + "', userId='" + this.userId + "'}";
    }
}
