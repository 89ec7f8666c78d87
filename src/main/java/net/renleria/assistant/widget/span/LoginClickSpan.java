/*
 * A clickable text span for the login screen. It opens either the privacy page or the service
 * terms page in WebBrowserStaticActivity, using a label from resources as the page title. Its text
 * is drawn orange, with no underline and no shadow.
 */
package net.renleria.assistant.widget.span;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import net.renleria.assistant.R;
import net.renleria.browser.WebBrowserStaticActivity;

public class LoginClickSpan extends ClickableSpan {

    public static final String SERVICE_URL = "http://m.exampleapp.example/explain?type=fuwu";

    public static final String PRIVACY_URL = "http://m.exampleapp.example/explain?type=yinsi";

    public Context context;
    public boolean isPrivacy;


    public LoginClickSpan(Context context, boolean isPrivacy) {
        super();
        this.context = context;
        this.isPrivacy = isPrivacy;
    }

    @Override
    public void onClick(@NonNull View widget) {

        // The flag set at construction picks both the title label and the address.
        if (isPrivacy) {
            WebBrowserStaticActivity.startWeb(context, context.getResources().getString(R.string.renleria_login_privacy_label), PRIVACY_URL);
        } else {
            WebBrowserStaticActivity.startWeb(context, context.getResources().getString(R.string.renleria_login_service_label), SERVICE_URL);
        }



    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // super applies the link colour and underline first, and the next lines override both.
        super.updateDrawState(ds);
        ds.setColor(context.getResources().getColor(R.color.renleria_common_color_orange));
        ds.setUnderlineText(false);
        ds.clearShadowLayer();
    }
}
