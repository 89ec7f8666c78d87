package net.renleria.view.loadmore;

/**
 * interface to show current state, its implementor can show current state
 */
public  interface LoadMoreUIHandler {

	public void onLoading(LoadMoreContainer container);

	/**
	 * Receives the empty and hasMore flags passed to LoadMoreContainer.loadMoreFinish.
	 */
	public void onLoadFinish(LoadMoreContainer container, boolean empty, boolean hasMore);

	public void onWaitToLoadMore(LoadMoreContainer container);

	public void onLoadError(LoadMoreContainer container, int errorCode, String errorMessage);

}
