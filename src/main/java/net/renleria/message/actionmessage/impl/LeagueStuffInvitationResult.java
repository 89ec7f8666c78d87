/*
 * Holds a message and a success flag. All behaviour comes from DefaultActionMessage, so agree and
 * reject error and navigation does nothing.
 */
package net.renleria.message.actionmessage.impl;

import net.renleria.message.Message;
import net.renleria.message.actionmessage.base.DefaultActionMessage;

public class LeagueStuffInvitationResult extends DefaultActionMessage {

    private final boolean success;

    public LeagueStuffInvitationResult(Message message, boolean success) {
        super(message);
        this.success = success;
    }
}
