/*
 * Adapts a list of team-application players for a list view, one row per player showing avatar,
 * name and jersey number. A tap on a row opens that player's home page. getView recycles row
 * views: the VH holder is created and bound once per inflated row and kept in the row's tag, and
 * each later call only refreshes the data and the click listener. The player list is kept as
 * passed in, so getCount and getItem read it directly on every call.
 */
package net.renleria.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.renleria.assistant.R;
import net.renleria.mvp.userInfo.home.UserHomePageActivity;
import net.renleria.network.pojo.TeamApplicationInfo;
import net.renleria.util.LogoGlide;
import net.renleria.util.TypefaceUtil;
import net.renleria.view.CircleImageView;

public class ApplyDetailPlayerAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<TeamApplicationInfo.Player> players;

    public ApplyDetailPlayerAdapter(Context context, List<TeamApplicationInfo.Player> players) {
        this.context = context;
        this.players = players;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return players.size();
    }

    @Override
    public Object getItem(int position) {
        return players.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain row positions, so an item's id changes when rows before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VH holder;
        TeamApplicationInfo.Player player = players.get(position);
        // Only a freshly inflated row gets a new holder, stored in its tag. Recycled rows fetch
        // that holder back, so view lookups happen once per row view, not once per bind.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.team_fragment_item, parent, false);

            holder = new VH(convertView);
            convertView.setTag(holder);
        } else {
            holder = (VH) convertView.getTag();
        }
        holder.name.setText(player.getPlayerName());
        holder.jersey.setTypeface(TypefaceUtil.get(convertView.getContext()));
        // jersey_fmt takes the player's lucky number as its format argument.
        holder.jersey.setText(context.getString(R.string.jersey_fmt, player.getLuckyNumber()));

        // The avatar load is started on every bind, so a recycled row's icon is pointed at the
        // current player's image.
        LogoGlide.user(player.getHeadPath()).into(holder.icon);

        // The listener is replaced on every bind, so a recycled row opens the player it now shows
        // and not the one it was first built for.
        holder.player_item.setOnClickListener(v -> openUserHome(player,v));
        return convertView;
    }

    private void openUserHome(TeamApplicationInfo.Player player, View view) {
        // A tap on a player without a user id does nothing.
        if (context != null && null != player.getUserId()) {
            context.startActivity(UserHomePageActivity.newIntent(context, player.getUserId(), player.getPlayerName(),true));
        }
    }

    public static class VH {

        @BindView(R.id.player_icon)
        public CircleImageView icon;


        @BindView(R.id.player_name)
        public TextView name;


        @BindView(R.id.player_number)
        public TextView jersey;

        @BindView(R.id.player_item)
        public LinearLayout player_item;

        public final View itemView;

        /**
         * ButterKnife fills the four annotated fields from the row view through the generated
         * binding class, so the row layout must contain all four ids. itemView keeps the row
         * itself.
         */
        public VH(View itemview) {
            itemView = itemview;
            ButterKnife.bind(this, itemview);
        }

    }

}
