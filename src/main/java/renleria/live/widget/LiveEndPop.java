/*
 * Centred confirmation popup for ending a live stream. Cancel just closes it. End closes it and
 * runs the subclass's endClick once the dismissal finishes, so the popup is gone before the ending
 * work starts.
 */
package renleria.live.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;

import net.renleria.assistant.R;

/**
 * 功能: 结束直播弹窗
 * 
 */

public abstract class LiveEndPop extends CenterPopupView {
    public LiveEndPop(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_live_end;
    }

    @Override
    public void initPopupContent() {
        super.initPopupContent();

        //获取控件
        TextView tv_cancel = findViewById(R.id.pop_live_end_tv_cancel);  //取消按钮
        TextView tv_end = findViewById(R.id.pop_live_end_tv_end);        //结束按钮

        //点击回调
        tv_cancel.setOnClickListener(v -> onClick(v));
        tv_end.setOnClickListener(v -> onClick(v));
    }

    //点击回调监听
    private void onClick(View v) {
        // Both buttons share this handler and are told apart by view ID; any other ID does
        // nothing.
        int id = v.getId();
        if (id == R.id.pop_live_end_tv_cancel) {
            dismiss();   //取消
        } else if (id == R.id.pop_live_end_tv_end) {     //结束直播
            dismissWith(this::endClick);
        }
    }

    //抽象函数
    public abstract void endClick();
}
