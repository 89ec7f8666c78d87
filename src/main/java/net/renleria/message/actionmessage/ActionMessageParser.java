/*
 * Turns a received Message into an IActionMessage by switching on its action id, so callers can
 * agree, reject or open details without knowing the id. Some ids share one type and differ only by
 * a constructor flag or result code, and several ids map to the same handler. An id with no case
 * raises UnsupportedActionMessageError carrying that id, and the caller decides how to show it.
 */
package net.renleria.message.actionmessage;

import net.renleria.message.Message;
import net.renleria.message.actionmessage.error.UnsupportedActionMessageError;
import net.renleria.message.actionmessage.impl.BecameTeamMgr;
import net.renleria.message.actionmessage.impl.EnablePlayerRequestingJoinTeam;
import net.renleria.message.actionmessage.impl.ExpeledFromLeagueByTeamMgr;
import net.renleria.message.actionmessage.impl.LeagueApplyResult;
import net.renleria.message.actionmessage.impl.LeagueCreationResult;
import net.renleria.message.actionmessage.impl.LeagueMgrInvitationResult;
import net.renleria.message.actionmessage.impl.PlayerJoinLeagueApplyByTeamMgr;
import net.renleria.message.actionmessage.impl.PlayerJoinLeagueTeamApplication;
import net.renleria.message.actionmessage.impl.PlayerJoinLeagueTeamResult;
import net.renleria.message.actionmessage.impl.PlayerJoinTeamApplication;
import net.renleria.message.actionmessage.impl.PlayerJoinTeamResult;
import net.renleria.message.actionmessage.impl.PlayerJoinTeamResultNotifyTeamMgr;
import net.renleria.message.actionmessage.impl.TeamJoinLeagueApplcationCanceled;
import net.renleria.message.actionmessage.impl.TeamJoinLeagueApplication;
import net.renleria.message.actionmessage.impl.TeamJoinLeagueResult;
import net.renleria.message.actionmessage.impl.UserAcceptStuffInvitation;
import net.renleria.message.actionmessage.impl.WrongScheduleResult;

public class ActionMessageParser {

    /**
     * Maps a message's action id to its action message type.
     */
    public static IActionMessage parse(Message msg) throws UnsupportedActionMessageError {

        // Labels are grouped by feature, not in numeric order. The switch matches on value, so
        // reordering cases changes nothing, but a duplicated label would not compile.
        switch (msg.getActionId()) {

            // Ids 1 and 16 build the same type. Only id 1 sets success, and that flag is what lets
            // LeagueCreationResult open the league page.
            case 1:
                return new LeagueCreationResult(msg, true);
            case 16:
                return new LeagueCreationResult(msg, false);

            case 2:
                return new TeamJoinLeagueApplication(msg);
            case 7:
                return new TeamJoinLeagueResult(msg, false);
            case 8:
                return new TeamJoinLeagueResult(msg, true);

            // Fall-through: ids 9 and 25 both become PlayerJoinLeagueApplyByTeamMgr.
            case 9:
            case 25:
                return new PlayerJoinLeagueApplyByTeamMgr(msg);

            case 10:
                return new ExpeledFromLeagueByTeamMgr(msg);
            case 4:
                return new LeagueMgrInvitationResult(msg, true);
            case 24:
                return new UserAcceptStuffInvitation(msg);

            case 11:
                return new PlayerJoinLeagueTeamApplication(msg);

            case 5:
                return new TeamJoinLeagueApplcationCanceled(msg);

            // Ids 3 and 13 both give a successful PlayerJoinLeagueTeamResult, while 14 gives the
            // failed one.
            case 3:
            case 13:
                return new PlayerJoinLeagueTeamResult(msg, true);
            case 14:
                return new PlayerJoinLeagueTeamResult(msg, false);
            case 15:
                return new PlayerJoinTeamResultNotifyTeamMgr(msg);


            case 20:
                return new PlayerJoinTeamApplication(msg);

            case 21:
                return new EnablePlayerRequestingJoinTeam(msg);

            // Ids 22, 26 and 27 map to the result codes -1, 1 and 2 kept in
            // PlayerJoinTeamResult.result.
            case 22:
                return new PlayerJoinTeamResult(msg, PlayerJoinTeamResult.RESULT_CANCELLED);
            case 26:
                return new PlayerJoinTeamResult(msg, PlayerJoinTeamResult.RESULT_APPROVED);
            case 27:
                return new PlayerJoinTeamResult(msg, PlayerJoinTeamResult.RESULT_REJECTED);

            case 67:
                return new LeagueApplyResult(msg);

            // Ids 71 and 72 share WrongScheduleResult, which decides what to show from the server
            // response, not from the id.
            case 71:
            case 72:
                return new WrongScheduleResult(msg);


            case 23:
                return new BecameTeamMgr(msg);

            // Every id without a case ends here, so the method never returns null.
            default:
                throw new UnsupportedActionMessageError(msg.getActionId());
        }
    }

}
