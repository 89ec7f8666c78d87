/*
 * Shows a team's statistics as a typed list in a RecyclerView, or an empty or load-failed panel
 * instead. getTeamData resets the row list and asks TeamService for the team's data.
 * handleTeamData turns a result into TeamDataListModel rows, whose type codes tell TeamDataAdapter
 * how to draw each row, and then updateView chooses between the list and the empty panel; errors
 * go to showLoadFail. onCreateView must run before any load, because it binds the views and reads
 * the team id from the arguments that newInstance stores. Loads start when the fragment is shown
 * again through onHiddenChanged, from a tap on the empty panel, or from a caller invoking
 * getTeamData.
 */
package net.renleria.teampage;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import net.renleria.assistant.R;
import net.renleria.leaguepage.OnVerticalScrollListener;
import net.renleria.live.db.League;
import net.renleria.live.db.Season;
import net.renleria.schedulelive.db.SquadStatistics;
import net.renleria.model.PrizeWinnerTeams;
import net.renleria.model.TeamData;
import net.renleria.model.TeamDataListModel;
import net.renleria.network.service.TeamService;
import net.renleria.teampage.dapter.TeamDataAdapter;
import net.renleria.util.CollectionUtil;
import net.renleria.view.EmptyRecyclerView;
import net.renleria.view.VerticalLayoutManager;
import net.renleria.view.WoaoEmptyView;

public class TeamDataFragment extends Fragment {

    /**
     * Argument keys shared by newInstance and onCreateView, so both sides must use the same
     * strings.
     */
    private static final String TEAM_ID_KEY = "team_id";
    private static final String IS_ADMIN_KEY = "is_admin";
    private static final String IS_SHOW_BOTTOM_LAYOUT_KEY = "is_show_bottom_layout";
    private String teamId;
    private boolean isAdmin;

    /**
     * Read from the arguments; showBottomBar and hideBottomBar animate the bar only when this is
     * true.
     */
    private boolean showBottomLayout;


    @BindView(R.id.list)
    public EmptyRecyclerView teamDataList;
    @BindView(R.id.empty)
    public NestedScrollView mEmpty;
    @BindView(R.id.empty_text)
    public WoaoEmptyView mEmptyText;
    /**
     * Rows built by handleTeamData. getTeamData replaces this with a fresh list on every call, so
     * repeated loads don't stack rows on top of old ones.
     */
    private List<TeamDataListModel> teamDataModels;
    private SquadStatistics teamAbility;
    /**
     * Taken once, when the fragment object is constructed, from a static view held by
     * TeamHomeFragmentFragment. It can be null, which the show and hide methods check before
     * touching it.
     */
    private View bottomBar = TeamHomeFragmentFragment.bindPhoneHintView;


    /**
     * Static accessor that the animation listeners use to reach the bar through the outer fragment
     * instance.
     */
    public static View getBottomBar(TeamDataFragment fragment) {
        return fragment.bottomBar;
    }

    /**
     * Appends rows in a fixed order. First comes an ability row (type 5) if team sum data exists,
     * then a type 6 row and a type 0 row that both carry the whole TeamData. A type 1 header
     * follows with one type 2 row per league, then a type 3 header with one type 4 row per prize
     * record. A null response is handled like a failed load.
     */
    private void handleTeamData(TeamData data) {
        if (data != null) {
            teamAbility = data.getTeamSumData();
            String statisticsFormat = data.getStatisticsFormat();
            if (teamAbility != null) {
                TeamDataListModel model = new TeamDataListModel();
                model.setAbility(teamAbility);
                model.setType(5);
                // An empty or null format becomes the empty string, so this row never holds null;
                // the later rows receive the raw value unchanged.
                if (TextUtils.isEmpty(statisticsFormat)) {
                    model.setStatisticsFormat("");
                } else {
                    model.setStatisticsFormat(statisticsFormat);
                }
                teamDataModels.add(model);
            }

            TeamDataListModel tdm1 = new TeamDataListModel();
            tdm1.setType(6);
            tdm1.setTeamData(data);
            tdm1.setStatisticsFormat(statisticsFormat);
            teamDataModels.add(tdm1);

            TeamDataListModel tdm2 = new TeamDataListModel();
            tdm2.setType(0);
            tdm2.setTeamData(data);
            tdm2.setStatisticsFormat(statisticsFormat);
            teamDataModels.add(tdm2);

            if (!CollectionUtil.isEmpty(data.getLeagues())) {
                // Header for the league section, added only when the league list is non-empty, so
                // no header appears above nothing.
                TeamDataListModel tdm3 = new TeamDataListModel(1, null, data);
                tdm3.setStatisticsFormat(statisticsFormat);
                teamDataModels.add(tdm3);

                for (League league : data.getLeagues()) {
                    tdm3 = new TeamDataListModel(2, league, data);
                    teamDataModels.add(tdm3);
                }
            }


            if (!CollectionUtil.isEmpty(data.getPwts())) {

                // Prize records carry only league and season ids. These JSON objects map those ids
                // to full objects, which Gson converts into a League and a Season for each row.
                JsonObject leagueMap = data.getLeagueMap();
                JsonObject seasonMap = data.getSeasonMap();
                Gson gson = new Gson();


                TeamDataListModel tdm3 = new TeamDataListModel(3, null, data);
                tdm3.setStatisticsFormat(statisticsFormat);
                teamDataModels.add(tdm3);
                for (PrizeWinnerTeams prizeWinnerTeams : data.getPwts()) {
                    // If an id is absent from the map, get returns null, and Gson's fromJson
                    // returns null for a null element, so the row then holds a null league or
                    // season.
                    League league = gson.fromJson(leagueMap.get(prizeWinnerTeams.getLeagueId()), League.class);
                    Season season = gson.fromJson(seasonMap.get(prizeWinnerTeams.getSeasonId()), Season.class);
                    tdm3 = new TeamDataListModel(4, league, season, prizeWinnerTeams);
                    teamDataModels.add(tdm3);
                }

            }


            // Runs even when only the type 6 and type 0 rows were added; updateView decides
            // whether that result counts as empty.
            updateView();
        } else {
            showLoadFail();
        }
    }

    private void handleError(Throwable e) {
        showLoadFail();
    }

    /**
     * Bound to taps on the empty panel in onViewCreated, so a failed or empty load can be
     * repeated.
     */
    private void onRetryClick(View v) {
        getTeamData();
    }

    /**
     * Shows the empty panel when there are no rows, or when the row at index 1 has win, lost and
     * draw counts all equal to the string "0". Otherwise it sets a new adapter over the rows and
     * hides the panel. With an ability row present, index 1 is the type 6 row; without one, it is
     * the type 0 row. Both rows hold the same TeamData.
     */
    private void updateView() {
        if (CollectionUtil.isEmpty(teamDataModels)) {
            mEmptyText.reInit(getActivity());
            mEmpty.setVisibility(View.VISIBLE);
        } else {
            // A team without any win, loss or draw is shown as empty
            if (teamDataModels.size() > 0 && teamDataModels.get(1).getTeamData() != null &&
                    teamDataModels.get(1).getTeamData().getWinCount().equals("0") &&
                    teamDataModels.get(1).getTeamData().getLostCount().equals("0") &&
                    teamDataModels.get(1).getTeamData().getDrawCount().equals("0")) {
                mEmptyText.reInit(getActivity());
                mEmpty.setVisibility(View.VISIBLE);
            } else {
                // A new adapter is built on each load, matching the new list that each getTeamData
                // call creates.
                TeamDataAdapter adapter = new TeamDataAdapter(getActivity(), teamDataModels);
                teamDataList.setAdapter(adapter);
                mEmpty.setVisibility(View.GONE);
            }
        }

    }

    /**
     * An error can arrive after the view bindings have been cleared. The catch keeps a null view
     * from crashing the error callback.
     */
    private void showLoadFail() {
        try {
            mEmptyText.setLoadFail();
            mEmpty.setVisibility(View.VISIBLE);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the id and flags in the argument bundle, so the framework can recreate the fragment
     * with the same values; onCreateView reads them back.
     */
    public static TeamDataFragment newInstance(String teamId, boolean isAdmin, boolean isShowBottomLayout) {
        TeamDataFragment teamDataFragment = new TeamDataFragment();
        Bundle args = new Bundle();
        args.putString(TEAM_ID_KEY, teamId);
        args.putBoolean(IS_ADMIN_KEY, isAdmin);
        args.putBoolean(IS_SHOW_BOTTOM_LAYOUT_KEY, isShowBottomLayout);
        teamDataFragment.setArguments(args);
        return teamDataFragment;
    }

    /**
     * Public so the parent fragment can trigger a reload. It starts a fresh row list, then
     * subscribes to the request, sending the result to handleTeamData and any error to
     * handleError.
     */
    public void getTeamData() {
        teamDataModels = new ArrayList<>();
        TeamService.getInstance()
                .getTeamData(teamId)
                .subscribe(
                        teamData -> handleTeamData(teamData),
                        throwable -> handleError(throwable));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife.bind fills the @BindView fields through TeamDataFragment_ViewBinding before
        // any of them is used below.
        View view = inflater.inflate(R.layout.team_honor_item, container, false);
        ButterKnife.bind(this, view);
        teamId = getArguments().getString(TEAM_ID_KEY);
        isAdmin = getArguments().getBoolean(IS_ADMIN_KEY);
        showBottomLayout = getArguments().getBoolean(IS_SHOW_BOTTOM_LAYOUT_KEY);
        teamDataList.setHasFixedSize(true);
        teamDataList.setItemAnimator(new DefaultItemAnimator());
        teamDataList.setLayoutManager(new VerticalLayoutManager(getActivity()));
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Reloads each time a hide/show transaction shows the fragment again, for example when the
        // parent switches back to the team tab. Hiding does nothing.
        if (!hidden) {
            getTeamData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Analytics page tracking. onPause ends the page that onResume starts, so the two page
        // names must match.
        MobclickAgent.onPageEnd("球队数据");
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("球队数据");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mEmptyText.setOnClickListener(
                v -> onRetryClick(v)
        );

        // The scroll listener is added only for non-admin viewers. Each override only defers to
        // OnVerticalScrollListener's own behaviour.
        if (!isAdmin) {

            OnVerticalScrollListener onScrollListener = new OnVerticalScrollListener() {

                @Override
                public void onScrolledUp() {
                    super.onScrolledUp();
                }

                @Override
                public void onScrolledToBottom() {
                    super.onScrolledToBottom();
                }

                @Override
                public void onScrolledToTop() {
                    super.onScrolledToTop();
                }

                @Override
                public void onScrolledDown() {
                    super.onScrolledDown();
                }
            };
            teamDataList.addOnScrollListener(onScrollListener);
        }

    }

    /**
     * Moves the bar down by 30 pixels over 200 ms with a slight overshoot, then sets it GONE when
     * the animation ends. Runs only if the bar exists, is visible, and showBottomLayout is true.
     */
    private void hideBottomBar() {
        if (bottomBar != null && bottomBar.getVisibility() == View.VISIBLE) {
            if (showBottomLayout) {
                TranslateAnimation translateAnimation = new TranslateAnimation(bottomBar.getLeft(), bottomBar.getLeft(), 0, 30);
                translateAnimation.setDuration(200);
                translateAnimation.setInterpolator(new OvershootInterpolator(0.6f));
                bottomBar.startAnimation(translateAnimation);
                translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        getBottomBar(TeamDataFragment.this).setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }

        }

    }

    /**
     * Reverse of hideBottomBar. It switches the bar from GONE to INVISIBLE so that it is laid out,
     * slides it up from 30 pixels below, and sets it VISIBLE when the animation ends. Runs only
     * when the bar exists, is GONE, and showBottomLayout is true.
     */
    public void showBottomBar() {
        if (bottomBar != null && bottomBar.getVisibility() == View.GONE) {
            if (showBottomLayout) {
                bottomBar.setVisibility(View.INVISIBLE);
                TranslateAnimation translateAnimation = new TranslateAnimation(bottomBar.getLeft(), bottomBar.getLeft(), 30, 0);
                translateAnimation.setDuration(200);
                translateAnimation.setInterpolator(new OvershootInterpolator(0.6f));
                bottomBar.startAnimation(translateAnimation);
                translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        getBottomBar(TeamDataFragment.this).setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }

        }
    }
}
