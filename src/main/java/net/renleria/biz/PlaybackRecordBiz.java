/*
 * Wraps the playback-record DAO in static helpers that query records by schedule, league, part or
 * path, and that update or delete single records or lists. init must set the static DAO first.
 * Only queryAllByLeagueId checks for a missing DAO; the other methods would throw. Deletes and
 * updates print their exceptions and return nothing, so callers cannot tell whether a write
 * succeeded.
 */
package net.renleria.biz;

import android.content.Context;

import java.util.List;

import net.renleria.db.PlaybackRecord;
import net.renleria.db.PlaybackRecordDao;
import net.renleria.manager.DaoManager;
import net.renleria.util.CollectionUtil;

public class PlaybackRecordBiz {

    private static PlaybackRecordDao playbackRecordDao;

    /**
     * deleteInTx removes the whole list in one transaction, so either all rows are removed or none
     * are.
     */
    public static void delete(List<PlaybackRecord> data){
        try {
            playbackRecordDao.deleteInTx(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void init(Context context) {
        playbackRecordDao = DaoManager.getInstance()
                .getDaoSession(context)
                .getPlaybackRecordDao();
    }

    public static boolean insertOrReplace(PlaybackRecord data) {
        try {
            playbackRecordDao.insertOrReplace(data);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static List<PlaybackRecord> queryAll(long scheduleId) {
        return playbackRecordDao.queryBuilder()
                .where(PlaybackRecordDao.Properties.scheduleId.eq(scheduleId))
                .list();
    }

    /**
     * This is the only query that checks whether init has run, returning null instead of throwing.
     */
    public static List<PlaybackRecord> queryAllByLeagueId(long leagueId){
        if(playbackRecordDao == null){
            return null;
        }
        return playbackRecordDao.queryBuilder()
                .where(PlaybackRecordDao.Properties.leagueId.eq(leagueId))
                .list();
    }

    /**
     * Counts by loading every matching row and taking its size. For example, three rows with
     * scheduleId 5 and part "1" give 3; no match gives 0.
     */
    public static int queryCountByPart(long scheduleId,String part){
        List<PlaybackRecord> datas = playbackRecordDao.queryBuilder()
                .where(PlaybackRecordDao.Properties.scheduleId.eq(scheduleId),PlaybackRecordDao.Properties.part.eq(part))
                .list();

        if(CollectionUtil.isEmpty(datas)){
            return 0;
        }else{
            return datas.size();
        }
    }

    /**
     * If several rows share this path, the first one in the result is returned; null when there is
     * none.
     */
    public static PlaybackRecord queryModelByPath(long scheduleId,String path){
        List<PlaybackRecord> datas = playbackRecordDao.queryBuilder()
                .where(PlaybackRecordDao.Properties.scheduleId.eq(scheduleId),PlaybackRecordDao.Properties.path.eq(path))
                .list();

        if(CollectionUtil.isEmpty(datas)){
            return null;
        }else{
            return datas.get(0);
        }
    }

    /**
     * Uses the same filter as queryAll, so the two return the same rows.
     */
    public static List<PlaybackRecord> queryModelByScheduleId(long scheduleId){
        return playbackRecordDao.queryBuilder()
                .where(PlaybackRecordDao.Properties.scheduleId.eq(scheduleId))
                .list();
    }


    /**
     * A row counts as incomplete only if its endTime is set and its status is not "complete". In
     * SQL, a row with a null status also fails notEq, so it is left out.
     */
    public static List<PlaybackRecord> queryUnCompleteList(long scheduleId) {
        return playbackRecordDao.queryBuilder()
                .where(PlaybackRecordDao.Properties.scheduleId.eq(scheduleId),
                        PlaybackRecordDao.Properties.endTime.isNotNull(),
                        PlaybackRecordDao.Properties.status.notEq("complete"))
                .list();
    }

    /**
     * update finds the row by its primary key; an exception is printed, not passed to the caller.
     */
    public static void update(PlaybackRecord data){
        try {
            playbackRecordDao.update(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A single record is passed to deleteInTx as a one-element varargs call, so it still runs in a
     * transaction.
     */
    public static void delete(PlaybackRecord data){
        try {
            playbackRecordDao.deleteInTx(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * updateInTx writes every record in the list in one transaction.
     */
    public static void update(List<PlaybackRecord> data){
        try {
            playbackRecordDao.updateInTx(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
