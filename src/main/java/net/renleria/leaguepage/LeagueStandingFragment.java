/*
 * Shows a league's results in three tabs that share one RecyclerView: team rankings, a knockout
 * bracket of matchups, and honors. Each tab clears the adapter, shows the shared progress dialog,
 * asks LeagueService for its data and turns the reply into one flat list of rows before installing
 * a new adapter. The field tabType records the open tab; the reload handlers and updateTabColors
 * both read it. Rankings load once, the first time the fragment is visible after its view exists
 * and the league is passed. If no rankings come back, the fragment hides the rankings tab and
 * opens the bracket tab.
 */
package net.renleria.leaguepage;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hjq.toast.Toaster;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.renleria.admin.model.Against;
import net.renleria.assistant.R;
import net.renleria.common.adapter.EncounterTreeAdapter;
import net.renleria.db.SeasonTeamRank;
import net.renleria.leaguepage.adapter.HonorGrideAdapter;
import net.renleria.leaguepage.adapter.RecyclerAdapter;
import net.renleria.leaguepage.adapter.ShowAgainstPlanModel;
import net.renleria.live.biz.LeagueBiz;
import net.renleria.live.db.LeagueGroup;
import net.renleria.live.db.MyLeagueDao;
import net.renleria.live.db.Season;
import net.renleria.live.db.Stage;
import net.renleria.live.db.StageGroup;
import net.renleria.model.LeagueInfoModel;
import net.renleria.model.PrizeShowModel;
import net.renleria.model.PrizeWinnerSub;
import net.renleria.network.error.BadResponseError;
import net.renleria.network.response.StatusResponse;
import net.renleria.network.service.LeagueService;
import net.renleria.util.CLog;
import net.renleria.util.CollectionUtil;
import net.renleria.util.NetWorkAvaliable;
import net.renleria.util.StringUtil;
import net.renleria.view.CustomProgressDialog;
import net.renleria.view.EmptyRecyclerView;
import net.renleria.view.VerticalLayoutManager;
import net.renleria.view.WoaoEmptyView;

public class LeagueStandingFragment extends Fragment {
    @BindView(R.id.id_tab1)
    public RadioButton mIdTab1;
    @BindView(R.id.id_tab1_lay)
    public LinearLayout mIdTab1Lay;
    @BindView(R.id.id_tab2)
    public RadioButton mIdTab2;
    @BindView(R.id.id_tab2_lay)
    public LinearLayout mIdTab2Lay;
    @BindView(R.id.id_tab3)
    public RadioButton mIdTab3;
    @BindView(R.id.id_tab3_lay)
    public LinearLayout mIdTab3Lay;
    @BindView(R.id.list)
    public EmptyRecyclerView mList;
    @BindView(R.id.empty)
    public NestedScrollView mEmpty;
    @BindView(R.id.empty_text)
    public WoaoEmptyView mEmptyText;
    @BindView(R.id.radio_lay)
    public LinearLayout mRadioLay;
    @BindView(R.id.ranking_text)
    public TextView mTvRankingText;
    @BindView(R.id.against_team_diver)
    public View mAgainstTeamDiver;

    /**
     * Ranking rows for the rankings tab. getTopItem replaces this list before each request.
     */
    private ArrayList<SeasonTeamRank> rankList;

    /**
     * Bracket rows for the bracket tab. testAgainist replaces this list, and buildAgainstGroups
     * appends to it.
     */
    private ArrayList<ShowAgainstPlanModel> againstList;

    /**
     * Honor entries for the honors tab. getHonor creates this list, and addPrizes fills it.
     */
    private ArrayList<PrizeShowModel> prizeList;

    public final static String HONOR_TYPE = "honor";

    public CustomProgressDialog progressDialog;

    /**
     * The open tab: "" for rankings, "againist" for the bracket, or HONOR_TYPE. Any value other
     * than the first two is handled as the honors tab.
     */
    public String tabType = "";

    /**
     * Stays true until onCreateView runs, so setUserVisibleHint does not load data before the
     * views and the progress dialog exist.
     */
    public boolean firstVisit = true;
    /**
     * Whether the league is passed. When false, tab clicks and the empty-view reload show a toast
     * instead of loading, and no automatic first load happens.
     */
    private Boolean isPass = true;

    private String logTag = "LeagueStandingFragment";
    /**
     * Working slot that holds the match groups parsed for the matchup handleAgainstResponse is
     * processing.
     */
    private List<ShowAgainstPlanModel> againstGroups;
    private Boolean isAdmin;
    private Long leagueId = 0L;
    private LeagueInfoModel leagueInfo;
    private String sessionText = "";


    /**
     * Set after the first visible call of setUserVisibleHint, so the automatic ranking load
     * happens at most once.
     */
    private boolean hasLoaded = false;


    /**
     * 从传入的参数中读取数据
     */
    public void getArgumentsData() {
        // Assumes the arguments bundle is set. A missing boolean key reads as false and a missing
        // leagueId as 0. leagueInfo must be present because showRankingList reads its league
        // format.
        Bundle args = getArguments();
        isAdmin = args.getBoolean("isAdmin");
        leagueId = args.getLong("leagueId");
        isPass = args.getBoolean("isPass");
        leagueInfo = (LeagueInfoModel) args.getSerializable("leagueInfo");
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.league_standing_item, container, false);
        // Binding must come before any use of mList or the other bound views below.
        ButterKnife.bind(this, rootView);
        //初始化数据
        getArgumentsData();
        mList.setHasFixedSize(true);
        mList.getItemAnimator().setAddDuration(100);
        mList.getItemAnimator().setRemoveDuration(100);
        mList.getItemAnimator().setMoveDuration(200);
        mList.getItemAnimator().setChangeDuration(100);
        mList.setLayoutManager(new VerticalLayoutManager(getActivity()));
        progressDialog = CustomProgressDialog.createDialog(getActivity(), true);
        progressDialog.setCanceledOnTouchOutside(false);
        // setUserVisibleHint returned early while firstVisit was true. Clearing the flag and
        // calling it again with the current hint runs the first load now that the views and the
        // dialog exist.
        if (firstVisit) {
            firstVisit = false;
            setUserVisibleHint(getUserVisibleHint());
        }
        LeagueBiz.myLeagueDao.queryBuilder().where(MyLeagueDao.Properties.LeagueId.eq(leagueId)).list();

        // The two empty-state targets behave differently: the container reloads only when the
        // league is passed, and the text reloads only when the network is up.
        mEmpty.setOnClickListener(view -> reloadCurrentTab(view));
        mEmptyText.setOnClickListener(view -> reloadAfterNetworkCheck(view));

        return rootView;
    }

    private void reloadAfterNetworkCheck(View view) {
        // Reloads whichever tab tabType names. When offline, it resets the empty view and shows a
        // network toast instead.
        if (NetWorkAvaliable.isNetworkAvailable(getActivity())) {
            if (tabType.equals(""))
                getTopItem();
            else if (tabType.equals("againist"))
                testAgainist();
            else getHonor();
        } else {
            mEmptyText.reInit(getActivity());
            Toaster.show(R.string.network_error_try);
        }
    }

    private void reloadCurrentTab(View view) {
        // Hides the empty view before the reload so the new result can decide whether to show it
        // again.
        if (isPass) {
            mEmpty.setVisibility(View.GONE);
            if (tabType.equals(""))
                getTopItem();
            else if (tabType.equals("againist"))
                testAgainist();
            else getHonor();
        } else {
            Toaster.show(R.string.league_not_pass);
        }
    }


    @OnClick({R.id.id_tab1_lay, R.id.id_tab2_lay, R.id.id_tab3_lay})
    public void onClick(View view) {
        // Each branch first clears the adapter so the previous tab's rows disappear, then starts
        // the request and updates tabType so the reload handlers and tab colors follow the new
        // tab.
        if (isPass) {
            switch (view.getId()) {
                case R.id.id_tab1_lay: {
                    mList.setAdapter(null);
                    getTopItem();
                    tabType = "";
                    updateTabColors();
                }
                break;
                case R.id.id_tab2_lay: {
                    mList.setAdapter(null);
                    testAgainist();
                    tabType = "againist";
                    updateTabColors();
                }
                break;
                case R.id.id_tab3_lay: {
                    mList.setAdapter(null);
                    getHonor();
                    tabType = HONOR_TYPE;
                    updateTabColors();
                }
                break;
            }
        } else {
            Toaster.show(R.string.league_not_pass);
        }
    }


    /**
     * Loads the honors tab. The ranking header is hidden and the divider shown, and prizeList is
     * replaced before the request because addPrizes appends to it.
     */
    public void getHonor() {

        mTvRankingText.setVisibility(View.GONE);
        mAgainstTeamDiver.setVisibility(View.VISIBLE);
        progressDialog.show();
        prizeList = new ArrayList<>();
        // On success addPrizes filters and shows the list. On failure handleHonorError shows a
        // toast and the load-failed view.
        LeagueService.getInstance().getHonor(leagueId + "").subscribe(
                list -> {
                    addPrizes(list);
                },
                error -> handleHonorError(error));
    }


    /**
     * Loads the rankings tab. It also sets tabType itself because it runs without a tab click on
     * the first visible load and from showRankingList's fallback.
     */
    public void getTopItem() {
        rankList = new ArrayList<>();
        tabType = "";
        progressDialog.show();
        LeagueService.getInstance().getTopItem(
                leagueId + "")
                .subscribe(
                        list -> {
                            handleTopItems(list);
                        },
                        error -> {
                            CLog.d("raytest", "handle exception:" + error.getMessage());
                            // A ranking failure reuses the bracket error handler, which shows a
                            // toast and the load-failed empty view.
                            handleAgainstError(error);
                        }
                );
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Stays silent until onCreateView has cleared firstVisit. After that, the first visible
        // call loads rankings if the league is passed. hasLoaded is set even when it is not
        // passed, so no later visibility change loads.
        super.setUserVisibleHint(isVisibleToUser);
        if (firstVisit) {
            return;
        }
        if (isVisibleToUser) {
            if (!hasLoaded) {
                if (!hasLoaded && isPass) {
                    getTopItem();
                }
                hasLoaded = true;
            }
        }

    }


    /**
     * Loads the bracket tab. againstList is replaced before the request because
     * handleAgainstResponse and buildAgainstGroups append to it.
     */
    public void testAgainist() {

        againstList = new ArrayList<>();
        progressDialog.show();
        Log.e("leagueId", leagueId + "");
        LeagueService.getInstance().setAgainist(leagueId + "")
                .subscribe(
                        response -> handleAgainstResponse(response),
                        error -> handleAgainstError(error)
                );
    }


    @Override
    public void onPause() {
        super.onPause();
        // Page tracking stops here and starts in onResume under the same page name, so each
        // visible period is reported as one page view.
        MobclickAgent.onPageEnd("联赛战绩");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("联赛战绩");
    }

    /**
     * Flattens seasons, then their stages, then their stage groups into ranking rows. Each group
     * that has teams adds a header row of title 0. The current season's header shows the bare
     * group name and is expanded; other seasons' headers read "season - group" and are collapsed.
     * Example: a current-season group with 3 teams adds 5 rows (header, title row, teams ranked 1
     * to 3), while the same group in an older season adds only its header. A group with no teams
     * adds nothing.
     */
    private void handleTopItems(List list) {
        if (!CollectionUtil.isEmpty(list)) {
            for (Object temp : list) {
                SeasonTeamRank seasonTeamRank = (SeasonTeamRank) temp;
                if (seasonTeamRank.getStageList() != null && seasonTeamRank.getStageList().size() > 0) {
                    //当前阶段
                    for (Stage stage : seasonTeamRank.getStageList()) {
                        if (stage.getStageGroupList() != null && stage.getStageGroupList().size() > 0) {
                            //循环阶段组
                            for (StageGroup stageGroup : stage.getStageGroupList()) {
                                SeasonTeamRank model;
                                //赛季头
                                if (seasonTeamRank.getCurrent()) {
                                    model = new SeasonTeamRank(0, stageGroup.getSeasonGroupName());
                                    model.setUuid(UUID.randomUUID().toString());
                                    model.setExpand(true);
                                } else {
                                    model = new SeasonTeamRank(0, seasonTeamRank.getSeasonName() + " - " + stageGroup.getSeasonGroupName());
                                    model.setUuid(UUID.randomUUID().toString());
                                    model.setExpand(false);
                                }

                                //组的主头，无组名
                                SeasonTeamRank titleRank = new SeasonTeamRank(1, "");


                                if (stageGroup.getTeamList() != null && stageGroup.getTeamList().size() > 0) {
                                    List<SeasonTeamRank> children = new ArrayList<>();
                                    children.add(titleRank);
                                    // The counter is declared inside the group loop, so ranks
                                    // restart at "1" for each group and follow the server's team
                                    // order.
                                    int temp1 = 0;
                                    for (SeasonTeamRank rank : stageGroup.getTeamList()) {
                                        rank.setTitle(2);
                                        temp1++;
                                        rank.setRanking(temp1 + "");
                                    }
                                    // The team rows become the header's children. They are also
                                    // added to the visible list only for the current season, whose
                                    // header starts expanded.
                                    children.addAll(stageGroup.getTeamList());
                                    model.setChildren(children);
                                    rankList.add(model);
                                    if (seasonTeamRank.getCurrent()) {
                                        rankList.addAll(children);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        showRankingList();
    }

    private void handleAgainstResponse(StatusResponse response) {

        // Only status 1 is parsed. Any other reply still reaches showAgainstList with an empty
        // list, which shows the "no matchups" empty view.
        if (response != null && response.getStatus() == 1) {
            Gson gson = new Gson();
            // The message object goes to JSON and back so its nested maps can be read as
            // JsonObject and JsonArray. seasonAgainstMap is keyed by season id, while
            // againstGroupsMap and leagueGroupMap are both keyed by matchup id.
            JsonObject message = gson.fromJson(gson.toJson(response.getMessage()), JsonObject.class);
            JsonObject seasonAgainstMap = gson.fromJson(message.get("seasonAgainstMap"), JsonObject.class);
            JsonObject leagueGroupMap = gson.fromJson(message.get("leagueGroupMap"), JsonObject.class);
            JsonObject againstGroupsMap = gson.fromJson(message.get("againstGroupsMap"), JsonObject.class);
            JsonArray seasons = gson.fromJson(message.get("seasons"), JsonArray.class);
            if (seasons != null && seasons.size() > 0) {
                List<Season> seasonList = new ArrayList<>();
                for (int i = 0; i < seasons.size(); i++) {
                    seasonList.add((Season) gson.fromJson(seasons.get(i), Season.class));
                }
                //所有赛季
                if (!CollectionUtil.isEmpty(seasonList)) {
                    for (Season season : seasonList) {
                        if (seasonAgainstMap != null) {
                            JsonArray ags = gson.fromJson(seasonAgainstMap.get(season.getSeasonId().toString()), JsonArray.class);
                            if (ags != null && ags.size() > 0) {
                                List<Against> agsList = new ArrayList<>();
                                for (int i = 0; i < ags.size(); i++) {
                                    agsList.add((Against) gson.fromJson(ags.get(i), Against.class));
                                }
                                //赛季下交手记录分组
                                if (!CollectionUtil.isEmpty(agsList)) {
                                    for (Against ag : agsList) {
                                        if (againstGroupsMap != null) {
                                            // Cleared for each matchup so groups parsed for an
                                            // earlier matchup are never reused when this one has
                                            // no entry. buildAgainstGroups then returns without
                                            // adding rows.
                                            againstGroups = null;
                                            JsonArray agGroups = gson.fromJson(againstGroupsMap.get(ag.getAgainstId().toString()), JsonArray.class);
                                            if (agGroups != null && agGroups.size() > 0) {
                                                List<ShowAgainstPlanModel> agGroupsList = new ArrayList<>();
                                                for (int i = 0; i < agGroups.size(); i++) {
                                                    agGroupsList.add((ShowAgainstPlanModel) gson.fromJson(agGroups.get(i), ShowAgainstPlanModel.class));
                                                }
                                                againstGroups = agGroupsList;
                                            }
                                            //分组头赋值
                                            ShowAgainstPlanModel title = new ShowAgainstPlanModel();
                                            if (leagueGroupMap != null) {
                                                LeagueGroup leagueGroup = gson.fromJson(leagueGroupMap.get(ag.getAgainstId().toString()), LeagueGroup.class);
                                                // A season whose status is "on" is the current one.
                                                // Its header shows the bare group name and starts
                                                // expanded, as in the ranking tab.
                                                if (!season.getStatus().equals("on")) {
                                                    title.setExpand(false);
                                                    title.setSeasonName(season.getSeasonName() + " - " + leagueGroup.getShowName());
                                                } else {
                                                    title.setExpand(true);
                                                    title.setSeasonName(leagueGroup.getShowName());
                                                }
                                            }
                                            // Item type 11 marks a bracket header row. Each header
                                            // gets a random uuid of its own.
                                            title.setItemType(11);
                                            title.setUuid(UUID.randomUUID().toString());
                                            buildAgainstGroups(againstGroups, title, season);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        showAgainstList();
    }

    private void handleAgainstError(Throwable error) {
        // The dialog is dismissed only while the activity is still alive.
        if (progressDialog != null && getActivity() != null && !getActivity().isDestroyed()) {
            progressDialog.dismiss();
        }

        if (getActivity() != null) {
            // The toast tells a data error apart from a missing network by checking connectivity
            // when the failure arrives.
            if (NetWorkAvaliable.isNetworkAvailable(getActivity())) {
                Toaster.show(R.string.data_error_try);
            } else {
                Toaster.show(R.string.network_error_try);
            }
        }
        if (null != mEmpty) {
            mEmptyText.setLoadFail();
            mEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 按交手场数（1、3、7、15）拆分成对阵树的各列
     */
    private void buildAgainstGroups(List<ShowAgainstPlanModel> againistList, ShowAgainstPlanModel title, Season season) {
        // Builds bracket columns only for 1, 3, 7 or 15 match groups, the match counts of
        // single-elimination brackets. Any other count adds no rows, not even the header. The
        // header's agGroupList holds the column rows, and the columns are also added to the
        // visible list only for the current season. The match at the last index always goes in the
        // type 8 column (type 9 when there is one match). The columns are inserted with that
        // column in the middle: types 0 to 2 come before it and types 5 to 7 after it.
        if (CollectionUtil.isEmpty(againistList)) {
            return;
        }
        boolean isCurrent = season.getStatus().equals("on");

        // One match: a single type 9 column holds the whole list.
        if (againistList.size() == 1) {
            List<ShowAgainstPlanModel> showAgainstPlanModels = new ArrayList<>();
            ShowAgainstPlanModel model = new ShowAgainstPlanModel();
            model.setItemType(9);
            model.setAgGroupList(againistList);
            showAgainstPlanModels.add(model);
            title.setAgGroupList(showAgainstPlanModels);
            againstList.add(title);
            if (isCurrent)
                againstList.addAll(showAgainstPlanModels);
        }
        // Three matches: the column order is type 2 (match 0), type 8 (match 2), type 5 (match 1).
        if (againistList.size() == 3) {
            List<ShowAgainstPlanModel> showAgainstPlanModels = new ArrayList<>();
            ShowAgainstPlanModel semifinalModel = new ShowAgainstPlanModel();
            semifinalModel.setItemType(2);
            List<ShowAgainstPlanModel> plans = new ArrayList<>();
            plans.add(againistList.get(0));
            semifinalModel.setAgGroupList(plans);
            ShowAgainstPlanModel finalModel = new ShowAgainstPlanModel();
            finalModel.setItemType(5);
            List<ShowAgainstPlanModel> finalPlans = new ArrayList<>();
            finalPlans.add(againistList.get(1));
            finalModel.setAgGroupList(finalPlans);
            ShowAgainstPlanModel thirdModel = new ShowAgainstPlanModel();
            thirdModel.setItemType(8);
            List<ShowAgainstPlanModel> thirdPlans = new ArrayList<>();
            thirdPlans.add(againistList.get(2));
            thirdModel.setAgGroupList(thirdPlans);
            //add
            showAgainstPlanModels.add(0, semifinalModel);
            showAgainstPlanModels.add(1, thirdModel);
            showAgainstPlanModels.add(2, finalModel);
            title.setAgGroupList(showAgainstPlanModels);

            againstList.add(title);
            if (isCurrent)
                againstList.addAll(showAgainstPlanModels);
        }
        // Seven matches: the column order is type 1 (matches 0–1), type 2 (match 4), type 8 (match
        // 6), type 5 (match 5), type 6 (matches 2–3). A current season therefore adds 6 rows: the
        // header and 5 columns.
        if (againistList.size() == 7) {
            List<ShowAgainstPlanModel> showAgainstPlanModels = new ArrayList<>();
            ShowAgainstPlanModel QuaModel = new ShowAgainstPlanModel();
            QuaModel.setItemType(1);
            List<ShowAgainstPlanModel> quaPlans = new ArrayList<>();
            quaPlans.add(againistList.get(0));
            quaPlans.add(againistList.get(1));
            QuaModel.setAgGroupList(quaPlans);
            ShowAgainstPlanModel semiModel = new ShowAgainstPlanModel();
            semiModel.setItemType(6);
            List<ShowAgainstPlanModel> semiPlans = new ArrayList<>();
            semiPlans.add(againistList.get(2));
            semiPlans.add(againistList.get(3));
            semiModel.setAgGroupList(semiPlans);

            ShowAgainstPlanModel finalModel = new ShowAgainstPlanModel();
            finalModel.setItemType(2);
            List<ShowAgainstPlanModel> finalPlans = new ArrayList<>();
            finalPlans.add(againistList.get(4));
            finalModel.setAgGroupList(finalPlans);
            ShowAgainstPlanModel thirdModel = new ShowAgainstPlanModel();
            thirdModel.setItemType(5);
            List<ShowAgainstPlanModel> thirdPlans = new ArrayList<>();
            thirdPlans.add(againistList.get(5));
            thirdModel.setAgGroupList(thirdPlans);

            //第7场
            ShowAgainstPlanModel model = new ShowAgainstPlanModel();
            model.setItemType(8);
            List<ShowAgainstPlanModel> plans = new ArrayList<>();
            plans.add(againistList.get(6));
            model.setAgGroupList(plans);

            //add
            showAgainstPlanModels.add(0, QuaModel);
            showAgainstPlanModels.add(1, finalModel);
            showAgainstPlanModels.add(2, model);
            showAgainstPlanModels.add(3, thirdModel);
            showAgainstPlanModels.add(4, semiModel);
            title.setAgGroupList(showAgainstPlanModels);

            againstList.add(title);
            if (isCurrent)
                againstList.addAll(showAgainstPlanModels);
        }

        // Fifteen matches: the column order is type 0 (0–3), type 1 (8–9), type 2 (12), type 8
        // (14), type 5 (13), type 6 (10–11), type 7 (4–7). Match rounds are set only in this case
        // and run from 2 on the outer columns to 4 in the middle.
        if (againistList.size() == 15) {
            List<ShowAgainstPlanModel> showAgainstPlanModels = new ArrayList<>();
            ShowAgainstPlanModel semiModel1 = new ShowAgainstPlanModel();
            semiModel1.setItemType(0);
            List<ShowAgainstPlanModel> plans1 = new ArrayList<>();
            plans1.add(againistList.get(0));
            plans1.add(againistList.get(1));
            plans1.add(againistList.get(2));
            plans1.add(againistList.get(3));
            semiModel1.setAgGroupList(plans1);
            ShowAgainstPlanModel semiModel2 = new ShowAgainstPlanModel();
            semiModel2.setItemType(7);
            List<ShowAgainstPlanModel> semiPlans2 = new ArrayList<>();
            semiPlans2.add(againistList.get(4));
            semiPlans2.add(againistList.get(5));
            semiPlans2.add(againistList.get(6));
            semiPlans2.add(againistList.get(7));
            semiModel2.setAgGroupList(semiPlans2);
            ShowAgainstPlanModel finalModel = new ShowAgainstPlanModel();
            finalModel.setItemType(1);
            finalModel.setMatchRound(2);
            List<ShowAgainstPlanModel> finalPlans = new ArrayList<>();
            finalPlans.add(againistList.get(8));
            finalPlans.add(againistList.get(9));
            finalModel.setAgGroupList(finalPlans);
            ShowAgainstPlanModel QuaModel = new ShowAgainstPlanModel();
            QuaModel.setItemType(6);
            QuaModel.setMatchRound(2);
            List<ShowAgainstPlanModel> quaPlans = new ArrayList<>();
            quaPlans.add(againistList.get(10));
            quaPlans.add(againistList.get(11));
            QuaModel.setAgGroupList(quaPlans);
            ShowAgainstPlanModel model = new ShowAgainstPlanModel();
            model.setItemType(2);
            model.setMatchRound(3);
            List<ShowAgainstPlanModel> plans = new ArrayList<>();
            plans.add(againistList.get(12));
            model.setAgGroupList(plans);
            ShowAgainstPlanModel model5 = new ShowAgainstPlanModel();
            model5.setItemType(5);
            model5.setMatchRound(3);
            List<ShowAgainstPlanModel> plans5 = new ArrayList<>();
            plans5.add(againistList.get(13));
            model5.setAgGroupList(plans5);
            ShowAgainstPlanModel model2 = new ShowAgainstPlanModel();
            model2.setItemType(8);
            model2.setMatchRound(4);
            List<ShowAgainstPlanModel> plans2 = new ArrayList<>();
            plans2.add(againistList.get(14));
            model2.setAgGroupList(plans2);

            showAgainstPlanModels.add(0, semiModel1);
            showAgainstPlanModels.add(1, finalModel);
            showAgainstPlanModels.add(2, model);
            showAgainstPlanModels.add(3, model2);
            showAgainstPlanModels.add(4, model5);
            showAgainstPlanModels.add(5, QuaModel);
            showAgainstPlanModels.add(6, semiModel2);
            title.setAgGroupList(showAgainstPlanModels);

            againstList.add(title);

            if (isCurrent)
                againstList.addAll(showAgainstPlanModels);
        }
    }


    /**
     * Installs a new bracket adapter even when the list is empty, so rows from an earlier load
     * never stay on screen.
     */
    private void showAgainstList() {
        mTvRankingText.setVisibility(View.GONE);
        mAgainstTeamDiver.setVisibility(View.VISIBLE);
        if (progressDialog != null)
            progressDialog.dismiss();
        mEmpty.setVisibility(View.GONE);
        EncounterTreeAdapter encounterAdapter = new EncounterTreeAdapter(getActivity());
        mList.setAdapter(encounterAdapter);
        encounterAdapter.setData(againstList);

        // The empty state also hides the divider and the ranking header that the top of this
        // method set up.
        if (againstList != null && againstList.size() == 0) {
            mEmptyText.reInit(getActivity());
            mEmptyText.setEmptyText(StringUtil.getStringId(R.string.no_against));
            mEmpty.setVisibility(View.VISIBLE);
            mAgainstTeamDiver.setVisibility(View.GONE);
            mTvRankingText.setVisibility(View.GONE);
        }
    }

    private void showRankingList() {
        // Returns without changes if the views are not bound when the reply arrives.
        if (mTvRankingText == null) {
            return;
        }
        mTvRankingText.setVisibility(View.VISIBLE);
        mAgainstTeamDiver.setVisibility(View.GONE);
        if (progressDialog != null)
            progressDialog.dismiss();
        mEmpty.setVisibility(View.GONE);

        // The league's format string is passed to the ranking adapter together with the rows.
        String leagueFormat = leagueInfo.getLeague().getLeagueFormat();
        RecyclerAdapter adapter = new RecyclerAdapter(getActivity(), rankList, leagueFormat);
        mList.setAdapter(adapter);
        // Lets the adapter ask the list to scroll to a row position.
        adapter.setOnScrollToListener(i -> scrollListTo(i));

        // With no rankings, the rankings tab is hidden and a click on the bracket tab is
        // simulated. That click goes through onClick, which checks isPass, loads the bracket and
        // sets tabType to "againist".
        if (rankList != null && rankList.size() == 0) {
            mEmptyText.reInit(getActivity());
            mEmptyText.setEmptyText(StringUtil.getStringId(R.string.no_ranking_hint));
            mEmpty.setVisibility(View.VISIBLE);
            mTvRankingText.setVisibility(View.GONE);
            mIdTab1Lay.setVisibility(View.GONE);
            mIdTab2Lay.performClick();
        }
    }

    private void scrollListTo(int i) {
        mList.scrollToPosition(i);
    }

    /**
     * Dismisses the dialog, then shows either the honor adapter or the "no honors" empty view.
     */
    private void showHonorList() {
        if (progressDialog != null)
            progressDialog.dismiss();
        mEmpty.setVisibility(View.GONE);
        // Chooses the empty state when there are no entries or when the first entry has no prizes
        // left after the filtering in addPrizes.
        if (prizeList == null
                || prizeList.size() == 0 || prizeList.get(0).getPrizeList().size() == 0) {
            mEmptyText.reInit(getActivity());
            mEmptyText.setEmptyText(StringUtil.getStringId(R.string.no_honor_hint));
            mEmpty.setVisibility(View.VISIBLE);
            mAgainstTeamDiver.setVisibility(View.GONE);
            mList.setAdapter(null);
        } else {
            HonorGrideAdapter adapter = new HonorGrideAdapter(getActivity(), prizeList);
            mList.setAdapter(adapter);
        }
    }

    private void updateTabColors() {
        // Colors the open tab's label black and the other two gray, using the same three-way
        // reading of tabType as the reload handlers.
        if (tabType.equals("")) {
            mIdTab1.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_black));
            mIdTab2.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_gray));
            mIdTab3.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_gray));
        } else if (tabType.equals("againist")) {
            mIdTab1.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_gray));
            mIdTab2.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_black));
            mIdTab3.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_gray));

        } else {
            mIdTab1.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_gray));
            mIdTab2.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_gray));
            mIdTab3.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_black));

        }


    }


    /**
     * Keeps only entries whose prize list is not empty, expands the entry for the current season,
     * and drops prizes whose type is null. Entries are appended to prizeList in server order, and
     * showHonorList runs even when nothing was kept.
     */
    private void addPrizes(List list ) {
        if (!CollectionUtil.isEmpty(list)) {
            for (Object obj : list) {
                PrizeShowModel temp = (PrizeShowModel) obj;
                if (temp.getPrizeList()!=null&&temp.getPrizeList().size()>0){
                if (temp.getCurrent()) {
                    temp.setExpand(true);
                }
                    List<PrizeWinnerSub> result = new ArrayList<>();
                for (PrizeWinnerSub sub : temp.getPrizeList()) {
                        if (sub.getType()!=null){
                            result.add(sub);
                        }
                }
                    temp.setPrizeList(result);
                prizeList.add(temp);
                }
            }
        }
        showHonorList();
    }

    private void handleHonorError(Throwable error) {

        // A BadResponseError's own message is shown as is. Other failures get the data-error or
        // network-error toast, depending on connectivity.
        if (error instanceof BadResponseError) {
            Toaster.show(error.getMessage());
        } else {
            if (NetWorkAvaliable.isNetworkAvailable(getActivity()))
                Toaster.show(R.string.data_error_try);
            else Toaster.show(R.string.network_error_try);
        }
        if (null != mEmptyText) {
            mEmptyText.setLoadFail();
            mEmpty.setVisibility(View.VISIBLE);
        }
        // Unlike handleAgainstError, the dialog is dismissed whenever it exists, without checking
        // the activity.
        if (null != progressDialog) {
            progressDialog.dismiss();
        }
    }
}
