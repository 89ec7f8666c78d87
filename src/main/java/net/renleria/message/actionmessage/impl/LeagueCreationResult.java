/*
 * Result of a league creation request, built with success true for id 1 and false for id 16. Only
 * a successful result opens LeagueActivity for the league; tapping a failed one does nothing.
 */
package net.renleria.message.actionmessage.impl;

import android.app.Activity;
import android.content.Intent;

import net.renleria.LeagueActivity;
import net.renleria.message.Message;
import net.renleria.message.actionmessage.base.DefaultActionMessage;

public class LeagueCreationResult extends DefaultActionMessage {

    private final boolean success;

    public LeagueCreationResult(Message message, boolean success) {
        super(message);
        this.success = success;
    }

    @Override
    public void navigateToDetail(Activity presenter, int doType) {
        if (success) {
            Intent intent = LeagueActivity.newIntent(presenter, message.getLeagueId());
            presenter.startActivity(intent);
        }
    }
}
