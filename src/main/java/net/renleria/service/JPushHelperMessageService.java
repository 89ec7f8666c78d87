/*
 * Receives JPush SDK callbacks and turns push notifications into app actions. When a notification
 * arrives, it adds to the message count. It then reads the numeric notifyId from the
 * notification's JSON extras and posts EventBus events so that listening screens can refresh. When
 * the user taps a notification, custom_type or notifyId decides which screen to start or which
 * event to post, and missing routing data falls back to the home screen. Tag results from the SDK
 * are sorted into app-version, city and province tags and saved to preferences. Each callback
 * parses its extras afresh with Gson, and no state is kept between calls.
 */
package net.renleria.service;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageService;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hjq.toast.Toaster;

import java.util.Set;

import net.renleria.ScheduleDetailActivity;
import net.renleria.account.aty.ClaimedActivity;
import net.renleria.assistant.R;
import net.renleria.assistant.activity.HomeActivity;
import net.renleria.assistant.event.CommonEventBusEvent;
import net.renleria.assistant.utils.AssistantSharedPreferenceUtils;
import net.renleria.biz.AccountBiz;
import net.renleria.biz.MessageBiz;
import net.renleria.browser.WebBrowserActivity;
import net.renleria.common.Constants;
import net.renleria.framework.utils.KLog;
import net.renleria.messageManage.ActionMessageActivity;
import net.renleria.messageManage.DataClaimActivity;
import net.renleria.messageManage.LeagueCreateApplyActivity;
import net.renleria.mvp.share.ShareContentManager;
import net.renleria.network.error.ErrorUtil;
import net.renleria.network.service.MessageService;
import net.renleria.schedulelive.event.ChangeScheduleTabEvent;
import net.renleria.schedulelive.event.CommonOperationEvent;
import net.renleria.schedulelive.event.EventBugSignal;
import net.renleria.schedulelive.event.ExitAccountEvent;
import net.renleria.schedulelive.event.NewLeagueWorkerJoinedEvent;
import net.renleria.usermainpage.MyGameActivity;
import net.renleria.util.AppManager;
import net.renleria.util.SharedPreferencesUtil;
import net.renleria.util.StringUtil;

import org.greenrobot.eventbus.EventBus;

public class JPushHelperMessageService extends JPushMessageService {

    /**
     * Bit 16 set: 1 << 16 is 65536, and group B is the next value, 65537.
     */
    public static final int NOTIFY_GROUP_A = 1 << 16;
    public static final int NOTIFY_GROUP_B = (1 << 16) + 1;

    /**
     * Starts the home screen from the service context; FLAG_ACTIVITY_NEW_TASK is required because
     * a non-activity context has no task for the new activity to join.
     */
    private void openHomeActivity(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onRegister(Context context, String s) {
        super.onRegister(context, s);
        // Logs the registration id the SDK hands over; nothing here stores it.
        KLog.e("zzz", "onRegister, id=" + s);
    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context, customMessage);
        KLog.e("zzz", "onMessage");
    }

    @Override
    public boolean isNeedShowInAppMessage(Context context, NotificationMessage notificationMessage, String customStyle) {
       // Answers false for every notification and style, so this callback never opts a
       // notification into in-app display.
       return false;
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageArrived(context, notificationMessage);
        KLog.e("zzz", "收到通知回调: " + notificationMessage.toString());
        // Counted before the extras check, so every arriving notification adds to the message sum,
        // even one with no extras.
        MessageBiz.addMessageSum(context);
        final String extra = notificationMessage.notificationExtras;
        if (TextUtils.isEmpty(extra)) {
            return;
        }

        // Extras are a JSON object string. Only the notifyId key is read here, so a payload
        // without it ends the method once the count is done.
        JsonObject jsonObject = new Gson().fromJson(extra, JsonObject.class);
        if (jsonObject.get("notifyId") != null) {
            int notifyId = StringUtil.fromStr(jsonObject.get("notifyId").getAsString());
            if (notifyId == 207) {
                NewLeagueWorkerJoinedEvent newLeagueWorkerJoinedEvent = new NewLeagueWorkerJoinedEvent(null);
                EventBus.getDefault().post(newLeagueWorkerJoinedEvent);
            } else if (notifyId == 307) {
                final String workerCreate = EventBugSignal.workerCreate;
                EventBus.getDefault().post(workerCreate);
            } else if (notifyId >= 400 && notifyId <= 500) {
                EventBus.getDefault().post(new CommonOperationEvent("get_unread_msg_count"));
            } else if (notifyId == 886) {
                // The event carries true when the app is in the foreground. Posting it sticky
                // keeps it for subscribers that register after this call.
                final boolean applicationBroughtToBackground = AppManager.getAppManager().isApplicationBroughtToBackground(context);
                EventBus.getDefault().postSticky(new ExitAccountEvent(!applicationBroughtToBackground));
            } else if(notifyId == 523 || notifyId == 531){
                // The same ids 523 and 531 lead to navigation in the tap handler; on arrival they
                // only signal that messages changed. Ids not listed here do nothing beyond the
                // count.
                EventBus.getDefault().post(new CommonEventBusEvent("message_changed"));
            }
        }
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageOpened(context, notificationMessage);
        KLog.e("zzz", "点击通知: " + notificationMessage.toString());
        final String extra = notificationMessage.notificationExtras;
        if (TextUtils.isEmpty(extra)) {
            // Without extras there is no routing data, so the tap just opens the home screen.
            openHomeActivity(context);
            return;
        }
        JsonObject jsonObject = new Gson().fromJson(extra, JsonObject.class);
        if (jsonObject.get("custom_type") == null && jsonObject.get("notifyId") == null) {
            //点击后直接到首页
            openHomeActivity(context);
            return;
        }
        // custom_type is checked first. A hot_schedule value opens the schedule detail and returns
        // without looking at notifyId; any other custom_type falls through to the notifyId checks.
        if (jsonObject.get("custom_type") != null) {
            String customType = jsonObject.get("custom_type").getAsString();
            if (customType != null && customType.equals("hot_schedule")) {
                String scheduleId = jsonObject.get("scheduleId").getAsString();
                Intent intent = new Intent(context, ScheduleDetailActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("scheduleId", scheduleId);
                context.startActivity(intent);
                return;
            }
        }
        if (jsonObject.get("notifyId") != null) {
            // Integer.parseInt throws NumberFormatException on a non-numeric id, unlike the
            // StringUtil.fromStr parse in the arrival handler.
            int notifyId = Integer.parseInt(jsonObject.get("notifyId").getAsString());
            if (notifyId == 2) {
                Intent intent = new Intent(context, LeagueCreateApplyActivity.class);
                // circleId is derived from notifyId alone, so in this branch it is -2; the branch
                // for 3 below passes -3.
                long circleId = notifyId * (-1) + 0L;
                intent.putExtra("circleId", circleId);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else if (notifyId == 3) {
                Intent intent = new Intent(context, DataClaimActivity.class);
                long circleId = notifyId * (-1) + 0L;
                intent.putExtra("circleId", circleId);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else if (notifyId == 12) {
                Intent intent = new Intent(context, ScheduleDetailActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                String scheduleId = jsonObject.get("scheduleId").getAsString();
                intent.putExtra("scheduleId", scheduleId);
                context.startActivity(intent);
            } else if (notifyId == 13) {
                HomeActivity.startHomeActivity(context);
            } else if (notifyId == 14) {
                // Only the exact string "true" opens ClaimedActivity; any other value leaves the
                // tap with no screen.
                String isConnected = jsonObject.get("connected").getAsString();
                Intent intent = new Intent();
                if (isConnected.equals("true")) {
                    intent.setClass(context, ClaimedActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            } else if (notifyId >= 20 && notifyId <= 29) {
                // Ids 20 through 29 open the league message list and 30 through 39 the team list,
                // both ranges inclusive.
                context.startActivity(ActionMessageActivity.newIntent(context, ActionMessageActivity.TYPE_LEAGUE).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } else if (notifyId >= 30 && notifyId <= 39) {
                context.startActivity(ActionMessageActivity.newIntent(context, ActionMessageActivity.TYPE_TEAM).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } else if (notifyId == 40) {
                // Without a current account the user only sees a not-logged-in toast. The message
                // is still marked read below in both cases.
                if (AccountBiz.checkIfExistCurrentAccount()) {
                    Intent intent = new Intent(context, MyGameActivity.class);
                    intent.putExtra("userId", AccountBiz.queryCurrentUserId());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else {
                    Toaster.show(R.string.tx_no_login);
                }
                String messageId = jsonObject.get("messageId").getAsString();
                // The response is discarded; only a failure surfaces, as a toast through
                // ErrorUtil.
                MessageService.getInstance().hasReadMessage(messageId).subscribe(response -> {}, ErrorUtil::toast);
            } else if (notifyId == 210) {
                // The key "liveTitle" is tried first, then the same key with a trailing space.
                // When both are absent, the title is null.
                String liveTitle = jsonObject.get("liveTitle") != null ? jsonObject.get("liveTitle").getAsString() : (jsonObject.get("liveTitle ") != null ? jsonObject.get("liveTitle ").getAsString() : null);
                // The parsed live id feeds both the share info and the page address.
                int liveId = StringUtil.fromStr(jsonObject.get("liveId").getAsString());

                // Share info is set before the browser starts, so the opened page has this title
                // and live id ready to share.
                ShareContentManager.getInstance().setFindLiveShareInfo(liveTitle, 1, liveId);

                // The {LIVEID} placeholder is replaced with the parsed id and chanel=app is
                // appended; for liveId 57 the query ends in liveId=57&chanel=app.
                context.startActivity(WebBrowserActivity.
                        newIntent(context, "http://www.livefeed.example/feed/live?liveId={LIVEID}".replace("{LIVEID}", liveId + "") + "&chanel=app", 3, StringUtil.getStringId(R.string.title_activity_blog_detail)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } else if (notifyId == 310) {
                // Id 310 repeats the 210 handling: the same title lookup, share info and live
                // page.
                String liveTitle = jsonObject.get("liveTitle") != null ? jsonObject.get("liveTitle").getAsString() : (jsonObject.get("liveTitle ") != null ? jsonObject.get("liveTitle ").getAsString() : null);
                int liveId = StringUtil.fromStr(jsonObject.get("liveId").getAsString());
                ShareContentManager.getInstance().setFindLiveShareInfo(liveTitle, 1, liveId);

                context.startActivity(WebBrowserActivity.
                        newIntent(context, "http://www.livefeed.example/feed/live?liveId={LIVEID}".replace("{LIVEID}", liveId + "") + "&chanel=app", 3, StringUtil.getStringId(R.string.title_activity_blog_detail)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

            } else if (notifyId == 523 || notifyId == 531) {
                String leagueId = jsonObject.get("leagueId").getAsString();
                String seasonId = jsonObject.get("seasonId").getAsString();

                if (null != leagueId && null != seasonId) {

                    String type = "";
                    // 523 selects the team type and 531 the player type.
                    if (notifyId == 523) {
                        type = "team";
                    } else {
                        type = "player";
                    }

                    // The stored selected league id is turned into a string for comparison, so
                    // leagueId "12" matches a stored 12.
                    if (leagueId.equals(String.valueOf(AssistantSharedPreferenceUtils.getUserSelectedLeagueId(context)))) {
                        KLog.e("zzz", "联赛id相等");
                        // Example: notifyId 531, leagueId 12 and seasonId 4 give ENROLL_MANAGE_URL
                        // followed by leagueId=12&seasonId=4&type=player.
                        CommonEventBusEvent commonEventBusEvent = new CommonEventBusEvent("jump_web_activity", Constants.ENROLL_MANAGE_URL + "leagueId=" + leagueId + "&seasonId=" + seasonId + "&type=" + type);
                        EventBus.getDefault().post(commonEventBusEvent);
                    } else {
                        KLog.e("zzz", "联赛id不相等");
                        //切换联赛
                        AssistantSharedPreferenceUtils.saveUserSelectedLeagueId(context, Long.valueOf(leagueId));
                        CommonEventBusEvent commonEventBusEvent = new CommonEventBusEvent("selected_league_has_changed");
                        EventBus.getDefault().post(commonEventBusEvent);
                    }
                }
            } else if (notifyId == 526) {
                // Posts a tab change to index 1, tagged with the JPush_live_status source.
                EventBus.getDefault().post(new ChangeScheduleTabEvent(1, "JPush_live_status"));
            }
            else if (notifyId == 532 || notifyId == 533) {
                String leagueId = jsonObject.get("leagueId").getAsString();
                String scheduleId = jsonObject.get("scheduleId").getAsString();
                if (null != leagueId && null != scheduleId) {
                    // Same league check as 523/531. A match posts jump_wrong_schedule_activity
                    // carrying the scheduleId. A mismatch switches the stored league and posts
                    // only the league-change event.
                    if (leagueId.equals(String.valueOf(AssistantSharedPreferenceUtils.getUserSelectedLeagueId(context)))) {
                        KLog.e("zzz", "联赛id相等");
                        CommonEventBusEvent commonEventBusEvent = new CommonEventBusEvent("jump_wrong_schedule_activity",scheduleId);
                        EventBus.getDefault().post(commonEventBusEvent);
                    } else {
                        KLog.e("zzz", "联赛id不相等");
                        //切换联赛
                        AssistantSharedPreferenceUtils.saveUserSelectedLeagueId(context, Long.valueOf(leagueId));
                        CommonEventBusEvent commonEventBusEvent = new CommonEventBusEvent("selected_league_has_changed");
                        EventBus.getDefault().post(commonEventBusEvent);
                    }
                }
            }
        }
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
        // Dismissal needs no handling beyond the SDK default.
        super.onNotifyMessageDismiss(context, notificationMessage);

    }

    @Override
    public void onNotificationSettingsCheck(Context context, boolean b, int i) {
        super.onNotificationSettingsCheck(context, b, i);
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        // super is not called; this override handles the tag result itself.
        KLog.i("zzz", "jPushMessage:" + jPushMessage.toString());
        // Only error code zero updates the stored tags; a failed operation is logged above and
        // dropped.
        if (jPushMessage.getErrorCode() == 0) {
            Set<String> tags = jPushMessage.getTags();
            if (tags == null) {
                return;
            }
            // Each kind starts empty, so a kind with no matching tag is saved as an empty string
            // over any earlier value.
            String appVersionTag = "";
            String provinceTag = "";
            String cityTag = "";

            for (String tag : tags) {
                KLog.i("zzz", "jPushMessage tag:" + tag);
                // A dot marks the app version, the character 市 marks a city, and anything else
                // counts as province; if several tags fall in one kind, the last iterated wins.
                // Example: tags 1.4.2 and X市 give version 1.4.2, city X市 and an empty province.
                if (tag.contains(".")) {
                    appVersionTag = tag;
                } else if (tag.contains("市")){
                    cityTag = tag;
                }else {
                    provinceTag = tag;
                }
            }

            KLog.d("zzz", "jPushMessage VersionTags:" + appVersionTag);
            SharedPreferencesUtil.saveAppVersionTag(context,appVersionTag);
            KLog.d("zzz", "jPushMessage ProvinceTags:" + provinceTag);
            KLog.d("zzz", "jPushMessage CityTags:" + cityTag);
            SharedPreferencesUtil.saveLocationTags(context,provinceTag,cityTag);
        }
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
        // Only logs the alias result after the SDK default handling.
        KLog.e("zzz", "onAliasOperatorResult=" + jPushMessage.toString());
    }
}
