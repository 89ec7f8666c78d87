/*
 * Application for parser id 21. agree and reject follow the pending-only rules of
 * ApplicationMessage, and navigateToDetail is overridden to do nothing.
 */
package net.renleria.message.actionmessage.impl;

import android.app.Activity;

import net.renleria.message.Message;
import net.renleria.message.actionmessage.base.ApplicationMessage;

public class EnablePlayerRequestingJoinTeam extends ApplicationMessage {

    public EnablePlayerRequestingJoinTeam(Message message) {
        super(message);
    }

    @Override
    public void navigateToDetail(Activity presenter, int doType) {
    }
}
