/*
 * Shows a paged list of league schedules, each paired with its live info: page type 1 shows
 * finished matches ("after") and any other type shows unfinished ones ("before"). loadData and
 * notifyFragmentRefresh start at the first page. loadScheduleList makes sure the league info model
 * is cached, then requestScheduleList fetches a page. setScheduleData builds the adapter,
 * load-more wrapper and scroll listeners on the first result, then merges every later page into
 * the shared scheduleList. Item clicks go to live control, a detail activity or a Flutter page.
 * The adapter's menu callback lets league admins delete a schedule, and on page type 1 a password
 * check must pass first; selectedIndex and selectedSchedule carry the choice across these dialogs.
 */
package net.renleria.assistant.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.cundong.recyclerview.RecyclerOnScrollListener;
import com.hjq.toast.Toaster;
import com.lxj.xpopup.XPopup;
import com.yl.recyclerview.listener.OnScrollListener;
import com.yl.recyclerview.wrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.renleria.ScheduleDetailActivity;
import net.renleria.account.dialog.BottomPopupSelectDialog;
import net.renleria.application.RenleriaApplication;
import net.renleria.assistant.R;
import net.renleria.assistant.adapter.LeagueScheduleListAdapter;
import net.renleria.assistant.base.BaseFragment;
import net.renleria.assistant.event.CommonEventBusEvent;
import net.renleria.assistant.manager.LeagueManageHelper;
import net.renleria.assistant.utils.AdminTypeUtils;
import net.renleria.assistant.utils.AssistantSharedPreferenceUtils;
import net.renleria.assistant.widget.CommonLoadingMoreView;
import net.renleria.assistant.widget.LiveStatisticsExamplePop;
import net.renleria.assistant.widget.RenleriaEmptyView;
import net.renleria.dialog.BottomPopupDialog;
import net.renleria.framework.utils.KLog;
import net.renleria.model.Constants;
import net.renleria.model.LeagueInfoModel;
import net.renleria.model.ScheduleLive;
import net.renleria.mvp.db.Schedule;
import net.renleria.network.Account;
import net.renleria.network.pojo.authentication.AuthenticationBottomSection;
import net.renleria.network.service.AccountService;
import net.renleria.network.service.LeagueService;
import net.renleria.network.service.ScheduleService;
import net.renleria.pojo.RestCodeResponse;
import net.renleria.schedulelive.ScheduleLiveController;
import net.renleria.schedulelive.ScheduleLiveInfoManager;
import net.renleria.util.CLog;
import net.renleria.util.CollectionUtil;
import net.renleria.util.NetWorkAvaliable;
import net.renleria.view.dialog.OneMessageDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * pageType is checked in three places with different tests: loading uses "== 1" for finished
 * matches, while click routing and delete verification use "== 0" and "== 1".
 */
public class LeagueScheduleListFragment extends BaseFragment {

    /**
     * Passed as settingType to ScheduleLiveController: NORMAL for a plain item tap,
     * LIVE_STATISTICS after the user confirms the live statistics popup.
     */
    public static final int SETTING_TYPE_NORMAL = 0;
    public static final int SETTING_TYPE_LIVE_STATISTICS = 1;

    private static final String ARG_PAGE_TYPE = "fragment_page_type";

    /**
     * Page size sent with each request, and also the threshold for deciding that no more pages
     * remain.
     */
    private static final int PAGE_SIZE = 10;

    private int pageType;
    /**
     * Used as an item offset, not a page number: refresh resets it to 0 and onLoadMore sets it to
     * scheduleList.size(), so after 20 loaded items the next request sends 20.
     */
    private int pageIndex;

    @BindView(R.id.league_schedule_date_label)
    public TextView mLeagueDateLabelView;
    @BindView(R.id.league_schedule_sticky_layout)
    public View mLeagueStickyView;

    @BindView(R.id.league_schedule_swipe_refresh_layout)
    public SwipeRefreshLayout mScheduleSwipeRefreshLayout;
    @BindView(R.id.league_schedule_recycler_view)
    public RecyclerView mLeagueScheduleRecyclerView;
    @BindView(R.id.league_schedule_empty_view)
    public RenleriaEmptyView mEmptyView;


    private boolean isForceRefresh = false;

    /**
     * The verify dialog's show listener runs on every show, so this flag makes sure the button and
     * text listeners are attached only once.
     */
    private boolean isVerifyListenerAttached = false;

    /**
     * Filled in asynchronously and set to false on a non-200 code or an error; setScheduleData
     * passes whatever value it holds when a list result arrives.
     */
    private boolean showLiveStatistics = false;

    /**
     * Saved by showItemMenu so the password callback, which gets no position, can still delete the
     * right item.
     */
    private int selectedIndex;

    private Schedule selectedSchedule;

    private ScheduleLiveInfoManager liveInfoManager;

  private LeagueScheduleListAdapter scheduleAdapter;

  private LoadMoreWrapper loadMoreWrapper;

  /**
   * Created on the first setScheduleData call and handed to the adapter, so removing items here
   * and then notifying the wrapper updates the screen; it is null until the first result arrives.
   */
  private List<Pair<Schedule,ScheduleLive>> scheduleList;

  private BottomPopupDialog bottomPopupDialog;

  private AlertDialog verifyDialog;

  private View verifyView;

  private EditText psdEditText;

  /**
   * Set when the last result held fewer than PAGE_SIZE items; while it is true, onLoadMore sends
   * no request.
   */
  private boolean isLoadEnd;

    // Keeps the sticky date header in sync with the list while scrolling
    private RecyclerOnScrollListener stickyScrollListener = new RecyclerOnScrollListener() {

        // Hides the header while the list is at its top, labels it from the child found 5 px below
        // the top edge, and positions it using the child just under the header.
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (!recyclerView.canScrollVertically(-1)) {
                mLeagueStickyView.setVisibility(View.GONE);
            } else {
                mLeagueStickyView.setVisibility(View.VISIBLE);
            }
            View contentView = recyclerView.findChildViewUnder(mLeagueStickyView.getMeasuredWidth() / 2, 5.0f);
            if (contentView != null && contentView.getContentDescription() != null) {
                mLeagueDateLabelView.setText(String.valueOf(contentView.getContentDescription()));
            }
            // Probes at one pixel below the header's bottom edge, at its horizontal centre; the
            // tag is cast to int, so tagged children must carry an Integer.
            View view = recyclerView.findChildViewUnder(mLeagueStickyView.getMeasuredWidth() / 2, mLeagueStickyView.getMeasuredHeight() + 1);
            if (view != null && view.getTag() != null) {
                int position = (int) view.getTag();
                // Header offset needed to push it up: with a header height of 40 and a child top
                // of 30, dealtY is -10 and the header moves up 10 px.
                int dealtY = view.getTop() - mLeagueStickyView.getMeasuredHeight();
                // For tag 2 the header slides only while the child's top is below the list top;
                // once the child reaches the top, the offset snaps back to 0.
                if (position == 2) {
                    if (view.getTop() > 0) {
                        mLeagueStickyView.setTranslationY(dealtY);
                        if (contentView != null) {
                            mLeagueDateLabelView.setText(String.valueOf(contentView.getContentDescription()));
                        }
                    } else {
                        mLeagueStickyView.setTranslationY(0);
                    }
                } else if (position == 3) {
                    mLeagueStickyView.setTranslationY(0);
                    if (contentView != null) {
                        mLeagueDateLabelView.setText(String.valueOf(contentView.getContentDescription()));
                    }
                }
            }
        }

        // Left empty because paging is handled by the separate OnScrollListener added in
        // setScheduleData.
        @Override
        public void onBottom() {
        }
    };

  /**
   * Returns with no message when the user is not a league admin; otherwise it remembers the
   * selection and offers a single delete option.
   */
  private void showItemMenu(int position) {
    String adminType =
        LeagueManageHelper.getInstance().getManageLeagueInfoModel().getAdminType();

    if (!AdminTypeUtils.isLeagueAdmin(adminType)) {
      return;
    }
    // Positions index scheduleList directly, so they must match the adapter's item positions.
    Schedule schedule = scheduleList.get(position).first;
    if (getActivity() == null || schedule == null || schedule.getScheduleId() == null) {
      Toaster.show(R.string.data_error_try);
      return;
    }
    selectedIndex = position;
    selectedSchedule = schedule;
    bottomPopupDialog = new BottomPopupSelectDialog(
        getActivity(),
        new AuthenticationBottomSection[] {
            new AuthenticationBottomSection(
                0,
                    getResources().getString(R.string.text_delete)
            )
        },
        i -> {
            // The lambda ignores the chosen option index i, because only one option exists; a
            // schedule whose video is live cannot be deleted and gets a toast instead.
            if (Constants.statusIsVideoLiving(schedule, scheduleList.get(position).second)) {
                Toaster.show("当前比赛正在直播中，不能进行删除操作");
            } else {
                showDeleteConfirm(position);
            }
        }
    );
    bottomPopupDialog.show();
  }

  /**
   * Shows the confirmation only when the network is up and the id is positive, or when the network
   * is down and the id is negative; any other case, including id 0, shows nothing, so no deletion
   * can follow.
   */
  private void showDeleteConfirm(int position) {
    final OneMessageDialog dialog =
        new OneMessageDialog(getActivity(), getString(R.string.message_alert_delete_game_forever));
    if (NetWorkAvaliable.isNetworkAvailable(getActivity()) && selectedSchedule.getScheduleId() > 0) {
      dialog.show();
    } else {
      if (!NetWorkAvaliable.isNetworkAvailable(getActivity())
          && selectedSchedule.getScheduleId() < 0) {
        dialog.show();
      }
    }
    // The listener is attached after show(), which still works because a click can only come
    // later.
    dialog.setOnDialogClckListener(new OneMessageDialog.dialogClickListener() {
      @Override
      public void sureBtnClick() {
          // finished schedules require password verification before deleting
          if (pageType == 1){
            // verifyDialog exists only after initVerifyDialog has run in onViewCreated; the
            // isShowing check avoids showing it twice.
            if (!verifyDialog.isShowing()) {
                verifyDialog.show();
            }
          } else {
              // The unfinished page deletes at once, using the position passed in and the schedule
              // saved by showItemMenu.
              requestDeleteSchedule(position, selectedSchedule);
          }
      }

      @Override
      public void negativeClick() {

      }
    });
  }

  /**
   * Inflates the view and builds the dialog only once; both buttons get null listeners here and
   * have their real handlers set in the show listener, so that a wrong password does not close the
   * dialog.
   */
  private void initVerifyDialog() {
    if (verifyView == null) {
      verifyView = (LinearLayout) LayoutInflater.from(getActivity()).
          inflate(R.layout.verify_psd_alert, null);
      psdEditText = (EditText) verifyView.findViewById(R.id.et_psd);
      // 设置内容
      TextView content = (TextView) verifyView.findViewById(R.id.hint_text_delete);
      content.setText(getString(R.string.renleria_delte_team_hint_message));
      verifyDialog = new AlertDialog.Builder(getActivity())
          .setView(verifyView)
          .setNegativeButton(R.string.renleria_common_cancel_text, null)
          .setPositiveButton(R.string.renleria_common_confirm_text, null)
          .create();
    }
    // Runs on every show: it opens the keyboard and clears the field; after the first show the
    // cleared text also disables confirm through the text watcher.
    verifyDialog.setOnShowListener(dialog -> {
      InputMethodManager inputMethodManager = (InputMethodManager) getContext(
      ).getSystemService(Context.INPUT_METHOD_SERVICE);
      inputMethodManager.showSoftInput(psdEditText,
          InputMethodManager.SHOW_IMPLICIT);
      psdEditText.setText("");
      // AlertDialog buttons exist only after the dialog is shown, which is why they are looked up
      // here and not at build time.
      if (!isVerifyListenerAttached) {
        verifyDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(v -> verifyDialog
            .dismiss());

        final Button positive = verifyDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        // On the first show the field is cleared before the watcher is added, so confirm has to be
        // disabled by hand here.
        positive.setEnabled(false);

        positive.setOnClickListener(v -> {
          String enteredPsd =
              (psdEditText.getText() == null) ? null : psdEditText.getText().toString();
          // An empty password is ignored without a network call.
          if (TextUtils.isEmpty(enteredPsd)) {
            return;
          }
          showDialog();
          AccountService.getInstance().verifyPsd(enteredPsd)
              .subscribe(result -> {
                    dismissDialog();
                    // Only status 1 counts as a match; on a mismatch the field is cleared, which
                    // disables confirm again, and the dialog stays open for another try.
                    if (result == null || result.getStatus() != 1) {
                      Toaster.show(R.string.tx_psd_err);
                      psdEditText.setText("");
                      return;
                    }
                    verifyDialog.dismiss();
                    // Deletes with the index and schedule saved when the menu was opened.
                    requestDeleteSchedule(selectedIndex, selectedSchedule);
                  },
                  throwable -> {
                    dismissDialog();
                    Toaster.show(R.string.network_error_try);
                  });
        });
        psdEditText.addTextChangedListener(new TextWatcher() {
          @Override
          public void beforeTextChanged(CharSequence s, int start, int count, int after) {

          }

          @Override
          public void onTextChanged(CharSequence s, int start, int before, int count) {

          }

          @Override
          public void afterTextChanged(Editable s) {
            // Keeps confirm enabled only while the field holds some text.
            if (TextUtils.isEmpty(s.toString())) {
              verifyDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
            } else {
              verifyDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
            }
          }
        });
          isVerifyListenerAttached = true;
        }
    });
  }

  /**
   * Stores the page type in the arguments so loadData can read it back, including after the
   * fragment is recreated.
   */
  public static LeagueScheduleListFragment newInstance(int pageType) {

    LeagueScheduleListFragment fragment = new LeagueScheduleListFragment();
    Bundle args = new Bundle();
    args.putInt(ARG_PAGE_TYPE, pageType);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void loadData() {
    // Without arguments pageType keeps its current value, which starts at 0; either way loading
    // restarts at the first page.
    if (getArguments() == null) {
      pageIndex = 0;
    } else {
      pageType = getArguments().getInt(ARG_PAGE_TYPE, 0);
      pageIndex = 0;
    }
    loadScheduleList(pageType, false);
  }

  /**
   * Reached from swipe-to-refresh and from tapping the empty view; the live statistics flag and
   * the list load at the same time, and listeners are told the schedule count may have changed.
   */
  @Override
  public void notifyFragmentRefresh() {
      isForceRefresh = true;
      pageIndex = 0;
      loadShowLiveStatistics();
      loadScheduleList(pageType, false);
      EventBus.getDefault().post(new CommonEventBusEvent("league_schedule_count_has_changed"));
  }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called before the first list result so the adapter is more likely to get the flag.
        loadShowLiveStatistics();

        mScheduleSwipeRefreshLayout.setOnRefreshListener(this::notifyFragmentRefresh);
        mScheduleSwipeRefreshLayout.setColorSchemeResources(R.color.renleria_common_color_orange);
        // Must run before any finished schedule can be deleted, because sureBtnClick calls
        // verifyDialog without a null check.
        initVerifyDialog();

        mEmptyView.setOnClickListener(this::onEmptyViewClick);
    }

    @Override
    public int getLayoutId() {
        return R.layout.renleria_fragment_league_schedule;
    }

  /**
   * The flag depends on the current user id and the league the user selected.
   */
  private void loadShowLiveStatistics() {
    long leagueId = AssistantSharedPreferenceUtils
        .getUserSelectedLeagueId(getActivity());
    ScheduleService.getInstance().isShowLiveStatistics(Account.uid(), leagueId)
        .subscribe(this::onShowLiveStatisticsLoaded, this::onShowLiveStatisticsError);
  }

  private void onShowLiveStatisticsLoaded(RestCodeResponse<Boolean> res) {
      // Only a 200 response takes the server's value; any other code turns the flag off.
      if (res.getCode() == 200){
          showLiveStatistics = res.getData();
      } else {
          showLiveStatistics = false;
      }
  }

  private void onShowLiveStatisticsError(Throwable throwable) {
      showLiveStatistics = false;
  }

  /**
   * On success the item is removed from the list at position instead of reloading the page, so
   * position must still point at the same schedule; pageIndex needs no change because onLoadMore
   * recomputes it from the list size.
   */
  private void requestDeleteSchedule(int position, Schedule schedule) {
    showDialog();
    ScheduleService.getInstance().deleteSchedule(schedule.getScheduleId())
        .subscribe(result -> {
          dismissDialog();
          scheduleList.remove(position);
          loadMoreWrapper.notifyDataSetChanged();
          EventBus.getDefault().post(new CommonEventBusEvent("league_schedule_count_has_changed"));
          if (CollectionUtil.isEmpty(scheduleList)) {
            mEmptyView.reInit(getActivity());
            mEmptyView.setVisibility(View.VISIBLE);
            mLeagueScheduleRecyclerView.setVisibility(View.GONE);
          }
        }, throwable -> {
          dismissDialog();
        });
  }


  private void loadScheduleList(int pageType, boolean isLoadMore) {
    if (getActivity() == null) {
        return;
    }
    // A load-more request relies on the list footer, so only a first-page load shows the blocking
    // dialog.
    if (!isLoadMore) {
      showDialog();
    }
    String matchStatus = pageType == 1 ? "after" : "before";
    long leagueId = AssistantSharedPreferenceUtils
        .getUserSelectedLeagueId(getActivity());
    LeagueInfoModel leagueInfoModel = LeagueManageHelper.getInstance()
        .getManageLeagueInfoModel();
    // League info is fetched once and cached in LeagueManageHelper, so later loads go straight to
    // requestScheduleList; both failure paths close the dialog and the refresh spinner.
    if (leagueInfoModel == null) {
      LeagueService.getInstance().getLeagueInfo(leagueId)
          .subscribe(result -> {
                if (result.getCode() == 200 && result.getData() != null) {
                  LeagueManageHelper.getInstance()
                      .setManageLeagueInfoModel(result.getData());
                  requestScheduleList(isLoadMore, leagueId, matchStatus);
                } else {
                  Toaster.show(R.string.data_error_try);
                  dismissDialog();
                  stopRefreshing();
                }
              },
              throwable -> {
                throwable.printStackTrace();
                Toaster.show(R.string.data_error_try);
                dismissDialog();
                stopRefreshing();
              });
    } else {
      requestScheduleList(isLoadMore, leagueId, matchStatus);
    }
  }

    /**
     * Reads the pageIndex field when called, so the caller must set it before the request, as
     * onLoadMore does.
     */
    private void requestScheduleList(boolean isLoadMore, long leagueId, String matchStatus) {
        ScheduleService.getInstance()
                .getLeagueScheduleAndLive(leagueId, matchStatus, pageIndex, PAGE_SIZE,null,null,null, null)
                .subscribe(result -> {
                            setScheduleData(result, isLoadMore);
                            dismissDialog();
                            stopRefreshing();
                        },
                        throwable -> {
                            Toaster.show(R.string.data_error_try);
                            dismissDialog();
                            stopRefreshing();
                        });
    }

  /**
   * Checks for null because this may run in an async callback after the view fields are gone.
   */
  private void stopRefreshing() {
    if (mScheduleSwipeRefreshLayout != null && mScheduleSwipeRefreshLayout
        .isRefreshing()) {
      mScheduleSwipeRefreshLayout.setRefreshing(false);
    }
  }

  private void onEmptyViewClick(View v) {
      notifyFragmentRefresh();
  }

    /**
     * A null adapter marks the first call: the adapter, load-more wrapper, footers, layout manager
     * and both scroll listeners are set up only once, so repeated refreshes do not stack
     * listeners.
     */
    private void setScheduleData(List<Pair<Schedule, ScheduleLive>> listData, boolean isLoadMore) {
        if (scheduleAdapter == null) {
            scheduleList = new ArrayList<>();
            scheduleAdapter = new LeagueScheduleListAdapter(getActivity(), scheduleList, new LeagueScheduleListAdapter.OnItemClickListener() {

                @Override
                public void onItemClick(int position) {
                    onScheduleItemClick(position, SETTING_TYPE_NORMAL);
                }

                @Override
                public void onLiveStatisticsClick(int position) {
                    // Opens a confirmation popup, and the item is routed as a live statistics
                    // setting only after sureClick.
                    new XPopup.Builder(requireActivity())
                        .asCustom(new LiveStatisticsExamplePop(requireActivity()) {
                            @Override
                            public void sureClick() {
                                onScheduleItemClick(position, SETTING_TYPE_LIVE_STATISTICS);
                            }
                        }).show();
                }
            }, position -> showItemMenu(position));
            scheduleAdapter.setPageType(pageType);
            loadMoreWrapper = new LoadMoreWrapper(scheduleAdapter);
            CommonLoadingMoreView loadingView = new CommonLoadingMoreView(getActivity(), true);
            loadMoreWrapper.setLoadingView(loadingView);
            CommonLoadingMoreView loadingFinishView = new CommonLoadingMoreView(getActivity(), false);
            loadingFinishView.setLoadingViewContentText(getResources().getString(R.string.renleria_common_schedule_has_no_more_text));
            loadMoreWrapper.setLoadingEndView(loadingFinishView);
            mLeagueScheduleRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            mLeagueScheduleRecyclerView.setAdapter(loadMoreWrapper);
            mLeagueScheduleRecyclerView.addOnScrollListener(new OnScrollListener() {
                @Override
                public void onLoadMore() {
                    if (isLoadEnd) {
                        return;
                    }
                    // With 20 items loaded, the next request starts at offset 20; footer state 1
                    // is set before the request goes out.
                    pageIndex = scheduleList.size();
                    loadMoreWrapper.setLoadStateNotify(1);
                    loadScheduleList(pageType, true);
                }
            });
            mLeagueScheduleRecyclerView.addOnScrollListener(stickyScrollListener);
        }

        // A first-page result replaces the list and clears the end flag; a load-more result
        // appends to it.
        if (!isLoadMore) {
            isLoadEnd = false;
            scheduleList.clear();
        }
        if (!CollectionUtil.isEmpty(listData)) {
            scheduleList.addAll(listData);
        }
        if (CollectionUtil.isEmpty(scheduleList)) {
            mEmptyView.reInit(getActivity());
            mEmptyView.setVisibility(View.VISIBLE);
            mLeagueScheduleRecyclerView.setVisibility(View.GONE);
        } else {
            mEmptyView.setVisibility(View.GONE);
            mLeagueScheduleRecyclerView.setVisibility(View.VISIBLE);
            // The end is reached when the whole list or the latest page is short: 15 items after a
            // page of 5 marks the end, while 20 after a page of 10 keeps state 1 and allows
            // another load.
            if (scheduleList.size() < PAGE_SIZE) {
                isLoadEnd = true;
                loadMoreWrapper.setLoadStateNotify(3);
            } else {
                if (CollectionUtil.isEmpty(listData) || listData.size() < PAGE_SIZE) {
                    isLoadEnd = true;
                    loadMoreWrapper.setLoadStateNotify(3);
                } else {
                    isLoadEnd = false;
                    loadMoreWrapper.setLoadStateNotify(1);
                }
            }
        }
        // Pushed on every result so the adapter picks up a flag that arrived after the first page.
        scheduleAdapter.setPageType(pageType);
        scheduleAdapter.setShowLiveStatistics(showLiveStatistics);
        loadMoreWrapper.notifyDataSetChanged();
    }

    /**
     * On page type 0, admins and recorders go through ScheduleLiveController with the given
     * settingType and others get the detail view; any other page type opens the Flutter
     * "ScheduleDetail" page with the id as a string and the admin type.
     */
    private void onScheduleItemClick(int position, int settingType) {
        String adminType =
                LeagueManageHelper.getInstance().getManageLeagueInfoModel().getAdminType();
        Schedule schedule = scheduleList.get(position).first;
        if (getActivity() == null || schedule == null || schedule.getScheduleId() == null) {
            Toaster.show(R.string.data_error_try);
            return;
        }
        if (pageType == 0) {
            KLog.e("zzz", "比赛未结束");
            if (AdminTypeUtils.isLeagueAdmin(adminType) || AdminTypeUtils.isLeagueRecord(adminType)) {
                ScheduleLiveController
                        .getInstance()
                        .scheduleLiveControl(
                                schedule.getScheduleId(),
                                settingType,
                                new ScheduleLiveController.IScheduleLiveControlCallback() {

                                    @Override
                                    public Context getHandleContext() {
                                        return getActivity();
                                    }

                                    @Override
                                    public void onBeforeDownloadData() {
                                        showDialog();
                                    }

                                    @Override
                                    public void onAfterDownloadData() {
                                        dismissDialog();
                                    }

                                    @Override
                                    public void onErrorDownloadData() {
                                        dismissDialog();
                                    }

                                    @Override
                                    public void onLiveStatisticsDownloadData() {

                                    }
                                });
            } else {
                startScheduleDetail(schedule);
            }
        } else {
            KLog.e("zzz", "比赛已结束");
            // The Flutter page gets the schedule id as a string, together with the admin type.
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("scheduleId", String.valueOf(schedule.getScheduleId()));
            params.put("adminType", adminType);
            RenleriaApplication.getInstance().flutterManager.startFlutterPage("ScheduleDetail", params);
        }
    }

    /**
     * Opens ScheduleDetailActivity only from the failure callback; the success callback is empty,
     * so a successful live info lookup causes no navigation here.
     */
    private void startScheduleDetail(Schedule schedule) {
        CLog.error("TEST", "startViewScheduleDetail  1");
        if (liveInfoManager == null) {
            liveInfoManager = new ScheduleLiveInfoManager();
        }
        liveInfoManager.isScheduleLive(getActivity(),
                String.valueOf(schedule.getScheduleId()),
                new ScheduleLiveInfoManager.IScheduleLiveInfoManagerListener() {
                    @Override
                    public void onFetchLiveInfoSuccess(Schedule schedule,
                            List<ScheduleLive> scheduleLives) {

                    }

                    @Override
                    public void onFetchLiveInfoFailed() {
                        // The callback is async, so the fragment may already be detached when it
                        // fires.
                        if (getActivity() != null) {
                            CLog.error("TEST", "startViewScheduleDetail  onFetchLiveInfoFailed");
                            Intent intent = new Intent();
                            intent.putExtra("scheduleId", schedule.getScheduleId() + "");
                            intent.setClass(getActivity(), ScheduleDetailActivity.class);
                            startActivity(intent);
                        }
                    }
                });
    }
}
