/*
 * Drawer popup that edits five numeric timing settings, each shown in a TextView and stepped by a
 * pair of minus and plus buttons within fixed bounds. The int fields are copied from
 * LiveForScheduleHelper's static fields when the popup is constructed. placePopupContent then
 * binds the views and shows those values, and onClick updates the fields and their text. On
 * confirm, saveSettings parses the displayed text and checks that attack-back does not exceed
 * attack time. It then writes all five values back to the static fields, which later popups start
 * from, notifies the listener and dismisses. The views are null until placePopupContent runs, so
 * both onClick and saveSettings depend on it having run first.
 */
package renleria.live.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.DrawerPopupView;

import net.renleria.assistant.R;
import net.renleria.chinaSportLive.live.LiveForScheduleHelper;
import net.renleria.util.ToastUtil;
import net.renleria.util.TypeConversionUtil;

/**
 * 时间设置抽屉
 */
public class DurationSettingPop extends DrawerPopupView implements View.OnClickListener
{
    /**
     * 赛程时间默认设置
     */
    public int scheduleTime = LiveForScheduleHelper.scheduleMinutes;
    /**
     * 加赛时间默认设置
     */
    public int extraScheduleTime = LiveForScheduleHelper.extraScheduleMinutes;
    /**
     * 进攻计时默认设置
     */
    public int attackTime = LiveForScheduleHelper.attackSeconds;
    /**
     * 最短进攻时长默认设置
     */
    public int minAttack = LiveForScheduleHelper.breakMinutes;
    /**
     * 进攻回秒默认设置
     */
    public int attackBack = LiveForScheduleHelper.extraBreakMinutes;

    /**
     * 赛程时间
     */
    public TextView scheduleTimeView;
    /**
     * 加赛时间
     */
    public TextView extraScheduleTimeView;
    /**
     * 进攻计时
     */
    public TextView attackTimeView;
    /**
     * 最短进攻时长
     */
    public TextView minAttackView;
    /**
     * 进攻回秒
     */
    public TextView attackBackView;

    public boolean showExtra;

    /**
     * May be null; saveSettings checks before calling it.
     */
    public OnTimeSettingClickListener timeSettingListener;

    public DurationSettingPop(@NonNull Context context, boolean showExtra, OnTimeSettingClickListener timeSettingListener)
    {
        super(context);
        this.showExtra = showExtra;
        this.timeSettingListener = timeSettingListener;
    }

    /**
     * Reads the values back from the TextViews, not from the int fields, using
     * TypeConversionUtil.parseInt with a per-field second argument.
     */
    private void saveSettings()
    {
        int scheduleMinutes = TypeConversionUtil.parseInt(scheduleTimeView.getText().toString(), 12);
        int extraScheduleMinutes = TypeConversionUtil.parseInt(extraScheduleTimeView.getText().toString(), 5);
        int attackSeconds = TypeConversionUtil.parseInt(attackTimeView.getText().toString(), 24);
        int breakMinutes = TypeConversionUtil.parseInt(minAttackView.getText().toString(), 14);
        int extraBreakMinutes = TypeConversionUtil.parseInt(attackBackView.getText().toString(), 14);

        // This is the only rule that ties two settings together, since the buttons let each one
        // range from 1 to 60 on its own. For example, attack 24 with attack-back 25 shows a toast
        // and returns: nothing is saved, the listener is not called and the drawer stays open.
        if(extraBreakMinutes > attackSeconds)
        {
            ToastUtil.shortText("进攻回秒不能大于进攻时长");
            return;
        }
        // Writes to shared static state. minAttack goes into breakMinutes and attackBack into
        // extraBreakMinutes, the same fields they were seeded from.
        LiveForScheduleHelper.scheduleMinutes = scheduleMinutes;
        LiveForScheduleHelper.extraScheduleMinutes = extraScheduleMinutes;
        LiveForScheduleHelper.attackSeconds = attackSeconds;
        LiveForScheduleHelper.breakMinutes = breakMinutes;
        LiveForScheduleHelper.extraBreakMinutes = extraBreakMinutes;

        if(null != timeSettingListener)
        {
            // Only the attack time and the attack-back value reach the listener; the other three
            // settings are passed on only through the static fields.
            timeSettingListener.onTimeSetting(attackSeconds, extraBreakMinutes);
        }

        // Reached only after validation passes.
        dismiss();
    }

    @Override
    public int getImplLayoutId()
    {
        return R.layout.pop_duration_setting;
    }

    /**
     * Runs after the base class lays out the content, so the findViewById lookups can find the
     * layout's children. All eleven buttons and the confirm text share this object's onClick.
     */
    @Override
    public void placePopupContent()
    {
        super.placePopupContent();
        ImageView dismiss = findViewById(R.id.pop_setting_iv_dismiss);
        ImageView scheduleTimeSub = findViewById(R.id.pop_setting_iv_scheduleTimeSub);
        ImageView scheduleTimeAdd = findViewById(R.id.pop_setting_iv_scheduleTimeAdd);
        ImageView extraScheduleTimeSub = findViewById(R.id.pop_setting_iv_extraScheduleTimeSub);
        ImageView extraScheduleTimeAdd = findViewById(R.id.pop_setting_iv_extraScheduleTimeAdd);
        ImageView attackTimeSub = findViewById(R.id.pop_setting_iv_attackTimeSub);
        ImageView attackTimeAdd = findViewById(R.id.pop_setting_iv_attackTimeAdd);
        ImageView minAttackSub = findViewById(R.id.pop_setting_iv_minAttackSub);
        ImageView minAttackAdd = findViewById(R.id.pop_setting_iv_minAttackAdd);
        ImageView attackBackSub = findViewById(R.id.pop_setting_iv_attackBackSub);
        ImageView attackBackAdd = findViewById(R.id.pop_setting_iv_attackBackAdd);
        TextView sure = findViewById(R.id.pop_setting_tv_sure);

        scheduleTimeView = findViewById(R.id.pop_setting_tv_scheduleTime);
        extraScheduleTimeView = findViewById(R.id.pop_setting_tv_extraScheduleTime);
        attackTimeView = findViewById(R.id.pop_setting_tv_attackTime);
        minAttackView = findViewById(R.id.pop_setting_tv_minAttack);
        attackBackView = findViewById(R.id.pop_setting_tv_attackBack);

        dismiss.setOnClickListener(this);
        sure.setOnClickListener(this);

        scheduleTimeSub.setOnClickListener(this);
        scheduleTimeAdd.setOnClickListener(this);
        extraScheduleTimeSub.setOnClickListener(this);
        extraScheduleTimeAdd.setOnClickListener(this);
        attackTimeSub.setOnClickListener(this);
        attackTimeAdd.setOnClickListener(this);
        minAttackSub.setOnClickListener(this);
        minAttackAdd.setOnClickListener(this);
        attackBackSub.setOnClickListener(this);
        attackBackAdd.setOnClickListener(this);

        // Shows the values captured at construction, which may differ from the current static
        // fields if those changed in the meantime.
        scheduleTimeView.setText(String.valueOf(scheduleTime));
        extraScheduleTimeView.setText(String.valueOf(extraScheduleTime));
        attackTimeView.setText(String.valueOf(attackTime));
        minAttackView.setText(String.valueOf(minAttack));
        attackBackView.setText(String.valueOf(attackBack));
    }

    @Override
    public void onClick(View view)
    {
        // Each plus button stops at its upper bound and each minus button at 1; a click at a bound
        // returns without touching the field or the text.
        switch (view.getId())
        {
            case R.id.pop_setting_iv_dismiss:
                dismiss();
                break;
            case R.id.pop_setting_iv_attackBackAdd:
                // attackBack stays within 1 to 60; for example, at 60 another plus click changes
                // nothing.
                if(attackBack == 60)    return;
                attackBack++;
                attackBackView.setText(String.valueOf(attackBack));
                break;
            case R.id.pop_setting_iv_attackBackSub:
                if(attackBack == 1)   return;
                attackBack--;
                attackBackView.setText(String.valueOf(attackBack));
                break;
            case R.id.pop_setting_iv_attackTimeAdd:
                // attackTime uses the same 1 to 60 range as attackBack, which is why the check in
                // saveSettings is needed.
                if(attackTime == 60)    return;
                attackTime++;
                attackTimeView.setText(String.valueOf(attackTime));
                break;
            case R.id.pop_setting_iv_attackTimeSub:
                if(attackTime == 1)   return;
                attackTime--;
                attackTimeView.setText(String.valueOf(attackTime));
                break;
            case R.id.pop_setting_iv_extraScheduleTimeAdd:
                // extraScheduleTime is capped at 30, not 60.
                if(extraScheduleTime == 30)    return;
                extraScheduleTime++;
                extraScheduleTimeView.setText(String.valueOf(extraScheduleTime));
                break;
            case R.id.pop_setting_iv_extraScheduleTimeSub:
                if(extraScheduleTime == 1)   return;
                extraScheduleTime--;
                extraScheduleTimeView.setText(String.valueOf(extraScheduleTime));
                break;
            case R.id.pop_setting_iv_minAttackAdd:
                // minAttack ranges from 1 to 60.
                if(minAttack == 60)    return;
                minAttack++;
                minAttackView.setText(String.valueOf(minAttack));
                break;
            case R.id.pop_setting_iv_minAttackSub:
                if(minAttack == 1)   return;
                minAttack--;
                minAttackView.setText(String.valueOf(minAttack));
                break;
            case R.id.pop_setting_iv_scheduleTimeAdd:
                // scheduleTime is capped at 30, like extraScheduleTime.
                if(scheduleTime == 30)    return;
                scheduleTime++;
                scheduleTimeView.setText(String.valueOf(scheduleTime));
                break;
            case R.id.pop_setting_iv_scheduleTimeSub:
                if(scheduleTime == 1)   return;
                scheduleTime--;
                scheduleTimeView.setText(String.valueOf(scheduleTime));
                break;
            case R.id.pop_setting_tv_sure:
                // Nothing is committed until this is tapped; dismissing through the close icon
                // discards the adjustments.
                saveSettings();
                break;
            default:
                break;
        }
    }

    /**
     * Called by saveSettings with the validated attack time and attack-back value, in that order.
     */
    public interface OnTimeSettingClickListener
    {
        void onTimeSetting(int attack, int attackBack);
    }
}
