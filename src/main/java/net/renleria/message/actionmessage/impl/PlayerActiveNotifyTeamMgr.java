/*
 * Notice with no actions. agree and reject keep the erroring defaults, and navigateToDetail is
 * overridden as an explicit no-op.
 */
package net.renleria.message.actionmessage.impl;

import android.app.Activity;

import net.renleria.message.Message;
import net.renleria.message.actionmessage.base.DefaultActionMessage;

public class PlayerActiveNotifyTeamMgr extends DefaultActionMessage {

    public PlayerActiveNotifyTeamMgr(Message message) {
        super(message);
    }

    @Override
    public void navigateToDetail(Activity presenter, int doType) {
        /* skip */
    }
}
