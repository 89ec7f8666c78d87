/*
 * Hosts the end-stage schedule settings screen. newInstance packs the schedule, season and league
 * ids into the arguments, and onCreateView reads them back to build a SetEndFragmentPresenter
 * bound to the SetEndFragmentView in the layout. While its view exists, the fragment is registered
 * on the default EventBus and passes bus messages and resume calls on to the presenter.
 */
package net.renleria.mvp.dataStatistics.scheduleSetting.infroSetting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import net.renleria.assistant.R;
import net.renleria.assistant.event.AddWorkerEvent;
import net.renleria.assistant.event.MessageEvent;
import net.renleria.schedulelive.event.EventBugSignal;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScheduleSetEndFragment extends Fragment {

    /**
     * Use this factory: onCreateView calls getArguments() with no null check. hasEnd is stored
     * under its own key next to the three ids.
     */
    public static ScheduleSetEndFragment newInstance(long id, boolean hasEnd, long seasonId, long leagueId) {
        Bundle args = new Bundle();
        args.putLong("scdId", id);
        args.putLong("seasonId", seasonId);
        args.putLong("leagueId", leagueId);
        args.putBoolean("hasEnd", hasEnd);
        ScheduleSetEndFragment fragment = new ScheduleSetEndFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private SetEndFragmentPresenter presenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_scd_end_setting_frgmt, container, false);
        // Registration here pairs with unregister in onDestroyView, so each view lifetime holds
        // exactly one registration and no event reaches a torn-down view.
        EventBus.getDefault().register(this);
        long scdId = getArguments().getLong("scdId");
        // seasonId and leagueId fall back to 0 when the key is absent. scdId gets the Bundle
        // default, also 0.
        long seasonId = getArguments().getLong("seasonId", 0);
        SetEndFragmentView mainView = (SetEndFragmentView) view.findViewById(R.id.set_fragment);
        presenter =  new SetEndFragmentPresenter();
        // The ids are set before bindView, so the view is attached to a presenter that already
        // knows which schedule it serves.
        presenter.setID(scdId, seasonId ,getArguments().getLong("leagueId", 0));
        presenter.bindView(mainView);
        mainView.setFragment(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onAddWorkerEvent(AddWorkerEvent event) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHandleCommonEventAction(MessageEvent event) {
        // Only code 3 is handled, by refreshing the worker list. The MAIN thread mode keeps that
        // adapter call on the UI thread.
        if (event.getCode() == 3) {
            presenter.adapterNotifyDataSetChanged();
        }
    }

    @Subscribe
    public void onNewWorkerJoined(String workerCreate) {
        if (EventBugSignal.workerCreate.equals(workerCreate)) { //加入一个worker
        } else if (EventBugSignal.payResult.equals(workerCreate)) { //支付完成
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // presenter exists only once onCreateView has run, so the check covers a resume without a
        // created view.
        if (presenter != null){
            presenter.onResume();
        }
    }
}
