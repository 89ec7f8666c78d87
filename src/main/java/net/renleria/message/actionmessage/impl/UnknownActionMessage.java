/*
 * Plain wrapper with only DefaultActionMessage behaviour: agree and reject error and navigation
 * does nothing.
 */
package net.renleria.message.actionmessage.impl;

import net.renleria.message.Message;
import net.renleria.message.actionmessage.base.DefaultActionMessage;

public class UnknownActionMessage extends DefaultActionMessage {

    public UnknownActionMessage(Message message) {
        super(message);
    }
}
