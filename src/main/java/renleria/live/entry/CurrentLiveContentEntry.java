/*
 * Holds one live content item: the fixture, or the non-fixture event being streamed, with both
 * teams, their logos, scores, time, price, host user and statistics, plus one flag kept only on
 * the device. It is Serializable, and its nested HostUser and LiveDataEntry also implement
 * Serializable, so the whole object graph can be serialized. Every field except league, name, the
 * two scores, hostUser and liveData has a setter.
 */
package renleria.live.entry;

import java.io.Serializable;

/**
 * 当前直播内容
 */
public class CurrentLiveContentEntry implements Serializable {

    private int id;//直播内容id
    private int type;//0 赛程 1 非赛事
    /**
     * Kept as a String here, while LiveContentEntry and LiveHistoryEntry keep liveType as an int,
     * so comparing values across these classes needs a conversion.
     */
    private String liveType;//0 手机直播 1 推流直播
    private int status;
    private int schedule;//赛程id
    private int league;//联赛id
    private String name;
    private String homeTeamName;
    private String homeTeamLogo;
    private String awayTeamName;
    private String awayTeamLogo;
    /**
     * Scores are Strings, not numbers, so arithmetic on them needs parsing first.
     */
    private String homeTeamScore;
    private String awayTeamScore;
    private String liveTime;
    private String livePrice;
    private HostUser hostUser;//直播人
    /**
     * Serializing this object serializes these statistics with it.
     */
    private LiveDataEntry liveData;//直播数据
    /**
     * Not transient, so it is serialized along with the server fields. It defaults to false and
     * changes only through setExpand.
     */
    private boolean expand;//本地展开状态

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getLiveType() {
        return liveType;
    }

    public void setLiveType(String liveType) {
        this.liveType = liveType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSchedule() {
        return schedule;
    }

    public void setSchedule(int schedule) {
        this.schedule = schedule;
    }

    /**
     * Only getters exist for league and name, so code outside this class can read them but not
     * change them.
     */
    public int getLeague() {
        return league;
    }

    public String getName() {
        return name;
    }

    public String getHomeTeamName() {
        return homeTeamName;
    }

    public void setHomeTeamName(String homeTeamName) {
        this.homeTeamName = homeTeamName;
    }

    public String getHomeTeamLogo() {
        return homeTeamLogo;
    }

    public void setHomeTeamLogo(String homeTeamLogo) {
        this.homeTeamLogo = homeTeamLogo;
    }

    public String getAwayTeamName() {
        return awayTeamName;
    }

    public void setAwayTeamName(String awayTeamName) {
        this.awayTeamName = awayTeamName;
    }

    public String getAwayTeamLogo() {
        return awayTeamLogo;
    }

    public void setAwayTeamLogo(String awayTeamLogo) {
        this.awayTeamLogo = awayTeamLogo;
    }

    public String getHomeTeamScore() {
        return homeTeamScore;
    }

    public String getAwayTeamScore() {
        return awayTeamScore;
    }

    public String getLiveTime() {
        return liveTime;
    }

    public void setLiveTime(String liveTime) {
        this.liveTime = liveTime;
    }

    public String getLivePrice() {
        return livePrice;
    }

    public void setLivePrice(String livePrice) {
        this.livePrice = livePrice;
    }

    /**
     * Returns the nested object as stored; it is null if it was never set.
     */
    public HostUser getHostUser() {
        return hostUser;
    }

    public LiveDataEntry getLiveData() {
        return liveData;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }
}
