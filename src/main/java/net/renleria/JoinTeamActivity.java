/*
 * Screen where the signed-in user completes player details and then asks to join a team. On create
 * it loads the user profile and the player record together and fills the form. Gender, birthday,
 * height, weight and position come back from UserOrPlayerInfoManager pickers through callBackInfo,
 * and a cropped photo is uploaded and synced. Submit checks the name and number fields, pushes the
 * profile with updateUserInfo, and only after a state-1 reply sends the join request. The activity
 * registers itself as the manager's shared callback in onCreate and clears that in onDestroy.
 */
package net.renleria;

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

public class JoinTeamActivity extends AppCompatBaseActivity implements UserOrPlayerInfoManager.InfoValueInterface {

    @BindView(R.id.tx_user_auth_user_identify_layout)
    public View mUserAuthView;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.tx_league_logo_value)
    public CircleImageView txLeagueLogoValue;
    @BindView(R.id.tx_league_name_value)
    public EditText txLeagueNameValue;
    @BindView(R.id.tx_league_gender)
    public TextView mGender;
    @BindView(R.id.tx_league_birthday)
    public TextView mBrithday;
    @BindView(R.id.tx_league_unit_value)
    public EditText txLeagueUnitValue;

    @BindView(R.id.user_position)
    public TextView mPosition;
    @BindView(R.id.user_height)
    public TextView mHeight;
    @BindView(R.id.user_weight)
    public TextView mWeight;

    @BindView(R.id.save_btn)
    public Button saveBtn;


    /**
     * Filled from R.array.arr_gender; callBackInfo indexes it with the integer the sex picker
     * returns.
     */
    private String[] genderNames;

    /**
     * Null until onLoadInfoSuccess; fillPlayerInfo depends on it being set.
     */
    private Player player;

    private String portraitUrl;

    /**
     * Both mirror their EditTexts through the text watchers in onCreate. They are first seeded
     * from the loaded player, and onSubmitClick validates them.
     */
    private String playerName, luckyNumber;

    public int joinMode;

    private String teamId;

    private long seasonId;

    /**
     * Shows the cropped local image right away, then uploads it. The upload's result URL becomes
     * portraitUrl and is synced as the player photo.
     */
    private CropUtils.CropHandler cropHandler = new  CropUtils.CropHandler() {

        @Override
        public void handleCropResult(int requestCode, String path, Uri mNewUri, int aspect) {

            LogoGlide.leaguePath(path).into(txLeagueLogoValue);
            QiniuPicUploadService.getInstance().doUploadImage(path, new QiniuPicUploadService.SimpleUploadImgCallback() {

                @Override
                public void onComplete(int index, final String url, String key) {
                    super.onComplete(index, url, key);
                    // runOnUiThread keeps the view and field updates on the UI thread, whichever
                    // thread delivers the upload callback.
                    runOnUiThread(() -> syncPhotoUrl(url));
                }

                private void syncPhotoUrl(String url){
                    saveBtn.setVisibility(View.VISIBLE);
                    portraitUrl = url;
					UserOrPlayerInfoManager.getInstance().syncPlayerPhoto(portraitUrl,JoinTeamActivity.this);

                }
            });

        }

        @Override
        public void handleCropError(Intent data) {
        }


    };



    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perfection_info);
        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);
        toolbarTitle.setText(getString(R.string.apply_to_team));
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.ic_back);
        saveBtn.setVisibility(View.VISIBLE);
        saveBtn.setText(getString(R.string.renleria_common_submit_text));
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(view -> onBackClick(view));
        saveBtn.setOnClickListener(view -> onSubmitClick(view));
        genderNames = getResources().getStringArray(R.array.arr_gender);
        // The manager keeps this one callback; its pickers report values into callBackInfo until
        // onDestroy clears it.
        UserOrPlayerInfoManager.getInstance().setInfoValueInterface(this);
        UserOrPlayerInfoManager.getInstance().setPath("player");
        // The dialog stays up until onLoadInfoSuccess or onLoadInfoError dismisses it.
        showDialog();
        loadUserAndPlayerInfo();

        // Both focus listeners post the caret move, so it runs after the current focus event has
        // been handled and lands at the end of the text.
        txLeagueNameValue.setOnFocusChangeListener((view, hasFocus) -> onNameFocusChanged(view,hasFocus));

        txLeagueUnitValue.setOnFocusChangeListener((view, hasFocus) -> onUnitFocusChanged(view,hasFocus));

        // onTextChanged fires for every edit, including the setText calls in fillPlayerInfo, so
        // playerName always matches the field's text.
        txLeagueNameValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence editable, int i, int i1, int i2) {
                if (editable != null){
                    playerName = editable.toString();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {}
        });

        // Same mirroring for the number field into luckyNumber.
        txLeagueUnitValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence editable, int i, int i1, int i2) {
                if (editable != null){
                    luckyNumber = editable.toString();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {}
        });
        // A missing seasonId extra gives 0, which makes joinTeam send a plain team join.
        teamId = getIntent().getStringExtra("teamId");
        seasonId = getIntent().getLongExtra("seasonId",0);
    }

    private void moveCursorToNameEnd(){
        txLeagueNameValue.setSelection(txLeagueNameValue.length());
    }

    private void onNameFocusChanged(View view, boolean hasFocus){
        if (hasFocus){
            txLeagueNameValue.post(() -> moveCursorToNameEnd());
        }
    }

    private void moveCursorToUnitEnd(){
        txLeagueUnitValue.setSelection(txLeagueUnitValue.length());
    }

    private void onUnitFocusChanged(View view, boolean hasFocus){
        if (hasFocus){
            txLeagueUnitValue.post(() -> moveCursorToUnitEnd());
        }
    }


    private void fillPlayerInfo() {
        // Needs player to be set; this is called only from onLoadInfoSuccess, after that
        // assignment.
        LogoGlide.player(player.getHeadPath()).into(txLeagueLogoValue);

        if (!TextUtils.isEmpty(player.getPlayerName())) {
	        txLeagueNameValue.setText(player.getPlayerName());
        }
		// When a card number is on record, the auth badge is shown and the name field is locked so
		// the name cannot be edited.
		if (AccountBiz.isAccountCardNumEmpty()) { //未实名认证
			mUserAuthView.setVisibility(View.GONE);
			txLeagueNameValue.setEnabled(true);
		}else {
			mUserAuthView.setVisibility(View.VISIBLE);
			txLeagueNameValue.setEnabled(false);
		}
        if (player.getLuckyNumber() != null) {
	        // The + "" turns the number into text, for example 7 becomes "7".
	        txLeagueUnitValue.setText(player.getLuckyNumber() + "");
        }
        if (!TextUtils.isEmpty(player.getLocation())) {
	        mPosition.setText(player.getLocation());
        }

    }


    /**
     * Builds the upload from the form, setting only the values that are non-empty. Height and
     * weight are shown with units, for example "180cm". The text goes through
     * StringUtil.splitString and Integer.parseInt, which throws on non-numeric text, as it does
     * for luckNumber.
     */
    private void uploadPlayerInfo(String palyerName, String luckNumber) {

        UploadPlayer player = new UploadPlayer();
        player.setUserId(AccountBiz.queryCurrentUserId());

        if (!TextUtils.isEmpty(palyerName)){
            player.setUserName(palyerName);
            player.setPlayerName(playerName);
        }
        if (!TextUtils.isEmpty(StringUtil.genderConversionNum(mGender.getText().toString())))
            player.setSex(StringUtil.genderConversionNum(mGender.getText().toString()));
        if (!TextUtils.isEmpty(mBrithday.getText().toString()))
            player.setBirthday(mBrithday.getText().toString());
        if (!TextUtils.isEmpty(mHeight.getText().toString()))
            player.setHeight(Integer.parseInt(StringUtil.splitString(mHeight.getText().toString())));
        if (!TextUtils.isEmpty(mWeight.getText().toString()))
            player.setWeight(Integer.parseInt(StringUtil.splitString(mWeight.getText().toString())));
        if (!TextUtils.isEmpty(mPosition.getText().toString()))
            player.setLocation(mPosition.getText().toString());
        if (!TextUtils.isEmpty(luckNumber))
        player.setLuckyNumber(Integer.parseInt(luckNumber));
        // A reply goes to onUpdateInfoResponse, which chains to joinTeam; an error goes to
        // onUpdateInfoError.
        UserService.getInstance().updateUserInfo(player)
                .subscribe( response -> onUpdateInfoResponse(response),
                        e -> onUpdateInfoError(e));
    }

    private void loadUserAndPlayerInfo(){
        // zip emits only after both requests return. It pairs the user response first and the
        // player second, and an error from either goes to onLoadInfoError.
        Obs.uiWorker(Observable.zip(UserService.getInstance().getUserInfo(AccountBiz.queryCurrentUserId()),
                PlayerService.getInstance().getPlayerInfo(), (resp, player1) -> Pair.create(resp, player1)))
                .subscribe( pair -> onLoadInfoSuccess(pair),
                        e -> onLoadInfoError(e));
    }

    private void joinTeam() {
		// With seasonId 0 a plain team join is sent. Otherwise sureToJoin is used and the season
		// goes as text, for example 12 becomes "12".
		if (seasonId == 0){
			TeamService.getInstance().joinTeam(teamId+"")
					.subscribe(data -> onJoinTeamResult(data), e -> onJoinTeamError(e));
		}else {
			TeamService.getInstance().sureToJoin(teamId,seasonId+"")
					.subscribe(data -> onSureToJoinResult(data), e -> onSureToJoinError(e));
		}
    }

    private void onUpdateInfoResponse(RESTResponse response){
        if (response != null){
            // State 1 counts as success. The dialog stays open because the join callbacks dismiss
            // it later.
            if (response.getState() == 1){
                joinTeam();
                return;
            }
        }
        // A null reply or any other state ends the flow here with a failure toast.
        dismissDialog();
        Toaster.show(R.string.fail_to_jointeam);
    }
    private void onUpdateInfoError(Throwable e){
        dismissDialog();
        Toaster.show(R.string.network_error_try);
    }

    /**
     * The Pair is raw, so both halves are cast to the types loadUserAndPlayerInfo zipped. If data
     * is null the profile fields are skipped, but the player is still used.
     */
    private void onLoadInfoSuccess(Pair pair){
        RestCodeResponse userInfo = (RestCodeResponse) pair.first;
        UserNewInfo data = (UserNewInfo) userInfo.getData();
        if (data != null ){
            if (!TextUtils.isEmpty(StringUtil.genderConversionChinese(data.getSex())))
                mGender.setText(StringUtil.genderConversionChinese(data.getSex()));
            if (!TextUtils.isEmpty(data.getBirthday()))
                mBrithday.setText(data.getBirthday());
            // Zero means unset and leaves the view's text alone. Otherwise 180 is shown as
            // "180cm".
            if (data.getHeight() != 0)
                mHeight.setText(data.getHeight()+"cm");
            if (data.getWeight() !=0)
                mWeight.setText(data.getWeight()+"kg");

        }

        player = (Player) pair.second;

        // Seeding lets a player who already has a name and number submit without editing either
        // field.
        playerName = player.getPlayerName() != null ? player.getPlayerName() : "";
        luckyNumber = player.getLuckyNumber() != null ? player.getLuckyNumber() +"" : "";
        fillPlayerInfo();
        dismissDialog();
    }
    private void onLoadInfoError(Throwable e){
        dismissDialog();
    }
    private void onJoinTeamResult(ResponseData data){

        // Status 1 is success: it sets LoadPortraitManager's isLoaded flag and calls
        // finishExLastActivity. Any other status shows a toast. The dialog is dismissed in both
        // cases.
        if (data != null && data.getStatus() == 1){
            LoadPortraitManager.getInstance().isLoaded = true;
            AppManager.getAppManager().finishExLastActivity();
        }else{
			Toaster.show(R.string.fail_to_jointeam);
        }

        dismissDialog();
    }
    private void onJoinTeamError(Throwable e){
        dismissDialog();
        Toaster.show(R.string.network_error_try);
    }

	private void onSureToJoinResult(ResponseData data){

		if (data != null && data.getStatus() == 1){
			LoadPortraitManager.getInstance().isLoaded = true;
			AppManager.getAppManager().finishExLastActivity();
		}else{
			// The season path shows a fixed text message instead of the string resource used by
			// onJoinTeamResult.
			Toaster.show("提交失败，请重试");
		}

		dismissDialog();
	}

	private void onSureToJoinError(Throwable e){
		// Unlike onJoinTeamError, the toast text comes from the error itself through ErrorUtil.
		ErrorUtil.toast(e);
		dismissDialog();
	}

    private void onBackClick(View __) {
        finish();
    }

    private void onSubmitClick(View e) {
        // Checked in order, so only the first missing value is reported.
        if (playerName == null || playerName.isEmpty()) {
	        Toaster.show("请输入姓名");
            return;
        }
        if (luckyNumber == null || luckyNumber.isEmpty()) {
	        Toaster.show("请输入号码");
            return;
        }


        // The dialog shown here is dismissed by whichever callback ends the update-then-join
        // chain.
        showDialog();
        uploadPlayerInfo(playerName, luckyNumber);
    }

    @Override
    public void callBackInfo(UserOrPlayerInfoManager.Type type, Object value) {

        // For SEX, an Integer value indexes genderNames, so 1 shows genderNames[1]. A value of any
        // other type is ignored for every picker type.
        if (type == UserOrPlayerInfoManager.Type.SEX) {
            if (value instanceof Integer)
                mGender.setText(genderNames[(Integer) value]);
        } else if (type == UserOrPlayerInfoManager.Type.BIRTHDAY) {
            if (value instanceof String)
                mBrithday.setText((String) value);
        } else if (type == UserOrPlayerInfoManager.Type.WEIGHT) {
            if (value instanceof String)
                mWeight.setText(value + "kg");
        } else if (type == UserOrPlayerInfoManager.Type.HEIGHT) {
            if (value instanceof String)
                mHeight.setText(value + "cm");
        } else if (type == UserOrPlayerInfoManager.Type.POSITION) {
            if (value instanceof String)
                mPosition.setText((String) value);
        }

    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // CropUtils routes crop results to cropHandler.
        CropUtils.handleResult(this, cropHandler, requestCode, resultCode, data);
    }

    @OnClick({R.id.position_lay, R.id.ll_league_gender, R.id.ll_league_birthday, R.id.tx_league_logo_value, R.id.height_lay, R.id.weight_lay})
    public void onClick(View view) {
        // A click that AppUtils.isFastDoubleClick(500) flags is dropped before any picker opens.
        if (AppUtils.isFastDoubleClick(500))
            return;
        switch (view.getId()) {
            case R.id.ll_league_gender:
                UserOrPlayerInfoManager.getInstance().choiceSex(this);
                break;
            case R.id.ll_league_birthday:
                UserOrPlayerInfoManager.getInstance().choiceBirthday(this, mBrithday.getText().toString());
                break;
            case R.id.tx_league_logo_value:
                UserOrPlayerInfoManager.getInstance().choicePhoto(this, 0);
                break;
            case R.id.position_lay:
                UserOrPlayerInfoManager.getInstance().choicePosition(this);
                break;
            case R.id.height_lay:
                // The current text, for example "180cm", is passed with the "height" or "weight"
                // key.
                UserOrPlayerInfoManager.getInstance().choiceWeightOrHeight(this, "height", mHeight.getText().toString());
                break;
            case R.id.weight_lay:
                UserOrPlayerInfoManager.getInstance().choiceWeightOrHeight(this, "weight", mWeight.getText().toString());
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the callback only if it still points here, so a screen that registered later
        // keeps its own.
        if (UserOrPlayerInfoManager.getInstance().callback == this)
            UserOrPlayerInfoManager.getInstance().setInfoValueInterface(null);
        super.onDestroy();
    }
}
