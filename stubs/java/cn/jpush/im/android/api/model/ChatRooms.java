// Part of the JMessage stand-in (no IM server exists here): the chat rooms of this process, who has
// entered which, who is silenced until when, and the sending of messages.
package cn.jpush.im.android.api.model;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class ChatRooms {

    public static final int OK = 0;
    public static final int FAILED = 1;

    private static String currentUser;
    private static final Map<Long, Conversation> entered = new HashMap<>();
    private static final Map<Long, Map<String, long[]>> silenced = new HashMap<>();

    private ChatRooms() {
    }

    public static synchronized void login(String userName) {
        currentUser = userName;
    }

    public static synchronized void logout() {
        currentUser = null;
        entered.clear();
    }

    public static synchronized String currentUser() {
        return currentUser;
    }

    public static synchronized Conversation enter(long roomId) {
        Conversation conversation = entered.get(roomId);
        if (conversation == null) {
            conversation = Conversation.createChatRoomConversation(roomId);
            entered.put(roomId, conversation);
        }
        return conversation;
    }

    public static synchronized boolean leave(long roomId) {
        return entered.remove(roomId) != null;
    }

    public static synchronized Conversation conversation(long roomId) {
        return entered.get(roomId);
    }

    public static synchronized void silence(long roomId, Iterable<UserInfo> users, long seconds) {
        Map<String, long[]> room = silenced.get(roomId);
        if (room == null) {
            room = new HashMap<>();
            silenced.put(roomId, room);
        }
        long now = System.currentTimeMillis();
        for (UserInfo user : users) {
            room.put(user.getUserName(), new long[]{now, now + seconds * 1000});
        }
    }

    public static synchronized void unsilence(long roomId, Iterable<UserInfo> users) {
        Map<String, long[]> room = silenced.get(roomId);
        if (room == null) {
            return;
        }
        Set<String> names = new HashSet<>();
        for (UserInfo user : users) {
            names.add(user.getUserName());
        }
        room.keySet().removeAll(names);
    }

    public static synchronized SilenceInfo silenceOf(long roomId, String userName) {
        Map<String, long[]> room = silenced.get(roomId);
        long[] span = room == null ? null : room.get(userName);
        if (span == null || span[1] <= System.currentTimeMillis()) {
            return new SilenceInfo(userName, 0, 0);
        }
        return new SilenceInfo(userName, span[0], span[1]);
    }

    /** Sends a message: the error text is the IM service's, or null when it was sent. */
    public static synchronized String send(Message message) {
        long roomId = message.getTargetConversation().getTargetId();
        if (currentUser == null || !entered.containsKey(roomId)) {
            return "user not in chatroom";
        }
        if (silenceOf(roomId, currentUser).getSilenceEndTime() != 0) {
            return "user baned to post";
        }
        entered.get(roomId).add(message);
        return null;
    }
}
