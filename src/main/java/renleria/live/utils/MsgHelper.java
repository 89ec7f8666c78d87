/*
 * Builds IMMessageBean chat entries for live-room events: a user leaving or entering, the stream
 * starting or stopping, the chat server connecting, reconnecting or failing, and a welcome bar.
 * Each method logs the event and creates a fresh bean, which it returns. Where it fills one in,
 * the date is the current epoch milliseconds as a string. The leave and enter builders fill the
 * bean only when a username is present; otherwise they return an empty bean. Nothing is shared
 * between calls.
 */
package renleria.live.utils;

import android.net.Uri;
import android.text.TextUtils;

import cn.alsafen.liveplus.bean.playroom.IMMessageBean;
import cn.alsafen.liveplus.bean.playroom.IMSomeoneEnterBean;
import cn.alsafen.liveplus.bean.playroom.SomeoneLeave;

import net.renleria.framework.utils.KLog;
import net.renleria.util.AppUtils;

public class MsgHelper {
    /**
     * 用户离开房间消息
     */
    public static IMMessageBean processLeaveChatMsg(SomeoneLeave someoneLeave) {
        KLog.e("zzz", "用户离开房间消息");
        //用户 xxxx 离开直播间
        String username = someoneLeave.getUsername();
        // The username is decoded before the emptiness check here, whereas processEnterChatMsg
        // decodes only after confirming it is non-empty.
        username = Uri.decode(username);

        String out = "";
        IMMessageBean imMessageBean = new IMMessageBean();
        // With an empty name the bean is returned with nothing set, so the caller gets a blank
        // entry rather than null.
        if (!TextUtils.isEmpty(username)) {
            out = username + " 离开直播间";
            // Leave entries are marked in/out true, type 4 and carry the name as sender; enter
            // entries below set in/out false and set neither a type nor a sender.
            imMessageBean.setIsInOut(true);
            imMessageBean.setType(4);
            imMessageBean.setMsg(out);
            imMessageBean.setFromUser(username);
            imMessageBean.setDate(System.currentTimeMillis() + "");
        }
        return imMessageBean;
    }

    /**
     * 用户进入房间消息
     */
    public static IMMessageBean processEnterChatMsg(IMSomeoneEnterBean someoneEnterBean) {
        KLog.e("zzz", "用户进入房间消息");
        //用户 xxxx 进入直播间
        String username = someoneEnterBean.getUsername();

        String out = "";
        IMMessageBean imMessageBean = new IMMessageBean();
        if (!TextUtils.isEmpty(username)) {
            username = Uri.decode(username);
            // Inside the character class, \s matches any whitespace and '*' is a literal star, so
            // "a b*c" becomes "abc".
            username=username.replaceAll("[\\s*\t\n\r]", "");
            // The welcome text uses what AppUtils.subWoaoUserName returns for the cleaned name,
            // and the entrant's manager level is copied onto the bean.
            String desc = AppUtils.subWoaoUserName(username);
            out = "欢迎 " + desc;
            imMessageBean.setIsInOut(false);
            imMessageBean.setMsg(out);
            imMessageBean.setManager_level(someoneEnterBean.getManager_level());
            imMessageBean.setDate(System.currentTimeMillis() + "");
        }
        return imMessageBean;
    }

    /**
     * 开播消息
     */
    public static IMMessageBean processPlayMsg() {
        KLog.e("zzz", "开播消息");
        IMMessageBean imMessageBean = new IMMessageBean();
        imMessageBean.setMsg("直播开始");
        imMessageBean.setDate(System.currentTimeMillis() + "");

        return imMessageBean;
    }

    /**
     * 重连消息
     */
    public static IMMessageBean processReconnectMsg() {
        KLog.e("zzz", "重连消息");
        IMMessageBean imMessageBean = new IMMessageBean();
        imMessageBean.setMsg("正在尝试重连...");
        imMessageBean.setDate(System.currentTimeMillis() + "");
        return imMessageBean;
    }

    /**
     * 连接聊天服务器成功消息
     */
    public static IMMessageBean processLoginSuccessMsg() {
        KLog.e("zzz", "登录成功消息");
        IMMessageBean imMessageBean = new IMMessageBean();
        imMessageBean.setMsg("连接聊天服务器成功！");
        imMessageBean.setDate(System.currentTimeMillis() + "");
        return imMessageBean;
    }

    /**
     * 断开连接消息
     */
    public static IMMessageBean processDiscommectMsg() {
        KLog.e("zzz", "断开连接消息");
        IMMessageBean imMessageBean = new IMMessageBean();
        imMessageBean.setMsg("连接聊天服务器失败！");
        imMessageBean.setDate(System.currentTimeMillis() + "");
        return imMessageBean;
    }

    /**
     * 停播消息
     */
    public static IMMessageBean processStopMsg() {
        KLog.e("zzz", "停播消息");
        IMMessageBean imMessageBean = new IMMessageBean();
        imMessageBean.setMsg("直播结束");
        imMessageBean.setDate(System.currentTimeMillis() + "");
        return imMessageBean;
    }

    /**
     * 欢迎消息（欢迎来到xxx的直播间）
     */
    public static IMMessageBean processWelcomeMsg(String name) {
        KLog.e("zzz", "欢迎消息");
        // The name is concatenated as given, so a null name produces "欢迎来到-null-的直播间".
        String out = "欢迎来到-" + name + "-的直播间";
        IMMessageBean imMessageBean = new IMMessageBean();
        imMessageBean.setType(3);
        imMessageBean.setMsg(out);
        imMessageBean.setDate(System.currentTimeMillis() + "");
        // Type 3, noTime and the welcome-bar flag mark this entry apart from all the others, none
        // of which set these flags.
        imMessageBean.setNoTime(true);
        imMessageBean.setIsWelcomeBar(true);
        return imMessageBean;
    }

}
