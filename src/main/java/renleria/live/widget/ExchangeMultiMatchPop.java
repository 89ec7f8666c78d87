/*
 * Shows a centred dialog listing MatchListEntry matches to switch to, using the pop_exchange_match
 * layout. The list is filled only when the first match has participants; otherwise an empty-state
 * view is shown. A tap within 500 ms of the previous one is ignored. Any other tap closes the
 * dialog and, after dismissal, passes the tapped entry to the subclass's onItemClick. Unlike the
 * bottom-sheet list, no schedule status is checked here.
 */
package renleria.live.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.alsafen.liveplus.util.DensityUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.ArrayList;
import java.util.List;

import net.renleria.assistant.R;
import net.renleria.assistant.event.MatchListEntry;
import net.renleria.util.AppUtils;
import net.renleria.util.CollectionUtil;
import net.renleria.util.CommonAdapterEmptyViewUtil;
import net.renleria.view.SpacesItemDecoration;

import renleria.live.adapter.ExchangeMultiMatchAdapter;

/**
 * Description：切换对阵选择列表
 */
public abstract class ExchangeMultiMatchPop extends CenterPopupView {

    /**
     * The constructor casts the given context, so it must be an Activity.
     */
    private Activity activity;
    private List<MatchListEntry> matchList;

    public ExchangeMultiMatchPop(@NonNull Context context, List<MatchListEntry> matchList) {
        super(context);
        this.activity = (Activity) context;
        this.matchList = matchList;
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
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(10)));
        ExchangeMultiMatchAdapter mAdapter = new ExchangeMultiMatchAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) ->
                onMultiMatchItemClick(mAdapter, adapter, view, position));
        // Only the first match's participants are checked before the whole list is shown.
        if (!CollectionUtil.isEmpty(matchList) && !CollectionUtil.isEmpty(matchList.get(0).getParticipantList())) {
            mAdapter.setList(matchList);
        } else {
            CommonAdapterEmptyViewUtil.setNoDataEmptyView(mAdapter);
        }
    }

    private void onMultiMatchItemClick(ExchangeMultiMatchAdapter mAdapter, BaseQuickAdapter adapter, View view, int position) {
        if (AppUtils.isFastDoubleClick(500)) {
            return;
        }
        // The entry is read from the adapter after the dismissal completes.
        dismissWith(() -> dispatchMatchClick(mAdapter, position));
    }

    private void dispatchMatchClick(ExchangeMultiMatchAdapter mAdapter, int position) {
        onItemClick(mAdapter.getItem(position));
    }

    abstract public void onItemClick(MatchListEntry matchListEntry);
}
