/*
 * Built for parser id 24. Tapping it opens LeagueAttendanceActivity for the league, passing the
 * league id as a string; agree and reject keep the erroring defaults.
 */
package net.renleria.message.actionmessage.impl;

import android.app.Activity;

import net.renleria.message.Message;
import net.renleria.message.actionmessage.base.DefaultActionMessage;
import net.renleria.mvp.leagueSet.LeagueAttendanceActivity;

public class UserAcceptStuffInvitation extends DefaultActionMessage {

    public UserAcceptStuffInvitation(Message message) {
        super(message);
    }

    @Override
    public void navigateToDetail(Activity presenter, int doType) {
        /* 跳赛事的人员设置页面 */
        presenter.startActivity(LeagueAttendanceActivity.newIntent(presenter, message.getLeagueId() + ""));
    }
}
