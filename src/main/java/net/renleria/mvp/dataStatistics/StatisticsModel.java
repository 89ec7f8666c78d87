/*
 * Observable model between a statistics screen and a BaseDataInterface backend. Most calls forward
 * to that backend and then push results to observers through setChange and notifyObserver, as a
 * home/away player map, a GameTableTime or an integer status code. setDataInterface must run
 * first: some methods return early on a null backend, while others dereference it directly.
 * Schedule upload and sync polling run on ThreadPool. Team-training results go through a separate
 * service when the backend is a TeamTrainData. Header statistics are posted on EventBus instead of
 * to observers.
 */
package net.renleria.mvp.dataStatistics;

import com.hjq.toast.Toaster;
import com.umeng.umcrash.UMCrash;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.renleria.application.RenleriaApplication;
import net.renleria.assistant.R;
import net.renleria.biz.AccountBiz;
import net.renleria.framework.utils.KLog;
import net.renleria.mvp.base.BaseModel;
import net.renleria.mvp.dataStatistics.DataInterface.BaseDataInterface;
import net.renleria.mvp.dataStatistics.DataInterface.TeamTrainData;
import net.renleria.mvp.dataStatistics.head.GameTableTime;
import net.renleria.mvp.dataStatistics.head.TeamStatisticsInfo;
import net.renleria.mvp.dataStatistics.head.TeamStatisticsInfoEvent;
import net.renleria.mvp.db.LiveRecord;
import net.renleria.mvp.db.PlayerStatistics;
import net.renleria.mvp.db.Schedule;
import net.renleria.mvp.train.personal.TrainLiveRecord;
import net.renleria.mvp.train.team.TeamTainService;
import net.renleria.network.error.BadResponseError;
import net.renleria.network.error.ErrorUtil;
import net.renleria.network.response.RESTResponse;
import net.renleria.network.service.LiveService;
import net.renleria.schedulelive.Cache;
import net.renleria.schedulelive.db.Daos;
import net.renleria.schedulelive.db.LiveAction;
import net.renleria.schedulelive.db.LiveActionDao;
import net.renleria.schedulelive.event.EventBugSignal;
import net.renleria.util.CollectionUtil;
import net.renleria.util.NetWorkAvaliable;
import net.renleria.util.SharedPreferencesUtil;
import net.renleria.util.ThreadPool;

import org.greenrobot.eventbus.EventBus;
import de.greenrobot.dao.query.QueryBuilder;

public class StatisticsModel extends BaseModel {

    public static final String DATA_STATISTICS_KEY = "data_statistics";
    public static final String HOME_PLAYER_KEY = "home_player";
    public static final String AWAY_PLAYER_KEY = "away_player";
    public static final String CHECK_SYNC_COUNT_KEY = "check_sync_count";
    /**
     * One map is reused by every player refresh: it is cleared and refilled, so observers get the
     * same instance each time. It holds only the keys the latest refresh put in.
     */
    private Map<String, Object> playerData;
    /**
     * Set through setDataInterface. Its concrete type decides whether finishTeamTrain does
     * anything.
     */
    private BaseDataInterface dataInterface;

    @Override
    public String getModelKey() {
        return DATA_STATISTICS_KEY;
    }

    private List<LiveRecord> getAllLiveRecords() {
        return dataInterface.getAllLiveRecord();
    }

    /**
     * Unlike refreshHomePlayers, this has no null check on dataInterface. The map it sends carries
     * only AWAY_PLAYER_KEY.
     */
    private void refreshAwayPlayers() {
        Schedule schedule = dataInterface.getSchedule();
        if (schedule != null) {
            clearPlayerData();
            List<PlayerStatistics> playerStatistics = dataInterface.sortPanelTeamPss(schedule.getAwayTeamId());
            playerData.put(AWAY_PLAYER_KEY, playerStatistics);
            setChange();
            notifyObserver(playerData);
        }
    }

    /**
     * The map it sends carries only HOME_PLAYER_KEY.
     */
    private void refreshHomePlayers() {
        if (dataInterface == null) {
            return;
        }
        Schedule schedule = dataInterface.getSchedule();
        if (schedule != null) {
            clearPlayerData();
            List<PlayerStatistics> playerStatistics = dataInterface.sortPanelTeamPss(schedule.getHomeTeamId());
            playerData.put(HOME_PLAYER_KEY, playerStatistics);
            setChange();
            notifyObserver(playerData);
        }
    }

    /**
     * True when the schedule has at least one LiveAction with Sync false and ProcessStatus 5.
     */
    private boolean hasPendingActions(long scheduleId) {
        QueryBuilder<LiveAction> liveActionQueryBuilder = Daos.liveAction.queryBuilder();
        liveActionQueryBuilder.where(LiveActionDao.Properties.ScheduleId.eq(scheduleId), LiveActionDao.Properties.Sync.eq(false), LiveActionDao.Properties.ProcessStatus.eq(5));
        List<LiveAction> list = liveActionQueryBuilder.list();
        return !CollectionUtil.isEmpty(list);
    }

    private void uploadData(long scheduleId) {
        KLog.d("zzz", "StatisticsModel uploadData ");
        uploadSchedule(scheduleId);
    }

    // Polls until pending actions appear or the sync data is done/retried too often
    private void checkSyncCompletion(long scheduleId) {
        // Each pass queries the LiveAction table and preferences again, with no delay between
        // passes. The loop keeps its ThreadPool thread until one of the two returns is reached.
        while (true) {
            boolean pendingAction = hasPendingActions(scheduleId);
            // Pending actions take priority and notify 4, even when the retry count is already
            // high.
            if (pendingAction) {
                setChange();
                notifyObserver(4);
                return;
            } else {
                int syncCount = SharedPreferencesUtil.getInt(CHECK_SYNC_COUNT_KEY);
                // Ends with code 6 when no unsynced data is left or the stored count is above 2.
                // The cached schedule is deleted only in the first case. This class only ever
                // writes 0 to CHECK_SYNC_COUNT_KEY, in onUploadSuccess.
                if (CollectionUtil.isEmpty(checkSyncData()) || syncCount > 2) {
                    if (CollectionUtil.isEmpty(checkSyncData())) {
                        Cache.deleteSchedule(scheduleId);
                    }
                    setChange();
                    notifyObserver(6);
                    return;
                }
            }
        }
    }

    /**
     * Acts only when the state is 1, and ignores a null response or any other state.
     * teamTrainFresh is posted as sticky, so subscribers that register later still receive it. The
     * cast depends on finishTeamTrain having checked that the backend is a TeamTrainData.
     */
    private void onTeamTrainFinished(RESTResponse restResponse) {
        if (restResponse != null) {
            if (restResponse.getState() == 1) {
                setChange();
                notifyObserver(6);
                EventBus.getDefault().postSticky(EventBugSignal.teamTrainFresh);
                TeamTrainData teamTrainData = (TeamTrainData) dataInterface;
                teamTrainData.deleteAllTeamTrainData();
            }
        }
    }

    /**
     * Shows the error as a toast and sends code 1, the same code the pre-upload checks send.
     */
    private void onTrainFinishError(Throwable throwable) {
        ErrorUtil.toast(throwable);
        notifyObserver(1);
    }

    /**
     * Resets the counter that checkSyncCompletion compares against 2, then sends code 2.
     */
    private void onUploadSuccess(String nothing) {
        KLog.d("zzz", "uploadData  uploadScheduleComplete >>>>>>>>>> ");
        SharedPreferencesUtil.setInt(CHECK_SYNC_COUNT_KEY, 0);
        notifyObserver(2);
    }

    /**
     * A BadResponseError with status 403 sends 4, and one with status 99 sends 99; any other
     * status sends nothing. Any other throwable sends 3 and is logged to UMCrash under
     * "uploadData".
     */
    private void onUploadError(Throwable throwable) {
        throwable.printStackTrace();
        if (throwable instanceof BadResponseError) {
            BadResponseError badResponseError = (BadResponseError) throwable;
            KLog.d("zzz", "throwable === " + badResponseError.getStatus());
            if (badResponseError.getStatus() == 403) {
                notifyObserver(4);
            } else if (badResponseError.getStatus() == 99) {
                notifyObserver(99);
            }
        } else {
            KLog.d("zzz", "throwable === " + throwable.getMessage());
            notifyObserver(3);
            UMCrash.generateCustomLog(throwable, "uploadData");
        }
    }

    /**
     * Creates the map on first use, so the refresh methods can call put right after this.
     */
    private void clearPlayerData() {
        if (playerData == null) {
            playerData = new HashMap<>();
        }
        playerData.clear();
    }

    private void uploadSchedule(long scheduleId) {
        // Sends every local live record in one request and routes the outcome to onUploadSuccess
        // or onUploadError.
        LiveService.getInstance().uploadScheduleComplete(scheduleId, getAllLiveRecords()).subscribe(this::onUploadSuccess, this::onUploadError);
    }

    /**
     * isHome 0 means the home side and any other value means away; only that side's list is
     * refreshed and sent. A null number returns before the backend stores anything.
     */
    public void addNewPlayer(String name, Integer number, int isHome) {
        if (number == null) {
            return;
        }
        boolean iHome;
        iHome = isHome == 0;
        dataInterface.addNewPlayer(name, number, isHome);
        if (iHome) {
            refreshHomePlayers();
        } else {
            refreshAwayPlayers();
        }
    }

    /**
     * 准备显示跳球界面
     *
     * @param scheduleStatus
     */
    public void canShowJumpBall(String scheduleStatus) {
        if (dataInterface == null) {
            return;
        }
        setChange();
        List<LiveRecord> allLiveRecord = dataInterface.getAllLiveRecord();
        // Sends code 5 only when the status is "before" and no records exist. scheduleStatus must
        // be non-null, because equals is called on it.
        if (scheduleStatus.equals("before") && CollectionUtil.isEmpty(allLiveRecord)) {
            notifyObserver(5);
        }
    }

    public void checkBackAndDeleteRecord(Integer currentPart) {
        if (dataInterface == null) {
            return;
        }
        dataInterface.checkBackAndDeleteRecord(currentPart);
    }

    public void checkRefreshPlayers(int currentPart) {
        // When a refresh is needed, observers get two notifications: the first map holds only the
        // home key and the second only the away key, because each refresh clears the shared map.
        boolean playersStatistics = dataInterface.checkRefreshPlayers(currentPart);
        if (playersStatistics) {
            refreshHomePlayers();
            refreshAwayPlayers();
        }
    }

    /**
     * If there are no records or no network, it sends code 1, shows a toast and stops. Otherwise
     * the upload starts on ThreadPool, off the calling thread.
     */
    public void checkScheduleData(long scheduleId) {
        setChange();
        List<LiveRecord> liveRecords = getAllLiveRecords();
        if (CollectionUtil.isEmpty(liveRecords)) {
            notifyObserver(1);
            Toaster.show("暂无可上传数据");
            return;
        } else if (!NetWorkAvaliable.isNetworkAvailable(RenleriaApplication.context())) {
            notifyObserver(1);
            Toaster.show(R.string.network_error_try);
            return;
        }
        KLog.d("zzz", "StatisticsModel checkScheduleData");
        ThreadPool.execute(() -> uploadData(scheduleId));
    }

    public List<LiveAction> checkSyncData() {
        return dataInterface.checkSyncData();
    }

    public void dealWithNowTime(int currentPart) {
        GameTableTime gameTableTime = dataInterface.getTeam(currentPart);
        setChange();
        notifyObserver(gameTableTime);
    }

    /**
     * Returns at once; the result reaches observers later as code 4 or 6 from the polling thread.
     */
    public void endCheck(long scheduleId) {
        ThreadPool.execute(() -> checkSyncCompletion(scheduleId));
    }

    public void finishTeamTrain() {
        setChange();
        List<LiveRecord> liveRecords = getAllLiveRecords();
        if (CollectionUtil.isEmpty(liveRecords)) {
            notifyObserver(1);
            Toaster.show("暂无可上传数据");
            return;
        } else if (!NetWorkAvaliable.isNetworkAvailable(RenleriaApplication.context())) {
            notifyObserver(1);
            Toaster.show(R.string.network_error_try);
            return;
        }
        // A backend that is not a TeamTrainData passes the checks above but posts nothing, and
        // observers get no code.
        if (dataInterface != null && dataInterface instanceof TeamTrainData) {
            List<TrainLiveRecord> trainLiveData = ((TeamTrainData) dataInterface).getTrainLiveRecord(liveRecords);
            TeamTainService.getInstance().finishTeamTrain(AccountBiz.queryCurrentUserId(), trainLiveData).subscribe(this::onTeamTrainFinished, this::onTrainFinishError);
        }
    }

    /**
     * Unlike the single-side refreshes, this sends one map that carries both lists.
     */
    public void initPlayer() {
        if (dataInterface == null) {
            return;
        }
        Schedule schedule = dataInterface.getSchedule();
        if (schedule != null) {
            clearPlayerData();
            List<PlayerStatistics> homePlayerList = dataInterface.sortPanelTeamPss(schedule.getHomeTeamId());
            List<PlayerStatistics> awayPlayerList = dataInterface.sortPanelTeamPss(schedule.getAwayTeamId());
            playerData.put(HOME_PLAYER_KEY, homePlayerList);
            playerData.put(AWAY_PLAYER_KEY, awayPlayerList);
            setChange();
            notifyObserver(playerData);
        }
    }

    /**
     * After the backend records the end of the period, the clock for currentPart is read again and
     * sent as a GameTableTime.
     */
    public void insertFinishPartForReal(String finishBtn, Integer team, int currentPart, int totalPartNum, int scheduleStatus) {
        dataInterface.insertFinishPartForReal(finishBtn, team, currentPart, totalPartNum, scheduleStatus);
        dealWithNowTime(currentPart);
    }

    public void insertStartOrFinishPart(String actionType, Integer team, int totalPartNum, int scheduleStatus) {
        dataInterface.insertStartOrFinishPart(actionType, team, totalPartNum, scheduleStatus);
        // "start" and "ball" skip the clock refresh; every other action type sends the
        // GameTableTime for totalPartNum.
        if (!actionType.equals("start") && !actionType.equals("ball")) {
            dealWithNowTime(totalPartNum);
        }
    }

    public void leftPart(Integer currentPart) {
        dataInterface.leftPart(currentPart);
    }

    public void playPlayer(PlayerStatistics playerStatistics, int isHome) {
        dataInterface.playPlayer(playerStatistics);
        if (isHome == 0) {
            refreshHomePlayers();
        } else {
            refreshAwayPlayers();
        }
    }

    public void renderPanelHeadView() {
        // Passes period 0 to the overload below.
        renderPanelHeadView(0);
    }

    public void setDataInterface(BaseDataInterface dataInterface) {
        this.dataInterface = dataInterface;
    }

    public void updateCurrentPart(Integer currentPart) {
        dataInterface.updateCurrentPart(currentPart);
    }

    /**
     * Skipped without any notice when no backend is set or no schedule is loaded.
     */
    public void updateSchedulePart(Integer currentPart) {
        if (dataInterface != null && dataInterface.getSchedule() != null) {
            dataInterface.updateSchedulePart(currentPart);
        }
    }

    public void updateSchedulePlayerId(long playerId) {
        dataInterface.updateSchedulePlayerId(playerId);
    }

    public void updateScheduleStatus(String match) {
        dataInterface.updateScheduleStatus(match);
    }

    public void updateScheduleTime(int nowTime) {
        if (dataInterface != null) {
            dataInterface.updateScheduleTime(nowTime);
        }
    }

    /**
     * The header info is posted on EventBus (not sticky) instead of going through observers; a
     * null result posts nothing.
     */
    public void renderPanelHeadView(int currentPart) {
        TeamStatisticsInfo teamStatisticsInfo = dataInterface.getTeamStatisticsInfo(currentPart);
        if (teamStatisticsInfo != null) {
            EventBus.getDefault().post(new TeamStatisticsInfoEvent(teamStatisticsInfo));
        }
    }
}
