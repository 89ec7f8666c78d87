/*
 * Creates a player for a schedule on the server, then moves every local row keyed by the player's
 * old user id over to the id the server returns. process guards against running the same action
 * twice with UploadDataManager.taskTimes, picks the league or team endpoint from the schedule, and
 * on success hands off to reassignPlayerUser. That method rewrites user ids in player statistics,
 * live records and portraits before the player row itself, and marks the action synced. It then
 * restarts tasks while other player-create actions remain, and finally releases the guard.
 */
package net.renleria.mvp.dataStatistics.upload.action.actions;

import com.annimon.stream.Stream;

import java.util.List;

import net.renleria.framework.utils.KLog;
import net.renleria.mvp.dataStatistics.upload.UploadDataManager;
import net.renleria.mvp.dataStatistics.upload.action.JsonEncodeAction;
import net.renleria.mvp.db.LiveRecord;
import net.renleria.mvp.db.PlayerStatistics;
import net.renleria.network.service.PlayerService;
import net.renleria.schedulelive.Cache;
import net.renleria.schedulelive.db.Daos;
import net.renleria.schedulelive.db.LivePortrait;
import net.renleria.schedulelive.db.LivePortraitDao;
import net.renleria.schedulelive.db.LiveRecordDao;
import net.renleria.schedulelive.db.PlayerStatisticsDao;
import net.renleria.schedulelive.db.SchedulePlayer;
import net.renleria.util.CollectionUtil;

import rx.Observable;
import rx.functions.Action1;

public class C_Player extends JsonEncodeAction<SchedulePlayer> {

    private final SchedulePlayer payload;

    public C_Player(SchedulePlayer payload) {
        this.payload = payload;
    }

    @Override
    public SchedulePlayer getPayload() {
        return payload;
    }

    @Override
    public String operation() {
        return "create";
    }

    @Override
    public String target() {
        return "stp_player";
    }

    @Override
    public long targetId() {
        // targetId returns the player's user id, not the row id that the other actions use.
        return payload.getUserId();
    }


    @Override
    public void process(long actionId) {
        super.process(actionId);
        // taskTimes holds the ids of actions currently in flight; a second call for the same id
        // returns here until success or failure removes it.
        if (UploadDataManager.taskTimes.get(actionId) != null) return;
        UploadDataManager.taskTimes.put(actionId, actionId);
        SchedulePlayer schedulePlayer= getPayload();
        // A negative user id is cleared, so the request carries null in its place.
        if(schedulePlayer.getUserId()<0) {
            schedulePlayer.setUserId(null);
        }
        Observable call;
        // League schedules use addPlayerNew and the others use addTeamPlayer; the success handler
        // reads the emitted value as the new user id.
        if (Daos.scd.load(getPayload().getScheduleId()).isLeagueSchedule()) {
            call = PlayerService.getInstance().addPlayerNew(getPayload());
        } else {
            call = PlayerService.getInstance().addTeamPlayer(getPayload());
        }
        KLog.e(">>>>>>"+getPayload().toString());
        call.subscribe((Action1<Long>) userId -> {
            this.reassignPlayerUser(actionId, userId);
        }, (Action1<Throwable>) throwable -> {
            // Releasing the guard on failure lets a later process call retry this action.
            UploadDataManager.taskTimes.remove(actionId);
            throwable.printStackTrace();
        });
    }

    private void reassignPlayerUser(long actionId, Long userId) {
        Cache.updateLiveActionSync(actionId);
        // The player is reloaded from the database so that its stored user id can serve as the key
        // for the three rewrites below.
        SchedulePlayer fakePlayer = Daos.scdPlayer.load(getPayload().getId());
        List playerStatistics = Daos.pssDao.queryBuilder().where(PlayerStatisticsDao.Properties.UserId.eq(fakePlayer.getUserId()), PlayerStatisticsDao.Properties.ScheduleId.eq(getPayload().getScheduleId())).list();
        if (!CollectionUtil.isEmpty(playerStatistics)) {
            Stream.of(playerStatistics).forEach(item -> {
                ((PlayerStatistics) (item)).setUserId(userId);
            });
            Daos.pssDao.updateInTx(playerStatistics);
        }
        List liveRecordList = Daos.liveRecord.queryBuilder().where(LiveRecordDao.Properties.userIdProperty.eq(fakePlayer.getUserId()), LiveRecordDao.Properties.scheduleIdProperty.eq(getPayload().getScheduleId())).list();
        if (!CollectionUtil.isEmpty(liveRecordList)) {
            Stream.of(liveRecordList).forEach(item -> {
                ((LiveRecord) (item)).setUserId(userId);
            });
            Daos.liveRecord.updateInTx(liveRecordList);
        }

        List liveRecordPortraitList = Daos.livePortraitDao.queryBuilder().where(LivePortraitDao.Properties.UserId.eq(fakePlayer.getUserId()), LivePortraitDao.Properties.ScheduleId.eq(getPayload().getScheduleId())).list();
        if (!CollectionUtil.isEmpty(liveRecordPortraitList)) {
            Stream.of(liveRecordPortraitList).forEach(item -> {
                ((LivePortrait) (item)).setUserId(userId);
            });
            Daos.livePortraitDao.updateInTx(liveRecordPortraitList);
        }
        // The player row is updated last because its old user id is the key the three queries
        // above match on.
        fakePlayer.setUserId(userId);
        Daos.scdPlayer.update(fakePlayer);
        // If Cache.liveActions still lists player-create actions for this schedule, all tasks are
        // started again.
        List LiveActions = Cache.liveActions(payload.getScheduleId(), target(), operation());
        if (!CollectionUtil.isEmpty(LiveActions)) {
            UploadDataManager.getInstance().startAllTask(payload.getScheduleId());
        }
        UploadDataManager.taskTimes.remove(actionId);
    }
}
