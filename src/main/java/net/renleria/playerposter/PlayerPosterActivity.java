/*
 * Builds a shareable poster of one player's statistics for one schedule, and lets the viewer save
 * it as a PNG, share it, follow the player or open their home page. onCreate binds the views, then
 * init reads the schedule and user ids and draws a QR code for the schedule detail link. loadData
 * zips the schedule head request with the player statistics request and fills the fields. It then
 * fills the header, inflates one of two poster layouts and calls loadUserInfo, which fetches the
 * follow state and the icon. Saving and sharing both snapshot the root view through captureBitmap,
 * and the follow button reads the mUserNewInfo that loadUserInfo stores.
 */
package net.renleria.playerposter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import net.renleria.AppCompatBaseActivity;
import net.renleria.assistant.R;
import net.renleria.biz.AccountBiz;
import net.renleria.manager.AttentionManager;
import net.renleria.manager.LoginManager;
import net.renleria.manager.UmengManager;
import net.renleria.mvp.customInteface.AttentionInterface;
import net.renleria.mvp.db.PlayerStatistics;
import net.renleria.mvp.scheduleIntro.NewSchedule;
import net.renleria.mvp.share.ShareContentManager;
import net.renleria.mvp.share.ShareManager;
import net.renleria.mvp.userInfo.home.UserHomePageActivity;
import net.renleria.network.Obs;
import net.renleria.network.error.ErrorUtil;
import net.renleria.network.pojo.UserPlayerStatistics;
import net.renleria.network.service.PlayerService;
import net.renleria.network.service.ScheduleService;
import net.renleria.network.service.UserService;
import net.renleria.usermainpage.UserNewInfo;
import net.renleria.util.AppUtils;
import net.renleria.util.CLog;
import net.renleria.util.CoverManager;
import net.renleria.util.DisplayUtil;
import net.renleria.util.EncodingHandler;
import net.renleria.util.ToastUtil;
import net.renleria.view.CircleImageView;
import net.renleria.view.CustomProgressDialog;
import net.renleria.view.dialog.cancelAttentionDialog;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

public class PlayerPosterActivity extends AppCompatBaseActivity implements View.OnClickListener {

    /**
     * Template for the QR code: init replaces the literal token $scheduleID with the schedule id,
     * so id 42 ends the query with scheduleId=42.
     */
    public static final String scheduleDetailUrl = "http://m.sports.example/schedule/detail?scheduleId=$scheduleID";

    public static final String posterTag = "poster";

    @BindView(R.id.player_poster_background)
    public View mPosterRootView;

    /**
     * setupPoster creates only one of these two, chosen by isSimpleStatistics; the other stays
     * null.
     */
    public SimplePoster simplePoster;
    public DetailPoster detailPoster;
    /**
     * A ViewStub can be inflated only once, and setupPoster inflates exactly one of the two stubs
     * per load.
     */
    @BindView(R.id.view_stub_simple) public ViewStub mSimpleViewStub;
    @BindView(R.id.view_stub_detail) public ViewStub mDetailViewStub;

    @BindView(R.id.poster_player_icon) public CircleImageView mPosterPlayerIcon;
    @BindView(R.id.poster_player_name) public TextView mPosterPlayerName;
    @BindView(R.id.poster_player_team) public TextView mPosterPlayerTeam;
    @BindView(R.id.poster_player_attention) public TextView mPlayerAttention;
    @BindView(R.id.poster_player_schedule_time) public TextView mPosterPlayerTime;

    @BindView(R.id.poster_home_team_score) public TextView mPosterHomeTeamScore;
    @BindView(R.id.poster_home_team_name) public TextView mPosterHomeTeamName;
    @BindView(R.id.poster_away_team_score) public TextView mPosterAwayTeamScore;
    @BindView(R.id.poster_away_team_name) public TextView mPosterAwayTeamName;
    @BindView(R.id.poster_bottom_container) public View mPosterBottomContainer;
    @BindView(R.id.poster_player_qr_code_image) public ImageView mPosterQrCodeImage;

    @BindView(R.id.poster_player_back) public View mBack;
    @BindView(R.id.poster_player_save) public View mSave;
    @BindView(R.id.poster_player_share) public View mShare;
    @BindView(R.id.player_poster_share_bottom_hinte_message) public View mBottomShareRemindText;

    /**
     * Button labels for the two follow states, swapped by loadUserInfo, attention and the unfollow
     * dialog.
     */
    @BindString(R.string.renleria_common_follow_text) public String mFollowString;
    @BindString(R.string.renleria_common_has_follow_text) public String mHasFollowString;

    /**
     * Read from the intent extras in init, defaulting to 0. Both ids feed the network queries and
     * the saved file name.
     */
    public long mScheduleId;
    public long mUserId;
    /**
     * Stays null until loadData succeeds, so code that reads it must run after that.
     */
    public PlayerStatistics mPlayerStatistics;
    public String mLeagueFormat;
    public String mAwayTeamName;
    public String mHomeTeamName;
    public String mHomeScore;
    public String mAwayScore;
    /**
     * Set by applyScheduleInfo only when the schedule's statistics type is exactly "simple".
     */
    public boolean isSimpleStatistics; // 是否是简版数据统计
    /**
     * Holds the follow state fetched in loadUserInfo; attention reads and updates it.
     */
    public UserNewInfo mUserNewInfo;
    public CustomProgressDialog mAttentionDialog;
    public CustomProgressDialog mLoadingDialog;

    /**
     * The extra keys must match the ones init reads back with getLongExtra.
     */
    public static Intent newIntent(Context context, long scheduleId, long userId) {
        return new Intent(context, PlayerPosterActivity.class)
            .putExtra("scheduleId", scheduleId)
            .putExtra("userId", userId);
    }

    @OnClick({R.id.poster_player_back, R.id.poster_player_save, R.id.poster_player_attention,
              R.id.poster_player_share, R.id.poster_player_icon, R.id.poster_player_name,
              R.id.poster_player_team})
    @Override
    public void onClick(final View v) {
        // The binding class routes clicks on the seven listed views here, so each id needs its own
        // case.
        switch (v.getId()) {
            case R.id.poster_player_back:
                finish();
                break;
            case R.id.poster_player_icon:
            case R.id.poster_player_name:
            case R.id.poster_player_team:
                // Before the statistics load, clicks on the icon, name or team do nothing.
                if (mPlayerStatistics == null) {
                    return;
                }
                Intent intent = new Intent(this, UserHomePageActivity.class);
                intent.putExtra("userId",mPlayerStatistics.getUserId());
                // The account id comes back as a String, so the player's numeric id is turned into
                // text to compare. When the viewer is the player, no page opens.
                if(TextUtils.equals(String.valueOf(mPlayerStatistics.getUserId()),AccountBiz.queryCurrentUserId())){
                    return;
                }
                intent.putExtra("userName", mPlayerStatistics.getPlayerName());
                intent.putExtra("have", true);
                startActivity(intent);
                break;
            case R.id.poster_player_save:
                UmengManager.getInstance().onEvent(this, "B0202");
                // savePoster only starts the write in the background, so the toast below appears
                // before the file exists.
                savePoster();
                ToastUtil.makeShortText(this, getString(R.string.my_player_poster_hint));
                break;
            case R.id.poster_player_attention:
                attention();
                break;
            case R.id.poster_player_share:
                UmengManager.getInstance().onEvent(this, "B0203");
                sharePoster();
                break;
        }
    }

    /**
     * Captures the bitmap right away, on the calling thread, since it reads and toggles views.
     * Compressing and writing are deferred into the observable that Obs.uiWorker schedules, and
     * the subscriber asks the media scanner to index the finished file.
     */
    private void savePoster() {
        final Bitmap bitmap = captureBitmap();
        Obs.uiWorker(
            Observable.unsafeCreate(new Observable.OnSubscribe<File>() {
                @Override
                public void call(Subscriber<? super File> subscriber) {
                    Bitmap compressImage = CoverManager.getInstance()
                        .compressImage(bitmap);

                    File file = getFile();
                    FileOutputStream out = null;
                    try {
                        out = new FileOutputStream(file);
                        // PNG is lossless, so the quality value of 100 has no effect on the
                        // output.
                        compressImage.compress(Bitmap.CompressFormat.PNG, 100, out);
                        out.flush();
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A null file tells the subscriber that the write failed, so it skips the
                        // scanner broadcast.
                        file = null;
                    } finally {
                        if (out != null) {
                            try {
                                out.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        // This is emitted from finally, so the file is passed on, or null when
                        // the write threw.
                        subscriber.onNext(file);
                        subscriber.onCompleted();
                    }
                }
            })
        ).subscribe(new Action1<File>() {
            @Override
            public void call(File file) {
                if (file != null) {
                    // Asks the media scanner to index the new file so that gallery apps can list
                    // it.
                    final Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    String path = file.getAbsolutePath();
                    Uri data = Uri.fromFile(new File(path));
                    intent.setData(data);
                    sendBroadcast(intent);
                } else {
                    CLog.d("devtest", "Poster File error");
                }
            }
        });
    }

    /**
     * Each share takes a fresh capture through getUmImage and passes the same image to initShare
     * as both arguments.
     */
    private void sharePoster() {
        UMImage uMImage = getUmImage();
        ShareManager.getInstance().initShare(this, uMImage, uMImage);
        ShareContentManager.getInstance().setPlayerPosterShareInfo();
        ShareManager.getInstance().showShareWindow(5);
    }



    /**
     * When the account check returns true, only the slide-in transition is applied. Follow and
     * unfollow requests happen only in the else branch, which reads mUserNewInfo from
     * loadUserInfo.
     */
    public void attention() {
        if (AccountBiz.checkIfExistCurrentAccountToLogin(this)) {
            overridePendingTransition(R.anim.slide_in_from_bottom, -1);
        } else {
            mAttentionDialog = CustomProgressDialog.createDialog(this, false);
            mAttentionDialog.setCanceledOnTouchOutside(false);

            // getFollowed is a Boolean that loadUserInfo null-checks before showing the button;
            // here it is unboxed directly.
            if (!mUserNewInfo.getFollowed()) {
                mAttentionDialog.setMessage(getString(R.string.addfriend_dialog));
                mAttentionDialog.show();

                // The listener is set on the shared manager before addFriend so the result reaches
                // this screen. Every callback dismisses the dialog first.
                AttentionManager.getInstance().setListener(new AttentionInterface() {
                    public void success() {
                        mAttentionDialog.dismiss();
                        mPlayerAttention.setText(mHasFollowString);
                        mPlayerAttention.setAlpha(0.7f);
                        // Keeps the stored state in step with the label, so the next tap takes the
                        // unfollow branch.
                        mUserNewInfo.setFollowed(true);
                    }

                    public void error(String message) {
                        mAttentionDialog.dismiss();
                        ToastUtil.makeLongText(PlayerPosterActivity.this, message);
                    }

                    public void noLogin(String message) {
                        mAttentionDialog.dismiss();
                        ToastUtil.makeLongText(PlayerPosterActivity.this, message);
                        LoginManager.getInstance().loginOut(PlayerPosterActivity.this);
                    }

                    public void exception(Throwable throwable) {
                        mAttentionDialog.dismiss();
                        ErrorUtil.toast(throwable);
                    }
                });

                AttentionManager.getInstance().addFriend(mPlayerStatistics.getUserId() + "");
            } else {
                // Unfollowing is handed to a dialog that gets the button, the user info and the
                // progress dialog, so that it can update them itself.
                new cancelAttentionDialog(this,mPlayerAttention, mUserNewInfo, mAttentionDialog,mPlayerStatistics.getUserId()+"").showCancelDialogInPoster(mFollowString);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: views must be bound before init sets the QR image, and init must create
        // the loading dialog and read the ids before loadData uses them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_poster);
        ButterKnife.bind(this);
        init();
        loadData();
        UmengManager.getInstance().onEvent(this, "B0201");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the share API so that share flows launched from here can
        // finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("海报页面"); //统计页面
        MobclickAgent.onResume(this);
        // Dismisses any share window that is still open when the screen comes back.
        ShareManager.getInstance().disMissDialog();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("海报页面");
        MobclickAgent.onPause(this);
    }

    /**
     * 截取海报视图,截取时显示分享提示并隐藏底部按钮和关注按钮
     */
    private Bitmap captureBitmap() {
        // Saves the follow button's visibility so it can be restored exactly. If it was GONE
        // because the follow state was null, it stays GONE afterwards.
        int userFollowVisible = mPlayerAttention.getVisibility();
        mBottomShareRemindText.setVisibility(View.VISIBLE);
        mPosterBottomContainer.setVisibility(View.GONE);
        mPlayerAttention.setVisibility(View.GONE);

        // The snapshot shows the share hint and leaves out the bottom buttons and the follow
        // button; the lines after it restore the screen.
        Bitmap share = AppUtils.getViewBp(mPosterRootView);

        mBottomShareRemindText.setVisibility(View.GONE);
        mPosterBottomContainer.setVisibility(View.VISIBLE);
        mPlayerAttention.setVisibility(userFollowVisible);
        return share;
    }


    /**
     * 获取保存海报的图片文件
     */
    public File getFile() {
        // A user id of 7 with schedule 42 gives share_poster_7_42.png in a Sports_poster folder
        // under the public Pictures directory, so saving the same poster again writes to the same
        // file.
        File pictureFile = Environment
            .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File dir = new File(pictureFile.getAbsolutePath() + File.separator + "Sports_poster");
        if (!dir.exists()) {
            // mkdir creates only this last folder level.
            dir.mkdir();
        }
        String imgFileName = mUserId + "_" + mScheduleId;
        String shareImgName = "share_poster_" + imgFileName + ".png";
        return new File(dir, shareImgName);
    }

    /**
     * 获取分享的图片
     */
    @NonNull public UMImage getUmImage() {
        // Captures anew on every call, so the shared image matches what is on screen at that
        // moment.
        UMImage image = new UMImage(this, captureBitmap());
        image.compressStyle = UMImage.CompressStyle.QUALITY;
        return image;
    }

    private void init() {
        // A missing extra gives 0, which then goes into the QR link, the requests and the file
        // name.
        mScheduleId = getIntent().getLongExtra("scheduleId", 0);
        mUserId = getIntent().getLongExtra("userId", 0);

        // Created here but shown by loadData; removeWait dismisses it.
        mLoadingDialog = CustomProgressDialog.createDialog(this, true);
        mLoadingDialog.setCanceledOnTouchOutside(false);

        // 生成二维码图像
        try {
            // The QR side is 36 dp converted to pixels. If this throws, the failure is only logged
            // and the QR image stays empty.
            Bitmap qrCodeImage = EncodingHandler.createQRCode(
                scheduleDetailUrl.replace("$scheduleID", String.valueOf(mScheduleId)),
                DisplayUtil.dip2px(this, 36.0F), true);
            mPosterQrCodeImage.setImageBitmap(qrCodeImage);
        } catch (Exception e) {
            CLog.d("devtest", "generate qr code image error");
        }
    }

    /**
     * Null-safe dismiss, called from several success and failure paths.
     */
    public void removeWait() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    private void loadData() {
        mLoadingDialog.show();
        // zip waits for both requests and pairs their results. If either one errors, the error
        // handler below dismisses the dialog and logs, but the activity stays open.
        Obs.uiWorker(Observable
            .zip(
                ScheduleService.getInstance()
                    .getScheduleHeadInfo(mScheduleId),
                PlayerService.getInstance()
                    .getUserPlayerStatistics(mScheduleId, mUserId), Pair::create
            ))
            .subscribe(scheduleUserStatisticsPair -> {
                // A null on either side of the pair closes the screen.
                if (scheduleUserStatisticsPair.first != null
                    && scheduleUserStatisticsPair.second != null) {
                    applyScheduleInfo(scheduleUserStatisticsPair.first);
                    applyStatistics(scheduleUserStatisticsPair.second);
                    // The response can arrive without a statistics object. In that case the screen
                    // closes before any view reads it.
                    if (mPlayerStatistics == null) {
                        removeWait();
                        finish();
                        return;
                    }
                    // loadUserInfo is asynchronous and dismisses the loading dialog when it
                    // answers. The header and poster below are filled at once.
                    loadUserInfo();
                    showPlayerInfo();
                    setupPoster();
                } else {
                    removeWait();
                    finish();
                }
            }, throwable -> {
                removeWait();
                CLog.error("devtest", "fetch poster exception:" + throwable.getMessage());
            });
    }

    private void setupPoster() {
        // Runs once per successful load, since each stub can be inflated only once.
        if (isSimpleStatistics) {
            simplePoster = new SimplePoster(mSimpleViewStub.inflate());
            simplePoster.initSimpleData(mLeagueFormat, mPlayerStatistics);
        } else {
            detailPoster = new DetailPoster(mDetailViewStub.inflate());
            detailPoster.intiDetailData(mLeagueFormat, mPlayerStatistics);
        }
    }

    private void applyScheduleInfo(NewSchedule newSchedule) {
        // Only the exact string "simple" picks the simple layout; any other value, including null,
        // picks the detailed one.
        isSimpleStatistics =
            TextUtils.equals(newSchedule.getStatisticsType(), "simple");
        // Scores are kept as text. A home score of 3 becomes "3", and showPlayerInfo parses it
        // back to compare.
        mHomeScore = newSchedule.getHomeScore() + "";
        mAwayScore = newSchedule.getAwayScore() + "";
        mHomeTeamName = newSchedule.getHomeName();
        mAwayTeamName = newSchedule.getAwayName();
    }

    private void applyStatistics(UserPlayerStatistics userPlayerStatistics) {
        this.mPlayerStatistics = userPlayerStatistics.getPlayerstatistics();
        mLeagueFormat = userPlayerStatistics.getLeagueFormat();
    }

    /**
     * Needs mPlayerStatistics, because the player's user id comes from it.
     */
    private void loadUserInfo() {
        if (mPlayerStatistics == null) {
            removeWait();
            return;
        }
        UserService.getInstance()
            .getHomePageUserInfo(
                AccountBiz.queryCurrentUserId(),
                mPlayerStatistics.getUserId() + "")
            .subscribe(userNewInfo -> {
                // On success, the loading dialog closes here. The error path below closes the
                // whole screen instead.
                removeWait();
                if (userNewInfo != null) {
                    mUserNewInfo = userNewInfo;
                    // A null follow state hides the button, so attention cannot be reached from
                    // it.
                    if (userNewInfo.getFollowed() != null) {
                        mPlayerAttention.setVisibility(View.VISIBLE);
                        if (userNewInfo.getFollowed()) {
                            mPlayerAttention.setText(mHasFollowString);
                            mPlayerAttention.setAlpha(0.7f);
                        } else {
                            mPlayerAttention.setText(mFollowString);
                            mPlayerAttention.setAlpha(1.0f);
                        }
                    } else {
                        mPlayerAttention.setVisibility(View.GONE);
                    }
                    // show player icon
                    PlayerService.getInstance()
                        .getOtherPlayerInfo(mPlayerStatistics.getUserId() + "")
                        .subscribe(player -> {
                            //load player icon
                            Glide.with(PlayerPosterActivity.this)
                                .load("https://assistantapi.sports.example/official/140_" + player.getHeadPath())
                                .dontAnimate()
                                .placeholder(R.drawable.head_default_circle)
                                .error(R.drawable.head_default_circle)
                                .into(mPosterPlayerIcon);
                        }, ErrorUtil::toast);
                } else {
                    // A null user info is treated as a server timeout and closes the screen.
                    ToastUtil.serverTimeOut(PlayerPosterActivity.this);
                    finish();
                }
            }, throwable -> {
                ToastUtil.serverTimeOut(PlayerPosterActivity.this);
                finish();
                ErrorUtil.toast(throwable);
            });
    }

    private void showPlayerInfo() {
        // isEmpty also covers null, so a missing name shows as blank text.
        mPosterPlayerName.setText(TextUtils.isEmpty(mPlayerStatistics.getPlayerName()) ? ""
            : mPlayerStatistics.getPlayerName());
        mPosterPlayerTeam.setText(mPlayerStatistics.getTeamName());
        mPosterPlayerTeam.setAlpha(0.7f);
        mPosterPlayerTime.setText(AppUtils.ymdHmTimeFormat(mPlayerStatistics.getMatchTime()));

        mPosterHomeTeamScore.setText(mHomeScore);
        mPosterHomeTeamName.setText(mHomeTeamName);
        mPosterAwayTeamScore.setText(mAwayScore);
        mPosterAwayTeamName.setText(mAwayTeamName);

        // Highlights the winning side: "3" against "1" turns the home score orange. Equal scores
        // leave both colours unchanged.
        if (Integer.parseInt(mHomeScore) > Integer.parseInt(mAwayScore)) {
            mPosterHomeTeamScore.setTextColor(
                ContextCompat.getColor(this, R.color.renleria_common_color_orange));
        } else if (Integer.parseInt(mHomeScore) < Integer.parseInt(mAwayScore)) {
            mPosterAwayTeamScore.setTextColor(
                ContextCompat.getColor(this, R.color.renleria_common_color_orange));
        }
    }

}
