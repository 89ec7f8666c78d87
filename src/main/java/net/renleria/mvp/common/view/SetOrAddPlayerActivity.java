/*
 * Screen that adds a player to a team or edits an existing team player, chosen by the integer mode
 * passed in the intent under EXTRA_PLAYER_PATH. onCreate binds the views, and initView then reads
 * teamId, userId and seasonId from the intent. In edit mode it also shows the loading dialog and
 * fetches the player, and fillPlayerInfo copies that player into the views. Sex, height, weight,
 * position and birthday are picked through the UserOrPlayerInfoManager singleton, which reports
 * each pick back through callBackInfo. A cropped photo is uploaded and its returned path kept in
 * headPath. The save button checks the text fields, builds an UploadPlayer from what the views
 * show and sends it, and the loading dialog stays up until a result or error handler dismisses it.
 */
package net.renleria.mvp.common.view;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.toast.Toaster;
import com.umeng.analytics.MobclickAgent;

import net.renleria.assistant.R;
import net.renleria.manager.UserOrPlayerInfoManager;
import net.renleria.network.error.ErrorUtil;
import net.renleria.network.response.RESTResponse;
import net.renleria.network.service.PlayerService;
import net.renleria.network.service.QiniuPicUploadService;
import net.renleria.network.service.TeamService;
import net.renleria.pojo.UploadPlayer;
import net.renleria.schedulelive.db.SchedulePlayer;
import net.renleria.util.AppUtils;
import net.renleria.util.CropUtils;
import net.renleria.util.LogoGlide;
import net.renleria.util.StringUtil;
import net.renleria.view.CircleImageView;
import net.renleria.view.CustomProgressDialog;

/**
* Description 添加或者编辑球员
*/
public class SetOrAddPlayerActivity extends AppCompatActivity
        implements UserOrPlayerInfoManager.InfoValueInterface {

    /**
     * Intent extra key that holds the mode, MODE_ADD or MODE_EDIT. Any other value, including the
     * default 0 when the extra is absent, leaves the title, button text and page analytics unset
     * and makes save take the edit branch.
     */
    public static final String EXTRA_PLAYER_PATH = "player_path";
    public static final int MODE_ADD = 1;
    public static final int MODE_EDIT = 2;
    @BindView(R.id.save_btn)
    public Button saveBtn;
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.login_user_photo)
    public CircleImageView userIcon;
    @BindView(R.id.user_name)
    public EditText mUserName;
    @BindView(R.id.player_jersey_num)
    public EditText mJerseyNum;
    @BindView(R.id.user_sex_lay)
    public LinearLayout userLlSex;
    @BindView(R.id.user_sex)
    public TextView userSex;
    @BindView(R.id.user_height)
    public TextView userHeight;
    @BindView(R.id.user_weight)
    public TextView userWeight;
    @BindView(R.id.user_position)
    public TextView userPosition;
    @BindView(R.id.birth_lay)
    public LinearLayout userLlBirth;
    @BindView(R.id.user_birth)
    public TextView userBirth;
    @BindView(R.id.user_auth_identify_layout)
    public View mUserAuthIdentifyLayout;
    @BindView(R.id.edit_bg_icon)
    public CircleImageView mBgIcon;
    /**
     * Server path of the head image. It is set from the loaded player in edit mode, or from the
     * upload response after a crop, and it is sent on save only when headChanged is true.
     */
    public String headPath;
    /**
     * Becomes true only after an upload completes, so a loaded headPath that was never replaced is
     * not sent again.
     */
    private boolean headChanged;
    /**
     * Read from the "teamId" extra and parsed as an int on save.
     */
    public String teamId;
    public String userId;
    /**
     * Defaults to 0 when the extra is missing; it is used only when adding, to build the
     * SchedulePlayer.
     */
    public Long seasonId;
    private int mode;//1:添加;2:修改编辑

    /**
     * callBackInfo indexes this array with the Integer that the manager passes for Type.SEX.
     */
    private String[] genderOptions;    //性别选项
    private String[] locationOptions;   //球员位置选项


    /**
     * Created in initView, before loadPlayerInfo or save can show it. Because the dialog cannot be
     * cancelled, only the request handlers close it.
     */
    private CustomProgressDialog loadingDialog;

    /**
     * Passed to CropUtils.handleResult from onActivityResult. On a crop result it shows the local
     * file, then uploads it and records the response as the new headPath.
     */
    private CropUtils.CropHandler cropCallback = new CropUtils.CropHandler() {
        @Override
        public void handleCropError(Intent data) {

        }

        @Override
        public void handleCropResult(int requestCode, String path, Uri croppedFileUri, int degree) {
            // The local cropped file is shown at once, before the upload finishes.
            LogoGlide.userPath(path).into(userIcon);
            QiniuPicUploadService instance = QiniuPicUploadService.getInstance();
            instance.doUploadImage(path, new QiniuPicUploadService.SimpleUploadImgCallback() {
                private void onHeadUploaded(String response) {
                    headPath = response;
                    headChanged = true;
                }

                @Override
                public void onComplete(int requestCode, String response, String formUrl) {
                    super.onComplete(requestCode, response, formUrl);
                    // Fields are updated on the UI thread, which is the same thread that reads
                    // them on save.
                    runOnUiThread(() -> onHeadUploaded(response));
                }
            });
        }
    };

    /**
     * Does nothing if the dialog was never created.
     */
    private void dismissLoading() {
        Dialog dialog = loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * The service takes the player id first and the team id second. Success goes to onPlayerLoaded
     * and failure to onLoadError, and both dismiss the dialog.
     */
    private void loadPlayerInfo(String teamId, String teamPlayerId) {
        loadingDialog.show();
        PlayerService.getInstance().getTeamplayerInfo(teamPlayerId, teamId).subscribe(this::onPlayerLoaded, this::onLoadError);
    }

    /**
    * Description
    * 初始化界面.
    */
    private void initView() {
        // Cleared so the toolbar's own title does not show next to toolbarTitle.
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.ic_back);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(this::onBackClick);
        //一开始不处于编辑状态
        mUserName.setCursorVisible(false);
        mJerseyNum.setCursorVisible(false);

        // In edit mode userId is both the team player id to load and the user id sent on update.
        teamId = getIntent().getStringExtra("teamId");
        userId = getIntent().getStringExtra("userId");
        seasonId = getIntent().getLongExtra("seasonId", 0);
        saveBtn.setVisibility(View.VISIBLE);
        //通过球员状态，设置相关资料
        mode = getIntent().getIntExtra(EXTRA_PLAYER_PATH, 0);
        loadingDialog = CustomProgressDialog.createDialog(this, true);
        loadingDialog.setMessage(getString(R.string.message_alert_loading));
        loadingDialog.setCancelable(false);
        //初始化性别，球员位置选项
        genderOptions = getResources().getStringArray(R.array.arr_gender);
        locationOptions = getResources().getStringArray(R.array.location);
        if (mode == MODE_ADD) {
            toolbarTitle.setText("添加球员");
            saveBtn.setText(StringUtil.getStringId(R.string.menu_add));
        } else if (mode == MODE_EDIT) {//修改编辑
            toolbarTitle.setText("球员设置");
            saveBtn.setText(StringUtil.getStringId(R.string.save));
            //获取球员资料
            loadPlayerInfo(teamId, userId);
        }
        //去掉邊框
        mBgIcon.setBorderWidth(0);
        // Registers this activity as the receiver of picker results and sets the manager path to
        // "player". onDestroy clears the registration only if it still points here.
        UserOrPlayerInfoManager.getInstance().setInfoValueInterface(this);
        UserOrPlayerInfoManager.getInstance().setPath("player");
    }

    /**
     * A null player leaves the form blank, but the dialog is still dismissed.
     */
    private void onPlayerLoaded(UploadPlayer uploadPlayer) {
        dismissLoading();
        if (uploadPlayer == null) {
            return;
        }
        fillPlayerInfo(uploadPlayer);
    }

    private void onLoadError(Throwable e) {
        ErrorUtil.toast(e);
        dismissLoading();
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * State 1 means success, and only then does the activity finish; otherwise it stays open so
     * the user can retry. The dialog is dismissed either way.
     */
    private void onAddResponse(RESTResponse restResponse) {
        if (restResponse != null && restResponse.getState() == 1) {
            Toaster.show("添加成功");
            finish();
        } else {
            Toaster.show("添加失败");
        }
        dismissLoading();
    }

    private void onAddError(Throwable e) {
        e.printStackTrace();
        dismissLoading();
        Toaster.show("添加失败");
    }

    /**
     * Second step of adding. The id returned by addPlayerNew must be positive; it is then set as
     * the player's user id and the full details are sent through updateTeamPlayer, whose result
     * goes to onAddResponse. A null, zero or negative id fails without any request.
     */
    private void addPlayer(UploadPlayer uploadPlayer, Long userId) {
        //添加失败
        if (userId == null || userId <= 0) {
            dismissLoading();
            Toaster.show("添加失败");
        } else {
            uploadPlayer.setUserId(userId.toString());
            TeamService.getInstance().updateTeamPlayer(uploadPlayer).subscribe(this::onAddResponse, this::onAddError);
        }
    }

    /**
     * Error handler for the first step, addPlayerNew; onAddError handles the second step.
     */
    private void onAddFailed(Throwable e) {
        dismissLoading();
        Toaster.show("添加失败");
    }

    /**
     * Uses the same rule as onAddResponse: the screen closes only when state is 1.
     */
    private void onUpdateResponse(RESTResponse response) {
        if (response != null && response.getState() == 1) {
            Toaster.show("修改成功");
            finish();
        } else {
            Toaster.show("修改失败");
        }
        dismissLoading();
    }

    private void onUpdateError(Throwable e) {
        dismissLoading();
        Toaster.show("修改失败");
    }

    /**
     * Copies a loaded player into the views. A birthday field is never cleared, and name, sex and
     * birthday are locked when a card number exists.
     */
    private void fillPlayerInfo(UploadPlayer uploadPlayer) {
        headPath = uploadPlayer.getHeadPath();
        LogoGlide.user(headPath).into(userIcon);
        // "men" shows 男, and any other value, including null, shows 女.
        userSex.setText(TextUtils.equals(uploadPlayer.getSex(), "men") ? "男" : "女");
        mUserName.setText(TextUtils.isEmpty(uploadPlayer.getPlayerName()) ? "" : uploadPlayer.getPlayerName());
        //已实名认证时不能修改姓名、性别和生日
        if (TextUtils.isEmpty(uploadPlayer.getCardNum())) {
            mUserAuthIdentifyLayout.setVisibility(View.GONE);
            mUserName.setEnabled(true);
            userLlSex.setEnabled(true);
            userLlBirth.setEnabled(true);
        } else {
            mUserAuthIdentifyLayout.setVisibility(View.VISIBLE);
            mUserName.setEnabled(false);
            userLlSex.setEnabled(false);
            userLlBirth.setEnabled(false);
        }
        // The jersey number is always written, so a 0 shows as "0".
        mJerseyNum.setText(String.valueOf(uploadPlayer.getLuckyNumber()));
        userPosition.setText(TextUtils.isEmpty(uploadPlayer.getLocation()) ? "" : uploadPlayer.getLocation());
        // 0 shows an empty field; otherwise the unit is appended, so 180 becomes "180cm", which
        // save strips back to 180.
        userHeight.setText(uploadPlayer.getHeight() == 0 ? "" : uploadPlayer.getHeight() + "cm");
        userWeight.setText(uploadPlayer.getWeight() == 0 ? "" : uploadPlayer.getWeight() + "kg");
        if (!TextUtils.isEmpty(uploadPlayer.getBirthday())) {
            userBirth.setText(uploadPlayer.getBirthday());
        }
    }

    /*
    *   选择位置，选择生日。选择性别都用到的接口回调
    */
    @Override
    public void callBackInfo(UserOrPlayerInfoManager.Type type, Object values) {

        //选择性别
        if (type == UserOrPlayerInfoManager.Type.SEX) {
            // Only an Integer index is accepted. Save maps only the texts 男 and 女 back to a code,
            // so any other text sends no sex.
            if (values instanceof Integer) {
                userSex.setText(genderOptions[(int) values]);
            }
        }
        //选择生日
        else if (type == UserOrPlayerInfoManager.Type.BIRTHDAY) {
            // Values of any type other than String are ignored for each of these four types.
            if (values instanceof String) {
                userBirth.setText(values + "");
            }
        }
        //选择体重
        else if (type == UserOrPlayerInfoManager.Type.WEIGHT) {
            if (values instanceof String) {
                // The unit appended here is removed again before parsing on save.
                userWeight.setText(values + "kg");
            }
        }
        //选择身高
        else if (type == UserOrPlayerInfoManager.Type.HEIGHT) {
            if (values instanceof String) {
                userHeight.setText(values + "cm");
            }
        }
        //选择位置
        else if (type == UserOrPlayerInfoManager.Type.POSITION) {
            if (values instanceof String) {
                userPosition.setText(values + "");
            }
        }
    }

    /*
    *  对从拍照得到的资源进行处理
    */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // CropUtils decides whether this result belongs to a crop and, if so, calls cropCallback.
        CropUtils.handleResult(this, cropCallback, requestCode, resultCode, intent);
    }

    /*
    *   点击事件
    */
    @OnClick({R.id.login_user_photo, R.id.user_name, R.id.player_jersey_num, R.id.user_sex_lay, R.id.height_lay, R.id.weight_lay, R.id.position_lay, R.id.birth_lay, R.id.save_btn})
    public void onClick(View v) {
        // Returns early when AppUtils.isFastDoubleClick(500) reports a repeat click.
        if (AppUtils.isFastDoubleClick(500)) return;
        switch (v.getId()) {
            //点击修改头像
            case R.id.login_user_photo:
                UserOrPlayerInfoManager.getInstance().choicePhoto(this, 0);
                break;
            //修改名字
            case R.id.user_name:
                // The cursor appears only after a tap, because initView hides it at start.
                mUserName.setCursorVisible(true);
                break;
            //修改球员号码
            case R.id.player_jersey_num:
                mJerseyNum.setCursorVisible(true);
                break;
            //选择性别
            case R.id.user_sex_lay:
                UserOrPlayerInfoManager.getInstance().choiceSex(this);
                break;
            //选择身高
            case R.id.height_lay:
                // Passes the shown text, unit included, as the current value.
                UserOrPlayerInfoManager.getInstance().choiceWeightOrHeight(this, "height", userHeight.getText().toString());
                break;
            //选择体重
            case R.id.weight_lay:
                UserOrPlayerInfoManager.getInstance().choiceWeightOrHeight(this, "weight", userWeight.getText().toString());
                break;
            //选择位置
            case R.id.position_lay:
                UserOrPlayerInfoManager.getInstance().choicePosition(this);
                break;
            //选择生日
            case R.id.birth_lay:
                UserOrPlayerInfoManager.getInstance().choiceBirthday(this, userBirth.getText().toString());
                break;
            // 保存编辑或者添加的球员
            case R.id.save_btn:
                //如果有用户没填
                if (TextUtils.isEmpty(mUserName.getText().toString())) {
                    // The checks run in order: non-empty name, a name without spaces, then a
                    // non-empty jersey number. Each failure shows a toast and returns before the
                    // dialog appears.
                    Toaster.show(R.string.real_hint_name);
                    return;
                }
                //实名认证没有空格
                if (mUserName.getText().toString().contains(" ")) {
                    Toaster.show("真实姓名不能有空格");
                    return;
                }
                //号码没填写
                if (TextUtils.isEmpty(mJerseyNum.getText().toString())) {
                    Toaster.show(R.string.toast_input_jerseynum);
                    return;
                }

                // Shown only once validation passes; the request handlers below dismiss it.
                loadingDialog.show();
                final UploadPlayer player = new UploadPlayer();
                //姓名
                player.setPlayerName(mUserName.getText().toString());

                //球队Id
                player.setTeamId(Integer.parseInt(teamId));

                // An unchanged head path is not sent.
                if (headChanged) {
                    player.setHeadPath(headPath);
                }
                //号码
                player.setLuckyNumber(Integer.parseInt(mJerseyNum.getText().toString()));
                if (!TextUtils.isEmpty(userBirth.getText().toString())) {
                    player.setBirthday(userBirth.getText().toString());
                }
                //性别
                if (!TextUtils.isEmpty(userSex.getText().toString())) {
                    // 男 becomes "men" and 女 becomes "wo", matching how fillPlayerInfo reads "men".
                    if (userSex.getText().toString().equals("男")) {
                        player.setSex("men");
                    } else if (userSex.getText().toString().equals("女")) {
                        player.setSex("wo");
                    }
                }
                //体重
                if (!TextUtils.isEmpty(userWeight.getText().toString())) {
                    // The unit is stripped before parsing, so "75kg" is sent as 75.
                    player.setWeight(Integer.parseInt(userWeight.getText().toString().replace("kg", "")));
                }
                //身高
                if (!TextUtils.isEmpty(userHeight.getText().toString())) {
                    player.setHeight(Integer.parseInt(userHeight.getText().toString().replace("cm", "")));
                }

                //位置
                if (!TextUtils.isEmpty(userPosition.getText().toString())) {
                    player.setLocation(userPosition.getText().toString());
                }
                // 添加球员
                if (mode == MODE_ADD) {
                    // Adding takes two requests. The player is converted to a SchedulePlayer with
                    // seasonId and created, then addPlayer sends the full details with the
                    // returned user id.
                    SchedulePlayer splayer = new SchedulePlayer();
                    splayer.UpToSp(player, seasonId);
                    PlayerService.getInstance().addPlayerNew(splayer)
                            .subscribe(userId -> this.addPlayer(player, userId), this::onAddFailed);
                }
                //编辑球员信息
                else {
                    //修改球员
                    player.setUserId(userId);
                    // Every mode other than MODE_ADD takes this path and uses the userId from the
                    // intent.
                    TeamService.getInstance().updateTeamPlayer(player)
                            .subscribe(this::onUpdateResponse, this::onUpdateError);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_or_add_player_layout);
        // Binds the annotated views before initView uses them.
        ButterKnife.bind(this);

        initView();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Ends the analytics page named for the mode, which pairs with the page started in
        // onResume.
        if (mode == MODE_ADD) {
            MobclickAgent.onPageEnd("添加球员");
        } else if (mode == MODE_EDIT) {
            MobclickAgent.onPageEnd("球员设置");
        }
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Starts the analytics page under the same name that onPause ends.
        if (mode == MODE_ADD) {
            MobclickAgent.onPageStart("添加球员");
        } else if (mode == MODE_EDIT) {
            MobclickAgent.onPageStart("球员设置");
        }
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        // Clears the manager's callback only if it still points to this activity, so a
        // registration made later by another screen is kept.
        if (UserOrPlayerInfoManager.getInstance().callback == this)
            UserOrPlayerInfoManager.getInstance().setInfoValueInterface(null);
        super.onDestroy();
    }
}
