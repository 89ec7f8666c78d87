/*
 * Built for parser id 5. It adds no behaviour, so agree and reject error and tapping it does
 * nothing.
 */
package net.renleria.message.actionmessage.impl;

import net.renleria.message.Message;
import net.renleria.message.actionmessage.base.DefaultActionMessage;

public class TeamJoinLeagueApplcationCanceled extends DefaultActionMessage {

    public TeamJoinLeagueApplcationCanceled(Message message) {
        super(message);
    }
}
