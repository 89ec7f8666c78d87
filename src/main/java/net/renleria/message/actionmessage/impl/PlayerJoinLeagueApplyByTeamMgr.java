/*
 * Built for parser ids 9 and 25. Tapping it opens LeagueActivity for the message's league id, and
 * agree and reject keep the erroring defaults.
 */
package net.renleria.message.actionmessage.impl;

import android.app.Activity;

import net.renleria.LeagueActivity;
import net.renleria.message.Message;
import net.renleria.message.actionmessage.base.DefaultActionMessage;

public class PlayerJoinLeagueApplyByTeamMgr extends DefaultActionMessage {

    public PlayerJoinLeagueApplyByTeamMgr(Message message) {
        super(message);
    }

    @Override
    public void navigateToDetail(Activity presenter, int doType) {
        presenter.startActivity(LeagueActivity.newIntent(presenter, message.getLeagueId()));
    }
}
