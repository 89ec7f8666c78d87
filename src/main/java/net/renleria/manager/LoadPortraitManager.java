/*
 * Keeps a map of locally written image files, clears local match data from the database, and
 * fetches a league setup from the network into local storage. saveBitmapToFile records each file
 * it writes in fileCache, and clean deletes those files. cleanAllData runs clean, then deletes
 * schedules and selected statistic and live-record rows on a background thread. The shared
 * instance is created on the first getInstance call with the application context.
 */
package net.renleria.manager;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.gson.Gson;
import com.hjq.toast.Toaster;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.renleria.application.RenleriaApplication;
import net.renleria.assistant.R;
import net.renleria.live.biz.LeagueBiz;
import net.renleria.live.biz.MatchBiz;
import net.renleria.live.db.TeamStatistics;
import net.renleria.live.db.TeamStatisticsDao;
import net.renleria.live.model.AppLeagueInit;
import net.renleria.mvp.db.LiveRecord;
import net.renleria.mvp.db.PlayerStatistics;
import net.renleria.mvp.db.PlayerStatisticsDao;
import net.renleria.network.service.StageService;
import net.renleria.schedulelive.db.Daos;
import net.renleria.schedulelive.db.LiveRecordDao;

public class LoadPortraitManager {
    public Context context;

    public static LoadPortraitManager instance;
    public int count;
    public boolean hasMore = false;
    public boolean refreshing = false;
    public boolean loadingMore = false;
    public boolean isFirstPage = false;
    public boolean hasError = false;
    public boolean isRunning = false;
    public int page = 1;
    public boolean isCancelled = false;
    public boolean isLoaded = false;
    public List<HashMap<String, Object>> dataList = new ArrayList<HashMap<String, Object>>();
    public List<HashMap<String, Object>> historyList = new ArrayList<HashMap<String, Object>>();
    /**
     * Maps an image URL to the file saveBitmapToFile wrote for it; clean deletes the files but
     * leaves the entries in place.
     */
    public Map<String, File> fileCache = new HashMap<String, File>();
    public String firstValue = null;
    public String secondValue = null;
    public String thirdValue = null;
    private String imageCacheDir = "/renleria/imgcache/";

    public LoadPortraitManager(Context context) {
        this.context = context;
    }


    /**
     * The whole method is synchronized, so concurrent first calls still create a single instance.
     */
    public static synchronized LoadPortraitManager getInstance() {
        if (null == instance) {
            instance = new LoadPortraitManager(RenleriaApplication.context());
        }
        return instance;
    }

    /**
     * Deletes every file in fileCache; the result of delete is ignored, so files already gone
     * raise no error.
     */
    public void clean() {
        if (fileCache.size() > 0) {
            for (Map.Entry<String, File> entry : fileCache.entrySet()) {
                File f = entry.getValue();
                f.delete();
            }
        }
    }

    /**
     * 将图片缓存到本地
     */
    public void saveBitmapToFile(Bitmap bitmap, String url, String path) {
        // A null url returns before touching the disk. path is joined to the name directly, so it
        // must end with a separator, e.g. path "/a/" and url "x" give "/a/x.png".
        if (url == null) {
            return;
        }
        String file = url + ".png";
        String localPath = path + file;
        File pic = new File(localPath);
        // An existing file is removed first so the new image replaces it. If creating the file
        // fails, the stack trace is printed and the write is still attempted.
        if (pic.exists()) {
            pic.delete();
        }
        try {
            pic.createNewFile();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        // Registered in the cache before the write, so clean deletes the file even if compressing
        // fails.
        fileCache.put(url, pic);
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(pic);
            // Quality 100 is the highest compress accepts. IO errors here are ignored and may
            // leave a partial or empty file.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();
        } catch (IOException e) {
        }
    }

    /**
     * The work runs on a new thread, so this method returns at once. The catch covers only
     * starting that thread, not errors inside the lambda.
     */
    public void cleanAllData() {
        try {
            new Thread(() -> {
                getInstance().clean();//清理缓存的图片文件
                MatchBiz.scheduleDao.deleteAll();
                MatchBiz.dirtyScheduleDao.deleteAll();

                List<PlayerStatistics> home = null;
                List<PlayerStatistics> away = null;


                // Only player rows whose team id is Long.MAX_VALUE or Long.MAX_VALUE - 1 are
                // removed. Each list is deleted in one transaction when it is not empty.
                home = MatchBiz.playerStatisticsDao.queryBuilder().where((PlayerStatisticsDao.Properties.TeamId.eq(Long.MAX_VALUE)))
                        .list();
                away = MatchBiz.playerStatisticsDao.queryBuilder().where((PlayerStatisticsDao.Properties.TeamId.eq(Long.MAX_VALUE - 1)))
                        .list();
                if (home != null && home.size() > 0)
                    MatchBiz.playerStatisticsDao.deleteInTx(home);
                if (away != null && away.size() > 0)
                    MatchBiz.playerStatisticsDao.deleteInTx(away);

                List<TeamStatistics> teamList = null;
                // Team rows with schedule id Long.MAX_VALUE are deleted one by one, outside a
                // batch transaction.
                teamList = MatchBiz.teamStatisticsDao.queryBuilder().where(
                        (TeamStatisticsDao.Properties.ScheduleId.eq(Long.MAX_VALUE))).list();
                if (teamList != null && teamList.size() > 0) {
                    for (TeamStatistics team : teamList) {
                        MatchBiz.teamStatisticsDao.delete(team);
                    }
                }
                // Live records for schedule id Long.MAX_VALUE are removed in one transaction.
                List<LiveRecord> recordList = Daos.liveRecord
                        .queryBuilder()
                        .where(LiveRecordDao.Properties.scheduleIdProperty.eq(Long.MAX_VALUE))
                        .list();
                if (recordList != null && recordList.size() > 0)
                    Daos.liveRecord.deleteInTx(recordList);
            }).start();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The id is sent as text, and a reply counts only when its status is 1. Its message is parsed
     * as JSON into the league setup handed to LeagueBiz. Any error in the request shows a network
     * error toast.
     */
    public void initLeague(Long leagueId) {
        StageService.getInstance().initLeague(leagueId + "").subscribe(data -> {
            if (data != null && data.getStatus() == 1) {
                Gson gson = new Gson();
                AppLeagueInit appLeagueInit = gson.fromJson(data.getMessage(), AppLeagueInit.class);
                if (appLeagueInit != null)
                    LeagueBiz.initLeague(appLeagueInit);
            }
        }, throwable -> Toaster.show(R.string.network_error_try));
    }
}
