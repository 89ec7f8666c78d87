/*
 * Hosts the main schedule settings screen. It builds a SetFragmentPresenter from the schedule id,
 * season id and start type in its arguments and binds it to the SetFragmentView in the layout.
 * Once registered on the default EventBus, it turns several kinds of bus events into presenter
 * calls: worker additions hide the referee tips, a time or sport center change updates text, a
 * message code refreshes the list, and worker-created or payment signals reload the data.
 */
package net.renleria.mvp.dataStatistics.scheduleSetting.infroSetting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import net.renleria.assistant.R;
import net.renleria.assistant.event.AddWorkerEvent;
import net.renleria.assistant.event.CommonEventBusEvent;
import net.renleria.assistant.event.MessageEvent;
import net.renleria.schedulelive.event.EventBugSignal;
import net.renleria.util.CLog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScheduleSetFragment extends Fragment {
    /**
     * Because this is static, every instance shares it. It holds the startType of whichever
     * fragment created its view most recently.
     */
    public static int startType = 0;

    /**
     * Arguments must be set through this factory, because onCreateView reads them with no null
     * check.
     */
    public static ScheduleSetFragment newInstance(long id, long seasonId, int startType) {
        Bundle args = new Bundle();
        args.putLong("scdId", id);
        args.putLong("seasonId", seasonId);
        args.putInt("startType", startType);

        ScheduleSetFragment fragment = new ScheduleSetFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private SetFragmentPresenter presenter;

    /**
     * With the default thread mode this runs on the thread that posted the event.
     */
    @Subscribe
    public void onAddWorkerEvent(AddWorkerEvent event) {
        if (event != null && presenter != null) {
            presenter.hideRefereeTips();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommonEventBusEvent(CommonEventBusEvent event) {
        if (event != null) {
            if (event.getEventAction().equals("change_schedule_time")) {
                if (!TextUtils.isEmpty(event.getUrl())) {
                    if (presenter != null) {
                        presenter.updateScheduleTimeText(event.getUrl());
                        presenter.updateTime(event.getUrl());
                    }
                }
            } else if (event.getEventAction().equals("change_sport_center")) {
                if (!TextUtils.isEmpty(event.getUrl())) {
                    if (presenter != null) {
                        presenter.updateSportCenterName(event.getUrl());
                    }
                }
            }
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registration here pairs with unregister in onDestroyView, giving one registration per
        // view lifetime.
        EventBus.getDefault().register(this);
        long scdId = getArguments().getLong("scdId");
        // Overwrites the shared static field before it is handed to the presenter.
        startType = getArguments().getInt("startType");
        CLog.error("TEST", "ScheduleSetFragment");
        View view = inflater.inflate(R.layout.fragment_scd_setting_frgmt, container, false);
        SetFragmentView mainView = (SetFragmentView) view.findViewById(R.id.set_fragment);
        presenter = new SetFragmentPresenter();
        // seasonId defaults to 0 when missing.
        presenter.setID(scdId, getArguments().getLong("seasonId", 0));
        presenter.bindView(mainView);
        // The start type is applied after bindView, so the presenter already holds its view when
        // the type arrives.
        presenter.setStartType(startType);
        mainView.setFragment(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHandleCommonEventAction(MessageEvent event) {
        // Code 3 refreshes the worker list on the UI thread.
        if (event.getCode() == 3) {
            presenter.adapterNotifyDataSetChanged();
        }
    }

    @Subscribe
    public void onNewWorkerJoined(String workerCreate) {
        // This subscriber receives every String posted on the bus. Only the worker-created and
        // payment-result signals trigger a full refresh, and any other string is ignored.
        if (EventBugSignal.workerCreate.equals(workerCreate) ||
                EventBugSignal.payResult.equals(workerCreate)) {
            if (null != presenter) {
                presenter.onRefresh();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.onResume();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

    }
}
