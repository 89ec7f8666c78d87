/*
 * Outcome of a player's team join request, built for parser ids 22, 26 and 27. Tapping it opens
 * MyTeamActivity for the team, whatever the result.
 */
package net.renleria.message.actionmessage.impl;

import android.app.Activity;

import net.renleria.MyTeamActivity;
import net.renleria.message.Message;
import net.renleria.message.actionmessage.base.DefaultActionMessage;

public class PlayerJoinTeamResult extends DefaultActionMessage {

    /**
     * Values the parser passes as result: -1 for id 22, 1 for id 26 and 2 for id 27.
     */
    public static final int RESULT_CANCELLED = -1;
    public static final int RESULT_APPROVED = 1;
    public static final int RESULT_REJECTED = 2;

    public final int result;

    public PlayerJoinTeamResult(Message message, int result) {
        super(message);
        this.result = result;
    }

    @Override
    public void navigateToDetail(Activity presenter, int doType) {
        presenter.startActivity(MyTeamActivity.newIntent(presenter, message.getTeamId()));
    }

}
