/*
 * IM login parameters: token, room id and client type, all fixed at construction.
 */
package cn.alsafen.liveplus.bean.playroom;

/**
 * IM 登录参数
 */
public class User {

	private String token;
	private String roomid;
	/**
	 * 客户端类型："1" 观看端，"6" 主播推流端
	 */
	private String type;

	public User(String token, String roomid, String type) {
		this.token = token;
		this.roomid = roomid;
		this.type = type;
	}
}
