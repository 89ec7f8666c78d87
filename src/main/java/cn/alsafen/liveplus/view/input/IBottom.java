/*
 * Switches the input bar's bottom area between the soft keyboard and panels chosen by an int type.
 */
package cn.alsafen.liveplus.view.input;

/**
 * 输入栏底部视图（键盘与表情面板）的切换，InputLayoutParent 按输入状态调用
 */
public interface IBottom {

    void showSoftKeyboard();

    void hideSoftkeyboard();

    void showPannel(int type);

    void hidePannel(int type);

    void hideAllPannel();
}
