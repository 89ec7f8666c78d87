/*
 * Drives a screen that lists the recorded live events of one schedule, with tabs that filter the
 * list. setScheduleId has to be called before bindView, because bindView builds the tab pager and
 * then the record list from the stored id and detail flag. initRecordList picks a data source from
 * DataStatisticsActivity.dataType, hands it to the shared live-record model and requests tab 0.
 * Each later tab change requests its own position through the same model. Results come back
 * through updateData, which gives any list to the adapter together with the schedule's match
 * format.
 */
package net.renleria.mvp.dataStatistics.liveRecord;

import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.renleria.assistant.R;
import net.renleria.mvp.base.BaseModel;
import net.renleria.mvp.base.BasePresenter;
import net.renleria.mvp.base.ModelFactory;
import net.renleria.mvp.dataStatistics.DataInterface.BaseDataInterface;
import net.renleria.mvp.dataStatistics.DataInterface.RealScheduleData;
import net.renleria.mvp.dataStatistics.DataInterface.SimulationData;
import net.renleria.mvp.dataStatistics.DataInterface.TeamTrainData;
import net.renleria.mvp.dataStatistics.DataStatisticsActivity;
import net.renleria.mvp.db.LiveRecord;
import net.renleria.mvp.db.Schedule;
import net.renleria.schedulelive.model.MatchRules;
import net.renleria.usermainpage.MyFragmentPagerAdapter;
import net.renleria.util.TabUtils;

public class LiveRecordPresenter extends BasePresenter<LiveRecordView> {

    /**
     * Set by setScheduleId and passed to whichever data source initRecordList builds; it stays 0
     * if bindView runs first.
     */
    private long recordScheduleId;
    private LiveRecordAdapter adapter;
    private BaseDataInterface dataInterface;
    private Schedule schedule;
    private MatchRules matchRules;
    private AppCompatActivity activity;
    /**
     * Passed to the adapter when the list is built, so changing it after bindView has no effect on
     * the current adapter.
     */
    private boolean isDetail;

    private void initRecordList(LiveRecordView v) {
        // dataType 1 selects real schedule data and 2 selects simulation data; any other value,
        // including 0 or an unknown code, falls through to training data.
        if (DataStatisticsActivity.dataType == 1) {
            dataInterface = new RealScheduleData(recordScheduleId);
        } else if (DataStatisticsActivity.dataType == 2) {
            dataInterface = new SimulationData(recordScheduleId);
        } else {
            // 训练
            dataInterface = new TeamTrainData(recordScheduleId);
        }
        // Cached because the adapter needs both now, and updateData later reads
        // schedule.getMatchFormat() when records arrive.
        schedule = dataInterface.getSchedule();
        matchRules = dataInterface.getMatchRules();
        // The model is one shared instance from ModelFactory, so this call points its later
        // getRecords and deleteRecord calls at this schedule's data source.
        ModelFactory.getInstance().getLiveRecordModel().setPresenter(dataInterface);
        RecyclerView recordContainer = v.recordContainer;
        recordContainer.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new LiveRecordAdapter(activity, schedule, matchRules, isDetail);
        adapter.setPresenter(LiveRecordPresenter.this);
        recordContainer.setAdapter(adapter);
        // Position 0 matches the first tab title, so the initial list agrees with the selected
        // tab.
        loadRecords(0);
    }

    /**
     * The pager pages are empty; the pager only drives tab selection, and the records themselves
     * are shown in recordContainer.
     */
    private void initViewPager(LiveRecordView v) {
        ViewPager viewPager = v.viewPager;
        MagicIndicator magicIndicator = v.magicIndicator2;
        List<String> titles = new ArrayList<>();
        titles.add(activity.getString(R.string.tx_all));
        titles.add(activity.getString(R.string.label_score));
        titles.add(activity.getString(R.string.text_foul));
        TabUtils.initTab(activity, titles, viewPager, magicIndicator);

        ArrayList<Fragment> fragmentList = new ArrayList<>();
        // One placeholder fragment per title keeps the pager's page count equal to the tab count.
        for (int i = 0; i < titles.size(); i++) {
            fragmentList.add(new Fragment());
        }
        MyFragmentPagerAdapter fragmentPagerAdapter =
                new MyFragmentPagerAdapter(activity.getSupportFragmentManager(), fragmentList, titles);
        viewPager.setAdapter(fragmentPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The tab index goes straight to the model as the filter, e.g. selecting the third
                // tab (fouls) requests position 2.
                LiveRecordPresenter.this.loadRecords(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Returns nothing here; the loaded list arrives later through updateData.
     */
    private void loadRecords(int position) {
        ModelFactory.getInstance().getLiveRecordModel().getRecords(position);
    }

    @Override
    public Map<String, BaseModel> createModels() {
        Map<String, BaseModel> modelMap = new HashMap<>();
        // This key must match the check in updateData, otherwise lists from this model are
        // ignored.
        modelMap.put("live_record_model", ModelFactory.getInstance().getLiveRecordModel());
        return modelMap;
    }

    public void syncData() {

    }

    public void delete(LiveRecord record) {
        ModelFactory.getInstance().getLiveRecordModel().deleteRecord(record);
    }

    public void setScheduleId(long scheduleId, boolean isDetail) {
        this.recordScheduleId = scheduleId;
        this.isDetail = isDetail;
    }

    @Override
    public void updateData(BaseModel model, Object o) {
        super.updateData(model, o);
        LiveRecordView v = this.view.get();
        if (v == null) return;
        if (TextUtils.equals(model.getModelKey(), "live_record_model")) {
            if (o != null) {
                if (o instanceof List) {
                    // Unchecked cast; the elements are assumed to be LiveRecord objects.
                    List<LiveRecord> liveRecords = (List<LiveRecord>) o;
                    if (adapter != null) {
                        adapter.setData(liveRecords, schedule.getMatchFormat());
                    }
                }
            }
        }
    }

    @Override
    public void bindView(LiveRecordView view) {
        super.bindView(view);
        if (view != null) {
            activity = (AppCompatActivity) view.getContext();
            initViewPager(view);
            initRecordList(view);
        }
    }
}
