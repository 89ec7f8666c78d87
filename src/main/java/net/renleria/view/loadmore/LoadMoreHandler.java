/*
 * Callback fired when the given container wants its next page loaded.
 */
package net.renleria.view.loadmore;

public interface LoadMoreHandler {

	public void onLoadMore(LoadMoreContainer loadMoreContainer);
}
