/*
 * Holds what a user's home page shows as one serializable value: profile fields, social and
 * activity counts, role tags, links, and three nested records that each sit beside a boolean flag.
 * The class has no constructor arguments and no setters other than setFollowed, so every other
 * field keeps whatever value was filled in when the object was created, such as by
 * deserialization. The class does not check any field against another, so each flag and the record
 * beside it are read separately.
 */
package net.renleria.usermainpage;

import java.io.Serializable;
import java.util.List;

/**
 * A user's home page info: profile, counts, role tags, links and the latest records.
 */
public class UserNewInfo implements Serializable {

    private long userId;
    private String userName;
    private String userNickName;
    private String headPath;
    private String userPhone;
    private String sex;
    private String birthday;
    private int height;
    private int weight;
    private String location;
    private String position;
    private String activeCode2;
    private String cardNum;
    private int cardStatus;
    private boolean weiXinBind;
    private int friendsCount;
    private int followersCount;
    private int scheduleCount;
    private int teamCount;
    private int leagueCount;
    /**
     * Boxed Boolean, so the value can be null as well as true or false, and unboxing a null
     * throws.
     */
    private Boolean followed;
    private List<UserRoleTag> roleTags;
    private LinkData linkData;
    /**
     * The class does not tie hasData to userData, so userData is whatever was loaded even when
     * hasData is false.
     */
    private boolean hasData;
    private UserRecord userData;
    /**
     * Paired with playerRecord in the same loose way; check the flag before reading the record.
     */
    private boolean hasRecord;
    private PlayerRecord playerRecord;
    /**
     * Paired with workerStatistics; the class does not keep the two consistent.
     */
    private boolean worker;
    private WorkerStatistics workerStatistics;

    public String getActiveCode2() {
        return activeCode2;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCardNum() {
        return cardNum;
    }

    public int getCardStatus() {
        return cardStatus;
    }

    public Boolean getFollowed() {
        return followed;
    }

    public int getFollowersCount() {
        return followersCount;
    }

    public int getFriendsCount() {
        return friendsCount;
    }

    public String getHeadPath() {
        return headPath;
    }

    public int getHeight() {
        return height;
    }

    public int getLeagueCount() {
        return leagueCount;
    }

    public LinkData getLinkData() {
        return linkData;
    }

    public String getLocation() {
        return location;
    }

    public PlayerRecord getPlayerRecord() {
        return playerRecord;
    }

    public String getPosition() {
        return position;
    }

    public List<UserRoleTag> getRoleTags() {
        return roleTags;
    }

    public int getScheduleCount() {
        return scheduleCount;
    }

    public String getSex() {
        return sex;
    }

    public int getTeamCount() {
        return teamCount;
    }

    public UserRecord getUserData() {
        return userData;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public int getWeight() {
        return weight;
    }

    public WorkerStatistics getWorkerStatistics() {
        return workerStatistics;
    }

    public boolean isHasData() {
        return hasData;
    }

    public boolean isHasRecord() {
        return hasRecord;
    }

    public boolean isWeiXinBind() {
        return weiXinBind;
    }

    public boolean isWorker() {
        return worker;
    }

    /**
     * The only mutator, so the follow state is the only thing a page can change after loading. A
     * null argument is allowed because the field is boxed.
     */
    public void setFollowed(Boolean followed) {
        this.followed = followed;
    }
}
