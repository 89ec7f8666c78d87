/*
 * Feeds a two-column grid of player cards for squad selection. Each card's look comes from the
 * player's squad id: hidden for the placeholder id, dotted with black text for the bench, and blue
 * for squad B or red for any other squad, both with white text. Taps go through setItemClick to
 * the presenter, which changes the squad and calls notifyDataSetChanged, so onBindViewHolder runs
 * again for every card. The list is the one setData last received.
 */
package net.renleria.mvp.train.team.choicePlayer;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.renleria.application.RenleriaApplication;
import net.renleria.assistant.R;
import net.renleria.manager.UserOrPlayerInfoManager;
import net.renleria.mvp.customInteface.ChoiceObjectClickListener;
import net.renleria.mvp.train.team.TeamTrainModel;
import net.renleria.schedulelive.db.SquadPlayerStatistics;
import net.renleria.util.CollectionUtil;
import net.renleria.util.StringUtil;

public class TeamTrainChoicePlayerAdapter extends RecyclerView.Adapter {

    /**
     * Null until setData is called; getItemCount treats null and empty as zero items.
     */
    private List<SquadPlayerStatistics> players;
    private ChoiceObjectClickListener itemClickListener;

    /**
     * Taps are dropped while no listener is set; only the player is handed to the listener.
     */
    private void notifyItemClick(SquadPlayerStatistics player, View view) {
        if (itemClickListener != null) {
            itemClickListener.choiceItem(player);
        }
    }

    @Override
    public int getItemCount() {
        return CollectionUtil.isEmpty(players) ? 0 : players.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SquadPlayerStatistics player = players.get(position);
        // Null entries get no binding and no click listener.
        if (player != null) {
            TeamTrainChoicePlayerHolder vh = (TeamTrainChoicePlayerHolder) holder;
            long squadId = player.getSquadId();
            if (squadId == TeamTrainModel.ID_PLACEHOLDER) {
                // INVISIBLE keeps the card's space, so a placeholder fills an empty cell instead
                // of collapsing.
                vh.mBackground.setVisibility(View.INVISIBLE);
            } else {
                vh.mBackground.setVisibility(View.VISIBLE);
                if (squadId == TeamTrainModel.ID_BENCH) {
                    vh.mBackground.setBackgroundResource(R.drawable.dotted_line_background);
                    vh.mPlayerLocation.setTextColor(ContextCompat.getColor(RenleriaApplication.context(), R.color.text_black));
                    vh.mPlayerName.setTextColor(ContextCompat.getColor(RenleriaApplication.context(), R.color.text_black));
                    vh.mPlayerNum.setTextColor(ContextCompat.getColor(RenleriaApplication.context(), R.color.text_black));
                } else {
                    vh.mPlayerLocation.setTextColor(ContextCompat.getColor(RenleriaApplication.context(), R.color.white));
                    vh.mPlayerName.setTextColor(ContextCompat.getColor(RenleriaApplication.context(), R.color.white));
                    vh.mPlayerNum.setTextColor(ContextCompat.getColor(RenleriaApplication.context(), R.color.white));
                    // Only ID_TEAM_B is blue; ID_TEAM_A and any other non-bench id fall through to
                    // red.
                    if (squadId == TeamTrainModel.ID_TEAM_B) {
                        vh.mBackground.setBackgroundResource(R.color.newcolorBlue);
                    } else {
                        vh.mBackground.setBackgroundResource(R.color.newcolorRed);
                    }
                }
                // An empty location shows the "not set" text; otherwise the info manager maps the
                // stored value to display text.
                String location = TextUtils.isEmpty(player.getLocation()) ? StringUtil.getStringId(R.string.tx_honor_notSet) : UserOrPlayerInfoManager.getInstance().getPoliction(player.getLocation());
                vh.mPlayerLocation.setText(location);
                vh.mPlayerName.setText(player.getPlayerName());
                // A null jersey number shows as 0.
                int num = player.getJerseyNumber() == null ? 0 : player.getJerseyNumber();
                vh.mPlayerNum.setText(num + "");
            }
            // Even positions are the left column of the two-column grid, so position 4 shows the
            // left spacer and position 3 shows the right one.
            if (position % 2 == 0) {
                vh.mLeftView.setVisibility(View.VISIBLE);
                vh.mRightView.setVisibility(View.GONE);
            } else {
                vh.mLeftView.setVisibility(View.GONE);
                vh.mRightView.setVisibility(View.VISIBLE);
            }
            // The listener captures the player bound at this position, and a later rebind replaces
            // it.
            vh.itemView.setOnClickListener(v -> notifyItemClick(player, v));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.team_train_choice_player_item, parent, false);
        return new TeamTrainChoicePlayerHolder(view);
    }

    /**
     * Keeps the given list itself and redraws every card; later changes to that list appear only
     * after another notify.
     */
    public void setData(List<SquadPlayerStatistics> date) {
        players = date;
        notifyDataSetChanged();
    }

    public void setItemClick(ChoiceObjectClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public class TeamTrainChoicePlayerHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_team_train_player_name)
        public TextView mPlayerName;
        @BindView(R.id.item_team_train_player_location)
        public TextView mPlayerLocation;
        @BindView(R.id.item_team_train_player_num)
        public TextView mPlayerNum;
        @BindView(R.id.item_team_train_background)
        public LinearLayout mBackground;
        @BindView(R.id.item_team_train_perch_right_view)
        public View mRightView;
        @BindView(R.id.item_team_train_perch_left_view)
        public View mLeftView;


        public TeamTrainChoicePlayerHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
