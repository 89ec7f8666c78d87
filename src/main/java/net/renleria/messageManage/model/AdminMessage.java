/*
 * Gson-filled model of one admin message as read by the data-claim screens; it has getters only.
 */
package net.renleria.messageManage.model;

/**
 * 管理员消息（联赛创建申请、数据认领）
 */
public class AdminMessage {

    private int messageId;
    /**
     * A Boolean rather than a boolean, so a missing value stays null; the detail screen treats
     * null like false.
     */
    private Boolean isReaded;//是否已读
    private String content;
    private String userName;
    private String wxNickName;//微信昵称
    /**
     * On the claim list, the trailing entry of each page carries the total count here.
     */
    private int bindUserId;
    private String bindUserName;
    private String dealUserName;//操作人

    public int getMessageId() {
        return messageId;
    }

    public String getContent() {
        return content;
    }

    public String getUserName() {
        return userName;
    }

    public String getWxNickName() {
        return wxNickName;
    }

    public int getBindUserId() {
        return bindUserId;
    }

    public String getBindUserName() {
        return bindUserName;
    }

    public String getDealUserName() {
        return dealUserName;
    }

    public Boolean getIsReaded() {
        return isReaded;
    }
}
