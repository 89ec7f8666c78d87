/*
 * A data holder with getters and setters and no logic. Fields default to 0, false or null until
 * set, and values are stored as given.
 */
package net.renleria.pojo;

public class VipPrice {
    private boolean deleted;
    private int id;
    /**
     * iosPrice is a double while price is an int, and the class never converts between them.
     */
    private double iosPrice;
    private int price;
    private String priceString;
    private int timeUnit;

    public int getId() {
        return this.id;
    }

    public double getIosPrice() {
        return this.iosPrice;
    }

    public int getPrice() {
        return this.price;
    }

    public String getPriceString() {
        return this.priceString;
    }

    public int getTimeUnit() {
        return this.timeUnit;
    }

    public boolean isDeleted() {
        return this.deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIosPrice(double iosPrice) {
        this.iosPrice = iosPrice;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setPriceString(String priceString) {
        this.priceString = priceString;
    }

    public void setTimeUnit(int timeUnit) {
        this.timeUnit = timeUnit;
    }
}
