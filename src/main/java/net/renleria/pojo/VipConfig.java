/*
 * A plain data holder with private fields and paired getters and setters, and no logic or
 * validation. Each field starts at its Java default (0, false or null) until a setter runs.
 * Boolean properties are read through is-prefixed getters, and every other property through
 * get-prefixed ones. Any value can be written, so callers must check ranges, nulls and consistency
 * between related fields themselves.
 */
package net.renleria.pojo;

public class VipConfig {
    private String competition;
    /**
     * createTime and updateTime are kept as raw strings; nothing here parses them or checks their
     * format.
     */
    private String createTime;
    private boolean deleted;
    private int id;
    private int league;
    private boolean liveVipOnly;
    /**
     * price, priceCoin, priceConfig and priceString are stored independently, and no setter keeps
     * them consistent with each other.
     */
    private int price;
    private String priceCoin;
    private int priceConfig;
    private String priceString;
    private int timeUnit;
    private boolean turnOnVip;
    private String updateTime;
    private int updator;

    public String getCompetition() {
        return this.competition;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public int getId() {
        return this.id;
    }

    public int getLeague() {
        return this.league;
    }

    public int getPrice() {
        return this.price;
    }

    public String getPriceCoin() {
        return this.priceCoin;
    }

    public int getPriceConfig() {
        return this.priceConfig;
    }

    public String getPriceString() {
        return this.priceString;
    }

    public int getTimeUnit() {
        return this.timeUnit;
    }

    public String getUpdateTime() {
        return this.updateTime;
    }

    public int getUpdator() {
        return this.updator;
    }

    /**
     * Boolean flags use the is- prefix, which follows JavaBean naming for boolean properties.
     */
    public boolean isDeleted() {
        return this.deleted;
    }

    public boolean isLiveVipOnly() {
        return this.liveVipOnly;
    }

    public boolean isTurnOnVip() {
        return this.turnOnVip;
    }

    public void setCompetition(String competition) {
        this.competition = competition;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLeague(int league) {
        this.league = league;
    }

    public void setLiveVipOnly(boolean liveVipOnly) {
        this.liveVipOnly = liveVipOnly;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setPriceCoin(String priceCoin) {
        this.priceCoin = priceCoin;
    }

    public void setPriceConfig(int priceConfig) {
        this.priceConfig = priceConfig;
    }

    public void setPriceString(String priceString) {
        this.priceString = priceString;
    }

    public void setTimeUnit(int timeUnit) {
        this.timeUnit = timeUnit;
    }

    public void setTurnOnVip(boolean turnOnVip) {
        this.turnOnVip = turnOnVip;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdator(int updator) {
        this.updator = updator;
    }
}
