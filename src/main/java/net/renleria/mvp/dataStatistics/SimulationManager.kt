/*
 * Supports a simulated match: it derives percentage and efficiency figures on player and team
 * statistics rows, reads and changes per-part home and away scores on a Schedule, queries player
 * rows through MatchBiz's greenDAO sessions, and checks starter counts before play with toast
 * messages. maxNum is shared state. setMaxNum sets it from the match type, and both isShowPlayHint
 * overloads call it before they check anything. The click count lives in the companion object, so
 * it survives the instance getter replacing the manager on every call.
 */
package net.renleria.mvp.dataStatistics

import android.content.Context
import android.text.TextUtils
import android.util.Log

import com.hjq.toast.Toaster

import java.text.DecimalFormat

import net.renleria.assistant.R
import net.renleria.live.biz.MatchBiz
import net.renleria.live.db.TeamStatistics
import net.renleria.mvp.db.PlayerStatistics
import net.renleria.mvp.db.PlayerStatisticsDao
import net.renleria.mvp.db.Schedule
import net.renleria.util.StringUtil

/**
 * Simulation Manager Class
 * used for Simulation Match
 */
class SimulationManager {
    /**
     * Formats percentages with at most two decimals and no trailing zeros, so 66.666 becomes
     * "66.67" and 50.0 becomes "50". It is assigned in the init block.
     */
    private val decimalFormat: DecimalFormat
    /**
     * This is the highest allowed number of starters per side. It is 5 by default, and only
     * setMaxNum changes it.
     */
    var maxNum = 5
        private set
    private var startToast = 0

    /**
     * Reads and writes the companion's mClickCount rather than instance state, so every
     * SimulationManager sees the same value.
     */
    var clickCount: Int
        get() = mClickCount
        set(count) {
            mClickCount = count
        }

    /**
     * A null stored score counts as 0, so adding 3 to null gives 3.
     */
    private fun addScore(i: Int, integer: Int?): Int {
        return if (integer != null) i + integer else i
    }

    /**
     * Subtracts i from the stored score and never goes below zero. With a stored 10 and i 3 the
     * result is 7. A stored 2 with i 3, a stored 3 with i 3, and a null stored value all give 0.
     */
    private fun subtractScore(i: Int, integer: Int?): Int {
        return if (integer != null && integer > i) integer - i else 0
    }

    /**
     * Each pct field is y·100/(x+y) for its pair, formatted as text, or "-" when the pair sums to
     * 0 so there is no division by zero. For example, x1=2 and y1=6 give 600/8, so pct1 becomes
     * "75". If any step throws, the error is logged and fields already assigned keep their new
     * values.
     */
    fun calculatePlayerStatistic(ps: PlayerStatistics) {
        try {
            ps.pct1 = if (ps.x1 + ps.y1.toInt() == 0) "-" else "" + decimalFormat.format(
                    ps.y1.toInt() * 100.0 / (ps.x1 + ps.y1.toInt()))
            ps.pct2 = if (ps.x + ps.y.toInt() == 0) "-" else "" + decimalFormat.format(
                    ps.y.toInt() * 100.0 / (ps.x + ps.y.toInt()))
            ps.pct3 = if (ps.x3 + ps.y3.toInt() == 0) "-" else "" + decimalFormat.format(
                    ps.y3.toInt() * 100.0 / (ps.x3 + ps.y3.toInt()))
            // efficiency is score plus r, r0, a, s and b, minus x1, x and x3, minus t. rs is r
            // plus r0.
            ps.efficiency = ps.score + ps.r.toInt() + ps.r0.toInt() + ps.a.toInt() + ps.s.toInt() + ps.b.toInt() - ps.x1 - ps.x - ps.x3 - ps.t.toInt()
            ps.rs = ps.r.toInt() + ps.r0.toInt()
        } catch (e: Exception) {
            Log.e("SimulationManager", "calculatePlayerStatistic failed", e)
        }
    }

    /**
     * Team-level twin of calculatePlayerStatistic, with the same formulas, "-" rule and logging on
     * failure.
     */
    fun calculateTeamStatistic(ts: TeamStatistics) {
        try {
            ts.pct1 = if (ts.x1 + ts.y1.toInt() == 0) "-" else "" + decimalFormat.format(
                    ts.y1.toInt() * 100.0 / (ts.x1 + ts.y1.toInt()))
            ts.pct2 = if (ts.x + ts.y.toInt() == 0) "-" else "" + decimalFormat.format(
                    ts.y.toInt() * 100.0 / (ts.x + ts.y.toInt()))
            ts.pct3 = if (ts.x3 + ts.y3.toInt() == 0) "-" else "" + decimalFormat.format(
                    ts.y3.toInt() * 100.0 / (ts.x3 + ts.y3.toInt()))
            ts.efficiency = ts.score + ts.r.toInt() + ts.r0.toInt() + ts.a.toInt() + ts.s.toInt() + ts.b.toInt() - ts.x1 - ts.x - ts.x3 - ts.t.toInt()
            ts.rs = ts.r.toInt() + ts.r0.toInt()
        } catch (e: Exception) {
            Log.e("SimulationManager", "calculateTeamStatistic failed", e)
        }
    }

    /**
     * type 1 selects the home score and any other value selects the away score, both for the part
     * numbered 1 to 4. A part outside 1–4, or a null stored score, yields 0.
     */
    fun getCurrentScore(schedule: Schedule, nowPart: Int, type: Int): Int {
        var homeScore : Int? = 0
        var awayScore : Int? = 0
        when (nowPart) {
            1 -> {
                homeScore = schedule.firstPartHomeScore
                awayScore = schedule.firstPartAwayScore
            }
            2 -> {
                homeScore = schedule.secondPartHomeScore
                awayScore = schedule.secondPartAwayScore
            }
            3 -> {
                homeScore = schedule.threePartHomeScore
                awayScore = schedule.threePartAwayScore
            }
            4 -> {
                homeScore = schedule.fourPartHomeScore
                awayScore = schedule.fourPartAwayScore
            }
        }
        if (null == homeScore) {
            homeScore = 0
        }
        if (null == awayScore) {
            awayScore = 0
        }
        return if (type == 1) {
            homeScore
        } else awayScore
    }

    /**
     * Returns rows for this schedule and team where IsPlay and PlayingStatus are both false,
     * ordered by jersey number ascending.
     */
    fun getNotPresentPlayers(scheduleId: Long?, teamId: Long?): List<PlayerStatistics> {
        return MatchBiz.playerStatisticsDao.queryBuilder()!!
                .where(
                        PlayerStatisticsDao.Properties.IsPlay.eq(false),
                        PlayerStatisticsDao.Properties.PlayingStatus.eq(false),
                        PlayerStatisticsDao.Properties.ScheduleId.eq(scheduleId),
                        PlayerStatisticsDao.Properties.TeamId.eq(teamId)!!)!!
                .orderAsc(PlayerStatisticsDao.Properties.JerseyNumber).list()
    }

    /**
     * Same filter and order as getNotPresentPlayers, except IsPlay must be true.
     */
    fun getNotStarters(scheduleId: Long?, teamId: Long?): List<PlayerStatistics> {
        return MatchBiz.playerStatisticsDao.queryBuilder().where(
                PlayerStatisticsDao.Properties.PlayingStatus.eq(false),
                PlayerStatisticsDao.Properties.IsPlay.eq(true),
                PlayerStatisticsDao.Properties.ScheduleId.eq(scheduleId),
                PlayerStatisticsDao.Properties.TeamId.eq(teamId)!!).orderAsc(
                PlayerStatisticsDao.Properties.JerseyNumber).list()
    }

    /**
     * Matches six hex strings case-insensitively and returns a color resource ID, not a packed
     * color value. Any other string, including one of these colors written in a different form,
     * falls back to the purple resource.
     */
    fun getTeamColorInt(color: String): Int {
        return if (color.equals("#333333", ignoreCase = true)) {
            R.color.color_black
        } else if (color.equals("#ffffff", ignoreCase = true)) {
            R.color.colorWhite
        } else if (color.equals("#2f7fd9", ignoreCase = true)) {
            R.color.newcolorBlue
        } else if (color.equals("#e9ce08", ignoreCase = true)) {
            R.color.newcolorYellow
        } else if (color.equals("#e83a25", ignoreCase = true)) {
            R.color.newcolorRed
        } else if (color.equals("#52cb77", ignoreCase = true)) {
            R.color.newcolorGreen
        } else {
            R.color.newcolorPurple
        }
    }

    /**
     * For each team in turn, copies the stored team score into the schedule. If the team has no
     * stored row, it first inserts a zeroed row. The schedule is written back after each team, so
     * a failure on the away side still leaves the home score saved.
     */
    fun initScore(selectedScheduleId: Long?, homeTeamId: Long?, awayTeamId: Long?, schedule: Schedule) {
        val homeTeamStatistics = MatchBiz.queryTeamStatistics(selectedScheduleId, homeTeamId)
        if (homeTeamStatistics != null) {
            schedule.homeTeamScore = homeTeamStatistics.score
            MatchBiz.scheduleDao.update(schedule)
        } else {
            // A new row built with score 0, so homeTeamScore is set to 0 below.
            val homeTeamStatiscstics = TeamStatistics(
                    null,
                    Long.MAX_VALUE,
                    Long.MAX_VALUE,
                    null,
                    Long.MAX_VALUE,
                    schedule.matchTime,
                    Long.MAX_VALUE,
                    schedule.homeTeamName,
                    java.lang.Long.MAX_VALUE - 1,
                    schedule.awayTeamName,
                    "Tie",
                    0,
                    0,
                    0,
                    0,
                    0,
                    0,
                    0, 0, 0, 0, 0, 0, "0", 0, 0, "0", 0, 0, "0", 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, null)
            MatchBiz.teamStatisticsDao.insertOrReplace(homeTeamStatiscstics)
            schedule.homeTeamScore = homeTeamStatiscstics.score
            MatchBiz.scheduleDao.update(schedule)
        }
        val awayTeamStatistics: TeamStatistics? =
            MatchBiz.queryTeamStatistics(selectedScheduleId, awayTeamId)
        if (awayTeamStatistics != null) {
            schedule.awayTeamScore = awayTeamStatistics.score
            MatchBiz.scheduleDao.update(schedule)
        } else {
            // Mirrors the home row with the two team names swapped, and with the MAX_VALUE and
            // MAX_VALUE - 1 arguments in swapped positions.
            val away = TeamStatistics(
                    null,
                    Long.MAX_VALUE,
                    Long.MAX_VALUE,
                    null,
                    Long.MAX_VALUE,
                    schedule.matchTime,
                    java.lang.Long.MAX_VALUE - 1,
                    schedule.awayTeamName,
                    Long.MAX_VALUE,
                    schedule.homeTeamName,
                    "Tie",
                    0,
                    0,
                    0,
                    0,
                    0,
                    0,
                    0, 0, 0, 0, 0, 0, "0", 0, 0, "0", 0, 0, "0", 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, null)
            MatchBiz.teamStatisticsDao.insertOrReplace(away)
            schedule.awayTeamScore = away.score
            MatchBiz.scheduleDao.update(schedule)
        }
    }

    /**
     * Both sides must have at least one starter, and the message depends on which side has none.
     * Only the "5VS5" type also rejects a side above maxNum. With "3VS3" and four home starters
     * the method still returns true.
     */
    fun isShowPlayHint(homeFirstNum: Int, awayFirstNum: Int, context: Context?, type: String): Boolean {
        setMaxNum(type)
        if (homeFirstNum == 0 && awayFirstNum == 0) {
            Toaster.show(StringUtil.getStringId(R.string.please_to_check_first))
            return false
        } else if (homeFirstNum == 0) {
            Toaster.show(StringUtil.getStringId(R.string.please_to_check_home_first))
            return false
        } else if (awayFirstNum == 0) {
            Toaster.show(StringUtil.getStringId(R.string.please_to_check_away_first))
            return false
        }
        if (type == "5VS5") {
            if (homeFirstNum > maxNum && awayFirstNum > maxNum) {
                Toaster.show(StringUtil.getStringId(R.string.chose_player_max_num_hint, maxNum))
                return false
            } else if (homeFirstNum > maxNum) {
                Toaster.show(StringUtil.getStringId(R.string.chose_home_player_max_num_hint, maxNum))
                return false
            } else if (awayFirstNum > maxNum) {
                Toaster.show(StringUtil.getStringId(R.string.chose_away_player_max_num_hint, maxNum))
                return false
            }
        }
        return true
    }

    /**
     * An empty type resets the limit to 5, and "3VS3" sets it to 3. Any other non-empty type that
     * is not "5VS5" leaves the previous value, so the result can depend on earlier calls.
     */
    fun setMaxNum(type: String) {
        if (!TextUtils.isEmpty(type)) {
            if (type == "5VS5") {
                maxNum = 5
            } else if (type == "3VS3") {
                maxNum = 3
            }
        } else {
            maxNum = 5
        }
    }

    fun setStartToast(startToast: Int) {
        this.startToast = startToast
    }

    /**
     * teamType 0 means home and anything else means away. changStatus 0 subtracts changCount from
     * the selected part score, and any other value adds it. The new value is stored on the
     * schedule and returned. For example, part 2 with a stored away score of 8, changCount 2 and
     * changStatus 1 stores and returns 10.
     */
    fun updateEveryScore(teamType: Int, schedule: Schedule, nowPart: Int, changCount: Int, changStatus: Int): Int {
        var sum = changCount
        when (nowPart) {
            1 -> if (teamType == 0) {
                val scheduleScore = schedule.firstPartHomeScore
                sum = if (changStatus == 0) {
                    subtractScore(sum, scheduleScore)
                } else {
                    addScore(sum, scheduleScore)
                }
                schedule.firstPartHomeScore = sum
            } else {
                val scheduleScore = schedule.firstPartAwayScore
                sum = if (changStatus == 0) {
                    subtractScore(sum, scheduleScore)
                } else {
                    addScore(sum, scheduleScore)
                }
                schedule.firstPartAwayScore = sum
            }
            2 -> if (teamType == 0) {
                val scheduleScore = schedule.secondPartHomeScore
                sum = if (changStatus == 0) {
                    subtractScore(sum, scheduleScore)
                } else {
                    addScore(sum, scheduleScore)
                }
                schedule.secondPartHomeScore = sum
            } else {
                val scheduleScore = schedule.secondPartAwayScore
                sum = if (changStatus == 0) {
                    subtractScore(sum, scheduleScore)
                } else {
                    addScore(sum, scheduleScore)
                }
                schedule.secondPartAwayScore = sum
            }
            3 -> if (teamType == 0) {
                val scheduleScore = schedule.threePartHomeScore
                sum = if (changStatus == 0) {
                    subtractScore(sum, scheduleScore)
                } else {
                    addScore(sum, scheduleScore)
                }
                schedule.threePartHomeScore = sum
            } else {
                val scheduleScore = schedule.threePartAwayScore
                sum = if (changStatus == 0) {
                    subtractScore(sum, scheduleScore)
                } else {
                    addScore(sum, scheduleScore)
                }
                schedule.threePartAwayScore = sum
            }
            4 -> if (teamType == 0) {
                val scheduleScore = schedule.fourPartHomeScore
                sum = if (changStatus == 0) {
                    subtractScore(sum, scheduleScore)
                } else {
                    addScore(sum, scheduleScore)
                }
                schedule.fourPartHomeScore = sum
            } else {
                val scheduleScore = schedule.fourPartAwayScore
                sum = if (changStatus == 0) {
                    subtractScore(sum, scheduleScore)
                } else {
                    addScore(sum, scheduleScore)
                }
                schedule.fourPartAwayScore = sum
            }
            else -> if (changStatus == 0) {
                // For a part outside 1–4 the schedule is not touched. Subtracting returns 0, and
                // adding returns changCount unchanged.
                sum = 0
            }
        }
        return sum
    }

    /**
     * Checks only the side chosen by isHome for at least one starter, and applies no maxNum limit.
     * This overload passes the string resource ID straight to Toaster.show.
     */
    fun isShowPlayHint(homeFirstNum: Int, awayFirstNum: Int, context: Context?, type: String, isHome: Boolean): Boolean {
        setMaxNum(type)
        if (isHome) {
            if (homeFirstNum == 0) {
                Toaster.show(R.string.please_to_check_home_first)
                return false
            }
        } else {
            if (awayFirstNum == 0) {
                Toaster.show(R.string.please_to_check_away_first)
                return false
            }
        }
        return true
    }

    companion object {
        /**
         * This count is shared by all instances through the clickCount property.
         */
        var mClickCount = 0
        lateinit var mManager: SimulationManager

        // Every call replaces the stored manager with a fresh one
        @JvmStatic
        val instance: SimulationManager
            get() {
                // The lock serializes callers, but each caller still gets a new manager with
                // maxNum back at 5.
                synchronized(SimulationManager::class.java) {
                    mManager = SimulationManager()
                    return mManager
                }
            }
    }

    init {
        decimalFormat = DecimalFormat("##.##")
    }
}
