/*
 * Notice with no actions. It keeps the erroring agree and reject, and its navigateToDetail is an
 * empty override.
 */
package net.renleria.message.actionmessage.impl;

import android.app.Activity;

import net.renleria.message.Message;
import net.renleria.message.actionmessage.base.DefaultActionMessage;

public class PlayerJoinLeagueTeamNotifyTeamMgr extends DefaultActionMessage {

    public PlayerJoinLeagueTeamNotifyTeamMgr(Message message) {
        super(message);
    }

    @Override
    public void navigateToDetail(Activity presenter, int doType) {
    }
}
