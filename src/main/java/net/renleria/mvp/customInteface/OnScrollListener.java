package net.renleria.mvp.customInteface;

public interface OnScrollListener {

    void onScrollChanged(int x, int y, int oldX, int oldY);

    void onPageEnd(int l, int t, int oldl, int oldt);

    void onPageTop(int i, int l, int i1, int t1);
}
