/*
 * Runs the real-name identity form for three page types: a user verifying themselves, a parent
 * claiming a child, or an appeal of legal identity details. For the first selectable card type, a
 * local submit runs the RPVerify liveness check when the user is not yet verified, then asks for
 * confirmation. Other card types show an image-upload grid whose own submit button goes straight
 * to that confirmation. Confirming either submits the form or, for a parent, first checks the
 * child's card number with the server. Images are uploaded through QiniuPicUploadService before
 * the request is sent, and the result code chooses which result screen opens or which toast is
 * shown. Form state lives in fields shared by these callbacks: pageType, verified, selectedTypeId
 * and imageList.
 */
package net.renleria.account.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.security.realidentity.RPEventListener;
import com.alibaba.security.realidentity.RPResult;
import com.alibaba.security.realidentity.RPVerify;
import com.hjq.toast.Toaster;

import java.util.ArrayList;
import java.util.List;

import net.renleria.account.adapter.AddAuthImageAdapter;
import net.renleria.account.aty.AuthenticationIdentifyOperationActivity;
import net.renleria.account.aty.AuthenticationIdentifyResultActivity;
import net.renleria.account.dialog.BottomPopupSelectDialog;
import net.renleria.assistant.R;
import net.renleria.assistant.activity.AccountCancelActivity;
import net.renleria.assistant.event.VerifyTokenEntry;
import net.renleria.browser.WebBrowserStaticActivity;
import net.renleria.common.Constants;
import net.renleria.fragment.BaseFragment;
import net.renleria.framework.utils.KLog;
import net.renleria.manager.UmengManager;
import net.renleria.mvp.db.Schedule;
import net.renleria.network.pojo.authentication.AuthenticationBottomSection;
import net.renleria.network.pojo.authentication.AuthenticationRealNameEntry;
import net.renleria.network.pojo.authentication.AuthenticationRealNameRequestParam;
import net.renleria.network.pojo.authentication.AuthenticationRealNameResponse;
import net.renleria.network.response.RESTResponse;
import net.renleria.network.response.RestCodeResponse;
import net.renleria.network.service.AccountService;
import net.renleria.network.service.AuthenticationService;
import net.renleria.network.service.QiniuPicUploadService;
import net.renleria.util.AppUtils;
import net.renleria.util.CLog;
import net.renleria.util.CollectionUtil;
import net.renleria.util.NetWorkAvaliable;
import net.renleria.util.PatternUtil;
import net.renleria.util.SpanUtils;
import net.renleria.view.dialog.NormalDialog;

public class AuthenticationRealNameFragment extends BaseFragment {

    public static final int MAX_IMAGE_COUNT = 4;
    /**
     * Bundle keys written by the seven-argument newInstance. Most are read in initFromArguments,
     * but BACK_ONLY_FINISH_KEY and FROM_LEAGUE_LIVE_KEY are read only when an apply result arrives
     * in handleApplyResult.
     */
    private static final String FRAGMENT_TYPE_KEY = "fragment_type";
    private static final String LIVE_SCHEDULE_KEY = "live_schedule";
    private static final String SELF_APPEAL_KEY = "fragment_self_appeal";
    private static final String BACK_ONLY_FINISH_KEY = "fragment_back_only_finish";
    private static final String FROM_LEAGUE_LIVE_KEY = "fragment_from_league_live";
    private static final String APPEAL_REQUEST_PARAM_KEY = "fragment_appeal_request_param";
    private static final String IS_VERIFY_KEY = "fragment_is_verify";
    /**
     * ButterKnife binds these views and strings in onCreateView, so none of them may be touched
     * before that bind call has run.
     */
    @BindView(R.id.auth_real_name_ll_china_vip_agreement)
    public LinearLayout mLlChinaVipAgreement;
    @BindView(R.id.auth_real_name_tv_china_vip_agreement)
    public TextView mTvChinaVipAgreement;
    @BindView(R.id.auth_real_name_hint_text_view)
    public TextView mRealNameHintTextView;
    @BindView(R.id.auth_real_name_local_submit_btn)
    public View mLocalSubmitBtn;
    @BindView(R.id.auth_real_name_tv_protocol)
    public TextView mTvProtocol;
    @BindView(R.id.mCheckBox)
    public CheckBox mCheckBox;
    @BindString(R.string.renleria_common_start_live_text)
    public String mStartLiveText;
    @BindString(R.string.renleria_authentication_self_success_result_hint_normal)
    public String mSelfNormalSuccessStr;
    @BindString(R.string.renleria_authentication_self_error_result_hint_normal)
    public String mSelfNormalFailedStr;
    @BindString(R.string.renleria_authentication_parent_success_result_hint_normal)
    public String mParentNormalSuccessStr;
    @BindView(R.id.auth_real_name_hmt_view_stub)
    public ViewStub mForeignAddImageStub;
    @BindView(R.id.auth_real_name_user_name_edit_text)
    public EditText mNameEditTv;
    @BindView(R.id.auth_real_name_card_type_choose_text)
    public TextView mCardTypeTv;
    @BindView(R.id.auth_real_name_card_no_edit_text)
    public EditText mCardNoTv;

    /**
     * When non-null, a successful self application opens the start-live result screen for this
     * schedule instead of the generic result screen.
     */
    private Schedule schedule;
    private int pageType;//页面类型：0本人认证，1认领孩子，2法定信息申诉
    private boolean verified;//认证或者之前已经验证过
    private boolean selfAppeal;//是否是自己申诉

    /**
     * Created on the first tap of the card-type text after the types have loaded, then reused.
     * onDestroy dismisses it if it is still showing.
     */
    private BottomPopupSelectDialog identifyTypeDialog;
    /**
     * Stays null until fetchIdentifyTypes succeeds. Until then onChooseIdentifyTypeClick returns
     * without opening the picker.
     */
    private AuthenticationBottomSection[] identifyTypeSections;
    /**
     * -1 means no card type is chosen yet. refreshSubmitState keeps both submit buttons disabled
     * in that state, and onIdentifyTypesLoaded skips relabelling the type text.
     */
    private int selectedTypeId = -1;
    private String selectedTypeName = "";

    /**
     * Inflated from mForeignAddImageStub only once, since a ViewStub can be inflated a single
     * time. After that it is shown or hidden by visibility.
     */
    private View imageContainerView;
    private AddAuthImageAdapter addImageAdapter;
    /**
     * Image entries shown in the upload grid. It is created lazily by showImageUploadView and also
     * receives entries through notifyDataChanged.
     */
    private List<String> imageList;
    /**
     * One slot per entry in imageList, filled with the upload key each upload reports. The request
     * is sent only when isArrayFillContent accepts the array.
     */
    private String[] uploadedImageUrls;
    /**
     * Submit button inside the inflated image container. It is looked up again and rebound on
     * every call to showImageUploadView.
     */
    private View imageSubmitBtn;
    /**
     * Snapshot of mCheckBox taken when the request is built. It is sent as the first field of the
     * request param.
     */
    private boolean agreementChecked;

    /**
     * Plain entry point: not verified, no schedule, no self appeal, no back-only-finish and not
     * from a league live.
     */
    public static AuthenticationRealNameFragment newInstance(int fragmentType, AuthenticationRealNameRequestParam param) {
        return newInstance(fragmentType, false, param, null, false, false);
    }

    /**
     * Same as the two-argument form, but the caller sets selfAppeal. That flag controls the hint
     * visibility and the analytics event after a successful appeal.
     */
    public static AuthenticationRealNameFragment newInstance(int fragmentType, AuthenticationRealNameRequestParam param, boolean selfAppeal) {
        return newInstance(fragmentType, false, param, null, selfAppeal, false, false);
    }

    /**
     * Six-argument form that fixes selfAppeal to false and forwards everything else to the full
     * factory.
     */
    public static AuthenticationRealNameFragment newInstance(int fragmentType, boolean isVerify, AuthenticationRealNameRequestParam param, Schedule sch, boolean onlyFinish, boolean leagueLive) {
        return newInstance(fragmentType, isVerify, param, sch, false, onlyFinish, leagueLive);
    }

    /**
     * Stores every option in the arguments Bundle, which lets the fragment be recreated with the
     * same state. The param and the schedule are stored as Serializable and may be null.
     */
    public static AuthenticationRealNameFragment newInstance(int fragmentType, boolean isVerify, AuthenticationRealNameRequestParam param, Schedule sch, boolean selfAppeal, boolean onlyFinish, boolean leagueLive) {
        AuthenticationRealNameFragment fragment = new AuthenticationRealNameFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(FRAGMENT_TYPE_KEY, fragmentType);
        bundle.putSerializable(APPEAL_REQUEST_PARAM_KEY, param);
        bundle.putSerializable(LIVE_SCHEDULE_KEY, sch);
        bundle.putBoolean(SELF_APPEAL_KEY, selfAppeal);
        bundle.putBoolean(BACK_ONLY_FINISH_KEY, onlyFinish);
        bundle.putBoolean(FROM_LEAGUE_LIVE_KEY, leagueLive);
        bundle.putBoolean(IS_VERIFY_KEY, isVerify);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 认证
     *
     * @param response 返回
     */
    private void onVerifyResult(RestCodeResponse response) {
        // A 200 code sets verified, so a later local submit skips the liveness step and goes
        // straight to the confirmation dialog. Any other code only shows the server message.
        if (response.getCode() == 200) {
            Toaster.show("认证成功");
            verified = true;
            showNotEditDialog();
        } else {
            Toaster.show(response.getMessage());
        }
    }

    /**
     * token
     *
     * @param response 返回
     */
    private void onVerifyTokenResponse(RestCodeResponse<VerifyTokenEntry> response) {
        // A token is needed to start RPVerify. A 200 response with null data is treated like a
        // failure and just shows the message.
        if (response.getCode() == 200 && response.getData() != null) {
            //开始认证
            startRealPersonVerify(response.getData());
        } else {
            Toaster.show(response.getMessage());
        }
    }

    /**
     * Picker callback: it records the chosen section's id and name, which submitAuthRequest later
     * sends with the request.
     */
    private void onIdentifyTypeSelected(int position) {
        AuthenticationBottomSection section = identifyTypeSections[position];
        mCardTypeTv.setText(section.getName());
        selectedTypeId = section.getId();
        selectedTypeName = section.getName();
        // Position 0 keeps the local submit path and shows the extra agreement row. Any other
        // position hides that row and switches to the image grid, so refreshSubmitState then
        // checks the image submit button instead.
        if (position != 0) {
            mLlChinaVipAgreement.setVisibility(View.GONE);
            showImageUploadView(null);
        } else {
            mLlChinaVipAgreement.setVisibility(View.VISIBLE);
            hideImageUploadView();
        }
        refreshSubmitState();
    }

    /**
     * Click target of the protocol link span built in setupAgreementSpans. It returns early when
     * AppUtils.isFastDoubleClick reports a repeated tap, so one tap cannot open the activity
     * twice.
     */
    private void onAccountCancelClick(View widget) {
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        AccountCancelActivity.startAccountCancelActivity(requireActivity(), 1);
    }

    /**
     * Click target of the span in mTvChinaVipAgreement. It opens Constants.LX_VIP_REGISTER_URL in
     * the in-app browser, with the same repeated-tap guard.
     */
    private void onAgreementClick(View widget) {
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        WebBrowserStaticActivity.startWeb(requireActivity(), Constants.LX_VIP_REGISTER_URL);
    }

    /**
     * Submit for the image path. It only checks that the name and card number are non-empty and
     * does not run the ID pattern check or RPVerify, unlike onLocalSubmitButton.
     */
    private void onImageSubmitClick(View v) {
        if (TextUtils.isEmpty(mNameEditTv.getText()) || TextUtils.isEmpty(mCardNoTv.getText())) {
            Toaster.show(R.string.renleria_identify_text_hint_message);
            return;
        }

        showNotEditDialog();
    }

    /**
     * State 1 means the child's card number may be claimed: an analytics event is logged and the
     * normal submission runs. Any other state shows the server message and stops.
     */
    private void onClaimChildVerifyResponse(RESTResponse sr) {
        if (sr.getState() == 1) {
            UmengManager.getInstance().onEvent(getContext(), "A0603");
            submitAuthentication();
        } else {
            Toaster.show(sr.getMessage());
        }
    }

    /**
     * Final confirmation before submitting. On confirm it branches by pageType: a parent claim
     * goes through claimChildVerify first, while every other page type submits directly. Both
     * buttons dismiss the dialog.
     */
    private void showNotEditDialog() {
        String content = getResources().getString(R.string.renleria_identify_hint_not_edit_message);
        SpannableString spannableString = new SpannableString(content);
        // Colours a fixed window of the message, from 13 characters before its end to 8 before its
        // end. Those offsets depend on the exact length of that string resource, so changing the
        // text means revisiting them.
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.cl_win_score)), content.length() - 13, content.length() - 8, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        String test = getResources().getString(R.string.renleria_common_established_text);
        NormalDialog normalDialog = new NormalDialog(getContext(), spannableString, test);
        Dialog dialog = normalDialog.showTimeDialog();
        normalDialog.setOnDialogClckListener(new NormalDialog.dialogClickListener() {
            @Override
            public void sureBtnClick() {
                if (pageType == AuthenticationIdentifyOperationActivity.FRAGMENT_TYPE_REAL_NAME_BY_PARENT) {
                    //认领孩子认证
                    claimChildVerify();
                } else {
                    //本人认证
                    UmengManager.getInstance().onEvent(getContext(), "A0404");
                    submitAuthentication();
                }
                dialog.dismiss();
            }

            @Override
            public void negativeClick() {
                dialog.dismiss();
            }
        });

    }

    /**
     * Builds the two agreement texts as spans with click handlers. The transparent highlight
     * colour removes the default tint shown while a link is pressed.
     */
    private void setupAgreementSpans() {
        mTvProtocol.setHighlightColor(Color.TRANSPARENT);
        SpanUtils.with(mTvProtocol)
                .append("已阅读并同意")
                .setForegroundColor(AppUtils.getColor(R.color.text_black))
                .append("《直播主播入驻协议》")
                .setClickSpan(AppUtils.getColor(R.color.color_FF6221), false, this::onAccountCancelClick)
                .create();


        mTvChinaVipAgreement.setHighlightColor(Color.TRANSPARENT);
        SpanUtils.with(mTvChinaVipAgreement)
                .append("同步注册成为中国篮协会员，同意")
                .setForegroundColor(AppUtils.getColor(R.color.text_black))
                .append("《授权注册中国篮协会员的协议》")
                .setForegroundColor(AppUtils.getColor(R.color.color_FF6221))
                .setClickSpan(AppUtils.getColor(R.color.color_FF6221), false, this::onAgreementClick)
                .create();
    }

    /**
     * Only one submit button is visible at a time, so the gate applies to whichever one is active.
     * Example: a name and card number are filled and selectedTypeId is 2 with the local button
     * hidden; with imageList empty the image button is disabled, and after one image is added it
     * becomes enabled.
     */
    private void refreshSubmitState() {
        String name = mNameEditTv.getText().toString().trim();
        String cardNo = mCardNoTv.getText().toString().trim();
        boolean enabled = !TextUtils.isEmpty(name) &&
                !TextUtils.isEmpty(cardNo) && selectedTypeId != -1;
        if (mLocalSubmitBtn.getVisibility() == View.VISIBLE) {
            mLocalSubmitBtn.setEnabled(enabled);
        } else {
            // The image path also needs at least one image. With CollectionUtil.isEmpty true for
            // imageList, the button stays disabled.
            enabled &= !CollectionUtil.isEmpty(imageList);
            imageSubmitBtn.setEnabled(enabled);
        }
    }

    /**
     * Switches the form to image mode. It hides the local submit button, inflates or reveals the
     * container, binds its submit button, and sets a new adapter over imageList.
     */
    private void showImageUploadView(String[] authPics) {
        mLocalSubmitBtn.setVisibility(View.GONE);
        if (null == imageList) {
            imageList = new ArrayList<>();
        }
        if (null == imageContainerView) {
            imageContainerView = mForeignAddImageStub.inflate();
        }
        imageContainerView.setVisibility(View.VISIBLE);

        TextView imageDescTv = imageContainerView.findViewById(R.id.authentication_image_container_desc);
        imageDescTv.setText(getResources().getString(R.string.renleria_authentication_real_name_upload_image_hint));
        imageSubmitBtn = imageContainerView.findViewById(R.id.authentication_image_container_submit);
        imageSubmitBtn.setOnClickListener(this::onImageSubmitClick);
        refreshSubmitState();
        // authPics are appended, not substituted, so any entries already in imageList are kept.
        if (authPics != null && authPics.length > 0) {
            for (String url : authPics) {
                imageList.add(url);
            }
        }

        GridView gridView = imageContainerView.findViewById(R.id.authentication_add_image_grid_view);
        // The adapter works on the same imageList instance. After a revoke it calls back into
        // refreshSubmitState, so the button can turn disabled when the last image is removed.
        gridView.setAdapter(addImageAdapter = new AddAuthImageAdapter(getActivity(), 4, imageList, new AddAuthImageAdapter.IAddAuthImageAdapterCallback() {
            @Override
            public void onRevokeBtnClick() {
                refreshSubmitState();
            }

            @Override
            public int onPopupSampleResType() {
                // Maps the selected card type id to the sample picture type the adapter shows. Ids
                // 2, 3 and 4 map to themselves, and anything else, including -1, maps to 1.
                int type;
                switch (selectedTypeId) {
                    case 2:
                        type = 2;
                        break;

                    case 3:
                        type = 3;
                        break;

                    case 4:
                        type = 4;
                        break;

                    default:
                        type = 1;
                }
                return type;
            }
        }));
    }

    /**
     * Returns the form to the local submit path. The inflated container is only hidden, so its
     * imageList and adapter are kept if image mode comes back.
     */
    private void hideImageUploadView() {
        mLocalSubmitBtn.setVisibility(View.VISIBLE);
        if (null != imageContainerView) {
            imageContainerView.setVisibility(View.GONE);
        }
    }

    /**
     * Checks the network before handing the token to RPVerify. The listener handles three results:
     * AUDIT_PASS asks the server for the outcome using the entry's bizId, AUDIT_FAIL shows a
     * failure toast, and AUDIT_NOT shows the reason for the code. Any other result gets no
     * feedback.
     */
    private void startRealPersonVerify(VerifyTokenEntry entry) {
        if (!NetWorkAvaliable.isNetworkAvailable(requireActivity())) {
            Toaster.show(R.string.network_error_try);
            return;
        }
        RPVerify.startByNative(requireActivity(), entry.getToken(), new RPEventListener() {
            @Override
            public void onFinish(RPResult rpResult, String code, String msg) {
                if (rpResult == RPResult.AUDIT_PASS) {
                    //认证通过
                    fetchVerifyResult(entry.getBizId());
                } else if (rpResult == RPResult.AUDIT_FAIL) {
                    //认证不通过
                    Toaster.show("认证失败");
                } else if (rpResult == RPResult.AUDIT_NOT) {
                    Toaster.show(AppUtils.getErrorReason(code));
                }
            }
        });
    }

    /**
     * Only the raw card number is sent, without trimming, unlike submitAuthRequest, which trims
     * it. Errors are logged and shown as a network error.
     */
    private void claimChildVerify() {
        String cardNo = mCardNoTv.getText().toString();

        AuthenticationService.getInstance().claimChildVerify(cardNo)
                .subscribe(this::onClaimChildVerifyResponse, e -> {
                    KLog.e("zzz", e.getMessage());
                    Toaster.show(R.string.network_error_try);
                });
    }

    /**
     * initUmShareDialog comes before submitting. The handlers then call disMissDialog on the
     * success, error and upload-failure paths.
     */
    private void submitAuthentication() {
        initUmShareDialog();
        // With the local button visible, or no images, the request goes out with null pictures and
        // nothing is uploaded.
        if (mLocalSubmitBtn.getVisibility() == View.VISIBLE || imageList.size() == 0) {
            submitAuthRequest(null);
        } else {
            // Sized to imageList, so each upload's countNum indexes its slot. Two images, for
            // example, give slots 0 and 1, and the request fires only after both are filled.
            uploadedImageUrls = new String[imageList.size()];
            QiniuPicUploadService.getInstance().doUploadImage(imageList, new QiniuPicUploadService.SimpleUploadImgCallback() {
                private void showUploadFailed() {
                    disMissDialog();
                    Toaster.show("图片上传失败");
                }

                @Override
                public void onComplete(int countNum, String currentImgKey, String imgUrl) {
                    super.onComplete(countNum, currentImgKey, imgUrl);
                    uploadedImageUrls[countNum] = currentImgKey;
                    if (CollectionUtil.isArrayFillContent(uploadedImageUrls)) {
                        submitAuthRequest(uploadedImageUrls);
                    }
                }

                @Override
                public void onUploadFailed() {
                    super.onUploadFailed();
                    // The failure toast and dialog dismissal go through runOnUiThread. When the
                    // fragment is already detached, getActivity() is null and nothing is shown.
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(this::showUploadFailed);
                    }
                }

                @Override
                public void onAuthFailed() {
                    super.onAuthFailed();
                    disMissDialog();
                    Toaster.show("图片上传失败，请重试");
                }
            });
        }
    }

    /**
     * Builds one request param from the trimmed form values, the checkbox, the selected type, and
     * identity and source codes derived from pageType. An appeal page sends it to the appeal
     * endpoint and every other page to the apply endpoint.
     */
    private void submitAuthRequest(String[] picUrls) {
        String name = mNameEditTv.getText().toString().trim();
        String cardNo = mCardNoTv.getText().toString().trim();
        agreementChecked = mCheckBox.isChecked();
        AuthenticationRealNameRequestParam param = new AuthenticationRealNameRequestParam(agreementChecked, name, selectedTypeId, selectedTypeName, cardNo, getIdentityType(), getAuthSourceType(), picUrls);
        // The two endpoints have separate handlers: appeal outcomes go to handleAppealResult and
        // apply outcomes to handleApplyResult.
        if (pageType == AuthenticationIdentifyOperationActivity.FRAGMENT_TYPE_APPEAL) {
            AuthenticationService.getInstance().appealAuthenticationRealName(param)
                    .subscribe(this::handleAppealResult, e -> {
                        disMissDialog();
                        CLog.error("raytest", "appeal exception:" + e.getMessage());
                        Toaster.show(R.string.renleria_authntication_appeal_error);
                    });
        } else {
            AuthenticationService.getInstance().applyAuthenticationRealName(param)
                    .subscribe(sr -> {
                                handleApplyResult(param, sr);
                            }, this::handleSubmitError
                    );
        }
    }

    /**
     * Loads the card types that the picker offers. A failure is only logged, so
     * identifyTypeSections stays null and the type picker never opens.
     */
    private void fetchIdentifyTypes() {
        AuthenticationService.getInstance().fetchIdentifyType()
                .subscribe(this::onIdentifyTypesLoaded, e -> CLog.error(CLog.defaultTag, "fetch identify type exception:" + e.getMessage()));
    }

    /**
     * 1:法定信息申请，2：法定信息申诉
     */
    private int getAuthSourceType() {
        // Example: FRAGMENT_TYPE_APPEAL gives 2, and both real-name page types give 1.
        return pageType == AuthenticationIdentifyOperationActivity.FRAGMENT_TYPE_APPEAL ? 2 : 1;
    }

    /**
     * 身份类型1:本人申请/申诉 2:家长申请/申诉
     */
    private int getIdentityType() {
        return pageType == AuthenticationIdentifyOperationActivity.FRAGMENT_TYPE_REAL_NAME_BY_PARENT ? 2 : 1;
    }

    /**
     * 获取实人认证结果
     *
     * @param bizId id
     */
    private void fetchVerifyResult(String bizId) {
        // Asks the server for the final verification outcome of the RPVerify session that bizId
        // identifies. The outcome is handled in onVerifyResult.
        AccountService.getInstance()
                .getVerifyResult(bizId)
                .subscribe(this::onVerifyResult
                        , e -> {
                            e.printStackTrace();
                            Toaster.show(R.string.network_error_try);
                        });
    }

    /**
     * 认证token
     */
    private void requestVerifyToken() {
        // First step of the liveness flow. Its token goes through onVerifyTokenResponse into
        // startRealPersonVerify.
        AccountService.getInstance()
                .getVerifyToken()
                .subscribe(this::onVerifyTokenResponse
                        , e -> {
                            e.printStackTrace();
                            Toaster.show(R.string.network_error_try);
                        });
    }

    /**
     * Restores page state from the arguments and prefills the form from the param when one is
     * given. It needs the ButterKnife bind done first, and it ends with refreshSubmitState so the
     * button state matches the prefilled values.
     */
    private void initFromArguments() {
        // The spans are built here, so they exist whatever page type arrives.
        setupAgreementSpans();
        pageType = getArguments().getInt(FRAGMENT_TYPE_KEY);
        schedule = (Schedule) getArguments().getSerializable(LIVE_SCHEDULE_KEY);
        selfAppeal = getArguments().getBoolean(SELF_APPEAL_KEY);
        verified = getArguments().getBoolean(IS_VERIFY_KEY);
        AuthenticationRealNameRequestParam param = (AuthenticationRealNameRequestParam) getArguments().getSerializable(APPEAL_REQUEST_PARAM_KEY);
        // For the two real-name page types a param is optional. Without one the form starts empty
        // in local-submit mode.
        if (pageType == AuthenticationIdentifyOperationActivity.FRAGMENT_TYPE_REAL_NAME_BY_PARENT || pageType == AuthenticationIdentifyOperationActivity.FRAGMENT_TYPE_REAL_NAME) {
            //认领孩子认证，本人认证
            if (null != param) {

                String name = param.getName();
                String cardNo = param.getIdNum();
                int cardTypeId = param.getIdType();
                String cardTypeName = param.getIdTypeName();

                mNameEditTv.setText(name);
                mCardNoTv.setText(cardNo);
                mCardTypeTv.setText(cardTypeName);
                selectedTypeId = cardTypeId;
                // A prefilled type id of 1 keeps local-submit mode. Any other id opens image mode
                // with the saved pictures.
                if (selectedTypeId == 1) {
                    hideImageUploadView();
                } else {
                    showImageUploadView(param.getAuthPic());
                }
            } else {
                hideImageUploadView();
            }

        } else if (pageType == AuthenticationIdentifyOperationActivity.FRAGMENT_TYPE_APPEAL) {
            //法定信息申诉
            String name = param.getName();
            String cardNo = param.getIdNum();
            int cardTypeId = param.getIdType();
            String cardTypeName = param.getIdTypeName();
            mNameEditTv.setText(name);
            mCardNoTv.setText(cardNo);
            mCardTypeTv.setText(cardTypeName);
            selectedTypeId = cardTypeId;

            //申诉时名字、证件号码和证件类型不可修改
            mNameEditTv.setEnabled(false);
            mCardNoTv.setEnabled(false);
            mCardTypeTv.setClickable(false);

            // An appeal always uses image mode with the saved pictures, because only images can be
            // changed there.
            showImageUploadView(param.getAuthPic());
        } else {
            hideImageUploadView();
        }
        refreshSubmitState();
    }

    /**
     * Needs pageType, so it runs after initFromArguments. The hint shows for self real-name pages
     * and for self appeals, and is hidden everywhere else.
     */
    private void updateHintVisibility() {
        if (pageType == AuthenticationIdentifyOperationActivity.FRAGMENT_TYPE_REAL_NAME) {
            //自己认证进来
            mRealNameHintTextView.setVisibility(View.VISIBLE);
        } else if (pageType == AuthenticationIdentifyOperationActivity.FRAGMENT_TYPE_APPEAL) {
            if (selfAppeal) {
                mRealNameHintTextView.setVisibility(View.VISIBLE);
            } else {
                mRealNameHintTextView.setVisibility(View.GONE);
            }
        } else {
            mRealNameHintTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Maps the server's apply state to a result screen or a toast. The integer passed to
     * startAuthResultActivity selects the kind of result screen: 3 and 7 are the success screens,
     * and 1, 2, 4, 5 and 6 are used by the other states. Self pages and parent pages use different
     * codes.
     */
    private void handleApplyResult(AuthenticationRealNameRequestParam param, RestCodeResponse<AuthenticationRealNameResponse> sr) {
        disMissDialog();
        // Any response without data stops here. The code below reads getData() for every other
        // response.
        if (sr.getData() == null) {
            Toaster.show(sr.getMessage());
            return;
        }
        AuthenticationRealNameResponse response = sr.getData();
        // Read here rather than in initFromArguments, and forwarded to every result screen opened
        // below.
        boolean onlyFinish = getArguments().getBoolean(BACK_ONLY_FINISH_KEY, false);
        switch (response.getState()) {
            case 1://认证通过
                if (pageType == AuthenticationIdentifyOperationActivity.FRAGMENT_TYPE_REAL_NAME) {
                    boolean isFromLeagueLive = getArguments().getBoolean(FROM_LEAGUE_LIVE_KEY, false);
                    String message = mSelfNormalSuccessStr;

                    // A schedule takes precedence over the generic success screen: the user is
                    // sent to start the live stream.
                    if (this.schedule != null) {
                        AuthenticationIdentifyResultActivity.startSuccessToPlayLiveResultActivity(getContext(), message,mStartLiveText, schedule);
                    } else {
                        AuthenticationIdentifyResultActivity.startAuthResultActivity(getContext(), 3, message, 0L, onlyFinish, isFromLeagueLive);
                    }

                    // From a league live, the host activity is finished right after opening the
                    // result screen.
                    if(isFromLeagueLive){
                        getActivity().finish();
                    }

                } else {
                    String message = mParentNormalSuccessStr;
                    AuthenticationIdentifyResultActivity.startAuthResultActivity(getContext(), 7, message, 0L, onlyFinish, false);
                }
                break;
            case 2://已经有其他家长认领
                // Joins the other parents' names with "、" and removes the trailing separator. For
                // example, ["A", "B"] becomes "A、B".
                String[] otherParents = response.getParents();
                StringBuilder stringBuilder = new StringBuilder();
                if (otherParents != null) {
                    for (String otherParent : otherParents) {
                        stringBuilder.append(otherParent).append("、");
                    }
                    stringBuilder.delete(stringBuilder.length() - 1, stringBuilder.length());
                }

                if (pageType == AuthenticationIdentifyOperationActivity.FRAGMENT_TYPE_REAL_NAME) {
                    boolean isFromLeagueLive = getArguments().getBoolean(FROM_LEAGUE_LIVE_KEY, false);
                    //当前用户为自己认证
                    String message = getResources().getString(R.string.renleria_authentication_self_success_result_hint_has_parent, stringBuilder.toString());
                    if (schedule != null) {
                        AuthenticationIdentifyResultActivity.startSuccessToPlayLiveResultActivity(getContext(), message,mStartLiveText, schedule);
                    } else {
                        AuthenticationIdentifyResultActivity.startAuthResultActivity(getContext(), 3, message, 0L, onlyFinish, isFromLeagueLive);
                    }
                    if(isFromLeagueLive){
                        getActivity().finish();
                    }
                } else {
                    //当前用户为家长认证
                    String message = getResources().getString(R.string.renleria_authentication_parent_success_result_hint_has_other_parent, stringBuilder.toString());
                    AuthenticationIdentifyResultActivity.startAuthResultActivity(getContext(), 7, message, 0L, onlyFinish, false);
                }
                break;
            // State 3 logs a page-specific analytics event and opens a result screen with no
            // message.
            case 3:
                if (pageType == AuthenticationIdentifyOperationActivity.FRAGMENT_TYPE_REAL_NAME) {
                    UmengManager.getInstance().onEvent(getContext(),"A0405");
                    AuthenticationIdentifyResultActivity.startAuthResultActivity(getContext(), 1, null, 0L, onlyFinish, false);
                } else {
                    UmengManager.getInstance().onEvent(getContext(),"A0604");
                    AuthenticationIdentifyResultActivity.startAuthResultActivity(getContext(), 4, null, 0L, onlyFinish, false);
                }
                break;
            case -1://其他原因，失败
                // On failure the original param is passed on, so the result screen can carry the
                // entered data back.
                if (pageType == AuthenticationIdentifyOperationActivity.FRAGMENT_TYPE_REAL_NAME) {
                    AuthenticationIdentifyResultActivity.startAuthResultActivity(getContext(), 2, mSelfNormalFailedStr, param, onlyFinish);
                } else {
                    AuthenticationIdentifyResultActivity.startAuthResultActivity(getContext(), 5, null, param, onlyFinish);
                }
                break;
            case -2://已经存在其他人认领
                // Defaults are used when the server sends no entry. The parent path passes
                // childId, and the self path passes the param instead.
                String name = "";
                String phone = "";
                int childId = 0;
                if (sr.getData().getMessage() != null) {
                    AuthenticationRealNameEntry entry = sr.getData().getMessage();
                    name = entry.getNick();
                    phone = entry.getPhone();
                    childId = entry.getUserId();
                }

                if (pageType == AuthenticationIdentifyOperationActivity.FRAGMENT_TYPE_REAL_NAME) {
                    //自己认证
                    String message = getResources().getString(R.string.renleria_authentication_self_error_result_hint_has_auth, name, phone);
                    AuthenticationIdentifyResultActivity.startAuthResultActivity(getContext(), 2, message, param, onlyFinish);
                } else {
                    //认领孩子
                    String message = getResources().getString(R.string.renleria_authentication_parent_error_result_hint_has_auth, name, phone);
                    AuthenticationIdentifyResultActivity.startAuthResultActivity(getContext(), 6, message, childId, onlyFinish, false);
                }
                break;
            case -3://超过认证次数
                Toaster.show(R.string.renleria_authentication_over_count_hint);
                break;
            case -4:
                Toaster.show(R.string.renleria_authntication_auth_error);
                break;
            case -5:
            // States -5 and -6 only show the server message.
            case -6:
                Toaster.show(sr.getMessage());
                break;
            default:
                break;
        }
        // The host activity is finished after every state except -5 and -6, which leave the form
        // open so the user can correct and resubmit.
        if (sr.getData().getState() != -5 && sr.getData().getState() != -6) {
            getActivity().finish();
        }
    }

    /**
     * Apply errors only dismiss the dialog and log. No toast is shown, unlike the appeal error
     * path.
     */
    private void handleSubmitError(Throwable e) {
        disMissDialog();
        CLog.error(CLog.defaultTag, "fetch auth exception:" + e.getMessage());
    }

    /**
     * A successful appeal closes the host activity, which is reached by casting the fragment's
     * context to Activity. A self appeal also logs an analytics event first.
     */
    private void handleAppealResult(RESTResponse sr) {
        disMissDialog();
        if (sr.getState() == 1) {
            if (selfAppeal) {
                UmengManager.getInstance().onEvent(getContext(), "A0407");
            }
            ((Activity) getContext()).finish();
        } else {
            Toaster.show(R.string.renleria_authntication_appeal_error);
        }

    }

    /**
     * Stores the sections for the picker. If a type id came in through the arguments, the text is
     * relabelled with the server's name for it; when several sections share the id, the last one
     * wins.
     */
    private void onIdentifyTypesLoaded(RESTResponse sr) {
        identifyTypeSections = (AuthenticationBottomSection[]) sr.getObject();
        if (selectedTypeId == -1) {//未设置过，显示默认的
            return;
        }
        //设置过，显示传进来的
        for (AuthenticationBottomSection authenticationBottomSection : identifyTypeSections) {
            if (authenticationBottomSection.getId() == selectedTypeId) {
                mCardTypeTv.setText(authenticationBottomSection.getName());
            }
        }
    }

    /**
     * Appends the received object to imageList as a String and refreshes the grid and button.
     * imageList and addImageAdapter must already exist, so image mode must have been shown at
     * least once.
     */
    @Override
    public void notifyDataChanged(Object obj) {
        imageList.add((String) obj);
        addImageAdapter.notifyDataSetChanged();
        refreshSubmitState();
    }

    @Override
    public void freshFragment() {

    }

    /**
     * Both text watchers re-run the submit gate, so the button tracks each edit.
     */
    @OnTextChanged(R.id.auth_real_name_card_no_edit_text)
    public void onCardNoEditTextChanged() {
        refreshSubmitState();
    }

    /**
     * Ignored until the card types have loaded. The dialog is built once and keeps that first
     * sections array.
     */
    @OnClick(R.id.auth_real_name_card_type_choose_text)
    public void onChooseIdentifyTypeClick() {
        if (identifyTypeSections == null) {
            return;
        }
        if (identifyTypeDialog == null) {
            identifyTypeDialog = new BottomPopupSelectDialog(getContext(), identifyTypeSections
                    , this::onIdentifyTypeSelected);
        }
        identifyTypeDialog.show();
    }

    /**
     * Order matters: binding must come first because initFromArguments touches views, and
     * initFromArguments sets pageType before updateHintVisibility reads it. The type fetch goes
     * last because its callback relies on selectedTypeId.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_authentication_real_name, container, false);
        ButterKnife.bind(this, v);
        initFromArguments();
        updateHintVisibility();
        fetchIdentifyTypes();
        return v;
    }

    /**
     * Dismisses the type picker if it is still showing when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (identifyTypeDialog != null && identifyTypeDialog.isShowing()) {
            identifyTypeDialog.dismiss();
        }
    }

    /**
     * Local submit path: it needs a non-empty trimmed name and card number, then a card number
     * that passes PatternUtil.isIdNum. Each failing check shows its own toast.
     */
    @OnClick(R.id.auth_real_name_local_submit_btn)
    public void onLocalSubmitButton() {
        if (AppUtils.isFastDoubleClick()) {
            return;
        }

        if (!TextUtils.isEmpty(mNameEditTv.getText().toString().trim()) &&
                !TextUtils.isEmpty(mCardNoTv.getText().toString().trim())) {
            // A user who is not yet verified starts the liveness flow, and a successful check ends
            // in showNotEditDialog. Someone already verified skips straight to the dialog.
            if (PatternUtil.isIdNum(mCardNoTv.getText().toString())) {
                //能验证通过的
                if (!verified) {
                    //未通过认证
                    requestVerifyToken();
                } else {
                    showNotEditDialog();
                }
            } else {
                Toaster.show(R.string.renleria_identify_error_hint);
            }
        } else {
            Toaster.show(R.string.renleria_identify_text_hint_message);
        }
    }

    @OnTextChanged(R.id.auth_real_name_user_name_edit_text)
    public void onNameEditTextChanged() {
        refreshSubmitState();
    }

}
