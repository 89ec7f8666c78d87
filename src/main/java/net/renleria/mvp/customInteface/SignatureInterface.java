/*
 * Single callback that switches text visibility on or off by a boolean.
 */
package net.renleria.mvp.customInteface;

public interface SignatureInterface {

    void setTextVisible(boolean isVisible);
}
