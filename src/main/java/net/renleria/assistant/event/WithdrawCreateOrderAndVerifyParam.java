/*
 * Serializable parameter for a withdrawal that lists per-league entries and a total amount along
 * with the caller's ids, and optionally a transaction code, nickname and password. The
 * six-argument constructor fills the entries, amount and ids and leaves the last three fields
 * null, while the nine-argument one fills every field; setters can replace any field afterwards.
 */
package net.renleria.assistant.event;

import java.io.Serializable;
import java.util.List;

public class WithdrawCreateOrderAndVerifyParam implements Serializable {
    /**
     * Each WithdrawLeagueInfoEntry carries its own amount string; nothing here checks that they
     * add up to amount.
     */
    private List<WithdrawLeagueInfoEntry> leagueInfos;
    /**
     * Kept as a String, so no parsing or rounding happens in this class.
     */
    private String amount;
    private String openId;
    private String unionId;
    private String subjectId;
    private String userId;

    /**
     * These three stay null when the six-argument constructor is used and must be set separately
     * when needed.
     */
    private String transactionCode;
    private String nickName;
    private String password;

    public WithdrawCreateOrderAndVerifyParam(List<WithdrawLeagueInfoEntry> leagueInfos, String amount, String openId, String unionId, String subjectId, String userId) {
        this.leagueInfos = leagueInfos;
        this.amount = amount;
        this.openId = openId;
        this.unionId = unionId;
        this.subjectId = subjectId;
        this.userId = userId;
    }

    public String getAmount() {
        return amount;
    }

    public List<WithdrawLeagueInfoEntry> getLeagueInfos() {
        return leagueInfos;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOpenId() {
        return openId;
    }

    public String getPassword() {
        return password;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public String getTransactionCode() {
        return transactionCode;
    }

    public String getUnionId() {
        return unionId;
    }

    public String getUserId() {
        return userId;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setLeagueInfos(List<WithdrawLeagueInfoEntry> leagueInfos) {
        this.leagueInfos = leagueInfos;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public void setTransactionCode(String transactionCode) {
        this.transactionCode = transactionCode;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Same as the six-argument constructor but also fills transactionCode, nickName and password
     * in one call.
     */
    public WithdrawCreateOrderAndVerifyParam(List<WithdrawLeagueInfoEntry> leagueInfos, String amount, String openId, String unionId, String subjectId, String userId, String transactionCode, String nickName, String password) {
        this.leagueInfos = leagueInfos;
        this.amount = amount;
        this.openId = openId;
        this.unionId = unionId;
        this.subjectId = subjectId;
        this.userId = userId;
        this.transactionCode = transactionCode;
        this.nickName = nickName;
        this.password = password;
    }
}
