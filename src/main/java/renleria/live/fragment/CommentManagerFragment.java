/*
 * Shows one of two lists for a live room, chosen by the type and room id given to newInstance. The
 * monitor list lets a row be deleted after a long-press confirmation, and the muted-user list has
 * an action button that lifts the mute. initViews reads the arguments, builds only the adapter for
 * that type and loads its data, and onRefresh repeats the same load. LiveService results go to the
 * handle methods, which close the dialog and spinner and then fill the list or show an empty view.
 * LiveManager callbacks remove a row only when they run.
 */
package renleria.live.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.Toaster;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.Collection;

import net.renleria.assistant.R;
import net.renleria.assistant.base.BaseFragment;
import net.renleria.network.response.RestCodeResponse;
import net.renleria.util.CollectionUtil;
import net.renleria.util.CommonAdapterEmptyViewUtil;
import net.renleria.util.GsonUtil;
import net.renleria.util.StringUtil;

import renleria.live.adapter.MonitorAdapter;
import renleria.live.adapter.SpeakAdapter;
import renleria.live.entry.DisableMsgEntry;
import renleria.live.entry.LiveMonitorEntry;
import renleria.live.entry.param.MonitorParam;
import renleria.live.manager.LiveManager;
import renleria.live.manager.LiveService;

public class CommentManagerFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener{

    @BindView(R.id.mSwipeRefreshLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;

    /** 0-监测员 1--已禁言 */
    private int fragmentType;
    public static final int TYPE_MONITOR = 0;
    public static final int TYPE_SPEAK = 1;
    private MonitorAdapter monitorAdapter;
    private SpeakAdapter speakAdapter;

    /**
     * Zero means there is no room. In that case initViews and onRefresh make no request and show
     * the empty view instead.
     */
    private int roomId = 0;
    public CommentManagerFragment(){
        super();
    }

    /**
     * The values go into the arguments Bundle rather than fields, so they survive the system
     * recreating the fragment. initViews reads them back under the same keys.
     */
    public static CommentManagerFragment newInstance(int type, int roomId){
        CommentManagerFragment fragment = new CommentManagerFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("roomId", roomId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViews(View mainView) {
        super.initViews(mainView);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.color_FF6221);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Without arguments, the type stays 0 and the fragment falls back to the monitor list.
        // roomId also stays 0, so nothing is loaded.
        if(getArguments() != null){
            fragmentType = getArguments().getInt("type");
            roomId = getArguments().getInt("roomId");
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        // Only the adapter for this type is created and the other stays null. That is why the
        // response handlers check for null and the empty-view calls pick an adapter by
        // fragmentType.
        if(fragmentType == TYPE_MONITOR){
            monitorAdapter = new MonitorAdapter(new ArrayList<>());
            mRecyclerView.setAdapter(monitorAdapter);
            monitorAdapter.setOnItemLongClickListener((adapter, view, position) -> {
                showDeleteMonitorConfirm(position);
                return true;
            });
        }else{
            speakAdapter = new SpeakAdapter(new ArrayList<>());
            mRecyclerView.setAdapter(speakAdapter);
            // The adapter delivers child clicks only for view ids registered here, so the action
            // view must be listed or the listener never fires.
            speakAdapter.addChildClickViewIds(R.id.item_speak_tv_action);
            speakAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                // The row is looked up again by its entry once the unmute callback runs, since the
                // list may change in between.
                DisableMsgEntry disableMsg = (DisableMsgEntry) speakAdapter.getData().get(position);
                LiveManager.getInstance().requestAbleUser(disableMsg.getUser(), roomId, disableMsg.getType(), () -> {
                   removeDisabledItem(speakAdapter.getData().indexOf(disableMsg));
                });
            });
        }

        if(roomId !=0){
            if(fragmentType==TYPE_MONITOR){
                loadLiveMonitor();
            }else{
                loadDisableList();
            }
        }else{
            CommonAdapterEmptyViewUtil.setNoDataEmptyView(fragmentType==TYPE_MONITOR?monitorAdapter:speakAdapter);
        }

    }

    private void loadDisableList(){
        // Requests the muted users of roomId, passing 0 as the second argument on both the first
        // load and refresh.
        LiveService.getInstance().getDisableList(roomId, 0).subscribe(
                restCodeLiveDisableResponse -> handleDisableListResponse(restCodeLiveDisableResponse), e -> handleDisableListError(e));
    }

    private void loadLiveMonitor() {
        showDialog();
        // The room id is wrapped in a MonitorParam and sent as a JSON string.
        MonitorParam monitorParam = new MonitorParam();
        monitorParam.setStudio(roomId);
        LiveService.getInstance().getLiveMonitor(GsonUtil.toJson(monitorParam)).subscribe(response ->
            handleMonitorResponse(response), e -> handleMonitorError(e));
    }

    private void showDeleteMonitorConfirm(int position) {
        // The cancel callback is empty, so dismissing the popup leaves the list unchanged. Only
        // confirm calls deleteMonitor, with the long-pressed position.
        new XPopup.Builder(requireActivity()).asConfirm("", "确认删除该监测员吗？", StringUtil.getStringId(R.string.renleria_common_cancel_text),
                StringUtil.getStringId(R.string.renleria_common_confirm_text), () -> {
                    deleteMonitor(position);
                }, () -> {

                }, false, R.layout.popup_center_impl_confirm).show();

    }

    /**
     * Both the success and error handlers call this. The null check covers a result that arrives
     * after unbind has cleared the view field.
     */
    private void stopRefreshing() {
        if(mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing())
            mSwipeRefreshLayout.setRefreshing(false);
    }

    private void handleDisableListResponse(RestCodeResponse response) {
        dismissDialog();
        stopRefreshing();
        // The rows are replaced only when the code is 200 and the data is a non-empty collection,
        // which is cast to DisableMsgEntry items. Any other code, or null or empty data, shows the
        // empty view.
        if(response.getCode() == 200 && !CollectionUtil.isEmpty((Collection<?>) response.getData())){
            if(speakAdapter != null){
                speakAdapter.setList((Collection<DisableMsgEntry>) response.getData());
            }
        }else{
            CommonAdapterEmptyViewUtil.setNoDataEmptyView(speakAdapter);
        }
    }

    /**
     * A failed request only closes the dialog and spinner. The list keeps what it showed and no
     * message appears.
     */
    private void handleDisableListError(Throwable e) {
        dismissDialog();
        stopRefreshing();
    }

    private void handleMonitorResponse(RestCodeResponse response) {
        dismissDialog();
        stopRefreshing();
        // Same rule as the muted-user handler: the rows are filled only for code 200 with
        // non-empty data, cast to LiveMonitorEntry items.
        if(response.getCode() == 200 && !CollectionUtil.isEmpty((Collection<?>) response.getData())){
            if(monitorAdapter!=null){
                monitorAdapter.setList((Collection<LiveMonitorEntry>) response.getData());
            }
        }else{
            CommonAdapterEmptyViewUtil.setNoDataEmptyView(monitorAdapter);
        }
    }

    private void handleMonitorError(Throwable e) {
        dismissDialog();
        stopRefreshing();
    }

    /**
     * indexOf gives -1 when the entry has already left the list, so the removal is skipped. The
     * toast still shows, because the unmute callback has run.
     */
    private void removeDisabledItem(int position) {
        if(position >= 0)
            speakAdapter.removeAt(position);
        Toaster.show("已解除禁言");
    }

    /**
     * Uses the same -1 guard as removeDisabledItem, but shows no toast.
     */
    private void removeMonitorItem(int position) {
        if(position >= 0)
            monitorAdapter.removeAt(position);
    }

    /**
     * 直播间删除监测员
     */
    private void deleteMonitor(int position){
        // The entry is looked up by position now, and its current position is found again later
        // in the callback.
        LiveMonitorEntry user = (LiveMonitorEntry) monitorAdapter.getData().get(position);
        // Only the monitor's id is sent. The row is removed only if LiveManager runs the callback.
        LiveManager.getInstance().requestDeleteMonitor(user.getId(), () -> {
            removeMonitorItem(monitorAdapter.getData().indexOf(user));
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_comment_manager;
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh repeats the initial load for the current type. The handlers then stop
        // the spinner when the request finishes.
        if(roomId !=0){
            if(fragmentType==TYPE_MONITOR){
                loadLiveMonitor();
            }else{
                loadDisableList();
            }
        }else{
            CommonAdapterEmptyViewUtil.setNoDataEmptyView(fragmentType==TYPE_MONITOR?monitorAdapter:speakAdapter);
        }
    }
}
