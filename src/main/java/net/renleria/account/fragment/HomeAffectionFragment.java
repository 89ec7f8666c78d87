/*
 * Shows a user's profile page: avatar, name, role tags, follow and fan counts, schedule, team and
 * league counts, and up to three optional sections for data, highest record and referee work. The
 * user id comes from the arguments when the view is created, or from notifyDataChanged.
 * loadAffectionUserInfo requests the profile through UserService, and bindUserInfo fills the views
 * and stores the links and the sex label that later click handlers read. Pull-to-refresh, and a
 * resume after the info editor was opened, reload the same user. Clicks open other activities and
 * pass the id as a decimal string.
 */
package net.renleria.account.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import net.renleria.FanActivity;
import net.renleria.FollowerShufflingActivity;
import net.renleria.InformationActivity;
import net.renleria.account.event.UpdateDrawerStateEvent;
import net.renleria.application.RenleriaApplication;
import net.renleria.assistant.R;
import net.renleria.browser.WebBrowserActivity;
import net.renleria.fragment.BaseFragment;
import net.renleria.mvp.share.ShareContentManager;
import net.renleria.mvp.userInfo.league.UserLeagueActivity;
import net.renleria.mvp.userInfo.team.UserTeamActivity;
import net.renleria.network.error.ErrorUtil;
import net.renleria.network.service.UserService;
import net.renleria.usermainpage.LinkData;
import net.renleria.usermainpage.MyDataActivity;
import net.renleria.usermainpage.MyGameActivity;
import net.renleria.usermainpage.PlayerRecord;
import net.renleria.usermainpage.UserNewInfo;
import net.renleria.usermainpage.UserRecord;
import net.renleria.usermainpage.UserRoleTag;
import net.renleria.usermainpage.WebUrlData;
import net.renleria.usermainpage.WorkerStatistics;
import net.renleria.util.DisplayUtil;
import net.renleria.util.LogoUrls;
import net.renleria.util.NetWorkAvaliable;
import net.renleria.util.StringUtil;
import net.renleria.util.ToastUtil;
import net.renleria.view.CircleImageView;

import org.greenrobot.eventbus.EventBus;

import rx.Subscription;

/**
 * 主页内容的Fragment
 */
public class HomeAffectionFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.fragment_home_affection_swipe_refresh)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.user_icon)
    public CircleImageView mUserIconView;
    @BindView(R.id.user_tag_container)
    public LinearLayout mUserTagContainer;
    @BindView(R.id.user_attention_num)
    public TextView mAttentionTextView;
    @BindView(R.id.user_fans_num)
    public TextView mFansTextView;
    @BindView(R.id.user_name)
    public TextView mUserNameTextView;
    @BindView(R.id.fragment_affection_progressbar)
    public ProgressBar mProgressBarLoading;
    @BindView(R.id.user_game_num)
    public TextView mGameNum;
    @BindView(R.id.user_team_num)
    public TextView mTeamNum;
    @BindView(R.id.user_league_num)
    public TextView mLeagueNum;
    @BindView(R.id.who_data)
    public TextView mDataTextView;
    @BindView(R.id.ll_game_data)
    public LinearLayout mMyData;
    @BindView(R.id.num_one)
    public TextView mNumberOne;
    @BindView(R.id.num_two)
    public TextView mNumberTwo;
    @BindView(R.id.num_three)
    public TextView mNumThree;
    @BindView(R.id.ll_data_highest_record)
    public LinearLayout mDataRecordLayout;
    @BindView(R.id.my_current_highest_record)
    public TextView mHighestRecordDescTextView;
    @BindView(R.id.ll_user_conference)
    public LinearLayout mConferenceLayout;
    @BindView(R.id.user_conference)
    public TextView mConferenceDescTextView;
    @BindView(R.id.ll_bottom_content_layout)
    public LinearLayout mBottomContentLayouot;

    /**
     * Read from ARG_USER_ID, where it is 0 if the key is absent; sent as a decimal string in every
     * request and intent.
     */
    public long userId;

    /**
     * These three links are set by bindUserInfo only when the matching section is shown; the
     * section click handlers return early while they are null or empty.
     */
    public WebUrlData myDataLink;
    public String recordLink;
    public String workerLink;

    /**
     * Set before the info editor opens, so onResume reloads the profile once when the user comes
     * back.
     */
    public boolean needsRefresh;

    /**
     * One of three label strings chosen in bindUserInfo; null until the first profile arrives, and
     * passed on to the league, team and game pages.
     */
    public String currentUserSex;

    /** The profile and game-count requests in flight, dropped in onDestroy so no reply reaches a detached page. */
    private Subscription userInfoSubscription;
    private Subscription scheduleCountSubscription;

    public static final String ARG_USER_ID = "affection_user_id";


    /**
     * The id travels in the arguments bundle, so a fragment recreated from its saved state still
     * knows which user to load.
     */
    public static HomeAffectionFragment newInstance( long userId) {
        HomeAffectionFragment fragment = new HomeAffectionFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_USER_ID, userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void notifyDataChanged(Object newData) {
        // newData must be a Long: another type throws ClassCastException, and null throws
        // NullPointerException when it is unboxed.
        userId = (long) newData;
        // Kept in the arguments too, so a recreated view loads this user again, not the first one.
        if (getArguments() != null) {
            getArguments().putLong(ARG_USER_ID, userId);
        }
        loadAffectionUserInfo();
    }

    @OnClick({R.id.user_main_head_attention,
            R.id.user_main_head_fans,
            R.id.user_main_my_game,
            R.id.user_my_team,
            R.id.user_my_league,
            R.id.user_edit_info,
            R.id.ll_game_data,
            R.id.ll_data_highest_record,
            R.id.ll_user_conference,
            R.id.user_main_app_sliding_drawer_layout,
            R.id.user_photo_and_nick
    })
    public void onAffectionViewOnClick(View view){
        // Editing info and tapping the photo or nickname do the same thing: both mark needsRefresh
        // and open the info editor with mode 0.
        switch (view.getId()) {
            case R.id.user_main_my_game:
                openMyGames();
                break;
            case R.id.user_my_league:
                getContext().startActivity(UserLeagueActivity.newInstance(getContext(),String.valueOf(userId),currentUserSex));
                break;
            case R.id.user_my_team:
                getContext().startActivity(UserTeamActivity.newInstance(getContext(),String.valueOf(userId),currentUserSex));
                break;
            case R.id.user_main_head_attention:
                openAttention();
                break;
            case R.id.user_main_head_fans:
                openFans();
                break;
            case R.id.user_edit_info:
                needsRefresh = true;
                InformationActivity.startAffectionInfoActivity(getActivity(),userId,0);
                break;
            case R.id.user_photo_and_nick:
                needsRefresh = true;
                InformationActivity.startAffectionInfoActivity(getActivity(),userId,0);
                break;
            case R.id.ll_game_data:
                toMyData(myDataLink);
                break;
            case R.id.ll_data_highest_record:
                toRecord();
                break;
            case R.id.ll_user_conference:
                toWork();
                break;
            case R.id.user_main_app_sliding_drawer_layout:
                // Posts an UpdateDrawerStateEvent built with true on the default EventBus;
                // whatever subscribes to that event handles the drawer.
                EventBus.getDefault().post(UpdateDrawerStateEvent.getInstance(true));
                break;

            default:
                break;
        }

    }


    private void openFans() {
        Intent intent = new Intent(getContext(), FanActivity.class);
        // Both extras are strings, and the id is turned into a string by concatenating it with "".
        intent.putExtra("type", "fans");
        intent.putExtra("userid", "" + userId);
        getContext().startActivity(intent);
    }

    private void openAttention() {
        Intent intent = new Intent(getContext(), FollowerShufflingActivity.class);
        intent.putExtra("userid", "" + userId);
        intent.putExtra("type", "friend");
        getContext().startActivity(intent);
    }


    /**
     * Asks for the user's schedule counts before and after, then opens MyGameActivity with them as
     * "start" and "end". A null count opens nothing, a failed request shows a network-error toast,
     * and when offline nothing is requested.
     */
    private void openMyGames() {

        if (NetWorkAvaliable.isNetworkAvailable(getContext())) {

            scheduleCountSubscription = UserService.getInstance().getUserScheduleCount(String.valueOf(userId))
                    .subscribe(count -> {
                                if (count != null) {
                                    Intent intent = new Intent(getContext(), MyGameActivity.class);
                                    intent.putExtra("start", count.getBeforeScheduleCount());
                                    intent.putExtra("end", count.getAfterScheduleCount());
                                    intent.putExtra("userId", String.valueOf(userId));
                                    intent.putExtra("current_user_sex", currentUserSex);
                                    getContext().startActivity(intent);
                                }
                            },
                            throwable -> ToastUtil.makeShortText(getContext(), StringUtil.getStringId(R.string.pull_to_refresh_network_error)));
        } else {
            ToastUtil.makeShortText(getContext(), StringUtil.getStringId(R.string.hint_Error_User));
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The order matters: binding fills the view fields that setupViews and the loading code
        // use, so both must run after ButterKnife.bind.
        View view = inflater.inflate(R.layout.fragment_home_affection, container, false);
        ButterKnife.bind(this, view);
        setupViews();
        readArgumentsAndLoad();
        return view;
    }


    private void readArgumentsAndLoad() {
        // Cleared because the view is loading now; a resume right after creation should not start
        // a second load.
        needsRefresh = false;
        if (getArguments() != null) {
            userId = getArguments().getLong(ARG_USER_ID, 0);
            // Loads only when there are arguments; otherwise userId keeps its value and nothing is
            // requested.
            loadAffectionUserInfo();
        }
    }

    private void loadAffectionUserInfo() {
        // Offline, a toast is shown. Offline and on a failed request the progress bar and refresh
        // indicator are cleared here, since bindUserInfo, which clears them otherwise, does not run.
        if (!NetWorkAvaliable.isNetworkAvailable(RenleriaApplication.context())) {
            ToastUtil.badNetWork(getContext());
            hideLoading();
        } else {
            // result.getObject() may be null; bindUserInfo hides the loading indicators first and
            // then returns on null.
            userInfoSubscription = UserService.getInstance().getAffectionUserInfo(userId + "").subscribe(result -> bindUserInfo(result.getObject()), throwable -> {
                hideLoading();
                ErrorUtil.toast(throwable);
            });
        }
    }


    /**
     * Clears both loading indicators: the first-load progress bar and the swipe spinner.
     */
    private void hideLoading() {

        mProgressBarLoading.setVisibility(View.GONE);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    private void setupViews() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.cl_renleria_orange);
        mSwipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.cl_main_bg);
        // Converts 2 dp to pixels for the current screen density before setting the avatar border.
        mUserIconView.setBorderWidth(DisplayUtil.dip2px(getContext(), 2f));
        mUserIconView.setBorderColor(Color.parseColor("#ffffff"));
    }


    @Override
    public void onRefresh() {
        // When offline the spinner that the swipe started is stopped here, because no load will
        // run to stop it.
        if (!NetWorkAvaliable.isNetworkAvailable(getContext())) {
            ToastUtil.badNetWork(getContext());
            mSwipeRefreshLayout.setRefreshing(false);
            return;
        }
        // While the first-load progress bar is still showing, the swipe spinner is dismissed so
        // only one indicator is visible; the reload still runs.
        if (mProgressBarLoading.getVisibility() == View.VISIBLE) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        loadAffectionUserInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads at most once for each trip to the editor, because the flag is cleared right
        // after.
        if (needsRefresh) {
            loadAffectionUserInfo();
            needsRefresh = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (userInfoSubscription != null) {
            userInfoSubscription.unsubscribe();
        }
        if (scheduleCountSubscription != null) {
            scheduleCountSubscription.unsubscribe();
        }
    }

    @Override
    public void freshFragment() {

    }

    /**
     * Returns with nothing done while info is null, which is the case until a profile that reports
     * data has been bound.
     */
    public void toMyData(WebUrlData info) {
        if (info == null) {
            return;
        }
        Intent intent = new Intent(getContext(), MyDataActivity.class);
        intent.putExtra(MyDataActivity.webViewUrlKey, info);
        getContext().startActivity(intent);

    }

    public void toRecord() {
        // An empty or null link means no record was bound, so the tap does nothing.
        if (TextUtils.isEmpty(recordLink)) {
            return;
        }
        // The share title uses the name currently displayed, so it holds whatever bindUserInfo
        // last set, or the layout's text before any load.
        String title = StringUtil.getStringId(R.string.record_share_title, mUserNameTextView.getText().toString());
        String desc = StringUtil.getStringId(R.string.record_share_content);
        // The share info is set before the browser opens, so the browser page has it ready for
        // sharing.
        ShareContentManager.getInstance().setCommonShareInfo(title, desc, recordLink);
        getContext().startActivity(WebBrowserActivity.newIntent(getContext(), recordLink, 3, StringUtil.getStringId(R.string.my_record)));
    }

    public void toWork() {
        if (TextUtils.isEmpty(workerLink)) {
            return;
        }
        // The displayed name fills both the share title and the description.
        String name = mUserNameTextView.getText().toString();
        String title = StringUtil.getStringId(R.string.referee_share_title, name);
        String desc = StringUtil.getStringId(R.string.referee_share_content, name);
        ShareContentManager.getInstance().setCommonShareInfo(title, desc, workerLink);
        getContext().startActivity(WebBrowserActivity.newIntent(getContext(), workerLink, 3, StringUtil.getStringId(R.string.my_referee)));
    }

    /**
     * Fills every profile view from one result. hideLoading runs before the null check, so a null
     * result still clears the indicators and leaves the earlier content on screen.
     */
    private void bindUserInfo(UserNewInfo result) {
        hideLoading();
        if (result == null)
            return;
        // Both the disk and memory caches are skipped, so each reload fetches the avatar again
        // instead of showing a cached copy; the default circle image covers loading and errors.
        Glide.with(getContext())
                .load(LogoUrls.compress140_OrDef(result.getHeadPath(), R.drawable.head_default_circle))
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .placeholder(R.drawable.head_default_circle)
                .error(R.drawable.head_default_circle)
                .into(mUserIconView);


        mAttentionTextView.setText(String.valueOf(result.getFriendsCount()));
        mFansTextView.setText(String.valueOf(result.getFollowersCount()));
        // The nickname is preferred, then the user name, then an empty string; for example, an
        // empty nickname with the user name "li" shows "li".
        if (TextUtils.isEmpty(result.getUserNickName())) {
            mUserNameTextView.setText(!TextUtils.isEmpty(result.getUserName()) ? result.getUserName() : "");
        } else {
            mUserNameTextView.setText(result.getUserNickName());
        }


        if (result.getRoleTags() != null && result.getRoleTags().size() > 0) {
            // The container is emptied first, so a reload rebuilds the tags instead of adding
            // duplicates.
            mUserTagContainer.removeAllViews();
            for (int i = 0; i < result.getRoleTags().size(); i++) {
                UserRoleTag userRoleTag = result.getRoleTags().get(i);

                TextView mTextView = new TextView(getContext());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Only tags after the first get a left margin, so three tags get margins of 0,
                // dp_6 and dp_6, with no gap before the first tag.
                if (i > 0) {
                    layoutParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.dp_6);
                }
                mTextView.setLayoutParams(layoutParams);
                mUserTagContainer.addView(mTextView);
                mTextView.setGravity(Gravity.CENTER);
                mTextView.setPadding(getResources().getDimensionPixelSize(R.dimen.dp_8),
                        getResources().getDimensionPixelSize(R.dimen.dp_1),
                        getResources().getDimensionPixelOffset(R.dimen.dp_8),
                        getResources().getDimensionPixelSize(R.dimen.dp_1));
                // getDimensionPixelSize already returns pixels, so the unit is COMPLEX_UNIT_PX to
                // avoid scaling the text size twice.
                mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_12));
                mTextView.setTextColor(getResources().getColor(R.color.renleria_common_color_white));
                mTextView.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.dp_5));
                // Type 1 gives the coach icon, label and cyan background; every other type gets
                // the judge style.
                if (userRoleTag.getType() == 1) {
                    Drawable drawable = getResources().getDrawable(R.drawable.ic_mine_coach);
                    // setCompoundDrawables draws nothing for a drawable without bounds, so the
                    // bounds are set to the drawable's minimum size first.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mTextView.setCompoundDrawables(drawable, null, null, null);
                    String format = getResources().getString(R.string.renleria_common_coach_label_text, userRoleTag.getName());
                    mTextView.setText(format);
                    mTextView.setBackgroundResource(R.drawable.rect_cyan_10_radius);
                } else {
                    Drawable drawable = getResources().getDrawable(R.drawable.ic_mine_judge);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mTextView.setCompoundDrawables(drawable, null, null, null);
                    String format = String.format(getResources().getString(R.string.renleria_common_judge_label_text), userRoleTag.getName());
                    mTextView.setText(format);
                    mTextView.setBackgroundResource(R.drawable.rect_silver_10_radius);
                }

            }
            mUserTagContainer.setVisibility(View.VISIBLE);
        } else {
            // With no tags the container is hidden and emptied, so tags from an earlier load do
            // not remain.
            mUserTagContainer.setVisibility(View.GONE);
            mUserTagContainer.removeAllViews();
        }

        // An empty sex gives ta_data, "men" gives he_data, and any other non-empty value gives
        // she_data; the chosen label goes into the heading and into the league, team and game
        // intents.
        if (TextUtils.isEmpty(result.getSex())) {
            currentUserSex = StringUtil.getStringId(R.string.ta_data);
        } else {
            if (TextUtils.equals(result.getSex(), "men")) {
                currentUserSex = StringUtil.getStringId(R.string.he_data);
            } else {
                currentUserSex = StringUtil.getStringId(R.string.she_data);
            }
        }
        mDataTextView.setText(StringUtil.getStringId(R.string.who_data_hint, currentUserSex));
        mGameNum.setText(StringUtil.getParentheses(StringUtil.getStringId(R.string.text_schedule), result.getScheduleCount()));
        mTeamNum.setText(StringUtil.getParentheses(StringUtil.getStringId(R.string.text_team), result.getTeamCount()));
        mLeagueNum.setText(StringUtil.getParentheses(StringUtil.getStringId(R.string.league_name_text), result.getLeagueCount()));

        // The link data is read only inside the three flag branches; each branch takes its own
        // link from it.
        LinkData linkData = result.getLinkData();

        if (result.isHasData()) {
            mMyData.setVisibility(View.VISIBLE);
            // Score, rebound and assist go into the three number views in that order.
            myDataLink = linkData.getData();
            UserRecord userData = result.getUserData();
            mNumberOne.setText(String.valueOf(userData.getScore()));
            mNumberTwo.setText(String.valueOf(userData.getRebound()));
            mNumThree.setText(String.valueOf(userData.getAssist()));
        }else {
            mMyData.setVisibility(View.GONE);
        }

        if (result.isHasRecord()) {
            recordLink = linkData.getRecord();
            mDataRecordLayout.setVisibility(View.VISIBLE);
            PlayerRecord playerRecord = result.getPlayerRecord();
            String matchTime = playerRecord.getMatchTime();
            int value = playerRecord.getValue();
            String tag = playerRecord.getName();
            String recordTeamName = playerRecord.getOpponentTeamName();
            // A record without a match time hides the section, but recordLink is already set at
            // that point.
            if (!TextUtils.isEmpty(matchTime)) {
                mHighestRecordDescTextView.setText(StringUtil.setMostValue(matchTime, value, tag, recordTeamName));
            } else {
                mDataRecordLayout.setVisibility(View.GONE);
            }
        }else {
            mDataRecordLayout.setVisibility(View.GONE);
        }

        if (result.isWorker()) {
            mConferenceLayout.setVisibility(View.VISIBLE);
            workerLink = linkData.getWorker();
            WorkerStatistics workerStatistics = result.getWorkerStatistics();
            String conferenceTime = workerStatistics.getStartTime();
            int conferenceNums = workerStatistics.getCount();
            // As with the record section, an empty start time hides the referee section, while
            // workerLink stays set.
            if (!TextUtils.isEmpty(conferenceTime)) {
                mConferenceDescTextView.setText(StringUtil.setConference(conferenceTime, conferenceNums));
            } else {
                mConferenceLayout.setVisibility(View.GONE);
            }
        }else {
            mConferenceLayout.setVisibility(View.GONE);
        }

        // The bottom container is hidden only when all three sections are hidden; for example,
        // data hidden, record hidden and referee shown keeps it visible.
        if (mMyData.getVisibility() == View.GONE && mDataRecordLayout.getVisibility() == View.GONE && mConferenceLayout.getVisibility() == View.GONE) {
            mBottomContentLayouot.setVisibility(View.GONE);
        }else {
            mBottomContentLayouot.setVisibility(View.VISIBLE);

        }

    }
}
