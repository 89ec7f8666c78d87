/*
 * Lists message summaries, one row per summary. Each row has an icon and title chosen by the
 * summary's type string, an unread-count badge and an optional description. Tapping a row passes
 * the summary to handleClick, which opens the screen for that type. Each VH builds its BadgeView
 * once when it is created, and every bind restyles or hides that same badge.
 */
package net.renleria.common.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.readystatesoftware.viewbadger.BadgeView;

import java.util.List;

import net.renleria.assistant.R;
import net.renleria.manager.UmengManager;
import net.renleria.messageManage.ActionMessageActivity;
import net.renleria.messageManage.LeagueCreateApplyActivity;
import net.renleria.network.pojo.MessageSummery;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.VH> {

    private Context context;
    private List<MessageSummery> summeries;

    public MessageAdapter(Context context, List<MessageSummery> summeries) {
        this.context = context;
        this.summeries = summeries;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.conversation_item_new,parent,false);
        return new VH(v);
    }


    @Override
    public void onBindViewHolder(VH holder, int position) {
        final MessageSummery messageSummery = summeries.get(position);
        // Zero means no match: a type outside the five cases leaves the icon and title as the
        // recycled row last had them.
        int imageId = 0;
        int textId = 0;
        // A switch on a String throws NullPointerException when the value is null, so every
        // summary needs a type.
        switch (messageSummery.getType()){

            case "LeagueMessage":
                imageId = R.drawable.ic_newleague;
                textId = R.string.league_conversiom;
                break;
            case "TeamMessage":
                imageId = R.drawable.ic_newteam;
                textId = R.string.team_conversion;
                break;
            case "UserMessage":
                imageId = R.drawable.information_system_message;
                textId = R.string.renleria_information_system_label;
                break;
            case "renleria_assistant":
                imageId = R.drawable.information_custom_service_message;
                textId = R.string.renleria_concat_custom_service_text;
                break;
            case "LeagueCreate":
                imageId = R.drawable.ic_apply_league;
                textId = R.string.tx_league_create_apply;
                break;
        }

        // The guards keep a zero id away from setImageResource and setText.
        if(imageId!=0) {
            holder.icon.setImageResource(imageId);
        }
        if(textId!=0){
            holder.title.setText(textId);
        }
        BadgeView bage = VH.getBadge(holder);
        // An unread count of zero hides the badge. Any other count, such as 3, shows it as "3" on
        // an orange background at text size 12 with margins of 10.
        if (messageSummery.getUnread()==0){
            bage.hide();
        }else {
            bage.setBadgeBackgroundColor(ContextCompat.getColor(context,R.color.cl_renleria_orange));
            bage.setBadgeMargin(10,10);
            bage.setTextSize(12);
            bage.setBadgePosition(5);
            bage.setText(String.valueOf(messageSummery.getUnread()));
            bage.show();
        }
        // An empty or null description hides the view; otherwise the text is set and the
        // visibility rule below decides.
        if(TextUtils.isEmpty(messageSummery.getDesc())){
            holder.desc.setVisibility(View.GONE);
        }else {
            holder.desc.setText(messageSummery.getDesc());
            // The description shows only when it is non-empty, unread is above zero and the type
            // is not "renleria_assistant". Otherwise it is gone.
            holder.desc.setVisibility((messageSummery.getUnread()<=0|| "renleria_assistant".equals(messageSummery.getType()))?View.GONE:View.VISIBLE);
        }

        // The lambda keeps this bind's summary, so a recycled row opens the screen for the item it
        // shows now.
        holder.itemView.setOnClickListener((view)->handleClick(messageSummery,view));
    }

    /**
     * Opens the screen for the summary's type, and "renleria_assistant" or any unlisted type does
     * nothing. UserMessage also records event "A0701" through UmengManager before opening.
     */
    private void handleClick(MessageSummery messageSummery, View view) {
        switch (messageSummery.getType()){

            case "UserMessage":
                UmengManager.getInstance().onEvent(context, "A0701");
                context.startActivity(ActionMessageActivity.newIntent(context, ActionMessageActivity.TYPE_USER));
                break;
            case "LeagueMessage":
                context.startActivity(ActionMessageActivity.newIntent(context, ActionMessageActivity.TYPE_LEAGUE));
                break;
            case "TeamMessage":
                context.startActivity(ActionMessageActivity.newIntent(context, ActionMessageActivity.TYPE_TEAM));
                break;
            case "LeagueCreate":
                context.startActivity(new Intent(context,LeagueCreateApplyActivity.class));
                break;
        }
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, and changes to it show only after the caller notifies the
        // adapter.
        return summeries.size();
    }

    public static class VH extends RecyclerView.ViewHolder {

        @BindView(R.id.conversation_logo)
        public ImageView icon;
        @BindView(R.id.conversation_name)
        public TextView title;
        @BindView(R.id.conversation_tips)
        public TextView desc;
        @BindView(R.id.bage_layout)
        public ImageView badgeSkeleton;

        /**
         * Created once per holder around badgeSkeleton, so it can exist only after
         * ButterKnife.bind has filled that field.
         */
        private final BadgeView badge;

        public VH(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            badge = new BadgeView(itemView.getContext(),badgeSkeleton);
        }

        /**
         * Static accessor that onBindViewHolder uses to reach the private badge.
         */
        public static BadgeView getBadge(VH vh) {
            return vh.badge;
        }
    }


}
