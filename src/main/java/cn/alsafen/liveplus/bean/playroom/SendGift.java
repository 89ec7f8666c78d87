/*
 * Carries one gift-sending event: sender id, name and avatar, gift id and count, two room ids,
 * level and VIP markers, a combo count, and the mystery and anchor flags. Many fields mirror those
 * of IMMessageBean, including the -1 defaults for vip_type and richlevel. Nothing here copies
 * values between the two classes, and each field is read and written only through its own
 * accessor.
 */
package cn.alsafen.liveplus.bean.playroom;

/**
 * 礼物信息
 */
public class SendGift {
	/**
	 * 发送消息的用户ID
	 * */
	private String uid;
	/**
	 * Kept as text and not parsed here.
	 */
	private String date;
	/**
	 * 礼物ID
	 */
	private String giftid;
	/**
	 * 礼物数量
	 */
	private int giftcount;
	/**
	 * roomid and currentRoomid are separate fields, and neither setter changes the other, so they
	 * can hold different values.
	 */
	private String roomid;
	private String currentRoomid;
	/**
	 * 发送消息的用户
	 */
	private String fromUser;
	private String room_username;
	private String user_head_img;
	/**
	 * -1: 默认 不显示
	 * */
	private int vip_type = -1;
	/**
	 * Starts at -1 like vip_type, so a gift built without setRichlevel reports -1, not 0.
	 */
	private int richlevel = -1;
	/**
	 * 管理等级
	 * */
	private int manager_level;
	/**
	 * Starts at 0 until setSerial_count is called, and is separate from giftcount.
	 */
	private int serial_count = 0;
	/**
	 * 是否是神秘人
	 * */
	private boolean is_mystery = false;
	/**
	 * Starts false. The setter is setAnchor while the getter is isAnchor().
	 */
	private boolean isAnchor = false;
	
	
	public String getUid() {
		return uid;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public String getGiftid() {
		return giftid;
	}
	public void setGiftid(String giftid) {
		this.giftid = giftid;
	}
	public int getGiftcount() {
		return giftcount;
	}
	/**
	 * Replaces the stored count, and nothing checks that it is positive.
	 */
	public void setGiftcount(int giftcount) {
		this.giftcount = giftcount;
	}
	public String getRoomid() {
		return roomid;
	}
	public void setRoomid(String roomid) {
		this.roomid = roomid;
	}
	public String getCurrentRoomid() {
		return currentRoomid;
	}
	public void setCurrentRoomid(String currentRoomid) {
		this.currentRoomid = currentRoomid;
	}
	public String getFromUser() {
		return fromUser;
	}
	public void setFromUser(String fromUser) {
		this.fromUser = fromUser;
	}
	public String getRoom_username() {
		return room_username;
	}
	public void setRoom_username(String room_username) {
		this.room_username = room_username;
	}
	public String getUser_head_img() {
		return user_head_img;
	}
	public void setUser_head_img(String user_head_img) {
		this.user_head_img = user_head_img;
	}
	public int getVip_type() {
		return vip_type;
	}
	public void setVip_type(int vip_type) {
		this.vip_type = vip_type;
	}
	public int getRichlevel() {
		return richlevel;
	}
	public void setRichlevel(int richlevel) {
		this.richlevel = richlevel;
	}
	public int getManager_level() {
		return manager_level;
	}
	public void setManager_level(int manager_level) {
		this.manager_level = manager_level;
	}
	public int getSerial_count() {
		return serial_count;
	}
	public void setSerial_count(int serial_count) {
		this.serial_count = serial_count;
	}
	public boolean is_mystery() {
		return is_mystery;
	}
	public void setIs_mystery(boolean is_mystery) {
		this.is_mystery = is_mystery;
	}
	public boolean isAnchor() {
		return isAnchor;
	}
	public void setAnchor(boolean isAnchor) {
		this.isAnchor = isAnchor;
	}
}
