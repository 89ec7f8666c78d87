/*
 * Wraps the JVerificationInterface SDK calls for pre-login, token fetch and one-tap login as
 * static helpers. Each helper passes the caller's mode through untouched. It turns the SDK
 * callback into JVerInterface.success for one code (7000 for pre-login, 2000 for token, 6000 for
 * login) and into failed for every other code. loginAuth installs the custom authorization UI from
 * buildLoginUiConfig before starting, so the page opens with that layout.
 */
package net.renleria.account.biz;

import android.app.Activity;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.alsafen.liveplus.util.DensityUtil;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;

import net.renleria.assistant.R;
import net.renleria.util.AppUtils;
import net.renleria.util.DisplayUtil;

public class JVerificationManager {

    public static final String DEFAULT_VALUE    =   "zzz";

    /**
     * 预登录
     * @param mode      页面来源
     * @param context   页面上下文
     * @param timeout   超时时间
     * @param callback  回调方法
     */
    public static void preLogin(int mode, Activity context, int timeout, JVerInterface callback) {
        // Drops any cached pre-login result first, so this call runs a fresh pre-login instead of
        // reusing an earlier one.
        JVerificationInterface.clearPreLoginCache();
        JVerificationInterface.preLogin(context, timeout, (code, message, content) -> {
            // Code 7000 goes to success and every other code goes to failed. The SDK message is
            // passed as content, with an empty extra.
            if (code == 7000) {
                callback.success(mode, code, message, "");
            } else {
                callback.failed(mode, code, message, "");
            }
        });
    }

    /**
     * 获取token
     * @param mode      页面来源
     * @param context   页面上下文
     * @param timeout   超时时间
     * @param callback  回调方法
     */
    public static void getToken(int mode, Activity context, int timeout, JVerInterface callback){
        // Code 2000 is success and any other code fails; the SDK message becomes content and the
        // operator becomes extra, while the fourth callback value is not forwarded.
        JVerificationInterface.getToken(context, timeout, (code, message, operator, gwToken) -> {
            if (code == 2000) {//成功
                callback.success(mode, code, message, operator);
            } else {
                callback.failed(mode, code, message, operator);
            }
        });
    }

    /**
     * 一键登录
     * @param mode      页面来源
     * @param context   页面上下文
     * @param callback  回调方法
     */
    public static void loginAuth(int mode, Activity context, JVerInterface callback) {
        // The UI config is set before loginAuth launches the page, so the page it opens uses this
        // layout.
        JVerificationInterface.setCustomUIWithConfig(buildLoginUiConfig(context, mode));
        JVerificationInterface.loginAuth(context, true, (code, message, operator, gwToken) -> {
            // Only 6000 counts as success; the message and operator are forwarded as content and
            // extra.
            if (code == 6000) {//成功
                callback.success(mode, code, message, operator);
            } else {
                callback.failed(mode, code, message, operator);
            }
        });
    }

    /**
     * 清除预登录缓存
     */
    public static void clearPreLoginCache() {
        JVerificationInterface.clearPreLoginCache();
    }


    /**
     * 授权页面UI构造
     */
    private static JVerifyUIConfig buildLoginUiConfig(Activity context, int mode) {
        // Built here but shown by the SDK through enableHintToast below, not by this method.
        Toast toast    = Toast.makeText(context, R.string.hint_check_after_login, Toast.LENGTH_SHORT);
        int w = 275;
        int h = 275;
        int offsetY = 0;
        int offsetX = 0;
        // A 275 by 275 dialog-style page with both offsets zero.
        JVerifyUIConfig.Builder builder = new JVerifyUIConfig.Builder().setDialogTheme(w, h, offsetX, offsetY, false);
        builder.setLogoHidden(true);
        // Vertical stack inside the dialog: number field at 84, slogan at 115 and a 200 by 44
        // login button at 155, so the button ends at 199.
        builder.setNumFieldOffsetY(84);
        builder.setNumberColor(AppUtils.getColor(R.color.color_222222));
        builder.setNumberSize(18);
        builder.setNumberTextBold(true);
        builder.setSloganTextColor(AppUtils.getColor(R.color.color_CCCCCC));
        builder.setSloganTextSize(10);
        builder.setSloganOffsetY(115);
        builder.setLogBtnOffsetY(155);
        builder.setLogBtnWidth(200);
        builder.setLogBtnHeight(44);
        builder.setLogBtnImgPath("selector_jv_login_btn");
        // Mode 3 labels the button as one-tap login ("一键登录"); every other mode shows a confirm
        // label ("确认").
        builder.setLogBtnText(mode == 3 ? "一键登录" : "确认");
        builder.setLogBtnTextSize(15);
        builder.setLogBtnTextColor(Color.WHITE);
        // The privacy checkbox stays visible with the checkbox_normal and checkbox_checked images,
        // and the hint toast built above is enabled with it.
        builder.setPrivacyCheckboxHidden(false);
        builder.setPrivacyCheckboxSize(18);
        builder.enableHintToast(true, toast);
        builder.setUncheckedImgPath("checkbox_normal");
        builder.setCheckedImgPath("checkbox_checked");
        builder.setPrivacyTextCenterGravity(true);
        builder.setPrivacyOffsetY(15);
        builder.setPrivacyTextSize(10);
        builder.setPrivacyTextWidth(200);
        builder.setAppPrivacyColor(AppUtils.getColor(R.color.color_CCCCCC), AppUtils.getColor(R.color.color_FD6B3C));
        builder.setPrivacyText("我同意《", "》并授权赛事助手获取本机号码");
        builder.setPrivacyNavColor(AppUtils.getColor(R.color.home_tab));
        builder.setPrivacyNavTitleTextColor(AppUtils.getColor(R.color.colorWhite));
        builder.setPrivacyStatusBarColorWithNav(true);
        builder.setPrivacyStatusBarDarkMode(true);

        // Replaces the privacy page's back button with ic_back, placed at the top-start corner 14
        // dp in and 20 dp down.
        ImageView privacyView = new ImageView(context);
        privacyView.setImageResource(R.drawable.ic_back);
        RelativeLayout.LayoutParams privacyParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        privacyParams.setMargins(DisplayUtil.dip2px(context, 14f), DisplayUtil.dip2px(context, 20f), 0, 0);
        privacyParams.addRule(RelativeLayout.ALIGN_PARENT_START, RelativeLayout.TRUE);
        privacyParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        privacyView.setLayoutParams(privacyParams);
        builder.setPrivacyNavReturnBtn(privacyView);

        RelativeLayout backgroundView = new RelativeLayout(context);
        backgroundView.setBackground(AppUtils.getDrawable(R.drawable.shape_jver_dialog_bg));
        RelativeLayout.LayoutParams backgroundViewParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        backgroundViewParams.setMargins(0, DensityUtil.dip2px(50f), 0, 0);
        backgroundViewParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        backgroundViewParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        backgroundView.setLayoutParams(backgroundViewParams);

        // Logo centered 25 dp from the top; it is added with false, so tapping it does not close
        // the page.
        ImageView logoView = new ImageView(context);
        logoView.setImageResource(R.drawable.icon_jv_logo);
        RelativeLayout.LayoutParams logoParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        logoParams.setMargins(0, DensityUtil.dip2px(25f), 0, 0);
        logoParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        logoParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        logoView.setLayoutParams(logoParams);
        builder.addCustomView(logoView, false, null);

        // Close icon at the top-right, 20 dp from the top and right edges; the true flag makes a
        // tap on it close the authorization page.
        ImageView exitView = new ImageView(context);
        exitView.setImageResource(R.drawable.icon_fast_close);
        RelativeLayout.LayoutParams exitParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        exitParams.setMargins(0, DensityUtil.dip2px(20f),DensityUtil.dip2px(20f), 0);
        exitParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        exitParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        exitView.setLayoutParams(exitParams);
        builder.addCustomView(exitView, true, null);
        return builder.build();
    }
}
