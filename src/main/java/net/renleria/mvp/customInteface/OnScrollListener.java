/*
 * Scroll callbacks for every position change, plus page end and page top, each given new and old
 * coordinates.
 */
package net.renleria.mvp.customInteface;

public interface OnScrollListener {

    void onScrollChanged(int x, int y, int oldX, int oldY);

    void onPageEnd(int l, int t, int oldl, int oldt);

    void onPageTop(int l, int t, int oldl, int oldt);
}
