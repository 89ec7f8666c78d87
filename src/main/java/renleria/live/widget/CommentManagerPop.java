/*
 * Shows a drawer with two tabs for one live room: monitors that can be deleted and muted users who
 * can be unmuted. Both lists are fetched through LiveManager when the content is built, but only
 * if roomId is not 0; the results replace the adapters' data in callbacks. The tab headers switch
 * which RecyclerView is visible and restyle the header text and indicator. Delete and unmute both
 * remove their row only inside the request's success callback.
 */
package renleria.live.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.hjq.toast.Toaster;
import com.lxj.xpopup.core.DrawerPopupView;

import java.util.ArrayList;
import java.util.List;

import net.renleria.assistant.R;
import net.renleria.util.AppUtils;

import renleria.live.adapter.DisableMsgAdapter;
import renleria.live.adapter.PopMonitorAdapter;
import renleria.live.entry.DisableMsgEntry;
import renleria.live.entry.LiveMonitorEntry;
import renleria.live.manager.LiveManager;

public class CommentManagerPop extends DrawerPopupView implements View.OnClickListener {

    private Context context;

    /**
     * Starting lists handed to the adapters when they are created. Later results arrive through
     * setList on the adapters.
     */
    private List<LiveMonitorEntry> monitorEntries = new ArrayList<>();
    private List<DisableMsgEntry> disableMsgEntries = new ArrayList<>();

    private PopMonitorAdapter monitorAdapter;
    private DisableMsgAdapter disableMsgAdapter;

    /**
     * Room whose monitors and muted users are managed. A value of 0 skips the initial fetches and
     * makes unmute taps do nothing.
     */
    private int roomId;

    private TextView leftTab, rightTab;
    private View lineLeft, lineRight;
    private RecyclerView recyclerViewMonitor, recyclerViewDisable;


    public CommentManagerPop(@NonNull Context context, int roomId) {
        super(context);
        this.context = context;
        this.roomId = roomId;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_comment_manager;
    }

    private void updateMonitors(List<LiveMonitorEntry> entries) {
        // The null check drops results that arrive when no adapter exists.
        if (monitorAdapter != null) monitorAdapter.setList(entries);
    }

    private void updateDisableMsgs(List<DisableMsgEntry> entries) {
        if (disableMsgAdapter != null) disableMsgAdapter.setList(entries);
    }


    private void requestMonitors() {
        LiveManager.getInstance().requestLiveMonitor(roomId, entries -> updateMonitors(entries));
    }

    private void requestDisableMsgs() {
        LiveManager.getInstance().requestDisable(roomId, 0, entries -> updateDisableMsgs(entries));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pop_monitor_iv_dismiss:
                dismiss();
                break;
            // The chosen tab gets white 16sp text and shows its indicator and list. The other tab
            // drops to color_50white at 15sp, and its indicator and list are set to GONE.
            case R.id.pop_monitor_ll_left: {
                leftTab.setTextColor(AppUtils.getColor(R.color.colorWhite));
                leftTab.setTextSize(16f);
                lineLeft.setVisibility(View.VISIBLE);
                recyclerViewMonitor.setVisibility(View.VISIBLE);

                rightTab.setTextColor(AppUtils.getColor(R.color.color_50white));
                rightTab.setTextSize(15f);
                lineRight.setVisibility(View.GONE);
                recyclerViewDisable.setVisibility(View.GONE);
            }
            break;
            // Same as the left case with the sides swapped.
            case R.id.pop_monitor_ll_right: {
                rightTab.setTextColor(AppUtils.getColor(R.color.colorWhite));
                rightTab.setTextSize(16f);
                lineRight.setVisibility(View.VISIBLE);
                recyclerViewDisable.setVisibility(View.VISIBLE);

                leftTab.setTextColor(AppUtils.getColor(R.color.color_50white));
                leftTab.setTextSize(15f);
                lineLeft.setVisibility(View.GONE);
                recyclerViewMonitor.setVisibility(View.GONE);
            }
            break;
        }
    }

    @Override
    public void initPopupContent() {
        super.initPopupContent();

        ImageView iv_dismiss = findViewById(R.id.pop_monitor_iv_dismiss);

        LinearLayout ll_left = findViewById(R.id.pop_monitor_ll_left);
        leftTab = findViewById(R.id.pop_monitor_tv_left);
        lineLeft = findViewById(R.id.pop_monitor_indicator_left);

        LinearLayout ll_right = findViewById(R.id.pop_monitor_ll_right);
        rightTab = findViewById(R.id.pop_monitor_tv_right);
        lineRight = findViewById(R.id.pop_monitor_indicator_right);

        recyclerViewMonitor = findViewById(R.id.pop_recyclerViewMonitor);
        recyclerViewDisable = findViewById(R.id.pop_recyclerViewDisableMsg);

        iv_dismiss.setOnClickListener(this);
        ll_left.setOnClickListener(this);
        ll_right.setOnClickListener(this);

        recyclerViewMonitor.setLayoutManager(new LinearLayoutManager(context));
        monitorAdapter = new PopMonitorAdapter(monitorEntries);
        recyclerViewMonitor.setAdapter(monitorAdapter);
        // Only taps on the delete icon inside a row reach the child click listener below.
        monitorAdapter.addChildClickViewIds(R.id.item_pop_iv_deleteMonitor);
        monitorAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The row's entry is taken at tap time. The row is found again and removed only
                // inside the delete request's callback.
                LiveMonitorEntry monitorEntry = monitorAdapter.getData().get(position);
                LiveManager.getInstance().requestDeleteMonitor(monitorEntry.getId(), () -> {
                    int index = monitorAdapter.getData().indexOf(monitorEntry);
                    if (index >= 0) monitorAdapter.removeAt(index);
                });
            }
        });


        recyclerViewDisable.setLayoutManager(new LinearLayoutManager(context));
        disableMsgAdapter = new DisableMsgAdapter(disableMsgEntries);
        recyclerViewDisable.setAdapter(disableMsgAdapter);
        disableMsgAdapter.addChildClickViewIds(R.id.item_pop_tv_ableMsg);
        disableMsgAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Without a room there is nothing to unmute against, so the tap is ignored.
                if (roomId == 0) {
                    return;
                }
                DisableMsgEntry msgEntry = disableMsgAdapter.getData().get(position);
                // As with monitors, the entry is captured at tap time and searched again by
                // indexOf in the callback. If it has already left the list, the list stays
                // unchanged but the toast still shows.
                LiveManager.getInstance().requestAbleUser(msgEntry.getUser(), roomId, msgEntry.getType(), () -> {
                    int index = disableMsgAdapter.getData().indexOf(msgEntry);
                    if (index >= 0) disableMsgAdapter.removeAt(index);
                    Toaster.show("已解除禁言");
                });
            }
        });


        // Both fetches start only after the adapters exist, so their callbacks have an adapter to
        // fill.
        if (roomId != 0) {
            requestMonitors();
            requestDisableMsgs();
        }

    }

}
