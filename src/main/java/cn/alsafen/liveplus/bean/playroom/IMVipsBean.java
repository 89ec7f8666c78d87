/*
 * Holds one VIP user entry as plain fields with getters and setters: live state, room number,
 * pendant, VIP expiry, user id, name, avatar and user level. Every value except is_live is a
 * String, and nothing here parses or checks any of them.
 */
package cn.alsafen.liveplus.bean.playroom;

/**
 * 尊贵用户
 */
public class IMVipsBean {
	private boolean is_live;
	private String room_num;
	private String pendant;
	/**
	 * The expiry is kept as text exactly as set. Nothing here converts it or compares it with the
	 * current time.
	 */
	private String vip_exprie_timestamp;
	private String uid;
	private String user_name;
	private String user_head_img;
	/**用户等级*/
	private String uLevel;
	
	/**
	 * The getter doubles the prefix because the field itself is named is_live.
	 */
	public boolean isIs_live() {
		return is_live;
	}

	public String getRoom_num() {
		return room_num;
	}

	public void setIs_live(boolean is_live) {
		this.is_live = is_live;
	}

	public void setRoom_num(String room_num) {
		this.room_num = room_num;
	}

	public String getPendant() {
		return pendant;
	}

	public void setPendant(String pendant) {
		this.pendant = pendant;
	}

	public String getVip_exprie_timestamp() {
		return vip_exprie_timestamp;
	}

	public void setVip_exprie_timestamp(String vip_exprie_timestamp) {
		this.vip_exprie_timestamp = vip_exprie_timestamp;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getUser_head_img() {
		return user_head_img;
	}

	public void setUser_head_img(String user_head_img) {
		this.user_head_img = user_head_img;
	}

	/**
	 * The accessors use a lower-case u after get and set, matching the field name uLevel.
	 */
	public String getuLevel() {
		return uLevel;
	}

	public void setuLevel(String uLevel) {
		this.uLevel = uLevel;
	}
}
