/*
 * Request parameters for member order details, keyed by a league id and a month, both held as
 * strings. The only constructor requires both values, and setters let a caller replace either one
 * afterwards.
 */
package net.renleria.assistant.event;

import java.io.Serializable;

public class MemberOrderDetailParam implements Serializable{
    private String leagueId;
    private String month;

    public MemberOrderDetailParam(String leagueId, String month) {
        this.leagueId = leagueId;
        this.month = month;
    }

    public String getLeagueId() {
        return leagueId;
    }

    public String getMonth() {
        return month;
    }

    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }

    public void setMonth(String month) {
        this.month = month;
    }
}
