/*
 * Draws a text span in the medium red colour with its shadow layer cleared; a tap on it does
 * nothing, since onClick is empty.
 */
package net.renleria.assistant.widget.span;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import net.renleria.assistant.R;
import net.renleria.assistant.widget.LiveConfigHintDialog;

public class LiveConfigClickSpan extends ClickableSpan {

    private Context context;

    public LiveConfigClickSpan(Context context){
        this.context = context;
    }

    @Override
    public void onClick(@NonNull View widget) {
    }

    private void showHintDialog() {
        LiveConfigHintDialog liveConfigHintDialog = new LiveConfigHintDialog(context);
        liveConfigHintDialog.show();
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // The super call applies the link colour and underline first; the colour is then replaced
        // and the underline kept.
        super.updateDrawState(ds);
        ds.setColor(context.getResources().getColor(R.color.renleria_common_color_medium_red));
        ds.clearShadowLayer();
    }
}
