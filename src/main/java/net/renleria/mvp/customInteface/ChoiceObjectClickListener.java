/*
 * Single-method callback that hands back the chosen item as an untyped Object.
 */
package net.renleria.mvp.customInteface;

public interface ChoiceObjectClickListener {

    void choiceItem(Object obj);

}
