/*
 * A serializable data holder for one scheduled match: its ids, team names, colors, logos, total
 * and per-part scores, status strings, live and stream flags, and venue fields. Equality and
 * hashing go only through the raw scheduleId field. Many getters replace a null field with a
 * default: 0 for ids, scores, counts and parts, "" for the match time, and "red" or "blue" for the
 * team colors. The four color-mapping methods rely on those color defaults so their string switch
 * never sees null. forfeitType, forLiveMessageMatchStatus and canShowJumpBall turn status strings,
 * and stored live records for this schedule, into codes or flags, and canShowJumpBall needs
 * matchStatus to be set before it is called.
 */
package net.renleria.mvp.db;

import android.graphics.Color;

import java.io.Serializable;
import java.util.List;

import net.renleria.assistant.R;
import net.renleria.live.db.League;
import net.renleria.schedulelive.db.Daos;
import net.renleria.schedulelive.db.LiveRecordDao;
import net.renleria.util.CollectionUtil;

/**
 * The class implements Serializable without declaring a serialVersionUID, so the JVM derives one
 * from the class shape. Adding, removing or retyping a field changes that value, and instances
 * serialized before the change then fail to deserialize.
 */
public class Schedule implements Serializable {

    /**
     * START through END are the int codes 1 to 5, one per constant. Because they are compile-time
     * constants, callers get the literal values inlined, so changing one means recompiling every
     * class that reads it.
     */
    public static final int START = 1;

    public static final int VIDEO_LIVE = 2;

    public static final int TEXT_LIVE = 3;

    public static final int PLAYBACK = 4;

    public static final int END = 5;


    /**
     * forfeitType compares the forfeit string with these constant names (case-sensitive) and
     * returns their ordinals, so NORMAL, HOME and AWAY map to 0, 1 and 2. Reordering or inserting
     * constants changes those returned codes.
     */
    public enum Forfeit {
        NORMAL, HOME, AWAY
    }

    /**
     * This is the only field that equals and hashCode read. getScheduleId reports a null here as
     * 0, but equality still sees the null, so a schedule with a null id never equals one whose id
     * is 0.
     */
    private Long scheduleId;

    private Long stageId;

    private Long leagueId;

    /**
     * isLeagueSchedule reads this field directly. Null, 0 and negative values all mean the
     * schedule is not a league one, even though getSeasonId reports null as 0.
     */
    private Long seasonId;

    private String stageName;

    private String matchTime;

    /**
     * canShowJumpBall calls equals on this field without a null check, so it must be set before
     * that method runs. The string "before" is the value that method tests for.
     */
    private String matchStatus;

    private Long homeTeamId;

    private String homeTeamName;

    private Long awayTeamId;

    private String awayTeamName;

    /**
     * This field stays null until it is set, but getHomeTeamScore returns 0 in that case. toString
     * prints the raw field, so a log line can show null while the UI shows 0.
     */
    private Integer homeTeamScore;

    private Integer awayTeamScore;

    /**
     * This holds a lowercase color key such as "red" or "blue". The getters turn null into "red"
     * here and "blue" for the away team, and the four mapping methods send any unrecognized key to
     * their red branch.
     */
    private String homeTeamColor;

    private String awayTeamColor;

    private Long sportsCenterId;

    private String sportsCenterName;

    private Boolean isStatistics;

    private String liveStatus;

    private Long serverScheduleId;

    private Integer nowPart;

    private Integer nowTime;

    private Integer eachTime;

    private Long choosedPsId;

    private String statisticsType;

    /**
     * As a primitive, this field starts false and no constructor sets it. Only setShowLive changes
     * it.
     */
    private boolean showLive;

    private Integer homeTeamSupportCount;

    private Integer awayTeamSupportCount;

    private Boolean isProcessingData;

    private String homeTeamLogoUrl;

    private String awayTeamLogoUrl;

    private String scheduleType;

    private String longitude;

    private String latitude;

    private String distance;

    private String livePrice;

    /**
     * These are the per-part scores for up to four parts. Only the widest constructor and the
     * setters fill them, and each getter returns 0 while its field is null.
     */
    private Integer firstPartHomeScore;

    private Integer secondPartHomeScore;

    private Integer threePartHomeScore;

    private Integer fourPartHomeScore;

    private Integer firstPartAwayScore;

    private Integer secondPartAwayScore;

    private Integer threePartAwayScore;

    private Integer fourPartAwayScore;

    /**
     * This stores the forfeit side as free text. forfeitType maps exactly "HOME" and "AWAY" to
     * their codes, and null or any other text, including lowercase "home", gives the NORMAL code.
     */
    private String forfeit;

    private String matchFormat;

    private Integer currentPart;

    private boolean isAppointment;

    private Integer videoLiveStatus;

    private Integer abnormalMold;

    private Integer scheduleStatus;

    /**
     * Unlike most fields, this one is a primitive int, so it reads 0 until setSeasonStatus is
     * called and can never be null.
     */
    private int seasonStatus;

    private String leagueName;

    private String leagueLogoUrl;

    private String seasonName;

    private boolean isPushStreamLive;

    private String onlineHotCount;

    private Integer matchFrontEndStatus;

    /**
     * part and checked are primitives that no constructor sets and equals and hashCode ignore. Two
     * schedules with the same id are therefore equal even if one is checked and the other is not.
     */
    private int part;
    private boolean checked;

    /**
     * Only the constructor that also takes videoLiveStatus sets this field, along with setLeague.
     * toString prints it through League's own toString.
     */
    private League league;

    /**
     * All object fields start null and all primitives start 0 or false. Getters with defaults hide
     * the nulls, but getters such as getMatchStatus and getHomeTeamId return them unchanged.
     */
    public Schedule() {

    }

    /**
     * Two schedules are equal when this one's scheduleId is non-null and equals the other's raw
     * scheduleId field. A schedule with a null id therefore equals no Schedule at all. A
     * non-Schedule argument, or null, falls back to Object's identity comparison, so null gives
     * false.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj != null && obj instanceof Schedule) {
            return this.scheduleId != null && this.scheduleId.equals(((Schedule) obj).scheduleId);
        }
        return super.equals(obj);
    }

    /**
     * This matches equals: schedules that are equal share a non-null id and therefore the same
     * hash. A null id hashes to 0, which is safe because such a schedule equals no Schedule.
     */
    @Override
    public int hashCode() {
        return scheduleId == null ? 0 : scheduleId.hashCode();
    }

    /**
     * Only the id is set, so the object is enough for equality checks and for hash-based sets or
     * maps keyed by schedule.
     */
    public Schedule(Long scheduleId) {
        this.scheduleId = scheduleId;
    }



    /**
     * This is the short list form. stageId, seasonId, scores, colors and the other fields stay
     * null, so isLeagueSchedule returns false and the color getters fall back to "red" and "blue".
     */
    public Schedule(Long scheduleId, Long leagueId, String matchTime, String stageName, String statisticsType, Long homeTeamId,
                    String homeTeamName, Long awayTeamId, String awayTeamName, String sportsCenterName, String liveStatus, String matchStatus) {
        this.scheduleId = scheduleId;
        this.leagueId = leagueId;
        this.matchTime = matchTime;
        this.stageName = stageName;
        this.statisticsType = statisticsType;
        this.homeTeamId = homeTeamId;
        this.homeTeamName = homeTeamName;
        this.awayTeamId = awayTeamId;
        this.awayTeamName = awayTeamName;
        this.sportsCenterName = sportsCenterName;
        this.liveStatus = liveStatus;
        this.matchStatus = matchStatus;
    }

    /**
     * This constructor is the same as the twelve-argument one but also stores matchFormat. The
     * arguments are positional and several share a type (Long or String), so swapping two of them
     * still compiles but fills the wrong fields.
     */
    public Schedule(Long scheduleId, Long leagueId, String matchTime, String stageName, String statisticsType, Long homeTeamId,
                    String homeTeamName, Long awayTeamId, String awayTeamName, String sportsCenterName, String liveStatus, String matchStatus, String matchFormat) {
        this.scheduleId = scheduleId;
        this.leagueId = leagueId;
        this.matchTime = matchTime;
        this.stageName = stageName;
        this.statisticsType = statisticsType;
        this.homeTeamId = homeTeamId;
        this.homeTeamName = homeTeamName;
        this.awayTeamId = awayTeamId;
        this.awayTeamName = awayTeamName;
        this.sportsCenterName = sportsCenterName;
        this.liveStatus = liveStatus;
        this.matchStatus = matchStatus;
        this.matchFormat = matchFormat;
    }

    /**
     * This form stores scheduleType but not videoLiveStatus, league, eachTime, distance, per-part
     * scores, forfeit, matchFormat or currentPart. It differs from the constructor below only in
     * taking scheduleType where that one takes videoLiveStatus and league.
     */
    public Schedule(Long scheduleId, Long stageId, Long leagueId, Long seasonId, String stageName, String matchTime, String matchStatus, Long homeTeamId,
                    String homeTeamName, Long awayTeamId, String awayTeamName, Integer homeTeamScore, Integer awayTeamScore, String homeTeamColor,
                    String awayTeamColor, Long sportsCenterId, String sportsCenterName, Boolean isStatistics, String liveStatus, Long serverScheduleId,
                    Integer nowPart, Integer nowTime, Long choosedPsId, String statisticsType, Integer homeTeamSupportCount, Integer awayTeamSupportCount, Boolean isProcessingData,
                    String homeTeamLogoUrl, String awayTeamLogoUrl, String scheduleType, String longitude, String latitude) {

        this.scheduleId = scheduleId;
        this.stageId = stageId;
        this.leagueId = leagueId;
        this.seasonId = seasonId;
        this.stageName = stageName;
        this.matchTime = matchTime;
        this.matchStatus = matchStatus;
        this.homeTeamId = homeTeamId;
        this.homeTeamName = homeTeamName;
        this.awayTeamId = awayTeamId;
        this.awayTeamName = awayTeamName;
        this.homeTeamScore = homeTeamScore;
        this.awayTeamScore = awayTeamScore;
        this.homeTeamColor = homeTeamColor;
        this.awayTeamColor = awayTeamColor;
        this.sportsCenterId = sportsCenterId;
        this.sportsCenterName = sportsCenterName;
        this.isStatistics = isStatistics;
        this.liveStatus = liveStatus;
        this.serverScheduleId = serverScheduleId;
        this.nowPart = nowPart;
        this.nowTime = nowTime;
        this.choosedPsId = choosedPsId;
        this.statisticsType = statisticsType;
        this.homeTeamSupportCount = homeTeamSupportCount;
        this.awayTeamSupportCount = awayTeamSupportCount;
        this.isProcessingData = isProcessingData;
        this.homeTeamLogoUrl = homeTeamLogoUrl;
        this.awayTeamLogoUrl = awayTeamLogoUrl;
        this.scheduleType = scheduleType;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    /**
     * This is the only constructor that sets videoLiveStatus and league, and it leaves
     * scheduleType null. With this many positional Long and String parameters, check the argument
     * order against the parameter list when editing a call.
     */
    public Schedule(Long scheduleId, Long stageId, Long leagueId, Long seasonId, String stageName, String matchTime, String matchStatus, Long homeTeamId,
                    String homeTeamName, Long awayTeamId, String awayTeamName, Integer homeTeamScore, Integer awayTeamScore, String homeTeamColor,
                    String awayTeamColor, Long sportsCenterId, String sportsCenterName, Boolean isStatistics, String liveStatus, Long serverScheduleId,
                    Integer nowPart, Integer nowTime, Long choosedPsId, String statisticsType, Integer homeTeamSupportCount, Integer awayTeamSupportCount, Boolean isProcessingData,
                    String homeTeamLogoUrl, String awayTeamLogoUrl, String longitude, String latitude, Integer videoLiveStatus, League league) {

        this.scheduleId = scheduleId;
        this.stageId = stageId;
        this.leagueId = leagueId;
        this.seasonId = seasonId;
        this.stageName = stageName;
        this.matchTime = matchTime;
        this.matchStatus = matchStatus;
        this.homeTeamId = homeTeamId;
        this.homeTeamName = homeTeamName;
        this.awayTeamId = awayTeamId;
        this.awayTeamName = awayTeamName;
        this.homeTeamScore = homeTeamScore;
        this.awayTeamScore = awayTeamScore;
        this.homeTeamColor = homeTeamColor;
        this.awayTeamColor = awayTeamColor;
        this.sportsCenterId = sportsCenterId;
        this.sportsCenterName = sportsCenterName;
        this.isStatistics = isStatistics;
        this.liveStatus = liveStatus;
        this.serverScheduleId = serverScheduleId;
        this.nowPart = nowPart;
        this.nowTime = nowTime;
        this.choosedPsId = choosedPsId;
        this.statisticsType = statisticsType;
        this.homeTeamSupportCount = homeTeamSupportCount;
        this.awayTeamSupportCount = awayTeamSupportCount;
        this.isProcessingData = isProcessingData;
        this.homeTeamLogoUrl = homeTeamLogoUrl;
        this.awayTeamLogoUrl = awayTeamLogoUrl;
        this.longitude = longitude;
        this.latitude = latitude;
        this.videoLiveStatus = videoLiveStatus;
        this.league = league;
    }

    /**
     * This constructor takes the same list as the one above minus videoLiveStatus and league, so
     * both of those stay null. scheduleType is not set here either.
     */
    public Schedule(Long scheduleId, Long stageId, Long leagueId, Long seasonId, String stageName, String matchTime, String matchStatus, Long homeTeamId,
                    String homeTeamName, Long awayTeamId, String awayTeamName, Integer homeTeamScore, Integer awayTeamScore, String homeTeamColor,
                    String awayTeamColor, Long sportsCenterId, String sportsCenterName, Boolean isStatistics, String liveStatus, Long serverScheduleId,
                    Integer nowPart, Integer nowTime, Long choosedPsId, String statisticsType, Integer homeTeamSupportCount, Integer awayTeamSupportCount, Boolean isProcessingData,
                    String homeTeamLogoUrl, String awayTeamLogoUrl, String longitude, String latitude) {

        this.scheduleId = scheduleId;
        this.stageId = stageId;
        this.leagueId = leagueId;
        this.seasonId = seasonId;
        this.stageName = stageName;
        this.matchTime = matchTime;
        this.matchStatus = matchStatus;
        this.homeTeamId = homeTeamId;
        this.homeTeamName = homeTeamName;
        this.awayTeamId = awayTeamId;
        this.awayTeamName = awayTeamName;
        this.homeTeamScore = homeTeamScore;
        this.awayTeamScore = awayTeamScore;
        this.homeTeamColor = homeTeamColor;
        this.awayTeamColor = awayTeamColor;
        this.sportsCenterId = sportsCenterId;
        this.sportsCenterName = sportsCenterName;
        this.isStatistics = isStatistics;
        this.liveStatus = liveStatus;
        this.serverScheduleId = serverScheduleId;
        this.nowPart = nowPart;
        this.nowTime = nowTime;
        this.choosedPsId = choosedPsId;
        this.statisticsType = statisticsType;
        this.homeTeamSupportCount = homeTeamSupportCount;
        this.awayTeamSupportCount = awayTeamSupportCount;
        this.isProcessingData = isProcessingData;
        this.homeTeamLogoUrl = homeTeamLogoUrl;
        this.awayTeamLogoUrl = awayTeamLogoUrl;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    /**
     * This is the widest form and the only one that sets eachTime, distance, the eight per-part
     * scores, forfeit, matchFormat and currentPart. It does not set videoLiveStatus or league.
     */
    public Schedule(Long scheduleId, Long stageId, Long leagueId, Long seasonId, String stageName, String matchTime,
                    String matchStatus, Long homeTeamId, String homeTeamName, Long awayTeamId, String awayTeamName,
                    Integer homeTeamScore, Integer awayTeamScore, String homeTeamColor, String awayTeamColor, Long sportsCenterId,
                    String sportsCenterName, Boolean isStatistics, String liveStatus, Long serverScheduleId, Integer nowPart,
                    Integer nowTime, Integer eachTime, Long choosedPsId, String statisticsType, Integer homeTeamSupportCount, Integer awayTeamSupportCount, Boolean isProcessingData,
                    String homeTeamLogoUrl, String awayTeamLogoUrl, String scheduleType, String longitude, String latitude, String distance,
                    Integer firstPartHomeScore, Integer secondPartHomeScore, Integer threePartHomeScore, Integer fourPartHomeScore,
                    Integer firstPartAwayScore, Integer secondPartAwayScore, Integer threePartAwayScore, Integer fourPartAwayScore, String forfeit,
                    String matchFormat, Integer currentPart) {
        this.scheduleId = scheduleId;
        this.stageId = stageId;
        this.leagueId = leagueId;
        this.seasonId = seasonId;
        this.stageName = stageName;
        this.matchTime = matchTime;
        this.matchStatus = matchStatus;
        this.homeTeamId = homeTeamId;
        this.homeTeamName = homeTeamName;
        this.awayTeamId = awayTeamId;
        this.awayTeamName = awayTeamName;
        this.homeTeamScore = homeTeamScore;
        this.awayTeamScore = awayTeamScore;
        this.homeTeamColor = homeTeamColor;
        this.awayTeamColor = awayTeamColor;
        this.sportsCenterId = sportsCenterId;
        this.sportsCenterName = sportsCenterName;
        this.isStatistics = isStatistics;
        this.liveStatus = liveStatus;
        this.serverScheduleId = serverScheduleId;
        this.nowPart = nowPart;
        this.nowTime = nowTime;
        this.eachTime = eachTime;
        this.choosedPsId = choosedPsId;
        this.statisticsType = statisticsType;
        this.homeTeamSupportCount = homeTeamSupportCount;
        this.awayTeamSupportCount = awayTeamSupportCount;
        this.isProcessingData = isProcessingData;
        this.homeTeamLogoUrl = homeTeamLogoUrl;
        this.awayTeamLogoUrl = awayTeamLogoUrl;
        this.scheduleType = scheduleType;
        this.longitude = longitude;
        this.latitude = latitude;
        this.distance = distance;
        this.firstPartHomeScore = firstPartHomeScore;
        this.secondPartHomeScore = secondPartHomeScore;
        this.threePartHomeScore = threePartHomeScore;
        this.fourPartHomeScore = fourPartHomeScore;
        this.firstPartAwayScore = firstPartAwayScore;
        this.secondPartAwayScore = secondPartAwayScore;
        this.threePartAwayScore = threePartAwayScore;
        this.fourPartAwayScore = fourPartAwayScore;
        this.forfeit = forfeit;
        this.matchFormat = matchFormat;
        this.currentPart = currentPart;
    }

    /**
     * The test needs a non-null, positive id. For example, seasonId 12 gives true, while 0, -1 or
     * null all give false.
     */
    public boolean isLeagueSchedule() {
        return this.seasonId != null && this.seasonId > 0L;
    }

    /**
     * This returns 0 rather than null, so callers can add or compare the result without a null
     * check. The stored field is left unchanged.
     */
    public Integer getAwayTeamScore() {
        return this.awayTeamScore == null ? 0 : this.awayTeamScore;
    }

    public Integer getHomeTeamScore() {
        return this.homeTeamScore == null ? 0 : this.homeTeamScore;
    }

    /**
     * The color comes from the getters, so a null home color maps to "red" and a null away color
     * to "blue" before the switch. A switch on a null String would throw. Matching is exact and
     * case-sensitive: "Red" or "orange" falls to the default red drawable.
     */
    public int getCircleDrawableId(boolean isHome) {
        String color = isHome ? getHomeTeamColor() : getAwayTeamColor();
        switch (color) {
            case "red":
                return R.drawable.shape_team_color_red;
            case "blue":
                return R.drawable.shape_team_color_blue;
            case "white":
                return R.drawable.white_uniform;
            case "black":
                return R.drawable.shape_team_color_black;
            case "yellow":
                return R.drawable.shape_team_color_yellow;
            case "green":
                return R.drawable.shape_team_color_green;
            case "purple":
                return R.drawable.shape_team_color_puprle;
            default:
                return R.drawable.shape_team_color_red;
        }
    }

    /**
     * This uses the same key resolution as getCircleDrawableId but returns ring drawables. A null
     * away color gives "blue" and so ring_blue, and any unknown key gives ring_red.
     */
    public int getRingDrawableId(boolean isHome) {
        String color = isHome ? getHomeTeamColor() : getAwayTeamColor();
        switch (color) {
            case "red":
                return R.drawable.ring_red;
            case "blue":
                return R.drawable.ring_blue;
            case "white":
                return R.drawable.ring_white;
            case "black":
                return R.drawable.ring_black;
            case "yellow":
                return R.drawable.ring_yellow;
            case "green":
                return R.drawable.ring_green;
            case "purple":
                return R.drawable.ring_purple;
            default:
                return R.drawable.ring_red;
        }
    }

    /**
     * liveRecord 获取颜色
     */
    public int getLiveRecordTeamColorDrawable(boolean isHome) {
        // The defaults come from the getters exactly as in the other mappers, so the switch never
        // receives null. Unknown keys give the red background.
        String color = isHome ? getHomeTeamColor() : getAwayTeamColor();

        switch (color) {
            case "red":
                return R.drawable.shape_live_record_bg_red_4;
            case "blue":
                return R.drawable.shape_live_record_bg_blue_4;
            case "white":
                return R.drawable.shape_white_4;
            case "black":
                return R.drawable.shape_live_record_bg_black_4;
            case "yellow":
                return R.drawable.shape_live_record_bg_yellow_4;
            case "green":
                return R.drawable.shape_live_record_bg_green_4;
            case "purple":
                return R.drawable.shape_live_record_bg_purple_4;
            default:
                return R.drawable.shape_live_record_bg_red_4;
        }
    }

    /**
     * This returns an Android color resource id, not a color value, so callers must resolve it
     * through Resources or a context before drawing with it.
     */
    public int getTeamColorResInt(boolean isHome) {
        String color = isHome ? getHomeTeamColor() : getAwayTeamColor();
        switch (color) {
            case "red":
                return R.color.teamColorRed;
            case "blue":
                return R.color.teamColorBlue;
            case "white":
                return R.color.colorWhite;
            case "black":
                return R.color.teamColorBlack;
            case "yellow":
                return R.color.teamColorYellow;
            case "green":
                return R.color.teamColorGreen;
            case "purple":
                return R.color.teamColorPurple;
            default:
                return R.color.teamColorRed;
        }
    }

    /**
     * Unlike getTeamColorResInt, this returns a ready ARGB int. Color.parseColor parses the hex
     * string on every call, and the default branch repeats the red case, so unknown keys render
     * red.
     */
    public int getTeamColorInt(boolean isHome) {
        String color = isHome ? getHomeTeamColor() : getAwayTeamColor();
        switch (color) {
            case "red":
                return Color.parseColor("#FC5656");
            case "blue":
                return Color.parseColor("#6FA7FF");
            case "white":
                return Color.parseColor("#FFFFFF");
            case "black":
                return Color.parseColor("#373737");
            case "yellow":
                return Color.parseColor("#FCD152");
            case "green":
                return Color.parseColor("#4FE8CB");
            case "purple":
                return Color.parseColor("#A46FFF");
            default:
                return Color.parseColor("#FC5656");
        }
    }

    /**
     * When the field is null, the int 0 widens to long and is boxed, so callers get a Long 0
     * rather than null. equals and hashCode still read the raw field.
     */
    public Long getScheduleId() {
        return scheduleId == null ? 0 : scheduleId;
    }

    public void setScheduleId(Long scheduleId) {
        this.scheduleId = scheduleId;
    }

    public Long getStageId() {
        return stageId == null ? 0 : stageId;
    }

    public void setStageId(Long stageId) {
        this.stageId = stageId;
    }

    public Long getLeagueId() {
        return leagueId == null ? 0 : leagueId;
    }

    public void setLeagueId(Long leagueId) {
        this.leagueId = leagueId;
    }

    public Long getSeasonId() {
        return seasonId == null ? 0 : seasonId;
    }

    public void setSeasonId(Long seasonId) {
        this.seasonId = seasonId;
    }

    public String getStageName() {
        return stageName;
    }

    public void setStageName(String stageName) {
        this.stageName = stageName;
    }

    /**
     * This returns "" for a missing time, so string operations on the result cannot throw on null.
     * An empty result means no time was set.
     */
    public String getMatchTime() {
        return matchTime == null ? "" : matchTime;
    }

    public void setMatchTime(String matchTime) {
        this.matchTime = matchTime;
    }

    public String getMatchStatus() {
        return matchStatus;
    }

    public void setMatchStatus(String matchStatus) {
        this.matchStatus = matchStatus;
    }

    public Long getHomeTeamId() {
        return homeTeamId;
    }

    public void setHomeTeamId(Long homeTeamId) {
        this.homeTeamId = homeTeamId;
    }

    public String getHomeTeamName() {
        return homeTeamName;
    }

    public void setHomeTeamName(String homeTeamName) {
        this.homeTeamName = homeTeamName;
    }

    public Long getAwayTeamId() {
        return awayTeamId;
    }

    public void setAwayTeamId(Long awayTeamId) {
        this.awayTeamId = awayTeamId;
    }

    public String getAwayTeamName() {
        return awayTeamName;
    }

    public void setAwayTeamName(String awayTeamName) {
        this.awayTeamName = awayTeamName;
    }

    public void setHomeTeamScore(Integer homeTeamScore) {
        this.homeTeamScore = homeTeamScore;
    }

    public void setAwayTeamScore(Integer awayTeamScore) {
        this.awayTeamScore = awayTeamScore;
    }

    /**
     * This default keeps every color-mapping method off a null switch. A missing home color
     * resolves to "red" here.
     */
    public String getHomeTeamColor() {
        return homeTeamColor == null ? "red" : homeTeamColor;
    }

    public void setHomeTeamColor(String homeTeamColor) {
        this.homeTeamColor = homeTeamColor;
    }

    /**
     * A missing away color resolves to "blue", so a schedule with no colors set shows red against
     * blue.
     */
    public String getAwayTeamColor() {
        return awayTeamColor == null ? "blue" : awayTeamColor;
    }

    public void setAwayTeamColor(String awayTeamColor) {
        this.awayTeamColor = awayTeamColor;
    }

    @Deprecated
    public Long getSportsCenterId() {
        return sportsCenterId;
    }

    @Deprecated
    public void setSportsCenterId(Long sportsCenterId) {
        this.sportsCenterId = sportsCenterId;
    }

    public String getSportsCenterName() {
        return sportsCenterName;
    }

    public void setSportsCenterName(String sportsCenterName) {
        this.sportsCenterName = sportsCenterName;
    }

    public Boolean getIsStatistics() {
        return isStatistics;
    }

    public void setIsStatistics(Boolean isStatistics) {
        this.isStatistics = isStatistics;
    }

    public String getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(String liveStatus) {
        this.liveStatus = liveStatus;
    }

    /**
     * This returns Long 0 when the field is null, the same as getScheduleId. A 0 therefore cannot
     * be told apart from an unset value.
     */
    public Long getServerScheduleId() {
        return serverScheduleId == null ? 0 : serverScheduleId;
    }

    public void setServerScheduleId(Long serverScheduleId) {
        this.serverScheduleId = serverScheduleId;
    }

    public Integer getNowPart() {
        return nowPart == null ? 0 : nowPart;
    }

    public void setNowPart(Integer nowPart) {
        this.nowPart = nowPart;
    }

    public Integer getNowTime() {
        return nowTime == null ? 0 : nowTime;
    }

    public void setNowTime(Integer nowTime) {
        this.nowTime = nowTime;
    }

    public Long getChoosedPsId() {
        return choosedPsId == null ? 0 : choosedPsId;
    }

    public void setChoosedPsId(Long choosedPsId) {
        this.choosedPsId = choosedPsId;
    }

    public String getStatisticsType() {
        return statisticsType;
    }

    public void setStatisticsType(String statisticsType) {
        this.statisticsType = statisticsType;
    }

    /**
     * part is a primitive that starts at 0 and is set only through setPart. It is separate from
     * nowPart and currentPart, which have their own fields and null-to-0 getters.
     */
    public int getPart() {
        return part;
    }

    public void setPart(int part) {
        this.part = part;
    }

    public Integer getEachTime() {
        return eachTime == null ? 0 : eachTime;
    }

    public void setEachTime(Integer eachTime) {
        this.eachTime = eachTime;
    }

    public boolean isShowLive() {
        return showLive;
    }

    public void setShowLive(boolean showLive) {
        this.showLive = showLive;
    }

    /**
     * This returns 0 when the field is null. Both support-count setters also store null as 0, so
     * after any setter call the field itself is non-null.
     */
    public Integer getAwayTeamSupportCount() {
        return awayTeamSupportCount == null ? 0 : awayTeamSupportCount;
    }

    /**
     * Null is coerced to 0 at write time, unlike the score setters, which store null and leave the
     * 0 to their getters.
     */
    public void setAwayTeamSupportCount(Integer awayTeamSupportCount) {
        this.awayTeamSupportCount = awayTeamSupportCount == null ? 0 : awayTeamSupportCount;
    }

    public Integer getHomeTeamSupportCount() {
        return homeTeamSupportCount == null ? 0 : homeTeamSupportCount;
    }

    /**
     * This applies the same null-to-0 coercion as the away setter. The constructors that take
     * these counts assign them directly and can still leave null, which the getter covers.
     */
    public void setHomeTeamSupportCount(Integer homeTeamSupportCount) {
        this.homeTeamSupportCount = homeTeamSupportCount == null ? 0 : homeTeamSupportCount;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public Boolean getIsProcessingData() {
        return isProcessingData;
    }

    public void setIsProcessingData(Boolean isProcessingData) {
        this.isProcessingData = isProcessingData;
    }

    public String getHomeTeamLogoUrl() {
        return homeTeamLogoUrl;
    }

    public void setHomeTeamLogoUrl(String homeTeamLogoUrl) {
        this.homeTeamLogoUrl = homeTeamLogoUrl;
    }

    public String getAwayTeamLogoUrl() {
        return awayTeamLogoUrl;
    }

    public void setAwayTeamLogoUrl(String awayTeamLogoUrl) {
        this.awayTeamLogoUrl = awayTeamLogoUrl;
    }

    public String getScheduleType() {
        return scheduleType;
    }

    public void setScheduleType(String scheduleType) {
        this.scheduleType = scheduleType;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }


    public String getLivePrice() {
        return livePrice;
    }

    public void setLivePrice(String livePrice) {
        this.livePrice = livePrice;
    }

    public Integer getFirstPartHomeScore() {
        return firstPartHomeScore == null ? 0 : firstPartHomeScore;
    }

    public void setFirstPartHomeScore(Integer firstPartHomeScore) {
        this.firstPartHomeScore = firstPartHomeScore;
    }

    public Integer getSecondPartHomeScore() {
        return secondPartHomeScore == null ? 0 : secondPartHomeScore;
    }

    public void setSecondPartHomeScore(Integer secondPartHomeScore) {
        this.secondPartHomeScore = secondPartHomeScore;
    }

    public Integer getThreePartHomeScore() {
        return threePartHomeScore == null ? 0 : threePartHomeScore;
    }

    public void setThreePartHomeScore(Integer threePartHomeScore) {
        this.threePartHomeScore = threePartHomeScore;
    }

    public Integer getFourPartHomeScore() {
        return fourPartHomeScore == null ? 0 : fourPartHomeScore;
    }

    public void setFourPartHomeScore(Integer fourPartHomeScore) {
        this.fourPartHomeScore = fourPartHomeScore;
    }

    public Integer getFirstPartAwayScore() {
        return firstPartAwayScore == null ? 0 : firstPartAwayScore;
    }

    public void setFirstPartAwayScore(Integer firstPartAwayScore) {
        this.firstPartAwayScore = firstPartAwayScore;
    }

    public Integer getSecondPartAwayScore() {
        return secondPartAwayScore == null ? 0 : secondPartAwayScore;
    }

    public void setSecondPartAwayScore(Integer secondPartAwayScore) {
        this.secondPartAwayScore = secondPartAwayScore;
    }

    public Integer getThreePartAwayScore() {
        return threePartAwayScore == null ? 0 : threePartAwayScore;
    }

    public void setThreePartAwayScore(Integer threePartAwayScore) {
        this.threePartAwayScore = threePartAwayScore;
    }

    public Integer getFourPartAwayScore() {
        return fourPartAwayScore == null ? 0 : fourPartAwayScore;
    }

    public void setFourPartAwayScore(Integer fourPartAwayScore) {
        this.fourPartAwayScore = fourPartAwayScore;
    }

    public String getForfeit() {
        return forfeit;
    }

    public void setForfeit(String forfeit) {
        this.forfeit = forfeit;
    }

    /**
     * 0:正常，1:主队弃权，2:客队弃权
     */

    public int forfeitType() {
        // A null forfeit goes straight to the NORMAL code, 0, without calling equals.
        if (forfeit != null) {
            // toString on an enum constant returns its name, so this compares with exactly "HOME".
            // For example, forfeit "AWAY" skips this branch and returns AWAY's ordinal, 2.
            if (forfeit.equals(Forfeit.HOME.toString())) {
                return Forfeit.HOME.ordinal();
            } else if (forfeit.equals(Forfeit.AWAY.toString())) {
                return Forfeit.AWAY.ordinal();
            } else {
                return Forfeit.NORMAL.ordinal();
            }
        } else {
            return Forfeit.NORMAL.ordinal();
        }
    }

    public String getMatchFormat() {
        return matchFormat;
    }

    public void setMatchFormat(String matchFormat) {
        this.matchFormat = matchFormat;
    }

    public Integer getCurrentPart() {
        return currentPart == null ? 0 : currentPart;
    }

    public void setCurrentPart(Integer currentPart) {
        this.currentPart = currentPart;
    }

    public boolean isAppointment() {
        return isAppointment;
    }

    public void setAppointment(boolean appointment) {
        isAppointment = appointment;
    }

    /**
     * This uses no fields and maps exactly "before" to "1" and "on" to "2". Every other value,
     * including "", gives "3". A null status throws NullPointerException, because equals is called
     * on the argument.
     */
    public String forLiveMessageMatchStatus(String status) {
        if (status.equals("before"))
            return "1";
        else if (status.equals("on"))
            return "2";
        else
            return "3";
    }

    public Integer getVideoLiveStatus() {
        return videoLiveStatus;
    }

    public void setVideoLiveStatus(Integer videoLiveStatus) {
        this.videoLiveStatus = videoLiveStatus;
    }

    public boolean canShowJumpBall() {
        // Each call runs a query through Daos.liveRecord for records whose scheduleId equals the
        // raw field and whose isDelete flag is false. The query is synchronous on the calling
        // thread.
        List<LiveRecord> listRecord = Daos.liveRecord.queryBuilder().where(LiveRecordDao.Properties.scheduleIdProperty.eq(this.scheduleId),
                LiveRecordDao.Properties.isDeleteProperty.eq(false)).list();
        // Because && binds tighter than ||, the result is true exactly when the query returns no
        // live records. matchStatus.equals is still evaluated first, so a null matchStatus throws
        // before the list is checked.
        return matchStatus.equals("before") && CollectionUtil.isEmpty(listRecord) || CollectionUtil.isEmpty(listRecord);
    }

    public Integer getAbnormalMold() {
        return abnormalMold == null ? 0 : abnormalMold;
    }

    public void setAbnormalMold(Integer abnormalMold) {
        this.abnormalMold = abnormalMold;
    }

    public League getLeague() {
        return league;
    }

    public void setLeague(League league) {
        this.league = league;
    }

    public Integer getScheduleStatus() {
        return scheduleStatus;
    }

    public void setScheduleStatus(Integer scheduleStatus) {
        this.scheduleStatus = scheduleStatus;
    }

    public int getSeasonStatus() {
        return seasonStatus;
    }

    public void setSeasonStatus(int seasonStatus) {
        this.seasonStatus = seasonStatus;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public String getLeagueLogoUrl() {
        return leagueLogoUrl;
    }

    public void setLeagueLogoUrl(String leagueLogoUrl) {
        this.leagueLogoUrl = leagueLogoUrl;
    }

    public String getSeasonName() {
        return seasonName;
    }

    public void setSeasonName(String seasonName) {
        this.seasonName = seasonName;
    }

    public boolean isPushStreamLive() {
        return isPushStreamLive;
    }

    public void setPushStreamLive(boolean pushStreamLive) {
        isPushStreamLive = pushStreamLive;
    }

    public String getOnlineHotCount() {
        return onlineHotCount;
    }

    public void setOnlineHotCount(String onlineHotCount) {
        this.onlineHotCount = onlineHotCount;
    }

    public Integer getMatchFrontEndStatus() {
        return matchFrontEndStatus;
    }

    public void setMatchFrontEndStatus(Integer matchFrontEndStatus) {
        this.matchFrontEndStatus = matchFrontEndStatus;
    }

    /**
     * The output shows raw field values, so nulls print as null rather than the getter defaults.
     * It omits stageId, seasonId, stageName, matchTime, the sports-center fields, coordinates,
     * livePrice and the later league and status fields.
     */
    @Override
    public String toString() {
        return "Schedule{" +
                "scheduleId=" + scheduleId +
                ", leagueId=" + leagueId +
                ", matchStatus='" + matchStatus + '\'' +
                ", homeTeamId=" + homeTeamId +
                ", homeTeamName='" + homeTeamName + '\'' +
                ", awayTeamId=" + awayTeamId +
                ", awayTeamName='" + awayTeamName + '\'' +
                ", homeTeamScore=" + homeTeamScore +
                ", awayTeamScore=" + awayTeamScore +
                ", homeTeamColor='" + homeTeamColor + '\'' +
                ", awayTeamColor='" + awayTeamColor + '\'' +
                ", isStatistics=" + isStatistics +
                ", liveStatus='" + liveStatus + '\'' +
                ", serverScheduleId=" + serverScheduleId +
                ", nowPart=" + nowPart +
                ", part=" + part +
                ", nowTime=" + nowTime +
                ", choosedPsId=" + choosedPsId +
                ", statisticsType='" + statisticsType + '\'' +
                ", eachTime=" + eachTime +
                ", showLive=" + showLive +
                ", homeTeamSupportCount=" + homeTeamSupportCount +
                ", awayTeamSupportCount=" + awayTeamSupportCount +
                ", isProcessingData=" + isProcessingData +
                ", homeTeamLogoUrl='" + homeTeamLogoUrl + '\'' +
                ", awayTeamLogoUrl='" + awayTeamLogoUrl + '\'' +
                ", scheduleType='" + scheduleType + '\'' +
                ", distance='" + distance + '\'' +
                ", forfeit='" + forfeit + '\'' +
                ", matchFormat='" + matchFormat + '\'' +
                ", firstPartHomeScore=" + firstPartHomeScore +
                ", secondPartHomeScore=" + secondPartHomeScore +
                ", threePartHomeScore=" + threePartHomeScore +
                ", fourPartHomeScore=" + fourPartHomeScore +
                ", firstPartAwayScore=" + firstPartAwayScore +
                ", secondPartAwayScore=" + secondPartAwayScore +
                ", threePartAwayScore=" + threePartAwayScore +
                ", fourPartAwayScore=" + fourPartAwayScore +
                ", currentPart=" + currentPart +
                ", checked=" + checked +
                ", league=" + league +
                '}';
    }
}
