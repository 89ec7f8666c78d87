/*
 * Runs a WeChat cash-withdrawal screen for one of two inputs: a single balance passed as a string
 * extra, or a set of league balances passed as JSON. Each edit to the amount refreshes a hint line
 * and re-checks the withdraw button, which also needs a bound WeChat nickname and a ticked
 * agreement box. Pressing the button starts WeChat authorization. When the activity resumes with a
 * stored auth code, it fetches openId and unionId, runs a server pre-check that returns a
 * transaction code, and then shows a confirm dialog followed by a pay-password dialog. The
 * password's MD5 goes to one of two verify endpoints, chosen by fromSubject, so the flag and the
 * entry set in initData steer every later step.
 */
package net.renleria.assistant.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hjq.toast.Toaster;
import com.umeng.socialize.UMShareAPI;

import java.math.BigDecimal;
import java.util.Map;

import net.renleria.assistant.R;
import net.renleria.assistant.base.BaseActivity;
import net.renleria.assistant.event.WithdrawCreateOrderAndVerifyParam;
import net.renleria.assistant.event.WithdrawEntry;
import net.renleria.assistant.event.WithdrawLeagueInfoEntry;
import net.renleria.assistant.utils.AssistantSharedPreferenceUtils;
import net.renleria.assistant.widget.CommonTitleView;
import net.renleria.assistant.widget.MoneyEditTextInputFilter;
import net.renleria.assistant.widget.WithdrawConfirmDialog;
import net.renleria.assistant.widget.WithdrawInputPwdDialog;
import net.renleria.assistant.widget.span.WithDrawAgreementClickSpan;
import net.renleria.assistant.widget.span.WithDrawAllMoneyClickSpan;
import net.renleria.biz.AccountBiz;
import net.renleria.framework.utils.KLog;
import net.renleria.mvp.login.ThirdLoginManager;
import net.renleria.network.Account;
import net.renleria.network.pojo.withdraw.WithdrawOrderInfo;
import net.renleria.network.pojo.withdraw.WithdrawRecordItem;
import net.renleria.network.service.AccountService;
import net.renleria.network.service.WithdrawService;
import net.renleria.pojo.RestCodeResponse;
import net.renleria.util.AppUtils;
import net.renleria.util.CLog;
import net.renleria.util.CollectionUtil;
import net.renleria.util.GsonUtil;
import net.renleria.util.MD5Util;
import net.renleria.util.MMKVUtil;
import net.renleria.util.StringUtil;
import net.renleria.view.NullMenuClearEditText;
import net.renleria.view.dialog.OneMessageDialog;

/**
 * Views, strings and colors are injected through ButterKnife annotations, and initData uses them
 * directly, so they must be bound before initData runs.
 */
public class AssistantWithDrawExecuteActivity extends BaseActivity {

    /**
     * 可提现金额
     */
    private static final String EXTRA_AVAILABLE_AMOUNT = "available_amount";

    @BindView(R.id.with_draw_execute_title_view)
    public CommonTitleView mCommonTitleView;

    /**
     * 提现账号容器
     */
    @BindView(R.id.with_draw_execute_account_container)
    public View mWithDrawAccountContainer;

    /**
     * 微信账号
     */
    @BindView(R.id.with_draw_weixin_account_text_view)
    public TextView mWithDrawAccountTextView;

    /**
     * 输入可提现金额
     */
    @BindView(R.id.with_draw_execute_money_edit_text_view)
    public NullMenuClearEditText mExecuteEditText;

    /**
     * 余额提醒
     */
    @BindView(R.id.with_draw_execute_message_balance_text_view)
    public TextView mBalanceHintTextView;

    /**
     * 协议选择按钮
     */
    @BindView(R.id.with_draw_execute_agreement_checkbox)
    public CheckBox mExecuteAgreementCheckBox;

    /**
     * 提现协议
     */
    @BindView(R.id.with_draw_execute_agreement_text_view)
    public TextView mWithDrawAgreementTextView;

    /**
     * 立即提现按钮
     */
    @BindView(R.id.with_draw_execute_btn_view)
    public TextView mWithDrawExecuteBtn;

    @BindString(R.string.renleria_withdraw_not_same_account_hint_message)
    public String mNotSameAccountHintMessage;

    @BindString(R.string.renleria_withdraw_available_lack_money_message)
    public String mWithDrawLackMoneyHintMessage;

    @BindString(R.string.renleria_withdraw_available_too_small_hint_message)
    public String mWithDrawMoneyTooSmallHintMessage;

    @BindString(R.string.renleria_withdraw_available_all_hint_message)
    public String mWithDrawAvailableHintMessage;

    @BindColor(R.color.renleria_common_color_gray)
    public int mCommonGrayColor;

    @BindColor(R.color.renleria_common_color_orange)
    public int mCommonOrangeColor;

    @BindColor(R.color.renleria_common_color_black)
    public int mCommonBlackColor;

    //OneMessageDialog
    private OneMessageDialog messageDialog;

    //开始提现 验证流程 start

    //验证支付密码
    private WithdrawInputPwdDialog inputPwdDialog;

    //提现确认框
    private WithdrawConfirmDialog confirmDialog;

    /**
     * Created in initData; onActivityResult forwards every result to it so the Umeng SDK receives
     * the outcome of activities it started.
     */
    private UMShareAPI shareApi;

    //开始提现 验证流程 end

    //可提现金额
    private double availableAmount;

    //微信昵称
    private String nickName;

    //是否是从赛事提现
    private boolean fromSubject;

    //总的信息
    private WithdrawEntry withdrawEntry;

    /**
     * Re-parses the whole field after each edit. Empty or unparsable text such as "" or "." throws
     * NumberFormatException and is treated as zero, so the hint falls back to the
     * available-balance message and the button is disabled.
     */
    private TextWatcher amountTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            String availableStr = s.toString();
            try {
                Double availableInput = Double.parseDouble(availableStr);
                updateBalanceHint(availableInput);
                //更新执行提现按钮状态
                refreshExecuteButton();
            } catch (Exception e) {
                CLog.d("raytest", "available str:" + e.getMessage());
                updateBalanceHint(0d);
                refreshExecuteButton();
            }

        }
    };

    //全部金额点击事件回调
    private WithDrawAllMoneyClickSpan.IWithDrawClickCallback allMoneyCallback = new WithDrawAllMoneyClickSpan.IWithDrawClickCallback() {
        @Override
        public void onClickWithDrawAllMoney() {
            // Fills the field with the full available total to two decimals, so 12.5 becomes
            // "12.50"; setText fires amountTextWatcher, which then updates the hint and the
            // button.
            mExecuteEditText.setText(String.format("%.2f",availableAmount));
            mExecuteEditText.setSelection(mExecuteEditText.getText().length());
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.renleria_activity_with_draw_execute;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // fromSubject and params are set only by start(); the other launcher sets just the
        // available_amount extra, so the flag defaults to false there.
        fromSubject = getIntent().getBooleanExtra("fromSubject", false);
        if (fromSubject) {
            String params = getIntent().getStringExtra("params");
            withdrawEntry = GsonUtil.toDomain(params, WithdrawEntry.class);
            if (hasLeagueInfos()) {
                //如果只有一个联赛
                if (withdrawEntry.getLeagueInfos().size() == 1) {
                    // With exactly one league, the user may type any amount up to that league's
                    // balance.
                    mExecuteEditText.setEnabled(true);
                    mExecuteEditText.alwaysHideClear(false);
                    availableAmount = AppUtils.getAmountDoubleType(withdrawEntry.getLeagueInfos().get(0).getAmount());
                } else {
                    //多个联赛
                    mExecuteEditText.setEnabled(false);
                    // With several leagues, the field is locked and prefilled with their combined
                    // total, so the whole sum is withdrawn at once.
                    mExecuteEditText.alwaysHideClear(true);
                    double total = 0;
                    BigDecimal totalDecimal = BigDecimal.ZERO;
                    for (int i = 0; i < withdrawEntry.getLeagueInfos().size(); i++) {
                        WithdrawLeagueInfoEntry entry = withdrawEntry.getLeagueInfos().get(i);
                        // Amounts are added as BigDecimal and converted to double only at the end;
                        // for example, leagues of 10.00 and 5.50 give 15.5, shown as "15.50".
                        totalDecimal = totalDecimal.add(new BigDecimal(entry.getAmount()));
                    }
                    total = totalDecimal.doubleValue();
                    availableAmount = total;
                    // This setText runs before the watcher is attached, so it triggers no hint
                    // update; the explicit hint and button calls at the end of this method cover
                    // the prefilled value.
                    mExecuteEditText.setText(String.format("%.2f", total));
                    mExecuteEditText.setSelection(mExecuteEditText.getText().length());
                }
            } else {
                // Without any league data, the screen shows an error toast and asks to close.
                Toaster.show("提现数据有误");
                finish();
            }

        } else {
            String available = getIntent().getStringExtra(EXTRA_AVAILABLE_AMOUNT);
            if (TextUtils.isEmpty(available)) {
                availableAmount = 0d;
            } else {
                // A non-empty extra must parse as a double, for example "86.40"; an empty or
                // missing extra means nothing can be withdrawn.
                availableAmount = Double.parseDouble(available);
            }
        }
        shareApi = UMShareAPI.get(this);
        // The back arrow only closes this screen.
        mCommonTitleView.setLeftImageViewClickListener(this::onBackClick);

        //输入框
        mExecuteEditText.addTextChangedListener(amountTextWatcher);

        //限定输入格式
        MoneyEditTextInputFilter filter = new MoneyEditTextInputFilter();
        // setFilters replaces any filters declared in the layout, so the money filter is the only
        // input filter on the field.
        mExecuteEditText.setFilters(new InputFilter[]{filter});

        //设置协议阅读监听事件
        mExecuteAgreementCheckBox.setOnCheckedChangeListener(this::onAgreementChecked);

        //设置提现协议点击回调
        String agreementMessage = mWithDrawAgreementTextView.getText().toString();
        SpannableString agreementString = new SpannableString(agreementMessage);
        // The last six characters of the layout's agreement text become the clickable agreement
        // span, so that text must be at least six characters long.
        agreementString.setSpan(new WithDrawAgreementClickSpan(this), agreementMessage.length() - 6, agreementMessage.length(),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mWithDrawAgreementTextView.setText(agreementString);
        // The transparent highlight hides the tap background, and LinkMovementMethod is what lets
        // the click span receive taps.
        mWithDrawAgreementTextView.setHighlightColor(Color.TRANSPARENT);
        mWithDrawAgreementTextView.setMovementMethod(LinkMovementMethod.getInstance());
        //更新余额提醒状态
        updateBalanceHint(0d);
        refreshExecuteButton();
        //初始化获取微信昵称
        loadWechatNickName();
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * 更新余额提醒状态
     *
     * @param available 当前提现金额
     */
    private void updateBalanceHint(double available) {

        // The checks run in priority order. An amount above the available total comes first, then
        // a positive amount below 1, and otherwise the neutral hint. With 12.50 available, 20
        // shows the lack message, 0.5 the too-small message, and 0 or 5 the available hint.
        if (available > availableAmount) {
            //提现金额超出可用余额，最多可提现 余额金额
            SpannableString lackMoneyMessage = new SpannableString(mWithDrawLackMoneyHintMessage);
            lackMoneyMessage.setSpan(new ForegroundColorSpan(mCommonOrangeColor), 0, mWithDrawLackMoneyHintMessage.length(),
                                     Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            mBalanceHintTextView.setText(lackMoneyMessage);
        } else if (available < 1d && available > 0) {
            //提现金额小于1元
            SpannableString tooSmallMessage = new SpannableString(mWithDrawMoneyTooSmallHintMessage);
            tooSmallMessage.setSpan(new ForegroundColorSpan(mCommonOrangeColor), 0, mWithDrawMoneyTooSmallHintMessage.length(),
                                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            mBalanceHintTextView.setText(tooSmallMessage);
        } else {
            //跟随余额变化金额
            int state = 0;
            if (available < 0d) {
                state = -1;
            } else if (available == 0d) {
                state = 0;
            } else {
                state = 1;
            }

            // The hint resource is a format pattern that receives the available total as a
            // two-decimal string.
            String availableAmountStr = String.format("%.2f", availableAmount);
            String fullAvailableMessage = String.format(mWithDrawAvailableHintMessage, availableAmountStr);
            SpannableString availableSpanMessage = new SpannableString(fullAvailableMessage);
            // Everything except the last four characters of the formatted text is gray. Those last
            // four become the tap target that fills in the full amount through allMoneyCallback.
            availableSpanMessage.setSpan(new ForegroundColorSpan(mCommonGrayColor), 0, fullAvailableMessage.length() - 4,
                                         Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            availableSpanMessage.setSpan(new WithDrawAllMoneyClickSpan(this, allMoneyCallback),
                                         fullAvailableMessage.length() - 4, fullAvailableMessage.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            mBalanceHintTextView.setText(availableSpanMessage);
            mBalanceHintTextView.setHighlightColor(Color.TRANSPARENT);
            // The movement method has to be set again each time this branch replaces the text, or
            // the all-money span will not respond.
            mBalanceHintTextView.setMovementMethod(LinkMovementMethod.getInstance());
        }

    }

    /**
     * 更新提现按钮状态
     */
    private void refreshExecuteButton() {
        // Each check returns early with the button disabled, so the button is enabled only when
        // every check passes.
        if (StringUtil.isEmpty(nickName)) {
            mWithDrawExecuteBtn.setEnabled(false);
            return;
        }
        if (!mExecuteAgreementCheckBox.isChecked()) {
            mWithDrawExecuteBtn.setEnabled(false);
            return;
        }
        // This local shadows the field of the same name; the field is read below as
        // this.availableAmount.
        String availableAmount = mExecuteEditText.getText().toString();
        if (TextUtils.isEmpty(availableAmount)) {
            mWithDrawExecuteBtn.setEnabled(false);
            return;
        }

        //提现金额
        double amount = 0d;
        try {
            // A parse failure leaves amount at zero, and the next check then disables the button.
            amount = Double.parseDouble(availableAmount);
        } catch (Exception e) {
        }

        if (amount == 0d) {
            mWithDrawExecuteBtn.setEnabled(false);
            return;
        }

        // Amounts from 0 up to but not including 1 are refused, which matches the too-small hint.
        if (amount < 1d) {
            mWithDrawExecuteBtn.setEnabled(false);
            return;
        }

        if (amount > this.availableAmount) {
            mWithDrawExecuteBtn.setEnabled(false);
            return;
        }
        // A fixed cap of 4000 applies even when more is available: with 5000 available, 4500 is
        // refused and 3000 accepted.
        if (amount > 4000) {
            mWithDrawExecuteBtn.setEnabled(false);
            return;
        }
        mWithDrawExecuteBtn.setEnabled(true);

    }

    private void onAgreementChecked(CompoundButton buttonView, boolean isChecked) {
        // Ticking or unticking the agreement re-runs the same checks that the amount field uses.
        refreshExecuteButton();
    }

    /**
     * 开始提现
     */
    @OnClick(R.id.with_draw_execute_btn_view)
    public void onWithdrawExecuteBtnClick() {
        //开始授权
        showDialog();
        //设置微信授权回调
        ThirdLoginManager.getInstance().pendingLoginType = 7;
        // The flag value 7 set just above tells onResume to treat the next stored WeChat code as a
        // withdrawal authorization; the code itself is picked up in onResume, not here.
        ThirdLoginManager.getInstance().registerWx(this);
        ThirdLoginManager.getInstance().sendAuth();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passing results to the Umeng API lets its login and share callbacks complete.
        shareApi.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Launcher for the league flow: contentJson must deserialize into a WithdrawEntry that has
     * league infos, otherwise initData closes the screen.
     */
    public static void start(Context activity, String contentJson, boolean fromSubject) {
        Intent intent = new Intent(activity, AssistantWithDrawExecuteActivity.class);
        intent.putExtra("params", contentJson);
        intent.putExtra("fromSubject", fromSubject);
        activity.startActivity(intent);
    }

    /**
     * Launcher for the single-balance flow: the amount travels as text and is parsed in initData,
     * and fromSubject stays false.
     */
    public static void startAssistantWithDrawExecuteActivity(Context activity, String availableAmount) {
        Intent intent = new Intent(activity, AssistantWithDrawExecuteActivity.class);
        intent.putExtra(EXTRA_AVAILABLE_AMOUNT, availableAmount);
        activity.startActivity(intent);
    }

    private void fetchWeChatUserInfo(String code) {
        AccountService.getInstance()
                .getWeChatUserInfo(code, 3)
                .subscribe(restCodeResponse -> {
                    if (restCodeResponse.getCode() == 200 && restCodeResponse.getData() != null) {
                        // The response data is round-tripped through JSON into a raw Map so the
                        // unionId, openId and nickName keys can be read by name.
                        String wxJson = GsonUtil.toJson(restCodeResponse.getData());
                        Map wxMap = GsonUtil.toMap(wxJson);
                        KLog.e("zzz", "wxMap=" + wxMap.toString());
                        String unionId = (String) wxMap.get("unionId");
                        String amount = mExecuteEditText.getText().toString();
                        try {
                            // Normalizes the typed amount to two decimals, so "8" becomes "8.00";
                            // if parsing fails, the raw text is sent unchanged.
                            amount = String.format("%.2f", Double.parseDouble(amount));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        String openId = (String) wxMap.get("openId");
                        // The nickname passed on comes from this WeChat response, not from the
                        // nickName field that gates the button.
                        startWithdrawCheck((String) wxMap.get("nickName"),amount,openId,unionId);
                    }
                    // Reached for every non-error response; a code other than 200, or null data,
                    // closes the loading dialog and ends the flow without a message.
                    dismissDialog();
                }, this::onWeChatUserInfoError);
    }

    @Override
    public void onResume() {
        super.onResume();
        // After the user comes back from authorization, the code is read from MMKV under the key
        // "weChatCode".
        if (ThirdLoginManager.getInstance().pendingLoginType == 7) {
            String code = MMKVUtil.getString("weChatCode");
            if (!TextUtils.isEmpty(code)) {
                fetchWeChatUserInfo(code);
                // The flag and stored keys are cleared right after the request starts, so a later
                // resume does not reuse the same code. If no code is stored yet, the flag stays at
                // 7 and the next resume checks again.
                ThirdLoginManager.getInstance().pendingLoginType = -1;
                MMKVUtil.removeString("weChatCode");
                MMKVUtil.removeString("woao_token");
            }
        }

    }

    private void startWithdrawCheck(String nickName, String amount, String openId, String unionId) {
        if (fromSubject) {
            startSubjectWithdraw(nickName, amount, openId, unionId);
        } else {
            showDialog();
            // The single-balance check uses the league id the user last selected, sent to the
            // server as a string.
            long leagueId = AssistantSharedPreferenceUtils.getUserSelectedLeagueId(this);
            WithdrawService.getInstance()
                    .executeWithdrawOperatorCheck(amount, openId, unionId, String .valueOf(leagueId))
                    .subscribe(restCodeResponse -> onCheckResponse(leagueId,amount,nickName,openId,unionId,restCodeResponse), this::onCheckError);
        }
    }

    private void onCheckResponse(long leagueId,String amount,String nickName,String openId,String unionId,RestCodeResponse restCodeResponse) {
        dismissDialog();
        if (restCodeResponse.getCode() == 200) {
            // A 200 response must carry a WithdrawOrderInfo; its transaction code links the later
            // password verification to this check. Any other code shows the server's message in a
            // one-button dialog.
            showConfirmDialog(leagueId,((WithdrawOrderInfo) restCodeResponse.getData()).getTransactionCode(),amount,nickName,openId,unionId);
        } else {
            showOneMessage(restCodeResponse.getMessage());
        }
    }

    private void onCheckError(Throwable throwable) {
        dismissDialog();
        Toaster.show(R.string.data_error_try);
    }

    private void onVerifyError(Throwable throwable) {
        dismissDialog();
        Toaster.show(R.string.data_error_try);
        //清空密码框
        if (inputPwdDialog != null && inputPwdDialog.isShowing()) {
            inputPwdDialog.clearInputText();
        }
    }

    private void onVerifyResponse(RestCodeResponse restCodeResponse) {
        dismissDialog();
        handleWithdrawResult(restCodeResponse);
    }


    private void onWeChatUserInfoError(Throwable throwable) {
        dismissDialog();
        Toaster.show(R.string.hint_get_user_info_failed);
        KLog.e("zzz", "getWeChatUserInfo, throwable=" + throwable.getMessage());
    }

    /**
     * 获取微信昵称
     */
    private void loadWechatNickName() {
        // Called once from initData. The button stays disabled until this returns code 200 with a
        // non-empty nickname.
        showDialog();
        AccountService.getInstance()
                .getWechatNickName(Account.uid())
                .subscribe(Response -> {
                    dismissDialog();
                    if (Response.getCode() == 200 && StringUtil.isNotEmpty(Response.getData())) {
                        //获取到微信昵称
                        nickName = Response.getData();
                        mWithDrawAccountTextView.setText(Response.getData());
                    }
                    // The button is re-checked even when no name arrives, which keeps it disabled.
                    refreshExecuteButton();
                }, this::onLoadNickNameError);
    }

    private void onLoadNickNameError(Throwable throwable) {
        // On failure nickName stays empty, so this re-check also leaves the button disabled.
        refreshExecuteButton();
        dismissDialog();
        Toaster.show("获取绑定微信信息失败");
    }

//开始提现 验证流程 start

    /**
     * 去验证支付密码
     */
    private void verifyAndWithdraw(String amount,String openId,String unionId,String transactionCode,String nickName,long leagueId,String payPassword) {
        showDialog();
        // The pay password is only ever sent as its MD5 hash, on both paths.
        if (fromSubject) {
            // The subject verify posts one JSON body holding the league list, amount, WeChat ids,
            // subject id, current user id, transaction code, nickname and hashed password;
            // leagueId is not used on this path.
            WithdrawCreateOrderAndVerifyParam param = new WithdrawCreateOrderAndVerifyParam(withdrawEntry.getLeagueInfos(),amount,openId,unionId,
                                                                                            withdrawEntry.getSubjectId(),
                                                                                            AccountBiz.queryCurrentUserId(), transactionCode,
                                                                                            nickName,new MD5Util().getMD5ofStr(payPassword));
            WithdrawService.getInstance().verifyPasswordFromSubject(GsonUtil.toJson(param)).subscribe(
                    this::onSubjectVerifyResponse,this::onSubjectVerifyError
            );
        } else {
            // The single-balance verify sends the selected league id and the transaction code from
            // the pre-check along with the hashed password.
            WithdrawService.getInstance()
                    .verifyWithdrawPasswordAndExecuteWithdraw(leagueId,transactionCode,new MD5Util().getMD5ofStr(payPassword),openId,unionId,nickName,amount)
                    .subscribe(this::onVerifyResponse,this::onVerifyError);
        }
    }

    private void onSubjectVerifyResponse(RestCodeResponse restCodeResponse) {
        dismissDialog();
        handleWithdrawResult(restCodeResponse);
    }

    /**
     * Handles errors the same way as onVerifyError, but for the subject endpoint.
     */
    private void onSubjectVerifyError(Throwable throwable) {
        dismissDialog();
        Toaster.show(R.string.data_error_try);
        //清空密码框
        if (inputPwdDialog != null && inputPwdDialog.isShowing()) {
            inputPwdDialog.clearInputText();
        }
    }

    private void handleWithdrawResult(RestCodeResponse restCodeResponse) {
        if (restCodeResponse.getCode() == 200) {
            //提现成功
            //跳到提现记录详情
            Gson gson = new Gson();
            // The response data goes through a Gson round trip into WithdrawRecordItem. Its
            // orderNo opens the detail page, and then this screen finishes.
            WithdrawRecordItem item = gson.fromJson(gson.toJson(restCodeResponse.getData()),WithdrawRecordItem.class);
            AssistantWithDrawDetailActivity.startAssistantWithDrawDetailActivity(this,item.getOrderNo());
            finish();
        } else if (restCodeResponse.getCode() == 610) {//"密码错误"
            // Code 610 means a wrong password: the password dialog is closed and a two-button
            // dialog offers a retry or a password reset.
            if (inputPwdDialog != null && inputPwdDialog.isShowing()) {
                inputPwdDialog.dismiss();
            }
            OneMessageDialog dialog = new OneMessageDialog(this,restCodeResponse.getMessage(),
                                                           "忘记密码","重试");
            dialog.setOnDialogClckListener(new OneMessageDialog.dialogClickListener() {
                @Override
                public void negativeClick() {
                    // Reopens the same password dialog with its input cleared; it still holds the
                    // earlier transaction code and amount.
                    if (inputPwdDialog != null) {
                        inputPwdDialog.clearInputText();
                        inputPwdDialog.show();
                    }
                }

                @Override
                public void sureBtnClick() {
                    if (inputPwdDialog != null && inputPwdDialog.isShowing()) {
                        inputPwdDialog.dismiss();
                    }
                    //跳到忘记密码页面
                    SetPayPasswordActivity.startSetPayPasswordActivity(AssistantWithDrawExecuteActivity.this, 2);
                }
            });
            dialog.show();
        } else {
            //关闭密码框并提示
            if (inputPwdDialog != null && inputPwdDialog.isShowing()) {
                // Any other code closes the password dialog and shows a generic error, so the user
                // has to start again from the withdraw button.
                inputPwdDialog.dismiss();
            }
            Toaster.show(R.string.data_error_try);
        }
    }

    private boolean hasLeagueInfos() {
        // True only when an entry was parsed and it has at least one league.
        return withdrawEntry != null && !CollectionUtil.isEmpty(withdrawEntry.getLeagueInfos());
    }

    /**
     * 赛事提现流程
     * @param nickName nickName
     * @param amount amount
     * @param openId openId
     * @param unionId unionId
     */
    private void startSubjectWithdraw(String nickName, String amount, String openId, String unionId) {
        if (hasLeagueInfos()) {
            showDialog();
            // The leagueId read here is carried through the confirm and password dialogs, but the
            // subject verify does not send it.
            long leagueId = AssistantSharedPreferenceUtils.getUserSelectedLeagueId(this);
            // The pre-check body holds the league list, amount, WeChat ids, subject id and current
            // user id; it has no transaction code or password yet.
            WithdrawCreateOrderAndVerifyParam param = new WithdrawCreateOrderAndVerifyParam(withdrawEntry.getLeagueInfos(),amount,openId,unionId,
                                                                                            withdrawEntry.getSubjectId(),
                                                                                            AccountBiz.queryCurrentUserId());
            WithdrawService.getInstance().executeWithdrawOperatorCheckFromSubject(GsonUtil.toJson(param)).subscribe(
                    restCodeResponse -> onSubjectCheckResponse(leagueId,amount,nickName,openId,unionId,restCodeResponse),this::onSubjectCheckError
            );
        } else {
            Toaster.show(R.string.data_error_try);
        }

    }

    private void onSubjectCheckResponse(long leagueId,String amount,String nickName,String openId,String unionId,RestCodeResponse restCodeResponse) {
        dismissDialog();
        if (restCodeResponse.getCode() == 200) {
            // Same outcome handling as onCheckResponse, so both flows reach the same confirm
            // dialog.
            showConfirmDialog(leagueId,((WithdrawOrderInfo) restCodeResponse.getData()).getTransactionCode(),amount,nickName,openId,unionId);
        } else {
            showOneMessage(restCodeResponse.getMessage());
        }
    }

    private void onSubjectCheckError(Throwable throwable) {
        dismissDialog();
        Toaster.show(R.string.data_error_try);
    }

    private void showConfirmDialog(final long leagueId, final String transactionCode, final String amount, final String nickName,
                                   final String openId,final String unionId) {
        //如果有已在显示的，则先Dismiss
        if (confirmDialog != null && confirmDialog.isShowing()) {
            // A confirm dialog that is already showing is replaced, so only one exists at a time.
            confirmDialog.dismiss();
        }

        // The lambda captures every value the password step needs, so nothing is read back from
        // fields when the user confirms.
        confirmDialog = new WithdrawConfirmDialog(this,nickName,amount, () -> onConfirmWithdraw(leagueId,transactionCode,nickName,openId,unionId,amount));
        confirmDialog.show();

    }

    private void onConfirmWithdraw(long leagueId, String transactionCode, String nickName, String openId, String unionId, String amount) {
        showInputPwdDialog(leagueId,transactionCode,nickName,openId,unionId,amount);
    }

    private void showInputPwdDialog(long leagueId, String transactionCode, String nickName, String openId, String unionId, String amount) {

        // inputPwdDialog keeps the current instance so that the error and 610 handlers can clear,
        // dismiss or reshow it.
        if (inputPwdDialog != null && inputPwdDialog.isShowing()) {
            inputPwdDialog.dismiss();
        }

        // Each password entry starts a verify request that uses the transaction code captured when
        // the dialog was created.
        inputPwdDialog = new WithdrawInputPwdDialog(this,amount, payPassword -> verifyAndWithdraw(amount,openId,unionId,transactionCode,
                                                                                                  nickName,leagueId, payPassword));

        inputPwdDialog.show();
    }

    private void showOneMessage(String message) {
        // A previous message dialog is dismissed before being replaced, so only one is kept in
        // messageDialog.
        if (messageDialog != null) {
            messageDialog.dismiss();
        }
        // Builds the single-button form; its confirm button only closes the dialog.
        messageDialog = new OneMessageDialog(this, message, true);
        messageDialog.setOnDialogClckListener(new OneMessageDialog.dialogClickListener() {
            @Override
            public void negativeClick() {

            }

            @Override
            public void sureBtnClick() {
                messageDialog.dismiss();
            }
        });
        messageDialog.show();
    }

}
