/*
 * Turns a schedule's match status text and its live-stream status codes into a single
 * DISPLAY_MATCH_STATUS value for display. There are two parallel code sets. The int constants
 * below are read by the Integer overload of getDisplayMatchStatus, and the nested ScheduleLive
 * Integers are compared with entries of a model ScheduleLive list in pickLiving. Because the
 * nested class shares its simple name with net.renleria.model.ScheduleLive, the model type is
 * written fully qualified wherever it appears here. statusIsVideoLiving joins the two sets by
 * passing a single entry's live status into the Integer overload.
 */
package net.renleria.model;

import androidx.annotation.Nullable;

import java.util.List;

import net.renleria.mvp.db.Schedule;
import net.renleria.util.CollectionUtil;

public class Constants{
    /**
     * Plain int codes compared by value with a possibly null Integer in the Integer overload; 0
     * and 3 both fall back to the schedule's match status.
     */
    public static final int noneStatus = 0;
    public static final int livingStatus = 1;
    public static final int playbackStatus = 2;
    public static final int unavailableStatus = 3;

    /**
     * Inside Constants this nested class hides the model class of the same name, so a bare
     * ScheduleLive in this file means these constants.
     */
    public static class ScheduleLive {
        public static final Integer LIVING = 1;
        public static final Integer PLAYBACK = 2;
        public static final Integer NOT_LIVE = 3;
    }

    public static class ScheduleStatus {
        public static final String AFTER_STATUS = "after";
        public static final String BEFORE_STATUS = "before";
        public static final String ON_STATUS = "on";

        /**
         * True exactly when pickLiving finds an entry, so it costs one scan of the list.
         */
        public static boolean hasVideoLiving(List<net.renleria.model.ScheduleLive> scheduleLives) {
            return pickLiving(scheduleLives) != null;
        }

        @Nullable
        public static net.renleria.model.ScheduleLive pickLiving(List<net.renleria.model.ScheduleLive> scheduleLives) {
            // Returns the first entry whose live status equals LIVING (1); later matches are
            // ignored. Iterating a null list throws NullPointerException, so callers must pass a
            // list.
            for (net.renleria.model.ScheduleLive scheduleLive : scheduleLives) {
                if (ScheduleLive.LIVING.equals(scheduleLive.getLiveStatus())) {
                    return scheduleLive;
                }
            }
            return null;
        }

        /**
         * With no live entries, the schedule's matchStatus decides: before gives COMING, on gives
         * LIVE, and after, any other text or null gives END. Otherwise a LIVING entry wins with
         * VIDEO_LIVE. For example, two entries with status 2 give MULTIPLE_PLAYBACK, and a single
         * one gives PLAYBACK.
         */
        public static DISPLAY_MATCH_STATUS getDisplayMatchStatus(Schedule schedule, List<net.renleria.model.ScheduleLive> scheduleLives) {
            String matchStatus = schedule.getMatchStatus();
            if (CollectionUtil.isEmpty(scheduleLives)) {
                if (BEFORE_STATUS.equals(matchStatus)) {
                    return DISPLAY_MATCH_STATUS.COMING;
                }
                if (ON_STATUS.equals(matchStatus)) {
                    return DISPLAY_MATCH_STATUS.LIVE;
                }
                if (AFTER_STATUS.equals(matchStatus)) {
                    return DISPLAY_MATCH_STATUS.END;
                }
                // Reached for an unknown or null matchStatus, because each equals call above is
                // made on the constant and returns false for null.
                return DISPLAY_MATCH_STATUS.END;
            }
            if (hasVideoLiving(scheduleLives)) {
                return DISPLAY_MATCH_STATUS.VIDEO_LIVE;
            }
            // The size check runs only after the emptiness test, so the size here is at least 1.
            return scheduleLives.size() == 1 ? DISPLAY_MATCH_STATUS.PLAYBACK : DISPLAY_MATCH_STATUS.MULTIPLE_PLAYBACK;
        }

        /**
         * Uses only the schedule's own status and never looks at stream data, so a live stream
         * cannot turn the result into VIDEO_LIVE or PLAYBACK.
         */
        public static DISPLAY_MATCH_STATUS getRealMatchStatus(Schedule schedule) {
            String matchStatus = schedule.getMatchStatus();
            if (BEFORE_STATUS.equals(matchStatus)) {
                return DISPLAY_MATCH_STATUS.COMING;
            }
            if (ON_STATUS.equals(matchStatus)) {
                return DISPLAY_MATCH_STATUS.LIVE;
            }
            if (AFTER_STATUS.equals(matchStatus)) {
                return DISPLAY_MATCH_STATUS.END;
            }
            return DISPLAY_MATCH_STATUS.END;
        }

        public static DISPLAY_MATCH_STATUS getDisplayMatchStatus(Schedule schedule, Integer videoLiveStatus) {
            String matchStatus = schedule.getMatchStatus();
            // The null test must stay first. The noneStatus and unavailableStatus comparisons unbox
            // and would throw on null.
            if (videoLiveStatus == null || videoLiveStatus == noneStatus || videoLiveStatus == unavailableStatus) {
                if (BEFORE_STATUS.equals(matchStatus)) {
                    return DISPLAY_MATCH_STATUS.COMING;
                }
                if (ON_STATUS.equals(matchStatus)) {
                    return DISPLAY_MATCH_STATUS.LIVE;
                }
                if (AFTER_STATUS.equals(matchStatus)) {
                    return DISPLAY_MATCH_STATUS.END;
                }
                return DISPLAY_MATCH_STATUS.END;
            } else if (videoLiveStatus == livingStatus) {
                return DISPLAY_MATCH_STATUS.VIDEO_LIVE;
            } else {
                return DISPLAY_MATCH_STATUS.PLAYBACK;
            }
        }

        /**
         * True for any non-null code other than 0 and 3, which is the same split as the Integer
         * overload of getDisplayMatchStatus. The schedule must be non-null because its getter is
         * called.
         */
        public static boolean isLiveOrPlaybackSchedule(Schedule schedule, Integer videoLiveStatus) {
            schedule.getMatchStatus();
            return (videoLiveStatus == null || videoLiveStatus == noneStatus || videoLiveStatus == unavailableStatus) ? false : true;
        }

        /**
         * COMING, LIVE and END come from the match status alone, while VIDEO_LIVE, PLAYBACK and
         * MULTIPLE_PLAYBACK come from stream data.
         */
        public enum DISPLAY_MATCH_STATUS {
            COMING,
            VIDEO_LIVE,
            LIVE,
            PLAYBACK,
            END,
            MULTIPLE_PLAYBACK
        }
    }

    /**
     * A null entry is replaced by NOT_LIVE (3), which equals unavailableStatus, so the call falls
     * back to the match status and returns false. The result is true only when the entry's status
     * is 1.
     */
    public static boolean statusIsVideoLiving(Schedule schedule, net.renleria.model.ScheduleLive scheduleLive) {
        Integer liveStatus = scheduleLive != null ? Integer.valueOf(scheduleLive.getLiveStatus()) : ScheduleLive.NOT_LIVE;
        switch (ScheduleStatus.getDisplayMatchStatus(schedule, liveStatus)) {
            case VIDEO_LIVE:
                return true;
        }
        return false;
    }
}
