/*
 * Opens the Flutter page LiveWaterMarkSelect for one schedule inside a native activity that reuses
 * the dialog layout. start() puts the schedule id and an int style into intent extras. onCreate
 * builds a fresh parameter map from them and passes the built fragment to showFragment.
 * showFragment adds it to mFrameLayout or replaces the fragment already there.
 */
package net.renleria.assistant.manager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import java.util.HashMap;
import java.util.Map;

import net.renleria.application.RenleriaApplication;
import net.renleria.assistant.R;

public class FlutterLandscapeActivity extends AppCompatActivity {

    public static void start(Context context, String scheduleId) {
        // Passes style 0, which onCreate treats as no style and leaves out of the map.
        start(context, scheduleId, 0);
    }
    public static void start(Context context, String scheduleId, int style) {
        Intent intent = new Intent(context, FlutterLandscapeActivity.class);
        intent.putExtra("scheduleId", scheduleId);
        intent.putExtra("style", style);
        context.startActivity(intent);
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Uses the same layout as FlutterDialogActivity, but here the window size and gravity are
        // left unchanged.
        setContentView(R.layout.activity_flutter_dialog);
        ButterKnife.bind(this);

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        String scheduleId =  getIntent().getStringExtra("scheduleId");
        // A missing extra reads as 0, the same as an explicit 0.
        int style =  getIntent().getIntExtra("style", 0);

        // A new HashMap is used instead of flutterManager.commonParam(), so only scheduleId and
        // possibly style reach the page. For example, start(ctx, "42", 2) sends scheduleId "42"
        // and style 2.
        Map<String, Object> params1 = new HashMap<>();
        params1.put(FlutterConstants.SCHEDULE_ID, scheduleId);
        if(style != 0) {
            params1.put(FlutterConstants.STYLE, style);
        }
        // The page name is a literal equal to FlutterConstants.LIVE_WATER_MARK_SELECT_PAGE.
        showFragment(RenleriaApplication.getInstance().flutterManager.buildFlutterBoostFragment("LiveWaterMarkSelect", params1));
    }


    public <T extends Fragment> void showFragment(Fragment fragment) {
        Fragment maybeFragment = getSupportFragmentManager().findFragmentById(R.id.mFrameLayout);
       // Same add-or-replace logic as in FlutterDialogActivity, skipped once the fragment manager
       // is destroyed.
       if(!getSupportFragmentManager().isDestroyed()) {
           if (maybeFragment == null) {
               getSupportFragmentManager().beginTransaction()
                       .add(R.id.mFrameLayout, fragment)
                       .commitAllowingStateLoss();
           } else {
               getSupportFragmentManager().beginTransaction()
                       .replace(R.id.mFrameLayout, fragment)
                       .commitAllowingStateLoss();
           }
       }
    }

}
