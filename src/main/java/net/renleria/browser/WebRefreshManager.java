/*
 * Reloads a WebView when a global refresh request names its page, and clears that request. refresh
 * parses RenleriaApplication.defaultValue as a BrowserJSInterface.RefreshBean and acts only when
 * the string is non-empty, needRefresh is set and the page list is not empty. clear empties the
 * string so that later refresh calls do nothing.
 */
package net.renleria.browser;

import android.text.TextUtils;
import android.webkit.WebView;

import net.renleria.application.RenleriaApplication;
import net.renleria.framework.utils.KLog;
import net.renleria.util.CollectionUtil;
import net.renleria.util.GsonUtil;

public class WebRefreshManager {

    /**
     * 刷新webView里的h5
     *
     * @param webView
     */
    public static void refresh(WebView webView) {
        if (!TextUtils.isEmpty(RenleriaApplication.defaultValue)) {
            KLog.e("zzz", "全局刷新json=" + RenleriaApplication.defaultValue);
            BrowserJSInterface.RefreshBean refreshBean = GsonUtil.toDomain(RenleriaApplication.defaultValue, BrowserJSInterface.RefreshBean.class);
            if (refreshBean.isNeedRefresh() && !CollectionUtil.isEmpty(refreshBean.getPages())) {
                for (BrowserJSInterface.RefreshPageBean refreshPageBean : refreshBean.getPages()) {
                    // Matching is by substring: a page url of /news matches a current url ending
                    // in /news?id=3, and each matching entry triggers its own reload of the
                    // current url.
                    if (webView.getUrl()!=null&&refreshPageBean.getUrl()!=null&&webView.getUrl().contains(refreshPageBean.getUrl())) {
                        KLog.e("zzz", "webView.getUrl()=" + webView.getUrl());
                        KLog.e("zzz", "page.getUrl()=" + refreshPageBean.getUrl());
                        webView.loadUrl(webView.getUrl());
                    }
                }
            }
        }
    }

    /**
     * 清除全局的刷新
     */
    public static void clear() {
        RenleriaApplication.defaultValue = "";
    }
}
