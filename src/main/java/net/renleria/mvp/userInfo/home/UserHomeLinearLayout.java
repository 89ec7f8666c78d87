/*
 * Renders one user's profile page as a custom LinearLayout and routes its clicks to a
 * UserHomePresenter. After inflation, onFinishInflate binds the child views, installs the toolbar
 * as the activity's action bar, creates the progress dialog and hooks the app bar offset listener.
 * setPresenter must run before clicks or refresh do anything. setData fills the header, role tags,
 * body stats, follow buttons and bottom sections from a UserNewInfo, and keeps the head path, data
 * label and links that the click handler later passes to the presenter. Follow and unfollow clicks
 * show the dialog and call the presenter, whose result callbacks dismiss it and update the buttons
 * and fan count.
 */
package net.renleria.mvp.userInfo.home;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.hjq.toast.Toaster;

import java.text.SimpleDateFormat;
import java.util.Date;

import net.renleria.AppCompatBaseActivity;
import net.renleria.application.RenleriaApplication;
import net.renleria.assistant.R;
import net.renleria.biz.AccountBiz;
import net.renleria.common.Constants;
import net.renleria.mvp.base.BaseInterface;
import net.renleria.mvp.base.BasePresenter;
import net.renleria.network.pojo.authentication.AuthenticationAffectionItem;
import net.renleria.usermainpage.LinkData;
import net.renleria.usermainpage.PlayerRecord;
import net.renleria.usermainpage.UserNewInfo;
import net.renleria.usermainpage.UserRecord;
import net.renleria.usermainpage.UserRoleTag;
import net.renleria.usermainpage.WebUrlData;
import net.renleria.usermainpage.WorkerStatistics;
import net.renleria.util.AppBarStateChangeListener;
import net.renleria.util.DisplayUtil;
import net.renleria.util.LogoGlide;
import net.renleria.util.LogoUrls;
import net.renleria.util.StringUtil;
import net.renleria.util.TypefaceUtil;
import net.renleria.view.CircleImageView;
import net.renleria.view.CustomProgressDialog;
import net.renleria.view.SwipeRefreshLayoutStyle;
import net.renleria.view.WoaoEmptyView;

/**
 * Serves as the view half of the user home screen: it implements BaseInterface for the presenter
 * and acts as its own pull-to-refresh listener, so a swipe calls onRefresh.
 */
public class UserHomeLinearLayout extends LinearLayout implements BaseInterface, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.user_head_icon)
    public CircleImageView mUserHead;

    @BindView(R.id.who_data)
    public TextView mData;
    @BindView(R.id.user_name)
    public TextView mUserName;
    @BindView(R.id.user_sex)
    public ImageView mSexIcon;
    @BindView(R.id.user_introduce)
    public TextView mIntroduce;

    @BindView(R.id.ll_user_location)
    public LinearLayout mLlLocation;
    @BindView(R.id.user_location)
    public TextView mUserLocation;

    @BindView(R.id.ll_age_height_kg)
    public LinearLayout mLlAHK;
    @BindView(R.id.user_age)
    public TextView mAge;
    @BindView(R.id.user_height)
    public TextView mHeight;
    @BindView(R.id.user_kg)
    public TextView mKg;
    @BindView(R.id.user_sg)
    public TextView mSg;

    @BindView(R.id.user_game_num)
    public TextView mGameNum;
    @BindView(R.id.user_team_num)
    public TextView mTeamNum;
    @BindView(R.id.user_league_num)
    public TextView mLeagueNum;

    @BindView(R.id.user_fan_num)
    public TextView mFanNum;
    @BindView(R.id.user_friend_num)
    public TextView mFriendNum;

    @BindView(R.id.btn_add_friend)
    public Button mAddFriend;
    @BindView(R.id.btn_edit_apply)
    public TextView mEdit;
    @BindView(R.id.btn_cancel_friend)
    public Button mCancelFriend;

    @BindView(R.id.user_cancle_friend_icon)
    public ImageView mCancleIcon;
    @BindView(R.id.user_add_friend_icon)
    public ImageView mAddIcon;
    @BindView(R.id.user_share_icon)
    public ImageView mSave;


    @BindView(R.id.rl_fan_friend)
    public RelativeLayout mFanAndFriend;
    @BindView(R.id.ll_base_user_info)
    public LinearLayout mBaseInfoLayout;
    @BindView(R.id.ll_bottom_content_layout)
    public LinearLayout mBottomContent;


    @BindView(R.id.create_season_toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    public TextView mToolbarTitle;

    @BindView(R.id.ll_game_data)
    public LinearLayout mMyData;
    @BindView(R.id.num_one)
    public TextView mOne;
    @BindView(R.id.num_two)
    public TextView mTwo;
    @BindView(R.id.num_three)
    public TextView mNumThree;

    @BindView(R.id.ll_data_highest_record)
    public LinearLayout mLlRecord;
    @BindView(R.id.my_current_highest_record)
    public TextView mHighestRecord;

    @BindView(R.id.ll_user_conference)
    public LinearLayout mLlConference;
    @BindView(R.id.user_conference)
    public TextView mConference;

    @BindView(R.id.user_empty)
    public WoaoEmptyView mWoaoEmptyView;

    @BindView(R.id.swipe_refresh)
    public SwipeRefreshLayout mRefreshLayout;

    @BindView(R.id.user_tag_container)
    public LinearLayout mUserTagContainer;

    @BindView(R.id.user_app_bar_layout)
    public AppBarLayout mAppBarLayout;

    /**
     * Built in onFinishInflate; addFriend, dismiss and the follow/unfollow click branches all use
     * it, so they must only run after inflation has finished.
     */
    private CustomProgressDialog progressDialog;
    /**
     * Kept from the constructor because onFinishInflate casts it to AppCompatBaseActivity and
     * onBackClick casts it to Activity, so this view must be inflated inside such an activity.
     */
    private Context context;

    /**
     * Raw avatar path saved by setData; the head click only opens the large image when it is
     * non-empty.
     */
    private String headPath;
    /**
     * Pronoun-style label chosen in setData from sex and ownership, passed to the presenter for
     * the team, league, schedule, fan and friend screens.
     */
    private String dataLabel;
    /**
     * Links taken from the profile's LinkData; each is set only when its section is shown, and the
     * matching click is ignored while it is empty.
     */
    private String workerLink;
    private String recordLink;

    /**
     * Stats link for the game data block, set only when the profile has data; the data click does
     * nothing while it is null.
     */
    private WebUrlData webUrlData;

    /**
     * Null until setPresenter is called; click and onRefresh return early while it is null.
     */
    public UserHomePresenter presenter;

    /**
     * Both constructors only store the context; view binding waits for onFinishInflate, so no
     * bound field may be touched here.
     */
    public UserHomeLinearLayout(Context context) {
        super(context);
        this.context = context;
    }

    public UserHomeLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Rebuilds the whole page from one profile. The Activity argument shadows the context field
     * and is used only for the destroyed check; views built here use the field. Sections are shown
     * or hidden by visibility, so calling it again after a refresh overwrites the previous state.
     */
    @SuppressLint("SetTextI18n")
    public void setData(UserNewInfo userDetailInfo, AuthenticationAffectionItem[] authenticationItems, Activity context) {

        // Stops before any Glide load or view update once the host activity is gone.
        if (context == null || context.isDestroyed()) {
            return;
        }

        headPath = userDetailInfo.getHeadPath();

        LogoGlide.
                user(userDetailInfo.getHeadPath())
                .into(mUserHead);

        // Counts are written as plain decimal strings because addFriend and removeFriend parse
        // this text back with Integer.parseInt.
        mFriendNum.setText(userDetailInfo.getFriendsCount() + "");
        mFanNum.setText(userDetailInfo.getFollowersCount() + "");

        // Nickname wins; the account name is the fallback, and an empty text is set when both are
        // empty so an older name is not left behind.
        if (TextUtils.isEmpty(userDetailInfo.getUserNickName())) {
            if (!TextUtils.isEmpty(userDetailInfo.getUserName())) {
                mUserName.setText(userDetailInfo.getUserName());
            } else {
                mUserName.setText("");
            }
        } else {
            mUserName.setText(userDetailInfo.getUserNickName());
        }


        // Old chips are removed first so a repeated setData does not append duplicates.
        if (userDetailInfo.getRoleTags() != null && userDetailInfo.getRoleTags().size() > 0) {
            mUserTagContainer.removeAllViews();

            for (int i = 0, roleTagsSize = userDetailInfo.getRoleTags().size(); i < roleTagsSize; i++) {
                UserRoleTag model = userDetailInfo.getRoleTags().get(i);

                TextView textView = new TextView(this.context);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                // Only chips after the first get a 6dp left margin, so tags are spaced apart
                // without indenting the row.
                if (i > 0) layoutParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.dp_6);

                textView.setLayoutParams(layoutParams);
                mUserTagContainer.addView(textView);
                textView.setGravity(Gravity.CENTER);
                textView.setPadding(getResources().getDimensionPixelSize(R.dimen.dp_8), getResources().getDimensionPixelSize(R.dimen.dp_1), getResources().getDimensionPixelOffset(R.dimen.dp_8), getResources().getDimensionPixelSize(R.dimen.dp_1));
                // The sp dimension is already converted to pixels by getDimensionPixelSize, so the
                // size is set in raw pixels to avoid scaling twice.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_12));
                textView.setTextColor(getResources().getColor(R.color.renleria_common_color_white));
                textView.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.dp_5));

                Drawable drawable;
                //role type 1 为教练，否则为裁判
                if (model.getType() == 1) {
                    drawable = getResources().getDrawable(R.drawable.ic_mine_coach);
                    // setCompoundDrawables draws with the drawable's own bounds, so they are set
                    // to its minimum size first or the icon would not appear.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    textView.setCompoundDrawables(drawable, null, null, null);
                    textView.setText(getResources().getString(R.string.renleria_common_coach_label_text, model.getName()));
                    textView.setBackgroundResource(R.drawable.rect_cyan_10_radius);
                } else {
                    drawable = getResources().getDrawable(R.drawable.ic_mine_judge);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    textView.setCompoundDrawables(drawable, null, null, null);
                    textView.setText(String.format(getResources().getString(R.string.renleria_common_judge_label_text), model.getName()));
                    textView.setBackgroundResource(R.drawable.rect_silver_10_radius);
                }
            }

            mUserTagContainer.setVisibility(VISIBLE);
        } else {
            mUserTagContainer.setVisibility(GONE);
            mUserTagContainer.removeAllViews();
        }

        // Runs after the name branch above so the collapsed toolbar shows the same name that was
        // just chosen.
        mToolbarTitle.setText(mUserName.getText());

        // With no sex the neutral label is used, even for the user's own page; with a sex, "men"
        // picks the male label, anything else the female one, and the own-account check then
        // overrides either.
        if (TextUtils.isEmpty(userDetailInfo.getSex())) {
            mSexIcon.setVisibility(View.INVISIBLE);
            dataLabel = StringUtil.getStringId(R.string.ta_data);
        } else {
            mSexIcon.setVisibility(View.VISIBLE);
            if (TextUtils.equals(userDetailInfo.getSex(), "men")) {
                mSexIcon.setImageResource(R.drawable.ic_sex_man);
                dataLabel = StringUtil.getStringId(R.string.he_data);
            } else {
                mSexIcon.setImageResource(R.drawable.ic_sex_woman);
                dataLabel = StringUtil.getStringId(R.string.she_data);
            }
            // User id is turned into a string to compare with the stored current id, which is held
            // as text.
            if (TextUtils.equals(userDetailInfo.getUserId() + "", AccountBiz.queryCurrentUserId())) {
                dataLabel = StringUtil.getStringId(R.string.me_data);
            }
        }


        mData.setText(StringUtil.getStringId(R.string.who_data_hint, dataLabel));

        if (TextUtils.isEmpty(userDetailInfo.getActiveCode2())) {
            mIntroduce.setVisibility(View.GONE);
        } else {
            mIntroduce.setVisibility(VISIBLE);
            mIntroduce.setText(userDetailInfo.getActiveCode2());
        }


        if (TextUtils.isEmpty(userDetailInfo.getLocation())) {
            mLlLocation.setVisibility(View.GONE);
        } else {
            mLlLocation.setVisibility(View.VISIBLE);

            mUserLocation.setText(userDetailInfo.getLocation());
        }

        // Shown first, then hidden if any of birthday, height, weight or position is missing, so
        // the row appears only when all four are present; fields that are present still get their
        // text set.
        mLlAHK.setVisibility(VISIBLE);
        if (TextUtils.isEmpty(userDetailInfo.getBirthday())) {
            mLlAHK.setVisibility(View.GONE);
        } else {
            try {
                // A birthday that does not parse as yyyy-MM-dd lands in the catch and hides the
                // row instead of showing a wrong age.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                Date date = dateFormat.parse(userDetailInfo.getBirthday());
                int age = Constants.getAge(date);
                mAge.setText(age + StringUtil.getStringId(R.string.age));
            } catch (Exception e) {
                mLlAHK.setVisibility(View.GONE);
            }

        }
        if (userDetailInfo.getHeight() == 0) {
            mLlAHK.setVisibility(View.GONE);
        } else {
            mHeight.setText(userDetailInfo.getHeight() + "cm");

        }
        if (userDetailInfo.getWeight() == 0) {
            mLlAHK.setVisibility(View.GONE);
        } else {
            mKg.setText(userDetailInfo.getWeight() + "kg");
        }

        if (TextUtils.isEmpty(userDetailInfo.getPosition())) {
            mLlAHK.setVisibility(View.GONE);
        } else {
            mSg.setText(userDetailInfo.getPosition());
        }


        mGameNum.setText(StringUtil.getParentheses(StringUtil.getStringId(R.string.text_schedule), userDetailInfo.getScheduleCount()));
        mTeamNum.setText(StringUtil.getParentheses(StringUtil.getStringId(R.string.text_team), userDetailInfo.getTeamCount()));
        mLeagueNum.setText(StringUtil.getParentheses(StringUtil.getStringId(R.string.league_name_text), userDetailInfo.getLeagueCount()));

        // Button rules: a visitor without an account sees follow; a null follow flag or a matching
        // entry in authenticationItems shows the edit button; otherwise the follow flag picks
        // unfollow or follow.
        if (!AccountBiz.checkIfExistCurrentAccount()) {
            mAddFriend.setVisibility(VISIBLE);
            mEdit.setVisibility(View.GONE);
            mCancelFriend.setVisibility(GONE);
        } else {
            if (userDetailInfo.getFollowed() == null) {
                mAddFriend.setVisibility(View.GONE);
                mEdit.setVisibility(View.VISIBLE);
                mCancelFriend.setVisibility(View.GONE);
            } else {

                // 检测自己是否认证
                boolean isAuthenticated = false;
                // Scans for an item whose user id equals this profile's id; a null array counts as
                // no match.
                if (authenticationItems != null) {
                    for (AuthenticationAffectionItem affectionItem : authenticationItems) {
                        if (affectionItem.getUserId() == userDetailInfo.getUserId()) {
                            isAuthenticated = true;
                            break;
                        }
                    }
                }
                if (isAuthenticated) {
                    mAddFriend.setVisibility(View.GONE);
                    mEdit.setVisibility(View.VISIBLE);
                    mCancelFriend.setVisibility(View.GONE);

                } else {
                    // getFollowed is null-checked above, so unboxing it here cannot hit a null.
                    if (userDetailInfo.getFollowed()) {
                        mAddFriend.setVisibility(View.GONE);
                        mEdit.setVisibility(View.GONE);
                        mCancelFriend.setVisibility(VISIBLE);
                    } else {
                        mAddFriend.setVisibility(VISIBLE);
                        mEdit.setVisibility(View.GONE);
                        mCancelFriend.setVisibility(View.GONE);
                    }
                }

            }
        }

        // Dereferenced without a null check in each branch below, so the profile must carry link
        // data whenever hasData, hasRecord or worker is true.
        LinkData links = userDetailInfo.getLinkData();

        if (userDetailInfo.isHasData()) {
            mMyData.setVisibility(VISIBLE);
            webUrlData = links.getData();
            UserRecord record = userDetailInfo.getUserData();

            mOne.setText(record.getScore() + "");
            mTwo.setText(record.getRebound() + "");
            mNumThree.setText(record.getAssist() + "");
        } else {
            mMyData.setVisibility(View.GONE);
        }

        if (userDetailInfo.isHasRecord()) {
            recordLink = links.getRecord();
            mLlRecord.setVisibility(VISIBLE);
            PlayerRecord playerRecord = userDetailInfo.getPlayerRecord();
            String time = playerRecord.getMatchTime();
            int value = playerRecord.getValue();
            String type = playerRecord.getName();
            String name = playerRecord.getOpponentTeamName();
            // A record with an empty match time is hidden even when the hasRecord flag is set.
            if (!TextUtils.isEmpty(time)) {
                mHighestRecord.setText(StringUtil.setMostValue(time, value, type, name));
            } else {
                mLlRecord.setVisibility(View.GONE);
            }
        } else {
            mLlRecord.setVisibility(View.GONE);
        }

        if (userDetailInfo.isWorker()) {
            mLlConference.setVisibility(VISIBLE);
            workerLink = links.getWorker();
            WorkerStatistics worker = userDetailInfo.getWorkerStatistics();
            String startTime = worker.getStartTime();
            int count = worker.getCount();
            // Same rule as the record: an empty start time hides the section.
            if (!TextUtils.isEmpty(startTime)) {
                mConference.setText(StringUtil.setConference(startTime, count));
            } else {
                mLlConference.setVisibility(View.GONE);
            }
        } else {
            mLlConference.setVisibility(View.GONE);
        }

        // The bottom container is hidden only when all three sections above ended up GONE; one
        // visible section keeps it shown.
        if (mMyData.getVisibility() == GONE && mLlRecord.getVisibility() == GONE && mLlConference.getVisibility() == GONE) {
            mBottomContent.setVisibility(GONE);
        } else {
            mBottomContent.setVisibility(VISIBLE);
        }
    }

    /**
     * 关注
     */
    public void addFriend() {
        progressDialog.dismiss();
        mAddFriend.setVisibility(GONE);
        mCancelFriend.setVisibility(VISIBLE);
        // The compact toolbar icon is swapped only if the add icon is currently showing, which
        // happens only after the app bar has scrolled far enough.
        if (mAddIcon.getVisibility() == VISIBLE) {
            mAddIcon.setVisibility(GONE);
            mCancleIcon.setVisibility(VISIBLE);
        }
        // Relies on mFanNum holding the integer text written by setData; for example "12" becomes
        // "13".
        int fanNum = Integer.parseInt(mFanNum.getText().toString());
        mFanNum.setText((fanNum + 1) + "");
    }

    /**
     * 关注失败
     */
    public void addFriendFail() {
        // Only closes the dialog and shows a toast; buttons and counts stay as they were.
        dismiss();
        Toaster.show(R.string.addfriend_fail);
    }

    @OnClick({R.id.ll_user_friend, R.id.ll_user_fan,
            R.id.btn_edit_apply, R.id.btn_add_friend,
            R.id.user_my_team, R.id.user_my_league, R.id.user_main_my_game, R.id.user_share_icon,
            R.id.btn_cancel_friend, R.id.user_cancle_friend_icon, R.id.user_add_friend_icon,
            R.id.user_head_icon, R.id.ll_user_conference, R.id.ll_data_highest_record, R.id.ll_game_data})
    public void click(View v) {
        // Clicks before setPresenter are dropped, including follow clicks that would otherwise
        // open the progress dialog.
        if (presenter == null) {
            return;
        }

        switch (v.getId()) {
            case R.id.user_add_friend_icon:
            case R.id.btn_add_friend:
                // Returns without showing the dialog when the account check returns true.
                if (AccountBiz.checkIfExistCurrentAccountToLogin(context)) return;
                progressDialog.setMessage(StringUtil.getStringId(R.string.addfriend_dialog));
                progressDialog.show();
                presenter.addFriend();
                break;

            case R.id.user_cancle_friend_icon:
            case R.id.btn_cancel_friend:
                progressDialog.setMessage(StringUtil.getStringId(R.string.removefriend_dialog));
                progressDialog.show();
                presenter.removeFriend();
                break;

            case R.id.user_share_icon:
                presenter.share();
                break;

            case R.id.btn_edit_apply:
                presenter.editUserInfo();
                break;

            case R.id.user_my_league:
                // The three navigation targets receive the same dataLabel that setData used for
                // the page heading.
                presenter.toUserLeague(dataLabel);
                break;
            case R.id.user_my_team:
                presenter.toUserTeam(dataLabel);
                break;
            case R.id.user_main_my_game:
                presenter.loadScheduleCount(dataLabel);
                break;
            case R.id.user_head_icon:
                if (!TextUtils.isEmpty(headPath)) {
                    // The stored path goes through LogoUrls.handleImageUrl before being handed to
                    // the presenter.
                    presenter.toBig(LogoUrls.handleImageUrl(headPath));
                }
                break;
            case R.id.ll_user_conference:
                if (!TextUtils.isEmpty(workerLink)) {
                    // The title passed along is the name currently shown, as chosen by setData's
                    // nickname fallback.
                    presenter.toWork(workerLink, mUserName.getText().toString());
                }
                break;
            case R.id.ll_data_highest_record:
                if (!TextUtils.isEmpty(recordLink)) {
                    presenter.toRecord(recordLink, mUserName.getText().toString());
                }
                break;
            case R.id.ll_game_data:
                if (webUrlData != null) {
                    presenter.toMyData(webUrlData);
                }
                break;
            case R.id.ll_user_fan:
                presenter.toFan(dataLabel);
                break;
            case R.id.ll_user_friend:
                presenter.toFriend(dataLabel);
                break;
        }

    }


    @Override
    public void setPresenter(BasePresenter presenter) {
        // Casts to UserHomePresenter, so any other BasePresenter type throws ClassCastException
        // here.
        this.presenter = (UserHomePresenter) presenter;
    }

    /**
     * Both helpers forward to the empty view: one marks it as failed, the other re-initialises it
     * with the given context.
     */
    public void setLoadFail() {
        mWoaoEmptyView.setLoadFail();
    }

    public void reInit(Context context) {
        mWoaoEmptyView.reInit(context);
    }

    /**
     * Shared by the result callbacks; assumes onFinishInflate has created the dialog.
     */
    public void dismiss() {
        progressDialog.dismiss();
    }

    /**
     * 取消关注成功
     */
    public void removeFriend() {
        dismiss();
        mAddFriend.setVisibility(VISIBLE);
        mCancelFriend.setVisibility(GONE);
        // The compact icons swap only if the cancel icon is showing, so a fully expanded header
        // gets no stray icon.
        if (mCancleIcon.getVisibility() == VISIBLE) {
            mCancleIcon.setVisibility(GONE);
            mAddIcon.setVisibility(VISIBLE);

        }

        // Decrements but never goes below zero: "5" becomes "4", while "0" stays "0".
        int fanNum = Integer.parseInt(mFanNum.getText().toString());
        if (fanNum > 0) {
            mFanNum.setText((fanNum - 1) + "");
        } else {
            mFanNum.setText("0");
        }

    }

    /**
     * 失败
     */
    public void removeFriendFail() {
        dismiss();
        Toaster.show(R.string.removefriend_fail);
    }


    /**
     * Hands the presenter this layout itself as the view it manages.
     */
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // Must run first: every @BindView field is null until this call, and all later lines here
        // use them.
        ButterKnife.bind(this);

        // The title is blanked so only the custom mToolbarTitle view shows the name.
        mToolbar.setTitle("");
        ((AppCompatBaseActivity) context).setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.drawable.ic_back);
        mToolbar.setNavigationOnClickListener(this::onBackClick);

        mWoaoEmptyView.setOnClickListener(this::onEmptyViewClick);

        mOne.setTypeface(TypefaceUtil.get(RenleriaApplication.context()));
        mTwo.setTypeface(TypefaceUtil.get(RenleriaApplication.context()));
        mNumThree.setTypeface(TypefaceUtil.get(RenleriaApplication.context()));

        // Non-cancelable and not dismissed by outside taps, so it stays up until a result callback
        // calls dismiss.
        progressDialog = CustomProgressDialog.createDialog(getContext(), false);
        progressDialog.setCanceledOnTouchOutside(false);

        // Pull-to-refresh calls onRefresh; onStateChanged below turns it on only while the app bar
        // is fully expanded.
        mRefreshLayout.setOnRefreshListener(this);

        SwipeRefreshLayoutStyle.uinify(mRefreshLayout);

        mUserHead.setBorderWidth(DisplayUtil.dip2px(context, 2));
        mUserHead.setBorderColor(Color.parseColor("#ffffff"));

        // Drives the collapse effects: toolbar background, the compact follow icon and the toolbar
        // name, all from the app bar's pixel offset.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {

            @Override
            public void onOffsetChanged(State state, float offsetPercent, int offsetPixel) {
                // scrollOffset holds the offset from the previous callback, written at the end, so
                // a repeat of the same position does nothing.
                if (scrollOffset == offsetPixel) {
                    return;
                }

                // Fully expanded and collapsed states are handled by onStateChanged, which sets
                // the background directly.
                if (state == State.EXPANDED || state == State.COLLAPSED) {
                    // NO-OP
                } else {
                    // Example: toolbar 168px, 26dp margin 78px, 102dp header 306px gives offset
                    // 60. Below 60px of scroll alpha is 1. With a 72px icon offsetAlpha is 48 and
                    // alphaEnd 108, so at 84px alpha is (108-84)/48 = 0.5, and past 108px it is 0.
                    int toolbarHeight = mToolbar.getHeight();
                    int toolbarNameMarginHeight = DisplayUtil.dip2px(getContext(), 26);
                    int headerHeight = DisplayUtil.dip2px(getContext(), 102);
                    int offset = headerHeight - toolbarHeight - toolbarNameMarginHeight;
                    float toolbarAlpha = 0.0f;
                    if (Math.abs(offsetPixel) < offset) {
                        toolbarAlpha = 1.0f;
                    } else {
                        // 以标题栏居中时滚动
                        int offsetAlpha = (toolbarHeight - mToolbar.getNavigationIcon().getIntrinsicHeight()) / 2;
                        int alphaEnd = offset + offsetAlpha;
                        if (Math.abs(offsetPixel) <= alphaEnd) {
                            toolbarAlpha = (float) (alphaEnd - Math.abs(offsetPixel)) / (float) offsetAlpha;
                        }
                    }
                    // Any non-zero alpha clears the background; only exactly 0 draws the toolbar
                    // image.
                    setToolbarBackground(toolbarAlpha);

                    // While the empty view is up, only the background changes; the icon and title
                    // are left alone.
                    if (mWoaoEmptyView.getVisibility() == VISIBLE) {
                        return;
                    }

                    // 8dp of extra scroll the toolbar name waits for before it starts sliding in.
                    int addBtnScorrllY = DisplayUtil.dip2px(getContext(), 8);

                    // Icon and name animate only once the toolbar background is drawn. The follow
                    // icon is skipped when the edit button is showing, since there is then no
                    // follow action to mirror.
                    if (toolbarAlpha == 0.0f) {
                        if (mEdit.getVisibility() == GONE) {
                            updateFriendIcons(offsetPixel, toolbarHeight, toolbarNameMarginHeight, offset);
                        }

                        updateToolbarTitle(offsetPixel, toolbarHeight, offset, addBtnScorrllY);
                    }
                }

                // Back at the top both compact icons are hidden, whatever the slide logic left
                // them as.
                if (offsetPixel == 0) {
                    mAddIcon.setVisibility(GONE);
                    mCancleIcon.setVisibility(GONE);
                }

                scrollOffset = offsetPixel;
            }

            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // Pull-to-refresh works only when the header is fully expanded, so a downward
                // swipe mid-collapse scrolls the app bar instead of refreshing.
                if (state == State.EXPANDED) {
                    mRefreshLayout.setEnabled(true);
                    setToolbarBackground(1.0f);
                } else if (state == State.COLLAPSED) {
                    mRefreshLayout.setEnabled(false);
                    setToolbarBackground(0.0f);
                } else {
                    mRefreshLayout.setEnabled(false);
                }
            }

        });

    }

    /**
     * Closes the host activity; the cast assumes the context is an Activity, which onFinishInflate
     * already requires.
     */
    private void onBackClick(View view) {
        ((Activity) context).finish();
    }

    /**
     * Tapping the empty view retries the load through onRefresh.
     */
    private void onEmptyViewClick(View view) {
        onRefresh();
    }

    /**
     * Restores the profile sections hidden by showEmptyView and stops the refresh spinner.
     */
    public void hideEmptyView() {
        if (mWoaoEmptyView != null) {
            mRefreshLayout.setRefreshing(false);
            mWoaoEmptyView.setVisibility(GONE);
            mBottomContent.setVisibility(VISIBLE);
            mBaseInfoLayout.setVisibility(VISIBLE);
            mFanAndFriend.setVisibility(VISIBLE);
        }
    }

    /**
     * Uses INVISIBLE for the base info and fan/friend rows so they keep their space in the header,
     * while the bottom content is removed entirely.
     */
    public void showEmptyView() {

        if (mWoaoEmptyView != null) {
            mRefreshLayout.setRefreshing(false);
            mWoaoEmptyView.setVisibility(VISIBLE);
            mBottomContent.setVisibility(GONE);
            mBaseInfoLayout.setVisibility(INVISIBLE);
            mFanAndFriend.setVisibility(INVISIBLE);
        }

    }

    @Override
    public void onRefresh() {
        // The spinner is stopped straight after asking the presenter for data; the result arrives
        // later through setData or the empty-view methods.
        if (presenter != null) {
            presenter.getUserInfo();
            mRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Zero means collapsed: the toolbar gets its image background and a zero-duration animation
     * sets alpha to 1 at once. Any other value hides the title and the add icon and removes the
     * background.
     */
    public void setToolbarBackground(float toolbarAlpha) {
        if (toolbarAlpha == 0.0f) {
            mToolbar.setBackgroundResource(R.drawable.user_bg);
            mToolbar.animate()
                    .alpha(1.0f)
                    .setDuration(0)
                    .setInterpolator(new LinearInterpolator())
                    .start();
        } else {
            mToolbarTitle.setVisibility(GONE);
            mAddIcon.setVisibility(GONE);
            mToolbar.setBackground(null);
        }
    }


    /**
     * Hides the icon until the scroll passes addBtnScrollY, then slides it up by setting
     * translationY from its full offset (icon height plus top margin) down to 0.
     */
    private void updateIconVisibility(ImageView changeView, int currentOffset, int titleHeight, int addBtnScrollY) { // 关注和取消关注图标
        if (Math.abs(currentOffset) < addBtnScrollY) {
            changeView.setVisibility(GONE);
        } else {
            changeView.setVisibility(VISIBLE);
            int icon         = changeView.getHeight();
            int iconMarginTop = (titleHeight - icon) / 2;
            int offset       = icon + iconMarginTop;
            // Example: threshold 165px, icon 72px, titleHeight 168 gives margin 48 and offset 120.
            // At 225px alpha is 60/120 = 0.5 and translationY is 60; from 285px on alpha is 1 and
            // the icon rests at 0.
            float alpha      = Math.abs(currentOffset) >= offset + addBtnScrollY ? 1.0f : (float) (Math.abs(currentOffset) - addBtnScrollY) / offset;
            animateTranslationY(changeView, offset - (offset * alpha));
        }
    }

    /**
     * Mirrors whichever big button is visible: follow gets the add icon, unfollow the cancel icon,
     * and neither gets none. The other icon is always hidden.
     */
    private void updateFriendIcons(int currentOffset, int toolbarHeight, int addBtnHeight, int addBtnScrollY) { // 关注和取消关注图标
        // 待关注和已关注图标只显示一个
        if (mAddFriend.getVisibility() == VISIBLE) {
            ImageView changeView     = mAddIcon;
            mCancleIcon.setVisibility(GONE);
            // Threshold = name margin + half the gap between the fan/friend row and the button +
            // offset. Example: 78 + (150-96)/2 + 60 = 165px.
            updateIconVisibility(changeView, currentOffset, toolbarHeight, addBtnHeight + (mFanAndFriend.getHeight() - mAddFriend.getHeight()) / 2 + addBtnScrollY);
        } else if (mCancelFriend.getVisibility() == VISIBLE) {
            ImageView changeView     = mCancleIcon;
            mAddIcon.setVisibility(GONE);
            updateIconVisibility(changeView, currentOffset, toolbarHeight, addBtnHeight +(mFanAndFriend.getHeight() - mCancelFriend.getHeight()) / 2 + addBtnScrollY);
        } else {
            mAddIcon.setVisibility(GONE);
            mCancleIcon.setVisibility(GONE);
        }
    }

    /**
     * Keeps the name invisible until the scroll passes the avatar height plus titleStart, then
     * slides it up into the toolbar the same way as the follow icon.
     */
    private void updateToolbarTitle(int currentOffset, int toolbarHeight, int addBtnHeight, int addBtnScrollY) { // 标题栏用户名
        int titleStart = addBtnHeight + addBtnScrollY;
        if (Math.abs(currentOffset) < mUserHead.getHeight() + titleStart) {
            mToolbarTitle.setVisibility(View.INVISIBLE);
        } else {
            mToolbarTitle.setVisibility(VISIBLE);
            int title         = mToolbarTitle.getHeight();
            int titleMarginTop     = (toolbarHeight - title) / 2;
            int offset        = title + titleMarginTop;
            // Example with offset 60, 8dp = 24px and a 240px avatar: invisible below 324px. A 60px
            // title in a 168px toolbar gives offset 114, so at 381px alpha is 0.5 and it is fully
            // in place from 438px.
            float alpha       = Math.abs(currentOffset) >= addBtnHeight + offset + addBtnScrollY + mUserHead.getHeight() ? 1.0f : (float) (Math.abs(currentOffset) - (titleStart + mUserHead.getHeight())) / offset;

            Toolbar.LayoutParams layoutParams = (Toolbar.LayoutParams) mToolbarTitle.getLayoutParams();
            // A right margin of half the leftover width centres the title horizontally in the
            // toolbar, whatever the navigation icon takes on the left.
            layoutParams.rightMargin = (getWidth() - mToolbarTitle.getWidth()) / 2;
            mToolbarTitle.setLayoutParams(layoutParams);

            animateTranslationY(mToolbarTitle, offset - (offset * alpha));
        }
    }

    private boolean animating;

    /**
     * Uses a zero-duration animation, so the translation is applied at once; the listener sets
     * animating to true at start and back to false on end or cancel.
     */
    private void animateTranslationY(final View view, float currentOffset) {
        view.animate()
                .translationY(currentOffset)
                .setDuration(0)
                .setInterpolator(new LinearInterpolator())
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        animating = true;
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        animating = false;
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                        animating = false;
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                })
                .start();
    }

    private int scrollOffset;
}
