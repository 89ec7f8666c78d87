/*
 * Serializable pair of strings, a price coin and a price string, with plain accessors and no
 * parsing or checks.
 */
package net.renleria.pojo;

import java.io.Serializable;

public class LivePriceListEntry implements Serializable {
    /**
     * Both values stay strings, so any numeric use needs the caller to parse them first.
     */
    private String priceCoin;
    private String priceString;

    public String getPriceCoin() {
        return this.priceCoin;
    }

    public String getPriceString() {
        return this.priceString;
    }

    public void setPriceCoin(String priceCoin) {
        this.priceCoin = priceCoin;
    }

    public void setPriceString(String priceString) {
        this.priceString = priceString;
    }
}
