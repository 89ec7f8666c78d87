/*
 * Opens a Flutter league page for parser id 67 through the application's flutterManager, passing
 * the league id as a string under the key id. An accepted result opens the editable page. Any
 * other result opens the read-only page, with the rejection text attached when the body holds it.
 */
package net.renleria.message.actionmessage.impl;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

import net.renleria.application.RenleriaApplication;
import net.renleria.message.Message;
import net.renleria.message.actionmessage.base.DefaultActionMessage;

/**
 * 联赛申请结果，可查看联赛资料
 */
public class LeagueApplyResult extends DefaultActionMessage {
    public LeagueApplyResult(Message message) {
        super(message);
    }

    @Override
    public void navigateToDetail(Activity presenter, int doType) {
        // Only handle result 1 counts as accepted; 0, 2 or any other value take the else branch.
        if (message.getHandleResult() == 1) {
            Map<String, Object> map = new HashMap<>();
            map.put("id", String.valueOf(message.getLeagueId()));
            RenleriaApplication.getInstance().flutterManager.startFlutterPage("LeagueInfoEdit", map);
        }else {
            Map<String, Object> map = new HashMap<>();
            map.put("id", String.valueOf(message.getLeagueId()));
            // The reason is cut from the first occurrence of the marker to the end of the body,
            // marker included. For example, if the marker starts at index 12, the substring begins
            // at 12. A null body or a body without the marker sends no leagueReason.
            if (message.getBody() != null && message.getBody().contains("拒绝原因")){
                map.put("leagueReason", message.getBody().substring(message.getBody().indexOf("拒绝原因")));
            }
            RenleriaApplication.getInstance().flutterManager.startFlutterPage("LeagueInfo", map);
        }
    }
}
