/*
 * Runs the create-team screen. The user picks and crops a logo, names the team, picks a region and
 * confirms; the activity then saves the contact name, tries for a location fix and posts the new
 * team. The logo goes from picker result to crop, compression and upload, and only the URL
 * returned by the upload fills logoUrl, which the create button requires. Creation is a chain:
 * updateContactName, then requestLocationThenCreate, then submitCreateTeam, then
 * onCreateTeamResponse; progressDialog is shown before the chain, and each end of it dismisses the
 * dialog. The region fields and coordinates are shared state, filled by the city chooser and the
 * location callback and read at submit time.
 */
package net.renleria;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.Toaster;
import com.tencent.map.geolocation.TencentLocation;
import com.umeng.analytics.MobclickAgent;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.List;

import net.renleria.account.helper.UploadImageManagerHelper;
import net.renleria.assistant.R;
import net.renleria.biz.AccountBiz;
import net.renleria.chosecity.ChoseCityActivity;
import net.renleria.framework.utils.KLog;
import net.renleria.live.db.Team;
import net.renleria.manager.LocationClientManager;
import net.renleria.network.error.ErrorUtil;
import net.renleria.network.response.JsonParsingResponse;
import net.renleria.network.response.StatusResponse;
import net.renleria.network.service.QiniuPicUploadService;
import net.renleria.network.service.TeamService;
import net.renleria.network.service.UserService;
import net.renleria.publicalbum.FileUtils;
import net.renleria.util.AppUtils;
import net.renleria.util.LogoGlide;
import net.renleria.util.NetWorkAvaliable;
import net.renleria.util.SharedPreferencesUtil;
import net.renleria.util.StringUtil;
import net.renleria.view.CircleImageView;
import net.renleria.view.CustomProgressDialog;
import net.renleria.view.dialog.OneMessageDialog;
import net.renleria.view.matisse.Matisse;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 创建球队
 */
public class TeamCreateActivity extends AppCompatBaseActivity {

    /**
     * Intent extra key: read as a boolean in onCreate and passed on to MyTeamActivity after a team
     * is created.
     */
    public static final String EXTRA_IS_FROM_MY_TEAM = "isFromMyTeam";

    @BindView(R.id.iv_team_logo_value)
    public CircleImageView ivTeamLogo;
    @BindView(R.id.tx_team_name_value)
    public EditText etTeamName;
    @BindView(R.id.league_contacts_edittext)
    public EditText etContacts;
    /**
     * Request code that onActivityResult matches to tell the city chooser result apart from the
     * picker and crop results.
     */
    private int REQUEST_CODE_CHOSE_CITY = 6312;
    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    public TextView mToolbarTitle;
    @BindView(R.id.team_location_value)
    public TextView teamLocationValue;
    @BindView(R.id.ll_team_location)
    public LinearLayout llTeamLocation;
    @BindView(R.id.create_button)
    public Button mCreateButton;
    @BindView(R.id.user_auth_identify_layout)
    public View mUserIdentifyLayout;
    @BindView(R.id.ll_team_logo)
    public LinearLayout teamIcon;

    /**
     * Set from the launching intent; when isBattle or isTeamJoin is true, a created team is
     * returned to the caller with RESULT_OK instead of opening MyTeamActivity.
     */
    private boolean isTeamJoin;
    private boolean isBattle;
    private boolean isFromMyTeam;
    /**
     * Coordinates sent with the team; they stay "0" unless a location fix arrives.
     */
    private String longitude = "0";
    private String latitude = "0";
    /**
     * Shown when the user confirms creation and dismissed at every end of the create chain; it is
     * separate from the base-class dialog used during the logo upload.
     */
    private CustomProgressDialog progressDialog;
    /**
     * Remote URL of the uploaded logo; it is null until an upload completes, and the create button
     * refuses to proceed while it is empty.
     */
    private String logoUrl;
    /**
     * Region names and ids, filled only by the city chooser result; a missing name becomes "" and
     * a missing id becomes "0".
     */
    private String province;
    private String provinceId;
    private String city;
    private String cityId;
    private String district;
    private String districtId;


    /**
     * First step of creation: saves the contacts field as the user name, and only on a success
     * status does the chain go on to locating and submitting.
     */
    private void updateContactName() {
        String name = etContacts.getText().toString();
        UserService.getInstance().createTeamUpdateUserInfo("userName", name)
                .subscribe(response -> onUpdateUserInfoResponse(name, response),
                        error -> onUpdateUserInfoError(error));
    }

    /**
     * Compresses the cropped logo and hands the result to uploadTeamLogo. Files under the ignoreBy
     * threshold of 2048 (kilobytes in this library) are left uncompressed, as are paths the filter
     * rejects: empty ones, or ones ending in .gif in any letter case. A compression error only
     * shows a toast, so logoUrl stays unchanged.
     */
    private void compressLogo(String path) {
        Luban.with(this)
                .load(path)
                .ignoreBy(2048)
                .filter(path1 -> {
                    return !(TextUtils.isEmpty(path1) || path1.toLowerCase().endsWith(".gif"));
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        KLog.e("zzz", "onStart=");
                    }

                    @Override
                    public void onSuccess(File file) {
                        KLog.e("zzz", "onSuccess=" + file.getPath());
                        // Continues the logo chain; the uploaded URL reaches logoUrl only through
                        // onLogoUploaded.
                        uploadTeamLogo(file.getPath());
                    }

                    @Override
                    public void onError(Throwable e) {
                        KLog.e("zzz", "onError=" + e.getMessage());
                        Toaster.show("图片上传失败，请重试");
                    }
                }).launch();
    }


    private void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    private void onUpdateUserInfoError(Throwable error) {
        ErrorUtil.toast(error);
        dismissProgressDialog();
    }

    /**
     * A null response or any status other than 1 ends the chain quietly with no toast. On status 1
     * the local account name is updated before location is requested.
     */
    private void onUpdateUserInfoResponse(String name, StatusResponse response) {
        if (response != null
                && response.getStatus() == 1) {
            AccountBiz.updateUserName(name);
            requestLocationThenCreate();
        } else {
            dismissProgressDialog();
        }
    }


    private void onBackClicked(View v) {
        finish();
    }

    /**
     * On status 1 the "team" entry of the message is parsed into a Team. For a battle or join
     * caller the activity returns RESULT_OK with an empty intent. Otherwise, if the network is up,
     * MyTeamActivity opens with teamId as a string, the isFromMyTeam flag and isCreate set to
     * true; if the network is down, a toast shows. In all three cases the activity then finishes,
     * while a null team or a failed status leaves it open with a toast. The progress dialog is
     * dismissed on every path.
     */
    private void onCreateTeamResponse(JsonParsingResponse response) {
        if (response != null
                && response.getStatus() == 1) {
            Team team = new Gson().fromJson(response.getMessage().get("team"), Team.class);
            if (team != null) {
                // Records first-time flags for this team id and for team finding before leaving
                // the screen.
                SharedPreferencesUtil.isFirstCreateTeam(this, team.getTeamId());
                SharedPreferencesUtil.isFirstTeamFind(this);
                Intent i = new Intent();
                if (isBattle) {
                    setResult(RESULT_OK, i);
                } else if (isTeamJoin) { //加入球队之后设置RESULT_OK 返回上一级
                    setResult(RESULT_OK, i);
                } else if (NetWorkAvaliable.isNetworkAvailable(TeamCreateActivity.this)) {//创建球队然后跳转到球队信息
                    i.putExtra("teamId", String.valueOf(team.getTeamId()));
                    i.putExtra(EXTRA_IS_FROM_MY_TEAM, isFromMyTeam);
                    i.putExtra("isCreate", true);
                    i.setClass(TeamCreateActivity.this, MyTeamActivity.class);
                    startActivity(i);

                } else {
                    Toaster.show(R.string.network_error_try);
                }
                finish();
            } else {
                Toaster.show(R.string.data_error_try);
            }

        } else {
            Toaster.show("创建失败");
        }
        dismissProgressDialog();
    }

    private void onCreateTeamError(Throwable error) {
        dismissProgressDialog();
        ErrorUtil.toast(error);
    }

    /**
     * Gets coordinates before creating but never blocks creation on them. Without fine location
     * permission, or with the GPS provider off, it submits at once with the stored values, which
     * are "0" and "0" on a first try. Otherwise it asks the location client and submits from both
     * the success and the failure callbacks.
     */
    private void requestLocationThenCreate() {
        if (!XXPermissions.isGranted(this, "android.permission.ACCESS_FINE_LOCATION")) {
            submitCreateTeam(etTeamName.getText().toString(), longitude, latitude);
            return;
        }
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean locationOpen = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!locationOpen) {
            submitCreateTeam(etTeamName.getText().toString(), longitude, latitude);
            return;
        }
        LocationClientManager.getInstance().requestLocation(new LocationClientManager.LocationListener() {
            @Override
            public void onSuccess(TencentLocation tencentLocation) {

                if (tencentLocation != null) {
                    try {
                        // 获取经度
                        String lng = String.valueOf(tencentLocation.getLongitude());
                        // 获取纬度
                        String lat = String.valueOf(tencentLocation.getLatitude());

                        // Stored in fields so that a later attempt whose fix fails still sends
                        // these last known coordinates.
                        longitude = lng;
                        latitude = lat;

                        submitCreateTeam(etTeamName.getText().toString(),
                                longitude, latitude);
                    } catch (Exception e) {
                        e.printStackTrace();
                        submitCreateTeam(etTeamName.getText().toString(),
                                longitude, latitude);
                    }
                } else {
                    submitCreateTeam(etTeamName.getText().toString(),
                            longitude, latitude);
                }
            }

            @Override
            public void onFailed(int errorCode, String reason) {
                // 当定位结果出现错误时的回调
                submitCreateTeam(etTeamName.getText().toString(),
                        longitude, latitude);
            }
        });
    }

    /**
     * Shows the base-class dialog, previews the local file in the logo view and uploads it.
     * Success is moved to the UI thread before state is touched. Either failure callback dismisses
     * the dialog and shows a toast, leaving logoUrl as it was.
     */
    private void uploadTeamLogo(String filePath) {
        showDialog();
        LogoGlide.teamPath(filePath).into(ivTeamLogo);
        QiniuPicUploadService.getInstance().doUploadImage(filePath, new QiniuPicUploadService.SimpleUploadImgCallback() {
            @Override
            public void onComplete(int index, String imageUrl, String loadUrl) {
                super.onComplete(index, imageUrl, loadUrl);
                runOnUiThread(() -> onLogoUploaded(imageUrl, filePath));
            }

            @Override
            public void onUploadFailed() {
                super.onUploadFailed();
                TeamCreateActivity.this.dismissDialog();
                Toaster.show("图片上传失败");
            }

            @Override
            public void onAuthFailed() {
                super.onAuthFailed();
                TeamCreateActivity.this.dismissDialog();
                Toaster.show("图片上传失败，请重试");
            }

            private void onLogoUploaded(String imageUrl, String filePath) {
                TeamCreateActivity.this.dismissDialog();
                // The URL is kept only while the shared upload event is still "teamLogo"; after
                // that, the local cropped file is deleted.
                if (UploadImageManagerHelper.uploadEvent.equals("teamLogo")) {
                    logoUrl = imageUrl;
                    //删除多余的照片裁切后的Path
                    FileUtils.delFile(filePath);
                }
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, and results without data, are ignored for all three request codes.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == REQUEST_CODE_CHOSE_CITY) {
                String chooseLocation = data.getStringExtra("RESULT_LOCATION");
                // Each region value falls back when its extra is missing. For example, extras
                // holding only a province name give province that name, provinceId "0", city ""
                // and cityId "0".
                this.province = data.getStringExtra("choseProvince") != null ? data.getStringExtra("choseProvince") : "";
                this.provinceId = data.getStringExtra("choseProvinceId") != null ? data.getStringExtra("choseProvinceId") : "0";
                this.city = data.getStringExtra("choseCity") != null ? data.getStringExtra("choseCity") : "";
                this.cityId = data.getStringExtra("choseCityId") != null ? data.getStringExtra("choseCityId") : "0";
                this.district = data.getStringExtra("choseDistrict") != null ? data.getStringExtra("choseDistrict") : "";
                districtId = data.getStringExtra("choseDistrictId") != null ? data.getStringExtra("choseDistrictId") : "0";
                // The displayed location, which the create button checks, changes only when the
                // chooser sends RESULT_LOCATION.
                if (chooseLocation != null) {
                    teamLocationValue.setText(chooseLocation);
                }
            } else if (requestCode == UploadImageManagerHelper.mediaRequestCode) {
                if (UploadImageManagerHelper.uploadEvent.equals("teamLogo")) {
                    List<Uri> urls = Matisse.obtainResult(data);
                    UploadImageManagerHelper.getInstance().startUCropActivity(this, urls.get(0), 500, 500, 1f, 1f);
                }
            } else if (requestCode == UCrop.REQUEST_CROP) {
                //裁剪结果
                Uri resultUri = UCrop.getOutput(data);
                if (resultUri != null && UploadImageManagerHelper.uploadEvent.equals("teamLogo")) {
                    // The crop output Uri is only checked for null; the path that gets compressed
                    // is the helper's currentImagePath.
                    compressLogo(UploadImageManagerHelper.currentImagePath);
                }
            }
        }
    }


    /**
     * Last step of the chain: the team name fills both of the first two arguments and "0" the
     * third. These are followed by the logo URL, the coordinates and the three region name/id
     * pairs as they are stored now.
     */
    private void submitCreateTeam(String teamName, String lon, String lat) {
        TeamService.getInstance().createTeam(teamName, teamName, "0", logoUrl,
                lon, lat,
                province, provinceId,
                city, cityId,
                district, districtId)
                .subscribe(response -> onCreateTeamResponse(response),
                        error -> onCreateTeamError(error));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_create);
        ButterKnife.bind(this);
        mToolbarTitle.setText(getString(R.string.title_activity_team_create));
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(this::onBackClicked);
        // Prepared once here so that the confirm handler and the create callbacks share one
        // dialog, which a touch outside cannot cancel.
        progressDialog = CustomProgressDialog.createDialog(this, false);
        progressDialog.setMessage("创建中...");
        progressDialog.setCanceledOnTouchOutside(false);
        isTeamJoin = getIntent().getBooleanExtra("isTeamJoin", false);
        isBattle = getIntent().getBooleanExtra("isBattle", false);
        isFromMyTeam = getIntent().getBooleanExtra(EXTRA_IS_FROM_MY_TEAM, false);
        // Prefills the contact name from the account when one is stored.
        String userName = AccountBiz.queryCurrentUserName();
        if (!TextUtils.isEmpty(userName)) {
            etContacts.setText(userName);
        }
        // With an identity card number on the account, the identity row is shown and the contact
        // name is locked; otherwise the row is hidden and the name stays editable.
        if (AccountBiz.isAccountCardNumEmpty()) {
            mUserIdentifyLayout.setVisibility(View.GONE);
            etContacts.setEnabled(true);
        } else {
            mUserIdentifyLayout.setVisibility(View.VISIBLE);
            etContacts.setEnabled(false);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the shared location client when the screen is destroyed.
        LocationClientManager.getInstance().stopLocationClient();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Ends the page timing started in onResume under the same label, so the two labels must
        // stay equal.
        MobclickAgent.onPageEnd("创建球队");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("创建球队");
        MobclickAgent.onResume(this);
    }

    @OnClick({R.id.ll_team_logo, R.id.ll_team_location, R.id.create_button})
    public void onViewClicked(View view) {
        // Drops taps that come too soon after the previous one, on top of the debouncing done by
        // the view binding.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_team_logo:
                // Marks the shared upload helper with the event "teamLogo"; the picker, crop and
                // upload results are acted on only while that event is set.
                UploadImageManagerHelper.getInstance().setUploadArgument(1, 0, "teamLogo");
                UploadImageManagerHelper.getInstance().openMatisse(TeamCreateActivity.this);
                break;
            case R.id.ll_team_location:
                Intent intent = new Intent(this, ChoseCityActivity.class);
                intent.putExtra("type", "p");
                intent.putExtra("barStyle", true);
                startActivityForResult(intent, REQUEST_CODE_CHOSE_CITY);
                break;
            case R.id.create_button:
                // Checks run in this order and stop at the first failure: logo uploaded, name
                // present and of allowed length, location shown, contact name present, and no
                // spaces in the contact or team name.
                if (TextUtils.isEmpty(logoUrl)) {
                    Toaster.show(R.string.renleria_hint_upload_team_logo);
                    return;
                }
                if (TextUtils.isEmpty(etTeamName.getText().toString())) {
                    Toaster.show(R.string.please_write_team_name);
                    return;
                }
                if (!StringUtil.isAllowLength(etTeamName.getText().toString())) {
                    Toaster.show(R.string.please_write_team_name);
                    return;
                }
                if (TextUtils.isEmpty(teamLocationValue.getText().toString())) {
                    Toaster.show("地址不能空");
                    return;
                }
                if (TextUtils.isEmpty(etContacts.getText().toString())) {
                    Toaster.show("姓名不能为空");
                    return;
                }
                if (etContacts.getText().toString().contains(" ")) {
                    Toaster.show("真实姓名不能有空格");
                    return;
                }
                if (etTeamName.getText().toString().contains(" ")) {
                    Toaster.show("队名不能有空格");
                    return;
                }
                OneMessageDialog dialog = new OneMessageDialog(this,
                        getString(R.string.tx_team_create_confirm));
                dialog.show();
                dialog.setOnDialogClckListener(new OneMessageDialog.dialogClickListener() {
                    @Override
                    public void negativeClick() {

                    }

                    @Override
                    public void sureBtnClick() {
                        // Confirming starts the create chain, while the negative button does
                        // nothing, so no request is made until the user confirms.
                        progressDialog.show();
                        updateContactName();
                    }
                });
                break;
        }

    }
}
