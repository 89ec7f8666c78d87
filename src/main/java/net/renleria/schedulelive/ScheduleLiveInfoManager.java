/*
 * Checks whether a schedule has an active video live and reports it to a listener, first requiring
 * the current account to have a bound phone. isScheduleLive fetches the schedule,
 * handleScheduleResponse extracts it from the response message, and fetchLiveInfo loads its live
 * entries. handleLiveInfo then chooses between success, failure and the bind-phone dialog. While
 * the dialog is up, the schedule and live list are held in fields, and a broadcast receiver waits
 * for the result sent through the static send methods; a success broadcast delivers the held data.
 * clearScheduleLiveData unregisters the receiver and cancels both subscriptions.
 */
package net.renleria.schedulelive;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;

import net.renleria.account.aty.BindPhoneActivity;
import net.renleria.assistant.R;
import net.renleria.biz.AccountBiz;
import net.renleria.model.Constants;
import net.renleria.model.ScheduleLive;
import net.renleria.mvp.db.Schedule;
import net.renleria.network.response.StatusResponse;
import net.renleria.network.service.LeagueService;
import net.renleria.network.service.ScheduleService;

import rx.Subscription;

public class ScheduleLiveInfoManager {

    /**
     * The send methods scope these broadcasts to this app's package, and the receiver is
     * registered not exported.
     */
    private static final String ACTION_BIND_PHONE_SUCCESS = "com.renleria.net.bind_user_phone_success";
    private static final String ACTION_BIND_PHONE_FAILURE = "com.renleria.net.bind_user_phone_failure";

    /**
     * Held only while waiting for a bind broadcast; unregisterBindReceiver clears both.
     */
    private Schedule schedule;
    private List<ScheduleLive> scheduleLives;
    /**
     * Needed to register and unregister the receiver; once clearScheduleLiveData nulls it, no
     * receiver can be registered.
     */
    private Context context;
    /**
     * Built once and reused until the cancel button nulls it.
     */
    private AlertDialog alertDialog;
    /**
     * Live-info fetch; the schedule fetch is in scheduleSubscription, and clearScheduleLiveData
     * cancels both.
     */
    private Subscription subscription;
    private Subscription scheduleSubscription;
    private IScheduleLiveInfoManagerListener listener;
    private BindUserPhoneSuccessReceiver bindPhoneReceiver;

    public ScheduleLiveInfoManager() {
    }

    /**
     * Cancels a previous live-info fetch so only the latest schedule's result reaches
     * handleLiveInfo.
     */
    private void unsubscribeFetch() {
        if (null != subscription) {
            subscription.unsubscribe();
        }
    }

    private void fetchLiveInfo(Context context, Schedule schedule) {
        unsubscribeFetch();

        subscription = ScheduleService.getInstance().getScheduleLive(schedule.getScheduleId())
                .subscribe(scdLives -> handleLiveInfo(context, schedule, scdLives), this::handleFetchError);
    }

    /**
     * Three outcomes: no video live reports failure; a video live with a null or empty phone shows
     * the dialog and waits; otherwise the listener gets the fetched list.
     */
    private void handleLiveInfo(Context context, Schedule schedule, List<ScheduleLive> scheduleLive) {
        if (Constants.ScheduleStatus.hasVideoLiving(scheduleLive)) {
            if (TextUtils.isEmpty(AccountBiz.queryCurrentPhone())) {
                showBindPhoneDialog(context, schedule, scheduleLive);
            } else {
                if (null != listener) {
                    listener.onFetchLiveInfoSuccess(schedule, scheduleLive);
                }
            }
        } else {
            if (null != listener) {
                listener.onFetchLiveInfoFailed();
            }
        }
    }

    private void handleFetchError(Throwable throwable) {
        if (null != listener) {
            listener.onFetchLiveInfoFailed();
        }
    }


    /**
     * Only status 1 is accepted. The message is serialised and parsed back into a JsonObject so
     * its "schedule" member can be read as a Schedule. A null response or any other status reports
     * failure.
     */
    private void handleScheduleResponse(Context context, StatusResponse statusResponse) {
        if (null != statusResponse && statusResponse.getStatus() == 1) {

            Gson gson = new Gson();
            String statusResponseString = gson.toJson(statusResponse.getMessage());
            JsonObject codeMsgJsonObject = gson.fromJson(statusResponseString, JsonObject.class);
            Schedule responseSchedule = gson.fromJson(codeMsgJsonObject.get("schedule"), Schedule.class);

            fetchLiveInfo(context, responseSchedule);
        } else {
            if (null != listener) {
                listener.onFetchLiveInfoFailed();
            }
        }
    }

    private void handleResponseError(Throwable throwable) {
        if (null != listener) {
            listener.onFetchLiveInfoFailed();
        }
    }

    /**
     * Nulls the dialog so the next showBindPhoneDialog builds a new one.
     */
    private void dismissDialog(DialogInterface dialog, int which) {
        alertDialog.dismiss();
        alertDialog = null;
    }


    public interface IScheduleLiveInfoManagerListener {

        void onFetchLiveInfoSuccess(Schedule schedule, List<ScheduleLive> scheduleLive);

        void onFetchLiveInfoFailed();

    }

    /**
     * Any bind broadcast unregisters the receiver and clears the held data. Only the success
     * action delivers the data, so a failure broadcast ends the wait with no listener call.
     */
    public class BindUserPhoneSuccessReceiver extends BroadcastReceiver {

        private BindUserPhoneSuccessReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (ACTION_BIND_PHONE_SUCCESS.equals(intent.getAction())) {
                if (null != listener && null != schedule && null != scheduleLives) {
                    listener.onFetchLiveInfoSuccess(schedule, scheduleLives);
                }
            }
            unregisterBindReceiver();
        }
    }

    /**
     * Reuses one receiver instance; registering it not exported keeps out broadcasts from other
     * apps.
     */
    private void registerBindReceiver() {
        if (null == context) return;
        if (null == bindPhoneReceiver) {
            bindPhoneReceiver = new BindUserPhoneSuccessReceiver();
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_BIND_PHONE_SUCCESS);
        intentFilter.addAction(ACTION_BIND_PHONE_FAILURE);
        context.registerReceiver(bindPhoneReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    /**
     * The receiver is registered before the dialog shows, so a result can arrive while it is open;
     * each call overwrites the held schedule and list.
     */
    private void showBindPhoneDialog(Context context, Schedule schedule, List<ScheduleLive> scheduleLive) {
        registerBindReceiver();
        this.schedule = schedule;
        this.scheduleLives = scheduleLive;
        if (null == alertDialog) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(R.string.renleria_live_remind_bind_user_phone_msg);
            // Cancel only closes the dialog; the receiver stays registered until a bind broadcast
            // or clearScheduleLiveData.
            builder.setNegativeButton(R.string.renleria_common_cancel_text, (dialog, which) -> {
                dismissDialog(dialog, which);
            });
            // The outcome comes back only through the bind broadcasts handled by the receiver.
            builder.setPositiveButton(R.string.go_bind_phone_hint, (dialog, which) -> {
                //显示绑定手机活动页
                context.startActivity(new Intent(context, BindPhoneActivity.class));
            });
            alertDialog = builder.create();
        }
        alertDialog.show();
    }

    /**
     * With a null context nothing is sent.
     */
    public static void sendBindUserPhoneFailureBroadcast(Context context) {
        if (null == context) return;
        context.sendBroadcast(new Intent(ACTION_BIND_PHONE_FAILURE).setPackage(context.getPackageName()));
    }

    public static void sendBindUserPhoneSuccessBroadcast(Context context) {
        if (null == context) return;
        context.sendBroadcast(new Intent(ACTION_BIND_PHONE_SUCCESS).setPackage(context.getPackageName()));
    }

    /**
     * Held data is cleared first, so it is dropped even when there is no receiver or context.
     */
    private void unregisterBindReceiver() {
        schedule = null;
        scheduleLives = null;
        if (null == bindPhoneReceiver) return;
        if (null == context) return;
        context.unregisterReceiver(bindPhoneReceiver);
        bindPhoneReceiver = null;
    }

    public void clearScheduleLiveData() {
        // Must run before context is nulled, since unregistering needs the context.
        unregisterBindReceiver();
        context = null;
        if (null != scheduleSubscription && !scheduleSubscription.isUnsubscribed()) {
            scheduleSubscription.unsubscribe();
        }
        if (null != subscription && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    /**
     * Stores context and listener for the later steps; every outcome reaches the caller only
     * through the listener.
     */
    public void isScheduleLive(Context context, String scheduleId, IScheduleLiveInfoManagerListener listener) {
        this.context = context;
        this.listener = listener;
        LeagueService leagueService = LeagueService.getInstance();
        scheduleSubscription = leagueService.getSchdeule(scheduleId).subscribe(statusResponse -> {
                    handleScheduleResponse(context, statusResponse);

                },
                throwable -> {
                    handleResponseError(throwable);

                }
        );
    }
}
