/*
 * Logs the user out by removing push alias and tags, clearing account, token and selection state,
 * and optionally reopening the login screen.
 */
package net.renleria.assistant.utils;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import java.util.HashMap;

import net.renleria.application.RenleriaApplication;
import net.renleria.assistant.helper.AccountHelper;
import net.renleria.manager.LoadPortraitManager;
import net.renleria.mvp.login.ThirdLoginManager;
import net.renleria.util.MMKVUtil;
import net.renleria.util.SharedPreferencesUtil;

public class AssistantUtils {

    /**
     * Convenience overload that always restarts at the login page.
     */
    public static void loginOut(Context context){
        loginOut(context,true);
    }

    public static void loginOut(Context context,boolean reStart) {
        JPushInterface.deleteAlias(context,AssistantConstants.aliasRequestCode);
        JPushInterface.deleteTags(context,AssistantConstants.tagsRequestCode,null);
        AccountHelper.exitLoginAccount(context);
        SharedPreferencesUtil.clearUserInfo(context);
        MMKVUtil.removeString("weChatCode");
        MMKVUtil.removeString("woao_token");
        ThirdLoginManager.getInstance().pendingLoginType=-1;
        // Saving 0 and empty strings makes the selection getters return the same values as if
        // nothing had ever been chosen.
        AssistantSharedPreferenceUtils.saveUserSelectedCompId(context,0L);
        AssistantSharedPreferenceUtils.saveUserSelectedLeagueSeasonId(context,0L);
        AssistantSharedPreferenceUtils.saveUserSelectedLeagueId(context,0L);
        AssistantSharedPreferenceUtils.saveLeagueName(context,"");
        AssistantSharedPreferenceUtils.saveLeagueLogo(context,"");
        JPushInterface.clearAllNotifications(context);
        LoadPortraitManager.getInstance().refreshing=false;
        LoadPortraitManager.getInstance().loadingMore=true;
        // When reStart is false only state is cleared and the caller decides which screen follows;
        // otherwise the Flutter login page opens with an empty argument map.
        if(reStart){
            HashMap<String,Object>maps = new HashMap<>();
            RenleriaApplication.getInstance().flutterManager.startFlutterPage("WALogin",maps);
        }

    }
}
