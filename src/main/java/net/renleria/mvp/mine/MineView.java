/*
 * Renders the signed-in user's profile screen and turns its taps into calls on MinePresenter.
 * onFinishInflate binds the views with ButterKnife and sets up pull-to-refresh, and
 * refreshLoginState switches between the logged-out panel and the logged-in panel. In the
 * logged-in case it asks the presenter for user info, which comes back through setData to fill in
 * the name, counts, role tags, link targets and prompts. The refreshOnResume flag and the
 * "need_refresh_mine_view" preference decide whether onResume or freshFragment reload the profile.
 * setPresenter must be called before any click does anything, and the preferences field must be
 * set before onResume or freshFragment run.
 */
package net.renleria.mvp.mine;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.yalantis.ucrop.UCrop;

import net.renleria.account.aty.AuthenticationIdentifyOperationActivity;
import net.renleria.account.dialog.ClaimDataSelectDialog;
import net.renleria.account.dialog.ClaimOrAppealDataRemindDialog;
import net.renleria.application.RenleriaApplication;
import net.renleria.assistant.R;
import net.renleria.biz.AccountBiz;
import net.renleria.manager.UmengManager;
import net.renleria.manager.UserOrPlayerInfoManager;
import net.renleria.mvp.base.BaseInterface;
import net.renleria.mvp.base.BasePresenter;
import net.renleria.network.pojo.authentication.AuthenticationAffectionItem;
import net.renleria.network.service.AuthenticationService;
import net.renleria.usermainpage.LinkData;
import net.renleria.usermainpage.UserNewInfo;
import net.renleria.usermainpage.UserRoleTag;
import net.renleria.usermainpage.WebUrlData;
import net.renleria.util.AppUtils;
import net.renleria.util.CLog;
import net.renleria.util.CropUtils;
import net.renleria.util.DisplayUtil;
import net.renleria.util.LogoUrls;
import net.renleria.util.NetWorkAvaliable;
import net.renleria.util.SharedPreferencesUtil;
import net.renleria.util.StringUtil;
import net.renleria.util.ToastUtil;
import net.renleria.view.CircleImageView;
import net.renleria.view.CustomProgressDialog;
import net.renleria.view.WoaoEmptyView;
import net.renleria.view.dialog.NormalDialog;

/**
 * Extends RelativeLayout so it can be inflated as the screen itself; BaseInterface supplies
 * getView, setPresenter and onActivityResult, and the refresh listener receives the swipe gesture.
 */
public class MineView extends RelativeLayout implements BaseInterface, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Stored by both constructors; the photo and crop paths cast it to FragmentActivity, so the
     * view must live in such an activity.
     */
    public Context context;
    /**
     * Set to true at the end of the swipe setup in onFinishInflate; freshFragment runs a full
     * initLoad only while it is still false.
     */
    public boolean initialized;
    /**
     * Together with the two links below, copied from the user's LinkData in setData; each stays
     * null until the first setData and is handed to the presenter by the matching click.
     */
    public WebUrlData dataUrl;
    public String recordLink;
    public String refereeLink;
    public String trainLink;
    /**
     * Last profile passed to setData; the claim-data path reads its user id to bind the data to
     * the user.
     */
    public UserNewInfo userInfo;
    /**
     * Set by clicks that leave for a screen which can change the profile (authentication, edit,
     * login); cleared in refreshLoginState's logged-in branch; onResume reloads while it is true.
     */
    public boolean refreshOnResume = false;
    @BindView(R.id.bind_phone_hint)
    public LinearLayout mBindPhone;
    /**
     * Filled from R.array.arr_gender in onFinishInflate and indexed by the integer the sex chooser
     * reports.
     */
    public String[] genders;
    @BindView(R.id.edit_user_login_nick_name)
    public EditText mNickName;

    /**
     * Latest avatar path, from getBgPic or setUploadUrl; the finish button refuses to submit while
     * it is empty.
     */
    public String headPath;
    public CustomProgressDialog progressDialog;
    public ClaimDataSelectDialog selectDialog;
    /**
     * Copied from the profile in setData; the value 1 makes the claim path show the review hint
     * instead of claiming.
     */
    public int cardStatus;


    @OnClick({R.id.user_main_authentication_identify, R.id.user_main_claim_data, R.id.user_main_authentication_affection,
            R.id.user_main_app_sliding_drawer_layout, R.id.user_photo_and_nick, R.id.user_edit_info,
            R.id.login_user_photo, R.id.tv_user_login_sex, R.id.btn_user_finish, R.id.bind_phone_hint,
            R.id.user_my_team, R.id.user_my_league, R.id.user_main_my_game, R.id.user_main_my_data,
            R.id.user_main_best_record, R.id.user_main_my_referee, R.id.user_main_head_attention,
            R.id.user_main_head_fans, R.id.btn_wx_login, R.id.login_other_way, R.id.edit_user_login_nick_name})
    public void onClick(View v) {
        // With no presenter every click is ignored, including the purely local nickname-cursor
        // case.
        if (presenter == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.user_main_authentication_identify:
                UmengManager.getInstance().onEvent(context, "A0301");
                presenter.toIdentifyAuthentication();
                refreshOnResume = true;
                break;
            case R.id.user_main_claim_data:
                UmengManager.getInstance().onEvent(context, "A0302");
                // When the login check returns true, the claim flow stops here before any network
                // call.
                if (isLoginRequired()) {
                    return;
                }
                // The query result drives one of four outcomes: a review toast, the remind dialog,
                // a direct claim for the user, or a selection dialog listing the user and the
                // children.
                AuthenticationService.getInstance().queryBindSelfChild()
                        .subscribe((body) -> {
                            // A state other than 1, or a missing object, ends the flow silently
                            // with nothing shown.
                            if (body.getState() != 1) {
                                return;
                            }
                            if (body.getObject() == null) {
                                return;
                            }
                            AuthenticationAffectionItem oneself = body.getObject().getOneself();
                            AuthenticationAffectionItem[] childrens = body.getObject().getChilds();
                            // No children: cardStatus 1 shows the review toast; otherwise a self
                            // record with no name opens the remind dialog, and a named self claims
                            // the data for the current user.
                            if (childrens == null || childrens.length == 0) {
                                if (cardStatus == 1) {
                                    ToastUtil.makeShortText(context, R.string.renleria_authentication_is_review_hint);
                                } else {
                                    if (oneself == null || TextUtils.isEmpty(oneself.getName())) {
                                        showRemindDialog();
                                    } else if (userInfo != null) {
                                        //我的数据直接绑定到自己
                                        presenter.toClaimData(userInfo.getUserId());
                                    }
                                }
                            } else {


                                // The old selection dialog is dismissed before a new one replaces
                                // it, so repeated taps never stack two dialogs.
                                if (selectDialog != null && selectDialog.isShowing()) {
                                    selectDialog.dismiss();
                                    selectDialog = null;
                                }

                                selectDialog = new ClaimDataSelectDialog(context, 1, 0, cardStatus, oneself, childrens);
                                selectDialog.show();
                            }

                        }, (throwable) -> {
                            // Failures are only logged, so the user sees no feedback when the
                            // query errors.
                            CLog.error("raytest", throwable.getMessage());
                        });
                break;
            case R.id.user_main_authentication_affection:
                UmengManager.getInstance().onEvent(context, "A0303");
                presenter.toAffectionAuthentication();
                refreshOnResume = true;
                break;
            case R.id.user_main_app_sliding_drawer_layout:
                if (isLoginRequired()) return;
                presenter.openDrawer();
                break;
            case R.id.user_edit_info:
            case R.id.user_photo_and_nick:
                presenter.toEdit();
                refreshOnResume = true;

                break;

            case R.id.login_user_photo:
                // The cast requires the hosting context to be a FragmentActivity; the chosen sex
                // comes back through the callback registered in onFinishInflate.
                UserOrPlayerInfoManager.getInstance().choicePhoto((FragmentActivity) context, 1);
                break;

            case R.id.tv_user_login_sex:
                UserOrPlayerInfoManager.getInstance().choiceSex(context);
                break;

            case R.id.edit_user_login_nick_name:
                mNickName.setCursorVisible(true);
                break;

            case R.id.btn_user_finish:

                // Submits only when the nickname is non-empty, passes AppUtils.isAllow and has at
                // least 4 characters; for example, "abc" has 3 and gets the allowed-nickname
                // toast. Sex and avatar are then checked in that order, and only the nickname is
                // sent.
                if (!TextUtils.isEmpty(mNickName.getText().toString()) && AppUtils.isAllow(mNickName.getText().toString()) && mNickName.getText().toString().length() >= 4) {

                    if (TextUtils.isEmpty(mSex.getText())) {
                        ToastUtil.makeShortText(context, R.string.chose_sex);
                        return;
                    }

                    if (TextUtils.isEmpty(headPath)) {
                        ToastUtil.makeShortText(context, R.string.toast_upload_icon);
                        return;
                    }


                    if (presenter != null) {
                        presenter.updateUserNickName(mNickName.getText().toString());
                    }
                } else {
                    ToastUtil.makeShortText(context, R.string.allow_nickname_hint);
                }


                break;

            case R.id.bind_phone_hint:
                presenter.toBindPhone();
                break;
            case R.id.user_my_team:
                if (isLoginRequired()) return;
                presenter.toTeam();
                break;

            case R.id.user_my_league:
                if (isLoginRequired()) return;
                presenter.toLeague();
                break;

            case R.id.user_main_my_game:
                if (isLoginRequired()) return;
                presenter.toMyGames();
                break;
            case R.id.user_main_my_data:
                if (isLoginRequired()) return;
                presenter.toData(dataUrl);
                break;

            case R.id.user_main_best_record:
                if (isLoginRequired()) return;
                // The displayed user name goes along with the record link; the same holds for the
                // referee share below.
                presenter.toRecord(recordLink, userName.getText().toString());
                break;

            case R.id.user_main_my_referee:
                if (isLoginRequired()) return;
                presenter.toRefereeShare(refereeLink, userName.getText().toString());
                break;

            case R.id.user_main_head_attention:
                presenter.toFollowers();
                break;

            case R.id.user_main_head_fans:
                presenter.toFans();


                break;

            case R.id.btn_wx_login:
                // The flag is raised before login starts, so onResume reloads the profile on
                // return.
                refreshOnResume = true;
                presenter.loginWithWeixin();
                break;

            case R.id.login_other_way:
                refreshOnResume = true;

                presenter.toOtherLogin();
                break;


        }

    }

    /**
     * Returns the account check's result; callers stop handling the click when it is true.
     */
    private boolean isLoginRequired() {
        return AccountBiz.checkIfExistCurrentAccountToLogin(context);
    }

    /**
     * Created on the first call to showRemindDialog and reused afterwards.
     */
    public ClaimOrAppealDataRemindDialog remindDialog;

    /**
     * Builds the dialog once; the show event is logged on every call, and the positive button
     * opens identity authentication with argument 0.
     */
    private void showRemindDialog() {
        if (remindDialog == null) {
            remindDialog = new ClaimOrAppealDataRemindDialog(context,
                    false,
                    new ClaimOrAppealDataRemindDialog.OnDialogBtnClick() {
                        @Override
                        public void onCancelBtnClick() {
                            UmengManager.getInstance().onEvent(context, "A0503");
                        }

                        @Override
                        public void onPositiveBtnClick() {
                            UmengManager.getInstance().onEvent(context, "A0502");
                            AuthenticationIdentifyOperationActivity.startAuthenticationIdentifyOperationActivity(context, 0);
                        }
                    });
        }
        UmengManager.getInstance().onEvent(context, "A0501");
        remindDialog.showDialog();
    }


    /**
     * Assigned only through setPresenter, which casts, so passing any other BasePresenter throws
     * ClassCastException.
     */
    public MinePresenter presenter;
    @BindView(R.id.user_tag_container)
    public LinearLayout mUserTagContainer;
    @BindView(R.id.user_has_auth_tag_view)
    public View mUserHasAuthTagView;
    @BindView(R.id.swipe_layout_view)
    public SwipeRefreshLayout swipeLayout;
    @BindView(R.id.user_feed_empty)
    public WoaoEmptyView mWoaoEmptyView;
    @BindView(R.id.progressBar1)
    public ProgressBar mProgressBar;
    @BindView(R.id.user_icon)
    public CircleImageView userIcon;
    @BindView(R.id.user_name)
    public TextView userName;
    @BindView(R.id.user_main_best_record) //最佳战绩
    public RelativeLayout mBestRecord;

    @BindView(R.id.user_main_my_data) //我的数据
    public RelativeLayout mClaimData;
    @BindView(R.id.version_red_icon)
    public ImageView mVersionIcon;

    @BindView(R.id.user_attention_num)
    public TextView attentionText;
    @BindView(R.id.user_fans_num)
    public TextView fansText;
    @BindView(R.id.user_game_num)
    public TextView userSchedule;
    @BindView(R.id.user_league_num)
    public TextView mLeague;

    @BindView(R.id.user_team_num)
    public TextView mTeam;


    @BindView(R.id.user_main_claim_data)
    public RelativeLayout mClaimLayout;

    @BindView(R.id.user_main_my_referee)
    public RelativeLayout mReferee;

    @BindView(R.id.login_user_photo)
    public CircleImageView mDilaogHead;

    @BindView(R.id.tv_user_login_sex)
    public TextView mSex;


    @BindView(R.id.mine_perfect_info_view)
    public RelativeLayout mPerfectView;

    @BindView(R.id.no_login_lay)
    public LinearLayout mLoginLayout;

    @BindView(R.id.user_main_authentication_identify)
    public View mAuthenticationIdentifyLayout;
    @BindView(R.id.user_main_authentication_affection)
    public View mAuthenticationAffectionLayout;

    @BindView(R.id.bind_wx_hint)
    public LinearLayout mBindWx;
    @BindView(R.id.mine_head_layout)
    public LinearLayout mHeadLayout;

    @BindView(R.id.userinfo_login_options)
    public LinearLayout mLoginOptions;

    /**
     * The fields marked with BindView stay null until onFinishInflate, which Android calls when
     * the view is inflated from XML.
     */
    public MineView(Context context) {
        super(context);
        this.context = context;
    }

    public MineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }


    @Override
    public View getView() {
        return this;
    }


    /**
     * Hides the empty view, shows the scroll content and also hides the profile-completion panel.
     */
    private void showContentView() {
        mWoaoEmptyView.setVisibility(GONE);
        swipeLayout.setVisibility(VISIBLE);
        hidePerfectInfoView();
    }

    /**
     * Logged out: hides the account sections and sizes the login panel to cover the header area.
     * Logged in: shows those sections and requests the user info, whose answer arrives in setData.
     */
    private void refreshLoginState() {
        if (!AccountBiz.checkIfExistCurrentAccount()) {
            mLoginLayout.setVisibility(VISIBLE);
            mLoginOptions.setVisibility(GONE);
            mAuthenticationIdentifyLayout.setVisibility(GONE);
            mAuthenticationAffectionLayout.setVisibility(GONE);
            mClaimLayout.setVisibility(GONE);
            // Posted so the heights are read after layout has measured the views; reading them
            // earlier could give 0.
            mLoginLayout.post(() -> {
                if (mLoginLayout == null) {
                    return;
                }
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mLoginLayout.getLayoutParams();
                // The height is the header plus each visible hint; for example, a 300px header, a
                // visible 60px WeChat hint and a hidden phone hint give 360px. The cast requires
                // the login panel's parent to be a FrameLayout.
                layoutParams.height = mHeadLayout.getHeight()
                        + (mBindWx.getVisibility() == VISIBLE ? mBindWx.getHeight() : 0)
                        + (mBindPhone.getVisibility() == VISIBLE ? mBindPhone.getHeight() : 0);
                mLoginLayout.setLayoutParams(layoutParams);
                mLoginLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            });
            swipeLayout.setRefreshing(false);
        } else {
            mAuthenticationIdentifyLayout.setVisibility(VISIBLE);
            mAuthenticationAffectionLayout.setVisibility(VISIBLE);
            mClaimLayout.setVisibility(VISIBLE);
            mLoginLayout.setVisibility(GONE);
            mLoginOptions.setVisibility(VISIBLE);
            // The progress bar is shown only when the swipe spinner is not already running, so the
            // two loading indicators never appear together.
            if (!swipeLayout.isRefreshing()) {
                mProgressBar.setVisibility(VISIBLE);
            }
            // Cleared before the request, so a later onResume reloads only if something raises the
            // flag or the preference again.
            refreshOnResume = false;
            if (presenter != null) {
                presenter.getUserInfo(AccountBiz.queryCurrentUserId());
            }
        }
    }

    /**
     * Runs from onFinishInflate after binding; it is the only place that marks the view as
     * initialized.
     */
    private void initSwipeLayout() {
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setColorSchemeResources(R.color.cl_renleria_orange);
        swipeLayout.setProgressBackgroundColorSchemeResource(R.color.cl_main_bg);
        initialized = true;
        userIcon.setBorderWidth(DisplayUtil.dip2px(context, 2f));
        userIcon.setBorderColor(Color.parseColor("#ffffff"));
    }

    @Override
    public void setPresenter(BasePresenter p) {
        this.presenter = (MinePresenter) p;
    }

    /**
     * Used when no network is found: the empty view replaces the content, and the phone hint and
     * completion panel are hidden.
     */
    private void showEmptyView() {
        mWoaoEmptyView.setVisibility(VISIBLE);
        swipeLayout.setVisibility(GONE);
        mBindPhone.setVisibility(GONE);
        hidePerfectInfoView();
    }

    /**
     * Asks the user to bind a phone; only the confirm button reaches the presenter, and cancel
     * does nothing.
     */
    public void bindPhone() {
        NormalDialog normalDialog = new NormalDialog(getContext(), StringUtil.getStringId(R.string.bind_phone_hint), StringUtil.getStringId(R.string.go_bind_phone_hint));
        normalDialog.showTimeDialog();
        normalDialog.setOnDialogClckListener(new NormalDialog.dialogClickListener() {
            @Override
            public void sureBtnClick() {
                if (presenter != null) {
                    presenter.toBindPhone();
                }
            }

            @Override
            public void negativeClick() {

            }
        });

    }

    /**
     * Each call creates a new dialog and overwrites the field, so dismissDialog closes only the
     * most recent one.
     */
    public void createDialog() {
        progressDialog = CustomProgressDialog.createDialog(getContext(), true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    public void dismissDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }


    /**
     * Not yet initialized: full initLoad. Refresh preference set, or no account: onResume, which
     * reloads. Otherwise only the version dot is updated.
     */
    public void freshFragment() {
        //切换主页面，redPoint是否更新
        if (!initialized) {
            initLoad();
        } else if (preferences.getBoolean("need_refresh_mine_view", false) || !AccountBiz.checkIfExistCurrentAccount()) {
            onResume();
        } else {
            updateVersionDot();
        }
    }

    /**
     * Loads the same compressed URL into both the header avatar and the completion-panel avatar,
     * with the default circle image as placeholder and as error fallback.
     */
    public void getBgPic(String headPath) {
        this.headPath = headPath;

        Glide.with(RenleriaApplication.context()).load(LogoUrls.compress140_OrDef(headPath, R.drawable
                .head_default_circle))
                .dontAnimate().placeholder(R.drawable.head_default_circle)
                .error(R.drawable.head_default_circle).into(userIcon);

        Glide.with(RenleriaApplication.context()).load(LogoUrls.compress140_OrDef(headPath, R.drawable
                .head_default_circle))
                .dontAnimate().placeholder(R.drawable.head_default_circle)
                .error(R.drawable.head_default_circle).into(mDilaogHead);

    }


    public void hideBindWexinView() {
        mBindWx.setVisibility(GONE);
    }

    public void hidePerfectInfoView() {
        mPerfectView.setVisibility(GONE);
    }


    /**
     * Ends both loading indicators that refreshLoginState and the swipe gesture can start.
     */
    public void hideView() {
        mProgressBar.setVisibility(GONE);
        swipeLayout.setRefreshing(false);
    }

    /**
     * Updates the version dot first, then either loads the login state and shows the content, or
     * shows the empty view when offline.
     */
    public void initLoad() {
        updateVersionDot();
        if (NetWorkAvaliable.isNetworkAvailable(getContext())) {
            refreshLoginState();
            showContentView();
        } else {
            showEmptyView();
        }
    }


    /**
     * Receives crop outcomes from CropUtils.handleResult; on error it shows the crop library's
     * message for a long toast.
     */
    public CropUtils.CropHandler cropHandler = new CropUtils.CropHandler() {
        @Override
        public void handleCropError(Intent result) {
            final Throwable cropError = UCrop.getError(result);
            if (cropError != null) {
                Toast.makeText(context, cropError.getMessage(), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void handleCropResult(int type, String path, Uri uri, int requestCode) {

        }
    };

    public Bitmap uploadBitmap;

    /**
     * Every activity result is forwarded to CropUtils together with cropHandler.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        CropUtils.handleResult((FragmentActivity) context, cropHandler, requestCode, resultCode, data);
    }

    /**
     * Records the uploaded avatar path; the completion-panel avatar is replaced only when
     * uploadBitmap has been assigned.
     */
    public void setUploadUrl(String headPath) {
        this.headPath = headPath;
        if (uploadBitmap != null) {
            mDilaogHead.setImageBitmap(uploadBitmap);
        }
    }

    public void showPerfectInfoView() {
        mPerfectView.setVisibility(VISIBLE);
    }


    /**
     * Read for the "need_refresh_mine_view" flag without a null check by freshFragment and
     * onResume, so it must be assigned before either runs.
     */
    public SharedPreferences preferences;


    /**
     * Binding must come first, because the swipe setup and every later step touch bound views.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
        initSwipeLayout();

        UserOrPlayerInfoManager.getInstance().setInfoValueInterface((type, info) -> {

                    if (type == UserOrPlayerInfoManager.Type.SEX && info instanceof Integer) {
                        // The chooser's integer picks a label; for example, 0 shows the first
                        // entry of arr_gender.
                        mSex.setText(genders[(int) info]);
                    }
                }
        );

        // Setting a listener, even null, makes the panel clickable, so taps on it do not fall
        // through to the views behind it.
        mPerfectView.setOnClickListener(null);
        // Returning false lets normal touch handling continue; the touch only turns the nickname
        // cursor back on.
        mPerfectView.setOnTouchListener((v, event) -> {
            mNickName.setCursorVisible(true);
            return false;
        });

        UserOrPlayerInfoManager.getInstance().setPath("user");
        genders = getResources().getStringArray(R.array.arr_gender);
        mNickName.setCursorVisible(false);

        // The initial phone-hint state comes from the stored account; setData later overrides it
        // with the server's profile.
        if (AccountBiz.queryCurrentPhone() != null) {
            mBindPhone.setVisibility(GONE);
        } else {
            mBindPhone.setVisibility(VISIBLE);
        }


        // Tapping the empty view retries: with a network it restores the content and reloads,
        // otherwise it shows a network-error toast.
        mWoaoEmptyView.setOnClickListener(v -> {
            if (NetWorkAvaliable.isNetworkAvailable(getContext())) {
                showContentView();
                refreshLoginState();
            } else {
                showEmptyView();
                ToastUtil.makeShortText(getContext(), StringUtil.getStringId(R.string.pull_to_refresh_network_error));
            }
        });
    }

    /**
     * Offline: a toast is shown and the spinner is stopped at once. Online: refreshLoginState
     * reloads, or shows the logged-out panel.
     */
    @Override
    public void onRefresh() {
        if (!NetWorkAvaliable.isNetworkAvailable(context)) {
            ToastUtil.badNetWork(context);
            swipeLayout.setRefreshing(false);
            return;
        }
        //当进行数据刷新前，若CProgressBar显示，则不显示swipeRefreshLayout
        if (mProgressBar.getVisibility() == VISIBLE) {
            swipeLayout.setRefreshing(false);
        }

        refreshLoginState();
    }

    /**
     * Reloads when a click raised the flag, the shared preference asks for it, or no account
     * exists; the preference is then always reset to false.
     */
    public void onResume() {
        if (refreshOnResume
                || preferences.getBoolean("need_refresh_mine_view", false)
                || !AccountBiz.checkIfExistCurrentAccount()) {
            refreshLoginState();
        }

        preferences.edit().putBoolean("need_refresh_mine_view", false).apply();
    }

    /**
     * Called with the loaded profile; it fills every profile field, then decides whether the
     * completion panel is needed.
     */
    public void setData(UserNewInfo userInfo) {
        this.userInfo = userInfo;
        cardStatus = userInfo.getCardStatus();
        getBgPic(userInfo.getHeadPath());

        if (TextUtils.isEmpty(userInfo.getUserPhone())) {
            mBindPhone.setVisibility(VISIBLE);
        } else {
            mBindPhone.setVisibility(GONE);

        }
        // When WeChat is not bound, its hint replaces the phone hint, so at most one binding
        // prompt shows; the click listener is set again on each call.
        if (userInfo.isWeiXinBind()) {
            mBindWx.setVisibility(GONE);
        } else {
            mBindWx.setVisibility(VISIBLE);
            mBindPhone.setVisibility(GONE);

            mBindWx.setOnClickListener(v -> {
                if (presenter != null) {
                    presenter.setgetPlatformInfo();
                }
            });
        }
        // Falls back to the account name when the nickname is empty.
        if (!TextUtils.isEmpty(userInfo.getUserNickName())) {
            userName.setText(userInfo.getUserNickName());
        } else {
            userName.setText(userInfo.getUserName());
        }
        // The tag row is rebuilt from scratch on each call; only tags after the first get a left
        // margin, so the first sits flush.
        if (userInfo.getRoleTags() != null && userInfo.getRoleTags().size() > 0) {
            mUserTagContainer.removeAllViews();
            for (int i = 0; i < userInfo.getRoleTags().size(); i++) {
                UserRoleTag roleTag = userInfo.getRoleTags().get(i);
                TextView roleTextView = new TextView(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                if (i > 0) {
                    params.leftMargin = getResources().getDimensionPixelSize(R.dimen.dp_6);
                }
                roleTextView.setLayoutParams(params);
                mUserTagContainer.addView(roleTextView);


                roleTextView.setGravity(Gravity.CENTER);
                roleTextView.setPadding(getResources().getDimensionPixelSize(R.dimen.dp_8),
                        getResources().getDimensionPixelSize(R.dimen.dp_1),
                        getResources().getDimensionPixelOffset(R.dimen.dp_8),
                        getResources().getDimensionPixelSize(R.dimen.dp_1));
                // The size is given in pixels, because the dimension is already resolved to pixels
                // by getDimensionPixelSize.
                roleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_12));
                roleTextView.setTextColor(getResources().getColor(R.color.renleria_common_color_white));
                roleTextView.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.dp_5));
                // Type 1 gets the coach icon, label and cyan background; every other type is
                // treated as a judge tag.
                if (roleTag.getType() == 1) {
                    //教练
                    Drawable coachIconDrawable = getResources().getDrawable(R.drawable.ic_mine_coach);
                    // Bounds must be set because setCompoundDrawables draws nothing for a drawable
                    // without bounds.
                    coachIconDrawable.setBounds(0, 0, coachIconDrawable.getMinimumWidth(), coachIconDrawable.getMinimumHeight());
                    roleTextView.setCompoundDrawables(coachIconDrawable, null, null, null);
                    roleTextView.setText(getResources().getString(R.string.renleria_common_coach_label_text, roleTag.getName()));
                    roleTextView.setBackgroundResource(R.drawable.rect_cyan_10_radius);
                } else {
                    //裁判,后台传什么，显示什么，
                    Drawable refereeIconDrawable = getResources().getDrawable(R.drawable.ic_mine_judge);
                    refereeIconDrawable.setBounds(0, 0, refereeIconDrawable.getMinimumWidth(), refereeIconDrawable.getMinimumHeight());
                    roleTextView.setCompoundDrawables(refereeIconDrawable, null, null, null);
                    roleTextView.setText(String.format(getResources().getString(R.string.renleria_common_judge_label_text), roleTag.getName()));
                    roleTextView.setBackgroundResource(R.drawable.rect_silver_10_radius);

                }
            }
            mUserTagContainer.setVisibility(View.VISIBLE);
        } else {
            mUserTagContainer.setVisibility(View.GONE);
            mUserTagContainer.removeAllViews();
        }
        // The authenticated tag shows only when the profile has a card number.
        if (TextUtils.isEmpty(userInfo.getCardNum())) {
            mUserHasAuthTagView.setVisibility(GONE);
        } else {
            mUserHasAuthTagView.setVisibility(View.VISIBLE);
        }

        if (userInfo.isWorker()) {
            mReferee.setVisibility(VISIBLE);
        } else {
            mReferee.setVisibility(GONE);
        }

        if (userInfo.isHasData()) {
            mClaimData.setVisibility(VISIBLE);
        } else {
            mClaimData.setVisibility(GONE);
        }


        if (userInfo.isHasRecord()) {
            mBestRecord.setVisibility(VISIBLE);
        } else {
            mBestRecord.setVisibility(GONE);
        }
        // Follower counts go through StringUtil's number conversion; the schedule, team and league
        // rows wrap their count with the label.
        attentionText.setText(StringUtil.getNumConversionText(userInfo.getFriendsCount()));
        fansText.setText(StringUtil.getNumConversionText(userInfo.getFollowersCount()));
        userSchedule.setText(StringUtil.getParentheses(StringUtil.getStringId(R.string.text_schedule), userInfo.getScheduleCount()));
        mTeam.setText(StringUtil.getParentheses(StringUtil.getStringId(R.string.text_team), userInfo.getTeamCount()));
        mLeague.setText(StringUtil.getParentheses(StringUtil.getStringId(R.string.league_name_text), userInfo.getLeagueCount()));

        // The link fields read here are used later by the data, record and referee clicks.
        LinkData link = userInfo.getLinkData();
        dataUrl = link.getData();
        recordLink = link.getRecord();
        refereeLink = link.getWorker();
        trainLink = link.getTrain();

        // Stops the swipe spinner once data has arrived; hideView also clears the progress bar.
        swipeLayout.setRefreshing(false);
        if (!TextUtils.isEmpty(userInfo.getUserNickName())) {

            mNickName.setText(userInfo.getUserNickName());
        }

        // Only "men" and "wo" map to the two fixed labels; any other value leaves the previous
        // text in place.
        if (!TextUtils.isEmpty(userInfo.getSex())) {
            if (TextUtils.equals(userInfo.getSex(), "men")) {
                mSex.setText("男");
            } else if (TextUtils.equals(userInfo.getSex(), "wo")) {
                mSex.setText("女");
            }
        }

        // The completion panel stays hidden only if the nickname is non-empty and allowed, and
        // both sex and head path are present; unlike the finish button, this check has no
        // 4-character minimum.
        if (!TextUtils.isEmpty(userInfo.getUserNickName())
                && AppUtils.isAllow(userInfo.getUserNickName())
                && !TextUtils.isEmpty(userInfo.getSex())
                && !TextUtils.isEmpty(userInfo.getHeadPath())) {
            hidePerfectInfoView();
        } else {
            showPerfectInfoView();
        }
    }

    /**
     * The null check covers calls made before binding has happened; the red dot mirrors the stored
     * update flag.
     */
    private void updateVersionDot() {
        boolean updateDot = SharedPreferencesUtil.getUpdateDot(getContext());
        if (mVersionIcon != null) {
            if (updateDot) {
                mVersionIcon.setVisibility(VISIBLE);
            } else {
                mVersionIcon.setVisibility(GONE);
            }
        }
    }
}
