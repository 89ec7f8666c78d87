/*
 * Shows a centered popup that compares the original schedule time with the current system time. It
 * offers two choices, change or ignore. Each choice first dismisses the popup, then runs the
 * matching abstract callback once the dismissal finishes.
 */
package net.renleria.view.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;

import net.renleria.assistant.R;
import net.renleria.util.AppUtils;
import net.renleria.util.StringUtil;
import net.renleria.util.TimeUtil;

public abstract class ChangeScheduleTimePop extends CenterPopupView {

    /**
     * Raw time string, formatted by TimeUtil.ymdhmCNFormat only when it is not empty.
     */
    private String scheduleTime;

    public ChangeScheduleTimePop(@NonNull Context context, String scheduleTime) {
        super(context);
        this.scheduleTime = scheduleTime;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_change_schedule_time;
    }

    private void onChangeClick(View v) {
        // Taps that AppUtils reports as fast repeats are dropped, so the dismissal and its
        // callback are not started twice.
        if(AppUtils.isFastDoubleClick(500))
            return;
        // dismissWith runs the callback after the popup has closed, so the subclass can open
        // another popup without overlapping this one.
        dismissWith(() -> onClickChange());
    }

    private void onIgnoreClick(View v) {
        if(AppUtils.isFastDoubleClick(500))
            return;
        dismissWith(() -> onClickIgnore());
    }

    @Override
    public void initPopupContent() {
        super.initPopupContent();
        TextView originTimeView = findViewById(R.id.pop_tv_originTime);
        TextView currentTimeView = findViewById(R.id.pop_tv_currentTime);
        TextView changeView = findViewById(R.id.pop_tv_change);
        TextView ignoreView = findViewById(R.id.pop_tv_ignore);

        // A null or empty schedule time shows fixed fallback text instead of being formatted.
        if (!TextUtils.isEmpty(scheduleTime)) {
            originTimeView.setText(StringUtil.getStringId(R.string.schedule_time_origin, TimeUtil.ymdhmCNFormat(scheduleTime)));
        } else {
            originTimeView.setText("未获取到原比赛时间");
        }

        // The current time is read once, when the content is set up, and is not refreshed while
        // the popup stays open.
        currentTimeView.setText(StringUtil.getStringId(R.string.schedule_time_current, TimeUtil.sysTemFormat("yyyy年MM月dd日 HH:mm")));

        changeView.setOnClickListener(v -> onChangeClick(v));
        ignoreView.setOnClickListener(v -> onIgnoreClick(v));

    }

    public abstract void onClickChange();

    public abstract void onClickIgnore();
}
