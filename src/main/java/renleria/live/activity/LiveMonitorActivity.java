/*
 * Lists the monitors attached to one studio, whose id comes from the launching intent, and lets
 * the user delete them while in edit mode. The right title text flips the adapter between normal
 * and edit display. Each delete sends the row's id, and once the server confirms, the row is
 * removed from wherever it sits at that moment. Load and delete requests run independently, and
 * each one's result is handled in its own callback.
 */
package renleria.live.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.hjq.toast.Toaster;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.renleria.assistant.R;
import net.renleria.assistant.base.BaseActivity;
import net.renleria.assistant.widget.CommonTitleView;
import net.renleria.framework.utils.KLog;
import net.renleria.network.response.RestCodeResponse;
import net.renleria.util.AppUtils;
import net.renleria.util.CommonAdapterEmptyViewUtil;
import net.renleria.util.GsonUtil;

import renleria.live.adapter.LiveMonitorAdapter;
import renleria.live.entry.LiveMonitorEntry;
import renleria.live.entry.param.MonitorParam;
import renleria.live.manager.LiveService;

public class LiveMonitorActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Handed to the adapter in initData as its starting backing list.
     */
    private List<LiveMonitorEntry> monitors = new ArrayList<>();

    @BindView(R.id.commonTitleView)
    public CommonTitleView commonTitleView;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    private LiveMonitorAdapter monitorAdapter;
    private boolean editing=false;
    /**
     * Becomes -1 when the intent lacks roomIdToMonitor, and that value is still sent in the load
     * request.
     */
    private int studioId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_monitor;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        commonTitleView.setLeftImageViewClickListener(v->onBackClicked(v));
        commonTitleView.setRightText("编辑");
        commonTitleView.setRightTextViewClickListener(this);
        if(getIntent()!=null){
            studioId=getIntent().getIntExtra("roomIdToMonitor",-1);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        monitorAdapter=new LiveMonitorAdapter(monitors);
        mRecyclerView.setAdapter(monitorAdapter);
        loadMonitors();
        monitorAdapter.addChildClickViewIds(R.id.item_monitor_iv_delete);
        monitorAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Taps within 700 ms of the previous one are dropped, which keeps a fast double
                // tap from sending two delete requests for the same row.
                if(AppUtils.isFastDoubleClick(700))
                    return;
                deleteMonitor(position);
            }
        });
    }

    private void onBackClicked(View v) {
        finish();
    }

    private void loadMonitors() {
        MonitorParam monitorParam=new MonitorParam();
        monitorParam.setStudio(studioId);
        LiveService.getInstance().getLiveMonitor(GsonUtil.toJson(monitorParam)).subscribe(response -> {
            onMonitorsLoaded(response);
        }, throwable -> {
            // A load failure is logged, toasted and shows the empty view.
            KLog.e("zzz",throwable.getMessage());
            Toaster.show("加载失败，请重试");
            CommonAdapterEmptyViewUtil.setNoDataEmptyView(monitorAdapter);
        });
    }

    private void deleteMonitor(int position) {
        MonitorParam monitorParam = new MonitorParam();
        // The entry itself is captured, not just its position, because the list can change while
        // the request is in flight.
        LiveMonitorEntry monitor = monitorAdapter.getData().get(position);
        monitorParam.setId(monitor.getId());
        LiveService.getInstance().removeLiveMonitor(GsonUtil.toJson(monitorParam)).subscribe(response -> {
            // The index is looked up again when the reply arrives; for example, if row 3 was
            // removed meanwhile by another delete, indexOf returns its new position, or -1 if it
            // is gone.
            onDeleteResponse(monitorAdapter.getData().indexOf(monitor), response);
        }, throwable -> {
            Toaster.show("删除失败，请重试");
        });
    }

    private void onDeleteResponse(int position, RestCodeResponse response) {
        if (response.getCode() == 200) {
            // A -1 index means the entry is no longer in the list, so nothing is removed.
            if (position >= 0) {
                monitorAdapter.removeAt(position);
            }
        } else {
            Toaster.show(response.getMessage());
        }
    }

    /**
     * Only a 200 reply with a non-empty list replaces the data. Null or empty data shows the
     * no-data view, and any other code only toasts the server message and leaves the list
     * unchanged.
     */
    private void onMonitorsLoaded(RestCodeResponse response) {
        if(response.getCode()== 200){
            // The payload is treated as a raw List here and cast to a collection of monitor
            // entries on the next line, so the server's data must hold LiveMonitorEntry items.
            if(response.getData()!=null&&((List)response.getData()).size()>0){
                monitorAdapter.setList((Collection<? extends LiveMonitorEntry>) response.getData());
            }else{
                CommonAdapterEmptyViewUtil.setNoDataEmptyView(monitorAdapter);
            }
        }else{
            Toaster.show(response.getMessage());
        }
    }

    /**
     * Flips editing and keeps the title text and the adapter's edit mode in step: entering edit
     * mode shows a done label, and leaving it restores the edit label.
     */
    @Override
    public void onClick(View v) {//编辑
        if(editing){
            editing=false;
            commonTitleView.setRightText("编辑");
            monitorAdapter.setEdit(false);
        }else{
            editing=true;
            commonTitleView.setRightText("完成");
            monitorAdapter.setEdit(true);
        }
    }
}
