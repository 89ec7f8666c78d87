/*
 * Screen where a player completes profile details and then joins a team's season. On create it
 * reads teamId and seasonId from the intent and registers itself as the UserOrPlayerInfoManager
 * callback. It then loads the user info and player record together in one zipped request. Pickers
 * opened through that manager report choices back via callBackInfo, which writes them into the
 * text views, and TextWatchers copy the name and number boxes into playerName and luckyNumber.
 * Submit checks those two values and sends an UploadPlayer built from fields and views. Only when
 * that update returns state 1 does it call sureToJoin, and a join status of 1 closes the screen.
 */
package net.renleria.teamjoinleague;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.util.Pair;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.toast.Toaster;

import net.renleria.AppCompatBaseActivity;
import net.renleria.assistant.R;
import net.renleria.biz.AccountBiz;
import net.renleria.live.db.Player;
import net.renleria.live.model.ResponseData;
import net.renleria.manager.LoadPortraitManager;
import net.renleria.manager.UserOrPlayerInfoManager;
import net.renleria.network.Obs;
import net.renleria.network.error.ErrorUtil;
import net.renleria.network.response.RESTResponse;
import net.renleria.network.service.PlayerService;
import net.renleria.network.service.QiniuPicUploadService;
import net.renleria.network.service.TeamService;
import net.renleria.network.service.UserService;
import net.renleria.pojo.RestCodeResponse;
import net.renleria.pojo.UploadPlayer;
import net.renleria.usermainpage.UserNewInfo;
import net.renleria.util.AppManager;
import net.renleria.util.AppUtils;
import net.renleria.util.CropUtils;
import net.renleria.util.LogoGlide;
import net.renleria.util.StringUtil;
import net.renleria.view.CircleImageView;

import rx.Observable;

/**
 *  球员完善信息页面
 */
public class PerfectionInfoActivity extends AppCompatBaseActivity implements UserOrPlayerInfoManager.InfoValueInterface {
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.save_btn)
    public Button saveBtn;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    /**
     * Read from intent extras in onCreate and passed as read to sureToJoin; getStringExtra gives
     * null when an extra is absent.
     */
    private String teamId;
    private String seasonId;

    @BindView(R.id.tx_league_logo_value)
    public CircleImageView txLeagueLogoValue;
    @BindView(R.id.tx_league_name_value)
    public EditText txLeagueNameValue;
    @BindView(R.id.tx_league_unit_value)
    public EditText txLeagueUnitValue;
    @BindView(R.id.tx_league_gender)
    public TextView mGender;
    @BindView(R.id.tx_league_birthday)
    public TextView mBrithday;
    @BindView(R.id.user_position)
    public TextView mPosition;
    @BindView(R.id.user_height)
    public TextView mHeight;
    @BindView(R.id.user_weight)
    public TextView mWeight;
    @BindView(R.id.tx_user_auth_user_identify_layout)
    public View mAuthView;

    /**
     * Labels from R.array.arr_gender; callBackInfo indexes this array with the Integer the sex
     * picker returns.
     */
    private String[] genderOptions;

    /**
     * Player record taken from the zipped load; it stays null until onInfoLoaded runs.
     */
    private Player player;
    /**
     * Seeded in onInfoLoaded and then kept equal to the name box by its TextWatcher; submit
     * validates this value, not the view text.
     */
    private String playerName;
    private String luckyNumber;
    /**
     * Set to the path reported when the photo upload completes, then passed to syncPlayerPhoto.
     */
    private String photoUrl;
    /**
     * Receives crop results that onActivityResult forwards. It shows the cropped file at once,
     * then uploads it, and the completion is posted with runOnUiThread so the button and field
     * updates run on the main thread.
     */
    private CropUtils.CropHandler cropHandler = new CropUtils.CropHandler() {
        @Override
        public void handleCropResult(int portraitCatagory, String path, Uri fileUri, int type) {
            LogoGlide.leaguePath(path).into(txLeagueLogoValue);
            QiniuPicUploadService.getInstance().doUploadImage(path, new QiniuPicUploadService.SimpleUploadImgCallback() {
                @Override
                public void onComplete(int tag, final String path, String url) {
                    super.onComplete(tag, path, url);
                    runOnUiThread(() -> {
                        handlePhotoUploaded(path);
                    });
                }

                private void handlePhotoUploaded(String path) {
                    saveBtn.setVisibility(View.VISIBLE);
                    photoUrl = path;
                    UserOrPlayerInfoManager.getInstance().syncPlayerPhoto(photoUrl, PerfectionInfoActivity.this);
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
        setContentView(R.layout.activity_perfection_info);
        // Must run before initView, which dereferences every bound view.
        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);

        teamId = getIntent().getStringExtra("teamId");
        seasonId = getIntent().getStringExtra("seasonId");

        initView();

    }

    /**
     * 初始化视图
     */
    private void initView() {
        toolbarTitle.setText(getString(R.string.tx_completeInfo));
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.ic_back);
        saveBtn.setText(getString(R.string.renleria_common_submit_text));
        saveBtn.setVisibility(View.VISIBLE);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(this::onBackClick);
        saveBtn.setOnClickListener(this::onSubmitClick);
        genderOptions = getResources().getStringArray(R.array.arr_gender);
        // 设置人员信息改变接口
        UserOrPlayerInfoManager.getInstance().setInfoValueInterface(this);
        UserOrPlayerInfoManager.getInstance().setPath("player");
        // The dialog opened here is closed by onInfoLoaded or onLoadError, whichever the load ends
        // with.
        showDialog();
        loadUserAndPlayerInfo();

        // The focus listeners post the cursor move so it runs after the EditText finishes handling
        // focus, leaving the caret after any existing text.
        txLeagueNameValue.setOnFocusChangeListener(this::onNameFocusChange);

        txLeagueUnitValue.setOnFocusChangeListener(this::onUnitFocusChange);

        txLeagueNameValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            // Runs on every change, including the setText calls in showPlayerInfo, so playerName
            // always matches what the box shows.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null)
                    playerName = s.toString();
            }

        });


        txLeagueUnitValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            // Same tracking as the name box, feeding luckyNumber for the submit check.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null)
                    luckyNumber = s.toString();
            }

        });

    }

    /**
     * 从服务区获取用户数据并显示
     */
    private void loadUserAndPlayerInfo() {
        // zip emits one Pair only after both the user-info and player requests have each produced
        // a value. If either fails, onLoadError runs instead and no field is filled.
        Obs.uiWorker(Observable.zip(UserService.getInstance().getUserInfo(AccountBiz.queryCurrentUserId()), PlayerService.getInstance().getPlayerInfo(), Pair::create)).subscribe(this::onInfoLoaded, this::onLoadError);
    }

    /**
     * Sex, birthday, height and weight views keep their existing text when the server value is
     * empty or 0; a height of 175 is shown as "175cm".
     */
    private void onInfoLoaded(Pair<RestCodeResponse<UserNewInfo>, Player> pair) {
        UserNewInfo data = pair.first.getData();
        if (data!=null){
            if (!TextUtils.isEmpty(StringUtil.genderConversionChinese(data.getSex()))){
                mGender.setText(StringUtil.genderConversionChinese(data.getSex()));
            }
            if (!TextUtils.isEmpty(data.getBirthday())){
                mBrithday.setText(data.getBirthday());
            }
            if (data.getHeight()!=0){
                mHeight.setText(data.getHeight()+"cm");
            }
            if (data.getWeight()!=0){
                mWeight.setText(data.getWeight()+"kg");
            }
        }
        player = pair.second;
        // Seeds the tracked values so submit passes without the user editing the boxes; a null
        // lucky number becomes "", which submit rejects.
        playerName = player.getPlayerName()!=null?player.getPlayerName():"";
        luckyNumber = player.getLuckyNumber()!=null ?String.valueOf(player.getLuckyNumber()) :"";
        showPlayerInfo();
        dismissDialog();
    }

    /**
     * Only closes the dialog; the form stays as it was, with player still null.
     */
    private void onLoadError(Throwable e) {
        dismissDialog();
    }

    /**
     * 显示球员信息
     */
    private void showPlayerInfo() {
        LogoGlide.player(player.getHeadPath()).into(txLeagueLogoValue);
        if (!TextUtils.isEmpty(player.getPlayerName()))
            txLeagueNameValue.setText(player.getPlayerName());
        // With a card number on the account, the authentication badge shows and the name box is
        // locked; otherwise the badge is hidden and the name is editable.
        if (AccountBiz.isAccountCardNumEmpty()) {
            mAuthView.setVisibility(View.GONE);
            txLeagueNameValue.setEnabled(true);
        } else {
            mAuthView.setVisibility(View.VISIBLE);
            txLeagueNameValue.setEnabled(false);
        }
        if (player.getLuckyNumber() != null) {
            // The watcher on this box then copies the text into luckyNumber.
            txLeagueUnitValue.setText(player.getLuckyNumber() + "");
        }
        if (!TextUtils.isEmpty(player.getLocation()))
            mPosition.setText(player.getLocation());
    }

    private void moveUnitCursorToEnd() {
        txLeagueUnitValue.setSelection(txLeagueUnitValue.length());
    }

    private void onUnitFocusChange(View v, boolean hasFocus) {
        if (hasFocus) txLeagueUnitValue.post(this::moveUnitCursorToEnd);
    }

    private void moveNameCursorToEnd() {
        txLeagueNameValue.setSelection(txLeagueNameValue.length());
    }

    private void onNameFocusChange(View v, boolean hasFocus) {
        if (hasFocus) txLeagueNameValue.post(this::moveNameCursorToEnd);
    }

    /**
     * Checks the tracked strings rather than the views. The dialog opened below is closed by
     * whichever update or join callback ends the chain.
     */
    private void onSubmitClick(View view) {
        // 提交
        if (playerName == null || playerName.isEmpty()) {
            Toaster.show("请输入姓名");
            return;
        }

        if (luckyNumber == null || luckyNumber.isEmpty()) {
            Toaster.show("请输入号码");
            return;
        }
        showDialog();
        uploadPlayerInfo(playerName, luckyNumber);
    }

    /**
     * Builds the update body, setting each optional field only when its view has text, so blank
     * fields are left unset. Height and weight labels carry the "cm"/"kg" suffix added when they
     * were set, so parseInt relies on splitString returning just the digits, e.g. 70 from "70kg".
     */
    private void uploadPlayerInfo(String palyerName, String luckNumber) {

        UploadPlayer uploadPlayer = new UploadPlayer();
        uploadPlayer.setUserId(AccountBiz.queryCurrentUserId());
        if (!TextUtils.isEmpty(palyerName)) {
            uploadPlayer.setUserName(palyerName);
            uploadPlayer.setPlayerName(playerName);
        }
        if (!TextUtils.isEmpty(StringUtil.genderConversionNum(mGender.getText().toString()))){
            uploadPlayer.setSex(StringUtil.genderConversionNum(mGender.getText().toString()));
        }
        if (!TextUtils.isEmpty(mBrithday.getText().toString())){
            uploadPlayer.setBirthday(mBrithday.getText().toString());
        }
        if (!TextUtils.isEmpty(mHeight.getText().toString())){
            uploadPlayer.setHeight(Integer.parseInt(StringUtil.splitString(mHeight.getText().toString())));
        }
        if (!TextUtils.isEmpty(mWeight.getText().toString())){
            uploadPlayer.setWeight(Integer.parseInt(StringUtil.splitString(mWeight.getText().toString())));
        }
        if (!TextUtils.isEmpty(mPosition.getText().toString())){
            uploadPlayer.setLocation(mPosition.getText().toString());
        }
        if (!TextUtils.isEmpty(luckNumber)){
            // luckNumber is free text from the number box; Integer.parseInt throws
            // NumberFormatException for anything that is not an integer.
            uploadPlayer.setLuckyNumber(Integer.parseInt(luckNumber));
        }

        // Success goes to onUpdateResponse, which starts the join request; the join is never sent
        // on its own.
        UserService.getInstance().updateUserInfo(uploadPlayer).subscribe(this::onUpdateResponse, this::onUpdateError);

    }

    /**
     * Only state 1 counts as success. A null response or any other state shows a toast and closes
     * the dialog without joining.
     */
    private void onUpdateResponse(RESTResponse response) {
        if (response != null && response.getState() == 1) {
            // 更改用户信息成功
            // 立即发送加入联赛请求
            submitJoinLeague();
        } else {
            Toaster.show("提交失败，请重试");
            dismissDialog();
        }
    }

    private void onUpdateError(Throwable e) {
        ErrorUtil.toast(e);
        dismissDialog();
    }

    private void onSubmitResult(ResponseData responseData) {
        // Status 1 sets the shared isLoaded flag and calls finishExLastActivity. The dialog is
        // dismissed on every path.
        if (responseData != null && responseData.getStatus() == 1) {
            LoadPortraitManager.getInstance().isLoaded = true;
            AppManager.getAppManager().finishExLastActivity();
        }else {
            Toaster.show("提交失败，请重试");
        }
        dismissDialog();
    }

    private void onSubmitError(Throwable e) {
        ErrorUtil.toast(e);
        dismissDialog();
    }

    /**
     * 请求加入联赛
     */
    private void submitJoinLeague() {

        TeamService.getInstance().sureToJoin(teamId, seasonId).subscribe(this::onSubmitResult, this::onSubmitError);
    }


    private void onBackClick(View view) {
        finish();
    }

    @Override
    public void callBackInfo(UserOrPlayerInfoManager.Type type, Object remark) {
        // Routes each picker result to its view and ignores payloads of the wrong type. SEX
        // carries an index into genderOptions, so 1 picks the second label. Weight and height get
        // their unit appended, which uploadPlayerInfo strips again before parsing.
        if (type == UserOrPlayerInfoManager.Type.SEX) {
            if (remark instanceof Integer) {
                mGender.setText(genderOptions[(int) remark]);
            }
        }else if (type == UserOrPlayerInfoManager.Type.BIRTHDAY){
            if (remark instanceof String){
                mBrithday.setText((String)remark);
            }
        }else if (type == UserOrPlayerInfoManager.Type.WEIGHT){
            if (remark instanceof String){
                mWeight.setText(remark+"kg");
            }
        }else if (type == UserOrPlayerInfoManager.Type.HEIGHT){
            if (remark instanceof String){
                mHeight.setText(remark+"cm");
            }
        }else if (type == UserOrPlayerInfoManager.Type.POSITION){
            if (remark instanceof String){
                mPosition.setText((String)remark);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands every result to CropUtils with cropHandler as the target for crop outcomes.
        CropUtils.handleResult(this, cropHandler, requestCode, resultCode, data);
    }

    @OnClick({R.id.ll_league_gender, R.id.ll_league_birthday, R.id.tx_league_logo_value, R.id.position_lay, R.id.height_lay, R.id.weight_lay})
    public void onClick(View view) {
        // When isFastDoubleClick(500) reports a repeat tap, the click is dropped so only one
        // picker opens.
        if (AppUtils.isFastDoubleClick(500)){
            return;
        }
        switch (view.getId()) {
            case R.id.ll_league_gender:
                UserOrPlayerInfoManager.getInstance().choiceSex(this);
                break;
            case R.id.ll_league_birthday:
                // The current label text is passed so the picker can start from the shown value.
                UserOrPlayerInfoManager.getInstance().choiceBirthday(this,mBrithday.getText().toString());
                break;
            case R.id.tx_league_logo_value:
                UserOrPlayerInfoManager.getInstance().choicePhoto(this,0);
                break;
            case R.id.position_lay:
                UserOrPlayerInfoManager.getInstance().choicePosition(this);
                break;
            case R.id.height_lay:
                UserOrPlayerInfoManager.getInstance().choiceWeightOrHeight(this,"height",mHeight.getText().toString());
                break;
            case R.id.weight_lay:
                UserOrPlayerInfoManager.getInstance().choiceWeightOrHeight(this,"weight",mWeight.getText().toString());
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the manager's callback only if it still points here, so a screen that registered
        // later keeps its own callback.
        if (UserOrPlayerInfoManager.getInstance().callback == this)
            UserOrPlayerInfoManager.getInstance().setInfoValueInterface(null);
        super.onDestroy();
    }
}
