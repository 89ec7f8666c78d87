/*
 * Settings panel for one schedule. After inflation it binds its child views and listens for swipe
 * refresh. initScheduleInfo fills the time, stage, place and statistics-mode rows from a Schedule.
 * Taps on those rows open a stage list, a time picker or a version popup, or call the
 * SetFragmentPresenter. Nearly every action needs a presenter attached through setPresenter first.
 * A chosen mode is sent back through presenter.updateType, and initScheduleInfo also writes the
 * static DataStatisticsActivity.defaultMode as a side effect.
 */
package net.renleria.mvp.dataStatistics.scheduleSetting.infroSetting;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.annimon.stream.Stream;
import com.lxj.xpopup.XPopup;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.renleria.account.dialog.BottomPopupSelectDialog;
import net.renleria.assistant.R;
import net.renleria.assistant.activity.ScheduleHighConfigActivity;
import net.renleria.assistant.manager.LeagueManageHelper;
import net.renleria.assistant.utils.AdminTypeUtils;
import net.renleria.biz.ScheduleHighConfigBiz;
import net.renleria.db.ScheduleHighConfig;
import net.renleria.live.db.Stage;
import net.renleria.model.LeagueInfoModel;
import net.renleria.mvp.base.BaseInterface;
import net.renleria.mvp.base.BasePresenter;
import net.renleria.mvp.dataStatistics.DataStatisticsActivity;
import net.renleria.mvp.db.Schedule;
import net.renleria.network.Account;
import net.renleria.network.pojo.LeagueInfo;
import net.renleria.network.pojo.authentication.AuthenticationBottomSection;
import net.renleria.schedulelive.db.Daos;
import net.renleria.schedulelive.db.TeamInfo;
import net.renleria.schedulelive.defaultlistener.TimePickerListener;
import net.renleria.util.AppUtils;
import net.renleria.util.CLog;
import net.renleria.util.CollectionUtil;
import net.renleria.util.StringUtil;
import net.renleria.view.SwipeRefreshLayoutStyle;
import net.renleria.view.dialog.CutomTimePickerDialog;

/**
 * Implements BaseInterface so a presenter can attach through setPresenter and reach the widget
 * through getView; the view is also its own refresh listener.
 */
public class SetFragmentView extends RelativeLayout implements BaseInterface, SwipeRefreshLayout.OnRefreshListener {


    /**
     * Kept for building dialogs, starting the config activity and resolving string resources.
     */
    private Context context;

    @BindView(R.id.tv_referee_tips)
    public TextView mRefereeTips;
    @BindView(R.id.schedule_set_config_container)
    public View mScheduleConfigContainer;
    /**
     * The live pay row and its divider are toggled together in initScheduleInfo, shown only for
     * league admins on league schedules.
     */
    @BindView(R.id.schedule_set_live_pay_container)
    public View mScheduleLivePayContainer;
    @BindView(R.id.schedule_set_live_pay_container_line)
    public View mScheduleLivePayContainerDivider;
    @BindView(R.id.schedule_set_live_pay_text_view)
    public TextView mScheduleLivePayContainerTextView;
    @BindView(R.id.schedule_set_live_pay_money_info_view)
    public TextView mScheduleLivePayMoneyView;

    @BindView(R.id.rv)
    public RecyclerView mRecyclerView;

    @BindView(R.id.swipe)
    public SwipeRefreshLayout mSwipe;

    @BindView(R.id.gamesetting_date)
    public TextView time;
    @BindView(R.id.stage_layout)
    public View stageLay;
    @BindView(R.id.gamesetting_stagename)
    public TextView stage;
    @BindView(R.id.gamesetting_place)
    public TextView place;
    @BindView(R.id.style_name)
    public TextView stateMode;

    /**
     * The style row and its divider are hidden by setLiveStatisticsType so the statistics mode can
     * no longer be picked.
     */
    @BindView(R.id.style_layout)
    public RelativeLayout styleLayout;
    @BindView(R.id.schedule_set_style_divider)
    public View styleDivider;

    /**
     * Only stored and returned here; nothing in this class reads it otherwise.
     */
    private ScheduleSetFragment fragment;

    /**
     * Null until initScheduleInfo runs, and several onClick branches dereference it, so
     * initScheduleInfo must precede those taps.
     */
    private Schedule schedule;

    /**
     * Supplied by setStages; when it is null or empty the stage dialog does not open.
     */
    private List<Stage> stages;

    private SetFragmentPresenter presenter;

    /**
     * Created lazily on the first time pick and then reused, so the calendar passed to its
     * constructor only matters that first time.
     */
    private CutomTimePickerDialog timePickerDialog;


    /**
     * Holds the latest version popup so that opening a new one, or picking an entry, can dismiss
     * it.
     */
    private BottomPopupSelectDialog selectDialog;

    public SetFragmentView(Context context) {
        super(context);
        this.context = context;
    }

    public SetFragmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Binding must come before mSwipe is touched, since the bound fields stay null until the
        // children are inflated and bound.
        ButterKnife.bind(this);
        SwipeRefreshLayoutStyle.uinify(mSwipe);
        mSwipe.setOnRefreshListener(this);

    }

    @Override
    public void onRefresh() {
        // Without a presenter nothing would finish the refresh, so the spinner is stopped here
        // instead.
        if (presenter == null) {
            dismissWaiting();
            return;
        }
        presenter.onRefresh();
    }


    @Override
    public void setPresenter(BasePresenter present) {
        // The cast throws ClassCastException if any presenter other than SetFragmentPresenter is
        // passed.
        this.presenter = (SetFragmentPresenter) present;
    }


    @Override
    public View getView() {
        return this;
    }

    @OnClick({R.id.schedule_set_config_container,R.id.schedule_set_live_pay_container, R.id.time_layout, R.id.stage_layout, R.id.place_layout, R.id.data_detail, R.id.add_worker, R.id.style_layout})
    public void onClick(View v) {
        // Drops taps that AppUtils reports as too quick after the previous one, on top of the
        // debouncing listeners installed by the binding.
        if (AppUtils.isFastDoubleClick(500)) {
            return;
        }
        // With no presenter the switch is skipped entirely, including the branches that only open
        // dialogs.
        if (presenter == null) return;
        switch (v.getId()) {
            case R.id.schedule_set_config_container:
                ScheduleHighConfigActivity.start(context,schedule.getLeagueId());
                break;
            case R.id.schedule_set_live_pay_container:
                presenter.showLivePricePop();
                break;
            case R.id.time_layout:
                showTimePicker();
                break;
            case R.id.stage_layout:
                showStageDialog();
                break;
            case R.id.place_layout:
                presenter.changePlace(schedule.getLeagueId());
                break;
            case R.id.data_detail:
                presenter.toScheduleReplay();
                break;
            case R.id.add_worker:
                presenter.addWorker();
                break;
            case R.id.style_layout:
                // League schedules take free counts from the stored league record; other schedules
                // use the home team record, where a null count becomes 0.
                if (schedule.isLeagueSchedule()) {
                    LeagueInfo leagueInfo = Daos.leagueInfoDao.load(schedule.getLeagueId());
                    showVersionOptions(leagueInfo.getFreeSimpleScheduleCount(), leagueInfo.getFreeDetailScheduleCount());
                } else {
                    TeamInfo sTeamInfo = Daos.sTeamInfoDao.load(schedule.getHomeTeamId());
                    showVersionOptions(sTeamInfo.getFreeSimpleScheduleCount() != null ? sTeamInfo.getFreeSimpleScheduleCount() : 0, sTeamInfo.getFreeDetailScheduleCount() != null ? sTeamInfo.getFreeDetailScheduleCount() : 0);
                }
                break;
        }
    }

   /**
    * Must be called before row taps that use schedule; it also decides which optional rows are
    * visible.
    */
   public void initScheduleInfo(Schedule scd) {
       schedule = scd;
        time.setText(formatMatchTime(scd.getMatchTime()));

        if (scd.isLeagueSchedule()) {
            stageLay.setVisibility(VISIBLE);
            stage.setText(scd.getStageName());

        } else {
            stageLay.setVisibility(GONE);
        }
        // An empty name leaves whatever text the place field already shows.
        String placeName = scd.getSportsCenterName();
        if (!TextUtils.isEmpty(placeName)){
            place.setText(placeName);
        }
        // "simple" sets mode 1, "detail" sets 2 and "PROFESSION" sets 3, each with its label; only
        // detail shows the config row. Any other value leaves the label, defaultMode and config
        // row unchanged.
        if (TextUtils.equals("simple", scd.getStatisticsType())) {
            stateMode.setText(R.string.standard_version);
            DataStatisticsActivity.defaultMode=1;
            mScheduleConfigContainer.setVisibility(View.GONE);
        } else if (TextUtils.equals("detail", scd.getStatisticsType())) {
            DataStatisticsActivity.defaultMode=2;
            stateMode.setText(R.string.profession_version);
            mScheduleConfigContainer.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals("PROFESSION", scd.getStatisticsType())) {
            DataStatisticsActivity.defaultMode=3;
            stateMode.setText(R.string.profession_career_version);
            mScheduleConfigContainer.setVisibility(View.GONE);
        }


        // The live pay row needs three things at once: a managed league model, a league-admin type
        // on it, and a league schedule.
        LeagueInfoModel leagueInfoModel = LeagueManageHelper.getInstance().getManageLeagueInfoModel();
        if (leagueInfoModel != null && AdminTypeUtils.isLeagueAdmin(leagueInfoModel.getAdminType()) && (schedule.isLeagueSchedule())) {
            mScheduleLivePayContainer.setVisibility(View.VISIBLE);
            mScheduleLivePayContainerDivider.setVisibility(View.VISIBLE);
        } else {
            mScheduleLivePayContainer.setVisibility(View.GONE);
            mScheduleLivePayContainerDivider.setVisibility(View.GONE);
        }
        CLog.d("raytest", "mSchedule VideoStatus:" + schedule.getVideoLiveStatus());
        CLog.d("raytest", "mSchedule VideoStatus:" + schedule.getLiveStatus());

    }

    private void showStageDialog() {
        if (CollectionUtil.isEmpty(stages)) return;
        // Names are taken in list order, so a dialog index picks the same position in stages
        // inside onStageSelected.
        CharSequence[] charSequences = Stream.of(stages).map(Stage::getStageName).toArray(CharSequence[]::new);
        new AlertDialog.Builder(context)
                .setItems(charSequences, (dialog, itemId) -> {
                    onStageSelected(charSequences, dialog, itemId);
                }).show();
    }

    private void showTimePicker() {
        Calendar calendar = Calendar.getInstance();
        // The field shows time without seconds, so ":00" is appended before parsing; the parsed
        // value seeds the calendar.
        Date selectedTime = AppUtils.getStandardStringDate(time.getText() + ":00");
        calendar.setTime(selectedTime);
        if (timePickerDialog == null) {
            timePickerDialog = new CutomTimePickerDialog(context, calendar, true);
        }
        // The listener is replaced on each call; a confirmed pick is shown as is and sent to the
        // presenter with ":00" appended.
        timePickerDialog.setOnDialogClckListener(new TimePickerListener() {
            @Override
            public void sureBtnClick(String selecteTime) {
                time.setText(selecteTime);
                if (SetFragmentView.getPresenter(SetFragmentView.this) != null)
                    SetFragmentView.getPresenter(SetFragmentView.this).updateTime(selecteTime + ":00");
            }
        });
        timePickerDialog.showTimeDialog();
    }

    private String formatMatchTime(String matchTime) {
        // A null or empty match time yields an empty string rather than a formatted value.
        return TextUtils.isEmpty(matchTime) ? "" : AppUtils.ymdHmTimeFormat(matchTime);
    }


    /**
     * Static accessor used by the anonymous picker listener to read the current presenter at click
     * time.
     */
    public static SetFragmentPresenter getPresenter(SetFragmentView target) {
        SetFragmentPresenter presenter =target.presenter;
        return presenter;
    }

    private void onStageSelected(CharSequence[] charSequences, DialogInterface dialog, int itemId) {
        // itemId indexes both stages and charSequences, which were built in the same order.
        Long stageId = stages.get(itemId).getStageId();
        stage.setText(charSequences[itemId].toString());
        if (presenter != null) {
            presenter.updateStage(stageId, charSequences[itemId].toString());
        }
        // The dialog is dismissed even when no presenter is attached, but the label has already
        // changed.
        dialog.dismiss();
    }

    public void setStages(List<Stage> stages) {
        this.stages = stages;
    }

    /**
     * Popup entry codes: 0 standard, 1 professional, 2 career; the same values are given as
     * section ids and compared against the returned position.
     */
    private static final int STAFF_VERSION = 2;
    private static final int PROBATIONARY_VERSION = 1;
    private static final int STANDARD_VERSION = 0;

    /**
     * For league schedules, a non-negative count is shown in parentheses in the label, for example
     * 3 gives a standard label with (3); a negative count uses the plain label. Team schedules
     * offer two entries, and only the professional one shows a balance.
     */
    private void showVersionOptions(int freeStandardVersionCount, int freeProfessionalVersionCount) {
        String simpleVersion = "标准版 : 记录得分、篮板、犯规";
        String professionalVersion = "专业版 : 记录更全面的数据";


        boolean isLeagueSchedule = schedule.isLeagueSchedule();
        if (isLeagueSchedule) {
            showThreeVersionDialog(freeStandardVersionCount >= 0 ? "标准版(" + formatCount(freeStandardVersionCount) + ") : 记录得分、篮板、犯规" : simpleVersion,
                    freeProfessionalVersionCount >= 0 ? "专业版(" + formatCount(freeProfessionalVersionCount) + ") : 记录更全面的数据" : professionalVersion,
                    "职业版：记录更多高阶数据", freeProfessionalVersionCount, freeStandardVersionCount);
        } else {
            showTwoVersionDialog(simpleVersion, freeProfessionalVersionCount >= 0 ? "专业版(余额：" + formatCount(freeProfessionalVersionCount) + ") : 记录更全面的数据" : professionalVersion, freeProfessionalVersionCount, freeStandardVersionCount);
        }
    }

    /**
     * Gives the count as decimal text; negative input becomes "-1".
     */
    private String formatCount(int freeCount) {
        return freeCount >= 0 ? freeCount + "" : "-1";
    }

    /**
     * A count is usable when positive or exactly -1; for example 5 and -1 pass, while 0 and -2 do
     * not.
     */
    private boolean isCountAvailable(int counts) {
        return counts > 0 || counts == -1;
    }

    private void showThreeVersionDialog(String simpleVersion,
                                        String professionalVersion,
                                        String professionVersion,
                                        int freeProfessionalVersionCount,
                                        int freeStandardCount) {
        // Closes any open popup first so two version popups never stack.
        if (selectDialog != null && selectDialog.isShowing()) selectDialog.dismiss();
        AuthenticationBottomSection[] authenticationBottomSections = {new AuthenticationBottomSection(STANDARD_VERSION, simpleVersion), new AuthenticationBottomSection(PROBATIONARY_VERSION, professionalVersion), new AuthenticationBottomSection(STAFF_VERSION, professionVersion)};
        selectDialog = new BottomPopupSelectDialog(context, authenticationBottomSections, position -> {
            onStandardVersionChosen(freeStandardCount, freeProfessionalVersionCount, position);
        });
        selectDialog.show();
    }

    /**
     * Standard goes straight to setSimpleVersion. Professional is refused with a notice when
     * ScheduleSetFragment.startType is 1. Career only shows a contact notice and leaves the mode
     * unchanged.
     */
    private void onStandardVersionChosen(int freeStandardCount, int freeProfessionalVersionCount, int previousPosition) {
        switch (previousPosition) {
            case STANDARD_VERSION:
                setSimpleVersion(freeStandardCount);
                break;
            case PROBATIONARY_VERSION:
                if (ScheduleSetFragment.startType == 1) {
                    new XPopup.Builder(context).asConfirm("", "直播+计统仅支持标准版统计模式", "", StringUtil.getStringId(R.string.i_know)
                        , () -> {

                    }, () -> {
                            }, true, R.layout.popup_center_impl_confirm
                ).show();
                } else {
                    setDetailVersion(freeProfessionalVersionCount);
                }
                break;
            case STAFF_VERSION:
                new XPopup.Builder(context).asConfirm("", "职业版使用请联系示例商务\n10000000000（李经理）", "", StringUtil.getStringId(R.string.i_know)
                    , () -> {

                }, () -> {
                        }, true, R.layout.popup_center_impl_confirm
            ).show();
                break;
        }
    }

    /**
     * Team-schedule variant with only the standard and professional entries; the previous popup is
     * closed first.
     */
    private void showTwoVersionDialog(String simpleVersion, String professionalVersion, int freeProfessionalVersionCount, int freeStandardCount) {
        if (selectDialog != null && selectDialog.isShowing()) selectDialog.dismiss();
        AuthenticationBottomSection[] authenticationBottomSections = {new AuthenticationBottomSection(STANDARD_VERSION, simpleVersion), new AuthenticationBottomSection(PROBATIONARY_VERSION, professionalVersion)};
        selectDialog = new BottomPopupSelectDialog(context, authenticationBottomSections, position -> {
            onProfessionalVersionChosen(freeProfessionalVersionCount, freeStandardCount, position);
        });
        selectDialog.show();

    }

    private void onProfessionalVersionChosen(int freeProfessionalVersionCount, int freeStandardCount, int previousPosition) {
        switch (previousPosition) {
            case PROBATIONARY_VERSION:
                setDetailVersion(freeProfessionalVersionCount);
                break;
            case STANDARD_VERSION:
                setSimpleVersion(freeStandardCount);
                break;
        }
    }

    /**
     * For a league schedule with no usable standard count, the presenter goes to toSimplePlay
     * instead of updateType. The label and the hidden config row change either way.
     */
    private void setSimpleVersion(int freeNormalVersionCount) {

        if (presenter == null) return;
        if (!isCountAvailable(freeNormalVersionCount) && schedule.isLeagueSchedule()) {
            presenter.toSimplePlay();
        } else {
            presenter.updateType("simple".toLowerCase());
        }
        stateMode.setText(context.getString(R.string.standard_version));

        dismissSelectDialog();
        mScheduleConfigContainer.setVisibility(View.GONE);
    }

    /**
     * With a usable count, the type is switched to detail and the config row is shown. Otherwise
     * the presenter's toDetailPlay path runs and the label stays unchanged.
     */
    private void setDetailVersion(int freeProfessionalVersionCount) {
        if (presenter == null) return;
        if (isCountAvailable(freeProfessionalVersionCount)) {
            presenter.updateType("detail".toLowerCase());
            stateMode.setText(context.getString(R.string.profession_version));

            dismissSelectDialog();
            mScheduleConfigContainer.setVisibility(View.VISIBLE);
            if (schedule != null){
                // If no config is stored yet, a default one with its action switch on is inserted,
                // so the config row has something to open.
                ScheduleHighConfig scheduleHighConfig = ScheduleHighConfigBiz.getConfigByToken();
                if (scheduleHighConfig == null){

                    scheduleHighConfig = new ScheduleHighConfig();
                    scheduleHighConfig.setLeagueId(schedule.getLeagueId());
                    scheduleHighConfig.setScheduleId(Account.uid());
                    scheduleHighConfig.setActionSwitch(true);
                    ScheduleHighConfigBiz.insertOrReplace(scheduleHighConfig);
                }

            }

        } else {
            presenter.toDetailPlay();
            dismissSelectDialog();
        }
    }

    /**
     * Writes the upper-case "PROFESSION" type, matching the value initScheduleInfo compares
     * against.
     */
    private void setProfessionVersion() {
        if (presenter == null) return;
        presenter.updateType("PROFESSION");
        stateMode.setText(context.getString(R.string.profession_career_version));
        dismissSelectDialog();

    }

    private void dismissSelectDialog() {
        if (selectDialog != null && selectDialog.isShowing()) selectDialog.dismiss();
    }

    public void updateScheduleTimeText(String matchTime) {
        time.setText(formatMatchTime(matchTime));
    }

    /**
     * Forces the simple type and hides the style row, its divider and the config row together, so
     * the mode cannot be changed afterwards.
     */
    public void setLiveStatisticsType() {
        if (presenter == null) return;
        presenter.updateType("simple".toLowerCase());
        stateMode.setText(context.getString(R.string.standard_version));
        styleLayout.setVisibility(View.GONE);
        styleDivider.setVisibility(View.GONE);
        mScheduleConfigContainer.setVisibility(View.GONE);
    }

    /**
     * Null-checks mSwipe so it is harmless to call before binding or after unbinding.
     */
    public void dismissWaiting() {
        if (mSwipe != null && mSwipe.isRefreshing())
            mSwipe.setRefreshing(false);
    }

    public void setRefereeTipsVisibility(boolean visibility) {
        mRefereeTips.setVisibility(visibility ? VISIBLE : GONE);
    }

    public ScheduleSetFragment getFragment() {
        return fragment;
    }

    public void setFragment(ScheduleSetFragment fragment) {
        this.fragment = fragment;
    }

    public void updateSportCenterName(String sportsCenterName) {
        place.setText(sportsCenterName);
    }

    /**
     * Prefixes an empty string so the int is concatenated into text, not taken as a string
     * resource id.
     */
    public void setSchedulePrice(int price) {
        mScheduleLivePayMoneyView.setText("" + price + "个示例币");
    }

    public void setSchedulePriceString(String price) {
        mScheduleLivePayMoneyView.setText(price);
    }
}
