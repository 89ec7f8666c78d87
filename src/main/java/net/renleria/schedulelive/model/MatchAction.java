/*
 * Defines the short string codes recorded for match actions: shots made and missed, rebounds,
 * defensive plays, graded fouls, pauses, substitutions and game flow. It also holds ordered arrays
 * of the codes offered in simple and detailed statistics modes. Each mode has a second array that
 * adds BACK and the timed pauses, and MatchRules turns every code in these arrays into label
 * resources.
 */
package net.renleria.schedulelive.model;

public class MatchAction {

    /**
     * PAUSE_90 sits in both back arrays and is also a result of MatchRules.getSwitchAction, as are
     * PAUSE_30 and PAUSE_60.
     */
    public static final String PAUSE_90 = "pause90";

    public static final String END = "end";
    public static final String FINISH = "finish";
    public static final String FINISH_SUMMARY = "finish_summary";
    public final static String HIGHLIGHT = "h";
    public final static String BACK_BLOCKED = "bb";
    public final static String BACK_INVADE = "bi";
    /**
     * BACK appears in the back arrays, and MatchRules.getSwitchAction returns it for a plain pause
     * or foul in button state 1 or 2.
     */
    public final static String BACK = "back";

    public final static String START = "start";
    public final static String OFFICIAL_PAUSE = "op";

    public final static String BALL = "ball";
    public final static String ROSTER_SUB = "rs";

    /**
     * The offensive rebound code is the defensive code r with a 0 added.
     */
    public final static String REBOUND_OFFENSIVE = "r0";
    public final static String REBOUND_DEFENSIVE = "r";

    public final static String ASSIST = "a";
    public final static String BLOCK = "b";
    public final static String STEAL = "s";

    /**
     * Made shots: y is a field goal, y1 a free throw and y3 a three; misses use x with the same
     * suffixes.
     */
    public final static String FIELD_GOAL_MADE = "y";
    public final static String FREE_THROW_MADE = "y1";
    public final static String THREE_POINT_MADE = "y3";

    public final static String FIELD_GOAL_MISSED = "x";
    public final static String FREE_THROW_MISSED = "x1";
    public final static String THREE_POINT_MISSED = "x3";

    public final static String TURNOVER = "t";

    /**
     * Foul grades p1 to p5; getSwitchAction maps some shot and miss codes onto p2, p3 and p4.
     */
    public final static String FOUL = "p1";
    public final static String TECHNICAL_FOUL = "p2";
    public final static String FLAGRANT_FOUL = "p3";
    public final static String EJECTION_FOUL = "p4";
    public final static String ATTACK_FOUL = "p5";

    /**
     * UP and DOWN only get text through MatchRules.getActionStr and getActionString.
     */
    public final static String UP = "up";
    public final static String DOWN = "down";

    public final static String PAUSE = "pause";
    public final static String PAUSE_30 = "pause30";
    public final static String PAUSE_60 = "pause60";

    /***
     * 简易版统计类型所有的选项
     */
    public static String[] SIMPLE_ACTIONS = {REBOUND_DEFENSIVE, ASSIST,
            BLOCK, STEAL, PAUSE, FIELD_GOAL_MADE, THREE_POINT_MADE,
            FREE_THROW_MADE, FOUL, TECHNICAL_FOUL, FLAGRANT_FOUL, EJECTION_FOUL};

    /***
     * 简易版统计类型 暂停 所有的选项
     */
    public static String[] SIMPLE_BACK_ACTIONS = {REBOUND_DEFENSIVE, ASSIST,
            BLOCK, STEAL, BACK, PAUSE_30, PAUSE_60, PAUSE_90,
            FOUL, TECHNICAL_FOUL, FLAGRANT_FOUL, EJECTION_FOUL};

    /***
     * 详细统计类型所有选项
     */
    public static String[] DETAIL_ACTIONS = {REBOUND_OFFENSIVE, ASSIST,
            BLOCK, STEAL, REBOUND_DEFENSIVE, FIELD_GOAL_MADE, THREE_POINT_MADE, FREE_THROW_MADE, TURNOVER,
            FIELD_GOAL_MISSED, THREE_POINT_MISSED, FREE_THROW_MISSED,
            FOUL, ATTACK_FOUL, TECHNICAL_FOUL, FLAGRANT_FOUL, EJECTION_FOUL, BACK_INVADE, PAUSE};

    /***
     * 详细统计类型 暂停 所有的选项
     */
    public static String[] DETAIL_BACK_ACTIONS = {REBOUND_OFFENSIVE, ASSIST,
            BLOCK, STEAL, REBOUND_DEFENSIVE, FIELD_GOAL_MADE, THREE_POINT_MADE, FREE_THROW_MADE, TURNOVER,
            FIELD_GOAL_MISSED, THREE_POINT_MISSED, FREE_THROW_MISSED,
            FOUL, ATTACK_FOUL, TECHNICAL_FOUL, FLAGRANT_FOUL, BACK, PAUSE_30, PAUSE_60, PAUSE_90};
}
