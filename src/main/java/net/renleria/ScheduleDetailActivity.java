/*
 * Hosts a ScheduleHomeFragment for one match and passes it the match details as fragment
 * arguments. onCreate fills the fields from one of three sources: a serialized Schedule under
 * SCHEDULE_EXTRA, separate extras when a "homeTeamId" extra is present, or just a scheduleId
 * otherwise. Each path then calls showParallaxFragment, which packs the fields through
 * buildArguments. An optional BackInterceptor is consulted on back presses. Share results and
 * pause/resume events are forwarded to the Umeng SDKs.
 */
package net.renleria;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import net.renleria.assistant.R;
import net.renleria.mvp.db.Schedule;
import net.renleria.scrollayout.ScheduleHomeFragment;

public class ScheduleDetailActivity extends AppCompatBaseActivity {
    public static final String SCHEDULE_EXTRA = "schedule";
    /**
     * Stays "-1" only until onCreate runs; the second and third paths overwrite it with the extra,
     * even when that extra is null.
     */
    private String scheduleId = "-1";
    private String homeTeamIcon;
    private String awayTeamIcon;
    private String homeTeamName;
    private String awayTeamName;
    private String homeScore;
    private String awayScore;
    private String matchStatus;
    private String statisticsType;
    private String homeTeamId;
    private String awayTeamId;
    private String matchTime;
    private String sportsCenterName;

    /**
     * These defaults reach the fragment when no league data is supplied: empty strings and 0,
     * while leagueFormat starts out null.
     */
    private String leagueName = "";
    private String leagueUrl = "";
    private String leagueFormat;
    private String leaguePurl = "";
    private Long leagueId = 0L;
    private Schedule schedule;
    private ScheduleHomeFragment parallaxFragment;

    /**
     * Public field filled from the "type" extra in onCreate.
     */
    public String type;

    /**
     * Returning true from onBackPressed stops the activity from running the default back handling.
     */
    public interface BackInterceptor {

        boolean onBackPressed();
    }

    private BackInterceptor backInterceptor;


    /**
     * Puts only scheduleId in the intent, so onCreate takes its third path.
     */
    public static Intent newIntent(Context context, String scheduleId) {
        Intent intent = new Intent();
        intent.putExtra("scheduleId", scheduleId);
        intent.setClass(context, ScheduleDetailActivity.class);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The Schedule must be Serializable, because it is read with getSerializableExtra.
        schedule = (Schedule) getIntent().getSerializableExtra(SCHEDULE_EXTRA);
        type = getIntent().getStringExtra("type");
        if (schedule != null) {
            bindSchedule(schedule);
            showParallaxFragment();
        } else if (getIntent().getStringExtra("homeTeamId") != null) {
            scheduleId = getIntent().getStringExtra("scheduleId");
            homeTeamIcon = getIntent().getStringExtra("homeTeamIcon");
            awayTeamIcon = getIntent().getStringExtra("awayTeamIcon");
            homeTeamName = getIntent().getStringExtra("homeTeamName");
            awayTeamName = getIntent().getStringExtra("awayTeamName");
            leagueName = getIntent().getStringExtra("leagueName");
            leagueUrl = getIntent().getStringExtra("leagueUrl");
            leaguePurl = getIntent().getStringExtra("leaguePurl");
            homeScore = getIntent().getStringExtra("homeScore");
            awayScore = getIntent().getStringExtra("awayScore");
            // A missing "leagueId" extra gives 0.
            leagueId = getIntent().getLongExtra("leagueId", 0L);
            leagueFormat = getIntent().getStringExtra("leagueFormat");
            matchStatus = getIntent().getStringExtra("matchStatus");
            statisticsType = getIntent().getStringExtra("statisticsType");
            homeTeamId = getIntent().getStringExtra("homeTeamId");
            awayTeamId = getIntent().getStringExtra("awayTeamId");
            // Reads the "matcheTime" key, the same key buildArguments writes, so values pass
            // through unchanged.
            matchTime = getIntent().getStringExtra("matcheTime");
            sportsCenterName = getIntent().getStringExtra("sportsCenterName");
            showParallaxFragment();
        } else {
            scheduleId = getIntent().getStringExtra("scheduleId");
            showParallaxFragment();
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding lets the Umeng share SDK receive results from the share screens it opened.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Non-string values are turned into strings by concatenation, so a score of 3 becomes "3".
     * Without a league, leagueFormat falls back to "5VS5" and the other league fields keep their
     * defaults. leagueId comes from the schedule itself, not from its league.
     */
    private void bindSchedule(Schedule schedule) {
        scheduleId = "" + schedule.getScheduleId();
        homeTeamIcon = schedule.getHomeTeamLogoUrl();

        awayTeamIcon = schedule.getAwayTeamLogoUrl();

        homeTeamName = schedule.getHomeTeamName();

        awayTeamName = schedule.getAwayTeamName();
        homeScore = "" + schedule.getHomeTeamScore();


        awayScore = "" + schedule.getAwayTeamScore();


        matchStatus = "" + schedule.getMatchStatus();

        statisticsType = schedule.getStatisticsType();

        homeTeamId = "" + schedule.getHomeTeamId();

        awayTeamId = "" + schedule.getAwayTeamId();

        matchTime = schedule.getMatchTime();

        sportsCenterName = schedule.getSportsCenterName();

        if (schedule.getLeague() != null) {

            leagueName = schedule.getLeague().getLeagueShortName();

            leagueUrl = schedule.getLeague().getEmblemUrl();

            leagueId = schedule.getLeagueId();
            leagueFormat = schedule.getLeague().getLeagueFormat();

        } else {
            leagueFormat = "5VS5";

        }
    }

    private Bundle buildArguments() {
        Bundle bundle = new Bundle();
        bundle.putString("scheduleId", scheduleId);
        bundle.putString("homeTeamIcon", homeTeamIcon);
        bundle.putString("awayTeamIcon", awayTeamIcon);
        bundle.putString("homeTeamName", homeTeamName);
        bundle.putString("awayTeamName", awayTeamName);
        // The league name is stored under "leageName", so anything reading these arguments must
        // use that key.
        bundle.putString("leageName", leagueName);
        bundle.putString("leagueUrl", leagueUrl);

        bundle.putString("leaguePurl", leaguePurl);
        bundle.putString("homeScore", homeScore);
        bundle.putString("awayScore", awayScore);
        // leagueId is a boxed Long that may be null; unboxing null for putLong would throw, so 0
        // is stored instead.
        if (leagueId == null) {
            bundle.putLong("leagueId", 0L);
        } else
            bundle.putLong("leagueId", leagueId);

        bundle.putString("leagueFormat", leagueFormat);
        bundle.putString("matchStatus", matchStatus);
        bundle.putString("statisticsType", statisticsType);
        bundle.putString("homeTeamId", homeTeamId);
        bundle.putString("awayTeamId", awayTeamId);
        bundle.putString("matcheTime", matchTime);
        bundle.putString("sportsCenterName", sportsCenterName);
        return bundle;
    }


    /**
     * Clears the field only if the same instance is registered, so an old interceptor removing
     * itself cannot drop a newer one.
     */
    public void removeBackInterceptor(BackInterceptor interceptor) {
        if (backInterceptor == interceptor) {
            backInterceptor = null;
        }
    }

    public void setBackInterceptor(BackInterceptor interceptor) {
        backInterceptor = interceptor;
    }

    /**
     * Each call creates a fresh fragment, which then gets arguments built from the current fields.
     */
    public void showParallaxFragment() {
        parallaxFragment = new ScheduleHomeFragment();
        showFragment(parallaxFragment);
    }


    /**
     * Arguments are set before the transaction commits; the fragment is added if the container is
     * empty and replaces the current one otherwise.
     */
    public <T extends Fragment> void showFragment(Fragment fragment) {
        Fragment f = getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        fragment.setArguments(buildArguments());
        if (f == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragmentContainer, fragment).commit();
        } else {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, fragment).commit();
        }

    }

    private void finishActivity() {
        this.finish();
    }

    /**
     * finish is requested first; the default handling then runs unless a registered interceptor
     * returns true.
     */
    @Override
    public void onBackPressed() {
        finishActivity();
        if (backInterceptor == null || !backInterceptor.onBackPressed()) {
            super.onBackPressed();
        }
    }

    /**
     * MobclickAgent.onPause and onResume are paired here for Umeng session tracking.
     */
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
