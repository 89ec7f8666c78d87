/*
 * Presenter for the user's own profile screen. It turns view actions into activity launches,
 * account and login model calls, and share setup, and turns model updates back into view changes.
 * bindView must run first, because it stores the hosting Activity and the share API that the
 * navigation methods depend on. Models are registered under string keys in createModels, and
 * updateData reacts to results by checking those same keys and the type and value of the payload.
 * Several entry points read the current user id from AccountBiz and show a hint toast instead of
 * navigating when it is absent.
 */
package net.renleria.mvp.mine;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import net.renleria.FanActivity;
import net.renleria.FollowerShufflingActivity;
import net.renleria.InformationActivity;
import net.renleria.assistant.activity.AssistantAccountConfigActivity;
import net.renleria.account.aty.AuthenticationAffectionActivity;
import net.renleria.account.aty.AuthenticationIdentifyActivity;
import net.renleria.account.aty.BindPhoneActivity;
import net.renleria.account.aty.ClaimedActivity;
import net.renleria.account.event.UpdateDrawerStateEvent;
import net.renleria.assistant.R;
import net.renleria.biz.AccountBiz;
import net.renleria.browser.WebBrowserActivity;
import net.renleria.browser.WebBrowserStaticActivity;
import net.renleria.mvp.base.BaseModel;
import net.renleria.mvp.base.BasePresenter;
import net.renleria.mvp.base.ModelFactory;
import net.renleria.mvp.share.ShareContentManager;
import net.renleria.mvp.userInfo.home.UserHomePageActivity;
import net.renleria.mvp.userInfo.league.UserLeagueActivity;
import net.renleria.mvp.userInfo.team.UserTeamActivity;
import net.renleria.network.service.UserService;
import net.renleria.usermainpage.MyDataActivity;
import net.renleria.usermainpage.MyGameActivity;
import net.renleria.usermainpage.UserNewInfo;
import net.renleria.usermainpage.WebUrlData;
import net.renleria.util.NetWorkAvaliable;
import net.renleria.util.StringUtil;
import net.renleria.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class MinePresenter extends BasePresenter<MineView> {

    /**
     * Set only in bindView from the view's context. Until then it is null, and any method that
     * starts an activity or shows a toast would throw.
     */
    public Activity activity;
    /**
     * Created in bindView for the same Activity. setgetPlatformInfo needs it.
     */
    public UMShareAPI shareApi;

    /**
     * The keys here must match the strings updateData compares against model.getModelKey().
     * "login_model" and "account" have branches there; "user_info" has none, so its updates reach
     * only the superclass.
     */
    @Override
    public Map<String, BaseModel> createModels() {
        Map<String, BaseModel> objectObjectMap = new HashMap<>();
        objectObjectMap.put("user_info", ModelFactory.getInstance().getUserInfoModel());
        objectObjectMap.put("account", ModelFactory.getInstance().getAccountBiz());
        objectObjectMap.put("login_model", ModelFactory.getInstance().getLoginModel());
        return objectObjectMap;
    }


    /**
     * 绑定手机
     */
    public void toBindPhone() {
        Intent intent = new Intent();
        // The "createItem" extra passes the value "userBottom" to BindPhoneActivity.
        intent.putExtra("createItem", "userBottom");
        intent.setClass(activity, BindPhoneActivity.class);
        activity.startActivity(intent);
    }


    /**
     * 我的赛程
     */
    public void toMyGames() {
        // Both the no-network branch and the no-user-id branch show the same hint_Error_User
        // toast.
        if (NetWorkAvaliable.isNetworkAvailable(activity)) {
            if (!TextUtils.isEmpty(AccountBiz.queryCurrentUserId())) {
                // The user id is read again inside the callback rather than captured, so the
                // intent carries whatever id is current when the result arrives. A null count
                // result opens nothing, and an error shows the network-error toast.
                UserService.getInstance()
                        .getUserScheduleCount(AccountBiz.queryCurrentUserId())
                        .subscribe(userScheduleCount -> {
                            if (userScheduleCount != null) {
                                Intent intent = new Intent(activity, MyGameActivity.class);
                                intent.putExtra("start", userScheduleCount.getBeforeScheduleCount());
                                intent.putExtra("end", userScheduleCount.getAfterScheduleCount());
                                intent.putExtra("userId", AccountBiz.queryCurrentUserId());
                                activity.startActivity(intent);
                            }
                        }, throwable -> ToastUtil.makeShortText(activity, StringUtil.getStringId(R.string.pull_to_refresh_network_error)));
            } else {
                ToastUtil.makeShortText(activity, activity.getString(R.string.hint_Error_User));
            }

        } else {
            ToastUtil.makeShortText(activity, activity.getString(R.string.hint_Error_User));
        }
    }


    /**
     * No user-id check is done here, so a null id is passed as the "userid" extra unchanged.
     */
    public void toFollowers() {
        Intent intent = new Intent(activity, FollowerShufflingActivity.class);
        intent.putExtra("title", activity.getString(R.string.title_activity_friend));
        intent.putExtra("type", "friend");
        intent.putExtra("showFollowerIcon", true);
        intent.putExtra("path", "球员");
        intent.putExtra("userid", AccountBiz.queryCurrentUserId());
        activity.startActivity(intent);
    }


    /**
     * 粉丝列表
     */
    public void toFans() {
        // Like toFollowers, this passes the current id without checking it.
        Intent intent = new Intent(activity, FanActivity.class);
        intent.putExtra("title", activity.getString(R.string.title_activity_fans));
        intent.putExtra("type", "fans");
        intent.putExtra("showFansIcon", true);
        intent.putExtra("userid", AccountBiz.queryCurrentUserId());
        activity.startActivity(intent);
    }

    /**
     * 个人信息主页
     */
    public void toHomePage() {
        // This check uses isEmpty, which also rejects an empty string. checkUserIdMissing rejects
        // only null.
        if (TextUtils.isEmpty(AccountBiz.queryCurrentUserId())) {
            ToastUtil.makeShortText(activity, activity.getString(R.string.hint_Error_User));
            return;
        }
        // Prefers the nickname and falls back to the account user name when the nickname is null
        // or empty.
        String userName = !TextUtils.isEmpty(AccountBiz.queryCurrentUserNickName())
                ? AccountBiz.queryCurrentUserNickName() : AccountBiz.queryCurrentUserName();
        // The stored id must be numeric. A value such as "abc" makes parseLong throw
        // NumberFormatException.
        long userId = Long.parseLong(AccountBiz.queryCurrentUserId());
        activity.startActivity(UserHomePageActivity.newIntent(activity, userId, userName, true, 1));
    }


    /**
     * 刷新Fragment
     */
    public void freshFragment() {
        // The view reference may already be cleared, so each view call is guarded and becomes a
        // no-op when it is null.
        MineView mineView = this.view.get();
        if (mineView == null) return;
        mineView.freshFragment();
    }


    public void toIntro() {
        WebBrowserStaticActivity.startWeb(activity,
                StringUtil.getStringId(R.string.menu_intro),
                "https://shimo.im/doc/TGpF4YumxnUC8qHO?r=J4DEYP");
    }

    /**
     * Only triggers the load. The result arrives later through updateData under the "account" key.
     */
    public void getUserInfo(String uid) {
        ModelFactory.getInstance().getAccountBiz().getUserInfo(uid);
    }


    /**
     * 联赛
     */
    public void toLeague() {
        // An empty-string id passes this check and is forwarded as is.
        if (checkUserIdMissing()) return;
        activity.startActivity(UserLeagueActivity.newInstance(activity, AccountBiz.queryCurrentUserId(),
                null));
    }


    /**
     * Posts to the default EventBus instead of calling the view, so whichever subscriber owns the
     * drawer opens it.
     */
    public void openDrawer() {
        EventBus.getDefault().post(UpdateDrawerStateEvent.getInstance(true));
    }

    /**
     * 球队
     */
    public void toTeam() {
        if (checkUserIdMissing()) return;
        activity.startActivity(UserTeamActivity.newInstance(activity, AccountBiz.queryCurrentUserId(), null));
    }

    /**
     * Any login outcome comes back through updateData under "login_model".
     */
    public void loginWithWeixin() {
        ModelFactory.getInstance().getLoginModel().toWxLogin(activity);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        MineView mineView = this.view.get();
        if (mineView == null) return;
        mineView.onActivityResult(requestCode, resultCode, data);
    }

    public void onResume() {
        MineView mineView = this.view.get();
        if (mineView == null) return;
        mineView.onResume();

    }

    /**
     * The result of the WeChat platform-info request is handled by a UMCallback built with the
     * current activity.
     */
    public void setgetPlatformInfo() {
        shareApi.getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, new UMCallback(activity));
    }

    public void toAffectionAuthentication() {
        AuthenticationAffectionActivity.startAuthenticationAffectionActivity(activity);
    }

    /**
     * The argument is forwarded unchanged to ClaimedActivity. Only a null phone sends the user to
     * bindPhone; an empty-string phone still counts as bound.
     */
    public void toClaimData(long isAccountClaimed) {
        MineView mineView = this.view.get();
        if (mineView == null) return;
        if (AccountBiz.queryCurrentPhone() != null) {
            ClaimedActivity.startClaimedActivity(activity, isAccountClaimed);
        } else {
            mineView.bindPhone();
        }
    }

    /**
     * A null webUrlData does nothing. Otherwise the whole object is passed as an extra under
     * MyDataActivity.webViewUrlKey.
     */
    public void toData(WebUrlData webUrlData) {
        if (webUrlData != null) {
            Intent intent = new Intent(this.activity, MyDataActivity.class);
            intent.putExtra(MyDataActivity.webViewUrlKey, webUrlData);
            this.activity.startActivity(intent);
        }
    }

    /**
     * 编辑资料
     */
    public void toEdit() {
        // The second argument to startEditSelfInfoActivity is always 0 from this screen.
        if (checkUserIdMissing()) return;
        InformationActivity.startEditSelfInfoActivity(activity, 0);
    }

    public void toIdentifyAuthentication() {
        AuthenticationIdentifyActivity.startAuthenticationIdentifyActivity(activity);
    }


    public void toOtherLogin() {
        ModelFactory.getInstance()
                .getLoginModel()
                .toOtherLogin(activity);
    }

    /**
     * A null or empty URL does nothing. Otherwise the title and content resources are formatted
     * with name, stored together with the URL in the ShareContentManager singleton, and then the
     * browser is opened on that URL with mode 3.
     */
    public void toRecord(String recordUrl, String name) {
        if (!TextUtils.isEmpty(recordUrl)) {
            ShareContentManager.getInstance().setCommonShareInfo(
                    StringUtil.getStringId(R.string.record_share_title, name),
                    StringUtil.getStringId(R.string.record_share_content, name),
                    recordUrl);
            activity.startActivity(WebBrowserActivity.newIntent(activity, recordUrl, 3, StringUtil.getStringId(R.string.my_record)));
        }
    }

    /**
     * Same flow as toRecord, with the referee title, content and page-title resources.
     */
    public void toRefereeShare(String teeeeshui, String name) {
        if (!TextUtils.isEmpty(teeeeshui)) {
            ShareContentManager.getInstance().setCommonShareInfo(
                    StringUtil.getStringId(R.string.referee_share_title, name),
                    StringUtil.getStringId(R.string.referee_share_content, name),
                    teeeeshui);
            activity.startActivity(WebBrowserActivity.newIntent(activity, teeeeshui, 3, StringUtil.getStringId(R.string.my_referee)));
        }
    }

    /**
     * Order matters: the superclass stores the view first, then the activity and share API are
     * set, and only then is initLoad called. This way any presenter call made during loading
     * already has an activity.
     */
    @Override
    public void bindView(MineView view) {
        super.bindView(view);
        if (view == null) {
            return;
        }
        // Casting assumes the view's context is an Activity; any other context throws
        // ClassCastException here.
        activity = (Activity) view.getContext();
        shareApi = UMShareAPI.get(activity);
        view.initLoad();
    }

    /**
     * The outcome of the upload comes back through updateData on the "account" model.
     */
    public void updateUserPhoto(File file) {
        ModelFactory.getInstance()
                .getAccountBiz()
                .updatePhotoUrl(file);
    }

    public void updateUserNickName(String name) {
        ModelFactory.getInstance()
                .getAccountBiz()
                .syncUserInfoNickName(name);
    }

    /**
     * A null view at this point drops the update entirely after the superclass has seen it.
     */
    @Override
    public void updateData(BaseModel model, Object obj) {
        super.updateData(model, obj);
        MineView mineView = this.view.get();
        if (mineView == null) return;
        // For login_model, status 1 refreshes the view. Status 2 hides the WeChat bind view, shows
        // a toast and opens AssistantAccountConfigActivity.
        if (model.getModelKey().equals("login_model")) {
            // instanceof already rules out null. Integer values other than 1 and 2 are ignored.
            if (obj != null && obj instanceof Integer) {
                int status = (Integer) obj;
                if (status == 1) {
                    mineView.onRefresh();
                } else if (status == 2) {
                    mineView.hideBindWexinView();
                    ToastUtil.makeShortText(activity, "绑定成功");
                    activity.startActivity(new Intent(activity, AssistantAccountConfigActivity.class));
                }
            }
        } else if (model.getModelKey().equals("account")) {
            // For example, status -1 only hides the view, while 1 hides the complete-profile
            // prompt and triggers a refresh.
            if (obj != null && obj instanceof Integer) {
                int status = (Integer) obj;
                if (status == -1) {
                    mineView.hideView();
                } else if (status == 1) {
                    mineView.hidePerfectInfoView();
                    mineView.onRefresh();
                }
            } else if (obj instanceof UserNewInfo) {
                // The name and card number are written back into AccountBiz before the view is
                // filled, so later AccountBiz queries see the fresh values.
                UserNewInfo originInfo = (UserNewInfo) obj;
                AccountBiz.updateUserName(originInfo.getUserName());
                AccountBiz.updateAccountCardNum(originInfo.getCardNum());
                mineView.setData(originInfo);
                mineView.hideView();
            } else if (obj instanceof String) {
                // Any String payload from the account model is treated as an upload URL.
                mineView.setUploadUrl((String) obj);
            }
        }
    }

    /**
     * Returns true after showing the hint toast when there is no current user id, and callers
     * return at once. Only null counts as missing.
     */
    private boolean checkUserIdMissing() {
        if (AccountBiz.queryCurrentUserId() == null) {
            ToastUtil.makeShortText(activity, activity.getString(R.string.hint_Error_User));
            return true;
        }
        return false;
    }
}
