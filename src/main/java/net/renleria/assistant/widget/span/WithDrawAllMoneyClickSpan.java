/*
 * Makes an orange, non-underlined text span that hands each tap to the caller through
 * IWithDrawClickCallback, so the span holds no action of its own.
 */
package net.renleria.assistant.widget.span;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import net.renleria.assistant.R;
import net.renleria.util.CLog;

public class WithDrawAllMoneyClickSpan extends ClickableSpan {
    private Context context;
    private IWithDrawClickCallback callback;

    public WithDrawAllMoneyClickSpan(Context context,IWithDrawClickCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onClick(@NonNull View widget) {
        CLog.d("raytest","onClick SPAN");
        // With no callback the tap is logged and otherwise ignored.
        if(callback == null){
            return;
        }
        callback.onClickWithDrawAllMoney();
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(context.getResources().getColor(R.color.renleria_common_color_orange));
        ds.setUnderlineText(false);
        ds.clearShadowLayer();
    }

    /**
     * Called once per tap on the span when a callback was given.
     */
    public interface IWithDrawClickCallback {
        void onClickWithDrawAllMoney();
    }
}
