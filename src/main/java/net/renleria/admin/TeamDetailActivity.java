/*
 * Shows and edits one season team for a league administrator, reloading it from TeamService every
 * time the screen resumes. initSeasonTeam fetches the data, onSeasonTeamLoaded parses it into
 * seasonTeam, players, adminPhone and teamAdmins, and showSeasonTeam fills the views from those
 * fields. Changes go back to the server through updateTeamField, with either a new name from the
 * save button or a logo URL from the crop-and-upload path. Player state changes from the
 * long-press menu, deletions and OK results from PlayerSettingActivity all end by calling
 * initSeasonTeam again. The pressed player's ids are kept in fields between onCreateContextMenu
 * and onContextItemSelected.
 */
package net.renleria.admin;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.hjq.toast.Toaster;
import com.umeng.analytics.MobclickAgent;
import com.yalantis.ucrop.UCrop;

import java.util.ArrayList;
import java.util.List;

import net.renleria.AppCompatBaseActivity;
import net.renleria.assistant.R;
import net.renleria.common.adapter.TeamPlayerAdapter;
import net.renleria.live.biz.MatchBiz;
import net.renleria.live.db.SeasonTeam;
import net.renleria.live.db.SeasonTeamPlayer;
import net.renleria.live.model.ResponseData;
import net.renleria.manager.UserOrPlayerInfoManager;
import net.renleria.model.RefreshWebEvent;
import net.renleria.model.TeamAdmins;
import net.renleria.mvp.common.view.CategoryPopupWindow;
import net.renleria.network.error.ErrorUtil;
import net.renleria.network.response.RESTResponse;
import net.renleria.network.service.QiniuPicUploadService;
import net.renleria.network.service.TeamService;
import net.renleria.pojo.UploadTeam;
import net.renleria.publicalbum.FileUtils;
import net.renleria.util.CropUtils;
import net.renleria.util.LeagueAdminUtil;
import net.renleria.util.LogoGlide;
import net.renleria.util.LogoUrls;
import net.renleria.util.NetWorkAvaliable;
import net.renleria.util.PhoneCall;
import net.renleria.util.StringUtil;
import net.renleria.view.CustomProgressDialog;
import net.renleria.view.bigpicture.PicturePreviewActivity;

import org.greenrobot.eventbus.EventBus;

public class TeamDetailActivity extends AppCompatBaseActivity{

    /**
     * Static handle to the live screen, set in onCreate. onDestroy clears it only while it still
     * points to this activity, so an older instance being destroyed does not wipe a newer one.
     */
    public static TeamDetailActivity instance = null;
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.save_btn)
    public Button saveBtn;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.add_lay)
    public LinearLayout addLay;
    @BindView(R.id.tx_team_admins_value)
    public TextView txTeamAdminsValue;
    @BindView(R.id.ll_team_admins)
    public LinearLayout llTeamAdmins;
    @BindView(R.id.tx_admin_phone)
    public TextView mTxAdminPhone;
    @BindView(R.id.tx_admin_phone_value)
    public TextView mTxAdminPhoneValue;
    @BindView(R.id.admin_phone)
    public LinearLayout mAdminPhone;
    @BindView(R.id.team_name_line)
    public View mTeamNameLine;
    @BindView(R.id.admin_line)
    public View mAdminLine;
    /**
     * Lets onActivityResult tell a PlayerSettingActivity result apart from the photo results that
     * go to CropUtils.
     */
    private final static int playerSettingRequestCode = 0x000001c7;
    private CategoryPopupWindow categoryPopup;
    private TeamAdmins teamAdmins;
    @BindView(R.id.lv_team_player)
    public ListView seasonTeamPlayersLv;
    @BindView(R.id.tx_team_name_value)
    public EditText teamName;
    @BindView(R.id.tx_team_player_exist_hint)
    public TextView playerExistHint;
    private int selectedPosition;
    private SeasonTeam seasonTeam;
    private List<SeasonTeamPlayer> players;
    @BindView(R.id.iv_team_logo_value)
    public ImageView ivTeamLogo;
    @BindView(R.id.ll_team_logo)
    public LinearLayout ivTeamLineat;
    private CustomProgressDialog progressDialog;
    /**
     * leagueId, seasonId and teamId come from the intent. selectedPlayerId and selectedUserId are
     * filled by onCreateContextMenu.
     */
    private Long leagueId,seasonId,selectedUserId,selectedPlayerId,teamId;
    private String adminPhone;
    @BindView(R.id.list_layout)
    public LinearLayout listLayout;
    private TeamPlayerAdapter playerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.team_detail);
        progressDialog = CustomProgressDialog.createDialog(this,true);
        ButterKnife.bind(this);
        toolbarTitle.setText(R.string.tx_team_detail);
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.ic_back);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(this::onBackClick);
        addLay.setVisibility(View.VISIBLE);
        addLay.setOnClickListener(this::onAddClick);
        instance = this;

        // A missing extra becomes 0. updateTeamField sends nothing when leagueId is 0.
        leagueId = getIntent().getLongExtra("leagueId",0L);
        seasonId = getIntent().getLongExtra("seasonId", 0L);
        teamId = getIntent().getLongExtra("teamId",0L);

        teamName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Every edit compares the typed name with the loaded one, so save shows only for a
                // changed name. refreshSaveButton reads seasonTeam, which is null until the first
                // load completes, hence the NullPointerException catch.
                if(charSequence != null){
                    try {
                        refreshSaveButton(charSequence.toString());
                    }catch (NullPointerException e){
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Save starts visible. Once showSeasonTeam puts the loaded name into the field, the
        // watcher hides it again.
        saveBtn.setVisibility(View.VISIBLE);
        saveBtn.setOnClickListener(this::onSaveClick);
    }


    /**
     * Receives crop outcomes that CropUtils.handleResult routes here. A successful crop is
     * uploaded with QiniuPicUploadService. The new logo is shown from the absolute URL, the
     * relative URL is saved as a type 0 update, and the local cropped file is deleted.
     */
    private CropUtils.CropHandler cropHandler = new CropUtils.CropHandler() {
        @Override
        public void handleCropError(Intent result) {
            final Throwable cropError = UCrop.getError(result);
            if (cropError != null) {
                Toaster.show(cropError.getMessage());
            }
        }

        @Override
        public void handleCropResult(int cropType,String picPath, Uri imgUri, int tag) {
            QiniuPicUploadService.getInstance().doUploadImage(picPath,new QiniuPicUploadService.SimpleUploadImgCallback(){
                @Override
                public void onComplete(int responseCode, String relUrl, final String absUrl) {
                    super.onComplete(responseCode, relUrl, absUrl);
                    // The view changes and the save request are posted to the UI thread because
                    // they start from the upload callback.
                    runOnUiThread(() -> {
                        LogoGlide.team(absUrl)
                                .into(ivTeamLogo);
                        saveBtn.setVisibility(View.VISIBLE);
                        updateTeamField(relUrl,0);
                        FileUtils.delFile(picPath);
                    });
                }
            });

        }
    };


    /**
     * The menu titles are the string resources themselves, and onContextItemSelected matches the
     * chosen item by that text, so both methods must use the same strings. A retired player is
     * offered activate, a suspended player unsuspend, and any other state, "delete" included,
     * retire. Every state is also offered delete.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
        int position = info.position;
        // The pressed player's ids are stored in fields because onContextItemSelected reads them
        // from there.
        if(players != null && position < players.size()) {
            SeasonTeamPlayer player = players.get(position);
            selectedPlayerId = player.getSeasonTeamPlayerId();
            selectedUserId = player.getUserId();
            selectedPosition = position;
            if("retired".equals(player.getState())){
                menu.add(getString(R.string.tx_team_player_state_active));
                menu.add(getString(R.string.tx_team_player_state_delete));
            }else if("suspended".equals(player.getState())){
                menu.add(getString(R.string.tx_team_player_state_unsuspended));
                menu.add(getString(R.string.tx_team_player_state_delete));
            }else if("delete".equals(player.getState())){
                menu.add(getString(R.string.tx_team_player_state_toretire));
                menu.add(getString(R.string.tx_team_player_state_delete));
            }else{
                menu.add(getString(R.string.tx_team_player_state_toretire));
                menu.add(getString(R.string.tx_team_player_state_delete));
            }
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // LeagueAdminUtil is configured through static fields, and they must be set before
        // updateSeasonTeamPlayer runs. On success the listener reloads the team so the list shows
        // the new state.
        LeagueAdminUtil.context = this;
        LeagueAdminUtil.listener = new LeagueAdminUtil.RequestLinstener() {
            @Override
            public void onSuccess() {
                initSeasonTeam();
            }

            @Override
            public void onFail() {

            }
        };
        // Example: choosing the unsuspend title sends state "active". Any title that matches
        // neither branch, which here is the retire title, sends "retired".
        String msg = item.toString();
        if(getString(R.string.tx_team_player_state_active).equals(msg)
        || getString(R.string.tx_team_player_state_unsuspended).equals(msg)){
            LeagueAdminUtil.updateSeasonTeamPlayer(leagueId,seasonId,teamId,selectedPlayerId,"state","active");
        }else if(getString(R.string.tx_team_player_state_delete).equals(msg)) {
            deleteSeasonTeamPlayer(leagueId, seasonId, teamId, selectedPlayerId);
        }else {
            LeagueAdminUtil.updateSeasonTeamPlayer(leagueId, seasonId, teamId, selectedPlayerId, "state", "retired");
        }
        return true;
    }

    private void deleteSeasonTeamPlayer(final Long leagueId, final Long seasonId, final Long teamId, final Long stpid){
        // The ids are sent as decimal strings, for example 12 becomes "12". stpid is passed on so
        // a successful delete can also remove the local row.
        TeamService.getInstance().deleteSeasonTeamPlayer(leagueId+"",seasonId+"",teamId+"",stpid+"").subscribe(data -> onDeleteResult(stpid, data),
                                                                                                                    e-> Toaster.show(R.string.network_error_try));
    }
    private void dismissProgress(){
        if(progressDialog != null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }
    /**
     * The team is reloaded every time the screen returns, including after the photo picker or
     * player settings, and any open popup is closed.
     */
    @Override
    public void onResume() {
        super.onResume();
            MobclickAgent.onPageStart("球队设置");
            MobclickAgent.onResume(this);
        initSeasonTeam();
        if(categoryPopup != null){
            categoryPopup.disMissDialog();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("球队设置");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with data from player settings triggers a reload here. Every other
        // result, including a cancelled player-settings result, goes to CropUtils.handleResult,
        // which dispatches to cropHandler.
        if (resultCode == Activity.RESULT_OK && requestCode == playerSettingRequestCode && data != null) {
            initSeasonTeam();
        }else{
            CropUtils.handleResult(this,cropHandler,requestCode,resultCode,data);
        }
    }

    /**
     * With no admin user name, the admin row, the phone row and both divider lines are hidden. An
     * empty player list hides the hint and the list. Otherwise a new adapter is built on each
     * call, a tap opens player settings, and a long press opens the state menu.
     */
    private void showSeasonTeam(){
        if(seasonTeam != null) {
            // Setting the text fires the name watcher, which hides save because the field now
            // matches the loaded name.
            teamName.setText(seasonTeam.getShowName());
            LogoGlide.team(seasonTeam.getLogoUrl())
                    .into(ivTeamLogo);
        }
        // 队管理员
        if(teamAdmins != null && teamAdmins.getUserName() != null){
            txTeamAdminsValue.setText(teamAdmins.getUserName());
        }else {
            llTeamAdmins.setVisibility(View.GONE);
            mAdminPhone.setVisibility(View.GONE);
            mTeamNameLine.setVisibility(View.GONE);
            mAdminLine.setVisibility(View.GONE);
        }

        if(adminPhone != null){
            mTxAdminPhoneValue.setText(adminPhone);
            mAdminPhone.setOnClickListener(view -> dialAdminPhone(view));
        }

        if(players.size() <= 0){
            playerExistHint.setVisibility(View.GONE);
            listLayout.setVisibility(View.GONE);
        }else{

            listLayout.setVisibility(View.VISIBLE);
            playerExistHint.setVisibility(View.VISIBLE);
            playerAdapter = new TeamPlayerAdapter(players,TeamDetailActivity.this,leagueId);
            seasonTeamPlayersLv.setAdapter(playerAdapter);
            seasonTeamPlayersLv.setOnItemClickListener((adapterView, view, i, l) ->
               onPlayerItemClick(adapterView,view,i,l));
            registerForContextMenu(seasonTeamPlayersLv);
        }

    }


    /**
     * The dialog cannot be dismissed by touching outside it. Both onSeasonTeamLoaded and
     * onLoadError dismiss it before doing anything else.
     */
    public void initSeasonTeam(){
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        TeamService.getInstance().getSeasonTeamInfo(leagueId+"",seasonId+"",teamId+"").subscribe(data -> {
            onSeasonTeamLoaded(data);
        },e-> onLoadError(e));
    }

    private void refreshSaveButton(String seasonTeamName){
        // A team with no loaded name always shows save.
        if(seasonTeam.getShowName() != null) {
            if (seasonTeam.getShowName().equals(seasonTeamName)) {
                saveBtn.setVisibility(View.GONE);
            } else {
                saveBtn.setVisibility(View.VISIBLE);
            }
        }else{
            saveBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Status 1 deletes the local row by its key and reloads. Status 0 whose message contains the
     * fixed server text shows the cnt_delete toast. Any other answer is ignored.
     */
    private void onDeleteResult(Long stpid,ResponseData data){
        if(data != null && data.getStatus() == 1){
                    MatchBiz.seasonTeamPlayerDao.deleteByKey(stpid);
                    initSeasonTeam();
        }
        //判断能否删除
        else if(data.getStatus() == 0 && data.getMessage() != null && data.getMessage().contains("该球员在本赛本球队")){
            Toaster.show(getString(R.string.cnt_delete));
        }
    }

    /**
     * The message is a JSON array string. Index 0 is the team, 1 the player array, 4 the admin
     * phone and 5 the team admins, and 2 and 3 are not read. For example, a second element with
     * two objects yields two players. A status other than 1 closes the screen.
     */
    private void onSeasonTeamLoaded(ResponseData data){
        dismissProgress();
        if(data != null && data.getStatus() == 1){
            String result = data.getMessage();
            Gson gson = new Gson();
            JsonArray jsonArray = gson.fromJson(result,JsonArray.class);
            seasonTeam = gson.fromJson(jsonArray.get(0),SeasonTeam.class);
            JsonArray array = (JsonArray) jsonArray.get(1);
            players = new ArrayList<>();
            if(array != null && array.size() >0){
                for(int i = 0;i < array.size();i++){
                    players.add(gson.fromJson(array.get(i),SeasonTeamPlayer.class));
                }
            }
            adminPhone = gson.fromJson(jsonArray.get(4),String.class);
            teamAdmins = gson.fromJson(jsonArray.get(5),TeamAdmins.class);
            showSeasonTeam();
        }else{
            finish();
        }
    }

    /**
     * Every load failure closes the screen. The error's own detail is toasted only when a network
     * is available. Otherwise the generic network message is shown.
     */
    private void onLoadError(Throwable e){
        dismissProgress();
        if(NetWorkAvaliable.isNetworkAvailable(this)){
            ErrorUtil.toast(e);
        }else{
            Toaster.show(R.string.network_error_try);
        }
        finish();
    }

    private void dialAdminPhone(View view){
        PhoneCall.dial(TeamDetailActivity.this,adminPhone);
    }

    /**
     * The preview opens only when the team has a logo URL. The season team id is passed under the
     * "userid" key.
     */
    @OnClick(R.id.iv_team_logo_value)
    public void seeSeasonTeamLogo(){
        Intent intent = new Intent(TeamDetailActivity.this, PicturePreviewActivity.class);
        intent.putExtra("url", LogoUrls.handleImageUrl(seasonTeam.getLogoUrl()));
        intent.putExtra("isTeamLogo",true);
        intent.putExtra("userid", String.valueOf(seasonTeam.getSeasonTeamId()));
        if(seasonTeam.getLogoUrl() != null) {
            startActivity(intent);
        }
    }

    /**
     * The chosen photo comes back through onActivityResult to CropUtils and then to cropHandler.
     */
    @OnClick(R.id.ll_team_logo)
    public void setSeasonTeamLogo(){
        UserOrPlayerInfoManager.getInstance().choicePhoto(TeamDetailActivity.this,0);
    }

    private void onPlayerItemClick(AdapterView<?> adapterView, View view, int i, long l){
        SeasonTeamPlayer player = players.get(i);
        Intent intent = new Intent();
        intent.putExtra("player",player);
        intent.putExtra("leagueId",leagueId);
        intent.putExtra("seasonId",seasonId);
        // leagueId and seasonId travel as Long extras, but the team id is sent as a string under
        // "tid".
        intent.putExtra("tid",teamId+"");
        intent.setClass(TeamDetailActivity.this, PlayerSettingActivity.class);
        startActivityForResult(intent,playerSettingRequestCode);
    }

    private void onBackClick(View view){
        finish();
    }

    /**
     * RefreshWebEvent is posted so that subscribers can refresh after the popup reports a
     * deletion, and then the screen closes.
     */
    private void onCategoryDeleted(){
        EventBus.getDefault().post(new RefreshWebEvent());
        finish();
    }

    private void onAddClick(View view){
        // The popup is created once and reused. Its settings are reapplied on every click because
        // seasonTeam may have loaded since the last one. An unloaded team gives an empty season
        // team id.
        if (categoryPopup == null) {
            categoryPopup = new CategoryPopupWindow(this);
        }
        categoryPopup.setType(2);
        categoryPopup.setLeagueId(leagueId);
        categoryPopup.setSeasonId(seasonId);
        categoryPopup.setTeamId(teamId.toString());
        categoryPopup.setSeasonTeamId(seasonTeam != null ? String.valueOf(seasonTeam.getSeasonTeamId()) : "");
        categoryPopup.setOnDeleteListener(() -> onCategoryDeleted());
        categoryPopup.show(addLay);
    }

    private void onSaveClick(View view){
        // The checks run in this order: a name with any space, even in the middle, is rejected
        // first, then a blank name, then a length that StringUtil.isAllowLength refuses. Only a
        // name that passes all three is saved as a type 1 update.
        if(teamName.getText().toString().contains(" ")){
            Toaster.show("队名不能有空格");
            return;
        }
        if(teamName.getText().toString().trim().isEmpty()){
            Toaster.show("请输入队名");
            return;
        }
        if (!StringUtil.isAllowLength(teamName.getText().toString())) {
            Toaster.show(R.string.please_write_team_name);
            return;
        }
        updateTeamField(teamName.getText().toString(),1);
    }

    /**
     * type 0 saves value as the logo URL and type 1 as the team name. For a logo, the local
     * seasonTeam is updated before the server answers. A request error is shown for either
     * change.
     */
    private void updateTeamField(String value,int type) {

        UploadTeam uploadTeam = new UploadTeam();
        // When leagueId is 0 the method returns silently. Nothing is sent, and for a logo the
        // local seasonTeam keeps its old URL.
        if(leagueId != 0) {
            uploadTeam.setLeagueId(leagueId );
        }else {
            return;
        }
        uploadTeam.setTeamId(teamId);
        if(type == 0){
            uploadTeam.setLogoUrl(value);
            seasonTeam.setLogoUrl(value);
        }else{
            uploadTeam.setTeamName(value);
        }
        TeamService.getInstance().updateTeamInfo(uploadTeam).subscribe(result -> onUpdateResult(type,result), e->{
            Toaster.show("修改失败，请重试");
        });
    }

    /**
     * State 1 toasts success for a logo and closes the screen after a name change. State 0 shows
     * the server's message, or the fixed fallback when that message is null. A null result or any
     * other state does nothing.
     */
    private void onUpdateResult(int type,RESTResponse result){
        if(result != null && result.getState() == 1){
            if (type == 0) {
                Toaster.show(R.string.upload_pic_success);
            }else{
                finish();
            }
        }
        else if(result != null && result.getState() == 0){
            Toaster.show(result.getMessage() != null ? result.getMessage() : "修改失败，请重试");
        }
    }
}
