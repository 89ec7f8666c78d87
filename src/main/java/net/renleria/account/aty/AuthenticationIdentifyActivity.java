/*
 * Shows the user's real-name, judge and coach certification statuses and routes taps on the judge
 * and coach rows to AuthenticationIdentifyOperationActivity. onCreate inflates the layout, binds
 * views and resources through ButterKnife and sets up the toolbar. Each onResume fetches the
 * statuses from AuthenticationService. applyStatusResponse stores them in cardStatus,
 * refereeStatus and coachStatus and then restyles each row. onClick decides only from those stored
 * fields, so a tap acts on the most recent successful load. The judge and coach rows open the
 * operation screen only when the real-name status is passed; otherwise a confirm popup asks the
 * user to finish real-name certification first.
 */
package net.renleria.account.aty;

import static android.util.TypedValue.COMPLEX_UNIT_PX;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import net.renleria.AppCompatBaseActivity;
import net.renleria.assistant.R;
import net.renleria.manager.UmengManager;
import net.renleria.network.pojo.authentication.AuthenticationIdentifyStatus;
import net.renleria.network.response.RestCodeResponse;
import net.renleria.network.service.AuthenticationService;
import net.renleria.util.AppUtils;
import net.renleria.util.CLog;

public class AuthenticationIdentifyActivity extends AppCompatBaseActivity {

    @BindView(R.id.toolbar)
    public Toolbar mToolbar;

    @BindView(R.id.toolbar_title)
    public TextView mToolbarTitle;

    @BindView(R.id.authentication_real_name_not_passed_status_tv)
    public TextView mRealNameNotPassedStatusText;

    @BindView(R.id.authentication_real_name_passed_status_rl)
    public FrameLayout mRealNamePassedStatusLayout;

    @BindView(R.id.authentication_judge_status_tv)
    public TextView mJudgeStatusTv; // 裁判认证状态

    @BindView(R.id.authentication_coach_status_tv)
    public TextView mCoachStatusTv; // 教练认证状态

    @BindView(R.id.authentication_real_name_tv)
    public TextView mAuthRealNameText;

    @BindView(R.id.authentication_real_name_id_tv)
    public TextView mAuthRealNameIdText;

    /**
     * Orange marks rows the user can act on (certify or look up), and grey marks rows waiting on a
     * review.
     */
    @BindColor(R.color.renleria_common_color_orange)
    public int mOrangeColor;

    @BindColor(R.color.renleria_common_color_grey)
    public int mGreyColor;

    /**
     * Both sizes are bound as whole pixels, which is why every setTextSize call passes
     * COMPLEX_UNIT_PX rather than the default sp unit.
     */
    @BindDimen(R.dimen.sp_15)
    public int mDoCertificateTextSize;

    @BindDimen(R.dimen.sp_12)
    public int mOtherStatusTextSize;

    @BindString(R.string.renleria_authentication_identify)
    public String mIdentifyAuthentication;

    @BindString(R.string.renleria_authentication_do_certification)
    public String mDoCertification;

    @BindString(R.string.renleria_coach_or_judge_do_certification)
    public String mCoachOrJudgeDoCertification;

    @BindString(R.string.renleria_authentication_in_review)
    public String mInReview;

    @BindString(R.string.renleria_authentication_look_up)
    public String mLookUp;

    @BindString(R.string.renleria_authentication_update_in_review)
    public String mUpdateInReview;

    /**
     * These hold the last loaded values and are read by onClick. They stay 0, which is
     * uncertified, until the first load succeeds, so an early tap on judge or coach shows the
     * real-name popup.
     */
    private int cardStatus; // 实名认证状态
    private int refereeStatus; // 裁判认证状态
    private int coachStatus; // 教练认证状态

    /**
     * These codes are shared by all three statuses. Code 2 has no constant, so a response carrying
     * 2 or any other unlisted value falls into the default branch of each update method, which
     * styles the row like an uncertified one.
     */
    private static final int STATUS_UNCERTIFIED = 0; // 未认证
    private static final int STATUS_IN_REVIEW = 1; // 审核中
    private static final int STATUS_PASSED = 3; // 审核通过
    private static final int STATUS_UPDATE_IN_REVIEW = 4; // 更新审核中

    /**
     * Passes no extras, since the screen loads everything it shows in onResume.
     */
    public static void startAuthenticationIdentifyActivity(Context context) {
        Intent intent = new Intent(context, AuthenticationIdentifyActivity.class);
        context.startActivity(intent);
    }

    /**
     * With FLAG_ACTIVITY_CLEAR_TOP, if an instance is already in the task, the activities above it
     * are closed. The user then lands back on this screen instead of a second copy stacked on top.
     */
    public static void startAuthenticationIdentifyActivityWithClearTop(Context context) {
        Intent intent = new Intent(context, AuthenticationIdentifyActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * The fetch is asynchronous. On success the response goes to applyStatusResponse; on error
     * only the message is logged, so the rows and the stored status fields keep their previous
     * values.
     */
    private void loadAuthenticationStatus() {
        AuthenticationService.getInstance().getAuthenticationStatus()
                .subscribe(response -> applyStatusResponse(response),
                        e -> CLog.d(CLog.defaultTag, e.getMessage()));
    }

    /**
     * Blanks the toolbar's own title and shows mIdentifyAuthentication in the separate
     * mToolbarTitle view instead. The navigation icon routes to onNavigationClick, which finishes
     * the activity.
     */
    private void initToolbar() {
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.drawable.ic_back);
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(view -> onNavigationClick(view));
        mToolbarTitle.setText(mIdentifyAuthentication);
    }

    /**
     * Casts getData to AuthenticationIdentifyStatus, so any other payload type throws here. Each
     * status is stored in its field right before its row is restyled, so onClick always matches
     * what the screen shows.
     */
    private void applyStatusResponse(RestCodeResponse response) {
        cardStatus = ((AuthenticationIdentifyStatus) response.getData()).getCardStatus();
        final String name = ((AuthenticationIdentifyStatus) response.getData()).getName();
        final String id = ((AuthenticationIdentifyStatus) response.getData()).getCardNum();

        updateRealNameStatusView(cardStatus);

        if (cardStatus == STATUS_PASSED) {
            // Name and card number are filled only for a passed status, the one case where
            // updateRealNameStatusView keeps the passed layout visible. TextUtils.isEmpty is true
            // for null, so a missing value is shown as an empty string.
            mAuthRealNameText.setText(TextUtils.isEmpty(name) ? "" : name);
            mAuthRealNameIdText.setText(TextUtils.isEmpty(id) ? "" : id);
        }

        refereeStatus = ((AuthenticationIdentifyStatus) response.getData()).getRefereeStatus();
        updateJudgeStatusView(refereeStatus);

        coachStatus = ((AuthenticationIdentifyStatus) response.getData()).getCoachStatus();
        updateCoachStatusView(coachStatus);
    }

    private void onNavigationClick(View view) {
        finish();
    }

    /**
     * One handler serves all three bound views. The real-name case does nothing. For judge and
     * coach, an in-review or update-in-review status ignores the tap. A passed status opens the
     * operation screen with operationType 2, and any other status opens it with 0.
     */
    @OnClick({R.id.authentication_real_name_not_passed_status_tv,
            R.id.authentication_judge_status_tv,
            R.id.authentication_coach_status_tv})
    public void onClick(View view) {
    switch (view.getId()) {
        case R.id.authentication_real_name_not_passed_status_tv:
            break;

        case R.id.authentication_judge_status_tv:
            // Real-name status gates the judge flow; for example, cardStatus 1 (in review) takes
            // the else branch and shows the popup.
            if (cardStatus == STATUS_PASSED) {
                // A pending review swallows the tap: break leaves the switch before any event is
                // logged or any screen is opened.
                if (refereeStatus == STATUS_IN_REVIEW || refereeStatus == STATUS_UPDATE_IN_REVIEW) {
                    break;
                }

                // Logged for every judge tap that gets past the review check, whatever the
                // operationType turns out to be.
                UmengManager.getInstance().onEvent(this, "A0401");
                // 裁判认证
                int operationType = 0;
                // Only a passed status changes the type. For example, refereeStatus 3 gives 2,
                // while 0 or an unknown code such as 2 stays 0 and also logs A0402.
                if (refereeStatus == STATUS_PASSED) {
                    operationType = 2;
                }

                if (operationType == 0) {
                    UmengManager.getInstance().onEvent(this, "A0402");
                }

                // The second argument is 3 for the judge row and 4 for the coach row below; the
                // third is the operationType chosen above.
                AuthenticationIdentifyOperationActivity.startAuthenticationIdentifyOperationActivity(this,
                        3,
                        operationType);



            } else {
                // Shows a confirm dialog built from popup_center_impl_confirm. Its confirm and
                // cancel listeners are empty, so neither button starts anything beyond the dialog
                // itself.
                new XPopup.Builder(this).
                        hasStatusBarShadow(true)
                        .asConfirm("", "请先完成实名认证", null, null, new OnConfirmListener() {
                            @Override
                            public void onConfirm() {

                            }
                        }, new OnCancelListener() {
                            @Override
                            public void onCancel() {

                            }
                        }, false, R.layout.popup_center_impl_confirm)
                        .show();
            }
            break;

        case R.id.authentication_coach_status_tv:
            // Follows the same rules as the judge row, except that no event is logged for every
            // coach tap; only the operationType 0 path logs A0403.
            if (cardStatus == STATUS_PASSED) {
                if (coachStatus == STATUS_IN_REVIEW || coachStatus == STATUS_UPDATE_IN_REVIEW) {
                    break;
                }

                // 教练认证
                int operationType = 0;
                if (coachStatus == STATUS_PASSED) {
                    operationType = 2;
                }

                if (operationType == 0) {
                    UmengManager.getInstance().onEvent(this, "A0403");
                }

                AuthenticationIdentifyOperationActivity.startAuthenticationIdentifyOperationActivity(this,
                        4,
                        operationType);



            } else {
                // This is the same real-name prompt the judge row shows, again with empty
                // listeners.
                new XPopup.Builder(this).
                        hasStatusBarShadow(true)
                        .asConfirm("", "请先完成实名认证", null, null, new OnConfirmListener() {
                            @Override
                            public void onConfirm() {

                            }
                        }, new OnCancelListener() {
                            @Override
                            public void onCancel() {

                            }
                        }, false, R.layout.popup_center_impl_confirm)
                        .show();
            }

            break;

        default:
            break;
    }
}

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication_identify);
        // Must run after setContentView, since the bindings look views up in the inflated layout.
        // It must also run before initToolbar, which uses mToolbar, mToolbarTitle and
        // mIdentifyAuthentication.
        ButterKnife.bind(this);

        initToolbar();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume means any status changed in the operation screen shows up as
        // soon as the user comes back.
        loadAuthenticationStatus();
    }

    /**
     * Uncertified and unknown codes get the bordered button background with the larger orange
     * text. Both review states get small grey text, and passed gets small orange mLookUp text on a
     * transparent background.
     */
    private void updateCoachStatusView(int status) {
        switch (status) {
            case STATUS_UNCERTIFIED:
                mCoachStatusTv.setText(mCoachOrJudgeDoCertification);
                mCoachStatusTv.setBackgroundResource(R.drawable.common_white_with_gray_stroke_btn_selector);
                mCoachStatusTv.setTextSize(COMPLEX_UNIT_PX, mDoCertificateTextSize);
                mCoachStatusTv.setTextColor(mOrangeColor);
                break;

            case STATUS_IN_REVIEW:
                mCoachStatusTv.setText(mInReview);
                mCoachStatusTv.setBackgroundColor(getResources().getColor(R.color.transparent));
                mCoachStatusTv.setTextSize(COMPLEX_UNIT_PX, mOtherStatusTextSize);
                mCoachStatusTv.setTextColor(mGreyColor);
                break;

            case STATUS_PASSED:
                mCoachStatusTv.setText(mLookUp);
                mCoachStatusTv.setBackgroundColor(getResources().getColor(R.color.transparent));
                mCoachStatusTv.setTextSize(COMPLEX_UNIT_PX, mOtherStatusTextSize);
                mCoachStatusTv.setTextColor(mOrangeColor);
                break;

            // This branch sets no background, so the row keeps whatever background the previous
            // call gave it.
            case STATUS_UPDATE_IN_REVIEW:
                mCoachStatusTv.setText(mUpdateInReview);
                mCoachStatusTv.setTextSize(COMPLEX_UNIT_PX, mOtherStatusTextSize);
                mCoachStatusTv.setTextColor(mGreyColor);
                break;

            default:
                mCoachStatusTv.setText(mCoachOrJudgeDoCertification);
                mCoachStatusTv.setBackgroundColor(getResources().getColor(R.color.transparent));
                mCoachStatusTv.setBackgroundResource(R.drawable.common_white_with_gray_stroke_btn_selector);
                mCoachStatusTv.setTextSize(COMPLEX_UNIT_PX, mDoCertificateTextSize);
                mCoachStatusTv.setTextColor(mOrangeColor);
                break;
        }
    }

    /**
     * Uses the same mapping as updateCoachStatusView, except that its update-in-review branch also
     * sets a transparent background.
     */
    private void updateJudgeStatusView(int status) {
        switch (status) {
            case STATUS_UNCERTIFIED:
                mJudgeStatusTv.setText(mCoachOrJudgeDoCertification);
                mJudgeStatusTv.setBackgroundResource(R.drawable.common_white_with_gray_stroke_btn_selector);
                mJudgeStatusTv.setTextColor(mOrangeColor);
                mJudgeStatusTv.setTextSize(COMPLEX_UNIT_PX, mDoCertificateTextSize);
                break;

            case STATUS_IN_REVIEW:
                mJudgeStatusTv.setText(mInReview);
                mJudgeStatusTv.setBackgroundColor(getResources().getColor(R.color.transparent));
                mJudgeStatusTv.setTextSize(COMPLEX_UNIT_PX, mOtherStatusTextSize);
                mJudgeStatusTv.setTextColor(mGreyColor);
                break;

            case STATUS_PASSED:
                mJudgeStatusTv.setText(mLookUp);
                mJudgeStatusTv.setBackgroundColor(getResources().getColor(R.color.transparent));
                mJudgeStatusTv.setTextSize(COMPLEX_UNIT_PX, mOtherStatusTextSize);
                mJudgeStatusTv.setTextColor(mOrangeColor);
                break;

            case STATUS_UPDATE_IN_REVIEW:
                mJudgeStatusTv.setText(mUpdateInReview);
                mJudgeStatusTv.setBackgroundColor(getResources().getColor(R.color.transparent));
                mJudgeStatusTv.setTextSize(COMPLEX_UNIT_PX, mOtherStatusTextSize);
                mJudgeStatusTv.setTextColor(mGreyColor);
                break;

            default:
                mJudgeStatusTv.setText(mCoachOrJudgeDoCertification);
                mJudgeStatusTv.setBackgroundResource(R.drawable.common_white_with_gray_stroke_btn_selector);
                mJudgeStatusTv.setTextColor(mOrangeColor);
                mJudgeStatusTv.setTextSize(COMPLEX_UNIT_PX, mDoCertificateTextSize);
                break;
        }


    }

    private void updateRealNameStatusView(int status) {
        // Both views are made visible first because each reload reuses them. The switch then hides
        // the one that does not fit, so a status change between resumes never leaves the wrong
        // view shown or both hidden.
        mRealNameNotPassedStatusText.setVisibility(View.VISIBLE);
        mRealNamePassedStatusLayout.setVisibility(View.VISIBLE);

        switch (status) {
            case STATUS_UNCERTIFIED: // 未认证
                mRealNamePassedStatusLayout.setVisibility(View.GONE);
                mRealNameNotPassedStatusText.setText(mDoCertification);
                mRealNameNotPassedStatusText.setBackgroundResource(R.drawable.common_white_with_gray_stroke_btn_selector);
                mRealNameNotPassedStatusText.setTextColor(mOrangeColor);
                mRealNameNotPassedStatusText.setTextSize(COMPLEX_UNIT_PX, mDoCertificateTextSize);
                break;

            case STATUS_IN_REVIEW: // 审核中
                mRealNamePassedStatusLayout.setVisibility(View.GONE);
                mRealNameNotPassedStatusText.setText(mInReview);
                mRealNameNotPassedStatusText.setBackgroundColor(AppUtils.getColor(R.color.transparent));
                mRealNameNotPassedStatusText.setTextSize(COMPLEX_UNIT_PX, mOtherStatusTextSize);
                mRealNameNotPassedStatusText.setTextColor(mGreyColor);
                break;

            // This is the only branch that keeps mRealNamePassedStatusLayout visible, and
            // applyStatusResponse fills it with the name and card number.
            case STATUS_PASSED: // 审核通过
                mRealNameNotPassedStatusText.setBackgroundColor(AppUtils.getColor(R.color.transparent));
                mRealNameNotPassedStatusText.setVisibility(View.GONE);
                break;

            default:
                mRealNamePassedStatusLayout.setVisibility(View.GONE);
                mRealNameNotPassedStatusText.setText(mDoCertification);
                mRealNameNotPassedStatusText.setBackgroundResource(R.drawable.common_white_with_gray_stroke_btn_selector);
                mRealNameNotPassedStatusText.setTextColor(mOrangeColor);
                mRealNameNotPassedStatusText.setTextSize(COMPLEX_UNIT_PX, mDoCertificateTextSize);
                break;
        }
    }
}
