/*
 * Serializable message record with sender and receiver ids, content, time, read and handled flags,
 * a type, three extra integer ids, an action type, a handling result, a sender name and a
 * HostUser. Every Boolean and Integer field is a wrapper, so it is null until set, and unboxing it
 * then throws NullPointerException. The empty constructor leaves all fields null, and the long one
 * fills all but one.
 */
package net.renleria.model;

import java.io.Serializable;

public class BasketballMessage implements Serializable{

	private Integer basketballMessageId;

	private Integer fromUserId;

	private Integer toUserId;

	private String content;

	private String time;

	private Boolean isReaded;

	private Boolean isDealed;

	private String type;

	/**
	 * This class gives extraId1 to extraId3 no meaning of their own and never reads them.
	 */
	private Integer extraId1;

	private Integer extraId2;

	private Integer extraId3;

	private String actionType;

	private String dealResult;

	/**
	 * Not a constructor parameter and not part of toString, so an instance built with the long
	 * constructor has this null until setFromUserName is called.
	 */
	private String fromUserName;
	
	private HostUser hostUser;

	public BasketballMessage() {
		super();
	}

	public String getActionType() {
		return actionType;
	}

	public Integer getBasketballMessageId() {
		return basketballMessageId;
	}

	public String getContent() {
		return content;
	}

	public String getDealResult() {
		return dealResult;
	}

	public Integer getExtraId1() {
		return extraId1;
	}

	public Integer getExtraId2() {
		return extraId2;
	}

	public Integer getExtraId3() {
		return extraId3;
	}

	public Integer getFromUserId() {
		return fromUserId;
	}

	public String getFromUserName() {
		return fromUserName;
	}

	public HostUser getHostUser() {
		return hostUser;
	}

	public Boolean getIsDealed() {
		return isDealed;
	}

	public Boolean getIsReaded() {
		return isReaded;
	}

	public String getTime() {
		return time;
	}

	public Integer getToUserId() {
		return toUserId;
	}

	public String getType() {
		return type;
	}

	public void setActionType(String actionType) {
		this.actionType = actionType;
	}

	public void setBasketballMessageId(Integer basketballMessageId) {
		this.basketballMessageId = basketballMessageId;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setDealResult(String dealResult) {
		this.dealResult = dealResult;
	}

	public void setExtraId1(Integer extraId1) {
		this.extraId1 = extraId1;
	}

	public void setExtraId2(Integer extraId2) {
		this.extraId2 = extraId2;
	}

	public void setExtraId3(Integer extraId3) {
		this.extraId3 = extraId3;
	}

	public void setFromUserId(Integer fromUserId) {
		this.fromUserId = fromUserId;
	}

	public void setFromUserName(String fromUserName) {
		this.fromUserName = fromUserName;
	}

	public void setHostUser(HostUser hostUser) {
		this.hostUser = hostUser;
	}

	public void setIsDealed(Boolean isDealed) {
		this.isDealed = isDealed;
	}

	public void setIsReaded(Boolean isReaded) {
		this.isReaded = isReaded;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setToUserId(Integer toUserId) {
		this.toUserId = toUserId;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Builds a one-line dump with text fields wrapped in single quotes and nulls printed as null,
	 * for example content='null' when content is unset; hostUser appears through its own toString.
	 */
	@Override
	public String toString() {
		return "BasketballMessage{basketballMessageId=" + basketballMessageId + ", fromUserId=" + fromUserId
				+ ", toUserId=" + toUserId + ", content='" + content + "', time='" + time + "', isReaded=" + isReaded
				+ ", isDealed=" + isDealed + ", type='" + type + "', extraId1=" + extraId1 + ", extraId2=" + extraId2
				+ ", extraId3=" + extraId3 + ", actionType='" + actionType + "', dealResult='" + dealResult
				+ "', hostUser=" + hostUser + "}";
	}

	/**
	 * Takes fourteen values in field order and stores them unchecked; fromUserName is the only
	 * field it leaves unset.
	 */
	public BasketballMessage(Integer basketballMessageId, Integer fromUserId, Integer toUserId, String content,
			String time, Boolean isReaded, Boolean isDealed, String type, Integer extraId1, Integer extraId2,
			Integer extraId3, String actionType, String dealResult, HostUser hostUser) {
		super();
		this.basketballMessageId = basketballMessageId;
		this.fromUserId = fromUserId;
		this.toUserId = toUserId;
		this.content = content;
		this.time = time;
		this.isReaded = isReaded;
		this.isDealed = isDealed;
		this.type = type;
		this.extraId1 = extraId1;
		this.extraId2 = extraId2;
		this.extraId3 = extraId3;
		this.actionType = actionType;
		this.dealResult = dealResult;
		this.hostUser = hostUser;
	}
	
}
