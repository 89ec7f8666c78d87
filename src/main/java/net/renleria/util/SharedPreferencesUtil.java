/*
 * Static helpers that persist small app settings, flags, ids and URLs in Android
 * SharedPreferences. Each helper opens a named preferences file in MODE_PRIVATE and reads or
 * writes one or a few keys, so each *_MODULE constant or literal file name acts as a separate
 * namespace. Some helpers take a caller's Context; others use RenleriaApplication.context(), so
 * they work without an Activity. The generic setString/getString, setLong/getLong, setInt/getInt
 * and setSpBooleanInfo/getSpBooleanInfo pairs fall back to DEFAULT_MODULE when no module is given.
 * Writes use apply() (asynchronous to disk, visible in memory at once) or commit() (synchronous),
 * and most "first time" flags read as true until a matching method stores false.
 */
package net.renleria.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.renleria.application.RenleriaApplication;
import net.renleria.biz.AccountBiz;

/**
 * android.content.SharedPreferences 应用数据缓存工具类
 */
public class SharedPreferencesUtil {

    /**
     * Backing file for the module-less generic accessors and for removeValue(key).
     */
    private static final String DEFAULT_MODULE = "wo_aoo";

    /**
     * 微信绑定功能
     */
    private static final String WEIXIN_BOUND_MODULE = "weixin_bound";
    /**
     * The value stored under this key is an account code, not a boolean, so a binding belongs to
     * one account.
     */
    private static final String WEIXIN_BOUND_KEY = "weixin_bound_TO";

    /**
     * Binding stores AccountBiz.queryCurrentCode() at that moment, and unbinding removes the key.
     * Because the account code is kept, a later login as a different account reads as unbound
     * without any clearing step.
     */
    public static void markWeixinBound(boolean available) {
        SharedPreferences preferences = RenleriaApplication.context().getSharedPreferences(WEIXIN_BOUND_MODULE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        if (available) {
            editor.putString(WEIXIN_BOUND_KEY, AccountBiz.queryCurrentCode());
        } else {
            editor.remove(WEIXIN_BOUND_KEY);
        }
        editor.apply();
    }

    /**
     * Returns true only when a code is stored and it equals the current account code. Example:
     * marked while account A is signed in, then B signs in; the stored A differs from B, so this
     * returns false. With no stored value the null check gives false, and a null current code also
     * gives false because equals is called on the stored string.
     */
    public static boolean isWeixinBound() {
        SharedPreferences preferences = RenleriaApplication.context().getSharedPreferences(WEIXIN_BOUND_MODULE, Context.MODE_PRIVATE);
        String identifier = preferences.getString(WEIXIN_BOUND_KEY, null);
        return identifier != null && identifier.equals(AccountBiz.queryCurrentCode());
    }

    /**
     * 首次页面滑动引导图显示功能
     */
    private static final String USER_GUIDE_SLIDING_MODULE = "user_guide_left_sliding";

    /**
     * Defaults to true, so the guide shows until hideSlidingGuideImage writes false to the same
     * "showLeftSlide" key in the same file.
     */
    public static boolean isSlidingGuideShow(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(USER_GUIDE_SLIDING_MODULE, Context.MODE_PRIVATE);
        return preferences.getBoolean("showLeftSlide", true);
    }

    public static void hideSlidingGuideImage(Context context) {
        SharedPreferences sdf = context.getSharedPreferences(USER_GUIDE_SLIDING_MODULE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sdf.edit();
        editor.putBoolean("showLeftSlide", false);
        editor.apply();
    }

    /**
     * 数据统计引导显示功能
     */
    private static final String USER_DATA_STATISTICS_MODULE = "user_data_statistics";

    /**
     * Same show-until-hidden pattern, paired with hideDataStatisticsGuide on the
     * "showUserDataStatistics" key.
     */
    public static boolean isDataStatisticsGuideShow(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(USER_DATA_STATISTICS_MODULE, Context.MODE_PRIVATE);
        return preferences.getBoolean("showUserDataStatistics", true);
    }

    public static void hideDataStatisticsGuide(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(USER_DATA_STATISTICS_MODULE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("showUserDataStatistics", false);
        editor.apply();
    }

    /**
     * 存储用户注册的区域标签
     */
    private static final String LOCATION_TAG_MODULE = "jiguan_regist_location_tag";

    /**
     * Both values must be non-empty or nothing is written, so a stored province and city are
     * always replaced as a pair by this method.
     */
    public static void saveLocationTags(Context context, String province, String city) {
        if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city))
            return;
        SharedPreferences sharedPreferences = context.getSharedPreferences(LOCATION_TAG_MODULE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (!TextUtils.isEmpty(province))
            editor.putString("locationProvinceTag", province);
        if (!TextUtils.isEmpty(city))
            editor.putString("locationCityTag", city);
        editor.apply();
    }

    /**
     * Returns null only when both keys are missing or empty. Otherwise it returns a two-element
     * list with province first and city second, and either element can still be null or empty if
     * only one key is present.
     */
    public static List<String> getLocationTags(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(LOCATION_TAG_MODULE, Context.MODE_PRIVATE);
        String region = preferences.getString("locationProvinceTag", null);
        String city = preferences.getString("locationCityTag", null);
        if (TextUtils.isEmpty(region) && TextUtils.isEmpty(city)) return null;
        List<String> tags = new ArrayList<>();
        tags.add(region);
        tags.add(city);
        return tags;
    }

    /**
     * 存储用户注册的app 版本
     */
    private static final String APP_VERSION_TAG_MODULE = "jiguan_regist_app_version_tag";

    /**
     * Overwrites any earlier tag; getAppVersionTag returns null, not "", when nothing was saved.
     */
    public static void saveAppVersionTag(Context context, String tag) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(APP_VERSION_TAG_MODULE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("appVersionTag", tag);
        editor.apply();
    }

    public static String getAppVersionTag(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(APP_VERSION_TAG_MODULE, Context.MODE_PRIVATE);
        return preferences.getString("appVersionTag", null);
    }

    private static final String DEBUG_MODULE = "is_debug";

    /**
     * The file name and the key inside it are both "deviceNumber".
     */
    private static final String DEVICE_NUMBER_MODULE = "deviceNumber";

    /**
     * 是否显示裁判提示
     */
    public static final String REFEREE_TIPS_KEY = "is_show_refereetips";

    /*是否已经弹出过隐私政策的提示框*/
    public static final String PRIVACY_POP_KEY = "privacyPop";
    public static final String REQUEST_PERMISSION_KEY = "requestPermission";
    /*是否需要个性化推荐*/
    public static final String PERSONAL_RECOMMEND_KEY = "personal_recommend";
    /*启动页广告*/
    public static final String SPLASH_ADV_KEY = "splash_adv";
    public static final String SYNC_DATA_COUNT_KEY = "sync_data_count";

    /**
     * An empty argument is replaced by a random UUID string before storing; a non-empty one is
     * stored as given. Both branches write through setStringInfo, which uses apply(). A null
     * argument throws NullPointerException at isEmpty().
     */
    public static void setDeviceNumber(String number) {
        if (number.isEmpty()) {
            number = UUID.randomUUID().toString();
            setStringInfo(DEVICE_NUMBER_MODULE, "deviceNumber", number);
        } else {
            setStringInfo(DEVICE_NUMBER_MODULE, "deviceNumber", number);
        }
    }

    /**
     * Returns "" when nothing is stored, which is the input that setDeviceNumber turns into a new
     * UUID.
     */
    public static String getDeviceNumber() {
        SharedPreferences preferences = RenleriaApplication.context().getSharedPreferences(DEVICE_NUMBER_MODULE, Context.MODE_PRIVATE);
        return preferences.getString("deviceNumber", "");
    }

    /**
     * The "PushUrl" file holds one URL per league name used as the key, so a later call for the
     * same league overwrites it.
     */
    public static void setPushUrl(Context context, String url, String leagueName) {
        SharedPreferences preferences = context.getSharedPreferences("PushUrl", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(leagueName, url);
        editor.apply();
    }

    /**
     * Returns "" when the league has no entry. Any exception, such as a null context, is printed
     * and also yields "".
     */
    public static String getPushUrl(Context context, String leagueName) {
        String url = "";
        try {
            SharedPreferences preferences = context.getSharedPreferences("PushUrl", Context.MODE_PRIVATE);
            url = preferences.getString(leagueName, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * Reads only the keys PullUrl0, PullUrl1 and PullUrl2 and skips empty ones, so the list holds
     * zero to three URLs in index order.
     */
    public static ArrayList<String> getPullUrl(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("PullUrl", Context.MODE_PRIVATE);
        String url0 = preferences.getString("PullUrl0", "");
        String url1 = preferences.getString("PullUrl1", "");
        String url2 = preferences.getString("PullUrl2", "");
        ArrayList<String> arrayList = new ArrayList<>();
        if (!url0.isEmpty()) {
            arrayList.add(url0);
        }
        if (!url1.isEmpty()) {
            arrayList.add(url1);
        }
        if (!url2.isEmpty()) {
            arrayList.add(url2);
        }
        return arrayList;
    }

    /**
     * Writes URL i under key "PullUrl" + i in one apply(). A null or empty list writes nothing, so
     * previously stored URLs stay in place.
     */
    public static void setPullUrl(Context context, List<String> urls) {
        if (urls != null && !urls.isEmpty()) {
            SharedPreferences preferences = context.getSharedPreferences("PullUrl", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            for (int i = 0; i < urls.size(); i++) {
                editor.putString("PullUrl" + i, urls.get(i));
            }
            editor.apply();
        }
    }

    /**
     * The "PullId" file maps a schedule id (the key) to a pull id (the value).
     */
    public static void setPullId(Context context, String id, String scheduleId) {
        SharedPreferences preferences = context.getSharedPreferences("PullId", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(scheduleId, id);
        editor.apply();
    }

    /**
     * Returns "" when absent; exceptions are printed and also give "".
     */
    public static String getPullId(Context context, String scheduleId) {
        String id = "";
        try {
            SharedPreferences preferences = context.getSharedPreferences("PullId", Context.MODE_PRIVATE);
            id = preferences.getString(scheduleId, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return id;
    }

    /**
     * Clears every key in both the "PushUrl" and "PullUrl" files. commit() makes each clear finish
     * on disk before the next step and before return.
     */
    public static void clearUserInfo(Context context) {
        SharedPreferences pushUrl = context.getSharedPreferences("PushUrl", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pushUrl.edit();
        editor.clear();
        editor.commit();

        SharedPreferences pullUrl = context.getSharedPreferences("PullUrl", Context.MODE_PRIVATE);
        SharedPreferences.Editor edt = pullUrl.edit();
        edt.clear();
        edt.commit();
    }

    /**
     * 忽略更新
     */
    public static final int UPDATE_IGNORED_YES = 1;

    /**
     * 不忽略更新（默认情况）
     */
    public static final int UPDATE_IGNORED_NO = 0;

    /**
     * 应用更新模块标识
     */
    public static final String UPDATE_AVAILABILITY_MODULE = "update_availability";

    /**
     * 是否自动忽略更新
     */
    public static final String UPDATE_IGNORED_KEY = "is_update_ignored";

    /**
     * 标识检测到更新的版本
     */
    public static final String DETECTED_UPDATE_VERSION_KEY = "detected_update_version";

    /**
     * 检测到有版本更新的标示
     */
    public static final String APP_NEED_UPDATE_MODULE = "app_needupdate";

    /**
     * Kept in the APP_NEED_UPDATE_MODULE file, not in UPDATE_AVAILABILITY_MODULE.
     */
    public static final String UPDATE_SHOW_KEY = "is_update_show";

    /**
     * 第一次创建球队
     */
    public static final String CREATE_FIRST_TEAM_MODULE = "create_first_team";

    /**
     * 判断是否是首次创建联赛
     */

    public static final String SETTING_DOT_MODULE = "is_setting_dot";

    /**
     * 首次找人加队
     */
    public static final String FIRST_FIND_MODULE = "is_first_find";


    /**
     * 首次找球队加队
     */
    public static final String FIRST_TEAM_FIND_MODULE = "is_first_team_find";

    /**
     * 首次登录
     */
    public static final String FIRST_IN_MODULE = "is_first_in";

    /**
     * 管理员首次登录
     */
    public static final String ADMIN_FIRST_IN_MODULE = "is_admin_first_in";
    /**
     * Separate file from ADMIN_FIRST_IN_MODULE, so the team-admin and league-admin flags stay
     * independent even though both use the key "andminFirstIn".
     */
    public static final String TEAM_ADMIN_FIRST_IN_MODULE = "is_teamadmin_first_in";

    public static final String LANGUAGE_CHOICE_MODULE = "language_choice";

    /**
     * Each *_MODULE value names its own preferences file, so keys reused across them, such as
     * "firstIn" or "step", never collide.
     */
    public static final String WELCOME_FIRST_MODULE = "is_welcome_first";
    public static final String LAST_STAGE_MODULE = "last_stage";
    public static final String FEED_COUNT_MODULE = "feed_count";
    public static final String LIVE_ROOM_ID_MODULE = "live_room_id";
    public static final String SCHEDULE_GUIDE_MODULE = "schedule_guide";
    public static final String SCHEDULE_GUIDE_HOME_MODULE = "schedule_guide_home";
    public static final String LEAGUE_SETTING_MODULE = "league_setting";
    public static final String ADMIN_DATA_CLAIM_MODULE = "is_admin_first_in_data_claim";
    public static final String SCHEDULE_FIRST_IN_MODULE = "is_schedule_first_in";
    public static final String ADMIN_AUTHATY_MODULE = "is_admin_first_in_authaty";
    private static final String LEAGUES_WAITING_PASS_MODULE = "leagues_waiting_pass";

    /**
     * Sets the update flag with apply(); dismissUpdate clears it with commit(), and getUpdateDot
     * reads false when it was never set.
     */
    public static void showUpdate(Context context) {
        SharedPreferences sdf = context.getSharedPreferences(APP_NEED_UPDATE_MODULE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sdf.edit();
        editor.putBoolean(UPDATE_SHOW_KEY, true);
        editor.apply();
    }

    public static void dismissUpdate(Context context) {
        SharedPreferences sdf = context.getSharedPreferences(APP_NEED_UPDATE_MODULE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sdf.edit();
        editor.putBoolean(UPDATE_SHOW_KEY, false);
        editor.commit();
    }

    public static boolean getUpdateDot(Context context) {
        SharedPreferences sdf = context.getSharedPreferences(APP_NEED_UPDATE_MODULE, Context.MODE_PRIVATE);
        boolean userFirst = sdf.getBoolean(UPDATE_SHOW_KEY, false);
        return userFirst;
    }

    /**
     * This and ignoreNoNeedUpdate switch the same int key between UPDATE_IGNORED_YES (1) and
     * UPDATE_IGNORED_NO (0), both committed synchronously.
     */
    public static void ignoreDetectedUpdate(Context context) {
        SharedPreferences sdf = context.getSharedPreferences(UPDATE_AVAILABILITY_MODULE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sdf.edit();
        editor.putInt(UPDATE_IGNORED_KEY, UPDATE_IGNORED_YES);
        editor.commit();
    }

    public static void ignoreNoNeedUpdate(Context context) {
        SharedPreferences sdf = context.getSharedPreferences(UPDATE_AVAILABILITY_MODULE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sdf.edit();
        editor.putInt(UPDATE_IGNORED_KEY, UPDATE_IGNORED_NO);
        editor.commit();
    }

    public static void setFeedCount(Context conotext, int count) {
        SharedPreferences sdf = conotext.getSharedPreferences(FEED_COUNT_MODULE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sdf.edit();
        editor.putInt("feedCount", count);
        editor.commit();
    }

    /**
     * Returns 0 when never set; any exception is printed and also gives 0.
     */
    public static int getFeedCount(Context conotext) {
        int feedCount = 0;
        try {
            SharedPreferences sdf = conotext.getSharedPreferences(FEED_COUNT_MODULE, Context.MODE_PRIVATE);
            feedCount = sdf.getInt("feedCount", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return feedCount;
    }

    public static void setRoomId(Context conotext, String roomid) {
        SharedPreferences sdf = conotext.getSharedPreferences(LIVE_ROOM_ID_MODULE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sdf.edit();
        editor.putString("roomId", roomid);
        editor.commit();
    }

    /**
     * Returns "" when no room id is stored or reading fails.
     */
    public static String getRoomId(Context conotext) {
        String roomid = "";
        try {
            SharedPreferences sdf = conotext.getSharedPreferences(LIVE_ROOM_ID_MODULE, Context.MODE_PRIVATE);
            roomid = sdf.getString("roomId", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return roomid;
    }

    /**
     * Uses the key "step" in SCHEDULE_GUIDE_MODULE; setHomeStep uses the same key in
     * SCHEDULE_GUIDE_HOME_MODULE, so the two guide progress values stay separate.
     */
    public static void setStep(Context conotext, int setp) {
        SharedPreferences sdf = conotext.getSharedPreferences(SCHEDULE_GUIDE_MODULE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sdf.edit();
        editor.putInt("step", setp);
        editor.commit();
    }

    public static int getStep(Context conotext) {
        int step = 0;
        try {
            SharedPreferences sdf = conotext.getSharedPreferences(SCHEDULE_GUIDE_MODULE, Context.MODE_PRIVATE);
            step = sdf.getInt("step", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return step;
    }

    public static void setHomeStep(Context conotext, int setp) {
        SharedPreferences sdf = conotext.getSharedPreferences(SCHEDULE_GUIDE_HOME_MODULE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sdf.edit();
        editor.putInt("step", setp);
        editor.commit();
    }

    /**
     * Returns 0 until setHomeStep stores a value.
     */
    public static int getHomeStep(Context conotext) {
        int homestep = 0;
        try {
            SharedPreferences sdf = conotext.getSharedPreferences(SCHEDULE_GUIDE_HOME_MODULE, Context.MODE_PRIVATE);
            homestep = sdf.getInt("step", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return homestep;
    }

    /**
     * The key embeds the league id, e.g. leagueId 42 gives "lastStageIdOfLeague42", so each league
     * keeps its own last stage. A null stageId throws on unboxing into putLong.
     */
    public static void setLaststageIdToPref(Context conotext, Long leagueId, Long stageId) {
        SharedPreferences sdf = conotext.getSharedPreferences(LAST_STAGE_MODULE, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sdf.edit();
        editor.putLong("lastStageIdOfLeague" + leagueId, stageId);
        editor.commit();
    }

    /**
     * Returns 0 (boxed) when that league has no stored stage.
     */
    public static Long getLaststageIdFromPref(Context conotext, Long leagueId) {
        SharedPreferences sdf = conotext.getSharedPreferences(LAST_STAGE_MODULE, Context.MODE_PRIVATE);
        Long lastStageid = sdf.getLong("lastStageIdOfLeague" + leagueId, 0);
        return lastStageid;
    }

    public static void setLeagueSeting(Context conotext, boolean setp) {
        SharedPreferences sdf = conotext.getSharedPreferences(LEAGUE_SETTING_MODULE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sdf.edit();
        editor.putBoolean("is_first_setting", setp);
        editor.commit();
    }

    /**
     * Defaults to false until setLeagueSeting stores a value.
     */
    public static boolean getLeagueSetting(Context conotext) {
        SharedPreferences sdf = conotext.getSharedPreferences(LEAGUE_SETTING_MODULE, Context.MODE_PRIVATE);
        boolean isFirstLeague = sdf.getBoolean("is_first_setting", false);
        return isFirstLeague;
    }

    public static void firstWelcomeConver(Context context) {
        SharedPreferences sdf = context.getSharedPreferences(WELCOME_FIRST_MODULE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sdf.edit();
        editor.putBoolean("firstIn", false);
        editor.commit();
    }

    /**
     * Defaults to true until firstWelcomeConver writes false; the key "firstIn" is independent of
     * the one in FIRST_IN_MODULE because the files differ.
     */
    public static Boolean getFirstWelcome(Context context) {
        SharedPreferences sdf = context.getSharedPreferences(WELCOME_FIRST_MODULE, Context.MODE_PRIVATE);
        boolean userFirst = sdf.getBoolean("firstIn", true);
        return userFirst;
    }

    public static void setLanguege(Context context, int id) {
        SharedPreferences sdf = context.getSharedPreferences(LANGUAGE_CHOICE_MODULE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sdf.edit();
        editor.putInt("langueId", id);
        editor.commit();
    }

    /**
     * Returns 0 when no language has been chosen.
     */
    public static int getLanguege(Context context) {
        SharedPreferences sdf = context.getSharedPreferences(LANGUAGE_CHOICE_MODULE, Context.MODE_PRIVATE);
        int id = sdf.getInt("langueId", 0);
        return id;
    }

    public static void firstFinish(Context context) {
        SharedPreferences sdf = context.getSharedPreferences(FIRST_IN_MODULE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sdf.edit();
        editor.putBoolean("firstIn", false);
        editor.commit();
    }

    /**
     * True until firstFinish stores false in the same file and key.
     */
    public static Boolean getFirst(Context context) {
        SharedPreferences sdf = context.getSharedPreferences(FIRST_IN_MODULE, Context.MODE_PRIVATE);
        boolean userFirst = sdf.getBoolean("firstIn", true);
        return userFirst;
    }

    public static void adminFirstFinish(Context context) {
        SharedPreferences sdf = context.getSharedPreferences(ADMIN_FIRST_IN_MODULE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sdf.edit();
        editor.putBoolean("andminFirstIn", false);
        editor.commit();
    }

    public static void adminTeamFirstFinish(Context context) {
        SharedPreferences sdf = context.getSharedPreferences(TEAM_ADMIN_FIRST_IN_MODULE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sdf.edit();
        editor.putBoolean("andminFirstIn", false);
        editor.commit();
    }

    /**
     * For a league admin this returns the stored flag, true until adminFirstFinish runs. For
     * anyone else it returns false and also commits false, so the same file then reads false even
     * if the user later becomes an admin.
     */
    public static Boolean getAdminFirst(Context context, boolean isleagueAdmin) {
        Boolean userFirst = false;
        SharedPreferences sdf = context.getSharedPreferences(ADMIN_FIRST_IN_MODULE, Context.MODE_PRIVATE);
        if (isleagueAdmin) {
            userFirst = sdf.getBoolean("andminFirstIn", true);
        } else {
            SharedPreferences.Editor editor = sdf.edit();
            editor.putBoolean("andminFirstIn", false);
            editor.commit();
        }
        return userFirst;
    }

    /**
     * Same logic as getAdminFirst but on TEAM_ADMIN_FIRST_IN_MODULE, whose flag
     * adminTeamFirstFinish clears.
     */
    public static Boolean getTeamAdminFirst(Context context, boolean isTeamAdmin) {
        Boolean userFirst = false;
        SharedPreferences sdf = context.getSharedPreferences(TEAM_ADMIN_FIRST_IN_MODULE, Context.MODE_PRIVATE);
        if (isTeamAdmin) {
            userFirst = sdf.getBoolean("andminFirstIn", true);
        } else {
            SharedPreferences.Editor editor = sdf.edit();
            editor.putBoolean("andminFirstIn", false);
            editor.commit();
        }
        return userFirst;
    }

    public static void firstInDataClaimConver(Context context) {
        SharedPreferences sdf = context.getSharedPreferences(ADMIN_DATA_CLAIM_MODULE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sdf.edit();
        editor.putBoolean("firstIn", false);
        editor.commit();
    }

    /**
     * True until firstInDataClaimConver stores false.
     */
    public static Boolean getFirstInDataClaim(Context context) {
        SharedPreferences sdf = context.getSharedPreferences(ADMIN_DATA_CLAIM_MODULE, Context.MODE_PRIVATE);
        boolean userFirst = sdf.getBoolean("firstIn", true);
        return userFirst;
    }

    public static void firstInScheduleConver(Context context) {
        SharedPreferences sdf = context.getSharedPreferences(SCHEDULE_FIRST_IN_MODULE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sdf.edit();
        editor.putBoolean("firstIn", false);
        editor.commit();
    }

    /**
     * True until firstInScheduleConver stores false.
     */
    public static Boolean getFirstInSchedule(Context context) {
        SharedPreferences sdf = context.getSharedPreferences(SCHEDULE_FIRST_IN_MODULE, Context.MODE_PRIVATE);
        boolean userFirst = sdf.getBoolean("firstIn", true);
        return userFirst;
    }

    public static void firstInAuthAty(Context context) {
        SharedPreferences sdf = context.getSharedPreferences(ADMIN_AUTHATY_MODULE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sdf.edit();
        editor.putBoolean("firstIn", false);
        editor.commit();
    }

    /**
     * True until firstInAuthAty stores false.
     */
    public static Boolean getFirstInAuthAty(Context context) {
        SharedPreferences sdf = context.getSharedPreferences(ADMIN_AUTHATY_MODULE, Context.MODE_PRIVATE);
        boolean userFirst = sdf.getBoolean("firstIn", true);
        return userFirst;
    }

    /**
     * 找人加队点击开启
     */
    public static void findClicked(Context context) {
        SharedPreferences sdf = context.getSharedPreferences(FIRST_FIND_MODULE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sdf.edit();
        editor.putBoolean("isfirstFind", false);
        editor.commit();
    }

    /**
     * Stores true under "isfirstFind"; getFirstFind defaults to false, so the flag reads true only
     * after this call and before findClicked.
     */
    public static void isFirstFind(Context context) {
        SharedPreferences sdf = context.getSharedPreferences(FIRST_FIND_MODULE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sdf.edit();
        editor.putBoolean("isfirstFind", true);
        editor.commit();
    }

    public static boolean getFirstFind(Context context) {
        SharedPreferences sdf = context.getSharedPreferences(FIRST_FIND_MODULE, Context.MODE_PRIVATE);
        boolean isFirstFind = sdf.getBoolean("isfirstFind", false);
        return isFirstFind;
    }

    /**
     * 找球队加队点击开启
     */
    public static void findTeamClicked(Context context) {
        SharedPreferences sdf = context.getSharedPreferences(FIRST_TEAM_FIND_MODULE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sdf.edit();
        editor.putBoolean("isfirstFind", false);
        editor.commit();
    }

    /**
     * Stores true; findTeamClicked stores false, and getFirstTeamFind defaults to false.
     */
    public static void isFirstTeamFind(Context context) {
        SharedPreferences sdf = context.getSharedPreferences(FIRST_TEAM_FIND_MODULE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sdf.edit();
        editor.putBoolean("isfirstFind", true);
        editor.commit();
    }

    public static boolean getFirstTeamFind(Context context) {
        SharedPreferences sdf = context.getSharedPreferences(FIRST_TEAM_FIND_MODULE, Context.MODE_PRIVATE);
        boolean isFirstFind = sdf.getBoolean("isfirstFind", false);
        return isFirstFind;
    }

    /**
     * 获取首次创建球队的Id
     */
    public static String getFirstTeamId(Context context) {
        // Returns the stored team id as a decimal string, or "0" when none is stored or after
        // teamApplyYet. A NullPointerException, such as from a null context, is printed and also
        // gives "0".
        long id = 0;
        try {
            SharedPreferences sdf = context.getSharedPreferences(CREATE_FIRST_TEAM_MODULE, Context.MODE_PRIVATE);
            id = sdf.getLong("isfirst", 0);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return String.valueOf(id);
    }

    /**
     * A null teamId throws on unboxing into putLong.
     */
    public static void isFirstCreateTeam(Context context, Long teamId) {
        SharedPreferences sdf = context.getSharedPreferences(CREATE_FIRST_TEAM_MODULE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sdf.edit();
        editor.putLong("isfirst", teamId);
        editor.commit();
    }

    /**
     * Resets the stored team id to 0, which getFirstTeamId reports as "0".
     */
    public static void teamApplyYet(Context context) {
        SharedPreferences sdf = context.getSharedPreferences(CREATE_FIRST_TEAM_MODULE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sdf.edit();
        editor.putLong("isfirst", 0);
        editor.commit();
    }

    /**
     * A null context returns 0 without opening any preferences file; 0 also means no league is
     * stored.
     */
    public static Long getFirstLeagueId(Context context) {
        if (context != null) {
            SharedPreferences sdf = context.getSharedPreferences(SETTING_DOT_MODULE, Context.MODE_PRIVATE);
            Long leagueId = sdf.getLong("isfirst", 0);
            return leagueId;
        } else {
            return 0l;
        }
    }

    public static void isFirstCreateLeague(Context context, Long leagueId) {
        SharedPreferences sdf = context.getSharedPreferences(SETTING_DOT_MODULE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sdf.edit();
        editor.putLong("isfirst", leagueId);
        editor.commit();
    }

    /**
     * Resets the stored league id to 0 in SETTING_DOT_MODULE.
     */
    public static void leagueApplyYet(Context context, Long leagueId) {
        SharedPreferences sdf = context.getSharedPreferences(SETTING_DOT_MODULE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sdf.edit();
        editor.putLong("isfirst", 0l);
        editor.commit();
    }

    /**
     * 保存的某个字符串值
     * 自定义文件名和属性名
     *
     * @param module 模块标识
     * @param key    属性值
     * @param value  存储值
     */
    public static void setStringInfo(String module, String key, String value) {
        // Uses the application context, so any caller can use it without an Activity; apply()
        // makes the value readable at once while the disk write runs in the background.
        SharedPreferences preferences = RenleriaApplication.context().getSharedPreferences(module, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * 存储某个 string 属性值到默认存储文件中
     *
     * @param key   键值名
     * @param value 存取值
     */
    public static void setString(String key, String value) {
        setStringInfo(DEFAULT_MODULE, key, value);
    }

    /**
     * 获取某个字符串值
     *
     * @param module 模块标识
     * @param key    键值名
     * @return 返回值
     */
    public static String getString(String module, String key) {
        // Returns "" for a missing key.
        SharedPreferences preferences = RenleriaApplication.context().getSharedPreferences(module, Context.MODE_PRIVATE);
        return preferences.getString(key, "");
    }

    public static String getString(String key) {
        return getString(DEFAULT_MODULE, key);
    }

    /**
     * 保存的某个长整型值
     *
     * @param module 模块标识
     * @param key    属性值
     * @param value  存储值
     */
    private static void setLongInfo(String module, String key, long value) {
        SharedPreferences preferences = RenleriaApplication.context().getSharedPreferences(module, Context.MODE_PRIVATE);
        // Chained edit and apply write this single value.
        preferences.edit().putLong(key, value).apply();
    }

    /**
     * 保存某个长整型属性值到存储文件中
     *
     * @param key   属性名
     * @param value 存取值
     */
    public static void setLong(String key, long value) {
        setLongInfo(DEFAULT_MODULE, key, value);
    }

    /**
     * 获取某个长整型值
     *
     * @param module 模块标识
     * @param key    键值名
     * @return 返回值
     */
    private static long getLongInfo(String module, String key) {
        SharedPreferences preferences = RenleriaApplication.context().getSharedPreferences(module, Context.MODE_PRIVATE);
        // Returns 0 for a missing key.
        return preferences.getLong(key, 0);
    }

    /**
     * 获取某个长整型属性值
     *
     * @param key 属性值
     * @return 返回值
     */
    public static long getLong(String key) {
        return getLongInfo(DEFAULT_MODULE, key);
    }

    /**
     * 保存某个布尔属性值到配置文件中
     *
     * @param module 模块标识
     * @param key    键值名
     * @param value  存取值
     */
    public static void setSpBooleanInfo(String module, String key, boolean value) {
        SharedPreferences preferences = RenleriaApplication.context().getSharedPreferences(module, Context.MODE_PRIVATE);
        // Single-value write with apply().
        preferences.edit().putBoolean(key, value).apply();
    }

    /**
     * 保存属性值到默认配置文件中
     *
     * @param key   属性值
     * @param value 存取值
     */
    public static void setSpBooleanInfo(String key, boolean value) {
        setSpBooleanInfo(DEFAULT_MODULE, key, value);
    }

    public static void setIntInfo(String module, String key, int value) {
        SharedPreferences preferences = RenleriaApplication.context().getSharedPreferences(module, Context.MODE_PRIVATE);
        // Single-value write with apply().
        preferences.edit().putInt(key, value).apply();
    }

    public static int getInt(String module, String key) {
        SharedPreferences preferences = RenleriaApplication.context().getSharedPreferences(module, Context.MODE_PRIVATE);
        // Returns 0 for a missing key.
        return preferences.getInt(key, 0);
    }

    /**
     * 获取由 setSpBooleanInfo() 保存的值
     *
     * @param module 模块标识
     * @param key    键值名
     * @return 返回值
     */
    public static boolean getSpBooleanInfo(String module, String key) {
        SharedPreferences preferences = RenleriaApplication.context().getSharedPreferences(module, Context.MODE_PRIVATE);
        // Returns false for a missing key.
        return preferences.getBoolean(key, false);
    }

    /**
     * 获取由 setSpBooleanInfo(String, boolean) 保存的值
     *
     * @param key 属性名
     * @return 属性值
     */
    public static boolean getSpBooleanInfo(String key) {
        return getSpBooleanInfo(DEFAULT_MODULE, key);
    }

    public static void setInt(String key, int value) {
        setIntInfo(DEFAULT_MODULE, key, value);
    }

    public static int getInt(String key) {
        return getInt(DEFAULT_MODULE, key);
    }

    public static boolean isLeagueWaitingPass(long leagueId) {
        SharedPreferences sharedPreferences = RenleriaApplication.context().getSharedPreferences(LEAGUES_WAITING_PASS_MODULE, Context.MODE_PRIVATE);
        // League ids are kept as decimal strings in one string set under "leagues", e.g. 7 is
        // stored as "7".
        Set<String> stringSet = sharedPreferences.getStringSet("leagues", new HashSet<String>());
        return stringSet.contains("" + leagueId);
    }

    public static void markLeagueWaitingPass(long leagueId, boolean waiting) {
        SharedPreferences sharedPreferences = RenleriaApplication.context().getSharedPreferences(LEAGUES_WAITING_PASS_MODULE, Context.MODE_PRIVATE);
        // 复制一份，不能直接修改 getStringSet 返回的集合
        Set<String> stringSet = new HashSet<>(sharedPreferences.getStringSet("leagues", new HashSet<String>()));
        // Adding an id already present or removing an absent one leaves the set unchanged, but the
        // set is still written back.
        if (waiting) {
            stringSet.add("" + leagueId);
        } else {
            stringSet.remove("" + leagueId);
        }
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putStringSet("leagues", stringSet);
        editor.apply();
    }

    public static void removeValue(String key) {
        // Removes one key from DEFAULT_MODULE; a missing key leaves the file as it is.
        RenleriaApplication.context().getSharedPreferences(DEFAULT_MODULE, Context.MODE_PRIVATE).edit().remove(key).apply();
    }

    public static void removeValue(String module, String key) {
        // Same as removeValue(key) but for any named file.
        RenleriaApplication.context().getSharedPreferences(module, Context.MODE_PRIVATE).edit().remove(key).apply();
    }
}
