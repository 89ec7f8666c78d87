/*
 * Shows team players in a list where each row has an avatar, a name, an editable jersey number and
 * a check box, and lets the user pick at most maxCount players. getView binds a row and wires its
 * listeners. Edits to the number flow through MyTextWatcher straight into the TeamPlayer in the
 * shared players list. Check changes go through onCheckChanged, which counts the checked players
 * before allowing another and reports to the listener. Rows are recycled, so each holder records
 * its current position, and the adapter remembers which row's number field had focus.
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
import net.renleria.model.TeamPlayer;
import net.renleria.util.LogoGlide;
import net.renleria.util.TypefaceUtil;
import net.renleria.view.CircleImageView;

public class ChosePlayerAdapter extends BaseAdapter {

    /**
     * Upper bound on checked players, enforced only when a box is ticked.
     */
    private int maxCount;

    private Context context;

    private List<TeamPlayer> players;

    private LayoutInflater inflater;

    /**
     * Position whose number field last gained focus, or -1. getView uses it to give focus back to
     * that row after recycling.
     */
    private Integer focusedPosition = -1;

    /**
     * True while getView puts a player's number into a row, so the text watcher ignores it.
     */
    private boolean isBinding = false;

    private final OnPlayerCheckChangedListener checkListener;

    public ChosePlayerAdapter(Context context, List<TeamPlayer> players, OnPlayerCheckChangedListener listener,int maxCount) {

        this.context = context;
        this.players = players;
        this.checkListener = listener;

        this.maxCount = maxCount;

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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TeamPlayer cPlayer = players.get(position);
        ViewHolder viewHolder ;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.chose_teamplayer_item_new, parent, false);
            viewHolder = new ViewHolder(convertView);

            final ViewHolder finalViewHolder = viewHolder;
            // These listeners are attached once per inflated row. They read the holder's position
            // when the event fires, so they stay correct when the row is reused for another
            // player.
            viewHolder.mPlayerNumber.setOnFocusChangeListener((v, hasFocus) -> {
                onNumberFocusChanged(finalViewHolder, v, hasFocus);
            });
            viewHolder.mPlayerNumber.addTextChangedListener(new MyTextWatcher(viewHolder));

            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();

        }
        // Updated on every bind so the focus and text listeners act on the player now shown, not
        // the one the row was created for.
        viewHolder.position = position;

        viewHolder.mPlayerName.setText(cPlayer.getPlayerName());
        viewHolder.mPlayerNumber.setTypeface(TypefaceUtil.get(convertView.getContext())) ;
        viewHolder.mPlayerNumber.setHint(cPlayer.getJerseyNumber()!=null ?cPlayer.getJerseyNumber() : "0") ;
        // Replaces any text left from the player this row showed before.
        isBinding = true;
        viewHolder.mPlayerNumber.setText(cPlayer.getJerseyNumber());
        isBinding = false;

        // Focus is cleared on every row and restored only on the remembered one, so a recycled row
        // does not keep the focus of a player that has scrolled away.
        viewHolder.mPlayerNumber.clearFocus();
        if(focusedPosition == position){
            viewHolder.mPlayerNumber.requestFocus();
            // Places the cursor after the last character.
            viewHolder.mPlayerNumber.setSelection(viewHolder.mPlayerNumber.length());
        }

        LogoGlide.user(cPlayer.getHeadPath()).into(viewHolder.mUserIcon);
        // Removing the listener first keeps setChecked below from running onCheckChanged during
        // this bind. Otherwise the bind would count and report the player as if the user had
        // ticked it.
        viewHolder.mAtCheck.setOnCheckedChangeListener(null);

        viewHolder.mAtCheck.setChecked(cPlayer.getChecked());

        final ViewHolder finalViewHolder1 = viewHolder;
        // A fresh listener is set on each bind because it captures cPlayer, the player this row
        // now shows.
        viewHolder.mAtCheck.setOnCheckedChangeListener((v, isChecked) -> {
            onCheckChanged(finalViewHolder1, cPlayer, v, isChecked);
        });

        return convertView;
    }

    private void onCheckChanged(ViewHolder finalViewHolder1, TeamPlayer cPlayer, CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // The player being ticked is not yet marked checked, so count covers only the others.
            // With maxCount 3 and three players already checked, count is 3 and the tick is
            // refused.
            int count = 0;
            for (TeamPlayer player : players) {
                if (player.getChecked())
                    count++;
            }
            if (count < maxCount) {
                cPlayer.setChecked(true);
                if (checkListener != null)
                    checkListener.onPlayerCheckChanged(cPlayer);
            } else {
                // Unticking the box runs this handler again with isChecked false, which marks the
                // player unchecked and notifies the listener.
                finalViewHolder1.mAtCheck.setChecked(false);
                Toaster.show(R.string.exceed_max_player_limit);
            }
        } else {
            cPlayer.setChecked(false);
            if (checkListener != null)
                checkListener.onPlayerCheckChanged(cPlayer);
        }
    }

    private void onNumberFocusChanged(ViewHolder viewHolder,View v, boolean hasFocus) {
        if(hasFocus){
            focusedPosition = viewHolder.position ;
        }
    }

    public static class ViewHolder {
        @BindView(R.id.user_icon)
        public CircleImageView mUserIcon;
        @BindView(R.id.player_name)
        public TextView mPlayerName;
        @BindView(R.id.player_number)
        public EditText mPlayerNumber;
        @BindView(R.id.at_check)
        public CheckBox mAtCheck;
        public int position;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface OnPlayerCheckChangedListener {

        void onPlayerCheckChanged(TeamPlayer teamPlayer);
    }

    public class MyTextWatcher implements TextWatcher {
        private ViewHolder holder ;
        public MyTextWatcher(ViewHolder holder){
            this.holder = holder ;
        }
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (isBinding) {
                return;
            }
            // holder.position is the row's latest bound position, so the edit goes to the player
            // now shown.
            TeamPlayer mTempPlayer = (TeamPlayer) getPlayers(ChosePlayerAdapter.this).get(holder.position) ;
                if(!TextUtils.isEmpty(s)){
                    try {
                        mTempPlayer.setJerseyNumber(s.toString());
                    }catch (NumberFormatException e){
                        e.printStackTrace();
                    }
                }else{
                    // Clearing the field stores "0", matching the hint shown when a player has no
                    // number.
                    mTempPlayer.setJerseyNumber("0");
                }

        }
    }

    /**
     * Returns the adapter's own list, not a copy, so edits made through it change what the adapter
     * shows.
     */
    public static List getPlayers(ChosePlayerAdapter chosePlayerAdapter) {
        return chosePlayerAdapter.players;
    }
}
