/*
 * Presents three video quality tiers and then starts a live broadcast in one of two modes: a
 * schedule live built from a serializable Schedule extra, or a league/team live built from
 * separate string and int extras. The two newIntent factories write the extras, and onCreate reads
 * the mode flag to decide which of them must be present. Tapping a tier recolors the three rows
 * and writes the static LiveForScheduleHelper.maxRetryCount, which holds 1, 2 or 3 to match the
 * tier. Tapping open-live hands off to a helper, whose callback posts StartLiveSuccessEvent on
 * EventBus on success or shows a one-button dialog with the returned message on failure.
 */
package net.renleria.chinaSportLive;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.File;

import net.renleria.AppCompatBaseActivity;
import net.renleria.assistant.R;
import net.renleria.chinaSportLive.event.StartLiveSuccessEvent;
import net.renleria.chinaSportLive.live.LiveForScheduleHelper;
import net.renleria.chinaSportLive.live.LiveForTeamOrLeagueHelper;
import net.renleria.mvp.db.Schedule;
import net.renleria.util.CLog;
import net.renleria.view.dialog.OneMessageDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * description：选择画质 && 扫码直播地点
 */
public class LiveVideoQualityActivity extends AppCompatBaseActivity {

    /**
     * These view fields are public so that LiveVideoQualityActivity_ViewBinding can assign them
     * directly; they are null before ButterKnife.bind in onCreate and again after unbind.
     */
    @BindView(R.id.toolbar_title)
    public TextView mToolbarTitle;
    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.ll_quality_standard)
    public LinearLayout ll_quality_standard;
    @BindView(R.id.tv_quality_standard_txt)
    public TextView tv_quality_standard_txt;
    @BindView(R.id.tv_quality_standard_bps)
    public TextView tv_quality_standard_bps;
    @BindView(R.id.ll_quality_high)
    public LinearLayout ll_quality_high;
    @BindView(R.id.tv_quality_high_txt)
    public TextView tv_quality_high_txt;
    @BindView(R.id.tv_quality_high_bps)
    public TextView tv_quality_high_bps;
    @BindView(R.id.ll_quality_super)
    public LinearLayout ll_quality_super;
    @BindView(R.id.tv_quality_super_txt)
    public TextView tv_quality_super_txt;
    @BindView(R.id.tv_quality_super_bps)
    public TextView tv_quality_super_bps;
    @BindView(R.id.ll_multi_camera)
    public LinearLayout ll_multi_camera;
    /**
     * Becomes visible only when the super tier row is clicked; the default highlight made by
     * setupToolbar does not change its visibility.
     */
    @BindView(R.id.super_clear_hint)
    public TextView super_clear_hint ;
    /**
     * Taken from the intent in onCreate; schedule mode requires it, while league mode may leave it
     * null and still passes it to startLeagueLiveWithVerify.
     */
    public Schedule schedule;


    public static final String scheduleDataKey = "ScheduleData";

    /**
     * Read with a default of true, so an intent that lacks this flag is treated as schedule mode.
     */
    public static final String isScheduleLiveKey = "IsScheduleLive";

    /**
     * League-mode keys, written by the second newIntent and read back only by loadExtras.
     */
    public static final String leagueIdKey = "leagueId";
    public static final String leagueNameKey = "leagueName";
    public static final String uploadFilePathKey = "uploadFilePath";
    public static final String liveTitleKey = "liveTitle";
    public static final String sourceIdKey = "mSourceId";
    public static final String liveTypeKey = "type";

    /**
     * Starts true and is overwritten in onCreate; every open-live click branches on it.
     */
    public boolean isScheduleLive = true;
    public String leagueId;
    public String leagueName;
    public String uploadFilePath;
    public String liveTitle;
    public String sourceId;
    /**
     * Falls back to 0 when the intent carries no type extra.
     */
    public int liveType;


    /**
     * Schedule mode: onCreate reads the schedule back with getSerializableExtra, so Schedule must
     * be Serializable; passing false as isLive selects league mode, which reads league extras that
     * this intent does not set.
     */
    public static Intent newIntent(Context context, Schedule scheduleData, boolean isLive){
        Intent intent = new Intent(context, LiveVideoQualityActivity.class);
        intent.putExtra(scheduleDataKey, scheduleData);
        intent.putExtra(isScheduleLiveKey, isLive);
        return intent;
    }


    /**
     * League mode: startLeagueLive parses mSourceId with Long.parseLong and wraps uploadFilePath
     * in a File, so both must be non-null and mSourceId must be a decimal long such as "1024".
     */
    public static Intent newIntent(Context context,
                                   boolean isScheduleLive,
                                   String leagueId,
                                   String leagueName,
                                   String uploadFilePath,
                                   String liveTitle,
                                   String mSourceId,
                                   int  type){
        Intent intent = new Intent(context, LiveVideoQualityActivity.class);
        intent.putExtra(isScheduleLiveKey, isScheduleLive);
        intent.putExtra(leagueIdKey, leagueId);
        intent.putExtra(leagueNameKey, leagueName);
        intent.putExtra(uploadFilePathKey, uploadFilePath);
        intent.putExtra(liveTitleKey, liveTitle);
        intent.putExtra(sourceIdKey, mSourceId);
        intent.putExtra(liveTypeKey, type);
        return intent;
    }

    /**
     * Called only in league mode; any string extra that is missing becomes null.
     */
    private void loadExtras() {
        leagueId = getIntent().getStringExtra(leagueIdKey);
        leagueName = getIntent().getStringExtra(leagueNameKey);
        uploadFilePath = getIntent().getStringExtra(uploadFilePathKey);
        liveTitle = getIntent().getStringExtra(liveTitleKey);
        sourceId = getIntent().getStringExtra(sourceIdKey);
        liveType = getIntent().getIntExtra(liveTypeKey,0);
    }

    private void setupToolbar() {
        mToolbarTitle.setText(getString(R.string.live_setup_hint));
        // The built-in title is blanked so that only the custom mToolbarTitle text shows.
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(v -> finish());
        // Selects super as the default tier, which also sets maxRetryCount to 3 before any click.
        highlightQuality(3);
    }


    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before ButterKnife.bind, because the binding searches the
        // window's decor view and throws if a required id is absent.
        setContentView(R.layout.activity_live_video_quality);
        ButterKnife.bind(this);
        schedule = (Schedule) getIntent().getSerializableExtra(scheduleDataKey);
        isScheduleLive = getIntent().getBooleanExtra(isScheduleLiveKey, true);
        if(isScheduleLive){
          if (schedule == null) {
              // finish() does not end onCreate, so the return is needed to skip setupToolbar for a
              // schedule-mode intent without a schedule.
              finish();
              return;
          }
        }else {
            loadExtras();
        }
        setupToolbar();
    }

    /**
     * Clicks reach this method through the debouncing listeners that the binding class installs on
     * each of the five ids.
     */
    @OnClick({R.id.ll_quality_standard,R.id.ll_quality_high,R.id.ll_quality_super,R.id.tv_scan_qr_code, R.id.tv_open_live})
    public void onViewClick(View  v) {
        switch (v.getId()) {
            case R.id.ll_quality_super:
                super_clear_hint.setVisibility(View.VISIBLE );
                highlightQuality(3);

                break;
            case R.id.ll_quality_high:
                super_clear_hint.setVisibility(View.GONE );
                highlightQuality(2);

                break;
            case R.id.ll_quality_standard:
                super_clear_hint.setVisibility(View.GONE );
                highlightQuality(1);

                break;
            case R.id.tv_scan_qr_code:
                // Scanning only hides the super-tier hint; it leaves the highlighted tier and
                // maxRetryCount unchanged.
                super_clear_hint.setVisibility(View.GONE );
                break ;
            case R.id.tv_open_live:
                // The mode fixed in onCreate picks the helper; the branch needs no break because
                // it is the last case.
                if(isScheduleLive){
                    startScheduleLive();
                }else {
                    startLeagueLive();
                }
        }
    }

    /**
     * 1 = standard, 2 = high, 3 = super
     */
    private void highlightQuality(int which) {

        //standard
        ll_quality_standard.setBackgroundResource(R.drawable.white_shape);
        // Every row is first reset to the unselected look so that exactly one ends up highlighted;
        // a value outside 1..3 leaves all three unselected and maxRetryCount unchanged.
        tv_quality_standard_txt.setTextColor(ContextCompat.getColor(this, R.color.renleria_common_color_orange));
        tv_quality_standard_bps.setTextColor(ContextCompat.getColor(this, R.color.text_head2));

        //high
        ll_quality_high.setBackgroundResource(R.drawable.white_shape);
        tv_quality_high_txt.setTextColor(ContextCompat.getColor(this, R.color.renleria_common_color_orange));
        tv_quality_high_bps.setTextColor(ContextCompat.getColor(this, R.color.text_head2));

        //super
        ll_quality_super.setBackgroundResource(R.drawable.white_shape);
        tv_quality_super_txt.setTextColor(ContextCompat.getColor(this, R.color.renleria_common_color_orange));
        tv_quality_super_bps.setTextColor(ContextCompat.getColor(this, R.color.text_head2));

        switch (which) {
            case 3:
                ll_quality_super.setBackgroundResource(R.drawable.common_orange_btn_normal);
                tv_quality_super_txt.setTextColor(ContextCompat.getColor(this, R.color.white));
                tv_quality_super_bps.setTextColor(ContextCompat.getColor(this, R.color.white));

                // maxRetryCount is a static on LiveForScheduleHelper, so its value outlives this
                // activity; choosing high and then leaving keeps it at 2 until something writes it
                // again.
                LiveForScheduleHelper.maxRetryCount = 3;
                break;

            case 2:
                ll_quality_high.setBackgroundResource(R.drawable.common_orange_btn_normal);
                tv_quality_high_txt.setTextColor(ContextCompat.getColor(this, R.color.white));
                tv_quality_high_bps.setTextColor(ContextCompat.getColor(this, R.color.white));

                LiveForScheduleHelper.maxRetryCount = 2;
                break;

            case 1:
                ll_quality_standard.setBackgroundResource(R.drawable.common_orange_btn_normal);
                tv_quality_standard_txt.setTextColor(ContextCompat.getColor(this, R.color.white));
                tv_quality_standard_bps.setTextColor(ContextCompat.getColor(this, R.color.white));

                LiveForScheduleHelper.maxRetryCount = 1;
                break;

        }
    }



    /**
     * Returns straight away; the outcome arrives later in the callback as isSuccess, a code and a
     * message.
     */
    private void startScheduleLive(){
        CLog.error("TEST" , "LiveVideoQualityActivity  startScheduleLive ") ;
        LiveForScheduleHelper.startScheduleLiveWithVerify(this, schedule, (isSuccess, code, msg) -> {
            if (isSuccess) {
                // On success this screen only broadcasts StartLiveSuccessEvent; any navigation is
                // left to EventBus subscribers.
                EventBus.getDefault().post(new StartLiveSuccessEvent());
            } else {
                // Shows the helper's msg with a single acknowledge button; both of the listener's
                // callbacks below just dismiss it.
                OneMessageDialog dialog = new OneMessageDialog(LiveVideoQualityActivity.this, msg, "知道了", true);
                dialog.setOnDialogClckListener(new OneMessageDialog.dialogClickListener() {
                    @Override
                    public void negativeClick() {
                        dialog.dismiss();
                    }
                    @Override
                    public void sureBtnClick() {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
    }


    private void startLeagueLive(){
        // sourceId goes to the helper twice, once parsed to a long and once as the raw string; a
        // null or non-numeric value makes Long.parseLong throw NumberFormatException before the
        // helper runs.
        LiveForTeamOrLeagueHelper.startLeagueLiveWithVerify(schedule, this, Long.parseLong(sourceId) ,
                leagueName, new File(uploadFilePath), liveTitle, sourceId, liveType,(isSuccess, code, msg) -> {
            if (isSuccess) {
                EventBus.getDefault().post(new StartLiveSuccessEvent());
            } else {
                // Failure handling matches startScheduleLive: a dismiss-only dialog that shows the
                // helper's message.
                OneMessageDialog dialog = new OneMessageDialog(LiveVideoQualityActivity.this, msg, "知道了", true);
                dialog.setOnDialogClckListener(new OneMessageDialog.dialogClickListener() {
                    @Override
                    public void negativeClick() {
                        dialog.dismiss();
                    }
                    @Override
                    public void sureBtnClick() {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
    }

}
