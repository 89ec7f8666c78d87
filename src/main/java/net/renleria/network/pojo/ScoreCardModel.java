/*
 * Serializable holder for a league format string, a PDF link and a list of referees.
 */
package net.renleria.network.pojo;

import java.io.Serializable;
import java.util.List;

public class ScoreCardModel implements Serializable{
    private String leagueFormat ;
    private String pdfLink ;
    /**
     * The referee list starts null and is stored by reference, so changes to the passed list show
     * through getRefereeList.
     */
    private List<RefereeModel> refereeList ;

    public String getLeagueFormat() {
        return leagueFormat;
    }

    public String getPdfLink() {
        return pdfLink;
    }

    public List<RefereeModel> getRefereeList() {
        return refereeList;
    }

    public void setLeagueFormat(String leagueFormat) {
        this.leagueFormat = leagueFormat;
    }

    public void setPdfLink(String pdfLink) {
        this.pdfLink = pdfLink;
    }

    public void setRefereeList(List<RefereeModel> refereeList) {
        this.refereeList = refereeList;
    }
}
