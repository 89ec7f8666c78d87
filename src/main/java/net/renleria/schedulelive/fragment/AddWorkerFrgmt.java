/*
 * Shows a searchable, paged list of a season's workers fetched from LeagueService and lets the
 * user mark which of them work one schedule. onCreate reads the schedule and season ids and seeds
 * chosenUserIds from local ScheduleWorker rows not marked deleted; the adapter receives
 * displayedWorkers and chosenUserIds. Keyword edits, pull-to-refresh, confirm and a joined-worker
 * event reload from page 1, while scrolling to the end requests the next page. getChosenWorker
 * turns the chosen ids back into ScheduleWorker entities using every user loaded so far. A nested
 * dialog shows a QR code invitation for the schedule.
 */
package net.renleria.schedulelive.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.annimon.stream.Stream;
import com.google.zxing.WriterException;
import com.hjq.toast.Toaster;
import com.umeng.analytics.MobclickAgent;
import com.yl.recyclerview.listener.OnScrollListener;
import com.yl.recyclerview.wrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

import net.renleria.Throw;
import net.renleria.assistant.R;
import net.renleria.assistant.widget.CommonLoadingMoreView;
import net.renleria.framework.utils.KLog;
import net.renleria.live.net.Urls;
import net.renleria.mvp.db.Schedule;
import net.renleria.network.pojo.User;
import net.renleria.network.pojo.WorkersBySeasonRes;
import net.renleria.network.service.LeagueService;
import net.renleria.pojo.RestCodeResponse;
import net.renleria.schedulelive.adapter.ChooseWorkerAdapter;
import net.renleria.schedulelive.db.Daos;
import net.renleria.schedulelive.db.ScheduleWorker;
import net.renleria.schedulelive.db.ScheduleWorkerDao;
import net.renleria.schedulelive.event.NewLeagueWorkerJoinedEvent;
import net.renleria.util.CollectionUtil;
import net.renleria.util.EncodingHandler;
import net.renleria.util.GsonUtil;
import net.renleria.view.CustomProgressDialog;
import net.renleria.view.SwipeRefreshLayoutStyle;
import net.renleria.view.ToolbarStyle;
import net.renleria.view.VerticalLayoutManager;
import net.renleria.view.WoaoEmptyView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AddWorkerFrgmt extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Every user seen in any loaded page, deduplicated by userId and never cleared in this class,
     * so getChosenWorker can still find a chosen user whom the current keyword filters out of the
     * visible list.
     */
    private final List<User> originWorkers = new ArrayList<>();  // 输入关键字得到的结果
    /**
     * Ids of users marked as working this schedule; filled in onCreate from the database and
     * passed to the adapter.
     */
    private final HashSet<Long> chosenUserIds = new HashSet<>();
    public static final String ARG_SEASON_ID = "seasonId";
    /**
     * Same key string as QrCodeDialog.ARG_SCD_ID.
     */
    private static final String ARG_SCD_ID = "scd_id";
    @BindView(R.id.search_keyword_et)
    public EditText mFilter;
    @BindView(R.id.rv)
    public RecyclerView mRecyclerView;
    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.empty)
    public WoaoEmptyView mEmpty;
    @BindView(R.id.iv_delete_icon)
    public ImageView mDelete;
    private LoadMoreWrapper loadMoreWrapper;
    @BindView(R.id.add_worker_swipe_refresh)
    public SwipeRefreshLayout mRefreshLayout;
    private String keyword = "";
    /**
     * Request size, also used to decide whether another page exists.
     */
    private int pageSize = 20;
    /**
     * One-based page of the next or current request; reset to 1 by every reload and advanced by
     * load-more.
     */
    private int page = 1;
    /**
     * Starts false, so load-more does nothing until a first page comes back full.
     */
    private boolean hasMore = false;
    /**
     * What the adapter shows: replaced on page 1, appended to on later pages, and not
     * deduplicated.
     */
    private final List<User> displayedWorkers = new ArrayList<>();
    private long scheduleId;
    private long seasonId;
    private ChooseWorkerAdapter adapter;
    /**
     * Names set from outside through setUserList and forwarded to the adapter on every successful
     * load.
     */
    private ArrayList<String> userNameList;
    private CustomProgressDialog progressDialog;


    /**
     * Builds an entity for the current scheduleId, not marked deleted, carrying the user's id,
     * name and head path.
     */
    private ScheduleWorker toScheduleWorker(User user) {
        ScheduleWorker scheduleWorker = new ScheduleWorker();
        scheduleWorker.setScheduleId(scheduleId);
        scheduleWorker.setUserId(user.getUserId());
        scheduleWorker.setUserName(user.getUserName());
        scheduleWorker.setHeadPath(user.getHeadPath());
        scheduleWorker.setIsDelete(false);
        return scheduleWorker;
    }


    /**
     * 加载该赛季的工作人员
     */
    private void loadWorkers() {
        showLoading();
        // Captures the keyword this request was made for; if the user types "ab" then "abc", a
        // late reply for "ab" no longer equals keyword and is dropped. Errors go to onLoadFailed
        // whatever the keyword.
        final String requestKeyword = keyword;
        LeagueService.getInstance()
                .seasonWorkersNew(seasonId, keyword, page, pageSize)
                .subscribe(response -> {
                    // 关键字已变化时丢弃旧结果
                    if (requestKeyword.equals(keyword)) {
                        onWorkersLoaded(response);
                    }
                }, this::onLoadFailed);
    }


    private void initViews() {
        ToolbarStyle.unify(mToolbar, R.string.tx_add_stuff, getActivity());
        SwipeRefreshLayoutStyle.uinify(mRefreshLayout);
        mRefreshLayout.setOnRefreshListener(this);
        mDelete.setOnClickListener(this::onClearClicked);
        mFilter.setHint(R.string.search_worker);
        mFilter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the clear icon only while there is text.
                if (TextUtils.isEmpty(mFilter.getText().toString())) {
                    mDelete.setVisibility(View.GONE);
                } else {
                    mDelete.setVisibility(View.VISIBLE);
                }
                keyword = mFilter.getText().toString();
                // Resets to the first page so the reply replaces the list instead of appending;
                // each edit sends a new request.
                page = 1;
                // 筛选变化重新请求
                loadWorkers();
            }
        });
        mRecyclerView.setLayoutManager(new VerticalLayoutManager(getActivity()));
        // 建立装饰类
        loadMoreWrapper = new LoadMoreWrapper(adapter);
        CommonLoadingMoreView commonLoadingMoreView = new CommonLoadingMoreView(requireActivity(), true);
        loadMoreWrapper.setLoadingView(commonLoadingMoreView);
        //加载结束的提示视图
        CommonLoadingMoreView loadingEndView = new CommonLoadingMoreView(requireActivity(), false);
        loadingEndView.setLoadingViewContentText("到底了");
        loadMoreWrapper.setLoadingEndView(loadingEndView);
        // 设置 Adapter
        mRecyclerView.setAdapter(loadMoreWrapper);
        // 设置监听器
        mRecyclerView.addOnScrollListener(new OnScrollListener() {
            /**
             * 加载更多回调
             */
            @Override
            public void onLoadMore() {
                // Stops at the last page; hasMore is updated only by a successful reply.
                if (!hasMore) {
                    return;
                }
                // 1: 加载中
                loadMoreWrapper.setLoadStateNotify(1);
                // Advanced before the request; resetLoadState steps it back if the request fails.
                page++;
                showLoading();
                loadWorkers();
            }
        });
    }

    /**
     * On a non-200 code or null data, the list stays as it was and the refresh spinner and the
     * load-more state are reset.
     */
    private void onWorkersLoaded(RestCodeResponse response){
        // Only a 200 code with data updates the list; anything else takes the reset branch.
        if (response.getCode()==200&&response.getData()!=null){
            List<User> list = ((WorkersBySeasonRes) response.getData()).getRecords();
            // A first-page reply replaces the shown list; later pages append to it.
            if (page == 1) {
                displayedWorkers.clear();
            }
            // Adds each user to originWorkers only if no user with the same id is there yet.
            for (User user : list) {
                if (Stream.of(originWorkers).noneMatch(u -> Objects.equals(u.getUserId(), user.getUserId()))) {
                    originWorkers.add(user);
                }
            }
            displayedWorkers.addAll(list);
            // The empty view reflects the whole shown list, not just this page.
            if (CollectionUtil.isEmpty(displayedWorkers)) {
                mEmpty.setVisibility(View.VISIBLE);
            } else {
                mEmpty.setVisibility(View.GONE);
            }
            mRefreshLayout.setRefreshing(false);
            KLog.d("zzz", "userList = " + GsonUtil.toJson(userNameList));
            adapter.setUserList(userNameList);
            adapter.notifyDataSetChanged();
            // 比较实际长度和请求长度
            hasMore = list.size() >= pageSize;
            // 2: 加载完成, 3: 到底了
            if (hasMore)
                loadMoreWrapper.setLoadStateNotify(2);
            else
                loadMoreWrapper.setLoadStateNotify(3);

        } else {
            resetLoadState();
        }
        dismissLoading();
    }

    /**
     * Hides the dialog, rolls back a load-more page and reports the failure with a toast.
     */
    private void onLoadFailed(Throwable t){
        dismissLoading();
        resetLoadState();
        Toaster.show("加载失败");
        t.printStackTrace();
    }

    /**
     * Called on a failed or rejected reply. Clears the refresh spinner in every case.
     */
    private void resetLoadState() {
        mRefreshLayout.setRefreshing(false);
        // Only a load-more request put the footer in its loading state and advanced the page.
        if (page > 1) {
            // A failed load-more of page 3 returns page to 2 and the footer to its completed
            // state, so the next scroll asks for page 3 again.
            page--;
            loadMoreWrapper.setLoadStateNotify(2);
        }
    }

    /**
     * 检查是否加入了比赛
     */
    private boolean isChosen(User user) {
        return chosenUserIds.contains(user.getUserId());
    }


    /**
     * 根据scheduleId创建
     */
    public static AddWorkerFrgmt newInstance(long scheduleId, long seasonId) {
        // The ids go into the arguments so they survive recreation; readArguments requires both.
        AddWorkerFrgmt fragment = new AddWorkerFrgmt();
        Bundle args = new Bundle();
        args.putLong(ARG_SCD_ID, scheduleId);
        args.putLong(ARG_SEASON_ID, seasonId);
        fragment.setArguments(args);
        return fragment;
    }

    private void onClearClicked(View v) {
        mDelete.setVisibility(View.GONE);
        // Clearing the text fires the TextWatcher, which also reloads page 1 with an empty
        // keyword.
        mFilter.setText("");
    }


    private void readArguments() {
        // -1 stands for absent; a missing key or a value of -1 goes to Throw.missingArgs, while 0
        // passes.
        scheduleId = getArguments().getLong(ARG_SCD_ID, -1);
        seasonId = getArguments().getLong(ARG_SEASON_ID, -1);
        if (scheduleId == -1 || seasonId == -1) {
            Throw.missingArgs(getArguments());
        }
    }

    @OnClick(R.id.confirm)
    public void confirm() {
        // Shows the spinner at a fixed offset, then reloads page 1 after 500 ms; the load result
        // or resetLoadState clears the spinner.
        mRefreshLayout.setProgressViewOffset(false, 0, 100);
        mRefreshLayout.setRefreshing(true);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        }, 500);
    }

    /**
     * 隐藏加载框
     */
    public void dismissLoading() {
        // Does nothing when the dialog was never created or is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }


    /**
     * 获得用户当前选择的工作人员
     */
    public List<ScheduleWorker> getChosenWorker() {
        // Returns null, not an empty list, when no user has been loaded yet, so callers must check
        // for null.
        if (CollectionUtil.isEmpty(originWorkers)) {
            return null;
        }
        KLog.e("zzz", "mOriginWorkers=" + GsonUtil.toJson(originWorkers));
        KLog.d("zzz", "mChosenWorkerUserId=" + GsonUtil.toJson(chosenUserIds));
        // Keeps originWorkers order; a chosen id whose user has not appeared in any loaded page is
        // left out.
        List<ScheduleWorker> workerList = Stream.of(originWorkers)
                .filter(this::isChosen)
                .map(this::toScheduleWorker)
                .toList();
        KLog.e("zzz", "workerList=" + GsonUtil.toJson(workerList));
        return workerList;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
        // Marks users already stored for this schedule and not deleted as chosen before the first
        // load.
        chosenUserIds
                .addAll(Stream
                        .of(Daos
                                .scdWorker
                                .queryBuilder()
                                .where(ScheduleWorkerDao.Properties.ScheduleId.eq(scheduleId),
                                        ScheduleWorkerDao.Properties.IsDelete.eq(false))
                                .list())
                        // 将实体类对象转换成工作人员id
                        .map(ScheduleWorker::getUserId)
                        .toList());
        // The adapter gets the same list and set objects this fragment later changes, then
        // refreshes through notifyDataSetChanged.
        adapter = new ChooseWorkerAdapter(scheduleId, getActivity(), displayedWorkers, chosenUserIds);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_worker, container, false);
        ButterKnife.bind(this, view);
        initViews();
        // Registered with the view and unregistered in onDestroyView, so events arrive only while
        // the view exists.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onNewWorkerJoined(NewLeagueWorkerJoinedEvent event) {
        // Reloads from page 1 so the new worker can appear, then tells the user.
        refresh();
        Toaster.show(R.string.new_worker_joined);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the analytics page session opened in onResume under the same name.
        MobclickAgent.onPageEnd("添加工作人员");
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("添加工作人员");
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // First load for this view; it uses the page value currently held.
        loadWorkers();
    }


    public void refresh() {
        page = 1;
        loadWorkers();
    }

    /**
     * May run before the adapter exists; the list is kept and handed to the adapter on the next
     * successful load.
     */
    public void setUserList(ArrayList<String> userList) {
        userNameList = userList;
        if (adapter != null) {
            adapter.setUserList(userList);
            KLog.e("zzz", "setUserList");
        }

    }


    /**
     * 显示加载框
     */
    public void showLoading() {
        // Skips when not attached, because requireActivity would throw; the dialog is created once
        // and reused.
        if (!isAdded())
            return;
        if (progressDialog == null) {
            progressDialog = CustomProgressDialog.createDialog(requireActivity(), false);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.show();
    }

    @OnClick(R.id.qrcode)
    public void showQrCode() {
        // Removes any fragment tagged "dialog" so only one QR dialog is shown; the back stack
        // entry lets Back dismiss it.
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        Fragment prev = getFragmentManager().findFragmentByTag("dialog");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);
        // Create and show the dialog.
        DialogFragment newFragment = QrCodeDialog.newInstance(scheduleId);
        newFragment.show(ft, "dialog");
    }


    /**
     * Dialog showing a QR code with the schedule's invitation text and a hint for league or team
     * schedules.
     */
    public static class QrCodeDialog extends DialogFragment {
        public static final String ARG_SCD_ID = "scd_id";
        private long scheduleId;
        private Bitmap bitmap;
        private Schedule schedule;

        /**
         * Builds the invitation text from the schedule and encodes it as a 600-pixel image;
         * WriterException goes to the caller.
         */
        private Bitmap createQrBitmap(Schedule schedule) throws WriterException {
            String text = Urls.scheduleWorkerInvitation(schedule);
            return EncodingHandler.createQRCode(text, 600);
        }

        /**
         * Puts only the schedule id in the arguments, so a fallback schedule gets 0 for season and
         * league.
         */
        public static QrCodeDialog newInstance(long scheduleId) {
            QrCodeDialog f = new QrCodeDialog();
            Bundle args = new Bundle();
            args.putLong(ARG_SCD_ID, scheduleId);
            f.setArguments(args);

            return f;
        }


        /**
         * Also stores season and league ids, read only when the schedule is not found locally; the
         * season key is the outer ARG_SEASON_ID.
         */
        public static QrCodeDialog newInstance(long scheduleId, long seasonId, long leagueId) {
            QrCodeDialog f = new QrCodeDialog();
            Bundle args = new Bundle();
            args.putLong(ARG_SCD_ID, scheduleId);
            args.putLong(ARG_SEASON_ID, seasonId);
            args.putLong("leagueId", leagueId);
            f.setArguments(args);

            return f;
        }

        /**
         * 读取比赛, 本地没有时用参数构造一个, 并生成邀请二维码
         */
        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setCancelable(true);

            setStyle(DialogFragment.STYLE_NO_TITLE, 0);
            scheduleId = getArguments().getLong(ARG_SCD_ID);
            // Loads the schedule from the local database by id; null when no such row exists.
            schedule = Daos.scd.load(scheduleId);
            if (schedule == null) {
                schedule = new Schedule();
                schedule.setScheduleId(scheduleId);
                schedule.setSeasonId(getArguments().getLong(ARG_SEASON_ID, 0));
                schedule.setLeagueId(getArguments().getLong("leagueId", 0));
            }

            // On failure the bitmap stays null and onCreateView leaves the image empty.
            try {
                bitmap = createQrBitmap(schedule);
            } catch (WriterException e) {
                e.printStackTrace();
            }
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.qrcode, container, false);
            ImageView iv = (ImageView) view.findViewById(R.id.qrcode);
            TextView qrHint = (TextView) view.findViewById(R.id.qr_hint);
            // Picks the league wording when isLeagueSchedule is true and the team wording
            // otherwise.
            String hintStr = schedule.isLeagueSchedule() ? getString(R.string.wechat_scan_to_be_league_worker, "联赛") :
                    getString(R.string.wechat_scan_to_be_league_worker, "球队");
            qrHint.setText(hintStr);
            if (bitmap != null)
                iv.setImageBitmap(bitmap);
            return view;
        }
    }


}
