/*
 * Drives the schedule-settings screen. bindView first loads the Schedule from the local Daos
 * store, then wires the worker adapter into the view's RecyclerView, fetches the live price and,
 * for league schedules, the stage list. When a Wi-Fi scoreboard device is known, it starts a timed
 * chain of UDP messages that pushes the current scores, fouls and pauses. The worker list is
 * fetched again on resume, after each model update and after adapter notifications. Stage, time
 * and statistics-type edits change the shared schedule object and pass it to the schedule set
 * model. setID has to run before bindView, because bindView reads scheduleId.
 */
package net.renleria.mvp.dataStatistics.scheduleSetting.infroSetting;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.annimon.stream.Stream;
import com.hjq.toast.Toaster;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.renleria.PayActivity;
import net.renleria.application.RenleriaApplication;
import net.renleria.assistant.R;
import net.renleria.device.DeviceManager;
import net.renleria.device.UDPSocket;
import net.renleria.framework.utils.KLog;
import net.renleria.leaguepage.schedule.ChooseAddressActivity;
import net.renleria.mvp.base.BaseModel;
import net.renleria.mvp.base.BasePresenter;
import net.renleria.mvp.base.ModelFactory;
import net.renleria.mvp.dataStatistics.DataInterface.BaseDataInterface;
import net.renleria.mvp.dataStatistics.DataInterface.RealScheduleData;
import net.renleria.mvp.dataStatistics.head.TeamStatisticsInfo;
import net.renleria.mvp.dataStatistics.upload.action.ActionManager;
import net.renleria.mvp.db.Schedule;
import net.renleria.network.response.Nothing;
import net.renleria.network.service.LeagueService;
import net.renleria.network.service.ScheduleService;
import net.renleria.network.service.WorkerService;
import net.renleria.pojo.LivePriceListEntry;
import net.renleria.pojo.RestCodeResponse;
import net.renleria.schedulelive.activity.AddWorkerAty;
import net.renleria.schedulelive.db.Daos;
import net.renleria.schedulelive.db.ScheduleWorker;
import net.renleria.schedulelive.fragment.AddWorkerFrgmt;
import net.renleria.util.CollectionUtil;
import net.renleria.util.MMKVUtil;
import net.renleria.util.MainThreadPostUtils;
import net.renleria.util.SharedPreferencesUtil;
import net.renleria.view.popup.PricePop;

import rx.functions.Action1;

/**
 * Keeps the view in two places: fragmentView, a direct reference set in bindView, and the base
 * class's view holder, which updateData reads through get().
 */
public class SetFragmentPresenter extends BasePresenter<SetFragmentView> {

    public static final String LOCAL_SCREEN = "local_screen";
    public static final String CURRENT_SCHEDULE_ID="current_scheduleId";
    public static final String CURRENT_CONNECT_WIFI="current_connect_wifi";
    public static final String START_LOCAL_SCREEN="start_local_screen";
    /**
     * Cleared when a viewer's live room (PlayRoomPCActivity) opens.
     */
    public static boolean enabled = true;
    /**
     * Set only through setID; used for the local lookup, for every worker service call and for
     * ActionManager.
     */
    private long scheduleId;
    /**
     * Read only by addWorker's intent; the adapter gets the season id from the loaded schedule
     * instead.
     */
    private long seasonId;

    /**
     * Null until bindView finds the row in Daos.scd. The update, pay and worker methods
     * dereference it without a check, so they assume bindView got that far.
     */
    private Schedule schedule;
    private AppCompatActivity activity;
    private SetFragmentView fragmentView;
    private TeamStatisticsInfo statisticsInfo;
    /**
     * Cleared and refilled on each showLivePricePop call, so its order matches the response data
     * that a popup click position indexes into.
     */
    private List<String> priceList=new ArrayList<>();

    private ScheduleWorkerAdapter workerAdapter;
    /**
     * Last list delivered by loadWorkers; it stays null until the first load, and addWorker then
     * sends an empty name list.
     */
    private List<ScheduleWorker> workers;

    /**
     * Current period from the local statistics data; a stored 0 is raised to 1 and written back.
     */
    private int currentPart;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 主队比分发送
                case 0:
                    if (null != statisticsInfo) {
                        sendScoreToDevice(true,statisticsInfo.getHomeScore());
                        handler.sendEmptyMessageDelayed(1,200);
                    }
                    break;
                // 客队比分发送
                case 1:
                    if (null != statisticsInfo){
                        sendScoreToDevice(false,statisticsInfo.getAwayScore());
                        handler.sendEmptyMessageDelayed(2,200);
                    }
                    break;
                // 主队犯规发送
                case 2:
                    if (null != statisticsInfo){
                        sendFoulToDevice(true,statisticsInfo.getHomeFoulNum());
                        handler.sendEmptyMessageDelayed(3,200);
                    }
                    break;
                // 客队犯规发送
                case 3:
                    if (null != statisticsInfo){
                        sendFoulToDevice(false,statisticsInfo.getAwayFoulNum());
                        handler.sendEmptyMessageDelayed(4,200);
                    }
                    break;
                // 主队暂停发送
                case 4:
                    if (null != statisticsInfo){
                        sendPauseToDevice(true,statisticsInfo.getHomePauseNum());
                        handler.sendEmptyMessageDelayed(5,200);
                    }
                    break;
                // 客队暂停发送
                case 5:
                    if (null != statisticsInfo){
                        sendPauseToDevice(false,statisticsInfo.getAwayPauseNum());
                    }
                    break;
            }

        }
    };

    /**
     * Only refreshes the adapter's display of its current list; the worker list is not fetched
     * again here.
     */
    private void onUpdateWorkerSuccess(Nothing nothing) {
        Toaster.show("更新工作人员成功");
        if (workerAdapter != null) {
            workerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Uses an inverted sense: true means the schedule is missing and the caller must stop, and
     * false means the view was filled.
     */
    private boolean loadScheduleInfo(SetFragmentView view) {
        schedule = Daos.scd.load(scheduleId);
        if (schedule == null) {
            return true;
        }

        view.initScheduleInfo(schedule);

        return false;
    }

    /**
     * Each send helper builds a packet with DeviceManager.types from the count as a decimal
     * string, a two-digit field code and the fixed op "57". Fouls use 06 for home and 07 for away,
     * pauses use 04/05 and scores use 02/03. For example, home fouls of 4 become
     * types("4","06","57").
     */
    private void sendFoulToDevice(boolean isHome,int id) {
        String idle = String.valueOf(id);
        String TeamType = isHome ? "06" : "07";
        String op = "57";
        byte[] udpMessage = DeviceManager.types(idle,TeamType,op);
        UDPSocket.getInstance().sendMessage(udpMessage);
    }

    private void sendPauseToDevice(boolean isHome,int id) {
        String idle = String.valueOf(id);
        String TeamType = isHome ? "04" : "05";
        String op = "57";
        byte[] udpMessage = DeviceManager.types(idle,TeamType,op);
        UDPSocket.getInstance().sendMessage(udpMessage);
    }

    private void sendScoreToDevice(boolean isHome,int id) {
        String idle = String.valueOf(id);
        String TeamType = isHome ? "02" : "03";
        String op = "57";
        byte[] udpMessage = DeviceManager.types(idle,TeamType,op);
        UDPSocket.getInstance().sendMessage(udpMessage);
    }

    /**
     * The from tag only appears in the log line in onWorkersLoaded. Errors are printed and leave
     * the previous list in place.
     */
    private void loadWorkers(String from) {
        ScheduleService.getInstance()
                .scheduleWorkers(scheduleId)
                .subscribe((List ws) ->
                        onWorkersLoaded(from, ws), Throwable::printStackTrace);
    }

    /**
     * Needs schedule to be non-null. It shadows the seasonId field with the schedule's own season
     * id.
     */
    private void setupWorkerAdapter(SetFragmentView view) {
        long seasonId = schedule.getSeasonId();
        workerAdapter = new ScheduleWorkerAdapter(scheduleId,seasonId, activity);
        workerAdapter.setPresenter(this);

        RecyclerView mRecyclerView = view.mRecyclerView;
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.setAdapter(workerAdapter);
    }

    /**
     * Success and failure are split between onLivePriceLoaded and onLivePriceError, and both write
     * the price into the view.
     */
    private void loadLivePrice() {
        if (schedule == null)
            return;

        ScheduleService.getInstance()
                .getScheduleLivePrice(schedule.getScheduleId())
                .subscribe((RestCodeResponse response) ->
                        onLivePriceLoaded(response), e -> onLivePriceError(e));
    }

    /**
     * Runs only when UDPSocket holds device info. The MMKV flag "data_model_t" being true
     * suppresses the UDP push chain, but the statistics and the period are still loaded.
     */
    private void initStatisticsData() {
        if (UDPSocket.getInstance().getWifiDeviceInfoData() != null) {
            BaseDataInterface baseDataInterface = new RealScheduleData(schedule.getScheduleId());
            statisticsInfo = baseDataInterface.getTeamStatisticsInfo(0);

            currentPart = baseDataInterface.getSchedule().getNowPart();
            if (currentPart == 0)
                currentPart = 1;
            baseDataInterface.updateCurrentPart(currentPart);

            if (!MMKVUtil.getBoolean("data_model_t"))
                handler.sendEmptyMessageDelayed(0,100);
        }
    }

    /**
     * The key "Schedule_Set_Model" must match the string that updateData compares against
     * getModelKey.
     */
    @Override
    public Map<String, BaseModel> createModels() {
        Map<String, BaseModel> map = new HashMap<>();
        map.put("Schedule_Set_Model", ModelFactory.getInstance().getScheduleSetModel());
        return map;
    }

    /**
     * Waits 500 ms on the main thread before fetching the worker list again.
     */
    public void adapterNotifyDataSetChanged() {
        KLog.e("zzz", "adapterNotifyDataSetChanged");
        MainThreadPostUtils.postDelayed(()->
                refreshWorkers(), 500);
    }

    /**
     * League schedules open AddWorkerAty with request code 2 and the names already assigned. Other
     * schedules show a QR-code dialog instead; any fragment already tagged "dialog" is removed in
     * the same transaction, so only one is shown, and the transaction goes onto the back stack.
     */
    public void addWorker() {
        if (schedule.isLeagueSchedule()) {
            ArrayList<String> nameList = new ArrayList<>();
            if (!CollectionUtil.isEmpty(workers)) {
                for (int i = 0; i < workers.size(); i++) {
                    nameList.add(workers.get(i).getUserName());
                }
            }
            activity.startActivityForResult(AddWorkerAty.newIntent(activity, scheduleId, seasonId, nameList), 2);
        } else {
            FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
            Fragment prev = activity.getSupportFragmentManager().findFragmentByTag("dialog");
            if (prev != null) {
                ft.remove(prev);
            }
            ft.addToBackStack(null);
            // Create and show the dialog.
            AddWorkerFrgmt.QrCodeDialog newFragment = AddWorkerFrgmt.QrCodeDialog.newInstance(scheduleId);
            newFragment.show(ft, "dialog");
        }
    }

    public void changePlace(long leagueId){
        ChooseAddressActivity.start(activity,leagueId,1);
    }

    /**
     * The seasonId parameter is not passed to the service; only the schedule id and the worker's
     * user id are sent.
     */
    public void deleteWorker(long scheduleId, ScheduleWorker worker,long seasonId) {
        WorkerService.getInstance().deleteScheduleWorker(scheduleId, worker.getUserId()).subscribe((Nothing nothing) ->
                onDeleteWorkerSuccess(nothing), Throwable::printStackTrace);
    }

    public void hideRefereeTips() {
        fragmentView.setRefereeTipsVisibility(false);
    }

    /**
     * Reloads through the model using the cached schedule, so schedule must already be loaded.
     */
    public void onRefresh() {
        ModelFactory.getInstance().getScheduleSetModel().getAllData(schedule, scheduleId);
    }

    public void onResume() {
        loadWorkers("onResume");
    }

    public void setID(long scheduleId,long seasonId) {
        this.scheduleId = scheduleId;
        this.seasonId=seasonId;
    }

    /**
     * Posts the price value for this schedule. A non-200 code shows the server's message, a thrown
     * error shows the generic retry string, and success shows nothing.
     */
    public void setScheduleLiveMoney(String price) {
        ScheduleService.getInstance()
                .setScheduleConfigPrice(price, schedule.getScheduleId()).subscribe((RestCodeResponse response) -> {
            if (response.getCode() != 200) {
                Toaster.show(response.getMessage());
            }
        }, (Throwable e) -> {
            Toaster.show(R.string.data_error_try);
        });
    }

    /**
     * Only t == 1 changes the view; any other value is ignored.
     */
    public void setStartType(int t) {
        if (t == 1) {
            if (fragmentView != null){
                fragmentView.setLiveStatisticsType();
            }
        }
    }

    /**
     * Shows the display strings from getPriceString, but on a click it submits getPriceCoin of the
     * same index. That works because priceList is built from the response in the same order. An
     * empty list, a null list or a non-200 code falls through to the failure toast.
     */
    public void showLivePricePop() {
        priceList.clear();
        ScheduleService.getInstance()
                .getLivePriceList().subscribe(new Action1<RestCodeResponse<List<LivePriceListEntry>>>() {
            @Override
            public void call(RestCodeResponse<List<LivePriceListEntry>> priceResponse) {
                if (priceResponse.getCode() == 200 && priceResponse.getData() != null && priceResponse.getData().size() != 0) {
                    for (LivePriceListEntry entry : priceResponse.getData()) {
                        priceList.add(entry.getPriceString());
                    }
                    new XPopup.Builder(activity)
                            .asCustom(new PricePop(activity, priceList) {
                                @Override
                                public void itemClick(int position, String content) {
                                    fragmentView.setSchedulePriceString(content);
                                    setScheduleLiveMoney(priceResponse.getData().get(position).getPriceCoin());
                                }
                            })
                            .show();
                } else {
                    Toaster.show("获取价格失败，请稍后重试");
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Toaster.show("获取价格失败，请稍后重试");
            }
        });
    }

    /**
     * League schedules pass LeagueId. Team schedules pass isTeam and the home team id converted to
     * a string.
     */
    public void toDetailPlay() {
        Intent intent = new Intent();
        if (schedule.isLeagueSchedule()) {
            intent.putExtra("LeagueId", schedule.getLeagueId());
        } else {
            intent.putExtra("isTeam", true);
            intent.putExtra("teamId", schedule.getHomeTeamId() + "");
        }
        intent.putExtra("product", activity.getString(R.string.recharge_text));
        intent.setClass(activity, PayActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Opens the Flutter page "ScheduleReplays" with scheduleId converted to a string.
     */
    public void toScheduleReplay(){
        Map<String, Object> params = new HashMap<>();
        params.put("scheduleId", scheduleId+"");
        RenleriaApplication.getInstance().flutterManager.startFlutterPage("ScheduleReplays",params);
    }

    public void toSimplePlay() {
        Intent intent = new Intent();
        intent.putExtra("LeagueId", schedule.getLeagueId());
        intent.putExtra("product", activity.getString(R.string.standard_round));
        intent.setClass(activity, PayActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Does nothing once the view is gone or when data is null. For the schedule model, a Map
     * payload's "stage_type" list replaces the stages only when it is non-empty. Every other
     * non-null update still reloads the workers and dismisses the waiting indicator.
     */
    @Override
    public void updateData(BaseModel model, Object data) {
        super.updateData(model, data);
        SetFragmentView view = this.view.get();
        if (view == null) {
            return;
        }
        if (data == null) {
            return;
        }
        if (TextUtils.equals(model.getModelKey(), "Schedule_Set_Model")) {
            if (data instanceof Map) {
                List list = (List) ((Map) data).get("stage_type");
                if (!CollectionUtil.isEmpty(list)) {
                    view.setStages(list);
                }
            }
        }

        KLog.e("zzz","updateData");
        loadWorkers("updateData");
        view.dismissWaiting();
    }

    /**
     * Sends the worker's current role id for this schedule; on success the adapter is only
     * redrawn.
     */
    public void updateRole(ScheduleWorker worker) {
        KLog.e("zzz","SetFragmentPresenter updateRole "+worker.getUserName());
        WorkerService.getInstance().updateScheduleWorkerRole(scheduleId, worker.getUserId(), worker.getRoleId())
                .subscribe(
                        (Nothing nothing) ->
                                onUpdateWorkerSuccess(nothing),
                        Throwable::printStackTrace);
    }

    /**
     * These two forwarders are no-ops before bindView has set fragmentView.
     */
    public void updateScheduleTimeText(String text) {
        if (fragmentView!=null){
            fragmentView.updateScheduleTimeText(text);
        }
    }

    public void updateSportCenterName(String text) {
        if (fragmentView!=null) {
            fragmentView.updateSportCenterName(text);
        }
    }

    /**
     * Also stores this stage as the last one used for the schedule's league in preferences, then
     * saves the schedule through the model.
     */
    public void updateStage(Long stageId, String stageName) {
        schedule.setStageId(stageId);
        schedule.setStageName(stageName);
        SharedPreferencesUtil.setLaststageIdToPref(activity,schedule.getLeagueId(),stageId);
        ModelFactory.getInstance().getScheduleSetModel().updateSchedule(schedule);
    }

    public void updateTime(String time) {
        schedule.setMatchTime(time);
        ModelFactory.getInstance().getScheduleSetModel().updateSchedule(schedule);
    }

    public void updateType(String type) {
        schedule.setStatisticsType(type);
        ModelFactory.getInstance().getScheduleSetModel().updateSchedule(schedule);
    }

    /**
     * The order matters. ActionManager gets the schedule id before the schedule is even loaded,
     * and a missing schedule stops the method before the adapter is created. initStatisticsData
     * runs last because it reads schedule.
     */
    @Override
    public void bindView(SetFragmentView view) {
        super.bindView(view);
        if (view == null) {
            return;
        }
        fragmentView = view;
        activity = (AppCompatActivity) view.getContext();

        ActionManager.getInstance().setScId(scheduleId);

        if (loadScheduleInfo(view)) return;

        if (schedule == null) {
            return;
        }

        setupWorkerAdapter(view);

        loadLivePrice();

        // The referee tips are shown only on the first bind ever; the flag is set right after
        // showing them, so later binds hide them.
        if (SharedPreferencesUtil.getSpBooleanInfo("is_show_refereetips")) {
            fragmentView.setRefereeTipsVisibility(false);
        } else {
            fragmentView.setRefereeTipsVisibility(true);
            SharedPreferencesUtil.setSpBooleanInfo("is_show_refereetips", true);
        }

        // Only league schedules fetch stages, keyed by the schedule's season id.
        if (schedule.isLeagueSchedule()) {
            long ssssId = schedule.getSeasonId();
            LeagueService
                    .getInstance()
                    .getStage(ssssId)
                    .subscribe((List s) -> setStages(s), Throwable::printStackTrace);
        }
        initStatisticsData();
    }

    private void refreshWorkers() {
        loadWorkers("adapterNotifyDataSetChanged");
    }

    private void setStages(List stages) {
        fragmentView.setStages(stages);
    }

    private void onDeleteWorkerSuccess(Nothing nothing) {
        if (workerAdapter != null) {
            workerAdapter.notifyDataSetChanged();
        }
        Toaster.show("删除工作人员成功");
    }

    /**
     * Stamps every worker with this presenter's scheduleId before storing the list. It relies on
     * setupWorkerAdapter having run, since workerAdapter is used without a check.
     */
    private void onWorkersLoaded(String from, List<ScheduleWorker> scheduleWorkers) {
        Stream.of(scheduleWorkers).forEach((ScheduleWorker worker) -> setWorkerScheduleId(worker));

        KLog.e("zzz", "scheduleWorkers=====>>" + from);

        this.workers = scheduleWorkers;
        workerAdapter.setWorkers(scheduleWorkers);
    }

    /**
     * A 200 code with non-null data shows the data through String.valueOf; any other result sets
     * the price to 0.
     */
    private void onLivePriceLoaded(RestCodeResponse response) {
        if (response.getCode() == 200 && response.getData() != null) {
            fragmentView.setSchedulePriceString(String.valueOf(response.getData()));
        } else {
            fragmentView.setSchedulePrice(0);
        }
    }

    private void onLivePriceError(Throwable e) {
        fragmentView.setSchedulePrice(0);
        KLog.d("zzz", "getScheduleLivePrice, exception:" + e.getMessage());
    }

    private void setWorkerScheduleId(ScheduleWorker worker) {
        worker.setScheduleId(scheduleId);
    }


}
