// Stand-in for JMessage's Message (cn.jpush.im.android.api.model): a message of a conversation, with
// the callback that gets the outcome of sending it.
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.api.BasicCallback;

public class Message {

    private final Conversation conversation;
    private final MessageContent content;
    private BasicCallback onSendComplete;

    Message(Conversation conversation, MessageContent content) {
        this.conversation = conversation;
        this.content = content;
    }

    public MessageContent getContent() {
        return content;
    }

    public Conversation getTargetConversation() {
        return conversation;
    }

    public void setOnSendCompleteCallback(BasicCallback callback) {
        this.onSendComplete = callback;
    }

    public BasicCallback getOnSendCompleteCallback() {
        return onSendComplete;
    }
}
