/*
 * Hosts one team's player-setup screen for a schedule. newInstance packs the schedule id, team id
 * and start type into the arguments, and onCreate reads them back. onCreateView inflates the
 * layout, builds a ScheduleTeamPresenter, hands it those three values and binds it to the
 * ScheduleTeamView found in the layout. onResume and updateData then forward to that presenter.
 */
package net.renleria.mvp.dataStatistics.scheduleSetting.teamPlayerSetting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import net.renleria.assistant.R;

public class ScheduleTeamSetFragment extends Fragment {

    private long scheduleId;

    private long teamId;

    private ScheduleTeamPresenter presenter;

    private int startType;

    /**
     * The keys "scdId", "team_id" and "startType" must match the ones onCreate reads; a missing
     * argument bundle leaves all three values at 0.
     */
    public static ScheduleTeamSetFragment newInstance(long scdId, long teamId, int startType) {
        ScheduleTeamSetFragment fragment = new ScheduleTeamSetFragment();
        Bundle args = new Bundle();
        args.putLong("scdId", scdId);
        args.putLong("team_id", teamId);
        args.putInt("startType", startType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            scheduleId = getArguments().getLong("scdId");
            teamId = getArguments().getLong("team_id");
            startType = getArguments().getInt("startType");
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_scd_team_frgmt, container, false);
        ScheduleTeamView teamView = view.findViewById(R.id.schedule_team_view);
        // The presenter exists only once a view has been created, so onResume and updateData check
        // it for null before using it.
        presenter = new ScheduleTeamPresenter();
        presenter.setIdValue(scheduleId, teamId);
        presenter.setStartType(startType);
        presenter.bindView(teamView);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != presenter) {
            presenter.onResume();
        }
    }

    /**
     * Reloads the player list through the presenter; before onCreateView has run, the call does
     * nothing.
     */
    public void updateData() {
        if (null != this.presenter) {
            this.presenter.getPlayerData();
        }
    }
}
