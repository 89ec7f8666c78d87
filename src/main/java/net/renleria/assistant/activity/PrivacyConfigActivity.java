/*
 * Privacy settings menu that opens policy web pages, the permission status screen, account-related
 * screens and two popups. getLayoutId names the layout, and initData sets the title and shows or
 * hides the four account-only rows once, depending on whether a current account exists.
 * onViewClicked drops rapid repeat taps, then sends each row to SingleWebActivity, another
 * activity or a popup. The update-user-info row checks for an account again when it is tapped,
 * because the visibility chosen in initData is not refreshed.
 */
package net.renleria.assistant.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.Toaster;
import com.lxj.xpopup.XPopup;

import net.renleria.assistant.R;
import net.renleria.assistant.base.BaseActivity;
import net.renleria.assistant.widget.CommonTitleView;
import net.renleria.biz.AccountBiz;
import net.renleria.browser.SingleWebActivity;
import net.renleria.common.Constants;
import net.renleria.language.MultiLanguages;
import net.renleria.util.AppManager;
import net.renleria.util.AppUtils;
import net.renleria.util.StringUtil;
import net.renleria.view.AccountCommonPop;

public class PrivacyConfigActivity extends BaseActivity {

    @BindView(R.id.mCommonTitleView)
    public CommonTitleView mCommonTitleView;
    @BindView(R.id.privacy_rel_privacyContent)
    public RelativeLayout privacyRelPrivacyContent;
    /**
     * The withdraw-privacy, cancel-account, update-user-info and remove-auth rows depend on an
     * account; initData toggles their visibility together.
     */
    @BindView(R.id.privacy_rel_withdrawPrivacy)
    public RelativeLayout privacyRelWithdrawPrivacy;
    @BindView(R.id.privacy_rel_systemPermission)
    public RelativeLayout privacyRelSystemPermission;
    @BindView(R.id.privacy_rel_permissionContent)
    public RelativeLayout privacyRelPermissionContent;
    @BindView(R.id.privacy_rel_sdkContent)
    public RelativeLayout privacyRelSdkContent;
    @BindView(R.id.privacy_rel_cancelAccount)
    public RelativeLayout privacyRelCancelAccount;
    @BindView(R.id.privacy_rel_minorsContent)
    public RelativeLayout privacyRelMinorsContent;
    @BindView(R.id.privacy_rel_updateUserInfo)
    public RelativeLayout privacyRelUpdateUserInfo;
    @BindView(R.id.privacy_rel_removeAuth)
    public RelativeLayout privacyRelRemoveAuth;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Registers this activity with the app-wide AppManager list.
        AppManager.getAppManager().addActivity(this);
        // The title is set from code through MultiLanguages, so it follows the language that
        // MultiLanguages selects.
        mCommonTitleView.setCenterTitle(MultiLanguages.handleLanguageText(R.string.privacy_config));
        // Read only once per initData; logging in or out while this screen is open does not change
        // which rows are shown.
        boolean hasAccount = AccountBiz.checkIfExistCurrentAccount();
        if(hasAccount){
            privacyRelWithdrawPrivacy.setVisibility(View.VISIBLE);
            privacyRelCancelAccount.setVisibility(View.VISIBLE);
            privacyRelUpdateUserInfo.setVisibility(View.VISIBLE);
            privacyRelRemoveAuth.setVisibility(View.VISIBLE);
        }else {
            privacyRelWithdrawPrivacy.setVisibility(View.GONE);
            privacyRelCancelAccount.setVisibility(View.GONE);
            privacyRelUpdateUserInfo.setVisibility(View.GONE);
            privacyRelRemoveAuth.setVisibility(View.GONE);
        }
        mCommonTitleView.setLeftImageViewClickListener(this::onBackClick);
    }

    private void onBackClick(View v) {
        finish();
    }

    @OnClick({R.id.privacy_rel_privacyContent, R.id.privacy_rel_systemPermission, R.id.privacy_rel_permissionContent, R.id.privacy_rel_sdkContent, R.id.privacy_rel_minorsContent, R.id.privacy_rel_updateUserInfo, R.id.privacy_rel_withdrawPrivacy, R.id.privacy_rel_cancelAccount,R.id.privacy_rel_removeAuth})
    public void onViewClicked(View view) {
        // A second check on top of the binding's debouncing; a tap that isFastDoubleClick flags is
        // dropped before any navigation.
        if (AppUtils.isFastDoubleClick()) return;
        switch (view.getId()) {
            case R.id.privacy_rel_privacyContent:
                // The privacy-policy row opens this fixed address, while the other document rows
                // take their addresses from Constants.
                SingleWebActivity.startWeb(this,"https://h5.assistant.example/agreement?type=yinsi&source=assistant");
                break;
            case R.id.privacy_rel_systemPermission:
                // Opens the permission status screen, which checks permissions again on every
                // resume.
                PermissionManagerActivity.starPermissionManagerActivity(this);
                break;
            case R.id.privacy_rel_permissionContent:
                SingleWebActivity.startWeb(this,Constants.PERMISSION_AGREEMENT_URL);
                break;
            case R.id.privacy_rel_sdkContent:
                SingleWebActivity.startWeb(this, Constants.SDK_AGREEMENT_URL);
                break;
            case R.id.privacy_rel_minorsContent:
                SingleWebActivity.startWeb(this, Constants.MINORS_AGREEMENT_URL);
                break;
            case R.id.privacy_rel_updateUserInfo:
                // Checked again at tap time, so a stale visible row shows a toast asking the user
                // to log in instead of opening the profile screen.
                boolean hasAccount = AccountBiz.checkIfExistCurrentAccount();
                if(!hasAccount){
                    Toaster.show("请登录后再试");
                    return;
                }
                AssistantUserInfoActivity.startAssistantUserInfoActivity(this);
                break;
            case R.id.privacy_rel_withdrawPrivacy:
                // Opens the withdraw-privacy screen with no account check at tap time.
                WithdrawPrivacyActivity.starWithdrawPrivacyActivity(this);
                break;
            case R.id.privacy_rel_cancelAccount:
                // Cancelling the account goes through a confirmation popup first; nothing is
                // cancelled from here directly.
                showCancelAccountPopup();
                break;
            case R.id.privacy_rel_removeAuth:
                // Shows an informational dialog only; no authorization state is changed in this
                // class.
                showRemoveAuthConfirm();
                break;
        }
    }

    /**
     * Layout resource that holds every row bound in PrivacyConfigActivity_ViewBinding.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_privacy_config;
    }

    /**
     * 注销账号确认弹窗
     */
    private void showCancelAccountPopup() {
        // Only the popup's leftClick callback leads anywhere, to AccountCancelActivity; the values
        // 1 and 0 are passed through unchanged.
        new XPopup.Builder(this)
                .asCustom(new AccountCommonPop(this,1) {
                    @Override
                    public void leftClick(String password) {
                        AccountCancelActivity.startAccountCancelActivity(PrivacyConfigActivity.this,0);
                    }
                })
                .show();
    }

    /**
     * 移除授权提示弹窗
     */
    private void showRemoveAuthConfirm() {
        // Both callbacks are empty, and the true flag hides the cancel button, so the dialog shows
        // the hint text with a single i_know button and does nothing when dismissed.
        new XPopup.Builder(this)
                .asConfirm("", StringUtil.getStringId(R.string.remove_auth_hint), "", StringUtil.getStringId(R.string.i_know),
                        () -> {}, () ->{}, true,R.layout.popup_center_impl_confirm)
                .show();
    }

    /**
     * Starts this screen with no extras.
     */
    public static void starPrivacyConfigActivity(Context context) {
        context.startActivity(new Intent(context,PrivacyConfigActivity.class));
    }
}
