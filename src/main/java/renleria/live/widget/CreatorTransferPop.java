/*
 * Lets the user pick one admin from a bottom-sheet list and confirms the choice through sureClick.
 * Row taps and checkbox taps both go through setItemSingleCheck, which sets the entries' check
 * flags. On confirm, the adapter's check map must be non-empty. The sheet is then dismissed, and
 * each non-null value in the map is passed to sureClick; a null value shows a toast instead.
 */
package renleria.live.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.hjq.toast.Toaster;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.List;

import net.renleria.assistant.R;
import net.renleria.util.AppUtils;

import renleria.live.adapter.CreatorTransferAdapter;
import renleria.live.entry.LiveAdminEntry;

public abstract class CreatorTransferPop extends BottomPopupView {
    private CreatorTransferAdapter adapter;
    private Context context;
    private List<LiveAdminEntry> data;

    public CreatorTransferPop(@NonNull Context context, List<LiveAdminEntry> admins) {
        super(context);
        this.context = context;
        this.data = admins;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_creator_transfer;
    }

    private void onItemClick(BaseQuickAdapter adapter, View v, int position) {
        setItemSingleCheck(position);
    }

    private void onSureClick(View v) {
        // Taps that AppUtils.isFastDoubleClick flags are ignored, so a quick second tap does
        // nothing.
        if (AppUtils.isFastDoubleClick()) return;
        if (adapter.getCheckMap().size() == 0) {
            Toaster.show("请选择转让人");
            return;
        }
        // Unlike dismissWith, plain dismiss does not wait, so sureClick is called straight away
        // while the sheet is closing.
        dismiss();
        for (Integer checkNumber : adapter.getCheckMap().keySet()) {
            Integer uNum = adapter.getCheckMap().get(checkNumber);
            if (uNum != null) {
                sureClick(uNum);
            } else {
                Toaster.show("请选择转让人");
            }
        }

    }

    /**
     * 单选
     *
     * @param position 指定勾选的position
     */
    private void setItemSingleCheck(int position) {
        // Every flag is cleared before the tapped one is set, so at most one entry stays checked.
        // notifyDataSetChanged then redraws every row.
        for (LiveAdminEntry marketEntity : adapter.getData()) {
            marketEntity.setCheck(false);
        }
        LiveAdminEntry itemMarket = adapter.getData().get(position);

        itemMarket.setCheck(true);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initPopupContent() {
        super.initPopupContent();

        RecyclerView recyclerView = findViewById(R.id.mRecyclerView);
        TextView sure = findViewById(R.id.pop_transfer_tv_sure);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new CreatorTransferAdapter(data);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        // Checkbox taps arrive as child clicks and are routed to the same single-check logic as
        // row taps.
        adapter.addChildClickViewIds(R.id.item_admin_checkbox);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int position) {
                setItemSingleCheck(position);
            }
        });

        sure.setOnClickListener(v -> onSureClick(v));
    }

    public abstract void sureClick(int uNum);

}
