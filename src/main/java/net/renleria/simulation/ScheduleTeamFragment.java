/*
 * Lists one team's players in the simulated schedule (id Long.MAX_VALUE). The list has a header
 * row carrying the team colour, then players marked as playing sorted by jersey number, then one
 * blank row. getPlayerStatistics builds that list and creates TeamPlayerAdapter. addPlayer
 * rebuilds the list into the existing adapter, so it needs getPlayerStatistics first. The team id
 * and type come from arguments in onCreateView. In live type a start button requests camera,
 * audio, location and storage permissions before opening SimulateLiveActivity. EventBus
 * registration lasts from onResume to onPause.
 */
package net.renleria.simulation;

import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.toast.Toaster;

import java.util.List;

import net.renleria.assistant.R;
import net.renleria.live.biz.MatchBiz;
import net.renleria.manager.PermissionManager;
import net.renleria.mvp.db.PlayerStatistics;
import net.renleria.mvp.db.PlayerStatisticsDao;
import net.renleria.mvp.db.Schedule;
import net.renleria.schedulelive.event.ScheduleEvent;
import net.renleria.util.AppUtils;
import net.renleria.view.MoveDeRecyclerView;
import net.renleria.view.VerticalLayoutManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScheduleTeamFragment extends Fragment {

    private Long teamId;
    @BindView(R.id.set_recyclerview)
    public MoveDeRecyclerView setRecyclerview;
    public List<PlayerStatistics> players;
    public TeamPlayerAdapter playerAdapter;
    public boolean loaded = false;
    public PlayerStatistics teamHeader;
    private String homeColorDefault = "#2f7fd9";
    private String awayColorDefault = "#e83a25";
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_LIVE = 1;
    private int fragmentType = TYPE_DEFAULT;
    @BindView(R.id.ll_startStatistics)
    public LinearLayout llStartStatistics;

    /**
     * The team id is matched against the home and away sides. A side with no stored colour has a
     * colour name saved into the schedule, while the header gets the hex default. If neither side
     * matches, teamHeader keeps its last value, which is null on the first call. If both match,
     * the away branch runs last and wins.
     */
    private void prepareTeamHeader() {
        Schedule schedule = MatchBiz.scheduleDao.load(Long.MAX_VALUE);
        if (schedule.getHomeTeamId().equals(teamId)){
            // Example: a home colour of null saves "blue" and gives a header of "#2f7fd9". A later
            // call then finds "blue" and puts that name in the header.
            if(schedule.getHomeTeamColor() == null){
                schedule.setHomeTeamColor("blue");
                MatchBiz.scheduleDao.update(schedule);
                teamHeader = new PlayerStatistics();
                teamHeader.setPlayerName(homeColorDefault);
            }else {
                teamHeader = new PlayerStatistics();
                teamHeader.setPlayerName(schedule.getHomeTeamColor());
            }
        }
        if (schedule.getAwayTeamId().equals(teamId)){
            if (schedule.getAwayTeamColor() == null){
                schedule.setAwayTeamColor("red");
                MatchBiz.scheduleDao.update(schedule);
                teamHeader = new PlayerStatistics();
                teamHeader.setPlayerName(awayColorDefault);
            }else {
                teamHeader = new PlayerStatistics();
                teamHeader.setPlayerName(schedule.getAwayTeamColor());
            }
        }
    }

    public void addPlayer() {
        // The old list is emptied in place before the query below replaces the reference.
        if(players!=null){
            players.clear();
        }
         prepareTeamHeader();
        // Selects players flagged as playing in schedule Long.MAX_VALUE and this team, in
        // ascending jersey number.
        players
                = MatchBiz.playerStatisticsDao.queryBuilder().where(PlayerStatisticsDao.Properties.IsPlay.eq(true),
                PlayerStatisticsDao.Properties.ScheduleId.eq(Long.MAX_VALUE), PlayerStatisticsDao.Properties.TeamId.eq(teamId))
                .orderAsc(PlayerStatisticsDao.Properties.JerseyNumber).list();

        // With three players the list becomes five items: header, the three players, then the
        // blank row.
        players.add(0, teamHeader);

        PlayerStatistics ps = new PlayerStatistics();

        players.add(players.size(), ps);
        // playerAdapter is created only by getPlayerStatistics, which must have run first.
        playerAdapter.setData(players);

    }

    /**
     * Only a callback that reports the permissions as already granted opens SimulateLiveActivity.
     * Any other grant shows a toast saying live streaming cannot work, and a denial does nothing.
     */
    public void checkPermissions() {
        PermissionManager.getInstance().requestPermission(getActivity(),
                new PermissionManager.OnPermissionRequestCallback() {
                    @Override
                    public void onGranted(boolean isAlreadyGranted) {
                        if (isAlreadyGranted) {
                            SimulateLiveActivity.start(ScheduleTeamFragment.this.getActivity());
                        } else {
                            Toaster.show("相关权限未开启无法正常直播！");
                        }
                    }

                    @Override
                    public void onDenied(List<String> deniedList, boolean isAlwaysDenied) {

                    }
                },
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE

        );
    }

    /**
     * The query filters by this argument, while prepareTeamHeader uses the teamId field set from
     * the arguments.
     */
    public void getPlayerStatistics(Long teamId) {

        prepareTeamHeader();
        players = MatchBiz.playerStatisticsDao.queryBuilder().where(PlayerStatisticsDao.Properties.IsPlay.eq(true),
                PlayerStatisticsDao.Properties.ScheduleId.eq(Long.MAX_VALUE), PlayerStatisticsDao.Properties.TeamId.eq(teamId)).
                orderAsc(PlayerStatisticsDao.Properties.JerseyNumber).list();
        players.add(0, teamHeader);


        PlayerStatistics playerStatistics = new PlayerStatistics();
        players.add(players.size(), playerStatistics);

        playerAdapter = new TeamPlayerAdapter(getActivity(), players, teamId, this);

        // Before the view is bound the recycler is null. The adapter is then attached later by
        // setPortital in onResume.
        if (setRecyclerview != null) {
            setRecyclerview.setHasFixedSize(true);
            setRecyclerview.setItemAnimator(new DefaultItemAnimator());
            setRecyclerview.setLayoutManager(new VerticalLayoutManager(getActivity()));
            setRecyclerview.setAdapter(playerAdapter);
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.schedule_team, container, false);
        ButterKnife.bind(this, rootView);
        if (getArguments() != null) {
            // A missing "teamId" reads as 0, and a missing "type" reads as TYPE_DEFAULT, which
            // hides the start button.
            teamId = getArguments().getLong("teamId");
            fragmentType = getArguments().getInt("type");
            if (fragmentType == TYPE_LIVE){
                llStartStatistics.setVisibility(View.VISIBLE);
            }else {
                llStartStatistics.setVisibility(View.GONE);
            }
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        if (playerAdapter!=null){
            // The adapter's add popup is hidden before the view goes away.
            playerAdapter.hideAddPopWindow();
        }
        super.onDestroyView();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onHandleResult(ScheduleEvent info) {
        EventBus.getDefault().removeStickyEvent(info);

    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering here pairs with the register in onResume, so each resume registers exactly
        // once.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
        // Reattaches and redraws the adapter whenever the fragment resumes.
        setPortital();
    }

    @OnClick(R.id.ll_startStatistics)
    public void onViewClicked() {
        // A second tap within 500 ms is ignored.
        if(AppUtils.isFastDoubleClick(500)){
            return;
        }
        if (getActivity() != null) {
            checkPermissions();
        }
    }

    public void setPortital() {
        if (playerAdapter != null) {
            setRecyclerview.setAdapter(playerAdapter);
            playerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The adapter is only reattached when the fragment is visible and teamId equals
        // Long.MAX_VALUE.
        if (getUserVisibleHint() && Long.valueOf(Long.MAX_VALUE).equals(teamId)) {
            if (playerAdapter != null) {
                setRecyclerview.setAdapter(playerAdapter);
            }
        }
    }


}
