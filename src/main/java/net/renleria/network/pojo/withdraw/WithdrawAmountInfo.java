/*
 * Mutable, Serializable holder for a user's withdrawal summary: two monthly amounts, the amount
 * available to withdraw, profile fields and several integer status or flag values. Each field has
 * a plain getter and setter with no validation, conversion or defaulting, so unset fields read as
 * 0, 0.0 or null. The withdrawable amount is held as text while the two monthly figures are
 * doubles, so callers that combine them must parse the string first.
 */
package net.renleria.network.pojo.withdraw;

import java.io.Serializable;

public class WithdrawAmountInfo implements Serializable{

    /**
     * cardStatus, creatFlag, passwordFlag and subjectVersion have no constants defined here and
     * their setters accept any int, so what each value means is fixed only by whoever fills or
     * reads the object.
     */
    private int cardStatus;
    private int creatFlag;
    /**
     * Both monthly amounts are binary doubles, so adding 0.1 and 0.2 gives 0.30000000000000004;
     * format or round before showing a sum.
     */
    private double currentMonthAmount;
    private double lastMonthAmont;
    private String leagueId;
    private String nickName;
    private int passwordFlag;
    private String phone;
    private String realName;
    private String subjectAlertMessage;
    private int subjectVersion;
    private String withdrawAmount;


    public int getCardStatus() {
        return cardStatus;
    }

    public int getCreatFlag() {
        return creatFlag;
    }

    public double getCurrentMonthAmount() {
        return currentMonthAmount;
    }

    public double getLastMonthAmont() {
        return lastMonthAmont;
    }

    public String getLeagueId() {
        return leagueId;
    }

    public String getNickName() {
        return nickName;
    }

    public int getPasswordFlag() {
        return passwordFlag;
    }

    public String getPhone() {
        return phone;
    }

    public String getRealName() {
        return realName;
    }

    public String getSubjectAlertMessage() {
        return subjectAlertMessage;
    }

    public int getSubjectVersion() {
        return subjectVersion;
    }

    public String getWithdrawAmount() {
        return withdrawAmount;
    }

    public void setCardStatus(int cardStatus) {
        this.cardStatus = cardStatus;
    }

    public void setCreatFlag(int creatFlag) {
        this.creatFlag = creatFlag;
    }

    public void setCurrentMonthAmount(double currentMonthAmount) {
        this.currentMonthAmount = currentMonthAmount;
    }

    public void setLastMonthAmont(double lastMonthAmont) {
        this.lastMonthAmont = lastMonthAmont;
    }

    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPasswordFlag(int passwordFlag) {
        this.passwordFlag = passwordFlag;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setSubjectAlertMessage(String subjectAlertMessage) {
        this.subjectAlertMessage = subjectAlertMessage;
    }

    public void setSubjectVersion(int subjectVersion) {
        this.subjectVersion = subjectVersion;
    }

    public void setWithdrawAmount(String withdrawAmount) {
        this.withdrawAmount = withdrawAmount;
    }
}
