/*
 * Outgoing chat text paired with an encode flag, both fixed at construction.
 */
package cn.alsafen.liveplus.bean.playroom;

/**
 * 发送的聊天消息
 */
public class SendMes {

	/**
	 * 已经 Uri.encode 过的消息内容
	 */
	private String msg;
	private boolean encode;

	public SendMes(String msg, boolean encode) {
		this.msg = msg;
		this.encode = encode;
	}
}
