/*
 * Callback pair signalling an open event or a close event, without arguments.
 */
package net.renleria.mvp.customInteface;

public interface OpenOrCloseListener {

    void open();

    void close();
}
