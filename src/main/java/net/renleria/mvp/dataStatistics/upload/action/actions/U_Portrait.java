/*
 * Queued upload action that uploads a locally stored portrait image through QiniuPicUploadService
 * and then points the matching schedule workers or players at the returned image key. process
 * first checks that the file exists, then branches on the portrait type. When the upload callback
 * completes, the action is marked synced. Every worker or player row with this schedule id and
 * user id then gets its head path set to the key in one transaction. A follow-up U_ScdWorker or
 * U_Player action is recorded through ActionManager for the first matching row, so the new head
 * path is sent to the server by that action.
 */
package net.renleria.mvp.dataStatistics.upload.action.actions;

import com.annimon.stream.Stream;

import java.io.File;
import java.util.List;

import net.renleria.mvp.dataStatistics.upload.UploadDataManager;
import net.renleria.mvp.dataStatistics.upload.action.ActionManager;
import net.renleria.mvp.dataStatistics.upload.action.JsonEncodeAction;
import net.renleria.network.service.QiniuPicUploadService;
import net.renleria.schedulelive.Cache;
import net.renleria.schedulelive.db.Daos;
import net.renleria.schedulelive.db.LivePortrait;
import net.renleria.schedulelive.db.SchedulePlayer;
import net.renleria.schedulelive.db.SchedulePlayerDao;
import net.renleria.schedulelive.db.ScheduleWorker;
import net.renleria.schedulelive.db.ScheduleWorkerDao;
import net.renleria.util.CLog;
import net.renleria.util.CollectionUtil;

public class U_Portrait extends JsonEncodeAction<LivePortrait> {

    private final LivePortrait payload;

    public U_Portrait(LivePortrait portrait) {
        this.payload = portrait;
    }

    private void startUploadTasks() {
        if (!CollectionUtil.isEmpty(Cache.liveActions(payload.getScheduleId(),
                target(), operation()))) {
            UploadDataManager.getInstance().startAllTask(payload.getScheduleId());
        }
    }

    @Override
    public void process(long actionId) {
        super.process(actionId);
        File file = new File(getPayload().getFilePath());
        // A missing file returns before any upload and without marking the action synced, so the
        // action stays pending.
        if (!file.exists()) {
            CLog.error("process", "文件不存在，更新失败");
            return;
        }
        // portrait type 0: worker, 1: player
        switch (payload.getPortraitType()) {
            case 0:
                CLog.error("process", "WORKER:" + payload.getPortraitType());
                QiniuPicUploadService.getInstance().doUploadImage(getPayload().getFilePath(),
                        new QiniuPicUploadService.SimpleUploadImgCallback() {
                            @Override
                            public void onComplete(int resultCode, String key, String url) {
                                // The superclass callback runs first. resultCode is passed on to
                                // it and is not inspected here before the action is marked synced.
                                super.onComplete(resultCode, key, url);

                                Cache.updateLiveActionSync(actionId);
                                CLog.error("process", "七牛工作人员头像上传成功:" + key);

                                // Matches on both schedule id and user id, so every matching row
                                // is changed. For example, two rows with schedule 7 and user 42
                                // both get their head path set to key.
                                List<ScheduleWorker> workers = Daos.scdWorker.queryBuilder()
                                        .where(
                                                ScheduleWorkerDao.Properties.ScheduleId.eq(
                                                        getPayload().getScheduleId()),
                                                ScheduleWorkerDao.Properties.UserId.eq(
                                                        getPayload().getUserId())
                                        ).list();
                                // With no matching rows there is nothing local to update and no
                                // follow-up action is recorded, although the action is already
                                // marked synced.
                                if (CollectionUtil.isEmpty(workers)) {
                                    return;
                                }
                                Stream.of(workers).forEach(worker -> {
                                    worker.setHeadPath(key);
                                });
                                Daos.scdWorker.updateInTx(workers);
                                // The schedule id is set before record so the recorded action is
                                // filed under this schedule.
                                ActionManager.getInstance()
                                        .setScId(getPayload().getScheduleId());
                                // Only the first row is recorded. U_ScdWorker sends only the user
                                // id and head path, and every matched row shares both.
                                ActionManager.getInstance().record(false,
                                        new U_ScdWorker(workers.get(0)));

                            }
                        });
                break;
            case 1:
                CLog.error("process", "PLAYER:" + payload.getPortraitType());
                QiniuPicUploadService.getInstance().doUploadImage(getPayload().getFilePath(),
                        new QiniuPicUploadService.SimpleUploadImgCallback() {
                            @Override
                            public void onComplete(int resultCode, String key, String url) {
                                super.onComplete(resultCode, key, url);

                                Cache.updateLiveActionSync(actionId);
                                CLog.error("process", "七牛球员头像上传成功:" + key);

                                // Same query and update as the worker branch, run against the
                                // schedule player table.
                                List<SchedulePlayer> players = Daos.scdPlayer.queryBuilder()
                                        .where(
                                                SchedulePlayerDao.Properties.ScheduleId.eq(
                                                        getPayload().getScheduleId()),
                                                SchedulePlayerDao.Properties.UserId.eq(
                                                        getPayload().getUserId())
                                        ).list();
                                if (CollectionUtil.isEmpty(players)) {
                                    return;
                                }
                                Stream.of(players).forEach(player -> {
                                    player.setHeadPath(key);
                                });
                                Daos.scdPlayer.updateInTx(players);
                                ActionManager.getInstance()
                                        .setScId(getPayload().getScheduleId());
                                // U_Player reloads the row by id when it runs, so it sends the
                                // head path that updateInTx just wrote.
                                ActionManager.getInstance()
                                        .record(false, new U_Player(players.get(0)));
                            }
                        });
                break;
        }
    }

    @Override
    public long targetId() {
        // For portraits, targetId is the schedule id.
        return payload.getScheduleId();
    }

    @Override
    public LivePortrait getPayload() {
        return payload;
    }

    @Override
    public String operation() {
        return "updateSportsCenter";
    }

    @Override public String target() {
        return "portrait";
    }

}
