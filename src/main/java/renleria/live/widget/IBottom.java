/*
 * Soft-keyboard controls that InputLayoutParent calls on its reflectively created bottom view.
 */
package renleria.live.widget;

public interface IBottom {
    void hideSoftKeyBoard();

    void showSoftKeyBoard(int inputType);
}
