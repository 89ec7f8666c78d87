// Stand-in for JMessage (cn.jpush.im.android.api.JMessageClient; native in reality). No IM server
// exists here: logging in records the user, and messages are sent into the chat rooms of this
// process (ChatRooms), with the outcome reported to the message's callback.
package cn.jpush.im.android.api;

import cn.jpush.im.android.api.model.ChatRooms;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.api.BasicCallback;

public class JMessageClient {

    private JMessageClient() {
    }

    public static void login(String userName, String password, BasicCallback callback) {
        ChatRooms.login(userName);
        if (callback != null) {
            callback.gotResult(ChatRooms.OK, "Success");
        }
    }

    public static void logout() {
        ChatRooms.logout();
    }

    public static Conversation getChatRoomConversation(long roomId) {
        return ChatRooms.conversation(roomId);
    }

    public static void sendMessage(Message message) {
        String error = ChatRooms.send(message);
        BasicCallback callback = message.getOnSendCompleteCallback();
        if (callback != null) {
            callback.gotResult(error == null ? ChatRooms.OK : ChatRooms.FAILED, error == null ? "Success" : error);
        }
    }
}
