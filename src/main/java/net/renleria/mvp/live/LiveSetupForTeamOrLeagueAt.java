/*
 * Screen where a user sets a cover image and a title before starting a live stream for a team or
 * league. The picked image is cropped and uploaded, then shown as the cover. The confirm button
 * checks the network, the cover and the title, then asks the server for the user's authentication
 * state before moving on to LiveVideoQualityActivity. The activity listens on EventBus, so a
 * LeagueLiveEvent can trigger that step and a StartLiveSuccessEvent closes the screen.
 */
package net.renleria.mvp.live;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.umeng.analytics.MobclickAgent;
import com.yalantis.ucrop.UCrop;

import java.io.File;

import net.renleria.account.aty.AuthenticationIdentifyOperationActivity;
import net.renleria.assistant.R;
import net.renleria.chinaSportLive.LiveVideoQualityActivity;
import net.renleria.chinaSportLive.event.StartLiveSuccessEvent;
import net.renleria.manager.UserOrPlayerInfoManager;
import net.renleria.network.service.AuthenticationService;
import net.renleria.network.service.QiniuPicUploadService;
import net.renleria.util.CLog;
import net.renleria.util.CoverManager;
import net.renleria.util.CropUtils;
import net.renleria.util.NetWorkAvaliable;
import net.renleria.util.SharedPreferencesUtil;
import net.renleria.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 未与比赛绑定的直播设置界面
 */
public class LiveSetupForTeamOrLeagueAt extends AppCompatActivity {

    @BindView(R.id.toolbar_title)
    public TextView         mToolbarTitle;
    @BindView(R.id.toolbar)
    public Toolbar          mToolbar;
    @BindView(R.id.not_bind_schedule_cover)
    public ImageView        mCover;
    @BindView(R.id.et_not_bind_live_title)
    public EditText         mEditText;
    /**
     * Set only after an upload completes and the image loads; the confirm button uses its presence
     * to decide whether a cover exists.
     */
    public Bitmap   coverBitmap;
    /**
     * Uploaded cover address taken from the upload callback; saved to preferences when the quality
     * screen is opened.
     */
    public String   coverUrl;
    public String   itemId;
    public int      itemType;
    public String   itemName;
    public File     coverFile;
    public String   liveTitle;
    public static final int TEAM_CHOICE_TYPE = 2;
    public static final int LEAGUE_CHOICE_TYPE = 3;


    /**
     * Receives crop results that onActivityResult routes through CropUtils.handleResult.
     */
    public CropUtils.CropHandler cropHandler = new CropUtils.CropHandler() {
        @Override
        public void handleCropError(Intent result) {
            Throwable err = UCrop.getError(result);
            if (err != null)
                ToastUtil.makeShortText(LiveSetupForTeamOrLeagueAt.this, err.getMessage());
        }

        @Override
        public void handleCropResult(int uploadType, String path, Uri resultUri, int uploadsWay) {
            // The cropped file is uploaded first; coverUrl is set and the local file loaded only
            // in the completion callback, so the preview and coverBitmap appear only after the
            // upload finishes.
            QiniuPicUploadService.getInstance().doUploadImage(path, new QiniuPicUploadService.SimpleUploadImgCallback() {
              @Override
              public void onComplete(int key, String info, String res) {
                coverUrl = info;
                // The load is posted to the UI thread because it updates mCover; both Glide caches
                // are skipped, so a file at the same path is read fresh each time.
                runOnUiThread(() -> Glide.with(LiveSetupForTeamOrLeagueAt.this)
                        .load(path).asBitmap()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .dontAnimate()
                        .into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                Glide.clear(mCover);
                                mCover.setImageBitmap(resource);
                                coverBitmap = resource;
                            }
                        }));

              }
            });
        }
    };

    /**
     * Opens the screen for a league: the id is sent as a string and the type as
     * LEAGUE_CHOICE_TYPE, and initViews reads both back.
     */
    public static void startLeagueLiveConfigActivity(Context mContext,long leagueId,String leagueName){
        Intent intent = new Intent(mContext, LiveSetupForTeamOrLeagueAt.class);
        intent.putExtra("choice_item_type",LEAGUE_CHOICE_TYPE);
        intent.putExtra("choice_item_id",String.valueOf(leagueId));
        intent.putExtra("choice_item_name",leagueName);
        mContext.startActivity(intent);
    }

    /**
     * Resets fontScale to 1 on every lookup, so text sizes ignore the system font size setting.
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        if (configuration.fontScale != 1.0f) {
            configuration.fontScale = 1.0f;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // A font size change arrives here; calling getResources reapplies the fixed scale before
        // the normal handling runs.
        if (newConfig.fontScale != 1.0f)
            getResources();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        CropUtils.handleResult(this, cropHandler, requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_setup);
        // Binding must come before initViews, which uses the bound views; the EventBus
        // registration is undone in onDestroy.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initViews();
    }

    private void initViews() {
        mToolbarTitle.setText(getString(R.string.live_setup_hint));
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(view -> finish());
        // The cursor stays hidden until the title field is tapped, which onCLick handles.
        mEditText.setCursorVisible(false);

         itemId = getIntent().getStringExtra("choice_item_id");
         // itemType falls back to 0 when the extra is missing, and the string extras are null in
         // that case.
         itemType = getIntent().getIntExtra("choice_item_type",0);
         itemName = getIntent().getStringExtra("choice_item_name");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("直播设置");
        MobclickAgent.onResume(this);
        // Shows the stored cover again when the screen resumes.
        if (coverBitmap != null && mCover != null) {
            mCover.setImageBitmap(coverBitmap);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("直播设置");
        MobclickAgent.onPause(this);
    }

    @OnClick({R.id.btn_not_bind_schedule_confirm, R.id.et_not_bind_live_title, R.id.not_bind_schedule_cover})
    public void onCLick(View view) {
        switch (view.getId()) {
            case R.id.btn_not_bind_schedule_confirm:
                if (NetWorkAvaliable.isNetworkAvailable(this)) {
                    // Checks run in order: network, then a loaded cover, then a non-empty title;
                    // the first failure shows its hint and stops.
                    if (coverBitmap == null) {
                        ToastUtil.makeShortText(this, R.string.upload_live_cover);
                        return;
                    }
                    liveTitle = mEditText.getText().toString();
                    if (TextUtils.isEmpty(liveTitle)) {
                        ToastUtil.makeShortText(this, R.string.input_live_hint);
                        return;
                    }
                    AuthenticationService.getInstance().checkAuthStatus()
                        .subscribe(state -> {
                            // State 1 moves on to the quality screen, states 2 and 3 show the
                            // server's message, and any other state opens the identity
                            // authentication screen.
                            if (state.getState()==1){
                                startVideoQualityActivity();
                            } else if (state.getState()==2 || state.getState()==3){
                                ToastUtil.makeShortText(this,state.getMessage());
                            } else {
                                AuthenticationIdentifyOperationActivity.startAuthenticationIdentifyFromLeagueLive(this);
                            }
                        }, e -> {
                            CLog.error("livetest","start live check status:"+e.getMessage());
                            ToastUtil.badNetWork(this);
                        });
                } else {
                    ToastUtil.badNetWork(this);
                }
                break;
            case R.id.not_bind_schedule_cover:
                // The photo choice goes through UserOrPlayerInfoManager with category 1, and the
                // crop result comes back through onActivityResult.
                UserOrPlayerInfoManager.getInstance().choicePhoto(this, 1);
                break;
            case R.id.et_not_bind_live_title:
                mEditText.setCursorVisible(true);
                break;
        }
    }

    private void startVideoQualityActivity() {
        // Writes the cover bitmap to a file; if that returns null, no screen opens and no message
        // is shown.
        coverFile = CoverManager.getInstance().getCoverFile(coverBitmap);
        if (!TextUtils.isEmpty(coverUrl)) {
            SharedPreferencesUtil.setString("live_cover", coverUrl);
        }
        if (null != coverFile) {
            // itemId is passed twice: once in the id position and again next to itemType.
            startActivity(LiveVideoQualityActivity.newIntent(LiveSetupForTeamOrLeagueAt.this, false, itemId, itemName, coverFile.getPath(), liveTitle, itemId, itemType));
        }
    }

    /**
     * Posting this event starts the quality screen with the current cover and title, the same step
     * that an auth state of 1 leads to.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHandleLeagueLiveEvent(LeagueLiveEvent e){
        if (e == null) return;
        startVideoQualityActivity();
    }

    /**
     * Closes this screen once a stream has started.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStartLiveSuccessEvent(StartLiveSuccessEvent startLiveSuccessEvent){
        if (startLiveSuccessEvent==null) {
            return;
        }
        finish();
    }

}
