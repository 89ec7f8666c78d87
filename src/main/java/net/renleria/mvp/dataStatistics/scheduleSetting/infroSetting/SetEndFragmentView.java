/*
 * A custom layout for the staff settings screen. It holds the staff list, a pull-to-refresh
 * wrapper and buttons, and forwards clicks and refreshes to its presenter. ButterKnife fills the
 * view fields once inflation finishes. The shotDown button's state is set from two sources. One is
 * the live id fetched when the presenter hands over a schedule id. The other is message events
 * delivered on the main thread.
 */
package net.renleria.mvp.dataStatistics.scheduleSetting.infroSetting;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.renleria.assistant.R;
import net.renleria.assistant.event.MessageEvent;
import net.renleria.model.ScheduleLive;
import net.renleria.mvp.base.BaseInterface;
import net.renleria.mvp.base.BasePresenter;
import net.renleria.network.response.RESTResponse;
import net.renleria.network.service.ScheduleService;
import net.renleria.util.CLog;
import net.renleria.view.SwipeRefreshLayoutStyle;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SetEndFragmentView extends RelativeLayout implements BaseInterface, SwipeRefreshLayout.OnRefreshListener {

    private SetEndFragmentPresenter presenter;
    private ScheduleSetEndFragment fragment;
    @BindView(R.id.rv)
    public RecyclerView mRecyclerView;
    @BindView(R.id.swipe)
    public SwipeRefreshLayout mSwipe;
    private long scheduleId;
    private Context context;
    @BindView(R.id.shot_down)
    public Button shotDown;

    private Integer liveId;

    public SetEndFragmentView(Context context) {
        super(context);
        this.context = context;
    }

    public ScheduleSetEndFragment getFragment() {
        return fragment;
    }

    public void setFragment(ScheduleSetEndFragment fragment) {
        this.fragment = fragment;
    }

    @OnClick({R.id.add_worker, R.id.data_detail, R.id.shot_down})
    public void onClick(View view) {
        // Clicks are ignored until setPresenter has run.
        if (presenter == null)
            return;
        switch (view.getId()) {
            case R.id.add_worker:
                presenter.addWorker();
                break;
            case R.id.data_detail:
                presenter.startDetailActivity();
            default:
                break;
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Child views exist only after inflation, so binding happens here rather than in the
        // constructors.
        ButterKnife.bind(this);

        SwipeRefreshLayoutStyle.uinify(mSwipe);
        mSwipe.setOnRefreshListener(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        CLog.error("TEST", "....onMessageEvent.....");
        if (event != null){
            // Code 0 passes true, which disables the button; see setShotDownEnable.
            setShotDownEnable(event.getCode() == 0);
        }
    }


    public SetEndFragmentView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

    }

    @Override
    public void setPresenter(BasePresenter presenter) {

        // The cast means any other presenter type throws ClassCastException.
        this.presenter = (SetEndFragmentPresenter) presenter;

    }

    @Override
    public void onRefresh() {
        // Has no null check, so setPresenter must run before the first pull to refresh.
        presenter.onRefresh();

    }

    @Override
    public View getView() {

        return this;

    }

    public void setmScheduleId(long mScheduleId) {
        scheduleId = mScheduleId;
        // Storing the id immediately starts the live-status query for it.
        getLiveStatus();
    }

    public void dismissWaiting() {
        // The null check also covers a call that arrives before onFinishInflate has bound mSwipe.
        if (null != mSwipe && mSwipe.isRefreshing())
            mSwipe.setRefreshing(false);
    }


    private void getLiveStatus() {
        ScheduleService.getInstance().fetchScheduleLiveId(scheduleId)
                .subscribe(this::onLiveStatusResponse,
                        Throwable::printStackTrace);

    }
    private void onLiveStatusResponse(RESTResponse response) {
        if (response != null && response.getObject() != null){
            this.liveId = ((ScheduleLive)response.getObject()).getLiveId();

            // A live id of 0 passes true and disables the button, while any other id enables it.
            setShotDownEnable( ((ScheduleLive)response.getObject()).getLiveId() == 0);
        }

    }

    /**
     * A true argument disables the button and shows the disabled background; false enables it with
     * the normal background.
     */
    private void setShotDownEnable(boolean enable){
        if (!enable){
            shotDown.setEnabled(true);
            shotDown.setClickable(true);
            shotDown.setBackgroundResource(R.drawable.common_orange_btn_normal);
        } else {
            shotDown.setEnabled(false);
            shotDown.setClickable(false);
            shotDown.setBackgroundResource(R.drawable.common_orange_btn_disable);
        }
    }

}
