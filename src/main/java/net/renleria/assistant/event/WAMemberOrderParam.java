/*
 * Serializable order parameter collecting three from-strings, three int codes and an abTest flag,
 * all filled through setters after default construction.
 */
package net.renleria.assistant.event;

import java.io.Serializable;

public class WAMemberOrderParam implements Serializable{
    /**
     * The three from fields are independent; nothing here requires that only one be set, and unset
     * ones stay null.
     */
    private String fromSchedule;

    private String fromLeague;

    private String fromSnapLive;

    /**
     * These ints start at 0 and are stored as given with no range check, so an unset code reads
     * the same as a code of 0.
     */
    private int priceId;

    private int payment;

    private int sourcePlatform;

    /**
     * False unless setAbTest(true) is called.
     */
    private boolean abTest;

    public String getFromLeague() {
        return fromLeague;
    }

    public String getFromSchedule() {
        return fromSchedule;
    }

    public String getFromSnapLive() {
        return fromSnapLive;
    }

    public int getPayment() {
        return payment;
    }

    public int getPriceId() {
        return priceId;
    }

    public int getSourcePlatform() {
        return sourcePlatform;
    }

    public boolean isAbTest() {
        return abTest;
    }

    public void setAbTest(boolean abTest) {
        this.abTest = abTest;
    }

    public void setFromLeague(String fromLeague) {
        this.fromLeague = fromLeague;
    }

    public void setFromSchedule(String fromSchedule) {
        this.fromSchedule = fromSchedule;
    }

    public void setFromSnapLive(String fromSnapLive) {
        this.fromSnapLive = fromSnapLive;
    }

    public void setPayment(int payment) {
        this.payment = payment;
    }

    public void setPriceId(int priceId) {
        this.priceId = priceId;
    }

    public void setSourcePlatform(int sourcePlatform) {
        this.sourcePlatform = sourcePlatform;
    }
}
