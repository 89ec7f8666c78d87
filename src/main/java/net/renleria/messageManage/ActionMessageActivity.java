/*
 * Shows one kind of action message (league, team or user, chosen by the messageType extra) in a
 * paged list with pull-to-refresh, under a header that shows the managed league's pending count.
 * initData reads the type, connects the adapter to the shared messages list and starts onRefresh.
 * onRefresh and onLoad set page and call loadMessages, whose results pass through fillMessages and
 * then updateEmptyState. Only one list request is active at a time, through subscription. A sticky
 * EventHandleResult updates the handle result of one listed message.
 */
package net.renleria.messageManage;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.hjq.toast.Toaster;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import net.renleria.assistant.R;
import net.renleria.assistant.base.BaseActivity;
import net.renleria.assistant.manager.LeagueManageHelper;
import net.renleria.assistant.widget.CommonTitleView;
import net.renleria.browser.WebBrowserStaticActivity;
import net.renleria.common.Constants;
import net.renleria.message.ActionMessageAdapter;
import net.renleria.message.Message;
import net.renleria.message.actionmessage.ActionMessageParser;
import net.renleria.message.actionmessage.IActionMessage;
import net.renleria.message.actionmessage.base.ApplicationMessage;
import net.renleria.message.actionmessage.error.UnsupportedActionMessageError;
import net.renleria.message.actionmessage.impl.UnknownActionMessage;
import net.renleria.messageManage.event.EventHandleResult;
import net.renleria.model.LeagueInfoModel;
import net.renleria.network.service.LeagueService;
import net.renleria.network.service.MessageService;
import net.renleria.pojo.RestCodeResponse;
import net.renleria.util.AppUtils;
import net.renleria.util.CollectionUtil;
import net.renleria.util.NetWorkAvaliable;
import net.renleria.util.SpanUtils;
import net.renleria.util.StringUtil;
import net.renleria.view.CustomProgressDialog;
import net.renleria.view.SwipeRefreshLayoutStyle;
import net.renleria.view.WoaoEmptyView;
import net.renleria.view.loadview.RefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscription;

public class ActionMessageActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {

    @BindView(R.id.mCommonTitleView)
    public CommonTitleView mCommonTitleView;

    @BindView(R.id.mRefreshLayout)
    public RefreshLayout mRefreshLayout;

    @BindView(R.id.mListView)
    public ListView mListView;

    @BindView(R.id.mEmptyView)
    public WoaoEmptyView mEmptyView;

    /**
     * Shares the messages list, so every change to that list must be followed by
     * notifyDataSetChanged.
     */
    private ActionMessageAdapter adapter;

    /**
     * Key read by readMessageType; the value should be one of the TYPE_ constants, and an intent
     * without it makes the activity throw.
     */
    public static final String EXTRA_MESSAGE_TYPE = "messageType";

    /**
     * The type picks the request, the title, the empty text, the analytics page name and how each
     * message is parsed.
     */
    public static final int TYPE_LEAGUE = 1;
    public static final int TYPE_TEAM = 2;
    public static final int TYPE_USER = 3;

    /**
     * Rows per request; on load-more, a page shorter than this turns loading off (30 rows keep it
     * on, 12 turn it off).
     */
    private static final int PAGE_SIZE = 30;

    private CustomProgressDialog progressDialog;

    private int messageType;
    /**
     * Owned by the activity and shown by the adapter: a refresh clears it, a load-more appends to
     * it, and positions in sticky events index into it.
     */
    private List<IActionMessage> messages;

    /**
     * One-based page number: onRefresh resets it to 1, onLoad raises it before requesting, and a
     * failed load-more lowers it again.
     */
    private int page = 1;
    private TextView descView;
    private TextView handleView;

    /**
     * The list request in flight, kept so that a new load or onDestroy can unsubscribe from it.
     */
    private Subscription subscription;

    /**
     * The header is inflated once; showPendingCount fills descView and toggles handleView, and
     * tapping handleView opens the enroll management page.
     */
    private void initHeaderView() {
        View view = View.inflate(this, R.layout.layout_league_message, null);
        descView = view.findViewById(R.id.league_msg_tv_desc);
        handleView = view.findViewById(R.id.league_msg_tv_handle);
        handleView.setOnClickListener(this::openLeagueWeb);
        mListView.addHeaderView(view);
    }

    private void cancelRequest() {
        if (subscription != null)
            subscription.unsubscribe();
    }

    /**
     * Requests the current page; any type other than league or team falls through to user
     * messages.
     */
    private Observable<List<Message>> requestMessages() {
        if (messageType == TYPE_LEAGUE)
            return MessageService.getInstance().getLeagueMessage(page, PAGE_SIZE);
        else if (messageType == TYPE_TEAM)
            return MessageService.getInstance().getTeamMessage(page, PAGE_SIZE);
        else
            return MessageService.getInstance().getUserMessage(page, PAGE_SIZE);

    }

    /**
     * Cancels the previous request first, so a slow earlier response cannot land after a newer one
     * and mix pages.
     */
    private void loadMessages(boolean isRefresh) {
        showLoading();
        cancelRequest();

        subscription = requestMessages().subscribe(list -> onMessagesLoaded(isRefresh, list), error -> {
            // A failed load-more keeps the same page for the next attempt.
            if (!isRefresh)
                page -= 1;
            onLoadError(error);
        });
    }

    /**
     * Runs only when a managed league with a league, a season and a season id exists; otherwise it
     * does nothing, and a failure is only printed.
     */
    private void requestPendingTeamCount() {
        if (LeagueManageHelper.getInstance().getManageLeagueInfoModel() != null) {
            LeagueInfoModel manageLeagueInfoModel = LeagueManageHelper.getInstance().getManageLeagueInfoModel();
            if (manageLeagueInfoModel.getLeague() != null && manageLeagueInfoModel.getSeason() != null && manageLeagueInfoModel.getSeason().getSeasonId() != null)
                LeagueService.getInstance().getLeaguePendingTeamCount(manageLeagueInfoModel.getLeague().getLeagueId(),
                        manageLeagueInfoModel.getSeason().getSeasonId())
                        .subscribe(this::showPendingCount, Throwable::printStackTrace);
        }
    }

    /**
     * An unknown type falls back to the league title, which updateEmptyState then treats as the
     * league case.
     */
    private String getTitleText() {
        switch (messageType) {
            case TYPE_LEAGUE:
                return getResources().getString(R.string.league_conversiom);
            case TYPE_TEAM:
                return getResources().getString(R.string.team_conversion);
            case TYPE_USER:
                return getResources().getString(R.string.renleria_information_system_label);
            default:
                return getResources().getString(R.string.league_conversiom);
        }
    }

    private void initViews() {
        mCommonTitleView.setCenterTitle(getTitleText());
        mCommonTitleView.setLeftImageViewClickListener(this::onBackClick);

        // Created once and reused by showLoading and hideLoading; the user can dismiss it by
        // touching outside.
        progressDialog = CustomProgressDialog.createDialog(this, true);
        progressDialog.setCanceledOnTouchOutside(true);

        SwipeRefreshLayoutStyle.uinify(mRefreshLayout);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadListener(this);
    }

    /**
     * Ignores taps that AppUtils.isFastDoubleClick(500) reports as fast repeats. It appends the
     * query pairs to ENROLL_MANAGE_URL, so league 7 and season 3 give ...leagueId=7&seasonId=3.
     */
    private void openLeagueWeb(View v) {
        if (AppUtils.isFastDoubleClick(500))
            return;
        if (LeagueManageHelper.getInstance().getManageLeagueInfoModel() != null) {
            LeagueInfoModel manageLeagueInfoModel = LeagueManageHelper.getInstance().getManageLeagueInfoModel();
            if (manageLeagueInfoModel.getLeague() != null && manageLeagueInfoModel.getSeason() != null && manageLeagueInfoModel.getSeason().getSeasonId() != null)
                WebBrowserStaticActivity.startWeb(ActionMessageActivity.this, Constants.ENROLL_MANAGE_URL + "leagueId=" + manageLeagueInfoModel.getLeague().getLeagueId() + "&seasonId=" + manageLeagueInfoModel.getSeason().getSeasonId());
        }
    }

    /**
     * Clears the loading indicators before filling the list, so the refresh spinner stops even
     * when the page is empty.
     */
    private void onMessagesLoaded(boolean isRefresh, List list) {
        hideLoading();
        fillMessages(list, isRefresh);
        updateEmptyState();
    }

    /**
     * Shows the empty view in its failure state; tapping it retries through onEmptyViewClick.
     */
    private void onLoadError(Throwable error) {
        hideLoading();
        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyView.setLoadFail();
        Toaster.show(R.string.network_error_try);
    }

    /**
     * msgType should be a TYPE_ constant; readMessageType rejects only the missing-extra default
     * of -1.
     */
    public static Intent newIntent(Context context, int msgType) {
        return new Intent(context, ActionMessageActivity.class)
                .putExtra(EXTRA_MESSAGE_TYPE, msgType);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_league_message;
    }

    /**
     * Acts only on code 200 with non-null data, which is cast to int. A positive count is shown in
     * its own color inside the sentence and reveals the handle link; zero or less shows the
     * no-pending text and hides the link.
     */
    private void showPendingCount(RestCodeResponse response) {
        if (response.getCode() == 200 && response.getData() != null) {
            if ((int) response.getData() > 0) {
                SpanUtils.with(descView).append("有 ").setForegroundColor(AppUtils.getColor(R.color.color_222222))
                        .append(String.valueOf(response.getData())).setForegroundColor(AppUtils.getColor(R.color.color_FF6221))
                        .append(" 条待办事项需要你处理").setForegroundColor(AppUtils.getColor(R.color.color_222222)).create();
                handleView.setVisibility(View.VISIBLE);
            } else {
                descView.setText("暂无代办事项");
                handleView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The EventBus registration is guarded so it never happens twice. The type is read before the
     * adapter is built because the adapter takes it as an argument.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        readMessageType();

        messages = new ArrayList<>();
        adapter = new ActionMessageAdapter(this, messages, messageType);
        mListView.setAdapter(adapter);
        initHeaderView();

        initViews();

        mEmptyView.setOnClickListener(this::onEmptyViewClick);

        // With no network, it shows a toast and closes at once instead of showing an empty list.
        if (NetWorkAvaliable.isNetworkAvailable(this)) {
            onRefresh();
        } else {
            Toaster.show(R.string.network_error_try);
            finish();
        }
    }

    /**
     * A retry reloads both the list and the header's pending count.
     */
    private void onEmptyViewClick(View view) {
        if (NetWorkAvaliable.isNetworkAvailable(this)) {
            onRefresh();
            requestPendingTeamCount();
        } else {
            Toaster.show(R.string.network_error_try);
        }
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * A refresh always turns loading back on, even for a short first page. Each received Message
     * adds exactly one entry: user messages are wrapped as ApplicationMessage, others go through
     * the parser, and unsupported ones become UnknownActionMessage, so positions stay aligned with
     * the server list.
     */
    private void fillMessages(List<Message> temp, boolean isRefresh) {
        if (isRefresh) {
            messages.clear();
            mRefreshLayout.setEnableLoading(true);
        } else {
            // only a full page means more may follow
            mRefreshLayout.setEnableLoading(!CollectionUtil.isEmpty(temp) && temp.size() >= PAGE_SIZE);
        }
        if (!CollectionUtil.isEmpty(temp)) {
            IActionMessage result;
            for (Message e : temp) {
                try {
                    if (messageType == TYPE_USER) {
                        result = new ApplicationMessage(e);
                    } else {
                        result = ActionMessageParser.parse(e);
                    }
                    messages.add(result);

                } catch (UnsupportedActionMessageError ex) {
                    ex.printStackTrace();
                    messages.add(new UnknownActionMessage(e));
                }
            }
        }
    }

    /**
     * The empty text is chosen by comparing the title string, so it follows getTitleText's mapping
     * from type, including its fallback to league.
     */
    private void updateEmptyState() {
        if (CollectionUtil.isEmpty(messages)) {
            mEmptyView.reInit(this);
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();

        if (getTitleText().equals(StringUtil.getStringId(R.string.league_conversiom))) {
            mEmptyView.setEmptyText(StringUtil.getStringId(R.string.no_league));
        } else if (getTitleText().equals(StringUtil.getStringId(R.string.team_conversion))) {
            mEmptyView.setEmptyText(StringUtil.getStringId(R.string.no_team_info));
        } else if (getTitleText().equals(StringUtil.getStringId(R.string.renleria_information_system_label))) {
            mEmptyView.setEmptyText(StringUtil.getStringId(R.string.renleria_information_system_emtpy));
        }

    }

    /**
     * Null checks let this run even when the dialog or refresh layout is not present;
     * setLoading(false) ends any load-more.
     */
    private void hideLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }

        if (mRefreshLayout != null) {
            mRefreshLayout.setLoading(false);
        }
    }

    /**
     * -1 is the default for a missing extra; throwing here stops initData before any views or
     * requests are set up.
     */
    private void readMessageType() {
        messageType = getIntent().getIntExtra(EXTRA_MESSAGE_TYPE, -1);
        if (messageType == -1)
            throw new IllegalStateException("Intent with wrong args");
    }

    public void showLoading() {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Cancels the list request before teardown so its callbacks no longer reach this activity's
     * views.
     */
    @Override
    public void onDestroy() {
        cancelRequest();
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Sticky, so a result posted before registration is still delivered. It is removed once
     * consumed so it is not delivered again, and event.position must be a valid index into
     * messages.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onHandleResult(EventHandleResult event) {
        EventBus.getDefault().removeStickyEvent(event);
        messages.get(event.position).getMessage().setHandleResult(event.handleResult);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        // Starts again from the first page; fillMessages replaces the list because isRefresh is
        // true.
        page = 1;
        loadMessages(true);
    }

    @Override
    public void onLoad() {
        // The page is advanced before the request, and loadMessages rolls it back if the request
        // fails.
        page += 1;
        loadMessages(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page names here pair with the matching onPageStart calls in onResume; an unknown type
        // records only the global pause.
        if (messageType == TYPE_LEAGUE) {
            MobclickAgent.onPageEnd("联赛消息");
        } else if (messageType == TYPE_TEAM) {
            MobclickAgent.onPageEnd("球队消息");
        } else if (messageType == TYPE_USER) {
            MobclickAgent.onPageEnd("用户消息");
        }
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (messageType == TYPE_LEAGUE) {
            MobclickAgent.onPageStart("联赛消息");
        } else if (messageType == TYPE_TEAM) {
            MobclickAgent.onPageStart("球队消息");
        } else if (messageType == TYPE_USER) {
            MobclickAgent.onPageStart("用户消息");
        }
        MobclickAgent.onResume(this);

        // Runs on every resume, including the first, so the header's pending count is fetched
        // again each time the screen returns.
        requestPendingTeamCount();
    }
}
