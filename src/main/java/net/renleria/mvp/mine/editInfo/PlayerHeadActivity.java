/*
 * Shows a player's current head photo and lets the user replace it. A tap on the photo or on the
 * upload button opens the photo chooser, and its result comes back through onActivityResult to
 * CropUtils, which calls cropHandler. A finished crop is uploaded as a file, and the returned path
 * is saved on the player with newUpdatePlayer. On success the image and headUrl are updated.
 * Leaving by back or by the toolbar returns RESULT_OK whenever headUrl is not empty.
 */
package net.renleria.mvp.mine.editInfo;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.toast.Toaster;
import com.umeng.analytics.MobclickAgent;
import com.yalantis.ucrop.UCrop;

import java.io.File;

import net.renleria.assistant.R;
import net.renleria.manager.UserOrPlayerInfoManager;
import net.renleria.network.error.ErrorUtil;
import net.renleria.network.response.RESTResponse;
import net.renleria.network.service.PicUploadService;
import net.renleria.network.service.PlayerService;
import net.renleria.pojo.UploadPlayer;
import net.renleria.util.CropUtils;
import net.renleria.util.LogoGlide;

public class PlayerHeadActivity extends AppCompatActivity {

    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.iv_head_photo)
    public ImageView mPhoto;

    /**
     * headUrl starts from the intent and is replaced by the uploaded path after a successful save;
     * userId names the player being updated.
     */
    private String headUrl,userId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_head);
        ButterKnife.bind(this);
        init();
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        // Forces a font scale of 1 on every lookup, so the screen ignores the system font size.
        // For example, a scale of 1.3 is reset to 1 before the resources are returned.
        if (configuration.fontScale != 1) {
            configuration.fontScale = 1;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Reapplies the fixed scale before the base class handles the new configuration.
        if (newConfig.fontScale != 1)
            getResources();
        super.onConfigurationChanged(newConfig);
    }

    public void init() {
        toolbarTitle.setText(getString(R.string.player_head));
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.ic_back);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(view -> onNavigationClick(view));
        headUrl = getIntent().getStringExtra("head_url");
        userId = getIntent().getStringExtra("userId");
        // The current photo is loaded in the player style, while a newly uploaded one is shown in
        // the user style in onUploadResponse.
        LogoGlide.player(headUrl).into(mPhoto);
    }

    private void onNavigationClick(View view) {
        if (!TextUtils.isEmpty(headUrl)) {
            // headUrl is also filled from the intent, so a screen opened with a photo returns
            // RESULT_OK even when nothing was changed.
            setResult(Activity.RESULT_OK, getIntent());
        }
        this.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // CropUtils decides from the request and result codes whether to call cropHandler.
        CropUtils.handleResult(this, cropHandler, requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        if (!TextUtils.isEmpty(headUrl)) {
            setResult(Activity.RESULT_OK, getIntent());
        }
        super.onBackPressed();
    }

    /**
     * Created when the activity is constructed, so it is ready before onActivityResult can use it.
     */
    private CropUtils.CropHandler cropHandler = new CropUtils.CropHandler() {
        @Override
        public void handleCropError(Intent data) {
            final Throwable cropError = UCrop.getError(data);
            if (cropError != null) {
                Toast.makeText(PlayerHeadActivity.this, cropError.getMessage(), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(PlayerHeadActivity.this, "", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void handleCropResult(int portraitCatagory, String path, Uri resultUri, int tag) {
            // Only category 0 is handled here; other categories and the tag are ignored.
            if (portraitCatagory == 0) {
                final File cropFile = new File(path);
                PicUploadService.getInstance().doUploadPhoto(PicUploadService.PhotoType.PLAYER, cropFile)
                        .subscribe(logoPath -> saveLogo(cropFile, logoPath),
                                throwable -> onCropLogoError(cropFile, throwable));
            }
        }

        private void saveLogo(File cropFile, String logoPath) {
            if (logoPath != null) {
                // The local crop file is deleted right after the save request is started, not
                // after it finishes.
                uploadPlayerHead(logoPath);
                removeLogoFile(cropFile);
            }
        }

        private void onCropLogoError(File cropFile, Throwable throwable) {
            // On upload failure the crop file is removed and the error is shown as a toast.
            removeLogoFile(cropFile);
            ErrorUtil.toast(throwable);
        }
    };

    private void removeLogoFile(File cropFile) {
        if (cropFile != null) {
            cropFile.delete();
        }
    }


    private void uploadPlayerHead(String headPath) {
        UploadPlayer uploadPlayer = new UploadPlayer();
        uploadPlayer.setHeadPath(headPath);
        uploadPlayer.setUserId(userId);
        PlayerService.getInstance().newUpdatePlayer(uploadPlayer).subscribe(uploadPlayerResult -> onUploadResponse(headPath, uploadPlayerResult),
                throwable -> ErrorUtil.toast(throwable));
    }

    private void onUploadResponse(String logoPath, RESTResponse restResponse) {
        // Only state 1 counts as success. A null response or any other state shows the failure
        // toast and keeps the old photo and headUrl.
        if (restResponse != null && restResponse.getState() == 1) {
            Toaster.show(R.string.upload_pic_success);
            LogoGlide.user(logoPath).into(mPhoto);
            headUrl = logoPath;
        } else {
            Toaster.show(R.string.upload_pic_fail);
        }
    }

    @OnClick({R.id.btn_upload, R.id.iv_head_photo})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_head_photo:
            case R.id.btn_upload:
                // The photo and the button both open the same chooser.
                UserOrPlayerInfoManager.getInstance().choicePhoto(this, 1);
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("球员头像上传");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("球员头像上传");
        MobclickAgent.onResume(this);
    }

}
