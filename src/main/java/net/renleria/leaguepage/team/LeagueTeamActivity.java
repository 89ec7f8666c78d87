/*
 * Hosts the league team list screen. newIntent packs a league id and a season id into extras under
 * the fragment's argument keys, and onCreate forwards them to a LeagueTeamFragment placed in the
 * layout's placeholder. Resume and pause are reported to the Umeng analytics session.
 */
package net.renleria.leaguepage.team;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.umeng.analytics.MobclickAgent;

import net.renleria.AppCompatBaseActivity;
import net.renleria.assistant.R;

public class LeagueTeamActivity extends AppCompatBaseActivity {

    /**
     * Both ids must be real values. The fragment rejects the -1 default, so an intent missing
     * either extra fails once the fragment is created.
     */
    public static Intent newIntent(Context context, long leagueId, long seasonId) {
        return new Intent(context, LeagueTeamActivity.class)
          .putExtra(LeagueTeamFragment.ARG_LEAGUE_ID, leagueId)
          .putExtra(LeagueTeamFragment.ARG_SEASON_ID, seasonId);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_league_team);

        if (savedInstanceState == null) {
        // A missing extra falls back to -1. For example, an intent carrying only a league id gives
        // seasonId -1, and the fragment's onCreate then throws IllegalArgumentException.
        LeagueTeamFragment fragment = LeagueTeamFragment.newInstance(getIntent().getLongExtra(LeagueTeamFragment.ARG_LEAGUE_ID, LeagueTeamFragment.DEFAULT_LEAGUE_ID),
          getIntent().getLongExtra(LeagueTeamFragment.ARG_SEASON_ID, LeagueTeamFragment.DEFAULT_SEASON_ID));

      // Only done on first creation; a recreated activity keeps the fragment the manager
      // restored into the placeholder.
      getSupportFragmentManager().beginTransaction()
        .replace(R.id.fragment_placeholder, fragment)
        .commit();
        }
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
