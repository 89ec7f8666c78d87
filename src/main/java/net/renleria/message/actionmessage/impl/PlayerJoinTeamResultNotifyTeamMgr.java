/*
 * Notice for parser id 15. Tapping it opens TeamMemberActivity in member mode, passing doType as
 * the string member and the team id as a string.
 */
package net.renleria.message.actionmessage.impl;

import android.app.Activity;
import android.content.Intent;

import net.renleria.TeamMemberActivity;
import net.renleria.message.Message;
import net.renleria.message.actionmessage.base.DefaultActionMessage;

public class PlayerJoinTeamResultNotifyTeamMgr extends DefaultActionMessage {

    public PlayerJoinTeamResultNotifyTeamMgr(Message message) {
        super(message);
    }

    @Override
    public void navigateToDetail(Activity presenter, int doType) {
        presenter.startActivity(new Intent(presenter, TeamMemberActivity.class)
                .putExtra("doType", "member")
                .putExtra("teamId", message.getTeamId() + ""));
    }
}
