/*
 * Builds chat-list IMMessageBean entries for room events: a user entering or leaving, the welcome
 * bar, the room notice, and connection and broadcast status lines. Each method creates a fresh
 * bean, sets a numeric type, optional text and flags, and stamps the date with the current epoch
 * milliseconds as a decimal string. Nothing is shared between calls.
 */
package cn.alsafen.liveplus.util;

import android.net.Uri;
import android.text.TextUtils;

import cn.alsafen.liveplus.bean.playroom.IMMessageBean;
import cn.alsafen.liveplus.bean.playroom.IMSomeoneEnterBean;
import cn.alsafen.liveplus.bean.playroom.SomeoneLeave;

public class MsgHelper {
	
	/**
	 * Entry messages carry no text, only type 10, the URL-decoded user name and the manager level,
	 * so whatever renders type 10 must build the wording itself.
	 */
	public static IMMessageBean processEnterChatMsg(IMSomeoneEnterBean bean) {
		String user = Uri.decode(bean.getUsername());
		IMMessageBean msg = new IMMessageBean();
		msg.setIsInOut(false);
		msg.setType(10);
		msg.setFromUser(user);
		msg.setManager_level(bean.getManager_level());
		msg.setDate(System.currentTimeMillis() + "");
		return msg;
	}
	
	public static IMMessageBean processLeaveChatMsg(SomeoneLeave bean) {
		String user = Uri.decode(bean.getUsername());
		String str;
		// TextUtils.isEmpty treats null and "" alike, so a missing or blank decoded name gets the
		// anonymous-visitor wording instead of a blank name before the suffix.
		if(TextUtils.isEmpty(user)){
			str = "一名游客离开直播间";
		}else{
			str = user + " 离开直播间";
		}
		IMMessageBean msg = new IMMessageBean();
		msg.setIsInOut(true);
		msg.setType(4);
		msg.setMsg(str);
		msg.setFromUser(user);
		msg.setDate(System.currentTimeMillis() + "");
		return msg;
	}

	public static IMMessageBean processWelcomeMsg(String anchor) {
		String str = "欢迎来到-" + anchor + "-的直播间";
		IMMessageBean msg = new IMMessageBean();
		msg.setType(3);
		msg.setMsg(str);
		msg.setDate(System.currentTimeMillis() + "");
		// Welcome and notice messages share type 3 with the plain status lines below; only the
		// noTime, welcome-bar and notice flags tell them apart.
		msg.setNoTime(true);
		msg.setIsWelcomeBar(true);
		return msg;
	}
	
	public static IMMessageBean processNoticeMsg(String notice) {
		String str = TextUtils.isEmpty(notice) ? "公告：此主播还木有公告..." : "公告："+notice;
		IMMessageBean msg = new IMMessageBean();
		msg.setType(3);
		msg.setMsg(str);
		msg.setDate(System.currentTimeMillis() + "");
		msg.setNoTime(true);
		msg.setIsWelcomeBar(false);
		msg.setIsNotice(true);
		return msg;
	}
	
	/**
	 * The remaining builders differ only in their fixed text: all use type 3 and leave the noTime
	 * and bar flags unset.
	 */
	public static IMMessageBean processLoginSuccessMsg() {
		IMMessageBean msg = new IMMessageBean();
		msg.setType(3);
		msg.setMsg("连接聊天服务器成功！");
		msg.setDate(System.currentTimeMillis() + "");
		return msg;
	}
	
	public static IMMessageBean processReconnectMsg() {
		IMMessageBean msg = new IMMessageBean();
		msg.setType(3);
		msg.setMsg("正在尝试重连...");
		msg.setDate(System.currentTimeMillis() + "");
		return msg;
	}
	
	public static IMMessageBean processDiscommectMsg() {
		IMMessageBean msg = new IMMessageBean();
		msg.setType(3);
		msg.setMsg("连接聊天服务器失败！");
		msg.setDate(System.currentTimeMillis() + "");
		return msg;
	}
	
	public static IMMessageBean processStopMsg() {
		IMMessageBean msg = new IMMessageBean();
		msg.setType(3);
		msg.setMsg("直播结束");
		msg.setDate(System.currentTimeMillis() + "");
		return msg;
	}
	
	public static IMMessageBean processPlayMsg() {
		IMMessageBean msg = new IMMessageBean();
		msg.setType(3);
		msg.setMsg("直播开始");
		msg.setDate(System.currentTimeMillis() + "");
		return msg;
	}
		
}
