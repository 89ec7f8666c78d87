/*
 * Callback for a verification step's success or failure, tagged with the caller's mode.
 */
package net.renleria.account.biz;

public interface JVerInterface {
    void success(int mode, int code, String content, String extra);

    void failed(int mode, int code, String content, String extra);
}
