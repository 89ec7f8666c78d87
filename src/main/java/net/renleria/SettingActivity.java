/*
 * Shows the settings screen, with rows for privacy options and app language, and asks the user to
 * restart the app after a language change. initData registers the screen on the default EventBus
 * and onDestroy unregisters it, so the main-thread handler receives UpdateLanguageEvent only while
 * the activity exists. Choosing the language row opens a Flutter page and passes it the system
 * language and the app language.
 */
package net.renleria;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;

import java.util.HashMap;
import java.util.Map;

import net.renleria.application.RenleriaApplication;
import net.renleria.assistant.R;
import net.renleria.assistant.activity.PrivacyConfigActivity;
import net.renleria.assistant.base.BaseActivity;
import net.renleria.assistant.widget.CommonTitleView;
import net.renleria.framework.utils.KLog;
import net.renleria.language.MultiLanguages;
import net.renleria.model.UpdateLanguageEvent;
import net.renleria.util.AppManager;
import net.renleria.util.AppUtils;
import net.renleria.util.MainThreadPostUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.mCommonTitleView)
    public CommonTitleView mCommonTitleView;
    @BindView(R.id.setting_rel_privacy)
    public RelativeLayout relPrivacy;
    @BindView(R.id.setting_rel_language)
    public RelativeLayout relLanguage;

    /**
     * Starts this screen from any context without extras.
     */
    public static void start(Context context){
        Intent starter = new Intent(context, SettingActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The check keeps a repeated initData call from registering twice, which EventBus rejects
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        AppManager.getAppManager().addActivity(this);

        mCommonTitleView.setCenterTitle(MultiLanguages.handleLanguageText(R.string.label_settings));
        mCommonTitleView.setLeftImageViewClickListener(this::onBackClick);

    }

    @OnClick({R.id.setting_rel_privacy,R.id.setting_rel_language})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.setting_rel_privacy:
                PrivacyConfigActivity.starPrivacyConfigActivity(this);
                break;

            case R.id.setting_rel_language:
                // Both language strings are logged and sent to the Flutter page under the keys
                // systemLanguage and currentLanguage.
                String systemLanguage = MultiLanguages.getSystemLanguageStr(this);
                KLog.e("zzz","systemLanguage="+systemLanguage);
                Map<String,Object> params = new HashMap<>();
                params.put("systemLanguage",systemLanguage);

                String appLanguage = MultiLanguages.getAppLanguageStr(this);
                KLog.e("zzz","appLanguage="+appLanguage);
                params.put("currentLanguage",appLanguage);
                RenleriaApplication.getInstance().flutterManager.startFlutterPage("Language",params);
                break;
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Runs on the main thread, so the dialog can be shown directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateLanguageEvent(UpdateLanguageEvent event) {
        // A null event is ignored.
        if (event == null) {
            return;
        }
        XPopup.Builder builder = new XPopup.Builder(this);
        // Tapping outside or pressing back does not close the dialog. Its confirm action schedules
        // the restart and its cancel action does nothing.
        builder
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asConfirm("温馨提示", "切换语言需重启App",
                        "",
                        "我知道了", () -> restartAfterDelay(), () -> {
                }, true, R.layout.popup_center_impl_confirm)
                .show();
    }

    private void restartAfterDelay() {
        // The restart is posted to the main thread and runs 500 ms later, outside the dialog
        // callback.
        MainThreadPostUtils.postDelayed(() -> {
            restartApp();
        }, 500);
    }

    private void restartApp() {
        AppUtils.restartApp(this);
    }
}
