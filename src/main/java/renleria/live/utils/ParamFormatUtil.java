/*
 * Static helpers that turn live-content, live-studio and match-list objects into field values,
 * display entries and JSON request bodies for creating and showing live rooms. The field getters
 * read from the first non-null source, in the order content entry, then the studio entry's current
 * content, then the match-list item, so callers pass null for sources they lack. The assemble
 * methods copy fields into new LiveMatchContentEntry, CurrentLiveContentEntry or ScheduleInfoEntry
 * objects. The createRoomParamJson overloads build a parameter object, name the room through a
 * createRoomName overload and serialize the object with GsonUtil. No state is kept between calls.
 */
package renleria.live.utils;

import android.text.TextUtils;

import net.renleria.assistant.event.MatchListEntry;
import net.renleria.java_websocket.param.SocketLiveRecordEntry;
import net.renleria.model.LeagueInfoModel;
import net.renleria.mvp.dataStatistics.head.TeamStatisticsInfo;
import net.renleria.mvp.db.Schedule;
import net.renleria.util.CollectionUtil;
import net.renleria.util.GsonUtil;

import renleria.live.entry.CurrentLiveContentEntry;
import renleria.live.entry.LiveMatchContentEntry;
import renleria.live.entry.ScdLiveContentInfoEntry;
import renleria.live.entry.ScdLiveStudioInfoEntry;
import renleria.live.entry.ScheduleInfoEntry;
import renleria.live.entry.param.CreateLiveRoomNoIdParam;
import renleria.live.entry.param.CreateRoomParam;

/**
 * @ClassName: ParamFormatUtil
 * @Description: 参数格式化工具类
 */
public class ParamFormatUtil {

    /**
     * Returns the schedule id as text. The content entry already holds it as a string, while the
     * studio's current content and the match item hold numbers that go through String.valueOf.
     * When the studio entry is chosen, its current content must be non-null. The item is read only
     * when both entries are null.
     */
    public static String getScheduleIdStr(ScdLiveContentInfoEntry scdLiveContentInfoEntry, ScdLiveStudioInfoEntry scdLiveStudioInfoEntry, MatchListEntry item) {
        String scheduleId;
        if (scdLiveContentInfoEntry != null) {
            scheduleId = scdLiveContentInfoEntry.getSchedule();
        } else if (scdLiveStudioInfoEntry != null) {
            scheduleId = String.valueOf(scdLiveStudioInfoEntry.getCurrentLiveContent().getSchedule());
        } else {
            scheduleId = String.valueOf(item.getId());
        }
        return scheduleId;
    }

    /**
     * Uses the same source order as getScheduleIdStr but returns a long. The content entry's
     * string goes through Long.parseLong, so a blank or non-numeric schedule throws
     * NumberFormatException instead of yielding a default.
     */
    public static long getScheduleIdLon(ScdLiveContentInfoEntry scdLiveContentInfoEntry, ScdLiveStudioInfoEntry scdLiveStudioInfoEntry, MatchListEntry item) {
        long scheduleId;
        if (scdLiveContentInfoEntry != null) {
            scheduleId = Long.parseLong(scdLiveContentInfoEntry.getSchedule());
        } else if (scdLiveStudioInfoEntry != null) {
            scheduleId = scdLiveStudioInfoEntry.getCurrentLiveContent().getSchedule();
        } else {
            scheduleId = item.getId();
        }
        return scheduleId;
    }

    /**
     * Falls back to the first participant of the item's participant list. When CollectionUtil
     * reports that list empty, the result stays the empty string, not null.
     */
    public static String getHomeTeamName(ScdLiveContentInfoEntry scdLiveContentInfoEntry, ScdLiveStudioInfoEntry scdLiveStudioInfoEntry, MatchListEntry item) {
        String homeTeamName = "";
        if (scdLiveContentInfoEntry != null) {
            homeTeamName = scdLiveContentInfoEntry.getHomeTeamName();
        } else if (scdLiveStudioInfoEntry != null) {
            homeTeamName = scdLiveStudioInfoEntry.getCurrentLiveContent().getHomeTeamName();
        } else {
            if (!CollectionUtil.isEmpty(item.getParticipantList())) {
                homeTeamName = item.getParticipantList().get(0).getParticipantName();
            }
        }
        return homeTeamName;
    }

    /**
     * Mirrors getHomeTeamName for the away side and takes the item's second participant, at index
     * 1, when the participant list is not empty.
     */
    public static String getAwayTeamName(ScdLiveContentInfoEntry scdLiveContentInfoEntry, ScdLiveStudioInfoEntry scdLiveStudioInfoEntry, MatchListEntry item) {
        String teamName = "";
        if (scdLiveContentInfoEntry != null) {
            teamName = scdLiveContentInfoEntry.getAwayTeamName();
        } else if (scdLiveStudioInfoEntry != null) {
            teamName = scdLiveStudioInfoEntry.getCurrentLiveContent().getAwayTeamName();
        } else {
            if (!CollectionUtil.isEmpty(item.getParticipantList())) {
                teamName = item.getParticipantList().get(1).getParticipantName();
            }
        }
        return teamName;
    }

    /**
     * Defaults to "0" when the chosen source's price is null or empty, since TextUtils.isEmpty
     * treats both as empty. There is no match-item fallback: when the content entry is null, the
     * studio entry and its current content are read directly, so one of the two must be supplied.
     */
    public static String getLivePrice(ScdLiveContentInfoEntry scdLiveContentInfoEntry, ScdLiveStudioInfoEntry scdLiveStudioInfoEntry) {
        String livePrice = "0";
        if (scdLiveContentInfoEntry != null) {
            if (!TextUtils.isEmpty(scdLiveContentInfoEntry.getLivePrice())) {
                livePrice = scdLiveContentInfoEntry.getLivePrice();
            }
        } else {
            if (!TextUtils.isEmpty(scdLiveStudioInfoEntry.getCurrentLiveContent().getLivePrice())) {
                livePrice = scdLiveStudioInfoEntry.getCurrentLiveContent().getLivePrice();
            }
        }
        return livePrice;
    }

    /**
     * Copies the studio's current content into a new entry and converts its numeric schedule and
     * id to strings. The price comes from the caller rather than from the content. Type is set to
     * 0 here, as in the other match builders, against 1 in assembleLiveNonCompContentData.
     */
    public static LiveMatchContentEntry assembleNavToLiveActivityData(ScdLiveStudioInfoEntry scdLiveStudioInfoEntry, String livePrice) {
        LiveMatchContentEntry navToLiveMatchEntry = new LiveMatchContentEntry();
        navToLiveMatchEntry.setHomeTeamLogo(scdLiveStudioInfoEntry.getCurrentLiveContent().getHomeTeamLogo());
        navToLiveMatchEntry.setHomeTeamName(scdLiveStudioInfoEntry.getCurrentLiveContent().getHomeTeamName());
        navToLiveMatchEntry.setAwayTeamLogo(scdLiveStudioInfoEntry.getCurrentLiveContent().getAwayTeamLogo());
        navToLiveMatchEntry.setAwayTeamName(scdLiveStudioInfoEntry.getCurrentLiveContent().getAwayTeamName());
        navToLiveMatchEntry.setLiveTime(scdLiveStudioInfoEntry.getCurrentLiveContent().getLiveTime());
        navToLiveMatchEntry.setLivePrice(livePrice);
        navToLiveMatchEntry.setSchedule(String.valueOf(scdLiveStudioInfoEntry.getCurrentLiveContent().getSchedule()));
        navToLiveMatchEntry.setType(0);
        navToLiveMatchEntry.setId(String.valueOf(scdLiveStudioInfoEntry.getCurrentLiveContent().getId()));
        return navToLiveMatchEntry;
    }

    /**
     * Builds the current-content object from element 0 of the studio's live content list, so that
     * list must hold at least one entry. Live type is stored as text and schedule is parsed to an
     * int, the reverse of the conversions in assembleNavToLiveActivityData. A schedule string that
     * is not numeric, or is outside int range, throws NumberFormatException.
     */
    public static CurrentLiveContentEntry assembleCurrentLiveContentData(ScdLiveStudioInfoEntry scdLiveStudioInfoEntry) {
        CurrentLiveContentEntry currentLiveContentEntry = new CurrentLiveContentEntry();
        currentLiveContentEntry.setId(scdLiveStudioInfoEntry.getLiveContentList().get(0).getId());
        currentLiveContentEntry.setHomeTeamLogo(scdLiveStudioInfoEntry.getLiveContentList().get(0).getHomeTeamLogo());
        currentLiveContentEntry.setHomeTeamName(scdLiveStudioInfoEntry.getLiveContentList().get(0).getHomeTeamName());
        currentLiveContentEntry.setAwayTeamLogo(scdLiveStudioInfoEntry.getLiveContentList().get(0).getAwayTeamLogo());
        currentLiveContentEntry.setAwayTeamName(scdLiveStudioInfoEntry.getLiveContentList().get(0).getAwayTeamName());
        currentLiveContentEntry.setLiveTime(scdLiveStudioInfoEntry.getLiveContentList().get(0).getLiveTime());
        currentLiveContentEntry.setLivePrice(scdLiveStudioInfoEntry.getLiveContentList().get(0).getLivePrice());
        currentLiveContentEntry.setLiveType(String.valueOf(scdLiveStudioInfoEntry.getLiveContentList().get(0).getLiveType()));
        currentLiveContentEntry.setType(scdLiveStudioInfoEntry.getLiveContentList().get(0).getType());
        currentLiveContentEntry.setStatus(scdLiveStudioInfoEntry.getLiveContentList().get(0).getStatus());
        currentLiveContentEntry.setSchedule(Integer.parseInt(scdLiveStudioInfoEntry.getLiveContentList().get(0).getSchedule()));
        return currentLiveContentEntry;
    }

    /**
     * Builds an entry for a room with no match. Only the league id as a string, the caller's name
     * and type 1 are set; team, time and schedule fields are left unset here.
     */
    public static LiveMatchContentEntry assembleLiveNonCompContentData(LeagueInfoModel leagueInfoModel, String name) {
        LiveMatchContentEntry navToLiveMatchEntry = new LiveMatchContentEntry();
        navToLiveMatchEntry.setLeague(String.valueOf(leagueInfoModel.getLeague().getLeagueId()));
        navToLiveMatchEntry.setName(name);
        navToLiveMatchEntry.setType(1);
        return navToLiveMatchEntry;
    }

    /**
     * Builds a minimal match entry keyed only by schedule id and time. The long id becomes its
     * decimal string, e.g. 123 gives "123", and type 0 and sport type 2 are fixed. League is not
     * set.
     */
    public static LiveMatchContentEntry assembleLiveMatchContentData(long scheduleId, String liveTime) {
        LiveMatchContentEntry liveMatchContentEntry = new LiveMatchContentEntry();
        liveMatchContentEntry.setSchedule(String.valueOf(scheduleId));
        liveMatchContentEntry.setLiveTime(liveTime);
        liveMatchContentEntry.setType(0);
        liveMatchContentEntry.setSportType(2);
        return liveMatchContentEntry;
    }

    /**
     * Uses the content-then-studio order of the getters. The studio branch converts its numeric
     * schedule and league with String.valueOf, while the content entry already supplies strings.
     * Type and the caller's price are set after the branch so both paths share them.
     */
    public static LiveMatchContentEntry assembleLiveMatchContentData(ScdLiveContentInfoEntry scdLiveContentInfoEntry, ScdLiveStudioInfoEntry scdLiveStudioInfoEntry, String livePrice) {
        LiveMatchContentEntry liveMatchContentEntry = new LiveMatchContentEntry();
        if (scdLiveContentInfoEntry != null) {
            liveMatchContentEntry.setHomeTeamLogo(scdLiveContentInfoEntry.getHomeTeamLogo());
            liveMatchContentEntry.setHomeTeamName(scdLiveContentInfoEntry.getHomeTeamName());
            liveMatchContentEntry.setAwayTeamLogo(scdLiveContentInfoEntry.getAwayTeamLogo());
            liveMatchContentEntry.setAwayTeamName(scdLiveContentInfoEntry.getAwayTeamName());
            liveMatchContentEntry.setLiveTime(scdLiveContentInfoEntry.getLiveTime());
            liveMatchContentEntry.setSchedule(scdLiveContentInfoEntry.getSchedule());
            liveMatchContentEntry.setLeague(scdLiveContentInfoEntry.getLeague());
        } else {
            liveMatchContentEntry.setHomeTeamLogo(scdLiveStudioInfoEntry.getCurrentLiveContent().getHomeTeamLogo());
            liveMatchContentEntry.setHomeTeamName(scdLiveStudioInfoEntry.getCurrentLiveContent().getHomeTeamName());
            liveMatchContentEntry.setAwayTeamLogo(scdLiveStudioInfoEntry.getCurrentLiveContent().getAwayTeamLogo());
            liveMatchContentEntry.setAwayTeamName(scdLiveStudioInfoEntry.getCurrentLiveContent().getAwayTeamName());
            liveMatchContentEntry.setLiveTime(scdLiveStudioInfoEntry.getCurrentLiveContent().getLiveTime());
            liveMatchContentEntry.setSchedule(String.valueOf(scdLiveStudioInfoEntry.getCurrentLiveContent().getSchedule()));
            liveMatchContentEntry.setLeague(String.valueOf(scdLiveStudioInfoEntry.getCurrentLiveContent().getLeague()));
        }
        liveMatchContentEntry.setType(0);
        liveMatchContentEntry.setLivePrice(livePrice);
        return liveMatchContentEntry;
    }

    /**
     * 根据liveContentEntry生成CreateLiveRoomNoIdParam
     *
     * @param scdLiveContentInfoEntry
     * @param scdLiveStudioInfoEntry
     * @param leagueId
     * @param seasonId
     * @param switchBulletScreenComments
     * @param notificationContent
     * @return
     */
    public static String createRoomParamJson(ScdLiveContentInfoEntry scdLiveContentInfoEntry, ScdLiveStudioInfoEntry scdLiveStudioInfoEntry, int leagueId, int seasonId, boolean switchBulletScreenComments, String notificationContent) {
        // Serializes a CreateLiveRoomNoIdParam whose room name comes from the createRoomName
        // overload for whichever entry is used, e.g. home "A", away "B" and schedule 42 give
        // "AvsB42". The schedule is passed as a string in both branches. When the content entry is
        // null, the studio entry and its current content must be non-null.
        String roomParamJson = "";
        if (scdLiveContentInfoEntry != null) {
            roomParamJson = GsonUtil.toJson(new CreateLiveRoomNoIdParam(leagueId, seasonId, 0, createRoomName(scdLiveContentInfoEntry), "", switchBulletScreenComments, scdLiveContentInfoEntry.getSchedule(), notificationContent));
        } else {
            roomParamJson = GsonUtil.toJson(new CreateLiveRoomNoIdParam(leagueId, seasonId, 0, createRoomName(scdLiveStudioInfoEntry), "", switchBulletScreenComments, String.valueOf(scdLiveStudioInfoEntry.getCurrentLiveContent().getSchedule()), notificationContent));
        }
        return roomParamJson;
    }

    /**
     * 开播参数
     *
     * @param liveMatchContentEntry
     * @return
     */
    public static String createRoomParamJson(LiveMatchContentEntry liveMatchContentEntry, int seasonId, boolean switchBulletScreenComments, String notificationContent) {
        String roomParamJson = "";
        // League comes from the entry's league string through Integer.parseInt, so it must be a
        // numeric int string. Entries from scheduleToData and the three-argument
        // assembleLiveMatchContentData set it. The room name includes the entry's schedule string.
        roomParamJson = GsonUtil.toJson(new CreateLiveRoomNoIdParam(Integer.parseInt(liveMatchContentEntry.getLeague()), seasonId, 0, createRoomName(liveMatchContentEntry), "", switchBulletScreenComments, liveMatchContentEntry.getSchedule(), notificationContent));
        return roomParamJson;
    }

    public static String createRoomParamJson(String homeTeamName, String awayTeamName, long scheduleId, long leagueId, long seasonId, boolean openGift, String leagueName) {
        String roomParamJson = "";
        // Uses CreateRoomParam instead of CreateLiveRoomNoIdParam. The schedule id appears both
        // inside the name and as its own string field, e.g. "A", "B" and 7 give the name "AvsB7"
        // and the schedule "7".
        roomParamJson = GsonUtil.toJson(new CreateRoomParam(0, createRoomName(homeTeamName, awayTeamName, scheduleId), "", openGift, String.valueOf(scheduleId), leagueName, leagueId, seasonId, 2));
        return roomParamJson;
    }

    public static String createNonCompRoomParamJson(LeagueInfoModel leagueInfoModel, String roomName, boolean switchBulletScreenComments, String notificationContent) {
        String roomParamJson = "";
        // Serves rooms with no match. League and season ids are unboxed with intValue, so both
        // must be non-null, and the caller supplies the room name. This constructor call has no
        // schedule argument, unlike the match overloads.
        roomParamJson = GsonUtil.toJson(new CreateLiveRoomNoIdParam(leagueInfoModel.getLeague().getLeagueId().intValue(), leagueInfoModel.getSeason().getSeasonId().intValue(), 0, roomName, "", switchBulletScreenComments, notificationContent));
        return roomParamJson;
    }

    public static String createRoomName(ScdLiveContentInfoEntry scdLiveContentInfoEntry) {
        // Joins home, "vs", away and schedule with no separators, e.g. "A", "B" and "42" give
        // "AvsB42". A null part is concatenated as the text "null".
        String roomName = scdLiveContentInfoEntry.getHomeTeamName() + "vs" + scdLiveContentInfoEntry.getAwayTeamName() + scdLiveContentInfoEntry.getSchedule();
        return roomName;
    }

    public static String createRoomName(String homeTeamName, String awayTeamName, long scheduleId) {
        String roomName = homeTeamName + "vs" + awayTeamName + scheduleId;
        return roomName;
    }

    public static String createRoomName(ScdLiveStudioInfoEntry scdLiveStudioInfoEntry) {
        // Starts from the bare "vs", so a studio entry without current content still yields a name
        // instead of throwing.
        String roomName = "vs";
        if (scdLiveStudioInfoEntry.getCurrentLiveContent() != null) {
            roomName = scdLiveStudioInfoEntry.getCurrentLiveContent().getHomeTeamName() + "vs" + scdLiveStudioInfoEntry.getCurrentLiveContent().getAwayTeamName() + scdLiveStudioInfoEntry.getCurrentLiveContent().getSchedule();
        }
        return roomName;
    }

    public static String createRoomName(ScdLiveContentInfoEntry scdLiveContentInfoEntry, ScdLiveStudioInfoEntry scdLiveStudioInfoEntry) {
        // Unlike the other overloads, this name leaves out the schedule, e.g. "A" and "B" give
        // "AvsB".
        String roomName = "";
        if (scdLiveContentInfoEntry != null) {
            roomName = scdLiveContentInfoEntry.getHomeTeamName() + "vs" + scdLiveContentInfoEntry.getAwayTeamName();
        } else {
            roomName = scdLiveStudioInfoEntry.getCurrentLiveContent().getHomeTeamName() + "vs" + scdLiveStudioInfoEntry.getCurrentLiveContent().getAwayTeamName();
        }
        return roomName;
    }

    /**
     * 切割url
     *
     * @param type         ：url ， sid
     * @param pushStreamUrl
     * @return
     */
    public static String subUrl(String type, String pushStreamUrl) {
        String startUrl = "";
        // A null or empty URL returns the empty string before type is read, so type may be null
        // only in that case.
        if (TextUtils.isEmpty(pushStreamUrl)) {
            return startUrl;
        }
        // Splits at the first "s_": type "url" returns the part before it, and any other type
        // returns the part from it onward, e.g. "abc/s_9" gives "abc/" or "s_9". The URL must
        // contain "s_", because indexOf returns -1 otherwise and substring throws.
        if (type.equals("url")) {
            startUrl = pushStreamUrl.substring(0, pushStreamUrl.indexOf("s_"));
        } else {
            startUrl = pushStreamUrl.substring(pushStreamUrl.indexOf("s_"));
        }
        return startUrl;
    }

    public static String createRoomName(LiveMatchContentEntry liveMatchContentEntry) {
        // Uses the same home, "vs", away and schedule format, taking the schedule string already
        // stored on the entry.
        String roomName = liveMatchContentEntry.getHomeTeamName() + "vs" + liveMatchContentEntry.getAwayTeamName() + liveMatchContentEntry.getSchedule();
        return roomName;
    }

    /**
     * Converts a stored Schedule into a match entry with the price fixed at "0" and an empty id.
     * The numeric schedule and league ids become strings, so the result can go to
     * createRoomParamJson(LiveMatchContentEntry, ...), which parses the league.
     */
    public static LiveMatchContentEntry scheduleToData(Schedule schedule) {
        LiveMatchContentEntry item = new LiveMatchContentEntry();
        item.setHomeTeamLogo(schedule.getHomeTeamLogoUrl());
        item.setHomeTeamName(schedule.getHomeTeamName());
        item.setAwayTeamLogo(schedule.getAwayTeamLogoUrl());
        item.setAwayTeamName(schedule.getAwayTeamName());
        item.setLiveTime(schedule.getMatchTime());
        item.setLivePrice("0");
        item.setSchedule(String.valueOf(schedule.getScheduleId()));
        item.setLeague(String.valueOf(schedule.getLeagueId()));
        item.setType(0);
        item.setId("");
        return item;
    }

    /**
     * Copies colors, scores, foul counts, part and match format one to one from a socket live
     * record into a new ScheduleInfoEntry.
     */
    public static ScheduleInfoEntry assembleScheduleInfoData(SocketLiveRecordEntry result) {
        ScheduleInfoEntry scheduleInfoEntry = new ScheduleInfoEntry();
        scheduleInfoEntry.setHomeTeamColor(result.getHomeTeamColor());
        scheduleInfoEntry.setAwayTeamColor(result.getAwayTeamColor());
        scheduleInfoEntry.setHomeTeamScore(result.getHomeTeamScore());
        scheduleInfoEntry.setAwayTeamScore(result.getAwayTeamScore());
        scheduleInfoEntry.setHomeTeamFoulCount(result.getHomeTeamFoulCount());
        scheduleInfoEntry.setAwayTeamFoulCount(result.getAwayTeamFoulCount());
        scheduleInfoEntry.setPart(result.getPart());
        scheduleInfoEntry.setMatchFormat(result.getMatchFormat());
        return scheduleInfoEntry;
    }

    /**
     * Builds the same ScheduleInfoEntry shape as assembleScheduleInfoData, but only scores and
     * foul counts come from the statistics result. Colors, part and match format are supplied by
     * the caller.
     */
    public static ScheduleInfoEntry assembleScheduleInfoDataStatistics(TeamStatisticsInfo result, String homeTeamColor, String awayTeamColor, int part, String matchFormat) {
        ScheduleInfoEntry scheduleInfoEntry = new ScheduleInfoEntry();
        scheduleInfoEntry.setHomeTeamColor(homeTeamColor);
        scheduleInfoEntry.setAwayTeamColor(awayTeamColor);
        scheduleInfoEntry.setHomeTeamScore(result.getHomeScore());
        scheduleInfoEntry.setAwayTeamScore(result.getAwayScore());
        scheduleInfoEntry.setHomeTeamFoulCount(result.getHomeFoulNum());
        scheduleInfoEntry.setAwayTeamFoulCount(result.getAwayFoulNum());
        scheduleInfoEntry.setPart(part);
        scheduleInfoEntry.setMatchFormat(matchFormat);
        return scheduleInfoEntry;
    }
}
