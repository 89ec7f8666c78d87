/*
 * Shows the settings screen for one team. It takes the team id from the launching intent, fetches
 * the team's setup from TeamService, caches the team row in the local TeamModelDao table, and
 * fills the admin, captain, member-count and remaining-rounds texts. Row clicks open the admin,
 * captain, member, pay and info screens, share a team link to WeChat with the logo as thumbnail,
 * or start dissolving the team. Dissolving runs a confirm dialog, then the password dialog, then
 * AccountManager verification, and only its success callback calls deleteTeam. The fetch runs in
 * onCreate and again in every onResume, so team, teamId and the lists can be replaced while the
 * screen is open.
 */
package net.renleria;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.hjq.toast.Toaster;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

import net.renleria.account.biz.AccountManager;
import net.renleria.assistant.R;
import net.renleria.assistant.activity.HomeActivity;
import net.renleria.assistant.activity.ShareQRCodeActivity;
import net.renleria.biz.AccountBiz;
import net.renleria.model.TeamModel;
import net.renleria.db.TeamModelDao;
import net.renleria.live.biz.LeagueBiz;
import net.renleria.model.TeamPlayer;
import net.renleria.live.model.ResponseData;
import net.renleria.model.TeamAdmins;
import net.renleria.network.service.TeamService;
import net.renleria.pojo.TeamSetUp;
import net.renleria.teampage.TeamInfoActivity;
import net.renleria.util.AppManager;
import net.renleria.util.LogoUrls;
import net.renleria.view.CustomProgressDialog;
import net.renleria.view.bigpicture.PicturePreviewActivity;
import net.renleria.view.dialog.WrapContentDialog;

/**
 * 运营球队
 */
public class TeamSettingActivity extends AppCompatBaseActivity implements View.OnClickListener,AccountManager.PsdVerfiyListener {


    /**
     * The view fields here are set by ButterKnife.bind in onCreate through the view binding class,
     * and unbind sets them back to null.
     */
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.base_info_lay)
    public LinearLayout baseInfoLay;
    /**
     * Resource strings filled at bind time: neg and pos label the password dialog's buttons, and
     * psdErr is the toast for a failed check. initPasswordDialog reads neg and pos, so bind has to
     * run before it.
     */
    @BindString(R.string.renleria_common_cancel_text)
    public String neg;
    @BindString(R.string.delete_team_sure)
    public String pos;
    @BindString(R.string.tx_psd_err)
    public String psdErr;

    /**
     * The password field inside the inflated verify layout; it is created once and cleared on each
     * dialog show and after a failed check.
     */
    public EditText passwordInput;

    private View payLayout;
    private LinearLayout passwordLayout;
    private LayoutInflater inflater;
    private LinearLayout shareLayout;
    private LinearLayout deleteLayout;
    private AlertDialog passwordDialog;
    private AlertDialog.Builder passwordDialogBuilder;
    private TextView hintText;
    /**
     * Starts as the intent's teamId extra and is replaced by the loaded team's id. It goes into
     * child intents and the share link, and is parsed as a long for the local query and the QR
     * screen, so it has to hold a decimal number there.
     */
    private String teamId;
    private TextView adminValueText,captionValueText,memberValueText,roundsNumsText;
    private List<TeamAdmins> teamAdmins;
    private List<TeamPlayer> teamPlayers;
    private TeamModel team;
    private View memberLayout, adminLayout, captionLayout;

    private boolean isTeamCeo;
    private CustomProgressDialog progressDialog;
    /**
     * Ties PayActivity's result back to onActivityResult; only RESULT_OK with this code refreshes
     * the rounds text.
     */
    private int payRequestCode = 1003;
    /**
     * onStart shows a dialog, and each of the three outcomes dismisses it and shows its own toast.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            dismissDialog();
            Toaster.show("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            dismissDialog();
            Toaster.show("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            dismissDialog();
            Toaster.show("分享取消");
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {
            showDialog();
        }
    };

    /**
     * Set to true after the first show of the password dialog has attached the button handlers and
     * the TextWatcher, so later shows skip that block and no second watcher is added.
     */
    private boolean passwordVerified = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_settin);
        AppManager.getAppManager().addActivity(this);
        // Binding must come before the toolbar calls below and before initPasswordDialog, which
        // read the bound views and strings.
        ButterKnife.bind(this);
        toolbarTitle.setText(R.string.tx_team_detail);
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.ic_back);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(view -> onBackClick(view));
        // Cancelling the progress dialog finishes the whole screen through onProgressCancel;
        // touches outside it don't cancel it.
        this.progressDialog = CustomProgressDialog.createDialog(this, true);
        this.progressDialog.setCanceledOnTouchOutside(false);
        this.progressDialog.setOnCancelListener(di -> onProgressCancel(di));
        this.teamId = this.getIntent().getStringExtra("teamId");
        // Any non-zero extra counts as true; a missing extra falls back to 0, which is false.
        this.isTeamCeo = getIntent().getIntExtra("isteamCEO", 0) != 0;
        this.inflater = LayoutInflater.from(this);
        // accountManager has to exist before verifyPassword can run.
        accountManager = AccountManager.newInstance(this);
        // The dialog needs inflater, which is set above, and initViews has to run before
        // loadTeamInfo so the load callback can write into the text views.
        initPasswordDialog();
        initViews();
        loadTeamInfo();
    }

    /**
     * Looks up the rows and value texts by id and sends clicks on the six rows to this activity's
     * onClick.
     */
    private void initViews() {
        this.adminLayout = findViewById(R.id.ll_team_admin);
        this.captionLayout = findViewById(R.id.ll_team_caption);
        this.memberLayout = findViewById(R.id.ll_team_member);
        this.payLayout = findViewById(R.id.pay_lay);
        this.adminValueText = (TextView) findViewById(R.id.tx_team_admin_value);
        this.captionValueText = (TextView) findViewById(R.id.tx_team_caption_value);
        this.memberValueText = (TextView) findViewById(R.id.tx_team_member_value);
        roundsNumsText = (TextView) findViewById(R.id.rounds_nums);
        this.shareLayout = (LinearLayout) findViewById(R.id.share_lay_team);
        this.deleteLayout = (LinearLayout) findViewById(R.id.delete_team);
        this.adminLayout.setOnClickListener(this);
        this.captionLayout.setOnClickListener(this);
        this.memberLayout.setOnClickListener(this);
        deleteLayout.setOnClickListener(this);
        payLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the pay screen counts. The refresh reads the local team
        // row, not the server.
        if(resultCode == RESULT_OK){
            if(requestCode == payRequestCode){
                refreshRoundsCount();
            }
        }
    }

    //刷新球队的免赠送场次
    private void refreshRoundsCount(){
        // teamId is parsed as a long, and a value of zero skips the lookup.
        Long valueOf = Long.valueOf(teamId);
        if(valueOf!=0){
            // Reads the table that onTeamInfoLoaded fills through insertOrReplace; only the first
            // matching row is used.
            List<TeamModel> teamModels = LeagueBiz.teamModelDao.queryBuilder().where(TeamModelDao.Properties.teamId.eq(valueOf)).list();
            if (teamModels != null && teamModels.size() > 0) {
                // A free count of -1 shows as VIP. Any other count, for example 3, is shown inside
                // the remaining-rounds text.
                if(teamModels.get(0).getFreeDetailScheduleCount() == -1){
                    roundsNumsText.setText("(VIP)");
                }else{
                    roundsNumsText.setText("(剩余" + teamModels.get(0).getFreeDetailScheduleCount() + "场)");
                }
            }
        }
    }

    /**
     * Shows the progress dialog and subscribes to the setup request. Both the success and the
     * error callback dismiss the dialog.
     */
    private void loadTeamInfo() {
        this.progressDialog.show();
        TeamService.getInstance().setTeamInfo(teamId)
                .subscribe(up -> onTeamInfoLoaded(up), e -> onLoadError(e));
    }

    private void dismissProgressDialog() {
        if (this.progressDialog != null)
            this.progressDialog.dismiss();
    }

    private void onTeamInfoLoaded(TeamSetUp up) {
        // A null result keeps the previous team and lists, and the views are still redrawn from
        // them.
        if (up != null) {
            this.team = up.getTeam();
            this.teamPlayers = up.getTeamPlayers();
            this.teamAdmins = up.getTeamAdmins();
            // Caching the team lets refreshRoundsCount read the free-round count locally, both now
            // and after the pay screen returns.
            LeagueBiz.teamModelDao.insertOrReplace(team);//将队伍数据插入数据库
            // Replaces the intent's id with the loaded team's id as a string.
            this.teamId = team.getTeamId() + "";
        }
        refreshTeamInfoViews();
        dismissProgressDialog();
    }

    private void onLoadError(Throwable e) {
        // On error the views stay as they were, and a toast is the only report.
        dismissProgressDialog();
        Toaster.show(R.string.network_error_try);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onProgressCancel(DialogInterface di) {
        // Reached only through the progress dialog's cancel listener.
        this.finish();
    }

    /**
     * The outcome comes back through this activity's onPsdVerifing, onPsdVerifyFail,
     * onPsdVerifySucceed or onNetworkErr.
     */
    public void verifyPassword(String password) {
        accountManager.setPsdVerfiyListener(this);
        accountManager.verifyPsd(password);
    }

    private AccountManager accountManager = null;

    /**
     * This replaces the positive button's default handler, so a tap does not close the dialog. The
     * dialog stays open until verification succeeds or the user cancels.
     */
    private View.OnClickListener passwordConfirmListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            String password = null;

            if (passwordInput.getText() != null)
                password = passwordInput.getText().toString();

            // Input under six characters is ignored, the same threshold the TextWatcher uses to
            // keep the button disabled.
            if (password == null || password.length() < 6)
                return;

            verifyPassword(password);

        }
    };



    /**
     * 分享到微信
     */
    private void shareToWeixin(String shareUrl,UMImage image){
        // The title joins the current share name, a join-team phrase, the team name and a suffix.
        // team must be non-null here, which onClick checks before sharing.
        UMWeb web = new UMWeb(shareUrl );
        web.setTitle(AccountBiz.queryCurrentShareName()+getString(R.string.join_team_content)+team.getTeamName()+getString(R.string.team_text)+" - 篮球之家");//标题
        web.setDescription(getString(R.string.share_join_team_text));//描述
        web.setThumb(image);
        // Progress and outcome are reported to shareListener.
        new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(shareListener).withMedia(web).share();
    }

    private void initPasswordDialog() {
        // The layout and its views are inflated only once, but the builder and dialog are rebuilt
        // on every call.
        if (this.passwordLayout == null) {
            this.passwordLayout = (LinearLayout) this.inflater.inflate(R.layout.verify_psd_alert, null);
            this.passwordInput = (EditText) this.passwordLayout.findViewById(R.id.et_psd);
            this.hintText = (TextView) passwordLayout.findViewById(R.id.hint_text_delete);
            this.hintText.setText(getString(R.string.delete_inpput_password));
        }

        // Both buttons get null listeners here. Their real handlers are set in onShow, once
        // getButton can return them.
        this.passwordDialogBuilder = new AlertDialog.Builder(this).setView(this.passwordLayout)
                .setNegativeButton(this.neg, null)
                .setPositiveButton(this.pos, null);


        this.passwordDialog = this.passwordDialogBuilder.create();

        this.passwordDialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialog) {

                InputMethodManager inputMethodManager =
                        (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // Asks for the keyboard on every show, then clears the field so earlier input is
                // not reused.
                inputMethodManager.showSoftInput(passwordInput,
                        InputMethodManager.SHOW_IMPLICIT);

                passwordInput.setText("");

                if (!passwordVerified) {

                    Button negButton = passwordDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                    negButton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            passwordDialog.dismiss();
                        }

                    });

                    Button posButton = passwordDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                    // Starts disabled because the field was just cleared. The watcher enables it
                    // from six characters on: 'abc123' enables it, while 'abc12' disables it.
                    posButton.setEnabled(false);
                    posButton.setOnClickListener(passwordConfirmListener);

                    passwordInput.addTextChangedListener(new TextWatcher() {

                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            if (s.length() < 6) {
                                passwordDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
                            } else {
                                passwordDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
                            }
                        }
                    });

                    passwordVerified = true;

                }

            }
        });

    }

    /**
     * Redraws the three value texts from team, teamAdmins and teamPlayers, then refreshes the
     * rounds count.
     */
    private void refreshTeamInfoViews() {

        // Each pass overwrites the admin text, and indexes past 2 change nothing, so at most three
        // names show, joined by '、'. Four admins A, B, C, D give 'A、B、C...', and exactly three
        // give 'A、B、C'.
        if (this.teamAdmins != null && this.teamAdmins.size() > 0) {
            // 最多显示前三个管理员
            for (int i = 0; i < this.teamAdmins.size(); i++) {
                TeamAdmins teamAdmin = this.teamAdmins.get(i);
                if(i==0){
                    adminValueText.setText(teamAdmin.getUserName());
                }
                if (i == 1) {
                    TeamAdmins teamAdmin1 = this.teamAdmins.get(i - 1);
                    adminValueText.setText(teamAdmin1.getUserName() + "、" + teamAdmin.getUserName());
                }
                if (i == 2) {
                    TeamAdmins teamAdmin1 = this.teamAdmins.get(i - 2);
                    TeamAdmins teamAdmin2 = this.teamAdmins.get(i - 1);
                    if(this.teamAdmins.size() > 3){
                        adminValueText.setText(teamAdmin1.getUserName() + "、" + teamAdmin2.getUserName() + "、" + teamAdmin.getUserName() +"...");
                    }else{
                        adminValueText.setText(teamAdmin1.getUserName() + "、" + teamAdmin2.getUserName() + "、" + teamAdmin.getUserName());
                    }
                }
            }
        } else {
            adminValueText.setText(getString(R.string.no_admin));
        }
        // A leader id with no name shows a placeholder; without a leader id the no-captain text is
        // shown.
        if (this.team != null && this.team.getLeaderId() != null) {
            captionValueText.setText(this.team.getLeaderName()!=null?this.team.getLeaderName():"- 队长名为空 -");
        } else {
            captionValueText.setText(getString(R.string.no_captian));
        }
        if (this.teamPlayers != null && this.teamPlayers.size() > 0) {
            // The member count is simply the list size, for example 12 players show as '12人'.
            this.memberValueText.setText(this.teamPlayers.size() + "人");
        } else {
            this.memberValueText.setText("0人");
        }
        // Reads the row that onTeamInfoLoaded has just cached.
        refreshRoundsCount();
    }


    @Override
    public void onClick(View v) {
        // Every row here needs loaded team data; before the first successful load, only a toast is
        // shown.
        if(team==null){
            Toaster.show("球队信息初始错误，请重新进入");
            return;
        }
        switch (v.getId()) {
            case R.id.delete_team :
                // Dissolving takes three steps: confirm dialog, then password dialog, then
                // verification, and only then deleteTeam.
                WrapContentDialog wrapContentDialog = new WrapContentDialog(this, getString(R.string.delete_team_confirm),"解散","取消");
                wrapContentDialog.showTimeDialog();
                wrapContentDialog.setOnDialogClckListener(new WrapContentDialog.dialogClickListener() {
                    @Override
                    public void sureBtnClick() {
                        // The isShowing check stops a second confirm from re-showing a dialog that
                        // is already open.
                        if(!passwordDialog.isShowing()){
                            passwordDialog.show();
                        }
                    }
                    @Override
                    public void negativeClick() {
                    }
                });
                break;
            case R.id.ll_team_admin:
                Intent teamAdminIntent = new Intent();
                teamAdminIntent.putExtra("teamId", teamId);
                if (teamAdmins != null) {
                    // Copied into an ArrayList so the intent's Serializable overload accepts it.
                    ArrayList<TeamAdmins> tempAdmins = new ArrayList<>();
                    tempAdmins.addAll(teamAdmins);
                    teamAdminIntent.putExtra("teamAdmin", tempAdmins);
                }
                teamAdminIntent.setClass(this, TeamAdminActivity.class);
                startActivity(teamAdminIntent);
                break;
            case R.id.ll_team_caption:
                Intent teamCaptionIntent = new Intent();
                teamCaptionIntent.putExtra("teamId", teamId);
                // The team goes along only when it has a leader; otherwise the captain screen gets
                // just the id.
                if (team.getLeaderId() != null)
                    teamCaptionIntent.putExtra("teamCaptain", team);
                teamCaptionIntent.setClass(this, TeamCaptainActivity.class);
                startActivity(teamCaptionIntent);
                break;
            case R.id.ll_team_member:
                Intent teamMemberIntent = new Intent();
                // Any exception while building or starting the member screen is caught and shown
                // as a toast.
                try {
                    teamMemberIntent.putExtra("teamId", teamId);
                    teamMemberIntent.putExtra("doType", "member");
                    teamMemberIntent.putExtra("logoUrl", team.getLogoUrl());
                    teamMemberIntent.putExtra("teamName", team.getTeamName());
                    teamMemberIntent.setClass(this, TeamMemberActivity.class);//进入球员管理
                    startActivity(teamMemberIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toaster.show("球队数据异常，请重新进入");
                }
                break;
            case R.id.pay_lay:
                Intent payIntent = new Intent();
                payIntent.putExtra("teamId", teamId);
                payIntent.putExtra("product", getString(R.string.recharge_text));
                payIntent.putExtra("isTeam", true);
                payIntent.setClass(this, PayActivity.class);
                // The result returns to onActivityResult with payRequestCode.
                startActivityForResult(payIntent,payRequestCode);
                break;
            case R.id.share_lay_team:
                String shareUrl = "http://www.teamapp.example/mb/team/"+teamId;
                // Loads the logo URL, adjusted by LogoUrls.handleImageUrl with 140, as a bitmap
                // with no memory or disk caching. Success shares that bitmap and failure shares
                // the bundled circle logo, so either path ends in a share.
                Glide.with(this).load(LogoUrls.handleImageUrl(team.getLogoUrl(), 140)).asBitmap().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).error(R.drawable.icon_logo_circle).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        UMImage image = new UMImage(TeamSettingActivity.this, R.drawable.icon_logo_circle);
                        shareTeamLink(TeamSettingActivity.this,shareUrl,image);
                    }

                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        UMImage image = new UMImage(TeamSettingActivity.this, resource);
                        shareTeamLink(TeamSettingActivity.this,shareUrl,image);
                    }
                });
                break;
            case R.id.tx_team_logo_value:
                Intent intent = new Intent(this, PicturePreviewActivity.class);
                intent.putExtra("url", LogoUrls.handleImageUrl(team.getLogoUrl()));
                intent.putExtra("userid", team.getTeamId() + "");
                // The preview opens only if the logo URL has non-space characters; null or '  '
                // does nothing.
                if ((this.team.getLogoUrl()!=null && this.team.getLogoUrl().replaceAll(" ", "").length() > 0)) {
                    startActivity(intent);
                }
                break;
            default:
                break;

        }
    }

    private void deleteTeam() {
        // Results go to handleDeleteResult, and request errors show the network toast.
        TeamService.getInstance().deleteTeam(this.teamId)
                .subscribe(data -> this.handleDeleteResult(data)
                        , e -> Toaster.show(R.string.network_error_try));
    }

    private void handleDeleteResult(ResponseData data) {
        // Status 1 goes to the home screen, 0 shows the creator-only message and -1 shows the
        // server's message. Any other status does nothing, and a null response shows the network
        // toast.
        if (data != null) {
            if (data.getStatus() == 1)
                HomeActivity.startHomeActivity(this);
            else if (data.getStatus() == 0)
                Toaster.show("只有球队创建者才可以解散球队");
            else if (data.getStatus() == -1) {
                Toaster.show(data.getMessage());
            }

        } else
            Toaster.show(R.string.network_error_try);
    }

    @Override
    public void onNetworkErr(Throwable e) {
        e.printStackTrace();
        Toaster.show(R.string.network_error_try);
    }

    @Override
    public void onPsdVerifing() {

    }

    @Override
    public void onPsdVerifyFail() {
        // The dialog stays open. Clearing the field fires the watcher, which disables the confirm
        // button again.
        Toaster.show(psdErr);
        passwordInput.setText("");
    }

    @Override
    public void onPsdVerifySucceed() {
        // The delete request is sent before the dialog closes, and its result arrives later
        // through handleDeleteResult.
        deleteTeam();
        passwordDialog.dismiss();
    }
    /**
     * Clicks on both rows reach this method through the view binding class.
     */
    @OnClick({R.id.base_info_lay,R.id.join_sq_lay})
    public void toInfo(View view){
        switch (view.getId()){
            case R.id.base_info_lay:
                // The info screen needs a loaded team. A missing intro or city is replaced by a
                // placeholder string.
                if(team!=null){
                    Intent baseIntent = new Intent();
                    baseIntent.putExtra("logoUrl", team.getLogoUrl());
                    baseIntent.putExtra("teamName", team.getTeamName());
                    baseIntent.putExtra("teamIntro",team.getIntroduction()!=null?team.getIntroduction():getString(R.string.no_tips));
                    baseIntent.putExtra("teamCity",team.getCity()!=null?team.getCity():getString(R.string.not_setting));
                    baseIntent.putExtra("teamId",teamId);
                    baseIntent.putExtra("teamInfo", team);
                    baseIntent.setClass(TeamSettingActivity.this, TeamInfoActivity.class);
                    startActivity(baseIntent);
                }
                break;
            case R.id.join_sq_lay:
                // This row has no team check, so teamId must already parse as a long here.
                ShareQRCodeActivity.startShareQRCodeActivity(TeamSettingActivity.this,2,0,Long.parseLong(teamId),"");
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // onPageEnd here pairs with the onPageStart in onResume for page tracking.
        MobclickAgent.onPageEnd("球队设置");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("球队设置");
        MobclickAgent.onResume(this);
        // Reloads on every return to the screen, so the views show the server's data after a child
        // screen closes.
        loadTeamInfo();
    }

    /**
     * Delegates to shareToWeixin on the given activity; the Glide callbacks call it.
     */
    public static void shareTeamLink(TeamSettingActivity teamSettingActivity, String shareUrl, UMImage image) {
        teamSettingActivity.shareToWeixin(shareUrl,image);
    }

}
