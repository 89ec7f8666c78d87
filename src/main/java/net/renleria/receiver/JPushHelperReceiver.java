/*
 * Handles JPush events for the app, parsing each notification's extras JSON with Gson into a
 * JsonObject. On arrival it bumps the message count and posts an EventBus event chosen by
 * notifyId. On open it starts the activity picked first by custom_type and then by notifyId,
 * falling back to the home screen when neither key is present. Tag results are split into version,
 * city and province tags and saved to shared preferences, while custom messages and dismissals do
 * nothing.
 */
package net.renleria.receiver;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Set;

import net.renleria.ScheduleDetailActivity;
import net.renleria.account.aty.ClaimedActivity;
import net.renleria.assistant.R;
import net.renleria.assistant.activity.HomeActivity;
import net.renleria.biz.AccountBiz;
import net.renleria.biz.MessageBiz;
import net.renleria.browser.WebBrowserActivity;
import net.renleria.messageManage.ActionMessageActivity;
import net.renleria.messageManage.DataClaimActivity;
import net.renleria.messageManage.LeagueCreateApplyActivity;
import net.renleria.mvp.share.ShareContentManager;
import net.renleria.network.error.ErrorUtil;
import net.renleria.network.service.MessageService;
import net.renleria.schedulelive.event.CommonOperationEvent;
import net.renleria.schedulelive.event.EventBugSignal;
import net.renleria.schedulelive.event.ExitAccountEvent;
import net.renleria.schedulelive.event.NewLeagueWorkerJoinedEvent;
import net.renleria.usermainpage.MyGameActivity;
import net.renleria.util.AppManager;
import net.renleria.util.CLog;
import net.renleria.util.SharedPreferencesUtil;
import net.renleria.util.StringUtil;
import net.renleria.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class JPushHelperReceiver extends JPushMessageReceiver {


    public static final int REQUEST_CODE_PRIMARY = 65536;
    public static final int REQUEST_CODE_SECONDARY = 65537;

    /**
     * Custom messages are received but ignored.
     */
    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
    }


    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        // Counted before the extras check, so every arriving notification counts, even one without
        // extras.
        MessageBiz.addMessageSum(context);
        String extras = message.notificationExtras;
        if (TextUtils.isEmpty(extras)) {
            return;
        }
        Gson gson = new Gson();
        // Gson throws on malformed JSON, so bad extras end the call with an exception.
        JsonObject json = gson.fromJson(extras, JsonObject.class);
        if (json.get("notifyId") != null) {
            // Routing by notifyId: 207 posts a new league worker event, 307 the worker-create
            // signal, any value from 400 to 500 inclusive (e.g. 450) requests the unread count,
            // and 886 posts a sticky exit event; other ids such as 501 post nothing.
            int notifyId = StringUtil.fromStr(json.get("notifyId").getAsString());
            if (notifyId == 207){
                EventBus.getDefault().post(new NewLeagueWorkerJoinedEvent(null));
            }else if (notifyId == 307){
                EventBus.getDefault().post(EventBugSignal.workerCreate);
            }else if (notifyId >= 400 && notifyId <= 500){
                EventBus.getDefault().post(new CommonOperationEvent("get_unread_msg_count"));
            } else if (notifyId == 886) {
                // The event carries true when the app is in the foreground; it is sticky, so
                // subscribers registering later still receive it.
                boolean isBack = AppManager.getAppManager().isApplicationBroughtToBackground(context);
                EventBus.getDefault().postSticky(new ExitAccountEvent(!isBack));
            }
        }
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        String extras = message.notificationExtras;
        if (TextUtils.isEmpty(extras)) {
            openHomeActivity(context);
            return;
        }
        Gson gson = new Gson();
        JsonObject json = gson.fromJson(extras, JsonObject.class);

        // Extras with neither routing key just open the home screen.
        if(json.get("custom_type")==null && json.get("notifyId")==null){
            openHomeActivity(context);
            return;
        }
        if(json.get("custom_type") != null){
            String customType = json.get("custom_type").getAsString();
            // A hot_schedule message needs a scheduleId key, since a missing key makes get return
            // null and getAsString throw; other custom_type values fall through to the notifyId
            // checks.
            if(customType !=null && customType.equals("hot_schedule")){
                String scheduleId = json.get("scheduleId").getAsString();
                Intent intent = new Intent(context, ScheduleDetailActivity.class);
                // FLAG_ACTIVITY_NEW_TASK is needed because the receiver's context is not an
                // activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("scheduleId",scheduleId);
                context.startActivity(intent);
                return;
            }
        }
        if (json.get("notifyId") != null) {
            // Unlike the arrival handler, Integer.parseInt throws NumberFormatException on a
            // non-numeric id.
            int notifyId = Integer.parseInt(json.get("notifyId").getAsString());
            if (notifyId == 2) {
                Intent intent = new Intent(context, LeagueCreateApplyActivity.class);
                // The expression yields a long: for notifyId 2 the extra is -2L.
                intent.putExtra("circleId", notifyId * -1 + 0L);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }else if (notifyId == 3){
                Intent intent = new Intent(context,DataClaimActivity.class);
                // Same derivation as above: notifyId 3 gives circleId -3L.
                intent.putExtra("circleId",notifyId*-1+0L);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }else if (notifyId == 12){
                Intent intent = new Intent(context,ScheduleDetailActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("scheduleId", json.get("scheduleId").getAsString());
                context.startActivity(intent);
            }else if (notifyId == 13){
                HomeActivity.startHomeActivity(context);
            }else if (notifyId == 14){
                // The connected key must exist; only the exact string "true" opens
                // ClaimedActivity, and any other value opens nothing.
                String isConnected =  json.get("connected").getAsString();
                Intent intent = new Intent();
                if (isConnected.equals("true")){
                    intent.setClass(context, ClaimedActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }else if (notifyId >=20 && notifyId<=29) {
                // Any id from 20 to 29 (e.g. 25) opens the league tab of the action messages; 30
                // to 39 opens the team tab below.
                Intent intent = ActionMessageActivity.newIntent(context, ActionMessageActivity.TYPE_LEAGUE);
                context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }else if (notifyId >=30 && notifyId<=39) {
                Intent intent = ActionMessageActivity.newIntent(context, ActionMessageActivity.TYPE_TEAM);
                context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }else if (notifyId == 40){
                // Without a current account only a toast is shown, yet the message is still marked
                // as read below.
                if(AccountBiz.checkIfExistCurrentAccount()){
                    Intent intent = new Intent(context, MyGameActivity.class);
                    intent.putExtra("userId",AccountBiz.queryCurrentUserId());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }else {
                    ToastUtil.makeShortText(context,R.string.tx_no_login);
                }
                // messageId must be present or getAsString throws on the null element.
                String messageId = json.get("messageId").getAsString();
                    // The success result is ignored; failures are shown through ErrorUtil::toast.
                    MessageService.getInstance().hasReadMessage(messageId)
                            .subscribe(response -> {

                            }, ErrorUtil::toast);
            }else if (notifyId == 210){
                // "liveTitle" is read, else the same key with a trailing space. liveTitle stays null
                // when both are absent.
                String liveTitle = null;
                if(json.get("liveTitle")!=null)
                    liveTitle = json.get("liveTitle").getAsString();
                else if(json.get("liveTitle ")!=null)
                    liveTitle = json.get("liveTitle ").getAsString();
                // The liveId key must be present; its value goes through StringUtil.fromStr rather
                // than Integer.parseInt.
                int liveId = StringUtil.fromStr(json.get("liveId").getAsString());

                // The share info is set before the page opens, with liveTitle possibly null and
                // the fixed value 1 in between.
                ShareContentManager.getInstance().setFindLiveShareInfo(liveTitle, 1, liveId);
                // The placeholder is replaced by the id and a channel parameter appended, so
                // liveId 42 gives liveId=42&chanel=app.
                Intent intent = WebBrowserActivity.newIntent(context, "http://www.basketball-live.example/feed/live?liveId={LIVEID}".replace("{LIVEID}", liveId + "") + "&chanel=app", 3, StringUtil.getStringId(R.string.title_activity_blog_detail));
                context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }else if (notifyId == 310){
                // Id 310 follows exactly the same steps as 210.
                String liveTitle = null;
                if(json.get("liveTitle")!=null)
                    liveTitle = json.get("liveTitle").getAsString();
                else if(json.get("liveTitle ")!=null)
                    liveTitle = json.get("liveTitle ").getAsString();
                int liveId = StringUtil.fromStr(json.get("liveId").getAsString());

                ShareContentManager.getInstance().setFindLiveShareInfo(liveTitle, 1, liveId);
                Intent intent = WebBrowserActivity.newIntent(context, "http://www.basketball-live.example/feed/live?liveId={LIVEID}".replace("{LIVEID}", liveId + "") + "&chanel=app", 3, StringUtil.getStringId(R.string.title_activity_blog_detail));
                context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }
    }


    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
    }


    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        CLog.info("jpushResult", "jpush message:" + jPushMessage.toString());
        // Tags are handled only for error code 0; any other code is just logged above.
        if (jPushMessage.getErrorCode() == 0) {
            Set<String> tags = jPushMessage.getTags();
            if (tags == null) {
                return;
            }
            // Each class defaults to an empty string, which is what gets saved when no tag falls
            // into that class.
            String VersionTags = "", ProvinceTags = "", CityTags = "";
            for (String tag : tags) {
                CLog.info("jpushResult", "tag:" + tag);
                // A tag with a dot counts as the version tag, one containing "市" as the city, and
                // any other as the province; if several tags fall into one class, the last in the
                // set's iteration order wins.
                if (tag.contains("."))
                    VersionTags = tag;
                else if (tag.contains("市")) {
                    CityTags = tag;
                } else {
                    ProvinceTags = tag;
                }
            }
            CLog.d("jpushResult", "VersionTags:" + VersionTags);
            SharedPreferencesUtil.saveAppVersionTag(context,VersionTags);
            CLog.d("jpushResult", "ProvinceTags:" + ProvinceTags);
            CLog.d("jpushResult", "CityTags:" + CityTags);
            SharedPreferencesUtil.saveLocationTags(context,ProvinceTags,CityTags);

        }
    }


    /**
     * Fallback used when the extras are empty or carry neither routing key.
     */
    private void openHomeActivity(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

}
