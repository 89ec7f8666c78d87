/*
 * Builds the view a BaseQuickAdapter shows when its list is empty and installs it on the adapter.
 * The view is either the loading layout or the shared empty layout, showing a hint text with its
 * reload control hidden. Every public method gets a Context through contextOf, inflates a fresh
 * view and passes it to setEmptyView, so each call replaces the previous empty view.
 */
package net.renleria.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import net.renleria.application.RenleriaApplication;
import net.renleria.assistant.R;

/**
 * 列表适配器的空状态：加载中，以及各种“没有数据”的提示
 */
public class CommonAdapterEmptyViewUtil {

    /**
     * Uses the attached RecyclerView's context, and falls back to the application context while
     * the adapter is not yet attached to a RecyclerView.
     */
    private static Context contextOf(BaseQuickAdapter<?, ?> adapter) {
        RecyclerView recyclerView = adapter.getRecyclerViewOrNull();
        return recyclerView != null ? recyclerView.getContext() : RenleriaApplication.context();
    }

    private static void setHint(BaseQuickAdapter<?, ?> adapter, String hint) {
        // Inflated with a null parent, so the layout params on the layout's root are not applied
        // at this point.
        View view = LayoutInflater.from(contextOf(adapter)).inflate(R.layout.renleria_layout_empty_view, null, false);
        ((TextView) view.findViewById(R.id.empty_text_view)).setText(hint);
        view.findViewById(R.id.empty_text_reload).setVisibility(View.GONE);
        adapter.setEmptyView(view);
    }

    /**
     * 数据加载中
     */
    public static void setLoadingView(BaseQuickAdapter<?, ?> adapter) {
        adapter.setEmptyView(LayoutInflater.from(contextOf(adapter)).inflate(R.layout.renleria_layout_common_loading, null, false));
    }

    public static void setNoDataEmptyView(BaseQuickAdapter<?, ?> adapter) {
        // Clears the data first so the hint appears even if rows were shown before; the scan,
        // admin and room variants leave existing data in place.
        adapter.setList(null);
        setHint(adapter, "暂无数据");
    }

    /**
     * 蓝牙扫描没有发现设备
     */
    public static void setScanEmptyView(BaseQuickAdapter<?, ?> adapter) {
        setHint(adapter, "未搜索到设备");
    }

    public static void setNoLiveAdminDataEmptyView(BaseQuickAdapter<?, ?> adapter) {
        setHint(adapter, "暂无直播管理员");
    }

    public static void setNoLiveRoomDataEmptyView(BaseQuickAdapter<?, ?> adapter) {
        setHint(adapter, "暂无直播间");
    }
}
