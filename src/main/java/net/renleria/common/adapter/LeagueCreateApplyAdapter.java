package net.renleria.common.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.renleria.assistant.R;
import net.renleria.messageManage.LeagueCreateApplyDetailActivity;
import net.renleria.messageManage.model.AdminMessage;

/**
 * List adapter for league-creation apply messages, where each row opens the detail screen for its
 * message. The list is held, not copied, so the caller must call notifyDataSetChanged after
 * changing it.
 */
public class LeagueCreateApplyAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<AdminMessage> messages;
    private Context context;

    public LeagueCreateApplyAdapter(List<AdminMessage> messages,Context context) {
        inflater = LayoutInflater.from(context);
        this.messages = messages;
        this.context = context;

    }
    /**
     * Starts the detail screen with the row's message id under the extra key "messageId". The view
     * argument is not used.
     */
    private void openDetail(int position, View view) {
        Intent intent = new Intent(context,LeagueCreateApplyDetailActivity.class);
        intent.putExtra("messageId",messages.get(position).getMessageId());
        context.startActivity(intent);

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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Only a freshly inflated row gets a new ViewHolder. Recycled rows reuse the one stored in
        // their tag.
        if (convertView == null){
            convertView = inflater.inflate(R.layout.league_create_apply_item,null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        AdminMessage message = messages.get(position);
        viewHolder.text.setText(message.getContent());
        // The listener is set on every bind so a recycled row opens the message at its current
        // position, not the one it showed before.
        viewHolder.item.setOnClickListener((view) -> openDetail(position,view));
        // Read messages show gray and unread ones black. A null flag leaves the text color as it
        // already is.
        if (message.getIsReaded()!= null){
            if (message.getIsReaded()){
                viewHolder.text.setTextColor(ContextCompat.getColor(context,R.color.text_gray));
            }else {
                viewHolder.text.setTextColor(ContextCompat.getColor(context,R.color.text_black));
            }
        }
        return convertView;
    }

    public static class ViewHolder {
        @BindView(R.id.ll_league_create_apply_item_each)
        public LinearLayout item;
        @BindView(R.id.tx_league_create_apply_content)
        public TextView text;
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
