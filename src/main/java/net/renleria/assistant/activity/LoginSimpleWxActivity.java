/*
 * Shows a Wx-only login screen. Tapping the Wx view with the policy box ticked starts
 * authorization through ThirdLoginManager, while other taps open the full login screen, the
 * privacy or service terms pages, or the privacy settings. Starting authorization sets
 * pendingLoginType to 3. onResume finishes the login once a non-empty code is stored under
 * "weChatCode", and then resets both the type and the code so the login runs once. Leaving the
 * screen with back takes two presses within 2000 ms.
 */
package net.renleria.assistant.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.Toaster;
import com.lxj.xpopup.XPopup;

import net.renleria.assistant.R;
import net.renleria.assistant.base.BaseActivity;
import net.renleria.browser.WebBrowserStaticActivity;
import net.renleria.framework.utils.KLog;
import net.renleria.mvp.login.ThirdLoginManager;
import net.renleria.util.AppUtils;
import net.renleria.util.MMKVUtil;
import net.renleria.util.StatusBarUtil;
import net.renleria.view.LoginPrivacyPop;

/**
 * 微信登录
 */
public class LoginSimpleWxActivity extends BaseActivity {


    @BindView(R.id.policy_checkBox)
    public CheckBox policyCheckBox;
    @BindView(R.id.mRelCheck)
    public RelativeLayout mRelCheck;
    @BindView(R.id.mRelSetting)
    public RelativeLayout mRelSetting;

    /**
     * Time of the last back press that only showed the toast. Starting at 0 makes the first press
     * always show the toast.
     */
    private long lastBackPressTime = 0;


    public static void startLoginSimpleWxActivity(Context context) {
        Intent intent = new Intent(context, LoginSimpleWxActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        StatusBarUtil.setColor(this, AppUtils.getColor(R.color.colorWhite));
        StatusBarUtil.setDarkMode(this);
    }

    @Override
    public void onBackPressed() {
        // Example: a press at time T shows the toast and stores T. A press at T+1500 calls super
        // and leaves, while one at T+2500 shows the toast again and stores T+2500.
        if (System.currentTimeMillis() - lastBackPressTime < 2000) {
            super.onBackPressed();
        } else {
            Toaster.show("再按一次退出赛事助手");
            lastBackPressTime = System.currentTimeMillis();
        }
    }

    @OnClick({R.id.simple_login_other_way, R.id.simple_login_wx_login_view, R.id.privacy_content,
            R.id.mRelCheck, R.id.mRelSetting, R.id.service_content})
    public void onFullLoginViewClick(View view) {
        // Drops the click whenever AppUtils.isFastDoubleClick() reports true, in addition to the
        // debouncing done by the binding.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.simple_login_other_way:
                LoginFullActivity.startLoginFullActivity(this);
                break;
            case R.id.simple_login_wx_login_view:
                // Login is refused until the policy box is ticked. The popup's agree button starts
                // the same flow without ticking the box.
                if (!policyCheckBox.isChecked()) {
                    showPrivacyPop();
                } else {
                    // pendingLoginType must be set before sendAuth() so that onResume can tell, on
                    // return, that this screen started the Wx login.
                    ThirdLoginManager.getInstance().pendingLoginType = 3;
                    ThirdLoginManager.getInstance().registerWx(this);
                    ThirdLoginManager.getInstance().sendAuth();
                }
                break;
            case R.id.privacy_content:
                WebBrowserStaticActivity.startWeb(this, "隐私条款", "https://agreement-h5.example/agreement?type=yinsi&source=assistant");
                break;
            case R.id.service_content:
                WebBrowserStaticActivity.startWeb(this, "服务条款", "https://agreement-h5.example/agreement?type=fuwu&source=lanqiu");
                break;
            case R.id.mRelCheck:
                // The row around the check box flips it, so a tap anywhere on the row toggles
                // acceptance.
                policyCheckBox.setChecked(!policyCheckBox.isChecked());
                break;
            case R.id.mRelSetting:
                PrivacyConfigActivity.starPrivacyConfigActivity(this);
                break;
            default:
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        KLog.e("zzz", "LoginSimpleWxActivity onResume");
        // If no code is stored yet, pendingLoginType stays 3 and a later resume tries again.
        if (ThirdLoginManager.getInstance().pendingLoginType == 3) {
            if (!TextUtils.isEmpty(MMKVUtil.getString("weChatCode"))) {
                showLoadDialog("登录中...");
                ThirdLoginManager.getInstance().getWeChatUserInfo(this, MMKVUtil.getString("weChatCode"), 3, this::dismissLoadDialog);
                // Resetting the type and removing the code keep the next onResume from starting
                // the same login twice. The load dialog is closed by the dismissLoadDialog
                // callback passed to getWeChatUserInfo.
                ThirdLoginManager.getInstance().pendingLoginType = -1;
                MMKVUtil.removeString("weChatCode");
            }
        }
    }

    private void showPrivacyPop() {
        new XPopup.Builder(this)
                .isViewMode(true)
                .asCustom(new LoginPrivacyPop(this) {
                    // Runs the same three steps as a tap on the Wx view with the box ticked.
                    @Override
                    public void agreeClick() {
                        ThirdLoginManager.getInstance().pendingLoginType = 3;
                        ThirdLoginManager.getInstance().registerWx(LoginSimpleWxActivity.this);
                        ThirdLoginManager.getInstance().sendAuth();
                    }
                })
                .show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.renleria_activity_simple_wx_login;
    }
}
