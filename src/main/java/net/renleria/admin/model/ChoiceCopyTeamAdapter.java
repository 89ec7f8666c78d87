/*
 * RecyclerView adapter that shows CopyTeam rows, each with a name, a match count, a checkbox icon
 * and a prize line. setData swaps in the list and redraws. A click on a row flips that team's
 * choice flag in place, swaps the icon, and reports the team id and new state through the
 * SignalCallInterface. The checkbox shown for each row comes from CopyTeam.isChoice, so selection
 * state lives in the team objects themselves.
 */
package net.renleria.admin.model;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.renleria.assistant.R;
import net.renleria.manager.CallManager;
import net.renleria.util.CollectionUtil;
import net.renleria.util.StringUtil;

public class ChoiceCopyTeamAdapter extends RecyclerView.Adapter<ChoiceCopyTeamAdapter.VM> {


    private List<CopyTeam> teams;

    private List<Integer> choiceIds;

    private List<Integer> noChoiceIds;

    private Context context;

    private CallManager.SignalCallInterface callInterface;

    public ChoiceCopyTeamAdapter(Context context, CallManager.SignalCallInterface callInterface) {
        this.context = context;
        this.callInterface = callInterface;
    }


    @Override
    public int getItemCount() {
        // A null or empty list counts as zero rows, so the adapter can be attached before setData
        // runs.
        if (!CollectionUtil.isEmpty(teams)) {
            return teams.size();
        } else
            return 0;
    }

    public void refreshData(List<Integer> choiceIds, List<Integer> noChoiceIds) {
        this.choiceIds = choiceIds;
        this.noChoiceIds = noChoiceIds;
        notifyDataSetChanged();
    }

    public void setData(List<CopyTeam> teams) {
        this.teams = teams;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(VM holder, int position) {

        CopyTeam team;
        // Null entries are skipped, so such a row keeps whatever a previous bind wrote into these
        // recycled views.
        if ((team = teams.get(position)) != null) {

            if (!TextUtils.isEmpty(team.getTeamName())) {
                holder.mTeamName.setText(team.getTeamName());
            } else {
                // Holders are recycled, so a blank name must reset the text; otherwise the
                // previous team's name would stay on screen.
                holder.mTeamName.setText("");
            }
            int scheduleCount = team.getScheduleCount();
            // The count is followed directly by the label_match string, so a team with 3 schedules
            // shows 3 and then that label.
            holder.mPlayNum.setText(scheduleCount + StringUtil.getStringId(R.string.label_match));
            if (team.isChoice()) {
                holder.mChocieIcon.setImageResource(R.drawable.checkbox_checked);
            } else {
                holder.mChocieIcon.setImageResource(R.drawable.checkbox_normal);
            }
            // The listener is replaced on every bind and captures the team being bound, so a click
            // toggles the team shown now. It sets the icon directly rather than calling notify,
            // and passes the new state: a checked row that is clicked reports false.
            holder.itemView.setOnClickListener(view -> {

                if (team.isChoice()) {
                    holder.mChocieIcon.setImageResource(R.drawable.checkbox_normal);
                    team.setChoice(false);
                    if (callInterface != null) {
                        callInterface.callBack(team.getTeamId(),false);
                    }
                } else {
                    holder.mChocieIcon.setImageResource(R.drawable.checkbox_checked);
                    team.setChoice(true);
                    if (callInterface != null) {
                        callInterface.callBack(team.getTeamId(),true);
                    }
                }
            });
            List<String> prizeName = team.getPrizeName();
            // An empty or null prize list hides the view with GONE, so a recycled row does not
            // keep an old honor line.
            if (CollectionUtil.isEmpty(prizeName)) {
                holder.mHonor.setVisibility(View.GONE);
            } else {
                String honorText = StringUtil.getString(prizeName);
                holder.mHonor.setVisibility(View.VISIBLE);
                holder.mHonor.setText(honorText);
            }

        }
    }

    @Override
    public VM onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the layout params are built against it.
        View itemView = LayoutInflater.from(context).inflate(R.layout.choice_copy_team_item, parent, false);

        VM view = new VM(itemView);

        return view;
    }


    public class VM extends RecyclerView.ViewHolder {
        @BindView(R.id.join_team_name)
        public TextView mTeamName;
        @BindView(R.id.team_play_number)
        public TextView mPlayNum;
        @BindView(R.id.choice_join_team)
        public ImageView mChocieIcon;
        @BindView(R.id.join_team_honor)
        public TextView mHonor;
        @BindView(R.id.rl_team)
        public RelativeLayout mRelativeLayout;


        public VM(View itemView) {
            super(itemView);
            // Views are bound once, when the holder is created, and onBindViewHolder only changes
            // their contents.
            ButterKnife.bind(VM.this, itemView);
        }
    }
}
