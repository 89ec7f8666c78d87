/*
 * Turns one stored live record of a match into a line of display text and wraps it in a
 * LiveMessage. createMessageAction loads the schedule and the record, looks up the acting player's
 * statistics and both teams' statistics, then switches on the record's action string to pick one
 * of the private build*Message helpers. Those helpers join localized strings with running totals
 * and a bracketed part-and-score suffix. Static fields carry state between calls: matchFormat is
 * refreshed from each schedule and read by onPartContent, and matchFinished decides whether a
 * "finish" record yields the end notice or the summary. The createOnly* and createFirstAction
 * factories skip the statistics lookups and use fixed text.
 */
package net.renleria.schedulelive.model;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import net.renleria.application.RenleriaApplication;
import net.renleria.assistant.R;
import net.renleria.framework.utils.KLog;
import net.renleria.live.biz.MatchBiz;
import net.renleria.live.db.TeamStatistics;
import net.renleria.live.db.TeamStatisticsDao;
import net.renleria.mvp.db.LiveRecord;
import net.renleria.mvp.db.PlayerStatistics;
import net.renleria.mvp.db.Schedule;
import net.renleria.schedulelive.db.Daos;
import net.renleria.schedulelive.db.LiveMessage;
import net.renleria.schedulelive.db.LiveRecordDao;
import net.renleria.schedulelive.db.PlayerStatisticsDao;
import net.renleria.util.AppUtils;
import net.renleria.util.CollectionUtil;
import net.renleria.util.StringUtil;

/**
 * All members are static, so callers use the class without instances, and matchFormat and
 * matchFinished are shared by every call.
 */
public class LiveMessageAction {
    /**
     * Used between the summary and lineup lines, so the produced text carries HTML-style breaks
     * rather than newline characters.
     */
    private static String lineBreak = "<br/>";
    /**
     * Read once when the class loads, and used for every getString lookup below.
     */
    private static Context context = RenleriaApplication.context();
    /**
     * Any record other than "finish" resets this to false, and only a "finish" record sets it to
     * true. The summary is therefore built only for a "finish" record that arrives while the flag
     * is still true from an earlier "finish".
     */
    private static boolean matchFinished;//是否结束
    /**
     * Starts empty, so until createMessageAction has run, onPartContent takes its non-3VS3 branch;
     * each createMessageAction call overwrites it from the loaded schedule.
     */
    private static String matchFormat = "";

    /**
     * 球队暂停
     *
     * @param teamName 事件一方
     * @param pW       累计暂停次数
     * @param section  该节
     * @param pauses   本节暂停次数
     */
    private static String buildTimeoutMessage(String teamName, String pW, String section, String pauses) {

        // For parts 1 to 4 this holds a prefix naming the part and its own pause count. For part 5
        // and later it stays empty, and only the part label and the half total remain.
        String goOn = "";
        if (Integer.parseInt(section) < 5) {
            goOn = onPartContent(section) + pauses + context.getString(R.string.live_timeout);
        }
        // Example for section "3", pauses "1", pW "2": team name + timeout text + "(" +
        // onPartContent("3") + "1" + timeout + " " + down_time + "  2" + timeout + ")".
        return teamName + context.getString(R.string.live_timeout) + "(" + goOn + " " + describePartTime(section) + "  " + pW + context.getString(R.string.live_timeout) + ")";
    }

    /**
     * The flag named three selects made versus missed. A miss shows no running total, only the
     * part/score suffix, while a made throw adds the subject's total in brackets labelled team or
     * personal.
     */
    private static String buildFreeThrowMessage(String jerseyNum, String playerName, String count, String scores, String leftOfWhichPart, int homeScores, int awayScores, boolean three, boolean isTeam) {
        if (!three) {
            // An empty jersey (a team event, see describeJersey) is kept empty; otherwise 号 is
            // appended, so "7" becomes "7号" before the name.
            return (jerseyNum.equals("") ? jerseyNum : (jerseyNum + "号")) + playerName + context.getString(R.string.live_miss) + count + context.getString(R.string.live_free_throw_missed) + scoreSuffix(leftOfWhichPart, homeScores, awayScores);
        }
        return (jerseyNum.equals("") ? jerseyNum : (jerseyNum + "号")) + playerName + context.getString(R.string.live_makes) + count + context.getString(R.string.live_free_throw_beat) + "(" + teamOrPersonLabel(isTeam) + scores + context.getString(R.string.live_scores) + ")" + scoreSuffix(leftOfWhichPart, homeScores, awayScores);

    }

    /**
     * Returns the length of the unbroken run of identical free-throw records at the newest end of
     * the schedule. Records are read from the highest id down, and a record matches when it has
     * the same action, the same user (or both have no user) and the same team name. Any action
     * other than x1 or y1 yields "1".
     */
    private static String countRepeatedActions(long scheduleId, LiveRecord miss) {
        long leftFreeToken = 1;
        String action = miss.getAction();
        Long userId = miss.getUserId();
        String teamName = miss.getTeamName();
        if ("x1".equals(action) || "y1".equals(action)) {
            List<LiveRecord> list = Daos.liveRecord.queryBuilder()
                    .where(LiveRecordDao.Properties.scheduleIdProperty.eq(scheduleId),
                            LiveRecordDao.Properties.isDeleteProperty.eq(false))
                    .orderDesc(LiveRecordDao.Properties.idProperty)
                    .list();
            // Reset to zero so the loop counts matches. If the record being described is already
            // stored, it is the first match, so three consecutive stored x1 records by one player
            // give "3".
            leftFreeToken = 0;
            Iterator<LiveRecord> iterator = list.iterator();
            while (iterator.hasNext()) {
                LiveRecord liveRecord = iterator.next();
                if (action.equals(liveRecord.getAction()) &&
                        ((userId == null && liveRecord.getUserId() == null)
                                || userId != null && userId.equals(liveRecord.getUserId()))
                        && teamName.equals(liveRecord.getTeamName())) {
                    leftFreeToken++;
                } else {
                    // Stopping at the first differing record means only the latest run counts, not
                    // earlier throws by the same player.
                    break;
                }
            }
        }
        // A run of zero is reported as 1, so the text never shows a zero count.
        return String.valueOf(leftFreeToken == 0 ? 1 : leftFreeToken);
    }

    /**
     * value is the point value taken from the match rules, and scores is the subject's running
     * total. As with free throws, three means made, and only a made shot shows the total in
     * brackets.
     */
    private static String buildScoreMessage(String jerseyNum, String playerName, String scores, String value, String leftOfWhichPart, int homeScores, int awayScores, boolean three, boolean isTeam) {
        if (!three) {
            return (jerseyNum.equals("") ? jerseyNum : (jerseyNum + "号")) + playerName + context.getString(R.string.live_miss) + value + context.getString(R.string.live_score) + context.getString(R.string.live_missed) + scoreSuffix(leftOfWhichPart, homeScores, awayScores);
        }
        return (jerseyNum.equals("") ? jerseyNum : (jerseyNum + "号")) + playerName + context.getString(R.string.live_makes) + value + context.getString(R.string.live_score) + context.getString(R.string.text_beat) + "(" + teamOrPersonLabel(isTeam) + scores + context.getString(R.string.live_scores) + ")" + scoreSuffix(leftOfWhichPart, homeScores, awayScores);

    }

    /**
     * front chooses the rules' text for action "r0" over the text for "r". Both branches then show
     * the rebound total and the part/score suffix.
     */
    private static String buildDetailedReboundMessage(String jerseyNum, String playerName, String rebounds, String leftOfWhichPart, int homeScores, int awayScores, boolean front, boolean isTeam, MatchRules r) {
        if (front) {
            return (jerseyNum.equals("") ? jerseyNum : (jerseyNum + "号")) + playerName + " " + context.getString(r.getActionString("r0", true)) + "(" + teamOrPersonLabel(isTeam) + rebounds + context.getString(R.string.live_reounds) + ")" + scoreSuffix(leftOfWhichPart, homeScores, awayScores);
        }
        return (jerseyNum.equals("") ? jerseyNum : (jerseyNum + "号")) + playerName + " " + context.getString(r.getActionString("r", true)) + "(" + teamOrPersonLabel(isTeam) + rebounds + context.getString(R.string.live_reounds) + ")" + scoreSuffix(leftOfWhichPart, homeScores, awayScores);
    }


    /**
     * fault carries the turnover total, which the caller reads from ps.getT() or ts.getT().
     */
    private static String buildTurnoverMessage(String jerseyNum, String playerName, String fault, String leftOfWhichPart, int homeScores, int awayScores, boolean isTeam) {
        return (jerseyNum.equals("") ? jerseyNum : (jerseyNum + "号")) + playerName + " " + context.getString(R.string.live_turnover) + "(" + teamOrPersonLabel(isTeam) + fault + context.getString(R.string.live_turnovers) + ")" + scoreSuffix(leftOfWhichPart, homeScores, awayScores);
    }

    /**
     * For parts 1 to 4, one end string is chosen and then wrapped with live_end_first, the number
     * and live_end. Above 4, that choice is replaced by tx_part5 to tx_part10, or tx_part_other
     * past 10, followed by live_end. Zero or a negative number falls into the else branch and uses
     * the part-4 string with that number.
     */
    private static String buildPartEndMessage(int leftOfWhichPart) {
        String temp = "";
        if (leftOfWhichPart == 1) {
            temp = context.getString(R.string.live_end_part1);
        } else if (leftOfWhichPart == 2) {
            temp = context.getString(R.string.live_end_part2);
        } else if (leftOfWhichPart == 3) {
            temp = context.getString(R.string.live_end_part3);
        } else {
            temp = context.getString(R.string.live_end_part4);
        }
        if (leftOfWhichPart > 4) {
            // Example: leftOfWhichPart 6 gives 6 - 4 = 2, so the text is tx_part6 followed by
            // live_end.
            switch (leftOfWhichPart - 4) {
                case 1:
                    temp = StringUtil.getStringId(R.string.tx_part5) + StringUtil.getStringId(R.string.live_end);
                    break;
                case 2:
                    temp = StringUtil.getStringId(R.string.tx_part6) + StringUtil.getStringId(R.string.live_end);
                    break;
                case 3:
                    temp = StringUtil.getStringId(R.string.tx_part7) + StringUtil.getStringId(R.string.live_end);
                    break;
                case 4:
                    temp = StringUtil.getStringId(R.string.tx_part8) + StringUtil.getStringId(R.string.live_end);
                    break;
                case 5:
                    temp = StringUtil.getStringId(R.string.tx_part9) + StringUtil.getStringId(R.string.live_end);
                    break;
                case 6:
                    temp = StringUtil.getStringId(R.string.tx_part10) + StringUtil.getStringId(R.string.live_end);
                    break;
                default:
                    temp = StringUtil.getStringId(R.string.tx_part_other) + StringUtil.getStringId(R.string.live_end);
            }

        } else {
            // Example for part 2: live_end_first + "2" + live_end_part2 + live_end.
            temp = context.getString(R.string.live_end_first) + leftOfWhichPart + temp + context.getString(R.string.live_end);
        }
        KLog.e(">>>>>>" + temp);
        return temp;
    }

    /**
     * Used for 3VS3 matches. The part number goes through StringUtil.getChineNum with true, the
     * same flag onPartContent uses for that format, and live_end is appended.
     */
    private static String buildChinesePartEndMessage(int ps) {
        String temp = StringUtil.getChineNum(ps, true);
        temp += context.getString(R.string.live_end);
        KLog.e(">>>>>>" + temp);
        return temp;
    }

    /**
     * Text for createFirstAction: the given team name followed by start_profession.
     */
    private static String buildStartMessage(String teamName) {
        return teamName + context.getString(R.string.start_profession);
    }

    /**
     * assists carries the subject's assist total, read from ps.getA() or ts.getA().
     */
    private static String buildAssistMessage(String jerseyNum, String playerName, String assists, String leftOfWhichPart, int homeScores, int awayScores, boolean isTeam) {
        return (jerseyNum.equals("") ? jerseyNum : (jerseyNum + "号")) + playerName + " " + context.getString(R.string.live_assists) + "(" + teamOrPersonLabel(isTeam) + assists + context.getString(R.string.live_assist) + ")" + scoreSuffix(leftOfWhichPart, homeScores, awayScores);
    }

    /**
     * This and the following short builders (blocked, highlight, play hint, invade) show only the
     * jersey, name and a fixed string, with no totals or score suffix.
     */
    private static String buildBlockedMessage(String jerseyNum, String playerName) {
        return (jerseyNum.equals("") ? jerseyNum : (jerseyNum + "号")) + playerName + " " + context.getString(R.string.text_back_blocked);
    }

    private static String buildHighlightMessage(String jerseyNum, String playerName) {
        return (jerseyNum.equals("") ? jerseyNum : (jerseyNum + "号")) + playerName + " " + context.getString(R.string.text_highlight);
    }

    private static String buildPlayHintMessage(String jerseyNum, String playerName) {
        return (jerseyNum.equals("") ? jerseyNum : (jerseyNum + "号")) + playerName + " " + context.getString(R.string.play_hint);
    }

    private static String buildInvadeMessage(String jerseyNum, String playerName) {
        return (jerseyNum.equals("") ? jerseyNum : (jerseyNum + "号")) + playerName + " " + context.getString(R.string.text_back_invade);
    }

    /**
     * The parameter named assists carries the block total, which the caller reads from getB().
     */
    private static String buildBlockMessage(String jerseyNum, String playerName, String assists, String leftOfWhichPart, int homeScores, int awayScores, boolean isTeam) {
        return (jerseyNum.equals("") ? jerseyNum : (jerseyNum + "号")) + playerName + " " + context.getString(R.string.live_block) + "(" + teamOrPersonLabel(isTeam) + assists + context.getString(R.string.live_blocks) + ")" + scoreSuffix(leftOfWhichPart, homeScores, awayScores);
    }

    private static String buildStealMessage(String jerseyNum, String playerName, String steal, String leftOfWhichPart, int homeScores, int awayScores, boolean isTeam) {
        return (jerseyNum.equals("") ? jerseyNum : (jerseyNum + "号")) + playerName + " " + context.getString(R.string.live_steal) + "(" + teamOrPersonLabel(isTeam) + steal + context.getString(R.string.live_steals) + ")" + scoreSuffix(leftOfWhichPart, homeScores, awayScores);
    }

    /**
     * Uses foulScoreSuffix, so the bracket shows both teams' foul counts for this part instead of
     * the score.
     */
    private static String buildFoulMessage(String jerseyNum, String playerName, String fouls, String leftOfWhichPart, int homeFouls, int awayFouls, boolean isTeam) {
        return (jerseyNum.equals("") ? jerseyNum : (jerseyNum + "号")) + playerName + " " + context.getString(R.string.live_foul) + "(" + teamOrPersonLabel(isTeam) + fouls + context.getString(R.string.live_fouls) + ")" + foulScoreSuffix(leftOfWhichPart, homeFouls, awayFouls);
    }

    /**
     * Used for the "down" action.
     */
    private static String buildFateMessage(String jerseyNum, String playerName) {

        return (jerseyNum.equals("") ? jerseyNum : (jerseyNum + "号")) + playerName + " " + context.getString(R.string.one_players_fate);
    }


    private static String buildFoulAttackMessage(String jerseyNum, String playerName, String fouls, String leftOfWhichPart, int homeFouls, int awayFouls, boolean isTeam) {
        return (jerseyNum.equals("") ? jerseyNum : (jerseyNum + "号")) + playerName + " " + context.getString(R.string.live_foul_attack) + "(" + teamOrPersonLabel(isTeam) + fouls + context.getString(R.string.live_fouls) + ")" + foulScoreSuffix(leftOfWhichPart, homeFouls, awayFouls);
    }

    private static String buildTechFoulMessage(String jerseyNum, String playerName, String fouls, String leftOfWhichPart, int homeFouls, int awayFouls, boolean isTeam) {
        return (jerseyNum.equals("") ? jerseyNum : (jerseyNum + "号")) + playerName + " " + context.getString(R.string.live_tec_foul) + "(" + teamOrPersonLabel(isTeam) + fouls + context.getString(R.string.live_fouls) + ")" + foulScoreSuffix(leftOfWhichPart, homeFouls, awayFouls);
    }

    private static String buildFlagFoulMessage(String jerseyNum, String playerName, String fouls, String leftOfWhichPart, int homeFouls, int awayFouls, boolean isTeam) {
        return (jerseyNum.equals("") ? jerseyNum : (jerseyNum + "号")) + playerName + " " + context.getString(R.string.live_flag_foul) + "(" + teamOrPersonLabel(isTeam) + fouls + context.getString(R.string.live_fouls) + ")" + foulScoreSuffix(leftOfWhichPart, homeFouls, awayFouls);
    }

    /**
     * Unlike the other foul builders, this one ends the bracket with text_foul rather than
     * live_fouls.
     */
    private static String buildEjectionFoulMessage(String jerseyNum, String playerName, String fouls, String leftOfWhichPart, int homeFouls, int awayFouls, boolean isTeam) {
        return (jerseyNum.equals("") ? jerseyNum : (jerseyNum + "号")) + playerName + " " + context.getString(R.string.text_foul_ejection) + "(" + teamOrPersonLabel(isTeam) + fouls + context.getString(R.string.text_foul) + ")" + foulScoreSuffix(leftOfWhichPart, homeFouls, awayFouls);
    }

    private static String buildWaiverMessage(String teamName) {
        return teamName + context.getString(R.string.waiver_game);
    }

    private static String buildReboundMessage(String jerseyNum, String playerName, String rebounds, String leftOfWhichPart, int homeScores, int awayScores, boolean isTeam) {

        return (jerseyNum.equals("") ? jerseyNum : (jerseyNum + "号")) + playerName + " " + context.getString(R.string.live_rebound) + "(" + teamOrPersonLabel(isTeam) + rebounds + context.getString(R.string.live_reounds) + ")" + scoreSuffix(leftOfWhichPart, homeScores, awayScores);
    }


    /**
     * Shown for the first "finish" record; the summary comes from a later one.
     */
    private static String buildFinishMessage() {

        return context.getString(R.string.finish_game);
    }


    /**
     * Builds a header, the home name, the score, the away name, then each team's leading players.
     * A null team name becomes empty.
     */
    private static String buildSummaryMessage(Schedule scd) {
        String homeName = scd.getHomeTeamName() != null ? scd.getHomeTeamName() : "";
        //主 客 队名字
        String awayName = scd.getAwayTeamName() != null ? scd.getAwayTeamName() : "";
        //主客队 队分数
        String score = "";
        // The score is omitted only when both sides are 0. For example, 0:0 gives no score, while
        // 0:2 gives "0:2".
        if (scd.getHomeTeamScore() != 0 || scd.getAwayTeamScore() != 0) {
            score = scd.getHomeTeamScore() + ":" + scd.getAwayTeamScore();
        }
        String end = StringUtil.getStringId(R.string.finish_schedule_summary);
        String s = end + homeName + score + awayName + "。" + lineBreak;
        final String s1 = buildTeamsSummary(scd.getHomeTeamId(), scd.getAwayTeamId(), scd.getScheduleId(), homeName, awayName);
        return s + s1;
    }

    /**
     * 主客队详情放进去
     *
     * @return 返回中文事件
     */
    private static String buildTeamsSummary(Long homeId, Long awayId, Long scheduleId,
                                            String homeName, String awayName) {

        // queryTopPlayers returns players sorted by score, then rebounds, both descending, and
        // pickTopPlayers trims that list to the leading ranks.
        List<PlayerStatistics> homeTopPlayers = pickTopPlayers(queryTopPlayers(homeId, scheduleId));
        List<PlayerStatistics> awayTopPlayers = pickTopPlayers(queryTopPlayers(awayId, scheduleId));

        String homeSummary = buildTeamSummary(homeName, homeTopPlayers);
        String awaySummary = buildTeamSummary(awayName, awayTopPlayers);

        return homeSummary + awaySummary;
    }

    /**
     * 查询球队的最强几个人数据
     *
     * @param homeTeamId 球队id
     * @param scheduleId 赛程id
     */
    private static List<PlayerStatistics> queryTopPlayers(long homeTeamId, long scheduleId) {
        // Only players marked as having played, in this schedule, for this team. The descending
        // order is what pickTopPlayers relies on.
        return Daos.pssDao.queryBuilder()
                .where(PlayerStatisticsDao.Properties.IsPlay.eq(true),
                        PlayerStatisticsDao.Properties.ScheduleId.eq(scheduleId),
                        PlayerStatisticsDao.Properties.TeamId.eq(homeTeamId))
                .orderDesc(PlayerStatisticsDao.Properties.Score, PlayerStatisticsDao.Properties.Rs).list();
    }

    /**
     * 按得分、篮板取领先的球员，同分同篮板的并列
     *
     * @param pss 球员统计数据
     */

    private static List<PlayerStatistics> pickTopPlayers(List<PlayerStatistics> pss) {
        // Stays null for a null or empty list, and buildTeamSummary then prints only the team
        // header.
        List<PlayerStatistics> topPlayers = null;
        if (!CollectionUtil.isEmpty(pss)) {
            topPlayers = new ArrayList<>();
            // Rank of the current player. Players are added while the rank is below 3, so only
            // ranks 1 and 2 are kept, with ties included.
            int topCount = 1;
            for (int i = 0; i < pss.size(); i++) {
                PlayerStatistics cur = pss.get(i);
                PlayerStatistics next = null;
                if (i < pss.size() - 1) {
                    next = pss.get(i + 1);
                }

                // Trace with scores 20/r5, 20/r5, 15, 12: the two 20s tie at rank 1, 15 becomes
                // rank 2, 12 would be rank 3, so three players are returned.
                if (topCount < 3) {
                    topPlayers.add(cur);
                } else {
                    break;
                }

                if (next == null) {
                    break;
                }

                //只有下一名成绩更低时才进入下一个名次
                if (cur.getScore() > next.getScore() || (cur.getScore().equals(next.getScore()) && cur.getRs() > next.getRs())) {
                    topCount++;
                }
            }
        }
        return topPlayers;
    }

    /**
     * 构建球队领先球员总结
     *
     * @param teamName   队名
     * @param topPlayers 领先的球员数据
     */
    private static String buildTeamSummary(String teamName, List<PlayerStatistics> topPlayers) {
        // Team name and a full-width colon, then one line per player using player_summary_text
        // filled with name, score and rebounds.
        StringBuilder sb = new StringBuilder();
        sb.append(teamName + "：" + lineBreak);
        if (topPlayers != null) {
            for (PlayerStatistics ps : topPlayers) {
                sb.append(StringUtil.getStringId(R.string.player_summary_text, ps.getPlayerName(), ps
                        .getScore(), ps.getRs()));
                sb.append(lineBreak);
            }
        }
        return sb.toString();
    }

    /**
     * Both ids must resolve to stored rows, because the loaded schedule and record are used
     * directly.
     */
    public static LiveMessage createMessageAction(Long localLiveRecordId, Long scheduleId) {
        String textMsg = "";
        Schedule scd = Daos.scd.load(scheduleId);
        matchFormat = scd.getMatchFormat();
        LiveRecord curRecord = Daos.liveRecord.load(localLiveRecordId);
        // Any record other than "finish" clears the flag, so only consecutive "finish" records
        // reach the summary branch.
        if (!TextUtils.equals(curRecord.getAction(), "finish")) {
            matchFinished = false;
        }
        if (matchFinished) {
            textMsg = buildSummaryMessage(scd);
        } else {
            MatchRules rules = FetchScheduleType.matchRules(scd);
            PlayerStatistics ps = null;
            // Player statistics are looked up only when the record names a user. Otherwise ps
            // stays null, and every branch below reads the team totals from ts instead.
            if (hasPlayer(curRecord)) {
                List<PlayerStatistics> s = Daos.pssDao.queryBuilder()
                        .where(PlayerStatisticsDao.Properties.ScheduleId.eq(scheduleId),
                                PlayerStatisticsDao.Properties.UserId.eq(curRecord.getUserId()))
                        .limit(1).list();
                if (!CollectionUtil.isEmpty(s)) {
                    ps = s.get(0);
                }
            }

            //主客队数据
            List<TeamStatistics> tssList = MatchBiz.teamStatisticsDao.queryBuilder()
                    .where(TeamStatisticsDao.Properties.ScheduleId.eq(scheduleId)).list();
            TeamStatistics ts = null, homeTss = null, awayTss = null;
            // A row whose team id matches the home team becomes homeTss, and any other row becomes
            // awayTss. The switch reads both teams' scores, so both rows must exist for scoring,
            // rebound and similar actions.
            if (!CollectionUtil.isEmpty(tssList)) {
                for (TeamStatistics value : tssList) {
                    if (value.getTeamId().equals(scd.getHomeTeamId())) {
                        homeTss = value;
                    } else {
                        awayTss = value;
                    }
                }
            }
            // ts is the acting team's row, or null when the record has no team id.
            ts = pickTeamStatistics(homeTss, awayTss, curRecord);

            new LiveMessage(null);
            // Each case reads the subject's running total from ps when a player is named, or from
            // ts otherwise, and passes both teams' scores for the suffix. The last argument,
            // !hasPlayer, makes the helper label the total as team rather than personal. Any
            // unlisted action leaves textMsg null.
            switch (curRecord.getAction()) {
                // x and y use the two-point value and differ only in the made flag; x3 and y3 do
                // the same with the three-point value.
                case "x":
                    textMsg = buildScoreMessage(describeJersey(curRecord),
                            describeSubject(curRecord),
                            (LiveMessageAction.hasPlayer(curRecord) ? ps.getScore() : ts.getScore()).toString(), "" + rules.twoPointValue, curRecord.getPart().toString(), homeTss.getScore(), awayTss.getScore(), false, !hasPlayer(curRecord));
                    break;
                case "y":
                    textMsg = buildScoreMessage(describeJersey(curRecord),
                            describeSubject(curRecord),
                            (LiveMessageAction.hasPlayer(curRecord) ? ps.getScore() : ts.getScore()).toString(), "" + rules.twoPointValue, curRecord.getPart().toString(), homeTss.getScore(), awayTss.getScore(), true, !hasPlayer(curRecord));
                    break;
                case "x3":
                    textMsg = buildScoreMessage(describeJersey(curRecord),
                            describeSubject(curRecord),
                            (LiveMessageAction.hasPlayer(curRecord) ? ps.getScore() : ts.getScore()).toString(), "" + rules.threePointValue, curRecord.getPart().toString(), homeTss.getScore(), awayTss.getScore(), false, !hasPlayer(curRecord));
                    break;
                case "y3":
                    textMsg = buildScoreMessage(describeJersey(curRecord),
                            describeSubject(curRecord),
                            (LiveMessageAction.hasPlayer(curRecord) ? ps.getScore() : ts.getScore()).toString(), "" + rules.threePointValue, curRecord.getPart().toString(), homeTss.getScore(), awayTss.getScore(), true, !hasPlayer(curRecord));
                    break;
                // The count of consecutive identical throws comes from countRepeatedActions, so
                // the text can say which attempt in a run this is.
                case "x1":
                    textMsg = buildFreeThrowMessage(describeJersey(curRecord),
                            describeSubject(curRecord),
                            countRepeatedActions(scheduleId, curRecord),
                            (LiveMessageAction.hasPlayer(curRecord) ? ps.getScore() : ts.getScore()).toString(), curRecord.getPart().toString(), homeTss.getScore(),
                            awayTss.getScore(), false, !hasPlayer(curRecord));
                    break;
                case "y1":
                    textMsg = buildFreeThrowMessage(describeJersey(curRecord),
                            describeSubject(curRecord),
                            countRepeatedActions(scheduleId, curRecord),
                            (LiveMessageAction.hasPlayer(curRecord) ? ps.getScore() : ts.getScore()).toString(), curRecord.getPart().toString(), homeTss.getScore(),
                            awayTss.getScore(), true, !hasPlayer(curRecord));
                    break;
                case "r0":
                    textMsg = buildDetailedReboundMessage(describeJersey(curRecord),
                            describeSubject(curRecord),
                            (LiveMessageAction.hasPlayer(curRecord) ? ps.getRs() : ts.getRs()).toString(),
                            curRecord.getPart().toString(),
                            homeTss.getScore(), awayTss.getScore(), true, !hasPlayer(curRecord), rules);
                    break;
                case "r":
                    // The "detail" statistics type uses the rules' wording for "r"; any other type
                    // uses the plain rebound text. getStatisticsType must not be null here.
                    if (scd.getStatisticsType().equals("detail")) {
                        textMsg = buildDetailedReboundMessage(describeJersey(curRecord),
                                describeSubject(curRecord),
                                (LiveMessageAction.hasPlayer(curRecord) ? ps.getRs() : ts.getRs()).toString(),
                                curRecord.getPart().toString(),
                                homeTss.getScore(), awayTss.getScore(), false, !hasPlayer(curRecord), rules);

                    } else {
                        textMsg = buildReboundMessage(describeJersey(curRecord),
                                describeSubject(curRecord),
                                (LiveMessageAction.hasPlayer(curRecord) ? ps.getRs() : ts.getRs()).toString(),
                                curRecord.getPart().toString(),
                                homeTss.getScore(), awayTss.getScore(), !hasPlayer(curRecord));
                    }
                    break;
                case "t":

                    textMsg = buildTurnoverMessage(describeJersey(curRecord),
                            describeSubject(curRecord),
                            (LiveMessageAction.hasPlayer(curRecord) ? ps.getT() : ts.getT()).toString(),
                            curRecord.getPart().toString(),
                            homeTss.getScore(), awayTss.getScore(), !hasPlayer(curRecord));
                    break;
                case "a":

                    textMsg = buildAssistMessage(describeJersey(curRecord),
                            describeSubject(curRecord),
                            (hasPlayer(curRecord) ? ps.getA() : ts.getA()).toString(),
                            curRecord.getPart().toString(),
                            homeTss.getScore(), awayTss.getScore(), !hasPlayer(curRecord));
                    break;
                case "bb":

                    textMsg = buildBlockedMessage(describeJersey(curRecord),
                            describeSubject(curRecord));
                    break;
                case "bi":
                    textMsg = buildInvadeMessage(describeJersey(curRecord),
                            describeSubject(curRecord));
                    break;
                case "b":
                    textMsg = buildBlockMessage(describeJersey(curRecord),
                            describeSubject(curRecord),
                            (LiveMessageAction.hasPlayer(curRecord) ? ps.getB() : ts.getB()).toString(), curRecord.getPart().toString(),
                            homeTss.getScore(), awayTss.getScore(), !hasPlayer(curRecord));
                    break;

                case "s":
                    textMsg = buildStealMessage(describeJersey(curRecord),
                            describeSubject(curRecord),
                            (LiveMessageAction.hasPlayer(curRecord) ? ps.getS() : ts.getS()).toString(), curRecord.getPart().toString(),
                            homeTss.getScore(), awayTss.getScore(), !hasPlayer(curRecord));
                    break;
                case "p1":
                    // Each foul case passes both teams' foul counts for the record's part, as
                    // counted by countPeriodActions over p1 to p4.
                    textMsg = buildFoulMessage(describeJersey(curRecord),
                            describeSubject(curRecord),
                            (hasPlayer(curRecord) ? ps.getP() : ts.getP()).toString(), curRecord.getPart().toString(),
                            countPeriodActions(scd.getHomeTeamId(), scd, curRecord.getPart()),
                            countPeriodActions(scd.getAwayTeamId(), scd, curRecord.getPart()),
                            !hasPlayer(curRecord));
                    break;
                case "p3":
                    textMsg = buildFlagFoulMessage(describeJersey(curRecord),
                            describeSubject(curRecord),
                            (hasPlayer(curRecord) ? ps.getP() : ts.getP()).toString(), curRecord.getPart().toString(),
                            countPeriodActions(scd.getHomeTeamId(), scd, curRecord.getPart()),
                            countPeriodActions(scd.getAwayTeamId(), scd, curRecord.getPart()),
                            !hasPlayer(curRecord));
                    break;
                case "p4":
                    textMsg = buildEjectionFoulMessage(describeJersey(curRecord),
                            describeSubject(curRecord),
                            (hasPlayer(curRecord) ? ps.getP() : ts.getP()).toString(), curRecord.getPart().toString(),
                            countPeriodActions(scd.getHomeTeamId(), scd, curRecord.getPart()),
                            countPeriodActions(scd.getAwayTeamId(), scd, curRecord.getPart()),
                            !hasPlayer(curRecord));
                    break;
                case "p2":
                    textMsg = buildTechFoulMessage(describeJersey(curRecord),
                            describeSubject(curRecord),
                            (hasPlayer(curRecord) ? ps.getP() : ts.getP()).toString(), curRecord.getPart().toString(),
                            countPeriodActions(scd.getHomeTeamId(), scd, curRecord.getPart()),
                            countPeriodActions(scd.getAwayTeamId(), scd, curRecord.getPart()),
                            !hasPlayer(curRecord));
                    break;
                case "p5":
                    textMsg = buildFoulAttackMessage(describeJersey(curRecord),
                            describeSubject(curRecord),
                            (hasPlayer(curRecord) ? ps.getP() : ts.getP()).toString(), curRecord.getPart().toString(),
                            countPeriodActions(scd.getHomeTeamId(), scd, curRecord.getPart()),
                            countPeriodActions(scd.getAwayTeamId(), scd, curRecord.getPart()),
                            !hasPlayer(curRecord));
                    break;
                case "pause30":
                case "pause60":
                case "pause90":
                case "pause":

                    // The half total groups parts 1 and 2, and parts 3 and 4; any later part
                    // counts alone. Example: a record in part 4 sums the team's "pause" records in
                    // parts 3 and 4.
                    String pauses = "";
                    if (curRecord.getPart() == 1 || curRecord.getPart() == 2) {
                        pauses = countPauses(curRecord.getTeamId() + "", 1, 2, scheduleId);
                    } else if (curRecord.getPart() == 3 || curRecord.getPart() == 4) {
                        pauses = countPauses(curRecord.getTeamId() + "", 3, 4, scheduleId);
                    } else {
                        pauses = countPauses(curRecord.getTeamId() + "", curRecord.getPart(), curRecord.getPart(), scheduleId);
                    }
                    // The per-part count uses every action starting with "pause", while the half
                    // total above counts only the exact action "pause". ts must be non-null, so
                    // the record needs a team id.
                    textMsg = buildTimeoutMessage(curRecord.getTeamName(), pauses, curRecord.getPart().toString(),
                            countTeamPauses(scheduleId, ts.getTeamId(), curRecord.getPart()));
                    break;
                case "finish":
                    textMsg = buildFinishMessage();
                    // Set after the text is built, so this record still shows the finish notice
                    // and the next "finish" record shows the summary.
                    matchFinished = true;
                    break;
                case "start":
                    // Lists both teams' starting players, two per line, under the start header.
                    textMsg = buildStartGameMessage(scd.getHomeTeamName(), scd.getHomeTeamId(), scd.getAwayTeamName(), scd.getAwayTeamId(), scd.getScheduleId());
                    break;
                case "down":
                    textMsg = buildFateMessage(describeJersey(curRecord),
                            describeSubject(curRecord));
                    break;
                case "up":
                    textMsg = buildPlayHintMessage(describeJersey(curRecord),
                            describeSubject(curRecord));
                    break;
                case "end":
                    // The record's part minus one is used as the part that ended; for example, an
                    // "end" record with part 3 describes part 2.
                    if (matchFormat.equals("3VS3")) {
                        textMsg = buildChinesePartEndMessage(curRecord.getPart() - 1);
                    } else {
                        textMsg = buildPartEndMessage(curRecord.getPart() - 1);

                    }
                    break;
                case "h":
                    textMsg = buildHighlightMessage(describeJersey(curRecord),
                            describeSubject(curRecord));
                    break;
                default:
                    textMsg = null;
                    break;
            }
        }

        // A random UUID with its four dashes removed, leaving 32 hex characters, used as the
        // message's client id.
        final String clientId = UUID.randomUUID().toString().replace("-", "");
        // Scores and part come from the stored record, not from the statistics rows used in the
        // text. The local record id is kept as a string and the time as a formatted current
        // timestamp.
        LiveMessage lm = new LiveMessage(null,
                textMsg, curRecord.getScheduleId(),
                AppUtils.getStandardStringDate(System.currentTimeMillis()),
                curRecord.getHomeScore(), curRecord.getAwayScore(),
                scd.forLiveMessageMatchStatus(scd.getMatchStatus()),
                curRecord.getTeamName(), localLiveRecordId.toString(), null, clientId, curRecord.getPart());
        return lm;
    }

    /**
     * Same wrapper as createMessageAction, but with fixed text_start text, no statistics lookups,
     * and no change to the static fields.
     */
    public static LiveMessage createOnlyStartAction(Long localLiveRecordId, Long scheduleId) {
        String textMsg = context.getString(R.string.text_start);
        Schedule scd = Daos.scd.load(scheduleId);

        LiveRecord curRecord = Daos.liveRecord.load(localLiveRecordId);


        final String clientId = UUID.randomUUID().toString().replace("-", "");
        LiveMessage lm = new LiveMessage(null,
                textMsg, curRecord.getScheduleId(),
                AppUtils.getStandardStringDate(System.currentTimeMillis()),
                curRecord.getHomeScore(), curRecord.getAwayScore(),
                scd.forLiveMessageMatchStatus(scd.getMatchStatus()),
                curRecord.getTeamName(), localLiveRecordId.toString(), null, clientId, curRecord.getPart());
        return lm;
    }

    /**
     * Like createOnlyStartAction, but with the text_official_pause string.
     */
    public static LiveMessage createOnlyOfficialPauseAction(Long localLiveRecordId, Long scheduleId) {
        String textMsg = context.getString(R.string.text_official_pause);
        Schedule scd = Daos.scd.load(scheduleId);

        LiveRecord curRecord = Daos.liveRecord.load(localLiveRecordId);


        final String clientId = UUID.randomUUID().toString().replace("-", "");
        LiveMessage lm = new LiveMessage(null,
                textMsg, curRecord.getScheduleId(),
                AppUtils.getStandardStringDate(System.currentTimeMillis()),
                curRecord.getHomeScore(), curRecord.getAwayScore(),
                scd.forLiveMessageMatchStatus(scd.getMatchStatus()),
                curRecord.getTeamName(), localLiveRecordId.toString(), null, clientId, curRecord.getPart());
        return lm;
    }

    /**
     * The text names the given teamName, while the message's team field still comes from the
     * record.
     */
    public static LiveMessage createFirstAction(String teamName, Long localLiveRecordId, Long scheduleId) {
        Schedule scd = Daos.scd.load(scheduleId);

        LiveRecord curRecord = Daos.liveRecord.load(localLiveRecordId);


        final String clientId = UUID.randomUUID().toString().replace("-", "");
        LiveMessage lm = new LiveMessage(null,
                buildStartMessage(teamName), curRecord.getScheduleId(),
                AppUtils.getStandardStringDate(System.currentTimeMillis()),
                curRecord.getHomeScore(), curRecord.getAwayScore(),
                scd.forLiveMessageMatchStatus(scd.getMatchStatus()),
                curRecord.getTeamName(), localLiveRecordId.toString(), null, clientId, curRecord.getPart());
        return lm;
    }

    /**
     * 描述球员号码
     */
    private static String describeJersey(LiveRecord r) {
        // Team events get an empty jersey, which makes the builders skip the 号 suffix.
        if (hasPlayer(r)) {
            return r.getJerseyNum() + "";
        }
        return "";
    }

    /**
     * 描述事件主体
     */
    private static String describeSubject(LiveRecord r) {
        // The player's name for a player event, otherwise the record's team name.
        if (hasPlayer(r)) {
            return r.getPlayerName();
        }
        return r.getTeamName();
    }

    private static boolean hasPlayer(LiveRecord r) {
        // A null user id and a user id of 0 both mean a team-level event.
        return r.getUserId() != null && r.getUserId() != 0;
    }

    /**
     * 球队本节暂停次数
     */
    private static String countTeamPauses(long scheduleId, long teamId, int nowPart) {
        // Counts every non-deleted record in this part whose action starts with "pause", returned
        // as a decimal string.
        return Daos.liveRecord.queryBuilder().where(LiveRecordDao.Properties.scheduleIdProperty.eq(scheduleId),
                LiveRecordDao.Properties.teamIdProperty.eq(teamId),
                LiveRecordDao.Properties.actionProperty.like("pause%"),
                LiveRecordDao.Properties.isDeleteProperty.eq(false),
                LiveRecordDao.Properties.partProperty.eq(nowPart)).count() + "";
    }

    /**
     * 球队暂停次数，两节不同时合计两节
     */
    private static String countPauses(String teamId, int nowPart, int sThree, long scheduleId) {
        // teamId is passed as a string. When nowPart equals sThree, the part is counted only once;
        // otherwise the second part's count is added.
        long count = Daos.liveRecord.queryBuilder().where(LiveRecordDao.Properties.scheduleIdProperty.eq(scheduleId),
                LiveRecordDao.Properties.teamIdProperty.eq(teamId),
                LiveRecordDao.Properties.actionProperty.eq("pause"),
                LiveRecordDao.Properties.partProperty.eq(nowPart),
                LiveRecordDao.Properties.isDeleteProperty.eq(false)).count();
        if (nowPart != sThree) {
            count += Daos.liveRecord.queryBuilder().where(LiveRecordDao.Properties.scheduleIdProperty.eq(scheduleId),
                    LiveRecordDao.Properties.teamIdProperty.eq(teamId),
                    LiveRecordDao.Properties.actionProperty.eq("pause"),
                    LiveRecordDao.Properties.partProperty.eq(sThree),
                    LiveRecordDao.Properties.isDeleteProperty.eq(false)).count();
        }

        return count + "";
    }

    /**
     * 球队本节犯规次数
     */
    private static int countPeriodActions(long teamId, Schedule scd, int nowPart) {
        // Only p1 to p4 are counted, so p5 records do not raise the per-part foul figure. The long
        // count is narrowed to an int.
        return Long.valueOf(Daos.liveRecord.queryBuilder().where(LiveRecordDao.Properties.scheduleIdProperty.eq(scd.getScheduleId()),
                LiveRecordDao.Properties.teamIdProperty.eq(teamId),
                LiveRecordDao.Properties.actionProperty.in("p1", "p2", "p3", "p4"),
                LiveRecordDao.Properties.isDeleteProperty.eq(false),
                LiveRecordDao.Properties.partProperty.eq(nowPart)).count()).intValue();
    }

    /**
     * Parts "1" and "2" map to up_time, "3" and "4" to down_time, "5" to "9" to their tx_part
     * string, and anything else, including "10" and higher, to tx_part10.
     */
    private static String describePartTime(String section) {
        String timeDirectionText;
        if (section.equals("1")) {
            timeDirectionText = context.getString(R.string.up_time);
        } else if (section.equals("2")) {
            timeDirectionText = context.getString(R.string.up_time);
        } else if (section.equals("3")) {
            timeDirectionText = context.getString(R.string.down_time);
        } else if (section.equals("4")) {
            timeDirectionText = context.getString(R.string.down_time);
        } else if (section.equals("5")) {
            timeDirectionText = context.getString(R.string.tx_part5);
        } else if (section.equals("6")) {
            timeDirectionText = context.getString(R.string.tx_part6);
        } else if (section.equals("7")) {
            timeDirectionText = context.getString(R.string.tx_part7);
        } else if (section.equals("8")) {
            timeDirectionText = context.getString(R.string.tx_part8);
        } else if (section.equals("9")) {
            timeDirectionText = context.getString(R.string.tx_part9);
        } else {
            timeDirectionText = context.getString(R.string.tx_part10);
        }
        return timeDirectionText;
    }

    /**
     * Public, and reads the static matchFormat, so the result depends on the last schedule loaded
     * by createMessageAction. A non-numeric section throws NumberFormatException.
     */
    public static String onPartContent(String section) {
        if (matchFormat.equals("3VS3")) {
            return StringUtil.getChineNum(Integer.parseInt(section), true);
        } else {
            return StringUtil.getChineNum(Integer.parseInt(section), false);
        }
    }

    /**
     * The layout is the start header and home name, then the home lineup, then the away name and
     * the away lineup, each separated by lineBreak.
     */
    private static String buildStartGameMessage(String homeTeam, Long homeId, String awayTeam, Long awayId, Long sid) {
        String home = buildLineupPairs(homeId, sid);
        String away = buildLineupPairs(awayId, sid);
        String startTip = context.getString(R.string.live_startgame) + (homeTeam + "：");
        startTip += lineBreak;
        startTip += home;
        startTip += lineBreak;
        startTip += (awayTeam + "：");
        startTip += lineBreak;
        startTip += away;
        return startTip;
    }

    /**
     * 比赛开始的时候，上场阵容数据，每行两名球员
     *
     * @param sid 赛程
     */
    private static String buildLineupPairs(Long teamId, Long sid) {
        // Starters for this team and schedule, in ascending jersey order. With none, an empty
        // string is returned.
        List<PlayerStatistics> pss = Daos.pssDao.queryBuilder().where(PlayerStatisticsDao.Properties.IsFirst.eq(true), PlayerStatisticsDao.Properties.ScheduleId.eq(sid), PlayerStatisticsDao.Properties.TeamId.eq(teamId)).orderAsc(PlayerStatisticsDao.Properties.JerseyNumber).list();
        if (pss == null || pss.size() == 0) {
            return "";
        }

        String lineId = "";

        int count;
        // count is the number of lines, size / 2 rounded up; for example, 5 players give 3 lines.
        if (pss.size() % 2 == 0) {
            count = pss.size() / 2;
        } else {
            count = pss.size() / 2 + 1;
        }

        // The loop writes every line except the last, each ending in lineBreak, so the final line
        // added below has no trailing break.
        for (int i = 0; i < count - 1; i++) {
            if (i == 0) {
                lineId = pss.get((i + 1) * 2 - 2).getJerseyNumber() + "号" + pss.get((i + 1) * 2 - 2).getPlayerName() + " " + pss.get((i + 1) * 2 - 1).getJerseyNumber() + "号" + pss.get((i + 1) * 2 - 1).getPlayerName() + lineBreak;
            } else {
                lineId += pss.get((i + 1) * 2 - 2).getJerseyNumber() + "号" + pss.get((i + 1) * 2 - 2).getPlayerName() + " " + pss.get((i + 1) * 2 - 1).getJerseyNumber() + "号" + pss.get((i + 1) * 2 - 1).getPlayerName() + lineBreak;
            }
        }
        // An even count ends with a full pair, an odd count with one player. Traces: 5 players
        // give (0,1),(2,3) from the loop and 4 alone; 4 give (0,1) and then (2,3); 1 gives only
        // player 0.
        if (pss.size() % 2 == 0) {
            if (lineId != null) {
                lineId += pss.get(count * 2 - 2).getJerseyNumber() + "号" + pss.get(count * 2 - 2).getPlayerName() + " " + pss.get(count * 2 - 1).getJerseyNumber() + "号" + pss.get(count * 2 - 1).getPlayerName();
            } else {
                lineId = pss.get(count * 2 - 2).getJerseyNumber() + "号" + pss.get(count * 2 - 2).getPlayerName() + " " + pss.get(count * 2 - 1).getJerseyNumber() + "号" + pss.get(count * 2 - 1).getPlayerName();
            }
        } else {
            if (lineId != null) {
                lineId += pss.get(count * 2 - 2).getJerseyNumber() + "号" + pss.get(count * 2 - 2).getPlayerName();
            } else {
                lineId = pss.get(count * 2 - 2).getJerseyNumber() + "号" + pss.get(count * 2 - 2).getPlayerName();
            }
        }
        return lineId;
    }

    private static String buildQuarterStartMessage(int leftOfWhichPart) {
        String part;
        // text_No, the number, text_quarter and menu_start joined with no spaces.
        part = context.getString(R.string.text_No) + leftOfWhichPart + context.getString(R.string.text_quarter) + context.getString(R.string.menu_start);
        return part;
    }

    /**
     * Example: part "2" with 45 and 40 gives " [" + onPartContent("2") + " 45-40]".
     */
    private static String scoreSuffix(String leftOfWhichPart, int homeScores, int awayScores) {
        StringBuilder builder = new StringBuilder();
        builder.append(" ");
        builder.append("[");
        builder.append(onPartContent(leftOfWhichPart));
        builder.append(" ");
        builder.append(homeScores + "-" + awayScores);
        builder.append("]");
        return builder.toString();
    }

    /**
     * Same shape as scoreSuffix, with live_foul after the part text and the two teams' foul counts
     * in place of the score.
     */
    private static String foulScoreSuffix(String leftOfWhichPart, int homeFouls, int awayFouls) {
        StringBuilder builder = new StringBuilder();
        builder.append(" ");
        builder.append("[");
        builder.append(onPartContent(leftOfWhichPart));
        builder.append(context.getString(R.string.live_foul));
        builder.append(" ");
        builder.append(homeFouls + "-" + awayFouls);
        builder.append("]");
        return builder.toString();
    }

    @Nullable
    private static TeamStatistics pickTeamStatistics(TeamStatistics homeTss, TeamStatistics awayTss, LiveRecord curRecord) {
        // homeTss must be non-null when the record has a team id. Any team id that is not the home
        // team's returns awayTss.
        if (curRecord.getTeamId() != null) {
            if (curRecord.getTeamId().equals(homeTss.getTeamId())) {
                return homeTss;
            } else {
                return awayTss;
            }
        }
        return null;
    }

    @NonNull
    private static String teamOrPersonLabel(boolean isTeam) {
        // Tells the reader whether the bracketed total is the team's or the player's.
        return isTeam ? "球队" : "个人";
    }
}
