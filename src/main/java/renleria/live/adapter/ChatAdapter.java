/*
 * Feeds chat message rows to a ListView-style widget, each row a single text view filled from the
 * message's prepared span. The adapter keeps the list reference it is given, so its count and
 * items follow that list. Rows are reused through a holder stored in the view's tag.
 */
package renleria.live.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.alsafen.liveplus.bean.playroom.IMMessageBean;

import java.util.List;

import net.renleria.assistant.R;

public class ChatAdapter extends BaseAdapter {

    private List<IMMessageBean> messages;
    private LayoutInflater      inflater;
    private int                 roomId;
    private Context             context;

    public ChatAdapter(Context context, List<IMMessageBean> users) {
        // Uses room id 0 when none is given.
        this(context, 0, users);
    }

    public ChatAdapter(Context context, int roomId, List<IMMessageBean> users) {
        this.context = context;
        messages = users;
        this.roomId = roomId;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when messages are inserted or
        // removed before it.
        return position;
    }

    /**
     * 判断文本是否包含类型标记 t=...
     */
    private boolean containsTypeTag(String msg) {
        // Matching is by substring, so text such as "t=13" also matches through the "t=1" check.
        return msg.contains("t=0") || msg.contains("t=1") || msg.contains("t=2") || msg.contains("t=3") ||
                msg.contains("t=4") || msg.contains("t=5") || msg.contains("t=6") || msg.contains("t=10") ||
                msg.contains("t=11") || msg.contains("t=12");
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder h = null;
        // A new row is inflated, and its holder stored as the tag, only when there is no view to
        // reuse; recycled rows read the holder back from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_chat, null);
            h = new ViewHolder();
            h.textContent = convertView.findViewById(R.id.item_chat_tv_content);
            convertView.setTag(h);
        } else {
            h = (ViewHolder) convertView.getTag();
        }

        SpannableStringBuilder span = messages.get(position).getSpan();
        if (span != null) {
            h.textContent.setText(span);
        } else {
            // Clearing the text stops a recycled row from showing the previous message's content.
            h.textContent.setText(null);
        }
        return convertView;

    }

    public static class ViewHolder {

        public TextView textContent;
    }
}
