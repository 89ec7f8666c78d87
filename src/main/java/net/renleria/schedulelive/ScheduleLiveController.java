/*
 * Downloads everything a live scoring session needs for one schedule, caches it, then opens the
 * schedule setting screen. The callback overload of scheduleLiveControl fetches the schedule and
 * routes it by isLeagueSchedule. League games go through a stage lookup into prepareLiveData, and
 * other games go into loadScheduleLiveData. Each path zips several service requests into one
 * tuple, which a cache method stores before preloading head images and navigating. The singleton
 * keeps the latest schedule id, page type, ids and callback in fields, so each call overwrites
 * what the previous one set, and later asynchronous steps read those fields. Failures toast and
 * report onErrorDownloadData to the callback.
 */
package net.renleria.schedulelive;

import android.content.Context;

import androidx.core.util.Pair;

import com.annimon.stream.Stream;
import com.bumptech.glide.Glide;

import java.util.List;

import net.renleria.framework.utils.KLog;
import net.renleria.live.db.Stage;
import net.renleria.mvp.dataStatistics.scheduleSetting.ScheduleSettingActivity;
import net.renleria.mvp.db.Schedule;
import net.renleria.network.Obs;
import net.renleria.network.error.BadResponseError;
import net.renleria.network.error.ErrorUtil;
import net.renleria.network.pojo.LeagueInfo;
import net.renleria.network.service.LeagueService;
import net.renleria.network.service.ScheduleService;
import net.renleria.network.service.TeamService;
import net.renleria.schedulelive.db.Daos;
import net.renleria.schedulelive.db.Player;
import net.renleria.schedulelive.db.ScheduleWorker;
import net.renleria.schedulelive.db.TeamBase;
import net.renleria.schedulelive.event.EventBugSignal;
import net.renleria.schedulelive.event.ScheduleEvent;
import net.renleria.util.LogoUrls;

import org.greenrobot.eventbus.EventBus;
import org.javatuples.Septet;
import org.javatuples.Sextet;

import rx.Observable;

/**
 * Lazily created singleton, so every caller shares one set of request fields and one callback.
 */
public class ScheduleLiveController {

    /**
     * Read by the navigate methods when a download finishes, not captured when the request starts.
     */
    private long scheduleId;

    /**
     * Set only by the callback overload of scheduleLiveControl and may be null; each use checks it
     * first.
     */
    private IScheduleLiveControlCallback scheduleLiveControlCallback;

    /**
     * Forwarded to the page-based setting launch; set only by the five-argument overload.
     */
    private int pageType;

    /**
     * Launch type for openScheduleSetting, set by the callback overload.
     */
    private int startScheduleSettingType;

    /**
     * Season id forwarded unchanged to the page-based launch.
     */
    private long seasonId;

    /**
     * League id forwarded unchanged to the page-based launch.
     */
    private long leagueId;

    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    private static volatile ScheduleLiveController instance;

    private ScheduleLiveController() {
    }

    /**
     * Handles a failure of the initial schedule fetch. For a BadResponseError, getErrorType maps
     * its status to a sticky ScheduleEvent for the schedule id, and being sticky, a subscriber
     * that registers later still gets it. For example, status 40122 gives type 2 and posts
     * gameError, while an unlisted status posts nothing.
     */
    private void handleLiveError(long id, Throwable throwable) {

        ErrorUtil.toast(throwable);

        if (throwable instanceof net.renleria.network.error.BadResponseError) {
            net.renleria.network.error.BadResponseError badResponseError = (BadResponseError) throwable;

            if (getErrorType(badResponseError) == 1) {
                EventBus.getDefault().postSticky(new ScheduleEvent(EventBugSignal.gameDelete, id));
            } else if (getErrorType(badResponseError) == 2) {
                EventBus.getDefault().postSticky(new ScheduleEvent(EventBugSignal.gameError, id));
            }
        }

        // The callback hears of every failure, whether or not an event was posted.
        if (null != scheduleLiveControlCallback) {
            scheduleLiveControlCallback.onErrorDownloadData();
        }

    }

    /**
     * Shared error sink for the download subscriptions; unlike handleLiveError it posts no event.
     */
    private void handleDownloadError(Throwable throwable) {
        throwable.printStackTrace();
        ErrorUtil.toast(throwable);
        if (null != scheduleLiveControlCallback) {
            scheduleLiveControlCallback.onErrorDownloadData();
        }
    }

    /**
     * League path. Seven requests are zipped into a Septet in a fixed order: workers, rosters,
     * player stats, team stats, live records, league info, sport centre. cacheLeagueData reads the
     * Septet by these positions. Observable.zip emits only once every source has emitted, so one
     * failed request sends the whole download to handleDownloadError and caches none of it.
     */
    private void prepareLiveData(List<Stage> stages, Schedule scd) {

        final long seasonId = scd.getSeasonId();
        final Long scheduleId = scd.getScheduleId();
        final Long homeTeamId = scd.getHomeTeamId();
        final Long awayTeamId = scd.getAwayTeamId();

        ScheduleService schSrv = ScheduleService.getInstance();
        LeagueService lgSrv = LeagueService.getInstance();

        Observable<List<ScheduleWorker>> workers = schSrv.scheduleWorkers(scheduleId);

        // Rosters for the schedule's season; Pair.first is home and second is away, the order the
        // image preloading walks.
        Observable<Pair<List<Player>, List<Player>>> teams = Observable.zip(
                schSrv.teamPlayers(seasonId, homeTeamId),
                schSrv.teamPlayers(seasonId, awayTeamId),
                Pair::create
        );

        // Per-team player stats for this schedule, in the same home-then-away order.
        Observable<Pair> playerStats = Observable.zip(
                schSrv.playerStats(scheduleId, homeTeamId),
                schSrv.playerStats(scheduleId, awayTeamId),
                Pair::create
        );

        Observable scores = schSrv.teamsStat(scheduleId);

        Observable liveRecords = schSrv.liveRecords(scheduleId);

        Observable<LeagueInfo> lgInfo = lgSrv.leagueInfo(scd.getLeagueId());

        Observable lgSportCenterInfo = LeagueService.getInstance().getLeagueSportCenter(scd.getLeagueId());

        Observable<Septet<List<ScheduleWorker>, Pair<List<Player>, List<Player>>, Pair,
                List, List,
                LeagueInfo, List>> datas =
                Observable.zip(workers, teams, playerStats, scores, liveRecords, lgInfo, lgSportCenterInfo, Septet::with);

        // A finished game is rejected before anything is cached or subscribed; the exception
        // leaves through the subscriber that called this method.
        if ("after".equals(scd.getMatchStatus()))
            throw new IllegalStateException("ScheduleStatus ended.");

        // Stages and schedule are cached at once, so they are stored even if the zipped download
        // later fails.
        Cache.cacheStages(stages);
        Cache.cacheSchedule(scd);

        // Results go to cacheLeagueData keyed by the schedule id read above.
        Obs.io(datas).subscribe((data) -> cacheLeagueData(scheduleId, data), this::handleDownloadError);
    }

    /**
     * 下载直播所需信息并缓存
     */
    private void loadScheduleLiveData(Schedule scd) {

        // Zeroes season, league and stage ids before the schedule is cached below, so the stored
        // copy of a non-league game carries 0 for all three.
        scd.setSeasonId(0L);
        scd.setLeagueId(0L);
        scd.setStageId(0L);

        final Long scheduleId = scd.getScheduleId();
        final Long homeTeamId = scd.getHomeTeamId();
        final Long awayTeamId = scd.getAwayTeamId();

        ScheduleService schSrv = ScheduleService.getInstance();
        TeamService teamService = TeamService.getInstance();

        // 比赛关联球队信息
        Observable<TeamBase> lgInfo = teamService.getTeamInfo(scd.getHomeTeamId());

        Observable<List<ScheduleWorker>> workers = schSrv.scheduleWorkers(scheduleId);

        // Rosters are requested with season 0, home first then away.
        Observable<Pair<List<Player>, List<Player>>> teams = Observable.zip(
                schSrv.teamPlayers(0L, homeTeamId),
                schSrv.teamPlayers(0L, awayTeamId),
                Pair::create
        );

        Observable<Pair> playerStats = Observable.zip(
                schSrv.playerStats(scheduleId, homeTeamId),
                schSrv.playerStats(scheduleId, awayTeamId),
                Pair::create
        );


        Observable scores = schSrv.teamsStat(scheduleId);

        Observable liveRecords = schSrv.liveRecords(scheduleId);


        // Six requests are zipped into a Sextet. Compared with the league path, it drops league
        // info and sport centre and adds the home team's TeamBase at position 5.
        Observable<Sextet<List<ScheduleWorker>, Pair<List<Player>, List<Player>>, Pair,
                List, List, TeamBase>> datas =
                Observable.zip(workers, teams, playerStats, scores, liveRecords, lgInfo, Sextet::with);

        // 已结束的比赛，返回error
        if ("after".equals(scd.getMatchStatus()))
            throw new IllegalStateException("ScheduleStatus ended.");

        // Only the schedule is cached up front; this path has no stages.
        Cache.cacheSchedule(scd);
        // The in-memory schedule is passed along, so cacheBattleData caches players and patch
        // against it instead of reloading it.
        Obs.io(datas).subscribe((data) -> cacheBattleData(scheduleId, scd, data), this::handleDownloadError);
    }


    /**
     * 非联赛比赛 下载直播所需信息并缓存
     */
    private void subscribeLiveSchedule(Observable<Schedule> sclObservable) {
        // Each schedule the observable emits starts its own non-league download.
        Obs.io(sclObservable).subscribe(this::loadScheduleLiveData, this::handleDownloadError);
    }

    /**
     * 联赛比赛 下载直播所需信息并缓存
     */
    private void subscribeLeagueSchedule(Observable<Schedule> sclObservable, LeagueService leagueService) {
        // switchMap pairs each emitted schedule with the stages of its season, dropping the stage
        // request of an older emission. Errors from the schedule or the stage lookup go to
        // handleDownloadError.
        Obs.io(sclObservable)
                .switchMap(s ->
                        Observable.zip(leagueService.getStage(s.getSeasonId()), Observable.just(s), Pair::create))
                .subscribe(this::prepareFromPair, this::handleDownloadError);
    }

    /**
     * first holds the stages and second the schedule, matching the zip in subscribeLeagueSchedule.
     */
    private void prepareFromPair(Pair<List<Stage>, Schedule> pair) {
        prepareLiveData(pair.first, pair.second);
    }


    /**
     * The scheduleId field is read when this runs, after the download, so a newer
     * scheduleLiveControl call in between changes which schedule opens.
     */
    private void navigateToScheduleSetting(Context context) {
        Observable<Long> schedules = Observable.just(scheduleId);
        Obs.uiWorker(schedules).subscribe(s -> openScheduleSetting(context, s));
    }

    /**
     * Same as navigateToScheduleSetting, but launches the page-based setting screen.
     */
    private void navigateToScheduleSettingByPage(Context context) {
        Observable<Long> schedules = Observable.just(scheduleId);
        Obs.uiWorker(schedules).subscribe(s -> openScheduleSettingByPage(context, s));
    }


    /**
     * Used only by handleLiveError: 40121 gives 1, 40122 or 40123 gives 2, and anything else gives
     * 0, for which no event is posted.
     */
    private int getErrorType(net.renleria.network.error.BadResponseError error) {
        if (error.getStatus() == 40121) {
            return 1;
        } else if (error.getStatus() == 40122 || error.getStatus() == 40123) {
            return 2;
        } else {
            return 0;
        }
    }

    /**
     * The outer check skips the lock once the instance exists. The inner check stops two threads
     * that both saw null from creating two instances. The log runs on every call, not only on
     * creation.
     */
    public static ScheduleLiveController getInstance() {
        if (instance == null) {
            synchronized (ScheduleLiveController.class) {
                if (instance == null) {
                    instance = new ScheduleLiveController();
                }
            }
        }
        KLog.e("zzz", "ScheduleLiveController getInstance");
        return instance;
    }

    /**
     * 跳转到直播设置页
     */
    private void openScheduleSetting(Context context, Long s) {
        // Completion is reported just before the screen launches.
        if (null != scheduleLiveControlCallback) {
            scheduleLiveControlCallback.onAfterDownloadData();
        }
        ScheduleSettingActivity.startScheduleSettingActivity(context, s, startScheduleSettingType);
    }

    /**
     * 按页面类型跳转到直播设置页
     */
    private void openScheduleSettingByPage(Context context, Long s) {
        if (null != scheduleLiveControlCallback) {
            scheduleLiveControlCallback.onAfterDownloadData();
        }
        // Forwards page type, season and league ids stored by the five-argument overload.
        ScheduleSettingActivity.startScheduleSettingActivity(pageType, context, s, seasonId, leagueId);
    }

    /**
     * 缓存非联赛比赛数据并预加载头像
     */
    private void cacheBattleData(Long scheduleId, Schedule schedule, Sextet<List<ScheduleWorker>, Pair<List<Player>, List<Player>>, Pair, List, List, TeamBase> data) {
        // Tuple positions: 0 workers, 1 rosters, 2 player stats, 3 team stats, 4 live records, 5
        // team info.
        Cache.cacheWorkers(data.getValue0(), scheduleId);
        Cache.cacheLiveRecords(data.getValue4(), scheduleId);
        Cache.cachePlayers(data.getValue1(), schedule);
        Cache.cachePlayerStats(data.getValue2(), scheduleId);
        Cache.cacheTeamStats(data.getValue3(), scheduleId);
        Cache.cachePatch(schedule);
        Cache.cacheTeam(data.getValue5());

        // Caching above runs even with no callback or context. Without a context the method stops
        // here, and the setting screen never opens.
        Context context = null != scheduleLiveControlCallback ? scheduleLiveControlCallback.getHandleContext() : null;

        if (null == context) return;

        // Warms Glide's cache with head images for workers, then the home roster, then the away
        // roster; LogoUrls.userOrDef turns each head path into the URL loaded.
        Stream.of(data.getValue0()).forEach(w -> Glide.with(context).load(LogoUrls.userOrDef(w.getHeadPath())).preload());
        Stream.of(data.getValue1().first).forEach(p -> Glide.with(context).load(LogoUrls.userOrDef(p.getHeadPath())).preload());
        Stream.of(data.getValue1().second).forEach(p -> Glide.with(context).load(LogoUrls.userOrDef(p.getHeadPath())).preload());

        KLog.e("zzz", "gotoToScheduleLive ScheduleSettingActivity battle");
        // Unlike cacheLeagueData, this path never fires onLiveStatisticsDownloadData.
        navigateToScheduleSetting(context);
    }

    /**
     * 下载数据并缓存
     */
    private void cacheLeagueData(Long scheduleId, Septet<List<ScheduleWorker>, Pair<List<Player>, List<Player>>, Pair, List, List, LeagueInfo, List> data) {

        Cache.cacheWorkers(data.getValue0(), scheduleId);
        Cache.cacheLiveRecords(data.getValue4(), scheduleId);
        // The schedule is read back from Daos.scd by id for the roster and patch steps, instead of
        // being passed in.
        Cache.cachePlayers(data.getValue1(), Daos.scd.load(scheduleId));
        Cache.cachePlayerStats(data.getValue2(), scheduleId);
        Cache.cacheTeamStats(data.getValue3(), scheduleId);
        Cache.cacheLeague(data.getValue5());
        Cache.cacheSportCenter(data.getValue6());
        Cache.cachePatch(Daos.scd.load(scheduleId));
        // Fired after caching but before preloading, even when no context turns out to be
        // available.
        if (null != scheduleLiveControlCallback) {
            scheduleLiveControlCallback.onLiveStatisticsDownloadData();
        }

        Context context = null != scheduleLiveControlCallback ? scheduleLiveControlCallback.getHandleContext() : null;

        if (null == context) return;

        Stream.of(data.getValue0()).forEach(w -> Glide.with(context).load(LogoUrls.userOrDef(w.getHeadPath())).preload());
        Stream.of(data.getValue1().first).forEach(p -> Glide.with(context).load(LogoUrls.userOrDef(p.getHeadPath())).preload());
        Stream.of(data.getValue1().second).forEach(p -> Glide.with(context).load(LogoUrls.userOrDef(p.getHeadPath())).preload());

        KLog.e("zzz", "gotoToScheduleLive ScheduleSettingActivity");
        navigateToScheduleSetting(context);
    }

    /**
     * Both paths get the observable, not the emitted schedule, and subscribe to it again.
     */
    private void dispatchLiveSchedule(Observable<Schedule> observable, Schedule schedule) {
        if (schedule.isLeagueSchedule()) {
            subscribeLeagueSchedule(observable, LeagueService.getInstance());
        } else {
            subscribeLiveSchedule(observable);
        }
    }

    /**
     * 对外提供的控制方法，进入编辑直播信息页面
     */
    public void scheduleLiveControl(int pageType, long scheduleId, long seasonId, long leagueId, Context context) {
        // Skips any download, stores the ids and goes straight to the page-based screen. The
        // callback field keeps whatever an earlier call set, and that callback still hears
        // onAfterDownloadData.
        this.pageType = pageType;
        this.scheduleId = scheduleId;
        this.seasonId = seasonId;
        this.leagueId = leagueId;
        navigateToScheduleSettingByPage(context);
    }

    /**
     * Stores id, launch type and callback, notifies onBeforeDownloadData, then fetches the
     * schedule and dispatches it to the league or non-league download.
     */
    public void scheduleLiveControl(long scheduleId, int startScheduleSettingType, IScheduleLiveControlCallback scheduleLiveControlCallback) {
        this.scheduleId = scheduleId;
        this.startScheduleSettingType = startScheduleSettingType;
        this.scheduleLiveControlCallback = scheduleLiveControlCallback;
        if (null != scheduleLiveControlCallback) {
            scheduleLiveControlCallback.onBeforeDownloadData();
        }
        KLog.d("zzz", "ScheduleLiveController scheduleLiveControl");
        // Kept in a final local so the same instance can be handed to dispatchLiveSchedule.
        final Observable<Schedule> observable = ScheduleService.getInstance().liveSchedule(scheduleId);
        observable.subscribe(s -> {
                    dispatchLiveSchedule(observable, s);
                },
                e -> {
                    // Schedule fetch failures go through handleLiveError, which may post a sticky
                    // event keyed by the requested id.
                    handleLiveError(scheduleId, e);
                });
    }


    /**
     * On success the order is onBeforeDownloadData at request, onLiveStatisticsDownloadData after
     * league caching only, then onAfterDownloadData just before the setting screen opens.
     * onErrorDownloadData reports failures. getHandleContext supplies the context for image
     * preloading and navigation.
     */
    public interface IScheduleLiveControlCallback {
        void onBeforeDownloadData();

        void onAfterDownloadData();

        void onLiveStatisticsDownloadData();

        void onErrorDownloadData();

        Context getHandleContext();
    }
}
