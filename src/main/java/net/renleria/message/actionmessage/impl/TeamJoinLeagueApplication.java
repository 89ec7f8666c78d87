/*
 * Team join league application for parser id 2. agree and reject follow ApplicationMessage, and
 * tapping opens ApplicationInfoActivity for the message id.
 */
package net.renleria.message.actionmessage.impl;

import android.app.Activity;

import net.renleria.message.Message;
import net.renleria.message.actionmessage.base.ApplicationMessage;
import net.renleria.messageManage.ApplicationInfoActivity;

public class TeamJoinLeagueApplication extends ApplicationMessage {

    public TeamJoinLeagueApplication(Message message) {
        super(message);
    }

    @Override
    public void navigateToDetail(Activity presenter, int doType) {
        // The role passed on is 2 only for audience role 2; any other value, such as 0 or 3,
        // becomes 1. doType is forwarded unchanged.
        int role = message.getAudienceRole() == 2 ? 2
                : 1;
        presenter.startActivity(ApplicationInfoActivity.newIntent(presenter, message.getMessageId().intValue(), role,doType));
    }
}
