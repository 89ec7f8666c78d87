/*
 * Inflated result screen that binds its widgets with ButterKnife once inflated, then sets up the
 * toolbar and the end-of-game confirmation. Clicks are debounced and routed to the presenter given
 * through setPresenter. The score texts switch pages, the end and upload buttons branch on
 * DataStatisticsActivity.dataType, and the signature icon opens a role popup. The presenter pushes
 * data back through setScheduleInfo, which also stores the schedule id used for the live player
 * check. It also calls setPartData, which fills one cell per part up to the current part with
 * styled score, foul and pause text.
 */
package net.renleria.mvp.dataStatistics.gameResult;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.toast.Toaster;
import com.lxj.xpopup.XPopup;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.renleria.assistant.R;
import net.renleria.live.biz.MatchBiz;
import net.renleria.mvp.base.BaseInterface;
import net.renleria.mvp.base.BasePresenter;
import net.renleria.mvp.dataStatistics.DataStatisticsActivity;
import net.renleria.mvp.db.Schedule;
import net.renleria.util.AppManager;
import net.renleria.util.AppUtils;
import net.renleria.util.StringUtil;
import net.renleria.view.ScdSignPop;
import net.renleria.view.StopMobileViewPager;
import net.renleria.view.dialog.OneMessageDialog;

/**
 * Fields annotated with BindView and BindString stay null until onFinishInflate has run
 * ButterKnife.bind, so they cannot be used from the constructors.
 */
public class GameResultView extends LinearLayout implements BaseInterface {
    @BindView(R.id.partAndSum)
    public LinearLayout titleBar_partAndSum;
    @BindView(R.id.upload_lay_only)
    public LinearLayout uploadLayOnly;
    @BindView(R.id.partAndSum_home)
    public LinearLayout partAndSumHome;
    @BindView(R.id.partAndSum_away)
    public LinearLayout partAndSumAway;
    @BindString(R.string.label_total)
    public String labelSum;
    @BindString(R.string.text_player_number)
    public String HAO;
    @BindString(R.string.tx_part5)
    public String part5;
    @BindString(R.string.tx_part6)
    public String part6;
    @BindString(R.string.tx_score)
    public String tx_score;
    @BindString(R.string.tx_faul)
    public String tx_faul;
    @BindString(R.string.tx_pause)
    public String tx_pause;
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.home_score)
    public TextView homeScore;
    @BindView(R.id.away_score)
    public TextView awayScore;
    @BindView(R.id.ll_result_tip)
    public LinearLayout llResultTip;
    @BindView(R.id.help_lay)
    public LinearLayout helpLay;
    @BindView(R.id.ll_bottom)
    public LinearLayout llBottom;
    @BindView(R.id.ll_score)
    public LinearLayout llScore;
    @BindView(R.id.tv_homeTeamName)
    public TextView tvHomeTeamName;
    @BindView(R.id.tv_awayTeamName)
    public TextView tvAwayTeamName;
    @BindView(R.id.tv_homeScore)
    public TextView tvHomeScore;
    @BindView(R.id.tv_awayScore)
    public TextView tvAwayScore;
    @BindView(R.id.tv_cancel)
    public TextView tvCancel;
    @BindView(R.id.tv_endGame)
    public TextView tvEndGame;
    @BindView(R.id.game_result_view_pager)
    public StopMobileViewPager mViewPager;
    @BindView(R.id.magic_indicator2)
    public MagicIndicator mMagicIndicator2;
    @BindView(R.id.ll_part_result)
    public LinearLayout llPartResult;
    @BindView(R.id.iv_sign_name)
    public ImageView ivSignName;
    /**
     * Built in initViews and shown for dataType 3; confirming it calls presenter.finishTeamTrain
     * when a presenter is set.
     */
    public OneMessageDialog endGameConfirmDialog;
    private Context context;
    /**
     * Set by setPresenter; every click branch checks it for null because clicks may arrive before
     * it is set.
     */
    private GameResultPresenter presenter;
    /**
     * Copied in setScheduleInfo and used by the live player check before the finish dialog.
     */
    private long scheduleId;
    private OneMessageDialog finishGameDialog;

    /**
     * Both constructors keep the context, which later code casts to AppCompatActivity, so the view
     * has to be hosted by an AppCompatActivity.
     */
    public GameResultView(Context context) {
        super(context);
        this.context = context;
    }


    public GameResultView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    private void initViews() {
        toolbarTitle.setText(context.getString(R.string.match_data));
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.ic_back);
        ((AppCompatActivity) context).setSupportActionBar(toolbar);
        // The toolbar becomes the activity's action bar, and its back icon finishes the hosting
        // activity.
        toolbar.setNavigationOnClickListener(this::onNavigationClick);
        helpLay.setVisibility(VISIBLE);
        uploadLayOnly.setVisibility(VISIBLE);
        // Built once here and reused on every end game click for dataType 3.
        endGameConfirmDialog = new OneMessageDialog(context, "确定结束比赛吗？", "结束", "取消");
        endGameConfirmDialog.setOnDialogClckListener(new OneMessageDialog.dialogClickListener() {
            @Override
            public void sureBtnClick() {
                if (presenter == null)
                    return;
                presenter.finishTeamTrain();
            }

            @Override
            public void negativeClick() {

            }
        });
    }

    //返回键监听
    private void onNavigationClick(View view) {
        ((AppCompatActivity) context).finish();
    }


    @OnClick({R.id.tv_endGame, R.id.help_lay, R.id.tv_cancel, R.id.upload_lay_only, R.id.tv_homeScore, R.id.tv_awayScore, R.id.iv_sign_name})
    public void onClick(View view) {
        // Clicks within 500 ms of the previous one are dropped, so a double tap on the end button
        // opens only one dialog.
        if (AppUtils.isFastDoubleClick(500))
            return;
        switch (view.getId()) {
            case R.id.tv_homeScore:
                if (presenter != null)
                    presenter.setPage(0);
                break;
            case R.id.tv_awayScore:
                if (presenter != null)
                    presenter.setPage(1);
                break;
            // The end game button and the upload button share this branch. A dataType of 1 uploads
            // through the presenter. A value of 3, which the presenter backs with TeamTrainData,
            // asks for confirmation first, and any other value finishes a live game.
            case R.id.tv_endGame:
            case R.id.upload_lay_only:
                if (DataStatisticsActivity.dataType == 1) {
                    if (presenter != null)
                        presenter.uploadSchedule();
                } else if (DataStatisticsActivity.dataType == 3) {
                    endGameConfirmDialog.show();
                } else {
                    // While MatchBiz.isContainsPlayerBy reports true for this schedule, a toast is
                    // shown and the game is not finished.
                    if (MatchBiz.isContainsPlayerBy(scheduleId)) {
                        Toaster.show(R.string.check_player_name_living);
                        return;
                    }
                    // A new dialog is built on each click that reaches this point.
                    finishGameDialog = new OneMessageDialog(context, context.getString(R.string.message_alert_finish_game),
                            context.getString(R.string.text_finish_game), context.getString(R.string.text_go_on_living));
                    finishGameDialog.show();
                    finishGameDialog.setOnDialogClckListener(new OneMessageDialog.dialogClickListener() {
                        @Override
                        public void sureBtnClick() {
                            // Confirming calls finishExLastActivity and then finishes this
                            // activity, the same exit the presenter takes for model result 2.
                            AppManager.getAppManager().finishExLastActivity();
                            ((AppCompatActivity) context).finish();
                        }

                        @Override
                        public void negativeClick() {

                        }
                    });
                }
                break;
            case R.id.tv_cancel:
                ((AppCompatActivity) context).finish();
                break;
            case R.id.help_lay:
                if (presenter != null)
                    presenter.toHelp();
                break;
            case R.id.iv_sign_name:
                // roleList is null until the presenter's getRole succeeds with a non-empty list;
                // until then this toast shows instead of the popup.
                if (presenter == null || presenter.getRoleList() == null) {
                    Toaster.show("暂无签名角色");
                    return;
                }
                new XPopup.Builder(context).asCustom(new ScdSignPop(context, presenter.getRoleList())).show();
                break;
        }
    }


    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Binding must come first because initViews uses the bound toolbar and layouts.
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    public void setPresenter(BasePresenter schedulePresenter) {
        // The cast means only a GameResultPresenter may be passed here.
        presenter = (GameResultPresenter) schedulePresenter;
    }

    @Override
    public View getView() {
        return this;
    }

    public void setPartData(List<GameResult> gameResults, Schedule schedule) {
        // nowPart decides how many cells are shown. gameResults needs at least nowPart entries,
        // and each of the three rows needs at least nowPart children, or the loop fails. Cells
        // beyond nowPart keep whatever visibility they had before.
        int nowPart = schedule.getNowPart();
        boolean is3vs3 = schedule.getMatchFormat().equals("3VS3");
        for (int i = 0; i < nowPart; i++) {
            TextView tvPartName = (TextView) titleBar_partAndSum.getChildAt(i);
            tvPartName.setVisibility(VISIBLE);
            // The part label comes from StringUtil.getChineNum, with is3vs3 passed when the match
            // format is "3VS3".
            tvPartName.setText(StringUtil.getChineNum(i + 1, is3vs3));
            View homeLineView = partAndSumHome.getChildAt(i);
            View awayLineView = partAndSumAway.getChildAt(i);
            homeLineView.setVisibility(VISIBLE);
            awayLineView.setVisibility(VISIBLE);
            //主队*
            String home = String.valueOf(gameResults.get(i).getHomeScore()) + "(" + gameResults.get(i).getHomeFaul() + this.tx_faul + gameResults.get(i).getHomePause() + this.tx_pause + ")";
            int m = home.indexOf("(");
            SpannableString colorHome = new SpannableString(home);
            colorHome.setSpan(new TextAppearanceSpan(context, R.style.resultScore), 0, m, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            colorHome.setSpan(new TextAppearanceSpan(context, R.style.resultOhter), m, home.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((TextView) homeLineView).setText(colorHome, TextView.BufferType.SPANNABLE);
            //客队 *
            String away = String.valueOf(gameResults.get(i).getAwayScore()) + "(" + gameResults.get(i).getAwayFaul() + this.tx_faul + gameResults.get(i).getAwayPause() + this.tx_pause + ")";
            int n = away.indexOf("(");
            SpannableString awayHome = new SpannableString(away);
            awayHome.setSpan(new TextAppearanceSpan(context, R.style.resultScore), 0, n, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            awayHome.setSpan(new TextAppearanceSpan(context, R.style.resultOhter), n, away.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((TextView) awayLineView).setText(awayHome, TextView.BufferType.SPANNABLE);
        }
    }

    /**
     * Fills homeScore and awayScore, which are separate views from the tvHomeScore and tvAwayScore
     * that the presenter fills in scoreboard mode.
     */
    public void setScheduleInfo(long scheduleId, Schedule schedule) {
        this.scheduleId = scheduleId;
        tvHomeTeamName.setText(schedule.getHomeTeamName());
        tvAwayTeamName.setText(schedule.getAwayTeamName());
        homeScore.setText(String.valueOf(schedule.getHomeTeamScore()));
        awayScore.setText(String.valueOf(schedule.getAwayTeamScore()));
    }
}
