/*
 * Hosts the create-schedule fragment for one league season given by the intent extras. It relays
 * the sports-center pick from a started screen to the fragment, and after a successful create it
 * posts schedule-change events on the default EventBus and closes. Start it through newIntent so
 * both ids are present, and pause and resume report the same page name for analytics.
 */
package net.renleria.leaguepage.schedule;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.umeng.analytics.MobclickAgent;

import net.renleria.AppCompatBaseActivity;
import net.renleria.assistant.R;
import net.renleria.assistant.event.CommonEventBusEvent;
import net.renleria.live.db.SportsCenter;
import net.renleria.schedulelive.event.ChangeScheduleTabEvent;
import net.renleria.schedulelive.event.EventBugSignal;
import net.renleria.schedulelive.event.ScheduleEvent;

import org.greenrobot.eventbus.EventBus;

public class CreateScheduleActivity extends AppCompatBaseActivity implements CreateScheduleFragment.Callback {

    /**
     * The request code for the sports-center picker, and the only code that onActivityResult
     * handles.
     */
    public static final int REQUEST_SPORTS_CENTER = 3;

    public static final String EXTRA_LEAGUE_ID = "leagueId";
    public static final String EXTRA_SEASON_ID = "seasonId";

    private CreateScheduleFragment fragment;

    private long leagueId;
    private long seasonId;

    private void readIntentExtras() {
        leagueId = getIntent().getLongExtra(EXTRA_LEAGUE_ID, -1);
        seasonId = getIntent().getLongExtra(EXTRA_SEASON_ID, -1);
        // -1 marks a missing extra, so an intent not built by newIntent fails here in onCreate
        // before any fragment is set up.
        if (leagueId == -1 || seasonId == -1)
            throw new IllegalStateException("intent starts this activity not backed by CreateScheduleActivity.newIntent");
    }

    public static Intent newIntent(Context context, long leagueId, long seasonId) {
        return new Intent(context, CreateScheduleActivity.class)
                .putExtra(EXTRA_LEAGUE_ID, leagueId)
                .putExtra(EXTRA_SEASON_ID, seasonId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != RESULT_OK) return;
        if (requestCode == REQUEST_SPORTS_CENTER && data != null) {
            // The picked center and its coordinates come from the "sportsCenter" and "latLng"
            // extras; a missing extra gives null.
            SportsCenter sportsCenter = (SportsCenter) data.getSerializableExtra("sportsCenter");
            LatLng latLng = data.getParcelableExtra("latLng");
            // The fragment may be null if a result arrives before onCreate has assigned it, and
            // then the pick is dropped.
            if (fragment != null)
                fragment.updateSportCenter(sportsCenter,latLng);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.create_schedule_aty);

        readIntentExtras();
        // A new fragment is created only when none was restored after recreation; a restored
        // one is kept as it is.
        fragment = (CreateScheduleFragment) getSupportFragmentManager().findFragmentByTag(CreateScheduleFragment.TAG);
        if (fragment == null) {
            fragment = CreateScheduleFragment.newInstance(leagueId, seasonId);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_placeholder, fragment, CreateScheduleFragment.TAG).commit();
        }
    }

    @Override
    public void onCreateScheduleSuccess() {
        // The sticky post keeps the create event for any subscriber that registers later. The
        // other two events reach only the subscribers registered now.
        EventBus.getDefault().postSticky(new ScheduleEvent(EventBugSignal.gameCreate, 0L));
        EventBus.getDefault().post(new CommonEventBusEvent("league_schedule_has_changed"));
        EventBus.getDefault().post(new ChangeScheduleTabEvent(0));
        // The events are posted before the screen closes, so listeners see the change as this
        // activity finishes.
        onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The same page name must be used here and in onResume, so analytics can pair each page
        // start with its end.
        MobclickAgent.onPageEnd("\u65b0\u5efa\u8d5b\u7a0b");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("\u65b0\u5efa\u8d5b\u7a0b");
        MobclickAgent.onResume(this);
    }

}
