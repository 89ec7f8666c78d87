/*
 * Runs a live game statistics screen: it builds the action panel and two player grids, tracks
 * which team and player was last tapped, and sends each tapped action to the player-action model
 * on a background thread. Some recorded actions then open a second picker, either a one-team panel
 * or the two-team rebound grid, and the pick records a follow-up action that carries the same
 * actionTime. Results from the statistics model come back through updateData as an Integer signal,
 * a Map of player lists or a GameTableTime. setDataInterface must be called before bindView, or
 * the views, the head and bottom presenters and the timer are never set up. setPath should come
 * first too, because it chooses the action set and is handed to the bottom presenter.
 */
package net.renleria.mvp.dataStatistics;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.Toaster;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.renleria.PayActivity;
import net.renleria.assistant.R;
import net.renleria.biz.ScheduleHighConfigBiz;
import net.renleria.db.ScheduleHighConfig;
import net.renleria.device.UDPSocket;
import net.renleria.dialog.GameGuideDialog;
import net.renleria.framework.utils.KLog;
import net.renleria.mvp.base.BaseModel;
import net.renleria.mvp.base.BasePresenter;
import net.renleria.mvp.base.ModelFactory;
import net.renleria.mvp.dataStatistics.DataInterface.BaseDataInterface;
import net.renleria.mvp.dataStatistics.bottom.StatisticsBottomPresenter;
import net.renleria.mvp.dataStatistics.bottom.StatisticsBottomView;
import net.renleria.mvp.dataStatistics.head.GameTableTime;
import net.renleria.mvp.dataStatistics.head.StatisticsHeadPresenter;
import net.renleria.mvp.dataStatistics.head.StatisticsHeadView;
import net.renleria.mvp.dataStatistics.head.TeamStatisticsInfo;
import net.renleria.mvp.dataStatistics.panel.PanelAdapter;
import net.renleria.mvp.db.LiveRecord;
import net.renleria.mvp.db.PlayerStatistics;
import net.renleria.mvp.db.Schedule;
import net.renleria.schedulelive.event.EventBugSignal;
import net.renleria.schedulelive.event.ScheduleEvent;
import net.renleria.schedulelive.model.MatchAction;
import net.renleria.schedulelive.model.MatchRules;
import net.renleria.util.AppManager;
import net.renleria.util.CollectionUtil;
import net.renleria.util.MMKVUtil;
import net.renleria.util.MainThreadPostUtils;
import net.renleria.util.ThreadPool;

import org.greenrobot.eventbus.EventBus;

public class StatisticsPresenter extends BasePresenter<DataStatisticsView> {

    private Activity activity;
    private StatisticsHeadPresenter headPresenter;
    private StatisticsBottomPresenter bottomPresenter;

    private Schedule schedule;
    private MatchRules matchRules;
    private BaseDataInterface dataInterface;

    /**
     * Request code for the PayActivity launched by toBuy; the host activity must compare against
     * it to handle the result.
     */
    public static final int PAY_REQUEST_CODE = 23;

    private String path;
    /**
     * True while the panel shows the long-press back actions; onPlayerSelected and setActions
     * reset it.
     */
    private boolean isLongClickMode;
    /**
     * Set on each player tap and cleared by the first action recorded afterwards, so only that
     * first action can reorder the grid.
     */
    private boolean pendingPositionUpdate;
    private GameGuideDialog guideDialog;

    //当前是否可以编辑修改数据
    private boolean hasEditedRecord;

    //主客队focus
    private boolean isHomeTeam;

    //操作按钮
    private PanelAdapter panelAdapter;
    private List<String> actions;
    /**
     * Grid position of the last tapped player, passed on to refreshPlayerPosition when the next
     * panel action is recorded.
     */
    private int selectedPosition;


    private List<PlayerStatistics> homePlayers = new ArrayList<>();
    private List<PlayerStatistics> awayPlayers = new ArrayList<>();
    private GridLayoutManager homeLayoutManager;
    private GridLayoutManager awayLayoutManager;
    private PlayerStatisticsAdapter homeAdapter;
    private PlayerStatisticsAdapter awayAdapter;
    /**
     * Millisecond timestamp taken on the last player tap; every record made until the next tap,
     * follow-ups included, shares it.
     */
    private String actionTime;

    /**
     * Closes the rebound grid and records a rebound with no player, charging it to the home team
     * id. The flag is the isHomeTeam value showPlayerGrid was opened with: true records "r0",
     * false records "r".
     */
    private void chooseNoneHomePlayer(DataStatisticsView data, boolean isLongClickMode, View view) {
        data.llShadow.setVisibility(View.GONE);
        data.allLlRoot.setVisibility(View.GONE);
        ModelFactory.getInstance().getStatisticsModel().updateSchedulePlayerId(StatisticsHeadView.HOME_TEAM_ID);
        String action = isLongClickMode ? "r0" : "r";
        ModelFactory.getInstance().getPlayerAction().doAction(action, true, data.getCurrentTime(), actionTime);
    }



    // 弹出的三分框，客队选择无
    private void chooseNoneAwayPlayer(DataStatisticsView data, boolean isLongClickMode, View view) {
        data.llShadow.setVisibility(View.GONE);
        data.allLlRoot.setVisibility(View.GONE);
        ModelFactory.getInstance().getStatisticsModel().updateSchedulePlayerId(StatisticsHeadView.AWAY_TEAM_ID);
        // The codes are swapped against the home side: with the flag true an away pick records
        // "r", so the two teams always get opposite codes.
        String action = isLongClickMode ? "r" : "r0";
        ModelFactory.getInstance().getPlayerAction().doAction(action, false, data.getCurrentTime(), actionTime);
    }



    /**
     * 主队抢断助攻事件
     */
    private void onLeftPlayerClick(DataStatisticsView data, String action, View view, int position) {
        // Hides only the left panel; the shadow stays until the branch below decides whether
        // another picker follows.
        data.leftLlRoot.setVisibility(View.GONE);
        ModelFactory.getInstance().getStatisticsModel().updateSchedulePlayerId(homeAdapter.getData().get(position).getPlayerStatisticsId());
        String recordAction;
        // Maps the panel's action to the follow-up code: "s" records "t", "y" and "y3" record "a";
        // any other action records an empty code.
        switch (action) {
            case "s":
                recordAction = "t";
                break;
            case "y":
            case "y3":
                recordAction = "a";
                break;
            default:
                recordAction = "";
                break;
        }
        ModelFactory.getInstance().getPlayerAction().doAction(recordAction, true, data.getCurrentTime(), actionTime);
        // For "b" a rebound grid opens next, so the shadow is kept visible; otherwise the flow
        // ends here.
        if (action.equals("b")) {
            showPlayerGrid(true, data);
        } else
            data.llShadow.setVisibility(View.GONE);
    }

    /**
     * 客队队抢断助攻事件
     */
    private void onRightPlayerClick(DataStatisticsView data, String action, View view, int position) {
        // Away-side twin of onLeftPlayerClick: same code mapping, but the follow-up is charged to
        // the away team (false).
        data.rightLlRoot.setVisibility(View.GONE);
        ModelFactory.getInstance().getStatisticsModel().updateSchedulePlayerId(awayAdapter.getData().get(position).getPlayerStatisticsId());
        String recordAction;
        switch (action) {
            case "s":
                recordAction = "t";
                break;
            case "y":
            case "y3":
                recordAction = "a";
                break;
            default:
                recordAction = "";
                break;
        }
        ModelFactory.getInstance().getPlayerAction().doAction(recordAction, false, data.getCurrentTime(), actionTime);
        if (action.equals("b")) showPlayerGrid(false, data);
        else
            data.llShadow.setVisibility(View.GONE);
    }



    /**
     * Waits 200 ms on the main thread so the primary record, sent just before from the background
     * thread, is started before a picker opens.
     */
    private void doActionDelayed(String action, DataStatisticsView view) {
        MainThreadPostUtils.postDelayed(() -> dispatchAction(action, view), 200L);
    }

    // 根据动作弹出对应的球员选择面板
    private void dispatchAction(String action, DataStatisticsView view) {
        // Picks the follow-up picker from the action and the acting team. "s" opens the opposing
        // team's panel: home acting shows the right (away) panel. "y"/"y3" open the acting team's
        // own panel, and "x"/"x3" open the rebound grid. Any other action opens nothing.
        switch (action) {
            case "s":
                if (isHomeTeam) {
                    showRightPanel(action, view);
                    break;
                }
                showLeftPanel(action, view);
                break;
            case "x":
            case "x3":
                showPlayerGrid(isHomeTeam, view);
                break;
            case "y":
            case "y3":
                if (isHomeTeam) {
                    showLeftPanel(action, view);
                    break;
                }
                showRightPanel(action, view);
                break;
            default:
                break;
        }
    }

    private void bindListeners() {
        // The view is weakly held; if it is gone no listener is attached and the panel and grids
        // stay inert.
        DataStatisticsView statisticsView = view.get();
        if (statisticsView == null) return;
        panelAdapter.setItemListener((v, position) -> onPanelItemClick(statisticsView, v, position));
        // The long-press handler swaps the panel to the back actions; the next player tap restores
        // the normal set.
        panelAdapter.setLongClick((v, position) -> onPanelLongClick(v, position));
        homeAdapter.setOnItemClickListener((v, position) -> onHomePlayerClick(v, position));
        awayAdapter.setOnItemClickListener((v, position) -> onAwayPlayerClick(v, position));
    }

    private void setPlayerData(Map<String, Object> data) {
        // Unchecked casts: the model is expected to put PlayerStatistics lists under these two
        // keys.
        List<PlayerStatistics> homePs = (List<PlayerStatistics>) data.get("home_player");
        List<PlayerStatistics> awayPs = (List<PlayerStatistics>) data.get("away_player");
        // A missing or empty list leaves that team's current list and grid unchanged instead of
        // clearing them.
        if (!CollectionUtil.isEmpty(homePs)) {
            setDate(homePs, homePlayers, homeAdapter, homeLayoutManager);
        }
        if (!CollectionUtil.isEmpty(awayPs)) {
            setDate(awayPs, awayPlayers, awayAdapter, awayLayoutManager);
        }
    }

    private void handleGameTableTime(GameTableTime dts, DataStatisticsView view) {
        // Caches the flag that makes recordTime skip, then passes the new time on to the view.
        hasEditedRecord = dts.isHasEditOldRecord();
        int nowTime = dts.getNewTime();
        view.dealWithNowTime(nowTime);
    }

    @Override
    public Map<String, BaseModel> createModels() {
        Map<String, BaseModel> map = new HashMap<>();
        // The key must match the model's getModelKey, because updateData only acts on senders
        // whose key is "data_statistics".
        map.put("data_statistics", ModelFactory.getInstance().getStatisticsModel());
        return map;
    }


    // 显示篮板球员选择面板
    private void showPlayerGrid(boolean isHomeTeam, DataStatisticsView view) {
        // Each call makes new adapters for both grids, backed by the lists the main home and away
        // adapters hold, so picks index those same lists.
        RecyclerView mHomeRecyclerView = view.mHomeRecyclerView;
        mHomeRecyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        PlayerStatisticsAdapter homeGridAdapter = new PlayerStatisticsAdapter(true, this.schedule, matchRules);
        mHomeRecyclerView.setAdapter(homeGridAdapter);
        homeGridAdapter.setData(homeAdapter.getData());
        // The isHomeTeam captured here is the team that opened the grid, not whichever side is
        // picked; the choose methods use it to set the rebound code.
        homeGridAdapter.setOnItemClickListener((callBackView, psPosition) -> {
            chooseHomePlayerAction(view, isHomeTeam, callBackView, psPosition);
        });
        RecyclerView mAwayRecyclerView = view.mAwayRecyclerView;
        mAwayRecyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        PlayerStatisticsAdapter awayGridAdapter = new PlayerStatisticsAdapter(false, this.schedule, matchRules);

        mAwayRecyclerView.setAdapter(awayGridAdapter);
        awayGridAdapter.setData(awayAdapter.getData());
        awayGridAdapter.setOnItemClickListener((v, position) -> {
            chooseAwayPlayerAction(view, isHomeTeam, v, position);
        });
        // Titles depend on the format: for "3VS3" one title pair is used, any other format uses
        // the other pair, and each pair is swapped by which team acted.
        if (schedule.getMatchFormat().equals("3VS3")) {
            view.homeTvTitle.setText(isHomeTeam ? "请选择进攻篮板" : "请选择防守篮板");
            view.awayTvTitle.setText(isHomeTeam ? "请选择防守篮板" : "请选择进攻篮板");
        } else {
            view.homeTvTitle.setText(isHomeTeam ? "请选择前场篮板" : "请选择后场篮板");
            view.awayTvTitle.setText(isHomeTeam ? "请选择后场篮板" : "请选择前场篮板");
        }
        // The "none" buttons get new listeners on every opening, so they use the current flag and
        // view.
        view.homeTvNone.setOnClickListener(v -> {
            chooseNoneHomePlayer(view, isHomeTeam, v);
        });
        view.awayTvNone.setOnClickListener(v -> {
            chooseNoneAwayPlayer(view, isHomeTeam, v);
        });
        view.allLlRoot.setVisibility(View.VISIBLE);
        view.llShadow.setVisibility(View.VISIBLE);
    }

    // 主队助攻、被抢断数据记录
    private void showLeftPanel(final String action, DataStatisticsView view) {
        // Left panel lists home players in a fresh two-column grid over the main home adapter's
        // data.
        RecyclerView mLeftRecyclerView = view.mLeftRecyclerView;
        mLeftRecyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        PlayerStatisticsAdapter adapter = new PlayerStatisticsAdapter(true, this.schedule, matchRules);
        mLeftRecyclerView.setAdapter(adapter);
        adapter.setData(homeAdapter.getData());
        String assist = "";
        String title = "";
        // "y" and "y3" show a "no assist" option. "s" has an empty title, so the none button is
        // hidden and a player must be picked. Other actions leave title and prompt empty.
        switch (action) {
            case "y":
                assist = "请选择助攻";
                title = "无助攻";
                break;
            case "y3":
                assist = "请选择助攻";
                title = "无助攻";
                break;
            case "s":
                assist = "请选择被抢断对象";
                title = "";
                break;
        }
        adapter.setOnItemClickListener((v, position) -> onLeftPlayerClick(view, action, v, position));
        view.leftTvTitle.setText(assist);
        if (!TextUtils.isEmpty(title)) {
            view.leftTvNone.setText(title);
            view.leftTvNone.setVisibility(View.VISIBLE);
        } else
            view.leftTvNone.setVisibility(View.GONE);
        // Picking "none" only closes the panel and shadow; nothing is recorded.
        view.leftTvNone.setOnClickListener(v -> {
            view.leftLlRoot.setVisibility(View.GONE);
            view.llShadow.setVisibility(View.GONE);
        });
        view.leftLlRoot.setVisibility(View.VISIBLE);
        view.llShadow.setVisibility(View.VISIBLE);
    }

    // 客队助攻、被抢断数据记录
    private void showRightPanel(final String action, DataStatisticsView view) {
        // Away-side mirror of showLeftPanel over the away adapter's data; picks go to
        // onRightPlayerClick.
        RecyclerView mRightRecyclerView = view.mRightRecyclerView;
        mRightRecyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        PlayerStatisticsAdapter adapter = new PlayerStatisticsAdapter(false, this.schedule,matchRules);
        mRightRecyclerView.setAdapter(adapter);
        adapter.setData(awayAdapter.getData());
        String assist = "";
        String title = "";
        switch (action) {
            case "y":
                assist = "请选择助攻";
                title = "无助攻";
                break;
            case "y3":
                assist = "请选择助攻";
                title = "无助攻";
                break;
            case "s":
                assist = "请选择被抢断对象";
                title = "";
                break;
        }
        adapter.setOnItemClickListener((callBackView, psPosition) -> {
            onRightPlayerClick(view, action, callBackView, psPosition);
        });
        view.rightTvTitle.setText(assist);
        if (!TextUtils.isEmpty(title)) {
            view.rightTvNone.setText(title);
            view.rightTvNone.setVisibility(View.VISIBLE);
        } else {
            view.rightTvNone.setVisibility(View.GONE);
        }
        view.rightTvNone.setOnClickListener(v -> {
            view.rightLlRoot.setVisibility(View.GONE);
            view.llShadow.setVisibility(View.GONE);
        });
        view.rightLlRoot.setVisibility(View.VISIBLE);
        view.llShadow.setVisibility(View.VISIBLE);
    }

    private void onPlayerSelected() {
        // A tap after a long press returns the panel to the normal actions before it is shown.
        if (isLongClickMode) {
            setActions();
        }
        showPanelView(true);
        if (headPresenter != null) {
            headPresenter.changeTeamNameColor();
        }
        // Tells the model which player later actions belong to. clickPlayerId comes from the
        // tapped item's view id, set just before this call.
        ModelFactory.getInstance().getStatisticsModel().updateSchedulePlayerId(clickPlayerId);
        KLog.d("zzz", "球员更新点击状态：===" + clickPlayerId);
    }

    /**
     * 从新计算球员顺序
     *
     * @param position 原顺序
     */
    private void refreshPlayerPosition(int position) {
        // Players at index 14 or later move to the front and the data interface gets the new
        // order; earlier players keep their place and the grid is just redrawn. Example: an away
        // action after tapping index 16 moves that player to index 0, and indices 0 to 15 each
        // shift down one.
        if (isHomeTeam) {
            if (position >= 14) {
                setLaterPlayerPosition(homePlayers, homeAdapter, homeLayoutManager, position);
                dataInterface.foreachPlayersPosition(homePlayers);
            } else {
                homeAdapter.notifyDataSetChanged();
            }
        } else {
            if (position >= 14) {
                setLaterPlayerPosition(awayPlayers, awayAdapter, awayLayoutManager, position);
                dataInterface.foreachPlayersPosition(awayPlayers);
            } else {
                awayAdapter.notifyDataSetChanged();
            }
        }
    }

    private void initViews(DataStatisticsView statisticsView) {

        //绑定面板RecyclerView
        RecyclerView mPanelRecycler = statisticsView.mPanelRecycler;
        // Four-column action panel; its listeners are attached in bindListeners once every adapter
        // exists.
        mPanelRecycler.setLayoutManager(new GridLayoutManager(activity, 4));
        panelAdapter = new PanelAdapter(activity, matchRules);
        mPanelRecycler.setAdapter(panelAdapter);

        //绑定主客队员项目球员列表
        RecyclerView mHomePlayers = statisticsView.mHomePlayers;
        RecyclerView mAwayPlayers = statisticsView.mAwayPlayers;
        homeLayoutManager = new GridLayoutManager(activity, 2);
        awayLayoutManager = new GridLayoutManager(activity, 2);
        mHomePlayers.setLayoutManager(homeLayoutManager);
        mAwayPlayers.setLayoutManager(awayLayoutManager);

        homeAdapter = new PlayerStatisticsAdapter(true, this.schedule, matchRules);
        awayAdapter = new PlayerStatisticsAdapter(false, this.schedule, matchRules);
        mHomePlayers.setAdapter(homeAdapter);
        mAwayPlayers.setAdapter(awayAdapter);
        // setActions needs panelAdapter and bindListeners needs all three adapters, so both must
        // come after the adapters are created.
        setActions();
        bindListeners();
    }

    private void initBalanceDialog(Schedule mSchedule) {
        DataStatisticsView view = this.view.get();
        if (view == null) return;
        view.initBalanceDialog(mSchedule);
    }

    private void loadLastRecord() {
        // Without a schedule there is no current part to query, so nothing loads.
        if (schedule == null)
            return;
        int nowPart = schedule.getNowPart();
        // Order: head view render, then player load, then the last record for the current part.
        ModelFactory.getInstance().getStatisticsModel().renderPanelHeadView();
        ModelFactory.getInstance().getStatisticsModel().initPlayer();
        ModelFactory.getInstance().getPlayerAction().queryLastRecord(nowPart);
    }

    @Override
    public void bindView(DataStatisticsView view) {
        // super.bindView must run first so view.get() works in the helpers called below.
        super.bindView(view);
        if (view == null) return;
        activity = (Activity) view.getContext();
        // The activity is captured before this check, so toBuy and toHelp still have a context
        // even when setup stops here.
        if (dataInterface == null) return;
        schedule = dataInterface.getSchedule();
        matchRules = dataInterface.getMatchRules();
        if (schedule == null) return;
        initViews(view);
        StatisticsBottomView mBottomView = view.mBottomView;
        StatisticsHeadView mHeadView = view.mHeadView;
        if (mHeadView != null) {
            headPresenter = new StatisticsHeadPresenter();
            headPresenter.setDataInterface(dataInterface);
            headPresenter.setParentPresenter(this);
            headPresenter.bindView(mHeadView);
        }

        if (mBottomView != null) {
            bottomPresenter = new StatisticsBottomPresenter();
            bottomPresenter.setPath(path, dataInterface);
            bottomPresenter.setParentPresenter(this);
            bottomPresenter.bindView(mBottomView);
        }
        // Runs after the sub-presenters are bound so the dialog and timer start with the header
        // already in place.
        initBalanceDialog(schedule);
        view.initTime();
        // For data types 1 and 3 the model checks and deletes back records and decides whether the
        // jump-ball dialog appears. Any other type shows the ball dialog only for a "before"
        // match.
        ModelFactory.getInstance().getPlayerAction().init();
        //从未开始比赛要先点球才能记数据
        if (DataStatisticsActivity.dataType == 1 || DataStatisticsActivity.dataType == 3){
            ModelFactory.getInstance().getStatisticsModel().checkBackAndDeleteRecord(schedule.getNowPart());
            ModelFactory.getInstance().getStatisticsModel().canShowJumpBall(schedule.getMatchStatus());
        }else if (TextUtils.equals("before", schedule.getMatchStatus())) {
            view.showBallDialog();
        }
    }

    /**
     * 设置数据
     */
    public void setDate(List<PlayerStatistics> pss, List<PlayerStatistics> addPss,
                        PlayerStatisticsAdapter adapter, GridLayoutManager manager) {
        // Copies into the presenter's own list so later reordering changes only that list, never
        // the incoming one.
        addPss.clear();
        addPss.addAll(pss);
        adapter.setData(addPss);
        manager.scrollToPosition(0);
    }

    public void setLaterPlayerPosition(List<PlayerStatistics> data, PlayerStatisticsAdapter adapter, GridLayoutManager manager, int pos) {
        // An empty list or a position past its end leaves everything unchanged.
        if (CollectionUtil.isEmpty(data)) return;
        if (data.size() <= pos) return;
        manager.scrollToPosition(0);
        PlayerStatistics item = data.get(pos);
        // Remove then insert at 0, so the players before pos shift down one and the order of the
        // rest is kept.
        data.remove(pos);
        data.add(0, item);
        adapter.setData(data);
    }

    public void setPath(String path) {
        this.path = path;
    }

    private long scheduleId;

    /**
     * Id used by toCheckEndSyncData, toUpload and the gameStart event; finishSchedule uses the
     * schedule's own id.
     */
    public void setScheduleId(long scheduleId) {
        this.scheduleId = scheduleId;
    }

    public void setTeamNameStyle(Boolean focusToAway) {
        // Does nothing until bindView has created the head presenter.
        if (headPresenter != null)
            headPresenter.setTeamNameStyle(focusToAway);
    }

    public void showBallDialog() {
        DataStatisticsView view = this.view.get();
        if (view == null) return;
        view.showBallDialog();
    }

    public void showPanelView(boolean choicePlayer) {
        DataStatisticsView view = this.view.get();
        if (view == null) return;
        // true, a player was just picked, hides the ball area. false shows it only when a UDP
        // device record exists and the "data_model_t" flag is off. The background is shown in both
        // cases.
        if (choicePlayer) {
            view.mLlBall.setVisibility(View.GONE);
        } else {
            if (UDPSocket.getInstance().getWifiDeviceInfoData() != null) {
                if (!MMKVUtil.getBoolean("data_model_t"))
                    view.mLlBall.setVisibility(View.VISIBLE);
            }
        }
        view.mBackground.setVisibility(View.VISIBLE);
    }

    public void stopTime() {
        DataStatisticsView view = this.view.get();
        if (view == null) return;
        view.stopTime();
    }

    public void toBuy() {
        Intent intent = new Intent(activity, PayActivity.class);
        // League schedules send the league id; others send the home team id as a string together
        // with an isTeam flag.
        if (schedule.isLeagueSchedule()) {
            intent.putExtra("LeagueId", schedule.getLeagueId());
        } else {
            intent.putExtra("isTeam", true);
            intent.putExtra("teamId", "" + schedule.getHomeTeamId());
        }
        String product;
        // "detail" statistics buy one product string; every other type buys the other.
        if (schedule.getStatisticsType().equals("detail")) {
            product = activity.getString(R.string.recharge_text);
        } else {
            product = activity.getString(R.string.standard_round);
        }
        intent.putExtra("product", product);
        activity.startActivityForResult(intent, PAY_REQUEST_CODE);
    }

    public void toCheckEndSyncData() {

        ModelFactory.getInstance().getStatisticsModel().endCheck(scheduleId);

    }

    public void toHelp() {
        // The dialog is built once and reused; a second call while it is open does nothing.
        if (guideDialog == null) {
            guideDialog = new GameGuideDialog(activity, null);
        }
        if (guideDialog.isShowing()) return;
        guideDialog.showDialog();
    }

    public void toUpload() {
        ModelFactory.getInstance().getStatisticsModel().checkScheduleData(scheduleId);
    }

    public void updateHead(TeamStatisticsInfo entry) {
        if (headPresenter != null) {
            headPresenter.updateHead(entry);
        }
    }

    public void updateScheduleStatus(String matchStatusOn) {
        ModelFactory.getInstance().getStatisticsModel().updateScheduleStatus(matchStatusOn);
        // Only data types 1 and 3 post the sticky gameStart event; other types just update the
        // status.
        if (DataStatisticsActivity.dataType == 1 || DataStatisticsActivity.dataType == 3){
            EventBus.getDefault().postSticky(new ScheduleEvent(EventBugSignal.gameStart, scheduleId));
        }
    }

    public void updateTeamBall(Boolean attackable) {
        if (headPresenter != null)
            headPresenter.updateTeamBall(attackable);
    }

    public void updateTime(Integer nowTime) {
        ModelFactory.getInstance().getStatisticsModel().updateScheduleTime(nowTime);
    }

    @Override
    public void updateData(BaseModel sender, Object data) {
        super.updateData(sender, data);
        DataStatisticsView view = this.view.get();
        if (view == null) return;
        // Model callbacks can come after the activity is destroyed; they are dropped then.
        if (activity.isDestroyed()) return;

        if (TextUtils.equals(sender.getModelKey(), "data_statistics") && data != null) {
            // Integer signals: 1 removes the wait view; 2 shows success; 3 removes the wait view
            // and shows a failure toast; 4 shows the balance dialog; 5 shows the ball dialog; 6
            // removes the wait view and finishes activities; 99 shows an upload problem toast and
            // removes the wait view. Other values are ignored.
            if (data instanceof Integer) {
                int signal = (int) data;
                if (signal == 1) {
                    KLog.e(">>>   StatisticsPresenter      removeWait  1    >>>");
                    view.removeWait();
                } else if (signal == 2) {
                    view.showSuccessDialog();
                } else if (signal == 3) {
                    KLog.e(">>>   StatisticsPresenter      removeWait  3    >>>");
                    view.removeWait();
                    Toaster.show("数据处理失败，请重试");
                } else if (signal == 4) {
                    view.showBalanceDialog();
                } else if (signal == 5) {
                    showBallDialog();
                } else if (signal == 6) {
                    KLog.e(">>>   StatisticsPresenter      removeWait  6    >>>");
                    view.removeWait();
                    AppManager.getAppManager().finishExLastActivity();
                } else if (signal == 99) {
                    Toaster.show("比赛已结束，但数据上传遇到问题，请检查网络稍后再试");
                    view.removeWait();
                }
            } else if (data instanceof Map) {
                setPlayerData((Map<String, Object>) data);
            } else if (data instanceof GameTableTime) {
                handleGameTableTime((GameTableTime) data, view);
            }
        }
    }

    // 操作面板按钮点击回调
    private void onPanelItemClick(DataStatisticsView view, View v, int position) {

        // Clicks that arrive before an action list is set are ignored.
        if (CollectionUtil.isEmpty(actions))
            return;
        final String action = actions.get(position);

        // "back" only restores the normal actions; anything else hides the background and records
        // against the last tapped player's position.
        if (TextUtils.equals(action, "back")) {
            setActions();
        } else {
            view.mBackground.setVisibility(View.GONE);
            doAction(action, selectedPosition);
        }
    }


    // 记录球权
    public void recordBall(Boolean homeTeamAttack, Integer recordTime) {

        // Sets the attacking side before the insert so later actions and pickers go to that team.
        this.isHomeTeam = homeTeamAttack;
        Integer value;
        if (homeTeamAttack) {
            value = LiveRecord.Contracts.teamType.HOME.getValue();
            Toaster.show( schedule.getHomeTeamName() + activity.getString(R.string.start_profession));
        } else {
            value = LiveRecord.Contracts.teamType.AWAY.getValue();
            Toaster.show(schedule.getAwayTeamName() + activity.getString(R.string.start_profession));
        }
        Integer nowPart = this.schedule.getNowPart();
        // The record is a "ball" entry for the current part holding the team's type value and the
        // given time.
        ModelFactory.getInstance().getStatisticsModel().insertStartOrFinishPart("ball", value, nowPart, recordTime);
    }

    //弹框新记录时间
    public void recordTime() {
        // Skipped while an earlier record is being edited, flagged by the last GameTableTime, so
        // the timer and part are not reset.
        if (hasEditedRecord)
            return;
        DataStatisticsView view = this.view.get();


        if (view == null)
            return;

        view.recordTime();

        // The head presenter also records the part, after the view records the time.
        if (headPresenter != null)
            headPresenter.recordPart();

    }

    //弹出框操作面板长按设置
    private void onPanelLongClick(View view, int position) {

        // Long press swaps in the back action list for the current path; the next player tap or a
        // "back" click restores the normal list.
        if (TextUtils.equals(path, "detail_path")) {
            actions = Arrays.asList(MatchAction.DETAIL_BACK_ACTIONS);
        } else {
            actions = Arrays.asList(MatchAction.SIMPLE_BACK_ACTIONS);
        }
        isLongClickMode = true;
        panelAdapter.stData(actions, path);
    }

    private long clickPlayerId;

    private void onHomePlayerClick(View v, int position) {
        // A new timestamp per tap starts a new action group; all records until the next tap share
        // it.
        actionTime = String.valueOf(System.currentTimeMillis());
        isHomeTeam = true;
        // Arms one reorder for the next recorded action; see doActionInBackground.
        pendingPositionUpdate = true;
        selectedPosition = position;
        clickPlayerId = v.getId();
        onPlayerSelected();
        changePlayerItemColor(true,true);
    }


    private void onAwayPlayerClick(View v, int position) {
        // Away mirror of onHomePlayerClick; the highlight moves to the away grid and the home
        // highlight is cleared.
        actionTime = String.valueOf(System.currentTimeMillis());
        isHomeTeam = false;
        pendingPositionUpdate = true;
        clickPlayerId = v.getId();
        selectedPosition = position;
        onPlayerSelected();
        changePlayerItemColor(false,true);
    }
    /**
     * 弹出的三分框，主队项目选择球员
     */
    private void chooseHomePlayerAction(DataStatisticsView data, boolean isLongClickMode, View view, int psPosition) {
        data.llShadow.setVisibility(View.GONE);
        data.allLlRoot.setVisibility(View.GONE);
        // Indexes the main home adapter's data, which is the list the grid shows, so psPosition
        // points at the same player.
        ModelFactory.getInstance().getStatisticsModel().updateSchedulePlayerId(homeAdapter.getData().get(psPosition).getPlayerStatisticsId());
        String action = isLongClickMode ? "r0" : "r";
        ModelFactory.getInstance().getPlayerAction().doAction(action, true, data.getCurrentTime(), actionTime);
    }

    /**
     * 弹出的三分框，客队选择球员
     */
    private void chooseAwayPlayerAction(DataStatisticsView data, boolean isLongClickMode, View view, int psPosition) {
        data.llShadow.setVisibility(View.GONE);
        data.allLlRoot.setVisibility(View.GONE);
        ModelFactory.getInstance().getStatisticsModel().updateSchedulePlayerId(awayAdapter.getData().get(psPosition).getPlayerStatisticsId());
        String action = isLongClickMode ? "r" : "r0";
        ModelFactory.getInstance().getPlayerAction().doAction(action, false, data.getCurrentTime(), actionTime);

    }

    public void changePlayerItemColor(boolean choiceHome, boolean isClick) {
        // The team flag changes at once; the highlight redraw goes through the thread pool and
        // then back to the main thread.
        this.isHomeTeam = choiceHome;
        ThreadPool.execute(()-> {postPlayerClickState(choiceHome, isClick);});
    }

    private void postPlayerClickState(boolean choiceHome, boolean isClick) {
        MainThreadPostUtils.post(() -> updatePlayerClickState(choiceHome, isClick));
    }

    // 高亮被点击的球员，另一队清除选中状态
    private void updatePlayerClickState(boolean choiceHome, boolean isClick) {
        // Only the chosen team's grid gets the clicked id; the other gets -1, so at most one
        // player is highlighted. With isClick false both are cleared.
        if (homeAdapter != null) {
            if (choiceHome && isClick) {
                homeAdapter.setClickPlayerId(clickPlayerId);
            } else {
                homeAdapter.setClickPlayerId(-1L);
            }
            homeAdapter.notifyDataSetChanged();
        }
        if (awayAdapter != null) {
            if (!choiceHome && isClick) {
                awayAdapter.setClickPlayerId(clickPlayerId);
            } else {
                awayAdapter.setClickPlayerId(-1L);
            }
            awayAdapter.notifyDataSetChanged();
        }
    }

    public void setActions() {
        // "detail_path" uses the detail actions and any other path the simple ones; this also ends
        // the long-click mode.
        if (TextUtils.equals(path, "detail_path")) {
            actions = Arrays.asList(MatchAction.DETAIL_ACTIONS);
        } else {
            actions = Arrays.asList(MatchAction.SIMPLE_ACTIONS);
        }
        isLongClickMode = false;
        panelAdapter.stData(actions, path);
    }

    public void setDataInterface(BaseDataInterface realScheduleData) {
        this.dataInterface = realScheduleData;
    }

    public void destroy() {
        // Without a live view nothing is released, the guide dialog included.
        DataStatisticsView view = this.view.get();
        if (view == null) return;
        view.destroy();
        dismissDialog();
    }

    public void dismissDialog() {
        if (guideDialog != null && guideDialog.isShowing())
            guideDialog.dismiss();
    }

    /**
     * 记录数据，必要时重新计算球员顺序
     *
     * @param pos 球员原顺序
     */
    private void doActionInBackground(int pos, String action, DataStatisticsView view) {
        boolean reorder;
        // Reads and clears the flag atomically, so two quick actions on pool threads cannot both
        // reorder the grid.
        synchronized (this) {
            reorder = pendingPositionUpdate;
            pendingPositionUpdate = false;
        }
        if (reorder) {
            // Grid changes must run on the main thread, so the reorder is posted there while the
            // record is made here.
            MainThreadPostUtils.post(() -> refreshPlayerPosition(pos));
        }
        // Uses isHomeTeam and actionTime as they are when this runs, so a player tap that lands
        // first changes them for this record.
        ModelFactory.getInstance().getPlayerAction().doAction(action, isHomeTeam, view.getCurrentTime(), actionTime);
        KLog.d("zzz 数据记录：====", "doAction：===:" + action);
        // Only the detail path, with the local config's action switch on, opens follow-up pickers;
        // otherwise the action is recorded alone.
        if (TextUtils.equals(path, "detail_path")) {
            //获取本地配置信息
            ScheduleHighConfig highConfig = ScheduleHighConfigBiz.getConfigByToken();
            if (highConfig != null && highConfig.getActionSwitch()) {
                doActionDelayed(action, view);
            }
        }
    }

    public void doAction(final String action, final int psPosition) {
        final DataStatisticsView view = this.view.get();
        if (view == null) return;

        // A chosen player id of 0 blocks every action. "p4" is also refused when the id is
        // negative.
        if (schedule != null && schedule.getChoosedPsId() == 0) {
            Toaster.show(R.string.hint_no_player_selected);
            return;
        }
        // p4 需要先选择球员
        if (action.equals("p4") && schedule.getChoosedPsId() < 0) {
            Toaster.show(R.string.hint_no_player_selected);
            return;
        }

        // The four pause codes stop the clock; any other action starts or resumes it.
        if (isPause(action)) view.stopTime();
        else view.startTime();

        // Both team names are restyled, once for each side.
        setTeamNameStyle(true);
        setTeamNameStyle(false);

        ThreadPool.execute(() -> {
            doActionInBackground(psPosition, action, view);
        });
    }

    public boolean isPause(String action) {
        // Only these four exact codes count as a pause; any other action restarts the clock in
        // doAction.
        return action.equals("pause")
                || action.equals("pause30")
                || action.equals("pause60")
                || action.equals("pause90");
    }

    public void onResume() {
        // Reloads panel, players and the last record on every resume, then restyles both team
        // names.
        loadLastRecord();
        if (headPresenter != null) {
            headPresenter.setTeamNameStyle(true);
            headPresenter.setTeamNameStyle(false);
        }
    }

    public void finishTeamTrain() {
        ModelFactory.getInstance().getStatisticsModel().finishTeamTrain();
    }

    public void finishSchedule(int part, int newTime) {
        // The "finish" record has no team value; for data types 1 and 3 a sticky gameFinish event
        // is also posted and the status is set to "after".
        ModelFactory.getInstance().getStatisticsModel().insertStartOrFinishPart("finish", null, part, newTime);
        if (DataStatisticsActivity.dataType == 1 || DataStatisticsActivity.dataType == 3){
            EventBus.getDefault().postSticky(new ScheduleEvent(EventBugSignal.gameFinish, schedule.getScheduleId()));
            //主动更改比赛已结束
            ModelFactory.getInstance().getStatisticsModel().updateScheduleStatus("after");
        }
    }

    public void finishPartSchedule(int part, int realPart) {
        KLog.d("zzz", "Schedule Finish Part Schedule part:" + part + " realPart:" + realPart);
        DataStatisticsView view = this.view.get();
        if (view == null) return;
        // The end record is stamped with the clock's current time, not a value passed in.
        int newTime = view.getCurrentTime();//当前实时时间

        LiveRecord lastRecord = null;
        if (dataInterface != null) {
            lastRecord = dataInterface.queryLastRecord(part);

            // If the part's last record is already an undeleted "end", nothing is inserted, so
            // finishing a part twice adds only one end record.
            if (lastRecord.getPart() == part &&
                    "end".equals(lastRecord.getAction()) && !lastRecord.getIsDelete()) {
                return;
            }
        }
        // The end record keeps both the part and the real part numbers.
        ModelFactory.getInstance().getStatisticsModel().insertFinishPartForReal("end", null, part, realPart, newTime);
    }

    public void finish() {
        // Same call the model's signal 6 triggers in updateData.
        AppManager.getAppManager().finishExLastActivity();
    }
}
