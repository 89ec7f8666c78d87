/*
 * Action message for parser id 23. It only navigates, opening MyTeamActivity for the message's
 * team id, and keeps the default agree and reject, which error.
 */
package net.renleria.message.actionmessage.impl;

import android.app.Activity;

import net.renleria.MyTeamActivity;
import net.renleria.message.Message;
import net.renleria.message.actionmessage.base.DefaultActionMessage;

public class BecameTeamMgr extends DefaultActionMessage {

    public BecameTeamMgr(Message message) {
        super(message);
    }

    @Override
    public void navigateToDetail(Activity presenter, int doType) {
        presenter.startActivity(MyTeamActivity.newIntent(presenter, message.getTeamId()));
    }
}
