/*
 * Shows the user's identity-verification screen. Each resume requests the card verification status
 * and the recorder review record, and the first data setup requests page 238's components to fill
 * a banner. The card status from the server is kept in cardStatus. It decides which of the
 * go-to-verify, under-review and verified-info views is shown, and what a tap on the recorder rows
 * does. All taps go through the single ButterKnife onClick, which opens Flutter pages, a web page
 * or a confirm dialog. The view fields every handler writes to are set by
 * AuthActivity_ViewBinding.
 */
package net.renleria.account.aty;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.annimon.stream.Stream;
import com.hjq.toast.Toaster;
import com.lxj.xpopup.XPopup;
import com.zhpan.bannerview.BannerViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.renleria.account.adapter.CustomBannerAdapter;
import net.renleria.application.RenleriaApplication;
import net.renleria.assistant.R;
import net.renleria.assistant.base.BaseActivity;
import net.renleria.assistant.widget.CommonTitleView;
import net.renleria.browser.WebBrowserStaticActivity;
import net.renleria.common.Constants;
import net.renleria.language.MultiLanguages;
import net.renleria.manager.NavigateManager;
import net.renleria.model.ComponentEntry;
import net.renleria.model.FindCdContent;
import net.renleria.model.PageEntry;
import net.renleria.model.PageInfoParam;
import net.renleria.model.StarRecorderEntry;
import net.renleria.model.WidgetItemEntry;
import net.renleria.mvp.login.ThirdLoginManager;
import net.renleria.network.Account;
import net.renleria.network.pojo.authentication.AuthenticationIdentifyStatus;
import net.renleria.network.response.RestCodeResponse;
import net.renleria.network.service.AuthenticationService;
import net.renleria.network.service.LeagueService;
import net.renleria.util.AppUtils;
import net.renleria.util.CollectionUtil;
import net.renleria.util.DisplayUtil;
import net.renleria.util.GsonUtil;
import net.renleria.util.StringUtil;
import net.renleria.view.WALanguageTextView;

import retrofit2.Response;

public class AuthActivity extends BaseActivity {
    /**
     * Card verification states as returned by getCardStatus. A value outside 0..3 matches no case
     * in updateAuthenticationViews, and onClick treats it like a pending review.
     */
    private static final int STATUS_UNSUBMITTED = 0;
    private static final int STATUS_PENDING = 1;
    private static final int STATUS_REJECTED = 2;
    private static final int STATUS_PASSED = 3;
    @BindView(R.id.mCommonTitleView)
    public CommonTitleView mCommonTitleView;
    @BindView(R.id.mRelAuthInfo)
    public RelativeLayout mRelAuthInfo;
    @BindView(R.id.mTvName)
    public TextView mTvName;
    @BindView(R.id.mTvNumber)
    public TextView mTvNumber;
    @BindView(R.id.mTvReview)
    public WALanguageTextView mTvReview;
    @BindView(R.id.mTvGoToAuth)
    public WALanguageTextView mTvGoToAuth;
    @BindView(R.id.mRelRecorder)
    public RelativeLayout mRelRecorder;
    @BindView(R.id.mTvRecorderAuth)
    public WALanguageTextView mTvRecorderAuth;
    @BindView(R.id.mIvArrow)
    public ImageView mIvArrow;
    @BindView(R.id.mTvRecorderDesc)
    public WALanguageTextView mTvRecorderDesc;
    @BindView(R.id.mLlPersonnel)
    public LinearLayout mLlPersonnel;
    @BindView(R.id.mTvUnRegisterAuth)
    public WALanguageTextView mTvUnRegisterAuth;
    @BindView(R.id.mBanner)
    public BannerViewPager mBanner;
    /**
     * Last card status received from the server. It stays 0 (STATUS_UNSUBMITTED) until the first
     * successful status response, so recorder taps before then show the complete-verification
     * hint.
     */
    private int cardStatus;

    /**
     * Called from onResume, so the status is refreshed each time the screen returns to the
     * foreground. Errors are only printed, which leaves cardStatus and the views as they were.
     */
    private void loadAuthenticationStatus() {
        AuthenticationService.getInstance()
                .getAuthenticationStatus()
                .subscribe(restCodeResponse -> handleAuthenticationStatus(restCodeResponse)
                        , Throwable::printStackTrace);
    }

    /**
     * Requests the layout of page 238, passed as JSON, and hands the raw HTTP response to
     * handlePageResponse. A failure is only printed, so the banner keeps its current visibility.
     */
    private void loadPageComponents() {
        LeagueService.getInstance()
                .getPageDraw(GsonUtil.toJson(new PageInfoParam(238)))
                .subscribe(pageEntryRESTResponse -> {
                    handlePageResponse(pageEntryRESTResponse);
                }, error -> {
                    error.printStackTrace();
                });
    }

    /**
     * Fetches the recorder review record on each resume. A network error only prints the stack
     * trace and leaves the recorder views unchanged.
     */
    private void loadRecorderInfo() {
        AuthenticationService.getInstance()
                .getUserRecorderInfo()
                .subscribe(pageEntryRESTResponse -> {
                    handleRecorderInfo(pageEntryRESTResponse);
                }, error -> {
                    error.printStackTrace();
                });
    }

    /**
     * State changes only when the body code is 200 and the data is non-null. Otherwise the server
     * message is toasted, or a generic retry string when that message is empty, and cardStatus
     * keeps its previous value.
     */
    private void handleAuthenticationStatus(RestCodeResponse restCodeResponse) {
        if (restCodeResponse.getCode() == 200 && restCodeResponse.getData() != null) {
            cardStatus = ((AuthenticationIdentifyStatus)restCodeResponse.getData()).getCardStatus();
            String name = ((AuthenticationIdentifyStatus)restCodeResponse.getData()).getName();
            String cardNum = ((AuthenticationIdentifyStatus)restCodeResponse.getData()).getCardNum();
            // Name and card number are written only when verification has passed, with empty
            // values shown as an empty string. In every other state these text views keep whatever
            // they already held.
            if (cardStatus == STATUS_PASSED) {
                mTvName.setText(StringUtil.isEmpty(name) ? "" : name);
                mTvNumber.setText(StringUtil.isEmpty(cardNum) ? "" : cardNum);
            }
            // Runs after cardStatus is assigned, so the visibility switch sees the new value.
            updateAuthenticationViews();
        } else {
            Toaster.show(StringUtil.isNotEmpty(restCodeResponse.getMessage()) ?
                    restCodeResponse.getMessage() : StringUtil.getStringId(R.string.data_error_try));
        }
    }

    /**
     * Checks two levels. The HTTP status must be 200 with a body, and the body's own code must be
     * 200 with non-null data and a non-empty component list. If the HTTP check fails nothing
     * changes; if only the inner check fails, the banner is hidden.
     */
    private void handlePageResponse(Response<net.renleria.pojo.RestCodeResponse<PageEntry>> pageRESTResponse) {
        if (pageRESTResponse.code() == 200 && pageRESTResponse.body() != null) {
            if (pageRESTResponse.body().getCode() == 200 && pageRESTResponse.body().getData() != null && !CollectionUtil.isEmpty(pageRESTResponse.body().getData().getComponent())) {
                handleComponents(pageRESTResponse.body().getData());
            } else {
                mBanner.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Examine status 1 and 2 both hide the recorder verify label and show the arrow. Any other
     * status, null data or a non-200 code shows the label and hides the arrow, and only the
     * non-200 case also toasts.
     */
    private void handleRecorderInfo(RestCodeResponse restCodeResponse) {
        if (restCodeResponse.getCode() == 200) {
            if (restCodeResponse.getData() != null) {
                if (((StarRecorderEntry) restCodeResponse.getData()).getExamineStatus() == 1) {
                    mTvRecorderAuth.setVisibility(View.GONE);
                    mIvArrow.setVisibility(View.VISIBLE);
                } else if (((StarRecorderEntry) restCodeResponse.getData()).getExamineStatus() == 2) {
                    mTvRecorderAuth.setVisibility(View.GONE);
                    mIvArrow.setVisibility(View.VISIBLE);
                } else {
                    mTvRecorderAuth.setVisibility(View.VISIBLE);
                    mIvArrow.setVisibility(View.GONE);
                }
            } else {
                mTvRecorderAuth.setVisibility(View.VISIBLE);
                mIvArrow.setVisibility(View.GONE);
            }
        } else {
            mTvRecorderAuth.setVisibility(View.VISIBLE);
            mIvArrow.setVisibility(View.GONE);
            Toaster.show(StringUtil.isNotEmpty(restCodeResponse.getMessage()) ?
                    restCodeResponse.getMessage() : StringUtil.getStringId(R.string.data_error_try));
        }
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * Drops the tap when AppUtils.isFastDoubleClick(500) reports a repeat. Otherwise it casts the
     * banner item at position back to FindCdContent, the type setupBanner supplied, and navigates
     * to its content URL.
     */
    private void onBannerClick(View view, int position) {
        if (AppUtils.isFastDoubleClick(500)) {
            return;
        }
        FindCdContent virtualDataEntry = (FindCdContent) mBanner.getData().get(position);
        if (virtualDataEntry != null) {
            NavigateManager.navigate(this, virtualDataEntry.getContentUrl());
        }
    }

    /**
     * Only components with widget code 23803 feed the banner and all others are ignored. If
     * several such components arrive, each one calls setupBanner again.
     */
    private void handleComponent(ComponentEntry affectionComponent) {
        if (affectionComponent.getWidgetCode() == 23803) {
            List<WidgetItemEntry> appPageWidgetItems = affectionComponent.getAppPageWidgetItems();
            setupBanner(appPageWidgetItems);
        }
    }

    /**
     * Reached only from the confirm button of the unregister dialog.
     */
    private void jumpToWeChatService() {
        ThirdLoginManager.getInstance().registerWx(this);
        ThirdLoginManager.getInstance().toJumpWeChatServer("https://work.weixin.qq.com/kfid/YOUR_KF_ID");
    }

    /**
     * Starts the screen from any Context without extras, since all its data is fetched once it is
     * shown.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AuthActivity.class);
        context.startActivity(intent);
    }

    /**
     * Turns each widget item into a FindCdContent, mapping href to the content URL, thumb to the
     * cover URL and the numeric id to a string. It then sets the indicator sizes in dp converted
     * to pixels and creates the pager with those items. For example, two widget items give a
     * two-page banner, and a single item still shows its indicator because
     * showIndicatorWhenOneItem is true.
     */
    private void setupBanner(List<WidgetItemEntry> appPageWidgetItems) {
        List<FindCdContent> appList = new ArrayList<>();
        for (WidgetItemEntry appPageWidgetItemEntry : appPageWidgetItems) {
            FindCdContent cdContent = new FindCdContent();
            cdContent.setContentUrl(appPageWidgetItemEntry.getHref());
            cdContent.setCoverUrl(appPageWidgetItemEntry.getThumb());
            cdContent.setId(String.valueOf(appPageWidgetItemEntry.getId()));

            appList.add(cdContent);
        }

        mBanner.setIndicatorSliderGap(DisplayUtil.dip2px(this, 6))
                .setIndicatorSliderWidth(DisplayUtil.dip2px(this, 4), DisplayUtil.dip2px(this, 6))
                .setIndicatorHeight(DisplayUtil.dip2px(this, 4))
                .showIndicatorWhenOneItem(true)
                .setLifecycleRegistry(getLifecycle())
                .setAdapter(new CustomBannerAdapter(this))
                .create(appList);

        // The position passed to the listener indexes the same appList handed to create, which
        // onBannerClick relies on.
        mBanner.setOnPageClickListener((view, position) -> onBannerClick(view, position));

        // Made visible here because handlePageResponse may have hidden the banner on an earlier
        // response.
        mBanner.setVisibility(View.VISIBLE);
    }

    private void handleComponents(PageEntry expandableItemEntry) {
        Stream.of(expandableItemEntry.getComponent()).forEach(affectionComponent -> {
            handleComponent(affectionComponent);
        });
    }

    /**
     * For states 0 to 3 exactly one of go-to-verify, under-review and verified-info is visible,
     * and unsubmitted and rejected share the go-to-verify prompt. Any other value matches no case
     * and leaves all three as they were.
     */
    private void updateAuthenticationViews() {
        switch (cardStatus) {
            case STATUS_UNSUBMITTED:
            case STATUS_REJECTED:
                mTvGoToAuth.setVisibility(View.VISIBLE);
                mTvReview.setVisibility(View.GONE);
                mRelAuthInfo.setVisibility(View.GONE);
                break;
            case STATUS_PENDING:
                mTvGoToAuth.setVisibility(View.GONE);
                mTvReview.setVisibility(View.VISIBLE);
                mRelAuthInfo.setVisibility(View.GONE);
                break;
            case STATUS_PASSED:
                mTvGoToAuth.setVisibility(View.GONE);
                mTvReview.setVisibility(View.GONE);
                mRelAuthInfo.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * XPopup confirm dialog with an empty title, the cancel text and the contact-service text as
     * its two buttons. The confirm callback opens customer service and the cancel callback does
     * nothing. The false flag keeps the cancel button shown, and the dialog uses the given custom
     * layout.
     */
    private void showUnregisterDialog() {
        new XPopup.Builder(this).asConfirm("", StringUtil.getStringId(R.string.remove_auth_hint),
                StringUtil.getStringId(R.string.renleria_common_cancel_text),
                StringUtil.getStringId(R.string.renleria_concat_custom_service_text),
                () -> {
                    jumpToWeChatService();
                }, () -> {

                }, false, R.layout.popup_center_impl_confirm).show();
    }


    /**
     * Sets the localized title and the back action, then loads the banner once. The status and
     * recorder requests are left to onResume so they also rerun when the user returns from the
     * verification pages.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        String authenticationText = MultiLanguages.handleLanguageText(R.string.renleria_authentication_identify);
        mCommonTitleView.setCenterTitle(authenticationText);
        mCommonTitleView.setLeftImageViewClickListener(view -> onBackClick(view));
        loadPageComponents();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_auth;
    }

    /**
     * All six clickable views share this handler, and a repeat tap within 500 ms is dropped before
     * the switch.
     */
    @OnClick({R.id.mRelAuthInfo, R.id.mTvGoToAuth, R.id.mRelRecorder, R.id.mTvRecorderDesc, R.id.mLlPersonnel, R.id.mTvUnRegisterAuth})
    public void onClick(View view) {
        if (AppUtils.isFastDoubleClick(500)) {
            return;
        }
        switch (view.getId()) {
            case R.id.mRelAuthInfo:
                Map<String, Object> mapAuthInfo = new HashMap<>();
                // The id is added only when Account.uid() is non-zero; with a zero uid the
                // AuthInfo page gets only type 1.
                if (Account.uid() != 0L) {
                    mapAuthInfo.put("id", String.valueOf(Account.uid()));
                }
                mapAuthInfo.put("type", "1");
                RenleriaApplication.getInstance().flutterManager.startFlutterPage("AuthInfo", mapAuthInfo);
                break;
            case R.id.mTvGoToAuth:
                RenleriaApplication.getInstance().flutterManager.startFlutterPage("Authentication", new HashMap<>());
                break;
            // Both recorder rows are gated by cardStatus. Passed opens ServiceEntry, unsubmitted
            // or rejected asks the user to finish verification first, and pending or any unknown
            // value reports that review is in progress.
            case R.id.mRelRecorder:
            case R.id.mTvRecorderDesc:
                if (cardStatus == STATUS_PASSED) {
                    RenleriaApplication.getInstance().flutterManager.startFlutterPage("ServiceEntry", new HashMap<>());
                } else if (cardStatus == STATUS_UNSUBMITTED || cardStatus == STATUS_REJECTED) {
                    Toaster.show(R.string.renleria_authentication_notify_hint_complete_auth);
                } else {
                    Toaster.show(R.string.renleria_authentication_is_review_hint);
                }
                break;
            case R.id.mLlPersonnel:
                WebBrowserStaticActivity.startWeb(this, Constants.SERVICE_STAFF_URL);
                break;
            case R.id.mTvUnRegisterAuth:
                showUnregisterDialog();
                break;
        }
    }

    /**
     * Both requests start on every resume, independently, with no ordering between their
     * responses.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadAuthenticationStatus();
        loadRecorderInfo();
    }
}
