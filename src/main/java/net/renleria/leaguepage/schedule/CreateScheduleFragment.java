/*
 * Screen for creating one match schedule: it loads the season's teams and stages and the league's
 * sports centers together, builds a default ScheduleInfo from them, and lets the user change
 * teams, stage, time and place. The loaded data sits in dataPack, filled once in
 * handleScheduleData and redrawn by showScheduleData on each onResume. Saving first checks the
 * match time against the league window in startTime/endTime, then opens the subject dialog. The
 * create request goes out only when a "create_schedule" EventBus event arrives, and its result
 * reaches the host through Callback.
 */
package net.renleria.leaguepage.schedule;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.toast.Toaster;
import com.lxj.xpopup.XPopup;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.renleria.application.RenleriaApplication;
import net.renleria.assistant.R;
import net.renleria.assistant.event.CommonEventBusEvent;
import net.renleria.assistant.manager.FlutterDialogActivity;
import net.renleria.assistant.manager.LeagueManageHelper;
import net.renleria.framework.utils.KLog;
import net.renleria.live.db.SeasonTeam;
import net.renleria.live.db.SportsCenter;
import net.renleria.live.db.Stage;
import net.renleria.model.ChangeLeagueTimeEvent;
import net.renleria.model.LeagueInfoModel;
import net.renleria.network.Obs;
import net.renleria.network.error.ErrorUtil;
import net.renleria.network.pojo.ScheduleInfo;
import net.renleria.network.service.LeagueService;
import net.renleria.pojo.RestCodeResponse;
import net.renleria.schedulelive.Cache;
import net.renleria.util.AppUtils;
import net.renleria.util.CollectionUtil;
import net.renleria.util.SharedPreferencesUtil;
import net.renleria.util.TimeUtil;
import net.renleria.view.CustomProgressDialog;
import net.renleria.view.ToolbarStyle;
import net.renleria.view.dialog.CutomTimePickerDialog;
import net.renleria.view.popup.CreateScheduleTimeTipPop;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.javatuples.Triplet;

import rx.Observable;
import rx.Subscription;

public class CreateScheduleFragment extends Fragment
    implements ChooseTeamFragment.ResultListener {
    public static final String TAG = CreateScheduleFragment.class.getCanonicalName();
    /**
     * Passed to ChooseTeamFragment and returned in onChooseTeamResult to tell which side the
     * picked team fills.
     */
    public static final int REQUEST_CODE_HOME_TEAM = 1;
    public static final int REQUEST_CODE_AWAY_TEAM = 2;
    public static final String ARG_LEAGUE_ID = "leagueId";
    public static final String ARG_SEASON_ID = "seasonId";

    @BindView(R.id.tv_awayteam_name)
    public TextView mTvAwayTeamName;
    @BindView(R.id.tv_hometeam_name)
    public TextView mTvHomeTeamName;
    @BindView(R.id.tv_date)
    public TextView mTvDate;
    @BindView(R.id.tv_stage)
    public TextView mTvStage;
    @BindView(R.id.tv_place)
    public TextView mTvPlace;
    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.save_btn)
    public Button mBtnSave;

    /**
     * Both ids come from the arguments in onCreate; -1 marks a missing value and makes
     * parseArguments throw.
     */
    private long leagueId;
    private long seasonId;

    /**
     * Holds the in-flight create request; the load request is kept apart in loadSubscription so
     * onResume can tell whether a load is still running.
     */
    private Subscription subscription;
    private Subscription loadSubscription;
    private CustomProgressDialog progressDialog;

    /**
     * first: ScheduleInfo
     * second: List<Stage>
     */
    private Pair<ScheduleInfo, List<Stage>> dataPack;
    private Callback callback;
    private String subjectId;

    private LeagueInfoModel leagueInfo;

    /**
     * The league's allowed schedule window as date strings; set from the league info, or replaced
     * by ChangeLeagueTimeEvent when both ends are given.
     */
    private String startTime;
    private String endTime;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.create_schedule, container, false);
        // Registered here and unregistered in onDestroyView, so EventBus events are only handled
        // while the view exists; the isRegistered check avoids a double register when the view is
        // rebuilt.
        ButterKnife.bind(this, rootView);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Uses league info already cached by LeagueManageHelper; if none, onSaveClick fetches it
        // before checking the time. A league without a League part leaves both window ends as
        // empty strings, not null.
        if (LeagueManageHelper.getInstance().getManageLeagueInfoModel() != null) {
            leagueInfo = LeagueManageHelper.getInstance().getManageLeagueInfoModel();
            startTime = leagueInfo.getLeague() != null ? leagueInfo.getLeague().getScheduleStartTime() : "";
            endTime = leagueInfo.getLeague() != null ? leagueInfo.getLeague().getScheduleEndTime() : "";
        }
        return rootView;
    }

    @OnClick({R.id.hometeam})
    public void setHomeTeam() {
        showChooseTeam(REQUEST_CODE_HOME_TEAM);
    }

    @OnClick({R.id.awayteam})
    public void setcAwayTeam() {
        showChooseTeam(REQUEST_CODE_AWAY_TEAM);
    }

    @OnClick({R.id.stage})
    public void setStage() {
        if (dataPack == null) {
            return;
        }

        List<Stage> stages = dataPack.second;

        // Moves the stage whose name matches the current label to the front so it is listed first.
        // Collections.sort is stable, so the others keep their order: [A, B, C] with label "B"
        // becomes [B, A, C]. The sort changes dataPack.second in place, so the order carries over
        // to the next opening.
        if (!TextUtils.isEmpty(mTvStage.getText().toString())) {
            Collections.sort(stages, (stage1, stage2) -> {
                boolean isStage1Match = TextUtils.equals(stage1.getStageName(), mTvStage.getText().toString());
                if (isStage1Match) {
                    return TextUtils.equals(stage2.getStageName(), mTvStage.getText().toString()) ? 0 : -1;
                }
                boolean isStage2Match = TextUtils.equals(stage2.getStageName(), mTvStage.getText().toString());
                if (isStage2Match) {
                    return 1;
                }
                return 0;
            });
        }

        CharSequence[] optionNames = new CharSequence[stages.size()];
        for (int i = 0; i < stages.size(); i++) {
            optionNames[i] = stages.get(i).getStageName();
        }
        new AlertDialog.Builder(getActivity(), R.style.WHITdialog)
            .setItems(optionNames, (dialog, which) -> {
                onStageSelected(stages, dialog, which);
            }).show();

    }

    /**
     * Updates the model and label and remembers the chosen stage per league in preferences.
     */
    private void onStageSelected(List<Stage> stages, DialogInterface dialog, int which) {
        Stage selectedStage = stages.get(which);
        dataPack.first.setStage(selectedStage);
        mTvStage.setText(selectedStage.getStageName());
        SharedPreferencesUtil.setLaststageIdToPref(getContext(), leagueId, selectedStage.getStageId());
        dialog.dismiss();
    }

    @OnClick({R.id.place})
    public void setPlace() {
        ChooseAddressActivity.start(getActivity(), leagueId, 3);
    }

    @OnClick({com.lihang.R.id.time})
    public void setMatchTime() {
        if (dataPack == null) {
            return;
        }
        // Seeds the picker with the current match time, or with AppUtils.sysTemFormatSchedule()
        // when none is set; the Calendar month passed on is zero-based. Confirming writes the
        // picked string to both the model and the date label; cancelling changes nothing.
        final ScheduleInfo scheduleInfo = dataPack.first;
        String matchTime = scheduleInfo.getMatchTime();
        if (scheduleInfo.getMatchTime() == null) {
            matchTime = AppUtils.sysTemFormatSchedule();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(AppUtils.yMdHm2Milli(matchTime));
        CutomTimePickerDialog timePickerDialog = new CutomTimePickerDialog(getActivity(),
            calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY),
            calendar.get(Calendar.MINUTE), true);
        timePickerDialog.setOnDialogClckListener(new CutomTimePickerDialog.dialogClickListener() {
            @Override
            public void sureBtnClick(String time) {
                scheduleInfo.setMatchTime(time);
                mTvDate.setText(time);
            }

            @Override
            public void negativeClick() {
            }
        });
        timePickerDialog.showTimeDialog();
    }

    /**
     * Only checks the time window here; when no league info is cached it is fetched first and the
     * check runs in handleLeagueInfoResponse, with fetch errors only printed.
     */
    private void onSaveClick(View view) {
        if (leagueInfo != null) {
            checkMatchTimeRange();
        } else {
            LeagueService.getInstance().getLeagueInfo(leagueId).subscribe(response -> {
                handleLeagueInfoResponse(response);
            }, Throwable::printStackTrace);
        }
    }

    private void parseArguments() {
        leagueId = getArguments().getLong(ARG_LEAGUE_ID, -1);
        seasonId = getArguments().getLong(ARG_SEASON_ID, -1);
        if (leagueId == -1 || seasonId == -1) {
            throw new IllegalStateException("missing fragment arguments");
        }
    }

    /**
     * The popup cannot be dismissed by an outside touch, so the user must either continue anyway
     * (opening the subject dialog) or open the league info editor with the league id as a string.
     */
    private void showTimeTipPopup() {
        new XPopup.Builder(requireActivity())
            .dismissOnTouchOutside(false)
            .asCustom(new CreateScheduleTimeTipPop(requireActivity()) {
                @Override
                public void onClickIgnore() {
                    startSubjectActivity();
                }

                @Override
                public void onClickToInfo() {
                    Map<String, Object> data = new HashMap<>();
                    data.put("id", String.valueOf(leagueId));
                    RenleriaApplication.getInstance().flutterManager.startFlutterPage("LeagueInfoEdit", data);
                }
            }).show();
    }

    /**
     * Needs leagueInfo to be set, which every caller ensures; without a subject id a toast is
     * shown and nothing opens.
     */
    private void startSubjectActivity() {
        if (leagueInfo.getSubject() != null &&
            leagueInfo.getSubject().getSubjectId() != null) {
            FlutterDialogActivity.start(requireActivity(), leagueInfo.getSubject().getSubjectId(), "1", String.valueOf(leagueId));
        } else {
            Toaster.show("请先绑定机构");
        }
    }

    private void showScheduleData(@NonNull Pair<ScheduleInfo, List<Stage>> data) {
        ToolbarStyle.unify(mToolbar, R.string.text_add_schedule_new, getActivity());
        // Keeps the shared ScheduleInfo in the field that submitSchedule later sends; it is the
        // same object as dataPack.first.
        scheduleInfo = data.first;
        SeasonTeam homeTeam = scheduleInfo.getHomeTeam();
        SeasonTeam awayTeam = scheduleInfo.getAwayTeam();
        String matchTime = scheduleInfo.getMatchTime();
        Stage stage = scheduleInfo.getStage();
        SportsCenter sportsCenter = scheduleInfo.getSportsCenter();

        mTvHomeTeamName.setText(homeTeam == null ? "" : homeTeam.getSeasonTeamName());
        mTvAwayTeamName.setText(awayTeam == null ? "" : awayTeam.getSeasonTeamName());
        if (matchTime != null) {
            mTvDate.setText(matchTime);
        }
        mTvStage.setText(stage == null ? "" : stage.getStageName());
        mTvPlace.setText(sportsCenter != null ? sportsCenter.getSportsCenterName() : "");
        mBtnSave.setVisibility(View.VISIBLE);
        mBtnSave.setText(R.string.create);
        // The save button is wired here rather than through a binding, so it only becomes active
        // once data is loaded.
        mBtnSave.setOnClickListener(this::onSaveClick);
    }

    /**
     * Cancel the current subscription if necessary.
     */
    private void cancelSubscription() {
        // Only the create request is cancelled here; loadSubscription is left alone.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    private void dismissDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Appends ":00" to the "yyyy-MM-dd HH:mm"-style label so it parses like the window strings.
     * The window is inclusive at both ends: a match equal to startTime or endTime counts as
     * inside. Inside, an unparseable match time or a null window all go straight on to the subject
     * dialog; only a parsed time outside the window shows the tip popup.
     */
    private void checkMatchTimeRange() {
        if (startTime != null && endTime != null) {
            Calendar startCal = TimeUtil.dateStrToCalendar(startTime);
            Calendar endCal = TimeUtil.dateStrToCalendar(endTime);
            Calendar matchCal = TimeUtil.dateStrToCalendar(mTvDate.getText().toString() + ":00");
            if (matchCal != null) {
                if (matchCal.equals(startCal) || matchCal.equals(endCal) || (matchCal.after(startCal) && matchCal.before(endCal))) {
                    startSubjectActivity();
                } else {
                    showTimeTipPopup();
                }
            } else {
                startSubjectActivity();
            }
        } else {
            startSubjectActivity();
        }

    }

    /**
     * Refuses to send unless both teams are set and differ. The subject id is saved for
     * handleCreateResponse, and any earlier create request is cancelled before the new one starts.
     */
    private void submitSchedule(ScheduleInfo scheduleInfo) {
        if (!isValidTeams(scheduleInfo)) {
            Toaster.show(R.string.text_please_choose_suitable_teams);
            return;
        }

        cancelSubscription();
        showDialog();

        if (LeagueManageHelper.getInstance().getManageLeagueInfoModel() != null) {
            subjectId = LeagueManageHelper.getInstance().getManageLeagueInfoModel().getSubject().getSubjectId();
        }

        // Create new schedule.
        subscription = LeagueService
            .getInstance()
            .createSchedule(scheduleInfo)
            .subscribe(this::handleCreateResponse, this::handleCreateError);
    }

    private void loadScheduleData() {
        LeagueService leagueService = LeagueService.getInstance();
        // Zip waits for all three requests and emits one Triplet (teams, stages, sports centers);
        // if any fails, handleLoadError runs and dataPack stays null, so the next onResume tries
        // again.
        Observable<Triplet<List<SeasonTeam>, List<Stage>, List<SportsCenter>>> triplet = Observable.zip(
                leagueService.apiGetSeasonTeam(seasonId),
                leagueService.getStage(seasonId),
                leagueService.getLeagueSportCenter(leagueId),
                Triplet::with);

        loadSubscription = Obs.uiWorker(triplet)
            .subscribe(this::handleScheduleData, this::handleLoadError);
    }

    /**
     * Reuses a ChooseTeamFragment already in the manager under its tag, and re-points its listener
     * and request code each time so the result fills the right side.
     */
    private void showChooseTeam(int requestCode) {
        ChooseTeamFragment fragment = FragmentUtil.find(getFragmentManager(), ChooseTeamFragment.TAG);
        if (fragment == null) {
            KLog.i(TAG, "No instance of ChooseTeamFragment found, create a new one.");
            fragment = ChooseTeamFragment.newInstance(leagueId, seasonId);
        }

        fragment.setListener(this, requestCode);
        FragmentUtil.replaceAndAddToBackStack(
            getActivity(),
            getId(),
            fragment,
            ChooseTeamFragment.TAG,
            FragmentUtil.slideTB());
    }

    /**
     * Callers pass a non-empty stage list. The first two teams become home and away only when
     * there are at least two; the default stage is the one with the largest stage id (ids 3, 7, 5
     * give 7); the first sports center is used if any, and the match time starts at
     * AppUtils.sysTemFormatSchedule().
     */
    private ScheduleInfo buildScheduleInfo(List<SeasonTeam> teams, List<Stage> stages, List<SportsCenter> sportsCenters) {
        ScheduleInfo scheduleInfo = new ScheduleInfo();
        if (teams != null && teams.size() >= 2) {
            scheduleInfo.setHomeTeam(teams.get(0));
            scheduleInfo.setAwayTeam(teams.get(1));
        }
        Stage defaultStage = stages.get(0);
        for (Stage stage : stages) {
            if (stage.getStageId() > defaultStage.getStageId()) {
                defaultStage = stage;
            }
        }
        scheduleInfo.setStage(defaultStage);
        scheduleInfo.setLeagueId(leagueId);
        scheduleInfo.setSeasonId(seasonId);
        scheduleInfo.setSportsCenter(CollectionUtil.isEmpty(sportsCenters) ?
            null : sportsCenters.get(0));
        scheduleInfo.setMatchTime(AppUtils.sysTemFormatSchedule());

        return scheduleInfo;
    }

    private boolean isValidTeams(ScheduleInfo scheduleInfo) {
        if (scheduleInfo == null) {
            return false;
        }

        SeasonTeam home = scheduleInfo.getHomeTeam();
        SeasonTeam away = scheduleInfo.getAwayTeam();
        if (home == null || away == null) {
            return false;
        }

        // Compares with equals, so two distinct SeasonTeam objects for the same team id are still
        // rejected.
        return !home.getTeamId().equals(away.getTeamId());
    }

    private void notifyCreateSuccess() {
        if (callback != null) {
            callback.onCreateScheduleSuccess();
        }
    }

    /**
     * Result codes and messages are handled by AppUtils.handleSubjectResult, which gets
     * notifyCreateSuccess to call; the progress dialog is closed after it returns.
     */
    private void handleCreateResponse(RestCodeResponse response) {
        AppUtils.handleSubjectResult(requireActivity(), response.getCode(), response.getMessage(), subjectId, leagueId, this::notifyCreateSuccess);
        dismissDialog();
    }

    private void handleCreateError(Throwable error) {
        dismissDialog();
        Toaster.show(R.string.create_scd_failed);
    }

    private void handleScheduleData(Triplet<List<SeasonTeam>, List<Stage>, List<SportsCenter>> triplet) {
        dismissDialog();

        // Sports centers are cached only when the list is non-empty.
        if (!CollectionUtil.isEmpty(triplet.getValue2())) {
            Cache.cacheSportCenter(triplet.getValue2());
        }

        List<Stage> stages = triplet.getValue1();
        // A season without stages cannot take a schedule, so the user is told to create one and
        // the host activity is closed.
        if (CollectionUtil.isEmpty(stages)) {
            Toaster.show(R.string.hint_create_stage);
            getActivity().finish();
        } else {
            ScheduleInfo scheduleInfo = buildScheduleInfo(triplet.getValue0(), triplet.getValue1(), triplet.getValue2());
            if (dataPack != null) {
                throw new IllegalStateException("mDataPack has been initailized");
            }
            dataPack = new Pair<>(scheduleInfo, stages);
            showScheduleData(dataPack);
        }
    }

    private void handleLoadError(Throwable error) {
        dismissDialog();
        ErrorUtil.toast(error);
    }

    private void showDialog() {
        // Created once and reused; it cannot be cancelled by back or outside touch, so it stays
        // until a handler dismisses it.
        if (progressDialog == null) {
            progressDialog = CustomProgressDialog.createDialog(getActivity(), false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public static CreateScheduleFragment newInstance(long leagueId, long seasonId) {
        final CreateScheduleFragment fragment = new CreateScheduleFragment();
        final Bundle bundle = new Bundle();
        bundle.putLong(CreateScheduleFragment.ARG_LEAGUE_ID, leagueId);
        bundle.putLong(CreateScheduleFragment.ARG_SEASON_ID, seasonId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host activity must implement Callback; otherwise attaching fails right away with
            // a clearer message.
            callback = (Callback) context;
        } catch (ClassCastException e) {
            throw new ClassCastException("The host activity must implement CreateScheduleFragment.Callback.");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parseArguments();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads only while no data is held and no load is running; once loaded, each resume just
        // redraws the held data, which also refreshes team labels changed by onChooseTeamResult.
        if (dataPack == null) {
            if (loadSubscription == null || loadSubscription.isUnsubscribed()) {
                showDialog();
                loadScheduleData();
            }
        } else {
            showScheduleData(dataPack);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        cancelSubscription();
        dismissDialog();
    }

    /**
     * Lat/lng are only overwritten when a location is given; if data has not loaded yet the place
     * is logged and dropped.
     */
    public void updateSportCenter(SportsCenter sportCenter, LatLng latLng) {
        if (dataPack != null) {
            dataPack.first.setSportsCenter(sportCenter);
            mTvPlace.setText(sportCenter == null ? "" : sportCenter.getSportsCenterName());
            if (latLng != null) {
                dataPack.first.setLat(latLng.latitude);
                dataPack.first.setLng(latLng.longitude);
            }
        } else {
            KLog.w(TAG, "mDataPack == null!");
        }
    }

    /**
     * Only updates the model; the labels show the new team when showScheduleData runs again.
     * Unknown request codes are ignored.
     */
    @Override
    public void onChooseTeamResult(int requestCode, SeasonTeam team) {
        if (dataPack == null) {
            KLog.w(TAG, "mDataPack == null, " +
                "thus missing onChooseTeamResult callback!");
            return;
        }
        ScheduleInfo scheduleInfo = dataPack.first;
        if (requestCode == REQUEST_CODE_HOME_TEAM) {
            scheduleInfo.setHomeTeam(team);
        } else if (requestCode == REQUEST_CODE_AWAY_TEAM) {
            scheduleInfo.setAwayTeam(team);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommonEventBusEvent(CommonEventBusEvent event) {
        if (event == null) {
            return;
        }
        // This event, not the save button, is what sends the create request.
        if (event.getEventAction().equals("create_schedule")) {
            submitSchedule(scheduleInfo);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeLeagueTimeEvent(ChangeLeagueTimeEvent event) {
        if (event == null) {
            return;
        }
        // Both ends must be given; a half-filled event leaves the old window as is.
        if (event.getStartTime() != null && event.getEndTime() != null) {
            startTime = event.getStartTime();
            endTime = event.getEndTime();
        }
    }

    private void handleLeagueInfoResponse(RestCodeResponse response) {
        // Only a 200 response with data is used; the league info is cached in LeagueManageHelper
        // for later screens before the time check runs.
        if (response.getCode() == 200 && response.getData() != null) {
            leagueInfo = (LeagueInfoModel) response.getData();
            startTime = leagueInfo.getLeague() != null ? leagueInfo.getLeague().getScheduleStartTime() : "";
            endTime = leagueInfo.getLeague() != null ? leagueInfo.getLeague().getScheduleEndTime() : "";
            LeagueManageHelper.getInstance().setManageLeagueInfoModel((LeagueInfoModel) response.getData());
            checkMatchTimeRange();
        }
    }

    /**
     * Same object as dataPack.first once showScheduleData has run; null before that.
     */
    private ScheduleInfo scheduleInfo;

    /**
     * Callbacks.
     */
    public interface Callback {
        void onCreateScheduleSuccess();
    }
}
