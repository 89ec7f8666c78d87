/*
 * Holds app-wide constants (codes, storage keys, page addresses, brand names, shared date
 * formatters) and static helpers for ages, relative times and date comparisons. The four base
 * addresses are each chosen once, when the class is first loaded, by reading the "pre" and "debug"
 * flags through MMKVUtil, with "pre" taking precedence. Every page address built on a base
 * inherits that choice. twoDateDivider formats through the shared static formatters, so it shares
 * them with any other code that uses those fields.
 */
package net.renleria.common;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import net.renleria.util.MMKVUtil;

public class Constants {

    public static final int ACTION_CODE_1011 = 1011;
    public static final int ACTION_CODE_1012 = 1012;
    public static final int ACTION_CODE_1013 = 1013;
    public static final int ACTION_CODE_1014 = 1014;
    public static final int ACTION_CODE_1015 = 1015;
    public static final int ACTION_CODE_1016 = 1016;
    public static final int ACTION_CODE_1017 = 1017;

    public static final int ACTION_CODE_1118 = 1118;

    public static final String LIVE_DB_NAME = "live.db";

    public static final String QINIU_TRANSFER_PATH = "upload/__qiniu_transfer__/d06ec68dfc440b21ea5a3081d383f212";

    /*企业微信*/
    public static final String WECOM_KF_URL = "https://work.weixin.qq.com/kfid/YOUR_KF_ID_1";
    public static final String WECOM_KF_BACKUP_URL = "https://work.weixin.qq.com/kfid/YOUR_KF_ID_2";

    public static final String QQ_SUPPORT_URL = "https://support.qq.com/product/YOUR_PRODUCT_ID?d-wx-push=1";

    public static final String HELP_WIKI_URL_T = "https://docs.hoopsapp.example/wiki/RHSIw8NidiuMRBkBtoKcG2zynkg";
    public static final String HELP_WIKI_URL_U = "https://docs.hoopsapp.example/wiki/C3ftwEOhSiBnInkZ80Uc2h4snAh";
    public static final String HELP_WIKI_URL_V = "https://docs.hoopsapp.example/wiki/FEtIwn9Tri4eCukh0R4cwxLEnLg";
    public static final String HELP_WIKI_URL_W = "https://docs.hoopsapp.example/wiki/T9oewX2Qei6F0wkbZjvcdoVYnsb";
    public static final String HELP_WIKI_URL_X = "https://docs.hoopsapp.example/wiki/MjtYwGVtQiDO4QkgYw3cmOxLn6e";
    public static final String HELP_WIKI_URL_Y = "https://docs.hoopsapp.example/wiki/L3UFwOfPwiy1NrkhcyQcNaYRn0f";
    public static final String HELP_WIKI_URL_Z = "https://docs.hoopsapp.example/wiki/KpYowG8b4iYDoEkwv0ccAAJKnOd";
    public static final String HELP_WIKI_URL_A0 = "https://docs.hoopsapp.example/wiki/Am3HwxpIXi09BTk5XLGc5eoQnkc";

    /* 手机品牌信息 */
    public static final String BRAND_HUAWEI = "HUAWEI";
    public static final String BRAND_HONOR = "HONOR";

    public static final String BRAND_XIAOMI = "Xiaomi";

    public static final String BRAND_REDMI = "Redmi";

    public static final String BRAND_OPPO = "OPPO";

    public static final String BRAND_VIVO = "vivo";

    public static final int CATEGORY_ZERO = 0;
    public static final int CATEGORY_ONE = 1;
    public static final int CATEGORY_TWO = 2;
    public static final int CATEGORY_THREE = 3;

    public static final int CODE_101 = 101;
    public static final int CODE_105 = 105;
    public static final int CODE_106 = 106;

    public static final String TEAM_WEB_URL = "http://www.sportsapp.example/mb/team/";

    public static final String LEAGUE_ID_KEY = "leagueId";

    public static final String MONTH_KEY = "month";

    public static final String NEED_REFRESH_MINE_VIEW_KEY = "need_refresh_mine_view";

    public static final String START_KEY = "start";

    public static final String END_KEY = "end";

    /**
     * Differs from USER_ID_KEY in spelling ("userId" against "user_id"), so the two name different
     * entries and are not interchangeable.
     */
    public static final String USER_ID_CAMEL_KEY = "userId";

    public static final String CURRENT_USER_SEX_KEY = "current_user_sex";

    public static final String USER_ID_KEY = "user_id";

    public static final int STATUS_ZERO = 0;
    public static final int STATUS_ONE = 1;

    public static final String ACTION_DATA_KEY = "action_data";

    public static final String ACTION_DISCONNECT_KEY = "action_disconnect";

    /**
     * Resolved at class initialization: "pre" selects the pre-release host, otherwise "debug"
     * selects the test host, otherwise the production host. Because the field is static final,
     * changing either flag later leaves it unchanged in the running process.
     */
    public static final String API_BASE_URL = MMKVUtil.getBoolean("pre") ? "https://m.pre.sportsapp.example/" : (MMKVUtil.getBoolean("debug") ? "https://m.test.sportsapp.example/" : "https://m.sportsapp.example/");

    /**
     * Same flag order as API_BASE_URL; the flags are read again here, not taken from that field.
     */
    public static final String H5_BASE_URL = MMKVUtil.getBoolean("pre") ? "https://h5.pre.hoopsapp.example/" : (MMKVUtil.getBoolean("debug") ? "https://h5.test.hoopsapp.example/" : "https://h5.hoopsapp.example/");
    
    public static final String AS_BASE_URL = MMKVUtil.getBoolean("pre") ? "https://as.pre.hoopsapp.example/" : (MMKVUtil.getBoolean("debug") ? "https://as.test.hoopsapp.example/" : "https://as.hoopsapp.example/");
    
    public static final String AGREEMENT_BASE_URL = MMKVUtil.getBoolean("pre") ? "https://web.pre.hoopsapp.example/" : (MMKVUtil.getBoolean("debug") ? "https://web.test.hoopsapp.example/" : "https://web.hoopsapp.example/");

    /** With "debug2" set, HttpHelper sends every REST call to the backend stand-in at "stub_url". */
    public static final String STUB_BASE_URL = MMKVUtil.getBoolean("debug2") ? MMKVUtil.getString("stub_url", "http://127.0.0.1:18080/") : "";

    /** With "debug2" set, a camera's own address (ws://<its IP>:8443/ws) is the device stand-in at "device_stub" (host:port). */
    public static String deviceSocketUrl(String wsUrl) {
        // Empty unless "debug2" is set and "device_stub" holds a value, and an empty result
        // returns the address untouched.
        String stub = MMKVUtil.getBoolean("debug2") ? MMKVUtil.getString("device_stub", "") : "";
        return stub.isEmpty() ? wsUrl : wsUrl.replaceFirst("^ws://[0-9.]+:8443/", "ws://" + stub + "/");
    }

    public static final String PRIVACY_TERMS_TEXT = "隐私条款";
    public static final String SERVICE_TERMS_TEXT = "服务条款";

    public static final  String ICP_RECORD_URL = "https://beian.miit.gov.cn/?wm=1022#/Integrated/index";
    /**
     * These two are written out in full rather than built on AGREEMENT_BASE_URL, so the pre and
     * debug flags do not change them.
     */
    public static final String PRIVACY_AGREEMENT_URL = "https://web.hoopsapp.example/agreement?type=yinsi&source=assistant";
    public static final String SERVICE_AGREEMENT_URL = "https://web.hoopsapp.example/agreement?type=fuwu&source=lanqiu";
    public static final String PERMISSION_AGREEMENT_URL = AGREEMENT_BASE_URL + "agreement?type=permission&source=lanqiu";
    public static final String SDK_AGREEMENT_URL = AGREEMENT_BASE_URL + "agreement?type=sdk&source=assistant";
    public static final String MINORS_AGREEMENT_URL = AGREEMENT_BASE_URL + "agreement?type=minors&source=lanqiu";

    public static final  String WITHDRAW_PRIVACY_URL = AGREEMENT_BASE_URL +"agreement?type=withdrawYinsi&source=lanqiu";

    /**
     * Addresses ending in = or ? are prefixes: callers append an id or query text directly, so
     * LEAGUE_URL followed by 12 ends in league?leagueId=12.
     */
    public static final String LEAGUE_URL = API_BASE_URL + "league?leagueId=";

    public static final String SCHEDULE_DETAIL_URL = API_BASE_URL + "schedule/detail?scheduleId=";
    public static final String OTHER_SCHEDULE_DETAIL_URL = API_BASE_URL + "otherSchedule/detail?scheduleId=";
    public static final String LIVE_SCHEDULE_DETAIL_URL = API_BASE_URL + "schedule/detail?liveId=";
    public static final String LEAGUE_APPLY_TEAM_URL = API_BASE_URL + "league/applyTeam?leagueId=";
    public static final String TEAM_MANAGE_URL = AS_BASE_URL + "teamManage?";
    public static final String ENROLL_MANAGE_URL = AS_BASE_URL + "enrollManage?";
    public static final String ADD_TEAM_URL = AS_BASE_URL + "teamManage/addTeam?";

    public static final String DATA_POSTER_URL = AGREEMENT_BASE_URL + "schedule/dataPoster?scheduleId=";

    public static final String LEAGUE_ENROLL_URL = API_BASE_URL + "leagueEnroll?leagueId=";
    public static final String COMPETITION_AREA_URL = H5_BASE_URL + "competition/area?";

    public static final String ASSIST_INVITE_URL = API_BASE_URL + "assistInvite?";

    public static final String EXPLAIN_YISI_URL = API_BASE_URL + "explain?type=yisi";

    public static final String SAISHI_SERVICE_AGREEMENT_URL = AGREEMENT_BASE_URL + "agreement?type=saishifuwu&source=lanqiu";

    public static final String LX_VIP_REGISTER_URL = API_BASE_URL + "explain?type=lxVipRegister";

    public static final String CUSTOM_PAGE_URL = API_BASE_URL + "customPage?pageId=35&buildNum=";

    public static final String VER_CODE_URL = AGREEMENT_BASE_URL + "verCode?language=";

    public static final String LIVE_STREAMING_AGREEMENT_URL = AGREEMENT_BASE_URL + "agreement?type=woaozhibo&source=assistant";

    public static final String SELECT_LEAGUE_URL = AS_BASE_URL + "selectLeague?compId=";
    public static final String CREATE_LEAGUE_URL = API_BASE_URL + "createLeague/add?timestamp=";

    public static final String COMPETITION_URL = H5_BASE_URL + "competition?competitionId=";

    public static final String ADD_PLAYER_URL = AS_BASE_URL + "single/addOrEditPlayer?type=add&";

    public static final String SINGLE_COMPETITION_URL = AS_BASE_URL + "single/singleCompetition?";

    public static final String CREATE_TEAM_URL = AS_BASE_URL + "team/createTeam?";

    public static final String TEAM_MANAGEMENT_URL = AS_BASE_URL + "team/teamManagement?";

    public static final String ENTER_INTRODUCE_URL = API_BASE_URL + "enterIntroduce";

    public static final String SERVICE_STAFF_URL = API_BASE_URL + "serviceStaff";

    /**
     * SimpleDateFormat keeps working state per instance and is not thread-safe, and these shared
     * instances are not final. They use the device's default time zone and locale, so the E in the
     * weekday patterns prints the weekday name in that locale.
     */
    public static SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    public static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");
    public static SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm");
    public static SimpleDateFormat MONTH_DAY_TIME_FORMAT = new SimpleDateFormat("MM月dd日 HH:mm");
    public static SimpleDateFormat MONTH_DAY_WEEK_FORMAT = new SimpleDateFormat("MM月dd日 E");
    public static SimpleDateFormat MONTH_DAY_WEEK_TIME_FORMAT = new SimpleDateFormat("MM月dd日 E HH:mm");

    /**
     * Turns a past epoch-millisecond time into a relative label, or returns null for null input.
     * Each band truncates with integer division, so 90,000 ms gives 1分钟前 and ten days (864,000,000
     * ms) gives 1周前. From 28 days on, the exact time is printed instead, in GMT+08:00 rather than
     * the device zone.
     */
    public static String dateDistanceFromNow(Long dateLong) {
        String tempDate;
        if (dateLong == null) {
            return null;
        }
        Date now = new Date(System.currentTimeMillis());
        long between = now.getTime() - dateLong;

        if (between < 60 * 1000) {
            tempDate = ((between / 1000) + "秒前");
        } else if (between < 60 * 60 * 1000) {
            tempDate = ((between / 1000 / 60) + "分钟前");
        } else if (between < 24 * 60 * 60 * 1000) {
            tempDate = ((between / 60 / 60 / 1000) + "小时前");
        } else if (between < 7 * 24 * 60 * 60 * 1000) {
            tempDate = ((between / 1000 / 60 / 60 / 24) + "天前");
        } else if (between < 4L * 7 * 24 * 60 * 60 * 1000) {
            tempDate = ((between / 1000 / 60 / 60 / 24 / 7) + "周前");
        } else {
            SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            sd.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
            tempDate = sd.format(dateLong);
        }
        return tempDate;
    }

    /**
     * Returns whole years from birthDate to now, or -1 when birthDate is null. Throws
     * IllegalArgumentException for a date after the current moment.
     */
    public static int getAge(Date birthDate) {
        Calendar calendar = Calendar.getInstance();
        Calendar nowCalendar = Calendar.getInstance();
        int age = -1;
        if (birthDate != null) {
            nowCalendar.setTime(new Date());
            calendar.setTime(birthDate);
            if (calendar.after(nowCalendar)) {
                throw new IllegalArgumentException(new StringBuilder("Can't be born in the future").append("").toString());
            }
            age = nowCalendar.get(Calendar.YEAR) - calendar.get(Calendar.YEAR);
            // Zero-based month times 100 plus the day gives one int that orders by month first,
            // then day: the 15th of March gives 215 and the 2nd of April gives 302.
            int monthNow = nowCalendar.get(Calendar.MONTH) * 100 + nowCalendar.get(Calendar.DAY_OF_MONTH);
            int monthBirth = calendar.get(Calendar.MONTH) * 100 + calendar.get(Calendar.DAY_OF_MONTH);
            // The age is one year less until today's month and day reach the birth month and day.
            // Example: born in July, now in April and 24 calendar years later, gives 23.
            if (monthNow < monthBirth) {
                age--;
            }
        }
        return age;
    }


    /**
     * Puts a 1 in front of the id padded to six digits, so 42 becomes 1000042. A longer id is not
     * cut: 1234567 becomes 11234567.
     */
    public static String getCircleNumber(int id) {
        return String.format("1%06d", id);
    }


    /**
     * Returns -1 for null. Returns 1 when the date falls on the same day of the year as today,
     * whatever its year, and that check runs before the past-time check. Otherwise a date before
     * now throws IllegalArgumentException.
     */
    public static int pastTime(Date nowTime) {
        Calendar calendar = Calendar.getInstance();
        Calendar nowCalendar = Calendar.getInstance();
        int age = -1;
        if (nowTime != null) {
            nowCalendar.setTime(new Date());
            calendar.setTime(nowTime);
            // Despite their names, these two hold day-of-year values from 1 to 366, not months.
            int monthNow = nowCalendar.get(Calendar.DAY_OF_YEAR);
            int monthBirth = calendar.get(Calendar.DAY_OF_YEAR);
            if (monthNow == monthBirth) {
                return 1;
            }
            if (calendar.before(nowCalendar)) {
                throw new IllegalArgumentException("Can't set past time");
            }

            // The result is today's year minus the date's year, lowered by one when today's day of
            // year comes before the date's.
            age = nowCalendar.get(Calendar.YEAR) - calendar.get(Calendar.YEAR);

            if (monthNow < monthBirth) {
                age--;
            }
        }
        return age;
    }

    /**
     * Works like a comparator: -1 when nowTime is earlier than nextTime, 1 when it is later, and 0
     * when they are equal or either is null.
     */
    public static int starTimeAndEndTime(Date nowTime, Date nextTime) {
        Calendar calendar = Calendar.getInstance();
        Calendar nowCalendar = Calendar.getInstance();
        if (nowTime != null && nextTime != null) {
            calendar.setTime(nowTime);
            nowCalendar.setTime(nextTime);

            // Calendar.equals also compares settings such as time zone and leniency. Both
            // calendars come from getInstance with the same defaults, so only the instant decides
            // here.
            if (calendar.equals(nowCalendar)) {
                return 0;
            } else {
                if (calendar.before(nowCalendar)) {
                    return -1;
                } else {
                    if (calendar.after(nowCalendar)) {
                        return 1;
                    }
                }
            }
        }
        return 0;
    }

    /**
     * With both dates null the result is null. With one null, the other is printed in full through
     * the shared DATE_TIME_FORMAT.
     */
    public static String twoDateDivider(Date fDate, Date oDate) {
        if (oDate == null && fDate == null) {
            return null;
        }
        if (oDate == null) {
            return DATE_TIME_FORMAT.format(fDate);
        } else if (fDate == null) {
            return DATE_TIME_FORMAT.format(oDate);
        } else {
            // Gaps under four minutes give null, and so do negative gaps, where oDate comes first.
            // Gaps under an hour give only oDate's HH:mm, and longer ones give month, day and
            // time. Example: 600,000 ms is ten minutes, so only oDate's time is returned.
            long millionSeconds = oDate.getTime() - fDate.getTime();
            if (millionSeconds < 4 * 60 * 1000)
                return null;
            else if (millionSeconds < 60 * 60 * 1000)
                return TIME_FORMAT.format(oDate);
            else {
                return MONTH_DAY_TIME_FORMAT.format(oDate);
            }
        }

    }
}
