/*
 * Builds a round-robin fixture for one league stage, lets the user adjust each match time, and
 * saves every match as a schedule. onCreate reads teams, ids and a start date from the Intent, and
 * the chosen format, weekdays and time slots from the shared LoadPortraitManager. It generates
 * pairings with singleLoop or baerLoop, doubling them for two legs, and hands them to
 * assignScheduleSlots on a worker thread. The handler then shows the dated rows and enables the
 * save button. Saving checks the last match date against the league's schedule window and opens a
 * Flutter confirmation screen; the upload itself runs when a create_schedule event arrives.
 */
package net.renleria;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hjq.permissions.XXPermissions;
import com.hjq.toast.Toaster;
import com.lxj.xpopup.XPopup;
import com.tencent.map.geolocation.TencentLocation;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.renleria.application.RenleriaApplication;
import net.renleria.assistant.R;
import net.renleria.assistant.event.CommonEventBusEvent;
import net.renleria.assistant.manager.FlutterDialogActivity;
import net.renleria.assistant.manager.LeagueManageHelper;
import net.renleria.common.adapter.ConfirmListAdapter;
import net.renleria.framework.utils.KLog;
import net.renleria.live.biz.MatchBiz;
import net.renleria.live.db.SeasonTeam;
import net.renleria.live.db.Stage;
import net.renleria.manager.LoadPortraitManager;
import net.renleria.manager.LocationClientManager;
import net.renleria.model.ChangeLeagueTimeEvent;
import net.renleria.model.LeagueInfoModel;
import net.renleria.mvp.db.Schedule;
import net.renleria.network.service.LeagueService;
import net.renleria.pojo.RestCodeResponse;
import net.renleria.schedulelive.event.EventBugSignal;
import net.renleria.schedulelive.event.ScheduleEvent;
import net.renleria.sync.helper.ScheduleSyncHelper;
import net.renleria.timepicker.DataTime;
import net.renleria.util.AppManager;
import net.renleria.util.AppUtils;
import net.renleria.util.CollectionUtil;
import net.renleria.util.TimeUtil;
import net.renleria.view.CustomProgressDialog;
import net.renleria.view.dialog.CutomTimePickerDialog;
import net.renleria.view.popup.CreateScheduleTimeTipPop;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConfirmScheduleActivity extends AppCompatBaseActivity {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.save_btn)
    public Button saveBtn;
    public ListView listView;

    @BindView(R.id.first_in_lay)
    public LinearLayout firstInLay;

    /**
     * Both message codes are handled the same way; the separate values only record which format
     * produced the list.
     */
    private static final int MSG_SINGLE_LOOP_DONE = 1000;
    private static final int MSG_DOUBLE_LOOP_DONE = 1001;
    private ConfirmListAdapter adapter;
    /**
     * One map per match, using the keys "scheduletime" (date, a space, then the weekday name),
     * "hour" (time of day) and "schedule" (home and away names joined by "-"). Its order matches
     * teamIdPairs or allTeamIdPairs index by index.
     */
    private List<HashMap<String, Object>> finalSchedules;
    private List<String> matchList;        //赛程
    private List<String> allMatches;       //双循环赛程（放入单循环赛程两遍）
    /**
     * Filled from the "teamName" Intent extra; both loop generators and teamNameById read it.
     */
    public ArrayList<SeasonTeam> seasonTeams;  //所有球队
    private ArrayList<String> teamNames;
    /**
     * Advanced one day at a time by assignScheduleSlots, so after generation it holds the last day
     * that was examined.
     */
    private String intentStartDate;
    private String currentTeamPair;
    /**
     * The same list object as LoadPortraitManager's dataList; each map gives a "selectedtime" and
     * a "selectednum" count of matches for that time on every scheduled day.
     */
    private List<HashMap<String, Object>> timeSlots;
    private String selectedTime;//获取每个时间段
    //对阵双方的id
    private List<String> teamIdPairs;
    /**
     * Each entry is "homeTeamId awayTeamId" separated by one space, which uploadAllSchedules
     * splits apart again.
     */
    private List<String> allTeamIdPairs;

    private Long stageId;
    private Long seasonId;
    private Long leagueId;

    /**
     * Negative placeholder ids, one per match: the first row gets -1, the third gets -3.
     */
    private Long tempScheduleId;
    private Schedule schedule;
    private ScheduleSyncHelper syncHelper;

    /**
     * Weekday names picked by the user; weekdayText joins them with commas so that
     * assignScheduleSlots can test each day with contains.
     */
    private ArrayList<String> weekdayItems;// 打包时间下标
    private StringBuffer weekdayText;      // 打包时间格式
    private String dayOfWeek;
    private Intent intent;
    private Integer selectedNum;

    public boolean scheduleUploaded = false;

    /**
     * Stay "0" unless the location request completes; they are read only when schedules are built,
     * so a later fix still reaches the upload.
     */
    private String longitude = "0";
    private String latitude = "0";

    private Stage stage;

    private CustomProgressDialog loadingDialog;//转盘
    private CustomProgressDialog progressDialog;//上传中的加载dialog

    /**
     * The league's allowed schedule window, seeded from the league model and replaced by
     * ChangeLeagueTimeEvent; checkScheduleTime compares against it.
     */
    private String startDate;
    private String endDate;
    private LeagueInfoModel leagueInfo;


    /**
     * The no-argument Handler binds to the Looper of the thread that creates the activity, so the
     * worker threads in onCreate use it to get results back onto the UI thread.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SINGLE_LOOP_DONE:
                case MSG_DOUBLE_LOOP_DONE:
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    // The worker fills the same list it sends here, so this assignment keeps the
                    // reference the other methods already use.
                    finalSchedules = (List<HashMap<String, Object>>) msg.obj;
                    adapter = new ConfirmListAdapter(ConfirmScheduleActivity.this, finalSchedules);
                    listView.setAdapter(adapter);
                    // Saving stays disabled until a schedule list exists, because the upload and
                    // date checks index into finalSchedules.
                    saveBtn.setEnabled(true);
                    break;
            }
        }
    };

    private boolean initialized = false;

    /**
     * Stores a new schedule window only when both ends are present, so a half-filled event leaves
     * the old window in place for the next save check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeLeagueTimeEvent(ChangeLeagueTimeEvent event) {
        if (event == null) {
            return;
        }
        if (event.getStartTime() == null || event.getEndTime() == null) {
            return;
        }

        startDate = event.getStartTime();
        endDate = event.getEndTime();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommonEventBusEvent(CommonEventBusEvent event) {
        if (event == null) {
            return;
        }
        // Uploading starts only from this event, not from the save button, which only leads to the
        // confirmation screen.
        if (event.getEventAction().equals("create_schedule")) {
            uploadAllSchedules();
        }
    }

    /**
     * Shown when the last match falls outside the league window; the user can either continue
     * anyway or open the league edit page to change the window.
     */
    private void showTimeTipPopup() {
        new XPopup.Builder(this)
                .dismissOnTouchOutside(false)
                .asCustom(new CreateScheduleTimeTipPop(this) {
                    @Override
                    public void onClickIgnore() {
                        launchFlutterConfirm();
                    }

                    @Override
                    public void onClickToInfo() {
                        Map<String, Object> map = new HashMap<>();
                        map.put("id", String.valueOf(leagueId));
                        // The Flutter page takes the league id as a string under the key "id".
                        RenleriaApplication.getInstance().flutterManager.startFlutterPage("LeagueInfoEdit", map);
                    }
                }).show();
    }

    /**
     * Needs a league model with a bound subject id and at least one generated match; otherwise it
     * only shows a toast. The match count is passed as a string.
     */
    private void launchFlutterConfirm() {
        if (leagueInfo.getSubject() == null || leagueInfo.getSubject().getSubjectId() == null) {
            Toaster.show("请先绑定机构");
            return;
        }

        if (!CollectionUtil.isEmpty(finalSchedules)) {
            KLog.e("zzz", "finalSchedules.size()===" + finalSchedules.size());
            FlutterDialogActivity.start(this, leagueInfo.getSubject().getSubjectId(), "1", String.valueOf(leagueId), String.valueOf(finalSchedules.size()));
        } else {
            Toaster.show("暂无赛程，请重试");
        }
    }

    /**
     * Continues straight to confirmation unless a window exists, schedules exist and the last
     * row's date lies outside the window. Both bounds count as inside, so a last date equal to the
     * start or the end date passes.
     */
    private void checkScheduleTime() {
        if (startDate != null && endDate != null) {
            if (!CollectionUtil.isEmpty(finalSchedules)) {
                Calendar startDateTime = TimeUtil.dateStrToCalendar(startDate);
                Calendar endDateTime = TimeUtil.dateStrToCalendar(endDate);
                KLog.e("zzz", "finalSchedules.size==" + finalSchedules.size());
                // Only the final row is checked, since assignScheduleSlots fills days in
                // increasing order.
                String lastTime = (String) finalSchedules.get(finalSchedules.size() - 1).get("scheduletime");
                KLog.e("zzz", "finalSchedules.lastTime==" + lastTime);
                if (null != lastTime) {
                    // Keeps the date before the weekday and sets the time to midnight so it can be
                    // compared with the window bounds.
                    lastTime = lastTime.split(" ")[0] + " 00:00:00";
                }

                KLog.e("zzz", "finalSchedules.lastTime==" + lastTime);

                Calendar lastTimeDate = TimeUtil.dateStrToCalendar(lastTime);

                if (lastTimeDate != null) {
                    // && binds tighter than ||, so this reads as equal to start, or equal to end,
                    // or strictly between them.
                    if (lastTimeDate.equals(startDateTime) || lastTimeDate.equals(endDateTime) || lastTimeDate.after(startDateTime) && lastTimeDate.before(endDateTime)) {
                        launchFlutterConfirm();
                    } else {
                        showTimeTipPopup();
                    }
                } else {
                    launchFlutterConfirm();
                }
            } else {
                launchFlutterConfirm();
            }
        } else {
            launchFlutterConfirm();
        }
    }

    /**
     * Builds one Schedule per row, in order, and uploads each through its own ScheduleSyncHelper.
     * When the last row is done it resets the shared LoadPortraitManager choices, closes the
     * creation screens and posts a sticky gameCreate event.
     */
    private void uploadAllSchedules() {
        progressDialog = CustomProgressDialog.createDialog(this, false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(getString(R.string.upschedule_messag));
        progressDialog.show();

        for (int i = 0; i < finalSchedules.size(); i++) {
            int count = i + 1;
            // Row index 0 gets id -1, row 1 gets -2, and so on, so the placeholder ids within one
            // batch are distinct.
            tempScheduleId = (long) -count;
            String scheduleTime = (String) finalSchedules.get(i).get("scheduletime");
            String matchText = (String) finalSchedules.get(i).get("schedule");
            String hour = (String) finalSchedules.get(i).get("hour");
            // Drops the weekday from "scheduletime" and joins the date with the stored hour, so a
            // row edited in the picker uses its new time.
            String dateTime = scheduleTime.split(" ")[0] + " " + hour;
            String[] splitMatchTeam = matchText.split("-");

            // Must run before the split below, because it sets currentTeamPair for row i.
            resolveTeamPair(i);

            String[] teamIds = currentTeamPair.split(" ");
            schedule = new Schedule(
                    tempScheduleId, stageId, leagueId, seasonId,
                    stage != null && stage.getStageName() != null ? stage.getStageName() : "", dateTime, "before", null, null, null, null, 0, 0, null, null, null, null,
                    false, "before", null, 0, 0, null, null, null, null, null, null, null, longitude, latitude);
            // Long.valueOf needs both halves of the pair to be numeric ids, which both loop
            // generators write.
            schedule.setHomeTeamId(Long.valueOf(teamIds[0]));
            schedule.setHomeTeamName(teamNameById(teamIds[0], splitMatchTeam[0]));
            schedule.setAwayTeamId(Long.valueOf(teamIds[1]));
            schedule.setAwayTeamName(teamNameById(teamIds[1], splitMatchTeam[1]));

            syncHelper = new ScheduleSyncHelper(tempScheduleId);
            syncHelper.uploadSchedule(schedule);

            // The cleanup runs inside the final iteration, so an empty list skips it completely.
            if (i == finalSchedules.size() - 1) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // Clearing dataList also empties timeSlots, since both point to the same list.
                LoadPortraitManager.getInstance().thirdValue = null;
                LoadPortraitManager.getInstance().firstValue = null;
                LoadPortraitManager.getInstance().secondValue = null;
                LoadPortraitManager.getInstance().dataList.clear();
                LoadPortraitManager.getInstance().historyList.clear();
                AppManager.getAppManager().ConfirScheduleFinish();
                scheduleUploaded = true;
                EventBus.getDefault().postSticky(new ScheduleEvent(EventBugSignal.gameCreate, 0L));
            }
        }
    }

    /**
     * 获取第二天的对应格式日期
     */
    private String getNextDate(String str) {
        // Parses only a leading yyyy-MM-dd, so trailing text such as a weekday is ignored.
        // Calendar.add then rolls month and year ends over correctly.
        Date date = null;
        SimpleDateFormat simpleDateFormat = null;
        try {
            simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            date = simpleDateFormat.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, 1);//增加一天
        return simpleDateFormat.format(calendar.getTime());
    }

    /**
     * Order matters: initData must fill the team list, ids and collections before stage lookup and
     * generation read them, and initListItemClick binds listView before the handler sets its
     * adapter.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_schedule);
        ButterKnife.bind(this);
        // The guard avoids a second registration, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        AppManager.getAppManager().addActivity(this);
        // The cached league model gives the initial window; when there is no league object, both
        // bounds become empty strings.
        if (LeagueManageHelper.getInstance().getManageLeagueInfoModel() != null) {
            leagueInfo = LeagueManageHelper.getInstance().getManageLeagueInfoModel();
            startDate = leagueInfo.getLeague() != null ? leagueInfo.getLeague().getScheduleStartTime() : "";
            endDate = leagueInfo.getLeague() != null ? leagueInfo.getLeague().getScheduleEndTime() : "";
        }
        toolbarTitle.setText(R.string.tx_generation);
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.ic_back);
        saveBtn.setVisibility(View.VISIBLE);
        saveBtn.setText(R.string.tx_league_certain);
        saveBtn.setOnClickListener(this::onSaveClick);
        saveBtn.setEnabled(false);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(this::onBackClick);

        requestLocation();
        initListItemClick();
        initData();
        // Loads the stage from the local database only to take its name; if it is missing, league
        // data is requested.
        stage = MatchBiz.stageDao.load(stageId);
        if (stage == null) {
            LoadPortraitManager.getInstance().initLeague(leagueId);
        }

        // The double-leg format reuses the one-leg generator and appends its list twice, so the
        // second leg repeats the first in the same order with the same home sides. For 4 teams, 6
        // matches become 12.
        if (TextUtils.equals(LoadPortraitManager.getInstance().firstValue, getString(R.string.circul_double))) {
            if (LoadPortraitManager.getInstance().secondValue.equals(getString(R.string.reverse_rotation_method))) {
                singleLoop();
            } else {
                baerLoop();
            }
            // assignScheduleSlots consumes the list it gets, so it receives allMatches; matchList
            // and teamIdPairs are left for reference.
            for (int i = 0; i < 2; i++) {
                allMatches.addAll(matchList);
                allTeamIdPairs.addAll(teamIdPairs);
            }

            // Only this branch shows a loading dialog, and the handler dismisses it if one exists.
            loadingDialog = CustomProgressDialog.createDialog(this, true);
            loadingDialog.show();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    boolean finished = assignScheduleSlots(allMatches);
                    if (finished) {
                        Message msg = Message.obtain();
                        msg.what = MSG_DOUBLE_LOOP_DONE;
                        msg.obj = finalSchedules;
                        handler.sendMessage(msg);
                    }
                }
            }).start();


        } else {
            // In the one-leg branch both generation and slot assignment run off the UI thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (LoadPortraitManager.getInstance().secondValue.equals(getString(R.string.reverse_rotation_method))) {
                        singleLoop();
                    } else {
                        baerLoop();
                    }

                    boolean finished = assignScheduleSlots(matchList);
                    if (finished) {
                        Message msg = Message.obtain();
                        msg.what = MSG_SINGLE_LOOP_DONE;
                        msg.obj = finalSchedules;
                        handler.sendMessage(msg);
                    }
                }
            }).start();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Stops the location client started by requestLocation.
        LocationClientManager.getInstance().stopLocationClient();
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Reuses the cached league model if present; otherwise it fetches the league first, and the
     * check then runs in the callback.
     */
    private void onSaveClick(View view) {
        if (leagueInfo != null) {
            checkScheduleTime();
        } else {
            LeagueService.getInstance()
                    .getLeagueInfo(leagueId)
                    .subscribe(this::onLeagueInfoLoaded, Throwable::printStackTrace);
        }
    }

    /**
     * A code other than 200 or empty data does nothing, so the button press has no visible effect
     * in that case.
     */
    private void onLeagueInfoLoaded(RestCodeResponse restCodeResponse) {
        if (restCodeResponse.getCode() == 200) {
            if (restCodeResponse.getData() != null) {
                leagueInfo = (LeagueInfoModel) restCodeResponse.getData();
                // Caches the model in LeagueManageHelper so later screens and presses can reuse
                // it.
                LeagueManageHelper.getInstance().setManageLeagueInfoModel((LeagueInfoModel) restCodeResponse.getData());
                checkScheduleTime();
            }
        }
    }

    /**
     * 当点击确认按钮时
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Menu path with the same upload loop as uploadAllSchedules. At the end it leaves
        // secondValue set and posts no gameCreate event.
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else {
            // Chosen by the item's title text, not by its id.
            if (item.getTitle().equals(getString(R.string.text_confirm))) {
                progressDialog = CustomProgressDialog.createDialog(this, false);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setMessage(getString(R.string.upschedule_messag));
                progressDialog.show();


                for (int i = 0; i < finalSchedules.size(); i++) {

                    int count = i + 1;
                    tempScheduleId = (long) -count;

                    String scheduleTime = (String) finalSchedules.get(i).get("scheduletime");
                    String matchText = (String) finalSchedules.get(i).get("schedule");
                    String hour = (String) finalSchedules.get(i).get("hour");

                    String dateTime = scheduleTime.split(" ")[0] + " " + hour;
                    String[] splitMatchTeam = matchText.split("-");

                    resolveTeamPair(i);

                    String[] teamIds = currentTeamPair.split(" ");
                    schedule = new Schedule(
                            tempScheduleId, stageId, leagueId, seasonId,
                            stage != null && stage.getStageName() != null ? stage.getStageName() : "", dateTime, "before", null, null, null, null, 0, 0, null, null, null, null, false, "before", null, 0, 0, null, null, null, null, null, null, null, longitude, latitude);
                    schedule.setHomeTeamId(Long.valueOf(teamIds[0]));
                    schedule.setHomeTeamName(teamNameById(teamIds[0], splitMatchTeam[0]));
                    schedule.setAwayTeamId(Long.valueOf(teamIds[1]));
                    schedule.setAwayTeamName(teamNameById(teamIds[1], splitMatchTeam[1]));

                    syncHelper = new ScheduleSyncHelper(tempScheduleId);
                    syncHelper.uploadSchedule(schedule);

                    // Cleanup runs only in the last iteration, and only if at least one row
                    // exists.
                    if (i == finalSchedules.size() - 1) {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        LoadPortraitManager.getInstance().thirdValue = null;
                        LoadPortraitManager.getInstance().firstValue = null;
                        LoadPortraitManager.getInstance().dataList.clear();
                        LoadPortraitManager.getInstance().historyList.clear();
                        AppManager.getAppManager().ConfirScheduleFinish();
                        scheduleUploaded = true;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Looks up by id first so a team's season name is used; when no team matches, the name parsed
     * from the match text is used instead.
     */
    private String teamNameById(String teamId, String fallback) {
        for (SeasonTeam team : seasonTeams) {
            if (String.valueOf(team.getTeamId()).equals(teamId)) {
                return team.getSeasonTeamName();
            }
        }
        return fallback;
    }

    /**
     * Pairs must come from the same list that produced the rows; this relies on firstValue being
     * unchanged since onCreate.
     */
    private void resolveTeamPair(int i) {
        if (TextUtils.equals(LoadPortraitManager.getInstance().firstValue, getString(R.string.circul_double))) {
            currentTeamPair = allTeamIdPairs.get(i);
        } else {
            currentTeamPair = teamIdPairs.get(i);
        }
    }

    /**
     * 开始定位
     */
    private void requestLocation() {
        // Without fine-location permission or with GPS off, no request is made and the coordinates
        // stay "0".
        if (!XXPermissions.isGranted(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            return;
        }
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean isGpsProviderEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

        if (!isGpsProviderEnabled) {
            return;
        }

        // The callback arrives later; it only updates the two fields read when schedules are
        // built.
        LocationClientManager.getInstance().requestLocation(new LocationClientManager.LocationListener() {

            @Override
            public void onSuccess(TencentLocation tencentLocation) {
                if (tencentLocation == null) {
                    return;
                }
                try {
                    longitude = String.valueOf(tencentLocation.getLongitude());
                    latitude = String.valueOf(tencentLocation.getLatitude());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
            }
        });
    }

    /**
     * Each row opens a date-time picker seeded with that row's time. The chosen value is written
     * back into the row and the list is refreshed, so later uploads use the edited time.
     */
    private void initListItemClick() {
        //为listview的每个item添加监听事件，因为每场次的时间不同，需要单独修改
        listView = (ListView) findViewById(R.id.schedule_confirm_list);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                Calendar cal = Calendar.getInstance();
                String scheduleTime = (String) finalSchedules.get(position).get("scheduletime");
                String hour = (String) finalSchedules.get(position).get("hour");
                String dateTime = scheduleTime.split(" ")[0] + " " + hour;
                // Adds a seconds field to the date and hour so the standard parser can read the
                // string.
                cal.setTime(AppUtils.getStandardStringDate(dateTime + ":00"));

                // Calendar.MONTH is zero-based, and that value is passed on unchanged.
                final CutomTimePickerDialog dialog = new CutomTimePickerDialog(ConfirmScheduleActivity.this, cal.get(Calendar.YEAR),
                        cal.get(Calendar.MONTH),
                        cal.get(Calendar.DAY_OF_MONTH),
                        cal.get(Calendar.HOUR_OF_DAY),
                        cal.get(Calendar.MINUTE), true);
                dialog.showTimeDialog();
                dialog.setOnDialogClckListener(new CutomTimePickerDialog.dialogClickListener() {
                    @Override
                    public void sureBtnClick(String time) {
                        // The picker returns the date and the time separated by a space; the date
                        // part is stored with its weekday name, the same form that
                        // assignScheduleSlots writes.
                        String[] status = time.split(" ");
                        finalSchedules.get(position).put("scheduletime", status[0] + " " + DataTime.getDayofweek(status[0]));
                        finalSchedules.get(position).put("hour", status[1]);
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void negativeClick() {

                    }
                });
            }
        });
    }


    /**
     * 读取传入参数和已选的比赛时间设置
     */
    private void initData() {
        // Missing long extras default to 0; the "teamName" extra must hold the team list, because
        // both generators iterate it.
        intent = getIntent();
        seasonTeams = (ArrayList<SeasonTeam>) intent.getSerializableExtra("teamName");
        intentStartDate = intent.getStringExtra("startdate");
        leagueId = intent.getLongExtra("leagueId", 0);
        seasonId = intent.getLongExtra("seasonId", 0);
        stageId = intent.getLongExtra("stageId", 0);    //stage的id

        // A start date stored in the manager takes priority for the first weekday; intentStartDate
        // itself is not replaced.
        if (LoadPortraitManager.getInstance().thirdValue != null) {
            dayOfWeek = DataTime.getDayofweek(LoadPortraitManager.getInstance().thirdValue);
        } else {
            dayOfWeek = DataTime.getDayofweek(intentStartDate);
        }

        weekdayItems = new ArrayList<>();     // 打包星期下标list
        matchList = new ArrayList<>();
        allMatches = new ArrayList<String>();
        finalSchedules = new ArrayList<HashMap<String, Object>>();
        teamIdPairs = new ArrayList<>();
        allTeamIdPairs = new ArrayList<>();

        String game = LoadPortraitManager.getInstance().firstValue;

        // At least one weekday is needed: the join below reads the last element, which fails on an
        // empty list. With items A, B and C the text becomes "A,B,C".
        for (HashMap<String, Object> map : LoadPortraitManager.getInstance().historyList) {
            weekdayItems.add((String) map.get("item_text"));
        }
        weekdayText = new StringBuffer();

        for (int i = 0; i < (weekdayItems.size() - 1); i++) {
            weekdayText.append(weekdayItems.get(i) + ",");
        }
        weekdayText.append(weekdayItems.get(weekdayItems.size() - 1));
        // Keeps a reference rather than a copy, so later changes to the manager's list affect
        // timeSlots.
        timeSlots = LoadPortraitManager.getInstance().dataList;
    }

    //单循环算法
    public void singleLoop() {
        // Circle method: position 0 stays fixed and positions 1 to k-1 take teams in a rotating
        // order. Each round pairs position j with position k-1-j.
        teamNames = new ArrayList<String>();
        //将seasonTeam放入数组
        for (int i = 0; i < seasonTeams.size(); i++) {
            teamNames.add(seasonTeams.get(i).getSeasonTeamName());//添加队名
        }
        // An odd count adds a bye: k becomes even and there are n rounds instead of n-1, for
        // example 3 teams give k=4 and 3 rounds.
        int teamCount = teamNames.size();//计算球队个数
        //当参赛人数为奇数时，需要设置一个空选手
        int odd = teamCount % 2;
        int rounds = teamCount - 1 + odd;
        int k = teamCount + odd;

        //raw 存放比赛位置，0表示轮空
        int[] raw = new int[k];
        // With an even count, team 1 is fixed at position 0; with an odd count the bye, 0, is
        // fixed there instead, and its pairing is skipped.
        raw[0] = 1 - odd;
        int last = k - 1;
        raw[last] = teamCount;
        // m is the next team number to place, wrapping back to raw[0]+1 when it passes teamCount.
        int m = raw[0] + 1;

        // Trace for 4 teams: round 1 fills 1,2,3,4 and gives 1-4 and 2-3; round 2 fills 1,4,2,3
        // and gives 1-3 and 4-2; round 3 fills 1,3,4,2 and gives 1-2 and 3-4.
        for (int x = 0; x < rounds; x++) {
            //除首位外依次轮转排入选手
            int i = 1;
            while (i < k) {
                if (m > teamCount)
                    m = raw[0] + 1;
                raw[i] = m;
                i++;
                m++;
            }

            //首尾两两对阵
            for (int j = 0; j < k / 2; j++) {
                //跳过轮空位
                if (raw[j] != 0) {
                    // Position of the opponent mirrored across the middle of the array.
                    int index = k - j - 1;
                    matchList.add(teamNames.get(raw[j] - 1) + "-" + teamNames.get(raw[index] - 1));
                    // Looks up ids by team name, so names need to be unique; a repeated home name
                    // adds one id pair per match and shifts teamIdPairs out of line with
                    // matchList.
                    for (int n = 0; n < seasonTeams.size(); n++) {
                        String seasonTeam1Name = seasonTeams.get(n).getSeasonTeamName();
                        if (teamNames.get(raw[j] - 1).equals(seasonTeam1Name)) {
                            for (int m2 = 0; m2 < seasonTeams.size(); m2++) {
                                String seasonTeam2Name = seasonTeams.get(m2).getSeasonTeamName();
                                if (teamNames.get(raw[index] - 1).equals(seasonTeam2Name)) {
                                    teamIdPairs.add(seasonTeams.get(n).getTeamId() + " " + seasonTeams.get(m2).getTeamId());
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            // The next round starts its fill from the team that ended at the last position, which
            // produces the rotation.
            m = raw[last];
        }
    }

    //按每天的时间段分配比赛，只在选中的星期排赛
    public boolean assignScheduleSlots(List<String> matches) {
        // Loops day by day until every match has a slot, skipping days whose weekday name is not
        // in weekdayText. It needs at least one match and a slot with a positive count, or it
        // cannot finish.
        while (true) {
            // The test is a substring match on the comma-joined weekday text.
            if (!weekdayText.toString().contains(dayOfWeek)) {
                intentStartDate = getNextDate(intentStartDate);
                dayOfWeek = DataTime.getDayofweek(intentStartDate);
                continue;
            }

            // Slots are taken in list order, each filled with its count of matches. For slots of 2
            // and 1, one day takes 3 matches in list order.
            for (int i = 0; i < timeSlots.size(); i++) {
                HashMap<String, Object> map = timeSlots.get(i);
                selectedNum = (Integer) map.get("selectednum");
                selectedTime = (String) map.get("selectedtime");
                for (int y = 0; y < selectedNum; y++) {
                    HashMap<String, Object> tempHashMap = new HashMap<>();
                    tempHashMap.put("hour", selectedTime);
                    tempHashMap.put("scheduletime", intentStartDate + " " + dayOfWeek);
                    tempHashMap.put("schedule", matches.get(0));
                    finalSchedules.add(tempHashMap);
                    // Removes from the front of the caller's list, so the caller's list is empty
                    // when this returns true.
                    matches.remove(0);
                    if (matches.size() <= 0) {
                        return true;
                    }
                }
            }

            // Runs when the day's slots are used up, moving to the next calendar day.
            intentStartDate = getNextDate(intentStartDate);
            dayOfWeek = DataTime.getDayofweek(intentStartDate);
        }
    }

    /**
     * Generates each round's pairings by rotating through the teams; an odd team count gets a bye
     * team number k, and any pairing with it is dropped. Ids come from seasonTeams by position,
     * not by name.
     */
    public void baerLoop() {
        //初始准备k个选手
        int k;
        teamNames = new ArrayList<String>();
        //将seasonTeam放入数组
        for (int i = 0; i < seasonTeams.size(); i++) {
            teamNames.add(seasonTeams.get(i).getSeasonTeamName());//添加队名
        }
        // k is the team count rounded up to even, so the loop below runs (k-1)*(k/2) times, one
        // per pairing including byes.
        k = teamNames.size();//计算球队个数
        //当参赛人数为奇数时，需要设置一个空选手
        if (1 == (k % 2))
            ++k;

        // j is the current team (1 to k-1, wrapping), index the pairing's place within a round (1
        // to k/2), and opponent the team it meets.
        int j = 1;
        int index = 1;
        int opponent = 1;

        // Trace for 4 teams: 1-4, 2-3, 4-3, 1-2, 2-4, 3-1, so every pair appears once across three
        // rounds.
        for (int i = 1; i <= (k - 1) * (k / 2); i++) {
            if (j >= k)
                j = 1;
            if (index > k / 2) {
                index = 1;
            }
            // The first pairing of each round sets team j against team k; opponent is then set to
            // j, and the next pairings count down from there.
            if (index == 1) {
                if (i == 1)
                    opponent = k;
                else
                    opponent = j;

                //按轮次交替主客场
                if (((i - 1) / (k / 2)) % 2 == 0) {
                    // Even-numbered rounds (0, 2, ...) make j the home side and later rounds swap;
                    // the size check drops the pairing when k is the bye.
                    if ((j <= seasonTeams.size()) && (k <= seasonTeams.size())) {
                        matchList.add(teamNames.get(j - 1) + "-" + teamNames.get(k - 1));
                        teamIdPairs.add(seasonTeams.get(j - 1).getTeamId() + " " + seasonTeams.get(k - 1).getTeamId());
                    }
                } else {
                    if ((j <= seasonTeams.size()) && (k <= seasonTeams.size())) {
                        matchList.add(teamNames.get(k - 1) + "-" + teamNames.get(j - 1));
                        teamIdPairs.add(seasonTeams.get(k - 1).getTeamId() + " " + seasonTeams.get(j - 1).getTeamId());
                    }
                }
            } else if ((index > 1) && (index <= k / 2)) {
                // opponent counts down from the round's starting team and wraps from 1 to k-1, so
                // it never takes the bye number.
                if (opponent > 1)
                    opponent--;
                else
                    opponent = k - 1;

                // j and opponent both stay within 1 to k-1, so with an odd count this check keeps
                // every such pairing.
                if ((j <= seasonTeams.size()) && (opponent <= seasonTeams.size())) {
                    matchList.add(teamNames.get(j - 1) + "-" + teamNames.get(opponent - 1));
                    teamIdPairs.add(seasonTeams.get(j - 1).getTeamId() + " " + seasonTeams.get(opponent - 1).getTeamId());
                }
            }
            index = index + 1;
            j = j + 1;
        }
    }

}
