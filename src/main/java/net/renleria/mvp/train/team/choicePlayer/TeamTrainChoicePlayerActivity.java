/*
 * Hosts the squad selection screen. It reads the team id and name from its launch Intent, hands
 * them to a new ChoicePlayerPresenter and binds that presenter to the TeamTrainView in its layout.
 * It also pins the font scale at 1 and reports page start and end to the analytics agent.
 */
package net.renleria.mvp.train.team.choicePlayer;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.umeng.analytics.MobclickAgent;

import net.renleria.assistant.R;

/**
 * 分配球员
 */
public class TeamTrainChoicePlayerActivity extends AppCompatActivity {
    public static final String EXTRA_TEAM_ID = "teamId";
    public static final String EXTRA_TEAM_NAME = "teamName";

    private ChoicePlayerPresenter presenter;

    /**
     * Builds the launch Intent with the two extras that onCreate reads; an extra that is missing
     * arrives there as null.
     */
    public static Intent newInstance(Context context, String teamId, String teamName) {
        return new Intent(context, TeamTrainChoicePlayerActivity.class)
                .putExtra(EXTRA_TEAM_ID, teamId)
                .putExtra(EXTRA_TEAM_NAME, teamName);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        // Resets any system font scale to 1 on the shared Resources, so text keeps its designed
        // size whatever the user's font setting is.
        if (config.fontScale != 1)//非默认值
        {
            config.fontScale = (float) 1;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Calls getResources only to reapply the reset scale before the superclass handles the
        // change.
        if (newConfig.fontScale != 1)//非默认值
            getResources();
        super.onConfigurationChanged(newConfig);
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_train_choice_player);
        TeamTrainView view = (TeamTrainView)findViewById(R.id.team_train_view);
        presenter = new ChoicePlayerPresenter();

        String teamId = getIntent().getStringExtra(EXTRA_TEAM_ID);
        String teamName = getIntent().getStringExtra(EXTRA_TEAM_NAME);
        // The id and name are set before bindView, so they are in place before the first onResume
        // triggers the player load.
        presenter.setTeamId(teamId);
        presenter.setTeamName(teamName);
        presenter.bindView(view);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("分配球员");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("分配球员");
        MobclickAgent.onResume(this);
        // Forwarded so that the presenter's first onResume fetches the player list.
        if (presenter != null) {
            presenter.onResume();
        }
    }
}
