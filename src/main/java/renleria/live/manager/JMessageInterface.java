/*
 * Holds three callback interfaces that pass an IM result code and message back to callers, two of
 * them with an extra SilenceInfo or Conversation.
 */
package renleria.live.manager;

import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.SilenceInfo;

/**
 * 极光IM 接口
 */
public class JMessageInterface
{
    public interface SilenceInterface
    {
        void silenceResult(int code, String msg, SilenceInfo silenceInfo);
    }

    public interface BasicInterface
    {
        void result(int code, String msg);
    }

    public interface EnterChatRoomInterface
    {
        void enterResult(int code, String msg, Conversation conversation);
    }
}
