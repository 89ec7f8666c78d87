/*
 * Opens the LIVE_GAME database once and keeps one DaoMaster, one DaoSession and static references
 * to their fifteen DAOs for the whole process. getDaoMaster and getDaoSession create these lazily
 * on their first call. init must run before any static DAO field is read, because the fields stay
 * null until it does.
 */
package net.renleria.schedulelive.db;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.Serializable;

import net.renleria.mvp.db.ScheduleDao;

public class Daos implements Serializable{
    private static DaoMaster sDaoMaster;
    private static DaoSession sDaoSession;

    public static LiveActionDao liveAction;
    public static ScheduleWorkerDao scdWorker;
    public static SchedulePlayerDao scdPlayer;
    public static LiveRecordDao liveRecord;
    public static ScheduleDao scd;
    public static LeagueInfoDao leagueInfoDao;
    public static LivePortraitDao livePortraitDao;
    public static SportsCenterDao sportsCenterDao;
    public static PlayerStatisticsDao pssDao;
    public static LiveMessageDao liveMessage;
    public static TeamInfoDao sTeamInfoDao;
    public static ActionErrorLogDao sActionErrorLogDao;
    public static TrainDao trainDao;
    public static SquadStatisticsDao squadDao;
    public static SquadPlayerStatisticsDao squadPlayerDao;

    /**
     * 获取DaoMaster,懒加载
     */
    public static DaoMaster getDaoMaster(Context context){
        if (sDaoMaster == null){
            // DevOpenHelper is used, so a raised SCHEMA_VERSION wipes all stored data when the
            // database opens here. getWritableDatabase creates or upgrades the file at this point,
            // on the calling thread.
            SQLiteOpenHelper helper = new DaoMaster.DevOpenHelper(context,DBName.NAME,null);
            sDaoMaster = new DaoMaster(helper.getWritableDatabase());
        }else{
            System.out.println("SCHEMA_VERSION : " + DaoMaster.SCHEMA_VERSION);
        }
        return sDaoMaster;
    }

    public static DaoSession getDaoSession(Context context){
        if (sDaoSession == null){
            if (sDaoMaster == null){
                sDaoMaster = getDaoMaster(context);
            }
            // Every caller shares this one session, and so one identity cache per DAO.
            sDaoSession = sDaoMaster.newSession();
        }
        return sDaoSession;
    }

    public static void init(Context c)
    {
        // Each call returns the cached session, so all fields point into the same session and a
        // clear() on it affects them all.
        scdPlayer = getDaoSession(c).getSchedulePlayerDao();
        scdWorker = getDaoSession(c).getScheduleWorkerDao();
        liveRecord = getDaoSession(c).getLiveRecordDao();
        liveAction = getDaoSession(c).getLiveActionDao();
        scd = getDaoSession(c).getScheduleDao();
        leagueInfoDao = getDaoSession(c).getLeagueInfoDao();
        sportsCenterDao = getDaoSession(c).getSportsCenterDAO();
        livePortraitDao = getDaoSession(c).getLivePortraitDao();
        pssDao = getDaoSession(c).getPlayerStatisticsDao();
        liveMessage =  getDaoSession(c).getLiveMessageDao();
        sTeamInfoDao = getDaoSession(c).getTeamInfoDao();
        sActionErrorLogDao = getDaoSession(c).getActionErrorLogDao();
        trainDao = getDaoSession(c).getTrainDao();
        squadDao = getDaoSession(c).getSquadStatisticsDao();
        squadPlayerDao = getDaoSession(c).getSquadPlayerStatisticsDao();
    }

}
