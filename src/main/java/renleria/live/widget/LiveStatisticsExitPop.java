/*
 * Centred dialog offering two ways out of live statistics: ending the schedule or only leaving the
 * live view. Each button dismisses first and then calls its abstract callback, so the subclass
 * acts only after the dialog has closed.
 */
package renleria.live.widget;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;

import net.renleria.assistant.R;

public abstract class LiveStatisticsExitPop extends CenterPopupView {


    public LiveStatisticsExitPop(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_live_statistics_exit;
    }

    @Override
    public void initPopupContent() {
        super.initPopupContent();
        TextView tv_endSchedule = findViewById(R.id.pop_live_statistics_tv_endSchedule);
        TextView tv_exitLive = findViewById(R.id.pop_live_statistics_tv_exitLive);
        tv_endSchedule.setOnClickListener(v -> dismissWith(this::endScheduleClick));
        tv_exitLive.setOnClickListener(v -> dismissWith(this::exitLiveClick));
    }

    /**
     * Runs after dismissal from the end-schedule button, as exitLiveClick does for the exit-live
     * button.
     */
    public abstract void endScheduleClick();
    public abstract void exitLiveClick();

}
