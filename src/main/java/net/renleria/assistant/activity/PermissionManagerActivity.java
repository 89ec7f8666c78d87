/*
 * Shows whether each of several runtime permissions is granted, and sends the user to the app's
 * permission settings page when any row is tapped. ButterKnife.bind in onCreate fills the view
 * fields. onResume queries XXPermissions again on every return to the foreground, so a change made
 * on the settings page shows up when the user comes back. Each label takes its text and its colour
 * from the same boolean through two helpers, so the wording and the colour always agree.
 */
package net.renleria.assistant.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.tencent.mmkv.MMKV;

import net.renleria.AppCompatBaseActivity;
import net.renleria.application.RenleriaApplication;
import net.renleria.assistant.R;
import net.renleria.assistant.widget.CommonTitleView;
import net.renleria.util.AppUtils;
import net.renleria.util.StringUtil;

public class PermissionManagerActivity extends AppCompatBaseActivity {
    /**
     * Title bar whose left image is wired in onCreate to close this screen.
     */
    @BindView(R.id.mCommonTitleView)
    public CommonTitleView mCommonTitleView;
    /**
     * Each TextView and LinearLayout pair below forms one row: onResume rewrites the TextView's
     * text and colour, and the LinearLayout is the tap target that the binding routes to
     * onViewClicked.
     */
    @BindView(R.id.pm_tv_locationState)
    public TextView pmTvLocationState;
    @BindView(R.id.pm_ll_location)
    public LinearLayout pmLlLocation;
    @BindView(R.id.pm_tv_micState)
    public TextView pmTvMicState;
    @BindView(R.id.pm_ll_mic)
    public LinearLayout pmLlMic;
    @BindView(R.id.pm_tv_cameraState)
    public TextView pmTvCameraState;
    @BindView(R.id.pm_ll_camera)
    public LinearLayout pmLlCamera;
    @BindView(R.id.pm_tv_storageState)
    public TextView pmTvStorageState;
    @BindView(R.id.pm_ll_storage)
    public LinearLayout pmLlStorage;
    @BindView(R.id.pm_tv_phoneState)
    public TextView pmTvPhoneState;
    @BindView(R.id.pm_ll_phone)
    public LinearLayout pmLlPhone;
    @BindView(R.id.pm_tv_accountState)
    public TextView pmTvAccountState;
    @BindView(R.id.pm_ll_account)
    public LinearLayout pmLlAccount;
    @BindView(R.id.pm_tv_installState)
    public TextView pmTvInstallState;
    @BindView(R.id.pm_ll_install)
    public LinearLayout pmLlInstall;

    /**
     * Returns the localized granted or denied label; getPermissionStateColor is called with the
     * same flag so the two stay in step.
     */
    private String getPermissionStateText(boolean state) {
        return StringUtil.getStringId(state ? R.string.permission_state_granted : R.string.permission_state_denied);
    }

    /**
     * A granted flag picks R.color.color_777777 and a denied flag picks R.color.color_FF6221, so
     * denied rows stand out from granted ones.
     */
    private int getPermissionStateColor(boolean state) {
        return AppUtils.getColor(state ? R.color.color_777777 : R.color.color_FF6221);
    }

    /**
     * Starts the screen with no extras; PrivacyConfigActivity calls it with its own Activity as
     * the context.
     */
    public static void starPermissionManagerActivity(Context context) {
        context.startActivity(new Intent(context, PermissionManagerActivity.class));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null bundle means the activity is being recreated from saved state, so the app
        // restarts at HomeActivity in a fresh task; execution still continues below and sets up
        // the layout.
        if (savedInstanceState != null) {
            Intent intent = new Intent(this, HomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        setContentView(R.layout.activity_permission_manager);
        // Must come after setContentView, because binding looks the required views up in the
        // window's decor view and throws if they are not there yet.
        ButterKnife.bind(this);
        // The back arrow only finishes this activity and leaves the rest of the stack as it was.
        mCommonTitleView.setLeftImageViewClickListener(this::onBackClick);

    }

    private void onBackClick(View v) {
        finish();
    }

    @Override
    public void onResume() {
        MMKV.initialize(RenleriaApplication.context());
        // Checked here rather than once in onCreate, so every return from the settings page
        // refreshes the labels.
        boolean locationPermission = XXPermissions.isGranted(this, Permission.ACCESS_FINE_LOCATION);
        pmTvLocationState.setText(getPermissionStateText(locationPermission));
        pmTvLocationState.setTextColor(getPermissionStateColor(locationPermission));

        boolean micPermission = XXPermissions.isGranted(this, Permission.RECORD_AUDIO);
        pmTvMicState.setText(getPermissionStateText(micPermission));
        pmTvMicState.setTextColor(getPermissionStateColor(micPermission));

        boolean cameraPermission = XXPermissions.isGranted(this, Permission.CAMERA);
        pmTvCameraState.setText(getPermissionStateText(cameraPermission));
        pmTvCameraState.setTextColor(getPermissionStateColor(cameraPermission));

        // Passes the whole storage permission group instead of a single permission, so the one row
        // reflects that group.
        boolean storagePermission = XXPermissions.isGranted(this, Permission.Group.STORAGE);
        pmTvStorageState.setText(getPermissionStateText(storagePermission));
        pmTvStorageState.setTextColor(getPermissionStateColor(storagePermission));

        boolean phonePermission = XXPermissions.isGranted(this, Permission.READ_PHONE_STATE);
        pmTvPhoneState.setText(getPermissionStateText(phonePermission));
        pmTvPhoneState.setTextColor(getPermissionStateColor(phonePermission));
        pmTvAccountState.setText(getPermissionStateText(phonePermission));
        pmTvAccountState.setTextColor(getPermissionStateColor(phonePermission));

        // Installing packages is a special access that the user grants on a settings page, not
        // through a runtime dialog, yet it is shown through the same label helpers.
        boolean insatllPermission = XXPermissions.isGranted(this, Permission.REQUEST_INSTALL_PACKAGES);
        pmTvInstallState.setText(getPermissionStateText(insatllPermission));
        pmTvInstallState.setTextColor(getPermissionStateColor(insatllPermission));
        // The base onResume runs only after all the labels are written.
        super.onResume();
    }

    /**
     * All seven rows do the same thing: XXPermissions opens the app's permission settings page,
     * and onResume redraws the states when the user returns. There is no default branch, so any
     * other id is ignored.
     */
    @OnClick({R.id.pm_ll_location, R.id.pm_ll_mic, R.id.pm_ll_camera, R.id.pm_ll_storage, R.id.pm_ll_phone, R.id.pm_ll_account, R.id.pm_ll_install})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pm_ll_location:
            case R.id.pm_ll_mic:
            case R.id.pm_ll_camera:
            case R.id.pm_ll_storage:
            case R.id.pm_ll_phone:
            case R.id.pm_ll_account:
            case R.id.pm_ll_install:
                XXPermissions.startPermissionActivity(this);
                break;
        }
    }
}
