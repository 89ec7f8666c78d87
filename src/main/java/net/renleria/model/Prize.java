/*
 * Serializable record of one prize award. It keeps ids, name, type, date, league and season, a
 * remark and a sort value, all as strings, plus lists of PrizeWinnerUsers and PrizeWinnerTeams. It
 * is built either empty for setter-based filling or through one of two full constructors that
 * differ only in whether sort is given. Getters return the stored values and list references as
 * they are.
 */
package net.renleria.model;

import java.io.Serializable;
import java.util.List;

public class Prize implements Serializable {

    /**
     * Ids and the date are strings, so no numeric or date checks happen here; PrizeWinnerSub
     * stores the same kind of ids as int, so moving values between the two types takes a parse.
     */
    private String prizeWinnerId;
    private String prizeId;
    private String prizeName;
    private String type;
    private String prizeDate;
    private String leagueId;
    private String seasonId;
    private String seasonName;
    private String remark;
    /**
     * Held as text; when compared as strings, "10" comes before "9".
     */
    private String sort;
    /**
     * The no-argument constructor leaves both winner lists null, not empty.
     */
    private List<PrizeWinnerUsers> prizeWinnerUsers;
    private List<PrizeWinnerTeams> prizeWinnerTeams;

    public Prize() {
    }

    public String getLeagueId() {
        return leagueId;
    }

    public String getPrizeDate() {
        return prizeDate;
    }

    public String getPrizeId() {
        return prizeId;
    }

    public String getPrizeName() {
        return prizeName;
    }

    public String getPrizeWinnerId() {
        return prizeWinnerId;
    }

    public List<PrizeWinnerTeams> getPrizeWinnerTeams() {
        return prizeWinnerTeams;
    }

    public List<PrizeWinnerUsers> getPrizeWinnerUsers() {
        return prizeWinnerUsers;
    }

    public String getRemark() {
        return remark;
    }

    public String getSeasonId() {
        return seasonId;
    }

    public String getSeasonName() {
        return seasonName;
    }

    public String getSort() {
        return sort;
    }

    public String getType() {
        return type;
    }

    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }

    public void setPrizeDate(String prizeDate) {
        this.prizeDate = prizeDate;
    }

    public void setPrizeId(String prizeId) {
        this.prizeId = prizeId;
    }

    public void setPrizeName(String prizeName) {
        this.prizeName = prizeName;
    }

    public void setPrizeWinnerId(String prizeWinnerId) {
        this.prizeWinnerId = prizeWinnerId;
    }

    public void setPrizeWinnerTeams(List<PrizeWinnerTeams> prizeWinnerTeams) {
        this.prizeWinnerTeams = prizeWinnerTeams;
    }

    public void setPrizeWinnerUsers(List<PrizeWinnerUsers> prizeWinnerUsers) {
        this.prizeWinnerUsers = prizeWinnerUsers;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSeasonId(String seasonId) {
        this.seasonId = seasonId;
    }

    public void setSeasonName(String seasonName) {
        this.seasonName = seasonName;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Sets all twelve fields in the order of the parameter list, storing the two list references
     * as given.
     */
    public Prize(String prizeWinnerId, String prizeId, String prizeName, String type, String prizeDate, String leagueId, String seasonId, String seasonName, String remark, String sort, List<PrizeWinnerUsers> prizeWinnerUsers, List<PrizeWinnerTeams> prizeWinnerTeams) {
        this.prizeWinnerId = prizeWinnerId;
        this.prizeId = prizeId;
        this.prizeName = prizeName;
        this.type = type;
        this.prizeDate = prizeDate;
        this.leagueId = leagueId;
        this.seasonId = seasonId;
        this.seasonName = seasonName;
        this.remark = remark;
        this.sort = sort;
        this.prizeWinnerUsers = prizeWinnerUsers;
        this.prizeWinnerTeams = prizeWinnerTeams;
    }

    /**
     * Same as the twelve-argument form but without sort, which stays null.
     */
    public Prize(String prizeWinnerId, String prizeId, String prizeName, String type, String prizeDate, String leagueId, String seasonId, String seasonName, String remark, List<PrizeWinnerUsers> prizeWinnerUsers, List<PrizeWinnerTeams> prizeWinnerTeams) {
        this.prizeWinnerId = prizeWinnerId;
        this.prizeId = prizeId;
        this.prizeName = prizeName;
        this.type = type;
        this.prizeDate = prizeDate;
        this.leagueId = leagueId;
        this.seasonId = seasonId;
        this.seasonName = seasonName;
        this.remark = remark;
        this.prizeWinnerUsers = prizeWinnerUsers;
        this.prizeWinnerTeams = prizeWinnerTeams;
    }
}
