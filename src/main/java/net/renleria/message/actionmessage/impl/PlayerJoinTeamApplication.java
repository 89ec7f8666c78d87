/*
 * Team join application for parser id 20, with pending-only agree and reject from
 * ApplicationMessage. Navigation depends on the handle result and, once the application is agreed,
 * on the viewer's audience role.
 */
package net.renleria.message.actionmessage.impl;

import android.app.Activity;
import android.content.Intent;

import net.renleria.TeamMemberActivity;
import net.renleria.admin.TeamsActivity;
import net.renleria.message.Message;
import net.renleria.message.actionmessage.base.ApplicationMessage;
import net.renleria.mvp.userInfo.home.UserHomePageActivity;

public class PlayerJoinTeamApplication extends ApplicationMessage {

    public PlayerJoinTeamApplication(Message message) {
        super(message);
    }



    @Override
    public void navigateToDetail(Activity presenter, int doType) {
        // Pending (0) and rejected (2) both show the applicant's home page, built from the
        // sender's user id.
        if (isPending() || 2 == message.getHandleResult()) {
            presenter.startActivity(UserHomePageActivity.newIntent(presenter, message.getFromUserId(), "", true));
        } else if(1 == message.getHandleResult()){
            // After approval, role 1 sees the league's team list and role 2 sees the team's member
            // screen, with the team id passed as a string. Any other role gets nothing.
            if(1 == message.getAudienceRole()) {
                presenter.startActivity(TeamsActivity.newIntent(presenter, message.getLeagueId(),
                        message.getSeasonId()));
            }else if(2 == message.getAudienceRole()){
                presenter.startActivity(new Intent(presenter, TeamMemberActivity.class)
                        .putExtra("doType", "member")
                        .putExtra("teamId", message.getTeamId() + ""));
            }
        }
    }


}
