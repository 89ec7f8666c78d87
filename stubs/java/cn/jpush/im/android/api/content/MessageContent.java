// Stand-in for JMessage's MessageContent (cn.jpush.im.android.api.content): the text of a message
// and its string extras.
package cn.jpush.im.android.api.content;

import java.util.HashMap;
import java.util.Map;

public class MessageContent {

    private final String text;
    private final Map<String, String> stringExtras = new HashMap<>();

    public MessageContent(String text) {
        this.text = text;
    }

    public void setStringExtra(String key, String value) {
        stringExtras.put(key, value);
    }
}
