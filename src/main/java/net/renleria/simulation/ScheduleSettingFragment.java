/*
 * Shows the settings rows for the simulated schedule: it loads the schedule stored under id
 * Long.MAX_VALUE and lists it as the first row through SimScheduleAdapter. The add button notifies
 * the host listener and opens SimAddEngineActivity for a result. An OK result carries an engine
 * id, whose engine is appended to the same list as a new row. A saved guide step of 1 shows a hint
 * popup above textView. Pressing add at that step closes the popups and moves the step to 2.
 */
package net.renleria.simulation;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;

import net.renleria.assistant.R;
import net.renleria.live.biz.MatchBiz;
import net.renleria.live.db.Engine;
import net.renleria.mvp.db.Schedule;
import net.renleria.util.SharedPreferencesUtil;
import net.renleria.view.VerticalLayoutManager;

public class ScheduleSettingFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.textView)
    public TextView      textView;
    @BindView(R.id.set_recyclerview)
    public  RecyclerView setRecyclerview;
    @BindView(R.id.gamesetting_refresh)
    public  SwipeRefreshLayout    gamesettingRefresh;
    @BindView(R.id.btnAddStuff)
    public  LinearLayout          btnAddStuff;
    private List<ScheduleSettingModel> scheduleList;
    private Schedule       schedule;
    public SimScheduleAdapter adapter;

    public String tag = null;
    public AddPopWindow popWindow;
    private boolean isTeam;
    private final int  addEngineRequestCode = 1000;
    private       Dialog dialog;
    private Unbinder unbinder;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // This code matches the request started in onClick. Only RESULT_OK is handled, so
            // backing out of the picker adds no row.
            case addEngineRequestCode://添加iterm id 返回
                if (resultCode == Activity.RESULT_OK) {
                    // The id comes back under "engId" and falls back to 0 when the extra is
                    // absent. Whatever load returns for it becomes the row's engine.
                    Long eventSyncId = data.getLongExtra("engId", 0);
                    Engine engine1 = MatchBiz.engineDao.load(eventSyncId);
                    // Engine rows pair a null schedule with the engine, unlike the schedule row
                    // built in onViewCreated.
                    ScheduleSettingModel ssm = new ScheduleSettingModel(null, engine1);
                    scheduleList.add(ssm);
                    adapter.notifyDataSetChanged();
                }
                break;


        }
    }

    /**
     * Callback the host uses to learn that the add button was pressed, before the picker opens.
     */
    public interface OnAddButtonClickListener {
        void onAddStuffCilck();
    }

    private OnAddButtonClickListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The listener is taken from the static instance on SimulationSettingActivity, not
            // from the attached context.
            listener = SimulationSettingActivity.instance;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement" + "OnArticleSelectedListener");
        }
    }

    @OnClick(R.id.btnAddStuff)
    public void onClick() {
        // Step 1 means the add-staff hint is up. Pressing add closes the adapter's popups and this
        // popup, then saves step 2, so onViewCreated stops showing the hint.
        if (SharedPreferencesUtil.getHomeStep(getActivity()) == 1) {
            adapter.dismissAll();
            if (popWindow != null) {
                popWindow.dismiss();
            }
            SharedPreferencesUtil.setHomeStep(getActivity(), 2);
        }
        listener.onAddStuffCilck();
        startActivityForResult(new Intent(getActivity(), SimAddEngineActivity.class), addEngineRequestCode);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.sch_setting_fragment, container, false);
        // Keep the Unbinder so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The popup is shown against textView, so it is closed before the views are unbound.
        if (popWindow != null) {
            popWindow.dismiss();
        }
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {
        // Refreshing reloads nothing; it only stops the spinner at once.
        gamesettingRefresh.setRefreshing(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraw rows on return, for example after the picker; the adapter is null until
        // onViewCreated has run.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments must be set on this fragment; a missing "isTeam" key counts as false.
        isTeam = getArguments().getBoolean("isTeam", false);
        // The simulated schedule is read under the fixed id Long.MAX_VALUE, the same schedule id
        // SimAddEngineActivity writes into each ScheduleEngine.
        schedule = MatchBiz.scheduleDao.load(Long.MAX_VALUE);

        gamesettingRefresh.setColorSchemeResources(R.color.renleria_orange);
        gamesettingRefresh.setOnRefreshListener(this);

        // The list is rebuilt on every view creation, so engine rows added earlier are gone when
        // the view is recreated.
        scheduleList = new ArrayList<ScheduleSettingModel>();

        ScheduleSettingModel ssm = new ScheduleSettingModel(schedule, null);
        scheduleList.add(ssm);



        // The adapter gets this same list object, so an append in onActivityResult shows after
        // notifyDataSetChanged.
        adapter = new SimScheduleAdapter(getActivity(), scheduleList, isTeam, this);
        setRecyclerview.setHasFixedSize(true);
        setRecyclerview.setItemAnimator(new DefaultItemAnimator());
        setRecyclerview.setLayoutManager(new VerticalLayoutManager(getActivity()));
        setRecyclerview.setAdapter(adapter);
        // At step 1 an existing popup is closed, retitled and shown again above textView;
        // otherwise a new one is created and shown there.
        if (SharedPreferencesUtil.getHomeStep(getActivity()) == 1) {
            if (popWindow != null) {
                popWindow.dismiss();
                popWindow.setSwipClick("点击添加工作人员");
                popWindow.showTop(textView);
            } else {
                popWindow = new AddPopWindow(getActivity(), "点击添加工作人员", 4, false);
                popWindow.showTop(textView);
            }
        }
    }
}
