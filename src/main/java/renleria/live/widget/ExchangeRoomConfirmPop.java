/*
 * Shows a centred confirm dialog for switching, using the pop_exchange_room_confirm layout but the
 * same button ids as the plain confirm dialog. Cancel only closes it. Confirm closes it and calls
 * exchangeClick once the dismissal has finished.
 */
package renleria.live.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;

import net.renleria.assistant.R;

/**
 * Description：确认切换对阵
 */
public abstract class ExchangeRoomConfirmPop extends CenterPopupView {

    public ExchangeRoomConfirmPop(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_exchange_room_confirm;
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
