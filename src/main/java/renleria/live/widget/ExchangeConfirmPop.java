/*
 * Shows a centred confirm dialog with cancel and switch buttons: cancel only closes it. Switch
 * closes it and, once the dismissal has finished, calls the subclass's exchangeClick.
 */
package renleria.live.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;

import net.renleria.assistant.R;

/**
 * Description：确认切换
 */
public abstract class ExchangeConfirmPop extends CenterPopupView {

    public ExchangeConfirmPop(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_exchange_confirm;
    }

    @Override
    public void initPopupContent() {
        super.initPopupContent();
        TextView cancelView = findViewById(R.id.pop_exchange_confirm_tv_cancel);
        TextView exchangeView = findViewById(R.id.pop_exchange_confirm_tv_exchange);
        cancelView.setOnClickListener(v -> {
            onCancelClick(v);
        });
        exchangeView.setOnClickListener(v -> {
            onExchangeClick(v);
        });
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    private void onExchangeClick(View view) {
        // exchangeClick runs after the dialog is gone, not while it is still closing.
        dismissWith(() -> exchangeClick());
    }

    /**
     * Not called when the dialog is cancelled.
     */
    abstract public void exchangeClick();
}
