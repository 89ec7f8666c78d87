/*
 * Centred popup offering to turn on live statistics. Confirm dismisses and then calls sureClick,
 * which the subclass implements; cancel only dismisses.
 */
package net.renleria.assistant.widget;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;

import net.renleria.assistant.R;

/**
 * 开启直播统计数据弹窗
 */
public abstract class LiveStatisticsExamplePop extends CenterPopupView {
    public LiveStatisticsExamplePop(@NonNull Context context) {
        super(context);
    }

    @Override
    public void initPopupContent() {
        super.initPopupContent();
        //取消
        findViewById(R.id.pop_tv_cancel).setOnClickListener(this::onCancelClick);
        //确认
        findViewById(R.id.pop_tv_sure).setOnClickListener(this::onSureClick);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_live_statistics_example;
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    private void onSureClick(View view) {
        // sureClick runs once the popup has finished closing.
        dismissWith(this::sureClick);
    }

    /**
     * Subclasses act on confirmation here; cancel never calls it.
     */
    public abstract void sureClick();
}
