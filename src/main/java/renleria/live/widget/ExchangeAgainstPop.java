/*
 * Shows a bottom sheet listing matches to switch to, capped at half the screen height. The list is
 * filled only when the first match has participants; otherwise an empty-state view is shown. A tap
 * is ignored when it comes within 500 ms of the last one. A match whose schedule status is not 1
 * shows a toast and the sheet stays open. Any other tap closes the sheet and then hands the tapped
 * MatchListEntry to the subclass's onItemClick.
 */
package renleria.live.widget;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.alsafen.liveplus.util.DensityUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.Toaster;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.ArrayList;
import java.util.List;

import net.renleria.assistant.R;
import net.renleria.assistant.event.MatchListEntry;
import net.renleria.util.AppUtils;
import net.renleria.util.CollectionUtil;
import net.renleria.util.CommonAdapterEmptyViewUtil;
import net.renleria.view.SpacesItemDecoration;

import renleria.live.adapter.ExchangeAgainstAdapter;

/**
 * Description：对阵选择
 */
public abstract class ExchangeAgainstPop extends BottomPopupView {

    private Context context;
    private List<MatchListEntry> matchList;

    public ExchangeAgainstPop(@NonNull Context context, List<MatchListEntry> matchList) {
        super(context);
        this.context = context;
        this.matchList = matchList;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_exchange_against;
    }

    @Override
    public int getMaxHeight() {
        // Half the screen height, e.g. 1200 px on a 2400 px screen.
        return (int) (XPopupUtils.getScreenHeight(context) * .5);
    }

    @Override
    public void initPopupContent() {
        super.initPopupContent();
        findViewById(R.id.mIvClose).setOnClickListener(v -> {
            onCloseClick(v);
        });
        RecyclerView mRecyclerView = findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(8)));
        ExchangeAgainstAdapter mAdapter = new ExchangeAgainstAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) ->
                onAdapterItemClick(mAdapter, adapter, view, position));
        // Only the first entry's participants are checked; a list whose first match has none is
        // treated as empty.
        if (!CollectionUtil.isEmpty(matchList) && !CollectionUtil.isEmpty(matchList.get(0).getParticipantList())) {
            mAdapter.setList(matchList);
        } else {
            CommonAdapterEmptyViewUtil.setNoDataEmptyView(mAdapter);
        }
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    /**
     * The typed mAdapter is passed along so that getItem returns a MatchListEntry without a cast.
     */
    private void onAdapterItemClick(ExchangeAgainstAdapter mAdapter, BaseQuickAdapter adapter, View view, int position) {
        if (AppUtils.isFastDoubleClick(500)) {
            return;
        }
        // Status 1 is the only one that may be chosen; for any other the toast is shown and the
        // sheet stays open.
        if (mAdapter.getItem(position).getScheduleStatus() != 1) {
            Toaster.show("只能切换未开始状态的对阵");
            return;
        }
        // The entry is looked up from the same adapter position after the dismissal finishes.
        dismissWith(() -> dispatchItemClick(mAdapter, position));
    }

    private void dispatchItemClick(ExchangeAgainstAdapter mAdapter, int position) {
        onItemClick(mAdapter.getItem(position));
    }

    abstract public void onItemClick(MatchListEntry matchListEntry);
}
