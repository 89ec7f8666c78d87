/*
 * Keeps the live statistics of one basketball schedule in the local database. Each recorded action
 * changes a player row, the team row, the period score and the schedule's running score, and is
 * written as a live record plus feed messages queued through ActionManager. switchAction applies
 * an action with increment set to true and deleteLiveRecord reverses one with increment set to
 * false. Both go through applyAction, whose per-action helpers read the shared increment and
 * currentPart fields, so those fields must be set before any helper runs. Other methods write
 * period start, finish and ball records, reconcile the schedule's scores with team statistics,
 * count fouls and pauses per period, and build result tables that add an 其它 row and a 总计 row.
 */
package net.renleria.mvp.dataStatistics.DataInterface;

import android.text.TextUtils;

import com.annimon.stream.Stream;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.UUID;

import net.renleria.assistant.R;
import net.renleria.biz.PartScoreBiz;
import net.renleria.db.PartScore;
import net.renleria.framework.utils.KLog;
import net.renleria.live.biz.MatchBiz;
import net.renleria.live.db.TeamStatistics;
import net.renleria.live.db.TeamStatisticsDao;
import net.renleria.mvp.base.ModelFactory;
import net.renleria.mvp.dataStatistics.StatisticsManager;
import net.renleria.mvp.dataStatistics.head.GameTableTime;
import net.renleria.mvp.dataStatistics.head.TeamStatisticsInfo;
import net.renleria.mvp.dataStatistics.upload.action.ActionManager;
import net.renleria.mvp.dataStatistics.upload.action.actions.C_LiveMessage;
import net.renleria.mvp.dataStatistics.upload.action.actions.C_LiveRecord;
import net.renleria.mvp.dataStatistics.upload.action.actions.C_Player;
import net.renleria.mvp.dataStatistics.upload.action.actions.D_LiveMessage;
import net.renleria.mvp.dataStatistics.upload.action.actions.D_LiveRecord;
import net.renleria.mvp.dataStatistics.upload.action.actions.U_Pss;
import net.renleria.mvp.db.LiveRecord;
import net.renleria.mvp.db.PlayerStatistics;
import net.renleria.mvp.db.Schedule;
import net.renleria.schedulelive.Cache;
import net.renleria.schedulelive.db.Daos;
import net.renleria.schedulelive.db.LiveAction;
import net.renleria.schedulelive.db.LiveActionDao;
import net.renleria.schedulelive.db.LiveMessage;
import net.renleria.schedulelive.db.LiveMessageDao;
import net.renleria.schedulelive.db.LiveRecordDao;
import net.renleria.schedulelive.db.PlayerStatisticsDao;
import net.renleria.schedulelive.db.SchedulePlayer;
import net.renleria.schedulelive.event.EventBugSignal;
import net.renleria.schedulelive.event.ScheduleEvent;
import net.renleria.schedulelive.model.FetchScheduleType;
import net.renleria.schedulelive.model.LiveMessageAction;
import net.renleria.schedulelive.model.MatchRules;
import net.renleria.util.CollectionUtil;
import net.renleria.util.StringUtil;
import net.renleria.util.ThreadPool;

import org.greenrobot.eventbus.EventBus;

/**
 * Desc: 实时比赛数据计算接口实现
 */
public class RealScheduleData implements BaseDataInterface {
    /**
     * Direction for every apply helper and adjustPartScore: true adds the action's amount, false
     * subtracts it. switchAction sets it to true and deleteLiveRecord sets it to false, so callers
     * of applyAction from outside must call setIncrement first.
     */
    private boolean increment;

    /**
     * Period used when the apply helpers ask StatisticsManager to recompute the team's period
     * score, and compared with the schedule's nowPart when a deletion is queued. Set by
     * switchAction and deleteLastRecord before they apply or remove an action.
     */
    private int currentPart;

    /**
     * Percentages keep at most two decimals. For example, 1 make in 3 attempts gives 33.333…,
     * which formats as "33.33", and 2 makes in 2 attempts formats as "100".
     */
    private DecimalFormat percentFormat = new DecimalFormat("##.##"); //最多保留两位小数

    /**
     * Created lazily and reused, so every call to getTeamStatisticsInfo overwrites and returns
     * this same instance.
     */
    private TeamStatisticsInfo teamStatisticsInfo;

    /**
     * Key for every query in this class; each DAO filter and the getSchedule load use it.
     */
    private long scheduleId;

    /**
     * Becomes true the first time a scoring action (y, y3 or y1) is applied as an addition, and no
     * shown code resets it. switchAction stores its value in every new live record.
     */
    private boolean edited;

    /**
     * Holds only the id; the Schedule entity is fetched again through getSchedule whenever it is
     * needed.
     */
    public RealScheduleData(long scheduleId) {
        this.scheduleId = scheduleId;
    }

    /**
     * desc : 根据得分动作调整本节比分
     */
    private void adjustPartScore(PartScore partScore, String playerAction) {
        // Only the scoring actions y, y1 and y3 change the period score; every other action string
        // falls through without touching or saving the PartScore. The stored action is always
        // overwritten with the one being applied.
        switch (playerAction) {
            case "y":  //该球员投中2分球
                partScore.setAction(playerAction);
                // Adds the rule's point value when increment is set; when removing, it subtracts
                // only while the score is above zero. Example: a period score of 5 with
                // twoPointValue 2 becomes 7 on add and 3 on removal.
                if (increment) {
                    partScore.setScore(partScore.getScore() + getMatchRules().twoPointValue);
                } else if (partScore.getScore() > 0) {
                    partScore.setScore(partScore.getScore() - getMatchRules().twoPointValue);
                }
                PartScoreBiz.insertOrReplace(partScore);
                break;

            case "y1":  //该球员投中罚球
                partScore.setAction(playerAction);
                if (increment) {
                    partScore.setScore(partScore.getScore() + getMatchRules().freeThrowValue);
                } else if (partScore.getScore() > 0) {
                    partScore.setScore(partScore.getScore() - getMatchRules().freeThrowValue);
                }
                PartScoreBiz.insertOrReplace(partScore);
                break;

            case "y3":  //该球员投中3分球

                // Same add or subtract rule as the other branches, using threePointValue. Example:
                // 8 with a value of 3 becomes 11 on add and 5 on removal.
                partScore.setAction(playerAction);
                if (increment) {
                    partScore.setScore(partScore.getScore() + getMatchRules().threePointValue);
                } else if (partScore.getScore() > 0) {
                    partScore.setScore(partScore.getScore() - getMatchRules().threePointValue);
                }
                PartScoreBiz.insertOrReplace(partScore);
                break;
        }
    }

    /**
     * 填充个人比赛数据
     */
    private void fillPlayerStatistics(final PlayerStatistics playerStatistics, String playerName,
                                      long x, long y, long x1, long y1, long x3, long y3,
                                      long r0, long r, long a, long s, long b, long p, long t, int score) {
        // The counts arrive as longs from DAO count queries and are narrowed with intValue, so a
        // count above the int range would wrap. isFirst is always cleared, because these rows are
        // synthetic totals, not starters.
        playerStatistics.setPlayerName(playerName);
        playerStatistics.setX(Long.valueOf(x).intValue());
        playerStatistics.setY(Long.valueOf(y).intValue());
        playerStatistics.setX1(Long.valueOf(x1).intValue());
        playerStatistics.setY1(Long.valueOf(y1).intValue());
        playerStatistics.setX3(Long.valueOf(x3).intValue());
        playerStatistics.setY3(Long.valueOf(y3).intValue());
        playerStatistics.setScore(score);
        playerStatistics.setR0(Long.valueOf(r0).intValue());
        playerStatistics.setR(Long.valueOf(r).intValue());
        playerStatistics.setA(Long.valueOf(a).intValue());
        playerStatistics.setS(Long.valueOf(s).intValue());
        playerStatistics.setB(Long.valueOf(b).intValue());
        playerStatistics.setIsFirst(false);
        playerStatistics.setP(Long.valueOf(p).intValue());
        playerStatistics.setT(Long.valueOf(t).intValue());
    }

    private long countFoulsInPart(long teamId, Schedule scd, int nowPart) {
        // Counts the team's non-deleted records in this schedule and period whose action is one of
        // p1 to p5.
        return Daos.liveRecord.queryBuilder().where(LiveRecordDao.Properties.scheduleIdProperty.eq(scd.
                        getScheduleId()), LiveRecordDao.Properties.teamIdProperty.eq(teamId),
                LiveRecordDao.Properties.actionProperty.in("p1", "p2", "p3", "p4", "p5"),
                LiveRecordDao.Properties.partProperty.eq(nowPart),
                LiveRecordDao.Properties.isDeleteProperty.eq(false)).count();
    }

    /**
     * desc : 计算在nowPart出现的暂停个数总和
     * necessity : 第1、2节的暂停合并计算，第3、4节的暂停合并计算，其它节单独计算
     */
    private long countPausesInPart(long teamId, Schedule scd, int nowPart) {
        // Starts with the team's non-deleted "pause…" records in the requested period. Example:
        // with 1 pause in period 1 and 2 in period 2, a request for either period 1 or period 2
        // returns 3.
        long result;
        result = Daos.liveRecord.queryBuilder().where(LiveRecordDao.Properties.scheduleIdProperty.eq(scd.
                        getScheduleId()), LiveRecordDao.Properties.teamIdProperty.eq(teamId), LiveRecordDao.Properties.actionProperty.like("pause%"),
                LiveRecordDao.Properties.partProperty.eq(nowPart),
                LiveRecordDao.Properties.isDeleteProperty.eq(false)).count();
        switch (nowPart) {
            case 1:
            case 2:
                // Picks the partner period: period 1 adds period 2's count and period 2 adds
                // period 1's, so either half of the pair gives the same total.
                result += Daos.liveRecord.queryBuilder().where(LiveRecordDao.Properties.scheduleIdProperty.eq(scd.
                                getScheduleId()), LiveRecordDao.Properties.teamIdProperty.eq(teamId), LiveRecordDao.Properties.actionProperty.like("pause%"),
                        LiveRecordDao.Properties.partProperty.eq(nowPart == 2 ? nowPart - 1 : nowPart + 1),
                        LiveRecordDao.Properties.isDeleteProperty.eq(false)).count();
                break;
            case 3:
            case 4:
                // Same pairing for periods 3 and 4. Periods above 4 hit the default branch and are
                // counted alone.
                result += Daos.liveRecord.queryBuilder().where(LiveRecordDao.Properties.scheduleIdProperty.eq(scd.
                                getScheduleId()), LiveRecordDao.Properties.teamIdProperty.eq(teamId), LiveRecordDao.Properties.actionProperty.like("pause%"),
                        LiveRecordDao.Properties.partProperty.eq(nowPart == 4 ? nowPart - 1 : nowPart + 1),
                        LiveRecordDao.Properties.isDeleteProperty.eq(false)).count();
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * 更新球员位置信息
     *
     * @param changePs 球员wrapper
     * @param position 新位置
     */
    private void updatePlayerPosition(PlayerStatistics changePs, int position) {
        // Persists immediately, so each call issues one DAO update.
        changePs.setPosition(position);
        Daos.pssDao.update(changePs);
    }


    private void applyAssist(PlayerStatistics pss, TeamStatistics ts) {
        // Helpers below share this shape. The player row changes only when isValid returns true,
        // so a placeholder row built for a team-level action leaves players untouched. Decrements
        // stop at zero, so removing from a zero counter leaves it at zero. The derived percentages
        // and efficiency are recomputed before saving, so the stored row stays consistent.
        if (pss.isValid()) {
            if (increment) {
                pss.setA(pss.getA() + 1);
            } else if (pss.getA() > 0) {
                pss.setA(pss.getA() - 1);
            }
            calculatePlayerStatistic(pss);
            Daos.pssDao.update(pss);
        }
        // The team row changes whether or not a player was involved. This action does not ask
        // StatisticsManager to recompute the period score, because no points change.
        if (increment) {
            ts.setA(ts.getA() + 1);
        } else if (ts.getA() > 0) {
            ts.setA(ts.getA() - 1);
        }
        calculateTeamStatistic(ts);
        MatchBiz.teamStatisticsDao.update(ts);
    }

    private void applyBlock(PlayerStatistics pss, TeamStatistics ts) {

        // Same player-then-team pattern as assists, applied to the counter behind getB and setB.
        // The team row is saved without a period-score recomputation.
        if (pss.isValid()) {
            if (increment) {
                pss.setB(pss.getB()+1);
            } else if (pss.getB() > 0) {
                pss.setB(pss.getB() - 1);
            }
            calculatePlayerStatistic(pss);
            Daos.pssDao.update(pss);
        }
        if (increment) {
            ts.setB(ts.getB()+1);
        } else if (ts.getB() > 0) {
            ts.setB(ts.getB() - 1);
        }
        calculateTeamStatistic(ts);
        MatchBiz.teamStatisticsDao.update(ts);
    }

    private void applyFoulToPlayer(PlayerStatistics pss) {
        // Changes only the player's foul counter; the team row and period score are left alone.
        // applyAction routes p4 here, while p1, p2, p3 and p5 go through applyFoul, which also
        // counts on the team.
        if (pss.isValid()) {
            if (increment) {
                pss.setP(pss.getP() + 1);
            } else if (pss.getP() > 0) {
                pss.setP(pss.getP() - 1);
            }
            calculatePlayerStatistic(pss);
            Daos.pssDao.update(pss);
        }

    }

    private void applyRebound(PlayerStatistics pss, TeamStatistics ts) {
        // Adjusts the counter behind getR and setR for player and team. Because the calculators
        // add R and R0 into Rs, this also moves the total rebounds and efficiency by one.
        if (pss.isValid()) {
            if (increment) {
                pss.setR(pss.getR() + 1);
            } else if (pss.getR() > 0) {
                pss.setR(pss.getR() - 1);
            }
            calculatePlayerStatistic(pss);
            Daos.pssDao.update(pss);
        }
        if (increment) {
            ts.setR(ts.getR() + 1);
        } else if (ts.getR() > 0) {
            ts.setR(ts.getR() - 1);
        }
        calculateTeamStatistic(ts);
        MatchBiz.teamStatisticsDao.update(ts);
    }

    private void applyTurnover(PlayerStatistics pss, TeamStatistics ts) {
        // Adjusts the counter behind getT and setT. The calculators subtract that counter in
        // efficiency, so an added turnover lowers efficiency by one.
        if (pss.isValid()) {
            if (increment) {
                pss.setT(pss.getT() + 1);
            } else if (pss.getT() > 0) {
                pss.setT(pss.getT() - 1);
            }
            calculatePlayerStatistic(pss);
            Daos.pssDao.update(pss);
        }
        if (increment) {
            ts.setT(ts.getT() + 1);
        } else if (ts.getT() > 0) {
            ts.setT(ts.getT() - 1);
        }
        calculateTeamStatistic(ts);
        // Recomputes the team's period score for currentPart from the new total before saving, so
        // currentPart must already hold the period of the action.
        StatisticsManager.getInstance().calculateTeamStatisticPartScore(ts, currentPart, ts.getScore());
        MatchBiz.teamStatisticsDao.update(ts);
    }

    private void applyFreeThrowMade(PlayerStatistics pss, TeamStatistics ts, boolean team) {
        // Player score and make counter are guarded separately on removal. Example: with
        // freeThrowValue 1, a score of 3 with 2 makes becomes score 2 with 1 make.
        if (pss.isValid()) {
            if (increment) {
                pss.setScore(pss.getScore() + getMatchRules().freeThrowValue);
                pss.setY1(pss.getY1() + 1);

            } else {
                if (pss.getScore() > 0) {
                    pss.setScore(pss.getScore() - getMatchRules().freeThrowValue);
                }
                if (pss.getY1() > 0) {
                    pss.setY1(pss.getY1() - 1);
                }
            }
            calculatePlayerStatistic(pss);
            Daos.pssDao.update(pss);
        }
        // The team gets the same change, with each field guarded on its own when decrementing.
        if (increment) {
            ts.setY1(ts.getY1() + 1);
            ts.setScore(ts.getScore() + getMatchRules().freeThrowValue);
        } else {
            if (ts.getY1() > 0) {
                ts.setY1(ts.getY1() - 1);
            }
            if (ts.getScore() > 0) {
                ts.setScore(ts.getScore() - getMatchRules().freeThrowValue);
            }
        }
        calculateTeamStatistic(ts);
        StatisticsManager.getInstance().calculateTeamStatisticPartScore(ts, currentPart, ts.getScore());
        MatchBiz.teamStatisticsDao.update(ts);
        // team is true for the home side, so the new team total is copied into the schedule's home
        // score; otherwise into the away score. This keeps the schedule's score in step with the
        // team row.
        if (team) {
            getSchedule().setHomeTeamScore(ts.getScore());
        } else {
            getSchedule().setAwayTeamScore(ts.getScore());
        }
        Daos.scd.update(getSchedule());
    }

    private void applyFreeThrowMissed(PlayerStatistics pss, TeamStatistics ts) {
        // Adjusts only the miss counter behind getX1 and setX1. Score is untouched, but the period
        // score is still recomputed and efficiency drops by one per added miss.
        if (pss.isValid()) {
            if (increment) {
                pss.setX1(pss.getX1() + 1);
            } else if (pss.getX1() > 0) {
                pss.setX1(pss.getX1() - 1);
            }
            calculatePlayerStatistic(pss);
            Daos.pssDao.update(pss);
        }
        if (increment) {
            ts.setX1(ts.getX1() + 1);
        } else if (ts.getX1() > 0) {
            ts.setX1(ts.getX1() - 1);
        }
        calculateTeamStatistic(ts);
        StatisticsManager.getInstance().calculateTeamStatisticPartScore(ts, currentPart, ts.getScore());
        MatchBiz.teamStatisticsDao.update(ts);
    }

    private void applyThreePointMissed(PlayerStatistics pss, TeamStatistics ts) {

        // Miss counter for the action x3, on player and team. The three-point percentage is
        // recomputed from the new counts by the calculators.
        if (pss.isValid()) {
            if (increment) {
                pss.setX3(pss.getX3() + 1);
            } else if (pss.getX3() > 0) {
                pss.setX3(pss.getX3() - 1);
            }
            calculatePlayerStatistic(pss);
            Daos.pssDao.update(pss);
        }
        if (increment) {
            ts.setX3(ts.getX3() + 1);
        } else if (ts.getX3() > 0) {
            ts.setX3(ts.getX3() - 1);
        }
        calculateTeamStatistic(ts);
        StatisticsManager.getInstance().calculateTeamStatisticPartScore(ts, currentPart, ts.getScore());
        MatchBiz.teamStatisticsDao.update(ts);
    }

    private void applyFieldGoalMissed(PlayerStatistics pss, TeamStatistics ts) {
        // Miss counter for the action x, on player and team. Example: with 3 makes and 1 miss
        // added, pct2 becomes "75".
        if (pss.isValid()) {
            if (increment) {
                pss.setX(pss.getX() + 1);
            } else if (pss.getX() > 0) {
                pss.setX(pss.getX() - 1);
            }
            calculatePlayerStatistic(pss);
            Daos.pssDao.update(pss);
        }

        if (increment) {
            ts.setX(ts.getX() + 1);
        } else if (ts.getX() > 0) {
            ts.setX(ts.getX() - 1);
        }
        calculateTeamStatistic(ts);
        StatisticsManager.getInstance().calculateTeamStatisticPartScore(ts, currentPart, ts.getScore());
        MatchBiz.teamStatisticsDao.update(ts);
    }

    private void applyOffensiveRebound(PlayerStatistics pss, TeamStatistics ts) {
        // Adjusts the counter behind getR0 and setR0 for player and team. Rs also changes, because
        // it is the sum of R and R0.
        if (pss.isValid()) {
            if (increment) {
                pss.setR0(pss.getR0() + 1);
            } else if (pss.getR0() > 0) {
                pss.setR0(pss.getR0() - 1);
            }
            calculatePlayerStatistic(pss);
            Daos.pssDao.update(pss);
        }
        if (increment) {
            ts.setR0(ts.getR0() + 1);
        } else if (ts.getR0() > 0) {
            ts.setR0(ts.getR0() - 1);
        }
        calculateTeamStatistic(ts);
        MatchBiz.teamStatisticsDao.update(ts);
    }

    private void applyFoul(PlayerStatistics pss, TeamStatistics ts) {
        // Unlike applyFoulToPlayer, this counts the foul on both the player and the team and
        // recomputes the team's period score.
        if (pss.isValid()) {
            if (increment) {
                pss.setP(pss.getP() + 1);
            } else if (pss.getP() > 0) {
                pss.setP(pss.getP() - 1);
            }
            calculatePlayerStatistic(pss);
            Daos.pssDao.update(pss);
        }
        if (increment) {
            ts.setP(ts.getP() + 1);
        } else if (ts.getP() > 0) {
            ts.setP(ts.getP() - 1);
        }
        calculateTeamStatistic(ts);
        StatisticsManager.getInstance().calculateTeamStatisticPartScore(ts, currentPart, ts.getScore());
        MatchBiz.teamStatisticsDao.update(ts);
    }

    private void applySteal(PlayerStatistics pss, TeamStatistics ts) {

        // Adjusts the counter behind getS and setS for player and team. No points change, so the
        // period score is not recomputed.
        if (pss.isValid()) {
            if (increment) {
                pss.setS(pss.getS() + 1);
            } else if (pss.getS() > 0) {
                pss.setS(pss.getS() - 1);
            }
            calculatePlayerStatistic(pss);
            Daos.pssDao.update(pss);
        }
        if (increment) {
            ts.setS(ts.getS() + 1);
        } else if (ts.getS() > 0) {
            ts.setS(ts.getS() - 1);
        }
        calculateTeamStatistic(ts);
        MatchBiz.teamStatisticsDao.update(ts);
    }

    private void applyThreePointMade(PlayerStatistics pss, TeamStatistics ts, boolean team) {
        // Three-point make: adds or removes threePointValue in score and one in the make counter,
        // for player and team. Then the schedule's home or away score is refreshed from the team
        // total.
        if (pss.isValid()) {
            if (increment) {
                pss.setScore(pss.getScore() + getMatchRules().threePointValue);
                pss.setY3(pss.getY3() + 1);
            } else {
                if (pss.getScore() > 0) {
                    pss.setScore(pss.getScore() - getMatchRules().threePointValue);
                }
                if (pss.getY3() > 0) {
                    pss.setY3(pss.getY3() - 1);
                }
            }
            calculatePlayerStatistic(pss);
            Daos.pssDao.update(pss);
        }
        if (increment) {
            ts.setY3(ts.getY3() + 1);
            ts.setScore(ts.getScore() + getMatchRules().threePointValue);
        } else {
            if (ts.getY3() > 0) {
                ts.setY3(ts.getY3() - 1);
            }
            if (ts.getScore() > 0) {
                ts.setScore(ts.getScore() - getMatchRules().threePointValue);
            }
        }
        calculateTeamStatistic(ts);
        StatisticsManager.getInstance().calculateTeamStatisticPartScore(ts, currentPart, ts.getScore());
        MatchBiz.teamStatisticsDao.update(ts);
        if (team) {
            getSchedule().setHomeTeamScore(ts.getScore());
        } else {
            getSchedule().setAwayTeamScore(ts.getScore());
        }
        Daos.scd.update(getSchedule());
    }

    /**
     * desc : 2分球命中计入个人和团队统计数据
     */
    private void applyFieldGoalMade(PlayerStatistics pss, TeamStatistics ts, boolean team) {
        // Uses twoPointValue. Example: a team at 40 points with 15 makes moves to 42 and 16 on
        // add, or 38 and 14 on removal.
        if (pss.isValid()) {
            if (increment) {
                pss.setScore(pss.getScore() + getMatchRules().twoPointValue);
                pss.setY(pss.getY() + 1);
            } else {
                if (pss.getScore() > 0) {
                    pss.setScore(pss.getScore() - getMatchRules().twoPointValue);
                }
                if (pss.getY() > 0) {
                    pss.setY(pss.getY() - 1);
                }
            }
            calculatePlayerStatistic(pss);
            Daos.pssDao.update(pss);
        }
        if (increment) {
            ts.setY(ts.getY() + 1);
            ts.setScore(ts.getScore() + getMatchRules().twoPointValue);
        } else {
            if (ts.getY() > 0) {
                ts.setY(ts.getY() - 1);
            }
            if (ts.getScore() > 0) {
                ts.setScore(ts.getScore() - getMatchRules().twoPointValue);
            }
        }
        calculateTeamStatistic(ts);
        StatisticsManager.getInstance().calculateTeamStatisticPartScore(ts, currentPart, ts.getScore());
        MatchBiz.teamStatisticsDao.update(ts);

        if (team) {
            getSchedule().setHomeTeamScore(ts.getScore());
        } else {
            getSchedule().setAwayTeamScore(ts.getScore());
        }
        Daos.scd.update(getSchedule());
    }

    /**
     * desc : 计算团队统计数据的命中率、效率值和篮板
     */
    private void calculateTeamStatistic(TeamStatistics teamStatistics) {
        // Each percentage is "-" when there are no attempts, which avoids division by zero.
        // Efficiency is score plus R, R0, A, S and B, minus X1, X, X3 and T. Example: 10+3+1+2+1+0
        // minus 1+4+2+1 gives 9. Any exception is only printed, leaving fields already set in
        // place.
        try {
            //计算罚篮命中率
            teamStatistics.setPct1(teamStatistics.getX1() + teamStatistics.getY1() == 0 ? "-" :
                    "" + percentFormat.format(
                            (double) teamStatistics.getY1() * 100 /
                                    (double) (teamStatistics.getX1() + teamStatistics.getY1())));
            //计算2分球命中率
            teamStatistics.setPct2(teamStatistics.getX() + teamStatistics.getY() == 0 ? "-" :
                    "" + percentFormat.format(
                            (double) teamStatistics.getY() * 100 /
                                    (double) (teamStatistics.getX() + teamStatistics.getY())));
            //计算3分球命中率
            teamStatistics.setPct3(teamStatistics.getX3() + teamStatistics.getY3() == 0 ? "-" :
                    "" + percentFormat.format(
                            (double) teamStatistics.getY3() * 100 /
                                    (double) (teamStatistics.getX3() + teamStatistics.getY3())));
            //计算效率值
            teamStatistics.setEfficiency(teamStatistics.getScore() + teamStatistics.getR() + teamStatistics.getR0() + teamStatistics.getA() + teamStatistics.getS() + teamStatistics.getB()
                    - teamStatistics.getX1() - teamStatistics.getX() - teamStatistics.getX3() - teamStatistics.getT());
            //计算篮板=前场篮板+后场篮板
            teamStatistics.setRs(teamStatistics.getR() + teamStatistics.getR0());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * desc : 计算球员统计数据的命中率、效率值和篮板
     */
    public void calculatePlayerStatistic(PlayerStatistics playerStatistics) {
        // Same formulas as calculateTeamStatistic, applied to a player row. It is public so that
        // synthetic rows, such as the 其它 row in getOther, can be given percentages too.
        try {
            //计算罚篮命中率
            playerStatistics.setPct1(playerStatistics.getX1() + playerStatistics.getY1() == 0 ? "-" :
                    "" + percentFormat.format(
                            (double) playerStatistics.getY1() * 100 /
                                    (double) (playerStatistics.getX1() + playerStatistics.getY1())));
            //计算2分球命中率
            playerStatistics.setPct2(playerStatistics.getX() + playerStatistics.getY() == 0 ? "-" :
                    "" + percentFormat.format(
                            (double) playerStatistics.getY() * 100 /
                                    (double) (playerStatistics.getX() + playerStatistics.getY())));
            //计算3分球命中率
            playerStatistics.setPct3(playerStatistics.getX3() + playerStatistics.getY3() == 0 ? "-" :
                    "" + percentFormat.format(
                            (double) playerStatistics.getY3() * 100 /
                                    (double) (playerStatistics.getX3() + playerStatistics.getY3())));
            //计算效率值
            playerStatistics.setEfficiency(playerStatistics.getScore() + playerStatistics.getR() + playerStatistics.getR0() + playerStatistics.getA() + playerStatistics.getS() + playerStatistics.getB()
                    - playerStatistics.getX1() - playerStatistics.getX() - playerStatistics.getX3() - playerStatistics.getT());
            //计算篮板=前场篮板+后场篮板
            playerStatistics.setRs(playerStatistics.getR() + playerStatistics.getR0());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void applyAction(PlayerStatistics ps, TeamStatistics ts, boolean isRemoveAction, String playerAction, boolean team) {
        // Routes an action string to its helper. A scoring action that is not a removal also marks
        // the schedule as edited. Action strings not listed here do nothing.
        switch (playerAction) {
            case "y":  //该球员投中2分球
                if (!isRemoveAction) {
                    edited = true;
                }
                applyFieldGoalMade(ps, ts, team);
                break;
            case "x":  //该球员2分球未命中
                applyFieldGoalMissed(ps, ts);
                break;
            case "y3": //该球员投中3分球
                if (!isRemoveAction) {
                    edited = true;
                }
                applyThreePointMade(ps, ts, team);
                break;
            case "x3": //该球员3分球未命中
                applyThreePointMissed(ps, ts);
                break;
            case "y1":  //该球员投中罚球
                if (!isRemoveAction) {
                    edited = true;
                }
                applyFreeThrowMade(ps, ts, team);
                break;
            case "x1":  //该球员罚球未命中
                applyFreeThrowMissed(ps, ts);
                break;
            case "r":
                applyRebound(ps, ts);
                break;
            case "r0":
                applyOffensiveRebound(ps, ts);
                break;
            case "s":
                applySteal(ps, ts);
                break;
            case "t":
                applyTurnover(ps, ts);
                break;
            case "b":
                applyBlock(ps, ts);
                break;
            // Four foul codes count for player and team alike. p4 is kept separate because it
            // changes only the player row.
            case "p1":
            case "p2":
            case "p3":
            case "p5":
                applyFoul(ps, ts);
                break;
            case "p4":
                applyFoulToPlayer(ps);
                break;
            case "a":
                applyAssist(ps, ts);
                break;
            case "start":
                // Adding a start record changes no statistics; only its removal resets the match
                // status to "before" and saves the schedule.
                if (isRemoveAction) {
                    //如果删除了比赛开始，比赛的状态要置为比赛前
                    getSchedule().setMatchStatus("before");
                    Daos.scd.update(getSchedule());
                }
                break;
        }
    }

    public void setIncrement(boolean increment) {
        this.increment = increment;
    }

    @Override
    public TeamStatistics getTeamStatistics(long teamId) {
        // Returns the first statistics row for this schedule and team, or null when none exists.
        // Callers such as insertFinishPartForReal and getTeamStatisticsInfo depend on this null.
        List<TeamStatistics> teamStatisticses = MatchBiz.teamStatisticsDao.queryBuilder().where(TeamStatisticsDao.Properties.ScheduleId.eq(scheduleId),
                TeamStatisticsDao.Properties.TeamId.eq(teamId)).list();
        return CollectionUtil.isEmpty(teamStatisticses) ? null : teamStatisticses.get(0);
    }

    @Override
    public PartScore getPartScore(Integer nowPart, long teamId) {
        // Logs the lookup, then returns the first PartScore for this schedule, team and period, or
        // null. Callers treat null as "no period score to adjust".
        KLog.e("zzz", "nowPart=" + nowPart + ", teamId=" + teamId);
        List<PartScore> partScores = PartScoreBiz.getPartScore(scheduleId, teamId, nowPart);
        if (!CollectionUtil.isEmpty(partScores)) return partScores.get(0);
        return null;
    }

    @Override
    public void updateSchedulePlayerId(long pal) {
        // Saves the chosen player statistics id on the schedule. Like the other update methods
        // except updateScheduleTime, it assumes the schedule loads.
        getSchedule().setChoosedPsId(pal);
        Daos.scd.update(getSchedule());
    }

    @Override
    public void updateCurrentPart(Integer nowPart) {
        // Writes the schedule's currentPart field. updateSchedulePart writes the separate nowPart
        // field; resolveCurrentPart and resolvePart read these two fields.
        getSchedule().setCurrentPart(nowPart);
        Daos.scd.update(getSchedule());
    }

    @Override
    public void updateScheduleTime(int nowTime) {
        // The only schedule setter here that skips the write when the schedule is missing.
        if (getSchedule() != null) {
            getSchedule().setNowTime(nowTime);
            Daos.scd.update(getSchedule());
        }
    }

    @Override
    public void updateSchedulePart(int nowPart) {
        // Sets nowPart, the period that many methods compare against to decide whether a record
        // belongs to the live period.
        getSchedule().setNowPart(nowPart);
        Daos.scd.update(getSchedule());
    }

    @Override
    public void updateScheduleStatus(String matchStatus) {
        // Stores any status string; applyAction writes "before" here when a start record is
        // removed.
        getSchedule().setMatchStatus(matchStatus);
        Daos.scd.update(getSchedule());
    }

    @Override
    public List<PlayerStatistics> getGameResultTeamPss(long teamId) {
        // Starters first, then descending score. Only players marked as playing are
        // included.
        List<PlayerStatistics> players = Daos.pssDao.queryBuilder().
                where(PlayerStatisticsDao.Properties.ScheduleId.eq(scheduleId),
                        PlayerStatisticsDao.Properties.TeamId.eq(teamId),
                        PlayerStatisticsDao.Properties.IsPlay.eq(true))
                .orderDesc(PlayerStatisticsDao.Properties.IsFirst, PlayerStatisticsDao.Properties.Score).list();
        // The team total is built from the team statistics row. The 其它 row, when present, holds
        // actions the queries charge to the team as a whole. Both are appended after the players.
        PlayerStatistics teamTotal = buildTeamTotal(teamId);
        PlayerStatistics other = getOther(teamId);
        if (other != null) players.add(other);
        players.add(teamTotal);

        // For "detail" statistics, a null entry is put at the head of the list; callers must
        // accept null as the first element.
        if (getSchedule().getStatisticsType().equals("detail")) {

            players.add(0, null);

        }

        return players;
    }

    public PlayerStatistics getOther(long teamId) {
        // Returns null when the team has no actions from Cache.queryTeamAction. Otherwise, each
        // action code is counted with its own query.
        if (CollectionUtil.isEmpty(Cache.queryTeamAction(scheduleId, teamId).list()))
            return null;
        long x = Cache.queryTeamAction(scheduleId, teamId).where(LiveRecordDao.Properties.actionProperty.in("x")).count();
        final long y = Cache.queryTeamAction(scheduleId, teamId).where(LiveRecordDao.Properties.actionProperty.eq("y")).count();
        long x1 = Cache.queryTeamAction(scheduleId, teamId).where(LiveRecordDao.Properties.actionProperty.eq("x1")).count();
        final long y1 = Cache.queryTeamAction(scheduleId, teamId).where(LiveRecordDao.Properties.actionProperty.eq("y1")).count();
        long x3 = Cache.queryTeamAction(scheduleId, teamId).where(LiveRecordDao.Properties.actionProperty.eq("x3")).count();
        final long y3 = Cache.queryTeamAction(scheduleId, teamId).where(LiveRecordDao.Properties.actionProperty.eq("y3")).count();
        // Points are rebuilt from the make counts. Example: 2 y1, 3 y and 1 y3 with values 1, 2
        // and 3 give 2+6+3 = 11.
        int score = (int) (y1 * getMatchRules().freeThrowValue + y * getMatchRules().twoPointValue + y3 * getMatchRules().threePointValue);
        long r0 = Cache.queryTeamAction(scheduleId, teamId).where(LiveRecordDao.Properties.actionProperty.eq("r0")).count();
        long r = Cache.queryTeamAction(scheduleId, teamId).where(LiveRecordDao.Properties.actionProperty.eq("r")).count();
        long a = Cache.queryTeamAction(scheduleId, teamId).where(LiveRecordDao.Properties.actionProperty.eq("a")).count();
        long s = Cache.queryTeamAction(scheduleId, teamId).where(LiveRecordDao.Properties.actionProperty.eq("s")).count();
        long b = Cache.queryTeamAction(scheduleId, teamId).where(LiveRecordDao.Properties.actionProperty.eq("b")).count();
        long t = Cache.queryTeamAction(scheduleId, teamId).where(LiveRecordDao.Properties.actionProperty.eq("t")).count();
        // Fouls are counted straight from live records that have no user id, across every period,
        // using the five foul codes.
        long p = Daos.liveRecord.queryBuilder().where(LiveRecordDao.Properties.scheduleIdProperty.eq(scheduleId),
                LiveRecordDao.Properties.teamIdProperty.eq(teamId),
                LiveRecordDao.Properties.userIdProperty.isNull(),
                LiveRecordDao.Properties.actionProperty.in("p1", "p2", "p3", "p4", "p5"),
                LiveRecordDao.Properties.isDeleteProperty.eq(false)).count();
        /** 创建一个名为“其它”的球员实体对象，数据为上面查询出来的结果 */
        PlayerStatistics other;
        // The counts are copied into a new, unsaved row named 其它. Its percentages are computed
        // through the player action model from ModelFactory, not this instance.
        fillPlayerStatistics(other = new PlayerStatistics(), "其它", x, y, x1, y1, x3, y3, r0, r, a, s, b, p, t, score);
        /** 计算这个对象的命中率 */
        ModelFactory.getInstance().getPlayerAction().calculatePlayerStatistic(other);
        return other;
    }

    @Override
    public void playPlayer(PlayerStatistics ps) {
        // Position -1 sorts ahead of all renumbered players, who hold 0 and up, in
        // sortPanelTeamPss's ascending order. Example: a player entering beside positions 0 to 4
        // lands first and is renumbered to 0 on the next sort.
        ps.setIsPlay(true);
        ps.setPosition(-1);
        Daos.pssDao.update(ps);
        ActionManager.getInstance().setScId(scheduleId);
        ActionManager.getInstance().record(new U_Pss(ps));
        ActionManager.getInstance().uploadBigScreenData(null, getSchedule().getNowPart(), this);
    }

    @Override
    public List<PlayerStatistics> sortPanelTeamPss(long teamId) {
        // Only players marked as playing and tied to a user id are listed, ordered by stored
        // position.
        List<PlayerStatistics> playerStatistics = Daos.pssDao.queryBuilder().where(
                PlayerStatisticsDao.Properties.IsPlay.eq(true),
                PlayerStatisticsDao.Properties.ScheduleId.eq(scheduleId),
                PlayerStatisticsDao.Properties.TeamId.eq(teamId),
                PlayerStatisticsDao.Properties.UserId.isNotNull()).orderAsc(PlayerStatisticsDao.Properties.Position).list();
        // The list's order becomes the new position values 0, 1, 2…. The renumbering is handed to
        // a thread pool, so the stored positions can change after this method returns.
        foreachPlayersPosition(playerStatistics);
        return playerStatistics;
    }


    @Override
    public void addNewPlayer(String playerName, Integer jerseyNumber, int type) {
        Schedule schedule = getSchedule();
        // type 0 picks the home team and any other value picks away. The new SchedulePlayer uses
        // the local user id from SchedulePlayer.getLocalUserId.
        Long teamId = type == 0 ? schedule.getHomeTeamId() : schedule.getAwayTeamId();
        SchedulePlayer schedulePlayer = new SchedulePlayer(null,
                getSchedule().getSeasonId(), teamId, scheduleId, SchedulePlayer.getLocalUserId(), playerName, "", jerseyNumber, 1, false);
        PlayerStatistics playerStatistics = PlayerStatistics.initInScheduleLive(schedule, schedulePlayer, teamId,
                PlayerStatistics.JoinState.LOCAL.toString().toLowerCase(), System.currentTimeMillis(), true, true, -1);
        // The player is inserted before the statistics row, then recorded as a C_Player action,
        // and the big-screen data is refreshed for the current period.
        Daos.scdPlayer.insert(schedulePlayer);
        Daos.pssDao.insert(playerStatistics);
        ActionManager.getInstance().setScId(scheduleId);
        ActionManager.getInstance().record(new C_Player(schedulePlayer));
        ActionManager.getInstance().uploadBigScreenData(null,  schedule.getNowPart(), this);
    }

    @Override
    public List<LiveRecord> getAllLiveRecord() {
        // Every non-deleted record of the schedule, in the DAO's default order.
        return Daos.liveRecord.queryBuilder().
                where(LiveRecordDao.Properties.scheduleIdProperty.eq(scheduleId),
                        LiveRecordDao.Properties.isDeleteProperty.eq(false)).list();
    }

    @Override
    public List<LiveRecord> getPartLiveRecord(int nowPart) {
        // Non-deleted records of one period, matched on part and not on realPart.
        return Daos.liveRecord.queryBuilder().
                where(LiveRecordDao.Properties.scheduleIdProperty.eq(scheduleId),
                        LiveRecordDao.Properties.partProperty.eq(nowPart),
                        LiveRecordDao.Properties.isDeleteProperty.eq(false)).list();
    }

    @Override
    public LiveRecord insertFinishPartForReal(String action, int nowPart, int realPart) {
        // A random UUID with its dashes removed, giving 32 hex characters, tags the new record.
        String liveRecordMark = UUID.randomUUID().toString().replace("-", "");
        int homeScore = getSchedule().getHomeTeamScore();
        int awayScore = getSchedule().getAwayTeamScore();
        TeamStatistics homeStatistics = getTeamStatistics(getSchedule().getHomeTeamId());
        TeamStatistics awayStatistics = getTeamStatistics(getSchedule().getAwayTeamId());
        // The team statistics row wins over the schedule's stored score, unless the row's score is
        // 0. Example: schedule home 40 and statistics 42 gives 42, and the schedule is saved with
        // 42. A statistics score of 0 keeps 40.
        if (homeStatistics.getScore() != 0 && homeStatistics.getScore() != homeScore) {
            homeScore = homeStatistics.getScore();
            getSchedule().setHomeTeamScore(homeScore);
            Daos.scd.update(getSchedule());
        }
        if (awayStatistics.getScore() != 0 && awayStatistics.getScore() != awayScore) {
            awayScore = awayStatistics.getScore();
            getSchedule().setAwayTeamScore(awayScore);
            Daos.scd.update(getSchedule());
        }
        // The record has no player or team and a time of 0. It carries both scores and realPart,
        // which records the period that the entry belongs to.
        LiveRecord liveRecord = new LiveRecord(null, null, scheduleId,
                nowPart, 0, null, null,
                null, null, null, action,
                null, homeScore, awayScore, false,
                "ANDROID", false, liveRecordMark, realPart);
        long l = Daos.liveRecord.insert(liveRecord);
        // Makes sure a zero-score PartScore exists for each team in this period, so later
        // getPartScore calls find a row to adjust.
        PartScore homePartScore = getPartScore(nowPart, getSchedule().getHomeTeamId());
        if (homePartScore == null) {
            PartScore ps = new PartScore(null, scheduleId, nowPart, "", getSchedule().getHomeTeamId(), 0);
            PartScoreBiz.insertOrReplace(ps);
        }
        PartScore awayPartScore = getPartScore(nowPart, getSchedule().getAwayTeamId());
        if (awayPartScore == null) {
            PartScore ps = new PartScore(null, scheduleId, nowPart, "", getSchedule().getAwayTeamId(), 0);
            PartScoreBiz.insertOrReplace(ps);
        }
        ActionManager.getInstance().setScId(scheduleId);
        ActionManager.getInstance().saveLiveAction(new C_LiveRecord(liveRecord));
        ActionManager.getInstance().uploadBigScreenData(liveRecord, nowPart, this);
        // A feed message is written only when the record is for the live period; records for
        // earlier periods get none.
        if (Objects.equals(nowPart, getSchedule().getNowPart()))  {
            LiveMessage liveMessage = LiveMessageAction.createMessageAction(l,scheduleId);
            Daos.liveMessage.insert(liveMessage);
            ActionManager.getInstance().record(new C_LiveMessage(liveMessage));
        }
        // Returns the newest non-deleted record at or before this period, which may differ from
        // the one just inserted.
        return queryLastRecord(nowPart);
    }

    @Override
    public LiveRecord insertStartOrFinishPart(String action, int nowPart, int nowTime) {
        // Same score reconciliation as insertFinishPartForReal, but the record keeps nowTime and
        // has no realPart.
        String liveRecordMark = UUID.randomUUID().toString().replace("-", "");
        int homeScore = getSchedule().getHomeTeamScore();
        int awayScore = getSchedule().getAwayTeamScore();
        TeamStatistics homeStatistics = getTeamStatistics(getSchedule().getHomeTeamId());
        TeamStatistics awayStatistics = getTeamStatistics(getSchedule().getAwayTeamId());
        if (homeStatistics.getScore() != 0 && homeStatistics.getScore() != homeScore) {
            homeScore = homeStatistics.getScore();
            getSchedule().setHomeTeamScore(homeScore);
            Daos.scd.update(getSchedule());
        }
        if (awayStatistics.getScore() != 0 && awayStatistics.getScore() != awayScore) {
            awayScore = awayStatistics.getScore();
            getSchedule().setAwayTeamScore(awayScore);
            Daos.scd.update(getSchedule());
        }
        LiveRecord liveRecord = new LiveRecord(null, null, scheduleId,
                nowPart, nowTime, null, null,
                null, null, null, action,
                null, homeScore, awayScore, false,
                "ANDROID", false, liveRecordMark);
        long l = Daos.liveRecord.insert(liveRecord);
        ActionManager.getInstance().setScId(scheduleId);
        ActionManager.getInstance().saveLiveAction(new C_LiveRecord(liveRecord));
        ActionManager.getInstance().uploadBigScreenData(liveRecord, nowPart, this);
        if (Objects.equals(nowPart, getSchedule().getNowPart())) {
            // A start in the live period also posts a sticky gameCreate event and writes a start
            // message before the general one.
            if (liveRecord.getAction().equals("start")) {
                EventBus.getDefault().postSticky(new ScheduleEvent(EventBugSignal.gameCreate, scheduleId));
                LiveMessage startMessage = LiveMessageAction.createOnlyStartAction(l,scheduleId);
                Daos.liveMessage.insert(startMessage);
                ActionManager.getInstance().saveLiveAction(new C_LiveMessage(startMessage));
            }
            LiveMessage liveMessage = LiveMessageAction.createMessageAction(l,scheduleId);
            Daos.liveMessage.insert(liveMessage);
            // For finish, the general message is queued with saveLiveAction and a second message
            // is created and passed to record. For other actions, the single general message goes
            // to record.
            if (liveRecord.getAction().equals("finish")) {
                ActionManager.getInstance().saveLiveAction(new C_LiveMessage(liveMessage));
                LiveMessage finishMessage = LiveMessageAction.createMessageAction(l,scheduleId);
                Daos.liveMessage.insert(finishMessage);
                ActionManager.getInstance().record(new C_LiveMessage(finishMessage));

            } else {
                ActionManager.getInstance().record(new C_LiveMessage(liveMessage));
            }
        } else {
            // For a period other than the live one, only finish produces a message.
            if (liveRecord.getAction().equals("finish")) {
                LiveMessage liveMessage = LiveMessageAction.createMessageAction(l,scheduleId);
                Daos.liveMessage.insert(liveMessage);
                ActionManager.getInstance().record(new C_LiveMessage(liveMessage));
            }
        }
        return queryLastRecord(nowPart);
    }

    @Override
    public void insertFinishPartForReal(String action, Integer ballType, int nowPart, int realPart, int nextTime) {
        Long teamId = null;
        String teamName = null;
        // A null ballType leaves team id and name null. Any value other than HOME's selects the
        // away team.
        if (ballType != null) {
            if (ballType == LiveRecord.Contracts.teamType.HOME.getValue()) {
                teamId = getSchedule().getHomeTeamId();
                teamName = getSchedule().getHomeTeamName();
            } else {
                teamId = getSchedule().getAwayTeamId();
                teamName = getSchedule().getAwayTeamName();
            }
        }
        String liveRecordMark = UUID.randomUUID().toString().replace("-", "");
        int homeScore = getSchedule().getHomeTeamScore();
        int awayScore = getSchedule().getAwayTeamScore();
        TeamStatistics homeStatistics = getTeamStatistics(getSchedule().getHomeTeamId());
        TeamStatistics awayStatistics = getTeamStatistics(getSchedule().getAwayTeamId());
        if (homeStatistics.getScore() != 0 && homeStatistics.getScore() != homeScore) {
            homeScore = homeStatistics.getScore();
            getSchedule().setHomeTeamScore(homeScore);
            Daos.scd.update(getSchedule());
        }
        if (awayStatistics.getScore() != 0 && awayStatistics.getScore() != awayScore) {
            awayScore = awayStatistics.getScore();
            getSchedule().setAwayTeamScore(awayScore);
            Daos.scd.update(getSchedule());
        }
        LiveRecord liveRecord = new LiveRecord(null, null, scheduleId,
                nowPart, nextTime, null, null,
                null, teamId, teamName, action,
                ballType, homeScore, awayScore, false,
                "ANDROID", false, liveRecordMark, realPart);
        long l = Daos.liveRecord.insert(liveRecord);
        ActionManager.getInstance().setScId(scheduleId);
        ActionManager.getInstance().saveLiveAction(new C_LiveRecord(liveRecord));
        ActionManager.getInstance().uploadBigScreenData(liveRecord, nowPart, this);

        // Only a record in the live period gets a feed message.
        if (Objects.equals(nowPart, getSchedule().getNowPart())) {
            LiveMessage liveMessage = LiveMessageAction.createMessageAction(l,scheduleId);
            Daos.liveMessage.insert(liveMessage);
            ActionManager.getInstance().record(new C_LiveMessage(liveMessage));
        }
        // The lookup's result is discarded; this overload returns nothing.
        ModelFactory.getInstance().getPlayerAction().queryLastRecord(nowPart);
    }

    @Override
    public void insertStartOrFinishPart(String action, Integer ballType, int newPart, int nextTime) {
        // Defaults to the home team, so unlike the overload above, a record written with a null
        // ballType still carries a team.
        Long teamId = getSchedule().getHomeTeamId();
        String teamName = getSchedule().getHomeTeamName();
        if (ballType != null) {
            if (ballType == LiveRecord.Contracts.teamType.HOME.getValue()) {
                teamId = getSchedule().getHomeTeamId();
                teamName = getSchedule().getHomeTeamName();
            } else {
                teamId = getSchedule().getAwayTeamId();
                teamName = getSchedule().getAwayTeamName();
            }
        }

        String liveRecordMark = UUID.randomUUID().toString().replace("-", "");
        int homeScore = getSchedule().getHomeTeamScore();
        int awayScore = getSchedule().getAwayTeamScore();
        TeamStatistics homeStatistics = getTeamStatistics(getSchedule().getHomeTeamId());
        TeamStatistics awayStatistics = getTeamStatistics(getSchedule().getAwayTeamId());
        if (homeStatistics.getScore() != 0 && homeStatistics.getScore() != homeScore) {
            homeScore = homeStatistics.getScore();
            getSchedule().setHomeTeamScore(homeScore);
            Daos.scd.update(getSchedule());
        }
        if (awayStatistics.getScore() != 0 && awayStatistics.getScore() != awayScore) {
            awayScore = awayStatistics.getScore();
            getSchedule().setAwayTeamScore(awayScore);
            Daos.scd.update(getSchedule());
        }

        LiveRecord liveRecord = new LiveRecord(null, null, scheduleId,
                newPart, nextTime, null, null,
                null, teamId, teamName, action,
                ballType, homeScore, awayScore, false,
                "ANDROID", false, liveRecordMark);
        long l = Daos.liveRecord.insert(liveRecord);

        ActionManager.getInstance().setScId(scheduleId);
        ActionManager.getInstance().saveLiveAction(new C_LiveRecord(liveRecord));
        ActionManager.getInstance().uploadBigScreenData(liveRecord, newPart, this);

        if (Objects.equals(newPart, getSchedule().getNowPart())) {

            // A start record gets its own start message, queued with both saveLiveAction and
            // record.
            if (liveRecord.getAction().equals("start")) {
                LiveMessage startMessage = LiveMessageAction.createOnlyStartAction(l,scheduleId);
                Daos.liveMessage.insert(startMessage);
                ActionManager.getInstance().saveLiveAction(new C_LiveMessage(startMessage));
                ActionManager.getInstance().record(new C_LiveMessage(startMessage));
            }
            LiveMessage liveMessage = null;
            // A ball record gets a first-action message built with the team name and leaves
            // liveMessage null, so nothing more is queued for it below.
            if (liveRecord.getAction().equals("ball")) {
                LiveMessage firstMessage = LiveMessageAction.createFirstAction(liveRecord.getTeamName(), l,scheduleId);
                Daos.liveMessage.insert(firstMessage);
                ActionManager.getInstance().saveLiveAction(new C_LiveMessage(firstMessage));
                ActionManager.getInstance().record(new C_LiveMessage(firstMessage));
            } else if (liveRecord.getAction().equals("op")) {
                // An op record gets an official-pause message instead of the general message.
                liveMessage = LiveMessageAction.createOnlyOfficialPauseAction(l,scheduleId);
                Daos.liveMessage.insert(liveMessage);
            } else {
                liveMessage = LiveMessageAction.createMessageAction(l,scheduleId);
                Daos.liveMessage.insert(liveMessage);
            }
            // For finish, the pending message is saved and a second general message is created and
            // recorded, matching the other insertStartOrFinishPart overload.
            if (liveRecord.getAction().equals("finish")) {
                if (liveMessage != null)
                    ActionManager.getInstance().saveLiveAction(new C_LiveMessage(liveMessage));
                liveMessage = LiveMessageAction.createMessageAction(l,scheduleId);
                Daos.liveMessage.insert(liveMessage);
                ActionManager.getInstance().record(new C_LiveMessage(liveMessage));
            } else {
                if (liveMessage != null)
                    ActionManager.getInstance().record(new C_LiveMessage(liveMessage));
            }
        } else {
            if (liveRecord.getAction().equals("finish")) {
                LiveMessage liveMessage = LiveMessageAction.createMessageAction(l,scheduleId);
                Daos.liveMessage.insert(liveMessage);
                ActionManager.getInstance().record(new C_LiveMessage(liveMessage));
            }
        }
        // As in the other void overload, the lookup result is discarded.
        ModelFactory.getInstance().getPlayerAction().queryLastRecord(newPart);
    }

    @Override
    public MatchRules getMatchRules() {
        // Rules are derived from a freshly loaded schedule on every call; each score change in the
        // apply helpers therefore loads the schedule again.
        return FetchScheduleType.matchRules(getSchedule());
    }

    @Override
    public List<LiveAction> checkSyncData() {
        // Live actions of this schedule whose sync flag is still false.
        return Daos.liveAction.queryBuilder()
                .where(LiveActionDao.Properties.ScheduleId.eq(scheduleId),
                        LiveActionDao.Properties.Sync.eq(false)).list();
    }

    @Override
    public String getAction(LiveRecord liveRecord, String nextAction) {
        String action = liveRecord.getAction();
        Long userId = liveRecord.getUserId();
        String teamName = liveRecord.getTeamName();
        if ("x1".equals(action) || "y1".equals(action)) {
            // Only free-throw records get a special label. All non-deleted records are walked from
            // newest id to oldest.
            List<LiveRecord> liveRecords = Daos.liveRecord.queryBuilder().where(LiveRecordDao.Properties.scheduleIdProperty.eq(scheduleId),
                    LiveRecordDao.Properties.isDeleteProperty.eq(false)
            ).orderDesc(LiveRecordDao.Properties.idProperty).list();
            int freeThrowReplaceNo = 0;
            if (!CollectionUtil.isEmpty(liveRecords)) {
                for (LiveRecord record : liveRecords) {
                    // Counting stops at the first record that differs in action, user id
                    // (including null versus non-null) or team name. Only the unbroken run at the
                    // newest end is counted.
                    if (!action.equals(record.getAction())
                            || (userId == null && record.getUserId() != null)
                            || (userId != null && !userId.equals(record.getUserId()))
                            || !TextUtils.equals(teamName, record.getTeamName())) {
                        break;
                    }
                    freeThrowReplaceNo++;
                }
            }
            String freeThrowCheckMarks = "x1".equals(action) ?
                    StringUtil.getStringId(R.string.text_freethrow_missed_short)
                    : StringUtil.getStringId(R.string.text_freethrow_beat_short);
            // A run of zero still reports 1. Example: newest records y1, y1, x1 for one player
            // with action y1 give "2" followed by the short made label.
            if (freeThrowReplaceNo == 0) freeThrowReplaceNo = 1;
            nextAction = String.format(Locale.ENGLISH, "%d", freeThrowReplaceNo) + freeThrowCheckMarks;
        }
        return nextAction;
    }

    @Override
    public void deleteLiveRecord(LiveRecord liveRecord) {
        // Removal mode: every helper subtracts from here on, until switchAction sets increment
        // back to true.
        setIncrement(false);
        String action = liveRecord.getAction();
        // Starts with an unsaved team placeholder, so team totals can still be reversed when the
        // record has no player or the player row is missing.
        PlayerStatistics pss = new PlayerStatistics(liveRecord.getTeamId(), liveRecord.getTeamName(), scheduleId);
        TeamStatistics ts = MatchBiz.queryTeamStatistics(scheduleId, liveRecord.getTeamId());
        // 记录关联了球员时，使用该球员的统计数据
        if (liveRecord.getUserId() != null) {
            List<PlayerStatistics> pssTemp = Daos.pssDao.queryBuilder().where(PlayerStatisticsDao.Properties.ScheduleId.eq(scheduleId),
                    PlayerStatisticsDao.Properties.TeamId.eq(liveRecord.getTeamId()),
                    PlayerStatisticsDao.Properties.UserId.eq(liveRecord.getUserId())).limit(1).list();
            if (!CollectionUtil.isEmpty(pssTemp)) {
                pss = pssTemp.get(0);
            }
        }
        // isRemoveAction is true so edited stays unchanged. The home flag comes from comparing the
        // record's team with the schedule's home team id.
        applyAction(pss
                , ts, true, action
                , liveRecord.getTeamId().equals(getSchedule().getHomeTeamId()));
        // The period score of the record's own period is reversed, not that of currentPart.
        PartScore partScore = getPartScore(liveRecord.getPart(), liveRecord.getTeamId());
        if (partScore != null) {
            adjustPartScore(partScore, action);
        }

        // Soft delete: the row stays in the table with its delete flag set, and every query here
        // filters it out.
        liveRecord.setIsDelete(true);
        Daos.liveRecord.update(liveRecord);

        // Uses currentPart, so it must already be set, as deleteLastRecord does. In the live
        // period, the record deletion is saved and each linked message is recorded as deleted;
        // otherwise only the record deletion is recorded.
        if (Objects.equals(currentPart, getSchedule().getNowPart())) {
            ActionManager.getInstance().saveLiveAction(new D_LiveRecord(liveRecord));
            Stream.of(Daos.liveMessage.queryBuilder().where(LiveMessageDao.Properties.scheduleIdProperty.eq(scheduleId),
                    LiveMessageDao.Properties.livingRecordIdProperty.eq(liveRecord.getId())).list())
                    .forEach(liveMessage -> {
                        ActionManager.getInstance().record(new D_LiveMessage(liveMessage));
                    });
        }else{
            ActionManager.getInstance().record(new D_LiveRecord(liveRecord));
        }
        KLog.e("zzz", "delete action after=" + getPartScore(currentPart, pss.getTeamId()));
        ActionManager.getInstance().uploadBigScreenData(liveRecord, getSchedule().getNowPart(), this);
    }

    @Override
    public void checkBackAndDeleteRecord(Integer nowPart) {
        // Finds deleted end records whose realPart is at or before nowPart.
        List<LiveRecord> list = Daos.liveRecord.queryBuilder().where(LiveRecordDao.Properties.realPartProperty.le(nowPart),
                LiveRecordDao.Properties.actionProperty.eq("end"),
                LiveRecordDao.Properties.scheduleIdProperty.eq(scheduleId),
                LiveRecordDao.Properties.isDeleteProperty.eq(true)).list();
        if (!CollectionUtil.isEmpty(list)) {
            for (LiveRecord liveRecord : list) {
                // Checks whether a live end record already exists for the same realPart.
                List<LiveRecord> msgList = Daos.liveRecord.queryBuilder().where(LiveRecordDao.Properties.realPartProperty.eq(liveRecord.getRealPart()),
                        LiveRecordDao.Properties.actionProperty.eq("end"),
                        LiveRecordDao.Properties.scheduleIdProperty.eq(scheduleId),
                        LiveRecordDao.Properties.isDeleteProperty.eq(false)).limit(1).list();
                // Restores a copy instead of undeleting the original. Clearing the id makes insert
                // create a new row, and part is set back to realPart. Because the check queries
                // again after each insert, a second deleted end for the same realPart finds the
                // copy and is skipped.
                if (CollectionUtil.isEmpty(msgList)) {
                    liveRecord.setIsDelete(false);
                    liveRecord.setId(null);
                    liveRecord.setPart(liveRecord.getRealPart());
                    Daos.liveRecord.insert(liveRecord);
                    ActionManager.getInstance().setScId(scheduleId);
                    ActionManager.getInstance().record(new C_LiveRecord(liveRecord));
                }
            }
        }
    }

    @Override
    public GameTableTime getTeam(int preNo) {
        KLog.e("zzz", "mScheduleId===" + scheduleId);
        int nowTime = 0;
        boolean needUpdateTime = true;
        GameTableTime myTimeObj = new GameTableTime();
        // For an earlier period, the time is the latest non-deleted record's time in that period.
        // With no record, or a latest time of 0, eachTime is used. Example: latest time 120 gives
        // 120, with hasEditOldRecord set to true.
        if (preNo < getSchedule().getNowPart()) {
            List<LiveRecord> recordList = Daos.liveRecord.queryBuilder().where(LiveRecordDao.Properties.partProperty.eq(preNo),
                    LiveRecordDao.Properties.scheduleIdProperty.eq(scheduleId),
                    LiveRecordDao.Properties.isDeleteProperty.eq(false)).orderDesc(LiveRecordDao.Properties.timeProperty).limit(1)
                    .list();
            if (recordList.isEmpty()) {
                nowTime = getSchedule().getEachTime();
            } else if (recordList.get(0).getTime() == 0) {
                nowTime = getSchedule().getEachTime();
            } else {
                nowTime = recordList.get(0).getTime();
            }
        } else {
            // The live period uses the schedule's nowTime and needs no update.
            if (preNo == getSchedule().getNowPart()) {
                nowTime = getSchedule().getNowTime();
                needUpdateTime = false;
            } else if (preNo > getSchedule().getNowPart()) {
                nowTime = 0;//nowPart阶段未开始
                getSchedule().setNowTime(0);
                Daos.scd.update(getSchedule());
                needUpdateTime = false;
            }
        }
        myTimeObj.setHasEditOldRecord(needUpdateTime);
        myTimeObj.setNewTime(nowTime);
        return myTimeObj;
    }

    @Override
    public Schedule getSchedule() {
        // Loads on every call; this can return null if the schedule row is gone, as
        // updateScheduleTime and resolveCurrentPart allow for.
        return Daos.scd.load(scheduleId);
    }

    @Override
    public List<LiveRecord> sortLiveRecordById(Object[] actions) {
        // A non-empty actions array filters by action; null or empty returns all non-deleted
        // records. Either way, newest period comes first, then highest id.
        return actions != null && actions.length > 0 ? Daos.liveRecord.queryBuilder().where(
                LiveRecordDao.Properties.scheduleIdProperty.eq(scheduleId),
                LiveRecordDao.Properties.isDeleteProperty.eq(false),
                LiveRecordDao.Properties.actionProperty.in(actions)
                )
                .orderDesc(LiveRecordDao.Properties.partProperty, LiveRecordDao.Properties.idProperty).list():
                Daos.liveRecord.queryBuilder().where(
                        LiveRecordDao.Properties.scheduleIdProperty.eq(scheduleId),
                        LiveRecordDao.Properties.isDeleteProperty.eq(false)
                )
                .orderDesc(LiveRecordDao.Properties.partProperty, LiveRecordDao.Properties.idProperty).list();
    }

    @Override
    public void leftPart(Integer nowPart) {
        // Soft-deletes one non-deleted end record of nowPart. When nowPart has none, it falls back
        // to nowPart - 1, and the deletion is recorded for upload.
        List<LiveRecord> list = Daos.liveRecord.queryBuilder().where(LiveRecordDao.Properties.partProperty.eq(nowPart),
                LiveRecordDao.Properties.actionProperty.eq("end"),
                LiveRecordDao.Properties.scheduleIdProperty.eq(scheduleId),
                LiveRecordDao.Properties.isDeleteProperty.eq(false)).limit(1).list();
        if (!list.isEmpty()) {
            LiveRecord recordTemp = list.get(0);
            recordTemp.setIsDelete(true);
            Daos.liveRecord.update(recordTemp);
            ActionManager.getInstance().setScId(scheduleId);
            ActionManager.getInstance().record(new D_LiveRecord(recordTemp));
        } else {
            List<LiveRecord> previousPartEnds = Daos.liveRecord.queryBuilder().where(LiveRecordDao.Properties.partProperty.eq(nowPart - 1),
                    LiveRecordDao.Properties.actionProperty.eq("end"),
                    LiveRecordDao.Properties.scheduleIdProperty.eq(scheduleId),
                    LiveRecordDao.Properties.isDeleteProperty.eq(false)).limit(1).list();
            if (!previousPartEnds.isEmpty()) {
                LiveRecord recordTemp = previousPartEnds.get(0);
                recordTemp.setIsDelete(true);
                Daos.liveRecord.update(recordTemp);
                ActionManager.getInstance().setScId(scheduleId);
                ActionManager.getInstance().record(new D_LiveRecord(recordTemp));
            }
        }
    }

    @Override
    public long getScheduleId() {
        return scheduleId;
    }

    // 按列表顺序更新球员位置
    private void updatePlayerPositions(final List<PlayerStatistics> playerStatistics) {
        // The list index becomes the position, so the first element gets 0.
        for (int i = 0; i < playerStatistics.size(); i++) {
            updatePlayerPosition(playerStatistics.get(i), i);
        }
    }

    @Override
    public void foreachPlayersPosition(final List<PlayerStatistics> playerStatistics) {
        ThreadPool.execute(() -> updatePlayerPositions(playerStatistics));
    }

    // schedule中的currentPart与传入的不同时，使用schedule中的currentPart
    private int resolveCurrentPart(int nowPart) {
        // Without a schedule, the given period is used. With one, the schedule's currentPart is
        // always the result: when they differ it is returned, and when equal the two are the same
        // value.
        if (getSchedule() == null) {
            return nowPart;
        }
        int scheduleCurrentPart = getSchedule().getCurrentPart();
        if (scheduleCurrentPart != nowPart) {
            return scheduleCurrentPart;
        } else {
            return nowPart;
        }
    }

    // 如果part为0，使用schedule中的nowPart
    private int resolvePart(Schedule schedule, int part) {
        // A part of 0 means "the schedule's live period". Example: part 0 with nowPart 3 yields 3.
        return part == 0 ? schedule.getNowPart() : part;
    }

    @Override
    public void deleteCurrentAction(int nowPart) {
        // Picks the newest non-deleted record by id in the resolved period and hands it to
        // deleteLastRecord.
        int part = resolveCurrentPart(nowPart);
        List<LiveRecord> list = Daos.liveRecord.queryBuilder().where(LiveRecordDao.Properties.scheduleIdProperty.eq(scheduleId),
                LiveRecordDao.Properties.partProperty.eq(part),
                LiveRecordDao.Properties.isDeleteProperty.eq(false)).orderDesc(LiveRecordDao.Properties.idProperty).limit(1).list();
        deleteLastRecord(list, part);
    }

    @Override
    public boolean checkRefreshPlayers(int nowPart) {
        // True when the period has at least one non-deleted foul record of any of the five codes;
        // the limit stops after one match.
        List<LiveRecord> recordList = Daos.liveRecord.queryBuilder().where(LiveRecordDao.Properties.scheduleIdProperty.eq(scheduleId),
                LiveRecordDao.Properties.partProperty.eq(nowPart),
                LiveRecordDao.Properties.isDeleteProperty.eq(false),
                LiveRecordDao.Properties.actionProperty.in("p1", "p5", "p2", "p3", "p4")).orderDesc(LiveRecordDao.Properties.idProperty).
                limit(1).list();
        return !CollectionUtil.isEmpty(recordList);
    }

    // 删除上一条记录
    private void deleteLastRecord(List<LiveRecord> list, int nowPart) {
        // currentPart is set even when there is nothing to delete, so deleteLiveRecord later
        // compares against this period.
        this.currentPart = nowPart;
        if (CollectionUtil.isEmpty(list)) return;
        LiveRecord wrapper = list.get(0);
        // Period end, start and op records are never removed by this undo path; only ordinary
        // actions are.
        if (!"end".equals(wrapper.getAction())
                && !"start".equals(wrapper.getAction())
                && !"op".equals(wrapper.getAction())) {
            deleteLiveRecord(wrapper);
        }
    }

    @Override
    public LiveRecord queryLastRecord(int nowPar) {
        // part < nowPar + 1 means part at or below nowPar. The newest period wins, then the
        // highest id.
        List<LiveRecord> recordList = Daos.liveRecord.queryBuilder().where(LiveRecordDao.Properties.scheduleIdProperty.eq(scheduleId),
                LiveRecordDao.Properties.partProperty.lt((long) (nowPar + 1)),
                LiveRecordDao.Properties.isDeleteProperty.eq(false))
                .orderDesc(LiveRecordDao.Properties.partProperty, LiveRecordDao.Properties.idProperty).limit(1)
                .list();
        return  CollectionUtil.isEmpty(recordList) ? null : recordList.get(0);
    }

    @Override
    public void switchAction(String action, Long playerId, Integer nowPart, Integer currentTime, boolean teamBoolean, long actionTime) {
        // Order matters: currentPart and increment must be set before applyAction, whose helpers
        // read both.
        currentPart = nowPart;
        setIncrement(true);
        Schedule schedule = getSchedule();
        // A found player gets its last action time stamped. Otherwise an unsaved placeholder for
        // the home or away team is used, chosen by teamBoolean.
        PlayerStatistics playerStatistics = Daos.pssDao.load(playerId);
        if (playerStatistics != null) {
            playerStatistics.setLastActionTime(System.currentTimeMillis());
        } else if (teamBoolean) {
            playerStatistics = new PlayerStatistics(schedule.getHomeTeamId(), schedule.getHomeTeamName(), scheduleId);
        } else {
            playerStatistics = new PlayerStatistics(schedule.getAwayTeamId(), schedule.getAwayTeamName(), scheduleId);
        }
        // The team statistics row is looked up by the player's team. For a placeholder, that is
        // the team chosen above.
        applyAction(playerStatistics, MatchBiz.queryTeamStatistics(scheduleId, playerStatistics.getTeamId()),
                false, action, teamBoolean);
        PartScore partScore = getPartScore(nowPart, playerStatistics.getTeamId());
        if (partScore != null) {
            adjustPartScore(partScore, action);
        }
        String liveRecordMark = UUID.randomUUID().toString().replace("-", "");
        // The scores come from the schedule loaded at the start of this method, and ballType
        // records the home or away side. edited carries the schedule-wide flag.
        LiveRecord liveRecord = new LiveRecord(null,null, scheduleId, nowPart, currentTime, playerStatistics.getUserId(), playerStatistics.getPlayerName(),
                playerStatistics.getJerseyNumber(), playerStatistics.getTeamId(), playerStatistics.getTeamName(), action,
                (teamBoolean ? LiveRecord.Contracts.teamType.HOME : LiveRecord.Contracts.teamType.AWAY).getValue(),
                schedule.getHomeTeamScore(), schedule.getAwayTeamScore(), edited, "ANDROID", false, liveRecordMark);
        liveRecord.setActionTime(actionTime);
        long l = Daos.liveRecord.insert(liveRecord);
        syncActionScheduleId(scheduleId);
        // In the live period, the record is saved and a general message is recorded. A start
        // record also gets a first-action message. Records for other periods are recorded without
        // messages.
        if(Objects.equals(nowPart,schedule.getNowPart())) {
            ActionManager.getInstance().saveLiveAction(new C_LiveRecord(liveRecord));
            if (liveRecord.getAction().equals("start")) {
                LiveMessage liveMessage = LiveMessageAction.createFirstAction(liveRecord.getTeamName(), l,scheduleId);
                Daos.liveMessage.insert(liveMessage);
                ActionManager.getInstance().saveLiveAction(new C_LiveMessage(liveMessage));
            }
            LiveMessage liveMessage = LiveMessageAction.createMessageAction(l,scheduleId);
            Daos.liveMessage.insert(liveMessage);
            ActionManager.getInstance().record(new C_LiveMessage(liveMessage));

        }else{
            ActionManager.getInstance().record(new C_LiveRecord(liveRecord));
        }
        KLog.e("zzz", "add action after=" + getPartScore(nowPart, playerStatistics.getTeamId()));
        ActionManager.getInstance().uploadBigScreenData(liveRecord, nowPart, this);
    }

    @Override
    public TeamStatisticsInfo getTeamStatisticsInfo(int part) {
        // The same holder is filled on each call, so earlier results held by callers change too.
        if (teamStatisticsInfo == null) {
            teamStatisticsInfo = new TeamStatisticsInfo();
        }

        Schedule schedule = getSchedule();
        TeamStatistics homeTeamStatistics = getTeamStatistics(getSchedule().getHomeTeamId());
        TeamStatistics awayTeamStatistics = getTeamStatistics(getSchedule().getAwayTeamId());

        // Null when either team lacks a statistics row, so callers must handle a missing header.
        if (homeTeamStatistics == null || awayTeamStatistics == null) {
            return null;
        }
        // Fouls and pauses use the given period, with 0 meaning the live period. Scores come from
        // the team statistics rows, not from the schedule.
        int countHomeFoul = countTotalFouls(schedule.getHomeTeamId(), part);
        int countAwayFoul = countTotalFouls(schedule.getAwayTeamId(), part);
        int countHomePause = countTotalPauses(schedule.getHomeTeamId(), part);
        int countAwayPause = countTotalPauses(schedule.getAwayTeamId(), part);
        int countHomeScore = homeTeamStatistics.getScore();
        int countAwayScore = awayTeamStatistics.getScore();

        teamStatisticsInfo.setHomeScore(countHomeScore);
        teamStatisticsInfo.setAwayScore(countAwayScore);
        teamStatisticsInfo.setHomeFoulNum(countHomeFoul);
        teamStatisticsInfo.setAwayFoulNum(countAwayFoul);
        teamStatisticsInfo.setHomePauseNum(countHomePause);
        teamStatisticsInfo.setAwayPauseNum(countAwayPause);

        return teamStatisticsInfo;
    }

    private int countTotalPauses(long countTeamId, int part) {
        // The count pools periods 1 with 2 and 3 with 4, as countPausesInPart does.
        part = resolvePart(getSchedule(), part);
        long countTeamPause = countPausesInPart(countTeamId, getSchedule(), part);
        return (int) countTeamPause;
    }

    private int countTotalFouls(long countTeamId, int part) {
        Schedule schedule = getSchedule();
        part = resolvePart(schedule, part);
        Long countTeamFoul = 0L;
        // After period 4, fouls from period 4 onward are summed. Example: part 6 adds periods 4, 5
        // and 6. Up to period 4, only that period is counted.
        if (part > 4) {
            countTeamFoul = countFoulsInPart(countTeamId, schedule, 4);
            for (int i = 0; i < part - 4; i++) {
                countTeamFoul += countFoulsInPart(countTeamId, schedule, 4 + 1 + i);
            }
        } else {
            countTeamFoul = countFoulsInPart(countTeamId, schedule, part);
        }
        return countTeamFoul.intValue();
    }

    private void syncActionScheduleId(long scheduleId) {
        // Points ActionManager at this schedule before records are queued.
        ActionManager.getInstance().setScId(scheduleId);
    }

    public int teamFoulForScreen(long teamId, int part) {
        Schedule schedule = getSchedule();
        part = resolvePart(schedule, part);
        Long countTeamFoul = 0L;
        // Past period 4, periods 4 through part are summed, as in countTotalFouls.
        if (part > 4) {
            countTeamFoul = countFoulsInPart(teamId, schedule, 4);
            for (int i = 0; i < part - 4; i++) {
                countTeamFoul += countFoulsInPart(teamId, schedule, 4 + 1 + i);
            }
        } else if (part < 4) {
            for (int i = 0; i < part; i++) {
                countTeamFoul += countFoulsInPart(teamId, schedule, i + 1);
            }
        } else {
            countTeamFoul = countFoulsInPart(teamId, schedule, part);
        }
        return countTeamFoul.intValue();
    }

    public int teamPauseForScreen(long teamId, int part) {
        Schedule schedule = getSchedule();
        part = resolvePart(schedule, part);
        Long countTeamPause = 0L;
        // Below period 3, the loop calls countPausesInPart for periods 1 to part, and each call
        // already adds in its paired period. Past period 4, only that period is counted.
        if (part < 3) {
            for (int i = 0; i < part; i++) {
                countTeamPause += countPausesInPart(teamId, schedule, i + 1);
            }
        } else if (part <= 4) {
            // For periods 3 and 4, the loop starts at period 3; part 3 calls it once, and part 4
            // calls it for 3 and 4.
            for (int i = 2; i < part; i++) {
                countTeamPause += countPausesInPart(teamId, schedule, i + 1);
            }
        } else {
            countTeamPause = countPausesInPart(teamId, schedule, part);
        }
        return countTeamPause.intValue();
    }

    private PlayerStatistics buildTeamTotal(long teamId) {
        // Requires a statistics row for this schedule and team; get(0) throws when the query
        // returns nothing.
        TeamStatistics ts = MatchBiz.teamStatisticsDao.queryBuilder()
                .where(TeamStatisticsDao.Properties.ScheduleId.eq(scheduleId),
                        TeamStatisticsDao.Properties.TeamId.eq(teamId)).limit(1).list().get(0);
        // Fouls are counted from all non-deleted foul records of the team across every period, not
        // taken from the team row.
        long countTeamFoul = Daos.liveRecord.queryBuilder().where(LiveRecordDao.Properties.scheduleIdProperty.eq(scheduleId),
                LiveRecordDao.Properties.teamIdProperty.eq(teamId),
                LiveRecordDao.Properties.actionProperty.in("p1", "p2", "p3", "p4", "p5"),
                LiveRecordDao.Properties.isDeleteProperty.eq(false)).count();
        PlayerStatistics team = new PlayerStatistics();
        fillPlayerStatistics(team, "总计",
                ts.getX(), ts.getY(), ts.getX1(), ts.getY1(), ts.getX3(), ts.getY3(),
                ts.getR0(), ts.getR(), ts.getA(), ts.getS(), ts.getB(), countTeamFoul, ts.getT(), ts.getScore()
        );
        // Total rebounds and efficiency are copied from the team row instead of being recomputed
        // here.
        team.setRs(ts.getRs());
        team.setEfficiency(ts.getEfficiency());
        return team;
    }

    public boolean hasEdited() {
        // Reports whether any scoring action has been added since this instance was created.
        return edited;
    }
}
