/*
 * Handles parser ids 71 and 72 by asking ScheduleService for the reported schedule's status before
 * deciding what to show. A report already dealt with shows the server's message as a toast.
 * Otherwise WrongScheduleActivity opens for the schedule.
 */
package net.renleria.message.actionmessage.impl;

import android.app.Activity;

import com.hjq.toast.Toaster;

import net.renleria.assistant.activity.WrongScheduleActivity;
import net.renleria.message.Message;
import net.renleria.message.actionmessage.base.DefaultActionMessage;
import net.renleria.network.service.ScheduleService;

/**
 * 错误赛程举报成功提示
 */
public class WrongScheduleResult extends DefaultActionMessage {

    public WrongScheduleResult(Message message) {
        super(message);
    }


    @Override
    public void navigateToDetail(Activity presenter, int doType) {
        // With no schedule id, nothing is requested or shown.
        if (message.getScheduleId() != null) {
            loadWrongScheduleInfo(presenter, String.valueOf(message.getScheduleId()));
        }

    }

    /**
     * 获取错误信息data
     */
    private void loadWrongScheduleInfo(Activity activity, String scheduleId) {
        // Responses with a code other than 200 or without data are dropped silently, and request
        // errors are only printed, so in those cases the user sees nothing.
        ScheduleService.getInstance().getWrongScheduleInfo(scheduleId).subscribe(result -> {
            if (result.getCode() == 200 && result.getData() != null) {
                if (result.getData().isDeal()) {
                    Toaster.show(result.getData().getMsg());
                } else {
                    WrongScheduleActivity.start(activity, scheduleId);
                }
            }
        }, Throwable::printStackTrace);
    }

}
