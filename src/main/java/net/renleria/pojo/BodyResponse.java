/*
 * Holds seven string values (keyword, league and its id, month, search key, subject and a
 * super-admin value) with plain get and set accessors and no validation or conversion.
 */
package net.renleria.pojo;

public class BodyResponse {
    /**
     * The fields are public, so callers can read or write them directly as well as through the
     * accessors. Each one starts as null.
     */
    public String keyWord;
    public String league;
    public String leagueId;
    public String month;
    public String searchKey;
    public String subject;
    public String superAdmin;

    /**
     * The explicit no-argument constructor leaves every field null, so an instance is created
     * empty and then filled through the setters.
     */
    public BodyResponse() {
    }

    public String getKeyWord() {
        return this.keyWord;
    }

    public String getLeague() {
        return this.league;
    }

    public String getLeagueId() {
        return this.leagueId;
    }

    public String getMonth() {
        return this.month;
    }

    public String getSearchKey() {
        return this.searchKey;
    }

    public String getSubject() {
        return this.subject;
    }

    public String getSuperAdmin() {
        return this.superAdmin;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setLeague(String league) {
        this.league = league;
    }

    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setSuperAdmin(String superAdmin) {
        this.superAdmin = superAdmin;
    }
}
