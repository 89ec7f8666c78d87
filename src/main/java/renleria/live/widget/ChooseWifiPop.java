/*
 * Lists scanned Wi-Fi networks in a bottom sheet and lets the user pick one. The host feeds
 * results through setData and is asked for a new scan through onReScan when the empty view's retry
 * is tapped. A row tap marks the row in the adapter and records its index. Confirm dismisses the
 * sheet and then passes the chosen ScanResult to onSelectClick. setData and clear do nothing until
 * initPopupContent has created the adapter.
 */
package renleria.live.widget;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.Toaster;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.ArrayList;
import java.util.List;

import net.renleria.assistant.R;
import net.renleria.util.AppUtils;
import net.renleria.util.CollectionUtil;
import net.renleria.util.DisplayUtil;
import net.renleria.view.SpacesItemDecoration;

import org.jetbrains.annotations.NotNull;

import renleria.live.adapter.WifiListAdapter;

public abstract class ChooseWifiPop extends BottomPopupView {
    /**
     * Index of the chosen row in the adapter, or -1 for none. Every setData call resets it, even
     * when the adapter does not exist yet.
     */
    private int selectedIndex = -1;
    private RecyclerView recyclerView;
    private LinearLayout emptyLayout;

    private Context context;
    private WifiListAdapter wifiAdapter;

    public ChooseWifiPop(@NonNull @NotNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getMaxHeight() {
        // The height is capped at 60% of the screen. For example, a 2000-pixel screen gives 1200
        // pixels, and the product is truncated to int.
        return (int) (XPopupUtils.getScreenHeight(context) * 0.6);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_choose_wifi;
    }

    private void onReScanClick(View v) {
        onReScan();
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    private void onSureClick(View v) {
        // Confirm is ignored while the list is empty or not yet built. Once rows exist, a
        // selection is required before anything closes.
        if (wifiAdapter == null || CollectionUtil.isEmpty(wifiAdapter.getData())) return;
        if (selectedIndex == -1) {
            Toaster.show("请选择Wi-Fi");
            return;
        }

        // The callback runs once the dismiss finishes and reads selectedIndex at that moment.
        dismissWith(() -> onConfirmSelect());

    }

    private void onConfirmSelect() {
        onSelectClick(wifiAdapter.getItem(selectedIndex));
    }

    private void onWifiItemClick(BaseQuickAdapter adapter, View v, int position) {
        // Taps that AppUtils.isFastDoubleClick flags within 500 ms are dropped, leaving the
        // previous selection in place.
        if (!AppUtils.isFastDoubleClick(500)) {
            wifiAdapter.select(position);
            selectedIndex = position;
        }
    }

    @Override
    public void initPopupContent() {
        super.initPopupContent();

        emptyLayout = findViewById(R.id.pop_ll_empty);
        findViewById(R.id.pop_empty_tv_retry).setOnClickListener(v -> onReScanClick(v));
        findViewById(R.id.pop_tv_cancel).setOnClickListener(v -> onCancelClick(v));
        findViewById(R.id.pop_tv_sure).setOnClickListener(v -> onSureClick(v));

        recyclerView = findViewById(R.id.mRecyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new SpacesItemDecoration(DisplayUtil.dip2px(context, 10f)));
        wifiAdapter = new WifiListAdapter(new ArrayList<>());
        recyclerView.setAdapter(wifiAdapter);
        wifiAdapter.setOnItemClickListener((adapter, view, position) -> onWifiItemClick(adapter, view, position));
    }

    public abstract void onSelectClick(ScanResult result);

    public abstract void onReScan();

    public void setData(List<ScanResult> results) {
        // A new list makes any old selection meaningless, so both the index and the adapter's
        // highlight are cleared first.
        selectedIndex = -1;
        if (wifiAdapter != null) {
            wifiAdapter.select(-1);
            if (!CollectionUtil.isEmpty(results)) {
                emptyLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                wifiAdapter.setList(results);
            } else {
                recyclerView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
                // The adapter's current list is emptied in place rather than replaced, so the
                // adapter must be told to redraw.
                wifiAdapter.getData().clear();
                wifiAdapter.notifyDataSetChanged();
            }
        }
    }

    public void clear() {
        if (wifiAdapter != null) {
            wifiAdapter.getData().clear();
            wifiAdapter.notifyDataSetChanged();
        }
    }

}
