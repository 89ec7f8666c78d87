/*
 * Built for parser id 10. It adds nothing to DefaultActionMessage, so it cannot be agreed,
 * rejected or opened.
 */
package net.renleria.message.actionmessage.impl;

import net.renleria.message.Message;
import net.renleria.message.actionmessage.base.DefaultActionMessage;

public class ExpeledFromLeagueByTeamMgr extends DefaultActionMessage {

    public ExpeledFromLeagueByTeamMgr(Message message) {
        super(message);
    }
}
