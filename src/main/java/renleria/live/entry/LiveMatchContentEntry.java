/*
 * Carries one item of a live plan, either a scheduled match or a non-match broadcast as told apart
 * by type, and acts as a row model for a multi-type list through MultiItemEntity. It is a plain
 * holder: no method derives one field from another, and every value is set from outside. Some
 * fields, such as matchTime and warning, have no setter here, so only reflection, such as a JSON
 * parser, can fill them. Serializable lets a whole item be written out and read back in serialized
 * form.
 */
package renleria.live.entry;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;

/**
 * 直播内容（赛程或非赛事），直播计划的一项
 */
public class LiveMatchContentEntry implements MultiItemEntity, Serializable {

    private String id;//直播内容id
    private int type;//0 赛程 1 非赛事
    private int sportType;
    private int status;
    private String schedule;//赛程id
    private String league;
    private String name;//非赛事直播名称
    private String homeTeamName;
    private String homeTeamLogo;
    private String awayTeamName;
    private String awayTeamLogo;
    private String liveTime;
    private String livePrice;
    private String matchTime;
    private String warning;
    /**
     * Plain flags with no link to status or to each other; their setters change them freely.
     */
    private boolean lived;
    private boolean check;
    /**
     * Row kind reported to the list through getItemType; it is stored apart from type and never
     * copied from it, so code that builds an item must set both.
     */
    private int itemType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns 0 for a scheduled match and 1 for a non-match broadcast; setType accepts any int
     * without checking.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSchedule() {
        return schedule;
    }

    public void setSchedule(String schedule) {
        this.schedule = schedule;
    }

    public String getLeague() {
        return league;
    }

    public void setLeague(String league) {
        this.league = league;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getMatchTime() {
        return matchTime;
    }

    public String getWarning() {
        return warning;
    }

    public boolean isLived() {
        return lived;
    }

    public void setLived(boolean lived) {
        this.lived = lived;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    /**
     * MultiItemEntity hook: the library's multi-item adapter reads this value to choose which
     * layout a row uses.
     */
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
