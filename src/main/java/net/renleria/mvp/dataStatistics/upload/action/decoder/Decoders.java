/*
 * Maps a LiveAction's target and operation strings to a new decoder for that pair, which the
 * caller then uses to turn the payload bytes into an action. Each of the nine targets accepts only
 * some operations. Any other pair leaves the switch and ends in a RuntimeException, so a caller
 * always gets a usable decoder or an exception, never null.
 */
package net.renleria.mvp.dataStatistics.upload.action.decoder;

import net.renleria.mvp.dataStatistics.upload.action.IActionDecoder;
import net.renleria.schedulelive.db.LiveAction;

public class Decoders {

    /**
     * Putting the literal first makes a null operation simply fail to match instead of throwing.
     */
    private static boolean isCreateOperation(String operation) {
        return "create".equals(operation);
    }

    private static boolean isDeleteOperation(String operation) {
        return "delete".equals(operation);
    }

    /**
     * This one string is the update operation for every target, not just sports centers; for
     * example "stp_player" with "updateSportsCenter" yields U_PlayerDecoder.
     */
    private static boolean isUpdateSportsCenterOperation(String operation) {
        return "updateSportsCenter".equals(operation);
    }

    /**
     * Returns a fresh decoder on each call. A null target makes the String switch throw
     * NullPointerException before any case is tried.
     */
    public static IActionDecoder of(LiveAction liveAction) {
        String target = liveAction.getTarget();
        String operation = liveAction.getOperation();
        switch (target) {
            case "sportcenter":
                if (isUpdateSportsCenterOperation(operation)) {
                    return new U_ScdSportCenterDecoder();
                }
                // Every break means the target matched but the operation did not, e.g.
                // "live_record" with "updateSportsCenter", and control falls to the exception
                // below.
                break;
            case "pss":
                if (isUpdateSportsCenterOperation(operation)) {
                    return new U_PssDecoder();
                }
                break;
            case "scd":
                if (isUpdateSportsCenterOperation(operation)) {
                    return new U_ScdDecoder();
                }
                break;
            case "scd_worker":
                if (isCreateOperation(operation)) {
                    return new C_ScdWorkerDecoder();
                } else if (isUpdateSportsCenterOperation(operation)) {
                    return new U_ScdWorkerDecoder();
                } else if (isDeleteOperation(operation)) {
                    return new D_ScdWorkerDecoder();
                }
                break;
            case "live_record":
                if (isCreateOperation(operation)) {
                    return new C_LiveRecordDecoder();
                } else if (isDeleteOperation(operation)) {
                    return new D_LiveRecordDecoder();
                }
                break;
            case "live_message":
                if (isCreateOperation(operation)) {
                    return new C_LiveMmessageRecordDecoder();
                } else if (isDeleteOperation(operation)) {
                    return new D_LiveMmessageRecordDecoder();
                }
                break;
            case "live_schedulecomplete":
                if (isCreateOperation(operation)) {
                    return new C_ScheduleCompleteDecoder();
                }
                break;
            case "portrait":
                if (isUpdateSportsCenterOperation(operation)) {
                    return new U_PortraitDecoder();
                }
                break;
            case "stp_player":
                if (isCreateOperation(operation)) {
                    return new C_PlayerDecoder();
                } else if (isUpdateSportsCenterOperation(operation)) {
                    return new U_PlayerDecoder();
                } else if (isDeleteOperation(operation)) {
                    return new D_R_PlayerDecoder();
                }
                break;

        }
        // Reached for unknown targets and unsupported operations alike; the message embeds
        // liveAction through its toString.
        throw new RuntimeException("unknown liveAction " + liveAction);
    }
}
