/*
 * Opens the Flutter AddWorker page for parser id 4, passing the league id and, when present, the
 * season id as strings.
 */
package net.renleria.message.actionmessage.impl;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

import net.renleria.application.RenleriaApplication;
import net.renleria.message.Message;
import net.renleria.message.actionmessage.base.DefaultActionMessage;

/**
 * 赛事管理员被邀请
 */
public class LeagueMgrInvitationResult extends DefaultActionMessage {

    private final boolean success;

    public LeagueMgrInvitationResult(Message message, boolean success) {
        super(message);
        this.success = success;
    }

    @Override
    public void navigateToDetail(Activity presenter, int doType) {
        // Without a league id nothing opens. A missing season id only leaves leagueSeasonId out of
        // the arguments.
        if (message.getLeagueId() != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("leagueId", String.valueOf(message.getLeagueId()));
            if (message.getSeasonId() != null) {
                map.put("leagueSeasonId", String.valueOf(message.getSeasonId()));
            }
            RenleriaApplication.getInstance().flutterManager.startFlutterPage("AddWorker", map);
        }
    }
}
