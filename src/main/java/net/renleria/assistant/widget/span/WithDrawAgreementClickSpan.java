/*
 * Makes a text span, drawn black and without underline, that opens the withdrawal agreement page
 * in the in-app browser when tapped.
 */
package net.renleria.assistant.widget.span;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import net.renleria.assistant.R;
import net.renleria.browser.WebBrowserStaticActivity;
import net.renleria.common.Constants;

public class WithDrawAgreementClickSpan extends ClickableSpan {
    private Context context;
    /**
     * Built once from the API base address plus the agreement path and query.
     */
    private static final String agreementUrl = Constants.API_BASE_URL+"explain?type=tixian";

    public WithDrawAgreementClickSpan(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(@NonNull View widget) {
        // The page title is the withdraw-agreement label string, resolved from this span's
        // context.
        WebBrowserStaticActivity.startWeb(context,context.getResources().getString(R.string.renleria_common_withdraw_agreement_label),agreementUrl);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(context.getResources().getColor(R.color.renleria_common_color_black));
        ds.setUnderlineText(false);
        ds.clearShadowLayer();
    }
}
