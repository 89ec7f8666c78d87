/*
 * Host hook that receives the verify-code params parsed from the page.
 */
package net.renleria.browser;

public interface VerifyCodeBrowserJSCallback {
    void verifyCode(VerifyCodeBrowserJSInterface.VerifyCodeParams params);
}
