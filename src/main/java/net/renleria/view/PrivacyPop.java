/*
 * Center popup on layout pop_privacy. initPopupContent fills the four TextViews: the title and
 * button labels as fixed text, and the content as a SpanUtils chain with two tappable term titles.
 * Each term title opens WebBrowserActivity with its constant URL and title. The buttons dismiss
 * the popup and pass agreeClick or exitClick to dismissWith, so the subclass code runs once it
 * closes. A subclass provides only those two methods.
 */
package net.renleria.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;

import net.renleria.assistant.R;
import net.renleria.browser.WebBrowserActivity;
import net.renleria.common.Constants;
import net.renleria.util.AppUtils;
import net.renleria.util.SpanUtils;

/**
 * First-launch popup asking the user to accept the service and privacy terms before any SDK is
 * started. The two bracketed titles open the terms pages. Agreeing calls agreeClick, declining
 * calls exitClick; both run after the popup has closed.
 */
public abstract class PrivacyPop extends CenterPopupView {

    /**
     * Kept so the click spans can start WebBrowserActivity from this popup's context.
     */
    private final Context context;

    public PrivacyPop(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_privacy;
    }

    @Override
    public void initPopupContent() {
        super.initPopupContent();
        TextView titleView = findViewById(R.id.pop_tv_title);
        TextView contentView = findViewById(R.id.pop_tv_content);
        TextView exitView = findViewById(R.id.pop_tv_exit);
        TextView agreeView = findViewById(R.id.pop_tv_agree);

        titleView.setText("服务条款与隐私条款");
        exitView.setText("不同意并退出");
        agreeView.setText("同意");

        // A transparent highlight stops a colored block flashing over a link when it is tapped.
        contentView.setHighlightColor(Color.TRANSPARENT);
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        int normal = AppUtils.getColor(R.color.text_black);
        int link = AppUtils.getColor(R.color.color_FD6B3C);
        // Each segment is appended and then colored. The two bracketed titles also get a click
        // span, and create() installs the movement method once more.
        SpanUtils.with(contentView)
                .append("欢迎使用！我们非常重视您的个人信息和隐私保护。在您使用我们的服务前，请仔细阅读")
                .setForegroundColor(normal)
                .append("《" + Constants.SERVICE_TERMS_TEXT + "》")
                .setForegroundColor(link)
                .setClickSpan(termsSpan(Constants.SERVICE_AGREEMENT_URL, Constants.SERVICE_TERMS_TEXT))
                .append("和")
                .setForegroundColor(normal)
                .append("《" + Constants.PRIVACY_TERMS_TEXT + "》")
                .setForegroundColor(link)
                .setClickSpan(termsSpan(Constants.PRIVACY_AGREEMENT_URL, Constants.PRIVACY_TERMS_TEXT))
                .append("，了解我们如何收集、使用、存储和保护您的个人信息。点击“同意”即表示您已阅读并同意上述条款，我们将在您同意后再初始化第三方服务。")
                .setForegroundColor(normal)
                .create();

        // dismissWith runs the method only after the popup has closed.
        exitView.setOnClickListener(v -> dismissWith(this::exitClick));
        agreeView.setOnClickListener(v -> dismissWith(this::agreeClick));
    }

    private ClickableSpan termsSpan(final String url, final String title) {
        return new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // A rapid second tap is ignored, so the page does not open twice.
                if (AppUtils.isFastDoubleClick()) {
                    return;
                }
                context.startActivity(WebBrowserActivity.newIntent(context, url, 8, title));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Sets only the underline, so the link color still comes from the
                // ForegroundColorSpan set on the same segment.
                ds.setUnderlineText(false);
            }
        };
    }

    /** The user accepted the terms. */
    public abstract void agreeClick();

    /** The user declined; the app is expected to quit. */
    public abstract void exitClick();
}
