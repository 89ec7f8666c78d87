/*
 * Shows one team's player statistics for a match. newInstance packs the schedule and team ids into
 * the arguments. onCreateView inflates the shared recycler layout and wires a
 * GameResultDetailPresenter to it. When either id is missing or zero, it returns the bare layout
 * and creates no presenter.
 */
package net.renleria.mvp.dataStatistics.gameResult;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import net.renleria.assistant.R;
import net.renleria.mvp.common.view.CommonRecyclerView;

public class GameResultFragment extends Fragment{
    public static final String TEAM_ID = "team_id";

    public static GameResultFragment newInstance(long scdId, long teamId){
        GameResultFragment fragment = new GameResultFragment();
        Bundle args = new Bundle();
        args.putLong("scd_id", scdId);
        args.putLong(TEAM_ID, teamId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.common_recycler_view, container, false);
        // getArguments is not null-checked, so the fragment has to be created through newInstance.
        long scdId = getArguments().getLong("scd_id", 0);
        long teamId = getArguments().getLong(TEAM_ID, 0);
        if(scdId == 0 || teamId == 0) return view;
        CommonRecyclerView recyclerView = (CommonRecyclerView) view.findViewById(R.id.common_recycler_view);
        GameResultDetailPresenter presenter = new GameResultDetailPresenter();
        // The ids are set before bindView because binding immediately builds the data source and
        // requests the team's players.
        presenter.setId(scdId, teamId);
        presenter.bindView(recyclerView);
        return view;
    }
}
