/*
 * Runs four account requests through AccountService: change password, change phone number, fetch
 * the phone number and verify a password. Each public call first tells its listener the request is
 * in progress. It then subscribes to the service result and hands it to a handler, which maps the
 * response status, or an error, to a single success or failure callback. Successful changes also
 * pass the response message to AccountBiz.updateCurrentCode. Listeners are plain fields with
 * setters, so a caller sets one before starting a request to receive its callbacks.
 */
package net.renleria.account.biz;

import android.content.Context;

import net.renleria.assistant.R;
import net.renleria.biz.AccountBiz;
import net.renleria.live.model.ResponseData;
import net.renleria.network.service.AccountService;

public class AccountManager {

    /**
     * Static and overwritten by every newInstance call; it stores the application context, so this
     * static field keeps no Activity reachable.
     */
    private static Context context;

    /**
     * Loaded from resources in newInstance and shared by all instances, since the fields are
     * static.
     */
    private static String wrongPasswordFormatHint;
    private static String passwordNotConsistHint;
    private static String tooMuchSmsCodeHint;

    /**
     * Handlers read these fields when the result arrives, not when the request starts, so a
     * listener swapped or cleared mid-request decides who hears the outcome; null means no
     * callback at all.
     */
    private PhoneNumChangeListener phoneNumChangeListener = null;
    private PsdChangeListener psdChangeListener = null;
    private PhoneNumReqListener phoneNumReqListener = null;
    private PsdVerfiyListener psdVerifyListener = null;
    private PayListener payListener = null;

    private AccountManager() {
    }

    /**
     * The only way to build an instance, since the constructor is private; each call refreshes the
     * shared context and hint strings before returning a new object.
     */
    public static AccountManager newInstance(Context context) {
        AccountManager.context = context.getApplicationContext();
        wrongPasswordFormatHint = context.getString(R.string.hint_wrong_password_format);
        passwordNotConsistHint = AccountManager.context.getString(R.string.hint_password_not_consist);
        tooMuchSmsCodeHint = AccountManager.context.getString(R.string.hint_too_much_sms_code_4_today);
        return new AccountManager();
    }

    /**
     * Acts only when exactly one argument is non-null: configLogin(null, p) changes the password
     * to p and configLogin(n, null) changes the phone number to n. Both null returns early, and
     * both non-null matches no branch, so nothing is sent.
     */
    public void configLogin(String phoneNum, String newPsd) {
        if (phoneNum == null && newPsd == null) return;
        if (phoneNum == null && newPsd != null) {
            changePhonePsd(newPsd);
        } else if (phoneNum != null && newPsd == null) {
            changePhoneNum(phoneNum);
        }
    }

    /**
     * Announces onPsdChanging before the request so the listener can show progress, then hands the
     * response or the error to the matching handler.
     */
    private void changePhonePsd(String newPsd) {
        if (psdChangeListener != null) {
            psdChangeListener.onPsdChanging();
        }
        AccountService service = AccountService.getInstance();
        service.changePhonePsd(newPsd)
                .subscribe(responseData -> {
                    handlePsdChangeResult(responseData);
                }, throwable -> {
                    handlePsdChangeError(throwable);
                });
    }

    /**
     * Success needs a non-null response with status 1; the message is then stored through
     * AccountBiz.updateCurrentCode before onPsdChangeSucceed. A null response or any other status,
     * such as 0, calls onPsdChangeFail.
     */
    private void handlePsdChangeResult(ResponseData res) {
        if (res != null && res.getStatus() == 1) {
            AccountBiz.updateCurrentCode(res.getMessage());
            if (psdChangeListener != null) psdChangeListener.onPsdChangeSucceed();
        } else {
            if (psdChangeListener != null) psdChangeListener.onPsdChangeFail();
        }
    }

    /**
     * The throwable is dropped, so the listener sees a transport error the same way as a rejected
     * change.
     */
    private void handlePsdChangeError(Throwable throwable) {
        if (psdChangeListener != null) psdChangeListener.onPsdChangeFail();
    }

    private void changePhoneNum(String newPhoneNum) {
        if (phoneNumChangeListener != null) {
            phoneNumChangeListener.onChangingPhoneNum();
        }
        AccountService service = AccountService.getInstance();
        service.changePhoneNum(newPhoneNum).subscribe(responseData -> {
            handlePhoneNumChangeResult(responseData);
        }, throwable -> {
            handlePhoneNumChangeError(throwable);
        });
    }

    /**
     * Same rule as the password change: status 1 stores the message and succeeds, and anything
     * else fails.
     */
    private void handlePhoneNumChangeResult(ResponseData res) {
        if (res != null && res.getStatus() == 1) {
            AccountBiz.updateCurrentCode(res.getMessage());
            if (phoneNumChangeListener != null) phoneNumChangeListener.onPhoneNumChangeSucceed();
        } else {
            if (phoneNumChangeListener != null) phoneNumChangeListener.onPhoneNumChangeFailed();
        }
    }

    private void handlePhoneNumChangeError(Throwable throwable) {
        if (phoneNumChangeListener != null) phoneNumChangeListener.onPhoneNumChangeFailed();
    }

    public void requestPhoneNum() {
        if (phoneNumReqListener != null) phoneNumReqListener.onRequestingPhoneNum();
        AccountService service = AccountService.getInstance();
        service.requestPhoneNum()
                .subscribe(responseData -> {
                    handlePhoneNumReqResult(responseData);
                }, throwable -> {
                    handlePhoneNumReqError(throwable);
                });
    }

    /**
     * Three outcomes: status 1 reports the message as the phone number, status 0 still counts as
     * success but passes null, and a null response or any other status fails.
     */
    private void handlePhoneNumReqResult(ResponseData res) {
        if (res != null && res.getStatus() == 1) {
            if (phoneNumReqListener != null) phoneNumReqListener.onPhoneNumReqSuccess(res.getMessage());
        } else if (res != null && res.getStatus() == 0) {
            if (phoneNumReqListener != null) phoneNumReqListener.onPhoneNumReqSuccess(null);
        } else {
            if (phoneNumReqListener != null) phoneNumReqListener.onPhoneNumReqFail();
        }
    }

    private void handlePhoneNumReqError(Throwable throwable) {
        if (phoneNumReqListener != null) phoneNumReqListener.onPhoneNumReqFail();
    }

    public void verifyPsd(String psd) {
        if (psdVerifyListener != null) psdVerifyListener.onPsdVerifing();
        AccountService service = AccountService.getInstance();
        service.verifyPsd(psd).subscribe(responseData -> {
            handlePsdVerifyResult(responseData);
        }, throwable -> {
            handlePsdVerifyError(throwable);
        });
    }

    private void handlePsdVerifyResult(ResponseData res) {
        if (res != null && res.getStatus() == 1) {
            if (psdVerifyListener != null) psdVerifyListener.onPsdVerifySucceed();
        } else {
            if (psdVerifyListener != null) psdVerifyListener.onPsdVerifyFail();
        }
    }

    /**
     * Unlike the other flows, a thrown error goes to onNetworkErr with the throwable, so the
     * listener can tell it apart from a rejected password reported by onPsdVerifyFail.
     */
    private void handlePsdVerifyError(Throwable throwable) {
        if (psdVerifyListener != null) psdVerifyListener.onNetworkErr(throwable);
    }

    public void setPhoneNumChangeListener(PhoneNumChangeListener listener) {
        this.phoneNumChangeListener = listener;
    }

    public void setPsdChangeListener(PsdChangeListener listener) {
        this.psdChangeListener = listener;
    }

    public void setPhoneNumReqListener(PhoneNumReqListener listener) {
        this.phoneNumReqListener = listener;
    }

    public void setPsdVerfiyListener(PsdVerfiyListener listener) {
        this.psdVerifyListener = listener;
    }

    /**
     * In each listener interface the in-progress method fires first, then one outcome method per
     * request once a result or error arrives.
     */
    public interface PhoneNumChangeListener {

        void onChangingPhoneNum();

        void onPhoneNumChangeSucceed();

        void onPhoneNumChangeFailed();

    }

    public interface PsdChangeListener {

        void onPsdChanging();

        void onPsdChangeSucceed();

        void onPsdChangeFail();

    }

    public interface PhoneNumReqListener {

        void onRequestingPhoneNum();

        void onPhoneNumReqSuccess(String phoneNum);

        void onPhoneNumReqFail();

    }

    public interface PsdVerfiyListener {

        void onPsdVerifing();

        void onPsdVerifySucceed();

        void onPsdVerifyFail();

        void onNetworkErr(Throwable throwable);

    }

    public interface PayListener {

        void onPayFail();

        void onPaySucceed(String payInfo);

    }

    public static final String MODE_KEY = "MODE";

    public static final int MODE_PHONE_NUM = 4;

    public static final int MODE_PASSWORD = 5;

}
