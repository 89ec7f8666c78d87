/*
 * Wraps a RecyclerView adapter so the list can show an optional header row and a loading footer
 * row. It asks a listener for more data when a downward scroll reveals the footer. setAdapter puts
 * the caller's adapter inside an AutoLoadAdapter, which adds the extra rows to the count, picks
 * view types and hands every other row to the inner adapter. The scroll listener sets loadingMore
 * and saves the footer position before calling onLoadMore. The caller ends that cycle with
 * notifyMoreFinish. addHeaderView and setHeaderEnable go through the wrapper, so setAdapter must
 * first run with a non-null adapter.
 */
package net.renleria.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.List;

import net.renleria.assistant.R;
import net.renleria.network.pojo.News;

public class LoadMoreRecyclerView extends RecyclerView {

    /**
     * Wrapper built by setAdapter; stays null until a non-null adapter has been set.
     */
    private AutoLoadAdapter adapter;
    /**
     * Set when a load is triggered and cleared by notifyMoreFinish or setLoadingMore(false); while
     * it is true, scrolling triggers no further loads.
     */
    private boolean loadingMore;
    /**
     * When true, the wrapper counts an extra footer row as its last position, and the scroll
     * listener may trigger loads.
     */
    private boolean autoLoadMore = false;
    private LoadMoreListener loadMoreListener;
    /**
     * Set by setFindHead and read in getItemViewType only while no feed data is set.
     */
    private boolean hasFindHead=false;
    /**
     * Footer position saved when a load starts; notifyMoreFinish later passes it to
     * notifyItemRemoved.
     */
    private int lastPosition;


    public LoadMoreRecyclerView(Context context) {
        super(context);
        initScrollListener();
    }


    public LoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScrollListener();
    }


    public LoadMoreRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initScrollListener();
    }


    /**
     * Stores the layout id in the wrapper; the header only shows once setHeaderEnable(true) is
     * also called and the id is above zero.
     */
    public void addHeaderView(int resId) {
        this.adapter.addHeaderView(resId);
    }


    /**
     * Returns 0 for layout managers other than the three handled. For a staggered grid it takes
     * the smallest first-visible position over all spans, e.g. spans reporting 4 and 5 give 4.
     */
    private int getFirstVisiblePosition() {
        int firstPosition = 0;
        if (getLayoutManager() instanceof LinearLayoutManager) {
            firstPosition = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
        } else if (getLayoutManager() instanceof GridLayoutManager) {
            firstPosition = ((GridLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
        } else if (getLayoutManager() instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) getLayoutManager();

            int[] firstPositions = new int[staggeredGridLayoutManager.getSpanCount()];
            staggeredGridLayoutManager.findFirstVisibleItemPositions(firstPositions);
            firstPosition = getMinPosition(firstPositions);
        }
        return firstPosition;
    }


    /**
     * Starts from the last adapter index, so other layout managers report the end of the list. For
     * a staggered grid it takes the largest last-visible position over all spans, e.g. 12 and 11
     * give 12.
     */
    private int getLastVisiblePosition() {
        int lastPosition = getLayoutManager().getItemCount() - 1;
        if (getLayoutManager() instanceof LinearLayoutManager) {
            lastPosition = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
        } else if (getLayoutManager() instanceof GridLayoutManager) {
            lastPosition = ((GridLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
        } else if (getLayoutManager() instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) getLayoutManager();
            int[] lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
            staggeredGridLayoutManager.findLastVisibleItemPositions(lastPositions);
            lastPosition = getMaxPosition(lastPositions);
        }
        return lastPosition;
    }


    /**
     * Returns Integer.MIN_VALUE for an empty array.
     */
    private int getMaxPosition(int[] positions) {
        int maxPosition = Integer.MIN_VALUE;
        for (int pos : positions) {
            maxPosition = Math.max(maxPosition, pos);
        }
        return maxPosition;
    }


    /**
     * Returns Integer.MAX_VALUE for an empty array.
     */
    private int getMinPosition(int[] positions) {
        int minPosition = Integer.MAX_VALUE;
        for (int pos : positions) {
            minPosition = Math.min(minPosition, pos);
        }
        return minPosition;
    }

    /**
     * Call once the requested data has arrived; enable decides whether the footer and auto loading
     * stay on. The removal notice targets the footer position saved when the load began, not the
     * current last index.
     */
    public void notifyMoreFinish(boolean enable) {
        this.setAutoLoadMoreEnable(enable);
        getAdapter().notifyItemRemoved(lastPosition);
        this.loadingMore = false;
    }


    @Override
    public void setAdapter(Adapter adapter) {
        // A null argument keeps the previous wrapper, so the earlier adapter is swapped back in
        // rather than cleared.
        if (adapter != null)
            this.adapter = new AutoLoadAdapter(adapter);
        // Passing true to swapAdapter removes and recycles the views of the old adapter.
        super.swapAdapter( this.adapter, true );
    }


    public void setAutoLoadMoreEnable(boolean enable) {
        this.autoLoadMore = enable;
    }


    public void setHeaderEnable(boolean headerEnabled) {
        this.adapter.setHeaderEnable(headerEnabled);
    }


    public void setLoadMoreListener(LoadMoreListener listener) {
        this.loadMoreListener = listener;
    }


    public void setLoadingMore(boolean loading) {
        this.loadingMore = loading;
    }


    /**
     * The first visible position is read from the old manager before it is replaced, and the new
     * manager then scrolls there so the same item stays near the top.
     */
    public void switchLayoutManager(RecyclerView.LayoutManager layoutManager) {
        int firstPosition = getFirstVisiblePosition();
        setLayoutManager(layoutManager);
        getLayoutManager().scrollToPosition(firstPosition);
    }


    private void initScrollListener() {
        super.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Loads are only triggered when a listener is set, auto loading is on and no load
                // is in progress.
                if (loadMoreListener != null && autoLoadMore && !loadingMore) {
                    // Only downward scrolls (positive dy) count, so scrolling back up does not
                    // trigger a load.
                    if (dy > 0) {
                        int lastPosition = getLastVisiblePosition();
                        // Fires when the last visible index is the wrapper's last row, the footer.
                        // Example: 10 inner items with the footer on and no header give a count of
                        // 11. A last visible index of 10 plus 1 equals 11, so a load starts and 10
                        // is saved.
                        if (((lastPosition + 1) == adapter.getItemCount())) {
                            // The flag is set before onLoadMore, so a listener that calls
                            // notifyMoreFinish synchronously still ends with it cleared.
                            setLoadingMore(true);
                            LoadMoreRecyclerView.this.lastPosition = lastPosition;
                            loadMoreListener.onLoadMore();
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    /**
     * View type ids returned by the wrapper; the inner adapter receives every id except header and
     * footer. TYPE_FIRST_ITEM and TYPE_ITEM share the values 3 and 4 with TYPE_NEWS_TEXT and
     * TYPE_NEWS_IMAGE.
     */
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_FOOTER = 2;
    public static final int TYPE_NEWS_TEXT = 3;
    public static final int TYPE_NEWS_IMAGE = 4;
    public static final int TYPE_NEWS_VIDEO = 5;
    public static final int TYPE_NEWS_OTHER = 6;
    public static final int TYPE_NEWS_SPECIAL = 9;
    public static final int TYPE_FIRST_ITEM = 3;
    public static final int TYPE_ITEM = 4;
    public static final int TYPE_LINEAR_LAYOUT=7;
    public static final int TYPE_STAGGERED_LAYOUT=8;
    /**
     * When non-null, this list decides the view type of every row that is not header or footer,
     * looked up by position.
     */
    public List<News> feedData;

    /**
     * Adds the header and footer rows around the inner adapter; positions reach the inner adapter
     * unchanged.
     */
    public class AutoLoadAdapter extends RecyclerView.Adapter<ViewHolder> {
        private RecyclerView.Adapter adapter;
        private int headerResId;
        private boolean headerEnabled;

        public void setHeaderEnable(boolean headerEnabled) {
            this.headerEnabled = headerEnabled;
        }

        public void addHeaderView(int headerResId) {
            this.headerResId = headerResId;
        }

        public AutoLoadAdapter(RecyclerView.Adapter adapter) {
            this.adapter = adapter;
            headerEnabled = false;
        }


        @Override
        public int getItemViewType(int position) {
            // Index of the last row, which is the footer when autoLoadMore is on.
            int numItems = getItemCount() - 1;

            // Checks run in order: header, footer, feed list, first-item flag, then layout manager
            // kind; the first match decides.
            if (position == 0 && headerEnabled && headerResId > 0) {
                return TYPE_HEADER;
            } else if ((position == numItems) && autoLoadMore) {
                return TYPE_FOOTER;
            }else if(feedData!=null){
               // Reads the feed entry at the same position, so the list must hold an entry for
               // every position asked about. Content types other than the four matched map to
               // TYPE_NEWS_OTHER.
               Integer type= feedData.get(position).getContentType();
               if(type==News.TYPE_SCHEDULE){
                   return TYPE_NEWS_TEXT;
               }
                if(type==News.TYPE_BLOG){
                    return TYPE_NEWS_IMAGE;
                }
                if(type==News.TYPE_ALBUM){
                    return TYPE_NEWS_VIDEO;
                }
                if(type==News.TYPE_LIVE){
                    return TYPE_NEWS_SPECIAL;
                }
                return TYPE_NEWS_OTHER;
            }else if(hasFindHead){
                if(position==0){
                    return TYPE_FIRST_ITEM;
                }else return TYPE_ITEM;
            }else if(getLayoutManager() instanceof LinearLayoutManager){
                return TYPE_LINEAR_LAYOUT;
            }else if(getLayoutManager() instanceof StaggeredGridLayoutManager){
                return TYPE_STAGGERED_LAYOUT;
            }else{
                return TYPE_DEFAULT;
            }

        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Header and footer views are inflated here; every other type is created by the inner
            // adapter.
            if (viewType == TYPE_HEADER) {
                View view = LayoutInflater.from(parent.getContext()).inflate(headerResId, parent, false);
                return new HeaderViewHolder(view);
            } else if (viewType == TYPE_FOOTER) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_foot_loading, parent, false);
                return new FooterViewHolder(view);
            }

            return adapter.onCreateViewHolder(parent, viewType);
        }


        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            int viewType = getItemViewType(position);
            // Header and footer rows have no data to bind, so only other rows reach the inner
            // adapter.
            if (viewType != TYPE_FOOTER&&viewType!=TYPE_HEADER) {
                adapter.onBindViewHolder(holder, position );
            }

        }

        @Override
        public int getItemCount() {
            // Example: 10 inner items with both footer and header on give 12 rows.
            return adapter.getItemCount() + (autoLoadMore ? 1 : 0) + (headerEnabled ? 1 : 0);
        }


        public class HeaderViewHolder extends RecyclerView.ViewHolder {

            public HeaderViewHolder(View itemView) {
                super(itemView);
            }
        }

        public class FooterViewHolder extends RecyclerView.ViewHolder {

            public FooterViewHolder(View itemView) {
                super(itemView);
            }

        }


    }


    public interface LoadMoreListener {
        void onLoadMore();
    }

    /**
     * Once set, rows get TYPE_FIRST_ITEM at position 0 and TYPE_ITEM elsewhere, but only while
     * feedData is null.
     */
    public void setFindHead() {
        hasFindHead=true;
    }

    /**
     * Stores the list reference itself, and view types are recomputed from it on each call, so
     * later changes to the list show on the next layout.
     */
    public void setFeedData(List<News> homeDybanuc) {
        this.feedData=homeDybanuc;
    }
}
