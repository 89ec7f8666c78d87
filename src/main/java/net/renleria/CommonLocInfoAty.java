/*
 * Lets the user type or pick a location and returns it to the caller as an activity result. A
 * caller builds the launch Intent with IntentBuilder. onCreate binds the views and applies those
 * extras, and onResume asks for the device location to fill the auto-location text. Either the
 * confirm menu item or a tap on that text finishes with RESULT_OK and the RESULT_LOCATION_EXTRA
 * string. The location client is stopped in onDestroy.
 */
package net.renleria;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.map.geolocation.TencentLocation;

import net.renleria.assistant.R;
import net.renleria.manager.LocationClientManager;
import net.renleria.util.PermissionHelper;

public class CommonLocInfoAty extends BaseActivity {

    /**
     * Key under which the chosen location string is returned in the result Intent.
     */
    public static final String RESULT_LOCATION_EXTRA = "RESULT_LOCATION";

    /**
     * Fluent builder for the launch Intent; each setter stores one optional string extra, and any
     * extra left unset falls back to a default in applyIntentExtras.
     */
    public static class IntentBuilder {
        private static final String KEY_WINDOW_TITLE = "WindowTitle";
        private static final String KEY_NOW_SPACE = "NowSpace";
        private static final String KEY_HINT_LOCATION = "HintLocationInputBox";
        private Intent intent;

        public IntentBuilder(final Context context) {
            intent = new Intent(context, CommonLocInfoAty.class);
        }

        public IntentBuilder WindowTitle(String title) {
            intent.putExtra(KEY_WINDOW_TITLE, title);
            return this;
        }

        public IntentBuilder SpaceNow(String nowSpace) {
            intent.putExtra(KEY_NOW_SPACE, nowSpace);
            return this;
        }

        public IntentBuilder HintLocationInputBox(String hint) {
            intent.putExtra(KEY_HINT_LOCATION, hint);
            return this;
        }

        public Intent build() {
            return intent;
        }
    }

    @BindView(R.id.et_location) EditText etLoc;

    @BindView(R.id.auto_location) TextView tvAutoLoc;

    @BindString(R.string.text_positive) String strPostive;

    @BindString(R.string.text_locating) String strLocating;

    @BindString(R.string.text_location_failed) String strAutoFailed;



    @BindDrawable(R.drawable.abs__ic_cab_done_holo_dark) Drawable icPostive;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loc_info_aty_layout);
        ButterKnife.bind(this);
        applyIntentExtras();
    }

    @Override
    protected void onResume() {
        super.onResume();

        loadAutoLocation();
    }

    /**
     * Fills tvAutoLoc from a location request, but only when fine-location permission is granted
     * and the GPS provider is on; otherwise it returns silently and the text keeps its layout
     * value. It runs on every onResume, so coming back to the screen asks again.
     */
    private void loadAutoLocation() {
        if (!PermissionHelper.isPermissionGranted(this, Manifest.permission.ACCESS_FINE_LOCATION))
            return;
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return;
        }
        LocationClientManager.getInstance().requestLocation(new LocationClientManager.LocationListener() {
            @Override
            public void onSuccess(TencentLocation bdLocation) {
                String province = bdLocation.getProvince();
                String city = bdLocation.getCity();
                String district = bdLocation.getDistrict();
                String location;
                // When province and city are equal the city is dropped so it is not repeated:
                // province "A", city "A", district "B" gives "A B", while "P", "C", "D" gives "P C
                // D".
                if (!province.equals(city))
                    location = province + " " + city + " " + district;
                else location = province + " " + district;
                tvAutoLoc.setText(location);
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                // The failure text doubles as a marker: ResponseWithAutoLoc compares against it
                // and ignores taps while it is shown.
                tvAutoLoc.setText(strAutoFailed);

            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // The confirm item is added in onCreateOptionsMenu without an id, so it is recognised only
        // by its title matching strPostive.
        String title = item.getTitle().toString();
        if (strPostive.equals(title)) {
            confirmLocation();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        MenuItem postiveIcon = menu.add(strPostive);
        postiveIcon.setIcon(icPostive);
        postiveIcon.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * A current value wins over a hint: when NowSpace is set it goes into the box as text and the
     * hint extra is ignored. getActionBar() must return an action bar here, so the activity's
     * theme has to provide one.
     */
    private void applyIntentExtras() {
        getActionBar().setDisplayHomeAsUpEnabled(true);
        String hint = getIntent().getStringExtra(IntentBuilder.KEY_HINT_LOCATION);
        String nowSpace = getIntent().getStringExtra(IntentBuilder.KEY_NOW_SPACE);
        if (nowSpace != null) {
            etLoc.setText(nowSpace);
        } else if (hint != null) {
            etLoc.setHint(hint);
        }

        String strTitle = getIntent().getStringExtra(IntentBuilder.KEY_WINDOW_TITLE);
        if (strTitle != null) {
            setTitle(strTitle);
        } else setTitle(getString(R.string.tx_modify_loc));
    }

    /**
     * An empty box finishes with RESULT_CANCELED; any non-empty text, even only spaces, is
     * returned with RESULT_OK.
     */
    private void confirmLocation() {
        String location = etLoc.getText().toString();
        if (location.length() > 0) {
            // The result Intent is this activity's own launch Intent with the location added, so
            // the caller also gets the builder extras back.
            setResult(RESULT_OK, getIntent().putExtra(RESULT_LOCATION_EXTRA, location));
            finish();
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    /**
     * Returns the auto-detected text as the result, unless it still shows the locating or failed
     * placeholder.
     */
    @OnClick(R.id.auto_location) void ResponseWithAutoLoc() {
        String loc = tvAutoLoc.getText().toString();
        if (loc.equals(strLocating) || loc.equals(strAutoFailed)) return;
        setResult(RESULT_OK, getIntent().putExtra(RESULT_LOCATION_EXTRA, loc));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the singleton location client that loadAutoLocation asked for a location.
        LocationClientManager.getInstance().stopLocationClient();
    }
}
