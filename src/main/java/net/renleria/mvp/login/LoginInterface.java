/*
 * Contract for one login method: it receives a third-party result holder and then performs the
 * login.
 */
package net.renleria.mvp.login;

public interface LoginInterface {

    void setThirdResult(ThirdLoginResultInterface thirdLoginResult);

    void login();
}
