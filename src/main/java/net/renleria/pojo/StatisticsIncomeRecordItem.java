/*
 * Serializable row of income statistics: home and away team names and logos, a league id, several
 * money values, a month, schedule id, status, type, time, total amount and user name. All of them
 * have plain accessors and no conversion. Nothing here computes totals or relates money to
 * totalAmount, so any such figure arrives already formed.
 */
package net.renleria.pojo;

import java.io.Serializable;

public class StatisticsIncomeRecordItem implements Serializable {
    private String awayTeamLogo;
    private String awayTeamName;
    private String homeTeamLogo;
    private String homeTeamName;
    /**
     * leagueAccountIncome is the only numeric money field, a boxed Double that stays null when
     * absent. money, moneyStr and totalAmount are strings and must be parsed before any
     * arithmetic.
     */
    private Double leagueAccountIncome;
    /**
     * leagueId is a String here while scheduleId is a long, so the two ids are stored and compared
     * in different ways.
     */
    private String leagueId;
    private String money;
    private String moneyStr;
    private String month;
    /**
     * scheduleId and the int fields status and type default to 0 when never set, and the class
     * gives their values no meaning.
     */
    private long scheduleId;
    private int status;
    private String time;
    private String totalAmount;
    private int type;
    private String userName;

    public String getAwayTeamLogo() {
        return this.awayTeamLogo;
    }

    public String getAwayTeamName() {
        return this.awayTeamName;
    }

    public String getHomeTeamLogo() {
        return this.homeTeamLogo;
    }

    public String getHomeTeamName() {
        return this.homeTeamName;
    }

    /**
     * May return null, and unboxing it to double without a check throws NullPointerException.
     */
    public Double getLeagueAccountIncome() {
        return this.leagueAccountIncome;
    }

    public String getLeagueId() {
        return this.leagueId;
    }

    public String getMoney() {
        return this.money;
    }

    public String getMoneyStr() {
        return this.moneyStr;
    }

    public String getMonth() {
        return this.month;
    }

    public long getScheduleId() {
        return this.scheduleId;
    }

    public int getStatus() {
        return this.status;
    }

    public String getTime() {
        return this.time;
    }

    public String getTotalAmount() {
        return this.totalAmount;
    }

    public int getType() {
        return this.type;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setAwayTeamLogo(String awayTeamLogo) {
        this.awayTeamLogo = awayTeamLogo;
    }

    public void setAwayTeamName(String awayTeamName) {
        this.awayTeamName = awayTeamName;
    }

    public void setHomeTeamLogo(String homeTeamLogo) {
        this.homeTeamLogo = homeTeamLogo;
    }

    public void setHomeTeamName(String homeTeamName) {
        this.homeTeamName = homeTeamName;
    }

    public void setLeagueAccountIncome(Double leagueAccountIncome) {
        this.leagueAccountIncome = leagueAccountIncome;
    }

    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setMoneyStr(String moneyStr) {
        this.moneyStr = moneyStr;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setScheduleId(long scheduleId) {
        this.scheduleId = scheduleId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
