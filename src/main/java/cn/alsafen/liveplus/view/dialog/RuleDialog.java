/*
 * Shows a web page in a dialog: RuleBuilder carries an optional URL and optional layout params for
 * the content frame, and createContentView inflates the layout, applies those params, sets up the
 * WebView and loads the URL when it is non-empty. Link clicks stay inside the same WebView, while
 * downloads are handed to an external viewer. show registers the dialog with NotifyUtil under key
 * 1, and dismiss unregisters it and tears the WebView down, so the two calls are paired.
 */
package cn.alsafen.liveplus.view.dialog;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import cn.alsafen.liveplus.util.NotifyUtil;

import net.renleria.assistant.R;

public class RuleDialog extends LPBaseDialog implements NotifyUtil.NotifyDataSetChanged {
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:

                    break;

                default:
                    break;
            }
        }

    };

    private WebView webView;
    /**
     * Holds the URL passed to loadUrl in createContentView; it stays null when the builder's URL
     * is null or empty.
     */
    private String loadedUrl;

    /**
     * Unlike the themed constructor below, this one makes a touch outside the window cancel the
     * dialog, and it is the one RuleBuilder.create uses.
     */
    public RuleDialog(Context context, LPBaseDialog.Builder builder) {
        super(context, builder);
        setCanceledOnTouchOutside(true);
    }

    public RuleDialog(Context context, int theme, LPBaseDialog.Builder builder) {
        super(context, theme, builder);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public View createContentView() {
        // Every cast below assumes the builder is a RuleBuilder; any other LPBaseDialog.Builder
        // fails with ClassCastException.
        dialogBuilder.contentView = LayoutInflater.from(context)
                .inflate(R.layout.lp_dialog_rule, null);
        FrameLayout fl = (FrameLayout) dialogBuilder.contentView.findViewById(R.id.fl_content);
        // Without params the frame keeps the size from the layout file.
        if (((RuleBuilder) dialogBuilder).contentParams != null) {
            fl.setLayoutParams(((RuleBuilder) dialogBuilder).contentParams);
        }

        webView = (WebView) dialogBuilder.contentView.findViewById(R.id.web_view);
        View close = dialogBuilder.contentView.findViewById(R.id.close);


        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(webViewClient);

        // 实现WEBVIEW 的下载功能
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype, long contentLength) {
                // The download URL is opened with ACTION_VIEW, so whichever app handles it does
                // the download; startActivity throws ActivityNotFoundException when no app
                // matches.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                context.startActivity(intent);
            }
        });

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Wide viewport plus overview mode lays pages out at their declared width and zooms out to
        // fit the dialog; pinch zoom stays on while the on-screen zoom buttons are hidden.
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setLoadWithOverviewMode(true);

        if (!TextUtils.isEmpty(((RuleBuilder) dialogBuilder).url)) {
            webView.loadUrl(((RuleBuilder) dialogBuilder).url);
            loadedUrl = ((RuleBuilder) dialogBuilder).url;
        }

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return dialogBuilder.contentView;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // WebView.onPause needs API 11, hence the version check; nulling the field below makes a
        // second dismiss skip the teardown.
        if (webView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            webView.onPause();
        if (webView != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();

            webView = null;
        }
        NotifyUtil.unregisterNotifyDataSetChanged(1, this);
    }

    @Override
    public void show() {
        super.show();
        NotifyUtil.registerNotifyDataSetChanged(1, this);

    }

    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

        }

        @Override
        public void onPageFinished(WebView view, String url) {

        }
    };

    @Override
    public void onChanged(int flag) {
    }

    /**
     * Its constructor applies the PopupWindowAnim window animation.
     */
    public static class RuleBuilder extends LPBaseDialog.Builder {
        public FrameLayout.LayoutParams contentParams;
        public String url;

        public RuleBuilder(Context context) {
            super(context);
            setWindowAnimations(R.style.PopupWindowAnim);
        }

        public RuleBuilder setContentParams(FrameLayout.LayoutParams fp) {
            contentParams = fp;
            return RuleBuilder.this;
        }

        public RuleBuilder setUrl(String url) {
            this.url = url;
            return RuleBuilder.this;
        }

        @Override
        public RuleDialog create() {
            return new RuleDialog(context, RuleBuilder.this);
        }
    }
}
