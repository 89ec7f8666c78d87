/*
 * Single-method callback that hands an implementer a boolean enable flag.
 */
package renleria.live.callback;

/**
 * 创建房间按钮启用状态改变监听器
 */
public interface CreateButtonEnableListener
{
    void changeButtonEnable(boolean enable);
}
