/*
 * Screen with one switch that turns the action flag of the ScheduleHighConfig from
 * getConfigByToken on or off. Turning it on saves true at once. Turning it off opens a
 * confirmation dialog that cannot be dismissed by back or an outside touch: confirming saves
 * false, and cancelling flips the switch back on and saves true. The listener ignores changes that
 * are not from a press, so setChecked calls made in code never re-enter it. If no config exists,
 * the switch still moves but nothing is saved.
 */
package net.renleria.assistant.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;

import net.renleria.assistant.R;
import net.renleria.assistant.base.BaseActivity;
import net.renleria.biz.ScheduleHighConfigBiz;
import net.renleria.db.ScheduleHighConfig;
import net.renleria.framework.utils.KLog;

/**
 * @Description 赛程高级设置
 */
public class ScheduleHighConfigActivity extends BaseActivity {
    @BindView(R.id.mSwitch)
    public Switch mSwitch;
    @BindView(R.id.title)
    public TextView title;
    /**
     * Null when getConfigByToken finds no config; every write checks for this.
     */
    private ScheduleHighConfig scheduleHighConfig;

    @Override
    public int getLayoutId() {
        return R.layout.activity_schedule_high_config;
    }


    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        title.setText("高级设置");
        scheduleHighConfig = ScheduleHighConfigBiz.getConfigByToken();
        if (scheduleHighConfig != null) {
            // Applied before the listener is attached, so showing the stored state never triggers
            // a save.
            mSwitch.setChecked(scheduleHighConfig.getActionSwitch());
        }
        mSwitch.setOnCheckedChangeListener((CompoundButton button, boolean isChecked) -> {
            // isPressed is false for changes made in code, such as restoreSwitchOn's
            // setChecked(true). This keeps that call from reopening the dialog or saving twice.
            if (!button.isPressed()) return;
            KLog.e("zzz","isChecked="+isChecked);
            if (!isChecked) {
                showCloseConfirmDialog();
            } else {
                if(scheduleHighConfig!=null){
                    scheduleHighConfig.setActionSwitch(true);
                    ScheduleHighConfigBiz.update(scheduleHighConfig);
                }
            }
        });
    }

    /**
     * 取消设置开关
     */
    private void cancelActionSwitch(){
        if(scheduleHighConfig!=null){
            scheduleHighConfig.setActionSwitch(false);
            ScheduleHighConfigBiz.update(scheduleHighConfig);
        }
    }

    /**
     * 恢复开关状态
     */
    private void restoreSwitchOn(){
        // Puts the switch back because the user's press has already turned it off. The press guard
        // makes the listener return early here.
        mSwitch.setChecked(true);
        if(scheduleHighConfig!=null){
            scheduleHighConfig.setActionSwitch(true);
            ScheduleHighConfigBiz.update(scheduleHighConfig);
        }
    }

    /**
     * 关闭提示
     */
    private void showCloseConfirmDialog() {
        // The arguments are an empty title, the message, the cancel and confirm button texts, the
        // confirm action, the cancel action, a flag that keeps the cancel button visible, and a
        // custom layout. Blocking back and outside touches forces one of the two buttons, so the
        // switch and the stored flag end up matching.
        new XPopup.Builder(this)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asConfirm("", "关闭后，进球后选择助攻、盖帽后选择被盖和篮板、犯规后选择被侵对象等关联的操作将不再显示，是否确认关闭？",
                        "取消","确认关闭",()->{
                            cancelActionSwitch();
                        },()->{
                            restoreSwitchOn();
                        },false,R.layout.popup_center_impl_confirm).show();
    }

    public static void start(Context context, long leagueId) {
        Intent intent = new Intent(context, ScheduleHighConfigActivity.class);
        intent.putExtra("leagueId", leagueId);
        context.startActivity(intent);
    }
}
