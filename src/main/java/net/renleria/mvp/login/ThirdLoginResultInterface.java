/*
 * Callbacks a platform login reports to: start, complete with the request pair and endpoint, an
 * auth error or a cancel.
 */
package net.renleria.mvp.login;

import java.util.Map;

public interface ThirdLoginResultInterface {

    void complete(String key, String nameValues, String urlPart, String loginType, Map thirdUserInfo);

    void onAuthError(Throwable throwable);

    void onUserCancel();

    void start();
}
