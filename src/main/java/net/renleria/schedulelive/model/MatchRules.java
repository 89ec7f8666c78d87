/*
 * Holds a match format, 5VS5 or 3VS3, with the points each made shot is worth, and turns
 * MatchAction codes into Android string resource ids for log text, short text and button labels.
 * It picks 3v3 wording only when the format string is exactly "3VS3". getSwitchAction remaps a
 * code for button state 1 or 2, turning shot, miss and foul codes into timed pauses, graded fouls
 * or back. switchOff tells the timed pauses and heavier fouls apart from other codes. The label
 * methods fall back to the shared empty-text resource for unknown codes; getHintStr throws
 * instead.
 */
package net.renleria.schedulelive.model;

import net.renleria.assistant.R;

public class MatchRules {

    /***
     * 详细统计类型 简易详细的枚举
     */
    public enum StatisticsType {
        /**
         * Methods compare int states with ordinal(), so SIMPLE is 0 and DETAIL is 1; reordering
         * these constants changes which mode those ints select.
         */
        SIMPLE, DETAIL
    }

    /**
     * Every 3v3 branch tests exact equality with "3VS3", so any other value, null included, takes
     * the 5v5 wording.
     */
    private String rules = "5VS5";

    /**
     * Points per made shot; the String constructor lowers the two- and three-point values to 1 and
     * 2 for 3VS3.
     */
    public int twoPointValue = 2;
    public int threePointValue = 3;
    public int freeThrowValue = 1;
    /**
     * Both limits start at 3, and no constructor sets or copies them.
     */
    public int foulOutLimit = 3;
    public int timeoutLimit = 3;


    //Action 对应的简短文字
    public static int getActionStringInShort(String action) {
        // Static and independent of the format, so made shots get the same short label in 3v3 and
        // 5v5; misses, attack fouls, timed pauses, BALL and FINISH are not listed and get the
        // empty text.
        if (MatchAction.FOUL.equals(action)) {
            return R.string.text_foul_short;
        } else if (MatchAction.TECHNICAL_FOUL.equals(action)) {
            return R.string.text_foul_technical_short;
        } else if (MatchAction.FLAGRANT_FOUL.equals(action)) {
            return R.string.text_foul_flagrant;
        } else if (MatchAction.EJECTION_FOUL.equals(action)) {
            return R.string.text_foul_ejection;
        } else if (MatchAction.REBOUND_OFFENSIVE.equals(action)) {
            return R.string.text_rebound_offensive_short;
        } else if (MatchAction.REBOUND_DEFENSIVE.equals(action)) {
            return R.string.text_rebound_defensive_short;
        } else if (MatchAction.STEAL.equals(action)) {
            return R.string.text_steal;
        } else if (MatchAction.BLOCK.equals(action)) {
            return R.string.text_blockshot;
        } else if (MatchAction.ASSIST.equals(action)) {
            return R.string.text_assist;
        } else if (MatchAction.PAUSE.equals(action)) {
            return R.string.text_pause;
        } else if (MatchAction.START.equals(action)) {
            return R.string.text_start;
        } else if (MatchAction.OFFICIAL_PAUSE.equals(action)) {
            return R.string.text_official_pause;
        } else if (MatchAction.END.equals(action)) {
            return R.string.text_end;
        } else if (MatchAction.TURNOVER.equals(action)) {
            return R.string.text_turnover;
        } else if (MatchAction.FREE_THROW_MADE.equals(action)) {
            return R.string.label_freethrow;
        } else if (MatchAction.FIELD_GOAL_MADE.equals(action)) {
            return R.string.label_fieldgoal;
        } else if (MatchAction.THREE_POINT_MADE.equals(action)) {
            return R.string.label_threepoint;
        } else {
            // Unknown codes, null included, give the empty text instead of throwing, because each
            // test calls equals on the constant.
            return R.string.renleria_common_text_empty;
        }
    }

    /**
     * Answers the shot results whose wording depends on the format, the roster and on-court codes,
     * and the highlight and back codes; every other code is passed to getActionString with the
     * same simpleOrDetail flag.
     */
    public int getActionStr(String action, boolean simpleOrDetail) {
        String rulesStr = this.rules;

        // Example: with rules "3VS3", "x" gives text_fieldgoal_missed_3V3; with "5VS5" or null it
        // gives text_fieldgoal_missed.
        if (MatchAction.FIELD_GOAL_MISSED.equals(action)) {
            if ("3VS3".equals(rulesStr)) {
                return R.string.text_fieldgoal_missed_3V3;
            }
            return R.string.text_fieldgoal_missed;
        } else if (MatchAction.THREE_POINT_MISSED.equals(action)) {
            if ("3VS3".equals(rulesStr)) {
                return R.string.text_threepoint_missed_3V3;
            }
            return R.string.text_threepoint_missed;
        } else if (MatchAction.FIELD_GOAL_MADE.equals(action)) {
            if ("3VS3".equals(rulesStr)) {
                return R.string.text_fieldgoal_beat_3V3;
            }
            return R.string.text_fieldgoal_beat;
        } else if (MatchAction.THREE_POINT_MADE.equals(action)) {
            if ("3VS3".equals(rulesStr)) {
                return R.string.text_threepoint_beat_3V3;
            }
            return R.string.text_threepoint_beat;
        } else if ("join".equals(action)) {
            return R.string.join_game;
        } else if ("delete".equals(action)) {
            return R.string.delete_from_game;
        } else if ("retired".equals(action)) {
            return R.string.retire;
        } else if ("fuchu".equals(action)) {
            return R.string.come_back;
        } else if (MatchAction.UP.equals(action)) {
            return R.string.play_hint;
        } else if (MatchAction.DOWN.equals(action)) {
            return R.string.one_players_fate;
        } else if (MatchAction.HIGHLIGHT.equals(action)) {
            return R.string.text_highlight;
        } else if (MatchAction.BACK_BLOCKED.equals(action)) {
            return R.string.text_back_blocked;
        } else if (MatchAction.BACK_INVADE.equals(action)) {
            return R.string.text_back_invade;
        } else {
            return getActionString(action, simpleOrDetail);
        }
    }

    //Action 对应的文字
    public int getActionString(String action, boolean simpleOrDetail) {
        String rulesStr = this.rules;
        // Covers fouls, rebounds, defensive plays, free throws, pauses and game flow; field-goal,
        // three-point, highlight and back codes are not listed here and give the empty text unless
        // reached through getActionStr.
        if (MatchAction.FOUL.equals(action)) {
            return R.string.text_foul;
        } else if (MatchAction.ATTACK_FOUL.equals(action)) {
            return R.string.live_foul_attack;
        } else if (MatchAction.TECHNICAL_FOUL.equals(action)) {
            return R.string.text_foul_technical;
        } else if (MatchAction.FLAGRANT_FOUL.equals(action)) {
            return R.string.text_foul_flagrant;
        } else if (MatchAction.EJECTION_FOUL.equals(action)) {
            return R.string.text_foul_ejection;
        } else if (MatchAction.REBOUND_OFFENSIVE.equals(action)) {
            if ("3VS3".equals(rulesStr)) {
                return R.string.text_rebound_offensive_3v3;
            } else {
                return R.string.text_rebound_offensive;
            }
        } else if (MatchAction.REBOUND_DEFENSIVE.equals(action)) {
            // simpleOrDetail true chooses the defensive-rebound wording for the format; false
            // gives the plain rebound label whatever the format.
            if (simpleOrDetail) {
                if ("3VS3".equals(rulesStr)) {
                    return R.string.text_rebound_defensive_3v3;
                } else {
                    return R.string.text_rebound_defensive;
                }
            } else {
                return R.string.label_rebound;
            }
        } else if (MatchAction.STEAL.equals(action)) {
            return R.string.text_steal;
        } else if (MatchAction.BLOCK.equals(action)) {
            return R.string.text_blockshot;
        } else if (MatchAction.FREE_THROW_MISSED.equals(action)) {
            return R.string.text_freethrow_missed;
        } else if (MatchAction.ASSIST.equals(action)) {
            return R.string.text_assist;
        } else if (MatchAction.PAUSE.equals(action)) {
            // All three timed pauses share the plain pause text; only getBtnLabelStr gives them
            // separate labels.
            return R.string.text_pause;
        } else if (MatchAction.PAUSE_30.equals(action)) {
            return R.string.text_pause;
        } else if (MatchAction.PAUSE_60.equals(action)) {
            return R.string.text_pause;
        } else if (MatchAction.PAUSE_90.equals(action)) {
            return R.string.text_pause;
        } else if (MatchAction.START.equals(action)) {
            return R.string.text_start;
        } else if (MatchAction.OFFICIAL_PAUSE.equals(action)) {
            return R.string.text_official_pause;
        } else if (MatchAction.BALL.equals(action)) {
            return R.string.start_profession;
        } else if (MatchAction.END.equals(action)) {
            return R.string.text_end;
        } else if (MatchAction.TURNOVER.equals(action)) {
            return R.string.text_turnover;
        } else if (MatchAction.FREE_THROW_MADE.equals(action)) {
            return R.string.text_freethrow_beat;
        } else if (MatchAction.FINISH.equals(action)) {
            return R.string.finish_game;
        } else if (MatchAction.UP.equals(action)) {
            return R.string.play_hint;
        } else if (MatchAction.DOWN.equals(action)) {
            return R.string.one_players_fate;
        } else {
            return R.string.renleria_common_text_empty;
        }
    }

    //按钮文字，区分 3VS3 与简易模式
    public int getBtnLabelStr(String action, int statisticsState) {

        String rulesStr = this.rules;

        // Switching on a String throws NullPointerException for a null action, unlike the equals
        // chains in the other label methods.
        switch (action) {

            case MatchAction.FOUL:
                return R.string.text_foul;
            case MatchAction.ATTACK_FOUL:
                return R.string.live_foul_attack;
            case MatchAction.TECHNICAL_FOUL:
                return R.string.label_foul_technical;
            case MatchAction.FLAGRANT_FOUL:
                return R.string.text_foul_flagrant;
            case MatchAction.EJECTION_FOUL:
                return R.string.text_foul_ejection;
            case MatchAction.REBOUND_OFFENSIVE:
                if ("3VS3".equals(rulesStr)) {
                    return R.string.btn_rebound_offensive_3v3;
                } else {
                    return R.string.btn_rebound_offensive;
                }
            case MatchAction.REBOUND_DEFENSIVE:
                // statisticsState is compared with the enum ordinal, so 0 means simple and any
                // other value takes the detailed button text.
                if (MatchRules.StatisticsType.SIMPLE.ordinal() == statisticsState) {
                    return R.string.label_rebound;
                }
                if ("3VS3".equals(rulesStr)) {
                    return R.string.btn_rebound_defensive_3v3;
                } else {
                    return R.string.btn_rebound_defensive;
                }
            case MatchAction.STEAL:
                return R.string.text_steal;
            case MatchAction.TURNOVER:
                return R.string.text_turnover;
            case MatchAction.BLOCK:
                return R.string.text_blockshot;
            case MatchAction.FREE_THROW_MISSED:
                return R.string.btn_freethrow_missed;
            case MatchAction.ASSIST:
                return R.string.text_assist;
            case MatchAction.PAUSE:
                return R.string.text_pause;
            case MatchAction.BACK:
                return R.string.renleria_common_back_text;
            case MatchAction.BACK_INVADE:
                return R.string.text_back_invade;
            case MatchAction.PAUSE_30:
                return R.string.text_pause30;
            case MatchAction.PAUSE_60:
                return R.string.text_pause60;
            case MatchAction.PAUSE_90:
                return R.string.text_pause90;
            default:
                break;
        }
        // Made shots are handled after the switch because their label depends on both the
        // statistics mode and the format. Example: "y3" in detail mode with 3VS3 gives
        // btn_threepoint_beat_3V3, and in simple mode text_threepoint_beat_3V3.
        if (MatchAction.FREE_THROW_MADE.equals(action)) {
            if (StatisticsType.SIMPLE.ordinal() == statisticsState) {
                return R.string.text_freethrow_beat;
            }
            return R.string.btn_freethrow_beat;
        } else if (MatchAction.FIELD_GOAL_MADE.equals(action)) {
            if (StatisticsType.SIMPLE.ordinal() == statisticsState) {
                if ("3VS3".equals(rulesStr)) {
                    return R.string.text_fieldgoal_beat_3V3;
                }
                return R.string.text_fieldgoal_beat;
            } else {
                if ("3VS3".equals(rulesStr)) {
                    return R.string.btn_fieldgoal_beat_3V3;
                }
                return R.string.btn_fieldgoal_beat;
            }
        } else if (MatchAction.THREE_POINT_MADE.equals(action)) {
            if (StatisticsType.SIMPLE.ordinal() == statisticsState) {
                if ("3VS3".equals(rulesStr)) {
                    return R.string.text_threepoint_beat_3V3;
                }
                return R.string.text_threepoint_beat;
            } else {
                if ("3VS3".equals(rulesStr)) {
                    return R.string.btn_threepoint_beat_3V3;
                }
                return R.string.btn_threepoint_beat;
            }
        } else if (MatchAction.FREE_THROW_MISSED.equals(action)) {
            return R.string.btn_freethrow_missed;
        } else if (MatchAction.FIELD_GOAL_MISSED.equals(action)) {
            if ("3VS3".equals(rulesStr)) {
                return R.string.btn_fieldgoal_missed_3V3;
            }
            return R.string.btn_fieldgoal_missed;
        } else if (MatchAction.THREE_POINT_MISSED.equals(action)) {
            if ("3VS3".equals(rulesStr)) {
                return R.string.btn_threepoint_missed_3V3;
            }
            return R.string.btn_threepoint_missed;
        } else {
            return R.string.renleria_common_text_empty;
        }
    }

    /***
     * 简易统计样式的 Label
     */
    public int getSimpleBtnLabelStr(String action) {
        // Unlike getBtnLabelStr, a 5v5 made shot gets a point-value label, and a 3VS3
        // three-pointer also gets btn_goal_2pt, in line with threePointValue 2 under that format;
        // a 3VS3 field goal gets text_fieldgoal_beat_3V3.
        String rulesStr = this.rules;
        if (MatchAction.FREE_THROW_MADE.equals(action)) {
            return R.string.text_freethrow_beat;
        } else if (MatchAction.FIELD_GOAL_MADE.equals(action)) {
            if ("3VS3".equals(rulesStr)) {
                return R.string.text_fieldgoal_beat_3V3;
            }
            return R.string.btn_goal_2pt;
        } else if (MatchAction.THREE_POINT_MADE.equals(action)) {
            if ("3VS3".equals(rulesStr)) {
                return R.string.btn_goal_2pt;
            }
            return R.string.btn_goal_3pt;
        } else if (MatchAction.FREE_THROW_MISSED.equals(action)) {
            return R.string.btn_freethrow_missed;
        } else if (MatchAction.FIELD_GOAL_MISSED.equals(action)) {
            if ("3VS3".equals(rulesStr)) {
                return R.string.btn_fieldgoal_missed_3V3;
            }
            return R.string.btn_fieldgoal_missed;
        } else if (MatchAction.THREE_POINT_MISSED.equals(action)) {
            if ("3VS3".equals(rulesStr)) {
                return R.string.btn_threepoint_missed_3V3;
            }
            return R.string.btn_threepoint_missed;
        } else {
            return R.string.renleria_common_text_empty;
        }
    }

    /**
     * Detail-style labels for shots and rebounds only; fouls, steals, pauses and all other codes
     * give the empty text, whereas the two-argument overload labels them.
     */
    public int getBtnLabelStr(String action) {

        String rulesStr = this.rules;
        if (MatchAction.FREE_THROW_MADE.equals(action)) {
            return R.string.btn_freethrow_beat;
        } else if (MatchAction.FIELD_GOAL_MADE.equals(action)) {
            if ("3VS3".equals(rulesStr)) {
                return R.string.btn_fieldgoal_beat_3V3;
            }
            return R.string.btn_fieldgoal_beat;
        } else if (MatchAction.THREE_POINT_MADE.equals(action)) {
            if ("3VS3".equals(rulesStr)) {
                return R.string.btn_threepoint_beat_3V3;
            }
            return R.string.btn_threepoint_beat;
        } else if (MatchAction.FREE_THROW_MISSED.equals(action)) {
            return R.string.btn_freethrow_missed;
        } else if (MatchAction.FIELD_GOAL_MISSED.equals(action)) {
            if ("3VS3".equals(rulesStr)) {
                return R.string.btn_fieldgoal_missed_3V3;
            }
            return R.string.btn_fieldgoal_missed;
        } else if (MatchAction.THREE_POINT_MISSED.equals(action)) {
            if ("3VS3".equals(rulesStr)) {
                return R.string.btn_threepoint_missed_3V3;
            }
            return R.string.btn_threepoint_missed;
        } else if (MatchAction.REBOUND_DEFENSIVE.equals(action)) {
            if ("3VS3".equals(rulesStr)) {
                return R.string.btn_rebound_defensive_3v3;
            }
            return R.string.btn_rebound_defensive;
        } else if (MatchAction.REBOUND_OFFENSIVE.equals(action)) {
            if ("3VS3".equals(rulesStr)) {
                return R.string.btn_rebound_offensive_3v3;
            }
            return R.string.btn_rebound_offensive;
        } else {
            return R.string.renleria_common_text_empty;
        }
    }

    //判定是否是暂停或者 犯规
    public boolean switchOff(String action) {
        // True for the three timed pauses and the technical, flagrant and ejection fouls; plain
        // PAUSE and FOUL give false, and a null action throws NullPointerException from the String
        // switch.
        switch (action) {
            case MatchAction.PAUSE_30:
            case MatchAction.PAUSE_60:
            case MatchAction.PAUSE_90:
            case MatchAction.FLAGRANT_FOUL:
            case MatchAction.TECHNICAL_FOUL:
            case MatchAction.EJECTION_FOUL:
                return true;
            default:
                return false;
        }
    }

    /**
     * Returns the code that a button stands for in state 1 or 2; any other state returns the code
     * unchanged, and any statisticsType other than DETAIL's ordinal 1 takes the simple branch.
     */
    public String getSwitchAction(String action, int state, int statisticsType) {
        if (statisticsType == MatchRules.StatisticsType.DETAIL.ordinal()) {
            switch (state) {
                case 1:
                    // Detail, state 1: "t" becomes pause90 and "pause" becomes back, both returned
                    // at once.
                    if (action.equals("t")) {//turnover long click pause
                        return "pause90";
                    } else if (action.equals("pause")) {

                        return "back";//单纯的暂停
                    }
                    // 未匹配时继续按 state 2 处理
                case 2://ft miss long click ejection foul
                    // Detail, state 2 or the state 1 fall-through: misses x, x3 and x1 become p2,
                    // p3 and p4, and p1 becomes back. Example: "x3" in state 1 gives p3.
                    if (action.equals("x"))
                        action = "p2";
                    else if (action.equals("x3"))
                        action = "p3";
                    else if (action.equals("x1"))
                        action = "p4";
                    else if (action.equals(MatchAction.FOUL))
                        action = "back";//单纯的犯规
            }
        } else {
            switch (state) {
                case 1:
                    // Simple, state 1: p1, y1 and y3 become pause30, pause60 and pause90. A plain
                    // "y" is not matched here and reaches the case 2 tests, so "y" in state 1
                    // returns p4.
                    if (action.equals(MatchAction.FOUL))//foul long click pause 30"
                        action = "pause30";
                    else if (action.equals("y1"))//freethrow beat long click pause 60"
                        action = "pause60";
                    else if (action.equals("y3"))//pause 90"
                        action = "pause90";
                    else if (action.equals("pause"))
                        action = "back";//单纯的暂停
                    // 继续按 state 2 处理，已替换的值不会再匹配
                case 2://freethrow beat long click technical foul, three point beat long click flagrant foul, two point beat long click ejection foul
                    // Simple, state 2: y1, y3 and y become p2, p3 and p4, and p1 becomes back.
                    // Example: "y1" gives p2 here but pause60 in state 1, because state 1 rewrites
                    // it before these tests.
                    if (action.equals("y1"))
                        action = "p2";
                    else if (action.equals("y3"))
                        action = "p3";
                    else if (action.equals("y"))
                        action = "p4";
                    else if (action.equals("p1"))
                        action = "back";//单纯的犯规
            }
        }
        // Codes matched by neither branch come back unchanged; a null action throws
        // NullPointerException whenever state is 1 or 2.
        return action;
    }

    /**
     * Same values as the field initializers: 5VS5 with 2, 3 and 1 points.
     */
    public MatchRules() {
        this.rules = "5VS5";
        this.threePointValue = 3;
        this.twoPointValue = 2;
        this.freeThrowValue = 1;
    }

    /**
     * A null source leaves every field at its initializer, which is the 5VS5 setup.
     */
    public MatchRules(MatchRules otherRules) {
        if (otherRules != null) {
            this.rules = otherRules.rules;
            this.threePointValue = otherRules.threePointValue;
            this.twoPointValue = otherRules.twoPointValue;
            this.freeThrowValue = otherRules.freeThrowValue;
        }
    }

    /**
     * Only the exact string "3VS3" selects 3v3 values (three-pointer 2, two-pointer 1, free throw
     * 1); every other value, null included, gets 5v5 values but is still stored as rules.
     */
    public MatchRules(String rules) {
        this.rules = rules;
        if ("3VS3".equals(rules)) {
            this.threePointValue = 2;
            this.twoPointValue = 1;
            this.freeThrowValue = 1;
        } else {
            this.threePointValue = 3;
            this.twoPointValue = 2;
            this.freeThrowValue = 1;
        }
    }

    public String getRules() {
        return rules;
    }

    /**
     * Changes only the wording; the point values set by the constructor are not recomputed.
     */
    public void setRules(String rules) {
        this.rules = rules;
    }

    /**
     * Only FOUL and PAUSE have hints; any other code throws IllegalArgumentException, and null
     * throws NullPointerException from the String switch.
     */
    public int getHintStr(String action) {
        switch (action) {
            case MatchAction.FOUL:
                return R.string.long_chose_p;
            case MatchAction.PAUSE:
                return R.string.long_chose_pause;
            default:
                throw new IllegalArgumentException("unKnow action for hint");
        }
    }

}
