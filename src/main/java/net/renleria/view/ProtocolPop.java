/*
 * Bottom sheet that shows the agreement page in a WebView and accepts agreement only after the
 * user has scrolled the page and a countdown has run out. A background scheduler ticks about once
 * a second and posts each tick to the UI thread. There the button text and background are set from
 * the scrolled flag and the remaining count. A scroll listener on the WebView sets the flag.
 * Tapping the enabled button dismisses the sheet and then calls the subclass's agreement().
 * Closing, agreeing and destroying each shut the scheduler down.
 */
package net.renleria.view;

import android.content.Context;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import net.renleria.assistant.R;
import net.renleria.common.Constants;
import net.renleria.framework.utils.KLog;
import net.renleria.util.StringUtil;

import org.jetbrains.annotations.NotNull;

public abstract class ProtocolPop extends BottomPopupView {

    private TextView agreementView;
    private Context context;
    private ScheduledExecutorService scheduler;
    private boolean scrolled = false;
    /**
     * Seconds left once reading has started. It is set to 3 in the constructor and decremented
     * only on ticks where scrolled is true.
     */
    private int countdown = 0;
    private WebView webView;

    public ProtocolPop(@NonNull @NotNull Context context) {
        super(context);
        this.context = context;
        countdown = 3;
    }

    @Override
    public int getMaxHeight() {
        // Caps the sheet at 80% of screen height; for example, 2000 px gives 1600.
        return (int) (XPopupUtils.getScreenHeight(context)*0.8);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_protocol;
    }

    @Override
    public void initPopupContent() {
        super.initPopupContent();
        findViewById(R.id.mRelClose).setOnClickListener(this::onCloseClick);
        webView = findViewById(R.id.webView);
        agreementView = findViewById(R.id.mTvAgreement);
        setupWebView();
        webView.loadUrl(Constants.LIVE_STREAMING_AGREEMENT_URL);
        webView.getViewTreeObserver().addOnScrollChangedListener(this::onWebScroll);
        agreementView.setOnClickListener(this::onAgreementClick);
        startCountdown();
    }

    private void setupWebView() {
        WebSettings setting = webView.getSettings();
        setting.setJavaScriptEnabled(true);
        setting.setDomStorageEnabled(true);
        setting.setAllowFileAccess(true);
        setting.setBuiltInZoomControls(false);
        setting.setSaveFormData(false);
        setting.setUseWideViewPort(true);
        setting.setSupportZoom(true);
        setting.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any TLS certificate error aborts the load instead of proceeding.
                handler.cancel();
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (request!=null && StringUtil.isNotEmpty(request.getUrl().toString())) {
                    view.loadUrl(request.getUrl().toString());
                }
                // Loading the URL here and returning true keeps every navigation inside this
                // WebView.
                return true;
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (StringUtil.isNotEmpty(url)) {
                    view.loadUrl(url);
                }
                return true;
            }
        });
    }

    private void onCloseClick(View view) {
        stop();
        dismiss();
    }

    private void onWebScroll() {
        final int sx = webView.getScrollX();
        final int sy = webView.getScrollY();
        KLog.e("zzz", "scrollX=" + sx + ", scrollY=" + sy);
        // The flag only ever turns on: scrolling back to the top does not clear it.
        if (sy>0) {
            scrolled = true;
        }
    }

    private void onAgreeAction() {
        stop();
        agreement();
    }

    private void onAgreementClick(View view) {
        // Accepts only after scrolling and a finished countdown; earlier taps are ignored.
        // dismissWith runs the callback after the dismissal finishes.
        if (scrolled && countdown<=0) {
            dismissWith(this::onAgreeAction);
        }
    }

    private void updateAgreementText() {
        if (!scrolled) {
            agreementView.setText("上滑开始阅读");
            agreementView.setBackgroundResource(R.drawable.shape_ddd_4);
        } else {
            if (countdown>0) {
                // The pre-decrement shows the new value. Starting from 3, the scrolled ticks show
                // 2, 1 and 0, and only the tick after that switches to the plain text and the
                // other background, although clicks are already accepted at 0.
                agreementView.setText("我已阅读并同意该协议" + "(" + (--countdown) + "s)");
                agreementView.setBackgroundResource(R.drawable.shape_ddd_4);
            } else {
                agreementView.setText("我已阅读并同意该协议");
                agreementView.setBackgroundResource(R.drawable.shape_ff6221_4);
            }
        }
    }

    private void startCountdown() {
        // Shuts down any earlier scheduler so only one ticks at a time.
        if (scheduler!=null) {
            scheduler.shutdownNow();
        }
        scheduler = Executors.newSingleThreadScheduledExecutor();
        // First tick after 300 ms, then 1 s after each one. Each tick changes the views on the UI
        // thread.
        scheduler.scheduleWithFixedDelay(() -> post(this::updateAgreementText), 300, 1000, TimeUnit.MILLISECONDS );
    }

    private void stop() {
        if (scheduler!=null) {
            scheduler.shutdownNow();
            scheduler = null;
        }
    }

    @Override
    public void onDestroy() {
        stop();
        super.onDestroy();
    }

    public abstract void agreement();

}
