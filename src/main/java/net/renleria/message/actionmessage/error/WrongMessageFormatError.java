/*
 * Checked exception carrying the Message whose format was wrong. Its text embeds
 * message.toString(), so a null message fails in the constructor.
 */
package net.renleria.message.actionmessage.error;

import net.renleria.message.Message;

public class WrongMessageFormatError extends Exception {

    private final Message mMessage;

    public WrongMessageFormatError(Message message) {
        super(String.format("WrongMessageFormatError[%s]", message.toString()));
        mMessage = message;
    }

    public Message getMsg() {
        return mMessage;
    }
}
