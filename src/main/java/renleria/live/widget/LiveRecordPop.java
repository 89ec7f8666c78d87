/*
 * Shows a centered popup listing the live match event records, with three tabs: all, score and
 * foul. Each tab reloads the list through queryRecords, which asks the data interface for records
 * filtered by a fixed set of type codes. Tab clicks are debounced, ignore the already-selected
 * tab, reset every tab's style and then highlight the chosen one. A delete icon on each row
 * removes the record from the list and from the data interface, then notifies the subclass.
 */
package renleria.live.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.alsafen.liveplus.util.DensityUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.hjq.toast.Toaster;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.List;

import net.renleria.assistant.R;
import net.renleria.mvp.dataStatistics.DataInterface.BaseDataInterface;
import net.renleria.mvp.db.LiveRecord;
import net.renleria.util.AppUtils;
import net.renleria.view.SpacesItemDecoration;

import renleria.live.adapter.LiveStatisticsRecordAdapter;

public abstract class LiveRecordPop extends CenterPopupView {


    private RelativeLayout mRelScore;
    private RelativeLayout mRelAll;
    private RelativeLayout mRelFoul;

    private TextView mTvScore;
    private TextView mTvAll;
    private TextView mTvFoul;

    private View mLineScore;
    private View mLineAll;
    private View mLineFoul;

    private LiveStatisticsRecordAdapter adapter;
    private Context context;
    private BaseDataInterface dataInterface;
    /**
     * Passed as the filter for the score tab; queryRecords passes null for the all tab.
     */
    private String[] scoreTypes = new String[]{"y", "y1", "y3"};
    /**
     * Passed as the filter for the foul tab.
     */
    private String[] foulTypes = new String[]{"p1", "p5", "p2", "p3", "p4"};

    //当前选中的技术统计
    private int selectedTab = 0;
    public LiveRecordPop(@NonNull Context context,BaseDataInterface dataInterface) {
        super(context);
        this.context = context;
        this.dataInterface = dataInterface;
    }

    private void onDismissClick(View view){
        dismiss();
    }

    private void onAllTabClick(View view){
        // Clicks within 300 ms of the previous one are ignored, and so is re-selecting the current
        // tab, which avoids needless reloads.
        if (AppUtils.isFastDoubleClick(300))return;
        if (selectedTab == 0)return;
        adapter.setList(queryRecords(0));
        // resetTabs must run before the highlight lines, or it would undo the selected tab's black
        // 15sp style and visible underline.
        resetTabs();
        mTvAll.setTextColor(AppUtils.getColor(R.color.black));
        mTvAll.setTextSize(15);
        mLineAll.setVisibility(View.VISIBLE);
        selectedTab = 0;
    }

    private void onScoreTabClick(View view){
        if (AppUtils.isFastDoubleClick(300))return;
        if (selectedTab == 1)return;
        adapter.setList(queryRecords(1));
        resetTabs();
        mTvScore.setTextColor(AppUtils.getColor(R.color.black));
        mTvScore.setTextSize(15);
        mLineScore.setVisibility(View.VISIBLE);
        selectedTab = 1;
    }

    private void onFoulTabClick(View view){
        if (AppUtils.isFastDoubleClick(300))return;
        if (selectedTab == 2)return;
        adapter.setList(queryRecords(2));
        resetTabs();
        mTvFoul.setTextColor(AppUtils.getColor(R.color.black));
        mTvFoul.setTextSize(15);
        mLineFoul.setVisibility(View.VISIBLE);
        selectedTab = 2;
    }

    //重置技术统计TAB标志
    private void resetTabs(){
        mTvAll.setTextColor(AppUtils.getColor(R.color.color_999999));
        mTvAll.setTextSize(16);
        mLineAll.setVisibility(View.INVISIBLE);

        mTvScore.setTextColor(AppUtils.getColor(R.color.color_999999));
        mTvScore.setTextSize(16);
        mLineScore.setVisibility(View.INVISIBLE);

        mTvFoul.setTextColor(AppUtils.getColor(R.color.color_999999));
        mTvFoul.setTextSize(16);
        mLineFoul.setVisibility(View.INVISIBLE);
    }

    /**
     * The all tab passes null as the filter. The default branch returns null, but the callers
     * shown here only pass 0, 1 or 2.
     */
    private List<LiveRecord> queryRecords(int type){
        switch (type){
            case 0:
                return dataInterface.sortLiveRecordById(null);
            case 1:
                return dataInterface.sortLiveRecordById(scoreTypes);
            case 2:
                return dataInterface.sortLiveRecordById(foulTypes);
            default:
                return null;
        }
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_live_record;
    }

    @Override
    public int getMaxHeight() {
        // The popup's height is capped at 60% of the app width. For example, a width of 1080 px
        // gives 648 px.
        return (int) (XPopupUtils.getAppWidth(context) * .6f);
    }

    @Override
    public void initPopupContent() {
        super.initPopupContent();
        ImageView mIvDismiss = (ImageView)findViewById(R.id.pop_record_iv_dismiss);
        mRelScore = (RelativeLayout)findViewById(R.id.pop_record_rel_score);
        mRelAll = (RelativeLayout)findViewById(R.id.pop_record_rel_all);
        mRelFoul = (RelativeLayout)findViewById(R.id.pop_record_rel_foul);

        mTvScore = (TextView)findViewById(R.id.pop_record_tv_score);
        mTvAll = (TextView)findViewById(R.id.pop_record_tv_all);
        mTvFoul = (TextView)findViewById(R.id.pop_record_tv_foul);

        mLineScore = findViewById(R.id.pop_record_line_score);
        mLineAll = findViewById(R.id.pop_record_line_all);
        mLineFoul = findViewById(R.id.pop_record_line_foul);

        RecyclerView mRecyclerView = (RecyclerView)findViewById(R.id.mRecyclerView);
        //展示技术统计直播事件表
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(6)));
        // The list starts on the all records, matching the initial selectedTab of 0.
        adapter = new LiveStatisticsRecordAdapter(context, queryRecords(0), dataInterface.getSchedule(), dataInterface.getMatchRules());
        mRecyclerView.setAdapter(adapter);
        // Registers the delete view so that taps on it reach the child click listener below.
        adapter.addChildClickViewIds(R.id.item_record_rel_delete);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // A 500 ms debounce stops a double tap from deleting two rows.
                if (AppUtils.isFastDoubleClick(500))return;
                Toaster.show("操作成功");
                // The record is read before removeAt, because removal shifts the later rows and
                // position would then point to a different record.
                LiveRecord mRecord = (LiveRecord) LiveRecordPop.this.adapter.getData().get(position);
                // The row is removed from the adapter without re-querying, so the current tab's
                // filter and scroll position are kept.
                LiveRecordPop.this.adapter.removeAt(position);
                dataInterface.deleteLiveRecord(mRecord);
                // The subclass is notified only after both the list and the data interface have
                // dropped the record.
                deleteClick();
            }
        });

        mIvDismiss.setOnClickListener(this::onDismissClick);
        mRelAll.setOnClickListener(this::onAllTabClick);
        mRelScore.setOnClickListener(this::onScoreTabClick);
        mRelFoul.setOnClickListener(this::onFoulTabClick);


    }

    public abstract void  deleteClick();
}
