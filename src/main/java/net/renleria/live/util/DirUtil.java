/*
 * Builds absolute paths on external storage for cached images: portraits of season team players,
 * team players and users, and league logos. Each getter joins the external storage root with one
 * of the relative constants and, for per-entity folders, appends id segments that each end in a
 * slash, so a file name can be appended directly. The methods only build strings and do not create
 * any directory.
 */
package net.renleria.live.util;

import android.os.Environment;

import net.renleria.live.db.SeasonTeamPlayer;
import net.renleria.model.TeamPlayer;
import net.renleria.mvp.db.PlayerStatistics;

public class DirUtil {
    /**
     * Unlike the other constants this one is already absolute, because the storage root File is
     * joined through its string form.
     */
    public static final String renleriaDir=Environment.getExternalStorageDirectory()+"/renleria/";
    public static final String imageCacheDir="/renleria/imgcache/";
    public static final String portraitDir="/renleria/imgcache/portrait/";
    public static final String seasonTeamPlayerPortraitDir="/renleria/imgcache/portrait/seasonTeamPlayerPortrait/";
    public static final String teamPlayerPortraitDir="/renleria/imgcache/portrait/teamPlayerPortrait/";
    public static final String userPortraitDir="/renleria/imgcache/portrait/userPortrait/";

    public static String leagueLogoDir="/renleria/imgcache/logo/";

    /**
     * With leagueId 5, season 2 and team 9 this gives
     * <root>/renleria/imgcache/portrait/seasonTeamPlayerPortrait/League5/Season2/Team9/. A null
     * player yields an empty string, which callers must check before using the path.
     */
    public static String getSTPPortraitDir(SeasonTeamPlayer seasonTeamPlayer, long leagueId){
        if(seasonTeamPlayer == null){
            return "";
        }else{
            return  Environment.getExternalStorageDirectory().getPath()+seasonTeamPlayerPortraitDir
                    +"League"+leagueId+"/"
                    +"Season"+seasonTeamPlayer.getSeasonId()+"/"
                    +"Team"+seasonTeamPlayer.getTeamId()+"/";
        }
    }

    /**
     * Same layout as the overload above, but league, season and team ids all come from the
     * statistics record.
     */
    public static String getSTPPortraitDir(PlayerStatistics statistics){
        if(statistics == null){
            return "";
        }else{
            return  Environment.getExternalStorageDirectory().getPath()+seasonTeamPlayerPortraitDir
                    +"League"+statistics.getLeagueId()+"/"
                    +"Season"+statistics.getSeasonId()+"/"
                    +"Team"+statistics.getTeamId()+"/";
        }
    }

    public static String getTPPortraitDir(TeamPlayer teamPlayer, long scheduleId){
        if(teamPlayer == null){
            return "";
        }else{
            return  Environment.getExternalStorageDirectory().getPath()+teamPlayerPortraitDir
                    + "ScheduleStatus" + scheduleId + "/"
                    + "Team" + teamPlayer.getTeamId() + "/";
        }
    }

    /**
     * Returns a folder keyed only by team, directly under the team player portrait folder, without
     * the ScheduleStatus segment that getTPPortraitDir adds.
     */
    public static String getTeamPortraitDir(TeamPlayer teamPlayer,long scheduleId){
        if (teamPlayer == null) {
            return "";
        } else {
            return Environment.getExternalStorageDirectory().getPath()+teamPlayerPortraitDir+"Team"+teamPlayer.getTeamId()+"/";
        }
    }

    public static String getUserPortraitDir(){
        return Environment.getExternalStorageDirectory().getPath()+userPortraitDir;
    }

    public static String getLeagueLogoDir() {
        return Environment.getExternalStorageDirectory().getPath() + leagueLogoDir;
    }
}
