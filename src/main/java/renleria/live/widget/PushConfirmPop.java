/*
 * A centered confirm dialog: cancel only dismisses, and sure dismisses and then calls onSureClick
 * after the popup is gone.
 */
package renleria.live.widget;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;

import net.renleria.assistant.R;

public abstract class PushConfirmPop extends CenterPopupView {
    public PushConfirmPop(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_push_confirm;
    }

    @Override
    public void initPopupContent() {
        super.initPopupContent();
        TextView tv_sure = findViewById(R.id.pop_confirm_tv_sure);
        findViewById(R.id.pop_confirm_tv_cancel).setOnClickListener(v -> {
            dismiss();
        });
        tv_sure.setOnClickListener(v -> {
            // Because the call is deferred to dismissWith, onSureClick runs only once the popup
            // has finished closing.
            dismissWith(PushConfirmPop.this::onSureClick);
        });
    }

    public abstract void onSureClick();


}
