// Stand-in for JMessage's Conversation (cn.jpush.im.android.api.model): a chat-room conversation and
// the messages sent in it.
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.content.MessageContent;

import java.util.ArrayList;
import java.util.List;

public class Conversation {

    private final long roomId;
    private final List<Message> messages = new ArrayList<>();

    private Conversation(long roomId) {
        this.roomId = roomId;
    }

    public static Conversation createChatRoomConversation(long roomId) {
        return new Conversation(roomId);
    }

    public long getTargetId() {
        return roomId;
    }

    public Message createSendTextMessage(String text) {
        return new Message(this, new MessageContent(text));
    }

    synchronized void add(Message message) {
        messages.add(message);
    }
}
