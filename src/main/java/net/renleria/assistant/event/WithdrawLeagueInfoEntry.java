/*
 * Serializable record of one league's share of a withdrawal: league id, name and amount, all given
 * to the constructor and replaceable through setters.
 */
package net.renleria.assistant.event;

import java.io.Serializable;

public class WithdrawLeagueInfoEntry  implements Serializable {
    private long leagueId;
    private String name;
    /**
     * A String, so a value such as "12.50" passes through unchanged; no format is checked here.
     */
    private String amount;

    public WithdrawLeagueInfoEntry(long leagueId, String name, String amount) {
        this.leagueId = leagueId;
        this.name = name;
        this.amount = amount;
    }

    public String getAmount() {
        return amount;
    }

    public long getLeagueId() {
        return leagueId;
    }

    public String getName() {
        return name;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setLeagueId(long leagueId) {
        this.leagueId = leagueId;
    }

    public void setName(String name) {
        this.name = name;
    }
}
