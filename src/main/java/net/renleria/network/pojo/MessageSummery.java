/*
 * Serializable summary of one message category: its type string, content text and two counts, with
 * a toString for readable output.
 */
package net.renleria.network.pojo;

import java.io.Serializable;

public class MessageSummery implements Serializable {

    /**
     * Known values for the type field; setType accepts any string, so other values can appear.
     */
    public static final String TYPE_ASSISTANT = "renleria_assistant";
    public static final String TYPE_USER = "UserMessage";
    public static final String TYPE_LEAGUE = "LeagueMessage";
    public static final String TYPE_TEAM = "TeamMessage";
    public static final String TYPE_LEAGUE_ALLICATION = "LeagueCreate";
    public static final String TYPE_BIND_USER = "BindUser";

    /**
     * messageContent : string
     * messageType : renleria_assistant
     * unreadCount : 0
     */

    private String messageContent;
    /**
     * Accessor names differ from the fields: getDesc/setDesc use messageContent, getType/setType
     * use messageType, and getUnread/setUnread use unreadCount.
     */
    private String messageType;
    private int count;
    private int unreadCount;

    public MessageSummery() {
    }

    public int getCount() {
        return count;
    }

    public String getDesc() {
        return messageContent;
    }

    public String getType() {
        return messageType;
    }

    public int getUnread() {
        return unreadCount;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDesc(String desc) {
        messageContent = desc;
    }

    public void setType(String type) {
        messageType = type;
    }

    public void setUnread(int unread) {
        unreadCount = unread;
    }

    @Override
    public String toString() {
        // Builds a bracketed line, skipping type and content when they are null. For type
        // UserMessage, count 2, unread 1 and no content it gives [type = UserMessage; count = 2;
        // unread = 1; ].
        final StringBuilder b = new StringBuilder();
        b.append("[");
        if (getType() != null)
            b.append(String.format("type = %s; ", getType()));
        b.append(String.format("count = %s; ", getCount()));
        b.append(String.format("unread = %s; ", getUnread()));
        if (getDesc() != null)
            b.append(String.format("content= %s; ", getDesc()));
        b.append("]");
        return b.toString();
    }
}
