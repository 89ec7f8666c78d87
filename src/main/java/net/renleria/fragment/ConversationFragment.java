/*
 * Shows the message tab, which is either a list of conversation summaries or a login panel when no
 * account is present. loadConversations is the one fetch path and runs on every resume and
 * pull-to-refresh, on a tap of the empty view, from freshFragment before the first success, and
 * from the static tryToRefresh through the last constructed instance. It cancels any earlier
 * request and hands the result to onSummariesLoaded or onLoadError. These rebuild the summaries
 * list the adapter reads, or switch to the login or failure views. Views are bound in onCreateView
 * and unbound in onDestroyView, which also cancels the pending request.
 */
package net.renleria.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hjq.toast.Toaster;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;

import java.util.ArrayList;
import java.util.List;

import net.renleria.AppCompatBaseActivity;
import net.renleria.assistant.R;
import net.renleria.biz.AccountBiz;
import net.renleria.common.adapter.MessageAdapter;
import net.renleria.manager.LoginManager;
import net.renleria.mvp.login.LoginControl;
import net.renleria.mvp.login.WeixinLogin;
import net.renleria.network.Obs;
import net.renleria.network.error.BadResponseError;
import net.renleria.network.error.ErrorUtil;
import net.renleria.network.pojo.MessageSummery;
import net.renleria.network.service.MessageService;
import net.renleria.util.CollectionUtil;
import net.renleria.util.NetWorkAvaliable;
import net.renleria.util.SharedPreferencesUtil;
import net.renleria.view.SwipeRefreshLayoutStyle;
import net.renleria.view.VerticalLayoutManager;
import net.renleria.view.WoaoEmptyView;

import rx.Subscription;

public class ConversationFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.message_list)
    public RecyclerView mRecyclerView;
    @BindView(R.id.message_empty)
    public WoaoEmptyView mMessageEmpty;
    @BindView(R.id.progressBar1)
    public ProgressBar mProgressBar1;
    @BindView(R.id.message_refresh)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    public TextView mTitle;
    @BindView(R.id.no_login_lay)
    public LinearLayout mLoginLayout;
    /**
     * Set by every constructor call, so it points at the most recently created instance whether or
     * not that instance's view still exists.
     */
    public static ConversationFragment instance;
    /**
     * Created once in onCreate and shared by reference with the adapter, so it is changed in place
     * and never replaced.
     */
    private List<MessageSummery> summaries;
    private MessageAdapter adapter;
    private Subscription subscription;
    private Unbinder unbinder;
    /**
     * Becomes true only after a successful load, and freshFragment loads only while it is false.
     */
    private boolean loaded;

    public ConversationFragment() {
        instance = this;
    }

    public static void reloadConversations(ConversationFragment fragment) {
        fragment.loadConversations();
    }

    private void cancelSubscription() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    private void loadConversations() {
        // The bound views are null before binding and after unbind, so calls from static entry
        // points or late callbacks stop here.
        if (mLoginLayout == null) return;
        // When there is no activity the account check is skipped and the request goes ahead.
        if (getActivity()!=null&&!AccountBiz.checkIfExistCurrentAccount()) {
            mLoginLayout.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.setRefreshing(false);
            return;
        }
        mLoginLayout.setVisibility(View.GONE);
        // Cancelling first keeps an older, slower response from overwriting a newer one.
        cancelSubscription();
        showLoading();
        subscription = MessageService.getInstance()
                .getMessageSummery()
                .subscribe(this::onSummariesLoaded, this::onLoadError);
    }

    private void onSummariesLoaded(List<MessageSummery> messageSummeries) {
        hideLoading();
        populateSummaries(messageSummeries);
        updateEmptyState(messageSummeries);
        onLoadComplete();
        loaded = true;
    }

    private void onLoadComplete() {
    }

    private void onLoadError(Throwable throwable) {
        ErrorUtil.toast(throwable);
        hideLoading();
        // A 401 status shows the login panel and calls LoginManager.loginOut. Any other error
        // shows the empty view in its load-failed state.
        if (throwable instanceof BadResponseError && ((BadResponseError) throwable).getStatus() == 401) {
            mLoginLayout.setVisibility(View.VISIBLE);
            LoginManager.getInstance().loginOut(getActivity());
        } else {
            mMessageEmpty.setVisibility(View.VISIBLE);
            mMessageEmpty.setLoadFail();
        }
    }

    /**
     * This runs posted from onViewCreated, so the toolbar has already been laid out; before layout
     * its height would be 0. The cast requires the panel's parent to be a RelativeLayout.
     */
    private void adjustLoginLayoutMargin() {
        if (mLoginLayout==null) return;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLoginLayout.getLayoutParams();
        layoutParams.topMargin = mToolbar.getHeight();
        mLoginLayout.setLayoutParams(layoutParams);
    }

    private void appendSummaries(List<MessageSummery> messageSummeries, ArrayList<MessageSummery> officialMessage) {
        summaries.addAll(messageSummeries);
    }

    private void populateSummaries(List<MessageSummery> messageSummeries) {
        // Clearing first means an empty or null result leaves the list empty, with no assistant
        // entry.
        summaries.clear();
        if (!CollectionUtil.isEmpty(messageSummeries)) {
            // A non-empty result gets a synthetic first entry of type renleria_assistant whose
            // count and unread are both the feed count stored in shared preferences. For example,
            // a stored 3 gives count 3 and unread 3.
            final MessageSummery renleriaMessage = new MessageSummery();
            int feedCount = SharedPreferencesUtil.getFeedCount(getActivity());
            renleriaMessage.setCount(feedCount);
            renleriaMessage.setUnread(feedCount);
            renleriaMessage.setType("renleria_assistant");
            summaries.add(renleriaMessage);
            Obs.filterThenCollect(Obs.from(messageSummeries), item -> item.getCount() > 0)
                    .subscribe(officeMessage -> appendSummaries(messageSummeries, officeMessage));
        }
    }

    private void hideLoading() {
        // Resets the empty view and stops both the progress bar and the swipe spinner, which
        // covers loads started by a pull as well as loads started by code.
        mMessageEmpty.reInit(getActivity());
        mProgressBar1.setVisibility(View.GONE);
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    private void showLoading() {
        mProgressBar1.setVisibility(View.VISIBLE);
    }

    private void updateEmptyState(List<MessageSummery> messageSummeries) {
        if (CollectionUtil.isEmpty(messageSummeries)) {
            mMessageEmpty.setVisibility(View.VISIBLE);
        } else {
            mMessageEmpty.setVisibility(View.GONE);
        }
        // The adapter is notified for every outcome, including an empty result, so a previously
        // shown list is cleared from the screen.
        adapter.notifyDataSetChanged();
    }

    /**
     * Reaches the fragment through the static instance field and does nothing if no instance was
     * ever constructed.
     */
    @Deprecated
    public static void tryToRefresh() {
        if (instance != null) {
            instance.loadConversations();
        }
    }

    @OnClick({R.id.btn_wx_login, R.id.login_other_way})
    public void onClick(View view) {
        // The other-way button is bound to this method too, but it matches no branch. The WeChat
        // path asks the share SDK to authorize when fetching user info, then starts a WeixinLogin
        // and the third-party login flow.
        if (view.getId() == R.id.btn_wx_login) {
            UMShareAPI umShareAPI = UMShareAPI.get(getActivity());
            UMShareConfig shareConfig = new UMShareConfig();
            shareConfig.isNeedAuthOnGetUserInfo(true);
            umShareAPI.setShareConfig(shareConfig);
            LoginControl loginControl = new LoginControl();
            loginControl.startLogin(new WeixinLogin(getActivity(), umShareAPI));
            loginControl.thirdLogin(getActivity());
        }
    }

    @Override
    public void freshFragment() {
        if (!loaded) {
            loadConversations();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Creating the list here, before onViewCreated hands it to the adapter, lets it outlive
        // view recreation.
        summaries = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.conversation_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Cancelled before unbinding so that a late response cannot reach the views that unbind
        // sets to null.
        cancelSubscription();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page timing for analytics. The name must match the one passed to onPageStart in
        // onResume.
        MobclickAgent.onPageEnd("消息");
    }

    @Override
    public void onRefresh() {
        loadConversations();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, whatever the value of loaded.
        loadConversations();
        MobclickAgent.onPageStart("消息");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mToolbar.setTitle("");
        mTitle.setText(getString(R.string.label_tab_message));
        mTitle.setTextColor(getResources().getColor(R.color.renleria_common_color_black));
        mToolbar.setBackgroundColor(getResources().getColor(R.color.renleria_common_color_white));
        ((AppCompatBaseActivity) getActivity()).setSupportActionBar(mToolbar);
        SwipeRefreshLayoutStyle.uinify(mSwipeRefreshLayout);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Posted so that the margin is read after the toolbar has been measured.
        mLoginLayout.post(this::adjustLoginLayoutMargin);
        mRecyclerView.setLayoutManager(new VerticalLayoutManager(getActivity()));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter holds the summaries list itself, which is why that list is only ever cleared
        // and refilled.
        adapter = new MessageAdapter(getActivity(), summaries);
        mRecyclerView.setAdapter(adapter);
        mMessageEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a network connection the toast shows, the empty view stays visible, and
                // no request is made.
                if (NetWorkAvaliable.isNetworkAvailable(getActivity())) {
                    reloadConversations(ConversationFragment.this);
                } else {
                    Toaster.show(R.string.network_error_try);
                    mMessageEmpty.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
