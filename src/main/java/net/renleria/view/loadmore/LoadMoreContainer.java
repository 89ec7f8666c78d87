/*
 * Contract for a list container that pages in more items. It takes a footer view, a handler that
 * shows state, and a handler that loads. It is then told whether a load finished empty or with
 * more remaining, or failed with a code and message.
 */
package net.renleria.view.loadmore;

import android.view.View;
import android.widget.AbsListView;

public  interface LoadMoreContainer {

    public void setLoadMoreView(View view);

    public void setLoadMoreUIHandler(LoadMoreUIHandler mHandler);

    public void setLoadMoreHandler(LoadMoreHandler mHandler);

    public void setShowLoadingForFirstPage(boolean showLoading);

    public void setAutoLoadMore(boolean autoLoadMore);

    public void loadMoreFinish(boolean empty, boolean hasMore);

    public void loadMoreError(int errorCode, String errorMessage);

    public void setOnScrollListener(AbsListView.OnScrollListener mOnScrollListener);

}
