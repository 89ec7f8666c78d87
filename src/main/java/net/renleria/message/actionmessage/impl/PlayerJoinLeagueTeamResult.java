/*
 * Outcome built for parser ids 3, 13 and 14. Whatever the success flag, tapping it opens
 * LeagueActivity for the league id, and agree and reject keep the erroring defaults.
 */
package net.renleria.message.actionmessage.impl;

import android.app.Activity;

import net.renleria.LeagueActivity;
import net.renleria.message.Message;
import net.renleria.message.actionmessage.base.DefaultActionMessage;

public class PlayerJoinLeagueTeamResult extends DefaultActionMessage {

    private final boolean success;

    public PlayerJoinLeagueTeamResult(Message message, boolean success) {
        super(message);
        this.success = success;
    }

    @Override
    public void navigateToDetail(Activity presenter, int doType) {
        presenter.startActivity(LeagueActivity.newIntent(presenter, message.getLeagueId()));
    }
}
