/*
 * Serializable record for one entry in a withdrawal history, carrying amounts, order and account
 * identifiers, times as text and a numeric status with a separate display name. Fields are set and
 * read through plain accessors with no checks, so amounts and times stay strings that callers must
 * parse themselves. The class constants list the status codes that withdrawStatus can be compared
 * with.
 */
package net.renleria.network.pojo.withdraw;

import java.io.Serializable;

public class WithdrawRecordItem implements Serializable {

    /**
     * The codes are not contiguous (7101 to 7103, then 14007 and 14013), so a range check cannot
     * stand in for explicit comparisons; setWithdrawStatus accepts any int, including values
     * outside this set.
     */
    public static final int WITH_DRAW_STATUS_PROGRESS = 7101;//进行中
    public static final int WITH_DRAW_STATUS_SUCCESS = 7102;//提现成功
    public static final int WITH_DRAW_STATUS_FAILED = 7103;//提现失败
    public static final int WITH_DRAW_STATUS_DEPOSIT = 14007;//押金
    public static final int WITH_DRAW_STATUS_SETTLEMENT = 14013;//结算


    private String amount;//提现金额
    /**
     * createTime, time and transferTime are three separate strings that are never parsed here, so
     * their format is whatever the setter received.
     */
    private String createTime;
    private String month;//月
    private String nickName;
    private String orderNo;//订单号
    private int orderType;
    private String time;
    private String totalAmount;//总金额
    private String transferTime;//转账时间
    private String typeStr;
    private String wechatNo;//微信
    /**
     * withdrawStatus and withdrawStatusName are independent fields: setting one never updates the
     * other, so the two can disagree if only one is set.
     */
    private int withdrawStatus;
    private String withdrawStatusName;

    public String getAmount() {
        return amount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getMonth() {
        return month;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getOrderType() {
        return orderType;
    }

    public String getTime() {
        return time;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getTransferTime() {
        return transferTime;
    }

    public String getTypeStr() {
        return typeStr;
    }

    public String getWechatNo() {
        return wechatNo;
    }

    public int getWithdrawStatus() {
        return withdrawStatus;
    }

    public String getWithdrawStatusName() {
        return withdrawStatusName;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTransferTime(String transferTime) {
        this.transferTime = transferTime;
    }

    public void setTypeStr(String typeStr) {
        this.typeStr = typeStr;
    }

    public void setWechatNo(String wechatNo) {
        this.wechatNo = wechatNo;
    }

    public void setWithdrawStatus(int withdrawStatus) {
        this.withdrawStatus = withdrawStatus;
    }


    public void setWithdrawStatusName(String withdrawStatusName) {
        this.withdrawStatusName = withdrawStatusName;
    }
}
