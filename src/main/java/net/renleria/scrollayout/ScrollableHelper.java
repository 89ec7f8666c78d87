/*
 * Only declares ScrollableContainer, for pages that expose their scrolling view.
 */
package net.renleria.scrollayout;

import android.view.View;

/**
 * 可随头部联动滚动的页面
 */
public class ScrollableHelper {

    /**
     * 页面提供自己可滚动的那个 View（列表等）
     */
    public interface ScrollableContainer {
        View getScrollableView();
    }
}
