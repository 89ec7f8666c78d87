/*
 * Bottom-sheet confirmation for deleting a schedule. The confirm view dismisses the sheet and then
 * calls onDelete, which the subclass implements; cancel only dismisses.
 */
package net.renleria.assistant.widget;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;

import net.renleria.assistant.R;

/**
 * 确定删除助教日程确认弹窗
 */
public abstract class DeleteScheduleConfirmPop extends BottomPopupView {
    public DeleteScheduleConfirmPop(@NonNull Context context) {
        super(context);
    }

    @Override
    public void initPopupContent() {
        super.initPopupContent();
        //确定
        findViewById(R.id.pop_tv_content).setOnClickListener(this::onConfirmClick);
        //取消
        findViewById(R.id.pop_tv_cancel).setOnClickListener(this::onCancelClick);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_delete_schedule_confirm;
    }

    /**
     * 确认点击
     *
     * @param view view
     */
    private void onConfirmClick(View view) {
        // dismissWith runs onDelete once the dismissal completes, so the deletion happens after
        // the sheet is gone.
        dismissWith(this::onDelete);
    }

    /**
     * 确定删除
     */
    public abstract void onDelete();

    /**
     * 取消点击
     *
     * @param view view
     */
    private void onCancelClick(View view) {
        dismiss();
    }
}
