/*
 * Minimal callback interface whose single call() method takes and returns nothing.
 */
package net.renleria.mvp.customInteface;

public interface OnCallBackListener {

    void call();
}
