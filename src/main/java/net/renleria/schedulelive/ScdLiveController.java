/*
 * Loading screen that takes a schedule id from its intent, shows a progress dialog and fetches
 * that schedule. It then splits into a league path or a team path. Each path zips several service
 * requests into one tuple, writes every part through Cache, preloads avatar images with Glide, and
 * finally opens ScheduleSettingActivity and finishes. A failed first fetch toasts and may post a
 * sticky ScheduleEvent, and failures in either path toast and finish.
 */
package net.renleria.schedulelive;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.annimon.stream.Stream;
import com.bumptech.glide.Glide;

import java.util.List;

import net.renleria.AppCompatBaseActivity;
import net.renleria.Throw;
import net.renleria.assistant.R;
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
import net.renleria.util.CLog;
import net.renleria.util.LogoUrls;
import net.renleria.view.CustomProgressDialog;

import org.greenrobot.eventbus.EventBus;
import org.javatuples.Septet;
import org.javatuples.Sextet;

import rx.Observable;

public class ScdLiveController extends AppCompatBaseActivity {

    public static final String TAG = ScdLiveController.class.getSimpleName();

    public static final String SCHEDULE_ID_EXTRA = "scheduleId";

    private long scheduleId;

    private CustomProgressDialog progressDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CLog.error("TEST", "ScdLiveController onCreate ");
        readScheduleIdFromIntent();
        progressDialog = CustomProgressDialog.createDialog(this, false);
        progressDialog.setMessage(getString(R.string.title_alert_download));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        Observable<Schedule> observable = ScheduleService.getInstance().liveSchedule(scheduleId);
        // The same observable is handed to the branch methods, which subscribe to it again rather
        // than reusing the schedule emitted here.
        observable.subscribe(schedule -> subscribeSchedule(observable, schedule), e -> handleLoadFailure(e));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (progressDialog != null) {
            // After finish, this is where the dialog is dismissed on the handleError path, since
            // handleError itself does not dismiss it.
            progressDialog.dismiss();
        }
    }

    /**
     * Back presses do nothing, so the screen is left only through the finish calls on success or
     * failure.
     */
    @Override
    public void onBackPressed() {
    }

    private void subscribeSchedule(Observable<Schedule> observable, Schedule schedule) {
        if (schedule.isLeagueSchedule()) {
            loadLeagueSchedule(observable, LeagueService.getInstance());
        } else {
            loadTeamSchedule(observable);
        }
    }

    private void handleError(Throwable e) {
        e.printStackTrace();
        ErrorUtil.toast(e);
        finish();
    }

    private void onLiveDataLoaded() {
        runOnUiThread(() -> openScheduleSetting());
    }

    private void handleLoadFailure(Throwable e) {
        ErrorUtil.toast(e);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (e instanceof BadResponseError) {
            // Returns 1 for status 40121 and posts gameDelete, and returns 2 for 40122 or 40123
            // and posts gameError. Any other status posts nothing. The events are sticky, so
            // subscribers that register after this activity finishes still receive them.
            if ((classifyErrorCode((BadResponseError) e) == 1)) {
                EventBus.getDefault().postSticky(new ScheduleEvent(EventBugSignal.gameDelete, scheduleId));
            } else if (classifyErrorCode((BadResponseError) e) == 2) {
                EventBus.getDefault().postSticky(new ScheduleEvent(EventBugSignal.gameError, scheduleId));
            }
        }
        finish();
    }

    private void readScheduleIdFromIntent() {
        // -1 is the default when the extra is absent, and that case goes to
        // Throw.intentMissingArgs. newIntent always supplies the extra.
        scheduleId = getIntent().getLongExtra(SCHEDULE_ID_EXTRA, -1);
        if (scheduleId == -1) {
            Throw.intentMissingArgs(getIntent());
        }
    }

    private void loadLeagueSchedule(Observable<Schedule> sclObservable, LeagueService leagueSrv) {
        // For each emitted schedule, switchMap fetches the stages for its season id and zips them
        // with the schedule itself. onStageLoaded therefore receives both together as a Pair.
        Obs.io(sclObservable).switchMap(schedule -> Observable.zip(
                leagueSrv.getStage(schedule.getSeasonId()),
                Observable.just(schedule), Pair::create
        )).subscribe(this::onStageLoaded, e -> handleError(e));
    }

    private void onStageLoaded(Pair<List<Stage>, Schedule> stageAndScl) {
        loadLeagueLiveData(stageAndScl.first, stageAndScl.second);
    }

    private void loadLeagueLiveData(List<Stage> stages, Schedule scd) {
        // Despite the local name, this is the season id, and it is what teamPlayers receives for
        // both teams.
        final long leagueId = scd.getSeasonId();
        final Long scheduleId = scd.getScheduleId();
        final Long homeTeamId = scd.getHomeTeamId();
        final Long awayTeamId = scd.getAwayTeamId();
        final ScheduleService scli = ScheduleService.getInstance();
        final LeagueService sgls = LeagueService.getInstance();
        final Observable<List<ScheduleWorker>> workS = scli.scheduleWorkers(scheduleId);
        final Observable<Pair<List<Player>, List<Player>>> playS = Observable.zip(
                scli.teamPlayers(leagueId, homeTeamId),
                scli.teamPlayers(leagueId, awayTeamId),
                Pair::create
        );
        final Observable<Pair> boxPlayS = Observable.zip(
                scli.playerStats(scheduleId, homeTeamId),
                scli.playerStats(scheduleId, awayTeamId), Pair::create);
        final Observable boxTeamS = scli.teamsStat(scheduleId);
        final Observable liveLogS = scli.liveRecords(scheduleId);
        final Observable<LeagueInfo> leagueS = sgls.leagueInfo(scd.getLeagueId());
        final Observable sportCenterS = LeagueService.getInstance().getLeagueSportCenter(scd.getLeagueId());
        // zip emits only after every one of the seven sources has emitted, pairing their items in
        // order. If any source fails, the whole tuple fails and handleError runs. Value order:
        // workers, player pair, player-stat pair, team stats, live records, league info, sport
        // centre.
        final Observable<Septet<List<ScheduleWorker>, Pair<List<Player>, List<Player>>, Pair, List, List, LeagueInfo, List>> all =
                Observable.zip(workS, playS, boxPlayS, boxTeamS, liveLogS, leagueS, sportCenterS, Septet::with);
        // Checked before any Cache call, so a match whose status is "after" caches nothing.
        if ("after".equals(scd.getMatchStatus())) {
            throw new IllegalStateException("ScheduleStatus ended.");
        }
        // Stages and the schedule are cached before subscribing to the zip. cacheLeagueLiveData
        // later reads the schedule back through Daos.scd.load.
        Cache.cacheStages(stages);
        Cache.cacheSchedule(scd);
        Obs.io(all).subscribe(aggregatedResults -> cacheLeagueLiveData(scheduleId, aggregatedResults), e -> handleError(e));
    }

    private void loadTeamSchedule(Observable<Schedule> sclObservable) {
        Obs.io(sclObservable).subscribe(this::loadTeamLiveData, e -> handleError(e));
    }

    private void loadTeamLiveData(Schedule scd) {
        // A team schedule is cached with season, league and stage ids set to 0, and 0L is also the
        // league argument for teamPlayers below.
        scd.setSeasonId(0L);
        scd.setLeagueId(0L);
        scd.setStageId(0L);
        final Long scheduleId = scd.getScheduleId();
        final Long homeTeamId = scd.getHomeTeamId();
        final Long awayTeamId = scd.getAwayTeamId();
        final ScheduleService scli = ScheduleService.getInstance();
        // Team info is fetched for the home team only.
        final Observable<TeamBase> teamS = TeamService.getInstance().getTeamInfo(scd.getHomeTeamId());
        final Observable<List<ScheduleWorker>> workS = scli.scheduleWorkers(scheduleId);
        final Observable<Pair<List<Player>, List<Player>>> playS = Observable.zip(
                scli.teamPlayers(0L, homeTeamId),
                scli.teamPlayers(0L, awayTeamId),
                Pair::create);
        final Observable<Pair> boxPlayS =
                Observable.zip(
                        scli.playerStats(scheduleId, homeTeamId),
                        scli.playerStats(scheduleId, awayTeamId),
                        Pair::create);
        final Observable boxTeamS = scli.teamsStat(scheduleId);
        final Observable liveLogS = scli.liveRecords(scheduleId);
        final Observable<Sextet<List<ScheduleWorker>, Pair<List<Player>, List<Player>>,
                Pair, List, List, TeamBase>> all =
                Observable.zip(
                        workS, playS, boxPlayS, boxTeamS, liveLogS, teamS,
                        Sextet::with
                );

        if ("after".equals(scd.getMatchStatus())) {
            throw new IllegalStateException("ScheduleStatus ended.");
        }
        Cache.cacheSchedule(scd);
        // Receives a six-value tuple: workers, player pair, player-stat pair, team stats, live
        // records and home team info.
        Obs.io(all).subscribe(sevenOfThem -> cacheTeamLiveData(scheduleId, scd, sevenOfThem), e -> handleError(e));
    }

    private void cacheLeagueLiveData(Long scheduleId, Septet<List<ScheduleWorker>, Pair<List<Player>, List<Player>>,
            Pair, List, List, LeagueInfo, List> aggregatedResults) {
        Cache.cacheWorkers(aggregatedResults.getValue0(), scheduleId);
        Cache.cacheLiveRecords(aggregatedResults.getValue4(), scheduleId);
        // Players are stored against the schedule loaded from Daos.scd, so the schedule must
        // already be there, which is why cacheSchedule ran in loadLeagueLiveData.
        Cache.cachePlayers(aggregatedResults.getValue1(), Daos.scd.load(scheduleId));
        Cache.cachePlayerStats(aggregatedResults.getValue2(), scheduleId);
        Cache.cacheTeamStats(aggregatedResults.getValue3(), scheduleId);
        Cache.cacheLeague(aggregatedResults.getValue5());
        Cache.cacheSportCenter(aggregatedResults.getValue6());
        Cache.cachePatch(Daos.scd.load(scheduleId));
        // Avatars are preloaded into Glide's cache with no target, so later screens can show them
        // without another fetch.
        Stream.of(aggregatedResults.getValue0()).forEach(w -> loadLiveWorkerHead(w));
        Stream.of(aggregatedResults.getValue1().first).forEach(w -> loadHomeLivePlayerHead(w));
        Stream.of(aggregatedResults.getValue1().second).forEach(w -> loadAwayLivePlayerHead(w));
        // Runs only after every Cache call above has returned.
        onLiveDataLoaded();
    }

    private void cacheTeamLiveData(Long scheduleId, Schedule scd, Sextet<List<ScheduleWorker>, Pair<List<Player>,
            List<Player>>, Pair, List, List, TeamBase> sevenOfThem) {
        Cache.cacheWorkers(sevenOfThem.getValue0(), scheduleId);
        Cache.cacheLiveRecords(sevenOfThem.getValue4(), scheduleId);
        // The in-memory schedule with its zeroed ids is used directly here, with no read back from
        // Daos.scd.
        Cache.cachePlayers(sevenOfThem.getValue1(), scd);
        Cache.cachePlayerStats(sevenOfThem.getValue2(), scheduleId);
        Cache.cacheTeamStats(sevenOfThem.getValue3(), scheduleId);
        Cache.cachePatch(scd);
        Cache.cacheTeam(sevenOfThem.getValue5());
        Stream.of(sevenOfThem.getValue0()).forEach(w -> loadWorkerHead(w));
        Stream.of(sevenOfThem.getValue1().first).forEach(w -> loadHomePlayerHead(w));
        Stream.of(sevenOfThem.getValue1().second).forEach(w -> loadAwayPlayerHead(w));
        onLiveDataLoaded();
    }

    private void loadWorkerHead(ScheduleWorker worker) {
        // Each head path goes through LogoUrls.userOrDef before Glide loads it. The six preload
        // helpers share this same body.
        Glide.with(this).load(LogoUrls.userOrDef(worker.getHeadPath())).preload();
    }

    private void loadLiveWorkerHead(ScheduleWorker worker) {
        Glide.with(this).load(LogoUrls.userOrDef(worker.getHeadPath())).preload();
    }

    private void loadHomePlayerHead(Player player) {
        Glide.with(this).load(LogoUrls.userOrDef(player.getHeadPath())).preload();
    }

    private void loadAwayPlayerHead(Player player) {
        Glide.with(this).load(LogoUrls.userOrDef(player.getHeadPath())).preload();
    }

    private void loadHomeLivePlayerHead(Player player) {
        Glide.with(this).load(LogoUrls.userOrDef(player.getHeadPath())).preload();
    }

    private void loadAwayLivePlayerHead(Player player) {
        Glide.with(this).load(LogoUrls.userOrDef(player.getHeadPath())).preload();
    }

    /**
     * Maps 40121 to 1, and 40122 or 40123 to 2. Every other status, for example 500, maps to 0.
     */
    private int classifyErrorCode(BadResponseError error) {
        if (error.getStatus() == 40121) {
            return 1;
        } else if (error.getStatus() == 40122 || error.getStatus() == 40123) {
            return 2;
        }
        return 0;
    }

    private void openScheduleSetting() {
        startActivity(ScheduleSettingActivity.newIntent(this, scheduleId));
        // Finishing removes this loader from the back stack, so back from the settings screen does
        // not return here.
        finish();
    }

    /**
     * Writes the id under SCHEDULE_ID_EXTRA, the key readScheduleIdFromIntent reads.
     */
    public static Intent newIntent(Context c, long scheduleId) {
        return new Intent(c, ScdLiveController.class).putExtra(SCHEDULE_ID_EXTRA, scheduleId);
    }
}
