/*
 * Screen where the user withdraws consent to the privacy policy. initData registers the activity
 * with AppManager, makes the title's back arrow finish the screen, and fills the two tip texts,
 * one of which holds a link to the policy page. A tap on confirm goes through three steps in
 * order. First the checkbox must be ticked. Then a confirmation popup appears. Its withdraw action
 * sets the "privacyPop" preference to false and then opens an account popup, whose left button
 * starts AccountCancelActivity.
 */
package net.renleria.assistant.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.Toaster;
import com.lxj.xpopup.XPopup;

import net.renleria.assistant.R;
import net.renleria.assistant.base.BaseActivity;
import net.renleria.assistant.widget.CommonTitleView;
import net.renleria.assistant.widget.WithdrawPrivacyPop;
import net.renleria.browser.WebBrowserStaticActivity;
import net.renleria.common.Constants;
import net.renleria.util.AppManager;
import net.renleria.util.AppUtils;
import net.renleria.util.SharedPreferencesUtil;
import net.renleria.util.SpanUtils;
import net.renleria.util.StringUtil;
import net.renleria.view.AccountCommonPop;

/**
 * 撤回隐私政策授权
 */
public class WithdrawPrivacyActivity extends BaseActivity {

    /**
     * These fields are public so the binding class in the same package can assign them by view ID.
     * They hold the bound views between binding and unbind, and are null outside that window.
     */
    @BindView(R.id.mCommonTitleView) public CommonTitleView mCommonTitleView;
    @BindView(R.id.withdraw_privacy_tv_top_tip) public TextView withdrawPrivacyTvTopTip;
    @BindView(R.id.mCheckBox) public CheckBox mCheckBox;
    @BindView(R.id.withdraw_privacy_tv_bottom_tip) public TextView withdrawPrivacyTvBottomTip;
    @BindView(R.id.withdraw_privacy_tv_confirm) public TextView withdrawPrivacyTvConfirm;

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw_privacy;
    }
    /**
     * Static entry point. It builds an explicit intent for this class with no extras, so the
     * screen needs nothing passed in.
     */
    public static void starWithdrawPrivacyActivity(final Context context) {
        context.startActivity(new Intent(context, WithdrawPrivacyActivity.class));
    }
    @Override
    public void initData(Bundle savedInstanceState) {
        AppManager.getAppManager().addActivity(this);
        // The back arrow only finishes this screen; no consent state changes on this path.
        mCommonTitleView.setLeftImageViewClickListener(this::onBackClick);
        setupPrivacyText();
    }

    @OnClick(R.id.withdraw_privacy_tv_confirm)
    public void onViewClicked() {
        // A second tap inside the AppUtils double-click window is dropped, so one tap opens at
        // most one confirmation popup.
        if (AppUtils.isFastDoubleClick()) return;
        // The agreement checkbox is the precondition. When it is unticked, the user only sees a
        // toast and no preference is touched.
        if (!mCheckBox.isChecked()) {
            Toaster.show(R.string.please_agreement_withdraw_privacy_content);
        } else {
            showWithdrawConfirmPop();
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * The policy link is debounced the same way and opens the fixed withdraw-privacy URL in the
     * in-app web browser.
     */
    private void onPrivacyLinkClick(View view) {
        if (AppUtils.isFastDoubleClick()) return;
        WebBrowserStaticActivity.startWeb(this, Constants.WITHDRAW_PRIVACY_URL);
    }

    private void setupPrivacyText() {
        //去掉点击事件后的阴影
        withdrawPrivacyTvBottomTip.setHighlightColor(Color.TRANSPARENT);
        // The top tip is four separate lines, each in the same dark color 111111.
        SpanUtils.with(withdrawPrivacyTvTopTip)
                .appendLine(StringUtil.getStringId(R.string.withdraw_privacy_hint1))
                .setForegroundColor(AppUtils.getColor(R.color.color_111111))
                .appendLine(StringUtil.getStringId(R.string.withdraw_privacy_hint2))
                .setForegroundColor(AppUtils.getColor(R.color.color_111111))
                .appendLine(StringUtil.getStringId(R.string.withdraw_privacy_hint3))
                .setForegroundColor(AppUtils.getColor(R.color.color_111111))
                .appendLine(StringUtil.getStringId(R.string.withdraw_privacy_hint4))
                .setForegroundColor(AppUtils.getColor(R.color.color_111111))
                .create();
        // The bottom tip is gray lead-in text followed by a clickable span in color FD6B3C that
        // opens the policy page; the transparent highlight set above stops a tap from leaving a
        // shaded box on it.
        SpanUtils.with(withdrawPrivacyTvBottomTip)
                .append(StringUtil.getStringId(R.string.i_agreement))
                .setForegroundColor(AppUtils.getColor(R.color.color_666666))
                .append(StringUtil.getStringId(R.string.withdraw_privacy_content))
                .setClickSpan(  AppUtils.getColor(R.color.color_FD6B3C), false, view -> onPrivacyLinkClick(view))
                .create();
    }

    /**
     * 显示撤回隐私授权的二次确认pop
     */
    private void showWithdrawConfirmPop() {
        // The confirmation popup is an anonymous subclass, so withdrawClick can reach this
        // activity through WithdrawPrivacyActivity.this.
        new XPopup.Builder(this)
                .asCustom(new WithdrawPrivacyPop(this,StringUtil.getStringId(R.string.withdraw_privacy_pop_hint)) {
                    @Override
                    public void withdrawClick() {
                        // The flag is written before the account popup opens. It therefore stays
                        // false even if the user dismisses that second popup.
                        SharedPreferencesUtil.setSpBooleanInfo("privacyPop", false);
                        openAccountPop(WithdrawPrivacyActivity.this);
                    }
                })
                .show();
    }

    /**
     * 显示输入密码的pop
     */
    public static void openAccountPop( WithdrawPrivacyActivity activity) {
        // Static bridge that only calls the instance method on the given activity; a null activity
        // throws NullPointerException.
        activity.showAccountCommonPop();
    }
    /**
     * 显示输入密码的pop
     */
    private void showAccountCommonPop() {
        // Second popup in the chain, created with mode value 1. Its left button ignores the
        // entered messageContent and starts AccountCancelActivity with argument 0.
        new XPopup.Builder(this)
                .asCustom(new AccountCommonPop(this, 1) {
                    @Override public void leftClick(String messageContent) {
                        AccountCancelActivity.startAccountCancelActivity(WithdrawPrivacyActivity.this, 0);
                    }
                })
                .show();
    }
}
