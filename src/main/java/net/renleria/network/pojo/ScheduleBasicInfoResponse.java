/*
 * Serializable pricing and support data for one schedule: price in three forms, paid and VIP
 * flags, and home and away support counts.
 */
package net.renleria.network.pojo;

import java.io.Serializable;

public class ScheduleBasicInfoResponse implements Serializable {

    /**
     * price is an int while priceCoin and priceString are Strings; nothing here derives one from
     * another or keeps them consistent.
     */
    private int price;
    private int id;
    private String priceCoin;
    /**
     * Both flags default to false; their getters use the is prefix.
     */
    private boolean vipSchedule;
    private boolean alreadyPaid;
    private String priceString;

    /**
     * Support counts are independent ints that default to 0; no setter checks for negative values.
     */
    private int homeSupport;
    private int awaySupport;

    public int getAwaySupport() {
        return awaySupport;
    }

    public int getHomeSupport() {
        return homeSupport;
    }

    public int getId() {
        return id;
    }

    public int getPrice() {
        return price;
    }

    public String getPriceCoin() {
        return priceCoin;
    }

    public String getPriceString() {
        return priceString;
    }

    public boolean isAlreadyPaid() {
        return alreadyPaid;
    }

    public boolean isVipSchedule() {
        return vipSchedule;
    }

    public void setAlreadyPaid(boolean alreadyPaid) {
        this.alreadyPaid = alreadyPaid;
    }

    public void setAwaySupport(int awaySupport) {
        this.awaySupport = awaySupport;
    }

    public void setHomeSupport(int homeSupport) {
        this.homeSupport = homeSupport;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setPriceCoin(String priceCoin) {
        this.priceCoin = priceCoin;
    }

    public void setPriceString(String priceString) {
        this.priceString = priceString;
    }

    public void setVipSchedule(boolean vipSchedule) {
        this.vipSchedule = vipSchedule;
    }
}
