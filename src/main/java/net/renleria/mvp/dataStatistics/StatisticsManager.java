/*
 * Splits a team's running score into per-period scores held in one of ten slots of a
 * TeamStatistics, and reads a slot back. It also keeps a player count chosen from a match-format
 * string, in one shared instance that is created on first use. Each stored period score is the
 * current total minus the slots below it, so periods must be recorded in order, starting at 1.
 */
package net.renleria.mvp.dataStatistics;

import android.text.TextUtils;

import net.renleria.live.db.TeamStatistics;

public class StatisticsManager {

    /**
     * The field is public, so code can read or replace it directly; getInstance creates it on the
     * first call.
     */
    public static StatisticsManager instance;
    /**
     * Starts at 5 until setMaxNum runs; this class only ever assigns 5 or 3.
     */
    private int maxNum = 5;

    /**
     * The null check runs once outside the lock, so calls after creation skip locking. It runs
     * again inside the lock, so two threads that race on the first call still build only one
     * instance.
     */
    public static StatisticsManager getInstance() {
        if (null == instance) {
            synchronized (StatisticsManager.class) {
                if (null == instance) {
                    instance = new StatisticsManager();
                }
            }
        }
        return instance;
    }

    /**
     * teamScore is the team's cumulative total at the end of period nowPart, and the slot gets
     * that total minus every earlier slot. For example, totals of 20 after part 1 and 45 after
     * part 2 give part1 = 20 and part2 = 45 - 20 = 25. A nowPart outside 1..10 changes nothing.
     * Any exception, such as one from a null teamStatistics, is printed and not rethrown.
     */
    public void calculateTeamStatisticPartScore(TeamStatistics teamStatistics, int nowPart, int teamScore) {
        try {
            switch (nowPart) {
                case 1:
                    teamStatistics.setPart1(teamScore);
                    break;
                case 2:
                    teamStatistics.setPart2(teamScore - teamStatistics.getPart1());
                    break;
                case 3:
                    teamStatistics.setPart3(teamScore - (teamStatistics.getPart1() + teamStatistics.getPart2()));
                    break;
                case 4:
                    // With part1..part3 at 20, 25 and 18 (sum 63) and a total of 80, part4 is
                    // stored as 17.
                    teamStatistics.setPart4(teamScore - (teamStatistics.getPart1() + teamStatistics.getPart2() + teamStatistics.getPart3()));
                    break;
                case 5:
                    teamStatistics.setPart5(teamScore - (teamStatistics.getPart1() + teamStatistics.getPart2() + teamStatistics.getPart3() + teamStatistics.getPart4()));
                    break;
                case 6:
                    teamStatistics.setPart6(teamScore - (teamStatistics.getPart1() + teamStatistics.getPart2() + teamStatistics.getPart3() + teamStatistics.getPart4() + teamStatistics.getPart5()));
                    break;
                case 7:
                    teamStatistics.setPart7(teamScore - (teamStatistics.getPart1() + teamStatistics.getPart2() + teamStatistics.getPart3() + teamStatistics.getPart4() + teamStatistics.getPart5() + teamStatistics.getPart6()));
                    break;
                case 8:
                    teamStatistics.setPart8(teamScore - (teamStatistics.getPart1() + teamStatistics.getPart2() + teamStatistics.getPart3() + teamStatistics.getPart4() + teamStatistics.getPart5() + teamStatistics.getPart6() + teamStatistics.getPart7()));
                    break;
                case 9:
                    teamStatistics.setPart9(teamScore - (teamStatistics.getPart1() + teamStatistics.getPart2() + teamStatistics.getPart3() + teamStatistics.getPart4() + teamStatistics.getPart5() + teamStatistics.getPart6() + teamStatistics.getPart7() + teamStatistics.getPart8()));
                    break;
                case 10:
                    teamStatistics.setPart10(teamScore - (teamStatistics.getPart1() + teamStatistics.getPart2() + teamStatistics.getPart3() + teamStatistics.getPart4() + teamStatistics.getPart5() + teamStatistics.getPart6() + teamStatistics.getPart7() + teamStatistics.getPart8() + teamStatistics.getPart9()));
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the stored slot for period nowPart, or 0 for any value outside 1..10. There is no
     * try/catch here, so a null teamStatistics throws to the caller.
     */
    public Integer getCurrentSectionScore(TeamStatistics teamStatistics, int nowPart) {
        Integer currentSectionScore = 0;
        switch (nowPart) {
            case 1:
                currentSectionScore = teamStatistics.getPart1();
                break;
            case 2:
                currentSectionScore = teamStatistics.getPart2();
                break;
            case 3:
                currentSectionScore = teamStatistics.getPart3();
                break;
            case 4:
                currentSectionScore = teamStatistics.getPart4();
                break;
            case 5:
                currentSectionScore = teamStatistics.getPart5();
                break;
            case 6:
                currentSectionScore = teamStatistics.getPart6();
                break;
            case 7:
                currentSectionScore = teamStatistics.getPart7();
                break;
            case 8:
                currentSectionScore = teamStatistics.getPart8();
                break;
            case 9:
                currentSectionScore = teamStatistics.getPart9();
                break;
            case 10:
                currentSectionScore = teamStatistics.getPart10();
                break;
        }
        return currentSectionScore;
    }

    public int getMaxNum() {
        return maxNum;
    }

    /**
     * Only the exact strings "5VS5" and "3VS3" change the count. A null or empty format resets it
     * to 5, and any other non-empty string keeps the previous value.
     */
    public void setMaxNum(String matchFormat) {
        if (!TextUtils.isEmpty(matchFormat)) {
            if (matchFormat.equals("5VS5")) {
                maxNum = 5;
            } else if (matchFormat.equals("3VS3")) {
                maxNum = 3;
            }
        } else {
            maxNum = 5;
        }
    }
}
