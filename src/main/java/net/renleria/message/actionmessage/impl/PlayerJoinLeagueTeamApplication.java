/*
 * Application for parser id 11, whose agree and reject come from ApplicationMessage. Where
 * navigation goes depends on whether the application has been handled.
 */
package net.renleria.message.actionmessage.impl;

import android.app.Activity;

import net.renleria.admin.TeamsActivity;
import net.renleria.message.Message;
import net.renleria.message.actionmessage.base.ApplicationMessage;
import net.renleria.mvp.userInfo.home.UserHomePageActivity;

public class PlayerJoinLeagueTeamApplication extends ApplicationMessage {

    public PlayerJoinLeagueTeamApplication(Message message) {
        super(message);
    }

    @Override
    public void navigateToDetail(Activity presenter, int doType) {
        // Pending opens the applicant's home page from the sender id. Agreed or rejected opens
        // TeamsActivity for the league and season. Any other result value opens nothing.
        if(isPending()){
            presenter.startActivity(UserHomePageActivity.newIntent(presenter, message.getFromUserId(), "", true));
        }else if(isHandled()){
            presenter.startActivity(TeamsActivity.newIntent(presenter, message.getLeagueId(),
                    message.getSeasonId()));
        }
    }
}
