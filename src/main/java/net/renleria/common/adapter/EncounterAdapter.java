/*
 * Shows a stage's encounter plans in a RecyclerView, using the single-team layout for item type 9
 * and a multi-team layout for every other type. setPlanModels supplies the list and refreshes the
 * view, and until it is called the count is 0. The league, season and stage ids given at
 * construction go to the multi-team holder and to EncounterManager when a single row is tapped.
 */
package net.renleria.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.renleria.admin.model.AgainistPlanModel;
import net.renleria.admin.model.AgainstGroup;
import net.renleria.assistant.R;
import net.renleria.leaguepage.adapter.MoreTeamViewHolder;
import net.renleria.leaguepage.adapter.SingleViewHolder;
import net.renleria.manager.EncounterManager;
import net.renleria.util.CollectionUtil;

public class EncounterAdapter extends RecyclerView.Adapter {


    private Context context;

    private String leagueId;
    private String seasonId;
    private String stageId;

    /**
     * Null until setPlanModels is called; the passed list is kept by reference.
     */
    private List<AgainistPlanModel> models;



    public EncounterAdapter(Context context, String leagueId, String seasonId, String stageId) {
        this.context = context;
        this.leagueId = leagueId;
        this.seasonId = seasonId;
        this.stageId = stageId;
    }

    @Override
    public int getItemCount() {
        if (!CollectionUtil.isEmpty(models)) {
            return models.size();
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every item type other than 9 maps to view type 12, which onCreateViewHolder turns into a
        // MoreTeamViewHolder.
        if (models.get(position).getItemType() != 9) {
            return 12;
        } else {
            return 9;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final AgainistPlanModel model = models.get(position);
        if (model != null) {
            // Single rows use only the first group of the plan; its schedules and id are captured
            // for the click handler.
            if (holder instanceof SingleViewHolder) {
                SingleViewHolder singleViewHolder = (SingleViewHolder) holder;
                singleViewHolder.twoTeamOnlySetData(((AgainstGroup) model.getAgGroupList().get(0)).getBindSchedules(), model.getItemType());
                final List bindSchedules = (((AgainstGroup) model.getAgGroupList().get(0)).getBindSchedules());
                // Concatenation with an empty string turns the group id into a String.
                final String groupId = "" + ((AgainstGroup) model.getAgGroupList().get(0)).getAgainstGroupId();
                singleViewHolder.itemView.setOnClickListener(v -> onItemClick(bindSchedules, position, groupId, v));
            } else if (holder instanceof MoreTeamViewHolder) {
                MoreTeamViewHolder team = (MoreTeamViewHolder) holder;
                team.moreTeamSetData(context, position, model, leagueId, seasonId, stageId);
            }
        }

    }

    /**
     * position is the adapter position captured when the row was bound.
     */
    private void onItemClick(List bindSchedules, int position, String groupId, View v) {
        EncounterManager.getInstance().startAtActivity(bindSchedules, position, groupId, leagueId, seasonId, stageId, context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only 9 selects the single layout; any other view type falls through to the multi-team
        // one.
        if (viewType == 9) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_team_encounter_item_layout, null);
            return new SingleViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.more_team_encounter_item_layout, null);
        return new MoreTeamViewHolder(view);
    }

    public void setPlanModels(List<AgainistPlanModel> planModels) {
        this.models = planModels;
        notifyDataSetChanged();
    }

}
