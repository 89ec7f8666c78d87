/*
 * Runs a login through the LoginInterface passed to startLogin, which must be called before
 * thirdLogin or phoneLogin. thirdLogin creates one ThirdLoginResult for the given activity, reuses
 * it on later calls, and hands it to the interface before login.
 */
package net.renleria.mvp.login;

import android.app.Activity;

public class LoginControl {

    private LoginInterface loginInterface;
    private ThirdLoginResult thirdLoginResult;

    public void startLogin(LoginInterface loginInterface){
        this.loginInterface = loginInterface;
    }

    public void thirdLogin(Activity activity){
        if(thirdLoginResult==null){
            thirdLoginResult = new ThirdLoginResult(activity);
        }
        this.loginInterface.setThirdResult(thirdLoginResult);

        this.loginInterface.login();
    }

    public void phoneLogin(){

        this.loginInterface.login();
    }


}
