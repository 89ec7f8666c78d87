/*
 * Describes one live content item for a list. It implements the BaseRecyclerViewAdapterHelper
 * MultiItemEntity interface, whose getItemType returns the raw type field, so a multi-type adapter
 * picks each row's layout from type. It is also Serializable, so whole items can be serialized.
 * Only livePrice can be changed after creation.
 */
package renleria.live.entry;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * 直播内容
 */
public class LiveContentEntry implements MultiItemEntity, Serializable {

    private int id;
    private int type;//0 赛程 1 非赛事
    /**
     * An int here but a String in CurrentLiveContentEntry, so matching these values across the two
     * classes needs a conversion.
     */
    private int liveType;//0 手机直播 1 推流直播
    private int status;
    /**
     * schedule and league are Strings here but ints in CurrentLiveContentEntry.
     */
    private String schedule;//赛程id
    private String league;//联赛id
    private String name;
    private String homeTeamName;
    private String homeTeamLogo;
    private String awayTeamName;
    private String awayTeamLogo;
    private String liveTime;
    private String livePrice;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getLiveType() {
        return liveType;
    }

    public int getStatus() {
        return status;
    }

    public String getSchedule() {
        return schedule;
    }

    public String getLeague() {
        return league;
    }

    public String getName() {
        return name;
    }

    public String getHomeTeamName() {
        return homeTeamName;
    }

    public String getHomeTeamLogo() {
        return homeTeamLogo;
    }

    public String getAwayTeamName() {
        return awayTeamName;
    }

    public String getAwayTeamLogo() {
        return awayTeamLogo;
    }

    public String getLiveTime() {
        return liveTime;
    }

    public String getLivePrice() {
        return livePrice;
    }

    /**
     * The only setter, so price is the one field that can be updated in place on an existing item.
     */
    public void setLivePrice(String livePrice) {
        this.livePrice = livePrice;
    }

    /**
     * 列表样式与 type 一致：0 赛程 1 非赛事
     */
    @Override
    public int getItemType() {
        return type;
    }
}
