/*
 * Hosts a ChoosePlaceFragment for the league id passed in by newIntent, and records each sports
 * center and optional coordinates the fragment reports. Nothing goes back to the caller until the
 * user presses back. The latest choice is then returned as a RESULT_OK intent, or RESULT_CANCELED
 * if nothing was chosen. The caller reads that intent with extractSportCenter and extractLatLng.
 * Starting the activity without the league id extra makes onCreate throw.
 */
package net.renleria;

import android.Manifest.permission;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.mapapi.model.LatLng;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.Serializable;

import net.renleria.assistant.R;
import net.renleria.leaguepage.schedule.ChoosePlaceFragment;
import net.renleria.live.db.SportsCenter;
import net.renleria.util.PermissionHelper;

public class ChoosePlaceAty extends AppCompatBaseActivity implements ChoosePlaceFragment.SportCenterResultListener {

    public final static String EXTRA_LEAGUE_ID = "league_id";
    public final static String EXTRA_RESULT_SPORT_CENTER = "result_sport_center";
    public final static String EXTRA_RESULT_LAT_LNG = "result_lat_lng";

    /**
     * Callers must start the activity through this builder, or set EXTRA_LEAGUE_ID themselves,
     * because loadLeagueId rejects an intent without it.
     */
    public static Intent newIntent(Activity activity, long leagueId) {
        return new Intent(activity, ChoosePlaceAty.class).putExtra(EXTRA_LEAGUE_ID, leagueId);
    }

    /**
     * Gives null when the result carries no sports center, as in a RESULT_CANCELED intent;
     * otherwise it gives the object onBackPressed stored.
     */
    public static SportsCenter extractSportCenter(Intent data) {
        return (SportsCenter) data.getSerializableExtra(EXTRA_RESULT_SPORT_CENTER);
    }

    /**
     * The coordinate may be null, since onChooseSportCenter accepts a null LatLng; callers get it
     * back as a Serializable and must cast it.
     */
    public static Serializable extractLatLng(Intent data) {
        return data.getSerializableExtra(EXTRA_RESULT_LAT_LNG);
    }

    public long leagueId;

    public ChoosePlaceFragment placeFragment;

    public SportsCenter sportsCenter;
    public LatLng latLng;
    public RxPermissions rxPermissions;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.choose_place);

        // Must run before newInstance, because the fragment is built with leagueId.
        loadLeagueId();

        placeFragment = ChoosePlaceFragment.newInstance(leagueId);
        // Registering this activity is what routes the fragment's choices into
        // onChooseSportCenter.
        placeFragment.setListener(this);

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, placeFragment)
                .commit();
    }

    private void loadLeagueId() {
        Intent data = getIntent();
        // -1 is both the default and the "missing" marker, so a real id of -1 is rejected as well.
        leagueId = data.getLongExtra(EXTRA_LEAGUE_ID, -1);
        if (leagueId == -1) throw new IllegalStateException("intent missing args");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; on request 4098, once fine location is granted, the
        // fragment reloads the league's sports center and nearby gyms.
        if (resultCode != Activity.RESULT_OK) return;
        if (requestCode == 4098) {
            if (PermissionHelper.isPermissionGranted(this, permission.ACCESS_FINE_LOCATION)) {
                if(null == placeFragment){
                    return;
                }
                placeFragment.fetchLeagueSportCenterAndNearByGyms();
            }
        }
    }

    /**
     * 选择结果不会马上回传，需要点击返回键
     */
    @Override
    public void onChooseSportCenter(@NonNull SportsCenter sportsCenter, @Nullable LatLng latLng) {
        this.sportsCenter = sportsCenter;
        this.latLng = latLng;
    }

    @Override
    public void onBackPressed() {
        // setResult must come before super.onBackPressed finishes the activity, or the caller
        // would not get the choice.
        if (sportsCenter != null) {
            Intent result = new Intent()
                    .putExtra(EXTRA_RESULT_SPORT_CENTER, sportsCenter)
                    .putExtra(EXTRA_RESULT_LAT_LNG, latLng);
            setResult(RESULT_OK, result);
        } else {
            setResult(RESULT_CANCELED);
        }
        super.onBackPressed();
    }
}
