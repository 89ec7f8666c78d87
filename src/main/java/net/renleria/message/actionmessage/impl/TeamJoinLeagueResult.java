/*
 * Result of a team's league application, built with success false for id 7 and true for id 8. When
 * tapped, both open LeagueActivity for the league id.
 */
package net.renleria.message.actionmessage.impl;

import android.app.Activity;

import net.renleria.LeagueActivity;
import net.renleria.message.Message;
import net.renleria.message.actionmessage.base.DefaultActionMessage;

public class TeamJoinLeagueResult extends DefaultActionMessage {

    private final boolean success;

    public TeamJoinLeagueResult(Message message, boolean success) {
        super(message);
        this.success = success;
    }

    @Override
    public void navigateToDetail(Activity presenter, int doType) {
        presenter.startActivity(LeagueActivity.newIntent(presenter, message.getLeagueId()));
    }
}
