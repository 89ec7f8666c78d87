/*
 * Holds the local state for a joined room: socket URL, room id, user id, device code, current rich
 * level, VIP type, screen orientation, IM login data and current anchor data. It is a plain holder
 * with no logic. The int fields default to 0, so orientation starts as landscape per its comment,
 * and the object fields start null.
 */
package cn.alsafen.liveplus.bean.playroom;

public class RoomLocalInfo {
	private String socketUrl;
	private String roomId;
	private String uid;
	/**
	 * An int device code with no range check here.
	 */
	private int equipment;
	private int currRichLevel;
	private int vipType;
	private int orientation;// 默认为0.为横屏。1为纵屏,判断是否加载弹幕
	/**
	 * Both object references are stored as given, so later changes to the passed IMLoginBean or
	 * CurrAnchorData are visible through the getters.
	 */
	private IMLoginBean loginBean;
	private CurrAnchorData currAnchorData;

	public String getSocketUrl() {
		return socketUrl;
	}

	public void setSocketUrl(String socketUrl) {
		this.socketUrl = socketUrl;
	}

	public String getRoomId() {
		return roomId;
	}

	public void setRoomId(String roomId) {
		this.roomId = roomId;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public int getEquipment() {
		return equipment;
	}

	public void setEquipment(int equipment) {
		this.equipment = equipment;
	}

	public int getCurrRichLevel() {
		return currRichLevel;
	}

	public void setCurrRichLevel(int currRichLevel) {
		this.currRichLevel = currRichLevel;
	}

	public int getVipType() {
		return vipType;
	}

	public void setVipType(int vipType) {
		this.vipType = vipType;
	}

	public int getOrientation() {
		return orientation;
	}

	public void setOrientation(int orientation) {
		this.orientation = orientation;
	}

	public IMLoginBean getLoginBean() {
		return loginBean;
	}

	public void setLoginBean(IMLoginBean loginBean) {
		this.loginBean = loginBean;
	}

	public CurrAnchorData getCurrAnchorData() {
		return currAnchorData;
	}

	public void setCurrAnchorData(CurrAnchorData currAnchorData) {
		this.currAnchorData = currAnchorData;
	}
}
