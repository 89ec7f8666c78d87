/*
 * Callback contract with four outcomes: success, noLogin with message, a Throwable, or error.
 */
package net.renleria.mvp.customInteface;

public interface AttentionInterface {

    void success();

    void noLogin(String msg);

    void exception(Throwable t);

    void error(String msg);

}
