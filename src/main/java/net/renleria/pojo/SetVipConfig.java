/*
 * Holds VIP settings for a league: an id, a price config string and two flags, all given at
 * construction and changeable afterward through setters. No check ties the flags together, so
 * liveVipOnly can be true while turnOnVip is false.
 */
package net.renleria.pojo;

public class SetVipConfig {
    private String id;
    private String league;
    private boolean liveVipOnly;
    private String priceConfig;
    private boolean turnOnVip;

    /**
     * The parameters run league then id, unlike the field order. Swapping the two strings at a
     * call site still compiles, because both are String, and the values end up in each other's
     * fields.
     */
    public SetVipConfig(String league, String id, boolean liveVipOnly, String priceConfig, boolean turnOnVip) {
        this.league = league;
        this.id = id;
        this.liveVipOnly = liveVipOnly;
        this.priceConfig = priceConfig;
        this.turnOnVip = turnOnVip;
    }

    public String getId() {
        return this.id;
    }

    public String getLeague() {
        return this.league;
    }

    public String getPriceConfig() {
        return this.priceConfig;
    }

    public boolean isLiveVipOnly() {
        return this.liveVipOnly;
    }

    public boolean isTurnOnVip() {
        return this.turnOnVip;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLeague(String league) {
        this.league = league;
    }

    public void setLiveVipOnly(boolean liveVipOnly) {
        this.liveVipOnly = liveVipOnly;
    }

    public void setPriceConfig(String priceConfig) {
        this.priceConfig = priceConfig;
    }

    public void setTurnOnVip(boolean turnOnVip) {
        this.turnOnVip = turnOnVip;
    }
}
