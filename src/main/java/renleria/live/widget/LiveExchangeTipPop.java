/*
 * Positioned popup that asks whether to switch, with optional tip text and an optional 30-second
 * countdown on the confirm button. Confirm runs exchange and Cancel runs cancel, each after the
 * popup dismisses. If the countdown runs out, it confirms automatically. Subclasses supply both
 * actions.
 */
package renleria.live.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.PositionPopupView;

import net.renleria.assistant.R;
import net.renleria.util.CountDownUtil;

import org.jetbrains.annotations.NotNull;

/**
 * 功能: 切换提示弹窗
 * 
 */

public abstract class LiveExchangeTipPop extends PositionPopupView {

    private boolean countDown;             //是否需要倒计时
    private String tip;                    //提示信息
    private CountDownUtil countDownUtil;   //倒计时对象

    public LiveExchangeTipPop(@NonNull @NotNull Context context, boolean countDown, String tip) {
        super(context);

        this.countDown = countDown;
        this.tip = tip;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_live_exchange_tip;
    }

    @Override
    public void initPopupContent() {
        super.initPopupContent();

        //获取控件
        TextView tv_confirm = findViewById(R.id.mTvConfirm);  //确认按钮
        TextView tv_cancel = findViewById(R.id.mTvCancel);    //取消按钮
        TextView tv_hint = findViewById(R.id.mTvHint);        //提示文字

        //倒计时设置
        if (countDown) {
            // Counts down from 30 000 ms in 1 000 ms steps. The tick label shows whole seconds
            // through integer division, so 29 400 ms left reads as 29s.
            countDownUtil = CountDownUtil.getCountDownTimer()
                    .setMillisInFuture(30 * 1000L)
                    .setCountDownInterval(1000L)
                    .setTickDelegate(millisUntilFinished -> {
                        tv_confirm.setText("切换（" + (millisUntilFinished / 1000L) + "s）");
                    }).setFinishDelegate(() -> {
                        // Reaching zero has the same effect as tapping confirm.
                        onClick(tv_confirm, true);  //倒计时结束自动切换
                    });
            countDownUtil.start();
        } else {
            tv_confirm.setText("切换");
        }

        //切换提示
        if (!TextUtils.isEmpty(tip)) {
            // Reached only for non-empty text; a null or empty tip hides the hint line.
            tv_hint.setText(tip);
            tv_hint.setVisibility(View.VISIBLE);
        } else {
            tv_hint.setVisibility(View.GONE);
        }

        //监听
        tv_confirm.setOnClickListener(v -> onClick(v, false));
        tv_cancel.setOnClickListener(v -> onClick(v, false));
    }

    private void onClick(View v, boolean isCountDownFinish) {
        int id = v.getId();
        // Dismissing first means exchange or cancel runs only after the popup has closed.
        if (id == R.id.mTvConfirm) {    //切换
            dismissWith(this::exchange);
        } else if (id == R.id.mTvCancel) {     //取消
            dismissWith(this::cancel);
        }
    }

    /**
     * 弹窗销毁时调用
     */
    @Override
    public void onDestroy() {
        // Cancelling the timer here stops its finish callback from calling exchange after the
        // popup is gone, for example after Cancel was tapped.
        if (countDownUtil != null) {
            countDownUtil.cancel();
        }
        super.onDestroy();
    }

    //抽象函数
    public abstract void exchange();
    public abstract void cancel();
}
