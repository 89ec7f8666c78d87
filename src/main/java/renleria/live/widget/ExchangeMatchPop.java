/*
 * Shows a centred dialog listing live matches and reports which row was tapped by its position. A
 * non-empty fromSource picks ExchangeRoomMatchAdapter, which also gets the activity. A null or
 * empty fromSource picks ExchangeMatchAdapter. Either way a tap closes the dialog and, once the
 * dismissal finishes, calls the subclass's onItemClick with that position. The caller maps the
 * position back to its own matchList.
 */
package renleria.live.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.alsafen.liveplus.util.DensityUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.List;

import net.renleria.assistant.R;
import net.renleria.view.SpacesItemDecoration;

import renleria.live.adapter.ExchangeMatchAdapter;
import renleria.live.adapter.ExchangeRoomMatchAdapter;
import renleria.live.entry.LiveMatchContentEntry;

/**
 * 功能描述：多场比赛选择
 */
public abstract class ExchangeMatchPop extends CenterPopupView {
    /**
     * The constructor casts the given context, so it must be an Activity; it is used for the room
     * adapter and the height measurement.
     */
    private Activity activity;
    private List<LiveMatchContentEntry> matchList;
    /**
     * Only checked for emptiness to choose the adapter.
     */
    private String fromSource;

    public ExchangeMatchPop(@NonNull Context context, List<LiveMatchContentEntry> matchList, String fromSource) {
        super(context);
        this.activity = (Activity) context;
        this.matchList = matchList;
        this.fromSource = fromSource;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_exchange_match;
    }

    @Override
    public int getMaxHeight() {
        // Screen height minus twice the status-bar height.
        return (int) (XPopupUtils.getScreenHeight(activity) - XPopupUtils.getStatusBarHeight(activity.getWindow()) * 2);
    }

    @Override
    public void initPopupContent() {
        super.initPopupContent();
        RecyclerView mRecyclerView = findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(10)));
        // TextUtils.isEmpty treats null and "" alike, so both choose the plain match adapter.
        if (!TextUtils.isEmpty(fromSource)) {
            BaseQuickAdapter mAdapter = new ExchangeRoomMatchAdapter(matchList, activity);
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener((adapter, view, position) -> {
                onRoomMatchItemClick(adapter, view, position);
            });
        } else {
            BaseQuickAdapter mAdapter = new ExchangeMatchAdapter(matchList);
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener((adapter, view, position) -> {
                onMatchItemClick(adapter, view, position);
            });
        }
    }

    /**
     * 功能描述：房间比赛列表点击事件
     */
    private void onRoomMatchItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the position is passed on, after dismissal; both list kinds report a tap the same
        // way.
        dismissWith(() -> notifyRoomMatchSelected(position));
    }

    private void notifyRoomMatchSelected(int position) {
        onItemClick(position);
    }

    /**
     * 功能描述：比赛列表点击事件
     */
    private void onMatchItemClick(BaseQuickAdapter adapter, View view, int position) {
        dismissWith(() -> notifyMatchSelected(position));
    }

    private void notifyMatchSelected(int position) {
        onItemClick(position);
    }

    abstract public void onItemClick(int position);

}
