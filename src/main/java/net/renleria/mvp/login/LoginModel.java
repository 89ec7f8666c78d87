/*
 * Model behind the login screen's third-party flows. requestBindingWeixin asks the account service
 * to bind a Weixin account. On success it notifies observers with 2; on failure it shows a toast.
 * If the Weixin identity is taken, it shows a dialog naming the account that already holds it.
 * toWxLogin configures the share API and starts a Weixin login through LoginControl. toOtherLogin
 * opens the full login page.
 */
package net.renleria.mvp.login;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;

import java.util.Map;

import net.renleria.assistant.R;
import net.renleria.assistant.activity.LoginFullActivity;
import net.renleria.model.UserBaseInfo;
import net.renleria.mvp.base.BaseModel;
import net.renleria.network.service.AccountService;
import net.renleria.view.dialog.OneWrapMessageDialog;

public class LoginModel extends BaseModel {

    public static final String MODEL_KEY = "login_model";

    @Override
    public String getModelKey() {
        return MODEL_KEY;
    }

    public LoginModel() {

    }

    public void requestBindingWeixin(Map<String, String> userInfo, final Context context) {
        AccountService.getInstance().bindSocialAccount(AccountService.PLATFORM.WEIXIN, userInfo, new AccountService.BindSocialAccountCallback() {
            @Override
            public void onBindSuccess(AccountService.PLATFORM platform) {
                setChange();
                // Observers receive the integer 2 as the success signal; neither failure path
                // notifies them.
                notifyObserver(2);
            }

            @Override
            public void onBindFail(AccountService.PLATFORM platform, UserBaseInfo userBaseInfo) {
                Toast.makeText(context, R.string.bind_fail, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onSocialAccountOccupied(AccountService.PLATFORM platform, UserBaseInfo userBaseInfo) {
                // Names the other account by its nickname when one is set, otherwise by its user
                // name.
                String content = "该微信已被蓝鲸账号 " + (userBaseInfo.getUserNickName() != null ? userBaseInfo.getUserNickName() : userBaseInfo.getUserName()) + " 绑定";
                OneWrapMessageDialog dialog = new OneWrapMessageDialog(context, true, "知道了", content);
                dialog.showOneMessageDialog();
            }
        });
    }


    public void toWxLogin(Activity mActivity) {
        setChange();
        UMShareAPI api = UMShareAPI.get(mActivity);
        UMShareConfig config = new UMShareConfig();
        // Asks for authorization when fetching user info.
        config.isNeedAuthOnGetUserInfo(true);
        api.setShareConfig(config);
        // A new LoginControl is made on each call, so the ThirdLoginResult it caches is never
        // reused across calls.
        LoginControl loginControl = new LoginControl();
        //微信
        loginControl.startLogin(new WeixinLogin(mActivity, api));
        loginControl.thirdLogin(mActivity);
    }

    /**
     * 其他方式登录：打开完整登录页（手机号登录）
     */
    public void toOtherLogin(Activity activity) {
        LoginFullActivity.startLoginFullActivity(activity);
    }
}
