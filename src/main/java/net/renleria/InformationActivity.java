/*
 * An Android profile-editing screen that loads one user's editable info by id, fills a form with
 * it, lets the user change fields and then saves the real name and nickname. onCreate reads the
 * user id, registers this activity as the UserOrPlayerInfoManager callback and starts
 * loadUserInfo; its result reaches init, which fills the views. Sex, birthday, height, weight and
 * position come back from the manager through callBackInfo, while city, intro, jersey number,
 * player head and cropped portraits come back through onActivityResult. Location and portrait are
 * sent to the server as soon as they are picked; everything else waits for the save button. The
 * infoChanged flag is returned to the caller on back navigation or after a successful save, and
 * onDestroy unregisters the callback.
 */
package net.renleria;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.toast.Toaster;
import com.umeng.analytics.MobclickAgent;

import net.renleria.assistant.R;
import net.renleria.biz.AccountBiz;
import net.renleria.chosecity.ChoseCityActivity;
import net.renleria.manager.LoadPortraitManager;
import net.renleria.manager.UserOrPlayerInfoManager;
import net.renleria.mvp.mine.editInfo.JerseyNumActivity;
import net.renleria.mvp.mine.editInfo.PlayerHeadActivity;
import net.renleria.network.Account;
import net.renleria.network.error.ErrorUtil;
import net.renleria.network.service.PlayerService;
import net.renleria.network.service.QiniuPicUploadService;
import net.renleria.network.service.UserService;
import net.renleria.pojo.RestCodeResponse;
import net.renleria.pojo.UploadPlayer;
import net.renleria.pojo.UploadUser;
import net.renleria.usermainpage.UserEditInfo;
import net.renleria.util.AppUtils;
import net.renleria.util.CropUtils;
import net.renleria.util.LogoGlide;
import net.renleria.util.NetWorkAvaliable;
import net.renleria.util.StringUtil;
import net.renleria.view.CircleImageView;
import net.renleria.view.CustomProgressDialog;

public class InformationActivity extends AppCompatBaseActivity implements UserOrPlayerInfoManager.InfoValueInterface {

    /**
     * Result extra that carries infoChanged back to the caller; it is written both on back
     * navigation and after a successful save.
     */
    public static final String EXTRA_USER_INFO_CHANGE = "user_info_change";
    /**
     * Extra holding the long id of the user being edited; startAffectionInfoActivity writes it and
     * onCreate reads it.
     */
    public static final String EXTRA_EDIT_USER_ID = "edit_info_user_id";
    public static final String EXTRA_HEAD_URL = "head_url";
    public static final String EXTRA_USER_ID = "userId";
    /**
     * Fallback when the intent carries no user id, in which case onCreate loads user 0.
     */
    public static final int DEFAULT_INT_VALUE = 0;
    private String TAG = "InformationActivity";

    @BindView(R.id.progressBar1)
    public ProgressBar mProgressBar;
    @BindView(R.id.user_icon)
    public CircleImageView userIcon;
    @BindView(R.id.user_location)
    public TextView userLocation;
    @BindView(R.id.user_sex)
    public TextView userSex;
    @BindView(R.id.user_tips)
    public TextView userTips;
    @BindView(R.id.user_auth_user_identify_layout)
    public View mIdentifyLayout;
    @BindView(R.id.user_nick)
    public EditText userNick;
    @BindView(R.id.user_name)
    public EditText userName;
    @BindView(R.id.save_btn)
    public Button saveBtn;
    @BindView(R.id.user_height)
    public TextView userHeight;

    @BindView(R.id.user_weight)
    public TextView userWeight;
    @BindView(R.id.user_birth)
    public TextView userBirth;

    @BindView(R.id.weight_line)
    public View weightLine;

    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.user_position)
    public TextView userPosition;

    @BindView(R.id.player_position_lay)
    public LinearLayout mPlayerPosition;
    @BindView(R.id.position_lay)
    public LinearLayout positionLay;
    @BindView(R.id.jerseynum_lay)
    public LinearLayout mJerseynumLay;
    @BindView(R.id.user_jerseynum)
    public TextView mUserJerseynum;
    @BindView(R.id.player_info_lay)
    public LinearLayout mPlayInfoLay;

    @BindView(R.id.player_head_upload_hint)
    public TextView mPlayerHeadHint;

    /**
     * Bare numeric height without unit; for a loaded height of 180 this is "180" while heightText
     * is "180cm".
     */
    private String heightValue;

    private String weightValue;

    private String heightText;

    private String weightText;

    /**
     * Filled from resources in onCreate; callBackInfo indexes it with the picked sex index, so
     * that index must be within its bounds.
     */
    private String[] genderArray;

    private String[] locationArray;

    private String positionText;

    /**
     * Request codes used to route child results in onActivityResult; any code not matched there is
     * handed to CropUtils.handleResult.
     */
    private final int REQUEST_LOCATION = 6312;
    private final int REQUEST_TIPS = 1000;

    private String defaultPosition = "PG";

    /**
     * 0 when the server sex is "men", 1 otherwise, later replaced by the picker's index.
     */
    private int sexIndex;

    /**
     * Location parts stay empty until a city is picked; missing names then become a single space
     * and missing ids "0", so the comma-joined batch value always has six fields.
     */
    private String provinceId = "";
    private String provinceName = "";
    private String cityId = "";
    private String cityName = "";
    private String districtId = "";
    private String districtName = "";

    /**
     * Compared with Account.uid to pick the manager path, and as a string with
     * AccountBiz.queryCurrentCode to decide whether a picked location is saved.
     */
    private long userId;

    /**
     * Set by any accepted edit or a successful save; only read when building the result intent.
     */
    private boolean infoChanged;
    private UserEditInfo userEditInfo;

    private boolean heightEdited = false;
    private boolean weightEdited = false;
    private boolean positionEdited = false;

    private CustomProgressDialog progressDialog;

    private int REQUEST_PLAYER_HEAD = 124;
    private int REQUEST_JERSEY_NUM = 125;
    /**
     * Set from the loaded info only when non-empty and passed to PlayerHeadActivity, so it can be
     * null there.
     */
    private String playerHeadPath;

    /**
     * Written by the crop upload callback on the UI thread and read straight back to send as the
     * new head path.
     */
    private String uploadedHeadUrl;

    /**
     * Views must be bound before any of them are touched, and the callback registered before a
     * picker can answer; the progress bar stays visible until the load succeeds or fails.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoadPortraitManager.getInstance().hasError = true;
        LoadPortraitManager.getInstance().isRunning = true;
        setContentView(R.layout.info_main_acticity);
        ButterKnife.bind(this);

        toolbarTitle.setText(getString(R.string.personage_binfo));
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.ic_back);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> InformationActivity.this.onNavigateBackClick(v));

        userId = getIntent().getLongExtra(EXTRA_EDIT_USER_ID, DEFAULT_INT_VALUE);

        saveBtn.setVisibility(View.VISIBLE);

        UserOrPlayerInfoManager.getInstance().setInfoValueInterface(this);

        // The manager is told whether the edited user is the signed-in account ("user") or someone
        // else ("child").
        if (userId == Account.uid()) {
            UserOrPlayerInfoManager.getInstance().setPath("user");
        } else {
            UserOrPlayerInfoManager.getInstance().setPath("child");
        }

        // Not cancelable, and shown only while a save request is running.
        progressDialog = CustomProgressDialog.createDialog(this, true);
        progressDialog.setMessage(getString(R.string.message_alert_loading));
        progressDialog.setCancelable(false);

        genderArray = getResources().getStringArray(R.array.arr_gender);
        locationArray = getResources().getStringArray(R.array.location);

        mProgressBar.setVisibility(View.VISIBLE);

        loadUserInfo(userId);
    }

    private void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Used on create and again after the jersey number or player head screens return; both
     * outcomes hide the progress bar through onUserInfoLoaded or onLoadFailed.
     */
    private void loadUserInfo(long userId) {
        UserService.getInstance()
                .getUserEditInfo(String.valueOf(userId))
                .subscribe(info -> {
                    InformationActivity.this.onUserInfoLoaded(info);
                }, (Throwable e) -> {
                    InformationActivity.this.onLoadFailed(e);
                });
    }

    /**
     * Moving focus to the focusable decor view takes it away from the EditText so the cursor
     * disappears along with the keyboard; a null token does nothing.
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);

            getWindow().getDecorView().setFocusable(true);
            getWindow().getDecorView().setFocusableInTouchMode(true);
            getWindow().getDecorView().requestFocus();
        }
    }

    // Touch anywhere besides the EditText to remove Focus
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, and super is always called, so the touch still reaches the
        // views underneath.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (isTouchOutsideEditText(view, ev)) {
                hideKeyboard(view.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * True only when the focused view is an EditText and the touch lies outside its window box.
     * Example: a field at (40,300) sized 600x80 accepts x in 40..640 and y in 300..380 exclusive,
     * so a touch at (100,400) returns true; because the comparisons are strict, touches exactly on
     * an edge also count as outside.
     */
    private boolean isTouchOutsideEditText(View view, MotionEvent event) {
        if (!(view != null && (view instanceof EditText))) {
            return false;
        }

        int scrcoords[] = {0, 0};
        view.getLocationInWindow(scrcoords);
        int x = scrcoords[0];
        int y = scrcoords[1];
        int y2 = y + view.getHeight();
        int x2 = x + view.getWidth();

        if (!(event.getX() > x && event.getX() < x2 && event.getY() > y && event.getY() < y2)) {
            return true;
        }
        return false;
    }

    /**
     * Shows the cropped file locally at once, uploads it, then on completion stores the returned
     * URL and sends it as the user's head path.
     */
    private CropUtils.CropHandler cropHandler = new CropUtils.CropHandler() {
        @Override
        public void handleCropResult(int portraitCatagory, String path, Uri uri, int outputX) {
            LogoGlide.userPath(path).into(userIcon);
            QiniuPicUploadService.getInstance().doUploadImage(path, new QiniuPicUploadService.SimpleUploadImgCallback() {
                @Override
                public void onComplete(int status, final String url, String uuid) {
                    super.onComplete(status, url, uuid);
                    // The upload completion is moved onto the UI thread before activity state is
                    // touched and the update request is started.
                    runOnUiThread(() ->
                    {
                        setUploadedHeadUrl(InformationActivity.this, url);
                        uploadHeadPath(getUploadedHeadUrl(InformationActivity.this));
                    });
                }
            });
        }

        @Override
        public void handleCropError(Intent data) {

        }
    };

    /**
     * A null result leaves the form untouched; the progress bar is hidden either way.
     */
    private void onUserInfoLoaded(UserEditInfo info) {
        if (info != null) {
            userEditInfo = info;
            init();
        }
        mProgressBar.setVisibility(View.GONE);
    }

    /**
     * Requires userEditInfo to be non-null; null text fields are shown as empty strings.
     */
    @SuppressLint("SetTextI18n")
    private void init() {
        LogoGlide.user(userEditInfo.getHeadPath()).into(userIcon);

        userNick.setText(
                (userEditInfo.getUserNickName() != null ?
                        userEditInfo.getUserNickName().trim() : ""));


        // Any value other than "men", including null, shows the female label and index 1.
        if (TextUtils.equals(userEditInfo.getSex(), "men")) {
            userSex.setText("男");
            sexIndex = 0;
        } else {
            userSex.setText("女");
            sexIndex = 1;
        }

        if (userEditInfo.getLocation() != null) {
            userLocation.setText(userEditInfo.getLocation());
        } else {
            userLocation.setText("");
        }

        if (userEditInfo.getActiveCode2() != null) {
            userTips.setText(userEditInfo.getActiveCode2());
        } else {
            userTips.setText("");
        }

        if (userEditInfo.getUserName() != null) {
            userName.setText(userEditInfo.getUserName());
        } else {
            userName.setText("");
        }

        // With a card number on file the identity layout is shown and the real-name field is
        // locked; without one the name stays editable.
        if (TextUtils.isEmpty(userEditInfo.getCardNum())) {
            mIdentifyLayout.setVisibility(View.GONE);
            userName.setEnabled(true);
        } else {
            mIdentifyLayout.setVisibility(View.VISIBLE);
            userName.setEnabled(false);
        }

        // The jersey number is only shown when present, with a tap-to-edit hint appended; the head
        // hint reflects whether a player head path exists.
        if (userEditInfo.isHasTeamPlayer()) {
            mPlayInfoLay.setVisibility(View.VISIBLE);
            if (userEditInfo.getTeamPlayerNumber() != null) {
                mUserJerseynum.setText(userEditInfo.getTeamPlayerNumber() + "（点击修改）");
            }
            if (!TextUtils.isEmpty(userEditInfo.getPlayerHeadPath())) {
                playerHeadPath = userEditInfo.getPlayerHeadPath();
                mPlayerHeadHint.setText(StringUtil.getStringId(R.string.statue_uploaded));
            } else {
                mPlayerHeadHint.setText(StringUtil.getStringId(R.string.no_uploaded));
            }
        } else {
            mPlayInfoLay.setVisibility(View.GONE);
        }


        // positionText and the label change only for a non-empty position, so an empty value keeps
        // whatever was shown before.
        if (userEditInfo.isHasPlayer()) {
            mPlayerPosition.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(userEditInfo.getPosition())) {
                positionText = userEditInfo.getPosition();
                userPosition.setText(positionText);
            }
        } else {
            mPlayerPosition.setVisibility(View.GONE);
        }

        // A height of 0 counts as unset: the text is emptied, but heightValue keeps its earlier
        // value, which is null on the first load.
        if (userEditInfo.getHeight() == 0) {
            heightText = "";
        } else {
            heightValue = userEditInfo.getHeight() + "";
            heightText = userEditInfo.getHeight() + "cm";
        }
        userHeight.setText(heightText);


        if (userEditInfo.getWeight() == 0) {
            weightText = "";
        } else {
            weightValue = userEditInfo.getWeight() + "";
            weightText = userEditInfo.getWeight() + "kg";
        }
        userWeight.setText(weightText);


        // An empty birthday leaves the previous text in place, for example across a reload.
        if (!TextUtils.isEmpty(userEditInfo.getBirthday())) {
            userBirth.setText(userEditInfo.getBirthday());
        }
    }

    private void onLoadFailed(Throwable e) {
        mProgressBar.setVisibility(View.GONE);
        ErrorUtil.toast(e);
    }

    /**
     * Only code 200 marks the change, returns RESULT_OK with the flag and closes the screen; any
     * other result keeps the screen open with a failure toast. The dialog is dismissed in both
     * cases.
     */
    private void onUpdateResponse(RestCodeResponse result) {
        if (result != null && result.getCode() == 200) {
            infoChanged = true;
            setResult(RESULT_OK, getIntent().putExtra(EXTRA_USER_INFO_CHANGE, infoChanged));
            finish();
        } else {
            Toaster.show("修改失败，请重试");
        }
        dismissProgressDialog();
    }

    private void onUpdateFailed(Throwable e) {
        dismissProgressDialog();
        Toaster.show("修改失败，请重试");
    }

    /**
     * Back always returns RESULT_OK, so the caller has to read EXTRA_USER_INFO_CHANGE to learn
     * whether anything changed.
     */
    private void onNavigateBackClick(View view) {
        setResult(RESULT_OK, getIntent().putExtra(EXTRA_USER_INFO_CHANGE, infoChanged));
        finish();
    }

    public static void startAffectionInfoActivity(Activity activity, long userId, int requestCode) {
        Intent intent = new Intent(activity, InformationActivity.class);
        intent.putExtra(EXTRA_EDIT_USER_ID, userId);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Same as startAffectionInfoActivity, with the signed-in account's uid as the id.
     */
    public static void startEditSelfInfoActivity(Activity activity, int requestCode) {
        startAffectionInfoActivity(activity, Account.uid(), requestCode);
    }

    /**
     * Chooses the message from connectivity alone: a data error when the network is up and a
     * network error otherwise; the throwable is not inspected.
     */
    private void showNetworkErrorToast(Throwable e) {
        if (NetWorkAvaliable.isNetworkAvailable(InformationActivity.this)) {
            Toaster.show(R.string.data_error_try);
        } else {
            Toaster.show(R.string.network_error_try);
        }
    }

    private void uploadHeadPath(String headPic) {
        UploadUser uploadUser = new UploadUser();
        uploadUser.setHeadPath(headPic);
        // Errors only show a toast. Success only shows a toast, and no other state changes.
        UserService.getInstance().updaterUserInfo(uploadUser)
                .subscribe(result -> {
                    if (result != null && result.getCode() == 200) {
                        Toaster.show(R.string.upload_pic_success);
                    }
                }, this::showNetworkErrorToast);
    }

    /**
     * key and value are parallel comma-separated lists, and a response status of 1 counts as
     * success. Example: key "province,provinceId,city,cityId,district,districtId" with value
     * "P,12,C,34, ,0".
     */
    private void batchUpdateUserInfo(final String key, final String value) {
        UserService.getInstance()
                .updateUserBatch(key, value)
                .subscribe(result -> {
                    if (result != null && result.getStatus() == 1) {
                        Toaster.show(R.string.hint_edit_successful);
                    } else {
                        Toaster.show("修改失败");
                    }
                }, this::showNetworkErrorToast);
    }

    /**
     * Static accessors on a given instance; the setter returns the value it stored.
     */
    public static String getUploadedHeadUrl(InformationActivity informationActivity) {
        return informationActivity.uploadedHeadUrl;
    }

    public static String setUploadedHeadUrl(InformationActivity informationActivity, String uploadedHeadUrl) {
        informationActivity.uploadedHeadUrl = uploadedHeadUrl;
        return uploadedHeadUrl;
    }

    /**
     * A second tap within 500 ms of the previous one is dropped before any branch runs.
     */
    @OnClick({R.id.user_portrial_lay, R.id.user_sex_lay, R.id.user_location_lay,
            R.id.user_tips_lay, R.id.save_btn, R.id.height_lay, R.id.weight_lay,
            R.id.birth_lay, R.id.position_lay, R.id.jerseynum_lay, R.id.player_head_lay})
    public void onClick(View v) {
        if (AppUtils.isFastDoubleClick(500)) {
            return;
        }
        switch (v.getId()) {
            case R.id.user_portrial_lay:
                UserOrPlayerInfoManager.getInstance().choicePhoto(this, 1);
                break;
            case R.id.user_sex_lay:
                UserOrPlayerInfoManager.getInstance().choiceSex(this);
                break;
            // Opens the city picker with type "p"; the result is handled under REQUEST_LOCATION.
            case R.id.user_location_lay:
                Intent intent1 = new Intent();
                intent1.putExtra("type", "p");
                intent1.setClass(InformationActivity.this, ChoseCityActivity.class);
                startActivityForResult(intent1, REQUEST_LOCATION);
                break;
            // The displayed text, unit suffix included, is passed as the picker's starting value.
            case R.id.height_lay:
                UserOrPlayerInfoManager.getInstance().choiceWeightOrHeight(this, "height",
                        userHeight.getText().toString());
                break;
            case R.id.weight_lay:
                UserOrPlayerInfoManager.getInstance().choiceWeightOrHeight(this, "weight",
                        userWeight.getText().toString());
                break;
            case R.id.birth_lay:
                UserOrPlayerInfoManager.getInstance().choiceBirthday(this,
                        userBirth.getText().toString());
                break;
            // Opens the intro editor with a 30-character limit, the current text and the user id
            // as a string.
            case R.id.user_tips_lay:
                Intent intent = new Intent();
                intent.putExtra("title", getString(R.string.label_briefing));
                intent.putExtra("maxLegth", 30);
                if (userTips.getText() != null) {
                    intent.putExtra("content", userTips.getText());
                }
                intent.putExtra("userId", userId + "");
                intent.setClass(InformationActivity.this, EditTipActivity.class);
                startActivityForResult(intent, REQUEST_TIPS);
                break;
            // Checks run in order: the nickname must be non-empty and pass AppUtils.isAllow, then
            // the real name must be non-blank and contain no space (so "Li Ming" is rejected). Any
            // failure returns before the dialog appears.
            case R.id.save_btn:
                if (TextUtils.isEmpty(userNick.getText().toString()) || (!AppUtils
                        .isAllow(userNick.getText().toString())) || userNick.getText
                        ().toString().length() < 1) {
                    Toaster.show(R.string.allow_nickname_hint);
                    return;
                } else if (userName.getText().toString().trim().isEmpty()) {
                    Toaster.show("请输入姓名");
                    return;
                } else if (userName.getText().toString().contains(" ")) {
                    Toaster.show("真实姓名不能有空格");
                    return;
                }
                // The dialog is dismissed only by the user update's outcome; the player update
                // runs alongside it and reports nothing but errors.
                progressDialog.show();

                UploadUser uploadUser = new UploadUser();
                uploadUser.setUserName(userName.getText().toString());
                uploadUser.setUserNickName(userNick.getText().toString());

                UserService.getInstance()
                        .updaterUserInfo(uploadUser)
                        .subscribe(this::onUpdateResponse, this::onUpdateFailed);

                UploadPlayer uploadPlayer = new UploadPlayer();
                uploadPlayer.setPlayerName(userName.getText().toString());
                uploadPlayer.setUserId(String.valueOf(userId));
                // The player's location field is filled from the displayed position text.
                uploadPlayer.setLocation(userPosition.getText().toString());

                PlayerService.getInstance()
                        .newUpdatePlayer(uploadPlayer)
                        .subscribe(data -> {
                        }, ErrorUtil::toast);
                break;
            case R.id.position_lay:
                UserOrPlayerInfoManager.getInstance().choicePosition(this);
                break;
            case R.id.jerseynum_lay:
                Intent intent2 = new Intent(this, JerseyNumActivity.class);
                intent2.putExtra(EXTRA_USER_ID, userId + "");
                startActivityForResult(intent2, REQUEST_JERSEY_NUM);
                break;
            case R.id.player_head_lay:
                Intent intent3 = new Intent(this, PlayerHeadActivity.class);
                intent3.putExtra(EXTRA_HEAD_URL, playerHeadPath);
                intent3.putExtra(EXTRA_USER_ID, userId + "");
                startActivityForResult(intent3, REQUEST_PLAYER_HEAD);
                break;
            default:
                break;
        }
    }

    /**
     * Any result other than RESULT_OK, crop results included, is ignored; on RESULT_OK data is
     * used without a null check.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }

        if (requestCode == REQUEST_LOCATION) {
            String localtion = data.getStringExtra("RESULT_LOCATION");

            userLocation.setText(localtion);

            if (data.getStringExtra("choseProvince") != null) {
                provinceName = data.getStringExtra("choseProvince");
            } else {
                provinceName = " ";
            }

            if (data.getStringExtra("choseProvinceId") != null) {
                provinceId = data.getStringExtra("choseProvinceId");
            } else {
                provinceId = "0";
            }

            if (data.getStringExtra("choseCity") != null) {
                cityName = data.getStringExtra("choseCity");
            } else {
                cityName = " ";
            }

            if (data.getStringExtra("choseCityId") != null) {
                cityId = data.getStringExtra("choseCityId");
            } else {
                cityId = "0";
            }

            if (data.getStringExtra("choseDistrict") != null) {
                districtName = data.getStringExtra("choseDistrict");
            } else {
                districtName = " ";
            }

            if (data.getStringExtra("choseDistrictId") != null) {
                districtId = data.getStringExtra("choseDistrictId");
            } else {
                districtId = "0";
            }

            // The location is saved to the server only when the user id string equals
            // AccountBiz.queryCurrentCode(); otherwise only the label changes, but infoChanged is
            // set either way.
            if (TextUtils.equals(userId + "", AccountBiz.queryCurrentCode())) {
                batchUpdateUserInfo("province,provinceId,city,cityId,district,districtId",
                        provinceName + "," + provinceId + "," + cityName + "," + cityId + ","
                                + districtName + "," + districtId);
            }

            infoChanged = true;
        } else if (requestCode == REQUEST_TIPS) {
            // The flag is raised only when the new text differs from the loaded one;
            // TextUtils.equals also copes with a null extra.
            String editTips = data.getStringExtra("tips");

            if (userEditInfo != null && (!TextUtils.equals(editTips, userEditInfo.getActiveCode2()))) {
                infoChanged = true;
            }
            userTips.setText(editTips);
        } else if (requestCode == REQUEST_PLAYER_HEAD) {
            mPlayerHeadHint.setText(StringUtil.getStringId(R.string.statue_uploaded));
            loadUserInfo(userId);
        } else if (requestCode == REQUEST_JERSEY_NUM) {
            loadUserInfo(userId);
        } else {
            // Any unmatched code is treated as a photo pick or crop result.
            CropUtils.handleResult(this, cropHandler, requestCode, resultCode, data);
        }
    }

    /**
     * Page start and end are paired with resume and pause so the analytics library can time this
     * screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("个人资料");
        MobclickAgent.onResume(this);

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("个人资料");
        MobclickAgent.onPause(this);

    }

    /**
     * Dispatches on type and ignores values of the wrong class. Nothing is sent to the server
     * here; the view and infoChanged are updated and wait for save. Example: WEIGHT "65" stores
     * weightValue "65" and shows "65kg".
     */
    @Override
    public void callBackInfo(UserOrPlayerInfoManager.Type type, Object info) {
        if (type == UserOrPlayerInfoManager.Type.SEX) {
            if (info instanceof Integer) {
                sexIndex = (Integer) info;
                userSex.setText(genderArray[sexIndex]);
                infoChanged = true;
            }
        } else if (type == UserOrPlayerInfoManager.Type.BIRTHDAY) {
            if (info instanceof String) {
                userBirth.setText((String) info);
                infoChanged = true;
            }
        }else if (type == UserOrPlayerInfoManager.Type.WEIGHT) {
            if (info instanceof String) {
                weightValue = (String) info;
                userWeight.setText(info + "kg");
                infoChanged = true;
            }
        }else if (type == UserOrPlayerInfoManager.Type.HEIGHT) {
            if (info instanceof String) {
                heightValue = (String) info;
                userHeight.setText(info + "cm");
                infoChanged = true;
            }
        }else if (type == UserOrPlayerInfoManager.Type.POSITION) {
            if (info instanceof String) {
                userPosition.setText((String) info);
                infoChanged = true;
            }
        }
    }

    /**
     * The callback is cleared only if it still points to this instance, so a newer screen that has
     * registered itself is not unset.
     */
    @Override
    protected void onDestroy() {
        if (UserOrPlayerInfoManager.getInstance().callback == this)
            UserOrPlayerInfoManager.getInstance().setInfoValueInterface(null);
        super.onDestroy();
    }
}
