/*
 * Shows the Flutter page InsActionCanGoAhead inside a native activity whose window is sized to the
 * screen and anchored at the bottom. A caller uses start(), which packs subject id, type, league
 * id and count into intent extras. onCreate reads them back, adds them to the common parameter map
 * from the application's flutterManager and builds the fragment. showFragment then adds that
 * fragment to mFrameLayout or replaces the one already there.
 */
package net.renleria.assistant.manager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import java.util.Map;

import net.renleria.application.RenleriaApplication;
import net.renleria.assistant.R;
import net.renleria.util.DisplayUtil;

public class FlutterDialogActivity extends AppCompatActivity {

    /**
     * Delegates with an empty count, so onCreate leaves the count key out of the Flutter
     * parameters.
     */
    public static void start(Context context, String subjectId, String type, String leagueId) {
        start(context, subjectId, type, leagueId, "");
    }
    /**
     * The extra names are literals whose text equals the SUBJECT_ID, TYPE, LEAGUE_ID and COUNT
     * values, and onCreate reads them back by the same literals.
     */
    public static void start(Context context, String subjectId, String type, String leagueId, String count) {
        Intent intent = new Intent(context, FlutterDialogActivity.class);
        intent.putExtra("subjectId", subjectId);
        intent.putExtra("type", type);
        intent.putExtra("leagueId", leagueId);
        intent.putExtra("count", count);
        context.startActivity(intent);
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_flutter_dialog);
        ButterKnife.bind(this);
        // 设置Activity宽和高
        Window window = getWindow();
        // The window's attribute object is changed and then written back with setAttributes, which
        // is what applies the new size and gravity to the window.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = DisplayUtil.getScreenWidth(this);
        params.height = DisplayUtil.getScreenHeight(this);
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        window.setAttributes(params);

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        // getStringExtra returns null for a missing extra. Such nulls go into the map as they are;
        // only count is checked.
        String subjectId =  getIntent().getStringExtra("subjectId");
        String type =  getIntent().getStringExtra("type");
        String leagueId =  getIntent().getStringExtra("leagueId");
        String count =  getIntent().getStringExtra("count");

        Map<String, Object> params1 = RenleriaApplication.getInstance().flutterManager.commonParam();
        params1.put(FlutterConstants.SUBJECT_ID, subjectId);
        // The type extra is sent under isSchedule, not under type.
        params1.put(FlutterConstants.IS_SCHEDULE, type);
        params1.put(FlutterConstants.LEAGUE_ID, leagueId);
        // TextUtils.isEmpty is true for null and for "". So start(ctx, "s1", "1", "L9") yields
        // entries for subjectId, isSchedule and leagueId but none for count.
        if(!TextUtils.isEmpty(count)){
            params1.put(FlutterConstants.COUNT, count);
        }
        showFragment(RenleriaApplication.getInstance().flutterManager.buildFlutterBoostFragment("InsActionCanGoAhead", params1));
    }


    public <T extends Fragment> void showFragment(Fragment fragment) {
        Fragment maybeFragment = getSupportFragmentManager().findFragmentById(R.id.mFrameLayout);
       // Once the fragment manager is destroyed no transaction is started, and the new fragment is
       // simply not shown.
       if(!getSupportFragmentManager().isDestroyed()) {
           // On first creation the container is empty and the fragment is added. When the activity
           // is recreated, the fragment restored by super.onCreate is found here and replaced, so
           // mFrameLayout holds one fragment.
           if (maybeFragment == null) {
               // commitAllowingStateLoss does not throw when the state is already saved, but this
               // change can be lost if the activity is later restored.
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
