/*
 * Extends Schedule with three price strings and is built from a schedule id that is passed on to
 * the Schedule constructor.
 */
package net.renleria.pojo;

import net.renleria.mvp.db.Schedule;

public class ScheduleResponse extends Schedule {
    private String livePrice;
    private String priceCoin;
    private String priceString;

    public ScheduleResponse(Long scheduleId) {
        super(scheduleId);
    }

    /**
     * Overrides the inherited accessor to read this class's private livePrice field, so calls
     * through a Schedule reference also return this value.
     */
    @Override
    public String getLivePrice() {
        return this.livePrice;
    }

    public String getPriceCoin() {
        return this.priceCoin;
    }

    public String getPriceString() {
        return this.priceString;
    }

    /**
     * Writes only this class's own livePrice field, which pairs it with the overriding getter
     * above.
     */
    @Override
    public void setLivePrice(String livePrice) {
        this.livePrice = livePrice;
    }

    public void setPriceCoin(String priceCoin) {
        this.priceCoin = priceCoin;
    }

    public void setPriceString(String priceString) {
        this.priceString = priceString;
    }
}
