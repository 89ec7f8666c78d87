/*
 * Callback pair without arguments: onSucceed on success, onFail on failure.
 */
package net.renleria.mvp.customInteface;

public interface DoubleCallBackListener {

    void onSucceed();

    void onFail();
}
