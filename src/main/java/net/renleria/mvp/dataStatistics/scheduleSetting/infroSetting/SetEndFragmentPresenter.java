/*
 * Drives the staff settings screen for one schedule. It loads the schedule's workers from the
 * server, hands them to the swipeable list adapter, and sends deletions and role changes back to
 * the server. setID must run before bindView, because bindView reads the schedule id for the
 * action manager, the adapter and the view's live-status query. Each load stamps the schedule id
 * onto every worker before the list reaches the adapter. Failed deletes or updates are answered by
 * reloading, so the list returns to the server's state.
 */
package net.renleria.mvp.dataStatistics.scheduleSetting.infroSetting;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.annimon.stream.Stream;
import com.hjq.toast.Toaster;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.renleria.mvp.base.BaseModel;
import net.renleria.mvp.base.BasePresenter;
import net.renleria.mvp.base.ModelFactory;
import net.renleria.mvp.dataStatistics.upload.action.ActionManager;
import net.renleria.network.response.Nothing;
import net.renleria.network.service.ScheduleService;
import net.renleria.network.service.WorkerService;
import net.renleria.schedulelive.activity.AddWorkerAty;
import net.renleria.schedulelive.db.ScheduleWorker;
import net.renleria.schedulelive.fragment.AddWorkerFrgmt;
import net.renleria.util.AppUtils;
import net.renleria.util.CLog;
import net.renleria.util.MainThreadPostUtils;

public class SetEndFragmentPresenter extends BasePresenter<SetEndFragmentView> {
    /**
     * Created in bindView. onWorkersLoaded uses it without a null check, so loads must start only
     * after bindView.
     */
    private ScheduleWorkerEndAdapter adapter;
    /**
     * The same list object the adapter holds, so rows deleted in the adapter also disappear here;
     * addWorker reads names from it.
     */
    private List<ScheduleWorker> workers;
    private long scheduleId;
    private long seasonId;
    private long leagueId;
    private AppCompatActivity activity;
    private SetEndFragmentView boundView;

    public void onResume() {
        loadWorkers();
    }

    public void onRefresh() {
        CLog.error("TEST", "onRefresh.....");

        // Returns early when the base class has no view bound.
        SetEndFragmentView view = this.view.get();
        if (view == null)
            return;
        loadWorkers();
        // The refresh indicator is cleared right after the asynchronous load starts, not when it
        // completes.
        view.dismissWaiting();
    }

    @Override
    public void updateData(BaseModel sender, Object data) {
        // A model notification triggers the same reload and indicator reset as a pull to refresh.
        super.updateData(sender, data);

        SetEndFragmentView view = this.view.get();
        if (view == null)
            return;
        loadWorkers();
        view.dismissWaiting();
    }

    @Override
    public Map<String, BaseModel> createModels() {
        Map<String, BaseModel> map = new HashMap<>();
        map.put("Schedule_Set_Model", ModelFactory.getInstance().getScheduleSetModel());
        return map;
    }

    private void setupRecyclerView(SetEndFragmentView view) {
        // Needs activity to be set already, which bindView does before calling this.
        adapter = new ScheduleWorkerEndAdapter(scheduleId, seasonId,activity);
        adapter.setPresenter(this);
        RecyclerView rv = view.mRecyclerView;
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
    }

    private void loadWorkers() {
        // Errors are only printed, and the adapter keeps showing its previous rows.
        ScheduleService.getInstance().scheduleWorkers(scheduleId)
                .subscribe(this::onWorkersLoaded,
                        Throwable::printStackTrace);
    }

    private void reloadWorkers(){
        loadWorkers();

    }

    private void onWorkersLoaded(List<ScheduleWorker> newWorkers) {
        // Stamps the schedule id on each worker because the adapter's camera action needs a
        // non-null schedule id.
        Stream.of(newWorkers)
                .forEach(this::attachScheduleId);
        this.workers = newWorkers;
        adapter.setWorkers(newWorkers);


    }

    private void attachScheduleId(ScheduleWorker worker) {
        worker.setScheduleId(scheduleId);
    }

    public void adapterNotifyDataSetChanged() {
        // Reloads from the server after a 500 ms delay rather than at once.
        MainThreadPostUtils.postDelayed(()->{
            reloadWorkers();
        },500);
    }

    public void addWorker() {
        // A positive seasonId opens the add-worker screen with request code 2 and the current
        // names. Otherwise the QR code dialog is shown.
        if (seasonId > 0) {
            ArrayList<String> workersName = new ArrayList<>();
            // The null check inside the loop condition makes a null list pass an empty name list.
            for (int i = 0; workers != null && i < workers.size(); i++) {
                workersName.add(workers.get(i).getUserName());
            }
            activity.startActivityForResult(AddWorkerAty.newIntent(activity, scheduleId, seasonId, workersName), 2);
        } else {
            FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
            // Any earlier fragment tagged "dialog" is removed in the same transaction, so only one
            // is shown. addToBackStack lets back undo it.
            Fragment prev = activity.getSupportFragmentManager().findFragmentByTag("dialog");
            if (prev != null) {
                ft.remove(prev);
            }
            ft.addToBackStack(null);
            // Create and show the dialog.
            AddWorkerFrgmt.QrCodeDialog.newInstance(scheduleId, seasonId, leagueId).show(ft, "dialog");
        }
    }

    public void deleteWorkerForEnd(long scheduleId, ScheduleWorker worker) {
        // The server delete is keyed by the worker's user id.
        WorkerService.getInstance().deleteScheduleWorker(scheduleId, worker.getUserId())
                .subscribe(this::onWorkerDeleted,
                        throwable -> {
                            throwable.printStackTrace();
                            Toaster.show("删除工作人员失败");
                            reloadWorkers();
                        });
    }

    private void onWorkerDeleted(Nothing nothing) {
        Toaster.show("删除工作人员成功");
        // Success only redraws, because the adapter already removed the row locally.
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    public void updateRole(ScheduleWorker worker) {
        // Sends the role id that the adapter already wrote onto the worker object.
        WorkerService.getInstance().updateScheduleWorkerRole(scheduleId, worker.getUserId(), worker.getRoleId())
                .subscribe(this::onRoleUpdated,
                        throwable -> {
                            throwable.printStackTrace();
                            Toaster.show("更新工作人员失败");
                            reloadWorkers();
                        });
    }

    public void setID(long scheduleId, long seasonId, long leagueId) {
        this.scheduleId = scheduleId;
        this.seasonId = seasonId;
        this.leagueId=leagueId;
    }

    public void startDetailActivity() {
        // Checks for the other app by package name and stops with a toast if it is absent.
        if (! AppUtils.isInstallApp(activity, "net.renleria")) {
            Toaster.show("还未安装我奥体育");
            return;
        }
        // Opens the other app through a deep link that carries this schedule id.
        AppUtils.jumpOtherApp(activity,"woaoapp://renleria.app/schedule?scheduleId=" + scheduleId, "net.renleria", "WelcomeActivity");
    }

    private void onRoleUpdated(Nothing nothing) {
        Toaster.show("更新工作人员成功");
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    @Override
    public void bindView(SetEndFragmentView view) {
        super.bindView(view);
        if (view != null) {
            this.boundView = view;
            // The cast requires the view's context to be an AppCompatActivity; any other context
            // throws ClassCastException.
            activity = (AppCompatActivity) boundView.getContext();
            ActionManager.getInstance().setScId(scheduleId);
            setupRecyclerView(boundView);
            loadWorkers();
            // Passing the id makes the view fetch the live status for this schedule.
            boundView.setmScheduleId(scheduleId);
        }
    }
}
