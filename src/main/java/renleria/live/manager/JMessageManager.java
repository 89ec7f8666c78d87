/*
 * Static wrapper over the JMessage SDK's ChatRoomManager and JMessageClient for login, logout,
 * entering and leaving chat rooms, muting and unmuting members, querying a member's mute state,
 * and sending text messages to a room. Each call is asynchronous: the SDK result arrives in an
 * anonymous callback, which logs it and, where a caller callback exists, forwards the code and
 * message unchanged. failedMsg turns SDK error strings into user-facing Chinese text.
 * sendChatRoomMessage reads the current user's head path from AccountBiz and shows toasts
 * directly.
 */
package renleria.live.manager;

import android.text.TextUtils;

import cn.jpush.im.android.api.ChatRoomManager;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.RequestCallback;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.SilenceInfo;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import java.util.Collection;

import net.renleria.biz.AccountBiz;
import net.renleria.framework.utils.KLog;
import net.renleria.util.ToastUtil;

/**
 * 极光IM管理器
 */
public class JMessageManager
{
    /**
     * 添加聊天室成员到禁言列表
     * @param roomId 聊天室roomId
     * @param senders UserInfo列表
     * @param durationSeconds 禁言时间
     * @param callback 回调
     */
    public static void addChatRoomSilence(long roomId, Collection<UserInfo> senders, long durationSeconds, final JMessageInterface.BasicInterface callback)
    {
        // The result is forwarded without any check, so callback must not be null or the SDK
        // callback throws.
        ChatRoomManager.addChatRoomSilence(roomId, senders, durationSeconds, new BasicCallback()
        {
            @Override
            public void gotResult(int responseCode, String responseMessage)
            {
                KLog.e("zzz", "添加禁言, responseCode=" + responseCode + ", responseMessage=" + responseMessage);
                callback.result(responseCode, responseMessage);
            }
        });
    }

    /**
     * 取消聊天室成员禁言
     * @param roomId 聊天室roomId
     * @param senders UserInfo列表
     * @param callback 回调
     */
    public static void delChatRoomSilence(long roomId, Collection<UserInfo> senders, final JMessageInterface.BasicInterface callback)
    {
        // Same pattern as addChatRoomSilence: logs, then forwards the code and message to a
        // callback that must be non-null.
        ChatRoomManager.delChatRoomSilence(roomId, senders, new BasicCallback()
        {
            @Override
            public void gotResult(int responseCode, String responseMessage)
            {
                KLog.e("zzz", "解除禁言, responseCode=" + responseCode + ", responseMessage=" + responseMessage);
                callback.result(responseCode, responseMessage);
            }
        });
    }

    /**
     * 进入聊天室
     * @param roomId 聊天室ID
     */
    public static void enterChatRoom(long roomId)
    {
        // The result, including the Conversation, is only logged; the caller is never told whether
        // entry succeeded.
        ChatRoomManager.enterChatRoom(roomId, new RequestCallback<Conversation>()
        {
            @Override
            public void gotResult(int responseCode, String responseMessage, Conversation result)
            {
                KLog.e("zzz", "进入聊天室, responseCode=" + responseCode + ", responseMessage=" + responseMessage);
            }
        });
    }

    /**
     * 解析消息发送失败消息
     * @param error error
     * @return 描述
     */
    public static String failedMsg(String error)
    {
        // Null and empty both map to the generic retry message.
        if(TextUtils.isEmpty(error))
        {
            return "发送消息失败，请退出重试";
        }
        // The strings must match exactly, case included. For example, "beyond the frequency limit"
        // becomes "您的发言太快了~".
        switch (error)
        {
            case "user baned to post":   // 禁言
                return "发送消息失败，您已被禁言";
            case "chatroom not exist":   // 聊天室不存在
                return "发送消息失败，聊天室不存在，请退出重试";
            case "user not in chatroom":   // 不在聊天室
                return "发送消息失败，您不在聊天室内";
            case "beyond the frequency limit":   // 消息发送频率限制
                return "您的发言太快了~";
            case "length of chatroom message exceed limit":   // 聊天室消息长度超过限制
                return "发送消息失败，消息长度超过限制~";
            case "chatroom msg content json error":   // json格式错误
                return "发送消息失败，消息内容格式错误";
            case "request user no permission":   // 无操作权限
                return "暂无操作权限";
            case "set member has in the blacklist":   // 目标已在黑名单
                return "该用户已被踢出";
            case "delete target not in blacklist":   // 目标不在黑名单
                return "该用户不在黑名单中";
            // Any unrecognised error yields an empty string, so callers must check for emptiness
            // before showing it.
            default:
                return "";
        }
    }

    /**
     * 获取用户禁言状态
     * @param roomId 聊天室ID
     * @param username 用户名
     * @param appKey 极光IM appKey
     * @param callback 回调
     */
    public static void getChatRoomMemberSilence(long roomId, String username, String appKey, final JMessageInterface.SilenceInterface callback)
    {
        ChatRoomManager.getChatRoomMemberSilence(roomId, username, appKey, new RequestCallback<SilenceInfo>()
        {
            @Override
            public void gotResult(int responseCode, String responseMessage, SilenceInfo silenceInfo)
            {
                // silenceInfo may be null, which is why the log guards before calling toJson; the
                // null is still passed on to the callback.
                KLog.e("zzz", "获取用户禁言状态, responseCode=" + responseCode + ", responseMessage=" + responseMessage + "silenceInfo=" + (silenceInfo == null ? null : silenceInfo.toJson()));
                callback.silenceResult(responseCode, responseMessage, silenceInfo);
            }
        });
    }

    /**
     * 退出聊天室
     * @param roomId 聊天室ID
     */
    public static void leaveChatRoom(long roomId)
    {
        // As with enterChatRoom, the outcome is only logged.
        ChatRoomManager.leaveChatRoom(roomId, new BasicCallback()
        {
            @Override
            public void gotResult(int responseCode, String responseMessage)
            {
                KLog.e("zzz", "离开聊天室, responseCode=" + responseCode + ", responseMessage=" + responseMessage);
            }
        });
    }

    /**
     * 登录极光IM
     * @param account 用户名
     * @param pwd 密码
     * @param callback 回调
     */
    public static void login(String account, String pwd, final JMessageInterface.BasicInterface callback)
    {
        // No logging here; the code and message go straight to the caller's callback.
        JMessageClient.login(account, pwd, new BasicCallback()
        {
            @Override
            public void gotResult(int code, String msg)
            {
                callback.result(code, msg);
            }
        });
    }

    /**
     * 登出极光IM
     */
    public static void logout()
    {
        JMessageClient.logout();
    }

    /**
     * 发送消息到聊天室
     * @param roomId 聊天室ID
     * @param text 消息
     * @param callback 回调
     */
    public static void sendChatRoomMessage(long roomId, String text, final JMessageInterface.BasicInterface callback)
    {
        // -1 is treated as "no room". The method toasts and returns without ever calling callback.
        if(roomId == -1)
        {
            ToastUtil.shortText("发送消息失败，聊天室不存在");
            return;
        }
        // Reuses the SDK's existing conversation for the room and creates one only if none exists.
        Conversation conversation = JMessageClient.getChatRoomConversation(roomId);
        if (conversation == null)
        {
            conversation = Conversation.createChatRoomConversation(roomId);
        }
        try
        {
            Message msg = conversation.createSendTextMessage(text);
            // Attaches the current user's head path to the message content as a string extra under
            // "fromHeadPath".
            msg.getContent().setStringExtra("fromHeadPath", AccountBiz.queryCurrentHeadPath());
            // The completion callback is registered before sendMessage so the send result is
            // delivered to the caller.
            msg.setOnSendCompleteCallback(new BasicCallback()
            {
                @Override
                public void gotResult(int responseCode, String responseMessage)
                {
                    callback.result(responseCode, responseMessage);
                }
            });
            JMessageClient.sendMessage(msg);
        } catch (Exception e)
        {
            ToastUtil.shortText("发送异常");
            KLog.e("zzz", "发送消息异常信息=" + e.getMessage());
            e.printStackTrace();
        }
    }
}
