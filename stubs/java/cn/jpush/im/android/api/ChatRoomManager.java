// Stand-in for JMessage's ChatRoomManager (cn.jpush.im.android.api): entering and leaving chat rooms
// and silencing members, kept in this process (ChatRooms), outcomes reported to the callbacks.
package cn.jpush.im.android.api;

import cn.jpush.im.android.api.callback.RequestCallback;
import cn.jpush.im.android.api.model.ChatRooms;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.SilenceInfo;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import java.util.Collection;

public class ChatRoomManager {

    private ChatRoomManager() {
    }

    /**
     * Every method here calls the callback at once, on the caller's thread, before it returns. The
     * real JMessage SDK answers asynchronously, after a round trip to its server.
     */
    public static void enterChatRoom(long roomId, RequestCallback<Conversation> callback) {
        if (ChatRooms.currentUser() == null) {
            callback.gotResult(ChatRooms.FAILED, "user not login", null);
            return;
        }
        callback.gotResult(ChatRooms.OK, "Success", ChatRooms.enter(roomId));
    }

    public static void leaveChatRoom(long roomId, BasicCallback callback) {
        boolean left = ChatRooms.leave(roomId);
        callback.gotResult(left ? ChatRooms.OK : ChatRooms.FAILED, left ? "Success" : "user not in chatroom");
    }

    public static void addChatRoomSilence(long roomId, Collection<UserInfo> users, long durationSeconds, BasicCallback callback) {
        ChatRooms.silence(roomId, users, durationSeconds);
        callback.gotResult(ChatRooms.OK, "Success");
    }

    public static void delChatRoomSilence(long roomId, Collection<UserInfo> users, BasicCallback callback) {
        ChatRooms.unsilence(roomId, users);
        callback.gotResult(ChatRooms.OK, "Success");
    }

    public static void getChatRoomMemberSilence(long roomId, String userName, String appKey, RequestCallback<SilenceInfo> callback) {
        callback.gotResult(ChatRooms.OK, "Success", ChatRooms.silenceOf(roomId, userName));
    }
}
