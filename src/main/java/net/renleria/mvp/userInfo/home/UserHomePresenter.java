/*
 * Shows one user's home page and routes its actions. bindView first asks for the current account's
 * bound children, then, on success or error, requests the shown user's info through the shared
 * user info model. updateData receives answers from the shared follower and user info models and
 * passes to the view only the answers this page is waiting for. The other methods start
 * activities, set up share content and load schedule counts, using the userId and userTitle given
 * by setValue. setValue should run before that info request goes out.
 */
package net.renleria.mvp.userInfo.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.hjq.toast.Toaster;
import com.umeng.socialize.media.UMImage;

import java.util.HashMap;
import java.util.Map;

import net.renleria.FanActivity;
import net.renleria.FollowerShufflingActivity;
import net.renleria.InformationActivity;
import net.renleria.application.RenleriaApplication;
import net.renleria.assistant.R;
import net.renleria.biz.AccountBiz;
import net.renleria.browser.WebBrowserActivity;
import net.renleria.manager.LoginManager;
import net.renleria.mvp.base.BaseModel;
import net.renleria.mvp.base.BasePresenter;
import net.renleria.mvp.base.ModelFactory;
import net.renleria.mvp.share.ShareContentManager;
import net.renleria.mvp.share.ShareManager;
import net.renleria.network.Account;
import net.renleria.network.pojo.authentication.AuthenticationAffectionBindChild;
import net.renleria.network.pojo.authentication.AuthenticationAffectionItem;
import net.renleria.network.response.RESTResponse;
import net.renleria.network.service.AuthenticationService;
import net.renleria.network.service.UserService;
import net.renleria.usermainpage.MyDataActivity;
import net.renleria.usermainpage.MyGameActivity;
import net.renleria.usermainpage.UserNewInfo;
import net.renleria.usermainpage.UserScheduleCount;
import net.renleria.usermainpage.WebUrlData;
import net.renleria.util.AppUtils;
import net.renleria.util.CLog;
import net.renleria.util.LogoUrls;
import net.renleria.util.NetWorkAvaliable;
import net.renleria.util.StringUtil;
import net.renleria.view.bigpicture.PicturePreviewActivity;

public class UserHomePresenter extends BasePresenter<UserHomeLinearLayout> {
    /**
     * Id of the user whose page is shown; navigation, sharing and the info request use it, while
     * follow calls use primaryUserId.
     */
    private long userId;
    private String userTitle;
    private Activity activity;
    private String headUrl;
    //账号清除标志
    private boolean accountMissing = false;
    /**
     * Taken from the loaded UserNewInfo; until that arrives it is 0, which addFriend and
     * removeFriend would send as "0".
     */
    private long primaryUserId;
    /**
     * addFriend or removeFriend sets one of these flags, and updateData clears it when it takes the
     * answer. The follower model is shared, so every open user page is told of every page's answer;
     * only the page whose flag is set takes it.
     */
    private boolean addingFriend;
    private boolean removingFriend;
    /**
     * Filled from the bind query before user info is requested, then handed to setData together
     * with the info; stays null if the query fails or returns nothing.
     */
    private AuthenticationAffectionItem[] childItems;
    /**
     * Set while this page's own user info is on its way. The user info model is shared, so every
     * open user page is told of every page's answer; only the awaited one is taken.
     */
    private boolean awaitingUserInfo;

    /**
     * Request code given to InformationActivity; the host reports the outcome through
     * onActivityResult(boolean).
     */
    public static final int REQUEST_EDIT_INFO = 45;

    /**
     * userTitle becomes the title prefix in toFan and toFriend when no sex text is given, and is
     * stored with the share info.
     */
    public void setValue(long userId, String userTitle) {
        this.userId = userId;
        this.userTitle = userTitle;
    }

    @Override
    public void bindView(UserHomeLinearLayout view) {
        super.bindView(view);
        if (view == null)
            return;
        // The view's context must be an Activity, or this cast throws; each bindView with a
        // non-null view sends a new bind query.
        activity = (Activity) view.getContext();
        AuthenticationService.getInstance()
                .queryBindSelfChild()
                .subscribe(this::handleBindResponse,
                        this::handleBindError);
    }

    private void handleBindResponse(RESTResponse resultSetList) {
        // A state other than 1, or an empty object, leaves childItems unset but still loads user info.
        if (resultSetList.getState() == 1 && resultSetList.getObject() != null) {
            AuthenticationAffectionBindChild rsl = (AuthenticationAffectionBindChild) resultSetList.getObject();
            childItems = rsl.getChilds();
        }
        // Running getUserInfo after childItems is assigned means the info request is sent only
        // once the children are known.
        getUserInfo();
    }

    private void handleBindError(Throwable throwable) {
        // A failed bind query still loads the page, just without children.
        getUserInfo();
        CLog.error("raytest",throwable.getMessage());
    }

    @Override
    public Map<String, BaseModel> createModels() {
        // Both entries are the shared instances from ModelFactory; updateData tells their answers
        // apart by getModelKey().
        Map<String, BaseModel> models = new HashMap<>();
        models.put("follower_key", ModelFactory.getInstance().getFollowerModel());
        models.put("user_info", ModelFactory.getInstance().getUserInfoModel());
        return models;
    }

    @Override
    public void updateData(BaseModel model, Object object) {
        super.updateData(model, object);
        UserHomeLinearLayout lLayout = this.view.get();
        // Answers that arrive after the view is gone or the activity is destroyed are dropped, and
        // the pending flags are left as they are.
        if (lLayout == null || activity.isDestroyed()) return;
        if (TextUtils.equals(model.getModelKey(), "follower_key")) {
            // Result codes: 1 success, 0 failure, -401 closes the view and logs out. Any other
            // number clears the flag with no visible change.
            if (object instanceof Integer) {
                int result = (int) object;
                if (addingFriend) {
                    addingFriend = false;
                    if (result == 0) {
                        lLayout.addFriendFail();
                    } else if (result == 1) {
                        lLayout.addFriend();
                    }else if(result == -401){
                        lLayout.dismiss();
                        LoginManager.getInstance().loginOut(activity);
                    }
                } else if (removingFriend) {
                    removingFriend = false;
                    if (result == 0) {
                        lLayout.removeFriendFail();
                    } else if (result == 1) {
                        lLayout.removeFriend();
                    }else if(result == -401){
                        lLayout.dismiss();
                        LoginManager.getInstance().loginOut(activity);
                    }
                }
            }
        } else if (TextUtils.equals(model.getModelKey(), "user_info") && awaitingUserInfo) {
            Map<String, Object> map = (Map<String, Object>) object;
            // Only a null "user" keeps the page waiting for a later answer; a UserNewInfo, a
            // String or any other value clears the flag.
            awaitingUserInfo = map.get("user") == null;
            if (map.get("user") instanceof UserNewInfo) {
                UserNewInfo userNewInfo = (UserNewInfo) map.get("user");
                primaryUserId = userNewInfo.getUserId();
                headUrl = userNewInfo.getHeadPath();
                lLayout.hideEmptyView();
                lLayout.setData(userNewInfo, childItems, activity);
            } else if (map.get("user") != null && map.get("user") instanceof String) {
                headUrl = null;
                lLayout.showEmptyView();
            }
        }
    }

    public void addFriend() {
        CLog.error("raytest","primary account userId:"+primaryUserId);
        // Setting one flag and clearing the other keeps a single pending follow action, so the
        // next follower answer is read as this one.
        addingFriend = true;
        removingFriend = false;
        ModelFactory.getInstance().getFollowerModel().addFriend(primaryUserId+"");
    }

    public void removeFriend() {
        CLog.error("raytest","primary account userId:"+primaryUserId);
        addingFriend = false;
        removingFriend = true;
        ModelFactory.getInstance().getFollowerModel().removeFriend(primaryUserId+"");
    }

    public void toBig(String headPath) {
        Intent intent = new Intent(activity, PicturePreviewActivity.class);
        intent.putExtra("url", headPath);
        // The preview receives the shown userId as a long, while toFan and toFriend send it as a
        // String.
        intent.putExtra("userid", userId);
        activity.startActivity(intent);
    }


    public void toFan(String sex) {
        Intent intent = new Intent(activity, FanActivity.class);
        // The title is the sex text if it is non-empty, otherwise userTitle, followed by the fans
        // suffix string.
        if (TextUtils.isEmpty(sex)) {
            intent.putExtra("title", userTitle + StringUtil.getStringId(R.string.title_other_fans));
        } else {
            intent.putExtra("title", sex + StringUtil.getStringId(R.string.title_other_fans));
        }
        intent.putExtra("type", "fans");
        intent.putExtra("userid", userId + "");
        activity.startActivity(intent);
    }

    public void toFriend(String sex) {
        Intent intent = new Intent(activity, FollowerShufflingActivity.class);
        if (TextUtils.isEmpty(sex)) {
            intent.putExtra("title", userTitle + StringUtil.getStringId(R.string.title_other_friend));
        } else {
            intent.putExtra("title", sex + StringUtil.getStringId(R.string.title_other_friend));
        }
        intent.putExtra("userid", userId + "");
        intent.putExtra("type", "friend");
        activity.startActivity(intent);
    }

    public void toUserLeague(String sex) {

    }

    public void toUserTeam(String sex) {

    }

    public void toMyData(WebUrlData url) {
        Intent scheduleIntent = new Intent(activity, MyDataActivity.class);
        scheduleIntent.putExtra(MyDataActivity.webViewUrlKey, url);
        activity.startActivity(scheduleIntent);
    }

    public void getUserInfo() {
        UserHomeLinearLayout lLayout = this.view.get();
        if (lLayout == null) return;
        // With no network the page shows its empty state and a toast; neither accountMissing nor
        // awaitingUserInfo is changed.
        if (!NetWorkAvaliable.isNetworkAvailable(RenleriaApplication.context())) {
            lLayout.showEmptyView();
            lLayout.reInit(activity);
            Toaster.show(R.string.network_error_try);
            return;
        }
        // Records whether there was no current account when the request went out; updateInfo asks
        // again only in that case.
        accountMissing = !AccountBiz.checkIfExistCurrentAccount();
        // Set before the request so that the answer, which reaches every user page, is accepted
        // here.
        awaitingUserInfo = true;
        ModelFactory.getInstance().getUserInfoModel().getUserInfo(AccountBiz.queryCurrentUserId(), userId);
    }

    /**
     * 分享用户主页
     */
    public void share() {
        UMImage image = null;
        // headUrl is null before info loads and after a String answer; in both cases the bundled
        // logo is shared.
        if (headUrl == null) {
            Bitmap bmp = BitmapFactory.decodeResource(activity.getResources(), R.drawable.icon_logo_circle);
            image = new UMImage(activity, bmp);
        } else {
            try {
                image = new UMImage(activity, LogoUrls.handleImageUrl(headUrl));
            } catch (RuntimeException e) {
                Bitmap bmp = BitmapFactory.decodeResource(activity.getResources(), R.drawable.icon_logo_circle);
                image = new UMImage(activity, bmp);
            }
        }
        // The second image is a capture of the current screen, saved to a file and decoded back
        // from its path.
        String path = AppUtils.GetandSaveCurrentImage(activity);
        Bitmap bmpShare = BitmapFactory.decodeFile(path);
        UMImage handleBmp = new UMImage(activity, bmpShare);
        ShareManager.getInstance().initShare(activity, image, handleBmp);
        // initShare and the share content are both set before the window is shown.
        ShareContentManager.getInstance().setUserHomeShareInfo(this.userId, userTitle);
        ShareManager.getInstance().showShareWindow(0);
    }


    public void toWork(String mWorkUrl, String userName) {
        // Title and content are stored in ShareContentManager before the browser page opens; the
        // record content, unlike its title, takes no user name.
        String title = StringUtil.getStringId(R.string.referee_share_title, userName);
        String content = StringUtil.getStringId(R.string.referee_share_content, userName);
        ShareContentManager.getInstance().setCommonShareInfo(title, content, mWorkUrl);
        activity.startActivity(WebBrowserActivity.newIntent(activity, mWorkUrl, 3,StringUtil.getStringId(R.string.my_referee)));
    }

    public void toRecord(String mRecordUrl, String userName) {
        String title = StringUtil.getStringId(R.string.record_share_title, userName);
        String content = StringUtil.getStringId(R.string.record_share_content);
        ShareContentManager.getInstance().setCommonShareInfo(title, content, mRecordUrl);
        activity.startActivity(WebBrowserActivity.newIntent(activity, mRecordUrl, 3,StringUtil.getStringId(R.string.my_record)));
    }

    public void editUserInfo() {
        // A null current user id means no account is signed in, so nothing opens.
        if (AccountBiz.queryCurrentUserId() == null) {
            Toaster.show(R.string.hint_Error_User);
            return;
        }
        // The current account's own page opens the self-edit screen; any other user opens the
        // affection info screen for userId.
        if (this.userId == Account.uid()) {
            InformationActivity.startEditSelfInfoActivity(activity, REQUEST_EDIT_INFO);
        } else {
            InformationActivity.startAffectionInfoActivity(activity,userId, REQUEST_EDIT_INFO);
        }
    }

    public void onActivityResult(boolean isActivityResulted) {
        // Info is fetched again only when the caller reports that a result came back.
        if (isActivityResulted)
            getUserInfo();
    }

    public void updateInfo() {
        if (accountMissing)
            getUserInfo();
    }

    /**
     * 加载用户比赛场次并打开比赛列表
     */
    public void loadScheduleCount(String currentUserSex) {
        // Offline shows hint_Error_User; a failed request shows the network error toast instead.
        if (NetWorkAvaliable.isNetworkAvailable(activity)) {
            UserService.getInstance().getUserScheduleCount(userId + "")
                    .subscribe(scheduleCount -> openGameSchedule(currentUserSex, scheduleCount),
                            throwable -> Toaster.show(R.string.pull_to_refresh_network_error));
        } else {
            Toaster.show(R.string.hint_Error_User);
        }
    }

    private void openGameSchedule(String currentUserSex, UserScheduleCount scheduleCount) {
        // A null count opens nothing; otherwise the before and after counts go out as "start" and
        // "end", with userId as a String.
        if (scheduleCount == null) return;
        Intent scheduleIntent = new Intent(activity, MyGameActivity.class);
        scheduleIntent.putExtra("start", scheduleCount.getBeforeScheduleCount());
        scheduleIntent.putExtra("end", scheduleCount.getAfterScheduleCount());
        scheduleIntent.putExtra("userId", userId + "");
        scheduleIntent.putExtra("current_user_sex", currentUserSex);
        activity.startActivity(scheduleIntent);
    }
}
