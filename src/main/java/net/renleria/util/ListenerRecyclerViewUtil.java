/*
 * Attaches one RecyclerOnScrollListener in the constructor and keeps the paging state in two
 * places: the footer state and the loadEnd flag. A footer in the Loading state blocks another page
 * request. The caller drives the cycle: after loadMore it calls setLoadEnd, then showNormal on
 * success or showNetworkError on failure. That moves the footer out of Loading, so the next time
 * the list reaches the bottom a page can load again.
 */
package net.renleria.util;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.cundong.recyclerview.LoadingFooter;
import com.cundong.recyclerview.RecyclerViewStateUtils;

import net.renleria.allleague.RecyclerOnScrollListener;

/**
 * 分页列表的滚动监听与底部加载状态：
 * 滑到底部时（还有下一页且没在加载）显示“加载中”并回调 loadMore；
 * 加载失败时底部显示“网络错误”，点击重试；没有更多时底部显示“已到底”。
 */
public class ListenerRecyclerViewUtil {

    public interface MoveListener {
        /**
         * 内容上滑，隐藏浮动按钮等
         */
        void hide();

        /**
         * 加载下一页
         */
        void loadMore(boolean loadMore);

        void onScrolled();

        /**
         * 开始加载下一页时结束下拉刷新
         */
        void stopRefresh();
    }

    private final Activity activity;
    private final RecyclerView recyclerView;
    private final int pageSize;
    /**
     * May be null; every callback checks it, so scrolling before setOnScrollListener only skips
     * the calls.
     */
    private MoveListener moveListener;
    /**
     * 已没有更多数据
     */
    private boolean loadEnd;

    public ListenerRecyclerViewUtil(Activity activity, RecyclerView recyclerView, HeaderAndFooterRecyclerViewAdapter adapter, int pageSize) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.pageSize = pageSize;
        recyclerView.addOnScrollListener(new RecyclerOnScrollListener() {
            @Override
            public void onBottom() {
                loadNextPage();
            }

            @Override
            public void onScrollUp() {
                if (moveListener != null) moveListener.hide();
            }

            @Override
            public void onScrolled(int totalX, int totalY) {
                if (moveListener != null) moveListener.onScrolled();
            }
        });
    }

    public void setOnScrollListener(MoveListener moveListener) {
        this.moveListener = moveListener;
    }

    private void setFooter(LoadingFooter.State state) {
        // The same retry handler is passed with every state; when it fires it sets the footer to
        // Loading and calls loadMore(true) without the loadEnd check that loadNextPage applies.
        RecyclerViewStateUtils.setFooterViewState(activity, recyclerView, pageSize, state, v -> {
            RecyclerViewStateUtils.setFooterViewState(activity, recyclerView, pageSize, LoadingFooter.State.Loading, null);
            if (moveListener != null) moveListener.loadMore(true);
        });
    }

    private void loadNextPage() {
        // Guards against repeated onBottom calls: nothing happens once loadEnd is set or while the
        // footer already shows Loading.
        if (loadEnd || RecyclerViewStateUtils.getFooterViewState(recyclerView) == LoadingFooter.State.Loading) {
            return;
        }
        setFooter(LoadingFooter.State.Loading);
        if (moveListener != null) {
            moveListener.stopRefresh();
            moveListener.loadMore(true);
        }
    }

    /**
     * end 为 true 表示已加载完全部数据
     */
    public void setLoadEnd(boolean end) {
        loadEnd = end;
    }

    /**
     * 数据已显示：底部按是否还有更多显示空白或“已到底”
     */
    public void showNormal() {
        setFooter(loadEnd ? LoadingFooter.State.TheEnd : LoadingFooter.State.Normal);
    }

    /**
     * 加载失败；加载下一页时在底部显示可点击重试的错误
     */
    public void showNetworkError(boolean loadingMore) {
        // On a first-page failure (loadingMore false) the footer goes back to Normal instead of
        // showing the error.
        setFooter(loadingMore ? LoadingFooter.State.NetWorkError : LoadingFooter.State.Normal);
    }
}
