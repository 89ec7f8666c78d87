/*
 * Bottom popup with a consent sentence holding two clickable terms links, plus agree and disagree
 * buttons. initPopupContent creates both click spans before getTip builds the sentence that uses
 * them, so that order must stay. Disagree just closes the popup. Agree closes it and runs the
 * subclass's agreeClick once the dismissal has finished.
 */
package net.renleria.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;

import net.renleria.assistant.R;
import net.renleria.browser.WebBrowserActivity;
import net.renleria.util.AppUtils;
import net.renleria.util.SpanUtils;

public abstract class LoginPrivacyPop extends BottomPopupView {


    /**
     * Context from the constructor, used to start the browser activity from the link spans.
     */
    private final Context context;

    private TextView tipView;

    private ClickableSpan serviceClickSpan;

    private ClickableSpan privacyClickSpan;

    public LoginPrivacyPop(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_login_privacy;
    }

    private void onDisagreeClick(View v) {
        dismiss();
    }

    private void onAgreeClick(View v) {
        // agreeClick is the dismiss callback, so it runs after the popup has closed.
        dismissWith(this::agreeClick);
    }

    public abstract void agreeClick();

    @Override
    public void initPopupContent() {
        super.initPopupContent();
        tipView = findViewById(R.id.pop_tv_tip);
        TextView disagreeView = findViewById(R.id.pop_tv_disagree);
        TextView agreeView = findViewById(R.id.pop_tv_agree);
        serviceClickSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Taps in quick succession are dropped, so a double tap does not open two browser
                // pages.
                if(AppUtils.isFastDoubleClick()){
                    return;
                }
                context.startActivity(
                        WebBrowserActivity.newIntent(context, "https://agreement.example/agreement?type=fuwu&source=lanqiu", 8, "服务条款")
                );
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };

        privacyClickSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if(AppUtils.isFastDoubleClick()){
                    return;
                }
                context.startActivity(
                        WebBrowserActivity.newIntent(context, "https://agreement.example/agreement?type=yinsi&source=assistant", 8, "隐私条款")
                );
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        // A transparent highlight hides the selection background that would otherwise show over a
        // tapped link.
        tipView.setHighlightColor(Color.TRANSPARENT);
        getTip();
        disagreeView.setOnClickListener(this::onDisagreeClick);
        agreeView.setOnClickListener(this::onAgreeClick);
    }

    /**
     * Builds the sentence span by span: plain text in black, then each terms title in the
     * highlight color with its click span, joined by a separator.
     */
    private void getTip(){
        SpanUtils.with(tipView)
                .append("我已阅读并同意示例应用")
                .setForegroundColor(AppUtils.getColor(R.color.text_black))
                .append("《服务条款》")
                .setForegroundColor(AppUtils.getColor(R.color.color_FD6B3C))
                .setClickSpan(serviceClickSpan)
                .append("、")
                .setForegroundColor(AppUtils.getColor(R.color.text_black))
                .append("《隐私条款》")
                .setForegroundColor(AppUtils.getColor(R.color.color_FD6B3C))
                .setClickSpan(privacyClickSpan)
                .create();
    }

}
