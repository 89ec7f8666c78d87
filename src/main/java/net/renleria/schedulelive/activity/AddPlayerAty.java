/*
 * Hosts a player-picking fragment for one schedule and team, and returns the player it reports to
 * the caller as the activity result when the user presses back. The ids arrive as long extras
 * built by newIntent. They are read in onCreate before the fragment is created and passed straight
 * into it. Analytics session timing follows pause and resume.
 */
package net.renleria.schedulelive.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;

import net.renleria.AppCompatBaseActivity;
import net.renleria.Throw;
import net.renleria.assistant.R;
import net.renleria.schedulelive.db.SchedulePlayer;
import net.renleria.schedulelive.fragment.AddPlayerFrgmt;

public class AddPlayerAty extends AppCompatBaseActivity {

    AddPlayerFrgmt playerFragment;


    public static final String EXTRA_SCD_ID = "scd_id";
    public static final String EXTRA_TEAM_ID = "team_id";
    private long scdId;
    private long teamId;


    public static final String EXTRA_RESULT_SCD_PLAYER = "result_scd_player";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_worker);
        ButterKnife.bind(this);
        readIntentExtras();
        playerFragment = AddPlayerFrgmt.newInstance(scdId,teamId);
        getSupportFragmentManager().beginTransaction().replace(R.id.container,playerFragment).commit();
    }


    private void readIntentExtras() {
        // Both ids default to -1 when absent, but only the schedule id is checked, so a missing
        // team id reaches the fragment as -1.
        scdId = getIntent().getLongExtra(EXTRA_SCD_ID,-1);
        teamId = getIntent().getLongExtra(EXTRA_TEAM_ID,-1);
        if(scdId==-1){
            Throw.intentMissingArgs(getIntent());
        }
    }

    public static Intent newIntent(Context context, long scdId, long teamId) {
        return new Intent(context, AddPlayerAty.class)
                .putExtra(EXTRA_SCD_ID, scdId).putExtra(EXTRA_TEAM_ID, teamId);
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed so it is in place when the activity
        // finishes, and the caller finds it under EXTRA_RESULT_SCD_PLAYER.
        SchedulePlayer chosePlayer = playerFragment.getChosePlayer();
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_RESULT_SCD_PLAYER, chosePlayer));
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
