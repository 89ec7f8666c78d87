/*
 * Shows chat room messages in a ListView-style widget, each row a text view filled from the
 * message's span and styled by message type. Tapping a message from another ordinary user opens a
 * user-action popup above the row for this room. Notices, statistics, gifts and the user's own
 * messages do not react to taps. Rows are reused through a holder stored in the view's tag.
 */
package renleria.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.alsafen.liveplus.util.DensityUtil;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;

import java.util.List;

import net.renleria.assistant.R;
import net.renleria.biz.AccountBiz;
import net.renleria.java_websocket.param.UserMessageEntry;
import net.renleria.util.AppUtils;

import renleria.live.widget.LiveUserActionPop;

public class ChatRoomAdapter extends BaseAdapter {

    private List<UserMessageEntry> messages;
    private LayoutInflater         inflater;
    private int                    roomId;
    private Context                context;

    public ChatRoomAdapter(Context context, int roomId, List<UserMessageEntry> users) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder h = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_chat, null);
            h = new ViewHolder();
            h.textContent = convertView.findViewById(R.id.item_chat_tv_content);
            convertView.setTag(h);
        } else {
            h = (ViewHolder) convertView.getTag();
        }

        UserMessageEntry userMessageEntry = messages.get(position);

        // Copied into an effectively final variable so the click lambda can capture it.
        ViewHolder finalH = h;

        // 文本消息
        if (userMessageEntry.getMessageExtendInfo() != null && userMessageEntry.getMessageExtendInfo()
                .getType() == 999) {
            // 类型 999 使用高亮背景
            if (userMessageEntry.getSpan() != null) {
                h.textContent.setText(userMessageEntry.getSpan());
            }
            h.textContent.setBackground(AppUtils.getDrawable(R.drawable.shape_80ff6221_12));
        } else {
            if (userMessageEntry.getSpan() != null) {
                h.textContent.setText(userMessageEntry.getSpan());
            }
            // All other messages, including those without extended info, use the default
            // background.
            h.textContent.setBackground(AppUtils.getDrawable(R.drawable.shape_50black_12));
        }

        // The listener is replaced on every bind, so a recycled row always reacts for the message
        // it currently shows.
        h.textContent.setOnClickListener(v -> onMessageClick(userMessageEntry, finalH, v));

        return convertView;

    }

    public static class ViewHolder {

        public TextView textContent;
    }

    private void onMessageClick(UserMessageEntry userPacketEntry, ViewHolder h, View v) {
        // Rapid repeated taps are ignored.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        // Platform, room and data notices, statistics, gifts, messages flagged as the user's own,
        // and any message whose sender id equals the current account's id get no popup.
        if (userPacketEntry.isPlatformNotice() || userPacketEntry.isDataStatistics() || userPacketEntry.isDataNotice() || userPacketEntry
                .isRoomNotice() || userPacketEntry.isGift() || userPacketEntry.isMyself() || userPacketEntry.getUserId()
                .equals(AccountBiz
                        .queryCurrentUserId())) {
            return;
        }
        showUserActionPop(h.textContent, userPacketEntry);
    }

    /**
     * The popup sits above the anchor, shifted right by 20 dp converted to pixels, with no shadow
     * background and no status-bar handling. It receives the message and this adapter's room id.
     */
    private void showUserActionPop(View v, UserMessageEntry userPacketEntry) {
        new XPopup.Builder(context).hasStatusBar(false).hasShadowBg(Boolean.FALSE).isViewMode(true).popupPosition(PopupPosition.Top)
                .atView(v)
                .offsetX(DensityUtil.dip2px(20.0F))
                .asCustom(new LiveUserActionPop(context, userPacketEntry, roomId)).show();
    }

}
