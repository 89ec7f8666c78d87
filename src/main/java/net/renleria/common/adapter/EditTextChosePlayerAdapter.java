/*
 * Shows team players in a list where each row has an avatar, a name, an editable jersey number and
 * a checkbox that applies the player. Edits write straight into the Player objects of the given
 * list: the text watcher stores the typed number, and the checkbox handler sets the apply flag,
 * capping applied players at maxTeamPlayerCount and reporting accepted changes to the listener.
 * Because rows are recycled, each holder's position is refreshed on every bind. focusedPosition
 * remembers which row's number field last had focus, so that row can take focus again after a
 * rebind.
 */
package net.renleria.common.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hjq.toast.Toaster;

import java.util.List;

import net.renleria.assistant.R;
import net.renleria.network.pojo.TeamApplicationInfo;
import net.renleria.util.LogoGlide;
import net.renleria.util.TypefaceUtil;
import net.renleria.view.CircleImageView;

public class EditTextChosePlayerAdapter extends BaseAdapter {

    private final Context context;
    private final List<TeamApplicationInfo.Player> players;
    private final OnPlayerCheckChangedListener listener;
    /**
     * -1 means no jersey field has taken focus yet; only onJerseyFocusChanged sets it.
     */
    private int focusedPosition = -1;
    /**
     * Upper bound on players with the apply flag set; a check beyond it is undone.
     */
    private int maxTeamPlayerCount;

    public EditTextChosePlayerAdapter(Context context, List<TeamApplicationInfo.Player> players, OnPlayerCheckChangedListener listener, int maxPlayerCount) {
        this.context = context;
        this.players = players;
        this.listener = listener;
        this.maxTeamPlayerCount = maxPlayerCount;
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

        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TeamPlayerViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.chose_teamplayer_item_new, parent, false);
            holder = new TeamPlayerViewHolder(convertView);
            // The focus listener and the watcher are attached once per inflated view and read
            // holder.position when an event fires, so they follow whichever player the row is
            // bound to now.
            holder.jersey.setOnFocusChangeListener((v, hasFocus) -> onJerseyFocusChanged(holder, v, hasFocus));
            holder.watcher = new MyTextWatcher(holder);
            holder.jersey.addTextChangedListener(holder.watcher);
            convertView.setTag(holder);
        } else {
            holder = (TeamPlayerViewHolder) convertView.getTag();
        }
        final TeamApplicationInfo.Player player = players.get(position);
        holder.position = position;
        holder.name.setText(player.getPlayerName());
        holder.jersey.setTypeface(TypefaceUtil.get(convertView.getContext()));
        // The hint shows the stored number, or 0 when it is null.
        holder.jersey.setHint(player.getLuckyNumber() != null ? player.getLuckyNumber().toString() : "0");
        // Show this player's stored number; the watcher is detached so the rebind stores nothing.
        String jerseyText = player.getLuckyNumber() != null && player.getLuckyNumber() != 0 ? player.getLuckyNumber().toString() : "";
        // Null and 0 both show as an empty field; setText is skipped when the field already holds
        // that text.
        if (!TextUtils.equals(holder.jersey.getText(), jerseyText)) {
            holder.jersey.removeTextChangedListener(holder.watcher);
            holder.jersey.setText(jerseyText);
            holder.jersey.addTextChangedListener(holder.watcher);
        }
        // Focus is dropped on every bind and given back only to the row at focusedPosition, with
        // the cursor at the end of its text.
        holder.jersey.clearFocus();

        if (focusedPosition == position) {
            holder.jersey.requestFocus();
            holder.jersey.setSelection(holder.jersey.length());
        }
        LogoGlide.user(player.getHeadPath()).into(holder.icon);
        // The old listener comes off before the stored state is restored, so setChecked does not
        // run onCheckChanged.
        holder.check.setOnCheckedChangeListener(null);
        holder.check.setChecked(player.getIsapply());
        holder.check.setOnCheckedChangeListener((buttonView, isChecked) -> onCheckChanged(holder, player, buttonView, isChecked));
        return convertView;
    }

    private void onJerseyFocusChanged(TeamPlayerViewHolder holder, View v, boolean hasFocus) {
        if (hasFocus) {
            focusedPosition = holder.position;
        }
    }

    private void onCheckChanged(TeamPlayerViewHolder holder, TeamApplicationInfo.Player player, CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // The count covers players already applied; this player's flag is still false at this
            // point. With a maximum of 5 and 5 already applied, a sixth check is undone with a
            // toast. That undo re-enters this method with isChecked false, which stores false and
            // notifies the listener for the player.
            int checkedCount = 0;
            for (TeamApplicationInfo.Player player1 : players) {
                if (player1.getIsapply()) {
                    checkedCount++;
                }
            }
            if (checkedCount >= maxTeamPlayerCount) {
                holder.check.setChecked(false);
                Toaster.show(R.string.exceed_max_player_limit);
            } else {
                player.setIsapply(true);
                if (null != listener) {
                    listener.onPlayerCheckChanged(player);
                }
            }
        } else {
            player.setIsapply(false);
            if (null != listener) {
                listener.onPlayerCheckChanged(player);
            }
        }
    }


    /**
     * Called after each accepted change to a player's apply flag, with that player.
     */
    public interface OnPlayerCheckChangedListener {
        void onPlayerCheckChanged(TeamApplicationInfo.Player player);
    }

    public class MyTextWatcher implements TextWatcher {

        private TeamPlayerViewHolder holder;

        private MyTextWatcher(TeamPlayerViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Writes into the player the holder is bound to now. Empty text stores 0, while text
            // that Integer.valueOf cannot parse, such as a value beyond the int range, leaves the
            // stored number as it was.
            TeamApplicationInfo.Player player = players.get(holder.position);
            if (!TextUtils.isEmpty(s)) {
                try {
                    player.setLuckyNumber(Integer.valueOf(s.toString()));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            } else {
                player.setLuckyNumber(0);
            }
        }
    }


    /**
     * ButterKnife.bind fills the annotated fields in the constructor; position and watcher are set
     * by the adapter.
     */
    public static class TeamPlayerViewHolder {
        public final View itemView;
        public int position;
        public MyTextWatcher watcher;
        @BindView(R.id.user_icon)
        public CircleImageView icon;
        @BindView(R.id.player_name)
        public TextView name;
        @BindView(R.id.player_number)
        public EditText jersey;
        @BindView(R.id.at_check)
        public CheckBox check;

        public TeamPlayerViewHolder(View itemView) {
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }
}
