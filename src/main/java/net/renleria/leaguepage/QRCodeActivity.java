/*
 * Shows a QR code for a league or a team, chosen by the integer path extra, and lets the user save
 * or share the card that holds it. onCreate reads the extras. Path 1 or 2 then loads league data
 * and path 3 or 4 loads team data, each behind a progress dialog. Each success handler stores the
 * loaded object, builds the URL in buildQrUrl, renders it in showQrCode and fills the logo, name,
 * hint and schedule views. Saving and sharing both capture the same card view through its drawing
 * cache, so each reflects what the card shows at click time.
 */
package net.renleria.leaguepage;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.toast.Toaster;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import net.renleria.AppCompatBaseActivity;
import net.renleria.assistant.R;
import net.renleria.common.Constants;
import net.renleria.mvp.share.ShareContentManager;
import net.renleria.mvp.share.ShareManager;
import net.renleria.network.error.ErrorUtil;
import net.renleria.network.pojo.LeagueInfo;
import net.renleria.network.pojo.legacy.LeagueEntryNew;
import net.renleria.network.service.LeagueService;
import net.renleria.network.service.TeamService;
import net.renleria.pojo.RestCodeResponse;
import net.renleria.pojo.TeamBaseInfo;
import net.renleria.util.AppUtils;
import net.renleria.util.DisplayUtil;
import net.renleria.util.EncodingHandler;
import net.renleria.util.LogoGlide;
import net.renleria.util.StringUtil;
import net.renleria.view.CircleImageView;
import net.renleria.view.CustomProgressDialog;

import rx.Observable;

/**
 * The public view fields below are set by QRCodeActivity_ViewBinding when ButterKnife.bind runs in
 * onCreate, and unbind sets them back to null.
 */
public class QRCodeActivity extends AppCompatBaseActivity {
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.qr_code_bitmap)
    public ImageView mQRBitmap;
    @BindView(R.id.qr_team_or_league_name)
    public TextView mTeamOrLeagueName;
    @BindView(R.id.qr_team_time)
    public TextView mTeamTime;
    @BindView(R.id.qr_icon)
    public CircleImageView mTeamIcon;
    @BindView(R.id.frame_layout_qr)
    public FrameLayout mFrameLayout;
    @BindView(R.id.ic_qr_layout)
    public FrameLayout ic_qr_layout;
    @BindView(R.id.qr_code_main_layout)
    public LinearLayout mMainLayout;
    @BindView(R.id.ll_save_bitmap_layout)
    public CardView mSaveBitmap;
    @BindView(R.id.team_or_league_hint)
    public TextView mTeamOrLeagueHint;
    @BindView(R.id.cancel)
    public TextView cancel;
    private String logTag = "QRCodeActivity===";
    private CustomProgressDialog progressDialog;
    public LeagueInfo leagueInfo;
    private LeagueEntryNew leagueEntry;
    private String name;
    private long leagueId;
    /**
     * Selects the mode. 1 and 2 load a league, and 2 also loads its entry data; 3 and 4 load a
     * team. Any other value, including the default 0, loads nothing.
     */
    public int path;
    public TeamBaseInfo teamInfo;
    private String teamId;

    /**
     * Used for paths 3 and 4; the time line stays hidden because loadTeam already made it
     * invisible.
     */
    private void showTeamInfo(TeamBaseInfo teamBaseInfo) {
        LogoGlide.team(teamBaseInfo.getLogoUrl()).into(mTeamIcon);
        name = teamBaseInfo.getName();
        mTeamOrLeagueName.setText(teamBaseInfo.getName());
    }

    /**
     * Creates the dialog once and reuses it on later calls. Touching outside does not close it,
     * and if it is cancelled, onProgressCancel finishes the activity. The isDestroyed check keeps
     * it from being shown on a destroyed window.
     */
    private void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = CustomProgressDialog.createDialog(this, true);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setOnCancelListener(this::onProgressCancel);
        }
        if (progressDialog != null && !progressDialog.isShowing() && !isDestroyed()) {
            progressDialog.show();
        }
    }

    /**
     * For save, the toast shows the full path of the written file; getFile is called twice there
     * but returns the same path, since that path depends only on leagueId.
     */
    @OnClick({R.id.cancel, R.id.qr_share, R.id.qr_save})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                finish();
                break;
            case R.id.qr_save:
                if (saveQrBitmap()) {
                    Toaster.show(getString(R.string.hint_SQ_saved) + getFile().getParent() + "/" + getFile().getName());
                } else {
                    Toaster.show(R.string.save_picture_failed);
                }
                break;
            case R.id.qr_share:
                shareQrCode();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.share_qr_code_activity);
        // Binding must come right after setContentView and before any view field is used.
        ButterKnife.bind(this);
        toolbarTitle.setText(StringUtil.getStringId(R.string.share) + StringUtil.getStringId(R.string.qr_code));
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.ic_back);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(this::onBackClick);
        // Must run before the path dispatch, which reads path, and before the loaders, which read
        // leagueId and teamId.
        readIntentExtras();
        if (path == 1 || path == 2)
            loadLeague();
        else if (path == 3 || path == 4)
            loadTeam();
    }

    /**
     * For path 2, zip waits until both leagueInfo and leagueEntry have emitted, pairs their
     * results in that order, and sends an error from either request to onLeagueEntryError. Path 1
     * fetches only the league info.
     */
    private void loadLeague() {
        showProgressDialog();
        if (path == 2) {
            Observable.zip(LeagueService.getInstance().leagueInfo(leagueId),
                    LeagueService.getInstance().leagueEntry("" + leagueId), Pair::create).subscribe(pair -> {
                        onLeagueEntryLoaded(pair);
                    }, e -> {
                        onLeagueEntryError(e);
                    });
        } else {
            LeagueService.getInstance().leagueInfo(leagueId).subscribe(leagueInfo -> onLeagueInfoLoaded(leagueInfo), e -> onLeagueInfoError(e));
        }
    }

    /**
     * Teams show no schedule, so the time line is hidden before the request; the hint text depends
     * on whether path is 3 or 4.
     */
    private void loadTeam() {
        showProgressDialog();
        mTeamTime.setVisibility(View.INVISIBLE);
        if (path == 3) {
            mTeamOrLeagueHint.setText(StringUtil.getStringId(R.string.qr_code_team_hint));
        } else {
            mTeamOrLeagueHint.setText(StringUtil.getStringId(R.string.qr_code_join_team_hint));
        }
        TeamService.getInstance().getTeamInfo("" + teamId).subscribe(teamBaseInfo -> onTeamInfoLoaded(teamBaseInfo), e -> {
            onTeamInfoError(e);
        });
    }

    /**
     * Path 1 reads the id from leagueInfo, so the field must be set before this call; path 2 uses
     * the leagueId extra. Paths 3, 4 and any other value give the same team address ending in
     * teamId, e.g. teamId "42" ends the URL with /mb/team/42.
     */
    private String buildQrUrl() {
        String qrUrl;
        if (path == 1) {
            qrUrl = Constants.API_BASE_URL + "league?leagueId=" + leagueInfo.getLeagueId();
        } else if (path == 2) {
            qrUrl = AppUtils.joinLeagueTeamUrl(leagueId);
        } else if (path == 3) {
            qrUrl = "http://www.teamhub.example/mb/team/" + teamId;
        } else {
            qrUrl = "http://www.teamhub.example/mb/team/" + teamId;
        }
        return qrUrl;
    }

    /**
     * The progress dialog is closed inside showQrCode. The casts rely on the zip order: first is
     * the league info, second the entry response whose data is a LeagueEntryNew. Both fields are
     * set before buildQrUrl and showLeagueInfo read them.
     */
    private void onLeagueEntryLoaded(Pair pair) {
        this.leagueInfo = (LeagueInfo) pair.first;
        leagueEntry = (LeagueEntryNew) ((RestCodeResponse) pair.second).getData();
        String personalUrl = buildQrUrl();
        showQrCode(personalUrl);
        showLeagueInfo(leagueInfo, leagueEntry);
    }

    /**
     * Either zipped request failing lands here, so no QR code or league details are shown; an
     * error toast from ErrorUtil is followed by a generic retry message.
     */
    private void onLeagueEntryError(Throwable e) {
        ErrorUtil.toast(e);
        dismissProgressDialog();
        Toaster.show(R.string.data_error_try);
    }

    /**
     * The field is assigned before buildQrUrl, which reads it for path 1. A null entry is passed
     * because path 1 takes its schedule times from leagueInfo only.
     */
    private void onLeagueInfoLoaded(LeagueInfo leagueInfo) {
        dismissProgressDialog();
        this.leagueInfo = leagueInfo;
        String personalUrl = buildQrUrl();
        showQrCode(personalUrl);
        showLeagueInfo(this.leagueInfo, null);
    }

    private void onLeagueInfoError(Throwable e) {
        ErrorUtil.toast(e);
        dismissProgressDialog();
        Toaster.show(R.string.data_error_try);
    }

    /**
     * The progress dialog is closed inside showQrCode.
     */
    private void onTeamInfoLoaded(TeamBaseInfo teamBaseInfo) {
        this.teamInfo = teamBaseInfo;
        String personalUrl = buildQrUrl();
        showQrCode(personalUrl);
        showTeamInfo(teamBaseInfo);
    }

    /**
     * Unlike the league error handlers, this shows only the ErrorUtil toast.
     */
    private void onTeamInfoError(Throwable e) {
        dismissProgressDialog();
        ErrorUtil.toast(e);
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onProgressCancel(DialogInterface dialog) {
        finish();
    }

    private void dismissProgressDialog() {
        // Dismissing only a showing dialog on a live window avoids errors from a dialog whose
        // window is already gone.
        if (progressDialog != null && progressDialog.isShowing() && !isDestroyed()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Missing extras read as 0, 0 and null. The screen closes with a toast only when leagueId is 0
     * and teamId is null or empty; either one alone is enough to continue.
     */
    private void readIntentExtras() {
        leagueId = getIntent().getLongExtra("leagueId", 0);
        path = getIntent().getIntExtra("path", 0);
        teamId = getIntent().getStringExtra("teamId");
        if (leagueId == 0 && TextUtils.isEmpty(teamId)) {
            Toaster.show(R.string.data_error_try);
            finish();
        }
    }

    /**
     * Renders the card view from its drawing cache into the file from getFile(). It then
     * broadcasts a media scan so galleries pick up the image. Returns false on an I/O error.
     */
    private boolean saveQrBitmap() {
        // With the drawing cache enabled, getDrawingCache returns a bitmap of the card as
        // currently drawn; shareQrCode captures it the same way.
        mSaveBitmap.setDrawingCacheEnabled(true);
        mSaveBitmap.buildDrawingCache();
        Bitmap bitmana = mSaveBitmap.getDrawingCache();
        File file = getFile();

        FileOutputStream fos;
        try {
            fos = new FileOutputStream(file);
            // PNG is lossless, so the quality value 100 does not change the output.
            bitmana.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            Intent intent =
                    new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            String file2 = file.getAbsolutePath();
            Uri uri = Uri.fromFile(new File(file2));
            intent.setData(uri);
            sendBroadcast(intent);
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Shows the time line only when both times are non-empty. If both fall in the same year, the
     * end part drops the year: path 1 shows dates only, and other paths add hours and minutes.
     * E.g. path 1 with both dates in one year gives the full start date, a dash, then the end
     * month and day.
     */
    private void showScheduleTime(String startTime, String endTime, int path) {
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            String startYear = AppUtils.srtGetYear(startTime);
            String endYear = AppUtils.srtGetYear(endTime);
            boolean sameYear = AppUtils.compareTime(startYear, endYear);
            String scheduletime = "";
            if (sameYear) {
                if (path == 1) {
                    scheduletime = AppUtils.ymdDianFormat(startTime) + " - " + AppUtils.getMmDd(endTime);
                } else {
                    scheduletime = AppUtils.ymdHmTime(startTime) + " - " + AppUtils.getMmDdHM(endTime);
                }
            } else {
                if (path == 1) {
                    scheduletime = AppUtils.ymdDianFormat(startTime) + " - " + AppUtils.ymdDianFormat(endTime);
                } else {
                    scheduletime = AppUtils.ymdHmTime(startTime) + " - " + AppUtils.ymdHmTime(endTime);
                }
            }
            mTeamTime.setVisibility(View.VISIBLE);
            mTeamTime.setText(scheduletime);
        } else {
            mTeamTime.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Captures the card as saveQrBitmap does and passes the same UMImage as both share images.
     * Results from the share targets come back through onActivityResult.
     */
    private void shareQrCode() {
        mSaveBitmap.setDrawingCacheEnabled(true);
        mSaveBitmap.buildDrawingCache();
        Bitmap bitmana = mSaveBitmap.getDrawingCache();
        UMImage image = new UMImage(QRCodeActivity.this, bitmana);
        image.compressStyle = UMImage.CompressStyle.QUALITY;
        ShareManager.getInstance().initShare(this, image, image);
        ShareContentManager.getInstance().setPlayerPosterShareInfo();
        ShareManager.getInstance().showShareWindow(5);
    }

    /**
     * Path 1 takes the schedule from leagueInfo and may receive a null entry; path 2 takes it from
     * leagueEntry and is reached only through onLeagueEntryLoaded.
     */
    private void showLeagueInfo(LeagueInfo leagueInfo, LeagueEntryNew leagueEntry) {
        LogoGlide.league(leagueInfo.getEmblemUrl()).into(mTeamIcon);
        name = leagueInfo.getLeagueName();
        mTeamOrLeagueName.setText(leagueInfo.getLeagueName());
        if (path == 1) {
            mTeamOrLeagueHint.setText(StringUtil.getStringId(R.string.qr_code_league_hint));
            showScheduleTime(leagueInfo.getScheduleStartTime(), leagueInfo.getScheduleEndTime(), 1);
        } else if (path == 2) {
            mTeamOrLeagueHint.setText(StringUtil.getStringId(R.string.qr_code_league_join_hint));
            showScheduleTime(leagueEntry.getStartTime(), leagueEntry.getEndTime(), 2);
        }
    }

    /**
     * Encodes the URL at a size of 138 dp converted to pixels. On success ic_qr_layout is hidden;
     * on any exception the whole QR frame is hidden instead. Both branches dismiss the progress
     * dialog, and this is how every success handler closes it.
     */
    private void showQrCode(String personalUrl) {
        try {
            Bitmap bitmap = EncodingHandler.createQRCode(personalUrl, DisplayUtil.dip2px(this, 138));
            mQRBitmap.setImageBitmap(bitmap);
            ic_qr_layout.setVisibility(View.GONE);
            dismissProgressDialog();
        } catch (Exception e) {
            dismissProgressDialog();
            mFrameLayout.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    /**
     * Builds a Teamhub folder inside the public Pictures directory and creates only that last
     * folder if it is missing. The file name uses only leagueId, e.g. 7 gives share_qr_7.png. Team
     * paths without a leagueId extra give share_qr_0.png, and a later save with the same name
     * overwrites the earlier file.
     */
    public File getFile() {
        File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        file = new File(file.getAbsolutePath() + File.separator + "Teamhub");
        if (!file.exists()) {
            file.mkdir();
        }
        String calcuteName = "share_qr_" + leagueId + ".png";
        file = new File(file, calcuteName);
        return file;
    }

    /**
     * Pins the font scale to 1.0 so that the system font size setting does not affect the layout.
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        if (configuration.fontScale != 1) {
            configuration.fontScale = 1;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    /**
     * Forwards the result so the share SDK can finish share flows started by shareQrCode.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (newConfig.fontScale != 1)//非默认值
        {
            // Calling getResources applies the pinned font scale again before the superclass
            // handles the change.
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Closes any share window still open when the user returns from a share target.
        ShareManager.getInstance().disMissDialog();
    }
}
