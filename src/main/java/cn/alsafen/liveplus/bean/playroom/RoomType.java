/*
 * Room access settings: charge info, password and login checks as int flags, and live equipment as
 * an int, all read-only.
 */
package cn.alsafen.liveplus.bean.playroom;

/**
 * 房间类型：是否收费、是否需要密码或登录、直播设备
 */
public class RoomType {

	private ChargeInfo chargeInfo;
	private int isCheckPwd;
	private int isCheckLogin;
	private int live_equipment;

	public ChargeInfo getChargeInfo() {
		return chargeInfo;
	}

	public int getIsCheckPwd() {
		return isCheckPwd;
	}

	public int getIsCheckLogin() {
		return isCheckLogin;
	}

	public int getLive_equipment() {
		return live_equipment;
	}

	/**
	 * ifcharge is a string, so compare it with "1" by equals rather than numerically.
	 */
	public static class ChargeInfo {
		/**
		 * "1": 收费
		 */
		private String ifcharge;

		public String getIfcharge() {
			return ifcharge;
		}
	}
}
