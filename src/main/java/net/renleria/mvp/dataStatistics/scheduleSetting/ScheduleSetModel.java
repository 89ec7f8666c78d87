/*
 * Backs the schedule setup screen. It reads stages and non-deleted workers from the local
 * database, or loads the schedule, its workers and league or home team data over the network and
 * caches them. It also applies edits to players, workers, statistics, the schedule and its sports
 * center, saving each locally and recording a matching action with ActionManager. Results reach
 * observers through setChange followed by notifyObserver. Loads publish the shared resultMap; the
 * starter check publishes a Boolean instead. Some edit methods set the schedule id on
 * ActionManager before recording, while others rely on an id set by an earlier call.
 */
package net.renleria.mvp.dataStatistics.scheduleSetting;

import com.annimon.stream.Stream;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.renleria.application.RenleriaApplication;
import net.renleria.assistant.event.CommonEventBusEvent;
import net.renleria.live.biz.MatchBiz;
import net.renleria.live.db.SportsCenter;
import net.renleria.live.db.Stage;
import net.renleria.live.db.StageDao;
import net.renleria.mvp.base.BaseModel;
import net.renleria.mvp.dataStatistics.DataInterface.BaseDataInterface;
import net.renleria.mvp.dataStatistics.DataStatisticsActivity;
import net.renleria.mvp.dataStatistics.SimulationManager;
import net.renleria.mvp.dataStatistics.upload.action.ActionManager;
import net.renleria.mvp.dataStatistics.upload.action.actions.C_Player;
import net.renleria.mvp.dataStatistics.upload.action.actions.C_ScdWorker;
import net.renleria.mvp.dataStatistics.upload.action.actions.D_R_Player;
import net.renleria.mvp.dataStatistics.upload.action.actions.D_ScdWorker;
import net.renleria.mvp.dataStatistics.upload.action.actions.U_Player;
import net.renleria.mvp.dataStatistics.upload.action.actions.U_Pss;
import net.renleria.mvp.dataStatistics.upload.action.actions.U_Scd;
import net.renleria.mvp.dataStatistics.upload.action.actions.U_ScdSportCenter;
import net.renleria.mvp.dataStatistics.upload.action.actions.U_ScdWorker;
import net.renleria.mvp.db.PlayerStatistics;
import net.renleria.mvp.db.Schedule;
import net.renleria.network.error.ErrorUtil;
import net.renleria.network.pojo.LeagueInfo;
import net.renleria.network.service.LeagueService;
import net.renleria.network.service.ScheduleService;
import net.renleria.network.service.TeamService;
import net.renleria.schedulelive.Cache;
import net.renleria.schedulelive.db.Daos;
import net.renleria.schedulelive.db.Models;
import net.renleria.schedulelive.db.PlayerStatisticsDao;
import net.renleria.schedulelive.db.SchedulePlayer;
import net.renleria.schedulelive.db.ScheduleWorker;
import net.renleria.schedulelive.db.ScheduleWorkerDao;
import net.renleria.schedulelive.db.TeamBase;
import net.renleria.util.CollectionUtil;

import org.greenrobot.eventbus.EventBus;
import org.javatuples.Quintet;
import org.javatuples.Triplet;

import rx.Observable;

public class ScheduleSetModel extends BaseModel {

    public static final String MODEL_KEY = "Schedule_Set_Model";


    /**
     * Keys into resultMap. Observers read stages under STAGE_TYPE and workers under WORKER_TYPE.
     * NETWORK_QUEST holds 1 when a network load succeeds and -1 when it fails.
     */
    public static final String STAGE_TYPE = "stage_type";
    public static final String WORKER_TYPE = "worker_type";
    public static final String NETWORK_QUEST = "network_quest";
    private BaseDataInterface dataInterface;
    /**
     * One map instance is reused for every publish, so observers receive the same object each
     * time. Only getStagesAndWorkers and getAllData clear it; the network callbacks add to
     * whatever it holds.
     */
    private Map<String, Object> resultMap = new HashMap<>();


    /**
     * Reads synchronously from the local database and publishes at once. It returns the stages of
     * the given season and the workers of the schedule whose IsDelete flag is false.
     */
    public void getStagesAndWorkers(long seasonId, long aScdId) {
        List<Stage> stages = MatchBiz.stageDao.queryBuilder()
                .where(StageDao.Properties.SeasonId.eq(seasonId)).list(); //阶段
        List<ScheduleWorker> scheduleWorkers = Daos.scdWorker.queryBuilder()
                .where(ScheduleWorkerDao.Properties.ScheduleId.eq(aScdId),
                        ScheduleWorkerDao.Properties.IsDelete.eq(false))
                .list();//人员配置
        // Clearing first drops a NETWORK_QUEST entry left by an earlier network load, so observers
        // see only local data here.
        resultMap.clear();
        resultMap.put(STAGE_TYPE, stages);
        resultMap.put(WORKER_TYPE, scheduleWorkers);
        setChange();
        notifyObserver(resultMap);

    }

    public void setDataInterface(BaseDataInterface dataInterface){
        this.dataInterface = dataInterface;
    }

    /**
     * Starts the network load. The result arrives later through one of the four callbacks below,
     * not as a return value.
     */
    public void getAllData(Schedule schedule, long aScdId) {
        resultMap.clear();
        Observable<Schedule> scheduleObservable = ScheduleService.getInstance().liveSchedule(aScdId);
        Observable<List<ScheduleWorker>> workerObservable = ScheduleService.getInstance().scheduleWorkers(aScdId);

        // A league schedule also needs league info, sports centers and the season's stages. Any
        // other schedule needs only the home team's info.
        if (schedule.isLeagueSchedule()){
            Observable<LeagueInfo> infoObservable = LeagueService.getInstance().leagueInfo(schedule.getLeagueId());//联赛信息
            Observable<List<SportsCenter>> centerObservable = LeagueService.getInstance().getLeagueSportCenter(schedule.getLeagueId());//比赛的所有球馆
            Observable<List<Stage>> stageObservable = LeagueService.getInstance().getStage(schedule.getSeasonId());
            // zip emits one tuple after every source has emitted, and any single failure goes to
            // the error handler. The tuple order is schedule, workers, league info, centers,
            // stages, and the callback reads its values by that index.
            Observable.zip(scheduleObservable, workerObservable, infoObservable, centerObservable, stageObservable, Quintet::with)
                    .subscribe(quintet -> onLeagueScheduleLoaded(aScdId, quintet), this::onLeagueScheduleError);
        }else {
            Observable<TeamBase> teamInfoObservable = TeamService.getInstance().getTeamInfo(schedule.getHomeTeamId());
            Observable.zip(scheduleObservable, workerObservable, teamInfoObservable, Triplet::with)
                    .subscribe(triplet -> onTeamScheduleLoaded(aScdId, triplet), this::onTeamScheduleError);
        }

    }


    /**
     * Caches all five results first, then publishes the stages, the workers and NETWORK_QUEST 1.
     */
    private void onLeagueScheduleLoaded(long aScdId, Quintet quintet) {
        Schedule schedule = (Schedule) quintet.getValue0();
        Cache.cacheSchedule(schedule);
        Cache.cacheWorkers((List<ScheduleWorker>) quintet.getValue1(), aScdId);
        Cache.cacheLeague((LeagueInfo) quintet.getValue2());
        Cache.cacheSportCenter((List<SportsCenter>) quintet.getValue3());
        Cache.cacheStages((List<Stage>) quintet.getValue4());
        resultMap.put(STAGE_TYPE, quintet.getValue4());
        resultMap.put(WORKER_TYPE, quintet.getValue1());
        resultMap.put(NETWORK_QUEST, 1);
        setChange();
        notifyObserver(resultMap);
    }

    /**
     * getAllData has already cleared the map, so on failure observers see only NETWORK_QUEST -1.
     */
    private void onLeagueScheduleError(Throwable throwable) {
        resultMap.put(NETWORK_QUEST, -1);
        setChange();
        notifyObserver(resultMap);
        ErrorUtil.toast(throwable);
    }


    /**
     * Unlike the league path, this puts no STAGE_TYPE or WORKER_TYPE entry, so observers get only
     * NETWORK_QUEST 1.
     */
    private void onTeamScheduleLoaded(long aScdId, Triplet triplet) {
        Schedule schedule = (Schedule) triplet.getValue0();
        Cache.cacheSchedule(schedule);
        Cache.cacheWorkers((List<ScheduleWorker>) triplet.getValue1(), aScdId);
        Cache.cacheTeam((TeamBase) triplet.getValue2());
        resultMap.put(NETWORK_QUEST, 1);
        setChange();
        notifyObserver(resultMap);
    }

    private void onTeamScheduleError(Throwable throwable) {
        ErrorUtil.toast(throwable);
        resultMap.put(NETWORK_QUEST, -1);
        setChange();
        notifyObserver(resultMap);
    }


    /**
     * Writes the given player row and deletes its statistics row. It then records a D_R_Player
     * action and uploads big-screen data for the schedule's current part. The schedule must exist
     * locally because its nowPart is read straight from the load result.
     */
    public void deletePlayer(SchedulePlayer mPlayer, PlayerStatistics playerStatistics) {
        Daos.scdPlayer.update(mPlayer);
        Daos.pssDao.delete(playerStatistics);

        long scdId = mPlayer.getScheduleId();
        int nowPart = Daos.scd.load(scdId).getNowPart();
        ActionManager.getInstance().record(false ,new D_R_Player(mPlayer));
        ActionManager.getInstance().uploadBigScreenData(null, nowPart, dataInterface);
    }

    /**
     * Sets the schedule id and records a C_Player action. It does not write the player to the
     * local database itself.
     */
    public void createSchedulePlayer(SchedulePlayer mPlayer, long aScdId) {
        ActionManager.getInstance().setScId(aScdId);
        ActionManager.getInstance().record(false, new C_Player(mPlayer));

    }

    public void updateRole(ScheduleWorker worker) {
        Daos.scdWorker.update(worker);
        ActionManager.getInstance().setScId(worker.getScheduleId());
        ActionManager.getInstance().record(false, new U_ScdWorker(worker));
    }

    /**
     * Soft-deletes the worker by setting IsDelete rather than removing the row, so the queries
     * that filter on IsDelete false stop returning it.
     */
    public void deleteWorker(ScheduleWorker worker, long seasonId) {
        worker.setIsDelete(true);
        // If update throws, insertOrReplace writes the row instead, so the deleted flag is still
        // stored.
        try {
            Daos.scdWorker.update(worker);
        }catch (Exception e){
            Daos.scdWorker.insertOrReplace(worker);
        }

        ActionManager.getInstance().setScId(worker.getScheduleId());

        ActionManager.getInstance().record(false, new D_ScdWorker(worker));
    }

    /**
     * Uses recordEnd instead of record and writes nothing locally.
     */
    public void deleteWorkerForEnd(ScheduleWorker worker){
        ActionManager.getInstance().recordEnd(new D_ScdWorker(worker));
    }


    /**
     * Counts the starters of each team and asks SimulationManager whether to show the play hint.
     * It publishes that Boolean rather than resultMap, so observers must handle both payload
     * types.
     */
    public void getFistPlayerNum(long aScdId, Long homeTeamId, Long awayTeamId, String matchType) {
        int home = countPlayerStatistics(homeTeamId, aScdId);
        int away = countPlayerStatistics(awayTeamId, aScdId);
        boolean flagDraw = SimulationManager.getInstance().isShowPlayHint(home, away, RenleriaApplication.context(), matchType);
        setChange();
        notifyObserver(flagDraw);
    }

    /**
     * 计算首发比赛人數
     */
    private int countPlayerStatistics(long mTeamId, long mScheduleId) {

        // dataType 1 reads the schedulelive statistics table, and any other type reads the
        // mvp.db one. Both count only starters of this team in this schedule.
        List<PlayerStatistics> playerStatisticsList = null;
        if (DataStatisticsActivity.dataType == 1) {
            playerStatisticsList = Daos.pssDao.queryBuilder().
                    where(PlayerStatisticsDao.Properties.IsFirst.eq(true)
                            , PlayerStatisticsDao.Properties.ScheduleId.eq(mScheduleId)
                            , PlayerStatisticsDao.Properties.TeamId.eq(mTeamId)).list();
        } else {
            playerStatisticsList = MatchBiz.playerStatisticsDao.queryBuilder().
                    where(net.renleria.mvp.db.PlayerStatisticsDao.Properties.IsFirst.eq(true)
                            , net.renleria.mvp.db.PlayerStatisticsDao.Properties.ScheduleId.eq(mScheduleId)
                            , net.renleria.mvp.db.PlayerStatisticsDao.Properties.TeamId.eq(mTeamId)).list();
        }
        // A null or empty result counts as 0.
        if (!CollectionUtil.isEmpty(playerStatisticsList))
            return playerStatisticsList.size();
        return 0;
    }

    /**
     * Syncs the schedule's workers to mWorkers by comparing user ids. For example, stored ids
     * {1,2,3} and new ids {2,3,4} give a delete set {1} and a create set {4}. Workers 2 and 3 are
     * left as they are, even if their other fields differ.
     */
    public void updateWorker(List<ScheduleWorker> mWorkers, long scId) {

        List<Long> newWorkerIds=Stream.of(mWorkers).map(ScheduleWorker::getUserId).toList();
        Set newWorkerIds_Set=new HashSet(newWorkerIds);

        // Only workers with IsDelete false count as current, so ids that were soft-deleted earlier
        // can land in the create set again.
        List<ScheduleWorker> oldWorkers=Daos.scdWorker.queryBuilder()
                .where(ScheduleWorkerDao.Properties.IsDelete.eq(false),
                        ScheduleWorkerDao.Properties.ScheduleId.eq(scId))
                .list();
         List<Long>  oldWorkerIds=Stream.of(oldWorkers).map(ScheduleWorker::getUserId).toList();
         Set oldWorkerIds_Set=new HashSet(oldWorkerIds);

         Set<Long> delete_Set=new HashSet<>(oldWorkerIds_Set);
         delete_Set.removeAll(newWorkerIds_Set);


        Set<Long> create_Set=new HashSet<>(newWorkerIds_Set);
        create_Set.removeAll(oldWorkerIds_Set);

         /**
          * 下面是删除操作
          */
        List<ScheduleWorker> delete_List=Stream.of(Daos.scdWorker.queryBuilder()
                .where(ScheduleWorkerDao.Properties.IsDelete.eq(false),
                        ScheduleWorkerDao.Properties.ScheduleId.eq(scId),
                        ScheduleWorkerDao.Properties.UserId.in(delete_Set))
                .list())
                .toList();
       // Each removed worker is soft-deleted in its own transaction and gets its own D_ScdWorker
       // action.
       Stream.of(delete_List).forEach(player->{
           player.setIsDelete(true);
           Daos.scdWorker.updateInTx(player);

           ActionManager.getInstance().setScId(scId);
           ActionManager.getInstance().record(false, new D_ScdWorker(player));
       });

         /**
          * 下面是插入操作
          */
          List<ScheduleWorker> create_List=Stream.of(mWorkers)
                  .filter(player -> create_Set.contains(player.getUserId()))
                  .toList();
            // Each new worker is bound to scId and given the default STATER role, which replaces
            // any role it carried. insertOrReplace overwrites a stored row with the same key.
            Stream.of(create_List).forEach(player->{
                player.setScheduleId(scId);
                Models.ScheduleWorker.ROLE role = Models.ScheduleWorker.ROLE.STATER;
                player.setRoleId(role.id);
                player.setRoleName(role.name);

                Daos.scdWorker.insertOrReplace(player);
                ActionManager.getInstance().setScId(scId);
                ActionManager.getInstance().record(false, new C_ScdWorker(player));

            });

    }

    /**
     * Writes the schedule and records U_Scd without setting the schedule id first, so it relies on
     * the id ActionManager already holds.
     */
    public void updateSchedule(Schedule scd) {
        Daos.scd.update(scd);
        ActionManager.getInstance().record(false ,new U_Scd(scd));

    }

    public void updataLiveStatus(String operateType) {
    }


    /**
     * Like updateSchedule, this records without setting the schedule id.
     */
    public void updatePlayerStatistics(PlayerStatistics s) {
        Daos.pssDao.update(s);
        ActionManager.getInstance().record(false ,new U_Pss(s));
    }

    /**
     * Follows the same steps as deletePlayer, with an update action and no statistics removal.
     */
    public void updateSchedulePlayer(SchedulePlayer mPlayer) {
        Daos.scdPlayer.update(mPlayer);
        int nowPart= Daos.scd.load(mPlayer.getScheduleId()).getNowPart();
        ActionManager.getInstance().record( false,new U_Player(mPlayer));
        ActionManager.getInstance().uploadBigScreenData(null,nowPart ,dataInterface );
    }


    /**
     * Does nothing for a null center. Otherwise it records the change, copies the center name onto
     * the local schedule row, and posts a "change_sport_center" event carrying the name. The
     * schedule must already be in the local table.
     */
    public void updateSportsCenter(SportsCenter sportsCenter, long aScdId) {
        if (sportsCenter!=null){
            ActionManager.getInstance().setScId(aScdId);
            ActionManager.getInstance().record(false, new U_ScdSportCenter(sportsCenter));

            Schedule schedule = Daos.scd.load(aScdId);
            schedule.setSportsCenterName(sportsCenter.getSportsCenterName());
            Daos.scd.update(schedule);
            EventBus.getDefault().post(new CommonEventBusEvent("change_sport_center", sportsCenter.getSportsCenterName()));
        }
    }

    @Override
    public String getModelKey() {
        return MODEL_KEY;
    }
}
