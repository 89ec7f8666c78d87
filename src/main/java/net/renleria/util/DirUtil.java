/*
 * Builds the filesystem paths where the app keeps cached images, APK updates, downloaded videos,
 * PDFs and device records. Most getters append a fixed relative subpath to getRootPath() and only
 * concatenate strings, creating nothing on disk. The video, PDF and device-record getters start
 * from the public Downloads folder instead. They create one fixed subfolder there if it is absent
 * and return the path of a named child inside it, without creating that child. Entity-based
 * getters turn league, season, team or schedule ids into path segments.
 */
package net.renleria.util;

import android.os.Build;
import android.os.Environment;

import java.io.File;

import net.renleria.application.RenleriaApplication;
import net.renleria.live.db.Engine;
import net.renleria.mvp.db.PlayerStatistics;
import net.renleria.schedulelive.db.ScheduleWorker;

/**
 *
 * 获取App的缓存及下载目录
 */
public class DirUtil {

    /**
     * Each relative subpath starts and ends with a slash so it can be appended to a root that has
     * no trailing slash, e.g. "/x" + "/renleria/apk/" gives "/x/renleria/apk/".
     */
    private final static String APK_DIR            = "/renleria/apk/";

    /**
     * 图片Cache主目录
     */
    private final static String IMG_CACHE_DIR      = "/renleria/imgcache/";

    //----------------------------------球队Logo资源文件------------------------------------------------------
    //球队Logo资源文件目录
    private final static String TEAM_LOGO_DIR      = IMG_CACHE_DIR + "teamLogo/";
    //------------------------------------------------------------------------------------------------


    //------------------------------------球员头像资源文件------------------------------------------------------
    //球员头像资源文件主目录
    private final static String PORTRAIT_DIR       = IMG_CACHE_DIR + "portrait/";
    //球员头像资源文件(对于某赛季的某球队下的某球员)目录
    private final static String SEASON_TEAM_PLAYER_PORTRAIT_DIR = PORTRAIT_DIR + "seasonTeamPlayerPortrait/";
    //用户头像资源文件目录
    private final static String USER_PORTRAIT_DIR = PORTRAIT_DIR + "userPortrait/";
    //直播引擎头像资源文件目录
    private final static String ENGINE_PORTRAIT_DIR  = PORTRAIT_DIR + "enginePortrait/";

    //-------------------------------------------------------------------------------------------------


    //联赛logo资源
    private final static String LOGO_DIR           = IMG_CACHE_DIR + "logo/";
    //联赛背景资源
    private final static String LEAGUE_BACK_DIR    = IMG_CACHE_DIR + "leagueBack/";
    //设备信息日志记录目录
    public final static String DEVICE_RECORD_DIR_NAME                  = "renleriaDeviceRecord";
    //视频下载
    private final static String VIDEO_DOWNLOAD_DIR_NAME = "woaoVideoDownload";
    //PDF下载
    public final static String PDF_DIR_NAME = "renleriaPDF";
    /**
     * Evaluated once when the class is first loaded. On API levels above 29 this needs the
     * application context to exist by then, and the value does not follow later changes to the
     * root.
     */
    public final static String RENLERIA_ROOT_DIR = getRootPath() + "/renleria/";

    //获取下载路径   路径:/storage/emulated/0/Download/woaoVideoDownload
    public static String getDownloadFileDir(String downloadDirName){


        // Delegates unchanged, so both names give the same path for the same argument.
        return getDownloadRootPath(downloadDirName);
    }

    //获取下载路径   路径:/storage/emulated/0/Download/woaoVideoDownload
    public static String getDownloadRootPath(String downloadDirName){
        //获取系统默认下载路径/storage/emulated/0/Download
        File downloadFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        //拼接下载路径
        String filePath = downloadFile.getAbsolutePath() + File.separator + VIDEO_DOWNLOAD_DIR_NAME;
        //如果路径不存在，就创建
        File rootFile = new File(filePath);
        // mkdir creates only the last component, so the public Downloads folder must already
        // exist. Its boolean result is not checked, so the path is returned whether or not
        // creation succeeded.
        if(!rootFile.exists()){
            rootFile.mkdir();
        }
        //完整的下载路径 + 文件名
        File downloadFilePath = new File(rootFile,downloadDirName);

        // The child is only named, not created; for example "a.mp4" becomes
        // ".../Download/woaoVideoDownload/a.mp4".
        return downloadFilePath.getAbsolutePath();
    }

    //获引擎头像的文件路径
    public static String getEnginePortraitDir(Engine engine){
        // A null engine gives null here, while getSTPPortraitDir returns an empty string for null,
        // so callers must handle each case differently.
        if(engine == null){
            return null;
        }
        // With leagueId 3 and seasonId 7 this is root +
        // "/renleria/imgcache/portrait/enginePortrait/League3/Season7/".
        return getRootPath() + ENGINE_PORTRAIT_DIR + "League" + engine.getLeagueId() + "/" + "Season" + engine.getSeasonId() + "/";
    }
    //获得图片目录路径
    public static String getImgDirPath(){
        return getRootPath() + IMG_CACHE_DIR;
    }
    //获取联赛背景图片存放目录
    public static String getLeagueBackLogoDir(){
        return getRootPath() + LEAGUE_BACK_DIR;
    }
    //获取联赛图片存放目录
    public static String getLeagueLogoDir(){
        return getRootPath() + LOGO_DIR;
    }

    /**
     * 获取网络测速临时文件
     * @return
     */
    public static String getNetSpeedTestDir(){
        // Always uses the app-specific external DCIM folder, even on API levels where getRootPath
        // uses the shared storage root.
        String filePath = RenleriaApplication.context().getExternalFilesDir(Environment.DIRECTORY_DCIM).getAbsolutePath()
                + File.separator +  "svgFile";
        return filePath;
    }

    //获取pdf下载路径   路径:/storage/emulated/0/Download/renleriaPDF
    public static String getPdfFileDir(String downloadDirName){

        return getPdfRootPath(downloadDirName);
    }

    //获取pdf下载路径   路径:/storage/emulated/0/Download/renleriaPDF
    public static String getPdfRootPath(String downloadDirName){
        //获取系统默认下载路径/storage/emulated/0/Download
        File downloadFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        //拼接下载路径
        String filePath = downloadFile.getAbsolutePath() + File.separator + PDF_DIR_NAME;
        //如果路径不存在，就创建
        File rootFile = new File(filePath);
        if(!rootFile.exists()){
            rootFile.mkdir();
        }
        //完整的下载路径 + 文件名
        File downloadFilePath = new File(rootFile,downloadDirName);

        return downloadFilePath.getAbsolutePath();
    }
    //得到球员图片头像的路径
    public static String getPlayerPortraitDir(){
        // Returns a fixed file path ending in "photo/uri.png" rather than a directory.
        return getRootPath() + SEASON_TEAM_PLAYER_PORTRAIT_DIR + "photo/uri.png";
    }
    //获取设备信息存放目录
    public static String getRecordFileDir(String recordDirName){
        return getRecordRootPath(recordDirName);
    }



    //获取设备信息存放目录
    public static String getRecordRootPath(String recordDirName){
        //获取系统下载目录  /storage/emulated/0/Download
        File rootFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        //获取系统下载路径
        String rootPath = rootFile.getAbsolutePath() + File.separator + DEVICE_RECORD_DIR_NAME;
        // Same create-if-missing step as the video folder, under the device-record folder name;
        // the result of mkdir is ignored here too.
        File file = new File(rootPath);
        //不存在就创建
        if(!file.exists()){
            file.mkdir();
        }
        //下载路径 + 文件名
        File downloadFile = new File(file,recordDirName);

        return  downloadFile.getAbsolutePath();
    }
    //获取根路径 /storage/emulated/0
    public static String getRootPath() {
        // API 30 and above use the app-specific external DCIM directory; API 29 and below use the
        // shared external storage root.
        return  Build.VERSION.SDK_INT > 29?RenleriaApplication.context().getExternalFilesDir(Environment.DIRECTORY_DCIM).getPath():
               Environment.getExternalStorageDirectory().getPath();
    }

    //获球员头像的文件路径
    public static String getSTPPortraitDir(PlayerStatistics ps){
        // Null yields "" rather than null.
        if(ps == null){
            return "";
        }
        return getRootPath() + SEASON_TEAM_PLAYER_PORTRAIT_DIR + "League" + ps.getLeagueId() + "/" + "Season" + ps.getSeasonId() + "/" + "Team" + ps.getTeamId() + "/";
    }

    //获赛程的引擎存放文件路径
    public static String getScheduleWorkerDir(ScheduleWorker worker){
        if(worker == null){
            return null;
        }
        // With scheduleId 12 this is root + ".../enginePortrait/ScheduleStatus12/", a sibling of
        // the League folders used for engine portraits.
        return getRootPath() + ENGINE_PORTRAIT_DIR + "ScheduleStatus" + worker.getScheduleId() + "/";
    }

    //获取某赛季某球队的球员头像存放目录
    public static String getSeasonTeamPlayerPortraitDir(long leagueId,long seasonId,long teamId){
        // Same layout as getSTPPortraitDir but built from raw ids; for example 1, 2, 3 gives
        // ".../seasonTeamPlayerPortrait/League1/Season2/Team3/".
        return getRootPath() + SEASON_TEAM_PLAYER_PORTRAIT_DIR + "League" + leagueId + "/" + "Season" + seasonId + "/" + "Team" + teamId + "/";
    }
    //获取球队Logo存放目录
    public static String getTeamLogoDir(){
        return getRootPath() + TEAM_LOGO_DIR;
    }

    //获取球队球员头像存放目录
    public static String getTeamPlayerPortraitDir(long teamId){
        // The team-only folder sits beside the League folders under the same parent directory.
        return getRootPath() + SEASON_TEAM_PLAYER_PORTRAIT_DIR + "Team" + teamId + "/";
    }

    //获取APK更新文件目录
    public static String getUpdateFileDir(){
        return getRootPath() + APK_DIR;
    }


    //获取用户头像存放目录
    public static String getUserPortraitDir(){
        return getRootPath() + USER_PORTRAIT_DIR;
    }

}
