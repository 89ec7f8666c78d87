/*
 * Edits one season-team player's profile: the player arrives in the launching Intent, and onCreate
 * loads the full record through PlayerService and fills the form in fillPlayerInfo. The gender,
 * birthday, position, height and weight rows open pickers in the UserOrPlayerInfoManager
 * singleton, which report each choice back through callBackInfo. The avatar is separate: a cropped
 * image is uploaded and saved to the server at once. Save collects the whole form into an
 * UploadPlayer and sends it through TeamService. The activity is the manager's callback from
 * onCreate until onDestroy.
 */
package net.renleria.admin;

import android.annotation.SuppressLint;
import android.content.Intent;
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

import com.hjq.toast.Toaster;
import com.umeng.analytics.MobclickAgent;

import net.renleria.AppCompatBaseActivity;
import net.renleria.assistant.R;
import net.renleria.live.db.SeasonTeamPlayer;
import net.renleria.manager.UserOrPlayerInfoManager;
import net.renleria.network.error.ErrorUtil;
import net.renleria.network.response.RESTResponse;
import net.renleria.network.service.PlayerService;
import net.renleria.network.service.QiniuPicUploadService;
import net.renleria.network.service.TeamService;
import net.renleria.pojo.UploadPlayer;
import net.renleria.util.AppUtils;
import net.renleria.util.CropUtils;
import net.renleria.util.LogoGlide;
import net.renleria.util.StringUtil;
import net.renleria.view.CircleImageView;
import net.renleria.view.CustomProgressDialog;

/**
 * Implements InfoValueInterface so picker results from the shared manager land in callBackInfo,
 * which writes them into the labels that savePlayerInfo later reads back.
 */
public class PlayerSettingActivity extends AppCompatBaseActivity implements UserOrPlayerInfoManager.InfoValueInterface {
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.save_btn)
    public Button saveBtn;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.tx_league_logo_value)
    public CircleImageView mPlayerHead;
    @BindView(R.id.tx_league_name_value)
    public EditText mPlayerNameValue;
    @BindView(R.id.tx_league_unit_value)
    public EditText mPlayerNumValue;
    @BindView(R.id.ll_league_gender)
    public LinearLayout mLlGender;
    @BindView(R.id.tx_league_gender)
    public TextView mGender;
    @BindView(R.id.ll_league_birthday)
    public LinearLayout mLlBirthday;
    @BindView(R.id.tx_league_birthday)
    public TextView mBirthday;
    @BindView(R.id.user_position)
    public TextView mPosition;
    @BindView(R.id.user_height)
    public TextView mHeight;
    @BindView(R.id.user_weight)
    public TextView mWeight;
    @BindView(R.id.tx_user_auth_user_identify_layout)
    public View mIdentifyAuthView;
    /**
     * Read from the Intent in onCreate; 0 when the extra is absent.
     */
    private long seasonId;
    private long leagueId;
    /**
     * Player passed in by the caller; its user and team ids key both the load request and every
     * save.
     */
    private SeasonTeamPlayer player;
    /**
     * Created only when Save passes validation, so it stays null while the first load is running.
     */
    private CustomProgressDialog progressDialog;
    /**
     * Gender labels from R.array.arr_gender, indexed by the Integer the sex picker returns.
     */
    private String[] genderOptions;
    /**
     * Receives crop results forwarded from onActivityResult; a successful crop starts the upload,
     * and crop errors are ignored.
     */
    private CropUtils.CropHandler cropHandler = new CropUtils.CropHandler() {

        @Override
        public void handleCropResult(int protraitCatagory, String imagePath, Uri imageUri, int tag) {
            QiniuPicUploadService.getInstance().doUploadImage(imagePath, new QiniuPicUploadService.SimpleUploadImgCallback() {

                @Override
                public void onComplete(int tag, String imageUrl, String loadableImageUrl) {
                    super.onComplete(tag, imageUrl, loadableImageUrl);
                    // The views are touched on the UI thread, since the upload callback may arrive
                    // on another thread.
                    runOnUiThread(() -> updatePlayerHead(loadableImageUrl, imageUrl));
                }

                // Shows the loadable URL but stores the plain url as the head path, and saves it
                // to the league player at once through the manager, apart from the Save button.
                private void updatePlayerHead(String randomLoadUrl, String url) {
                    LogoGlide.player(randomLoadUrl).into(mPlayerHead);
                    saveBtn.setVisibility(View.VISIBLE);
                    UploadPlayer uploadPlayer = new UploadPlayer();
                    uploadPlayer.setUserId(player.getUserId().toString());
                    uploadPlayer.setHeadPath(url);
                    //保存数据至服务器
                    UserOrPlayerInfoManager.getInstance().updateLeaguePlayerHead(PlayerSettingActivity.this, uploadPlayer, leagueId);
                }
            });

        }

        @Override
        public void handleCropError(Intent data) {

        }
    };



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before initToolbar and the player fields are used.
        setContentView(R.layout.activity_player_setting);
        ButterKnife.bind(this);
        initToolbar();
        leagueId = getIntent().getLongExtra("leagueId", 0L);
        seasonId = getIntent().getLongExtra("seasonId", 0L);
        player = (SeasonTeamPlayer) getIntent().getSerializableExtra("player");
        genderOptions = getResources().getStringArray(R.array.arr_gender);
        // Registering here routes later picker choices to callBackInfo; onDestroy undoes it.
        UserOrPlayerInfoManager.getInstance().setInfoValueInterface(this);
        UserOrPlayerInfoManager.getInstance().setPath("player");

        // With no player extra the form stays empty and no load is made.
        if (player != null) {
            if (!TextUtils.isEmpty(player.getHeadPath())) {
                LogoGlide.player(player.getHeadPath()).into(mPlayerHead);
            }

            if (!TextUtils.isEmpty(player.getLocation()))
                mPosition.setText(UserOrPlayerInfoManager.getInstance().getPoliction(player.getLocation()));
            loadPlayerInfo();
        }

    }

    @SuppressLint("SetTextI18n")
    private void loadPlayerInfo() {
        // On success fillPlayerInfo fills the form; on failure onLoadError shows the error as a
        // toast.
        PlayerService.getInstance().getTeamplayerInfo(player.getUserId().toString(), player.getTeamId().toString())
                .subscribe(
                        this::fillPlayerInfo,
                        this::onLoadError
                );
    }

    private void initToolbar() {
        toolbarTitle.setText(R.string.team_player_setting);
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.ic_back);
        saveBtn.setText("保存");
        saveBtn.setVisibility(View.VISIBLE);
        setSupportActionBar(toolbar);
        // The back arrow only finishes the screen, so unsaved edits are dropped.
        toolbar.setNavigationOnClickListener(this::onBackClick);
    }

    /**
     * Each field is set only when the server sends a value; for example a height of 180 shows
     * "180cm", and a height of 0 leaves the label unchanged.
     */
    private void fillPlayerInfo(UploadPlayer leaguePlayer) {
        dismissProgressDialog();
        if(leaguePlayer != null) {
            if (!TextUtils.isEmpty(StringUtil.genderConversionChinese(leaguePlayer.getSex())))
                mGender.setText(StringUtil.genderConversionChinese(leaguePlayer.getSex()));
            if (!TextUtils.isEmpty(leaguePlayer.getBirthday()))
                mBirthday.setText(leaguePlayer.getBirthday());
            if (leaguePlayer.getHeight() != 0)
                mHeight.setText(leaguePlayer.getHeight() + "cm");
            if (leaguePlayer.getWeight() != 0)
                mWeight.setText(leaguePlayer.getWeight() + "kg");
            if (!TextUtils.isEmpty(leaguePlayer.getPlayerName()))
                mPlayerNameValue.setText(leaguePlayer.getPlayerName());
            // A stored card number locks name, gender and birthday and shows the identity badge;
            // with none, those fields stay editable.
            if (TextUtils.isEmpty(leaguePlayer.getCardNum())) {
                mIdentifyAuthView.setVisibility(View.GONE);
                mPlayerNameValue.setEnabled(true);
                mLlGender.setEnabled(true);
                mLlBirthday.setEnabled(true);
            } else {
                mIdentifyAuthView.setVisibility(View.VISIBLE);
                mPlayerNameValue.setEnabled(false);
                mLlGender.setEnabled(false);
                mLlBirthday.setEnabled(false);
            }
            // Always written, so a missing number appears as "0".
            mPlayerNumValue.setText(String.valueOf(leaguePlayer.getLuckyNumber()));
        }
    }

    private void onLoadError(Throwable e) {
        dismissProgressDialog();
        ErrorUtil.toast(e);
    }

    private void onBackClick(View view) {
        finish();
    }

    @OnClick({R.id.ll_league_gender, R.id.ll_league_birthday, R.id.save_btn, R.id.position_lay, R.id.height_lay, R.id.weight_lay, R.id.tx_league_logo_value, R.id.tx_league_logo})
    public void onClick(View view) {
        // A second tap within 500 ms, as judged by AppUtils.isFastDoubleClick, is dropped before
        // any branch runs.
        if (AppUtils.isFastDoubleClick(500)) {
            return;
        }
        switch (view.getId()) {
            case R.id.tx_league_logo:
            case R.id.tx_league_logo_value: {
                UserOrPlayerInfoManager.getInstance().choicePhoto(PlayerSettingActivity.this, 0);
                break;
            }
            // Name must be non-empty and contain no space, and the jersey number must be
            // non-empty; the first failing check shows a toast and stops the save.
            case R.id.save_btn: {
                if (TextUtils.isEmpty(mPlayerNameValue.getText().toString())) {
                    Toaster.show("请输入姓名");// "\u8bf7\u8f93\u5165\u59d3\u540d"
                    return;
                }
                if (mPlayerNameValue.getText().toString().contains(" ")) {
                    Toaster.show("真实姓名不能有空格");// "\u771f\u5b9e\u59d3\u540d\u4e0d\u80fd\u6709\u7a7a\u683c"
                    return;
                }
                if (TextUtils.isEmpty(mPlayerNumValue.getText().toString())) {
                    Toaster.show(R.string.toast_input_jerseynum);
                    return;
                }
                // The dialog is shown before the request so dismissProgressDialog can close it in
                // either callback.
                progressDialog = CustomProgressDialog.createDialog(this, true);
                progressDialog.show();
                savePlayerInfo(mPlayerNameValue.getText().toString(), mPlayerNumValue.getText().toString());
            }
            break;

            case R.id.ll_league_gender: {
                UserOrPlayerInfoManager.getInstance().choiceSex(PlayerSettingActivity.this);
                break;
            }
            case R.id.ll_league_birthday: {
                // Passes the current birthday so the picker can open on it; an empty label passes
                // null.
                if (!TextUtils.isEmpty(mBirthday.getText().toString()))
                    UserOrPlayerInfoManager.getInstance().choiceBirthday(PlayerSettingActivity.this, mBirthday.getText().toString());
                else
                    UserOrPlayerInfoManager.getInstance().choiceBirthday(PlayerSettingActivity.this, null);
                break;
            }
            case R.id.position_lay: {
                UserOrPlayerInfoManager.getInstance().choicePosition(PlayerSettingActivity.this);
                break;
            }

            case R.id.height_lay: {
                // The current label, unit suffix included, goes to the picker; the chosen value
                // returns through callBackInfo as HEIGHT.
                UserOrPlayerInfoManager.getInstance().choiceWeightOrHeight(PlayerSettingActivity.this, "height", mHeight.getText().toString());
                break;
            }
            case R.id.weight_lay: {
                UserOrPlayerInfoManager.getInstance().choiceWeightOrHeight(PlayerSettingActivity.this, "weight", mWeight.getText().toString());
                break;
            }
        }
    }

    /**
     * trim is the name text and trim2 the jersey number text; fields left empty are not set on the
     * UploadPlayer.
     */
    private void savePlayerInfo(String trim, String trim2) {
        UploadPlayer editInfo = new UploadPlayer();
        editInfo.setUserId(player.getUserId().toString());
        editInfo.setTeamId(player.getTeamId().intValue());
        if (!TextUtils.isEmpty(trim))
            editInfo.setPlayerName(mPlayerNameValue.getText().toString());
        if (!TextUtils.isEmpty(mGender.getText().toString()))
            editInfo.setSex(StringUtil.genderConversionNum(mGender.getText().toString()));
        if (!TextUtils.isEmpty(mBirthday.getText().toString()))
            editInfo.setBirthday(mBirthday.getText().toString());
        // Height and weight labels carry the "cm" or "kg" suffix added on display, so they go
        // through StringUtil.splitString before parseInt.
        if (!TextUtils.isEmpty(mHeight.getText().toString()))
            editInfo.setHeight(Integer.parseInt(StringUtil.splitString(mHeight.getText().toString())));
        if (!TextUtils.isEmpty(mWeight.getText().toString()))
            editInfo.setWeight(Integer.parseInt(StringUtil.splitString(mWeight.getText().toString())));
        if (!TextUtils.isEmpty(mPosition.getText().toString()))
            editInfo.setLocation(mPosition.getText().toString());
        if (!TextUtils.isEmpty(trim2)) {
            editInfo.setLuckyNumber(Integer.parseInt(trim2));
        }
        submitPlayerInfo(editInfo);
    }

    /**
     * Null-checked because the load callbacks can run before Save ever creates the dialog.
     */
    private void dismissProgressDialog() {
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    private void onUpdateSuccess(RESTResponse rest) {
        dismissProgressDialog();
        // A state other than 1, or no body, closes the dialog but keeps the screen open.
        if (rest == null || rest.getState() != 1) {
            return;
        }
        Toaster.show("修改成功"); // "\u4fee\u6539\u6210\u529f"
        // Returns RESULT_OK with the launching Intent so the caller can refresh.
        setResult(RESULT_OK, getIntent());
        finish();
    }

    private void onUpdateError(Throwable e) {
        dismissProgressDialog();
        Toaster.show("修改失败"); //"\u4fee\u6539\u5931\u8d25"
    }

    private void submitPlayerInfo(UploadPlayer leaguePlayer) {
        TeamService.getInstance().updateTeamPlayer(leaguePlayer)
                .subscribe(
                        this::onUpdateSuccess,
                        this::onUpdateError
                );

    }

    @Override
    public void callBackInfo(UserOrPlayerInfoManager.Type type, Object value) {
        if (type == UserOrPlayerInfoManager.Type.SEX) {
            if (value instanceof Integer) {
                // The picker's index selects the label, for example index 1 shows
                // genderOptions[1].
                mGender.setText(genderOptions[(int) value]);
            }

        } else if (type == UserOrPlayerInfoManager.Type.BIRTHDAY) {
            if (value instanceof String) {
                mBirthday.setText((String) value);
            }

        } else if (type == UserOrPlayerInfoManager.Type.WEIGHT) {
            if (value instanceof String) {
                // Appends the unit the same way fillPlayerInfo does, so savePlayerInfo reads both
                // kinds of label alike.
                mWeight.setText(value + "kg");
            }

        } else if (type == UserOrPlayerInfoManager.Type.HEIGHT) {
            if (value instanceof String) {
                mHeight.setText(value + "cm");
            }

        } else if (type == UserOrPlayerInfoManager.Type.POSITION) {
            if (value instanceof String) {
                mPosition.setText((String) value);
            }

        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands every result to CropUtils, which calls cropHandler for crop outcomes.
        CropUtils.handleResult(this, cropHandler, requestCode,resultCode,data);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("球员设置");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("球员设置");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        // Clears the manager's callback only while it still points here, so a screen that
        // registered later keeps its own.
        if (UserOrPlayerInfoManager.getInstance().callback == this)
            UserOrPlayerInfoManager.getInstance().setInfoValueInterface(null);
        super.onDestroy();
    }
}
