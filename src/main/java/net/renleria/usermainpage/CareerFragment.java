/*
 * Shows a user's career records in a RecyclerView. It loads them from the user service and turns
 * the response into CareerListModel rows before building the adapter. Data goes from
 * loadFromServer to onDataLoaded or onLoadError, then to refreshCareerList; failed or empty
 * results fall back to the empty view. Clicking the empty view either retries the load or, on
 * one's own page, opens the data-binding screen. Row share buttons start WeChat, WeChat Moments
 * and QQ link shares directly, while Weibo first captures the list on a worker thread and hands
 * off to shareHandler. The share title and description come from onViewCreated and the thumbnail
 * from onActivityCreated, so sharing depends on those lifecycle calls having run.
 */
package net.renleria.usermainpage;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.google.gson.Gson;
import com.hjq.toast.Toaster;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.renleria.BindDataOperationActivity;
import net.renleria.assistant.R;
import net.renleria.biz.AccountBiz;
import net.renleria.common.Constants;
import net.renleria.fragment.BaseFragment;
import net.renleria.live.db.League;
import net.renleria.live.db.Season;
import net.renleria.model.CareerListModel;
import net.renleria.model.PrizeWinnerUsers;
import net.renleria.model.UserCareerModel;
import net.renleria.network.response.StatusResponse;
import net.renleria.network.service.UserService;
import net.renleria.publicalbum.FileUtils;
import net.renleria.util.AppUtils;
import net.renleria.util.CollectionUtil;
import net.renleria.util.LogoUrls;
import net.renleria.util.NetWorkAvaliable;
import net.renleria.util.StringUtil;
import net.renleria.view.CustomProgressDialog;
import net.renleria.view.WoaoEmptyView;

/**
 * Shows the career list for either the signed-in user or another user, as chosen in the
 * four-argument constructor; the no-argument constructor leaves userId, userIcon and userName
 * unset.
 */
public class CareerFragment extends BaseFragment {

    /**
     * These four view fields are filled by CareerFragment_ViewBinding when ButterKnife.bind runs
     * in onCreateView, and set back to null on unbind, which is why several methods null-check
     * them.
     */
    @BindView(R.id.user_feed_list)
    public RecyclerView mUserFeedList;

    @BindView(R.id.progressBar1)
    public ProgressBar mProgressBar1;

    @BindView(R.id.user_feed_empty)
    public WoaoEmptyView mUserFeedEmpty;

    @BindView(R.id.user_feed_empty_lay)
    public LinearLayout mUserFeedEmptyLay;

    /**
     * Rows for the adapter, recreated empty on each loadFromServer call and filled by onDataLoaded
     * in this order: an optional play-detail row (type "-1"), one row per prize (type "0"), then
     * an optional referee/tech row (type "1").
     */
    public List<CareerListModel> careerModels;
    /**
     * Message code that shareHandler matches to start the Weibo share once the list screenshot is
     * ready.
     */
    private final int shareMsgWhat = 1000;

    public UMImage shareThumb;
    /**
     * Written by the worker thread started for the Weibo share, before it posts shareMsgWhat.
     */
    public UMImage shareScreenshot;
    private Long userId;
    /**
     * Parsed response, handed to the adapter and stored in every row model.
     */
    private UserCareerModel userCareer;
    private CustomProgressDialog progressDialog;
    public String userName, shareDescription, shareTitle;
    private String userIcon;
    /**
     * When true, loadFromServer starts the request without showing the progress bar.
     */
    public boolean silentLoad = false;

    /**
     * True when the page belongs to another user; selects empty view type 0 (retry) instead of
     * type 1 (claim data).
     */
    private boolean isOther = false;
    private HeaderAndFooterRecyclerViewAdapter headerFooterAdapter = null;

    /**
     * Starts an asynchronous fetch of the career data and routes the result to onDataLoaded or
     * onLoadError. It returns at once when userId is 0. careerModels is replaced before the
     * request, so rows from an earlier load are not mixed into the new list.
     */
    public void loadFromServer() {
        HashMap preMap = new HashMap();
        if (userId == 0) return;
        if (!silentLoad) {
            // Showing the progress bar throws if the view field is null, for example before
            // binding; the exception is caught so the request still goes out.
            try {
                this.mProgressBar1.setVisibility(View.VISIBLE);
            }
            catch (NullPointerException e) {
                e.printStackTrace();
            }

        }
        careerModels = new ArrayList<>();
        UserService.getInstance().getPersonData(userId.toString()).subscribe(statusResponse -> this.onDataLoaded(statusResponse), throwable -> this.onLoadError(throwable));
    }

    /**
     * Required by BaseFragment and left empty; reloading here goes through loadFromServer.
     */
    @Override
    public void freshFragment() {

    }

    /**
     * One callback is shared by all four share targets. onStart opens the share dialog through
     * initUmShareDialog, and result, error and cancel each call disMissDialog, so the dialog is
     * closed whatever the outcome.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {//分享开始的回调
            initUmShareDialog();
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(getActivity(), " 分享成功", Toast.LENGTH_SHORT).show();
            // File clean-up through FileUtils runs only on success, not on error or cancel.
            FileUtils.deleteShorDir();
            disMissDialog();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            disMissDialog();
            Toast.makeText(getActivity(), " 分享失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            disMissDialog();
        }

    };

    /**
     * Shows the empty view and chooses its click action. Type 1 resets the view, sets the
     * claim-data hint and opens the bind-data screen on click. Any other type keeps the view's
     * current state and retries the load on click. Does nothing while the views are unbound.
     */
    public void initEmptyView(int type) {
        if (mUserFeedEmpty == null || mUserFeedEmptyLay == null)
            return;
        mUserFeedEmpty.setVisibility(View.VISIBLE);
        mUserFeedEmptyLay.setVisibility(View.VISIBLE);
        if (type == 1) {
            mUserFeedEmpty.reInit(getContext());
            mUserFeedEmpty.setReloadTextHint(StringUtil.getStringId(R.string.click_claim_data));
            mUserFeedEmpty.setOnClickListener(view -> onBindDataClick(view));
            return;
        }
        mUserFeedEmpty.setOnClickListener(view -> onRetryClick(view));
    }

    /**
     * Hides the progress bar, then either shows the empty view when no rows were built or installs
     * a new CareerAdapter wrapped in a HeaderAndFooterRecyclerViewAdapter. Each call creates a
     * fresh adapter and click listener, replacing the previous ones.
     */
    private void refreshCareerList() {
        mProgressBar1.setVisibility(View.GONE);
        if (careerModels.size() == 0) {
            if (!isOther) {
                initEmptyView(1);
            } else {
                initEmptyView(0);
            }
        } else {
            CareerAdapter careerAdapter = new CareerAdapter(getActivity(), careerModels, userId, userCareer);
            headerFooterAdapter = new HeaderAndFooterRecyclerViewAdapter(careerAdapter);
            mUserFeedList.setAdapter(headerFooterAdapter);
            careerAdapter.setOnItemClickListener(new CareerAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view) {
                    // Dispatches on the id of the share button clicked inside a row. The three
                    // link shares send the same user-detail URL, title, description and thumbnail,
                    // and differ only in platform.
                    switch (view.getId()) {
                        case R.id.to_wx_friend:
                            UMWeb web = new UMWeb(buildUserDetailUrl(String.valueOf(userId)));
                            web.setTitle(shareTitle);//标题
                            web.setDescription(shareDescription);//描述
                            web.setThumb(shareThumb);
                            new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN)
                                    .setCallback(shareListener).withMedia(web).share();
                            break;
                        case R.id.to_wx_circle:
                            UMWeb web2 = new UMWeb(buildUserDetailUrl(String.valueOf(userId)));
                            web2.setTitle(shareTitle);//标题
                            web2.setDescription(shareDescription);//描述
                            web2.setThumb(shareThumb);
                            new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                    .setCallback(shareListener).withMedia(web2).share();
                            break;
                        case R.id.to_wb:
                            // The list is drawn into a bitmap on a separate thread; the share
                            // itself then starts from shareHandler, which handles messages on the
                            // looper of the thread that created the fragment.
                            new Thread() {
                                @Override
                                public void run() {
                                    super.run();
                                    shareScreenshot = new UMImage(getActivity(), AppUtils.getViewBp(mUserFeedList));
                                    Message message = Message.obtain();
                                    message.what = shareMsgWhat;
                                    shareHandler.sendMessage(message);
                                }
                            }.start();
                            break;
                        case R.id.to_qq:
                            UMWeb web4 = new UMWeb(buildUserDetailUrl(String.valueOf(userId)));
                            web4.setTitle(shareTitle);//标题
                            web4.setDescription(shareDescription);//描述
                            web4.setThumb(shareThumb);
                            new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.QQ)
                                    .setCallback(shareListener).withMedia(web4).share();
                            break;
                    }
                }
            });
        }
    }

    /**
     * Built with the no-argument Handler constructor, so it runs on the creating thread's looper.
     * On shareMsgWhat it closes the dialog and starts a Sina Weibo text share built from localized
     * strings, the user name and the user-detail URL.
     */
    @SuppressLint("HandlerLeak")
    private Handler shareHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case shareMsgWhat:
                    disMissDialog();
                    new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.SINA)
                            .setCallback(shareListener).withText(StringUtil.getStringId(R.string.share_weibe_prefix_text) + " " + userName +
                                    StringUtil.getStringId(R.string.check_hint) + StringUtil.getStringId(R.string.personal_home_page) +
                                    " " + buildUserDetailUrl(String.valueOf(userId)) + StringUtil.getStringId(R.string.index_renleria)).share();
                    break;
            }
        }
    };

    /**
     * Closes progressDialog only when it has been set.
     */
    private void dismiss() {
        if (progressDialog != null) progressDialog.dismiss();
    }

    /**
     * For example, userId "42" gives Constants.API_BASE_URL followed by "user/detail?userId=42".
     */
    private String buildUserDetailUrl(String userId) {
        return Constants.API_BASE_URL + "user/detail" + "?userId=" + userId;
    }

    // empty click response
    private void onRetryClick(View view) {
        // Before reloading, marks the empty view as a load failure when the network is up, or
        // resets it and shows a toast when it is down; the view is then hidden and loadFromServer
        // runs again.
        if (NetWorkAvaliable.isNetworkAvailable(getActivity())) {
            mUserFeedEmpty.setLoadFail();
        } else {
            mUserFeedEmpty.reInit(getActivity());
            Toaster.show(R.string.network_error_try);
        }
        mUserFeedEmpty.setVisibility(View.GONE);
        loadFromServer();
    }

    private void onBindDataClick(View view) {
        // The Long id is narrowed with intValue and passed as both arguments.
        BindDataOperationActivity.startBindDataAuthActivity(getContext(), userId.intValue(), userId.intValue());
    }

    /**
     * Failure path for the request: marks the view as a load failure when the network is up, or
     * resets it when it is down. In both cases it is set up as type 0, whose click retries.
     */
    private void showNetworkEmptyView() {
        if (mUserFeedEmpty == null) return;

        if (NetWorkAvaliable.isNetworkAvailable(getActivity())) {
            mUserFeedEmpty.setLoadFail();
            initEmptyView(0);
        } else {
            mUserFeedEmpty.reInit(getActivity());
            initEmptyView(0);
        }
    }

    /**
     * Turns a response with status 1 into rows and displays them. A null response or any other
     * status shows the empty view instead: type 1 on one's own page, type 0 for others. The
     * progress bar is hidden on both paths.
     */
    private void onDataLoaded(StatusResponse statusResponse) {
        if (statusResponse == null || statusResponse.getStatus() != 1) {
            if (!this.isOther) {
                initEmptyView(1);
            } else {
                initEmptyView(0);
            }
        } else {
            Gson gson = new Gson();
            // getMessage is written back to JSON and parsed again, so whatever object it returns
            // is converted into UserCareerModel.
            userCareer = gson.fromJson(gson.toJson(statusResponse.getMessage()), UserCareerModel.class);
            Map<String, League> leagueMap = userCareer.getLeagueMap();
            Map<String, Season> seasonMap = userCareer.getSeasonMap();
            List<PrizeWinnerUsers> pwu = userCareer.getPwus();
            // The play-detail row (type "-1") is added only when getY is non-null.
            if (userCareer.getPlayDetail().getY() != null) {

                CareerListModel model = new CareerListModel();
                model.setType("-1");
                model.setUcm(userCareer);
                careerModels.add(model);
            }

            // Adds one type "0" row per prize entry, in list order, with league and season looked
            // up by id as string keys; for example, leagueId 7 uses key "7", and a missing key
            // gives a null league. setPostion stores the index within pwu.
            if (!CollectionUtil.isEmpty(pwu)) {
                for (int i = 0; i < pwu.size(); i++) {
                    PrizeWinnerUsers pw = pwu.get(i);
                    League league = leagueMap.get("" + pw.getLeagueId());
                    Season season = seasonMap.get("" + pw.getSeasonId());
                    CareerListModel model = new CareerListModel(userCareer, pw, "0", league, season);
                    model.setPostion(i);
                    careerModels.add(model);
                }
            }
            // Null counts default to "0", and the referee/tech row is added unless both counts are
            // exactly "0". For example, refereeCount "3" and techCount null become "3" and "0", so
            // the row is added.
            String refereeCount = "0", techCount = "0";
            if (userCareer.getPlayDetail().getRefereeCount() != null) {
                refereeCount = userCareer.getPlayDetail().getRefereeCount();
            }
            if (userCareer.getPlayDetail().getTechCount() != null) {
                techCount = userCareer.getPlayDetail().getTechCount();
            }
            if (refereeCount.equals("0") && techCount.equals("0")) {
                // 不展示裁判技统
            } else {
                CareerListModel model = new CareerListModel();
                model.setType("1");
                model.setUcm(userCareer);
                careerModels.add(model);
            }

            refreshCareerList();//获得生涯数据成功
        }
        if (mProgressBar1 != null) {
            mProgressBar1.setVisibility(View.GONE);
        }

    }

    /**
     * Shows the network-state empty view and hides the progress bar; rows are not touched.
     */
    private void onLoadError(Throwable e) {
        showNetworkEmptyView();
        if (mProgressBar1 != null) {
            mProgressBar1.setVisibility(View.GONE);
        }
    }


    /**
     * Builds shareThumb before any share can run. It uses the bundled logo when userIcon is null,
     * otherwise an image from the processed icon URL. If building that image throws a
     * RuntimeException, it falls back to the logo.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (userIcon == null) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_logo_circle);
            shareThumb = new UMImage(getActivity(), bitmap);
        } else {
            try {
                shareThumb = new UMImage(getActivity(), LogoUrls.handleImageUrl(userIcon));
            } catch (java.lang.RuntimeException e) {
                e.printStackTrace();
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_logo_circle);
                shareThumb = new UMImage(getActivity(), bitmap);
            }
        }
    }

    public CareerFragment() {
    }

    /**
     * For another user's page, keeps the given id, icon and name. For one's own page, ignores them
     * and reads the current account's id, head image path and nickname instead.
     */
    @SuppressLint("ValidFragment")
    public CareerFragment(boolean isOther, Long userId, String userIcon, String userName) {
        this.isOther = isOther;
        if (isOther) {
            this.userId = userId;
            this.userIcon = userIcon;
            this.userName = userName;
        } else {
            this.userId = Long.valueOf(AccountBiz.queryCurrentUserId());
            this.userIcon = AccountBiz.queryCurrentHeadPath();
            this.userName = AccountBiz.queryCurrentUserNickName();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife.bind fills the four @BindView fields before the view is returned, so later
        // lifecycle methods can use them.
        View view = inflater.inflate(R.layout.dynamic_fragment_new, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Closes any share dialog still showing when the fragment returns to the foreground, for
        // example after leaving the share app.
        disMissDialog();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both share strings embed userName; for example, the name "Li" gives the title "Li的主页 -
        // 示例运动".
        shareDescription = "点击进入" + userName + "的主页";
        shareTitle = userName + "的主页 - 示例运动";
        // The layout manager is set here, before refreshCareerList attaches an adapter.
        mUserFeedList.setItemAnimator(new DefaultItemAnimator());
        mUserFeedList.setHasFixedSize(true);
        mUserFeedList.setLayoutManager(new LinearLayoutManager(getActivity()));

    }
}
