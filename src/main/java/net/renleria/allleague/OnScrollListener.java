/*
 * Simplified scroll callbacks a list reports to its host: direction past a threshold, reaching the
 * bottom, total offsets and state changes.
 */
package net.renleria.allleague;

/**
 * 列表滚动的简化回调
 */
public interface OnScrollListener {

    /**
     * 内容上移超过阈值（隐藏浮动按钮等）
     */
    void onScrollUp();

    /**
     * 内容下移超过阈值，或回到第一项
     */
    void onScrollDown();

    /**
     * 停止滚动时已到最后一项
     */
    void onBottom();

    /**
     * 累计滚动距离
     */
    void onScrolled(int totalX, int totalY);

    void onScrollStateChanged(int newState);
}
