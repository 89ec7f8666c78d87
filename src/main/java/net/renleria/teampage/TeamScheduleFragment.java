/*
 * Shows a team's matches in a paged RecyclerView with two radio tabs, "before" (tab1) and "after"
 * (tab2), fetching ten schedules per request from ScheduleService. initTeamSchedule loads the
 * first page of both tabs together and opens whichever tab has data. Tab clicks, event-bus
 * signals, the empty view, delete errors and scrolling to the bottom all go through
 * getTeamSchedule, which derives an offset from the adapter count and hands results to
 * onScheduleLoaded and appendSchedules. For admins on the before tab the list starts with a
 * placeholder row, so counts and offsets there are one lower than the adapter size. The password
 * dialog's input is checked with AccountService before deleteSchedule removes the selected row.
 */
package net.renleria.teampage;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.util.Pair;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.cundong.recyclerview.LoadingFooter;
import com.cundong.recyclerview.RecyclerOnScrollListener;
import com.cundong.recyclerview.RecyclerViewStateUtils;
import com.hjq.toast.Toaster;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import net.renleria.account.biz.AccountManager;
import net.renleria.assistant.R;
import net.renleria.leaguepage.OnVerticalScrollListener;
import net.renleria.live.model.ResponseData;
import net.renleria.model.ScheduleLive;
import net.renleria.mvp.db.Schedule;
import net.renleria.network.error.BadResponseError;
import net.renleria.network.error.ErrorUtil;
import net.renleria.network.service.AccountService;
import net.renleria.network.service.ScheduleService;
import net.renleria.schedulelive.Cache;
import net.renleria.schedulelive.ScheduleLiveInfoManager;
import net.renleria.schedulelive.event.EventBugSignal;
import net.renleria.schedulelive.event.ScheduleEvent;
import net.renleria.simulation.SimulationSettingActivity;
import net.renleria.teampage.dapter.TeamScheduleAdapter;
import net.renleria.util.CollectionUtil;
import net.renleria.util.NetWorkAvaliable;
import net.renleria.view.CustomProgressDialog;
import net.renleria.view.VerticalLayoutManager;
import net.renleria.view.WoaoEmptyView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TeamScheduleFragment extends Fragment implements RadioGroup.OnCheckedChangeListener {

    /**
     * Bundle keys written by newInstance and read back in onCreateView, so both places must use
     * the same constants.
     */
    private static final String ARG_TEAM_ID = "team_schedule_team_id";
    private static final String ARG_IS_ADMIN = "team_schedule_is_admin";
    private static final String ARG_IS_SHOW_BOTTOM = "team_schedule_is_show_bottom";

    @BindView(R.id.schedule_radio)
    public RadioGroup mScheduleRadio;
    @BindView(R.id.id_tab1)
    public RadioButton idTab1;
    @BindView(R.id.id_tab2)
    public RadioButton idTab2;
    @BindView(R.id.empty)
    public NestedScrollView mEmpty;
    @BindView(R.id.empty_view)
    public WoaoEmptyView mEmptyView;
    @BindView(R.id.select_in_stage_group)
    public TextView selectInStageGroup;
    @BindView(R.id.list)
    public RecyclerView teamList;
    @BindView(R.id.title_layout)
    public LinearLayout mTitleLayout;
    @BindView(R.id.match_time)
    public TextView mMatchTime;

    public boolean isPendingRefresh = false;
    /**
     * Which tab is active: false is the "before" list and true the "after" list. onCheckedChanged
     * sets it, and the paging, placeholder and empty-text decisions read it.
     */
    public boolean isAfterTab = false;

    private HeaderAndFooterRecyclerViewAdapter headerFooterAdapter;
    private TeamScheduleAdapter scheduleAdapter;
    private View defaultView = TeamHomeFragmentFragment.bindPhoneHintView;
    private String teamId;
    private boolean isAdmin;
    private boolean isShowBottom;
    private Subscription requestSubscription;
    private Subscription bothSchedulesSubscription;
    private CustomProgressDialog downloadDialog;
    /**
     * Schedule id and adapter position handed to deleteSchedule once the password check in
     * onVerifyPsdResult succeeds.
     */
    private Long selectedScheduleId;
    private int deletePosition;
    private ScheduleLiveInfoManager scheduleLiveInfoManager;
    /**
     * Message code that simulationHandler reacts to by opening the simulation settings screen.
     */
    public static final int MSG_OPEN_SIMULATION = 1002;

    /**
     * AlertDialog buttons only exist after the dialog is shown, so custom button handling is wired
     * here on the first show only, guarded by hasPasswordDialogSetup. Replacing the positive
     * listener keeps the dialog open until the password is verified.
     */
    private void onPasswordDialogShow(DialogInterface dialog) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(passwordInput, 1);
        // On later shows the watcher is already attached, so clearing the text also disables
        // confirm again. On the first show confirm is disabled explicitly below.
        passwordInput.setText("");

        if (!hasPasswordDialogSetup) {
            Button cancel = passwordDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    passwordDialog.dismiss();
                }
            });
            Button confirm = passwordDialog.getButton(AlertDialog.BUTTON_POSITIVE);
            confirm.setEnabled(false);
            confirm.setOnClickListener(this::onPasswordConfirm);

            passwordInput.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Confirm is enabled only while the field holds at least one character, so an
                    // empty password never reaches the server.
                    if (s.length() > 0){
                        passwordDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
                    } else {
                        passwordDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
                    }
                }
            });

            hasPasswordDialogSetup = true;
        }
    }

    /**
     * Status 1 counts as a correct password: the dialog closes and the stored schedule is deleted.
     * Any other status, or a null response, clears the field and keeps the dialog open for another
     * try.
     */
    private void onVerifyPsdResult(ResponseData resultResponse){
        Dialog dialog = loadingDialog;
        dialog.dismiss();
        if (resultResponse != null && resultResponse.getStatus() == 1){
            passwordDialog.dismiss();
            deleteSchedule(selectedScheduleId, deletePosition);
        } else{
            Toaster.show(R.string.tx_psd_err);
            passwordInput.setText("");
        }
    }

    private void onVerifyPsdError(Throwable e){
        Dialog dialog = loadingDialog;
        dialog.dismiss();
        Toaster.show(R.string.network_error_try);
    }

    /**
     * Reads the typed password, ignores empty input, shows the loading dialog unless it is already
     * up, and lets onVerifyPsdResult or onVerifyPsdError dismiss it.
     */
    private void onPasswordConfirm(View view) {
        String password;
        if (passwordInput.getText() == null) {
            password = null;
        } else {
            password = passwordInput.getText().toString();
        }
        if (TextUtils.isEmpty(password)) {
            return;
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        AccountService.getInstance().verifyPsd(password)
                .subscribe(resultResponse -> onVerifyPsdResult(resultResponse), e -> onVerifyPsdError(e));
    }

    /**
     * Does nothing without a network connection; otherwise fetches both tabs' first pages at once.
     */
    public void initTeamSchedule() {
        if (NetWorkAvaliable.isNetworkAvailable(getActivity())) {
            loadBothSchedules();
            return;
        }
    }

    /**
     * The layout and dialog are inflated once and reused. Buttons get null listeners here because
     * onPasswordDialogShow installs the real ones.
     */
    private void initPasswordDialog() {
        if (passwordView == null) {
            passwordView = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.verify_psd_alert, null);
            passwordInput = (EditText) passwordView.findViewById(R.id.et_psd);
            TextView tipsView = passwordView.findViewById(R.id.hint_text_delete);
            tipsView.setText(getString(R.string.renleria_delte_team_hint_message));
            passwordDialog = new AlertDialog.Builder(getActivity())
                    .setView(passwordView)
                    .setNegativeButton(R.string.renleria_common_cancel_text, null)
                    .setPositiveButton(R.string.renleria_common_confirm_text, null)
                    .create();
        }

        passwordDialog.setOnShowListener(this::onPasswordDialogShow);
    }

    /**
     * Adds a fetched page and then picks one of three states: empty view, empty view after
     * reinitialising it, or the list with a footer that says whether more pages may follow.
     */
    private void appendSchedules(List<Pair<Schedule, ScheduleLive>> schedules, boolean isFirstCome) {
        mEmpty.setVisibility(View.GONE);
        dismissDialogs();
        if (!CollectionUtil.isEmpty(schedules)) {
            scheduleAdapter.addAll(schedules);
            scheduleAdapter.notifyDataSetChanged();
        }
        // On the admin before tab a count of 1 means only the placeholder row is left, so this
        // counts as empty.
        if ((scheduleAdapter.getItemCount() == 1 && isAdmin && !isAfterTab)) showEmptyState();
        else if (scheduleAdapter.isEmpty()) {
            mEmptyView.reInit(getActivity());
            showEmptyState();
        } else {
            if (isFirstCome && isAdmin) {
                mTitleLayout.setVisibility(View.GONE);
            }
            // An empty page sets the footer to TheEnd, which makes onBottom stop requesting
            // further pages.
            if (schedules.size() > 0) {
                RecyclerViewStateUtils.setFooterViewState(teamList, LoadingFooter.State.Normal);
            } else {
                RecyclerViewStateUtils.setFooterViewState(getActivity(), teamList, 10, LoadingFooter.State.TheEnd, null);
            }
        }
    }

    private void updateEmptyText() {
        if (isAfterTab) mEmptyView.setEmptyText(getString(R.string.tx_no_after_schedule));
        else mEmptyView.setEmptyText(getString(R.string.tx_no_before_schedule));
    }

    /**
     * Footer retry after a failed page request: shows the loading footer and asks for the next
     * page again.
     */
    private View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            RecyclerViewStateUtils.setFooterViewState(getActivity(), teamList, 10, LoadingFooter.State.Loading, null);
            getTeamSchedule(false);
        }
    };

    /**
     * Requests the next page when the list reaches its bottom and also positions the sticky date
     * header.
     */
    private RecyclerOnScrollListener scrollListener = new RecyclerOnScrollListener() {
        @Override
        public void onBottom() {
            LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(teamList);
            if (state == LoadingFooter.State.Loading) {
                return;
            }
            if (state == LoadingFooter.State.TheEnd) {
                return;
            }
            // Nothing is paged when the list is empty, or when the admin before tab holds only its
            // placeholder row.
            if (scheduleAdapter.getItemCount() == 0) return;
            if (isAdmin && !isAfterTab && scheduleAdapter.getItemCount() == 1) return;
            // loading more
            RecyclerViewStateUtils.setFooterViewState(getActivity(), teamList, 10, LoadingFooter.State.Loading, null);
            getTeamSchedule(false);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (!recyclerView.canScrollVertically(-1)) {
                mTitleLayout.setVisibility(View.GONE);
            } else {
                mTitleLayout.setVisibility(View.VISIBLE);
            }
            // Shows the content description of the row five pixels below the top edge in the
            // floating header, so the header names the date of the row currently at the top.
            View moveView = recyclerView.findChildViewUnder(mTitleLayout.getMeasuredWidth() / 2, 5);
            if (moveView != null && moveView.getContentDescription() != null) {
                mMatchTime.setText(String.valueOf(moveView.getContentDescription()));
            }
            View stickyInfoView = recyclerView.findChildViewUnder(
                    mTitleLayout.getMeasuredWidth() / 2, mTitleLayout.getMeasuredHeight() + 1);
            if (stickyInfoView != null && stickyInfoView.getTag() != null) {
                int tag = (int) stickyInfoView.getTag();
                // A row tagged 2 pushes the header up as it reaches it. With a 40px header and the
                // row top at 30, dealtY is -10, moving the header up 10px. A row tagged 3 resets
                // the offset.
                int dealtY = stickyInfoView.getTop() - mTitleLayout.getMeasuredHeight();
                if (tag == 2) {
                    if (stickyInfoView.getTop() > 0) {
                        mTitleLayout.setTranslationY(dealtY);
                    } else {
                        mTitleLayout.setTranslationY(0);
                    }
                } else if (tag == 3) {
                    mTitleLayout.setTranslationY(0);
                }
            }
        }
    };

    private void onEmptyViewLoadClick(View view) {
        mEmpty.setVisibility(View.GONE);
        getTeamSchedule(false);
    }

    /**
     * Reloads the first page only when a network is available; otherwise it only shows the network
     * error toast.
     */
    private void onEmptyViewRefreshClick(View view) {
        if (NetWorkAvaliable.isNetworkAvailable(getActivity())){
            mEmpty.setVisibility(View.GONE);
            getTeamSchedule(true);
        } else {
            Toaster.show(R.string.network_error_try);
        }
    }

    private void dismissDialogs() {
        if (downloadDialog != null) downloadDialog.dismiss();
        if (loadingDialog != null) loadingDialog.dismiss();
    }

    /**
     * Switches the empty view to its load-failed state and shows it. Any NullPointerException
     * raised here is only printed.
     */
    private void failInit(){
        try{
            if (mEmptyView != null){
                mEmptyView.setLoadFail();
                mEmpty.setVisibility(View.VISIBLE);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * A BadResponseError shows its own message; any other error shows a data or network message
     * depending on connectivity. A failed next page leaves a retry footer, while a failed first
     * load shows the failed empty view.
     */
    private void onScheduleLoadError(boolean isFirstCome, Throwable e) {
        Dialog dialog = loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
        }

        if (e instanceof BadResponseError) {
            Toaster.show(e.getMessage());
        } else {
            if (NetWorkAvaliable.isNetworkAvailable(getActivity()))
                Toaster.show(R.string.data_error_try);
            else
                Toaster.show(R.string.network_error_try);
        }

        if (!isFirstCome) {
            RecyclerViewStateUtils.setFooterViewState(getActivity(), teamList, 10, LoadingFooter.State.NetWorkError, retryClickListener);
            return;
        }
        failInit();
    }

    /**
     * On a first load the adapter is cleared and re-attached, because tab clicks detach it. On the
     * admin before tab the placeholder Schedule with id Long.MAX_VALUE is inserted at index 0.
     */
    private void onScheduleLoaded(boolean isFirstCome, List schedules) {
        if (isFirstCome) {
            if (scheduleAdapter != null) scheduleAdapter.clearAll();
            teamList.setAdapter(headerFooterAdapter);
            if (isAdmin && !isAfterTab) {
                Pair<Schedule, ScheduleLive> item = Pair.create(new Schedule(Long.MAX_VALUE), null);
                // An empty page is swapped for a new ArrayList, so the placeholder is added to a
                // list created here.
                if (schedules.size() == 0) schedules = new ArrayList<>();
                schedules.add(0, item);
            }
        }
        appendSchedules(schedules, isFirstCome);
    }

    /**
     * Removes the deleted schedule from the cache and the adapter, then shows the empty view when
     * nothing real is left.
     */
    private void onDeleteSuccess(Long scheduleId, int pos, String resultResponse){
        dismissDialogs();
        Cache.deleteSchedule(scheduleId);
        // With the footer at TheEnd the row is removed through removeWithBottom; otherwise through
        // remove.
        if (RecyclerViewStateUtils.getFooterViewState(teamList) == LoadingFooter.State.TheEnd) {
            scheduleAdapter.removeWithBottom(pos);
        } else {
            scheduleAdapter.remove(pos);
        }
        // Admin before tab: only the placeholder is left. After tab: no rows. Before tab with no
        // rows: empty view for non-admins only.
        if (scheduleAdapter.getItemCount() == 1 && isAdmin && !isAfterTab) showEmptyState();
        else if (scheduleAdapter.isEmpty() && isAfterTab) showEmptyState();
        else if (scheduleAdapter.isEmpty()) {
            if (!isAdmin) {
                showEmptyState();
            }
        }
    }

    /**
     * Removes the footer before showing the empty view, then sets the empty text for the current
     * tab.
     */
    private void showEmptyState(){
        if (headerFooterAdapter.getFooterView() != null) headerFooterAdapter.removeFooterView(headerFooterAdapter.getFooterView());
        mEmpty.setVisibility(View.VISIBLE);
        updateEmptyText();
    }

    /**
     * After a failed delete the first page is reloaded, so the list matches the server again.
     */
    private void onDeleteError(Throwable e){
        dismissDialogs();
        getTeamSchedule(true);
    }

    public void deleteSchedule(Long scheduleId, int pos) {
        ScheduleService.getInstance()
                .deleteBattleSchedule(scheduleId)
                .subscribe(resultResponse -> {
                    onDeleteSuccess(scheduleId, pos, resultResponse);
                }, e -> {
                    onDeleteError(e);
                });
    }

    /**
     * Loads a page for the current tab. isFirstCome restarts from offset 0 with the loading
     * dialog; otherwise it appends after the rows already shown.
     */
    public void getTeamSchedule(boolean isFirstCome) {
        if (isFirstCome) {
            if (loadingDialog != null) loadingDialog.show();
        }
        Observable<List<Pair<Schedule,ScheduleLive>>> target;
        int pageSize = 10;
        int offset = 0;
        // On the admin before tab the placeholder is left out of the offset. For example, 11
        // adapter rows give offset 10.
        if (isAdmin && !isAfterTab) offset = scheduleAdapter != null ? scheduleAdapter.getItemCount() - 1 : 0;
        else offset =  scheduleAdapter != null ? scheduleAdapter.getItemCount() : 0;
        if (isFirstCome) offset = 0;
        // An offset from 1 to 9 means the first page came back short, so there is nothing more to
        // fetch and the footer goes straight to TheEnd without a request.
        if (offset > 0 && offset < pageSize) {
            RecyclerViewStateUtils.setFooterViewState(getActivity(), teamList, 10, LoadingFooter.State.TheEnd, null);
            return;
        }
        // The tab picks "after" or "before"; the teamId argument is parsed as a Long here.
        target = ScheduleService.getInstance().getTeamSchedule(Long.valueOf(teamId), isAfterTab ? "after" : "before", offset, pageSize);
        requestSubscription = target.subscribe(apiResponse -> {
            onScheduleLoaded(isFirstCome, apiResponse);
        }, e -> {
            onScheduleLoadError(isFirstCome, e);
        });
    }

    /**
     * Requests the first ten rows of both tabs together, so the fragment can open on whichever tab
     * has data.
     */
    private void loadBothSchedules() {
        Observable<List<Pair<Schedule,ScheduleLive>>> before = ScheduleService.getInstance().getTeamSchedule(Long.valueOf(teamId), "before", 0, 10);
        Observable<List<Pair<Schedule,ScheduleLive>>> after = ScheduleService.getInstance().getTeamSchedule(Long.valueOf(teamId), "after", 0, 10);
        // zip emits a single Pair once both requests have finished; either failure goes to
        // onLoadBothError. The work runs on the io scheduler and results come back on the main
        // thread.
        bothSchedulesSubscription = Observable.zip(before, after, Pair::create)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(p -> {
                    onBothSchedulesLoaded(p);
                }, e ->{
                    onLoadBothError(e);
                });
    }

    private void onLoadBothError(Throwable e) {
        dismissDialogs();
        ErrorUtil.toast(e);
    }

    /**
     * If both lists are empty, only the dialogs are closed. Otherwise before data wins, with the
     * admin placeholder added first; if only after data exists, tab2 is checked and that list is
     * shown.
     */
    private void onBothSchedulesLoaded(Pair p) {
        if(((List)p.first).size() ==0 && ((List)p.second).size() == 0) {
            dismissDialogs();
            return;
        }
        if (((List)p.first).size() > 0) {
            if (isAdmin) {
                Pair<Schedule, ScheduleLive> pe = Pair.create(new Schedule(Long.MAX_VALUE), null);
                ((List) p.first).add(0, pe);
            }
            appendSchedules((List) p.first, true);
        }
        else {
            // setChecked fires onCheckedChanged, which sets isAfterTab to true before the rows are
            // appended. It does not trigger the tab click handler, so no second request is made.
            idTab2.setChecked(true);
            appendSchedules((List) p.second, true);
        }
        dismissDialogs();
    }

    /**
     * Progress dialog for schedule loads, password checks and deletes. It is created in
     * onViewCreated, which is why some callers check it for null.
     */
    private CustomProgressDialog loadingDialog;

    /**
     * Stores the team id and flags in the arguments bundle; onCreateView reads them back.
     */
    public static TeamScheduleFragment newInstance(String mTeamId, boolean isAdmin, boolean isShowBottom) {
        TeamScheduleFragment fragment = new TeamScheduleFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TEAM_ID, mTeamId);
        args.putBoolean(ARG_IS_ADMIN, isAdmin);
        args.putBoolean(ARG_IS_SHOW_BOTTOM, isShowBottom);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
        // Records the selected tab and resets the footer to Normal, so a TheEnd left over from the
        // other tab does not block paging.
        switch (i) {
            case R.id.id_tab1:
                RecyclerViewStateUtils.setFooterViewState(teamList, LoadingFooter.State.Normal);
                isAfterTab = false; break;
            case R.id.id_tab2:
                RecyclerViewStateUtils.setFooterViewState(teamList, LoadingFooter.State.Normal);
                isAfterTab = true; break;
        }
    }

    private View passwordView;
    private EditText passwordInput;
    private AlertDialog passwordDialog;
    /**
     * Set after the first show of the password dialog, so its buttons and text watcher are wired
     * only once.
     */
    private boolean hasPasswordDialogSetup = false;

    /**
     * For a RadioButton the check change runs before this click handler, so isAfterTab already
     * names the new tab when the list is detached, the headers are hidden and the first page is
     * requested.
     */
    @OnClick({R.id.id_tab1,R.id.id_tab2})
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.id_tab1:
            case R.id.id_tab2:
                teamList.setAdapter(null);
                mEmpty.setVisibility(View.GONE);
                mTitleLayout.setVisibility(View.GONE);
                getTeamSchedule(true);
                break;
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.league_schedule, container, false);
        ButterKnife.bind(this, layout);
        // getArguments must hold the values written by newInstance; teamId must later parse as a
        // Long for the requests.
        teamId = getArguments().getString(ARG_TEAM_ID);
        isAdmin = getArguments().getBoolean(ARG_IS_ADMIN);
        isShowBottom = getArguments().getBoolean(ARG_IS_SHOW_BOTTOM);
        selectInStageGroup.setVisibility(View.GONE);

        teamList.setHasFixedSize(true);
        teamList.setItemAnimator(new DefaultItemAnimator());
        teamList.setLayoutManager(new VerticalLayoutManager(getActivity()));
        teamList.addOnScrollListener(scrollListener);

        //adapter
        scheduleAdapter = new TeamScheduleAdapter(new ArrayList<Pair<Schedule,ScheduleLive>>());
        // The header/footer adapter wraps the schedule adapter, so the loading footer can be shown
        // below the schedule rows.
        headerFooterAdapter = new HeaderAndFooterRecyclerViewAdapter(scheduleAdapter);
        teamList.setAdapter(headerFooterAdapter);
        mScheduleRadio.setOnCheckedChangeListener(this);
        return layout;
    }

    /**
     * Cancels the paging request when the fragment is destroyed and clears live data when a
     * manager is present.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (requestSubscription != null) {
            requestSubscription.unsubscribe();
        }
        if (scheduleLiveInfoManager != null) {
            scheduleLiveInfoManager.clearScheduleLiveData();
        }
    }

    /**
     * The combined first-page request is cancelled with the view, so its callbacks cannot reach
     * the released views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (bothSchedulesSubscription != null) {
            bothSchedulesSubscription.unsubscribe();
        }
        if (scheduleLiveInfoManager != null) {
            scheduleLiveInfoManager.clearScheduleLiveData();
        }
    }

    /**
     * Sticky delivery lets an event posted while paused arrive at the next onResume registration.
     * Removing it stops the same event from being handled again on later resumes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onHandleResult(ScheduleEvent info) {
        EventBus.getDefault().removeStickyEvent(info);
        if (EventBugSignal.gameCreate.equals(info.getSignalType())) {
            // A game-create signal clicks tab1, which switches to the before tab and reloads it.
            // Other signals reload only while the before tab is active.
            idTab1.performClick();
        } else if (!isAfterTab) getTeamSchedule(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The analytics page tracking and the EventBus registration follow onResume and onPause,
        // so events are handled only while the fragment is resumed.
        MobclickAgent.onPageEnd("球队比赛");
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("球队比赛");
        EventBus.getDefault().register(this);
    }

    /**
     * The Handler is bound to the looper of the thread that builds the fragment. On
     * MSG_OPEN_SIMULATION it opens SimulationSettingActivity with isTeam set and closes the
     * download dialog.
     */
    private Handler simulationHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_OPEN_SIMULATION) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), SimulationSettingActivity.class);
                intent.putExtra("isTeam", true);
                startActivity(intent);
                if (downloadDialog != null) {
                    downloadDialog.dismiss();
                }
            }
        }
    };

    private AccountManager accountManager = null;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The loading dialog is created as cancelable; the download dialog is not and ignores
        // touches outside it.
        loadingDialog = CustomProgressDialog.createDialog(getActivity(), true);
        mEmptyView.setOnClickListener(this::onEmptyViewLoadClick);
        mEmptyView.setOnClickListener(this::onEmptyViewRefreshClick);
        downloadDialog = CustomProgressDialog.createDialog(getActivity(), false);
        downloadDialog.setMessage(getString(R.string.title_alert_download));
        downloadDialog.setCanceledOnTouchOutside(false);
        try {
            OnVerticalScrollListener onVerticalScrollListener = new OnVerticalScrollListener() {
                @Override
                public void onScrolledUp() {
                    super.onScrolledUp();
                }

                @Override
                public void onScrolledDown() {
                    super.onScrolledDown();
                }

                @Override
                public void onScrolledToTop() {
                    super.onScrolledToTop();
                }

                @Override
                public void onScrolledToBottom() {
                    super.onScrolledToBottom();
                }
            };
            teamList.addOnScrollListener(onVerticalScrollListener);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

}
